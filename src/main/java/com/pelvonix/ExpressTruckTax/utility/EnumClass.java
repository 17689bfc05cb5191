package com.pelvonix.ExpressTruckTax.utility;

/**
 * Navigation targets of the dashboard and of the return screens, action flags for MainActivity,
 * and the display texts of the IRS payment option and bank account type codes.
 */
public class EnumClass {

    public enum NavigationEnum {
        _DASHBOARD,
        _ADD_BUSINESS,
        _EDIT_BUSINESS,
        _MANAGE_BUSINESS,
        _FUM,
        _TAX_VEHICLE,
        _SUSPENDED_VEHICLE,
        _PRIOR_YEAR_SUSPENDED_VEHICLE,
        _CREDITS_VEHICLES,
        _IRS_PAYMENT,
        _CONSENT_TO_DISCLOSURE,
        _THIRD_PARTY_DESIGNEE,
        _SUMMARY,
        _AUDIT,
        _SKU_PAYMENT_SELECTION,
        _PAID_ANNUAL,
        _AFTER_TRANSMIT_PAGE,
        _RETURN_CREDIT,
        _ALERT_NOTIFICATION
    }

    public enum DO_SOMETHING_FLAGS {
        _OPEN_RIGHT_SIDE_DRAWER,
        _REFRESH_ACTIVITY
    }

    /**
     * IRS payment option code: 1 direct debit (EFW), 2 EFTPS, 3 check or money order, 5 credit or
     * debit card; anything else is no payment method.
     */
    public static String getIRSPaymentType(int irsPaymentOption) {
        switch (irsPaymentOption) {
            case 1:
                return "EFW";
            case 2:
                return "EFTPS";
            case 3:
                return "CHECK_OR_MO";
            case 5:
                return "CREDIT_OR_DEBIT_CARD";
            default:
                return "NONE";
        }
    }

    /**
     * Bank account type code: 0 checking, 1 saving (the order of the IRS payment page's spinner).
     */
    public static String getAccountType(int accountType) {
        return accountType == 1 ? "Saving" : "Checking";
    }
}
