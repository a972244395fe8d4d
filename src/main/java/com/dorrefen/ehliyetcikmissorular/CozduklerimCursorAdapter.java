/*
 * Binds each cozulen_testler row to a list item showing its counts, score, percentage and a pass,
 * fail or unfinished label. newView only inflates the row layout. bindView looks up the views and
 * fills them from the cursor's current row, so any inflated view can be reused for any row. The
 * blank count, score and percentage are computed from the question, correct and wrong counts, not
 * read from their own columns.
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

public class CozduklerimCursorAdapter extends CursorAdapter {
    public CozduklerimCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        // The cursor passed in stays with the adapter, and CozduklerimActivity closes it in
        // onDestroy.
        super(context, c, autoRequery);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.listview_cozulen_testler_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        LinearLayout item = view.findViewById(R.id.list_layout);

        TextView test_id = view.findViewById(R.id.test_id);
        TextView test_turu = view.findViewById(R.id.test_turu);
        TextView tb_adi = view.findViewById(R.id.tb_adi);
        TextView durum_textview = view.findViewById(R.id.durum);
        TextView kilit_durum = view.findViewById(R.id.kilit_durum);
        TextView text_testadi = view.findViewById(R.id.testadi_txt);
        TextView text_sorusayisi = view.findViewById(R.id.sorusayisi_txt);
        TextView text_dogrusayisi = view.findViewById(R.id.dogrusayisi_txt);
        TextView text_yanlissayisi = view.findViewById(R.id.yanlissayisi_txt);
        TextView bossayisi_txt = view.findViewById(R.id.bossayisi_txt);
        TextView puan_txt = view.findViewById(R.id.puan_txt);
        TextView yuzdesi_txt = view.findViewById(R.id.yuzde_txt);
        TextView gectikaldi_txt = view.findViewById(R.id.gecti_txt);
        ImageView kilit_icon = view.findViewById(R.id.kilit_icon);

        if (cursor != null) {
            // getColumnIndex returns -1 for an unknown name, so each name here must be one of the
            // columns CozduklerimActivity selects.
            int test_no = cursor.getInt(cursor.getColumnIndex("test_no"));
            String test_adi = cursor.getString(cursor.getColumnIndex("test_adi"));
            int sorusayisi = cursor.getInt(cursor.getColumnIndex("test_soru_sayisi"));
            int dogru = cursor.getInt(cursor.getColumnIndex("dogru"));
            int yanlis = cursor.getInt(cursor.getColumnIndex("yanlis"));
            int bos = cursor.getInt(cursor.getColumnIndex("bos"));
            int puan = cursor.getInt(cursor.getColumnIndex("puan"));
            int yuzdesi = cursor.getInt(cursor.getColumnIndex("yuzdesi"));
            int testturu = cursor.getInt(cursor.getColumnIndex("test_turu"));
            int durum = cursor.getInt(cursor.getColumnIndex("durum"));
            int gectikaldi = cursor.getInt(cursor.getColumnIndex("gecti_kaldi"));
            Log.w("ADAPTER", "Gelen cursor test ID:" + test_no);

            durum_textview.setText(durum + "");
            kilit_durum.setText(gectikaldi + "");
            test_id.setText(test_no + "");
            test_turu.setText(testturu + "");
            text_testadi.setText(test_adi);
            text_sorusayisi.setText(sorusayisi + "");
            text_dogrusayisi.setText(dogru + "");
            text_yanlissayisi.setText(yanlis + "");
            // The blank count is derived from the other counts: 20 questions with 12 right and 5
            // wrong show 3.
            bossayisi_txt.setText((sorusayisi - dogru - yanlis) + "");
            // Each correct answer is worth two points, so 12 correct shows 24.
            puan_txt.setText((dogru * 2) + "");
            // Integer division happens before Math.round, so the result is truncated: 12 of 20
            // gives 60, and 2 of 3 gives 66. sorusayisi must be above zero, or the division throws
            // ArithmeticException.
            yuzdesi_txt.setText("%" + Math.round((dogru * 100) / sorusayisi));

            // These checks run in order, so durum == 2 (the run is still going, as Soru stores it)
            // overrides both pass and fail. An unfinished test always shows "Bitmedi" in blue.
            if (gectikaldi == 1) {
                // Row views are recycled, so each branch sets the label and all three colours
                // together.
                gectikaldi_txt.setText("GEÇTİ");
                puan_txt.setTextColor(Color.GREEN);
                gectikaldi_txt.setTextColor(Color.GREEN);
                yuzdesi_txt.setTextColor(Color.GREEN);
            }
            if (gectikaldi == 0) {
                gectikaldi_txt.setText("KALDI");
                puan_txt.setTextColor(Color.RED);
                gectikaldi_txt.setTextColor(Color.RED);
                yuzdesi_txt.setTextColor(Color.RED);
            }
            if (durum == 2) {
                gectikaldi_txt.setText("Bitmedi");
                puan_txt.setTextColor(Color.BLUE);
                gectikaldi_txt.setTextColor(Color.BLUE);
                yuzdesi_txt.setTextColor(Color.BLUE);
            }
        }
    }
}
