-- cozulenDB.db, copied by SQLiteAssetHelper from assets/databases (DatabaseHelperCozulen, version 1):
-- the user's runs and answers, empty, and the status and lock of every test of sorularDB.db by _id.
PRAGMA user_version = 1;

CREATE TABLE cozulen_testler (_id INTEGER PRIMARY KEY AUTOINCREMENT, cozulen_test_id INTEGER,
  test_no INTEGER, test_adi TEXT, test_turu INTEGER, dogru INTEGER, yanlis INTEGER, bos INTEGER,
  puan INTEGER, yuzdesi INTEGER, test_soru_sayisi INTEGER, durum INTEGER, tarih TEXT,
  suanki_soru_no INTEGER, gecti_kaldi INTEGER);
CREATE TABLE cozduklerim (_id INTEGER PRIMARY KEY AUTOINCREMENT, cozulen_test_id INTEGER, soru_id INTEGER,
  test_no INTEGER, test_adi TEXT, test_turu INTEGER, kategori_no INTEGER, test_soru_no INTEGER,
  verilen_cevap TEXT, durum INTEGER, favori INTEGER);
CREATE TABLE testler (_id INTEGER PRIMARY KEY, test_no INTEGER, test_turu INTEGER, durum INTEGER,
  kilit INTEGER);

ATTACH DATABASE 'sorularDB.db' AS sorular;
INSERT INTO testler SELECT _id, test_no, test_turu, durum, kilit FROM sorular.testler;
