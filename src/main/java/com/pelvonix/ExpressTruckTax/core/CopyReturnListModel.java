/*
 * Carries the display state of one list entry: a header flag, a tax year string, a TaxReturn
 * reference, and three independent checkbox or button flags. Every member is a plain getter or
 * setter with no checks. Fields start at Java defaults (false or null), and nothing ties them
 * together, so calling setHeader(true) does not clear taxReturn or change any other flag.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnListModel {

    private boolean isCheckboxChecked;
    private boolean isHeader;
    private String taxYear;
    private TaxReturn taxReturn;
    private boolean isHeaderButtonEnabled;

    public boolean isCheckboxChecked() {
        return isCheckboxChecked;
    }

    public void setCheckboxChecked(boolean checkboxChecked) {
        isCheckboxChecked = checkboxChecked;
    }

    public String getTaxYear() {
        return taxYear;
    }

    public void setTaxYear(String taxYear) {
        this.taxYear = taxYear;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public TaxReturn getTaxReturn() {
        return taxReturn;
    }

    public void setTaxReturn(TaxReturn taxReturn) {
        this.taxReturn = taxReturn;
    }

    public boolean isHeaderButtonEnabled() {
        return isHeaderButtonEnabled;
    }

    public void setHeaderButtonEnabled(boolean headerButtonEnabled) {
        isHeaderButtonEnabled = headerButtonEnabled;
    }

    public boolean isHeaderCheckboxChecked() {
        return isHeaderCheckboxChecked;
    }

    public void setHeaderCheckboxChecked(boolean headerCheckboxChecked) {
        isHeaderCheckboxChecked = headerCheckboxChecked;
    }

    /**
     * Declared after its accessors, which Java allows. Like the other booleans it reads false
     * until setHeaderCheckboxChecked is called, and it is separate from isCheckboxChecked.
     */
    private boolean isHeaderCheckboxChecked;
}
