package com.dradetix.sagarika.Fragment;

/**
 * Pays a FASTag bill of the operator picked in its picker (BillPay with the picker's argument keys).
 */
public class Fastag extends BillPay {
}
