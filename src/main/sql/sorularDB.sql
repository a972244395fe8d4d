-- sorularDB.db, copied by SQLiteAssetHelper from assets/databases (DatabaseHelper, version 13).
-- 19 past exams of 50 questions; a question's category follows its place in the exam:
-- 1-12 first aid, 13-35 traffic, 36-44 vehicle technique, 45-50 traffic manners.
PRAGMA user_version = 13;

CREATE TABLE kategoriler (kategori_no INTEGER PRIMARY KEY, kategori_adi TEXT);
INSERT INTO kategoriler VALUES (1, 'İlk Yardım Bilgisi'), (2, 'Trafik ve Çevre Bilgisi'),
  (3, 'Araç Tekniği'), (4, 'Trafik Adabı');

-- bas: first place of the category in a 50-question exam, adet: its places there,
-- bas15/adet15: the same in a 15-question practice test
CREATE TEMP TABLE kat (k INTEGER, bas INTEGER, adet INTEGER, bas15 INTEGER, adet15 INTEGER);
INSERT INTO kat VALUES (1, 1, 12, 1, 4), (2, 13, 23, 5, 6), (3, 36, 9, 11, 3), (4, 45, 6, 14, 2);

CREATE TABLE sorular (_id INTEGER PRIMARY KEY AUTOINCREMENT, soru_id INTEGER, test_no INTEGER,
  test_soru_no INTEGER, kategori_no INTEGER, tablo_adi TEXT);
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 950)
INSERT INTO sorular SELECT i, i, (i - 1) / 50 + 1, (i - 1) % 50 + 1,
  (SELECT k FROM kat WHERE (i - 1) % 50 + 1 BETWEEN bas AND bas + adet - 1), 'tb' || ((i - 1) / 50 + 1)
FROM n;

-- one table of question pictures and answers per past exam; the picture is a plain placeholder
CREATE TEMP TABLE resim (images BLOB);
INSERT INTO resim VALUES (X'89504E470D0A1A0A0000000D4948445200000078000000500806000000D29BB189000000954944415478DAEDD1310D000008C030FC6B25212800135CA4C70CAC91D5A3BF850980055880055880055880010BB0000BB0000BB000031660011660011660011660C0022CC0022CC0022CC080055880055880055880010BB0000BB0000BB0000B3060011660011660011660C0022CC0022CC0022CC0804D002CC0022CC0022CC0020C58800558800558800518B0000BB0000BB0AE5AB9BF44D3795259FD0000000049454E44AE426082');
CREATE TEMP VIEW cevaplar AS SELECT test_no, test_soru_no, images,
  substr('abcd', (test_no * 3 + test_soru_no) % 4 + 1, 1) AS cevap FROM sorular, resim;
CREATE TABLE tb1 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 1;
CREATE TABLE tb2 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 2;
CREATE TABLE tb3 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 3;
CREATE TABLE tb4 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 4;
CREATE TABLE tb5 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 5;
CREATE TABLE tb6 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 6;
CREATE TABLE tb7 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 7;
CREATE TABLE tb8 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 8;
CREATE TABLE tb9 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 9;
CREATE TABLE tb10 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 10;
CREATE TABLE tb11 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 11;
CREATE TABLE tb12 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 12;
CREATE TABLE tb13 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 13;
CREATE TABLE tb14 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 14;
CREATE TABLE tb15 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 15;
CREATE TABLE tb16 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 16;
CREATE TABLE tb17 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 17;
CREATE TABLE tb18 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 18;
CREATE TABLE tb19 AS SELECT test_soru_no, images, cevap FROM cevaplar WHERE test_no = 19;

CREATE TABLE testler (_id INTEGER PRIMARY KEY, test_no INTEGER, test_adi TEXT, test_soru_sayisi INTEGER,
  test_turu INTEGER, durum INTEGER DEFAULT 0, kilit INTEGER DEFAULT 0, kategori_adi TEXT DEFAULT '',
  cozumsayisi INTEGER DEFAULT 0, tablo_adi TEXT);
-- types: 1 past exams (_id = test_no, the key the builders use), 2 per-category sets,
-- 3 practice tests, 4 e-exams; kilit 3: opens after a rewarded ad
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 50)
INSERT INTO testler (_id, test_no, test_adi, test_soru_sayisi, test_turu, kilit, kategori_adi, tablo_adi)
SELECT i, i, 'Çıkmış Sorular ' || i, 50, 1, 3 * (i > 17), '', 'tb' || i FROM n WHERE i <= 19
UNION ALL
SELECT 19 + i, i, 'Deneme Seti ' || ((i + 3) / 4), 10, 2, 3 * (i > 20),
  (SELECT kategori_adi FROM kategoriler WHERE kategori_no = (i - 1) % 4 + 1), NULL FROM n WHERE i <= 24
UNION ALL
SELECT 43 + i, i, 'Deneme ' || i, 15, 3, 3 * (i > 45), '', NULL FROM n
UNION ALL
SELECT 93 + i, i, 'E - Sınav ' || i, 50, 4, 3 * (i > 8), '', NULL FROM n WHERE i <= 10;

CREATE TABLE alanlar (_id INTEGER PRIMARY KEY AUTOINCREMENT, soru_id INTEGER, test_no INTEGER,
  test_soru_no INTEGER, kategori_no INTEGER, test_adi TEXT, tablo_adi TEXT, test_soru_sayisi INTEGER,
  test_turu INTEGER);
CREATE TABLE denemeler (_id INTEGER PRIMARY KEY AUTOINCREMENT, soru_id INTEGER, test_no INTEGER,
  test_soru_no INTEGER, kategori_no INTEGER, test_adi TEXT, tablo_adi TEXT, test_soru_sayisi INTEGER,
  test_turu INTEGER);
CREATE TABLE esinavlar (_id INTEGER PRIMARY KEY AUTOINCREMENT, soru_id INTEGER, test_no INTEGER,
  test_soru_no INTEGER, kategori_no INTEGER, test_adi TEXT, tablo_adi TEXT, test_soru_sayisi INTEGER,
  test_turu INTEGER);

-- every place of the listed tests (the builders' layout): its category k and its order r among the
-- places of that category; the r-th place takes the question n = (37 t + 7 r) mod (19 adet) of the
-- category, which no other place of the same test takes
CREATE TEMP VIEW yerler AS
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 50)
SELECT 'alanlar' AS tablo, t.i AS test_no, r.i AS test_soru_no, k, r.i - 1 AS r, bas, adet,
  'Deneme Seti ' || ((t.i + 3) / 4) AS test_adi, 10 AS test_soru_sayisi, 2 AS test_turu
FROM n t, kat, n r WHERE t.i <= 24 AND k = (t.i - 1) % 4 + 1 AND r.i <= 10
UNION ALL
SELECT 'denemeler', t.i, bas15 + r.i - 1, k, r.i - 1, bas, adet, 'Deneme ' || t.i, 15, 3
FROM n t, kat, n r WHERE r.i <= adet15
UNION ALL
SELECT 'esinavlar', t.i, bas + r.i - 1, k, r.i - 1, bas, adet, 'E - Sınav ' || t.i, 50, 4
FROM n t, kat, n r WHERE t.i <= 10 AND r.i <= adet;
CREATE TEMP VIEW secim AS
SELECT tablo, (n / adet) * 50 + bas + n % adet AS soru_id, test_no, test_soru_no, k AS kategori_no, test_adi,
  'tb' || (n / adet + 1) AS tablo_adi, test_soru_sayisi, test_turu
FROM (SELECT *, (37 * test_no + 7 * r) % (19 * adet) AS n FROM yerler) ORDER BY test_no, test_soru_no;
INSERT INTO alanlar (soru_id, test_no, test_soru_no, kategori_no, test_adi, tablo_adi, test_soru_sayisi, test_turu)
SELECT soru_id, test_no, test_soru_no, kategori_no, test_adi, tablo_adi, test_soru_sayisi, test_turu
FROM secim WHERE tablo = 'alanlar';
INSERT INTO denemeler (soru_id, test_no, test_soru_no, kategori_no, test_adi, tablo_adi, test_soru_sayisi, test_turu)
SELECT soru_id, test_no, test_soru_no, kategori_no, test_adi, tablo_adi, test_soru_sayisi, test_turu
FROM secim WHERE tablo = 'denemeler';
INSERT INTO esinavlar (soru_id, test_no, test_soru_no, kategori_no, test_adi, tablo_adi, test_soru_sayisi, test_turu)
SELECT soru_id, test_no, test_soru_no, kategori_no, test_adi, tablo_adi, test_soru_sayisi, test_turu
FROM secim WHERE tablo = 'esinavlar';
