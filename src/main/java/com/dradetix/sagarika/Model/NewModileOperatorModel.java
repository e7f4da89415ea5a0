package com.dradetix.sagarika.Model;

/**
 * A mobile operator in the change-operator list: its name and the code the plan server knows it by.
 */
public class NewModileOperatorModel {

    private String operator_name, planapi;

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPlanapi() {
        return planapi;
    }

    public void setPlanapi(String planapi) {
        this.planapi = planapi;
    }
}
