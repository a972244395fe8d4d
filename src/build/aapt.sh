#!/bin/sh
# Called by exec-maven-plugin in generate-sources:  sh aapt.sh <basedir> <build dir> <framework-res.apk>
# - unpacks every AAR listed (in Maven dependency order) in target/aar-main.txt / target/aar-test.txt
#   (written by maven-dependency-plugin:build-classpath),
# - extracts their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs),
# - runs Debian's aapt (API 29) once: R.java for the app package and for every library package
#   (--extra-packages), plus the resource APK target/resources.ap_ (incl. assets) that Robolectric loads.
# - builds the question databases from src/main/sql into target/assets/databases, packed as assets.
# Needs: apt-get install aapt android-framework-res unzip sqlite3
set -eu
BASEDIR=$1
TARGET=$2
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$TARGET/classes" "$TARGET/test-classes"
: > "$AARS/.order-main"; : > "$AARS/.order-test"

unpack_list() { # $1 = ':'-separated list file, $2 = classes dir, $3 = order file suffix
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do   # (echo: the list has no final newline)
    [ -n "$aar" ] || continue
    dir=$AARS/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue                      # already unpacked from the main list
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
    echo "$dir" >> "$AARS/.order-$3"
  done
}
unpack_list "$TARGET/aar-main.txt" "$TARGET/classes" main
unpack_list "$TARGET/aar-test.txt" "$TARGET/test-classes" test

RES_ARGS=""
PKGS=""
for dir in $(cat "$AARS/.order-main"); do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # a library needs its own R class if its R.txt is non-empty
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then PKGS="$PKGS${PKGS:+:}$pkg"; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not know the <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+): rewrite it
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    RES_ARGS="$RES_ARGS -S $dir/res"
  fi
done

# SQLiteAssetHelper copies assets/databases/NAME.db; cozulenDB.sql reads sorularDB.db beside it
DB=$TARGET/assets/databases
rm -rf "$DB"; mkdir -p "$DB"
(cd "$DB" && sqlite3 -bail sorularDB.db < "$BASEDIR/src/main/sql/sorularDB.sql" \
  && sqlite3 -bail cozulenDB.db < "$BASEDIR/src/main/sql/cozulenDB.sql")
ASSETS_ARG="-A $TARGET/assets"

CMD="aapt package -f -m --auto-add-overlay -M $BASEDIR/src/main/AndroidManifest.xml -S $BASEDIR/src/main/res$RES_ARGS $ASSETS_ARG -I $FRAMEWORK --extra-packages $PKGS -J $GEN -F $TARGET/resources.ap_"
echo "$CMD" > "$TARGET/aapt-command.txt"
$CMD
