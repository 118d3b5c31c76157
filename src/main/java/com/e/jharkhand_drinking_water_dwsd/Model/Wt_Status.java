/*
 * Holds a certificate path and a complaint status as public strings.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Wt_Status {
    public String Certificate_Path;
    public String complain_status;
}
