package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * NSDL PAN application: the server's page.
 */
public class NSDLPan extends ServicePage {

    @Override
    protected String path() {
        return Config.NSDL_PAN_FORM_URL;
    }
}
