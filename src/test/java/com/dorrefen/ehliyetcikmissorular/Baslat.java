/*
 * Starts the app the way a launcher would and saves what the first real screen draws. It asks the
 * package manager for the activity the manifest marks as the launcher, opens it, and lets one
 * simulated second pass so its delayed start fires. It then opens whatever intent was started next
 * and renders that window to a PNG.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on this machine, where Robolectric is the phone (README: mvn -q test -Dtest=Baslat).
 * It opens the launcher activity that the manifest names, lets it hand over to the screen it starts,
 * and saves a picture of that screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Baslat {

    @Test
    public void uygulamayiBaslat() throws Exception {
        Application uygulama = RuntimeEnvironment.getApplication();
        Intent baslangic = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(uygulama.getPackageName());
        // Takes the first match. If no launcher activity is declared for the package, the list is
        // empty and get(0) throws.
        ResolveInfo acilis = uygulama.getPackageManager().queryIntentActivities(baslangic, 0).get(0);
        Activity splash = ac(baslangic.setClassName(uygulama, acilis.activityInfo.name));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity ana = ac(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View ekran = ana.getWindow().getDecorView();
        // In native graphics mode the decor view really draws into this ARGB_8888 bitmap, which is
        // sized to the view's laid-out width and height.
        Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
        ekran.draw(new Canvas(resim));
        // The path is relative to the working directory. If target/ does not exist,
        // FileOutputStream throws.
        File png = new File("target/ana-ekran.png");
        try (FileOutputStream cikis = new FileOutputStream(png)) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, cikis);
        }
        System.out.println("Ana ekran: " + png.getAbsolutePath());
    }

    private static Activity ac(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component, and asSubclass throws if it is not an
        // Activity. setup() then takes it, with the intent attached, to a resumed, visible state.
        Class<? extends Activity> sinif = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(sinif, intent).setup().get();
    }
}
