/*
 * Makes a new copy of each business-detail model in the input vector, in order, and returns the
 * copies in a new vector that is also stored in the public businessDetailsVector field. Only 15
 * fields are copied, so ISNOTEIN, ISPA, F2848VD and the return list are left at whatever a new
 * BusinessDetailModel holds.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class ManageListParasing
{
	public Vector<BusinessDetailModel> businessDetailsVector;
	BusinessDetailModel businessDetails;
	Context mContext;
	public Vector<BusinessDetailModel> getManagePharse(Vector<BusinessDetailModel> businessDetailsModel,Context context)
	{
		mContext=context;
		try
		{
			businessDetailsVector=new Vector<BusinessDetailModel>();
			// A null or empty input skips the loop and returns an empty vector, never null.
			// Exceptions during copying are reported through SendException, and the copies made so
			// far are returned.
			if(businessDetailsModel!=null && businessDetailsModel.size()>0)
			{
				
				for (int i = 0; i < businessDetailsModel.size(); i++)
				{
					businessDetails= new BusinessDetailModel();
					businessDetails.setBN(businessDetailsModel.get(i).getBN());
					businessDetails.setCTY(businessDetailsModel.get(i).getCTY());
					businessDetails.setBTId(businessDetailsModel.get(i).getBTId());
					businessDetails.setSAN(businessDetailsModel.get(i).getSAN());
					businessDetails.setADD1(businessDetailsModel.get(i).getADD1());
					businessDetails.setZIP(businessDetailsModel.get(i).getZIP());
					businessDetails.setEIN(businessDetailsModel.get(i).getEIN());
					businessDetails.setSATI(businessDetailsModel.get(i).getSATI());
					businessDetails.setPH(businessDetailsModel.get(i).getPH());
					businessDetails.setBId(businessDetailsModel.get(i).getBId());
					businessDetails.setSID(businessDetailsModel.get(i).getSID());
					businessDetails.setCID(businessDetailsModel.get(i).getCID());
					businessDetails.setEA(businessDetailsModel.get(i).getEA());
					businessDetails.setFX(businessDetailsModel.get(i).getFX());
					businessDetails.setSAPH(businessDetailsModel.get(i).getSAPH());
					
					businessDetailsVector.add(businessDetails);
				}
			}
			
			
			
		}
		catch(Exception ex)
		{
			new SendException(mContext, ex);
		}
		return businessDetailsVector;
	}
}
