package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and session values. Every value is written and read back under one
 * key (the save/get method names do not always match, the keys do). The values live in the
 * private preferences file "UserAccount"; the remember-me group (check box, e-mail, password)
 * lives in its own file named REMEMBER_ME_CHECKED, so that LoginActivity can clear the group at
 * once. The methods without a Context use AppController.getInstance().
 * A String value that was never saved reads as null unless its getter says otherwise.
 */
public class SharedPrefernceValues {

    private static final String USER_ACCOUNT_PREFERENCE = "UserAccount";

    /** Name of the preferences file holding the remember-me group. */
    public static final String REMEMBER_ME_CHECKED = "REMEMBER_ME_CHECKED";

    private static final String IS_REMEMBER_ME = "isRememberMe";
    private static final String EMAIL_ADDRESS = "EmailAddress";
    private static final String PASSWORD = "Password";
    private static final String TAG_PRE_FILE = "TagPreFile";
    private static final String GCM_VALUE = "GCMValue";
    private static final String IS_CHRISTMAS_SHUT_DOWN = "IsChristmasShutDown";
    private static final String CHRISTMAS_DAY_TEXT = "ChristmasDayText";
    private static final String IRS_SHUT_DOWN_DATE = "IrsShutDownDate";
    private static final String FROM_ALERT_EDIT = "FromAlertEdit";
    private static final String ADD_EDIT_BUSINESS = "AddEditBusiness";

    private static final String KEY_RIDVALUE = "RidValue";
    private static final String KEY_BIDVALUE = "BIdValue";
    private static final String KEY_RETURNSTATUS = "ReturnStatus";
    private static final String KEY_TOT_TAX = "Tot_tax";
    private static final String KEY_CONSTANTYEARVALUE = "Constantyearvalue";
    private static final String KEY_CONSTANTMONTHVALUE = "ConstantMonthvalue";
    private static final String KEY_FIRSTUSEDYEARVALUE = "firstusedyearvalue";
    private static final String KEY_ISTSRTEXT = "ISTSRTExt";
    private static final String KEY_PARENTRETURNID = "ParentReturnId";
    private static final String KEY_ADVANCEFILING = "AdvanceFiling";
    private static final String KEY_UT = "UT";
    private static final String KEY_TY = "TY";
    private static final String KEY_ISAF = "ISAF";
    private static final String KEY_FIRSTTIMEUSER = "FirstTimeUser";
    private static final String KEY_SUBUSERID = "SubUserId";
    private static final String KEY_ISSUBUSER = "IsSubUser";
    private static final String KEY_PERMISSIONID = "PermissionId";
    private static final String KEY_ISSIGNINCOMPLETE = "IsSignInComplete";
    private static final String KEY_EDITBUSINESSVALUE = "EditBusinessValue";
    private static final String KEY_PURCHASEDDATESPINNERPOSITIONVALUE = "PurchasedDateSpinnerPositionValue";
    private static final String KEY_ISAPPRATED = "IsAppRated";
    private static final String KEY_ISAPPRATEDREMAINDME = "IsAppRatedRemaindMe";
    private static final String KEY_APPRATEDDATE = "AppRatedDate";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(USER_ACCOUNT_PREFERENCE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences rememberMePreferences(Context context) {
        return context.getSharedPreferences(REMEMBER_ME_CHECKED, Context.MODE_PRIVATE);
    }

    private static void putString(SharedPreferences sp, String key, String value) {
        SharedPreferences.Editor spe = sp.edit();
        spe.putString(key, value);
        spe.apply();
    }

    private static void putBoolean(SharedPreferences sp, String key, boolean value) {
        SharedPreferences.Editor spe = sp.edit();
        spe.putBoolean(key, value);
        spe.apply();
    }

    private static void remove(SharedPreferences sp, String key) {
        SharedPreferences.Editor spe = sp.edit();
        spe.remove(key);
        spe.apply();
    }

    // Id of the open return.
    public static void mSaveRidValue(Context context, String value) {
        putString(preferences(context), KEY_RIDVALUE, value);
    }

    public static String mGetRidValue(Context context) {
        return preferences(context).getString(KEY_RIDVALUE, null);
    }

    public static void mClearRidValue(Context context) {
        remove(preferences(context), KEY_RIDVALUE);
    }

    // Id of the selected business.
    public static void mSaveBIdValue(Context context, String value) {
        putString(preferences(context), KEY_BIDVALUE, value);
    }

    public static String mGetBidValue(Context context) {
        return preferences(context).getString(KEY_BIDVALUE, null);
    }

    public static void mClearBidValue(Context context) {
        remove(preferences(context), KEY_BIDVALUE);
    }

    // Filing status (FSID) of the open return; "0" for a new one.
    public static void mSaveReturnStatus(Context context, String value) {
        putString(preferences(context), KEY_RETURNSTATUS, value);
    }

    public static String mGetReturnStatus(Context context) {
        return preferences(context).getString(KEY_RETURNSTATUS, null);
    }

    public static void mClearReturnStatus(Context context) {
        remove(preferences(context), KEY_RETURNSTATUS);
    }

    // Total tax of the open return, as text.
    public static void mSaveTot_tax(Context context, String value) {
        putString(preferences(context), KEY_TOT_TAX, value);
    }

    public static String mGetTotTax(Context context) {
        return preferences(context).getString(KEY_TOT_TAX, null);
    }

    public static void mClearTot_tax(Context context) {
        remove(preferences(context), KEY_TOT_TAX);
    }

    // Tax year of the open return, as text.
    public static void mSaveConstantyearvalue(Context context, String value) {
        putString(preferences(context), KEY_CONSTANTYEARVALUE, value);
    }

    public static String mGetConstantYearValue(Context context) {
        return preferences(context).getString(KEY_CONSTANTYEARVALUE, null);
    }

    // First used month of the open return ("01".."12").
    public static void mSaveConstantMonthvalue(Context context, String value) {
        putString(preferences(context), KEY_CONSTANTMONTHVALUE, value);
    }

    public static String mGetConstantMonthValue(Context context) {
        return preferences(context).getString(KEY_CONSTANTMONTHVALUE, null);
    }

    // First used year of the open return.
    public static void mSavefirstusedyearvalue(Context context, String value) {
        putString(preferences(context), KEY_FIRSTUSEDYEARVALUE, value);
    }

    public static String mGetfirstusedYearValue(Context context) {
        return preferences(context).getString(KEY_FIRSTUSEDYEARVALUE, null);
    }

    // "true" when the open return is flagged ISTSR.
    public static void mSaveISTSRTExt(Context context, String value) {
        putString(preferences(context), KEY_ISTSRTEXT, value);
    }

    public static String mGetISTSRValue(Context context) {
        return preferences(context).getString(KEY_ISTSRTEXT, null);
    }

    // Parent return of the open return.
    public static void mSaveParentReturnId(Context context, String value) {
        putString(preferences(context), KEY_PARENTRETURNID, value);
    }

    public static String mGetParentReturnId(Context context) {
        return preferences(context).getString(KEY_PARENTRETURNID, null);
    }

    // How the return screens were opened ("0".."4").
    public static void mSaveAdvanceFiling(Context context, String value) {
        putString(preferences(context), KEY_ADVANCEFILING, value);
    }

    public static String mGetadvancefiling(Context context) {
        return preferences(context).getString(KEY_ADVANCEFILING, null);
    }

    // User type of the signed-in account ("2" for a tax preparer).
    public static void mSaveUT(Context context, String value) {
        putString(preferences(context), KEY_UT, value);
    }

    public static String mGetUT(Context context) {
        return preferences(context).getString(KEY_UT, null);
    }

    // Current tax year sent at sign-in.
    public static void mSaveTY(Context context, String value) {
        putString(preferences(context), KEY_TY, value);
    }

    public static String mGetTY(Context context) {
        return preferences(context).getString(KEY_TY, null);
    }

    // "true" when advance filing is allowed.
    public static void mSaveISAF(Context context, String value) {
        putString(preferences(context), KEY_ISAF, value);
    }

    public static String mGetISAF(Context context) {
        return preferences(context).getString(KEY_ISAF, null);
    }

    // "true" when the password must be changed first.
    public static void mSaveFirstTimeUser(Context context, String value) {
        putString(preferences(context), KEY_FIRSTTIMEUSER, value);
    }

    public static String mGetFirstTimeUser(Context context) {
        return preferences(context).getString(KEY_FIRSTTIMEUSER, null);
    }

    // Sub-user id; "0" for an account owner.
    public static void mSaveSubUserId(Context context, String value) {
        putString(preferences(context), KEY_SUBUSERID, value);
    }

    public static String mGetSubUserID(Context context) {
        return preferences(context).getString(KEY_SUBUSERID, null);
    }

    // "true" for a sub-user account.
    public static void mSaveIsSubUser(Context context, String value) {
        putString(preferences(context), KEY_ISSUBUSER, value);
    }

    public static String mGetSubUser(Context context) {
        return preferences(context).getString(KEY_ISSUBUSER, null);
    }

    // Permission of a sub-user.
    public static void mSavePermissionId(Context context, String value) {
        putString(preferences(context), KEY_PERMISSIONID, value);
    }

    public static String mGetPermissionID(Context context) {
        return preferences(context).getString(KEY_PERMISSIONID, null);
    }

    // "true" once a sign-up has completed.
    public static void mSaveIsSignInComplete(Context context, String value) {
        putString(preferences(context), KEY_ISSIGNINCOMPLETE, value);
    }

    // "edit" or "add".
    public static void mSaveEditBusinessValue(Context context, String value) {
        putString(preferences(context), KEY_EDITBUSINESSVALUE, value);
    }

    // Chosen purchase-month position.
    public static void mSavePurchasedDateSpinnerPositionValue(Context context, String value) {
        putString(preferences(context), KEY_PURCHASEDDATESPINNERPOSITIONVALUE, value);
    }

    // "true" once the user has answered the rating dialog.
    public static void mSaveIsAppRated(Context context, String value) {
        putString(preferences(context), KEY_ISAPPRATED, value);
    }

    public static String mGetIsAppRated(Context context) {
        return preferences(context).getString(KEY_ISAPPRATED, null);
    }

    // "true" while the rating dialog may be shown again.
    public static void mSaveIsAppRatedRemaindMe(Context context, String value) {
        putString(preferences(context), KEY_ISAPPRATEDREMAINDME, value);
    }

    public static String mGetIsAppRatedRemaindMe(Context context) {
        return preferences(context).getString(KEY_ISAPPRATEDREMAINDME, null);
    }

    // Date (MM-dd-yyyy) after which the rating dialog may show again.
    public static void mSaveAppRatedDate(Context context, String value) {
        putString(preferences(context), KEY_APPRATEDDATE, value);
    }

    // Pre-filing during the IRS year-end shutdown.
    public static void mSaveTagPreFile(Context context, boolean value) {
        putBoolean(preferences(context), TAG_PRE_FILE, value);
    }

    public static boolean mGetTagPreFile(Context context) {
        return preferences(context).getBoolean(TAG_PRE_FILE, false);
    }

    // Remember-me group, in the REMEMBER_ME_CHECKED file.
    public static void mSaveRememberMeChecked(Context context, boolean value) {
        putBoolean(rememberMePreferences(context), IS_REMEMBER_ME, value);
    }

    public static boolean mGetRememberMeChecked(Context context) {
        return rememberMePreferences(context).getBoolean(IS_REMEMBER_ME, false);
    }

    public static void mSaveSignedEmailAddress(Context context, String value) {
        putString(rememberMePreferences(context), EMAIL_ADDRESS, value);
    }

    /**
     * "" when nothing is remembered, since the value goes straight into the e-mail field.
     */
    public static String mGetSignedEmailAddress(Context context) {
        return rememberMePreferences(context).getString(EMAIL_ADDRESS, "");
    }

    public static void mSaveSignedPassword(Context context, String value) {
        putString(rememberMePreferences(context), PASSWORD, value);
    }

    /**
     * "" when nothing is remembered, since the value goes straight into the password field.
     */
    public static String mGetSignedPassword(Context context) {
        return rememberMePreferences(context).getString(PASSWORD, "");
    }

    // Values saved without a Context.
    public static void mSaveGCMValue(String token) {
        putString(preferences(AppController.getInstance()), GCM_VALUE, token);
    }

    /**
     * The push token saved at startup; "" before one is saved, as the value is logged.
     */
    public static String mGetGCMValue() {
        return preferences(AppController.getInstance()).getString(GCM_VALUE, "");
    }

    public static void mSaveIsChristmasShutDown(boolean value) {
        putBoolean(preferences(AppController.getInstance()), IS_CHRISTMAS_SHUT_DOWN, value);
    }

    public static boolean mGetIsChristmasShutDown() {
        return preferences(AppController.getInstance()).getBoolean(IS_CHRISTMAS_SHUT_DOWN, false);
    }

    public static void mSaveChristmasDayText(String value) {
        putString(preferences(AppController.getInstance()), CHRISTMAS_DAY_TEXT, value);
    }

    public static String mGetChristmasDayText() {
        return preferences(AppController.getInstance()).getString(CHRISTMAS_DAY_TEXT, null);
    }

    public static void mSaveIrsShutDownDate(String value) {
        putString(preferences(AppController.getInstance()), IRS_SHUT_DOWN_DATE, value);
    }

    public static String mGetIrsShutDownDate() {
        return preferences(AppController.getInstance()).getString(IRS_SHUT_DOWN_DATE, null);
    }

    /**
     * One-shot flag: set before opening the alert-notification page for an edit; the page
     * clears it with saveFromAlertEdit(false) once read.
     */
    public static void saveFromAlertEdit(boolean value) {
        putBoolean(preferences(AppController.getInstance()), FROM_ALERT_EDIT, value);
    }

    public static boolean isFromAlertEdit() {
        return preferences(AppController.getInstance()).getBoolean(FROM_ALERT_EDIT, false);
    }

    public static void saveAddEditBusiness(boolean value) {
        putBoolean(preferences(AppController.getInstance()), ADD_EDIT_BUSINESS, value);
    }
}
