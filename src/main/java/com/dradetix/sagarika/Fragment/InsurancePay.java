package com.dradetix.sagarika.Fragment;

/**
 * Pays a Insurance bill of the operator picked in its picker (BillPay with the picker's argument keys).
 */
public class InsurancePay extends BillPay {
}
