package com.dradetix.sagarika.Model;

/**
 * A telecom circle; the recharge form declares a list of these and fills none.
 */
public class CircleModel {
}
