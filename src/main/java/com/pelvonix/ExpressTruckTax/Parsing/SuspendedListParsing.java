/*
 * Maps a vector of SusVehicleList entries onto TaxableListModel objects field by field, producing
 * the same model type as TaxableListParasing. As a side effect it stores the first entry's LTA in
 * the public TotalTax field, which callers read after the call. A null UN is turned into the text
 * "null", and every other value passes through unchanged. Failures are sent to SendException and
 * the list built so far is returned.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SusVehicleList;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class SuspendedListParsing {

    Context mContext;
    SusVehicleList susvehicleListMOdel;
    TaxableListModel taxableListmodel;
    public Vector<TaxableListModel> taxableListVector;
    /**
     * The value starts as "0" and is written only when the loop reaches index 0. A null or empty
     * input therefore leaves the previous call's value in place, and a first entry whose LTA is
     * null makes it null.
     */
    public String TotalTax = "0";

    public Vector<TaxableListModel> getSuspendedvehicleList(Vector<SusVehicleList> lisvector, Context context) {
        mContext = context;
        try {
            taxableListVector = new Vector<TaxableListModel>();
            susvehicleListMOdel = new SusVehicleList();

            if (lisvector != null) {
                for (int i = 0; i < lisvector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    susvehicleListMOdel = lisvector.get(i);
                    // the total tax is taken from the first entry
                    if (i == 0) {
                        String TA = susvehicleListMOdel.getLTA();
                        TotalTax = TA;
                    }
                    String ISA = susvehicleListMOdel.getISA();
                    String ISL = susvehicleListMOdel.getISL();
                    String ISS = susvehicleListMOdel.getISS();
                    String RID = susvehicleListMOdel.getRID();
                    String TA = susvehicleListMOdel.getTA();
                    String UN = susvehicleListMOdel.getUN();
                    String VID = susvehicleListMOdel.getVID();
                    String VIN = susvehicleListMOdel.getVIN();
                    String WCID = susvehicleListMOdel.getWCID();

                    taxableListmodel.setISA(ISA);
                    taxableListmodel.setISL(ISL);
                    taxableListmodel.setISS(ISS);
                    taxableListmodel.setRID(RID);
                    taxableListmodel.setTA(TA);
                    // UN is the only field given a substitute: a null becomes the four-character
                    // string "null", while other null getters are stored as null.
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


        // After an exception this is the partial vector, or the previous call's vector if the
        // failure came before its reassignment.
        return taxableListVector;

    }


}
