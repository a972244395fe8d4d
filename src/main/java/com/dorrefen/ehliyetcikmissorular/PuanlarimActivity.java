/*
 * Shows the user's solved tests, read from the cozulen_testler table in descending cozulen_test_id
 * order, in a ListView through PuanlarimCursorAdapter. The database is closed right after the
 * query, the cursor is handed to the adapter, and onDestroy closes that cursor. test_info_kayit is
 * public and writes one test's details to the shared MAIN_KEY preferences through the editor
 * created in onCreate, so it must not be called before onCreate.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.CursorAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class PuanlarimActivity extends AppCompatActivity{


    public DatabaseHelperCozulen mDBHelperCozulen;
    public SQLiteDatabase db_cozulen;
    ListView testV;
    private String Shared_cozulen_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.COZULEN_TEST_ID";
    private String Shared_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ID";
    private String Shared_test_turu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_TURU";
    private String Shared_test_adi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ADI";
    private String Shared_test_soru_sayisi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_SORU_SAYISI";
    private SharedPreferences.Editor editor;
    private String MAIN_KEY="com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cozduklerim);

        SharedPreferences sharedPref = this.getSharedPreferences(MAIN_KEY, Context.MODE_PRIVATE);
        editor = sharedPref.edit();


        testV = findViewById(R.id.testview);

        PuanlarimCursorAdapter dataAdapter = new PuanlarimCursorAdapter(this, CozulenTestleriCek(), true);
        testV.setAdapter(dataAdapter);



    }

    @Override
    protected void onDestroy() {
        ((CursorAdapter) testV.getAdapter()).getCursor().close();
        super.onDestroy();
    }
    /**
     * The parameters map to keys as written: test_t is stored under TEST_ID and test_no under
     * TEST_TURU. The method always returns true, whatever commit() reports.
     */
    public boolean test_info_kayit(int test_id, int test_t, int test_no, String test_adi, int test_soru_sayisi) {
        editor.putInt(Shared_cozulen_test_id, test_id);
        editor.putInt(Shared_test_id, test_t);
        editor.putInt(Shared_test_turu, test_no);
        editor.putString(Shared_test_adi, test_adi);
        editor.putInt(Shared_test_soru_sayisi, test_soru_sayisi);
        editor.commit();
        return true;
    }
    /**
     * Sorting by cozulen_test_id descending lists the highest id first. The caller owns the
     * returned cursor.
     */
    private Cursor CozulenTestleriCek() {
        mDBHelperCozulen = new DatabaseHelperCozulen(this);
        db_cozulen = mDBHelperCozulen.getReadableDatabase();

        Cursor cursor = db_cozulen.query("cozulen_testler",
                new String[]{"_id", "cozulen_test_id", "test_no", "test_adi", "durum",
                        "dogru", "yanlis", "bos", "puan", "yuzdesi", "gecti_kaldi", "test_turu","test_soru_sayisi"},
                null, null, null, null, "cozulen_test_id desc");
        Log.i("çözulen test_sayisi:", cursor.getCount() + "");
        db_cozulen.close();
        return cursor;
    }

}
