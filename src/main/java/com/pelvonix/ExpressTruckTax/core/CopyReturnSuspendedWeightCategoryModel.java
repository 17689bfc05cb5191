package com.pelvonix.ExpressTruckTax.core;

/**
 * Weight category object of a suspended vehicle in a copied return. The app reads none of its
 * values, so it declares no fields and Gson skips the keys of the JSON object.
 */
public class CopyReturnSuspendedWeightCategoryModel {
}
