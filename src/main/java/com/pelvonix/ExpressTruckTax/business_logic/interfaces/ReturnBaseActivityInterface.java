/*
 * Host operations that callers can invoke: acting on a navigation enum, showing and hiding
 * progress, updating left-side values, the form name and the title, toggling the app bar, and
 * showing a vehicle count tied to a navigation entry.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;

public interface ReturnBaseActivityInterface {
    void leftSideAction(EnumClass.NavigationEnum navigationEnum);
    void showProgress();
    void hideProgress();
    void updateLeftSideValue(SendEmailModel sendEmailModel);
    void formName(String name);
    void appBar(Boolean flag);
    void titleText(String str);
    void updateVehicleCount(String str, EnumClass.NavigationEnum navigationEnum);
}
