/*
 * Plain record for one hand pump entry: position, image path, habitation link, status and creation
 * date, all strings.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Handpump_list {
    public String Id;
    public String Land_Mark;
    public String Lat;
    public String Lon;
    public String Image_Path;
    public String Habitation_ID;
    public String Status;
    public String Created_Date;

}
