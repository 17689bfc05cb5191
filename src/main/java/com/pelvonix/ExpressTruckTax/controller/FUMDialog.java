package com.pelvonix.ExpressTruckTax.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Shown by the first-used-month step when the month picked there lies in the future. It tells the
 * user so and only closes on Ok; the picked month stays selected.
 */
public class FUMDialog extends DialogFragment {
    Context mContext;
    String FUM, FUY;

    public FUMDialog() {
    }

    /**
     * FUM is the two-digit month ("01".."12") and FUY the four-digit year of the picked month.
     */
    public FUMDialog(Context mContext, String FUM, String FUY) {
        this.mContext = mContext;
        this.FUM = FUM;
        this.FUY = FUY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fum, container, false);
        try {
            TextView fumMessage = view.findViewById(R.id.fumMessage);
            Button fumOkButton = view.findViewById(R.id.fumOkButton);
            fumMessage.setText("You have selected " + getMonthText() + " as the first used month, and that month has not started yet."
                    + " The first used month is the month in which the vehicle was first used on public highways during the tax period."
                    + " Please make sure the month is correct before you continue.");
            fumOkButton.setOnClickListener(v -> dismiss());
        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
        return view;
    }

    /**
     * "08" and "2025" give "August 2025". A month that is not a number is shown as given, and the
     * year is left out unless it has four characters.
     */
    private String getMonthText() {
        String month = Util.validateString(FUM).trim();
        if (month.matches("\\d{1,2}")) {
            int monthNumber = Integer.parseInt(month);
            if (monthNumber >= 1 && monthNumber <= 12)
                month = new DateFormatSymbols(Locale.US).getMonths()[monthNumber - 1];
        }
        String year = Util.validateString(FUY);
        return year.length() == 4 ? month + " " + year : month;
    }
}
