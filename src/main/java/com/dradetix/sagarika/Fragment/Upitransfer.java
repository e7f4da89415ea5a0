package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * Add money by UPI transfer (InterMidietPayment).
 */
public class Upitransfer extends PaymentPage {

    @Override
    String pageUrl() {
        return Config.ADD_BALANCE_UPI;
    }
}
