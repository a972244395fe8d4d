/*
 * Parses a JSON text whose "result" array holds entries of five string fields, and copies those
 * fields into five static arrays that any code can read by index. The constructor only parses the
 * text and keeps the array. getStringUrl must be called afterwards to fill the arrays. Each call
 * replaces all five arrays, so every reader sees the data of the last instance filled.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetString {
    public static final String JSON_ARRAY = "result"; //Sonuc adıydı.
    public static final String SurumKodu = "surumkodu";
    public static final String DosyaKodu = "dosyakodu";
    public static final String DosyaAdi = "dosyaadi";
    public static final String DosyaURL = "dosyaurl";
    public static final String Duyuru = "duyuru";
    private JSONArray arrayVeriler;
    private String json_str;
    /**
     * The arrays are parallel: index i in each holds one field of the same result element, so two
     * elements give five arrays of length 2.
     */
    public static String[] surumkodu;
    public static String[] dosyakodu;
    public static String[] dosyaadi;
    public static String[] dosyaurl;
    public static String[] duyuru;

    public GetString(String json_str) {
        this.json_str = json_str;
        try {
            JSONObject jsonObject = new JSONObject(json_str);
            // On a parse failure arrayVeriler stays null, and getStringUrl then reports that as a
            // JSONException.
            arrayVeriler = jsonObject.getJSONArray(JSON_ARRAY);
            Log.w("JSON","json object ");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("JSON","json object hata");
        }
    }

    public void getStringUrl() throws JSONException{

        if (arrayVeriler == null) {
            throw new JSONException("no " + JSON_ARRAY + " array in the data");
        }
        // All five arrays are allocated before the loop. If an element lacks a key, getString
        // throws midway and the slots from that element on stay null.
        surumkodu = new String[arrayVeriler.length()];
        dosyakodu = new String[arrayVeriler.length()];
        dosyaadi = new String[arrayVeriler.length()];
        dosyaurl = new String[arrayVeriler.length()];
        duyuru = new String[arrayVeriler.length()];

        for (int i = 0; i < arrayVeriler.length(); i++){
            surumkodu[i] = arrayVeriler.getJSONObject(i).getString(SurumKodu);
            dosyakodu[i] = arrayVeriler.getJSONObject(i).getString(DosyaKodu);
            dosyaadi[i] = arrayVeriler.getJSONObject(i).getString(DosyaAdi);
            dosyaurl[i] = arrayVeriler.getJSONObject(i).getString(DosyaURL);
            duyuru[i] = arrayVeriler.getJSONObject(i).getString(Duyuru);

            Log.i("JSON","array çekildi");
            Log.w("JSON","array değerler:" + i + ".-" + surumkodu[i] + "-" + dosyakodu[i] + "-" + dosyaadi[i] + "-" + dosyaurl[i] + "-" + duyuru[i]);

        }

    }


}
