/*
 * Turns a dashboard business list into a vector of BusinessModel summaries, in input order, each
 * holding only that entry's BId, BN and EIN. The first entry is handled specially: its nested
 * mobile business detail goes into the public businessDetailsVector, and its return list into the
 * public returnListModelVector. Callers read both from the fields afterwards. An empty list yields
 * an empty vector and leaves both fields as they were. Exceptions go to SendException, and the
 * partly filled summary vector is still returned.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.BusinessModel;
import com.pelvonix.ExpressTruckTax.core.DbrdBusinessList;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class BusinessList
{
	Vector<BusinessModel> BusinessModelVector;
	BusinessModel businessModels;
	
	DbrdBusinessList dasDbrdBusinessList;
	BusinessDetailModel businessDetails;
	
	ReturnList returnListModel;
	public Vector<ReturnList> returnListModelVector;
	
	public Vector<BusinessDetailModel> businessDetailsVector;
	Context mContext;
	public Vector<BusinessModel> getPhrsingValues(BusinessListModel businessListModel,Context context)
	{
		mContext=context;
		try
		{
			BusinessModelVector=new Vector<BusinessModel>();
			
			// A null businessListModel throws here after the result vector exists, so the caller
			// gets an empty vector.
			for(int i=0;i<businessListModel.getDbrdBusinessList().size();i++)
			{
				businessModels=new BusinessModel();
				dasDbrdBusinessList=new DbrdBusinessList();
				
				dasDbrdBusinessList= (DbrdBusinessList) businessListModel.getDbrdBusinessList().get(i);
				// Only index 0 feeds the detail and return-list fields. For a list of three
				// businesses, the nested details of the second and third are never read.
				if (i==0)
				{
					businessDetails=new BusinessDetailModel();
					businessDetailsVector=new Vector<BusinessDetailModel>();
					dasDbrdBusinessList= (DbrdBusinessList) businessListModel.getDbrdBusinessList().get(i);
					BusinessDetailModel MobBusinessDetail=dasDbrdBusinessList.getMobBusinessDetail();
					Vector<ReturnList>ReturnListArray=dasDbrdBusinessList.getReturnList();
					// Copies 13 fields without validateString. BTId, FX, ISNOTEIN, ISPA and
					// F2848VD are not set on this copy.
					businessDetails.setBN(MobBusinessDetail.getBN());
					businessDetails.setCTY(MobBusinessDetail.getCTY());
					businessDetails.setSAN(MobBusinessDetail.getSAN());
					businessDetails.setADD1(MobBusinessDetail.getADD1());
					businessDetails.setZIP(MobBusinessDetail.getZIP());
					businessDetails.setEIN(MobBusinessDetail.getEIN());
					businessDetails.setSATI(MobBusinessDetail.getSATI());
					businessDetails.setPH(MobBusinessDetail.getPH());
					businessDetails.setCID(MobBusinessDetail.getCID());
					businessDetails.setSID(MobBusinessDetail.getSID());
					businessDetails.setBId(MobBusinessDetail.getBId());
					businessDetails.setSAPH(MobBusinessDetail.getSAPH());
					businessDetails.setEA(MobBusinessDetail.getEA());
					businessDetailsVector.add(businessDetails);
					// returnList catches its own exceptions, so a failure there still lets the
					// first summary be added below.
					returnList(ReturnListArray);
				}
				String BId=dasDbrdBusinessList.getBId();
				String BN=dasDbrdBusinessList.getBN();
				String EIN=dasDbrdBusinessList.getEIN();
				
				businessModels.setBId(BId);
				businessModels.setBN(BN);
				businessModels.setEIn(EIN);
				BusinessModelVector.add(businessModels);
			}
			
		}
		catch(Exception ex)
		{
			new SendException(mContext, ex);
		}
		return BusinessModelVector;
	}
	
	/**
	 * Each element placed in returnListModelVector is the same ReturnList instance taken from the
	 * input, not a copy. The getter/setter pairs write each value back onto that object, so
	 * changes made through either vector are seen through both. A null list throws at the size
	 * check and is reported, which leaves the newly created vector empty.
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
				returnListModel=ReturnListArray.get(j);
				 RID = returnListModel.getRID();
				 FUM = returnListModel.getFUM();
				 FUY = returnListModel.getFUY();
				 FID = returnListModel.getFID();
				 CRT = returnListModel.getCRT();
				 FSId = returnListModel.getFSID();
				 IsPaid = returnListModel.getISPAID();
				 Refund_Status = returnListModel.getRefundStatus();
				
				 returnListModel.setFUM(FUM);
				 returnListModel.setFID(FID);
				 returnListModel.setFUY(FUY);
				 returnListModel.setCRT(CRT);
				 returnListModel.setRID(RID);
				 returnListModel.setFSID(FSId);
				 returnListModel.setRefundStatus(Refund_Status);
				 returnListModel.setISPAID(IsPaid);
				
				 returnListModelVector.add(returnListModel);
			}
			
		}
				catch(Exception ex)
		{
			new SendException(mContext, ex);
		}
		
	}
}
