/*
 * Captures a hand-drawn signature in a dialog and uploads it. onCreateView puts a SignaturePad
 * into the layout's container and wires Clear, Cancel and Sign. sign checks the pad and the
 * agreement box, hands the bitmap to the caller, and then updateCpaSignDetails encodes it as
 * Base64 PNG and posts it with the stored access token. The reply decides what happens next: an
 * invalid token closes the dialog and logs off, any other failure shows a snackbar and keeps the
 * dialog open, and anything else closes it and refreshes the signature screen.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.EsignBitmapInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateForm8453ExCpaSignDetails;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.util.Calendar;

/**
 * The preparer's signature pad for Form 8453-EX, opened after the taxpayer has signed. Sign hands
 * the drawn signature to the caller through EsignBitmapInterface, posts it with
 * UpdateForm8453ExCpaSignDetails and, on success, closes and asks the signature screen to fetch
 * the e-sign status again.
 */
public class EsignDialog extends DialogFragment {
    Context mContext;
    EsignBitmapInterface esignBitmapInterface;
    Form8453ExModel form8453ExModel;
    String returnId, userId;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout;
    private View view;
    private SignaturePad signaturePad;
    private CheckBox esignAgreeCheck;
    private Button esignClearButton, esignCancelButton, esignSignButton;

    /**
     * The framework re-creates the dialog through this constructor, and in that case every caller
     * field stays null, including the mContext that the pad is built with.
     */
    public EsignDialog() {
    }

    public EsignDialog(Context mContext, EsignBitmapInterface esignBitmapInterface, Form8453ExModel form8453ExModel, String returnId, ReturnBaseActivityInterface returnBaseActivityInterface, String userId, SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout) {
        this.mContext = mContext;
        this.esignBitmapInterface = esignBitmapInterface;
        this.form8453ExModel = form8453ExModel;
        this.returnId = returnId;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.userId = userId;
        this.onRefreshLayout = onRefreshLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // getDialog is null when the fragment is shown embedded rather than as a dialog, so
            // the title bar is only removed when a dialog window exists.
            if (getDialog() != null)
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            view = inflater.inflate(R.layout.dialog_esign, container, false);
            FrameLayout padContainer = view.findViewById(R.id.signaturePadContainer);
            // The pad is created in code and fills the container. It is the single drawing surface
            // that Clear resets and sign reads.
            signaturePad = new SignaturePad(mContext);
            padContainer.addView(signaturePad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            esignAgreeCheck = view.findViewById(R.id.esignAgreeCheck);
            esignClearButton = view.findViewById(R.id.esignClearButton);
            esignCancelButton = view.findViewById(R.id.esignCancelButton);
            esignSignButton = view.findViewById(R.id.esignSignButton);

            esignClearButton.setOnClickListener(v -> signaturePad.clear());
            esignCancelButton.setOnClickListener(v -> dismiss());
            esignSignButton.setOnClickListener(v -> sign());
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is only available once the dialog has started, so it is stretched to full
        // width here, and its height follows the content.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Needs a drawn signature and the ticked declaration before anything is sent.
     */
    private void sign() {
        if (signaturePad.isEmpty()) {
            Toast.makeText(mContext, "Please sign in the box", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!esignAgreeCheck.isChecked()) {
            Toast.makeText(mContext, "Please agree", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The bitmap goes to the caller before the upload starts, so the caller receives it
            // even if the upload later fails.
            Bitmap signature = signaturePad.getBitmap();
            if (esignBitmapInterface != null)
                esignBitmapInterface.EsignBitmap(signature);
            updateCpaSignDetails(signature);
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    /**
     * Sends the signature as a Base64 PNG with the return, user and business ids.
     */
    private void updateCpaSignDetails(Bitmap signature) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        signature.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // The login row is read fresh from the local database. If there is no row, the access
        // token is sent as null.
        LoginModel loginModel = new ExpressTruckTaxDBHelper(mContext).getLoginDetailsFromDatabase(mContext);

        Form8453ExModel request = new Form8453ExModel();
        // A returnId that is not a whole number makes parseInt throw. sign catches and reports
        // that exception, so nothing is posted and no progress is shown.
        request.setRID(Integer.parseInt(Util.validateString(returnId)));
        request.setUId(userId);
        request.setAT(loginModel != null ? loginModel.getAccessToken() : null);
        request.setDN(Util.getDeviceTypeEnum(mContext));
        if (form8453ExModel != null)
            request.setBId(form8453ExModel.getBId());
        request.setF8453F(Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
        request.setF8453FN("PreparerSignature.png");
        // The upload time is text in the device's default locale, time zone and date-time style.
        request.setF8453UT(DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime()));
        request.setISF8453AG(true);
        request.setEsignUsed(true);

        // Progress is shown before the request starts and is hidden again in both callbacks.
        returnBaseActivityInterface.showProgress();
        UpdateForm8453ExCpaSignDetails cpaSignDetails = new UpdateForm8453ExCpaSignDetails();
        cpaSignDetails.update_cpasign_Details(mContext, request);
        cpaSignDetails.setOnResultListener(new UpdateForm8453ExCpaSignDetails.OnUpdateForm8453ExCpaSignDetails() {
            @Override
            public void onResultSuccess(Form8453ExModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    // A null result gives an empty OS and EM. These match neither failure branch,
                    // so a null result is treated as success: the dialog closes and the status is
                    // refreshed.
                    String os = result != null ? Util.validateString(result.getOS()) : "";
                    String em = result != null ? Util.validateString(result.getEM()) : "";
                    // Both texts are compared ignoring case. The dialog is dismissed before the
                    // logoff starts.
                    if (os.equalsIgnoreCase("Failure") && em.equalsIgnoreCase("Access Token is invalid")) {
                        dismiss();
                        new ServiceManager(mContext).Logoff();
                    } else if (os.equalsIgnoreCase("Failure")) {
                        // The dialog stays open with the drawing intact, so the user can press
                        // Sign again. The message is the server's EM when it is valid, or else the
                        // generic text.
                        new Util().SnackBar(mContext, Util.isValidString(em) ? em : "Some error occured. Please try again later.");
                    } else {
                        dismiss();
                        if (onRefreshLayout != null)
                            onRefreshLayout.refreshStatus();
                    }
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onResultFail(int statusCode, String msg) {
                // A transport failure only hides the progress indicator. The dialog and the
                // drawing stay as they were.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * A plain finger-drawing surface: black strokes on white, kept as one path.
     */
    static class SignaturePad extends View {
        /**
         * All strokes share one Path. Each touch-down starts a new sub-path with moveTo, so
         * separate strokes are not joined by a line.
         */
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * This flag is cleared on the first move or lift. So even a single tap (down, then up at
         * the same point) adds a point and counts as signed.
         */
        private boolean empty = true;

        SignaturePad(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The action is compared unmasked. Cancel, second-finger and other actions fall to
            // default and return false, and they draw nothing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    empty = false;
                    break;
                default:
                    return false;
            }
            // invalidate makes onDraw repaint the whole path on top of the white background.
            invalidate();
            return true;
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        Bitmap getBitmap() {
            // createBitmap rejects a zero width or height. A pad that has not been laid out yet (0
            // by 0) therefore gives a blank 1 by 1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw paints the white background before the path, so the PNG has a white background
            // rather than a transparent one.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
