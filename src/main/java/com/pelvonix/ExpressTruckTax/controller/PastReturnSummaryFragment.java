/*
 * Shows a full-screen dialog summarizing one past return fetched by its id: a header with the
 * return number and creation time, and six tabs (summary, taxable, suspended, prior-year
 * suspended, low mileage, sold/destroyed). onCreateView binds the views, starts the fetch behind
 * the host's progress indicator and wires the listeners. The fetched model is kept in
 * copyReturnModel and decides which tabs appear and what the summary, taxable and suspended tabs
 * show. The summary tab hosts a child details fragment, which can close this dialog through
 * closeDialogListener. The taxable and suspended tabs build list adapters that their search fields
 * filter, and the adapters toggle an empty label through ShowOrHideEmptyTextOnFilter.
 */
package com.pelvonix.ExpressTruckTax.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.PastReturnSummarySuspendedListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.PastReturnSummaryTaxableListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPastReturnSummary;

import java.util.Locale;

@SuppressLint("ValidFragment")
public class PastReturnSummaryFragment extends DialogFragment {

    /**
     * Used for colors, the fetch request, the adapters and exception reporting; onCreateView casts
     * it to Activity, so it must be an Activity.
     */
    Context mContext;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Shown in the header, sent with the fetch request, and passed on to both list adapters and to
     * each details fragment.
     */
    int ReturnId;
    String businessId;
    /**
     * Null until onResultSuccess stores the fetched model; every tab handler that shows content
     * reads the model from here.
     */
    CopyReturnModel copyReturnModel;
    View view;
    Cursor cursor;
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    SkuConfigModel skuConfigModel;
    TextView listEmptyLbl, returnCreatedTime;
    TextView listSuspendedEmptyLbl;
    /**
     * Holds the most recent details fragment placed in pastSummaryLayout; it is replaced each time
     * the summary content is rebuilt.
     */
    Fragment fragment = null;
    LinearLayout pastTaxableVehiclesLayout, pastSuspendedVehiclesLayout, pastSummaryLayout;
    ListView pastTaxableVehiclesListView, pastSuspendedVehiclesListView;
    RelativeLayout summaryLayout, taxableVehicleLayout, suspendedVehicleLayout,prior_suspended_layout,sold_destroyed_layout, low_mileage_layout;
    ImageView closePastSummary;
    TextView returnNumber, taxable_txt, suspended_txt, summary_txt, titleName,low_mileage_txt,sold_destroyed_text,prior_suspended_txt;
    View taxableVehiclesUnderLineView, suspendedVehiclesUnderLineView, SummaryUnderLineView,prior_suspendedVehiclesUnderLineView, sold_destroyed_view, low_mileage_view;
    /**
     * Both adapters stay null until their tab first builds them, which is why the search watchers
     * check for null before filtering.
     */
    private PastReturnSummaryTaxableListAdapter taxableVehicleAdapter;
    private PastReturnSummarySuspendedListAdapter suspendedVehicleAdapter;

    EditText et_taxableSearch, et_suspendedSearch,priorYearsuspendedSearchText,lowMileageSearchText,soldDestroyedSearchText;
    AnyTextView listPriorYearSuspendedEmptyLbl,lowMileageEmptyLbl,soldDestroyedEmptyLbl;
    LinearLayout priorYearSuspendedVehiclesLayout,lowMileageVehiclesLayout,soldDestroyedSuspendedVehiclesLayout;
    ListView pastPriorYearSuspendedVehiclesListView,lowMileageVehiclesListView,soldDestroyedVehiclesListView;
    TextInputLayout priorYearsuspendedSearchLayout, lowMileageSearchLayout, suspendedSearchLayout, soldDestroyedgesuspendedSearchLayout;
    /**
     * This dialog never calls it; it is only handed on to each details fragment it creates.
     */
    CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener;

    /**
     * The arguments are kept only in fields, not in a Bundle, so an instance the framework
     * recreates through the empty constructor has none of them; the lint suppression allows this
     * constructor on a fragment.
     */
    @SuppressLint("ValidFragment")
    public PastReturnSummaryFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface, int ReturnId, String key, CopyAcceptedReturnFragment.OnPageNavigateListener pageNavigateListener) {
        this.mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.ReturnId = ReturnId;
        this.navigateListener = pageNavigateListener;
        this.businessId = key;
    }

    /**
     * An instance made this way has a null context, interface and listeners and a ReturnId of
     * zero, and onCreateView uses mContext and the interface without null checks.
     */
    public PastReturnSummaryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the dialog attaches the returned view itself.
        view = inflater.inflate(R.layout.dialog_past_return_summary, container, false);

        // Views must be bound before the request and the listeners below, because the result
        // callback and every listener write to these fields.
        initialization();

        // keep the keyboard hidden and show the dialog full screen without a title
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // requestFeature only works before the dialog gets its content, which DialogFragment sets
        // after onCreateView returns, so this call cannot move to a later callback.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        // Results arrive through onGetPastReturnSummary; until then copyReturnModel stays null and
        // the taxable and suspended tabs stay hidden.
        getPastReturnSummary(ReturnId);

        // Listeners are attached right after the request starts, so the summary tab can be clicked
        // even before a result has arrived.
        onClickListeners();

        return view;

    }

    /**
     * Shows the host's progress indicator, which is hidden again in onResultFail, in
     * onResultSuccess, or after a list adapter is built. It then starts the call for the given id
     * and registers onGetPastReturnSummary as the listener for its result.
     */
    private void getPastReturnSummary(int returnId) {
        returnBaseActivityInterface.showProgress();
        GetPastReturnSummary returnSummary = new GetPastReturnSummary();
        returnSummary.getPastReturnSummaryCallback(mContext, returnId);
        returnSummary.setOnResultListener(onGetPastReturnSummary);
    }

    /**
     * Finds every view in the inflated layout and sets the starting state: the header shows the
     * return id, both empty labels are hidden, and the taxable and suspended tabs start GONE.
     * Because those tabs are GONE, they cannot be clicked before there is data for them.
     */
    private void initialization() {

        prior_suspended_layout = view.findViewById(R.id.prior_suspended_layout);
        sold_destroyed_layout = view.findViewById(R.id.sold_destroyed_layout);
        low_mileage_layout = view.findViewById(R.id.low_mileage_layout);


        prior_suspended_txt =  view.findViewById(R.id.prior_suspended_txt);
        sold_destroyed_text = view.findViewById(R.id.sold_destroyed_text);
        low_mileage_txt = view.findViewById(R.id.low_mileage_txt);


        prior_suspendedVehiclesUnderLineView = view.findViewById(R.id.prior_suspendedVehiclesUnderLineView);
        sold_destroyed_view = view.findViewById(R.id.sold_destroyed_view);
        low_mileage_view = view.findViewById(R.id.low_mileage_view);

        priorYearSuspendedVehiclesLayout = view.findViewById(R.id.priorYearSuspendedVehiclesLayout);
        priorYearsuspendedSearchLayout = view.findViewById(R.id.priorYearsuspendedSearchLayout);
        priorYearsuspendedSearchText = view.findViewById(R.id.priorYearsuspendedSearchText);
        pastPriorYearSuspendedVehiclesListView = view.findViewById(R.id.pastPriorYearSuspendedVehiclesListView);
        listPriorYearSuspendedEmptyLbl = view.findViewById(R.id.listPriorYearSuspendedEmptyLbl);


        soldDestroyedSuspendedVehiclesLayout = view.findViewById(R.id.soldDestroyedSuspendedVehiclesLayout);
        soldDestroyedgesuspendedSearchLayout = view.findViewById(R.id.soldDestroyedgesuspendedSearchLayout);
        soldDestroyedSearchText = view.findViewById(R.id.soldDestroyedSearchText);
        soldDestroyedVehiclesListView = view.findViewById(R.id.soldDestroyedVehiclesListView);
        soldDestroyedEmptyLbl = view.findViewById(R.id.soldDestroyedEmptyLbl);


        lowMileageVehiclesLayout = view.findViewById(R.id.lowMileageVehiclesLayout);
        lowMileageSearchLayout = view.findViewById(R.id.lowMileageSearchLayout);
        lowMileageSearchText = view.findViewById(R.id.lowMileageSearchText);
        lowMileageVehiclesListView = view.findViewById(R.id.lowMileageVehiclesListView);
        lowMileageEmptyLbl = view.findViewById(R.id.lowMileageEmptyLbl);


        suspendedSearchLayout = view.findViewById(R.id.suspendedSearchLayout);
        summary_txt = view.findViewById(R.id.summary_txt);
        taxable_txt = view.findViewById(R.id.taxable_txt);
        suspended_txt = view.findViewById(R.id.suspended_txt);
        titleName = view.findViewById(R.id.titleName);
        returnNumber = view.findViewById(R.id.returnNumber);
        returnNumber.setText(Util.validateString(String.valueOf(ReturnId)));
        returnCreatedTime = view.findViewById(R.id.returnCreatedTime);
        listEmptyLbl = view.findViewById(R.id.listEmptyLbl);
        // Only the taxable adapter's callback shows this label again, once a filter reports no
        // matches.
        listEmptyLbl.setVisibility(View.GONE);
        listSuspendedEmptyLbl = view.findViewById(R.id.listSuspendedEmptyLbl);
        listSuspendedEmptyLbl.setVisibility(View.GONE);
        closePastSummary = view.findViewById(R.id.closePastSummary);
        summaryLayout = view.findViewById(R.id.summaryLayout);
        taxableVehicleLayout = view.findViewById(R.id.taxableVehicleLayout);
        // Made visible only by onResultSuccess, and only when the taxable list is non-empty.
        taxableVehicleLayout.setVisibility(View.GONE);
        suspendedVehicleLayout = view.findViewById(R.id.suspendedVehicleLayout);
        suspendedVehicleLayout.setVisibility(View.GONE);

        pastSummaryLayout = view.findViewById(R.id.pastSummaryLayout);
        pastTaxableVehiclesLayout = view.findViewById(R.id.pastTaxableVehiclesLayout);
        pastSuspendedVehiclesLayout = view.findViewById(R.id.pastSuspendedVehiclesLayout);

        pastTaxableVehiclesListView = view.findViewById(R.id.pastTaxableVehiclesListView);
        pastSuspendedVehiclesListView = view.findViewById(R.id.pastSuspendedVehiclesListView);

        SummaryUnderLineView = view.findViewById(R.id.SummaryUnderLineView);
        taxableVehiclesUnderLineView = view.findViewById(R.id.taxableVehiclesUnderLineView);
        suspendedVehiclesUnderLineView = view.findViewById(R.id.suspendedVehiclesUnderLineView);


        // The taxable search field has the id searchText in the layout, while the suspended one
        // has suspendedSearchText.
        et_taxableSearch = view.findViewById(R.id.searchText);
        et_suspendedSearch = view.findViewById(R.id.suspendedSearchText);

    }

    /**
     * Wires two search watchers, six tab listeners and the close button. Each tab listener follows
     * the same pattern: it shows its own content panel and hides the other five, colors its label
     * blue_txt and the other five amt_black, and shows its underline while the others become
     * INVISIBLE. INVISIBLE keeps their space, so the tab row does not shift.
     */
    private void onClickListeners() {

        et_taxableSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged does work. If the tab has never been opened there is no
                // adapter, so typing does nothing yet; a term longer than one character is applied
                // later, when the tab builds its adapter.
                try {

                    if (taxableVehicleAdapter != null) {
                        // An emptied field calls Clear() instead of filtering on an empty string.
                        // Any other text is lowercased with the device locale first, so "Ab"
                        // reaches the adapter as "ab".
                        if (s.length() < 1) {
                            taxableVehicleAdapter.Clear();
                        } else {
                            String text = s.toString().toLowerCase(Locale.getDefault());
                            taxableVehicleAdapter.filter(text);
                        }
                    }

                } catch (Exception e) {
                    // Any exception from the adapter is passed to SendException with the context
                    // instead of escaping the text callback; the typed text stays in the field.
                    SendException mSendException = new SendException(mContext, e);
                }
            }
        });

        et_suspendedSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same rules as the taxable watcher, applied to the suspended adapter.
                    if (suspendedVehicleAdapter != null) {
                        if (s.length() < 1) {
                            suspendedVehicleAdapter.Clear();
                        } else {
                            String text = s.toString().toLowerCase(Locale.getDefault());
                            suspendedVehicleAdapter.filter(text);
                        }
                    }
                } catch (Exception e) {
                    SendException mSendException = new SendException(mContext, e);
                }
            }
        });

        // Summary tab. It rebuilds the details fragment from copyReturnModel on every click, so
        // the fragment always reflects the stored model; if no result has arrived yet, the model
        // is passed as it is, null included.
        summaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pastSummaryLayout.setVisibility(View.VISIBLE);
                pastTaxableVehiclesLayout.setVisibility(View.GONE);
                pastSuspendedVehiclesLayout.setVisibility(View.GONE);
                pastTaxableVehiclesListView.setVisibility(View.GONE);
                pastSuspendedVehiclesListView.setVisibility(View.GONE);

                priorYearSuspendedVehiclesLayout.setVisibility(View.GONE);
                soldDestroyedSuspendedVehiclesLayout.setVisibility(View.GONE);
                lowMileageVehiclesLayout.setVisibility(View.GONE);

                SummaryUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_txt));
                taxable_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                prior_suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                low_mileage_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                sold_destroyed_text.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                summary_txt.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                SummaryUnderLineView.setVisibility(View.VISIBLE);
                taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                prior_suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                low_mileage_view.setVisibility(View.INVISIBLE);
                sold_destroyed_view.setVisibility(View.INVISIBLE);

                pastReturnSummaryAdapter(copyReturnModel, "Summary");
            }
        });

        // Taxable tab. The model is read without a null check, which holds only because this tab
        // stays GONE until onResultSuccess has stored a model with a non-empty taxable list.
        taxableVehicleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pastSummaryLayout.setVisibility(View.GONE);
                pastTaxableVehiclesLayout.setVisibility(View.VISIBLE);
                pastTaxableVehiclesListView.setVisibility(View.VISIBLE);
                pastSuspendedVehiclesLayout.setVisibility(View.GONE);
                pastSuspendedVehiclesListView.setVisibility(View.GONE);

                priorYearSuspendedVehiclesLayout.setVisibility(View.GONE);
                soldDestroyedSuspendedVehiclesLayout.setVisibility(View.GONE);
                lowMileageVehiclesLayout.setVisibility(View.GONE);

                // onResultSuccess gives this underline greenColor while it is hidden. Selecting
                // the tab recolors it blue_txt, and it keeps that color after the tab is
                // deselected, because the other handlers change only its visibility.
                taxableVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_txt));
                taxable_txt.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                summary_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                prior_suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                low_mileage_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                sold_destroyed_text.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                SummaryUnderLineView.setVisibility(View.INVISIBLE);
                taxableVehiclesUnderLineView.setVisibility(View.VISIBLE);
                suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                prior_suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                low_mileage_view.setVisibility(View.INVISIBLE);
                sold_destroyed_view.setVisibility(View.INVISIBLE);

                // Since the tab is shown only for a non-empty list, every click passes this check,
                // rebuilds the adapter and reapplies the current search term.
                if (copyReturnModel.getTaxableVehicleList() != null && copyReturnModel.getTaxableVehicleList().size() > 0) {
                    pastReturnSummaryAdapter(copyReturnModel, "Taxable");
                }
            }
        });

        // Suspended tab: the same steps as the taxable tab, for the suspended list and its
        // underline, made safe the same way by onResultSuccess.
        suspendedVehicleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pastSummaryLayout.setVisibility(View.GONE);
                pastTaxableVehiclesLayout.setVisibility(View.GONE);
                pastTaxableVehiclesListView.setVisibility(View.GONE);
                pastSuspendedVehiclesLayout.setVisibility(View.VISIBLE);
                pastSuspendedVehiclesListView.setVisibility(View.VISIBLE);

                priorYearSuspendedVehiclesLayout.setVisibility(View.GONE);
                soldDestroyedSuspendedVehiclesLayout.setVisibility(View.GONE);
                lowMileageVehiclesLayout.setVisibility(View.GONE);

                suspendedVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_txt));
                taxable_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                suspended_txt.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
                summary_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                prior_suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                low_mileage_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                sold_destroyed_text.setTextColor(mContext.getResources().getColor(R.color.amt_black));
                SummaryUnderLineView.setVisibility(View.INVISIBLE);
                taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                suspendedVehiclesUnderLineView.setVisibility(View.VISIBLE);
                prior_suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                low_mileage_view.setVisibility(View.INVISIBLE);
                sold_destroyed_view.setVisibility(View.INVISIBLE);

                if (copyReturnModel.getSuspendedVehicleList() != null && copyReturnModel.getSuspendedVehicleList().size() > 0) {
                    pastReturnSummaryAdapter(copyReturnModel, "Suspended");
                }
            }
        });


        // The prior-year suspended, low mileage and sold/destroyed tabs only switch the visible
        // panel and the highlight; unlike the other three tabs, they read nothing from
        // copyReturnModel.
        prior_suspended_layout.setOnClickListener(v -> {

            pastSummaryLayout.setVisibility(View.GONE);
            pastTaxableVehiclesLayout.setVisibility(View.GONE);
            pastTaxableVehiclesListView.setVisibility(View.GONE);
            pastSuspendedVehiclesLayout.setVisibility(View.GONE);
            pastSuspendedVehiclesListView.setVisibility(View.GONE);

            priorYearSuspendedVehiclesLayout.setVisibility(View.VISIBLE);
            soldDestroyedSuspendedVehiclesLayout.setVisibility(View.GONE);
            lowMileageVehiclesLayout.setVisibility(View.GONE);

            prior_suspendedVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_txt));
            taxable_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            summary_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            prior_suspended_txt.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
            low_mileage_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            sold_destroyed_text.setTextColor(mContext.getResources().getColor(R.color.amt_black));

            SummaryUnderLineView.setVisibility(View.INVISIBLE);
            taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            prior_suspendedVehiclesUnderLineView.setVisibility(View.VISIBLE);
            low_mileage_view.setVisibility(View.INVISIBLE);
            sold_destroyed_view.setVisibility(View.INVISIBLE);

        });

        low_mileage_layout.setOnClickListener(v -> {
            pastSummaryLayout.setVisibility(View.GONE);
            pastTaxableVehiclesLayout.setVisibility(View.GONE);
            pastTaxableVehiclesListView.setVisibility(View.GONE);
            pastSuspendedVehiclesLayout.setVisibility(View.GONE);
            pastSuspendedVehiclesListView.setVisibility(View.GONE);

            priorYearSuspendedVehiclesLayout.setVisibility(View.GONE);
            soldDestroyedSuspendedVehiclesLayout.setVisibility(View.GONE);
            lowMileageVehiclesLayout.setVisibility(View.VISIBLE);

            low_mileage_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_txt));
            taxable_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            summary_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            prior_suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            low_mileage_txt.setTextColor(mContext.getResources().getColor(R.color.blue_txt));
            sold_destroyed_text.setTextColor(mContext.getResources().getColor(R.color.amt_black));

            SummaryUnderLineView.setVisibility(View.INVISIBLE);
            taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            prior_suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            low_mileage_view.setVisibility(View.VISIBLE);
            sold_destroyed_view.setVisibility(View.INVISIBLE);

        });

        sold_destroyed_layout.setOnClickListener(v -> {
            pastSummaryLayout.setVisibility(View.GONE);
            pastTaxableVehiclesLayout.setVisibility(View.GONE);
            pastTaxableVehiclesListView.setVisibility(View.GONE);
            pastSuspendedVehiclesLayout.setVisibility(View.GONE);
            pastSuspendedVehiclesListView.setVisibility(View.GONE);

            priorYearSuspendedVehiclesLayout.setVisibility(View.GONE);
            soldDestroyedSuspendedVehiclesLayout.setVisibility(View.VISIBLE);
            lowMileageVehiclesLayout.setVisibility(View.GONE);

            sold_destroyed_view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_txt));
            taxable_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            summary_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            prior_suspended_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            low_mileage_txt.setTextColor(mContext.getResources().getColor(R.color.amt_black));
            sold_destroyed_text.setTextColor(mContext.getResources().getColor(R.color.blue_txt));

            SummaryUnderLineView.setVisibility(View.INVISIBLE);
            taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            prior_suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
            low_mileage_view.setVisibility(View.INVISIBLE);
            sold_destroyed_view.setVisibility(View.VISIBLE);
        });


        // The close button dismisses the dialog directly; the child details fragment does the same
        // through closeDialogListener.
        closePastSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Fills the content for one tab, chosen by case-insensitive name: "Summary", "Taxable" or
     * "Suspended"; any other name does nothing. The two list branches hide the progress indicator.
     * The summary branch does not need to, because onResultSuccess has already hidden it before
     * that branch first runs.
     */
    private void pastReturnSummaryAdapter(CopyReturnModel copyReturnModel, String tab) {

        if (tab.equalsIgnoreCase("Summary")) {
            fragment = new PastReturnSummaryDetailsFragment(mContext, returnBaseActivityInterface, copyReturnModel, ReturnId, closeDialogListener,navigateListener);
            // commitAllowingStateLoss lets the replacement go through instead of throwing when the
            // result callback arrives after the host has saved its state; the cost is that this
            // replacement can be lost when that state is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.pastSummaryLayout, fragment).commitAllowingStateLoss();

        } else if (tab.equalsIgnoreCase("Taxable")) {
            // The adapter reports filter outcomes through this callback: true shows the list and
            // hides listEmptyLbl, false hides the list and shows the label.
            taxableVehicleAdapter = new PastReturnSummaryTaxableListAdapter(mContext, copyReturnModel.getTaxableVehicleList(), ReturnId, new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean removeView) {
                    if (removeView) {
                        pastTaxableVehiclesListView.setVisibility(View.VISIBLE);
                        listEmptyLbl.setVisibility(View.GONE);
                    } else {
                        pastTaxableVehiclesListView.setVisibility(View.GONE);
                        listEmptyLbl.setVisibility(View.VISIBLE);
                    }
                }
            });
            pastTaxableVehiclesListView.setAdapter(taxableVehicleAdapter);

            // Reapplies a term typed before the adapter was rebuilt, but only when it is longer
            // than one character. For example, "ab" is lowercased and filtered, while a single "a"
            // left in the field is not reapplied and the new list appears unfiltered.
            String searchTerm = et_taxableSearch.getText().toString();
            if (Util.validateString(searchTerm).length() > 1 && taxableVehicleAdapter != null) {
                String text = searchTerm.toLowerCase(Locale.getDefault());
                taxableVehicleAdapter.filter(text);
            }

            returnBaseActivityInterface.hideProgress();

        } else if (tab.equalsIgnoreCase("Suspended")) {
            // Same callback contract as the taxable branch, toggling pastSuspendedVehiclesListView
            // and listSuspendedEmptyLbl.
            suspendedVehicleAdapter = new PastReturnSummarySuspendedListAdapter(mContext, copyReturnModel.getSuspendedVehicleList(), ReturnId, new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean removeView) {
                    if (removeView) {
                        pastSuspendedVehiclesListView.setVisibility(View.VISIBLE);
                        listSuspendedEmptyLbl.setVisibility(View.GONE);
                    } else {
                        pastSuspendedVehiclesListView.setVisibility(View.GONE);
                        listSuspendedEmptyLbl.setVisibility(View.VISIBLE);
                    }
                }
            });
            pastSuspendedVehiclesListView.setAdapter(suspendedVehicleAdapter);

            // Same rule as the taxable branch: a one-character term is not reapplied to the new
            // adapter.
            String searchTerm = et_suspendedSearch.getText().toString();
            if (Util.validateString(searchTerm).length() > 1 && suspendedVehicleAdapter != null) {
                String text = searchTerm.toLowerCase(Locale.getDefault());
                suspendedVehicleAdapter.filter(text);
            }

            returnBaseActivityInterface.hideProgress();

        }

    }

    /**
     * Handles the fetch result; success and failure both hide the progress indicator first.
     */
    GetPastReturnSummary.OnGetPastReturnSummary onGetPastReturnSummary = new GetPastReturnSummary.OnGetPastReturnSummary() {
        @Override
        public void onResultSuccess(CopyReturnModel mCopyReturnModel) {
            returnBaseActivityInterface.hideProgress();
            copyReturnModel = new CopyReturnModel();
            copyReturnModel = mCopyReturnModel;
            // A tab is shown only for a non-null, non-empty list, with its underline INVISIBLE and
            // colored greenColor. Otherwise the tab and its underline are GONE. For example, a
            // null or empty suspended list keeps the suspended tab hidden, so its click handler
            // never runs.
            if (copyReturnModel.getTaxableVehicleList() != null && copyReturnModel.getTaxableVehicleList().size() > 0) {
                taxableVehicleLayout.setVisibility(View.VISIBLE);
                taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                taxableVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greenColor));
            } else {
                taxableVehicleLayout.setVisibility(View.GONE);
                taxableVehiclesUnderLineView.setVisibility(View.GONE);
            }

            if (copyReturnModel.getSuspendedVehicleList() != null && copyReturnModel.getSuspendedVehicleList().size() > 0) {
                suspendedVehicleLayout.setVisibility(View.VISIBLE);
                suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                suspendedVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greenColor));
            } else {
                suspendedVehicleLayout.setVisibility(View.GONE);
                suspendedVehiclesUnderLineView.setVisibility(View.GONE);
            }

            // The creation stamp is reached through getTaxReturn().getForm2290() without null
            // checks, so a successful result must carry both. It is formatted by
            // Util.DateTimeSplitter with false and shown in parentheses after "Created on:".
            String dateTime = String.valueOf(Util.DateTimeSplitter(copyReturnModel.getTaxReturn().getForm2290().getCreateTimeStamp(), false));
            returnCreatedTime.setText("(Created on: " + Util.validateString(dateTime) + ")");
            // Fills the summary panel as the first view without running its click handler, so the
            // tab labels and underlines keep the colors and visibility the layout defines.
            pastReturnSummaryAdapter(copyReturnModel, "Summary");

        }

        @Override
        public void onResultFail(int intErrorCode, String message) {
            // The error code and message are not shown. The user sees a generic snackbar, the
            // dialog stays open, copyReturnModel stays null and the taxable and suspended tabs
            // stay hidden.
            returnBaseActivityInterface.hideProgress();
            Util mUtil = new Util();
            mUtil.SnackBar(mContext, "Something went wrong!!");
        }
    };

    /**
     * Passed to each details fragment, so the child can close this whole dialog.
     */
    closeDialogListener closeDialogListener = new closeDialogListener() {
        @Override
        public void closeDialog() {
            dismiss();
        }
    };

    public interface closeDialogListener {
        void closeDialog();
    }

    /**
     * Each list branch implements this inline. Both implementations show the list when the flag is
     * true and show the empty label instead when it is false.
     */
    public interface ShowOrHideEmptyTextOnFilter {
        void showOrHideEmptyText(boolean removeEmptyText);
    }

    /**
     * Applies the full-screen size and transparent background again when the dialog starts, so
     * they hold once its window is set up. getDialog() returns null when the fragment is not shown
     * as a dialog, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // set the window layout
            dialog.getWindow().setLayout(width, height);
            // set transparent the background of the window
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
