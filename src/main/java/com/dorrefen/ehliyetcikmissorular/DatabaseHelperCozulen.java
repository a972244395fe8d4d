/*
 * Opens the cozulenDB.db database that SQLiteAssetHelper copies from the app's assets, at version
 * 1.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

// SQLiteAssetHelper kütüphanesi ile ayrı bir veritabanı kullanılıyor
public class DatabaseHelperCozulen extends SQLiteAssetHelper {

    public static final String DB_NAME = "cozulenDB.db";
    public static final int DB_VERSION = 1; //versiyon

    public DatabaseHelperCozulen(Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);
        // With forced upgrade, the library replaces an installed copy older than this version with
        // the asset file instead of running upgrade scripts.
        setForcedUpgrade(DB_VERSION);
    }
}
