/*
 * Fills each row of a test list from one cursor row: newView inflates the row layout, and bindView
 * reads that row's columns by name and writes them into the row's text views. The status column
 * also picks the text and colour of the action label, so the query behind the cursor must supply
 * every column named in bindView.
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
import android.widget.LinearLayout;
import android.widget.TextView;

//Todo : CursorAdapter kullanarak listView ile bağlı şekilde çekilen bilgilerin widget'lara atanması.
public class TestlerCursorAdapter extends CursorAdapter {



    public TestlerCursorAdapter(Context context, Cursor c, boolean autoRequery){
        super(context, c,autoRequery);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view adds the returned row itself; the parent is
        // passed only so the layout's own parameters are applied.
        return LayoutInflater.from(context).inflate(R.layout.listview_testler_item,parent,false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        //LinearLayout ve alt widgetların atanmasları .
        LinearLayout layout = view.findViewById(R.id.list_layout);
        TextView idText = view.findViewById(R.id._id);
        TextView testIdText = view.findViewById(R.id.test_id);
        TextView testTuruText = view.findViewById(R.id.test_turu);
        TextView tbAdiText = view.findViewById(R.id.tb_adi);
        TextView durumText = view.findViewById(R.id.durum);
        TextView kilitDurumText = view.findViewById(R.id.kilit_durum);
        TextView testAdiText = view.findViewById(R.id.testadi_txt);
        TextView soruSayisiText = view.findViewById(R.id.sorusayisi_txt);
        TextView cozumSayisiText = view.findViewById(R.id.cozumsayisi_txt);
        // kilitdurumText is the visible action label set below, separate from kilitDurumText,
        // which gets the raw lock value; the two ids differ only by an underscore.
        TextView kilitdurumText = view.findViewById(R.id.kilitdurum);


        if (cursor!=null) { //TODO : Gelen cursor verilerinin alınması
            // Columns are looked up by name, so the query feeding this adapter must use exactly
            // these column names.
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int testNo = cursor.getInt(cursor.getColumnIndex("test_no"));
            final String testAdi = cursor.getString(cursor.getColumnIndex("test_adi"));
            final int soruSayisi = cursor.getInt(cursor.getColumnIndex("test_soru_sayisi"));
            final int testTuru = cursor.getInt(cursor.getColumnIndex("test_turu"));
            final int durum = cursor.getInt(cursor.getColumnIndex("durum"));
            final int cozumSayisi = cursor.getInt(cursor.getColumnIndex("cozumsayisi"));
            final int kilit = cursor.getInt(cursor.getColumnIndex("kilit"));
            // Five spaces go before the category name, so a test "Test 1" in category "Trafik"
            // shows as "Test 1     Trafik" in the title view.
            final String testKategoriAdi = " " + "    "+cursor.getString(cursor.getColumnIndex("kategori_adi"));



            Log.w("ADAPTER","Gelen cursor test ID:"+testNo);

            // Appending "" turns each int into a String; setText(int) would instead look the
            // number up as a string resource id.
            durumText.setText(durum+"");
            kilitDurumText.setText(+kilit+"");
            testIdText.setText(testNo+"");
            testTuruText.setText(testTuru+"");
            idText.setText(id+"");
            testAdiText.setText(testAdi+testKategoriAdi);
            soruSayisiText.setText(soruSayisi+"");
            cozumSayisiText.setText(cozumSayisi+"");

            // durum picks the label: 1 gives gray "TEKRAR  ÇÖZ", 2 gives red "DEVAM  ET", and any
            // other value, 0 included, gives dark gray "ÇÖZ".
            if (durum==1){ //Test çözüldü ve sonuç alındı.
                kilitdurumText.setText("TEKRAR  ÇÖZ");
                kilitdurumText.setTextColor(Color.GRAY);
            }
            else if (durum==2){ //Test çözülmesi tamamlanmadı.
                kilitdurumText.setText("DEVAM  ET");
                kilitdurumText.setTextColor(Color.RED);
            }
            else { //Hiç çözülmedi
                kilitdurumText.setText("ÇÖZ");
                kilitdurumText.setTextColor(Color.DKGRAY);
            }
        }
    }
}
