/*
 * Fills the sorular table with one row per question for tests 9 to 19, 50 questions each (550
 * rows), and gives each question a category based on its position. It runs every time the activity
 * is created and inserts the rows again without checking for existing ones.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TestOlustur extends AppCompatActivity {

    private DatabaseHelper mDBHelper;
    public SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_olustur);
        sorularKayıt();
    }

    public void sorularKayıt() {
        mDBHelper = new DatabaseHelper(this);

        db = mDBHelper.getWritableDatabase();
        int kategori_no = 0;
        for (int no = 9; no <= 19; no++) {
            for (int soru_no = 1; soru_no <= 50; soru_no++) {

                // The ranges 1-12, 13-35, 36-44 and 45-50 map to categories 1 to 4 and together
                // cover all 50 numbers, so every row gets a category; e.g. question 40 gets
                // category 3.
                if (soru_no >= 1 && soru_no <= 12)
                 kategori_no = 1;

                if (soru_no >= 13 && soru_no <= 35)
                    kategori_no = 2;

                if (soru_no >= 36 && soru_no <= 44)
                    kategori_no = 3;

                if (soru_no >= 45 && soru_no <= 50)
                    kategori_no = 4;


                ContentValues yeni_kayit = new ContentValues();
                yeni_kayit.put("test_no", no);
                yeni_kayit.put("test_soru_no", soru_no);
                yeni_kayit.put("kategori_no", kategori_no);

                db.insert("sorular", null, yeni_kayit);
            }
        }

        //Sorular kayitları ekleme sonlandır
        db.close();
    }
}
