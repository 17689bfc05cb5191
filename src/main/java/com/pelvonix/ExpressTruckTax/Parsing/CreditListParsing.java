/*
 * Converts the card list inside an AddCreditCardModel into a vector of new AddCreditCardModel
 * objects, one per card in list order. Each card's abbreviated fields are moved onto the
 * long-named setters, for example EXD onto CreditCardMonthAndYear and NoC onto CreditNameOnCard.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class CreditListParsing
{
	Context mContext;
	public Vector<AddCreditCardModel> parse(AddCreditCardModel addCreditCardModel,Context context)
	{
		mContext=context;
		// Created before the try, so the method never returns null. On a null input or a failing
		// entry, SendException reports the error and the cards converted so far are returned.
		Vector<AddCreditCardModel> creditCardModelVector = new Vector<AddCreditCardModel>();
		try 
		{
			creditCardModelVector = new Vector<AddCreditCardModel>();
			for (int i = 0; i < addCreditCardModel.getCCardList().size(); i++) 
			{
				CCardList cCardList = new CCardList();
				// The cast requires every element of the card list to be a CCardList. Any other
				// element throws and ends the loop through the catch.
				cCardList = (CCardList) addCreditCardModel.getCCardList().get(i);
				AddCreditCardModel addCreditCardModels = new AddCreditCardModel();
				addCreditCardModels.setCreditCardProfileId(cCardList.getCCPID());
				addCreditCardModels.setPaymentProfileId(cCardList.getPPID());
				addCreditCardModels.setCustomerProfileId(cCardList.getCUPID());
				
				addCreditCardModels.setCreditCardType(cCardList.getCT());
				addCreditCardModels.setCreditCardNumber(cCardList.getCNUM());
				addCreditCardModels.setCreditCardMonthAndYear(cCardList.getEXD());
				addCreditCardModels.setCreditCardAddress(cCardList.getADD1());
				addCreditCardModels.setCreditCity(cCardList.getCTY());
				addCreditCardModels.setCreditState(cCardList.getSN());
				addCreditCardModels.setCountryid(cCardList.getCID());
				addCreditCardModels.setStateid(cCardList.getSID());
				addCreditCardModels.setCreditNameOnCard(cCardList.getNoC());
				addCreditCardModels.setCreditZip(cCardList.getZIP());
				addCreditCardModels.setCVVAvailable(cCardList.isCVVAvailable());
				creditCardModelVector.add(addCreditCardModels);
			}
		}
		catch (Exception e)
		{
			new SendException(mContext, e);
		}
		return creditCardModelVector;
	}
}
