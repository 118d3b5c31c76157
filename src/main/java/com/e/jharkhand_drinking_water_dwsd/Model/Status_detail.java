/*
 * Public string fields for one complaint's id, date, status and grievance type.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Status_detail {
    public String Id;
    public String created_date;
    public String complain_status;
    public String grievance_type;
}
