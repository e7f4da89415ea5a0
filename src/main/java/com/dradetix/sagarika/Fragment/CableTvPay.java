package com.dradetix.sagarika.Fragment;

/**
 * Pays a cable TV bill of the operator picked in its picker (BillPay with the picker's argument keys).
 */
public class CableTvPay extends BillPay {
}
