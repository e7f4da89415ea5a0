package com.dradetix.sagarika.Model;

/**
 * A mobile operator code; the recharge form declares a list of these and fills none.
 */
public class NewMobileModel {
}
