/*
 * Produces a filtered copy of an order-summary model. Each top-level string field is copied only
 * when it is non-null and is not the literal text null in any letter case. For example, a FUM of
 * "NULL" leaves the target's FUM unset. The IRS payment block is rebuilt with every field passed
 * through Util.validateString, while the notification contact fields are copied without checks.
 * Errors are only printed to the stack trace, not sent through SendException.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.ReturnNotifications;
import com.pelvonix.ExpressTruckTax.utility.Util;

public class GetOrderSummaryParsing {
	Context mContext;
	public GetOrderSummaryModel parse(
			GetOrderSummaryModel getOrderSummaryModel, Context context) {
		mContext = context;
		// Stays null when the input itself is null, because the first getter call throws before
		// the new model is created. Callers must therefore handle a null result.
		GetOrderSummaryModel getOrderSummaryModels = null;

		try {

			ReturnNotifications returnNotifications = getOrderSummaryModel
					.getReturnNotifications();
			IRSPayment irsPayment = getOrderSummaryModel.getIRSPayment();
			getOrderSummaryModels = new GetOrderSummaryModel();

			// The equalsIgnoreCase test rejects values that arrived as the text null, which the
			// null check alone would let through.
			if (getOrderSummaryModel.getFUM() != null
					&& getOrderSummaryModel.getFUM().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setFUM(getOrderSummaryModel.getFUM());
			}
			if (getOrderSummaryModel.getFUY() != null&& getOrderSummaryModel.getFUY().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setFUY(getOrderSummaryModel.getFUY());
			}
			if (getOrderSummaryModel.getTVC() != null&& getOrderSummaryModel.getTVC().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setTVC(getOrderSummaryModel.getTVC());
			}
			if (getOrderSummaryModel.getCVC() != null&& getOrderSummaryModel.getCVC().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setCVC(getOrderSummaryModel.getCVC());
			}
			if (getOrderSummaryModel.getTotalCredits() != null&& getOrderSummaryModel.getTotalCredits().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setTotalCredits(getOrderSummaryModel
						.getTotalCredits());
			}
			if (getOrderSummaryModel.getTOTax() != null&& getOrderSummaryModel.getTOTax().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setTOTax(getOrderSummaryModel.getTOTax());
			}
			if (getOrderSummaryModel.getTDUE() != null&& getOrderSummaryModel.getTDUE().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setTDUE(getOrderSummaryModel.getTDUE());
			}
			if (getOrderSummaryModel.getOF() != null&& getOrderSummaryModel.getOF().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setOF(getOrderSummaryModel.getOF());
			}
			if (getOrderSummaryModel.getIRSPO()!= null && getOrderSummaryModel.getIRSPO().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setIRSPO(getOrderSummaryModel.getIRSPO());
			}
			if (getOrderSummaryModel.getPSVC() != null&& getOrderSummaryModel.getPSVC().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setPSVC(getOrderSummaryModel.getPSVC());
			}

			if (getOrderSummaryModel.getSVC() != null&& getOrderSummaryModel.getSVC().equalsIgnoreCase("null") == false) {
				getOrderSummaryModels.setSVC(getOrderSummaryModel.getSVC());
			}

			if (getOrderSummaryModel.getCRT() != null
					&& getOrderSummaryModel.getCRT().equalsIgnoreCase("null")== false) {
				getOrderSummaryModels.setCRT(getOrderSummaryModel.getCRT());
			}
			// IRSOP is set on the summary itself, separately from the IRSPayment copy below, and
			// without the text-null filter.
			if (irsPayment!= null && irsPayment.getIRSOP() != null) {
				getOrderSummaryModels.setIRSOP(irsPayment.getIRSOP());
			}

			// Reads the ACT, RTN, TPDP, BAN and RPD fields directly rather than through getters.
			// The rebuilt payment object receives only these five values.
			if (getOrderSummaryModel.getIRSPayment() != null) {
				IRSPayment irspayments = new IRSPayment();
				irspayments.setACT(Util.validateString(getOrderSummaryModel
						.getIRSPayment().ACT));
				irspayments.setRTN(Util.validateString(getOrderSummaryModel
						.getIRSPayment().RTN));
				irspayments.setTPDP(Util.validateString(getOrderSummaryModel
						.getIRSPayment().TPDP));
				irspayments.setBAN(Util.validateString(getOrderSummaryModel
						.getIRSPayment().BAN));
				irspayments.setRPD(Util.validateString(getOrderSummaryModel
						.getIRSPayment().RPD));

				getOrderSummaryModels.setIRSPayment(irspayments);
			}
			// When notifications are null, PH, FAX and the postal fields are left unset.
			if (returnNotifications != null) {
				getOrderSummaryModels.setPH(returnNotifications.getPH());
				getOrderSummaryModels.setFAX(returnNotifications.getFAX());
				getOrderSummaryModels.setPADD1(returnNotifications.getPADD1());
				getOrderSummaryModels.setPADD2(returnNotifications.getPADD2());
				getOrderSummaryModels.setPSN(returnNotifications.getPSN());
				getOrderSummaryModels.setPC(returnNotifications.getPC());
				getOrderSummaryModels.setPZIP(returnNotifications.getPZIP());
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return getOrderSummaryModels;
	}

}
