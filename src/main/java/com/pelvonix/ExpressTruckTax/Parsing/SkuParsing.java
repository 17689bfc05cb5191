/*
 * Builds one SkuModels for each PaymentSKUList entry in an order summary, copying every SKU field
 * across one to one. If the summary carries a discount, getDiscount turns it into a separate
 * SkuModels that holds only the promo code and the amount. That same object is then attached to
 * every SKU built in the call. Exceptions are reported through SendException and the vector built
 * so far is returned, so a failure partway through yields a partial list.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Discount;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKUList;
import com.pelvonix.ExpressTruckTax.core.SkuModels;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class SkuParsing {


    Context mContext;
    SkuModels skuModel;
    /**
     * This field is kept across calls, so when a summary has no discount it still holds what an
     * earlier call on the same instance set, or null on the first call.
     */
    SkuModels skuModelDiscont;

    public Vector<SkuModels> parse(GetOrderSummaryModel getOrderSummaryModel, Context context) {
        this.mContext = context;
        Vector<SkuModels> skuvector = new Vector<SkuModels>();
        try {
            skuvector = new Vector<SkuModels>();
            // A null summary throws here and is caught below, which returns an empty vector.
            if (getOrderSummaryModel.getDiscount() != null) {
                skuModelDiscont = new SkuModels();
                skuModelDiscont = getDiscount(getOrderSummaryModel.getDiscount());
            }
            // The list is fetched again on every iteration, and if it is null the caught
            // NullPointerException leaves the vector empty.
            for (int i = 0; i < getOrderSummaryModel.getPaymentSKUList().size(); i++) {
                PaymentSKUList model = new PaymentSKUList();
                // Elements must be PaymentSKUList. Any other type throws ClassCastException, which
                // ends the loop and keeps the entries already added.
                model = (PaymentSKUList) getOrderSummaryModel.getPaymentSKUList().get(i);

                skuModel = new SkuModels();
                skuModel.setSKU_Id(model.getSKUId());
                skuModel.setSKU_Name(model.getSNA());
                skuModel.setSKU_Description(model.getSDES());
                skuModel.setBO_Price(model.getBOP());
                skuModel.setCPA_Price(model.getCPAP());
                skuModel.setIsActive(model.getISACT());
                skuModel.setSpanishSKUName(model.getSSNA());
                skuModel.setSpanishSKUDescription(model.getSSDES());
                skuModel.setIsPackage(model.getISPA());
                skuModel.setIsAnnual(model.getISAN());
                skuModel.setIsMultiEIN(model.getISMU());
                skuModel.setMaxVehicle(model.getMAVEH());
                skuModel.setFilingType(model.getFT());
                skuModel.setIsVehicleBased(model.getISVEHB());
                skuModel.setSKUUserType(model.getSKUUT());
                skuModel.setBasePrice(model.getBP());
                skuModel.setMinEINCount(model.getMIEINC());
                skuModel.setMaxEINCount(model.getMAEINC());
                skuModel.setIsCreditBundle(model.getISCB());
                skuModel.setBundleReturnsCount(model.getBRCOUNT());
                skuModel.setIs_Default_SKU(model.getDSKU());
                skuModel.setTotal_Due(model.getTD());
                skuModel.setCredit_Card_Count(model.getCCOUNT());
                // Every SKU shares one discount reference, so changing it through one SKU changes
                // what all of them see.
                skuModel.setDiscountmodel(skuModelDiscont);
                skuvector.add(skuModel);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return skuvector;

    }

    /**
     * If reading the discount fails, the model is still returned, possibly with only the promo
     * code set.
     */
    private SkuModels getDiscount(Discount discount) {
        SkuModels model = new SkuModels();
        try {
            model.setPromoCode(discount.getDC());
            model.setDiscountAmount(discount.getDA());
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return model;

    }

}
