/*
 * Converts a BusinessMobForm2290 result into a vector that holds at most one ReturnDetailsModels.
 * Each return error is first flattened into a String triple and stored as that model's error list,
 * then a fixed set of form fields is copied across through Util.validateString. All working state
 * sits in instance fields that each call reinitialises, so one instance should not serve two calls
 * at once. Exceptions go to SendException and are swallowed, and the caller gets whatever vector
 * exists at that point.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnErrors;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ReturnDetailsPharsing {

    /**
     * Result of the latest call; it is replaced at the start of every call rather than appended
     * to.
     */
    public Vector<ReturnDetailsModels> returnDetailsVector;
    ReturnDetailsModels returndDetails;
    List<String[]> arrayList = new ArrayList<String[]>();
    Vector<MobForm2290Model> mob = new Vector<MobForm2290Model>();
    Vector<ReturnErrors> returnErrors = new Vector<ReturnErrors>();
    Context mContext;

    public Vector<ReturnDetailsModels> getReturnDetails(BusinessMobForm2290 businessre, Context context) {
        this.mContext = context;
        try {
            returndDetails = new ReturnDetailsModels();
            returnDetailsVector = new Vector<ReturnDetailsModels>();
            arrayList = new ArrayList<String[]>();
            returnErrors = new Vector<ReturnErrors>();
            // This replaces the empty vector made just above with the business object's own list,
            // which may be null, and that is why the loop is guarded.
            returnErrors = businessre.getReturnErrors();
            MobForm2290Model mobform2290model = businessre.getMobForm2290();

            if (returnErrors != null) {
                for (int i = 0; i < returnErrors.size(); i++) {
                    ReturnErrors errormodel = new ReturnErrors();
                    errormodel = returnErrors.get(i);
                    String EM = Util.getFormattedErrorMessage(errormodel.getEM());
                    String EC = errormodel.getEC();
                    String RERID = errormodel.getRID();
                    // The element order is fixed as {formatted EM, EC, RID}, and readers of the
                    // error list pick values by these positions.
                    String[] errors = {EM, EC, RERID};
                    arrayList.add(errors);
                }
            }
            // The list is attached even when it is empty, but it reaches the caller only if the
            // model is added below.
            returndDetails.setErrorList(arrayList);

            // With no form model, nothing is added and the vector comes back empty, so the errors
            // collected above are dropped along with the model.
            if (mobform2290model != null) {
                returndDetails.setIRSPO(Util.validateString(mobform2290model.getIRSPO()));
                returndDetails.setTOTax(Util.validateString(mobform2290model.getTOTax()));
                returndDetails.setTVC(Util.validateString(mobform2290model.getTVC()));
                returndDetails.setFUM(Util.validateString(mobform2290model.getFUM()));
                returndDetails.setFUY(Util.validateString(mobform2290model.getFUY()));
                returndDetails.setDEN(Util.validateString(mobform2290model.getDEN()));
                returndDetails.setTPAvailable(Util.validateString(mobform2290model.getTPAvailable()));
                returndDetails.setFSID(Util.validateString(mobform2290model.getFSID()));
                returndDetails.setSVC(Util.validateString(mobform2290model.getSVC()));
                returndDetails.setPSVC(Util.validateString(mobform2290model.getPSVC()));
                returndDetails.setCVC(Util.validateString(mobform2290model.getCVC()));
                returndDetails.setTotalCredits(Util.validateString(mobform2290model.getTotalCredits()));
                returnDetailsVector.add(returndDetails);
            }
        } catch (Exception e) {
            // The exception is reported, not rethrown, so the caller must handle an empty result.
            new SendException(mContext, e);
        }
        return returnDetailsVector;

    }

}
