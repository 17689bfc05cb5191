package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * One prepaid return-credit package: IsDefault "true"/"false", RCC the credits still
 * available, SKUDES its description and SkuId its product id. IsDefault is also read as a field.
 */
public class PrepayCreditsList {
    @SerializedName("IsDefault")
    public String IsDefault;
    @SerializedName("RCC")
    public String RCC;
    @SerializedName("SKUDES")
    public String SKUDES;
    @SerializedName("SkuId")
    public String SkuId;

    public String getIsDefault() {
        return IsDefault;
    }

    public String getRCC() {
        return RCC;
    }

    public String getSKUDES() {
        return SKUDES;
    }

    public String getSkuId() {
        return SkuId;
    }
}
