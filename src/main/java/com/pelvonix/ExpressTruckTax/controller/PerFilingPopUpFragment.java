/*
 * Shows a title-less startup dialog with one image and closes it when the fileNow view is tapped.
 * If the constructor was given image bytes, they are decoded in a Runnable posted from onCreate.
 * Otherwise an AsyncTask downloads the image from the tab URL in the background and sets it in
 * onPostExecute. Both paths end by calling CommonDialog's hideProgress. The context passed in must
 * be an Activity, because onCreate casts it to request an orientation.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

import java.io.InputStream;
import java.net.URL;

public class PerFilingPopUpFragment extends CommonDialog {
    private Context mContext;
    AnyTextView fileNow;
    String StartUpPopupTabURL;
    String StartUpPopupPhoneURL;
    ImageView preFilingPopupImage;
    /**
     * Encoded image data. When it is non-null it wins over either URL and no network request is
     * made.
     */
    byte[] BitMapByteArray;

    public PerFilingPopUpFragment(Context mContext, String PopupPhoneUrl, String PopupTabUrl, byte[] StraritUpPopupByteArray) {
        super(mContext);
        this.mContext = mContext;
        this.StartUpPopupPhoneURL = PopupPhoneUrl;
        this.StartUpPopupTabURL = PopupTabUrl;
        this.BitMapByteArray = StraritUpPopupByteArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.perfilingpopup);
        // The host activity is asked for portrait after the device-type check. The cast throws if
        // mContext is not an Activity.
        if (AndroidDeviceInfo.getDeviceType())
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Outside touches do not dismiss the dialog, so the fileNow listener set in onClick is
        // what closes it.
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the inflated layout's own drawing show around
        // the wrapped content.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Must run before onClick, which uses the fileNow reference that initialization looks up.
        initialization();
        onClick();
    }

    private void onClick() {
        fileNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    private void initialization() {
        fileNow = (AnyTextView) findViewById(R.id.fileNow);
        preFilingPopupImage = (ImageView) findViewById(R.id.preFilingPopupImage);
        if (BitMapByteArray != null) {
            // Posting defers decoding until after onCreate returns, on the thread that created
            // this Handler. If the bytes cannot be decoded, decodeByteArray returns null and the
            // view gets no image.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bm = BitmapFactory.decodeByteArray(BitMapByteArray, 0, BitMapByteArray.length);
                    preFilingPopupImage.setImageBitmap(bm);
                    hideProgress();
                }
            });
        } else {
            // The URL goes both to the constructor and to execute, but doInBackground reads only
            // the execute argument, urls[0].
            new DownloadImageTask(StartUpPopupTabURL).execute(StartUpPopupTabURL);
        }
    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        String StartUpPopupTabURL;

        public DownloadImageTask(String StartUpPopupTabURL) {
            this.StartUpPopupTabURL = StartUpPopupTabURL;
        }

        /**
         * Runs off the UI thread. Any exception while opening or decoding is logged and yields a
         * null bitmap, and the stream is closed in finally whether or not decoding succeeded.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            InputStream in = null;
            try {
                in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return mIcon11;
        }

        /**
         * Runs on the UI thread. A null result from a failed download leaves the ImageView without
         * an image, and progress is hidden in every case.
         */
        protected void onPostExecute(Bitmap result) {
            preFilingPopupImage.setImageBitmap(result);
            hideProgress();
        }
    }
}
