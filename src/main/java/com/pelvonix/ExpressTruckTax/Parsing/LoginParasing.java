/*
 * Unpacks a sign-in response into one LoginPojo, returned alone in a vector. It also fills four
 * public vectors from the reference lists in the static data: business types, states, countries
 * and weight categories. Callers read those vectors from the fields after the call, and every call
 * replaces them. The help video URL is written into the static AppConstantClass.YouTubeUrl, where
 * all code that reads that field sees it. Exceptions go to SendException, and whatever was built
 * so far is returned.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessTypeList;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginPojo;
import com.pelvonix.ExpressTruckTax.core.ReturnErrorList;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.StaticData;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LoginParasing {
	LoginPojo loPojoObj;
	Vector<LoginPojo> LoginVectotr;
	public Vector<BusinessTypeList> businessTypeListVector;
	BusinessTypeList businesstypeModels;

	public Vector<CountryList> countryListVector;
	CountryList countryModels;

	public Vector<WeightCategoryList> WeightCategoryModelVector;
	WeightCategoryList weightCategoryModel;

	public Vector<StateList> stateListVector;
	StateList stateModels;
	/**
	 * Replaced on each call and handed to the LoginPojo, so the pojo's error list is this same
	 * list object.
	 */
	List<ReturnErrorList> returnErrorList = new ArrayList<ReturnErrorList>();
	Context mContext;

	public Vector<LoginPojo> getPhrsingValue(SigninModel signinModel,Context context, boolean ChkTraget) {
		mContext = context;
		try {
			LoginVectotr = new Vector<LoginPojo>();
			businessTypeListVector = new Vector<BusinessTypeList>();
			WeightCategoryModelVector = new Vector<WeightCategoryList>();
			stateListVector = new Vector<StateList>();
			countryListVector = new Vector<CountryList>();
			loPojoObj = new LoginPojo();

			loPojoObj.setOS(Util.validateString(signinModel.getOS()));
			loPojoObj.setUid(Util.validateString(signinModel.getUId()));
			loPojoObj.setDid(Util.validateString(signinModel.getDId()));
			loPojoObj.setAT(Util.validateString(signinModel.getAT()));
			loPojoObj.setIsbe(Util.validateString(signinModel.getISBE()));
			// ISHPRO is only set when UT is "2". In that case a value rejected by
			// Util.isValidString becomes the string false. For any other UT the pojo's ISHPRO is
			// not touched.
			if (Util.validateString(signinModel.getUT()).equals("2")) {
				if (Util.isValidString(signinModel.getISHPRO())) {
					loPojoObj.setISHPRO(signinModel.getISHPRO());
				} else {
					loPojoObj.setISHPRO("false");
				}
			}

			// TY, EA, CN and PH are copied without validateString, so null values pass through.
			loPojoObj.setTY(signinModel.getTY());

			loPojoObj.setEA(signinModel.getEA());
			loPojoObj.setCN(signinModel.getCN());
			loPojoObj.setPH(signinModel.getPH());
			AppConstantClass.YouTubeUrl = signinModel.getHVURL();

			StaticData staticData = signinModel.getStaticData();
			returnErrorList = new ArrayList<ReturnErrorList>();
			LoginPojo errorList = new LoginPojo();
			// A null staticData throws here, after the login pojo has its basic fields but before
			// it is added. The returned vector is then empty and all four reference vectors stay
			// empty.
			for (int j = 0; j < staticData.getReturnErrorList().size(); j++) {
				ReturnErrorList returnErrorList = (ReturnErrorList) staticData.getReturnErrorList().get(j);
				errorList.setErrorMessage(returnErrorList.getEM());
				errorList.setActionName(returnErrorList.getAN());
				errorList.setControllerName(returnErrorList.getCN());
				errorList.setErrorCode(returnErrorList.getEC());
				errorList.setFieldName(returnErrorList.getFN());
				// Inside this loop the local returnErrorList hides the field, so this. is needed
				// to append to the field. What gets appended are the response's own
				// ReturnErrorList objects, not copies.
				this.returnErrorList.add(returnErrorList);
			}
			loPojoObj.setErrorList(returnErrorList);

			// Added before the reference lists are read, so a failure in any of the four loops
			// below still returns the login pojo, with the later vectors partly filled.
			LoginVectotr.add(loPojoObj);

			// Each of the four loops builds new model objects field by field rather than storing
			// the input elements. The casts require every element to be of the matching list type.
			for (int j = 0; j < staticData.getBusinessTypeList().size(); j++)
			{
				businesstypeModels = new BusinessTypeList();
				BusinessTypeList businessTypeListModel = (BusinessTypeList) staticData
						.getBusinessTypeList().get(j);

				String BT = businessTypeListModel.getBT();
				String BTCD = businessTypeListModel.getBTCD();
				String BTYID = businessTypeListModel.getBTYID();
				String SBT = businessTypeListModel.getSBT();

				businesstypeModels.setBT(BT);
				businesstypeModels.setBTCD(BTCD);
				businesstypeModels.setBTYID(BTYID);
				businesstypeModels.setSBT(SBT);

				businessTypeListVector.add(businesstypeModels);
			}

			for (int j = 0; j < staticData.getStateList().size(); j++)
			{
				stateModels = new StateList();
				StateList stateListModel = (StateList) staticData.getStateList().get(j);

				String CID = stateListModel.getCID();
				String SC = stateListModel.getSC();
				String SID = stateListModel.getSID();
				String SN = stateListModel.getSN();
				String TZ = stateListModel.getTZ();

				stateModels.setCID(CID);
				stateModels.setSC(SC);
				stateModels.setSID(SID);
				stateModels.setSID(SID);
				stateModels.setSN(SN);
				stateModels.setTZ(TZ);

				stateListVector.add(stateModels);
			}

			for (int j = 0; j < staticData.getCountryList().size(); j++) {
				countryModels = new CountryList();
				CountryList countryListModel = (CountryList) staticData.getCountryList().get(j);

				String CC = countryListModel.getCC();
				String CID = countryListModel.getCID();
				String CN = countryListModel.getCN();

				countryModels.setCC(CC);
				countryModels.setCID(CID);
				countryModels.setCN(CN);

				countryListVector.add(countryModels);
			}

			// MINGW and MAXGW are kept as strings; nothing here parses or compares them.
			for (int j = 0; j < staticData.getWeightCategoryList().size(); j++)
			{
				weightCategoryModel = new WeightCategoryList();
				WeightCategoryList weightCategoryListModel = (WeightCategoryList) staticData.getWeightCategoryList().get(j);

				String CC = weightCategoryListModel.getCC();
				String GWR = weightCategoryListModel.getGWR();
				String MAXGW = weightCategoryListModel.getMAXGW();
				String MINGW = weightCategoryListModel.getMINGW();
				String WCID = weightCategoryListModel.getWCID();

				weightCategoryModel.setCC(CC);
				weightCategoryModel.setGWR(GWR);
				weightCategoryModel.setMAXGW(MAXGW);
				weightCategoryModel.setMINGW(MINGW);
				weightCategoryModel.setWCID(WCID);

				WeightCategoryModelVector.add(weightCategoryModel);
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}

		return LoginVectotr;
	}
}
