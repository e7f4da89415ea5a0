/*
 * Holds one pipe-gas operator's name, exposed only through its getter.
 */
package com.dradetix.sagarika.Model;

/**
 * One pipe-gas operator.
 */
public class PipeGasModel {

    private String operator_name;

    public String getOperator_name() {
        return operator_name;
    }
}
