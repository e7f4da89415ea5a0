package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * AEPS onboarding (step three): the server's onboarding page.
 */
public class OnboaradThree extends ServicePage {

    @Override
    protected String path() {
        return Config.AEPS_ONBOARD_THREE;
    }
}
