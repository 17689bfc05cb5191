/*
 * Host operations that callers can invoke: showing and hiding progress, swapping fragments with a
 * back-stack flag, updating the title and right menu, and acting on navigation or flag enums.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.utility.EnumClass;

public interface MainActivityInterface {

    void showProgress();

    void hideProgress();

    void changeFragment(Fragment fragment, boolean stackFlag);

    void titleText(String txt);

    void updateMainActivity(EnumClass.NavigationEnum navigationEnum);

    void updateRightMenu(boolean status);

    void doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS flag);
}
