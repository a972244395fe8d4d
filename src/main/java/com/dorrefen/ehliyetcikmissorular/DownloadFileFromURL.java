/*
 * Downloads one file on a background thread with AsyncTask and writes it to a local path.
 * doInBackground joins a base URL with a file name, writes the response to an output prefix joined
 * with the same name in 1 KB chunks, and publishes a percentage after each chunk. The progress and
 * completion callbacks do nothing, and failures are only logged, so the task returns null in every
 * case.
 */
package com.dorrefen.ehliyetcikmissorular;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {

    /**
     * Before starting background thread
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Downloading file in background thread
     */
    @Override
    protected String doInBackground(String... f_url) {
        Log.i("DOSYA","fonksiyon çalıştı");
        // The caller must pass at least three strings in this order, or indexing throws before the
        // try. For example, base B ending in a slash, name a.db and prefix P/ fetch B + a.db into
        // P/a.db.
        String downloadURL = f_url[0];
        String downloadFileName = f_url[1];
        String outputFileName = f_url[2];

        String urlDosya = downloadURL + downloadFileName;
        try {

            URL url = new URL(urlDosya);
            // The length comes from this connection, while the bytes are read through
            // url.openStream(), which opens a separate connection.
            URLConnection connection = url.openConnection();
            connection.connect();
            Log.i("DOSYA","bağlantı kuruldu");
            // dosya boyutu için
            int lenghtOfFile = connection.getContentLength();
            // getContentLength gives -1 when the server sends no length, which makes the
            // percentage negative. A length of 0 makes the long division throw, and the catch
            // turns that into a log line.
            Log.i("DOSYA","dosya boyut:"+lenghtOfFile);
            // giriş stream oluşturuluyor
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            Log.i("DOSYA","InputStream çalıştı");
            // çıkış stream açılıyor
            OutputStream output = new FileOutputStream(outputFileName +downloadFileName);

            byte data[] = new byte[1024];
            Log.i("DOSYA","byte çalıştı");
            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                total += count;
                // ilerleme durumunu yüzde cinsinden yayın yapma
                publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                Log.i("DOSYA","while çalıştı.dosya path"+Environment.getExternalStorageDirectory().toString());
                // write data to file
                output.write(data, 0, count);
            }

            // çıktı için temizlik işlemleri
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            // The error is only logged and the task still returns null, so callers cannot tell
            // success from failure.
            Log.e("Error: ", e.getMessage() + ".../...>" + Environment.getExternalStorageDirectory().toString());
        }
        return null;
    }
    /**
     * Moving file
     * */
    private void moveFile(String inputPath, String inputFile, String outputPath) {
        // Copies inputPath+inputFile to outputPath+inputFile after creating the target directory,
        // and deletes the source only once the copy has finished. Paths are joined by plain
        // concatenation, so each directory string must end in a separator.
        InputStream in;
        OutputStream out;
        try {
            //create output directory if it doesn't exist
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(inputPath + inputFile);
            out = new FileOutputStream(outputPath + inputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // write the output file
            out.flush();
            out.close();
            // delete the original file
            new File(inputPath + inputFile).delete();
        }
        catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        }
        catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }
    /**
     * Removing input file
     * */
    private void deleteFile(String inputPath, String inputFile) {
        // File.delete reports failure by returning false, which is ignored here, so the catch only
        // sees runtime exceptions.
        try {
            // delete the original file
            new File(inputPath + inputFile).delete();
        }
        catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }
    /**
     * Progress gösterme
     * */
    @Override
    protected void onProgressUpdate(String... progress) {
    }

    /**
     * İndirme tamamlandıktan sonra
     * */
    @Override
    protected void onPostExecute(String file_url) {
    }
}
