package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

/** Jobs 24-27: the activities that build the question sets into sorularDB.db. */
public class OlusturucuTest extends UygulamaTesti {

    private long say(String sql) {
        try (SQLiteDatabase db = new DatabaseHelper(uygulama).getReadableDatabase()) {
            return DatabaseUtils.longForQuery(db, sql, null);
        }
    }

    /** Rows of the table whose category or source table does not match the question they point at. */
    private long uymayan(String tablo) {
        return say("SELECT COUNT(*) FROM " + tablo + " t JOIN sorular s ON s._id = t.soru_id"
                + " WHERE t.kategori_no <> s.kategori_no OR t.tablo_adi <> 'tb' || s.test_no");
    }

    private long tekrarlanan(String tablo) {
        return say("SELECT COUNT(*) FROM (SELECT 1 FROM " + tablo + " GROUP BY test_no, soru_id HAVING COUNT(*) > 1)");
    }

    @Test
    public void testOlusturHerSinavaElliSoruSatiriEkler() {
        ac(TestOlustur.class);
        assertEquals(950 + 11 * 50, say("SELECT COUNT(*) FROM sorular"));
        assertEquals(50, say("SELECT COUNT(*) FROM sorular WHERE test_no = 9 AND soru_id IS NULL"));
        assertEquals(11, say("SELECT COUNT(*) FROM sorular WHERE soru_id IS NULL AND test_soru_no = 13 AND kategori_no = 2"));
    }

    @Test
    public void denemeOlusturElliTesteOnBesSoruEkler() {
        ac(DenemeOlusturActivity.class);
        assertEquals(750 + 750, say("SELECT COUNT(*) FROM denemeler"));
        assertEquals(30, say("SELECT COUNT(*) FROM denemeler WHERE test_no = 50"));
        assertEquals(0, tekrarlanan("denemeler"));
        assertEquals(0, uymayan("denemeler"));
        assertEquals(2 * 50, say("SELECT COUNT(*) FROM denemeler WHERE test_soru_no = 15 AND kategori_no = 4"));
    }

    @Test
    public void eSinavOlusturOnbirdenYirmiyeElliSoruEkler() {
        ac(ESinavOlusturActivity.class);
        assertEquals(500 + 500, say("SELECT COUNT(*) FROM esinavlar"));
        assertEquals(500, say("SELECT COUNT(*) FROM esinavlar WHERE test_no BETWEEN 11 AND 20 AND test_turu = 4"));
        assertEquals(0, tekrarlanan("esinavlar"));
        assertEquals(0, uymayan("esinavlar"));
        assertEquals(10 * 23, say("SELECT COUNT(*) FROM esinavlar WHERE test_no > 10 AND kategori_no = 2"));
    }

    @Test
    public void kategoriOlusturYirmiDortTesteOnarSoruEkler() {
        ac(KategoriOlusturActivity.class);
        assertEquals(240 + 240, say("SELECT COUNT(*) FROM alanlar"));
        assertEquals(0, tekrarlanan("alanlar"));
        assertEquals(0, uymayan("alanlar"));
        assertEquals(0, say("SELECT COUNT(*) FROM alanlar WHERE kategori_no <> (test_no - 1) % 4 + 1"));
    }
}
