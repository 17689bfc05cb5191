/*
 * Converts a vector of TaxableVehicleDetail entries into TaxableListModel objects, copying nine
 * fields each in the same order. The first entry's LTA becomes the public TotalTax, so callers
 * must read that field after this method returns. A null UN is stored as the text "null".
 * Exceptions are reported to SendException and are not rethrown.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class TaxableListParasing {

    public Vector<TaxableListModel> taxableListVector;
    Context mContext;
    TaxableVehicleDetail taxableVehicleDetail;
    TaxableListModel taxableListmodel;
    /**
     * This is written only from index 0, so it stays "0", or keeps the last call's value, when the
     * input is null or empty.
     */
    public String TotalTax = "0";

    public Vector<TaxableListModel> getTaxablelist(Vector<TaxableVehicleDetail> lisvector, Context context) {
        mContext = context;
        try {
            taxableListVector = new Vector<TaxableListModel>();
            // The object created here is overwritten on the first iteration and is never read.
            taxableVehicleDetail = new TaxableVehicleDetail();


            if (lisvector != null) {
                for (int i = 0; i < lisvector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableVehicleDetail = lisvector.get(i);
                    // the total tax is taken from the first entry
                    if (i == 0) {
                        String TA = taxableVehicleDetail.getLTA();
                        TotalTax = TA;
                    }
                    String ISA = taxableVehicleDetail.getISA();
                    String ISL = taxableVehicleDetail.getISL();
                    String ISS = taxableVehicleDetail.getISS();
                    String RID = taxableVehicleDetail.getRID();
                    String TA = taxableVehicleDetail.getTA();
                    String UN = taxableVehicleDetail.getUN();
                    String VID = taxableVehicleDetail.getVID();
                    String VIN = taxableVehicleDetail.getVIN();
                    String WCID = taxableVehicleDetail.getWCID();

                    taxableListmodel.setISA(ISA);
                    taxableListmodel.setISL(ISL);
                    taxableListmodel.setISS(ISS);
                    taxableListmodel.setRID(RID);
                    taxableListmodel.setTA(TA);
                    // A null UN is replaced by the literal string "null", so downstream checks see
                    // text, not null.
                    if (UN != null) {
                        taxableListmodel.setUN(UN);
                    } else {
                        taxableListmodel.setUN("null");
                    }

                    taxableListmodel.setVID(VID);
                    taxableListmodel.setVIN(VIN);
                    taxableListmodel.setWCID(WCID);

                    taxableListVector.add(taxableListmodel);

                }

            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }


        // The returned vector may be partial if an entry's getter throws midway.
        return taxableListVector;

    }


}
