/*
 * Hosts the signed-in main screen: a drawer layout with a right-side menu, a toolbar and a
 * fragment container into which the dashboard, add-business and manage-business fragments are
 * swapped. onCreate loads the user record from SQLite and reads the LOAD and BUNDLE intent extras,
 * then looks up views, attaches listeners and picks the first fragment. Fragments given this
 * activity call back through the interface methods to retitle the toolbar, show or hide the app
 * bar and menu entries, swap fragments, toggle the drawer and show or hide a shared progress
 * dialog. A connectivity receiver lives from onCreate to onDestroy. Touch times recorded on every
 * touch event feed an idle check in onResume.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.CommonInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.DrawerAction;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;

import java.security.KeyStore;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Implements three callback interfaces so fragments built with this activity can drive its
 * toolbar, drawer, progress dialog and fragment swaps; the methods with empty bodies accept the
 * call and change nothing.
 */
public class MainActivity extends AppCompatActivity implements MainActivityInterface, ReturnBaseActivityInterface, DrawerAction {

    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "sitepoint";
    private static final String PREFERENCES_KEY_IV = "iv";
    private static final String PREFERENCES_KEY_EMAIL = "email";
    private static final String PREFERENCES_KEY_PASS = "pass";
    private SharedPreferences sharedPreferences;

    private KeyguardManager keyguardManager;
    private FingerprintManager fingerprintManager;
    private KeyStore keyStore;
    private KeyGenerator generator;
    private Cipher cipher;
    private FingerprintManager.CryptoObject cryptoObject;
    private boolean encrypting;
    // Main Layout
    private CardView mainCard;
    private DrawerLayout rootDrawerLayoutLoad;
    private LinearLayout mainFrameContainer;
    private LinearLayout mainFrameRightSlideContainer;
    // Right Side Layout
    private TextView lblContactName;
    private TextView lblEmailAddress;
    private TextView lblDashboard;
    private TextView lblSupport;
    private TextView lblMyAccount;
    private LinearLayout lblDashboardLayout;
    private LinearLayout lblSupportLayout;
    private LinearLayout lblManageAccountLayout;
    private LinearLayout lblMyAccountLayout;
    private LinearLayout btnLogOut;
    // Toolbar
    private Toolbar commonHeaderToolbar;
    private ImageView imgToolbarLogo;
    private ImageView imgBackArrow;
    private TextView lblCommonHeaderToolbarTitle;
    private RelativeLayout dashboard_appbar;
    private ImageView imgMoreMenu;
    /* Add Business Model*/
    private BusinessDetailModel addBusinessModel;

    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy, so both
     * ends of its lifetime are tied to this activity.
     */
    private NetworkChangeReceiver receiver;

    /**
     * Holds whatever the local SQLite helper returned in onCreate, which may be null; initialize
     * and getMyAccountDetails check it before reading from it.
     */
    LoginModel loginModel;

    /**
     * Wall-clock milliseconds of the latest touch, set in dispatchTouchEvent; it stays 0 until the
     * first touch, and onResume treats 0 as no timing yet.
     */
    private long lastActivity;
    /**
     * Chooses the first screen; "ADD_BUSINESS" and "MANAGE_BUSINESS" are matched
     * case-insensitively in loadDashboardView, and any other value, including empty, shows the
     * dashboard.
     */
    String LOAD_PAGE = "";
    Context mContext = this;
    private ImageView imgRefresh;
    /**
     * One dialog shared by showProgress and hideProgress; it is created lazily and reused, so
     * repeated showProgress calls do not stack dialogs.
     */
    private ProgressDialog progress;

    /**
     * Replaces the stored view only; the logout listener is attached in onClick to whatever
     * btnLogOut holds at that moment, and initialize reassigns it from the layout.
     */
    public void setBtnLogOut(LinearLayout btnLogOut) {
        this.btnLogOut = btnLogOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This screen builds its fragments anew below, and they take what they need through their
        // constructors, so the system is not handed the saved ones to rebuild without it.
        super.onCreate(null);
        // The layout must be in place before initialize looks up its views by id.
        setContentView(R.layout.new_activity_main);
        // The resource boolean can differ per device configuration, so only some screens get
        // locked to portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            //This will be used for specific screen only which should not have landacape view
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Listen for internet connectivity changes
        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loginModel = new LoginModel();
        // loginModel ends up as whatever getUserDetails returns, so later code checks it for null
        // before use.
        loginModel = new SQLiteDbHelper().getUserDetails(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // getExtras() is null when the intent carries no extras, so the chained calls throw and
        // the catch leaves LOAD_PAGE empty, which later selects the dashboard; with LOAD but no
        // BUNDLE, addBusinessModel stays null and the add screen opens empty.
        try {
            // ADD_BUSINESS
            // MANAGE_BUSINESS
            LOAD_PAGE = getIntent().getExtras().getString("LOAD");
            // View Add Business page
            addBusinessModel = (BusinessDetailModel) getIntent().getExtras().getSerializable("BUNDLE");
        } catch (Exception ex) {
            LOAD_PAGE = "";
        }
        // Order matters: initialize finds the views, onClick attaches listeners to them, and
        // loadDashboardView uses dashboard_appbar and mainFrameContainer inside its fragment
        // callbacks.
        initialize();
        onClick();
        loadDashboardView();
    }

    private void initialize() {
        mainCard = findViewById(R.id.mainCard);
        rootDrawerLayoutLoad = findViewById(R.id.rootDrawerLayoutLoad);
        mainFrameContainer = findViewById(R.id.mainFrameContainer);
        mainFrameRightSlideContainer = findViewById(R.id.mainFrameRightSlideContainer);

        lblContactName = findViewById(R.id.lblContactName);
        lblEmailAddress = findViewById(R.id.lblEmailAddress);
        lblDashboard = findViewById(R.id.lblDashboard);
        lblDashboardLayout = findViewById(R.id.lblDashboardLayout);
        // The same isBE rule is applied again by updateRightMenu whenever a fragment reports a
        // change.
        if (AppConstantClass.isBE) {
            lblDashboardLayout.setVisibility(View.VISIBLE);
        } else {
            lblDashboardLayout.setVisibility(View.GONE);
        }
        lblSupport = findViewById(R.id.lblSupport);
        lblSupportLayout = findViewById(R.id.lblSupportLayout);
        lblManageAccountLayout = findViewById(R.id.lblManageAccountLayout);
        if (AppConstantClass.isBE) {
            lblManageAccountLayout.setVisibility(View.VISIBLE);
        } else {
            lblManageAccountLayout.setVisibility(View.GONE);
        }
        lblMyAccount = findViewById(R.id.lblMyAccount);
        lblMyAccountLayout = findViewById(R.id.lblMyAccountLayout);
        btnLogOut = findViewById(R.id.btnLogOut);

        imgToolbarLogo = findViewById(R.id.imgToolbarLogo);
        imgBackArrow = findViewById(R.id.imgBackArrow);
        lblCommonHeaderToolbarTitle = findViewById(R.id.lblCommonHeaderToolbarTitle);
        dashboard_appbar = findViewById(R.id.dashboard_appbar);
        imgMoreMenu = findViewById(R.id.imgMoreMenu);

        // Name and email are filled only when a user record was found; otherwise the layout's own
        // text stays.
        if (loginModel != null) {
            // Update Right Side Menu
            lblContactName.setText(loginModel.getContactName());
            lblEmailAddress.setText(loginModel.getEmailAddress());
        }
        // My Account is hidden when the sub-user value passes Util.isChecked, otherwise shown only
        // when mGetUT returns "2"; with no sub-user value the layout's visibility is kept.
        if (SharedPrefernceValues.mGetSubUser(this) != null) {
            if (Util.isChecked(SharedPrefernceValues.mGetSubUser(this))) {
                lblMyAccountLayout.setVisibility(View.GONE);
            } else {
                String userType = SharedPrefernceValues.mGetUT(this);
                if (userType.equalsIgnoreCase("2")) {
                    lblMyAccountLayout.setVisibility(View.VISIBLE);
                } else {
                    lblMyAccountLayout.setVisibility(View.GONE);
                }
            }
        }
        TextView txtTermsOfUse = findViewById(R.id.termsOfUseTv);
        // LinkMovementMethod makes links inside these text views respond to taps.
        txtTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        TextView txtPrivacyPolicy = findViewById(R.id.privacyPolicyTv);
        txtPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onClick() {
        imgMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first so it does not stay over the opening drawer; END is
                // the right-side menu.
                Util.hideSoftKeyBoard(view, MainActivity.this);
                if (rootDrawerLayoutLoad.isDrawerOpen(GravityCompat.END)) {
                    rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
                } else {
                    rootDrawerLayoutLoad.openDrawer(GravityCompat.END);
                }
            }
        });

        imgToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyBoard(view, MainActivity.this);
                // The logo toggles the START drawer, not the right-side menu opened by
                // imgMoreMenu.
                if (rootDrawerLayoutLoad.isDrawerOpen(GravityCompat.START)) {
                    rootDrawerLayoutLoad.closeDrawer(GravityCompat.START);
                } else {
                    rootDrawerLayoutLoad.openDrawer(GravityCompat.START);
                }
            }
        });

        imgBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the dashboard entry's listener, so the back arrow leads to the home page
                // or the add-business screen depending on isBE; performClick runs the listener
                // even when that entry is hidden.
                lblDashboardLayout.performClick();
            }
        });

        btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right drawer is closed before the confirmation dialog appears over it.
                rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
                btnLogOutOnClicked();
            }
        });

        lblDashboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isBE set the entry opens the home page; otherwise it opens the add-business
                // screen with no model.
                if (AppConstantClass.isBE)
                    Util.HomePage(MainActivity.this);
                else
                    Util.addNewBusinessActivity(MainActivity.this, null);
                rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
            }
        });

        lblMyAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
                getMyAccountDetails();
            }
        });

        lblSupportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
                Util.support(mContext);
            }
        });

        lblManageAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
                // isForward false selects the backward slide animations in changeFragment.
                changeFragment(new ManageBusinessFragment(mContext, MainActivity.this, MainActivity.this), false);
            }
        });
    }

    /**
     * Builds a custom yes/no logout confirmation; only its two buttons close it.
     */
    private void btnLogOutOnClicked() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView, which is why this precedes it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.activity_logout_mobile);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        // Sets the animation on the window's own attributes object, which the dialog uses when it
        // is shown.
        wmlp.windowAnimations = R.style.DialogAnimation;
        AnyButton btn_yes = dialog.findViewById(R.id.yesButton);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes clears stored business ids, resets the static flags (con_value null, isBE
                // true, isTransmit false) and removes saved preference values so nothing from this
                // session carries into the next login.
                AppConfigManager appConfigManager = new AppConfigManager();
                appConfigManager.clearBusinessID(MainActivity.this);
                AppConstantClass.con_value = null;
                AppConstantClass.isBE = true;
                AppConstantClass.isTransmit = false;
                SharedPrefernceValues.mClearBidValue(MainActivity.this);
                SharedPrefernceValues.mClearReturnStatus(MainActivity.this);
                SharedPrefernceValues.mClearRidValue(MainActivity.this);
                SharedPrefernceValues.mClearTot_tax(MainActivity.this);
                // Sign-out failures from Firebase or the Facebook SDK are only printed, so the
                // move to the login screen still happens.
                try {
                    FirebaseAuth.getInstance().signOut();
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent main = new Intent(Intent.ACTION_MAIN);
                main.setClass(MainActivity.this, LoginActivity.class);
                // CLEAR_TOP drops activities above an existing LoginActivity in the task; finish()
                // then closes this screen either way.
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                finish();
                dialog.dismiss();
            }
        });
        AnyButton btn_no = dialog.findViewById(R.id.noButton);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Three cases: LOAD "ADD_BUSINESS" with a BUNDLE model opens AddBusinessFragment in view mode
     * (true), without one in new-business mode (false); "MANAGE_BUSINESS" opens the manage list;
     * anything else shows the dashboard.
     */
    private void loadDashboardView() {
        if (Util.isValidString(LOAD_PAGE) && LOAD_PAGE.equalsIgnoreCase("ADD_BUSINESS")) {
            AddBusinessFragment addBusinessFragment = null;
            if (addBusinessModel != null) {
                // View Add Business screen
                addBusinessFragment = new AddBusinessFragment(this, this, true, addBusinessModel, this);
            } else {
                // Add Business fragment
                addBusinessFragment = new AddBusinessFragment(this, this, false, null, this);
            }
            changeFragment(addBusinessFragment, true);
        } else if (Util.isValidString(LOAD_PAGE) && LOAD_PAGE.equalsIgnoreCase("MANAGE_BUSINESS")) {
            changeFragment(new ManageBusinessFragment(mContext, this, this), false);
        } else {
            // The dashboard path fills two containers: the list fragment goes into mainContainer
            // and the dashboard fragment into mainFrameContainer.
            loadListFragment();
            changeFragment(new mDashboardFragment(this, this, this, false, new CommonInterface() {
                @Override
                public void onSelected() {
                    // onSelected hides the app bar and drops the top margin so the content takes
                    // the full height; onBackPressed restores the bar and a 20-pixel top margin.
                    dashboard_appbar.setVisibility(View.GONE);
                    ((ViewGroup.MarginLayoutParams) mainFrameContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
                    // Editing the layout params object in place does not lay out again by itself,
                    // so requestLayout is needed for the new margin to show.
                    mainFrameContainer.requestLayout();
                }

                @Override
                public void onBackPressed() {
                    dashboard_appbar.setVisibility(View.VISIBLE);
                    ((ViewGroup.MarginLayoutParams) mainFrameContainer.getLayoutParams()).setMargins(0, 20, 0, 0);
                    mainFrameContainer.requestLayout();
                }
            }), true);
        }
    }

    // Load List
    private void loadListFragment() {
        // The list fragment's callbacks do nothing; only the dashboard fragment's callbacks change
        // the app bar.
        DashboardListFragment mDashboardListFragment = new DashboardListFragment(mContext, MainActivity.this, this, this, false, new CommonInterface() {
            @Override
            public void onSelected() {
            }

            @Override
            public void onBackPressed() {

            }
        });
        // commitAllowingStateLoss lets the swap go through even after state is saved, at the cost
        // of that swap missing from the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainContainer, mDashboardListFragment).commitAllowingStateLoss();
    }

    /* Load the CPA profile and open the edit screen */
    private void getMyAccountDetails() {
        try {
            if (loginModel != null) {
                showProgress();
                TaxPreparer taxPreparer = new TaxPreparer();
                taxPreparer.setUId(loginModel.getUserId());
                taxPreparer.setAT(loginModel.getAccessToken());
                taxPreparer.setDId(loginModel.getDeviceId());
                GetCPAProfileByUserId mService = new GetCPAProfileByUserId();
                mService.getCPAProfileByUserId(MainActivity.this, taxPreparer);
                mService.setOnResultListener(new GetCPAProfileByUserId.OnGetCPAProfileByUserId() {
                    @Override
                    public void onResultSuccess(BusinessDetail businessDetail) {
                        hideProgress();
                        Intent mainAccount = new Intent(MainActivity.this, EditCpaProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cpaProfileEdit", businessDetail);
                        mainAccount.putExtras(bundle);
                        startActivity(mainAccount);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    }

                    @Override
                    public void onResultFail(int responseCode, String strMessage) {
                        hideProgress();
                    }
                });
            }
        } catch (Exception e) {
            new SendException(this, e);
        }
    }

    /**
     * Swaps the fragment in mainFrameContainer; before that it commits an empty transaction unless
     * the activity is finishing.
     */
    @Override
    public void changeFragment(Fragment frag, boolean isForward) {
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Animation order is enter, exit, pop enter, pop exit: forward slides the new fragment in
        // from the right and the old one out to the left, and backward mirrors that.
        if (isForward) {
            ft.setCustomAnimations(R.anim.trans_right_in, R.anim.trans_left_out, R.anim.trans_left_in, R.anim.trans_right_out);
        } else {
            ft.setCustomAnimations(R.anim.trans_left_in, R.anim.trans_right_out, R.anim.trans_right_in, R.anim.trans_left_out);
        }
        // replace removes whatever fragment held mainFrameContainer, and with no back stack entry
        // each call simply swaps the content.
        ft.replace(R.id.mainFrameContainer, frag).commitAllowingStateLoss();
    }

    @Override
    public void showProgress() {
        try {
            if (progress == null)
                progress = CustomProgressDialog.pd(this);
            if (!progress.isShowing())
                progress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (progress != null)
                progress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Main Activity Interface*/
    @Override
    public void titleText(String text) {
        // Empty or invalid text leaves the current title unchanged.
        if (Util.isValidString(text))
            lblCommonHeaderToolbarTitle.setText(Util.validateString(text));
    }

    @Override
    public void updateRightMenu(boolean isBE) {
        if (isBE) {
            lblDashboardLayout.setVisibility(View.VISIBLE);
            lblManageAccountLayout.setVisibility(View.VISIBLE);
        } else {
            lblDashboardLayout.setVisibility(View.GONE);
            lblManageAccountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLeftSideValue(SendEmailModel sendEmailModel) {

    }

    @Override
    public void updateVehicleCount(String msg, EnumClass.NavigationEnum navigationEnum) {

    }

    @Override
    public void updateMainActivity(EnumClass.NavigationEnum navigationEnum) {
        // The toolbar is first reset to logo and "Dashboard", and each case then overrides only
        // what differs; _DASHBOARD also reloads the list into mainContainer.
        imgToolbarLogo.setVisibility(View.VISIBLE);
        imgBackArrow.setVisibility(View.GONE);
        lblCommonHeaderToolbarTitle.setText("Dashboard");

        switch (navigationEnum) {
            case _DASHBOARD:
                loadListFragment();
                break;
            case _ADD_BUSINESS:
                lblCommonHeaderToolbarTitle.setText("Add Business");
                break;
            case _EDIT_BUSINESS:
                lblCommonHeaderToolbarTitle.setText("Edit Business");
                break;
            case _MANAGE_BUSINESS:
                // Manage Businesses swaps the logo for the back arrow, whose click goes through
                // the dashboard entry.
                imgToolbarLogo.setVisibility(View.GONE);
                imgBackArrow.setVisibility(View.VISIBLE);
                lblCommonHeaderToolbarTitle.setText("Manage Businesses");
                break;
            default:
                break;
        }
    }

    @Override
    public void appBar(Boolean show) {
        // Shown gives the main card 50-unit rounded corners; hidden squares them to 0 and removes
        // the app bar from layout.
        float cornerRadius = 0f;
        if (show) {
            cornerRadius = 50f;
        } else {
            cornerRadius = 0f;
        }
        mainCard.setRadius(cornerRadius);
        dashboard_appbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void selectedBusiness(int businessID) {
    }

    @Override
    public void leftSideAction(EnumClass.NavigationEnum navigationEnum) {

    }

    @Override
    public void formName(String text) {
    }

    /*DoSomething*/
    @Override
    public void doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS do_something_flags) {
        // The drawer flag toggles the right menu like imgMoreMenu; the refresh flag restarts this
        // activity with the same intent, so the same LOAD and BUNDLE extras apply, with animations
        // suppressed; other flags are ignored.
        if (do_something_flags == EnumClass.DO_SOMETHING_FLAGS._OPEN_RIGHT_SIDE_DRAWER) {
            if (rootDrawerLayoutLoad.isDrawerOpen(GravityCompat.END)) {
                rootDrawerLayoutLoad.closeDrawer(GravityCompat.END);
            } else {
                rootDrawerLayoutLoad.openDrawer(GravityCompat.END);
            }
        } else if (do_something_flags == EnumClass.DO_SOMETHING_FLAGS._REFRESH_ACTIVITY) {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    /*Drawer Action*/
    @Override
    public void closeDrawer() {
        // Closes every open drawer, left and right.
        rootDrawerLayoutLoad.closeDrawers();
    }

    @Override
    public void openDrawer() {

    }

    /**
     * Without calling super, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        // The dialog is dismissed when leaving the foreground so it doesn't stay over a window
        // that is no longer visible.
        super.onPause();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and unregisters the receiver registered in onCreate.
        super.onDestroy();
        if (progress != null) {
            progress.dismiss();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch anywhere on the screen records the time before normal dispatch continues.
        lastActivity = new Date().getTime();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Return to login after five minutes without touch input
        long diff = new Date().getTime() - lastActivity;
        // Example: last touch at t and resume at t plus six minutes gives diff 360000, above
        // 300000, so login opens; lastActivity > 0 keeps a resume before any touch from triggering
        // it, and this activity is not finished here.
        if (lastActivity > 0 && diff > 5 * 60 * 1000) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
