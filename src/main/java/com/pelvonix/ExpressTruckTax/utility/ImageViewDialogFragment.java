/*
 * Shows a remote image full-screen in a dialog. onCreate picks a full-screen, untitled style, then
 * onCreateView inflates the layout, binds the image, progress and message views, wires Close and
 * starts loadImage. loadImage rewrites the address through serverUrl and downloads and decodes it
 * on a new thread. It then posts the bitmap, or null on any failure, to the main-thread handler,
 * which calls showImage. showImage swaps the progress bar for either the image or an error text.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.HttpUrl;

/**
 * Full-screen viewer for an image form (.jpg/.jpeg/.png) opened from Util.loadPrintUrl. The image
 * is downloaded on a worker thread and shown when it arrives; a failed download shows a message.
 * Close dismisses.
 */
public class ImageViewDialogFragment extends DialogFragment {
    Context mContext;
    String imageUrl;
    private ImageView imageView;
    private ProgressBar imageProgress;
    private TextView imageMessage;
    /**
     * Bound to the main looper so the worker thread's result is applied on the UI thread, the only
     * thread allowed to touch the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Used when the framework recreates the fragment; mContext and imageUrl then stay null.
     */
    public ImageViewDialogFragment() {
    }

    public ImageViewDialogFragment(Context mContext, String imageUrl) {
        this.mContext = mContext;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_view, container, false);
        // Any failure while binding views or starting the download is reported through
        // SendException, and the inflated view is still returned.
        try {
            imageView = view.findViewById(R.id.imageView);
            imageProgress = view.findViewById(R.id.imageProgress);
            imageMessage = view.findViewById(R.id.imageMessage);
            view.findViewById(R.id.imageCloseButton).setOnClickListener(v -> dismiss());
            loadImage();
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        return view;
    }

    private void loadImage() {
        // Backslashes become forward slashes before the rewrite, e.g. "forms\a.png" becomes
        // "forms/a.png".
        final String url = serverUrl(Util.validateString(imageUrl).replace("\\", "/"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Only a 200 response is decoded; any other status, a decode failure or an
                    // exception leaves bitmap null, which showImage turns into the error message.
                    if (connection.getResponseCode() == 200) {
                        try (InputStream stream = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(stream);
                        }
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can capture it.
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showImage(result);
                    }
                });
            }
        }).start();
    }

    private void showImage(Bitmap bitmap) {
        // The download can finish after the dialog is dismissed or its view destroyed; returning
        // here keeps the result off views that are gone.
        if (imageView == null || getView() == null)
            return;
        imageProgress.setVisibility(View.GONE);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageMessage.setText("Unable to load the image.");
            imageMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The image's address as the app's requests are sent (Singleton.onServer); an address or a
     * setting that is not a URL leaves it as written.
     */
    private static String serverUrl(String url) {
        // Spaces become %20 before parsing; if parse or onServer yields null, the address is
        // returned as written.
        HttpUrl parsed = HttpUrl.parse(url.replace(" ", "%20"));
        HttpUrl sent = parsed == null ? null : Singleton.onServer(parsed);
        return sent == null ? url : sent.toString();
    }
}
