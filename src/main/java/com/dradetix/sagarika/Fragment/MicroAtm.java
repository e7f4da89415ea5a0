/*
 * Gives ServicePage the MicroATM page's Config path, which it loads with the stored session
 * appended.
 */
package com.dradetix.sagarika.Fragment;

import com.dradetix.sagarika.Config;

/**
 * MicroATM: the server's page.
 */
public class MicroAtm extends ServicePage {

    @Override
    protected String path() {
        return Config.ICICI_MPOS_ORDERID;
    }
}
