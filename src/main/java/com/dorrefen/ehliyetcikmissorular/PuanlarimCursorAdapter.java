/*
 * Binds each row of a score cursor to a list item: newView inflates an empty item layout and
 * bindView fills it from the cursor's current row. bindView reads eleven named columns and writes
 * the counts as text. It derives the points and success percentage from the correct-answer count.
 * It then colours the points, percentage and status label green for passed, red for failed and
 * blue for an unfinished test, with the unfinished check deciding last.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PuanlarimCursorAdapter extends CursorAdapter {
    public PuanlarimCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    // Cursor satırını gösterecek (inflate edilecek) görünümü döndür
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the ListView attaches the returned row itself; the same
        // view may later be reused for other rows, so bindView has to set every field again.
        return LayoutInflater.from(context).inflate(R.layout.listview_puanlarim_testler_item, parent, false);
    }

    // Yeni görünüme Cursor'daki verileri bağla
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        LinearLayout liste_layout = view.findViewById(R.id.list_layout);
        TextView test_id = view.findViewById(R.id.test_id);
        TextView test_turu = view.findViewById(R.id.test_turu);
        TextView tb_adi = view.findViewById(R.id.tb_adi);
        TextView durum_txt = view.findViewById(R.id.durum);
        TextView kilit_durum = view.findViewById(R.id.kilit_durum);
        TextView test_adi_txt = view.findViewById(R.id.testadi_txt);
        TextView soru_sayisi_txt = view.findViewById(R.id.sorusayisi_txt);
        TextView dogru_sayisi = view.findViewById(R.id.dogrusayisi_txt);
        TextView yanlis_sayisi = view.findViewById(R.id.yanlissayisi_txt);
        TextView bos_sayisi = view.findViewById(R.id.bossayisi_txt);
        TextView puan_sayisi = view.findViewById(R.id.puan_txt);
        TextView yuzde_sayisi = view.findViewById(R.id.yuzde_txt);

        TextView gecti_kaldi_sayisi = view.findViewById(R.id.gecti_txt);
        ImageView kilit_icon = view.findViewById(R.id.kilit_icon);


        // Cursor içerisindeki verileri al
        if (cursor != null) {

            // Columns are looked up by name on every bind, so the query behind the cursor must
            // select all eleven of them; getColumnIndex gives -1 for a missing column and the read
            // then fails.
            int test_no_s = cursor.getInt(cursor.getColumnIndex("test_no"));
            String test_adi_s = cursor.getString(cursor.getColumnIndex("test_adi"));
            int test_soru_sayisi_s = cursor.getInt(cursor.getColumnIndex("test_soru_sayisi"));
            int dogru_s = cursor.getInt(cursor.getColumnIndex("dogru"));
            int yanlis_s = cursor.getInt(cursor.getColumnIndex("yanlis"));
            int bos_s = cursor.getInt(cursor.getColumnIndex("bos"));
            int puan_s = cursor.getInt(cursor.getColumnIndex("puan"));
            int yuzde_s = cursor.getInt(cursor.getColumnIndex("yuzdesi"));
            int testturu = cursor.getInt(cursor.getColumnIndex("test_turu"));
            int durum = cursor.getInt(cursor.getColumnIndex("durum"));
            int gecti_kaldi = cursor.getInt(cursor.getColumnIndex("gecti_kaldi"));

            Log.w("ADAPTER", "Gelen cursor test ID:" + test_no_s);

            // Numbers are joined to "" because setText(int) would treat the number as a string
            // resource ID rather than as text to show.
            durum_txt.setText("" + durum);
            kilit_durum.setText("" + gecti_kaldi);
            test_id.setText("" + test_no_s);
            test_turu.setText("" + testturu);
            test_adi_txt.setText(test_adi_s);
            soru_sayisi_txt.setText("" + test_soru_sayisi_s);
            dogru_sayisi.setText("" + dogru_s);
            yanlis_sayisi.setText("" + yanlis_s);
            bos_sayisi.setText("" + bos_s);
            // Points are two per correct answer, e.g. 35 correct gives 70.
            int puan = (dogru_s * 2);
            puan_sayisi.setText("" + puan);

            // Integer division truncates before Math.round sees the value, so 33 correct of 50
            // gives 3300 / 50 = 66 and 7 of 15 gives 700 / 15 = 46; the question count must be
            // non-zero or the division throws.
            int oran = (dogru_s * 100) / test_soru_sayisi_s;
            yuzde_sayisi.setText("%" + Math.round(oran));

            // Because rows are recycled, a gecti_kaldi other than 0 or 1 with durum not 2 leaves
            // the label text and colours from whichever row last used this view.
            if (gecti_kaldi == 1) {
                gecti_kaldi_sayisi.setText("GEÇTİ");
                puan_sayisi.setTextColor(Color.GREEN);
                gecti_kaldi_sayisi.setTextColor(Color.GREEN);
                yuzde_sayisi.setTextColor(Color.GREEN);

            }
            if (gecti_kaldi == 0) {
                gecti_kaldi_sayisi.setText("KALDI");
                puan_sayisi.setTextColor(Color.RED);
                gecti_kaldi_sayisi.setTextColor(Color.RED);
                yuzde_sayisi.setTextColor(Color.RED);
            }
            // This runs after the pass/fail checks, so an unfinished test (durum 2, as Soru stores
            // it) shows "Bitmedi" in blue whatever gecti_kaldi holds.
            if (durum == 2) {
                gecti_kaldi_sayisi.setText("Bitmedi");
                puan_sayisi.setTextColor(Color.BLUE);
                gecti_kaldi_sayisi.setTextColor(Color.BLUE);
                yuzde_sayisi.setTextColor(Color.BLUE);
            }

        }
    }
}
