/*
 * Downloads a PDF from a URL into a fixed file on external storage, and formats doubles as
 * two-decimal strings in a fixed locale. getPdfInvoice writes the response body to pdf/Read.pdf,
 * replacing any earlier download, and returns the cleaned URL rather than the file path.
 */
package com.pelvonix.ExpressTruckTax.ServiceClass;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PdfSaving {


    public static String getPdfInvoice(String url) {

        String pdfUrl = url.replaceAll("\\\\", "").replaceAll("\"", "");
        String folder_main = "pdf";

        File adminFolder = new File(Environment.getExternalStorageDirectory().toString(), folder_main);
        adminFolder.mkdir();

        File pdfFile = new File(adminFolder, "Read.pdf");
        try{
            pdfFile.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        InputStream in = null;
        HttpURLConnection c = null;
        try{
            fos = new FileOutputStream(pdfFile);
            URL u = new URL(pdfUrl);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            in = c.getInputStream();
            final int BUFFER_SIZE = 1024;
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // Copies 1024-byte chunks until read returns -1 at end of stream.
            while ( (len = in.read(buffer)) > 0 ) {
                fos.write(buffer, 0, len);
            }
            fos.close();
        }catch (final Exception e){
        } finally {
            try { if (in != null) in.close(); } catch (IOException e) { }
            try { if (fos != null) fos.close(); } catch (IOException e) { }
            if (c != null) c.disconnect();
        }
        // The cleaned URL is returned even when the download fails, because every exception above
        // is caught.
        return pdfUrl;
    }

    public static Locale getLocale(Context context) {
        // Returns Locale.US whatever context is passed.
        return Locale.US;
    }

    public static String convertDouble2LocaleValue(double value, Context context) {
        // NaN would print as "NaN", so it is shown as 0.00 instead; 3.456 gives 3.46.
        if(Double.isNaN(value)) {
            return String.format( PdfSaving.getLocale(context), "%1$.2f",  0.0);
        }
        return  String.format( PdfSaving.getLocale(context), "%1$.2f", value);
    }


}
