/*
 * Copies one business-detail model into a new BusinessDetailModel, passing each of its string
 * fields through Util.validateString, and returns it as the only element of a new vector. When the
 * input carries a non-empty return list, returnList then copies every entry into new ReturnList
 * objects. Those objects go into the public returnListModelVector field, which callers read after
 * the call returns. Any exception is passed to SendException with the stored context, and the
 * method still returns whatever vector it has built so far.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

public class BusinessDetailsPharsing 
{
	/**
	 * Rebuilt on every call, so it holds at most the one copied model from the latest call.
	 */
	public Vector<BusinessDetailModel> businessDetailsVector;
	BusinessDetailModel businessDetails;
	
	ReturnList returnListModel;
	public Vector<ReturnList> returnListModelVector;
	Vector<ReturnList> ReturnListArray=new Vector<ReturnList>();
	
	/**
	 * Set first in each call so that both catch blocks can report with the caller's context.
	 */
	Context mContext;
	public Vector<BusinessDetailModel> BusinessDetailPharsingValues(BusinessDetailModel businessDetailsModel,Context context)
	{
		mContext=context;
		try
		{
			businessDetails=new BusinessDetailModel();
			businessDetailsVector=new Vector<BusinessDetailModel>();
			ReturnListArray=new Vector<ReturnList>();
			// If businessDetailsModel is null this call throws. The vector was already created two
			// lines earlier, so the caller gets an empty vector rather than null.
			ReturnListArray=businessDetailsModel.getReturnList();
			
			String BN=businessDetailsModel.getBN();
			String CTY=businessDetailsModel.getCTY();
			String SAN=businessDetailsModel.getSAN();
			String ADD1=businessDetailsModel.getADD1();
			String ZIP=businessDetailsModel.getZIP();
			String EIN=businessDetailsModel.getEIN();
			String CID=businessDetailsModel.getCID();
			String SID=businessDetailsModel.getSID();
			String SATI=businessDetailsModel.getSATI();
			String PH=businessDetailsModel.getPH();
			String BTid=businessDetailsModel.getBTId();
			String EA=businessDetailsModel.getEA();
			String ISNOTEIN=businessDetailsModel.getISNOTEIN();
			String SAPH=businessDetailsModel.getSAPH();
			String BId=businessDetailsModel.getBId();
			String F2848VD=businessDetailsModel.getF2848VD();
			String ISPA=businessDetailsModel.getISPA();
			String fx=businessDetailsModel.getFX();
			
			businessDetails.setBN(Util.validateString(BN));
			businessDetails.setBId(Util.validateString(BId));
			businessDetails.setCTY(Util.validateString(CTY));
			businessDetails.setSAN(Util.validateString(SAN));
			businessDetails.setADD1(Util.validateString(ADD1));
			businessDetails.setZIP(Util.validateString(ZIP));
			businessDetails.setBTId(Util.validateString(BTid));
			businessDetails.setEIN(Util.validateString(EIN));
			businessDetails.setSATI(Util.validateString(SATI));
			businessDetails.setPH(Util.validateString(PH));
			businessDetails.setCID(Util.validateString(CID));
			businessDetails.setSID(Util.validateString(SID));
			businessDetails.setEA(Util.validateString(EA));
			businessDetails.setSAPH(Util.validateString(SAPH));
			businessDetails.setISNOTEIN(Util.validateString(ISNOTEIN));
			businessDetails.setISPA(Util.validateString(ISPA));
			businessDetails.setFX(Util.validateString(fx));
			businessDetails.setF2848VD(Util.validateString(F2848VD));
			businessDetailsVector.add(businessDetails);
			// With a null or empty return list, returnListModelVector is not reassigned. It keeps
			// whatever the previous call on this instance left in it, or null on the first call.
			if(ReturnListArray!=null && ReturnListArray.size()>0)
			{
				returnList(ReturnListArray);
			}
			
		}
		catch(Exception ex)
		{
			new SendException(mContext, ex);	
		}
		return businessDetailsVector;
	}
	/**
	 * Builds a new returnListModelVector with one new ReturnList per input entry, in input order.
	 * Values are copied without validateString, so nulls pass through unchanged. If a get or set
	 * throws partway, the vector keeps the entries copied before the failure.
	 */
	private void returnList(Vector<ReturnList> ReturnListArray)
	{
		try
		{
			String RID = null;
			String FUM = null;
			String FUY= null;
			String FID= null;
			String CRT= null;
			String FSId= null;
			String Refund_Status= null;
			String IsPaid= null;
			returnListModelVector=new Vector<ReturnList>();
			for (int j = 0; j < ReturnListArray.size(); j++) 
			{
				returnListModel = new ReturnList();
				 RID = ReturnListArray.get(j).getRID();
				 FUM = ReturnListArray.get(j).getFUM();
				 FUY = ReturnListArray.get(j).getFUY();
				 FID = ReturnListArray.get(j).getFID();
				 CRT = ReturnListArray.get(j).getCRT();
				 FSId = ReturnListArray.get(j).getFSID();
					Refund_Status = ReturnListArray.get(j).getRefundStatus();
				IsPaid = ReturnListArray.get(j).getISPAID();
				
				returnListModel.setFUM(FUM);
				returnListModel.setFID(FID);
				returnListModel.setFUY(FUY);
				returnListModel.setRID(RID);
				returnListModel.setCRT(CRT);
				returnListModel.setFSID(FSId);
				returnListModel.setRefundStatus(Refund_Status);
				returnListModel.setISPAID(IsPaid);
				// FilingTypeStr is copied here as well, which the return-list copy in BusinessList
				// does not do.
				returnListModel.setFilingTypeStr(ReturnListArray.get(j).getFilingTypeStr());
				
				returnListModelVector.add(returnListModel);
			}
			
		}
				catch(Exception ex)
		{
			new SendException(mContext, ex);
		}
	}

}
