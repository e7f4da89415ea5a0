package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * Add money by UPI (History's Add Fund).
 */
public class PaymentUPIWebview extends PaymentPage {

    @Override
    String pageUrl() {
        return Config.UPI_PAMENT;
    }
}
