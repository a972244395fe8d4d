/*
 * Holds table and column name constants for the sorular and cevaplarim tables as nested
 * BaseColumns classes.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.provider.BaseColumns;

public class DBContract {

    //Static değer Sınıf adına program içerisinden erişilebilir.

    public static final class SorularTB implements BaseColumns {
        /**
         * ID repeats the "_id" value that BaseColumns already provides as _ID.
         */
        public static final String TABLE_NAME = "sorular";
        public static final String ID = "_id";
        public static final String COLUMS_TEST_NO = "testno";
        public static final String COLUMS_KATEGORI = "kategori";
        public static final String COLUMS_TEST_ADI = "testadi";
    }

    public static final class CevaplarimTB implements BaseColumns {
        /**
         * The three column names match SorularTB's, so only TABLE_NAME tells the two classes
         * apart.
         */
        public static final String TABLE_NAME = "cevaplarim";
        public static final String ID = "_id";
        public static final String COLUMS_TEST_NO = "testno";
        public static final String COLUMS_KATEGORI = "kategori";
        public static final String COLUMS_TEST_ADI = "testadi";
    }
}
