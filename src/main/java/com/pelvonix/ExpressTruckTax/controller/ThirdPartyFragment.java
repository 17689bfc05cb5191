/*
 * Collects the third-party designee answer for a return, shown as a Yes/No choice with name, phone
 * and PIN fields, and saves it through a web service. onCreateView reads the return ID and login
 * details, wires the listeners and then calls getThirdPartyDesginee. When that load returns
 * "Success", the ThirdParty runnable fills the form and then calls getLeftMenuInfoByReturnId,
 * whose result refreshes the side menu. Next runs validationMethod and then
 * updateThirdPartyDesginee, which opens the summary screen on success. checkRID and loginModel
 * must be set before any service call, and the Design*String fields filled during validation are
 * what the update sends.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetThirdPartyDesginee;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateThirdPartyDesginee;

import org.apache.http.HttpResponse;

public class ThirdPartyFragment extends Fragment {

	/**
	 * Context used for the database, shared preferences, services and dialogs; only the
	 * three-argument constructor sets it.
	 */
	Context  mContext;

	/**
	 * Host callbacks for the title, side menu and progress indicator; each service call shows
	 * progress before the request and hides it in both result callbacks.
	 */
	ReturnBaseActivityInterface returnBaseActivityInterface;

	View viewToLoad;
	LinearLayout IRSLayout,ShowMoreLayout,bottomLayout;

	/**
	 * Service results are posted through this handler, so the view updates run on the looper the
	 * handler was bound to when the fragment was built.
	 */
	public Handler handlerObj=new Handler();
	RadioButton ThirdYes, ThirdNo;
	Button ThirdPartyNext, ThirdPartyBack;
	TextView DesigneeNameText, DesigneePhoneText, DesigneePinText,ShowMoreText,HideMoreText;
	/**
	 * The three Design*String fields hold the validated input that updateThirdPartyDesginee sends;
	 * ValidationString is the message shown by ValidationErrorshowAlert.
	 */
	String DesignNameString, DesignPhoneString, DesignPINEditString, ValidationString;
	private TextInputEditText DesignPINEditTxt, DesignPhoneEditTxt, DesignNameEditTxt;
	private TextInputLayout nameInputLayout, phoneInputLayout, pinInputLayout;

	boolean isInputValid = true;
	// allows the phone formatter to reformat once per group boundary
	boolean flag = true;

	ExpressTruckTaxDBHelper dBhelper;

	protected SQLiteDatabase db;
	SharedPrefernceValues sharedPrefernceValues;
	/**
	 * checkRID is the return ID read in DefaultDeclartion; ISTD, DEN, DEPH and DEPIN are copied
	 * from the loaded model in the ThirdParty runnable.
	 */
	String checkRID,ISTD,DEN,DEPH,DEPIN;
	LoginModel loginModel;
	ThirdPartyModel thirdPartyModel;
	HttpResponse response;
	SummaryFragment sumaryFragment;
	SkuConfigModel skuConfigModel;
	SendEmailModel getleftmenureturn;


	public ThirdPartyFragment(){}
	/**
	 * skuConfigModel is not used on this screen; it is handed on to SummaryFragment after a
	 * successful save.
	 */
	public ThirdPartyFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface, SkuConfigModel skuConfigModel) {
		this.mContext=mContext;
		this.returnBaseActivityInterface=returnBaseActivityInterface;
		this.skuConfigModel=new SkuConfigModel();
		this.skuConfigModel=skuConfigModel;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// Every setup step runs inside an inner try, so an exception in any step is reported
			// and the inflated view is still returned.
			viewToLoad = inflater.inflate(R.layout.thirdparty, container, false);
			try {
				DefaultDeclartion();
				initilaztion();

				if(returnBaseActivityInterface!=null)
				{
					returnBaseActivityInterface.titleText("Third Party Designee");
				}
				// Marks the third-party designee entry as the current item in the host's side
				// menu.
				returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
				getLoginDetailsFrom_Database();
				onClickListeners();
				// The load runs last because its request needs checkRID and loginModel, which are
				// set by the calls above it.
				getThirdPartyDesginee();
			} catch (Exception e) {
				new SendException(mContext,e);
			}
		} catch (Exception e) {
			new SendException(mContext,e);
		}
		return viewToLoad;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the writable database opened in DefaultDeclartion, if it was opened.
		if(db!=null)
		{
			db.close();
		}
	}	private void DefaultDeclartion() {
		try {
			sharedPrefernceValues=new SharedPrefernceValues();
			checkRID=SharedPrefernceValues.mGetRidValue(mContext);

			// The database is opened only when no helper exists yet, so calling this again on the
			// same instance does not open a second handle.
			if(dBhelper==null)
			{
				dBhelper=new ExpressTruckTaxDBHelper(mContext);
				db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
			}


		} catch (Exception e) {
			new SendException(mContext,e);
		}
	}

	private void onClickListeners() {
		try {
			ShowMoreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShowMoreLayout.setVisibility(View.VISIBLE);
					ShowMoreText.setVisibility(View.GONE);
				}
			});
			HideMoreText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ShowMoreLayout.setVisibility(View.GONE);
					ShowMoreText.setVisibility(View.VISIBLE);
				}
			});
			// Keeps the two radio buttons exclusive. setChecked only fires a listener when the
			// state actually changes, so the calls between the two listeners stop after one round.
			ThirdYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					if (b) {
						ThirdNo.setChecked(false);
					} else if (!ThirdYes.isChecked()) {
						ThirdNo.setChecked(true);
					}
				}
			});


			// Choosing No hides the designee block and blanks all three fields. Choosing Yes shows
			// the block again.
			ThirdNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					if (ThirdNo.isChecked()) {
						ThirdYes.setChecked(false);
						IRSLayout.setVisibility(View.GONE);
						DesignPINEditTxt.setText("");
						DesignPhoneEditTxt.setText("");
						DesignNameEditTxt.setText("");
					} else if (!ThirdNo.isChecked()) {
						ThirdYes.setChecked(true);
						IRSLayout.setVisibility(View.VISIBLE);
					}

				}
			});

			ThirdPartyNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The flag is reset before each attempt so an earlier failure cannot block a
					// later valid submit.
					isInputValid=true;
					validationMethod();
				}
			});
			ThirdPartyBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Back replaces the shared FUMDetails container with the disclosure screen and
					// adds it to the back stack.
					DiscolsureFragment discolsureFragment = new DiscolsureFragment(mContext,returnBaseActivityInterface);
					FragmentTransaction ft = getFragmentManager().beginTransaction();
					ft.replace(R.id.FUMDetails, discolsureFragment);
					ft.addToBackStack(null);
					ft.commitAllowingStateLoss();
				}
			});

			DesignPhoneEditTxt.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// count > 0 means characters were inserted, so the phone error clears while
					// the user types and stays when they delete.
					if(count > 0){
						Util.clearError(phoneInputLayout);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					String phoneNum = DesignPhoneEditTxt.getText().toString();
					String cleanPhoneNum = phoneNum.replaceAll("\\W", "");

					if(phoneNum.length()==3 || phoneNum.length()==6 || phoneNum.length()==10 ){
						flag = true;
					}
					if (cleanPhoneNum.length() == 3 && flag) {
						flag = false;
						DesignPhoneEditTxt.setText(String.format("(%s)", cleanPhoneNum.substring(0, 3)));
						// Moves the cursor to the end, because setText would otherwise leave it at
						// the start.
						DesignPhoneEditTxt.setSelection(DesignPhoneEditTxt.getText().length());
					} else if (cleanPhoneNum.length() == 6 && flag) {
						flag = false;
						DesignPhoneEditTxt.setText(String.format("(%s) %s", cleanPhoneNum.substring(0, 3), cleanPhoneNum.substring(3, 6)));
						DesignPhoneEditTxt.setSelection(DesignPhoneEditTxt.getText().length());
					} else if (cleanPhoneNum.length() == 10 && flag) {
						flag = false;
						DesignPhoneEditTxt.setText(String.format("(%s) %s-%s", cleanPhoneNum.substring(0, 3), cleanPhoneNum.substring(3, 6), cleanPhoneNum.substring(6, 10)));
						DesignPhoneEditTxt.setSelection(DesignPhoneEditTxt.getText().length());
					}
				}
			});
			DesignPhoneEditTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// When focus leaves the field, anything other than the full 14-character form,
					// such as "(123) 456-7890", is cleared.
					if(!hasFocus){
						int size = DesignPhoneEditTxt.getText().toString().length();
						if(size!=14){
							DesignPhoneEditTxt.setText("");
						}
					}
				}
			});

		} catch (Exception e) {
			new SendException(mContext,e);
		}
	}

	protected void validationMethod() {

		try {

			isInputValid = true;

			// Every check runs before the result is tested, so all invalid fields show their
			// errors at the same time.
			if (ThirdYes.isChecked()) {
				DesignPINEditString = DesignPINEditTxt.getText().
						toString();
				DesignPhoneString = DesignPhoneEditTxt.getText().
						toString();
				DesignNameString = DesignNameEditTxt.getText().
						toString();
				if(!Util.isValidString(DesignNameString)) {
					isInputValid = false;
					Util.setError(nameInputLayout,"Enter a valid name");
				}

				if(!Util.isValidString(DesignPhoneString)) {
					isInputValid = false;
					Util.setError(phoneInputLayout,"Enter a valid phone number");
				}  else if (Util.isValidString(DesignPhoneString) && Util.validateString(DesignPhoneString).length()<14){
					isInputValid = false;
					Util.setError(phoneInputLayout,"Enter a valid phone number");					}
				if(!Util.isValidString(DesignPINEditString)) {
					isInputValid = false;
					Util.setError(pinInputLayout,"Enter a valid PIN");
				}
				else if (Util.isValidString(DesignPINEditString) && Util.validateString(DesignPINEditString).length()<5){
					isInputValid = false;
					Util.setError(pinInputLayout,"Enter a valid PIN");
				}
				else if(Util.isValidString(DesignPINEditString)&& Util.validateString(DesignPINEditString).equalsIgnoreCase("00000")){
					isInputValid = false;
					Util.setError(pinInputLayout,"Enter a valid PIN");
				} 

				if(isInputValid){

					updateThirdPartyDesginee();
				}
			} else if (ThirdNo.isChecked()) {
				isInputValid = true;
				updateThirdPartyDesginee();
			}
		} catch (Exception e) {
			new SendException(mContext,e);
		}

	}


	private void initilaztion() {
		try {
			ThirdPartyNext=viewToLoad.findViewById(R.id.nextButton);
			ThirdPartyBack=viewToLoad.findViewById(R.id.backButton);
			ShowMoreText=viewToLoad.findViewById(R.id.ShowMoreText);
			HideMoreText=viewToLoad.findViewById(R.id.HideMoreText);
			nameInputLayout = viewToLoad.findViewById(R.id.nameInputLayout);
			// Each field hint is built by Util.setSpannableTv from its string resource.
			nameInputLayout.setHint(Util.setSpannableTv(getResources().getString(R.string.designee_name)));
			phoneInputLayout = viewToLoad.findViewById(R.id.phoneInputLayout);
			phoneInputLayout.setHint(Util.setSpannableTv(getResources().getString(R.string.designee_phone)));
			pinInputLayout = viewToLoad.findViewById(R.id.pinInputLayout);
			pinInputLayout.setHint(Util.setSpannableTv(getResources().getString(R.string.designee_pin)));
			DesignPINEditTxt=viewToLoad.findViewById(R.id.DesignPINEditTxt);
			DesignPhoneEditTxt=viewToLoad.findViewById(R.id.DesignPhoneEditTxt);
			DesignNameEditTxt=viewToLoad.findViewById(R.id.DesignNameEditTxt);
			IRSLayout=viewToLoad.findViewById(R.id.IRSLayout);
			ShowMoreLayout=viewToLoad.findViewById(R.id.ShowMoreLayout);
			bottomLayout=viewToLoad.findViewById(R.id.bottomLayout);
			ThirdYes=viewToLoad.findViewById(R.id.ThirdYes);
			ThirdNo=viewToLoad.findViewById(R.id.ThirdNo);
			// The name and PIN watchers are added here; the phone watcher is added later in
			// onClickListeners.
			textWatcher();
		} catch (Exception e) { new SendException(mContext,e);  }
	}
	/**
	 * Adds watchers that clear the name and PIN errors as soon as text is inserted.
	 */
	private void textWatcher(){
		DesignPINEditTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(count > 0){
					Util.clearError(pinInputLayout);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		DesignNameEditTxt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(count > 0){
					Util.clearError(nameInputLayout);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	/**
	 * Shows ValidationString in a dialog. Both buttons do nothing beyond closing it. mContext is
	 * cast to FragmentActivity to get its fragment manager.
	 */
	private void ValidationErrorshowAlert() {

		CommonAlertDialog commonAlertDialog = new CommonAlertDialog(mContext,"Alert", ValidationString, "Yes", "No", true, new AlertDialogInterface() {
			@Override
			public void onYesSelected() {

			}

			@Override
			public void onNoSelected() {

			}
		});

		commonAlertDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");

	}


	/**
	 * Loads the stored login record; its user ID, access token and device ID go into every request
	 * this screen sends.
	 */
	private void getLoginDetailsFrom_Database() {
		try {
			loginModel=new LoginModel();
			dBhelper=new ExpressTruckTaxDBHelper(mContext);
			loginModel=dBhelper.getLoginDetailsFromDatabase(mContext);
		} catch (Exception e) {
			new SendException(mContext,e);
		}
	}

	/**
	 * Requests side-menu data for the current return. The result is kept in getleftmenureturn and
	 * posted as MainText, so the host menu update runs through handlerObj.
	 */
	private void getLeftMenuInfoByReturnId()
	{
		final GetLeftMenuInfoByReturnId callServiceObj=new GetLeftMenuInfoByReturnId();
		Form2290 form2290=new Form2290();
		form2290.setRID(checkRID);
		form2290.setUId(loginModel.getUserId());
		form2290.setAT(loginModel.getAccessToken());
		form2290.setDId(loginModel.getDeviceId());
		callServiceObj.getLeftMenuInfoByReturnId(mContext,form2290);
		callServiceObj.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
			@Override
			public void onResultSuccess(SendEmailModel sendEmailModel) {
				returnBaseActivityInterface.hideProgress();

				try {
					getleftmenureturn=new SendEmailModel();
					getleftmenureturn = sendEmailModel;
					handlerObj.post(MainText);

				} catch (Exception e) {
					new SendException(getActivity(),e);
				}
			}

			@Override
			public void onResultFail(int code, String error) {

				returnBaseActivityInterface.hideProgress();
			}
		});
	}


	/**
	 * Passes the last side-menu result to the host. It must run only after getleftmenureturn has
	 * been set.
	 */
	public Runnable MainText = new Runnable() {

		@Override
		public void run() {

			returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);

		}
	};

	/**
	 * Sends the designee choice. setIsTD gets "true" or "false" from the Yes radio button, and the
	 * name, phone and PIN are sent only with Yes. With No, empty strings are sent.
	 */
	private void updateThirdPartyDesginee() {
		returnBaseActivityInterface.showProgress();
		Form2290 form2290=new Form2290();
		form2290.setRID(checkRID);
		if (ThirdYes.isChecked()) {
			form2290.setIsTD("true");
		} else {
			form2290.setIsTD("false");
		}

		if (ThirdYes.isChecked()) {
			form2290.setDEN(DesignNameString);
			form2290.setDEPH(DesignPhoneString);
			form2290.setDEPIN(DesignPINEditString);
		} else {
			form2290.setDEN("");
			form2290.setDEPH("");
			form2290.setDEPIN("");
		}

		form2290.setUId(loginModel.getUserId());
		form2290.setAT(loginModel.getAccessToken());
		form2290.setDId(loginModel.getDeviceId());
		// Attaches the value returned by Util.getDeviceDetails to the request.
		form2290.setAL(Util.getDeviceDetails());


		final UpdateThirdPartyDesginee callServiceObj=new UpdateThirdPartyDesginee();
		callServiceObj.updateThirdPartyDesginee(mContext, form2290);
		callServiceObj.setOnResultListener(new UpdateThirdPartyDesginee.OnUpdateThirdPartyDesginee() {
			@Override
			public void onResultSuccess(ThirdPartyModel thirdPartyModel) {
				returnBaseActivityInterface.hideProgress();
				try {
					String isSuccess=Util.validateString(thirdPartyModel.getOS());
					// The screen moves to the summary only when OS equals "Success", ignoring
					// case. Any other outcome keeps the user here; "Failure" shows EM in the
					// validation alert.
					if(isSuccess.equalsIgnoreCase("Success"))
					{
						// A successful save replaces the container with SummaryFragment, passing
						// THIRD_PARTY_FRAGMENT as its page value, and adds it to the back stack.
						sumaryFragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT, returnBaseActivityInterface,skuConfigModel);
						FragmentTransaction ft = getFragmentManager().beginTransaction();
						ft.replace(R.id.FUMDetails, sumaryFragment);
						ft.addToBackStack(null);
						ft.commitAllowingStateLoss();
					} else if(isSuccess.equalsIgnoreCase("Failure")) {
						ValidationString=thirdPartyModel.getEM();
						ValidationErrorshowAlert();
					}
				} catch (Exception e) {
					new SendException(getActivity(),e);
				}
			}

			@Override
			public void onResultFail(int code, String error) {

				returnBaseActivityInterface.hideProgress();
			}
		});
	}
	/**
	 * Loads any saved designee for the return. On success, the result is stored in
	 * thirdPartyModel, and the ThirdParty runnable reads it from there.
	 */
	private void getThirdPartyDesginee() {
		returnBaseActivityInterface.showProgress();
		Form2290 form2290=new Form2290();
		form2290.setRID(checkRID);
		form2290.setUId(loginModel.getUserId());
		form2290.setAT(loginModel.getAccessToken());
		form2290.setDId(loginModel.getDeviceId());
		final GetThirdPartyDesginee callServiceObj=new GetThirdPartyDesginee();
		callServiceObj.getThirdPartyDesginee(mContext, form2290);
		callServiceObj.setOnResultListener(new GetThirdPartyDesginee.OnGetThirdPartyDesginee() {
			@Override
			public void onResultSuccess(ThirdPartyModel thirdPartyModeld) {
				// The bottom layout is made visible in both the success and the failure callback,
				// so it appears once the load finishes either way.
				bottomLayout.setVisibility(View.VISIBLE);
				returnBaseActivityInterface.hideProgress();
				try {
					thirdPartyModel = new ThirdPartyModel();
					thirdPartyModel = thirdPartyModeld;
					String isSuccess=Util.validateString(thirdPartyModel.getOS());
					if(isSuccess.equalsIgnoreCase("Success"))
					{
						handlerObj.post(ThirdParty);
					}
				} catch (Exception e) {
					new SendException(getActivity(),e);
				}
			}

			@Override
			public void onResultFail(int code, String error) {
				bottomLayout.setVisibility(View.VISIBLE);
				returnBaseActivityInterface.hideProgress();
			}
		});
	}

	/**
	 * Fills the form from the loaded model. An ISTD other than "true" or "false" leaves the radio
	 * buttons unchanged. Setting DEPH fires the phone watcher, so that value passes through the
	 * formatter.
	 */
	public Runnable ThirdParty = new Runnable() {

		@Override
		public void run() {
			try {
				ISTD=thirdPartyModel.getIsTD();
				DEN=thirdPartyModel.getDEN();
				DEPH=thirdPartyModel.getDEPH();
				DEPIN=thirdPartyModel.getDEPIN();

				if(ISTD.equalsIgnoreCase("false"))
				{
					ThirdNo.setChecked(true);
					ThirdYes.setChecked(false);
					IRSLayout.setVisibility(View.GONE);
				}
				else if(ISTD.equalsIgnoreCase("true"))
				{
					// Checking Yes here also triggers the radio listeners, which show IRSLayout
					// before the fields are filled.
					ThirdNo.setChecked(false);
					ThirdYes.setChecked(true);
					IRSLayout.setVisibility(View.VISIBLE);
					DesignPINEditTxt.setText(DEPIN);
					DesignPhoneEditTxt.setText(DEPH);
					DesignNameEditTxt.setText(DEN);
				}


				// The side-menu request is sent only after a successful designee load, once the
				// form has been filled.
				getLeftMenuInfoByReturnId();

			} catch (Exception e) {
				new SendException(mContext,e);
			}
		}
	};
}
