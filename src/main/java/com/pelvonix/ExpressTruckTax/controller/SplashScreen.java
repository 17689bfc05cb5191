/*
 * Runs the launch sequence: an optional push-message dialog, default rating preferences, an IP
 * lookup, the phone-state permission, device setup and a server version check. It ends in either
 * the Play Store page or ViewPagerStyle1Activity. Each step starts the next from its callback, so
 * control flows onNewIntent, getIpAddress, checkAppPermission, appPermissionGranted,
 * getLatestVersionMethod, LatestRunnable, then updateApplication or navigateNextPage. The
 * LatestVersion from the server is held in a field and read again when the startup image is
 * downloaded and when the next screen's extras are built. The connectivity receiver registered in
 * onCreate and the notification dialog are both released in onDestroy.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.LatestVersion;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.DeviceMemoryStatus;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.CheckLatestVersion;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetIpAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class SplashScreen extends Activity {

    private static int SPLASH_TIME_OUT = 3000;
    Context mContext = this;
    /**
     * Request code that ties the permission request made in checkAppPermission to its branch in
     * onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_PERMISSIONS = 358;
    AndroidDeviceInfo androidDeviceInfo;
    NetworkChangeReceiver receiver;
    /**
     * Set by the version-check callback; LatestRunnable and navigateNextPage both read it, and
     * they run only after that callback has stored a result.
     */
    LatestVersion latestVersion;
    /**
     * The installed versionName with dots and double quotes removed, so it can be compared as an
     * integer.
     */
    String mApplicationVersion;
    /**
     * Kept as a field so the dialog's own click listeners and onDestroy can reach it.
     */
    Dialog dialogNotification;
    /**
     * Written on the worker thread of navigateNextPage and read in its onPostExecute; it stays
     * null when the download or decoding fails.
     */
    Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        MultiDex.install(this);

        //Listen for connectivity changes, broadcast received here.
        receiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Sends the launch intent through the same handling as later intents, so a notification
        // message that started the app is shown before the startup chain runs.
        onNewIntent(getIntent());

        // Stores the current Firebase token in preferences; getToken can return null while no
        // token has been generated yet.
        SharedPrefernceValues.mSaveGCMValue(FirebaseInstanceId.getInstance().getToken());

    }






    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("onNewIntent", "onNewIntent");

        try {
            // A non-blank "Message" extra shows the dialog and defers the startup chain until one
            // of its buttons is tapped; a missing or whitespace-only message starts the chain at
            // once.
            if (intent != null && intent.getStringExtra("Message") != null && intent.getStringExtra("Message").trim().length() > 0) {
                notificationDialog(intent.getStringExtra("Message"));
            } else {
                setDefaultVaues();
                getIpAddress();
            }

        } catch (Exception e) {
            // Any failure while reading the extra still leads into the normal chain instead of
            // leaving the splash screen idle.
            setDefaultVaues();
            getIpAddress();
        }
    }

    private void setDefaultVaues() {

        // Values are seeded only when nothing valid is stored, so a rating choice the user already
        // made survives later launches.
        if (!Util.isValidString(SharedPrefernceValues.mGetIsAppRated(this))) {
            SharedPrefernceValues.mSaveIsAppRated(this, "false");
        }

        if (!Util.isValidString(SharedPrefernceValues.mGetIsAppRatedRemaindMe(this))) {
            SharedPrefernceValues.mSaveIsAppRatedRemaindMe(this, "true");
        }

    }

    private void getIpAddress() {
        GetIpAddress getIpAddress = new GetIpAddress();
        getIpAddress.getIpAddress(mContext);
        getIpAddress.setOnResultListener(onGetIpAddress);
    }


    /**
     * The lookup's outcome doesn't gate startup: success and failure both move on to the
     * permission check.
     */
    GetIpAddress.OnGetIpAddress onGetIpAddress = new GetIpAddress.OnGetIpAddress() {
        @Override
        public void onResultSuccess(String response) {
            Log.i("response", "responseresponse" + response);
            checkAppPermission();
        }

        @Override
        public void onResultFail(int Code, String Message) {
            checkAppPermission();
        }
    };


    /**
     * This function call the dynamic permission to user for android sdk version 23 and higher.
     * Also call the function which was supposed to run after checking the permissions.
     */
    private void checkAppPermission() {
        // Below API 23, permissions are granted at install time, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_PERMISSIONS);
                // Stops here; the chain resumes in onRequestPermissionsResult once the user
                // answers the system prompt.
                return;
            } else {
                appPermissionGranted();
            }
        } else {
            appPermissionGranted();
        }
    }

    /**
     * This method handles the result of the phone state permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case READ_PHONE_STATE_PERMISSIONS:
                // An empty grantResults array, which Android delivers when the request is
                // interrupted, is handled the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appPermissionGranted();
                } else {
                    appPermissionDenied();
                    return;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * If the user denies the App permission it will show the message for why this need the permission for.
     */
    private void appPermissionDenied() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashScreen.this, R.style.AppCompatAlertDialogStyle);
        TextView title = new TextView(this);
        title.setText(getResources().getString(R.string.app_name));
        title.setTextColor(ContextCompat.getColor(SplashScreen.this, R.color.primaryColor));
        title.setTextSize(20);
        title.setPadding(20, 10, 10, 0);
        title.setTypeface(new TypeFaceClass(this).NotoSans_Bold());

        alertDialog.setCustomTitle(title);
        alertDialog.setMessage("Some basic information's required about the device for hassle free experience, click agree to continue");

        // Agree re-runs the check, which shows the system prompt again; Exit finishes the splash
        // screen and ends the chain.
        alertDialog.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                checkAppPermission();
            }
        });
        alertDialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = alertDialog.create();

        ViewGroup.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        // Button styling is done in onShow because an AlertDialog's buttons only exist once the
        // dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alert = (AlertDialog) dialog;
                Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);

                nbutton.setTypeface(new TypeFaceClass(mContext).NotoSans_Bold());
                Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);

                pbutton.setTypeface(new TypeFaceClass(mContext).NotoSans_Bold());
                nbutton.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                pbutton.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
            }
        });
        dialog.show();
    }

    /**
     * This function declares all the static values and execute when the user has all the permission for the application.
     */
    private void appPermissionGranted() {
        // Device type, orientation and device info are recorded before the version check, since
        // that check can end by finishing this activity.
        printKeyHash(mContext);
        DefaultDeclaration();
        SaveDeviceInfo();
        getLatestVersionMethod();
    }

    private void getLatestVersionMethod() {
        CheckLatestVersion checkLatestVersion = new CheckLatestVersion();
        checkLatestVersion.checkLatestVersion(mContext);
        checkLatestVersion.setOnResultListener(onCheckLatestVersion);
    }

    CheckLatestVersion.OnCheckLatestVersion onCheckLatestVersion = new CheckLatestVersion.OnCheckLatestVersion() {
        @Override
        public void onResultSuccess(LatestVersion latestVersionList) {
            latestVersion = new LatestVersion();
            latestVersion = latestVersionList;
            // Posts the comparison to the handler built on the main thread, so it runs on the UI
            // thread whichever thread delivered this callback.
            handler.post(LatestRunnable);
        }

        @Override
        public void onResultFail(int Code, String Message) {
            // A failed check only logs and starts no further step, so the app stays on the splash
            // screen.
            Log.i("onResultFail", "onResultFail" + Message);
        }
    };

    /**
     * Created during construction on the main thread, so runnables posted to it run there.
     */
    public Handler handler = new Handler();

    public Runnable LatestRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // If no result or no app version came back, nothing is started and the splash
                // screen stays.
                if (latestVersion != null && latestVersion.getAndriodETTAPPVersion() != null) {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    mApplicationVersion = pInfo.versionName;
                    mApplicationVersion = mApplicationVersion.replace(".", "");
                    mApplicationVersion = mApplicationVersion.replace("\"", "");
                    // Both sides are compared with the dots stripped. For example, installed
                    // "2.1.5" becomes 215 and server "2.2.0" becomes 220, so 215 < 220 opens the
                    // store; an equal or higher value continues to the next page.
                    if (Integer.parseInt(mApplicationVersion) < Integer.parseInt(latestVersion.getAndriodETTAPPVersion().replace(".", ""))) {
                        updateApplication();
                    } else {
                        navigateNextPage();
                    }
                }
            } catch (Exception e) {
                // A missing package or a non-numeric version string lands here and skips the
                // update prompt.
                navigateNextPage();
            }
        }
    };

    public void updateApplication() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the store listing through the market scheme; if no app handles it,
            // startActivity throws, the catch only logs it, and the activity is not finished.
            intent.setData(Uri.parse("market://details?id=com.pelvonix.ExpressTruckTax"));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Base64 SHA-1 digest of the signing certificate. If there are several signatures,
     * only the last one's hash is kept. The result is null on any failure. Base64.DEFAULT appends
     * a line break.
     */
    public String printKeyHash(Context context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest sha1 = MessageDigest.getInstance("SHA");
                sha1.update(signature.toByteArray());
                key = new String(Base64.encode(sha1.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }


    private void DefaultDeclaration() {
        Util.setDeviceType(mContext);
        Util.setOrientation(mContext);
    }

    /**
     * Lazily creates the collector, fills it with the platform label, model, OS release, SDK
     * level, manufacturer and the DeviceMemoryStatus value under "ImeiNo", then persists
     * everything with one save call.
     */
    private void SaveDeviceInfo() {
        String AndroidDevice = "ANDROID";
        if (androidDeviceInfo == null)
            androidDeviceInfo = new AndroidDeviceInfo(mContext);

        androidDeviceInfo.addDeviceInfo("AndroidDeviceName", AndroidDevice);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceName", AndroidDevice);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceModel", Build.MODEL);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceOsVersion", Build.VERSION.RELEASE);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        androidDeviceInfo.addDeviceInfo("AndroidDeviceManufacturer", Build.MANUFACTURER);
        androidDeviceInfo.addDeviceInfo("ImeiNo", DeviceMemoryStatus.getDeviceImENumber(mContext));
        androidDeviceInfo.saveAndroidDeviceInfo();
    }


    private void notificationDialog(String Message) {
        // Shows the pushed message in a title-less dialog with a transparent window; the startup
        // chain waits until the close or login button is tapped.
        dialogNotification = new Dialog(mContext);
        dialogNotification.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotification.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogNotification.setContentView(R.layout.notification_layout);

        AnyTextView closebutton = (AnyTextView) dialogNotification.findViewById(R.id.closebutton);
        AnyTextView lblNotificationText = (AnyTextView) dialogNotification.findViewById(R.id.lblNotificationText);
        AnyTextView btnLogin = (AnyTextView) dialogNotification.findViewById(R.id.btnLogin);

        if (Message != null)
            lblNotificationText.setText(Message);

        closebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNotification.dismiss();
                setDefaultVaues();
                getIpAddress();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues the chain without dismissing; the dialog then stays up until onDestroy
                // dismisses it.
                setDefaultVaues();
                getIpAddress();
            }
        });
        dialogNotification.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (dialogNotification != null)
            dialogNotification.dismiss();

        if (receiver != null)
            unregisterReceiver(receiver);
    }

    private void navigateNextPage() {


        // Downloads the startup image from the phone URL on a worker thread, then saves server
        // flags and builds the next screen's extras on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // A null or malformed URL raises MalformedURLException, which is an
                    // IOException, so it is caught below and the bitmap stays null.
                    String stringUrl = latestVersion.getStartUpPopupPhoneURL();

                    URL url = new URL(stringUrl);
                    HttpURLConnection connection;
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, and onPostExecute
                    // treats that as having no image.
                    bitmap = BitmapFactory.decodeStream(inputStream);

                    return null;
                } catch (IOException e) {
                    return null;
                }
            }
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // b stays null when there is no image, and that null is passed on as the extra.
                byte[] b = null;
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect; the bytes
                    // travel to the next activity as an intent extra.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    b = stream.toByteArray();
                }
                // These server values are saved to preferences before leaving, so later screens
                // can read them without the LatestVersion object.
                SharedPrefernceValues.mSaveIsChristmasShutDown(latestVersion.isaChristmasDayShutDown());
                SharedPrefernceValues.mSaveChristmasDayText(latestVersion.getChristmasDayText());
                SharedPrefernceValues.mSaveIrsShutDownDate(latestVersion.getIRSShutDownDate());


                // Both branches start ViewPagerStyle1Activity with the same extras and then finish
                // the splash screen.
                if (AndroidDeviceInfo.getDeviceType()) {
                    Intent intent = new Intent(mContext, ViewPagerStyle1Activity.class);
                    intent.putExtra("IsStartUpPopup", latestVersion.isStartUpPopup());
                    intent.putExtra("StartUpFooterText", latestVersion.getStartUpFooterText());
                    intent.putExtra("StartUpPopupPhoneURL", latestVersion.getStartUpPopupPhoneURL());
                    intent.putExtra("StartUpPopupTabURL", latestVersion.getStartUpPopupTabURL());
                    intent.putExtra("BitMapByteArray",b);
                    startActivity(intent);
                    finish();
                } else {

                    Intent intent = new Intent(mContext, ViewPagerStyle1Activity.class);
                    intent.putExtra("IsStartUpPopup", latestVersion.isStartUpPopup());
                    intent.putExtra("StartUpFooterText", latestVersion.getStartUpFooterText());
                    intent.putExtra("StartUpPopupPhoneURL", latestVersion.getStartUpPopupPhoneURL());
                    intent.putExtra("StartUpPopupTabURL", latestVersion.getStartUpPopupTabURL());
                    intent.putExtra("BitMapByteArray",b);
                    startActivity(intent);
                    finish();
                }
            }
        }.execute();

    }
}
