/*
 * Converts prior-year suspended-vehicle entries into PriorYearModel objects one for one, in input
 * order. The result is returned in a new vector that is also kept in the public
 * prioryearListVector field.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.PriorYearModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearSusVehicleList;

import java.util.Vector;

public class PriorYearParsing {

	public Vector<PriorYearModel> prioryearListVector;
	Context mContext;
	PriorYearModel priorYearModel;
	PriorYearSusVehicleList prioryearVehiclemodel;

	public Vector<PriorYearModel> getPriorDetails(
			Vector<PriorYearSusVehicleList> susVehicleArray, Context context) {
		try {
			mContext = context;
			prioryearListVector = new Vector<PriorYearModel>();
			prioryearVehiclemodel = new PriorYearSusVehicleList();
			String PSVID;
			String SR;
			String SD;
			String UN;
			String VIN;
			String ST;
			// A null susVehicleArray throws at size(). The exception is only printed, and the
			// empty vector created above is returned.
			for (int i = 0; i < susVehicleArray.size(); i++) {
				priorYearModel = new PriorYearModel();
				prioryearVehiclemodel = susVehicleArray.get(i);

				PSVID = prioryearVehiclemodel.getPSVID();
				SR = prioryearVehiclemodel.getSR();
				SD = prioryearVehiclemodel.getSD();
				UN = prioryearVehiclemodel.getUN();
				ST = prioryearVehiclemodel.getST();
				VIN = prioryearVehiclemodel.getVIN();

				priorYearModel.setPSVID(PSVID);
				priorYearModel.setSR(SR);
				priorYearModel.setSD(SD);
				priorYearModel.setUN(UN);
				priorYearModel.setVIN(VIN);
				// A missing ST is stored as the literal text null, so code reading the model must
				// compare against that string rather than test for null.
				if(ST!=null){
					priorYearModel.setST(ST);
				}else
				{
					priorYearModel.setST("null");
				}
				
				prioryearListVector.add(priorYearModel);

			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return prioryearListVector;
	}
}
