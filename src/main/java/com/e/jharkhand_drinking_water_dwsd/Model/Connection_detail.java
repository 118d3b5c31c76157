/*
 * Plain holder for one connection entry: public string fields only, with no accessors or logic.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Connection_detail {

    public String scheme_name;
    public String beneficiary_name;
    public String father_name;
    public String beneficiary_mobile_no;
    public String beneficiary_connection_no;
    public String image_path;
    public String village_name;

}
