/*
 * Holds one beneficiary's scheme, identity, contact, connection, location and image details, all
 * as strings. Each value sits in a public field and also has a getter and setter that read or
 * write that field directly, with no checks or conversion. Callers may use either the field or the
 * accessor and will see the same value.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Beneficaiary_Detail {
   public String scheme_id;

   public String getScheme_id (){
       return scheme_id;
   }
   public void setScheme_id(String scheme_id){
       this.scheme_id = scheme_id;
   }
   public String beneficiary_name;
   public String getBeneficiary_name (){
       return beneficiary_name;
   }
   public void setBeneficiary_name(String beneficiary_name){
       this.beneficiary_name = beneficiary_name;
   }

   public String father_name;
    public String getFather_name (){
        return father_name;
    }
    public void setFather_name(String father_name){
        this.father_name = father_name;
    }

    public String beneficiary_mobile_no;
    public String getBeneficiary_mobile_no (){
        return beneficiary_mobile_no;
    }
    public void setBeneficiary_mobile_no(String beneficiary_mobile_no){
        this.beneficiary_mobile_no = beneficiary_mobile_no;
    }

    public String beneficiary_connection_no;
    public String getBeneficiary_connection_no (){
        return beneficiary_connection_no;
    }
    public void setBeneficiary_connection_no(String beneficiary_connection_no){
        this.beneficiary_connection_no = beneficiary_connection_no;
    }

    /**
     * Latitude and longitude are kept as text rather than numbers, so any parsing into coordinates
     * happens wherever the values are read.
     */
    public String lat;
    public String getLat(){
       return lat;
    }
    public void setLat(String lat){
       this.lat = lat;
    }

    public String lon;
    public String getLon(){
       return lon;
    }
    public void setLon(String lon){
       this.lon = lon;
    }

    public String image_path;
    public String getImage_path(){
       return image_path;
    }
    public void setImage_path(String image_path){
       this.image_path = image_path;
    }


}
