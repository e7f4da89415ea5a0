/*
 * With getters only and no constructor or setters, the four strings can be filled only by
 * reflection such as Gson's; commission stays unparsed text.
 */
package com.dradetix.sagarika.Model;

/**
 * One line of a commission package.
 */
public class PackageModel {

    private String service, serviceProvider, commission, commissionType;

    public String getService() {
        return service;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getCommission() {
        return commission;
    }

    public String getCommissionType() {
        return commissionType;
    }
}
