package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * Add money through the Cashfree payment page (InterMidietPayment).
 */
public class CashFreePaymentGateWay extends PaymentPage {

    @Override
    String pageUrl() {
        return Config.CASH_TRANSACTION;
    }
}
