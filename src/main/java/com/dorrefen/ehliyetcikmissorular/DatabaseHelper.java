/*
 * Opens sorularDB.db at version 13 through SQLiteAssetHelper, which copies the database from the
 * app's assets.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {
    public static final String DB_NAME="sorularDB.db";
    public static final int DB_VERSION=13;
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // setForcedUpgrade(13) replaces any installed copy older than version 13 with the asset
        // file, with no upgrade scripts.
        setForcedUpgrade(DB_VERSION);
    }
}
