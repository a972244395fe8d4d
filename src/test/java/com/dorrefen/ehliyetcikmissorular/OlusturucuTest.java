/*
 * Runs each builder activity once (or twice) and then checks the rows it wrote to the question
 * database with SQL counts. sorulardaSay is the one query path: it opens a readable database
 * through DatabaseHelper, reads a single number and closes it again. uymayan and tekrarlanan wrap
 * it with two consistency checks that every builder table must pass: rows must agree with the
 * question they point at, and no (test_no, soru_id) pair may repeat. Each test builds its table
 * through ac from UygulamaTesti before counting.
 */
package com.dorrefen.ehliyetcikmissorular;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;

/** The activities that build the question sets into sorularDB.db. */
public class OlusturucuTest extends UygulamaTesti {

    /**
     * Opens a new database for every count and closes it through try-with-resources; longForQuery
     * returns the first column of the first row, so each query must yield a single number.
     */
    private long sorulardaSay(String sql, String... degerler) {
        try (SQLiteDatabase db = new DatabaseHelper(uygulama).getReadableDatabase()) {
            return DatabaseUtils.longForQuery(db, sql, degerler);
        }
    }

    /** Rows of the table whose category or source table does not match the question they point at. */
    private long uymayan(String tablo) {
        // The expected source table name is 'tb' followed by the question's test_no, so a question
        // with test_no 7 must be listed with tablo_adi 'tb7'; a result of 0 means every row agrees
        // with its question.
        return sorulardaSay("SELECT COUNT(*) FROM " + tablo + " t JOIN sorular s ON s._id = t.soru_id"
                + " WHERE t.kategori_no <> s.kategori_no OR t.tablo_adi <> 'tb' || s.test_no");
    }

    private long tekrarlanan(String tablo) {
        // Counts duplicated (test_no, soru_id) pairs, not extra rows: three copies of one pair
        // still give 1.
        return sorulardaSay("SELECT COUNT(*) FROM (SELECT 1 FROM " + tablo + " GROUP BY test_no, soru_id HAVING COUNT(*) > 1)");
    }

    @Test
    public void testOlusturHerSinavaElliSoruSatiriEkler() {
        ac(TestOlustur.class);
        // 950 + 11 × 50 = 1500 rows in sorular after the build.
        assertEquals(950 + 11 * 50, sorulardaSay("SELECT COUNT(*) FROM sorular"));
        assertEquals(50, sorulardaSay("SELECT COUNT(*) FROM sorular WHERE test_no = ? AND soru_id IS NULL", "9"));
        // Position 13 holds a category 2 row in each of the 11 exams, so exactly one row per exam
        // matches.
        assertEquals(11, sorulardaSay("SELECT COUNT(*) FROM sorular WHERE soru_id IS NULL AND test_soru_no = ? AND kategori_no = ?", "13", "2"));
    }

    @Test
    public void denemeOlusturElliTesteOnBesSoruEkler() {
        ac(DenemeOlusturActivity.class); // the bundled tests are built anew
        // 50 tests × 15 questions = 750 rows.
        assertEquals(750, sorulardaSay("SELECT COUNT(*) FROM denemeler"));
        assertEquals(15, sorulardaSay("SELECT COUNT(*) FROM denemeler WHERE test_no = ?", "50"));
        assertEquals(0, tekrarlanan("denemeler"));
        assertEquals(0, uymayan("denemeler"));
        // Question 15 of each of the 50 tests is in category 4.
        assertEquals(50, sorulardaSay("SELECT COUNT(*) FROM denemeler WHERE test_soru_no = ? AND kategori_no = ?", "15", "4"));
    }

    @Test
    public void eSinavOlusturOnbirdenYirmiyeElliSoruEkler() {
        ac(ESinavOlusturActivity.class);
        ac(ESinavOlusturActivity.class); // built again: the same exams, not more rows
        // Two runs still give 1000 rows, so the second run must not append a second copy.
        assertEquals(500 + 500, sorulardaSay("SELECT COUNT(*) FROM esinavlar"));
        // Tests 11 to 20 of type 4: 10 × 50 = 500.
        assertEquals(500, sorulardaSay("SELECT COUNT(*) FROM esinavlar WHERE test_no BETWEEN ? AND ? AND test_turu = ?", "11", "20", "4"));
        assertEquals(0, tekrarlanan("esinavlar"));
        assertEquals(0, uymayan("esinavlar"));
        // Each of the 10 exams above test 10 holds 23 category 2 questions.
        assertEquals(10 * 23, sorulardaSay("SELECT COUNT(*) FROM esinavlar WHERE test_no > ? AND kategori_no = ?", "10", "2"));
    }

    @Test
    public void kategoriOlusturYirmiDortTesteOnarSoruEkler() {
        ac(KategoriOlusturActivity.class);
        // 24 tests × 10 questions = 240.
        assertEquals(240, sorulardaSay("SELECT COUNT(*) FROM alanlar"));
        assertEquals(0, tekrarlanan("alanlar"));
        assertEquals(0, uymayan("alanlar"));
        // Categories cycle with the test number: test 1 gives 1, test 4 gives 4, test 5 gives 1
        // again and test 24 gives 4.
        assertEquals(0, sorulardaSay("SELECT COUNT(*) FROM alanlar WHERE kategori_no <> (test_no - 1) % 4 + 1"));
    }
}
