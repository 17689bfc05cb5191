/*
 * Runs the sign-in and sign-up screen: email and password sign-in, one-time code sign-in with a
 * five-minute countdown, email registration, password reset, and Google or Facebook sign-in
 * through Firebase. Each path fills a UserLogin or MobTaxUser from the form, passes it to a
 * webservices class and handles the answer in a result listener; progress is shown before each
 * request and hidden in its listeners. Social sign-ins keep the email, name, ids and origin in
 * fields, then register, open a sign-up dialog or open a linking dialog. Successful paths save
 * SigninModel values, write static lists to the local database and pick the next activity by UT.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.GalleryImageAdapter;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailModel;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.AppController;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.CheckEmailAndSentOTP;
import com.pelvonix.ExpressTruckTax.webservices.service_class.EmailAddressAvailable;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ForgotPassword;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetUserForSignIn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.RegisterMobUser;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because googleIntegration hands this activity to
 * enableAutoManage as the listener for Google API connection failures.
 */
public class LoginActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
	/**
	 * The activity itself, used both as a Context and, in onCreate, cast back to Activity to reach
	 * its window.
	 */
	Context mContext = this;
	Gallery Slidder;
	LinearLayout actionLayout;
	SigninModel signinModel;
	TextInputEditText SignUpEmailAddress, SignUpPassword, SignUpContactName, SignUpPhone;
	TextInputEditText editTextemail, editTextpassword;
	TextInputEditText otpEt;
	TextInputEditText ptin_et;
	TextView SignUpRegisterSubmitButton;
	ArrayList<String> AffiliateNameList, howYouFindUSList;
	ImageView buttonBack, buttonNext, facebooksignUp, googleSignIn, googleSignUp, facebookSignIn;
	LinearLayout signUpLayout;
	CheckBox remember_me_chkbox, TaxPreparerCheck;
	private LinearLayout back_btn;
	TextView privacyPolicyFree, privacyPolicy, createAccount, forgetPassword_text, submitbutton;
	AnyTextView alreadyHaveAnAccount;
	LinearLayout signInLayout;
	/**
	 * Origin codes for a social sign-in; they are stored in fromWhere and passed to the dialog
	 * fragments under the "fromWhere" bundle key.
	 */
	public static int GOOGLE = 1, FACEBOOK = 2;
	/**
	 * Value of the "id_value" intent extra; changeLayout opens the sign-up form only when it
	 * equals "Sign Up", ignoring case.
	 */
	private String button_click_id;
	SharedPrefernceValues sharedPrefernceValues;
	/**
	 * Set by checkExistingEmailAddress to "Email" or "Submit"; checkStatusOfEmail registers the
	 * user only when it is "Submit", so a check made on focus change never registers anyone.
	 */
	String FromValue1 = "";
	/**
	 * IsStartUpPopup and the next four fields come from the launching intent's extras and are
	 * passed unchanged to PerFilingPopUpFragment.
	 */
	boolean IsStartUpPopup = false;
	String StartUpFooterText = "";
	String StartUpPopupPhoneURL = "";
	String StartUpPopupTabURL = "";
	byte[] BitMapByteArray;
	private Dialog dialogmain;
	String PREFS = "MyPrefs";
	SharedPreferences mPrefs;
	private FirebaseAuth mAuth;
	private static final String TAG = "GoogleActivity";
	private GoogleApiClient mGoogleApiClient;
	private FirebaseAuth.AuthStateListener mAuthListener;
	LoginButton loginButton;
	CallbackManager mCallbackManager;
	DatabaseReference mDatabase;
	DatabaseReference mDatabaseEmailAddress;
	/**
	 * Social sign-in data kept between asynchronous steps: getUserDetailsByEmailAddress stores the
	 * email and name, the Facebook and Google handlers store the ids, and the later dialog bundles
	 * and registration read them.
	 */
	String emailAddressStr, displayName, faceBookId, googleId;
	/**
	 * GOOGLE or FACEBOOK for the social sign-in in progress; checkEmailAddressStatus and
	 * registerFaceBookOrGoogleMobUser branch on it.
	 */
	int fromWhere;
	/**
	 * Created on the first showProgress call and then reused, so every request shares one progress
	 * dialog.
	 */
	ProgressDialog customProgressDialog;
	/**
	 * Request code for the Google sign-in intent; onActivityResult sends every other code to the
	 * Facebook CallbackManager.
	 */
	private static final int RC_SIGN_IN = 9001;
	private LinearLayout signInDataLayout, PTINLayout;
	TextView otp_text, password_text, otp_expired_text;
	private TextView otpEmail;
	private ImageView imgClose, imgOtpClose, img_temp_locked;
	private Button otpSubmitBtn, reviewButton;
	private LinearLayout otpSuccessLayout;
	TextView otpSuccessText;
	TextView resendOTP;
	private CardView otp_msg_card;
	private TextInputLayout emailInputLayout, passwordInputLayout, otpInputLayout, PtinInputLayout,
			emailInputLayoutReg, passwordInputLayoutReg, contactInputLayoutReg, phoneInputLayoutReg;
	RelativeLayout messageLayout;
	private RelativeLayout otp_expired_layout, errorMessageLayout;
	private TextView error_message_text, otpTimerText, OtpExpiresInText;
	protected SQLiteDatabase db;
	ExpressTruckTaxDBHelper dbHelper;
	/**
	 * The countdown shown on the one-time code panel; setOTPTimer replaces it, so callers cancel
	 * the previous one first to keep one timer writing otpTimerText.
	 */
	private CountDownTimer otpTimer;
	/**
	 * Email returned by the one-time code request, used for the temporary-lock message shown by
	 * showErrorMessageLayout.
	 */
	private String otp_email_address;
	private NetworkChangeReceiver receiver;
	private LinearLayout otpTimerLayout;
	/**
	 * True once the server reports a temporary lock; it keeps the resend link hidden at " 04:00"
	 * and makes the timer's finish show the error layout instead of the expired panel.
	 */
	private Boolean LOCKED = false;
	ReviewManager reviewManager;
	/**
	 * Filled asynchronously by getReviewInfo; stays null if that request fails or has not finished
	 * yet.
	 */
	ReviewInfo reviewInfo=null;

	/**
	 * Order matters: initialization binds the views that changeLayout, OnClickListeners and the
	 * remember-me fill depend on, and OnClickListeners creates mCallbackManager, which
	 * onActivityResult needs for any Facebook result.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK is initialized before setContentView inflates the layout that holds the
		// Facebook LoginButton.
		FacebookSdk.sdkInitialize(getApplicationContext());
		((Activity) mContext).getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The portrait_only boolean resource decides whether the screen is locked to portrait on
		// this device.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.login_page);

		// All five startup popup values are read only when extras exist; otherwise the field
		// defaults remain and no popup opens.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			IsStartUpPopup = extras.getBoolean("IsStartUpPopup");
			StartUpFooterText = extras.getString("StartUpFooterText");
			StartUpPopupPhoneURL = extras.getString("StartUpPopupPhoneURL");
			StartUpPopupTabURL = extras.getString("StartUpPopupTabURL");
			BitMapByteArray = extras.getByteArray("BitMapByteArray");
		}
		// Relaxes the thread policy for this thread to permit every StrictMode check.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		initialization();
		googleIntegration();

		changeLayout();

		OnClickListeners();

		// A link or sign-up dialog that the system re-creates has lost its callback; it gets this screen's.
		android.app.Fragment otherParty = getFragmentManager().findFragmentByTag("OtherParty");
		if (otherParty instanceof AlreadyHaveAndAccountWithOtherParty)
			((AlreadyHaveAndAccountWithOtherParty) otherParty).signInSuccess = this::checkUserStatus;
		android.app.Fragment signUp = getFragmentManager().findFragmentByTag("googleOrFaceBook");
		if (signUp instanceof GoogleOrFaceBookSignUpFragment)
			((GoogleOrFaceBookSignUpFragment) signUp).signInSuccess = this::checkUserStatus;

		// The startup popup is built from the extras read above and shown on top of the login
		// screen.
		if (IsStartUpPopup)
			new PerFilingPopUpFragment(this, StartUpPopupPhoneURL, StartUpPopupTabURL, BitMapByteArray).show();

		// Ends any Firebase and Facebook session left from before, so each visit to this screen
		// starts signed out.
		faceBookAndGoogleSignOut();

		// Starts the asynchronous review-info request now, so reviewInfo may be ready by the time
		// the review button is tapped.
		getReviewInfo();


		Log.i("Device Token", SharedPrefernceValues.mGetGCMValue());

	}

	/**
	 * Exceptions from either sign-out are printed and ignored, so a failure here never stops
	 * onCreate.
	 */
	private void faceBookAndGoogleSignOut() {
		try {
			FirebaseAuth.getInstance().signOut();
			LoginManager.getInstance().logOut();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On success the ReviewInfo is kept in reviewInfo; on failure the field stays null and
	 * startReviewFlow shows the failure toast.
	 */
	private void getReviewInfo() {
		reviewManager = ReviewManagerFactory.create(getApplicationContext());
		com.google.android.gms.tasks.Task<ReviewInfo> request = reviewManager.requestReviewFlow();
		request.addOnCompleteListener(task -> {

			if (task.isSuccessful()) {
				reviewInfo = task.getResult();
			}
		});
	}

	/**
	 * Launches the in-app review only when reviewInfo has arrived; the completion toast appears
	 * whatever the flow's outcome, since the listener does not check the task.
	 */
	public void startReviewFlow() {
		if (reviewInfo != null) {
			com.google.android.gms.tasks.Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
			flow.addOnCompleteListener(task -> Toast.makeText(getApplicationContext(),"In App Rating complete", Toast.LENGTH_LONG).show());
		}else
			Toast.makeText(getApplicationContext(),"In App Rating failed", Toast.LENGTH_LONG).show();
	}

	/**
	 * A null "id_value" extra leaves both layouts as the XML declares them; "Sign Up" in any
	 * letter case shows sign-up, and any other value shows sign-in.
	 */
	private void changeLayout() {

		button_click_id = getIntent().getStringExtra("id_value");
		if (button_click_id != null) {
			if (button_click_id.equalsIgnoreCase("Sign Up")) {
				signUpLayout.setVisibility(View.VISIBLE);
				signInLayout.setVisibility(View.GONE);
				signInLayout.invalidate();
				// back_btn is shown exactly when the sign-in layout is hidden; this check keeps
				// that rule after the visibility change above.
				if (signInLayout.getVisibility() == View.VISIBLE) {
					back_btn.setVisibility(View.GONE);
				} else {
					back_btn.setVisibility(View.VISIBLE);
				}

			} else {
				signUpLayout.setVisibility(View.GONE);
				signUpLayout.invalidate();
				signInLayout.setVisibility(View.VISIBLE);
				if (signInLayout.getVisibility() == View.VISIBLE) {
					back_btn.setVisibility(View.GONE);
				} else {
					back_btn.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Builds the Google sign-in options asking for an ID token for the default_web_client_id
	 * resource and the email, which firebaseAuthWithGoogle later turns into a Firebase credential.
	 */
	private void googleIntegration() {
		// Configure Google Sign In
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
				GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.default_web_client_id))
				.requestEmail().build();

		// enableAutoManage ties the client's connection to this activity's lifecycle and routes
		// connection failures to onConnectionFailed.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this, this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

		mAuth = FirebaseAuth.getInstance();
		// The listener only logs the signed-in uid or the signed-out state; it makes no navigation
		// decision.
		mAuthListener = new FirebaseAuth.AuthStateListener() {
			@Override
			public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
				FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();

				if (firebaseUser != null) {
					// User is signed in
					Logs.i(TAG, "onAuthStateChanged:signed_in:"
							+ firebaseUser.getUid());

				} else {
					// User is signed out
					Logs.i(TAG, "onAuthStateChanged:signed_out");
				}
			}
		};
	}

	/**
	 * Binds every view used by the class, sets up the image slider, then applies hints, the PTIN
	 * watcher and the remember-me fill, which all need the views bound above.
	 */
	private void initialization() {
		password_text = (TextView) findViewById(R.id.password_text);
		otp_expired_text = (TextView) findViewById(R.id.otp_expired_text);
		otpTimerText = (TextView) findViewById(R.id.otpTimerText);
		otpSuccessText = (TextView) findViewById(R.id.otpSuccessText);
		resendOTP = (TextView) findViewById(R.id.resendOTP);
		mPrefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		sharedPrefernceValues = new SharedPrefernceValues();
		loginButton = (LoginButton) findViewById(R.id.loginButton);
		reviewButton = (Button) findViewById(R.id.reviewButton);
		loginButton.setReadPermissions("public_profile");
		loginButton.setReadPermissions("email");
		googleSignIn = (ImageView) findViewById(R.id.googleSignIn);
		createAccount = (TextView) findViewById(R.id.createAccount);
		alreadyHaveAnAccount = (AnyTextView) findViewById(R.id.alreadyHaveAnAccount);
		forgetPassword_text = (TextView) findViewById(R.id.forgetPassword_text);
		submitbutton = (TextView) findViewById(R.id.submitbutton);
		SignUpRegisterSubmitButton = (TextView) findViewById(R.id.SignUpRegisterSubmitButton);
		signInLayout = (LinearLayout) findViewById(R.id.signInLayout);
		editTextemail = (TextInputEditText) findViewById(R.id.editTextemail);
		editTextpassword = (TextInputEditText) findViewById(R.id.editTextpassword);
		SignUpEmailAddress = (TextInputEditText) findViewById(R.id.SignUpEmailAddress);
		SignUpPassword = (TextInputEditText) findViewById(R.id.SignUpPassword);
		SignUpContactName = (TextInputEditText) findViewById(R.id.SignUpContactName);
		SignUpPhone = (TextInputEditText) findViewById(R.id.SignUpPhone);
		ptin_et = (TextInputEditText) findViewById(R.id.ptin_et);
		otpEt = (TextInputEditText) findViewById(R.id.otpEt);
		remember_me_chkbox = (CheckBox) findViewById(R.id.remember_me_chkbox);
		back_btn = (LinearLayout) findViewById(R.id.back_btn);
		TaxPreparerCheck = (CheckBox) findViewById(R.id.TaxPreparerCheck);
		Slidder = (Gallery) findViewById(R.id.slidder);
		Slidder.setSpacing(2);
		Slidder.setAdapter(new GalleryImageAdapter(this, mImageIds));
		// Starts the slider on index 4, the same value selectedImagePosition starts with, so the
		// back and next arrows step from the shown image.
		Slidder.setSelection(4);
		buttonBack = (ImageView) findViewById(R.id.buttonBack);
		buttonNext = (ImageView) findViewById(R.id.buttonNext);
		signUpLayout = (LinearLayout) findViewById(R.id.signUpLayout);

		privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
		privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
		privacyPolicyFree = (TextView) findViewById(R.id.privacyPolicyFree);
		privacyPolicyFree.setMovementMethod(LinkMovementMethod.getInstance());
		signInDataLayout = (LinearLayout) findViewById(R.id.signInDataLayout);
		otp_text = (TextView) findViewById(R.id.otp_text);
		PTINLayout = (LinearLayout) findViewById(R.id.PTINLayout);
		otpInputLayout = (TextInputLayout) findViewById(R.id.otpInputLayout);
		otpSubmitBtn = (Button) findViewById(R.id.otpSubmitBtn);
		messageLayout = (RelativeLayout) findViewById(R.id.messageLayout);
		imgClose = (ImageView) findViewById(R.id.imgClose);
		otpSuccessLayout = (LinearLayout) findViewById(R.id.otpSuccessLayout);
		otp_msg_card = (CardView) findViewById(R.id.otp_msg_card);
		otpEmail = (TextView) findViewById(R.id.otpEmail);
		emailInputLayout = findViewById(R.id.emailInputLayout);
		passwordInputLayout = findViewById(R.id.passwordInputLayout);
		PtinInputLayout = findViewById(R.id.PtinInputLayout);
		emailInputLayoutReg = findViewById(R.id.emailInputLayoutReg);
		passwordInputLayoutReg = findViewById(R.id.passwordInputLayoutReg);
		contactInputLayoutReg = findViewById(R.id.contactInputLayoutReg);
		phoneInputLayoutReg = findViewById(R.id.phoneInputLayoutReg);
		OtpExpiresInText = findViewById(R.id.OtpExpiresInText);
		otp_expired_layout = findViewById(R.id.otp_expired_layout);
		otpTimerLayout = findViewById(R.id.otpTimerLayout);
		imgOtpClose = findViewById(R.id.imgOtpClose);
		img_temp_locked = findViewById(R.id.img_temp_locked);
		errorMessageLayout = findViewById(R.id.errorMessageLayout);
		error_message_text = findViewById(R.id.error_message_text);
		googleSignIn = (ImageView) findViewById(R.id.googleSignIn);
		googleSignUp = (ImageView) findViewById(R.id.googleSignUp);
		facebookSignIn = (ImageView) findViewById(R.id.facebookSignIn);
		facebooksignUp = (ImageView) findViewById(R.id.facebooksignUp);
		reviewManager = ReviewManagerFactory.create(getApplicationContext());
		setHints();
		textWatcher();
		checkRememberMe();
	}

	/**
	 * Every required field's hint is passed through Util.setSpannableTv with a leading "*".
	 */
	private void setHints() {
		otpInputLayout.setHint(Util.setSpannableTv("*One-time code"));
		emailInputLayout.setHint(Util.setSpannableTv("*Email Address"));
		PtinInputLayout.setHint(Util.setSpannableTv("*PTIN"));
		emailInputLayoutReg.setHint(Util.setSpannableTv("*Email Address"));
		passwordInputLayout.setHint(Util.setSpannableTv("*Password"));
		passwordInputLayoutReg.setHint(Util.setSpannableTv("*Password"));
		contactInputLayoutReg.setHint(Util.setSpannableTv("*Contact Name"));
		phoneInputLayoutReg.setHint(Util.setSpannableTv("*Phone"));
	}

	/**
	 * Adds a watcher to the PTIN field that clears its error on typing and puts a "P" in front of
	 * the first character.
	 */
	private void textWatcher() {
		ptin_et.addTextChangedListener(new TextWatcher() {
			// Length before the edit, recorded in beforeTextChanged so afterTextChanged can tell a
			// typed first character from a deletion down to one character.
			int len = 0;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				len = s.length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The error is cleared only when characters were added, not on deletions.
				if (count > 0)
					Util.clearError(PtinInputLayout);
			}
			@Override
			public void afterTextChanged(Editable s) {
				String str = ptin_et.getText().toString();
				// Prefix the first typed character with "P", unless the user typed the "P"
				if (s.length() == 1 && len < s.length() && !str.startsWith("P")) {
					ptin_et.setText(String.format("P%s", str.substring(0, 1)));
					ptin_et.setSelection(ptin_et.getText().length());
				}

			}
		});
	}

	/**
	 * When remember-me was saved as checked, the box is ticked and the saved email and password
	 * are placed in the sign-in fields.
	 */
	private void checkRememberMe() {
		if (SharedPrefernceValues.mGetRememberMeChecked(mContext)) {
			remember_me_chkbox.setChecked(true);
			editTextemail.setText(SharedPrefernceValues
					.mGetSignedEmailAddress(mContext));
			editTextpassword.setText(SharedPrefernceValues.mGetSignedPassword(mContext));
		}
	}

	// ==========================Register Mob User
	private void registerMobUser() {
		// Builds the registration request from the sign-up form; the result arrives in
		// onRegisterMobUser, which leads into checkUserStatus.
		MobTaxUser mobTaxUser = new MobTaxUser();
		mobTaxUser.setLP("en-US");
		mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
		mobTaxUser.setAN("1");
		mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
		mobTaxUser.setPTIN(ptin_et.getText().toString());
		mobTaxUser.setEA(SignUpEmailAddress.getText().toString());
		mobTaxUser.setPH(SignUpPhone.getText().toString());
		mobTaxUser.setCN(SignUpContactName.getText().toString());
		mobTaxUser.setPWD(SignUpPassword.getText().toString());
		// UT is "2" when the tax preparer box is ticked and "1" otherwise; checkUserStatus later
		// routes on UT "2".
		if (TaxPreparerCheck.isChecked()) {
			mobTaxUser.setUT("2");
		} else {
			mobTaxUser.setUT("1");
		}

		// Email registration always sends the social flags as "false" with empty ids, unlike
		// registerFaceBookOrGoogleMobUser.
		mobTaxUser.setIsFU("false");
		mobTaxUser.setFAID("");
		mobTaxUser.setIsGU("false");
		mobTaxUser.setGID("");
		mobTaxUser.setAL(Util.getDeviceDetails());
		mobTaxUser.setVer(Util.getDeviceVersionName(mContext));
		showProgress();
		RegisterMobUser registerMobUser = new RegisterMobUser();
		registerMobUser.registerMobUser(mContext, mobTaxUser);
		registerMobUser.setOnResultListener(onRegisterMobUser);
	}

	/**
	 * Shared result listener for both email and social registration, so both end in
	 * checkUserStatus.
	 */
	RegisterMobUser.OnRegisterMobUser onRegisterMobUser = new RegisterMobUser.OnRegisterMobUser() {

		@Override
		public void onResultSuccess(SigninModel signInWithEmail) {
			hideProgress();
			signinModel = new SigninModel();
			// The fresh SigninModel is replaced at once by the server result, so signinModel holds
			// the service's object.
			signinModel = signInWithEmail;
			checkUserStatus(signinModel);
		}

		@Override
		public void onResultFail(int errorCode, String message) {
			// A failed registration only hides progress; no message is shown here.
			hideProgress();
		}
	};

	// ==================Check User Status
	private void checkUserStatus(SigninModel signInWithEmail) {
		// Acts only when OS equals "Success" ignoring case; any other status leaves the screen as
		// it is apart from hiding progress in the finally block.
		try {
			String signInStatus = Util.validateString(signInWithEmail.getOS());
			String isAlreadyExist = signInWithEmail.getIsAlreadyExist();

			if ((signInWithEmail.getOS() != null)
					&& (signInWithEmail.getOS().equalsIgnoreCase("Success"))) {

				try {
					// Saves the email and password typed in the sign-up form; a failure to save is
					// printed and the status handling continues.
					SharedPrefernceValues.mSaveSignedEmailAddress(mContext,
							SignUpEmailAddress.getText().toString());
					SharedPrefernceValues.mSaveSignedPassword(mContext,
							SignUpPassword.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A newly registered account is stored as a main user: sub-user id "0", sub-user
				// "false" and permission "false".
				SharedPrefernceValues.mSaveSubUserId(mContext, "0");
				SharedPrefernceValues.mSaveIsSubUser(mContext, "false");
				SharedPrefernceValues.mSavePermissionId(mContext, "false");

				SharedPrefernceValues.mSaveISAF(mContext,
						signInWithEmail.getIsAF());
				SharedPrefernceValues.mSaveTY(mContext, signInWithEmail.getTY());
				SharedPrefernceValues.mSaveUT(mContext, signInWithEmail.getUT());
				SharedPrefernceValues.mSaveIsSignInComplete(mContext, "true");

				// getUT must not be null here, or equals throws and the exception goes to
				// SendException instead of navigating.
				if (signInWithEmail.getUT().equals("2")) {
					// CPA
					cpaSignUpUser(signInWithEmail);

				} else {
					// NON-CPA
					nonCpaSignUpUser(signInWithEmail);
				}
			}
		} catch (Exception e) {
			// Any exception during status handling is reported through SendException, and the
			// finally block still hides progress.
			new SendException(mContext, e);
		} finally {
			hideProgress();
		}
	}

	/**
	 * Sends the sign-up email and PTIN to the availability service; isSubmit is kept in FromValue1
	 * so the shared callback knows whether to register afterwards.
	 */
	private void checkExistingEmailAddress(String isSubmit) {
		final UserLogin userLogin = new UserLogin();
		userLogin.setEA(SignUpEmailAddress.getText().toString());
		userLogin.setPTIN(ptin_et.getText().toString());
		FromValue1 = isSubmit;
		EmailAddressAvailable emailAddressAvailable = new EmailAddressAvailable();
		emailAddressAvailable.getUserDetailsByEmailAddress(mContext, userLogin);
		emailAddressAvailable.setOnResultListener(onGetUserDetailsByEmailAddress2);
	}

	/**
	 * On failure the availability check does nothing, so neither an error nor a registration
	 * follows.
	 */
	EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress2 = new EmailAddressAvailable.OnEmailAddressAvailable() {

		@Override
		public void onResultSuccess(CheckValidEmailModel checkEmailAddressStatusIsAlreadyExists) {
			checkStatusOfEmail(checkEmailAddressStatusIsAlreadyExists);
		}

		@Override
		public void onResultFail(int errorCode, String message) {
		}
	};

	// ===============checkStatusOfEmail
	private void checkStatusOfEmail(CheckValidEmailModel checkEmailAddressStatusIsAlreadyExists) {

		// When the email exists, the error on the email field names the existing sign-in method:
		// both Google and Facebook first, then Google, then Facebook, else a plain duplicate
		// message; when it is free and FromValue1 is "Submit", registration starts.
		try {

			if (checkEmailAddressStatusIsAlreadyExists.getIsAlreadyExist()
					.equalsIgnoreCase("true")) {
				if (checkEmailAddressStatusIsAlreadyExists.getIsGU()
						.equalsIgnoreCase("true")
						&& checkEmailAddressStatusIsAlreadyExists.getIsFU()
								.equalsIgnoreCase("true")) {
					Util.setError(
							emailInputLayoutReg,
							"Your Email Address is already registered with us using Google & facebook. Please use Google/Facebook Sign In");
					SignUpEmailAddress.requestFocus();
				} else if (checkEmailAddressStatusIsAlreadyExists.getIsGU()
						.equalsIgnoreCase("true")) {
					Util.setError(
							emailInputLayoutReg,
							"Your Email Address is already registered with us using Google. Please use Google Sign In");
					SignUpEmailAddress.requestFocus();
				} else if (checkEmailAddressStatusIsAlreadyExists.getIsFU()
						.equalsIgnoreCase("true")) {
					Util.setError(
							emailInputLayoutReg,
							"Your Email Address is already registered with us using Facebook. Please use Facebook Sign In");
					SignUpEmailAddress.requestFocus();
				} else {
					Util.setError(emailInputLayoutReg, "Email Address Already Exists");
					SignUpEmailAddress.requestFocus();
				}

			} else if (checkEmailAddressStatusIsAlreadyExists
					.getIsAlreadyExist().equalsIgnoreCase("false")
					&& FromValue1.equalsIgnoreCase("Submit")) {
				// Only a "Submit" check reaches registration; a check from the focus listener
				// stops after showing any error.
				registerMobUser();
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}

	}

	/**
	 * Wires every click, text and layout listener, and creates the Facebook CallbackManager and
	 * its callback.
	 */
	private void OnClickListeners() {
		reviewButton.setOnClickListener(v -> {
			startReviewFlow();
		});

		// Ticking the tax preparer box shows the PTIN row; RegisterValidation checks PTIN only
		// while that row is visible.
		TaxPreparerCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
			PTINLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		});

		imgOtpClose.setOnClickListener(v -> {
			otp_expired_layout.setVisibility(View.GONE);
		});
		img_temp_locked.setOnClickListener(v -> {
			errorMessageLayout.setVisibility(View.GONE);
		});

		// Returns from the one-time code panel to password sign-in and stops the countdown so it
		// no longer updates hidden views.
		password_text.setOnClickListener(v -> {
			otpSuccessLayout.setVisibility(View.GONE);
			errorMessageLayout.setVisibility(View.GONE);
			signInDataLayout.setVisibility(View.VISIBLE);
			if (otpTimer != null)
				otpTimer.cancel();
		});

		otpEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The error banner and field error are cleared only when characters are added.
				if (count > 0) {
					errorMessageLayout.setVisibility(View.GONE);
					Util.clearError(otpInputLayout);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		submitbutton.setOnClickListener(v -> {

			normalUserSignIn();
		});

		otpSubmitBtn.setOnClickListener(v -> {
			otp_expired_layout.setVisibility(View.GONE);
			// Example: "123456" (six characters) submits the code; "123" gets the six-digit
			// message; an empty field gets the required message.
			if (Util.isValidString(otpEt.getText().toString()) && Util.validateString(otpEt.getText().toString()).length() == 6)
				getUserSignIn(true);
			else if(Util.isValidString(otpEt.getText().toString()) && !otpEt.getText().toString().isEmpty() && Util.validateString(otpEt.getText().toString()).length() != 6)
				Util.setError(otpInputLayout, "One-time code must be minimum of 6 digits");
			else
				Util.setError(otpInputLayout, "One-time code required");

		});

		resendOTP.setOnClickListener(v -> resendOnClick());

		// Requests a one-time code for the sign-in email: the code field, expired panel, lock flag
		// and timer are reset first so a fresh request starts clean.
		otp_text.setOnClickListener(v -> {
			otpEt.setText("");
			otp_expired_layout.setVisibility(View.GONE);
			LOCKED = false;
			if (otpTimer != null)
				otpTimer.cancel();
			errorMessageLayout.setVisibility(View.GONE);
			if (validEmail()) {
				showProgress();
				final UserLogin userLogin = new UserLogin();
				userLogin.setEA(editTextemail.getText().toString());
				userLogin.setPWD("");
				// setResend(false) marks a first request; resendOnClick sends the same fields with
				// true.
				userLogin.setResend(false);
				userLogin.setMDN(AndroidDeviceInfo.getDeviceName());
				userLogin.setDOS("ANDROID");
				userLogin.setUQId(AndroidDeviceInfo.getDeviceImeiNo());
				userLogin.setMOD(AndroidDeviceInfo.getDeviceModel() + "");
				userLogin.setVer(AndroidDeviceInfo.getDeviceOsVersion());
				userLogin.setDN(Util.getDeviceTypeEnum(mContext));
				userLogin.setCOM(Util.getDeviceTypeEnum(mContext));
				userLogin.setAL(Util.getDeviceDetails());

				CheckEmailAndSentOTP checkEmailAndSentOTP = new CheckEmailAndSentOTP();
				checkEmailAndSentOTP.checkEmailAndSentOTP(mContext, userLogin);
				checkEmailAndSentOTP.setOnResultListener(new CheckEmailAndSentOTP.OnCheckEmailAndSentOTP() {
					@Override
					public void onResultSuccess(UserLogin mUserLogin) {
						hideProgress();
						if (mUserLogin != null) {

							otp_email_address = mUserLogin.getEA();
							// Checked in order: a permanent lock shows a toast, a RAC of "3" or a
							// temporary lock shows the password-fallback banner, an OS of
							// "Success" opens the code panel, and anything else is treated as an
							// invalid email.
							if (mUserLogin.getOTPDet() != null && mUserLogin.getOTPDet().getIsAccLock().equals(true)) {
								Toast.makeText(mContext, "Account is locked.", Toast.LENGTH_SHORT).show();
							} else if (mUserLogin.getOTPDet() != null && (mUserLogin.getOTPDet().getRAC().equalsIgnoreCase("3") || mUserLogin.getOTPDet().getIsTemLock())) {
								showErrorMessageLayout(otp_email_address);
							}
							else if(mUserLogin.getOTPDet() != null && Util.validateString(mUserLogin.getOTPDet().getOS()).equalsIgnoreCase("Success")) {
								signInDataLayout.setVisibility(View.GONE);
								otpSuccessLayout.setVisibility(View.VISIBLE);
								otpSuccessText.setText("One-time code has been sent to your Email address");
								otp_msg_card.setVisibility(View.VISIBLE);
								otpEmail.setText(editTextemail.getText().toString());
								resendOTP.setVisibility(View.GONE);
								// The five-minute countdown starts only after the code panel is
								// shown, and the resend link stays hidden until the timer text
								// reaches " 04:00".
								setOTPTimer(mUserLogin.getEA());
							}else{
								Toast.makeText(mContext, "Invalid Email Address", Toast.LENGTH_SHORT).show();
							}
						}
					}

					@Override
					public void onResultFail(int errorCode, String message) {
						hideProgress();
					}

				});
			}
		});

		imgClose.setOnClickListener(v -> messageLayout.setVisibility(View.GONE));

		// The on-screen back control uses the same logic as the system back key.
		back_btn.setOnClickListener(v -> backpressed());

		SignUpEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs on both gaining and losing focus; a syntactically valid email triggers an
				// availability check with "Email", which shows errors but never registers.
				if (!SignUpEmailAddress.getText().toString().equalsIgnoreCase("null")
						&& SignUpEmailAddress.getText().toString() != "") {
					if (Util.isValidEmail(SignUpEmailAddress.getText().toString())) {
						checkExistingEmailAddress("Email");
					}
				}
			}
		});

		SignUpRegisterSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Registration is attempted only after local validation passes, and only if the
				// availability check then reports the email as free.
				if (RegisterValidation()) {
					checkExistingEmailAddress("Submit");
				}
			}
		});

		// Formats the phone number as "(xxx) xxx-xxxx" while typing
		SignUpPhone.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Util.clearError(phoneInputLayoutReg);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// Formats by digit count at three points, with signUpPhoneFlag preventing the setText
			// below from reformatting again when the watcher re-enters.
			public void afterTextChanged(Editable s) {
				String str = SignUpPhone.getText().toString();
				String phone = str.replaceAll("\\W", "");
				// The flag is re-armed when the displayed text (with punctuation) has length 3, 6
				// or 10, which happens one step before the matching digit count is reached.
				if (str.length() == 3 || str.length() == 6 || str.length() == 10) {
					signUpPhoneFlag = true;
				}
				// Example: typing 555 gives "(555)"; typing 1 makes "(555)1" (length 6, flag
				// re-armed); typing 2 and 3 gives six digits, so "(555) 123"; later ten digits
				// give "(555) 123-4567", the 14-character form RegisterValidation requires.
				if (phone.length() == 3 && signUpPhoneFlag) {
					signUpPhoneFlag = false;
					SignUpPhone.setText(String.format("(%s)", phone.substring(0, 3)));
					SignUpPhone.setSelection(SignUpPhone.getText().length());
				} else if (phone.length() == 6 && signUpPhoneFlag) {
					signUpPhoneFlag = false;
					SignUpPhone.setText(String.format("(%s) %s", phone.substring(0, 3), phone.substring(3, 6)));
					SignUpPhone.setSelection(SignUpPhone.getText().length());
				} else if (phone.length() == 10 && signUpPhoneFlag) {
					signUpPhoneFlag = false;
					SignUpPhone.setText(String.format("(%s) %s-%s", phone.substring(0, 3), phone.substring(3, 6), phone.substring(6, 10)));
					SignUpPhone.setSelection(SignUpPhone.getText().length());
				}
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Steps the slider back one image but never below index 0.
				if (selectedImagePosition > 0) {
					selectedImagePosition--;
				}
				Slidder.setSelection(selectedImagePosition, false);
			}
		});

		buttonNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Steps forward but never past the last index of mImageIds.
				if (selectedImagePosition < mImageIds.length - 1) {
					selectedImagePosition++;
				}
				if (selectedImagePosition == 10) {
					selectedImagePosition = 0;
				}
				Slidder.setSelection(selectedImagePosition, false);
			}
		});

		// ================btn Forgot Password====================
		forgetPassword_text.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				forgotPasswordDialog();
			}
		});




		// Switches to the sign-up form and shows back_btn, since the sign-in layout is now hidden.
		createAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signInLayout.setVisibility(View.GONE);
				signInLayout.invalidate();
				signUpLayout.setVisibility(View.VISIBLE);
				if (signInLayout.getVisibility() == View.VISIBLE) {
					back_btn.setVisibility(View.GONE);
				} else {
					back_btn.setVisibility(View.VISIBLE);
				}
			}
		});

		// Returning to sign-in hides the sign-up layout, which makes the global layout listener
		// below clear the sign-up fields.
		alreadyHaveAnAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signInLayout.setVisibility(View.VISIBLE);
				signUpLayout.invalidate();
				signUpLayout.setVisibility(View.GONE);
			}
		});
		// ================Facebook====================================
		mCallbackManager = CallbackManager.Factory.create();

		// Facebook login results reach this callback only because onActivityResult forwards
		// non-Google request codes to mCallbackManager.
		loginButton.registerCallback(mCallbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// The access token is exchanged for a Firebase credential and then used
						// for a Graph request in handleFacebookAccessToken.
						handleFacebookAccessToken(loginResult.getAccessToken());

					}

					@Override
					public void onCancel() {}

					@Override
					public void onError(FacebookException error) {

						Logs.i(TAG, "facebook:onError" + error);
					}
				});

		// ================Google======================================

		googleSignIn.setOnClickListener(view -> {
			// Both Google icons start the same flow; whether it signs in or signs up is decided
			// later by checkEmailAddressStatus.
			googleSignInOrSignUp();
		});
		googleSignUp.setOnClickListener(view -> {
			googleSignInOrSignUp();
		});
		// Both Facebook icons click the LoginButton, so its registered callback handles the result
		// either way.
		facebookSignIn.setOnClickListener(view -> {
			loginButton.performClick();
		});
		facebooksignUp.setOnClickListener(view -> {
			loginButton.performClick();
		});

		editTextemail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Util.clearError(emailInputLayout);
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		editTextpassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Util.clearError(passwordInputLayout);
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		SignUpEmailAddress.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Util.clearError(emailInputLayoutReg);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		SignUpPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Util.clearError(passwordInputLayoutReg);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		otpTimerText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The countdown starts at " 04:59", so the resend link appears once it reaches "
				// 04:00" (about one minute in), unless a lock is in force.
				if (s.toString().equals(" 04:00") && !LOCKED)
					resendOTP.setVisibility(View.VISIBLE);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		SignUpContactName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Util.clearError(contactInputLayoutReg);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		signUpLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs on every layout pass; whenever the sign-up form is hidden its fields are
				// emptied, so leaving sign-up discards what was typed.
				if (signUpLayout.getVisibility() == View.GONE) {
					clearAllFields();
				}
			}
		});

	}

	/**
	 * Same request as the otp_text handler but with setResend(true); it leaves LOCKED as is and
	 * re-enables the code input that expiry disabled.
	 */
	private void resendOnClick() {
		otpEt.setText("");
		otp_expired_layout.setVisibility(View.GONE);
		errorMessageLayout.setVisibility(View.GONE);
		if (validEmail()) {

			showProgress();
			final UserLogin userLogin = new UserLogin();
			userLogin.setEA(editTextemail.getText().toString());
			userLogin.setPWD("");
			userLogin.setResend(true);
			userLogin.setMDN(AndroidDeviceInfo.getDeviceName());
			userLogin.setDOS("ANDROID");
			userLogin.setUQId(AndroidDeviceInfo.getDeviceImeiNo());
			userLogin.setMOD(AndroidDeviceInfo.getDeviceModel() + "");
			userLogin.setVer(AndroidDeviceInfo.getDeviceOsVersion());
			userLogin.setDN(Util.getDeviceTypeEnum(mContext));
			userLogin.setCOM(Util.getDeviceTypeEnum(mContext));
			userLogin.setAL(Util.getDeviceDetails());

			CheckEmailAndSentOTP checkEmailAndSentOTP = new CheckEmailAndSentOTP();
			checkEmailAndSentOTP.checkEmailAndSentOTP(mContext, userLogin);
			checkEmailAndSentOTP.setOnResultListener(new CheckEmailAndSentOTP.OnCheckEmailAndSentOTP() {
				@Override
				public void onResultSuccess(UserLogin mUserLogin) {
					hideProgress();
					if (mUserLogin != null) {
						// Re-enables the code field and submit button and hides the resend link
						// before the result is examined.
						oneTimeCodeEnable(true);
						otp_email_address = mUserLogin.getEA();
						if (mUserLogin.getOTPDet() != null && mUserLogin.getOTPDet().getIsAccLock().equals(true)) {
							Toast.makeText(mContext, "Account is locked.", Toast.LENGTH_SHORT).show();
						} else if (mUserLogin.getOTPDet() != null && (mUserLogin.getOTPDet().getRAC().equalsIgnoreCase("3") || mUserLogin.getOTPDet().getIsTemLock())) {
							// On a lock the countdown still restarts, but with LOCKED set its
							// finish shows the password-fallback banner rather than the expired
							// panel.
							LOCKED = true;
							if (otpTimer != null) {
								otpTimer.cancel();
							}
							setOTPTimer(otp_email_address);
							showErrorMessageLayout(otp_email_address);
						}  else if(mUserLogin.getOTPDet() != null && Util.validateString(mUserLogin.getOTPDet().getOS()).equalsIgnoreCase("Success")) {
							// Cancels the old countdown so only the new one updates otpTimerText.
							if (otpTimer != null)
								otpTimer.cancel();
							// Resets the label and colour that setOTPTimer's finish changed to the
							// expired message.
							OtpExpiresInText.setTextColor(getResources().getColor(R.color.Color75));
							OtpExpiresInText.setText("One-time code expires in");
							otpTimerText.setVisibility(View.VISIBLE);
							signInDataLayout.setVisibility(View.GONE);
							otpSuccessLayout.setVisibility(View.VISIBLE);
							otp_msg_card.setVisibility(View.VISIBLE);
							otpSuccessText.setText(Html.fromHtml("A new one-time code has been sent to your email address"));
							otpEmail.setText(mUserLogin.getEA());
							setOTPTimer(mUserLogin.getEA());
						} else {
							Toast.makeText(mContext, "Invalid Email Address", Toast.LENGTH_SHORT).show();
						}
					}
				}

				@Override
				public void onResultFail(int errorCode, String message) {
					hideProgress();
				}

			});
		}
	}

	/**
	 * Empties all sign-up fields, the PTIN included; called by the global layout listener whenever
	 * the sign-up layout is gone.
	 */
	private void clearAllFields() {
		SignUpEmailAddress.setText("");
		SignUpPassword.setText("");
		SignUpContactName.setText("");
		SignUpPhone.setText("");
		ptin_et.setText("");
	}

	/**
	 * Shows the temporary-lock banner with the given email and returns to the password form,
	 * hiding the code panel.
	 */
	private void showErrorMessageLayout(String otpEmailAddress) {
		errorMessageLayout.setVisibility(View.VISIBLE);
		otpSuccessLayout.setVisibility(View.GONE);
		signInDataLayout.setVisibility(View.VISIBLE);
		String Text = "One-time code is temporarily unavailable for " + "\n" + otpEmailAddress + ". You can still Sign In with your password.";
		error_message_text.setText(Text);
	}

	private void setOTPTimer(final String email) {
		// Five minutes counted down with a tick about every second.
		otpTimer = new CountDownTimer(300000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Example: 239500 ms left gives 239 seconds and 3 minutes, shown as " 03:59"; the
				// leading space is what the " 04:00" check in the text watcher expects.
				long mills = millisUntilFinished / 1000;
				long minutes = mills / 60;
				String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", minutes % 60, mills % 60);
				otpTimerText.setText(" " + timeLeftText);
			}

			public void onFinish() {
				// With LOCKED set the finish only re-shows the lock banner; otherwise it shows the
				// expired panel, disables the code input and shows resend.
				if (LOCKED)
					showErrorMessageLayout(email);
				else {
					OtpExpiresInText.setText("One-time code expired");
					otp_msg_card.setVisibility(View.GONE);
					otp_expired_layout.setVisibility(View.VISIBLE);
					setOtpExpireText();
					otpTimerText.setVisibility(View.GONE);
					resendOTP.setVisibility(View.VISIBLE);
				}

			}
		}.start();
	}

	/**
	 * Disables the code input, then makes part of the expired_otp_txt string a clickable,
	 * underlined link that clicks resendOTP.
	 */
	private void setOtpExpireText() {
		oneTimeCodeEnable(false);
		SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.expired_otp_txt));
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				resendOTP.performClick();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(mContext.getResources().getColor(R.color.light_blue));
				ds.setUnderlineText(true);
			}
		};
		// The span runs from 31 to 20 characters before the end of the resource string, so that
		// string must be at least 31 characters long with its link text at that position.
		ss.setSpan(clickableSpan, ss.length() - 31, ss.length() - 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		otp_expired_text.setText(ss);
		otp_expired_text.setMovementMethod(LinkMovementMethod.getInstance());
		otp_expired_text.setHighlightColor(Color.TRANSPARENT);
	}

	/**
	 * true enables the code field and submit button and hides resend; false greys and disables
	 * them and shows resend.
	 */
	private void oneTimeCodeEnable(boolean flag) {
		resendOTP.setVisibility(flag ? View.GONE : View.VISIBLE);
		otpSubmitBtn.setEnabled(flag);
		otpInputLayout.setEnabled(flag);
		otpSubmitBtn.setBackground(flag ? ContextCompat.getDrawable(mContext, R.drawable.save_btn) : ContextCompat.getDrawable(mContext, R.drawable.save_btn_disabled));
		otpInputLayout.setBoxBackgroundColor(flag ? ContextCompat.getColor(mContext, R.color.transparent) : ContextCompat.getColor(mContext, R.color.list_divider));
		otpSubmitBtn.setTextColor(flag ? ContextCompat.getColor(mContext, R.color.White) : ContextCompat.getColor(mContext, R.color.list_divider));
	}

	// email validation
	private boolean validEmail() {
		// Checks the sign-in email field only, setting an error on emailInputLayout and returning
		// false when it is blank or fails Util.isValidEmail.
		boolean isvalid = true;
		if (editTextemail.getText().toString() == null
				|| editTextemail.getText().toString().trim().length() == 0) {
			isvalid = false;
			Util.setError(emailInputLayout, "Email Address is required");
		} else if (editTextemail.getText().toString() != null
				&& !Util.isValidEmail(editTextemail.getText().toString())) {
			isvalid = false;
			Util.setError(emailInputLayout, "Email Address is invalid");
		}
		return isvalid;
	}

	/**
	 * From the sign-up form this returns to sign-in; from sign-in it only keeps back_btn hidden.
	 */
	private void backpressed() {
		if (signUpLayout.getVisibility() == View.VISIBLE) {
			signUpLayout.setVisibility(View.GONE);
			signUpLayout.invalidate();
			signInLayout.setVisibility(View.VISIBLE);
		}

		if (signInLayout.getVisibility() == View.VISIBLE) {
			back_btn.setVisibility(View.GONE);
		} else {
			back_btn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Replaces the default back handling, so the back key never closes this activity.
	 */
	@Override
	public void onBackPressed() {
		backpressed();
	}

	/**
	 * Armed re-format flag for the phone watcher; see the phone TextWatcher for how it is set and
	 * cleared.
	 */
	boolean signUpPhoneFlag = true;

	/**
	 * Copies the account values (UT, TY, IsAF, first-time flag, sub-user id, sub-user flag and
	 * permission id) into SharedPrefernceValues.
	 */
	private void setUserAccount(SigninModel signInWithEmail) {
		SharedPrefernceValues sharedPrefernceValues = new SharedPrefernceValues();
		SharedPrefernceValues.mSaveUT(mContext, signInWithEmail.getUT());
		SharedPrefernceValues.mSaveTY(mContext, signInWithEmail.getTY());
		SharedPrefernceValues.mSaveISAF(mContext, signInWithEmail.getIsAF());
		SharedPrefernceValues.mSaveFirstTimeUser(mContext,
				signInWithEmail.getIsFTSI());
		SharedPrefernceValues.mSaveSubUserId(mContext, signInWithEmail.getSUId());
		SharedPrefernceValues.mSaveIsSubUser(mContext, signInWithEmail.getIsSU());
		SharedPrefernceValues.mSavePermissionId(mContext, signInWithEmail.getPId());
	}

	/**
	 * Routes a newly registered main user: a sub-user goes to ChangePasswordActivity on first
	 * sign-in or MainActivity; otherwise ISBE "true" goes to MainActivity, anything else starts
	 * the add-business flow.
	 */
	private void nonCpaSignUpUser(SigninModel signInWithEmail) {
		if (signInWithEmail != null) {
			try {
				// The static lists and login details are written to the local database before any
				// screen is opened.
				getDatabase_Writable(signInWithEmail);
				String status = Util.validateString(signInWithEmail.getOS());
				if (status.equalsIgnoreCase("Success")) {
					if (SharedPrefernceValues.mGetSubUser(mContext) != null
							&& SharedPrefernceValues.mGetSubUser(mContext)
									.equalsIgnoreCase("true")) {
						if (SharedPrefernceValues.mGetFirstTimeUser(
								mContext).equalsIgnoreCase("true")) {
							Intent intent = new Intent(mContext,
									ChangePasswordActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in,
									R.anim.trans_left_out);
						} else {
							Intent intent = new Intent(mContext,
									MainActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in,
									R.anim.trans_left_out);
						}
					} else if (signInWithEmail.getISBE()
							.equalsIgnoreCase("true")) {
						Intent intent = new Intent(mContext, MainActivity.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.trans_left_in,
								R.anim.trans_left_out);
					} else {
						// Sets the shared flags in AppConstantClass and then opens the
						// add-business screen through Util.
						AppConstantClass.isBE = false;
						AppConstantClass.isSignUp = true;
						AppConstantClass.isNewUSer = true;
						Util.addNewBusinessActivity(mContext, null);
						SharedPrefernceValues.mSaveEditBusinessValue(mContext,
								"add");
					}
				}
			} catch (Exception e) {
				new SendException(mContext, e);
			}
		}

	}

	/**
	 * Routes a newly registered CPA: sub-users as in the non-CPA case, ISHPRO "false" to
	 * CpaProfileActivity, ISHPRO "true" to MainActivity when ISBE is "true", otherwise the
	 * add-business flow.
	 */
	private void cpaSignUpUser(SigninModel signInWithEmail) {
		if (signInWithEmail != null) {
			try {
				getDatabase_Writable(signInWithEmail);
				String status = Util.validateString(signInWithEmail.getOS());
				if (status.equalsIgnoreCase("Success")) {
					if (SharedPrefernceValues.mGetSubUser(mContext) != null
							&& SharedPrefernceValues.mGetSubUser(mContext)
									.equalsIgnoreCase("true")) {
						if (SharedPrefernceValues.mGetFirstTimeUser(
								mContext).equalsIgnoreCase("true")) {
							Intent intent = new Intent(mContext,
									ChangePasswordActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in,
									R.anim.trans_left_out);
						} else {
							Intent intent = new Intent(mContext,
									MainActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in,
									R.anim.trans_left_out);
						}
					} else if (Util.validateString(signInWithEmail.getISHPRO())
							.equalsIgnoreCase("false")) {
						AppConstantClass.isBE = false;
						AppConstantClass.isSignUp = true;
						AppConstantClass.isNewUSer = true;
						Intent intent = new Intent(mContext,
								CpaProfileActivity.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.trans_left_in,
								R.anim.trans_left_out);
					} else if (Util.validateString(signInWithEmail.getISHPRO())
							.equalsIgnoreCase("true")) {
						if (signInWithEmail.getISBE().equalsIgnoreCase("true")) {
							Intent intent = new Intent(mContext,
									MainActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in,
									R.anim.trans_left_out);
						} else {
							AppConstantClass.isBE = false;
							AppConstantClass.isSignUp = true;
							AppConstantClass.isNewUSer = true;
							SharedPrefernceValues.mSaveEditBusinessValue(
									mContext, "add");
							Util.addNewBusinessActivity(mContext, null);

						}
					}
				}
			} catch (Exception e) {
				// Exceptions are both sent through SendException and printed; no navigation
				// happens after a failure.
				new SendException(mContext, e);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Both checks run independently so the email and password errors can appear together; only a
	 * fully valid form sends the request.
	 */
	private void normalUserSignIn() {
		boolean valid = true;
		try {
			if (editTextemail.getText().toString() == null || editTextemail.getText().toString().trim().length() == 0) {
				Util.setError(emailInputLayout, "Email Address is required");
				editTextemail.requestFocus();
				valid = false;
			} else if (editTextemail.getText().toString() != null && !Util.isValidEmail(editTextemail.getText().toString())) {
				Util.setError(emailInputLayout, "Email Address is invalid");
				editTextemail.requestFocus();
				valid = false;
			}
			if(editTextpassword.getText().toString() == null || editTextpassword.getText().toString().trim().length() == 0) {
				Util.setError(passwordInputLayout, "Password is required");
				valid = false;
			}
			if(valid)
				getUserSignIn(false);
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	/**
	 * Shared by password and one-time code sign-in; isOtpSubmit picks which credential goes into
	 * the request.
	 */
	private void getUserSignIn(boolean isOtpSubmit) {
		showProgress();
		UserLogin userLogin = new UserLogin();
		userLogin.setEA(Util.validateString(editTextemail.getText().toString()));
		// In the code flow the password is sent empty and the code travels in OTPCd instead.
		userLogin.setPWD(isOtpSubmit ? "" : Util.validateString(editTextpassword.getText().toString()));
		userLogin.setMDN(AndroidDeviceInfo.getDeviceName());
		userLogin.setDOS("ANDROID");
		userLogin.setOTPFlow(isOtpSubmit);
		// Integer.parseInt relies on the code field holding only digits, which the submit
		// handler's six-character check does not itself confirm.
		if (isOtpSubmit)
			userLogin.setOTPCd(Integer.parseInt(otpEt.getText().toString()));
		userLogin.setUQId(AndroidDeviceInfo.getDeviceImeiNo());
		userLogin.setMOD(AndroidDeviceInfo.getDeviceModel() + "");
		userLogin.setVer(AndroidDeviceInfo.getDeviceOsVersion());
		userLogin.setCOM(Util.getDeviceTypeEnum(mContext));
		userLogin.setAL(Util.getDeviceDetails());

		GetUserForSignIn getUserRequest = new GetUserForSignIn();
		getUserRequest.getUserForSignIn(mContext, userLogin);
		getUserRequest.setOnResultListener(new GetUserForSignIn.OnGetUserForSignIn() {
			@Override
			public void onResultSuccess(SigninModel sign) {
				hideProgress();
				// Checked in order: success logs in; an IAC of "5" locks the code flow and shows
				// the password-fallback banner; a failed code shows the incorrect-code text;
				// anything else is a bad email or password.
				if (sign != null && "Success".equalsIgnoreCase(sign.getOS()))
					successFullyLoggedIn(sign);
				else if (sign != null && sign.getOTPDet() != null && sign.getOTPDet().getIAC().equalsIgnoreCase("5")) {
					resendOTP.setVisibility(View.GONE);
					LOCKED = true;
					showErrorMessageLayout(userLogin.getEA());
				} else if (isOtpSubmit) {
					otp_expired_layout.setVisibility(View.VISIBLE);
					otp_expired_text.setText(mContext.getResources().getString(R.string.otp_incorrect_text));
					otp_msg_card.setVisibility(View.GONE);
				} else {
					snackBar("Invalid E-mail or Password");
				}
			}

			@Override
			public void onResultFail(int errorCode, String message) {
				hideProgress();
			}

		});
	}

	/**
	 * Runs on every resume and after each login; when unchecked it clears the preferences file
	 * named by REMEMBER_ME_CHECKED and refills the sign-in fields from the saved getters.
	 */
	private void rememberMe() {
		if (remember_me_chkbox.isChecked()) {
			// Save Remember Me
			SharedPrefernceValues.mSaveRememberMeChecked(mContext, true);
			SharedPrefernceValues.mSaveSignedEmailAddress(mContext,
					editTextemail.getText().toString());
			SharedPrefernceValues.mSaveSignedPassword(mContext,
					editTextpassword.getText().toString());

		} else {
			AppController
					.getInstance()
					.getSharedPreferences(
							SharedPrefernceValues.REMEMBER_ME_CHECKED,
							Context.MODE_PRIVATE).edit().clear().commit();
			editTextemail.setText(SharedPrefernceValues.mGetSignedEmailAddress(mContext));
			editTextpassword.setText(SharedPrefernceValues.mGetSignedPassword(mContext));
		}
	}

	/**
	 * Saves remember-me and account values first, because nonCpaUser and cpaUser read the sub-user
	 * and first-time flags back from SharedPrefernceValues.
	 */
	private void successFullyLoggedIn(SigninModel signInWithEmail) {

		rememberMe();
		SharedPrefernceValues.mSaveUT(mContext, signInWithEmail.getUT());
		SharedPrefernceValues.mSaveTY(mContext, signInWithEmail.getTY());
		SharedPrefernceValues.mSaveISAF(mContext, signInWithEmail.getIsAF());
		SharedPrefernceValues.mSaveIsSignInComplete(mContext, "true");
		SharedPrefernceValues.mSaveFirstTimeUser(mContext,
				signInWithEmail.getIsFTSI());
		SharedPrefernceValues.mSaveSubUserId(mContext,
				signInWithEmail.getSUId());
		SharedPrefernceValues.mSaveIsSubUser(mContext,
				signInWithEmail.getIsSU());
		SharedPrefernceValues.mSavePermissionId(mContext,
				signInWithEmail.getPId());
		// Local tables are filled before navigation, so the next screen can read them.
		getDatabase_Writable(signInWithEmail);
		// getUT must be non-null; "2" takes the CPA route.
		if (signInWithEmail.getUT().equals("2")) {
			// CPA
			cpaUser(signInWithEmail);
		} else {
			// NON-CPA
			nonCpaUser(signInWithEmail);
		}
	}

	/**
	 * Writes the country, state, business type and weight lists plus login details through
	 * dbHelper; a null static data block throws inside the try, goes to SendException and skips
	 * the remaining inserts.
	 */
	public void getDatabase_Writable(SigninModel signInWithEmail) {
		try {
			dbHelper = new ExpressTruckTaxDBHelper(mContext);
			db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
			// insert the values from web service into db response
			dbHelper.insertCountryList(signInWithEmail.getStaticData()
					.getCountryList());
			// insert state list
			dbHelper.inserStateList(signInWithEmail.getStaticData()
					.getStateList());
			// Insert Login details
			dbHelper.insertLoginDetails(signInWithEmail);
			// insert business type
			dbHelper.insertBusinessType(signInWithEmail.getStaticData()
					.getBusinessTypeList());
			// update weight category to local db
			dbHelper.insertWeightList(signInWithEmail.getStaticData()
					.getWeightCategoryList());

			// The database is closed both here and in finally, so it closes even when an insert
			// throws.
			if (db != null && db.isOpen()) {
				// --------Close Database
				db.close();
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		} finally {
			if (db != null && db.isOpen())
				db.close();
		}
	}

	/**
	 * Routes a signed-in non-CPA: sub-users by the first-time flag, then ISBE "true" to
	 * MainActivity, otherwise the add-business flow.
	 */
	private void nonCpaUser(SigninModel signInWithEmail) {

		if (SharedPrefernceValues.mGetSubUser(mContext) != null
				&& SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase(
						"true")) {
			if (SharedPrefernceValues.mGetFirstTimeUser(mContext)
					.equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext,
						ChangePasswordActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
			} else {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
			}
		} else if (signInWithEmail.getISBE().equalsIgnoreCase("true")) {
			Intent intent = new Intent(mContext, MainActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} else {
			AppConstantClass.isBE = false;
			AppConstantClass.isSignUp = true;
			AppConstantClass.isNewUSer = true;
			SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
			Util.addNewBusinessActivity(this, null);
		}
	}

	/**
	 * Unlike cpaSignUpUser, a main CPA on first sign-in goes to ChangePasswordActivity before the
	 * ISHPRO checks are made.
	 */
	private void cpaUser(SigninModel signInWithEmail) {

		if (SharedPrefernceValues.mGetSubUser(mContext) != null
				&& SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase(
						"true")) {
			if (SharedPrefernceValues.mGetFirstTimeUser(mContext)
					.equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext,
						ChangePasswordActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
			} else {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
			}
		} else if (SharedPrefernceValues.mGetFirstTimeUser(mContext)
				.equalsIgnoreCase("true")) {
			Intent intent = new Intent(mContext, ChangePasswordActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} else if (Util.validateString(signInWithEmail.getISHPRO())
				.equalsIgnoreCase("false")) {
			AppConstantClass.isBE = false;
			AppConstantClass.isSignUp = true;
			AppConstantClass.isNewUSer = true;
			Intent intent = new Intent(mContext, CpaProfileActivity.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.trans_left_in,
					R.anim.trans_left_out);
		} else if (Util.validateString(signInWithEmail.getISHPRO())
				.equalsIgnoreCase("true")) {
			if (signInWithEmail.getISBE().equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
			} else {
				AppConstantClass.isBE = false;
				AppConstantClass.isSignUp = true;
				AppConstantClass.isNewUSer = true;
				SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");

				Util.addNewBusinessActivity(this, null);

			}
		}

	}

	/**
	 * Stores the sign-in email and password with rememberMe true in the "MyPrefs" file.
	 */
	private void saveLoginDetails() {
		String login = editTextemail.getText().toString();
		String password = editTextpassword.getText().toString();
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("rememberMe", true);
		editor.putString("login", login);
		editor.putString("password", password);
		editor.commit();

	}

	/**
	 * Sets rememberMe false in "MyPrefs" and removes the stored login and password.
	 */
	private void removeLoginDetails() {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("rememberMe", false);
		editor.remove("login");
		editor.remove("password");
		editor.commit();
	}

	/**
	 * Ten slides, indices 0 to 9, which bound the back and next buttons.
	 */
	private Integer[] mImageIds = { R.drawable.slide1, R.drawable.slide2,
			R.drawable.slide3, R.drawable.slide4, R.drawable.slide5,
			R.drawable.slide6, R.drawable.slide7, R.drawable.slide8,
			R.drawable.slide9, R.drawable.slide10, };
	/**
	 * Current slider index, changed only by the back and next buttons and starting at 4 to match
	 * initialization.
	 */
	private int selectedImagePosition = 4;

	// =================START FORGOT
	// PASSWORD====================================================
	private void forgotPasswordDialog() {
		// Builds a fresh untitled dialog on each call; submit validates the email, sends the reset
		// request and dismisses the dialog with a snackbar either way once the service answers.
		dialogmain = new Dialog(mContext);
		dialogmain.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogmain.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogmain.setContentView(R.layout.activity_forgot_password);

		final TextInputEditText email = (TextInputEditText) dialogmain.findViewById(R.id.emailedit);
		final TextInputLayout EditTextInputStyle = dialogmain.findViewById(R.id.EditTextInputStyle);
		final TextView otpNavText = (TextView) dialogmain.findViewById(R.id.otp_nav_txt);
		ImageView closeImage = (ImageView) dialogmain.findViewById(R.id.closeImg);
		EditTextInputStyle.setHint(Util.setSpannableTv("*Email Address"));

		AnyButton submit = (AnyButton) dialogmain.findViewById(R.id.submit);
		AnyButton cancel = (AnyButton) dialogmain.findViewById(R.id.cancel);
		otpNavText.setText("If you don't prefer signing in using a password, you can always Sign In using the one-time code option.");

		email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count > 0)
					Util.clearError(EditTextInputStyle);
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});

		cancel.setOnClickListener(v -> dialogmain.dismiss());

		closeImage.setOnClickListener(view -> dialogmain.dismiss());

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Progress is shown first and hidden again when validation fails, so it stays
				// visible only while a request runs.
				showProgress();
				if (email.getText().toString() == null
						|| email.getText().toString().length() == 0) {
					hideProgress();
					Util.setError(EditTextInputStyle, "Email Address is required");
				} else if (!(email.getText().toString() == null || (Util
						.isValidEmail(email.getText().toString().trim())))) {
					hideProgress();
					Util.setError(EditTextInputStyle, "Enter Valid Email Address");
				} else {
					ForgotPassword password_request = new ForgotPassword();
					password_request.forgotPassword(mContext, email.getText()
							.toString());
					password_request
							.setOnResultListener(new ForgotPassword.OnForgotPassword() {
								@Override
								public void onResultSuccess(
										SendResetPasswordEmailModel sendResetPasswordEmail) {

									hideProgress();
									String status = sendResetPasswordEmail.getOS();
									// Any OS other than "Success" is reported as an unknown email
									// address.
									if (status.equalsIgnoreCase("Success")) {
										dialogmain.dismiss();
										new Util().SnackBar(mContext, "We've sent the password reset link to your email successfully");

									} else {
										dialogmain.dismiss();
										new Util().SnackBar(mContext, "We don't have a record of your email address. Please use a different Email address or create new account with us.");
									}
								}

								// On a service failure the dialog stays open and the service's
								// message is shown.
								@Override
								public void onResultFail(int errorCode,
										String message) {
									hideProgress();
									new Util().SnackBar(mContext, message);
								}
							});

				}
			}
		});
		dialogmain.show();
	}

	// =================END FORGOT PASSWORD
	// ====================================================
	// ======================Facebook=================================
	private void handleFacebookAccessToken(AccessToken token) {
		// Signs in to Firebase with the Facebook token, then asks the Graph API for the profile's
		// id, name and email and passes them to getUserDetailsByEmailAddress.
		showProgress();
		AuthCredential credential = FacebookAuthProvider
				.getCredential(token.getToken());
		mAuth.signInWithCredential(credential).addOnCompleteListener(this,
				new OnCompleteListener<AuthResult>() {

					@Override
					public void onComplete(com.google.android.gms.tasks.Task<AuthResult> task) {
						hideProgress();
						final GraphRequest request = GraphRequest.newMeRequest(
								token, new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(JSONObject object,
											GraphResponse response) {
										try {
											String email = null;
											Logs.i("object",
													"object"
															+ response.getJSONObject()
																	.toString());
											// email stays null when the Graph callback returns no
											// object.
											if (object != null)
												email = object.getString("email");
											String displayName = object.getString("name");
											// faceBookId is stored in the field before the lookup,
											// because the dialogs and registration read it after
											// the lookup answers.
											faceBookId = object.getString("id");
											Logs.i("faceBookId", faceBookId);
											Logs.i("email", email);
											getUserDetailsByEmailAddress(email,
													displayName, FACEBOOK);
										} catch (Exception e) {
											hideProgress();
											e.printStackTrace();
										}

									}
								});
						Bundle parameters = new Bundle();
						// Only these three fields are requested, matching the keys read in the
						// callback.
						parameters.putString("fields", "id,name,email");
						request.setParameters(parameters);
						request.executeAsync();
					}
				});
	}

	/**
	 * Stores the origin, email and name in fields for the shared callback, then asks whether the
	 * email exists; a second social sign-in before the answer arrives replaces them.
	 */
	private void getUserDetailsByEmailAddress(String emailAddress,
			String displayName, int fromWhere) {
		this.fromWhere = fromWhere;
		this.emailAddressStr = emailAddress;
		this.displayName = displayName;

		UserLogin userLogin = new UserLogin();
		userLogin.setEA(emailAddress);

		showProgress();
		EmailAddressAvailable emailAddressAvailable = new EmailAddressAvailable();
		emailAddressAvailable.getUserDetailsByEmailAddress(mContext, userLogin);
		emailAddressAvailable.setOnResultListener(onGetUserDetailsByEmailAddress);
	}

	/**
	 * Result listener for social sign-ins only; the sign-up form uses
	 * onGetUserDetailsByEmailAddress2.
	 */
	EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress = new EmailAddressAvailable.OnEmailAddressAvailable() {
		@Override
		public void onResultSuccess(
				CheckValidEmailModel getUserDetailsByEmailAddress) {
			hideProgress();
			checkEmailAddressStatus(getUserDetailsByEmailAddress);
		}

		@Override
		public void onResultFail(int errorCode, String message) {
			hideProgress();
		}
	};

	/**
	 * Picks the next step for a social sign-in from IsAlreadyExist, IsGU, IsFU and fromWhere; the
	 * branches are tried in order, so the first match wins.
	 */
	private void checkEmailAddressStatus(
			CheckValidEmailModel checkEmailAddressStatusIsAlreadyExists) {
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();

		// An unknown email opens the social sign-up dialog with the stored name and ids.
		if (checkEmailAddressStatusIsAlreadyExists != null &&
				checkEmailAddressStatusIsAlreadyExists.getIsAlreadyExist()
						.equalsIgnoreCase("false")) {
			// Show GOOGLE Or FACEBOOK SignUp Fragment
			googleOrFaceBookSignUpFragment(checkEmailAddressStatusIsAlreadyExists);

		} else if (checkEmailAddressStatusIsAlreadyExists
				.getIsAlreadyExist().equalsIgnoreCase("true")
				&& fromWhere == GOOGLE
				&& checkEmailAddressStatusIsAlreadyExists.getIsFU()
						.equalsIgnoreCase("true")
				&& checkEmailAddressStatusIsAlreadyExists.getIsGU()
						.equalsIgnoreCase("false")) {

			// Google sign-in for an email already linked to Facebook but not Google: the linking
			// dialog gets the Google id and a null Facebook id, and its success feeds
			// checkUserStatus.
			AlreadyHaveAndAccountWithOtherParty myDialogFragment = new AlreadyHaveAndAccountWithOtherParty(
					new signInSuccess() {

						@Override
						public void OnSuccessListener(SigninModel signInWithEmail) {
							checkUserStatus(signInWithEmail);
						}
					});
			Bundle bundle = new Bundle();
			bundle.putInt("fromWhere", GOOGLE);
			bundle.putString("faceBookId", null);
			bundle.putString("googleId", googleId);
			bundle.putString("emailAddress", emailAddressStr);
			bundle.putString("IsGU",
					checkEmailAddressStatusIsAlreadyExists.getIsGU());
			bundle.putString("IsFU",
					checkEmailAddressStatusIsAlreadyExists.getIsFU());
			myDialogFragment.setArguments(bundle);
			myDialogFragment.show(fragmentTransaction, "OtherParty");
		} else if (checkEmailAddressStatusIsAlreadyExists
				.getIsAlreadyExist().equalsIgnoreCase("true")
				&& fromWhere == FACEBOOK
				&& checkEmailAddressStatusIsAlreadyExists.getIsGU()
						.equalsIgnoreCase("true")
				&& checkEmailAddressStatusIsAlreadyExists.getIsFU()
						.equalsIgnoreCase("false")) {
			// Mirror case for Facebook sign-in on an email already linked to Google but not
			// Facebook.
			AlreadyHaveAndAccountWithOtherParty myDialogFragment = new AlreadyHaveAndAccountWithOtherParty(
					new signInSuccess() {

						@Override
						public void OnSuccessListener(SigninModel signInWithEmail) {
							checkUserStatus(signInWithEmail);
						}
					});
			Bundle bundle = new Bundle();
			bundle.putInt("fromWhere", FACEBOOK);
			bundle.putString("faceBookId", faceBookId);
			bundle.putString("googleId", null);
			bundle.putString("emailAddress", emailAddressStr);
			bundle.putString("IsGU",
					checkEmailAddressStatusIsAlreadyExists.getIsGU());
			bundle.putString("IsFU",
					checkEmailAddressStatusIsAlreadyExists.getIsFU());
			myDialogFragment.setArguments(bundle);
			myDialogFragment.show(fragmentTransaction, "OtherParty");
		} else if ((checkEmailAddressStatusIsAlreadyExists
				.getIsAlreadyExist().equalsIgnoreCase("true") && checkEmailAddressStatusIsAlreadyExists
				.getIsGU().equalsIgnoreCase("true"))
				|| (checkEmailAddressStatusIsAlreadyExists.getIsFU()
						.equalsIgnoreCase("true"))) {
			// Reached when the email exists and IsGU is "true", or whenever IsFU is "true";
			// example: Facebook sign-in with both flags "true" skips the branch above and
			// registers here.
			registerFaceBookOrGoogleMobUser(checkEmailAddressStatusIsAlreadyExists);
		} else if (checkEmailAddressStatusIsAlreadyExists
				.getIsAlreadyExist().equalsIgnoreCase("true")
				&& checkEmailAddressStatusIsAlreadyExists.getIsGU()
						.equalsIgnoreCase("false")
				&& checkEmailAddressStatusIsAlreadyExists.getIsFU()
						.equalsIgnoreCase("false")) {
			// Show Dialog Already have an account
			AlreadyHaveAndAccountWithOtherParty myDialogFragment = new AlreadyHaveAndAccountWithOtherParty(
					new signInSuccess() {

						@Override
						public void OnSuccessListener(SigninModel signInWithEmail) {
							checkUserStatus(signInWithEmail);
						}
					});
			// Email registered only with a password: the linking dialog gets whichever ids are
			// currently stored.
			Bundle bundle = new Bundle();
			bundle.putInt("fromWhere", fromWhere);
			bundle.putString("faceBookId", faceBookId);
			bundle.putString("emailAddress", emailAddressStr);
			bundle.putString("googleId", googleId);
			bundle.putString("IsGU",
					checkEmailAddressStatusIsAlreadyExists.getIsGU());
			bundle.putString("IsFU",
					checkEmailAddressStatusIsAlreadyExists.getIsFU());
			myDialogFragment.setArguments(bundle);
			myDialogFragment.show(fragmentTransaction, "OtherParty");
		}

	}

	/**
	 * Registers the social account through the same onRegisterMobUser listener as email sign-up;
	 * the email comes from emailAddressStr and the PTIN from the sign-up field.
	 */
	private void registerFaceBookOrGoogleMobUser(
			CheckValidEmailModel checkValidEmailModel) {
		MobTaxUser mobTaxUser = new MobTaxUser();
		mobTaxUser.setLP("en-US");
		mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
		mobTaxUser.setAN("1");
		mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
		mobTaxUser.setPTIN(ptin_et.getText().toString());

		mobTaxUser.setEA(emailAddressStr);
		// Facebook ids are sent only for a Facebook sign-in with IsFU "true"; otherwise, when IsGU
		// is "true", the Google id is sent; example: a Google sign-in with both flags "true" sends
		// GID.
		if (fromWhere == FACEBOOK && checkValidEmailModel.getIsFU().equalsIgnoreCase("true")) {
			mobTaxUser.setIsFU("true");
			mobTaxUser.setFAID(faceBookId);
		} else if (checkValidEmailModel.getIsGU().equalsIgnoreCase("true")) {
			mobTaxUser.setIsGU("true");
			mobTaxUser.setGID(googleId);
		}
		mobTaxUser.setAL(Util.getDeviceDetails());
		showProgress();
		RegisterMobUser registerMobUser = new RegisterMobUser();
		registerMobUser.registerMobUser(mContext, mobTaxUser);
		registerMobUser.setOnResultListener(onRegisterMobUser);

	}

	/**
	 * Opens the social sign-up dialog under the "googleOrFaceBook" tag that onCreate uses to
	 * reattach the callback after re-creation.
	 */
	private void googleOrFaceBookSignUpFragment(
			final CheckValidEmailModel checkValidEmailModel) {
		hideProgress();
		Logs.w(TAG, "emailAddress" + emailAddressStr + "   displayName:"
				+ displayName + "fromWhere:" + fromWhere);
		FragmentManager fm = getFragmentManager();
		GoogleOrFaceBookSignUpFragment dialogFragment = new GoogleOrFaceBookSignUpFragment(
				signInWithEmail -> checkUserStatus(signInWithEmail));
		Bundle bundle = new Bundle();
		bundle.putInt("fromWhere", fromWhere);
		bundle.putString("faceBookId", faceBookId);
		bundle.putString("googleId", googleId);
		bundle.putString("emailAddress", emailAddressStr);
		bundle.putString("displayName", displayName);
		bundle.putString("IsGU", checkValidEmailModel.getIsGU());
		bundle.putString("IsFU", checkValidEmailModel.getIsFU());
		dialogFragment.setArguments(bundle);
		// The dialog's success callback is checkUserStatus, the same end point as email
		// registration.
		dialogFragment.show(fm, "googleOrFaceBook");
	}

	// ================Common function===============================
	public void showProgress() {
		// Creates the dialog once and shows it only when it is not already showing, so repeated
		// calls stack nothing.
		if (customProgressDialog == null)
			customProgressDialog = CustomProgressDialog.pd(LoginActivity.this);
		if (!customProgressDialog.isShowing())
			customProgressDialog.show();
	}

	/**
	 * Can be called when no dialog exists or it is already hidden; every result listener calls it.
	 */
	public void hideProgress() {
		if (customProgressDialog != null && customProgressDialog.isShowing())
			customProgressDialog.dismiss();
	}

	
	/**
	 * Stops the countdown so its callbacks stop touching views, and dismisses the progress dialog
	 * before the window goes away.
	 */
	@Override
	protected void onDestroy() {
		if (otpTimer != null)
			otpTimer.cancel();
		if (customProgressDialog != null)
			customProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Shows the message through Util's snackbar helper with this activity as context.
	 */
	public void snackBar(String message) {
		new Util().SnackBar(mContext, message);
	}

	
	/**
	 * Runs every check so all field errors appear at once; each failing field requests focus, so
	 * the last failing one ends up focused (example: empty password and empty phone leave focus on
	 * the phone).
	 */
	private boolean RegisterValidation() {
		boolean valid = true;
		try {
			// PTIN is required only while the tax preparer box has made its row visible.
			if (PTINLayout.getVisibility() == View.VISIBLE) {
				if (!Util.isValidString(ptin_et.getText().toString())) {
					valid = false;
					Util.setError(PtinInputLayout, "Enter PTIN");
				} else if ((Util.validateString(ptin_et.getText().toString()).length() < 9)) {
					valid = false;
					Util.setError(PtinInputLayout, "Enter enter a valid PTIN");
				}
			}
			if (SignUpEmailAddress.getText().toString() == null
					|| SignUpEmailAddress.getText().toString().trim().length() == 0) {
				valid = false;
				Util.setError(emailInputLayoutReg, "Email Address is required");
				SignUpEmailAddress.requestFocus();
			} else if (SignUpEmailAddress.getText().toString() != null
					&& !Util.isValidEmail(SignUpEmailAddress.getText().toString())) {
				valid = false;
				Util.setError(emailInputLayoutReg, "Email Address is invalid");
				SignUpEmailAddress.requestFocus();
			}
			if (SignUpPassword.getText().toString() == null
					|| SignUpPassword.getText().toString().trim().length() == 0) {
				valid = false;
				Util.setError(passwordInputLayoutReg, "Password is required");
				SignUpPassword.requestFocus();
			} else if (SignUpPassword.getText().toString().length() < 6) {
				valid = false;
				Util.setError(passwordInputLayoutReg, "Please enter minimum 6 characters");
				SignUpPassword.requestFocus();
			}

			if (SignUpContactName.getText().toString() == null
					|| SignUpContactName.getText().toString().trim().length() == 0) {
				valid = false;
				Util.setError(contactInputLayoutReg, "Contact Name is required");
				SignUpContactName.requestFocus();
			}

			if (SignUpPhone.getText().toString() == null || SignUpPhone.getText().toString().length() == 0) {
				valid = false;
				Util.setError(phoneInputLayoutReg, "Phone number is required");
				SignUpPhone.requestFocus();
			} else if (SignUpPhone.getText().toString().length() != 14) {
				valid = false;
				Util.setError(phoneInputLayoutReg, "Phone number is invalid");
				SignUpPhone.requestFocus();
			}

		} catch (Exception e) {
			new SendException(mContext, e);
		}
		return valid;
	}

	/**
	 * Reapplies remember-me and registers a new connectivity receiver on every resume; onPause
	 * unregisters it, keeping the two calls paired.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		rememberMe();
		receiver = new NetworkChangeReceiver();
		registerReceiver(receiver,
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

	}

	/**
	 * Unregisters the receiver registered in onResume.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * Google sign-in results are matched by RC_SIGN_IN; every other result goes to the Facebook
	 * CallbackManager.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_SIGN_IN) {
			GoogleSignInResult result = Auth.GoogleSignInApi
					.getSignInResultFromIntent(data);
			Logs.i("result", "result   Status" + result.getStatus() + "Success"
					+ result.isSuccess());
			if (result.isSuccess()) {
				GoogleSignInAccount account = result.getSignInAccount();
				firebaseAuthWithGoogle(account);
			} else {
				// Sign in failed
				Logs.i("onActivityResult", "onActivityResult");
			}
		} else {
			mCallbackManager.onActivityResult(requestCode, resultCode, data);

		}

	}

	/**
	 * Connection failures reported by the auto-managed Google client are ignored.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	/**
	 * Stores the Google id before the asynchronous Firebase sign-in, because the later lookup and
	 * dialogs read googleId.
	 */
	private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
		showProgress();
		final GoogleSignInAccount GACCOUNT = acct;
		AuthCredential credential = GoogleAuthProvider.getCredential(
				acct.getIdToken(), null);
		googleId = acct.getId();
		try {
			Logs.i("GoogleActivity", "getEmailgetEmail:" + acct.getEmail());
			Logs.i("GoogleActivity",
					"getEmailgetEmail:" + acct.getDisplayName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAuth.signInWithCredential(credential).addOnCompleteListener(this,
				new OnCompleteListener<AuthResult>() {

					@Override
					public void onComplete(com.google.android.gms.tasks.Task<AuthResult> task) {
						// task.getResult throws when the sign-in failed; catching it here lets the
						// failure branch below still run and hide progress.
						try {
							Logs.i(TAG, "signInWithCredential:onComplete:"
									+ task.isSuccessful());
							Logs.i("GoogleActivity",
									"getEmailgetEmail:"
											+ task.getResult().getUser()
													.getEmail());
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Only a successful Firebase sign-in continues to the email lookup, using
						// the account's email and display name.
						if (task.isSuccessful()) {

							getUserDetailsByEmailAddress(GACCOUNT.getEmail(),
									GACCOUNT.getDisplayName(), GOOGLE);

						} else {
							Logs.w(TAG, "signInWithCredential"
									+ task.getException());
							hideProgress();
						}
					}
				});
	}

	/**
	 * Signs out first so the sign-in intent starts from no signed-in account, then waits for the
	 * result in onActivityResult.
	 */
	private void googleSignInOrSignUp() {

		signOut();
		Intent signInIntent = Auth.GoogleSignInApi
				.getSignInIntent(mGoogleApiClient);
		startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	/**
	 * Clears the Firebase session and the Google client's sign-in state.
	 */
	private void signOut() {
		mAuth.signOut();
		mGoogleApiClient.maybeSignOut();
		Auth.GoogleSignInApi.signOut(mGoogleApiClient);
	}

	/**
	 * Callback the linking and social sign-up dialogs use to return a SigninModel; this activity
	 * always answers it with checkUserStatus.
	 */
	public interface signInSuccess {
		public void OnSuccessListener(SigninModel signInWithEmail);
	}

}
