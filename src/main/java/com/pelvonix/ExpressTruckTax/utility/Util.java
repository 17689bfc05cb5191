/*
 * Static helpers for an Android app that turn addresses, money amounts, phone numbers and server
 * date strings into display text, treat null-like strings as absent, show logout and confirmation
 * dialogs, and move between the home, business and sign-in screens. isValidString and
 * validateString are the base that most other helpers build on: they count null, blank, "null" and
 * "-" as no value. Some static state is shared across calls: isTablet is set by setOrientation,
 * isMobileFlag carries over between maskingPhone calls as the text changes, and mLastClickTime
 * holds the debounce time for continuousClickCheck. Many helpers cast the given Context to
 * Activity or FragmentActivity, so they need an activity context.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.controller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.SupportDialog;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.MobileActivityLog;
import com.pelvonix.ExpressTruckTax.utility.SnackBar.SnackBar;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.TextDrawable;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Util {
    /**
     * Written only by setOrientation, from the device type that setDeviceType saved earlier.
     */
    public static boolean isTablet;
    static Context mContext;
    /**
     * Shared preferences helper that both logout dialogs use to clear the stored return status,
     * rid and total tax values.
     */
    static SharedPrefernceValues sharesPrefernceValues = new SharedPrefernceValues();

    /**
     * Joins the valid parts with ", " and puts the zip after a single space. Invalid parts are
     * skipped, and the first part that is present gets no leading separator. For example ("12 Main
     * St", null, "Springfield", "Ohio (OH)", "45501") gives "12 Main St, Springfield, OH 45501".
     */
    public static String FormatUSAddress(String address1, String address2, String city, String state, String zip) {
        StringBuilder sb = new StringBuilder();
        if (isValidString(address1)) {
            sb.append(address1);
        } else {
            sb.append("");
        }
        if (isValidString(address2)) {
            // A separator goes in only when the builder already holds non-blank text, so a missing
            // address1 never leaves a leading comma.
            if (!sb.toString().equalsIgnoreCase("") && sb.toString().trim().length() > 0) {
                sb.append(", " + address2);
            } else {
                sb.append(address2);
            }
        }
        if (isValidString(city)) {
            if (!sb.toString().equalsIgnoreCase("") && sb.toString().trim().length() > 0) {
                sb.append(", " + city);
            } else {
                sb.append(city);
            }
        }
        if (isValidString(state)) {
            // Keep only the part inside parentheses, e.g. "Name (XX)" -> "XX"
            String stateCode = state.contains("(") ? state.split("\\(")[1].replace(")", "") : state;
            if (!sb.toString().equalsIgnoreCase("") && sb.toString().trim().length() > 0) {
                sb.append(", " + stateCode);
            } else {
                sb.append(stateCode);
            }
        }
        // The zip is joined with a space, not a comma, so the state and zip read as one unit.
        if (isValidString(zip)) {
            if (!sb.toString().equalsIgnoreCase("") && sb.toString().trim().length() > 0) {
                sb.append(" " + zip);
            } else {
                sb.append(zip);
            }
        }
        return sb.toString();
    }

    /**
     * Caches the saved device type in isTablet. Both branches request sensor portrait, so the
     * orientation is the same for tablets and phones. The cast needs an Activity context.
     */
    public static void setOrientation(Context context) {
        boolean deviceIsTablet = AndroidDeviceInfo.getDeviceType();
        isTablet = deviceIsTablet;
        if (deviceIsTablet) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Saves tablet when the WebView user agent lacks "Mobile". If creating the WebView or reading
     * its agent throws, the device type is decided from the screen size instead.
     */
    public static void setDeviceType(Context context) {
        try {
            AndroidDeviceInfo.saveDeviceType(!new WebView(context).getSettings().getUserAgentString().contains("Mobile"));
        } catch (Exception e) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Example: 1200x1920 px at density 2.0 is 600x960 dp. The smaller side is 600,
                // which is not above 600, so the device is saved as a phone.
                float width = (float) displayMetrics.widthPixels;
                float height = (float) displayMetrics.heightPixels;
                float density = displayMetrics.density;
                // Tablet when the smallest side exceeds 600dp
                AndroidDeviceInfo.saveDeviceType(Math.min(width / density, height / density) > 600.0f);
            } catch (Exception metricsException) {
                // Reports the first exception, the WebView failure, not the metrics failure.
                new SendException(context, e);
            }
        }
    }

    /**
     * Does nothing unless AppConstantClass.isBE is true. CLEAR_TOP drops any activities above an
     * existing MainActivity, and the current activity is finished with a slide animation.
     */
    public static void HomePage(Context context) {
        if (AppConstantClass.isBE) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    /**
     * Hands the model to MainActivity under "BUNDLE", with "LOAD" set to "ADD_BUSINESS" to select
     * that screen. The model must be Serializable for putSerializable, and the caller is finished
     * so back does not return to it.
     */
    public static void addNewBusinessActivity(Context context, BusinessDetailModel businessDetailModel) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE", businessDetailModel);
        bundle.putString("LOAD", "ADD_BUSINESS");
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Shows a yes/no logout dialog. Only "yes" changes state: it resets the business id, the
     * static flags and the stored return values, then goes to sign-in.
     */
    public static void LogOutMethod(final Context context) {
        final Dialog dialog = new Dialog(context);
        // A transparent window background, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.activity_logout_mobile);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((AnyButton) dialog.findViewById(R.id.yesButton)).setOnClickListener(new View.OnClickListener() {
            // The shared state is cleared before SignoutMethod finishes the activity, so the login
            // screen starts from reset values.
            public void onClick(View view) {
                AppConfigManager.clearBusinessID(context);
                AppConstantClass.con_value = null;
                AppConstantClass.isBE = true;
                AppConstantClass.isTransmit = false;
                Util.sharesPrefernceValues.mClearReturnStatus(context);
                Util.sharesPrefernceValues.mClearRidValue(context);
                Util.sharesPrefernceValues.mClearTot_tax(context);
                Util.SignoutMethod(context);
                dialog.dismiss();
            }
        });
        ((AnyButton) dialog.findViewById(R.id.noButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same logout flow as LogOutMethod, but the dialog has no title and touches outside it do not
     * cancel it.
     */
    public static void LogOutMethodMobile(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.activity_logout_mobile);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        ((AnyButton) dialog.findViewById(R.id.yesButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppConfigManager.clearBusinessID(context);
                AppConstantClass.con_value = null;
                AppConstantClass.isBE = true;
                AppConstantClass.isTransmit = false;
                Util.sharesPrefernceValues.mClearReturnStatus(context);
                Util.sharesPrefernceValues.mClearRidValue(context);
                Util.sharesPrefernceValues.mClearTot_tax(context);
                Util.SignoutMethod(context);
                dialog.dismiss();
            }
        });
        ((AnyButton) dialog.findViewById(R.id.noButton)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens LoginActivity with an "id_value" of "Sign In". CLEAR_TOP clears any activities above
     * an existing LoginActivity, and the caller is finished.
     */
    public static void SignoutMethod(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("id_value", "Sign In");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Returns "" for any value that isValidString rejects. Otherwise it returns the value
     * untouched, without trimming.
     */
    public static String validateString(String value) {
        return isValidString(value) ? value : "";
    }

    /**
     * Returns 0.0 when the text is invalid or does not parse. For example "1,200" gives 0.0,
     * because the comma makes parseDouble throw.
     */
    public static double validateDouble(String value) {
        if (isValidString(value)) {
            try {
                return Double.parseDouble(value);
            } catch (Exception ignored) {
                return 0.0;
            }
        } else {
            return 0.0;
        }
    }

    /**
     * After trimming, the value must be non-empty and not "null" in any letter case and not "-".
     * So " NULL " and " - " are false, while "0" is true.
     */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().equalsIgnoreCase("null") && !value.trim().equalsIgnoreCase("") && value.trim().length() > 0 && !value.trim().equalsIgnoreCase("-");
    }

    /**
     * Case-insensitive, but not trimmed: "TRUE" gives true, while " true" gives false because
     * validateString keeps the space.
     */
    public static boolean isChecked(String value) {
        return isValidString(value) && validateString(value).equalsIgnoreCase("true");
    }

    /**
     * Same user-agent test as setDeviceType, but nothing is saved and a new WebView is built on
     * each call, so it must run on the main thread.
     */
    public static boolean isTablet(Context context) {
        return !new WebView(context).getSettings().getUserAgentString().contains("Mobile");
    }

    /**
     * Instance method, so it needs a Util object. The user sees only the generic "something went
     * wrong" snackbar.
     */
    public void invalidRequset(Context context, Object request) {
        SnackBar(context, context.getString(R.string.somethingwentwrong));
        new Gson().toJson(request);
    }

    public void invalidRequset(Context context, String request, String errorMessage) {
        SnackBar(context, context.getString(R.string.somethingwentwrong));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Request", request);
            jsonObject.put("ErrorMessage", errorMessage);
        } catch (Exception ignored) {
        }
    }

    public static Spannable setSpannableTv(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Colors only the first character. Empty text throws, because the span end exceeds the
        // length.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Colors the first character of the hint red, the same span as setSpannableTv, so it has the
     * same one-character minimum.
     */
    public static void setLayoutHint(TextInputLayout textInputLayout, String hint) {
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textInputLayout.setHint(spannableString);
    }

    /**
     * Uses the default time zone and the MM-dd-yyyy pattern. From day 20 of a 31-day month, adding
     * 15 days lands on day 4 of the next month.
     */
    public static String get15thDateFromCurrentDate() {
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Calendar calendar = Calendar.getInstance();
        // Adding 15 days rolls into the next month or year when needed.
        calendar.add(Calendar.DAY_OF_MONTH, 15);
        return validateString(dateFormat.format(calendar.getTime()));
    }

    public static String getCurrentDate() {
        return validateString(new SimpleDateFormat("MM-dd-yyyy").format(Calendar.getInstance().getTime()));
    }

    /**
     * Wraps the text in an HTML font tag with a fixed color. The text goes in as is, so any markup
     * inside it stays markup.
     */
    public static String getPrimaryColorText(String text) {
        return "<font color=#F0751F>" + text + "</font>";
    }

    /**
     * PDF links open in an external viewer through ACTION_VIEW, and image links open in
     * ImageViewDialogFragment, which needs a FragmentActivity. Other endings are ignored. The
     * extension check is case-sensitive, so ".PDF" does nothing. Exceptions, such as no app to
     * handle the view intent, are only printed.
     */
    public static void loadPrintUrl(Context context, String url) {
        try {
            if (isValidString(url)) {
                Log.i("_print_url_", url);
                if (url.endsWith(".pdf")) {
                    // When the host text is found, everything after it is kept and rebuilt under
                    // the https scheme and host. Otherwise parts has one element and url stays as
                    // it was, backslashes included, because the normalized text is kept only in
                    // the split.
                    String[] parts = validateString(url).replace("\\", "/").split("api.filing-service.example");
                    if (parts.length > 1) {
                        url = "https://api.filing-service.example" + parts[1];
                    }
                    if (isValidString(url)) {
                        Log.i("_print_url_", "_modified_ " + url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                    }
                } else if (url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".png")) {
                    // A fixed prefix is stripped from the image URL before it is passed to the
                    // dialog.
                    new ImageViewDialogFragment(context, url.replace("\\WAF storage.example", "")).show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last "/" segment: "a/b/c.pdf" gives "c.pdf". Split drops trailing empty strings,
     * so "a/b/" gives "b".
     */
    public static String getKeyName(String path) {
        if (isValidString(path)) {
            String[] segments = path.split("/");
            return segments[segments.length - 1];
        }
        return "";
    }

    /**
     * Fills the log from the static AndroidDeviceInfo getters. DT is "2" for a tablet and "1"
     * otherwise, the same code as getDeviceTypeEnum.
     */
    public static MobileActivityLog getDeviceDetails() {
        MobileActivityLog mobileActivityLog = new MobileActivityLog();
        mobileActivityLog.setAV("APP- 5.4.8, WEBAPI- 5.2.3");
        mobileActivityLog.setMDN(AndroidDeviceInfo.getDeviceName() + " - " + AndroidDeviceInfo.getDeviceManufacturer());
        mobileActivityLog.setOS(AndroidDeviceInfo.getDeviceModel() + ", " + (AndroidDeviceInfo.getDeviceType() ? "Tablet" : "Mobile") + ", SDK- " + AndroidDeviceInfo.getDeviceSdk());
        mobileActivityLog.setUNID(AndroidDeviceInfo.getDeviceImeiNo());
        mobileActivityLog.setDT(AndroidDeviceInfo.getDeviceType() ? "2" : "1");
        mobileActivityLog.setIP(AndroidDeviceInfo.getIpAddress());
        return mobileActivityLog;
    }

    /**
     * Removes only lowercase bold tags, so "<B>" stays. Invalid input, null included, is returned
     * unchanged.
     */
    public static String getFormattedErrorMessage(String message) {
        return isValidString(message) ? message.replaceAll("<b>", "").replaceAll("</b>", "") : message;
    }

    /**
     * Gives "V" plus the version name, ", " and the model. If the package lookup fails, the result
     * starts "V, ".
     */
    public static String getDeviceVersionName(Context context) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        return "V" + versionName + ", " + new AndroidDeviceInfo(context).getDeviceModel();
    }

    public static String getDeviceTypeEnum(Context context) {
        return new AndroidDeviceInfo(context).getDeviceType() ? "2" : "1";
    }

    /**
     * Needs an Activity context. A failed cast or show is caught and reported through
     * SendException instead of crashing. The 5000 duration fits in a short.
     */
    public void SnackBar(Context context, String message) {
        try {
            new SnackBar.Builder((Activity) context).withMessage(message).withBackgroundColorId(R.color.bpBlue).withDuration((short) 5000).show();
        } catch (Exception e) {
            new SendException(context, e);
        }
    }

    /**
     * Rebuilds the text in place as "(xxx) xxx-xxxx". \W removes the parentheses, spaces and
     * dashes, so digits counts only the typed characters. setFilters replaces any filters set
     * before. The limit is 14 characters, the length of the full mask, or 15 unmasked characters
     * when skipMasking is true.
     */
    public static void maskingPhone(EditText editText, boolean skipMasking) {
        if (skipMasking) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        String text = editText.getText().toString();
        String digits = text.replaceAll("\\W", "");
        // The flag is armed by the raw text length, not the digit count. Example: "(555)123" has
        // length 8 but six digits. The flag armed earlier at length 6 is still set, so it becomes
        // "(555) 123".
        if (text.length() == 3 || text.length() == 6 || text.length() == 10) {
            isMobileFlag = true;
        }
        if (digits.length() == 3 && isMobileFlag) {
            // Clearing the flag before setText means a call made during that setText sees no armed
            // flag and does not format again.
            isMobileFlag = false;
            editText.setText(String.format("(%s)", digits.substring(0, 3)));
            editText.setSelection(editText.getText().length());
        } else if (digits.length() == 6 && isMobileFlag) {
            isMobileFlag = false;
            editText.setText(String.format("(%s) %s", digits.substring(0, 3), digits.substring(3, 6)));
            editText.setSelection(editText.getText().length());
        } else if (digits.length() == 10 && isMobileFlag) {
            isMobileFlag = false;
            editText.setText(String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10)));
            editText.setSelection(editText.getText().length());
        }
    }

    public static final boolean isValidEmail(String email) {
        return isValidString(email) ? Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+").matcher(email).matches() : false;
    }

    /**
     * Builds a non-cancelable dialog from a custom layout. The listener may be null, and then the
     * buttons only dismiss it.
     */
    public static void show_confirmationDialog(boolean singleButton, Context context, String message, String title, boolean yesNo, final PopupClickListener popupClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.new_dialog_custom_alert, null);
        TextView titleView = (TextView) dialogView.findViewById(R.id.customtitle);
        TextView messageView = (TextView) dialogView.findViewById(R.id.customMessage);
        final AnyButton okButton = (AnyButton) dialogView.findViewById(R.id.ok_popup);
        final AnyButton cancelButton = (AnyButton) dialogView.findViewById(R.id.cancel_popup);
        ImageView closeImage = (ImageView) dialogView.findViewById(R.id.closeImg);
        if (isValidString(message)) {
            messageView.setText(message);
        }
        if (isValidString(title)) {
            titleView.setText(title);
        }
        builder.setCancelable(false);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // The labels are set after show, which still works because they change views already
        // inside the shown dialog.
        dialog.show();
        if (yesNo) {
            okButton.setText("Yes");
            cancelButton.setText("No");
        } else {
            okButton.setText("Ok");
            cancelButton.setText("Cancel");
        }
        // singleButton overrides the yesNo labels with "OK" and hides cancel.
        if (singleButton) {
            okButton.setText("OK");
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
        }
        // The close icon clicks cancel, so it reports onNoClickListener. performClick still runs
        // the listener when singleButton has made cancel GONE.
        closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cancelButton.performClick();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onYesClickListener();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onNoClickListener();
                }
            }
        });
    }

    /**
     * Makes a round drawable showing the uppercased first character, or returns null for invalid
     * text. The text is not trimmed, so " ab" gives a blank letter.
     */
    public static Drawable getTextDrawableGrey(Context context, String text) {
        if (isValidString(text)) {
            TextDrawable.IBuilder builder = TextDrawable.builder(ContextCompat.getColor(context, R.color.listDividerColor), ContextCompat.getColor(context, R.color.White), context).round();
            return builder.build(String.valueOf(validateString(text).toUpperCase().charAt(0)), ContextCompat.getColor(context, R.color.listDividerColor));
        }
        return null;
    }

    /**
     * Same as getTextDrawableGrey, but uses the theme color instead of the divider grey.
     */
    public static Drawable getTextDrawableBlue(Context context, String text) {
        if (isValidString(text)) {
            TextDrawable.IBuilder builder = TextDrawable.builder(ContextCompat.getColor(context, R.color.themeColor), ContextCompat.getColor(context, R.color.White), context).round();
            return builder.build(String.valueOf(validateString(text).toUpperCase().charAt(0)), ContextCompat.getColor(context, R.color.themeColor));
        }
        return null;
    }

    /**
     * A null view is ignored, and any failure to reach the input method service is only printed.
     */
    public static void hideSoftKeyBoard(View view, Context context) {
        if (view != null) {
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts at most one click per second across the whole app, because the time is static. A
     * rejected click does not reset the timer. Example: accepted at 5000 ms, a click at 5800 is
     * rejected and one at 6000 is accepted, since 1000 is not less than 1000.
     */
    public static boolean continuousClickCheck() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static void support(Context context) {
        new SupportDialog(context).show();
    }

    /**
     * Adds 10 dp of left padding, rounded: at density 2.625 that is 26.25 + 0.5, cast to 26 px.
     * Each call adds to the current padding, so two calls give 20 dp.
     */
    public static void checkAlignment(Context context, CheckBox checkBox) {
        float density = context.getResources().getDisplayMetrics().density;
        checkBox.setPadding(checkBox.getPaddingLeft() + ((int) ((10.0f * density) + 0.5f)), checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
    }

    /**
     * Keeps the part before "T", parses it as yyyy-MM-dd and returns it as MM/dd/yyyy. On any
     * failure, null input included, the error is reported and the input is returned as given.
     */
    public static String getLocalDate(Context context, String date) {
        String result;
        try {
            String datePart = date.split("T")[0];
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            result = validateString(outputFormat.format(inputFormat.parse(datePart)));
        } catch (Exception e) {
            new SendException(context, e);
            result = date;
        }
        return result;
    }

    /**
     * Day-first input comes back in the web format with a midnight time and no zone.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing.
     */
    public static String getWebDate(Context context, String date) {
        String result;
        try {
            DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            result = validateString(outputFormat.format(inputFormat.parse(date)));
        } catch (Exception e) {
            new SendException(context, e);
            result = date;
        }
        return result;
    }

    /**
     * Needs the full time down to seconds. parse reads from the start and ignores anything left
     * over, such as fractional seconds.
     */
    public static String getLocFromWebFormat(Context context, String date) {
        String result;
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            result = validateString(outputFormat.format(inputFormat.parse(date)));
        } catch (Exception e) {
            new SendException(context, e);
            result = date;
        }
        return result;
    }

    /**
     * Locale.US keeps the decimal point a dot. Only the text "NaN" parses to NaN and takes the
     * first branch. "7.5" gives "7.50" and "abc" gives "0.00".
     */
    public static String amountConversion(String amount) {
        Locale locale = Locale.US;
        if (Double.isNaN(validateDouble(amount))) {
            return String.format(locale, "%1$.2f", 0.0);
        }
        return String.format(locale, "%1$.2f", validateDouble(amount));
    }

    /**
     * Either side that does not parse counts as 0: ("10", "2.5") gives "7.50", and ("10", "x")
     * gives "10.00".
     */
    public static String amountSubtarction(String amount, String subtrahend) {
        return String.format(Locale.US, "%1$.2f", validateDouble(amount) - validateDouble(subtrahend));
    }

    /**
     * Splits "dateTtime", drops "Z", and parses a value that needs fractional seconds. Output is a
     * 12-hour time with an AM/PM marker, or only the date when withTime is false. Input without
     * "T" gives "". If the parse fails, the joined "date time" text is returned.
     */
    public static String DateTimeSplitter(String dateTime, boolean withTime) {
        String result = null;
        try {
            if (dateTime.contains("T")) {
                String[] parts = dateTime.split("T");
                result = parts[0] + " " + parts[1].replace("Z", "").replace("z", "");
            }
            if (result != null) {
                Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(result);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a");
                result = withTime ? outputFormat.format(parsed) : outputFormat.format(parsed).split(" ")[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validateString(result);
    }

    /**
     * Parses the same shape without needing fractional seconds, since a trailing fraction is
     * ignored. Output has no AM/PM marker. When withDate is false, the second space token, the
     * time, is returned.
     */
    public static String DateTimeSplitterWithoutSeconds(String dateTime, boolean withDate) {
        String result = null;
        try {
            if (dateTime.contains("T")) {
                String[] parts = dateTime.split("T");
                result = parts[0] + " " + parts[1].replace("Z", "").replace("z", "");
            }
            if (result != null) {
                Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(result);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss");
                result = withDate ? outputFormat.format(parsed) : outputFormat.format(parsed).split(" ")[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validateString(result);
    }

    /**
     * Returns only the date, moved from yyyy-MM-dd to MM/dd/yyyy. Input without "T" gives "".
     */
    public static String DateSplitter(String dateTime) {
        String result = null;
        try {
            if (dateTime.contains("T")) {
                result = dateTime.split("T")[0];
            }
            if (result != null) {
                Date parsed = new SimpleDateFormat("yyyy-MM-dd").parse(result);
                result = new SimpleDateFormat("MM/dd/yyyy").format(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return validateString(result);
    }

    /**
     * Removes every "$", then cuts the decimals to two places without rounding and adds no commas.
     * "$1,234.567" gives "$1,234.56" and "5.5" gives "$5.50". "12." splits to one part, since
     * trailing empties are dropped, and gives "$12.00".
     */
    public static String amountFormat_With_Comma_Dollar(String amount) {
        if (!isValidString(amount)) {
            return "$0.00";
        }
        String withoutDollar = amount.replace("$", "");
        if (!withoutDollar.contains(".")) {
            return "$" + withoutDollar + ".00";
        }
        String[] parts = withoutDollar.split("\\.");
        if (parts.length == 1) {
            return "$" + parts[0] + ".00";
        } else if (parts.length > 1) {
            if (parts[1].length() < 2) {
                return "$" + parts[0] + "." + parts[1] + "0";
            } else if (parts[1].length() >= 2) {
                return "$" + parts[0] + "." + parts[1].substring(0, 2);
            } else {
                return "$" + parts[0] + ".00";
            }
        } else {
            return "$" + withoutDollar;
        }
    }

    public static String removeDollarSign(String amount) {
        return amount.replaceAll("\\$", "");
    }

    /**
     * Strips the "$" and commas from the padded result: "$1,234.5" gives "1234.50".
     */
    public static String amountFormat(String amount) {
        return amountFormat_With_Comma_Dollar(amount).replace("$", "").replace(",", "");
    }

    /**
     * Enabling the error before setting it makes the layout reserve the error area. Icon 0 removes
     * the error icon.
     */
    public static void setError(TextInputLayout textInputLayout, String error) {
        if (textInputLayout != null) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(error);
            textInputLayout.setErrorIconDrawable(0);
        }
    }

    public static void clearError(TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
            textInputLayout.setErrorIconDrawable(0);
        }
    }

    /**
     * Formats in US currency style: "1234.5" gives "$1,234.50" and invalid text gives "$0.00".
     * Text that fails to parse, such as "1,234", throws NumberFormatException to the caller.
     */
    public static String getAmount(String amount) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
        return validateString(isValidString(amount) ? currencyFormat.format(Double.parseDouble(amount)) : currencyFormat.format(0L));
    }

    /**
     * Strips "$" and commas before parsing, so "$1,234.50" gives 1234.5. A failed parse falls
     * through to 0.0.
     */
    public static double getDoubleValue(String amount) {
        if (isValidString(amount)) {
            try {
                return Double.parseDouble(amount.replace("$", "").replace(",", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0.0;
    }

    /**
     * Exact, case-sensitive match on one of four SKU ids. Anything else, surrounding spaces
     * included, gives "".
     */
    public static String getUnlimitedEINSkuName(String skuId) {
        if (isValidString(skuId)) {
            switch (skuId) {
                case "22":
                    return "Unlimited filing of Form 2290";
                case "23":
                    return "Unlimited filing of Form 2290 + 8849 (Schedule 6)";
                case "41":
                    return "Unlimited filing of Form 2290 + 2290 Amendment";
                case "42":
                    return "Unlimited filing of Form 2290 + 2290 Amendment + 8849 (Schedule 6)";
            }
        }
        return "";
    }

    /**
     * Calendar.MONTH counts from zero, hence the + 1, so month is expected as 1 to 12. The current
     * month and year give false.
     */
    public static boolean isFutureFUM(int month, int year) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        if (year > currentYear) {
            return true;
        }
        return year == currentYear && month > currentMonth;
    }

    /**
     * Reads every row of et_weight_details, then closes the cursor and helper, and returns the GWR
     * of the last row whose WCID matches, ignoring case. If no row matches, it returns the first
     * row's GWR. An invalid id, a null context or an empty table gives "-".
     */
    public static String getWCList(String weightCategoryId, Context context) {
        if (isValidString(weightCategoryId) && context != null) {
            int i = 0;
            ArrayList<String> grossWeightRanges = new ArrayList<>();
            ArrayList<String> weightCategoryIds = new ArrayList<>();
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(context);
            Cursor cursor = openHelper.getWritableDatabase().rawQuery("SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 1 is GWR and column 4 is WCID, in the order of the SELECT. Both
                        // lists grow together, so index i points to the same row in each.
                        grossWeightRanges.add(cursor.getString(1));
                        weightCategoryIds.add(cursor.getString(4));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            openHelper.close();
            if (weightCategoryIds.size() > 0) {
                // Index of the last row whose WCID matches, 0 when none does
                int matchIndex = 0;
                while (i < weightCategoryIds.size()) {
                    if (weightCategoryId.equalsIgnoreCase(weightCategoryIds.get(i))) {
                        matchIndex = i;
                    }
                    i++;
                }
                i = matchIndex;
            }
            if (grossWeightRanges.size() > 0) {
                // i is a row index from the same loop, so it is always below the size here.
                if (grossWeightRanges.size() >= i) {
                    return grossWeightRanges.get(i);
                }
            }
        }
        return "-";
    }

    /**
     * Takes case-sensitive three-letter English abbreviations and returns 0 for anything else. A
     * null month throws, because switch on a String dereferences it.
     */
    public static int getMonthNumber(String month) {
        switch (month) {
            case "Apr":
                return 4;
            case "Aug":
                return 8;
            case "Dec":
                return 12;
            case "Feb":
                return 2;
            case "Jan":
                return 1;
            case "Jul":
                return 7;
            case "Jun":
                return 6;
            case "Mar":
                return 3;
            case "May":
                return 5;
            case "Nov":
                return 11;
            case "Oct":
                return 10;
            case "Sep":
                return 9;
            default:
                return 0;
        }
    }

    /**
     * Five digits, with an optional "-" and four more: "12345-6789" passes and "12345-678" fails.
     * Null input throws.
     */
    public static boolean isValidZipcode(String zipcode) {
        return zipcode.matches("^\\d{5}(-\\d{4})?$");
    }

    /**
     * One flag shared by every EditText passed to maskingPhone, so two phone fields edited in turn
     * affect each other.
     */
    private static boolean isMobileFlag = true;
    /**
     * Boot-relative time of the last accepted click. It starts at 0, so the first check passes
     * once the device has been up more than a second.
     */
    private static long mLastClickTime = 0;

    /**
     * Returns a fixed package name and never reads the activity.
     */
    public static String getAppPackageName(Activity activity) {
        return "com.pelvonix.ExpressTruckTax";
    }
}
