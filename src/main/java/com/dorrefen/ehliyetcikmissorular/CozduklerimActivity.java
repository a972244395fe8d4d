/*
 * Lists saved test runs from the cozulen_testler table through CozduklerimCursorAdapter, newest
 * cozulen_test_id first. onCreate runs the query and hands the cursor to the adapter, and
 * onDestroy closes that cursor. test_info_kayit writes one run's ids, type, name and question
 * count under MAIN_DATA keys for other code to read.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class CozduklerimActivity extends AppCompatActivity {
    ListView testV;
    public SQLiteDatabase db_cozulen;
    public DatabaseHelperCozulen mDBHelperCozulen;
    private SharedPreferences.Editor editor;
    private String Shared_cozulen_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.COZULEN_TEST_ID";
    private String Shared_test_id = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ID";
    private String Shared_test_turu = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_TURU";
    private String Shared_test_adi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_ADI";
    private String Shared_test_soru_sayisi = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.TEST_SORU_SAYISI";
    private String MAIN_KEY = "com.dorrefen.ehliyetcikmissorular.sharedpreferences.MAIN_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cozduklerim);
        // One editor is kept for the activity's lifetime and reused by every test_info_kayit call.
        editor = getSharedPreferences(MAIN_KEY, MODE_PRIVATE).edit();

        testV = findViewById(R.id.testview);
        // With autoRequery true, the adapter re-runs its cursor's query when the data reports a
        // change.
        CozduklerimCursorAdapter cursorAdapter = new CozduklerimCursorAdapter(this, CozulenTestleriCek(), true);
        testV.setAdapter(cursorAdapter);
    }

    @Override
    protected void onDestroy() {
        ((CursorAdapter) testV.getAdapter()).getCursor().close();
        super.onDestroy();
    }

    /**
     * All five values go out in one commit, and the method returns true whatever commit reports.
     */
    public boolean test_info_kayit(int cozulen_test_id, int test_no, int test_turu, String test_adi, int test_soru_sayisi) {
        editor.putInt(Shared_cozulen_test_id, cozulen_test_id);
        editor.putInt(Shared_test_id, test_no);
        editor.putInt(Shared_test_turu, test_turu);
        editor.putString(Shared_test_adi, test_adi);
        editor.putInt(Shared_test_soru_sayisi, test_soru_sayisi);
        editor.commit();
        return true;
    }

    private Cursor CozulenTestleriCek() {
        mDBHelperCozulen = new DatabaseHelperCozulen(this);
        db_cozulen = mDBHelperCozulen.getReadableDatabase();
        // _id is selected because CursorAdapter needs that column. The rest are every column the
        // adapter reads, and descending cozulen_test_id puts the latest run on top.
        Cursor cursor = db_cozulen.query("cozulen_testler", new String[]{"_id", "cozulen_test_id", "test_no", "test_adi", "durum", "dogru", "yanlis", "bos", "puan", "yuzdesi", "gecti_kaldi", "test_turu", "test_soru_sayisi"}, null, null, null, null, "cozulen_test_id desc");
        int sayi = cursor.getCount();
        Log.i("çözulen test_sayisi:", "" + sayi);
        // When the table is empty the user sees a toast and MainActivity starts. The empty cursor
        // is still returned and bound, and this activity is not finished.
        if (sayi <= 0) {
            Toast.makeText(this, "Şuan Çözülmüş Test Yok...", Toast.LENGTH_LONG).show();
            startActivity(new Intent(CozduklerimActivity.this, MainActivity.class));
        }
        db_cozulen.close();
        return cursor;
    }
}
