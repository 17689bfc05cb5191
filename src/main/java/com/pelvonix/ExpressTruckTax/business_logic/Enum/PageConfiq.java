package com.pelvonix.ExpressTruckTax.business_logic.Enum;

/**
 * Holds PageNavigation: the screen that opened a payment/transmit page, used to route its Back
 * and Next.
 */
public class PageConfiq {

    public enum PageNavigation {
        AUDIT_FRAGMENT,
        TRANSMIT_IRS_FRAGMENT,
        ADD_CREDIT_CARD_FRAGMENT,
        THIRD_PARTY_FRAGMENT,
        BUSINESS_DETAILS_FRAGMENT,
        ALERT_NOTIFICATION,
        CREDIT_LIST_CARD_FRAGMENT,
        SKU_FRAGMENT
    }
}
