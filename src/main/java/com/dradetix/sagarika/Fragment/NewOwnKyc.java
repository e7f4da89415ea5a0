package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * Manual KYC: the server's KYC page.
 */
public class NewOwnKyc extends ServicePage {

    @Override
    protected String path() {
        return Config.MANUAL_KYC;
    }
}
