/*
 * Every field is a string with only a getter, so a parsed ticket is read but never edited; a row
 * missing a key leaves that field null, and status and date stay as the server's text.
 */
package com.dradetix.sagarika.Model;

/** A complaint ticket as VIEW_COMPLAIN_HISTORY lists it; filled by Gson from the row's keys. */
public class TicketDetailsModel {

    private String ticket_id, title, description, service, complain, status, date, retailer_name, retailer_email;

    public String getTicket_id() {
        return ticket_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getService() {
        return service;
    }

    public String getComplain() {
        return complain;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public String getRetailer_email() {
        return retailer_email;
    }
}
