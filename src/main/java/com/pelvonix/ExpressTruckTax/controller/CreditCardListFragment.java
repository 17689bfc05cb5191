/*
 * Shows the user's saved payment cards fetched from a web service, lets the user pick one and
 * enter its CVV before moving on to payment, and routes to add, edit and delete flows.
 * onCreateView reads preferences, binds views, loads login details from the local database, wires
 * the buttons and then requests the card list. The parsed list is kept in addCreditCardModels and
 * rendered row by row by productView. Selection state lives in creditCardPosition,
 * CreditCardProfileId and isCVVUnavailable, which the row click handler, the Next button and the
 * CVV check all share. Every page change here replaces the FUMDetails container and adds the
 * transaction to the back stack.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.Parsing.CreditListParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.AlertDialogInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.utility.CommonAlertDialog;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCCardListByUserId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateCCard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ValidateCVV;

import java.util.Vector;

/**
 * Every page it opens receives the constructor's payment context (SKU config, amount, host
 * callback, isPAValues, isPaid), so those values flow unchanged through the add, edit, signature
 * and transmit pages.
 */
public class CreditCardListFragment extends Fragment {

    View creditCardListView;
    private FloatingActionButton creditListCreditAdd;
    LoginModel loginModel;
    SkuConfigModel skuConfigModel;
    Context mContext;
    Fragment addCreditCardFragment;
    Fragment TransmitIRSFragment;
    PageConfiq.PageNavigation pageNavigation;
    Button CreditListPageNext;
    Button CreditListPageBack;
    LinearLayout addCreditlistLayout;
    /**
     * Parsed cards in display order; the row index in addCreditlistLayout equals the index here,
     * which the edit, delete and Next paths rely on when they look a card up by position.
     */
    Vector<AddCreditCardModel> addCreditCardModels = new Vector<>();
    /**
     * CreditCardProfileId holds the profile id of the highlighted card with a stored CVV; it is
     * the id checkValidCVV sends.
     */
    String userId, UTTYPE,CreditCardProfileId;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Index of the highlighted row; reset to 0 when the list is rebuilt and read by getCvv,
     * TransmitIRSFragment and the signature path.
     */
    int creditCardPosition;
    LinearLayout bottomLayout;
    TextView creditListPaymentAmount;
    String totalAmountValue;
    /**
     * isPAValues is compared with the string "false" in the CVV success path, so it has to be
     * non-null by then.
     */
    String RStatus, checkRID, isPAValues, isPaid;
    /**
     * When true, a first card without a stored CVV does not open the edit page on its own while
     * the list is built.
     */
    boolean isFromAddCC = false;
    SharedPrefernceValues sharedPrefernceValues;
    ServiceManager serviceManager;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    AddCreditCardModel addCreditCardModel;
    /**
     * Index of the card that navigateToEditPage opens.
     */
    int sendChildPosition;
    /**
     * Set true once a selected card has no stored CVV, and cleared when a card with a stored CVV
     * is clicked or the list is rebuilt. While set, it routes the Next button to the edit page.
     */
    boolean isCVVUnavailable = false;
    /**
     * Passed as the last argument to AddCreditCardFragment by UpdateCreditCard; navigateToEditPage
     * sets it and nothing here clears it, so later pencil-icon edits also pass true.
     */
    boolean gettingCvvFirstTime = false;


    /**
     * No-argument constructor for framework re-creation; it leaves mContext,
     * returnBaseActivityInterface and the other fields the methods read unset.
     */
    public CreditCardListFragment() {
    }

    /**
     * totalAmountValue is shown after a dollar sign as given, with no formatting.
     */
    public CreditCardListFragment(boolean isFromAddCC, Context mContext, SkuConfigModel skuConfigModel, String userId, PageConfiq.PageNavigation pageNavigation, String totalAmountValue,
                                  ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid) {
        this.mContext = mContext;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
        this.userId = userId;
        this.pageNavigation = pageNavigation;
        this.totalAmountValue = totalAmountValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.isFromAddCC = isFromAddCC;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no container layout params are applied to the root.
        creditCardListView = inflater.inflate(R.layout.credit_list_page, null);
        // Order matters: views must exist before listeners are set, and getUserDetails must fill
        // loginModel before getCCARDListByUserId reads its ids and token. Any exception goes to
        // SendException and the partly set up view is still returned.
        try {
            DefaultDeclarion();
            initialization();
            getUserDetails();
            OnclickListener();
            getCCARDListByUserId();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return creditCardListView;
    }

    private void DefaultDeclarion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            // UTTYPE "2" together with isPAValues "false" later sends a verified card to the
            // signature page instead of the transmit page.
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void initialization() {
        try {
            CreditListPageBack = creditCardListView.findViewById(R.id.backButton);
            CreditListPageNext = creditCardListView.findViewById(R.id.nextButton);
            creditListCreditAdd = creditCardListView.findViewById(R.id.creditListCreditAdd);
            addCreditlistLayout = creditCardListView.findViewById(R.id.addCreditlistLayout);
            creditListPaymentAmount = creditCardListView.findViewById(R.id.creditListPaymentAmount);
            bottomLayout = creditCardListView.findViewById(R.id.bottomLayout);
            creditListPaymentAmount.setText("$" + totalAmountValue);
            // A single length filter of 4, applied in productView only to CVV fields of cards
            // matched by the "amex" or "3" branches; it is built here because rows are rendered
            // later, after the list arrives.
            inputFilter = new InputFilter[1];
            inputFilter[0] = new InputFilter.LengthFilter(maxLengthFour);
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Credit Card");
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void OnclickListener() {
        try {
            creditListCreditAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes false, whereas an empty list result passes true to the same method.
                    addCreditCardFragment(false);
                }
            });
            CreditListPageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Falls back to empty ids when no SKU config was supplied.
                    String returnId = skuConfigModel != null ? Util.validateString(skuConfigModel.getReturnId()) : "";
                    String formId = skuConfigModel != null ? Util.validateString(skuConfigModel.getFormId()) : "";
                    Fragment newFragment = new SkuFragment(mContext, returnId, formId, returnBaseActivityInterface, isPAValues);
                    // Because the transaction is added to the back stack, system back returns to
                    // this list.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });

            CreditListPageNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a CVV-less card selected, Next skips the check and opens that card's
                    // edit page instead.
                    if (!isCVVUnavailable) {
                        String cvv = getCvv();
                        // Only CVVs of at least three characters are sent; for example "12" shows
                        // the alert and makes no request.
                        if (Util.isValidString(cvv) && Util.validateString(cvv).length() >= 3) {
                            checkValidCVV(CreditCardProfileId, cvv);
                        } else {
                            // Both dialog buttons do nothing, so the user stays on the list to
                            // retype.
                            new CommonAlertDialog(mContext, "Alert", "Enter a valid CVV", "Ok", "", true, new AlertDialogInterface() {
                                @Override
                                public void onNoSelected() {
                                }

                                @Override
                                public void onYesSelected() {

                                }
                            }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
                        }
                    } else {
                        navigateToEditPage();
                    }
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Reads the CVV typed into the highlighted row, returning "" when the row index is out of
     * range or the text is shorter than three characters; with two rows and creditCardPosition 2,
     * childCount 2 is not greater, so "" comes back.
     */
    private String getCvv() {
        int childCount = addCreditlistLayout.getChildCount();
        if (childCount > creditCardPosition) {
            View childAt = addCreditlistLayout.getChildAt(creditCardPosition);
            TextInputEditText cvvEditText = childAt.findViewById(R.id.cvvEditText);
            String cvv = cvvEditText.getText().toString();
            if (Util.isValidString(cvv) && Util.validateString(cvv).length() >= 3) {
                return Util.validateString(cvvEditText.getText().toString());
            }
        }
        return "";
    }

    protected void TransmitIRSFragment() {
        // Passes the card at creditCardPosition, so the highlighted row decides which card the
        // transmit page receives.
        TransmitIRSFragment = new TransmitIRSFragment(mContext, addCreditCardModels.get(creditCardPosition), skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, TransmitIRSFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    protected void addCreditCardFragment(boolean isFromAddCC) {
        // A null card and mode "ADD" open a blank form; the last argument false marks it as not a
        // CVV-first edit.
        addCreditCardFragment = new AddCreditCardFragment(mContext, userId, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, null, skuConfigModel, "ADD", totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, isFromAddCC, false);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, addCreditCardFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds every row from scratch and resets the selection to the first card; productView may
     * set isCVVUnavailable again for that card.
     */
    public void setCreditList(Vector<AddCreditCardModel> mAddCreditCardModel) {
        try {
            addCreditlistLayout.removeAllViews();
            creditCardPosition = 0;
            isCVVUnavailable = false;
            for (int i = 0; i < mAddCreditCardModel.size(); i++) {
                AddCreditCardModel addCreditCardModel = new AddCreditCardModel();
                View view = productView(mAddCreditCardModel.get(i), i);
                addCreditlistLayout.addView(view);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    int maxLengthFour = 4;

    InputFilter[] inputFilter;

    /**
     * Inflates one row and binds the card's type image, masked number, name and expiry, then
     * attaches edit, delete and select handlers that capture childPosition. Row 0 starts
     * highlighted only if its CVV is stored.
     */
    private View productView(final AddCreditCardModel addCreditCardModel, final int childPosition) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addCreditListView = inflater.inflate(R.layout.credit_list_inflator, null);
        try {
            final LinearLayout creditCardListLayout = addCreditListView.findViewById(R.id.creditCardListLayout);
            final RelativeLayout unCheckedRb = addCreditListView.findViewById(R.id.unCheckedRb);
            final RelativeLayout checkedRb = addCreditListView.findViewById(R.id.checkedRb);
            final TextView creditCardNumber = addCreditListView.findViewById(R.id.creditCardNumber);
            final ImageView creditCardType = addCreditListView.findViewById(R.id.creditCardType);
            final TextView CreditNameOnCard = addCreditListView.findViewById(R.id.CreditNameOnCard);
            final TextView CreditExpireOn = addCreditListView.findViewById(R.id.CreditExpireOn);
            final ImageView creditEditImage = addCreditListView.findViewById(R.id.creditEditImage);
            final ImageView creditDeleteImage = addCreditListView.findViewById(R.id.creditDeleteImage);
            TextInputLayout cvvInputLayout = addCreditListView.findViewById(R.id.cvvInputLayout);
            cvvInputLayout.setHint(Util.setSpannableTv("*Enter CVV"));
            TextInputEditText cvvEditText = addCreditListView.findViewById(R.id.cvvEditText);

            // Card type may come as a name or as a numeric code (0 Visa, 1 Master, 2 Discover, 3 Amex)
            if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Visa")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.visa_img));
            } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Discover")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discover_img));
            } else if (addCreditCardModel.getCreditCardType().toLowerCase().contains("amex")) {
                // Four-character CVV limit for this type; rows of other types get no filter from
                // this code.
                cvvEditText.setFilters(inputFilter);
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.american_img));
            } else if (addCreditCardModel.getCreditCardType().contains("Master")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.master_img));
            } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("0")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.visa_img));
            } else if (addCreditCardModel.getCreditCardType().contains("1")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.master_img));
            } else if (addCreditCardModel.getCreditCardType().contains("2")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discover_img));
            } else if (addCreditCardModel.getCreditCardType().contains("3")) {
                cvvEditText.setFilters(inputFilter);
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.american_img));
            }

            if (childPosition == 0) {
                // A first card without a stored CVV is flagged instead of highlighted, and unless
                // the page was reached from the add flow, its edit page opens at once so the CVV
                // can be entered.
                if (addCreditCardModel.isCVVAvailable()) {
                    unCheckedRb.setVisibility(View.GONE);
                    checkedRb.setVisibility(View.VISIBLE);
                    cvvInputLayout.setVisibility(View.VISIBLE);
                    creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.card_green));
                    CreditCardProfileId = addCreditCardModel.getCreditCardProfileId();
                } else {
                    isCVVUnavailable = true;
                    sendChildPosition = 0;
                    if (!isFromAddCC) {
                        navigateToEditPage();
                    }
                }

            } else {
                // Other rows start unselected with the CVV field hidden, so at most one CVV field
                // is visible.
                unCheckedRb.setVisibility(View.VISIBLE);
                checkedRb.setVisibility(View.GONE);
                cvvInputLayout.setVisibility(View.GONE);
                creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));

            }



            if (addCreditCardModel.getCreditCardNumber() != null) {
                // Twelve asterisks are prefixed to whatever number is stored for the card.
                creditCardNumber.setText("************" + addCreditCardModel.getCreditCardNumber());
            }
            if (addCreditCardModel.getCreditNameOnCard() != null) {
                CreditNameOnCard.setText(addCreditCardModel.getCreditNameOnCard());
            }
            // Hyphens are dropped and only a six-character result is shown, reordered as the last
            // two characters, a slash, then the first four: "abcd-ef" becomes "abcdef" and then
            // "ef/abcd". Any other length shows an empty expiry.
            if (addCreditCardModel.getCreditCardMonthAndYear() != null) {
                String str = Util.validateString(addCreditCardModel.getCreditCardMonthAndYear());
                String rmHyphen = str.replace("-", "");
                String month = "";
                if (rmHyphen.length() == 6) {
                    str = Util.validateString(rmHyphen).substring(rmHyphen.length() - 2);
                    str = str + "/" + Util.validateString(rmHyphen).substring(0, 4);
                    month = str;
                }
                CreditExpireOn.setText(month);
            }

            creditEditImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendChildPosition = childPosition;
                    // Looks the card up in addCreditCardModels by row index rather than using the
                    // bound model, so the list and the rows must stay in the same order.
                    UpdateCreditCard(addCreditCardModels.get(childPosition), "UPDATE");
                }
            });
            creditDeleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion asks for confirmation first, then sends the card's profile id with
                    // mode "DELETE".
                    showAlert(addCreditCardModels.get(childPosition).getCreditCardProfileId(), "DELETE");
                }
            });


            creditCardListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks every row so only the clicked one is highlighted and every CVV field
                    // is cleared; the clicked row's own model decides whether it can be selected
                    // or must be edited.
                    creditCardPosition = childPosition;
                    for (int i = 0; i < addCreditlistLayout.getChildCount(); i++) {
                        View childview = addCreditlistLayout.getChildAt(i);
                        RelativeLayout unCheckedRb = childview.findViewById(R.id.unCheckedRb);
                        RelativeLayout checkedRb = childview.findViewById(R.id.checkedRb);
                        TextInputEditText cvvEditText = childview.findViewById(R.id.cvvEditText);
                        TextInputLayout cvvInputLayout = childview.findViewById(R.id.cvvInputLayout);
                        LinearLayout creditCardListLayout = childview.findViewById(R.id.creditCardListLayout);

                        if (i == childPosition) {
                            // Clearing the field means a CVV typed for another card is never
                            // carried over.
                            cvvEditText.setText("");
                            if (addCreditCardModel.isCVVAvailable()) {
                                isCVVUnavailable = false;
                                unCheckedRb.setVisibility(View.GONE);
                                checkedRb.setVisibility(View.VISIBLE);
                                cvvInputLayout.setVisibility(View.VISIBLE);
                                creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.card_green));
                                CreditCardProfileId = addCreditCardModel.getCreditCardProfileId();
                            } else {
                                // Goes straight to the edit page for this card; creditCardPosition
                                // has already moved to it.
                                isCVVUnavailable = true;
                                sendChildPosition = i;
                                navigateToEditPage();
                            }
                        } else {
                            unCheckedRb.setVisibility(View.VISIBLE);
                            checkedRb.setVisibility(View.GONE);
                            cvvEditText.setText("");
                            cvvInputLayout.setVisibility(View.GONE);
                            creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                        }


                    }
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return addCreditListView;
    }

    /**
     * Marks the edit as a CVV-first visit and opens the card at sendChildPosition in "UPDATE"
     * mode.
     */
    private void navigateToEditPage() {
        gettingCvvFirstTime = true;
        UpdateCreditCard(addCreditCardModels.get(sendChildPosition), "UPDATE");
    }

    /**
     * Sends the card profile id and typed CVV for checking. On "success" with no error text, the
     * card at creditCardPosition goes to the signature page when isPAValues is "false" and UTTYPE
     * is "2", otherwise to the transmit page. "failure" shows the default mismatch text, non-null
     * error text is shown as given, and any other status or a null result does nothing.
     */
    private void checkValidCVV(String cCardProfileId, String cvv) {
        ValidateCVV validateCVV = new ValidateCVV();
        CCard cCard = new CCard();
        cCard.setCCPID(cCardProfileId);
        cCard.setSC(cvv);
        validateCVV.onCheckValidCVV(mContext, cCard);
        validateCVV.setOnResultListener(new ValidateCVV.OnCheckValidCVV() {
            @Override
            public void onResultSuccess(CCardList cCardList) {
                if (cCardList != null) {
                    String oS = cCardList.getOS();
                    String eM = cCardList.getEM();
                    if (eM == null) {
                        if (oS.equalsIgnoreCase("success")) {
                            if (isPAValues.equals("false") && UTTYPE.equals("2")) {
                                if (addCreditCardModels.get(creditCardPosition) != null) {
                                    signature(addCreditCardModels.get(creditCardPosition), skuConfigModel);
                                }
                            } else {
                                TransmitIRSFragment();
                            }
                        } else if (oS.equalsIgnoreCase("failure")) {
                            ValidationErrorShowAlert(null);
                        }
                    } else {
                        ValidationErrorShowAlert(eM);
                    }
                }
            }

            // A failed request leaves the page as it is, with no alert.
            @Override
            public void onResultFail(int errorcode, String errormessage) {

            }
        });

    }

    /**
     * Shows eM when it is a valid string, else a fixed mismatch message; pressing Ok opens the
     * edit page only while the selected card is flagged as lacking a CVV.
     */
    private void ValidationErrorShowAlert(String eM) {
        String message = "The CVV number you entered doesn't match with your card number. Please enter the correct CVV.";
        if (Util.isValidString(eM)) {
            message = eM;
        }
        new CommonAlertDialog(mContext, "Alert", message, "Ok", "", true, new AlertDialogInterface() {
            @Override
            public void onNoSelected() {

            }

            @Override
            public void onYesSelected() {
                if (isCVVUnavailable) {
                    navigateToEditPage();
                }
            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens the add/edit page for the given card with mode LGT; gettingCvvFirstTime is read at
     * this moment, so navigateToEditPage sets it before calling here.
     */
    protected void UpdateCreditCard(AddCreditCardModel addCreditCardModel, String LGT) {
        addCreditCardFragment = new AddCreditCardFragment(mContext, userId, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, addCreditCardModel, skuConfigModel, LGT, totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, false, gettingCvvFirstTime);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, addCreditCardFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the change only when the user confirms; choosing no leaves the list unchanged.
     */
    protected void showAlert(final String CreditCardId, final String LGT) {
        Util.show_confirmationDialog(false, mContext, "Are you sure you want to delete the Credit Card?", "Alert", true, new PopupClickListener() {
            @Override
            public void onYesClickListener() {
                updateCCard(CreditCardId, LGT);
            }

            @Override
            public void onNoClickListener() {

            }
        });

    }

    /**
     * Opens the signature page for the card whose CVV was just verified.
     */
    protected void signature(AddCreditCardModel addCreditCardModel, SkuConfigModel skuConfigModel) {
        Fragment newFragment = new SignatureForm8453ExFragment(mContext, addCreditCardModel, skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, newFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Created with the fragment, so runnable runs on the looper of the thread that created this
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Renders addCreditCardModels when it has entries; with none it hides the progress indicator
     * and opens the add page with SKU_FRAGMENT as the return target.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (addCreditCardModels.size() != 0) {
                    setCreditList(addCreditCardModels);
                } else {
                    returnBaseActivityInterface.hideProgress();
                    updateAddCreditCardFragment();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Unlike addCreditCardFragment, this passes SKU_FRAGMENT as navigation and true as the last
     * flag.
     */
    public void updateAddCreditCardFragment() {
        Fragment newFragment = new AddCreditCardFragment(mContext, userId, PageConfiq.PageNavigation.SKU_FRAGMENT, null, skuConfigModel, "ADD", totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, false, true);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.FUMDetails, newFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fills loginModel from the local database; getCCARDListByUserId and updateCCard read the user
     * id, access token and device id from it.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Shows progress, requests the cards for the logged-in user and, on success, parses the
     * response into addCreditCardModels. A non-empty list is rendered through runnable, while an
     * empty or null one opens the add page with true. Failures only hide progress and reveal the
     * bottom bar.
     */
    private void getCCARDListByUserId() {
        returnBaseActivityInterface.showProgress();
        CCard cCard = new CCard();
        cCard.setUId(loginModel.getUserId());
        cCard.setAT(loginModel.getAccessToken());
        cCard.setDId(loginModel.getDeviceId());
        GetCCardListByUserId getCCardListByUserId = new GetCCardListByUserId();
        getCCardListByUserId.getCCardListByUserId(mContext, cCard);
        getCCardListByUserId.setOnResultListener(new GetCCardListByUserId.OnGetCCardListByUserId() {
            @Override
            public void onResultSuccess(AddCreditCardModel addCreditCardModel1) {
                returnBaseActivityInterface.hideProgress();
                // The bottom bar is revealed on every outcome, including a parsing exception.
                bottomLayout.setVisibility(View.VISIBLE);
                try {
                    addCreditCardModel = new AddCreditCardModel();
                    addCreditCardModel = addCreditCardModel1;
                    CreditListParsing parsing = new CreditListParsing();
                    addCreditCardModels = parsing.parse(addCreditCardModel, mContext);
                    if (addCreditCardModels != null && addCreditCardModels.size() > 0) {
                        // Posted rather than run directly, so the rows are built on the handler's
                        // thread after this callback returns.
                        handler.post(runnable);
                    } else {
                        addCreditCardFragment(true);
                    }
                } catch (Exception e) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onResultFail(int errorcode, String errormessage) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Sends the card change with mode LGT plus user credentials and device details; on success the
     * whole list is fetched and rebuilt, which resets the selection to the first card.
     */
    private void updateCCard(String CreditCardProfileId, String LGT) {
        returnBaseActivityInterface.showProgress();
        CCard cCard = new CCard();
        cCard.setCCPID(CreditCardProfileId);
        cCard.setLGT(LGT);
        cCard.setUId(loginModel.getUserId());
        cCard.setAT(loginModel.getAccessToken());
        cCard.setDId(loginModel.getDeviceId());
        cCard.setAL(Util.getDeviceDetails());
        UpdateCCard updateCCard = new UpdateCCard();
        updateCCard.updateCCard(mContext, cCard);
        updateCCard.setOnResultListener(new UpdateCCard.OnUpdateCCard() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                getCCARDListByUserId();
            }

            @Override
            public void onResultFail(int errorcode, String errormessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
