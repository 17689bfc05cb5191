/*
 * Shows a fixed help text in a dialog. onCreateDialog inflates the vehicle help layout, wraps it
 * with CommonAlertDialog.plainDialog, fills the title and message from the topic, and wires the OK
 * button to close the dialog. A null topic takes the last branch and shows an empty title with the
 * message line hidden.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;

/**
 * Help popup opened from the helper links of the vehicle forms. The topic is "VIN", "Weight" or
 * "Logging Vehicles"; any other topic shows only its name.
 */
public class CommonVehicleDialog extends DialogFragment {

    /**
     * The help texts are constants in code rather than string resources, so they are shown in
     * English whatever the device language.
     */
    private static final String VIN_TITLE = "Vehicle Identification Number (VIN)";
    private static final String VIN_TEXT = "The VIN is the 17-character number that identifies your vehicle. "
            + "You can find it on the vehicle's title or registration card, and on the vehicle itself, "
            + "usually on the driver's side door frame or at the bottom of the windshield. "
            + "Enter all 17 characters; the letters I, O and Q are never used in a VIN.";
    private static final String WEIGHT_TITLE = "Taxable Gross Weight";
    private static final String WEIGHT_TEXT = "The taxable gross weight of a vehicle is the total of:\n"
            + "\u2022 its actual unloaded weight, fully equipped for service,\n"
            + "\u2022 the actual unloaded weight of the trailers and semitrailers customarily used with it, and\n"
            + "\u2022 the weight of the heaviest load customarily carried on it and on those trailers.\n\n"
            + "The heavy vehicle use tax applies to highway motor vehicles with a taxable gross weight "
            + "of 55,000 pounds or more.";
    private static final String LOGGING_TITLE = "Logging Vehicles";
    private static final String LOGGING_TEXT = "A logging vehicle is a highway motor vehicle used only to carry "
            + "harvested forest products to and from a point on a forested site, and registered as a "
            + "vehicle used for transporting harvested forest products. "
            + "Logging vehicles are taxed at a lower rate than other vehicles of the same weight category.";

    /**
     * The context and topic live only in these fields, not in the fragment's arguments. If the
     * system recreates the fragment through the empty constructor, both are null, so the context
     * falls back to the activity and the topic to the last branch.
     */
    private Context mContext;
    private String topic;

    public CommonVehicleDialog() {
    }

    public CommonVehicleDialog(Context mContext, String topic) {
        this.mContext = mContext;
        this.topic = topic;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = mContext != null ? mContext : requireActivity();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_vehicle, null, false);
        Dialog dialog = CommonAlertDialog.plainDialog(context, view);

        TextView titleView = view.findViewById(R.id.commonVehicleTitle);
        TextView messageView = view.findViewById(R.id.commonVehicleMessage);
        // Matching ignores case but not spaces: "vin" opens the VIN text, while " VIN" falls
        // through to the last branch. Calling equalsIgnoreCase on the literal keeps a null topic
        // from throwing.
        if ("VIN".equalsIgnoreCase(topic)) {
            titleView.setText(VIN_TITLE);
            messageView.setText(VIN_TEXT);
        } else if ("Weight".equalsIgnoreCase(topic)) {
            titleView.setText(WEIGHT_TITLE);
            messageView.setText(WEIGHT_TEXT);
        } else if ("Logging Vehicles".equalsIgnoreCase(topic)) {
            titleView.setText(LOGGING_TITLE);
            messageView.setText(LOGGING_TEXT);
        } else {
            titleView.setText(topic != null ? topic : "");
            messageView.setVisibility(View.GONE);
        }
        // OK only closes the dialog and reports nothing back. Back also closes it, since
        // setCancelable is never called and a DialogFragment is cancelable by default.
        view.findViewById(R.id.commonVehicleOk).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
