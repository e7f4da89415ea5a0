package com.dradetix.sagarika.Fragment;

/**
 * Pays a landline bill of the operator picked in LandLineOperator, which sends the customer
 * field's name under "displayName".
 */
public class LandLinePay extends BillPay {

    public LandLinePay() {
        displayKey = "displayName";
    }
}
