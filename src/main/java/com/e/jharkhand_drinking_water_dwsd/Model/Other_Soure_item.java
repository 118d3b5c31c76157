/*
 * Plain record for one water source entry, shaped like the hand pump record but with a source
 * name.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Other_Soure_item {
   public String Id;
    public String Land_Mark;
    public String Lat;
    public String Lon;
    public String Image_Path;
    public String Habitation_ID;
   public String Status;
  public String SourceName;

}
