package com.dradetix.sagarika.Fragment;

/**
 * Pays a loan EMI bill of the operator picked in its picker (BillPay with the picker's argument keys).
 */
public class LoneEMIPayment extends BillPay {
}
