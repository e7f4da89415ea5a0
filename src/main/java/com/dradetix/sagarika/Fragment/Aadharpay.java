package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * Aadhaar Pay withdrawal: the server's page.
 */
public class Aadharpay extends ServicePage {

    @Override
    protected String path() {
        return Config.AADHARPAY_WITHDRAW;
    }
}
