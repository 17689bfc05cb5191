/*
 * Drives the screen where a return's Form 8453-EX is either e-signed through a notify, sign and
 * countersign flow or uploaded as an image, and it blocks moving on until one of those is done.
 * onCreateView reads the return ID from shared preferences, loads login and business data from the
 * local database, and asks the server for the form and for its status. The status callback decides
 * which panels and tracker states are visible. The button handlers pick, upload, delete, view,
 * email or fax the form; each handler posts a Runnable that updates the views from the shared
 * model fields.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gigamole.library.ShadowLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.EsignBitmapInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.UploadSigned8453ExDialog;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteForm8453Ex;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Form8453ExSendEmail;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Form8453ExSendFax;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExNotificationDetails;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExStatusByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateForm8453Ex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Each server callback stores its reply in signatureFormModel or form8453ExModel and then posts
 * one of the Runnable fields to a Handler. Because the delete, view and send actions read
 * whichever model the most recent callback stored, the order in which replies arrive decides what
 * they act on.
 */
public class SignatureForm8453ExFragment extends Fragment implements EsignBitmapInterface {

    /**
     * This field is static, so the bytes of the last picked or captured image outlive this
     * fragment instance and are shared with any other instance. Both onActivityResult and
     * ImageAsyncTask overwrite it.
     */
    public static byte[] byteArray;
    public static InputStream imageStream;
    public static int eventid;
    public static int number;
    /**
     * This static name is sent as F8453FN on upload. getPath sets it from the gallery URI or path,
     * and ImageAsyncTask builds it from the clock. The delete runnable sets it to the literal
     * string "null", which the upload handler treats as no file chosen.
     */
    public static String Filename;
    static String statusstring = "initialize";
    static Uri selectedImage;
    static Bitmap photo;
    static Bitmap galleryPicture;
    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult's
     * switch, so they must stay distinct.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int CAMERA_REQUEST = 2;
    private ArrayList<File> fileList = new ArrayList<>();
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    Form8453ExModel form8453ExModel;
    SignatureFormModel signatureFormModel;
    ServiceManager serviceManager;
    AppConfigManager appConfigManager;
    ProgressDialog dialog;
    JSONObject object;
    Context mContext;
    Button chooseFileButton, signToNext, signFromBack, faxButton, emailButton, view8453EXFormBtn, resendEmailBtn, signedDeleteButton, signedEsignDeleteButton, signedViewButton, signedEsignViewButton;
    ImageView ThumbPhoto, syncButton;
    Dialog emaildialog;
    SharedPrefernceValues sharedPrefernceValues;
    AnyTextView eSignFormLayout, uploadEsignLayout;
    LinearLayout uploadFileLayout, SignedFormLayout, SignedESignFormLayout, eSignContentLayout, eSignResendMailLayout, eSignRejectedLayout, taxpayerSignedLayout, bottomLayout, syncStatusUpdationLayout,
            signAcknowledgementText, readMoreLayout, eSignOrFileUploadLayout;
    TransmitIRSFragment transmitIRSFragment;
    ImageView sendEsignCircle, sendEsignLine, taxpayerNotifyCircle, taxpayerNotifyLine, taxpayerSignedCircle, taxpayerSignedLine, cpaSignedCircle, cpaSignLine;
    TextView sendEsignText, taxpayerNotifiedText, taxpayerSignedText, taxpayerRejectedText, cpaSignText, eSignRejectedText, eSignRejectedReasonText, eSignRejectedReasonValue, preparerSignatureText, readMoreText, readLessText, resendEmailAfterRejectedText, resendEmailText, esignSignedDate;
    FrameLayout sendEsignFrame, taxpayerNotifiedFrame, taxpayerSignedFrame, cpaSignFrame, taxpayerSignedTextView, taxpayerRejectedTextView;
    CheckBox penaltyCheck;
    Fragment skuFragment;
    SkuConfigModel skuConfigModel;
    /**
     * The fax-number TextWatcher sets this when the raw text reaches 3, 6 or 10 characters and
     * clears it after each reformat. As a result, the nested afterTextChanged call caused by its
     * own setText does nothing.
     */
    boolean flag = false;
    File downloadfile = null;
    File filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * Holds the Base64 of the JPEG re-encoding of the chosen image, which updateForm8453EX sends
     * as F8453F. The upload handler also requires it to pass Util.isValidString before sending.
     */
    String Base64String;
    TextView signedDate;
    /**
     * Holds the size in bytes of the last gallery file that passed the first size check. It stays
     * 0 for camera captures, because the camera path never writes it.
     */
    int byteCount = 0;
    int i = 0;
    ShadowLayout sendEmailBtn, UploadButton, resendEmailAfterRejectedBtn,
    cpaSignClickBtn;
    View viewToLoad;
    /**
     * strActivityName is set to "Email" or "Fax" each time emailDialogView opens. The send handler
     * and emailFaxRunnable read it to choose the validation and the success message.
     */
    String strActivityName = "", ValidationString = null;
    /**
     * CPAEmail is filled from the EA field of the form reply and is written into the email body as
     * the sender's contact address.
     */
    String RBidValue, CPAEmail, FileBytes, fileNameText, F8453UT;
    String checkRID;
    AddCreditCardModel addCreditCardModel;
    TextView _FilenameTextview;
    BusinessDetailModel businessDetailModel;
    String RBid;
    ViewGroup includeGroup;
    PageConfiq.PageNavigation pageNavigation;
    String printUrl;
    String printUrl1;
    /**
     * isPaid is compared with the strings "true" and "false"; it selects the destinations of both
     * the next and the back buttons.
     */
    String isPaid;
    String isPAValues;
    /**
     * Slots 0 to 3 hold the recipient, subject, message and return ID in that order, and
     * form8453ExSendEmail reads them by those indexes.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * new Handler() binds to the looper of the thread that builds the fragment. ImageAsyncTask
     * posts the filename-label update through it, because doInBackground runs on a worker thread.
     */
    private Handler handlerobj = new Handler();
    /**
     * Copies the static Filename into the filename label, and leaves the label unchanged while
     * Filename is null.
     */
    private Runnable setFilenameandCategory = new Runnable() {
        @Override
        public void run() {
            if (Filename != null) {
                _FilenameTextview.setText(Filename);
            }
        }
    };
    /**
     * The network result listeners queue the post-response Runnables through this handler instead
     * of changing views inline.
     */
    public Handler handlerObj = new Handler();
    public Runnable GETsignatureRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                penaltyCheck.setChecked(false);
                _FilenameTextview.setText("No file Chosen");
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    //set form8453ExByReturnID
                    FileBytes = signatureFormModel.getF8453F();
                    fileNameText = signatureFormModel.getF8453FN();
                    F8453UT = " " + signatureFormModel.getF8453UT();
                    RBidValue = signatureFormModel.getRBID();
                    CPAEmail = signatureFormModel.getEA();

                    if ((fileNameText) == null) {
                        SignedFormLayout.setVisibility(View.GONE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.GONE);
                        readMoreText.setVisibility(View.VISIBLE);
                        readLessText.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.VISIBLE);
                        if (uploadEsignLayout.isSelected()) {
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter);
                            uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            syncStatusUpdationLayout.setVisibility(View.GONE);
                            eSignContentLayout.setVisibility(View.GONE);
                            uploadFileLayout.setVisibility(View.VISIBLE);
                        }
                        penaltyCheck.setChecked(false);
                        ThumbPhoto.setImageResource(R.drawable.paper_document);
                    } else {
                        signedDate.setText(F8453UT);
                        SignedFormLayout.setVisibility(View.VISIBLE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.VISIBLE);
                        readMoreText.setVisibility(View.GONE);
                        readLessText.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);
                        if (eSignFormLayout.isSelected()) {
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                            eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                            eSignContentLayout.setVisibility(View.VISIBLE);
                            uploadFileLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Leaves every injected field null. Only the overloaded constructor supplies the context,
     * models and callbacks that the rest of the class dereferences.
     */
    public SignatureForm8453ExFragment() {

    }

    /*Overloaded Contructor*/
    public SignatureForm8453ExFragment(Context mContext, AddCreditCardModel addCreditCardModel, SkuConfigModel skuConfigModel, PageConfiq.PageNavigation pageNavigation, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid) {
        // Every argument is stored by reference. mContext is later cast to FragmentActivity to
        // obtain a FragmentManager for dialogs, so it must be an activity of that kind.
        this.mContext = mContext;
        this.addCreditCardModel = addCreditCardModel;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
        this.pageNavigation = pageNavigation;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPaid=isPaid;
        this.isPAValues=isPAValues;
    }

    /**
     * Adapts a plain View.OnClickListener to a ClickableSpan so that makeLinkSpan can attach a
     * click action to a range of text. The clicked widget is passed straight to the wrapped
     * listener.
     */
    private static class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;

        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void EsignBitmap(Bitmap toSendESignBitmap) {

    }

    /**
     * This callback is handed to the e-sign and send-email dialogs. The onRefreshLayout field
     * implements it by re-running the status request, so a dialog can make this page reload its
     * tracker.
     */
    public interface OnRefreshLayout {
        void refreshStatus();
    }

    /**
     * Loads the line1 drawable, multiplies it with black through a colour filter, and sets it on
     * the given view. Callers set line1 first and then call this, so the connector after each
     * completed tracker step is drawn black.
     */
    private void changeBlack(ImageView lineGreen) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.line1);
        drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.Black), PorterDuff.Mode.MULTIPLY);
        lineGreen.setImageDrawable(drawable);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated outside the try, so a view is returned even when a later setup
        // step throws.
        viewToLoad = inflater.inflate(R.layout.signatureform8453ex, container, false);

        // The calls below must run in this order. initialization binds the views that the
        // callbacks write to, and getUserDetails fills loginModel, which both requests read. An
        // exception in any step skips all later steps, including the listener wiring, and leaves
        // only the report made through SendException.
        try {
            // to set default declaration
            DefaultDeclartion();

            //to initialise the view
            initialization();

            //get the login and business details
            getUserDetails();

            //get form 8453Ex by returnId
            getForm8453EXByReturnId();

            //get form 8453ExStatus by returnId
            getForm8453ExStatusByReturnId();

            // This is guarded because the no-argument constructor leaves the activity callback
            // null.
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Signature Form 8453-EX");
            }

            //onclick
            setOnclickListeners();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    //to get the return ID
    private void DefaultDeclartion() {

        // checkRID is the text form of the current return ID and every request sends it.
        // getForm8453ExStatusByReturnId parses it with Integer.parseInt, so it has to hold a
        // decimal integer.
        try {
            /*get return ID*/
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);


        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    //to initialise the view
    public void initialization() {
        // Every lookup goes through viewToLoad, so this must run after inflation. The tracker
        // views sit inside the included esignStatusHeaderView group and are looked up there rather
        // than in the root.
        try {
            //upload file view
            chooseFileButton = (Button) viewToLoad.findViewById(R.id.chooseFileButton);
            UploadButton = (ShadowLayout) viewToLoad.findViewById(R.id.UploadButton);
            _FilenameTextview = (TextView) viewToLoad.findViewById(R.id.FilenameTextview);
            penaltyCheck = (CheckBox) viewToLoad.findViewById(R.id.penaltyCheck);

            //back nd next button
            signFromBack = (Button) viewToLoad.findViewById(R.id.backButton);
            signToNext = (Button) viewToLoad.findViewById(R.id.nextButton);

            SignedFormLayout = (LinearLayout) viewToLoad.findViewById(R.id.SignedFormLayout);
            SignedESignFormLayout = (LinearLayout) viewToLoad.findViewById(R.id.SignedESignFormLayout);

            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);

            eSignFormLayout = (AnyTextView) viewToLoad.findViewById(R.id.eSignFormLayout);
            uploadEsignLayout = (AnyTextView) viewToLoad.findViewById(R.id.uploadEsignLayout);
            uploadFileLayout = (LinearLayout) viewToLoad.findViewById(R.id.uploadFileLayout);
            readMoreLayout = (LinearLayout) viewToLoad.findViewById(R.id.readMoreLayout);

            eSignContentLayout = (LinearLayout) viewToLoad.findViewById(R.id.eSignContentLayout);
            eSignResendMailLayout = (LinearLayout) viewToLoad.findViewById(R.id.eSignResendMailLayout);
            // The three e-sign action panels start hidden. changeEsignStatus later shows at most
            // one of them for each status it handles.
            eSignResendMailLayout.setVisibility(View.GONE);

            eSignRejectedLayout = (LinearLayout) viewToLoad.findViewById(R.id.eSignRejectedLayout);
            eSignRejectedLayout.setVisibility(View.GONE);

            taxpayerSignedLayout = (LinearLayout) viewToLoad.findViewById(R.id.taxpayerSignedLayout);
            taxpayerSignedLayout.setVisibility(View.GONE);

            eSignOrFileUploadLayout = (LinearLayout) viewToLoad.findViewById(R.id.eSignOrFileUploadLayout);
            syncStatusUpdationLayout = (LinearLayout) viewToLoad.findViewById(R.id.syncStatusUpdationLayout);

            includeGroup = (ViewGroup) viewToLoad.findViewById(R.id.esignStatusHeaderView);
            sendEsignFrame = (FrameLayout) includeGroup.findViewById(R.id.sendEsignFrame);
            taxpayerNotifiedFrame = (FrameLayout) includeGroup.findViewById(R.id.taxpayerNotifiedFrame);
            taxpayerSignedFrame = (FrameLayout) includeGroup.findViewById(R.id.taxpayerSignedFrame);
            cpaSignFrame = (FrameLayout) includeGroup.findViewById(R.id.cpaSignFrame);
            taxpayerSignedTextView = (FrameLayout) includeGroup.findViewById(R.id.taxpayerSignedTextView);
            taxpayerRejectedTextView = (FrameLayout) includeGroup.findViewById(R.id.taxpayerRejectedTextView);

            sendEsignText = (TextView) includeGroup.findViewById(R.id.sendEsignText);
            taxpayerNotifiedText = (TextView) includeGroup.findViewById(R.id.taxpayerNotifiedText);
            taxpayerSignedText = (TextView) includeGroup.findViewById(R.id.taxpayerSignedText);
            taxpayerRejectedText = (TextView) includeGroup.findViewById(R.id.taxpayerRejectedText);
            cpaSignText = (TextView) includeGroup.findViewById(R.id.cpaSignText);
            sendEsignLine = (ImageView) includeGroup.findViewById(R.id.sendEsignLine);
            sendEsignCircle = (ImageView) includeGroup.findViewById(R.id.sendEsignCircle);
            taxpayerNotifyLine = (ImageView) includeGroup.findViewById(R.id.taxpayerNotifyLine);
            taxpayerNotifyCircle = (ImageView) includeGroup.findViewById(R.id.taxpayerNotifyCircle);
            taxpayerSignedLine = (ImageView) includeGroup.findViewById(R.id.taxpayerSignedLine);
            taxpayerSignedCircle = (ImageView) includeGroup.findViewById(R.id.taxpayerSignedCircle);
            cpaSignLine = (ImageView) includeGroup.findViewById(R.id.cpaSignLine);
            cpaSignedCircle = (ImageView) includeGroup.findViewById(R.id.cpaSignedCircle);

            sendEmailBtn = (ShadowLayout) viewToLoad.findViewById(R.id.sendEmailBtn);
            cpaSignClickBtn = (ShadowLayout) viewToLoad.findViewById(R.id.cpaSignClickBtn);

            view8453EXFormBtn = (Button) viewToLoad.findViewById(R.id.view8453EXFormBtn);
            resendEmailBtn = (Button) viewToLoad.findViewById(R.id.resendEmailBtn);
            resendEmailAfterRejectedBtn = (ShadowLayout) viewToLoad.findViewById(R.id.resendEmailAfterRejectedBtn);

            resendEmailText = (TextView) viewToLoad.findViewById(R.id.resendEmailText);
            resendEmailAfterRejectedText = (TextView) viewToLoad.findViewById(R.id.resendEmailAfterRejectedText);

            eSignRejectedText = (TextView) viewToLoad.findViewById(R.id.eSignRejectedText);
            eSignRejectedReasonText = (TextView) viewToLoad.findViewById(R.id.eSignRejectedReasonText);
            eSignRejectedReasonValue = (TextView) viewToLoad.findViewById(R.id.eSignRejectedReasonValue);
            preparerSignatureText = (TextView) viewToLoad.findViewById(R.id.preparerSignatureText);

            readMoreText = (TextView) viewToLoad.findViewById(R.id.readMoreText);
            // The underline flag is OR-ed into the existing paint flags, so anti-aliasing and any
            // other flags already set are kept.
            readMoreText.setPaintFlags(readMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            readLessText = (TextView) viewToLoad.findViewById(R.id.readLessText);
            readLessText.setPaintFlags(readLessText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            signAcknowledgementText = (LinearLayout) viewToLoad.findViewById(R.id.signAcknowledgementText);
            signAcknowledgementText.setVisibility(View.GONE);

            signedDeleteButton = (Button) viewToLoad.findViewById(R.id.signedDeleteButton);
            signedViewButton = (Button) viewToLoad.findViewById(R.id.signedViewButton);
            signedEsignViewButton = (Button) viewToLoad.findViewById(R.id.signedEsignViewButton);
            signedEsignDeleteButton = (Button) viewToLoad.findViewById(R.id.signedEsignDeleteButton);

            emailButton = (Button) viewToLoad.findViewById(R.id.emailButton);
            faxButton = (Button) viewToLoad.findViewById(R.id.faxButton);
            syncButton = (ImageView) viewToLoad.findViewById(R.id.syncButton);
            // The sync button stays hidden until changeEsignStatus shows it for a pending e-sign
            // status.
            syncButton.setVisibility(View.GONE);
            signedDate = (TextView) viewToLoad.findViewById(R.id.signedDate);
            esignSignedDate = (TextView) viewToLoad.findViewById(R.id.esignSignedDate);
            ThumbPhoto = (ImageView) viewToLoad.findViewById(R.id.ThumbPhoto);

            // At this point isSelected reflects only the layout's initial state. When the e-sign
            // tab starts selected, its styling and panels are applied before any server reply
            // arrives.
            if (eSignFormLayout.isSelected()) {
                eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                eSignContentLayout.setVisibility(View.VISIBLE);
                uploadFileLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    //onclick
    public void setOnclickListeners() {
        try {
       /* To choose image from gallery or camera*/
            chooseFileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chooser dialog maps its yes answer to the camera and its no answer to
                    // the gallery. If the camera permission is missing, checkCameraPerimission
                    // requests it, and onRequestPermissionsResult opens the camera once the user
                    // grants it.
                    new UploadSigned8453ExDialog(mContext, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            if (checkCameraPerimission()) {
                                openCamera();
                            }
                        }

                        @Override
                        public void onNoSelected() {
                            openGallery();
                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                }
            });

            // Read more and read less swap places with each other and with readMoreLayout, and
            // both hide the acknowledgement text.
            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readMoreText.setVisibility(View.GONE);
                    readMoreLayout.setVisibility(View.VISIBLE);
                    readLessText.setVisibility(View.VISIBLE);
                    signAcknowledgementText.setVisibility(View.GONE);
                }
            });

            readLessText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readMoreText.setVisibility(View.VISIBLE);
                    readMoreLayout.setVisibility(View.GONE);
                    readLessText.setVisibility(View.GONE);
                    signAcknowledgementText.setVisibility(View.GONE);
                }
            });

            // Switches to the e-sign tab and re-queries the status. eSignContentLayout is not
            // shown here, because the status callback decides which e-sign panel appears.
            eSignFormLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                    eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                    uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                    uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                    syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                    uploadFileLayout.setVisibility(View.GONE);
                    getForm8453ExStatusByReturnId();
                }
            });

            // Switches to the upload tab and hides every e-sign panel without making any request.
            uploadEsignLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadEsignLayout.setBackgroundResource(R.drawable.business_filter);
                    uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                    eSignFormLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                    eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                    syncStatusUpdationLayout.setVisibility(View.GONE);
                    uploadFileLayout.setVisibility(View.VISIBLE);
                    eSignContentLayout.setVisibility(View.GONE);
                    eSignResendMailLayout.setVisibility(View.GONE);
                    eSignRejectedLayout.setVisibility(View.GONE);
                    taxpayerSignedLayout.setVisibility(View.GONE);
                }
            });

            sendEmailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three send buttons fetch the notification details first. The send dialog
                    // opens from that result listener, and only when the request succeeds.
                    getNotificationDetails();
                }
            });

            resendEmailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNotificationDetails();
                }
            });

            cpaSignClickBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignatureDialog();
                }
            });

            resendEmailAfterRejectedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getNotificationDetails();
                }
            });

            UploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The match ignores case, so the placeholder "No file Chosen" written after a
                    // delete counts as no file chosen.
                    if (_FilenameTextview.getText().toString().equalsIgnoreCase("No File Chosen")) {
                        ValidationString = "Please choose a file";
                        ValidationErrorshowAlert();
                    }

                    // An upload needs the agreement box ticked, a Filename that is neither null
                    // nor the literal "null", and a Base64 payload that Util.isValidString
                    // accepts. Otherwise a toast says what is missing. The 2,000,000 bound is in
                    // decimal bytes, just under 2 MiB (2,097,152 bytes).
                    if (penaltyCheck.isChecked()) {

                        if (Filename != null && !Filename.equalsIgnoreCase("null")
                                && Util.isValidString(Base64String)) {
                            updateForm8453EX();
                        } else if (byteCount > 2000000) {
                            Toast.makeText(mContext, "Please upload another image", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "Please upload image", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ValidationString = "Please agree";
                        ValidationErrorshowAlert();
                    }
                }
            });

            //to move to the next page
            signToNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Moving on requires one of the signed panels to be visible. The status
                    // callback shows them once the server reports the form agreed, and the delete
                    // runnable shows SignedFormLayout when a file name remains. Any isPaid value
                    // other than "true" or "false", or a null addCreditCardModel, leaves the click
                    // with no effect.
                    if (SignedFormLayout.getVisibility() == View.VISIBLE
                            || SignedESignFormLayout.getVisibility() == View.VISIBLE) {

                        if (isPaid.equals("true")) {
                            transmitPaidReturn();
                        } else if (isPaid.equals("false")){
                            if (addCreditCardModel != null)
                                fragementIRSPage(addCreditCardModel);
                        }
                    } else {
                        ValidationString = "Please E-Sign or Upload Form 8453-EX to continue";
                        ValidationErrorshowAlert();
                    }
                }
            });

            //DELETE
            signedDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonAlertDialog(mContext, "Delete", "Are you sure you want to delete this File?", "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            // After confirmation, the delete request takes its RBID from
                            // form8453ExModel, which holds whatever the last status or
                            // notification-details callback stored.
                            deleteForm8543Ex(form8453ExModel);

                        }

                        @Override
                        public void onNoSelected() {

                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                }
            });

            //VIEW
            signedViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three view buttons share ViewForm8453EX and therefore the same URL
                    // choice in viewFormRunnable.
                    ViewForm8453EX();
                }
            });

            view8453EXFormBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewForm8453EX();
                }
            });

            //VIEW ESIGN
            signedEsignViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewForm8453EX();
                }
            });

            //DELETE ESIGN
            signedEsignDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new CommonAlertDialog(mContext, "Delete", "Are you sure you want to delete this File?", "Yes", "No", false, new AlertDialogInterface() {
                        @Override
                        public void onYesSelected() {
                            deleteForm8543Ex(form8453ExModel);

                        }

                        @Override
                        public void onNoSelected() {

                        }
                    }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                }
            });

            //Email
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true selects the email layout and email validation, and false selects the
                    // fax layout and the phone mask.
                    emailDialogView(true);
                }
            });

            faxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailDialogView(false);
                }
            });

            //to go back to previous fragment
            signFromBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Paid returns go back to the audit page. Every other value, "false" included,
                    // goes back to the SKU page.
                    if(isPaid.equals("true")){
                        AuditFragment();
                    }
                    else {
                        // to  move to skuconfig page
                        skuFragment();
                    }
                }
            });

            syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-runs the status request so that the tracker shows the server's current
                    // e-sign state.
                    getForm8453ExStatusByReturnId();

                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /* to choose from gallery */
    private void openGallery() {
        // ACTION_PICK with an image MIME type lets the user choose one image. Its content URI
        // comes back in onActivityResult under SELECT_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PICTURE);
    }

    /*Photo from Camera*/
    private void openCamera() {
        // No EXTRA_OUTPUT is supplied, so the camera app returns only a small thumbnail Bitmap in
        // the "data" extra, which onActivityResult reads.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    //to print url from view8453EX button
    private void ViewForm8453EX() {
        // Fetches the form again by return ID, stores the reply in signatureFormModel, and then
        // posts viewFormRunnable. That Runnable opens the URL from form8453ExModel, the model
        // stored by the last status or notification-details reply.
        Showprogress();

        TaxReturn taxReturn = new TaxReturn();

        // to set the returnId, user ID, auth token and device id
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());

        GetForm8453ExByReturnId getForm8453ExByReturnId = new GetForm8453ExByReturnId();
        getForm8453ExByReturnId.getForm8453ExByReturnId(mContext, taxReturn);
        getForm8453ExByReturnId.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
            @Override
            public void onResultSuccess(SignatureFormModel signatureFormModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    SignatureForm8453ExFragment.this.signatureFormModel = new SignatureFormModel();
                    SignatureForm8453ExFragment.this.signatureFormModel = signatureFormModel;
                    handlerObj.post(viewFormRunnable);

                } catch (Exception e) {
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onResultFail(int responseCode, String responseMsg) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /*to esign the signature layout*/
    private void SignatureDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        // Passes this fragment as the EsignBitmapInterface and passes onRefreshLayout, whose
        // refreshStatus re-runs the status request. form8453ExModel should already hold a status
        // reply when this opens.
        EsignDialog changePassword = new EsignDialog(mContext, this, form8453ExModel, checkRID, returnBaseActivityInterface, loginModel.getUserId(), onRefreshLayout);
        changePassword.setCancelable(true);
        changePassword.show(fragmentManager, "esign");
    }

    //shows the e-sign email dialog with the notification details
    GetForm8453ExNotificationDetails.OnGetForm8453ExNotificationDetails onGetForm8453ExNotificationDetails = new GetForm8453ExNotificationDetails.OnGetForm8453ExNotificationDetails() {
        @Override
        public void onResultSuccess(Form8453ExModel signatureFormModel) {
            returnBaseActivityInterface.hideProgress();
            form8453ExModel = new Form8453ExModel();
            form8453ExModel = signatureFormModel;
            FragmentManager fragmentManager = getFragmentManager();
            EsignSendEmailCommonDialog esignSendEmailCommonDialog = new EsignSendEmailCommonDialog(mContext, form8453ExModel, returnBaseActivityInterface, checkRID, onRefreshLayout);
            esignSendEmailCommonDialog.show(fragmentManager, "email");
        }

        @Override
        public void onResultFail(int responseCode, String errorMsg) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    //to get EMAIL notification details
    private void getNotificationDetails() {
        // Progress is shown before the request, and both listener outcomes hide it again.
        Showprogress();

        GetForm8453ExNotificationDetails getCPAEmail = new GetForm8453ExNotificationDetails();
        // The return's business id, as the other return screens read it, must parse as an int.
        getCPAEmail.getForm_8453Ex_NotificationDetails(mContext, loginModel.getUserId(), Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext)));
        getCPAEmail.setOnResultListener(onGetForm8453ExNotificationDetails);
    }

    //to Audit page
    protected void AuditFragment() {
        // Replaces the FUMDetails container and pushes the transaction onto the back stack, so
        // Back returns to this page. commitAllowingStateLoss avoids an exception when the activity
        // state is already saved, but the transaction can then be lost if that state is restored.
        AuditFragment auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.FUMDetails, auditFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    //to mail the 8453-Ex form
    protected void emailDialogView(boolean strValue) {

        try {

            // A new Dialog is built on each call and kept in emaildialog, which emailFaxRunnable
            // dismisses after a successful send.
            emaildialog = new Dialog(mContext);
            emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            emaildialog.setContentView(R.layout.sendemail);
            emaildialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));

            // The dialog is 600 pixels wide when AndroidDeviceInfo.getDeviceType returns true, and
            // full width otherwise; its height wraps the content.
            int dialogSize = AndroidDeviceInfo.getDeviceType() ? 600 : ViewGroup.LayoutParams.MATCH_PARENT;

            emaildialog.getWindow().setLayout(dialogSize, ViewGroup.LayoutParams.WRAP_CONTENT);

            emaildialog.setCancelable(true);
            emaildialog.show();

            TextInputLayout toLayout = emaildialog.findViewById(R.id.toLayout);
            TextInputLayout subjectLayout = emaildialog.findViewById(R.id.subjectLayout);
            TextInputLayout messageLayout = emaildialog.findViewById(R.id.messageLayout);

            TextInputEditText toEt = emaildialog.findViewById(R.id.toEt);
            TextInputEditText subjectEt = emaildialog.findViewById(R.id.subjectEt);
            TextInputEditText messageEt = emaildialog.findViewById(R.id.messageEt);

            AnyButton sendEmail = emaildialog.findViewById(R.id.sendEmail);
            AnyButton cancelBtn = emaildialog.findViewById(R.id.cancelBtn);

            TextView dialogHeading = (TextView) emaildialog.findViewById(R.id.dialogHeading);
            ImageView emailCancel = (ImageView) emaildialog.findViewById(R.id.emailCancel);
            // Email pre-fills the business email address. Fax leaves the field empty and caps it
            // at 14 characters, the length of the "(000) 000-0000" mask that the TextWatcher below
            // produces.
            if (strValue) {
                toEt.setText(businessDetailModel.getEA());
                dialogHeading.setText("Send Email");
                toLayout.setHint(Util.setSpannableTv("*Email To"));
                messageLayout.setHint(Util.setSpannableTv("*Message"));
            } else {
                dialogHeading.setText("Send Fax");
                toLayout.setHint(Util.setSpannableTv("*To Fax Number"));
                messageLayout.setHint(Util.setSpannableTv("*Cover Letter"));
                String maxLength = "(000) 000-0000";
                toEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength.length())});
                toEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            subjectEt.setText("Sign and return 8453-EX");
            String address = "";
            // The address is built only when ADD1 is non-empty, in the order ADD1, CTY, the state
            // name looked up from CID and SID, then ZIP. Otherwise the message shows an empty
            // address.
            if (businessDetailModel.getADD1() != null && businessDetailModel.getADD1().length() > 0) {
                address = businessDetailModel.getADD1() + ", " + businessDetailModel.getCTY() + ", " + ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()) + " " + businessDetailModel.getZIP();
            }
            // Html.fromHtml turns each <br/> into a line break. The send handler later collapses
            // those runs of line breaks into single spaces before sending.
            messageEt.setText(Html.fromHtml("Hello " + businessDetailModel.getBN() + ",<br/><br/>Here is the 8453-EX document for you to sign and return to me. here are my contact details<br/>Email: " + CPAEmail + "<br/>Address: " + address + ".<br/><br/><br/>Thanks,<br/>" + loginModel.getContactName()));

            emailCancel = (ImageView) emaildialog.findViewById(R.id.emailCancel);

            if (!strValue) {
                strActivityName = "Fax";
                // formats the fax number as (000) 000-0000 while typing
                toEt.addTextChangedListener(new TextWatcher() {
                    // b is the raw text a with every non-word character removed. Typing 123 gives
                    // raw length 3, which sets flag, and the text becomes (123); the nested call
                    // sees flag cleared. Typing 4 then gives (123)4, length 6, which sets flag
                    // again, and at six digits the text becomes (123) 456. Typing 7 gives (123)
                    // 4567, length 10, which sets flag, and at ten digits the text becomes (123)
                    // 456-7890.
                    public void afterTextChanged(Editable s) {

                        String a = toEt.getText().toString();
                        String b = a.replaceAll("\\W", "");
                        if (a.length() == 3 || a.length() == 6 || a.length() == 10)
                            flag = true;
                        if (b.length() == 3 && flag) {

                            flag = false;
                            toEt.setText(String.format("(%s)", b.substring(0, 3)));
                            // Moving the cursor to the end keeps new digits appending after the
                            // inserted parentheses, space or hyphen.
                            toEt.setSelection(toEt.getText().length());

                        } else if (b.length() == 6 && flag) {
                            flag = false;
                            toEt.setText(String.format("(%s) %s", b.substring(0, 3), b.substring(3, 6)));
                            toEt.setSelection(toEt.getText().length());

                        } else if (b.length() == 10 && flag) {
                            flag = false;
                            toEt.setText(String.format("(%s) %s-%s", b.substring(0, 3), b.substring(3, 6), b.substring(6, 10)));
                            toEt.setSelection(toEt.getText().length());

                        }

                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }
                });
            } else {
                strActivityName = "Email";
            }

            emailCancel.setOnClickListener(new View.OnClickListener(

            ) {

                // Both cancel controls hide the soft keyboard, using the window token of the
                // clicked view, before dismissing the dialog.
                public void onClick(View arg0) {
                    // Hooking hide keyboard to cancle icon
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
                    emaildialog.dismiss();
                }
            });


            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hooking hide keyboard to cancel button
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    emaildialog.dismiss();
                }
            });

            sendEmail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // A fresh list is started on every click. Each add(index, …) works only
                    // because the list size equals that index at that moment, which holds because
                    // every later step runs only when the earlier ones passed.
                    emailArrayList = new ArrayList<>();

                    boolean flag1 = true;
                    // An email address must match emailValidation. A fax number must have exactly
                    // the masked shape (123) 456-7890, so a partly typed or unformatted number is
                    // refused.
                    if (strActivityName.equalsIgnoreCase("Email")) {
                        if ((toEt.getText().toString().length() == 0)
                                || (!emailValidation(toEt.getText()
                                .toString().trim()))) {
                            Util.setError(toLayout, "Email address is required");
                            flag1 = false;
                        } else {
                            emailArrayList.add(0, toEt.getText()
                                    .toString());
                        }
                    } else {
                        if ((toEt.getText().toString().length() == 0)
                                || (!isValidPhone(toEt.getText()
                                .toString().trim()))) {
                            Util.setError(toLayout, "Fax number is required");
                            flag1 = false;
                        } else {
                            emailArrayList.add(0, toEt.getText()
                                    .toString());
                        }
                    }

                    boolean subject_flag = true;
                    if (flag1) {
                        if (subjectEt.getText().toString()
                                .length() == 0) {
                            Util.setError(subjectLayout, "Subject is required");
                            subject_flag = false;
                        } else {
                            emailArrayList.add(1, subjectEt.getText()
                                    .toString());
                        }
                    }

                    boolean flag_message = true;
                    if (flag1 && subject_flag) {
                        if (messageEt.getText().toString().length() != 0) {
                            // The regex matches one or more line breaks together with the spaces,
                            // tabs and carriage returns around them. A message reading "Hello,"
                            // then a blank line then "  Here is" splits into "Hello," and "Here
                            // is", which are joined as "Hello, Here is".
                            String split_string[] = messageEt.getText()
                                    .toString()
                                    .split("([ \\t\\r]*\\n[ \\t\\r]*)+");
                            StringBuilder sub_message = new StringBuilder();
                            for (int i = 0; i < split_string.length; i++) {
                                if (sub_message.length() > 0) {
                                    sub_message.append(' ');
                                }
                                sub_message.append(split_string[i]);
                            }
                            emailArrayList.add(2, sub_message.toString());
                        } else {
                            // The empty placeholder keeps slot 2 filled, but flag_message being
                            // false stops the send below.
                            Util.setError(messageLayout, "Message is required");
                            emailArrayList.add(2, "");
                            flag_message = false;
                        }
                    }

                    if (flag_message && subject_flag && flag1) {
                        // The return ID goes into slot 3 only when every field passed, which is
                        // the same condition as the single send call below.
                        emailArrayList.add(3, checkRID);
                    }
                    //to hook up mail
                    if (flag_message && subject_flag && flag1) {
                        form8453ExSendEmail(strValue);
                    }

                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Copies the stream into memory 1,024 bytes at a time until read returns -1, so a 2,500-byte
     * file is read as 1,024, 1,024 and 452. The whole file is held at once, and the caller closes
     * the stream.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /*On Activity Result */
    @Override
    public void onActivityResult(int requestCode, int resultCodep, Intent data) {
        super.onActivityResult(requestCode, resultCodep, data);
        number = 0;

        try {
            switch (requestCode) {
                case SELECT_PICTURE:
                    try {
                        // A cancelled pick skips the block, which leaves the previous image, name
                        // and payload in place.
                        if (resultCodep == Activity.RESULT_OK) {

                            selectedImage = data.getData();

                            try {

                                // Called only for its side effect on the static Filename. When the
                                // provider has no usable path, Filename falls back to the last
                                // segment of the URI.
                                getPath(selectedImage);

                                // The whole file is read before the size check, and it is closed
                                // in finally even when reading throws.
                                InputStream file = mContext.getContentResolver().openInputStream(selectedImage);
                                try {
                                    byteArray = getBytes(file);
                                } finally {
                                    file.close();
                                }
                                // A 2,000,001-byte file is refused and a 1,999,999-byte file
                                // passes. Returning here keeps the thumbnail, label and
                                // Base64String from any earlier pick, although getPath has already
                                // replaced the static Filename.
                                if (byteArray.length > 2000000) {
                                    Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // The previous gallery bitmap is recycled before the next one is
                                // decoded, which frees its pixel memory. Because the field is
                                // static, this also drops a bitmap kept from an earlier instance.
                                if (galleryPicture != null) {
                                    galleryPicture.recycle();
                                    galleryPicture = null;
                                }

                                // getBitmap decodes the image at its full native size.
                                galleryPicture = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), selectedImage);

                                if (galleryPicture != null) {
                                    int noOfByteForPixel = 0;
                                    int size = galleryPicture.getHeight() * galleryPicture.getWidth();
                                    Bitmap.Config pixelformat = galleryPicture.getConfig();
                                    if (pixelformat == Bitmap.Config.ARGB_8888)
                                        noOfByteForPixel = 4;
                                    else if (pixelformat == Bitmap.Config.RGB_565 || pixelformat == Bitmap.Config.ARGB_4444)
                                        noOfByteForPixel = 2;
                                    else if (pixelformat == Bitmap.Config.ALPHA_8)
                                        noOfByteForPixel = 1;

                                    // byteCount is the raw file size in bytes, and the 2,000,000
                                    // limit below applies to that figure. The UploadButton handler
                                    // also reads byteCount to pick its message.
                                    byteCount = byteArray.length;
                                    if (byteCount > 2000000) {
                                        Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // The 50 by 50 thumbnail ignores the aspect ratio, and filter
                                    // set to false scales by nearest neighbour.
                                    ThumbPhoto.setImageBitmap(Bitmap.createScaledBitmap(galleryPicture, 50, 50, false));
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    // The upload carries this JPEG re-encoding at quality 100, not
                                    // the original file bytes checked above, so the payload size
                                    // can differ from byteCount.
                                    galleryPicture.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    byte[] byte_arr = baos.toByteArray();
                                    Base64String = Base64.encodeToString(baos.toByteArray(),
                                            Base64.DEFAULT);


                                    returnBaseActivityInterface.hideProgress();
                                    _FilenameTextview.setText(Filename);
                                }

                            } catch (Exception e) {
                                // Every failure while reading, sizing or decoding lands here, so
                                // the user sees the size message whatever the cause was.
                                Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                                new SendException(mContext, e);
                            }
                        }
                    } catch (Exception e) {

                        new SendException(mContext, e);
                    }
                    break;
                case CAMERA_REQUEST:
                    // camera
                    if (resultCodep == Activity.RESULT_OK) {

                        // The bitmap comes from the "data" extra. The 200 by 200 copy is only
                        // displayed, and ImageAsyncTask encodes the unscaled thumbnail held in
                        // photo.
                        photo = (Bitmap) data.getExtras().get("data");
                        Bitmap scaled = Bitmap.createScaledBitmap(photo, 200, 200, false);
                        ThumbPhoto.setImageBitmap(scaled);
                        new ImageAsyncTask().execute();
                    }
                    break;


            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /*To Get path*/
    public String getPath(Uri uri) {

        // Returns the file path from the DATA column, or null when the URI is null or the provider
        // has no such column. As a side effect it sets the static Filename: first to the URI's
        // last segment, then, if a non-empty path is found, to the last segment of that path. For
        // a URI ending in 42 whose path ends in photo.jpg, Filename ends up as photo.jpg.
        String path = null;

        if (uri == null) {
            return null;
        }
        String[] p = {MediaStore.Images.Media.DATA};

        Filename = uri.getLastPathSegment();
        Cursor cursor = getActivity().getContentResolver().query(uri, p, null, null, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks the
            // DATA column. The catch below handles that case, and the path stays null.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            path = cursor.getString(columnIndex);
            if (path != null && path.length() > 0) {
                Filename = GetFileName(path);
            }
        } catch (IllegalArgumentException e) {
            // no data column, the path stays null
        } finally {
            try {
                // The close runs in finally so the cursor is released on every exit; an error
                // while closing is only logged.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception e) {
                Log.e("While closing cursor", String.valueOf(e));
            }
        }
        return path;
    }

    private String GetFileName(String path) {
        // Returns the text after the last slash, so "/a/b/photo.jpg" gives "photo.jpg".
        // String.split drops trailing empty parts, so "dir/" gives "dir", and "/" yields no parts,
        // in which case the input is returned.
        String[] s = path.split("/");
        if (s.length > 0) {
            return s[s.length - 1];
        } else {
            return path;
        }
    }

    void Showprogress() {
        // Every request method calls this first, and each of its result listeners hides the
        // progress again on both success and failure.
        returnBaseActivityInterface.showProgress();
    }

    //to get the login and business details
    private void getUserDetails() {
        // Both models are read from the local database. loginModel must be filled before any
        // request, because every request sends its user ID, access token and device ID.
        // businessDetailModel supplies the name, address and email used by the email dialog.
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

        businessDetailModel = new BusinessDetailModel();
        businessDetailModel = dBhelper.getBusinessdetails();
    }

    //to the transmit IRS page
    protected void fragementIRSPage(AddCreditCardModel addCreditCardModel) {
        // Hands the card model, SKU config, navigation, paid total, payment flags and activity
        // callback to the transmit page, then pushes that page onto the back stack in FUMDetails.
        // skuConfigModel must be non-null here, because its paid total is read.
        transmitIRSFragment = new TransmitIRSFragment(mContext, addCreditCardModel, skuConfigModel, pageNavigation, skuConfigModel.getPaidTotalAmount(), returnBaseActivityInterface, isPAValues, isPaid);
        FragmentManager FUMfragmentManager = getFragmentManager();
        FragmentTransaction FUMfragmentTransaction = FUMfragmentManager
                .beginTransaction();
        FUMfragmentTransaction.replace(R.id.FUMDetails, transmitIRSFragment);
        FUMfragmentTransaction.addToBackStack(null);
        FUMfragmentTransaction.commitAllowingStateLoss();
    }

    //ValidationError Alert
    private void ValidationErrorshowAlert() {
        Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
    }

    //to skufragment page
    protected void skuFragment() {
        String returnId = "";
        String formId = "";

        // Empty return and form IDs are used when no SKU config was supplied.
        if (skuConfigModel != null) {
            returnId = Util.validateString(skuConfigModel.getReturnId());
        }

        if (skuConfigModel != null) {
            formId = Util.validateString(skuConfigModel.getFormId());
        }
        SkuFragment skuFragment = new SkuFragment(mContext, returnId, formId, returnBaseActivityInterface, isPAValues);
        FragmentManager FUMfragmentManager = getFragmentManager();
        FragmentTransaction FUMfragmentTransaction = FUMfragmentManager
                .beginTransaction();
        FUMfragmentTransaction.replace(R.id.FUMDetails, skuFragment);
        FUMfragmentTransaction.addToBackStack(null);
        FUMfragmentTransaction.commitAllowingStateLoss();

    }

    //to Email Validation
    protected boolean emailValidation(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    protected boolean isValidPhone(String phn) {
        Pattern pattern = null;
        String phone_pattern = "";
        Matcher matcher;
        // Only the exact masked form matches, so (123) 456-7890 is true while 123-456-7890 and
        // 1234567890 are false. Input that Util.isValidString rejects returns false without the
        // pattern being compiled.
        if (Util.isValidString(phn)) {
            phone_pattern = "\\([0-9]{3}\\) [0-9]{3}\\-[0-9]{4}";
            pattern = Pattern.compile(phone_pattern);
            matcher = pattern.matcher(phn);
            return matcher.matches();
        }
        return false;
    }

    protected void transmitPaidReturn() {
            // Used in place of the transmit page when isPaid is "true", with the same container
            // and back-stack handling as the other navigations.
            TransmitPaidReturnFragments transmitPaidReturnFragments = new TransmitPaidReturnFragments(mContext, pageNavigation, returnBaseActivityInterface, isPAValues,isPaid, skuConfigModel);
            FragmentManager FUMfragmentManager = getFragmentManager();
            FragmentTransaction FUMfragmentTransaction = FUMfragmentManager
                    .beginTransaction();
            FUMfragmentTransaction.replace(R.id.FUMDetails, transmitPaidReturnFragments);
            FUMfragmentTransaction.addToBackStack(null);
            FUMfragmentTransaction.commitAllowingStateLoss();
    }

    private boolean checkStoragePerimission() {
        return true;
    }

    private boolean checkCameraPerimission() {

        // Below API 23 permissions are granted at install, so the method returns true. From API 23
        // on, a missing grant starts the system request with code 358 and returns false, so the
        // caller does not open the camera yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = mContext.checkSelfPermission(Manifest.permission.CAMERA);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 358);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 358 must match the request code used in checkCameraPerimission. A grant opens the camera
        // the user asked for, a denial or an empty result does nothing, and any other code goes to
        // the superclass.
        if (requestCode == 358) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }

        } else {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //to get the form 8453ExByReturnId
    private void getForm8453EXByReturnId() {
        Showprogress();

        TaxReturn taxReturn = new TaxReturn();

        // to set the returnId, user ID, auth token and device id
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());

        GetForm8453ExByReturnId getForm8453ExByReturnId = new GetForm8453ExByReturnId();
        getForm8453ExByReturnId.getForm8453ExByReturnId(mContext, taxReturn);
        getForm8453ExByReturnId.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
            @Override
            public void onResultSuccess(SignatureFormModel signatureFormModel) {
                // Only the reply and its EA value are kept; the email dialog reads CPAEmail later,
                // when it builds its message. A null reply leaves CPAEmail as it was.
                returnBaseActivityInterface.hideProgress();
                try {
                    SignatureForm8453ExFragment.this.signatureFormModel = new SignatureFormModel();
                    SignatureForm8453ExFragment.this.signatureFormModel = signatureFormModel;
                    if (SignatureForm8453ExFragment.this.signatureFormModel != null){
                        CPAEmail = Util.validateString(SignatureForm8453ExFragment.this.signatureFormModel.getEA());
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onResultFail(int responseCode, String responseMsg) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    //to get the form 8453ExStatusByReturnId
    private void getForm8453ExStatusByReturnId() {
        Showprogress();
        GetForm8453ExStatusByReturnId getForm8453ExStatusByReturnId = new GetForm8453ExStatusByReturnId();
        // checkRID must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException before any request is sent.
        getForm8453ExStatusByReturnId.getForm8453ExStatusByReturnId(mContext, Integer.parseInt(checkRID));
        getForm8453ExStatusByReturnId.setOnResultListener(onGetForm8453ExStatusByReturnId);
    }

    //onGetForm8453ExStatusByReturnId
    GetForm8453ExStatusByReturnId.OnGetForm8453ExStatusByReturnId onGetForm8453ExStatusByReturnId = new GetForm8453ExStatusByReturnId.OnGetForm8453ExStatusByReturnId() {
        @Override
        public void onResultSuccess(Form8453ExModel signatureFormModel) {
            returnBaseActivityInterface.hideProgress();
            // bottomLayout is made visible on both success and failure.
            bottomLayout.setVisibility(View.VISIBLE);
            try {
                form8453ExModel = new Form8453ExModel();
                form8453ExModel = signatureFormModel;

                // For a return that is not audited, the server's message is shown and the audit
                // page replaces this one, so none of the branches below run.
                if (!form8453ExModel.isAudited()) {
                    new Util().SnackBar(mContext, form8453ExModel.getEM());
                    AuditFragment();
                } else {
                    // The agreed flag takes priority over any e-sign status. All choice and
                    // tracker panels are hidden, and the signed panel for either e-sign or upload
                    // is shown with its timestamp in bold.
                    if (form8453ExModel.isForm8453ExAgreed()) {
                        syncButton.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.GONE);
                        readMoreText.setVisibility(View.GONE);
                        readLessText.setVisibility(View.GONE);
                        eSignContentLayout.setVisibility(View.GONE);
                        eSignResendMailLayout.setVisibility(View.GONE);
                        eSignRejectedLayout.setVisibility(View.GONE);
                        taxpayerSignedLayout.setVisibility(View.GONE);
                        taxpayerSignedTextView.setVisibility(View.GONE);
                        taxpayerRejectedTextView.setVisibility(View.GONE);
                        if (form8453ExModel.isEsignUsed()) {
                            SignedESignFormLayout.setVisibility(View.VISIBLE);
                            SignedFormLayout.setVisibility(View.GONE);
                            Spanned esignSignedDateValue = Html.fromHtml("<b>" + form8453ExModel.getTimeSignedStr() + "</b>");
                            esignSignedDate.setText(esignSignedDateValue);
                        } else {
                            SignedESignFormLayout.setVisibility(View.GONE);
                            SignedFormLayout.setVisibility(View.VISIBLE);
                            Spanned signedDateValue = Html.fromHtml("<b>" + form8453ExModel.getForm8453ExUploadedTimeStr() + "</b>");
                            signedDate.setText(signedDateValue);
                        }
                        signAcknowledgementText.setVisibility(View.VISIBLE);
                    } else if (form8453ExModel.getESignStatus() != null && !form8453ExModel.getESignStatus().equalsIgnoreCase("")) {
                        changeEsignStatus(form8453ExModel);
                    } else {
                        // Resets the tracker. The first step is orange with a black connector, the
                        // other steps are plain, the e-sign intro content is shown, and both
                        // signed panels are hidden.
                        syncButton.setVisibility(View.GONE);
                        sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
                        sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
                        changeBlack(sendEsignLine);
                        sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tic_orange));
                        taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
                        taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));
                        taxpayerRejectedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
                        taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));
                        cpaSignText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
                        cpaSignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        cpaSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));

                        eSignContentLayout.setVisibility(View.VISIBLE);
                        eSignResendMailLayout.setVisibility(View.GONE);
                        eSignRejectedLayout.setVisibility(View.GONE);
                        taxpayerSignedLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);
                        taxpayerSignedTextView.setVisibility(View.VISIBLE);
                        taxpayerRejectedTextView.setVisibility(View.GONE);
                        SignedFormLayout.setVisibility(View.GONE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int responseCode, String arrayList) {
            bottomLayout.setVisibility(View.VISIBLE);
            returnBaseActivityInterface.hideProgress();
        }
    };

    //onRefreshLayoutCall
    OnRefreshLayout onRefreshLayout = new OnRefreshLayout() {
        @Override
        public void refreshStatus() {
            getForm8453ExStatusByReturnId();
        }
    };

    //text in the text color and bold
    public SpannableString spannableStringColorBold(String value) {
        // Applies the textColor resource and bold over the whole string as EXCLUSIVE_EXCLUSIVE
        // spans, so text appended after it on the same TextView does not take on the style.
        SpannableString spannable = new SpannableString(value);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.textColor));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(foregroundSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(boldSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    //wraps the text in a clickable span
    private SpannableString makeLinkSpan(CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        // The span covers exactly the given text, so text appended after it, such as " to edit the
        // return.", stays outside the link.
        link.setSpan(new SignatureForm8453ExFragment.ClickableString(listener), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return link;
    }

    //makes the links in the text view clickable
    private void makeLinksFocusable(TextView tv) {
        // Installs LinkMovementMethod only when the view does not already have it and its links
        // are marked clickable. Without that movement method, clicks on a ClickableSpan are not
        // delivered.
        MovementMethod m = tv.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    //Black Color
    public SpannableString spannableStringBlack(String value) {
        // Forces black, normal-weight styling over the whole string. It forms the plain parts
        // around the bold phrases produced by spannableStringColorBold.
        SpannableString spannable = new SpannableString(value);
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
        ForegroundColorSpan fcsGreen = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannable.setSpan(fcsGreen, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(boldSpan, 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Maps the server's e-sign status, compared without regard to case, onto the four-step tracker
     * and one action panel. tick_green marks completed steps, tic_orange marks the current step,
     * and esign_flow_circle with line2 marks steps not yet reached. An unrecognised status only
     * reveals the sync button.
     */
    private void changeEsignStatus(Form8453ExModel form8453ExModel) {
        syncButton.setVisibility(View.VISIBLE);
        this.form8453ExModel = form8453ExModel;
        // Taxpayer notified: the first step is done and the second is current. The resend panel
        // appears with "Resend" highlighted.
        if (form8453ExModel.getESignStatus().equalsIgnoreCase("USERNOTIFY")) {

            //sendEsign
            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(sendEsignLine);
            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green));

            //taxpayer Notified
            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(taxpayerNotifyLine);
            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tic_orange));

            //taxpayer Signed
            taxpayerSignedTextView.setVisibility(View.VISIBLE);
            taxpayerRejectedTextView.setVisibility(View.GONE);
            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));

            //showLayout hide others
            eSignContentLayout.setVisibility(View.GONE);
            eSignResendMailLayout.setVisibility(View.VISIBLE);
            eSignRejectedLayout.setVisibility(View.GONE);
            taxpayerSignedLayout.setVisibility(View.GONE);

            resendEmailText.setText(spannableStringBlack("To "));
            resendEmailText.append(spannableStringColorBold("Resend "));
            resendEmailText.append(spannableStringBlack("8453-EX Form to your taxpayer, click the button below"));
        } else if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("USERSIGNED")) {
            //sendEsign
            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(sendEsignLine);
            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green));

            //taxpayer Notified
            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(taxpayerNotifyLine);
            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green));

            //taxpayer Signed
            taxpayerSignedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(taxpayerSignedLine);
            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green));

            //CPA Signed
            cpaSignText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
            cpaSignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(cpaSignLine);
            cpaSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tic_orange));

            //showLayout hide others
            eSignContentLayout.setVisibility(View.GONE);
            eSignResendMailLayout.setVisibility(View.GONE);
            eSignRejectedLayout.setVisibility(View.GONE);
            taxpayerSignedLayout.setVisibility(View.VISIBLE);
            taxpayerSignedTextView.setVisibility(View.VISIBLE);
            taxpayerRejectedTextView.setVisibility(View.GONE);

            preparerSignatureText.setText(spannableStringBlack("The taxpayer has signed the 8453-EX form. Sign "));
            preparerSignatureText.append(spannableStringColorBold("preparer's signature "));
            preparerSignatureText.append(spannableStringBlack("by clicking the button below."));
        } else if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("CPASIGNED")) {
            getForm8453ExStatusByReturnId();
        } else if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("USERREJECTED")) {
            taxpayerSignedTextView.setVisibility(View.GONE);
            taxpayerRejectedTextView.setVisibility(View.VISIBLE);
            //sendEsign
            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(sendEsignLine);
            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green));

            //taxpayer Notified
            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(taxpayerNotifyLine);
            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tick_green));

            //taxpayer Rejected
            taxpayerRejectedText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            changeBlack(taxpayerSignedLine);
            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tic_orange));

            //showLayout hide others
            eSignContentLayout.setVisibility(View.GONE);
            eSignResendMailLayout.setVisibility(View.GONE);
            eSignRejectedLayout.setVisibility(View.VISIBLE);
            taxpayerSignedLayout.setVisibility(View.GONE);

            resendEmailAfterRejectedText.setText(spannableStringBlack("To "));
            resendEmailAfterRejectedText.append(spannableStringColorBold("Resend "));
            resendEmailAfterRejectedText.append(spannableStringBlack("8453-EX Form to your taxpayer, click the button below"));

            eSignRejectedText.setText(spannableStringBlack("The taxpayer has rejected your 8453-EX form, "));

            SpannableString link = makeLinkSpan("Click here", new View.OnClickListener() {
                public void onClick(View widget) {
                    Toast.makeText(mContext, "2131313", Toast.LENGTH_SHORT);
                }
            });
            eSignRejectedText.append(link);
            // Navigation to the summary page is attached to a click on the whole TextView, not
            // only to the linked span.
            eSignRejectedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SummaryFragment fragment2 = new SummaryFragment(mContext, PageConfiq.PageNavigation.AUDIT_FRAGMENT, returnBaseActivityInterface, skuConfigModel);
                    FragmentManager FUMfragmentManager = getFragmentManager();
                    FragmentTransaction FUMfragmentTransaction = FUMfragmentManager.beginTransaction();
                    FUMfragmentTransaction.replace(R.id.FUMDetails, fragment2);
                    FUMfragmentTransaction.addToBackStack(null);
                    FUMfragmentTransaction.commitAllowingStateLoss();
                }
            });

            eSignRejectedText.setMovementMethod(LinkMovementMethod.getInstance());
            makeLinksFocusable(eSignRejectedText);
            eSignRejectedText.append(" to edit the return.");

            eSignRejectedReasonText.setText(spannableStringBlack("Notes by Taxpayer: "));

            if (Util.isValidString(form8453ExModel.getReason())) {
                eSignRejectedReasonValue.setText(form8453ExModel.getReason());
            } else {
                eSignRejectedReasonValue.setText("-");
            }
        }
    }

    //to upade the FormEx
    private void updateForm8453EX() {
        // Sends the chosen image as Base64 together with its name, an upload timestamp, the
        // agreement flag and the device details. On success, postUpdateRunnable re-queries the
        // status so the uploaded panel can appear.
        Showprogress();

        // DateFormat.getDateTimeInstance uses the device's default locale, so the format of the
        // F8453UT text varies from device to device.
        String currentTimeStamp = DateFormat.getDateTimeInstance().format(new Date());
        TaxReturn taxReturn = new TaxReturn();

        // to set the returnId, user ID, auth token, device id and the uploaded file
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setRBID(RBid);
        taxReturn.setAL(Util.getDeviceDetails());
        if (penaltyCheck.isChecked()) {
            taxReturn.setISF8453AG("true");
        } else {
            taxReturn.setISF8453AG("false");
        }
        taxReturn.setF8453F(Base64String);
        taxReturn.setF8453UT(currentTimeStamp);
        taxReturn.setF8453FN(Filename);

        UpdateForm8453Ex updateForm8453ExClass = new UpdateForm8453Ex();
        updateForm8453ExClass.updateForm8453Ex(mContext, taxReturn);
        updateForm8453ExClass.setOnResultListener(new UpdateForm8453Ex.OnUpdateForm8453Ex() {
            @Override
            public void onResultSuccess(SignatureFormModel signatureFormModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    SignatureForm8453ExFragment.this.signatureFormModel = new SignatureFormModel();
                    SignatureForm8453ExFragment.this.signatureFormModel = signatureFormModel;
                    handlerObj.post(postUpdateRunnable);

                } catch (Exception e) {
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onResultFail(int responseCode, String responseMsg) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    //to handle the UI
    public Runnable postUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // UI may be updated
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    getForm8453ExStatusByReturnId();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }

        }
    };

    //to delete the Form8453ExForm
    private void deleteForm8543Ex(Form8453ExModel form8453ExModel1) {
        Showprogress();

        TaxReturn taxReturn = new TaxReturn();

        // to set the returnId, user ID, auth token, device id and the RBID
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        // String concatenation converts RBID to text whatever its type.
        taxReturn.setRBID("" + form8453ExModel1.getRBID());

        DeleteForm8453Ex deleteForm8453ExClass = new DeleteForm8453Ex();
        deleteForm8453ExClass.deleteForm8453Ex(mContext, taxReturn);
        deleteForm8453ExClass.setOnResultListener(new DeleteForm8453Ex.OnDeleteForm8453Ex() {
            @Override
            public void onResultSuccess(SignatureFormModel signatureFormModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    SignatureForm8453ExFragment.this.signatureFormModel = new SignatureFormModel();
                    SignatureForm8453ExFragment.this.signatureFormModel = signatureFormModel;
                    handlerObj.post(DeleteFormRunnable);

                } catch (Exception e) {
                    new SendException(mContext, e);

                }
            }

            @Override
            public void onResultFail(int responseCode, String responseMsg) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    //to handle the UI
    public Handler handlerObjdelete = new Handler();
    public Runnable DeleteFormRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // UI may be updated
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    handlerObjdelete.post(GETsignatureRunnabledelete);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }

        }
    };

    //to handle the UI
    public Runnable GETsignatureRunnabledelete = new Runnable() {

        @Override
        public void run() {
            // Resets the page after a delete using the signatureFormModel from the delete reply.
            // The agreement box and filename label are cleared first. A null F8453FN then means no
            // file remains, and the page returns to the e-sign tab with the tracker at its first
            // step.
            try {
                penaltyCheck.setChecked(false);
                _FilenameTextview.setText("No file Chosen");
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                } else {
                    //set form8453ExByReturnID
                    FileBytes = signatureFormModel.getF8453F();
                    fileNameText = signatureFormModel.getF8453FN();
                    F8453UT = signatureFormModel.getF8453UT();
                    RBidValue = signatureFormModel.getRBID();
                    CPAEmail = signatureFormModel.getEA();

                    if ((fileNameText) == null) {
                        SignedFormLayout.setVisibility(View.GONE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);
                        eSignFormLayout.setSelected(true);
                        readMoreLayout.setVisibility(View.GONE);
                        readMoreText.setVisibility(View.VISIBLE);
                        readLessText.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.VISIBLE);
                        syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                        eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                        eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                        uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                        uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                        uploadFileLayout.setVisibility(View.GONE);
                        syncButton.setVisibility(View.GONE);
                        sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
                        sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
                        changeBlack(sendEsignLine);
                        sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tic_orange));
                        taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
                        taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));
                        taxpayerRejectedText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
                        taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));
                        cpaSignText.setTextColor(ContextCompat.getColor(mContext, R.color.heading_color));
                        cpaSignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        cpaSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.esign_flow_circle));

                        eSignContentLayout.setVisibility(View.VISIBLE);
                        eSignResendMailLayout.setVisibility(View.GONE);
                        eSignRejectedLayout.setVisibility(View.GONE);
                        taxpayerSignedLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);
                        taxpayerSignedTextView.setVisibility(View.VISIBLE);
                        taxpayerRejectedTextView.setVisibility(View.GONE);
                        // If the upload tab was selected, the upload panel replaces the e-sign
                        // panels that were just set up.
                        if (uploadEsignLayout.isSelected()) {
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter);
                            uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            syncStatusUpdationLayout.setVisibility(View.GONE);
                            eSignContentLayout.setVisibility(View.GONE);
                            eSignResendMailLayout.setVisibility(View.GONE);
                            eSignRejectedLayout.setVisibility(View.GONE);
                            taxpayerSignedLayout.setVisibility(View.GONE);
                            uploadFileLayout.setVisibility(View.VISIBLE);
                        }
                        penaltyCheck.setChecked(false);
                        ThumbPhoto.setImageResource(R.drawable.paper_document);
                        // The upload handler checks for these literal "null" strings, not Java
                        // null, so the deleted image cannot be sent again until a new one is
                        // picked.
                        Filename = "null";
                        Base64String = "null";
                    } else {
                        // When a file name remains, the uploaded panel is shown with the upload
                        // time exactly as the reply gives it, without bold markup.
                        signedDate.setText(F8453UT);
                        eSignOrFileUploadLayout.setVisibility(View.GONE);
                        SignedFormLayout.setVisibility(View.VISIBLE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.VISIBLE);
                        readMoreText.setVisibility(View.GONE);
                        readLessText.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);
                        if (eSignFormLayout.isSelected()) {
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                            eSignFormLayout.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            uploadEsignLayout.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                            syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                            eSignContentLayout.setVisibility(View.VISIBLE);
                            uploadFileLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }

    };

    /*to view the form*/
    public Runnable viewFormRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Opens the form through Util.loadPrintUrl, using Path and falling back to
                // Filepath when Path is blank. A null form8453ExModel shows a generic snackbar
                // instead.
                if (form8453ExModel != null) {
                    // UI may be updated
                    if (Util.validateString(form8453ExModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(form8453ExModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                        returnBaseActivityInterface.hideProgress();
                    } else {
                        if (form8453ExModel.getPath() != null && form8453ExModel.getPath().trim().length() > 0) {
                            printUrl = form8453ExModel.getPath();
                            Util.loadPrintUrl(mContext, printUrl);
                        } else {
                            printUrl1 = form8453ExModel.getFilepath();
                            Util.loadPrintUrl(mContext, printUrl1);
                        }
                    }
                } else {
                    Util util = new Util();
                    util.SnackBar(mContext, "Something went wrong!!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }

        }
    };

    //to handle Email Result
    public Runnable emailFaxRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // UI may be updated
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure")) {
                    returnBaseActivityInterface.hideProgress();
                    Toast.makeText(mContext, Util.validateString(signatureFormModel.getEM()), Toast.LENGTH_LONG).show();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    if (strActivityName.equalsIgnoreCase("Email")) {
                        Toast.makeText(mContext, "Email sent Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "Fax sent Successfully", Toast.LENGTH_LONG).show();
                    }
                    emaildialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }

        }
    };

    //to sendform8453Ex SendEmail
    private void form8453ExSendEmail(boolean strValue) {
        Showprogress();

        TaxReturn taxReturn = new TaxReturn();

        // to set the returnId, device name, user ID, auth token, device id and the message details
        taxReturn.setRID(emailArrayList.get(3));
        taxReturn.setDN(Util.getDeviceTypeEnum(mContext));
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        if (strValue) {
            taxReturn.setSEA(emailArrayList.get(0));
        } else {
            taxReturn.setSEF(emailArrayList.get(0));
        }
        taxReturn.setSUB(emailArrayList.get(1));
        taxReturn.setMES(emailArrayList.get(2));

        // The two branches differ only in the service class they call; both post emailFaxRunnable
        // with the reply.
        if (strValue) {
            Form8453ExSendEmail sendEmailClass = new Form8453ExSendEmail();
            sendEmailClass.form8453ExSendEmail(mContext, taxReturn);
            sendEmailClass.setOnResultListener(new Form8453ExSendEmail.OnForm8453ExSendEmail() {
                @Override
                public void onResultSuccess(SignatureFormModel signatureFormModel) {
                    returnBaseActivityInterface.hideProgress();
                    try {
                        SignatureForm8453ExFragment.this.signatureFormModel = new SignatureFormModel();
                        SignatureForm8453ExFragment.this.signatureFormModel = signatureFormModel;
                        handlerObj.post(emailFaxRunnable);

                    } catch (Exception e) {
                        new SendException(mContext, e);

                    }
                }

                @Override
                public void onResultFail(int responseCode, String responseMsg) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        } else {
            Form8453ExSendFax form8453ExSendFax = new Form8453ExSendFax();
            form8453ExSendFax.form8453ExSendFax(mContext, taxReturn);
            form8453ExSendFax.setOnResultListener(new Form8453ExSendFax.OnForm8453ExSendFax() {
                @Override
                public void onResultSuccess(SignatureFormModel signatureFormModel) {
                    returnBaseActivityInterface.hideProgress();
                    try {
                        SignatureForm8453ExFragment.this.signatureFormModel = new SignatureFormModel();
                        SignatureForm8453ExFragment.this.signatureFormModel = signatureFormModel;
                        handlerObj.post(emailFaxRunnable);

                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void onResultFail(int responseCode, String responseMsg) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        }
    }

    //encodes the camera photo and names the file
    public class ImageAsyncTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            try {

                statusstring = " doInBackground" + loginModel.getUserId() + "::" + eventid;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byteArray = baos.toByteArray();

                Base64String = Base64.encodeToString(byteArray, Base64.DEFAULT);

                Calendar cal = Calendar.getInstance();
                // The name joins day, month and year with no padding or separators, then appends
                // hour:minute:second. Calendar.MONTH is zero-based, which is why 1 is added. Day
                // 5, month index 2 and 9:07:03 give image_53 followed by the year, then
                // _9:7:3.jpg.
                Filename = "image_" + String.valueOf(cal.get(Calendar.DATE)) + String.valueOf(cal.get(Calendar.MONTH) + 1)
                        + String.valueOf(cal.get(Calendar.YEAR)) + "_" + String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(cal.get(Calendar.MINUTE)) + ":" + String.valueOf(cal.get(Calendar.SECOND)) + ".jpg";
                // Views cannot be changed from doInBackground, so the label update is posted to
                // handlerobj.
                handlerobj.post(setFilenameandCategory);

            } catch (Exception e) {

                new SendException(mContext, e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // This runs on the main thread before the background work starts, so the progress
            // indicator is visible while the image is encoded.
            Showprogress();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            returnBaseActivityInterface.hideProgress();
            super.onPostExecute(result);
        }

    }
}
