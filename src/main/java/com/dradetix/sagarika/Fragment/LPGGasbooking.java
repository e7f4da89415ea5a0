package com.dradetix.sagarika.Fragment;

/**
 * Books an LPG cylinder with the operator picked in LPGGasbookingOperator, whose arguments name
 * the operator under the "selected..." keys and its logo under "img".
 */
public class LPGGasbooking extends BillPay {

    public LPGGasbooking() {
        nameKey = "selectedOperator";
        idKey = "selectedOperatorValue";
        imgKey = "img";
    }
}
