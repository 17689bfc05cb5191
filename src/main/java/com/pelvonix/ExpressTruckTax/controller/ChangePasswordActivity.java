/*
 * Lets a signed-in user change their account password. onCreate registers a connectivity receiver,
 * binds the views, wires the two buttons and reads UId, AT and DId from the et_login_details
 * table. Tapping Change runs Validationcheck, which fills the password string fields only when
 * every input check passes. ChangePassword then builds a ChangePasswordModel from those strings,
 * the stored login values and sub-user data from shared preferences, and sends it through the
 * ChangePassword service class. A result whose OS field is "Success" returns to MainActivity, and
 * Cancel returns there at once.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.core.ChangePasswordModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ChangePassword;

public class ChangePasswordActivity extends Activity {

    /**
     * Holds the activity itself; the click handlers cast it back to Activity so they can call
     * finish().
     */
    Context mContext = this;
    Cursor BusinessCursor;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    EditText CurrentPassword, NewPassword, ConfirmPassword;
    TextView ChangePassword, CancelPassword;
    /**
     * Login values copied from the last row of et_login_details; they stay null if that table has
     * no rows, and ChangePassword sends them as they are.
     */
    String DId, UID, AT;
    String currentpasswordstring, newpasswordstring, confirmpasswordstring;
    /**
     * Result of the latest Validationcheck; every branch there assigns it, so only an exception
     * inside that method returns the value left over from the previous tap.
     */
    boolean ValidationFlag = true;

    SharedPrefernceValues sharedPrefernceValues;
    Util utilClass;
    ProgressDialog progress;
    private NetworkChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AndroidDeviceInfo.getDeviceType()) {

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.changepassword);
        try {
            receiver = new NetworkChangeReceiver();
            // Registered here and unregistered in onDestroy; Android reports a leaked receiver if
            // an activity is destroyed while one is still registered.
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            sharedPrefernceValues = new SharedPrefernceValues();
            // Because this dialog is created up front, showProgress builds the custom dialog only
            // if this field is null.
            progress = new ProgressDialog(mContext);
            utilClass = new Util();
            // Initialization must run first because it binds the views that SetOnclickListerners
            // attaches to; the database read only fills DId, UID and AT, which are needed later
            // when Change is tapped.
            Initialization();
            SetOnclickListerners();
            getLoginDetailsFrom_Database();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void SetOnclickListerners()  {
try {
    CancelPassword.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            // Cancel drops whatever was typed and goes back to MainActivity, finishing this screen
            // so Back does not return to it.
            Intent i = new Intent(mContext, MainActivity.class);
            startActivity(i);
            ((Activity) mContext).finish();
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    });

    ChangePassword.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            // The request is sent only after validation passes, because ChangePassword reads the
            // string fields that Validationcheck fills.
            if (Validationcheck()) {
                ChangePassword();
            }
        }
    });
}catch (Exception e){
    new SendException(mContext, e);
}
    }

    private void Initialization()  {

        try {
            ((ImageView) findViewById(R.id.homebuttonAbMob)).setVisibility(View.VISIBLE);

            TextView tvforCurrentPassword = (TextView) findViewById(R.id.lblCurrentPassword);
            // The leading asterisk marks each of the three fields as required, matching the
            // empty-field checks in Validationcheck.
            tvforCurrentPassword.setText(Util.setSpannableTv("*Current Password"));

            TextView tvforNewPassword = (TextView) findViewById(R.id.lblNewPassword);
            tvforNewPassword.setText(Util.setSpannableTv("*New Password"));

            TextView tvforConfirmNewPassword = (TextView) findViewById(R.id.lblConfirmNewPassword);
            tvforConfirmNewPassword.setText(Util.setSpannableTv("*Confirm New Password"));

            ChangePassword = (TextView) findViewById(R.id.ChangePassword);
            CancelPassword = (TextView) findViewById(R.id.CancelPassword);
            CurrentPassword = (EditText) findViewById(R.id.CurrentPassword);
            NewPassword = (EditText) findViewById(R.id.NewPassword);
            ConfirmPassword = (EditText) findViewById(R.id.ConfirmPassword);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private boolean Validationcheck()  {
        try {
            // Checks run in order and stop at the first failure, showing one toast each. Values
            // are trimmed, so input made only of spaces counts as empty and surrounding spaces
            // don't count toward the six-character minimum: "  abc12 " trims to "abc12", five
            // characters, and is rejected.
            if ((CurrentPassword.getText().toString().trim().length() <= 0)) {
                ValidationFlag = false;
                Toast.makeText(mContext, "Current password required", Toast.LENGTH_SHORT).show();
            } else if ((NewPassword.getText().toString().trim().length() <= 0)) {
                ValidationFlag = false;
                Toast.makeText(mContext, "New password required", Toast.LENGTH_SHORT).show();

            } else if ((NewPassword.getText().toString().trim().length() < 6)) {
                ValidationFlag = false;
                Toast.makeText(mContext, "Minimum six characters required for new password", Toast.LENGTH_SHORT).show();
            } else if ((ConfirmPassword.getText().toString().trim().length() <= 0)) {
                ValidationFlag = false;
                Toast.makeText(mContext, "Confirm password required", Toast.LENGTH_SHORT).show();
            } else if ((ConfirmPassword.getText().toString().trim().length() < 6)) {
                ValidationFlag = false;
                Toast.makeText(mContext, "Minimum six characters required", Toast.LENGTH_SHORT).show();
            } else {
                // These fields are what ChangePassword sends, so they are only refreshed once all
                // the earlier checks have passed.
                currentpasswordstring = CurrentPassword.getText().toString().trim();
                newpasswordstring = NewPassword.getText().toString().trim();
                confirmpasswordstring = ConfirmPassword.getText().toString().trim();
                // Once the lengths pass, the new password must differ from the current one and
                // must match the confirmation, both compared case-sensitively with equals; current
                // "secret1" with new "Secret1" passes the first test.
                if (currentpasswordstring.equals(newpasswordstring)) {
                    ValidationFlag = false;
                    Toast.makeText(mContext, "New password should be different from current password", Toast.LENGTH_LONG).show();
                } else if (newpasswordstring.equals(confirmpasswordstring)) {
                    ValidationFlag = true;
                } else {
                    ValidationFlag = false;
                    Toast.makeText(mContext, "Confirm password should be same as New password", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return ValidationFlag;
    }

    private void getLoginDetailsFrom_Database()  {
        try {
            // The helper and the writable database are opened once per activity and kept in db so
            // that onDestroy can close them.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper helper = new ExpressTruckTaxDBHelper.OpenHelper(
                        ChangePasswordActivity.this);
                db = helper.getWritableDatabase();
            }
            BusinessCursor = db.rawQuery("SELECT UId, AT, DId, EmailAddress, Phone FROM et_login_details", null);

            if (null != BusinessCursor && BusinessCursor.moveToFirst()) {
                // Every row is visited, but each one overwrites the fields, so the UId, AT and DId
                // of the last row are the ones used.
                do {
                    UID = BusinessCursor.getString(0);
                    AT = BusinessCursor.getString(1);
                    DId = BusinessCursor.getString(2);

                } while (BusinessCursor.moveToNext());
            }
            // The cursor is released once the values are copied out; db itself stays open until
            // onDestroy.
            if (null != BusinessCursor && !BusinessCursor.isClosed()) {
                BusinessCursor.close();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void ChangePassword()  {

        try {
            // The progress dialog shown here is hidden in both result callbacks.
            showProgress();
            ChangePasswordModel model = new ChangePasswordModel();

            model.setDId(DId);
            model.setAT(AT);
            // The sub-user id comes from shared preferences, not from the login table.
            model.setSUId(SharedPrefernceValues.mGetSubUserID(ChangePasswordActivity.this));
            model.setOPWD(currentpasswordstring);
            model.setNPWD(newpasswordstring);


            // SU is true only when the stored string is "true" in any letter case; null or any
            // other value gives false.
            if ((SharedPrefernceValues.mGetSubUser(mContext) != null) && (SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true"))) {
                model.setSU(true);
            } else {
                model.setSU(false);
            }

            model.setAL(Util.getDeviceDetails());
            ChangePassword changePassword = new ChangePassword();
            changePassword.changePassword(this, model);
            changePassword.setOnResultListener(new ChangePassword.OnChangePassword() {
                @Override
                public void onResultSuccess(ChangePasswordModel changePasswordModel) {
                    if (changePasswordModel != null) {
                        // Success is judged only by the OS field of the returned model, ignoring
                        // case; any other status, or a null model, shows a generic retry toast and
                        // keeps the user on this screen with their inputs.
                        if (Util.validateString(changePasswordModel.getOS()).equalsIgnoreCase("Success")) {
                            Toast.makeText(mContext, "Your Password was changed Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mContext, MainActivity.class);
                            startActivity(intent);
                            ((Activity) mContext).finish();
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

                        } else {
                            Toast.makeText(mContext, "Please try after sometime", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "Please try after sometime", Toast.LENGTH_SHORT).show();
                    }
                    Hideprogress();
                }

                @Override
                public void onResultFail(int statusCode, String resultString) {
                    // A failed call only hides the progress dialog; the status code and message
                    // are not shown to the user.
                    Hideprogress();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    void Hideprogress() {
        // Dismisses only a dialog that exists and is showing, so calling it again does nothing.
        if ((progress != null) && (progress.isShowing())) {
            progress.dismiss();
        }
    }

    void showProgress() {
        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }

        // show() is skipped when the dialog is already visible, so a second tap while a request is
        // pending doesn't show it twice.
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // receiver is null only if onCreate failed before creating it.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
