/*
 * Stores field-survey records in a local SQLite database so forms can be saved on the device. The
 * constructor opens a writable handle once and keeps it in db. Each insert method builds a
 * ContentValues map keyed by column name and passes it to db.insert for one fixed table. onCreate
 * builds the image table and the SVS asset-image table, and onUpgrade drops the image table and
 * reruns onCreate. insert_complete_data is the generic path, where the caller supplies the table,
 * a bracketed value list and a JSON array of column names. A few methods catch exceptions and show
 * a Toast; the rest do not read the insert result.
 */
package com.e.jharkhand_drinking_water_dwsd.Data_base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each instance opens its own writable connection in the constructor, so a caller creates one and
 * then calls its insert methods; no method here closes db.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Used only to show Toast messages when one of the methods that catch exceptions fails.
     */
    Context context;
    ContentResolver mContentResolver;
    /**
     * File name passed to SQLiteOpenHelper; every table named below lives in this one database
     * file.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it, for example
     * from 1 to 2, makes the next open call onUpgrade, which rebuilds tbl_img empty.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Holds raw image bytes only, in column COLUMN_NAME, one image per row as written by addToDb.
     */
    public static final String TABLE_NAME = "tbl_img";
    private static final String TAG = DBHelper.class.getSimpleName();
    /**
     * Writable handle set once in the constructor and shared by every insert method. onCreate and
     * onUpgrade receive their own handle parameter, which shadows this field.
     */
    SQLiteDatabase db;
    public static final String COLUMN_NAME = "img";

    public static final String TABLE_NAME_beneficiary = "tbl_add_Beneficiary";

    public static final String TABLE_NAME_handpump = "tbl_add_handpump";
    public static final String TABLE_NAME_handpump_water_other_source = "tbl_add_handpump_other";
    /**
     * TABLE_NAME_svs and TABLE_NAME_SVS_INSPECTION_OFFLINE hold the same string, so Insert_SVS and
     * Add_SVS_INSPECTION_OFFLINE write rows into one table.
     */
    public static final String TABLE_NAME_svs = "tbl_svs_mobile_offline";
    /**
     * Same string as TABLE_NAME_SVS_ASSET_INSPECTION_OFFLINE. onCreate creates this table, and
     * both Asset_image and Add_SVS_ASSET_INSPECTION_OFFLINE insert into it.
     */
    public static final String TABLE_NAME_svs_asset_img = "tbl_svs_img";
    public static final String TABLE_NAME_Village_population = "tbl_village_population_offline";
    public static final String TABLE_NAME_BASELINE_SURVEY = "tbl_baseline_survey_offline";
    public static final String TABLE_NAME_Water_Budget = "tbl_water_budget_offline";
    public static final String TABLE_NAME_swatch_bhart_village = "tbl_swatch_bhart_village";
    public static final String TABLE_NAME_IEC_SURVEY_BY_ISA = "tbl_iec_survey_by_isa_offline";
    public static final String TABLE_NAME_JALSAHIYA_PERFORMANCE = "tbl_jalsahiya_performance_offline";
    public static final String TABLE_NAME_IEC_WATER_QUALITY_SURVEY_BY_ISA = "tbl_iec_water_quality_survey_by_isa_offline";
    /**
     * Filled one row per call by Download_jalsahiya_village, kept apart from the list that
     * Download_village fills.
     */
    public static final String TABLE_NAME_DOWNLOAD_DATA_BY_JALSAHIYA = "tbl_jalsahiya_village_list";
    public static final String TABLE_NAME_MHM_JALSAHIYA_SURVEY = "tbl_mhm_jalsahiya_survey_offline";
    public static final String TABLE_NAME_SVS_INSPECTION_OFFLINE = "tbl_svs_mobile_offline";
    public static final String TABLE_NAME_SVS_ASSET_INSPECTION_OFFLINE = "tbl_svs_img";
    public static final String TABLE_NAME_WATER_SAMPLE_COLLECTION_DATA_OFFLINE = "tbl_water_sample_collection_data_offline";
    public static final String TABLE_NAME_IHHL_SURVEY_DATA_OFFLINE = "tbl_ihhl_survey_data_offline";
    public static final String TABLE_NAME_IHHL_SURVEY_DATA_BY_AE_JE_OFFLINE = "tbl_ihhl_survey_data_by_ae_je_offline";
    /**
     * Filled one row per call by Download_village.
     */
    public static final String TABLE_NAME_DOWNLOAD_DATA_BY_ISA = "tbl_village_list";

    public static final String TABLE_NAME_SWACCHAGRAHI_PERFORMANCE = "tbl_swacchagrahi_offline";;



    /**
     * Calling getWritableDatabase here opens or creates the file at construction time, so onCreate
     * or onUpgrade runs before any insert. A failure to open therefore throws from the constructor
     * and not from a later insert.
     */
    public DBHelper(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        this.context=context;
        this.mContentResolver=context.getContentResolver();
        db = this.getWritableDatabase();
    }

    /**
     * Runs when the helper finds no database at the stored version, and again from onUpgrade, so
     * both statements must tolerate that second path.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Plain CREATE TABLE without IF NOT EXISTS, so it throws if tbl_img already exists;
        // onUpgrade drops the table first for that reason.
        String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" (_id INTEGER PRIMARY KEY AUTOINCREMENT," +COLUMN_NAME+" BLOB NOT NULL  );";
        db.execSQL(CREATE_TABLE);
        // IF NOT EXISTS lets this table and its rows survive when onUpgrade reruns onCreate, while
        // tbl_img does not. image1 is NOT NULL, so a row without image bytes is rejected.
        String TABLE_NAME_SvS_IMG = "create table if not exists "+TABLE_NAME_svs_asset_img +"(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, schme_name varchar,"+
                "Asset_Type varchar, Asset_Status varchar,Remarks varchar,image1 BLOB NOT NULL,Inspected_Date varchar)";
        db.execSQL(TABLE_NAME_SvS_IMG);


        Log.d(TAG,"Database Created Successfully");
    }

    /**
     * Stores one image blob per row, and AUTOINCREMENT assigns _id. A null array breaks the NOT
     * NULL constraint; insert then returns -1 without throwing, so the caller gets no signal.
     */
    public void addToDb(byte[] image)
    {
        // A fresh map per call. Each key must name an existing column, and a key the table lacks
        // makes insert fail and return -1.
        ContentValues values=new ContentValues();
        values.put(COLUMN_NAME,image);
        db.insert(TABLE_NAME,null,values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only tbl_img is dropped, so its images are lost on any version increase; the asset-image
        // table keeps its rows through the IF NOT EXISTS in onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Unlike Add_SVS_ASSET_INSPECTION_OFFLINE, this sets Id, so the caller chooses the primary
     * key. An Id already present violates the key, insert returns -1, and the row is dropped
     * without notice. The key schme_name matches the spelling used in onCreate.
     */
    public void Asset_image(String Id, String scheme_Id, String scheme_Name,String Asset_Type,String Asset_Status,
                            String Remarks, byte[] image1, String Inspected_Date)
    {
        ContentValues values=new ContentValues();
        values.put("Id",Id);
        values.put("scheme_id",scheme_Id);
        values.put("schme_name",scheme_Name);
        values.put("Asset_Type",Asset_Type);
        values.put("Asset_Status",Asset_Status);
        values.put("Remarks",Remarks);
        values.put("image1",image1);
        values.put("Inspected_Date",Inspected_Date);
        db.insert(TABLE_NAME_svs_asset_img,null,values);
    }

    /**
     * Writes one inspection row, with a photo, into the same table as Add_SVS_INSPECTION_OFFLINE.
     * It differs by setting Id and by having no imei_number. Keys are used literally, including
     * insepected_by_name, so they must match the column spelling exactly.
     */
    public void Insert_SVS(String Id, String Schemeid, String Scheme_Name,String Water_Source,String Source_Type, String Depth_Of_Bore,
                           String Discharge_PH,String Water_Tank_Installation, String Solar_Panel, String Pump_Installation, String Boring_Done, String Distribution_Pipeline,String Testing,String RMS_Installed, String Tower_Construction, String Progress_Of_Work_In_Per,
                           String No_Of_House_Connection, String Structure_Type ,String Commissioning,String Quality_Of_Work, String Water_Quality_Status,String Inspected_by, String Inspected_Date,
                           String Submitted_Through, byte [] Latest_Photo, String Lon,String Lat, String Remarks,String Water_Quality_Component,
                           String insepected_by_name)
    {
        // Latest_Photo is put as a byte array and is stored as a blob; every other field is passed
        // as text.
        ContentValues values=new ContentValues();
        values.put("Id",Id);
        values.put("Schemeid",Schemeid);
        values.put("Scheme_Name",Scheme_Name);
        values.put("Water_Source",Water_Source);
        values.put("Source_Type",Source_Type);
        values.put("Depth_Of_Bore",Depth_Of_Bore);
        values.put("Discharge_PH",Discharge_PH);
        values.put("Water_Tank_Installation",Water_Tank_Installation);
        values.put("Solar_Panel",Solar_Panel);
        values.put("Pump_Installation",Pump_Installation);
        values.put("Boring_Done",Boring_Done);
        values.put("Distribution_Pipeline",Distribution_Pipeline);
        values.put("Testing",Testing);
        values.put("RMS_Installed",RMS_Installed);
        values.put("Tower_Construction",Tower_Construction);
        values.put("Progress_Of_Work_In_Per",Progress_Of_Work_In_Per);
        values.put("No_Of_House_Connection",No_Of_House_Connection);
        values.put("Structure_Type",Structure_Type);
        values.put("Commissioning",Commissioning);
        values.put("Quality_Of_Work",Quality_Of_Work);
        values.put("Water_Quality_Status",Water_Quality_Status);
        values.put("Inspected_by",Inspected_by);
        values.put("Inspected_Date",Inspected_Date);
        values.put("Submitted_Through",Submitted_Through);
        values.put("Latest_Photo",Latest_Photo);
        values.put("Lon",Lon);
        values.put("Lat",Lat);
        values.put("Remarks",Remarks);
        values.put("Water_Quality_Component",Water_Quality_Component);
        values.put("insepected_by_name",insepected_by_name);
        // The returned row id is not read, so a rejected row leaves no trace beyond the
        // framework's own log entry.
        db.insert(TABLE_NAME_svs,null,values);
    }

    /**
     * Stores every value, including lat and lon, as the string given. No field is parsed or
     * checked, and Id comes from the caller.
     */
    public void Beneficiary_Detail(String Id,String scheme_name,String scheme_id,String Beneficiary_name,String father_name,String Beneficiary_mobile_no,
                                   String Beneficiary_addhar_no,String lat,String lon,byte[] photo)
    {
        // Map keys here, such as Beneficiary_addhar_no, must match the table's column names
        // character for character.
        ContentValues values=new ContentValues();
        values.put("Id",Id);
        values.put("scheme_name",scheme_name);
        values.put("scheme_id",scheme_id);
        values.put("Beneficiary_name",Beneficiary_name);
        values.put("father_name",father_name);
        values.put("Beneficiary_mobile_no",Beneficiary_mobile_no);
        values.put("Beneficiary_addhar_no",Beneficiary_addhar_no);
        values.put("lat",lat);
        values.put("lon",lon);
        values.put("photo",photo);
        db.insert(TABLE_NAME_beneficiary,null,values);
    }

    /**
     * Maps each argument to a column of the same name, with photo as the only blob. The status
     * fields are free text, so nothing here ties Status to Status_Functional or
     * Status_Non_Functonal.
     */
    public void Add_Handpump(String Habitation_ID, String Status, String year_of_construction, String Land_Mark, String lat, String lon, byte[] photo,
                             String Submitted_By, String Name, String District,String Division,String Block,String Panchayat,String Village,String Status_Functional,
                             String Status_Non_Functonal,String RM_Parameter,String Water_Discharge_status)
    {
        ContentValues values=new ContentValues();
        values.put("Habitation_ID",Habitation_ID);
        values.put("Status",Status);
        values.put("year_of_construction",year_of_construction);
        values.put("Land_Mark",Land_Mark);
        values.put("lat",lat);
        values.put("lon",lon);
        // Land_Mark was already put above. ContentValues keeps one entry per key, so this repeats
        // the same value and the row holds it once.
        values.put("Land_Mark",Land_Mark);
        values.put("photo",photo);
        values.put("Submitted_By",Submitted_By);
        values.put("Name",Name);
        values.put("District",District);
        values.put("Division",Division);
        values.put("Block",Block);
        values.put("Panchayat",Panchayat);
        values.put("Village",Village);
        values.put("Status_Functional",Status_Functional);
        values.put("Status_Non_Functonal",Status_Non_Functonal);
        values.put("RM_Parameter",RM_Parameter);
        values.put("Water_Discharge_status",Water_Discharge_status);
        db.insert(TABLE_NAME_handpump,null,values);
    }

    /**
     * water_source_type is the only numeric argument and is stored as an integer; every other
     * field is a string. The functional-status and discharge columns of the hand-pump insert are
     * not written here.
     */
    public void Add_Handpump_other_water_source(String Habitation_ID, long water_source_type, String Status,  String Land_Mark, String lat, String lon, byte[] photo,
                             String Submitted_By, String Name, String District,String Division,String Block,String Panchayat,String Village)
    {
        ContentValues values=new ContentValues();
        values.put("Habitation_ID",Habitation_ID);
        values.put("water_source_type",water_source_type);
        values.put("Status",Status);
        values.put("Land_Mark",Land_Mark);
        values.put("lat",lat);
        values.put("lon",lon);
        // Second put of the same Land_Mark key; the map still holds a single entry.
        values.put("Land_Mark",Land_Mark);
        values.put("photo",photo);
        values.put("Submitted_By",Submitted_By);
        values.put("Name",Name);
        values.put("District",District);
        values.put("Division",Division);
        values.put("Block",Block);
        values.put("Panchayat",Panchayat);
        values.put("Village",Village);
        db.insert(TABLE_NAME_handpump_water_other_source,null,values);
    }
    /* offline data insert to database*/

    public void Add_BASELINE_SURVEY_OFFLINE(String District_Name, String Division_Name, String block, String panchayat_name, String village_name,
                                          String tolla_name,String head_of_family, String  head_of_family_mobile_no, String head_of_family_addhar_no,
                                            String family_type_gen, String toilet_made_by, String head_of_family_toilet_use_by, String drinking_water_from,
                                            String distance_from_water_source, String tap_connection_status, String water_supply_time, String water_supply_time_use,
                                            String tap_status, String tap_connection_cost, String water_connection_tax, String tap_connection_jal_cost_pay,
                                            String water_connection_water_cost, String want_to_tap_connection, String water_quality_test_yes_no, String wq_report,
                                            String dirty_water_dispose_facility, String pansokh, String dust_pit_house_hold, String dust_pit_house_hold_type,
                                            String dust_pit_plastic, String Mobile_No)
    {
        // One household baseline-survey row. Each argument is text put under the column of the
        // same name, with no derived fields.
        ContentValues values=new ContentValues();
        values.put("District_Name",District_Name);
        values.put("Division_Name",Division_Name);
        values.put("block",block);
        values.put("panchayat_name",panchayat_name);
        values.put("village_name",village_name);
        values.put("tolla_name",tolla_name);
        values.put("head_of_family",head_of_family);
        values.put("head_of_family_mobile_no",head_of_family_mobile_no);
        values.put("head_of_family_addhar_no",head_of_family_addhar_no);
        values.put("family_type_gen",family_type_gen);
        values.put("toilet_made_by",toilet_made_by);
        values.put("head_of_family_toilet_use_by",head_of_family_toilet_use_by);
        values.put("drinking_water_from",drinking_water_from);
        values.put("distance_from_water_source",distance_from_water_source );
        values.put("tap_connection_status",tap_connection_status);
        values.put("water_supply_time", water_supply_time);
        values.put("water_supply_time_use",water_supply_time_use);
        values.put("tap_status",tap_status);
        values.put("tap_connection_cost", tap_connection_cost);
        values.put("water_connection_tax",water_connection_tax);
        values.put("tap_connection_jal_cost_pay",tap_connection_jal_cost_pay);
        values.put("water_connection_water_cost",water_connection_water_cost);
        values.put("want_to_tap_connection",want_to_tap_connection);
        values.put("water_quality_test_yes_no", water_quality_test_yes_no);
        values.put("wq_report",wq_report );
        values.put("dirty_water_dispose_facility",dirty_water_dispose_facility);
        values.put("pansokh", pansokh);
        values.put("dust_pit_house_hold",dust_pit_house_hold);
        values.put("dust_pit_house_hold_type",dust_pit_house_hold_type);
        values.put("dust_pit_plastic",dust_pit_plastic);
        values.put("Mobile_No",Mobile_No);
        // The result of insert is discarded, so the caller cannot tell a stored survey from a
        // rejected one.
        db.insert(TABLE_NAME_BASELINE_SURVEY,null,values);
    }

    /**
     * Put order does not matter. Here tap_smudayik is put before Tap_connection, the reverse of
     * the parameter order, and the stored row is the same either way.
     */
    public void Village_population_isa(String districtname, String division, String blockname, String panchayatname,String VillageName,
                                    String Years, String Population, String TotNoofHouse, String kuwa,String chapakal, String talab, String nahar,
                                    String nadi, String chwa, String dam,String jheel, String Tap_connection, String tap_smudayik,String barasha_ki_matra,
                                    String water_lbl,  String water_demand,String water_aviliability, String different, String DrinkWaterQuality,
                                    String WaterBorneDiseas, String Submited_by)
    {
        // Counts such as Population and TotNoofHouse arrive and are kept as strings; how SQLite
        // stores them depends on the column types of the target table.
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("division",division);
        values.put("blockname",blockname);
        values.put("panchayatname",panchayatname);
        values.put("VillageName",VillageName);
        values.put("Years",Years);
        values.put("Population",Population);
        values.put("TotNoofHouse",TotNoofHouse);
        values.put("kuwa",kuwa);
        values.put("chapakal",chapakal);
        values.put("talab",talab);
        values.put("nahar",nahar);
        values.put("nadi",nadi);
        values.put("chwa",chwa);
        values.put("dam",dam);
        values.put("jheel",jheel);
        values.put("tap_smudayik",tap_smudayik);
        values.put("Tap_connection",Tap_connection);
        values.put("barasha_ki_matra", barasha_ki_matra);
        values.put("water_lbl",water_lbl);
        values.put("water_demand", water_demand);
        values.put("water_aviliability",water_aviliability);
        values.put("different", different);
        values.put("DrinkWaterQuality",DrinkWaterQuality);
        values.put("WaterBorneDiseas",WaterBorneDiseas);
        values.put("Submited_by", Submited_by);
        db.insert(TABLE_NAME_Village_population,null,values);
    }

    /**
     * different is passed in and not computed from Water_demand and Water_supply, so the stored
     * value is whatever the caller sends, even if it disagrees with those two.
     */
    public void Village_Water_Budget(String districtname, String division,  String blockname, String panchayatname, String VillageName,
                                     String Type_OF_source, String Session, String Water_demand, String Water_supply,String different,
                                     String submited_by)
    {
        // Session and Type_OF_source are free text; nothing here limits them to a fixed set of
        // values.
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("division",division);
        values.put("blockname",blockname);
        values.put("panchayatname",panchayatname);
        values.put("VillageName", VillageName);
        values.put("Type_OF_source",Type_OF_source);
        values.put("Session",Session);
        values.put("Water_demand",Water_demand);
        values.put("Water_supply",Water_supply);
        values.put("different",different);
        values.put("submited_by",submited_by);
        db.insert(TABLE_NAME_Water_Budget,null,values);
    }

    /**
     * Counts such as totalmale, totalfemale and totalfamily_in_village are stored as text. No sum
     * or range check links them.
     */
    public void Add_Swatch_bharat_gramin(String districtname, String division, String block, String panchayatname, String villagename,
                                         String mukhiyaname, String mukhiymobileno, String jalsahiyaname, String jalsahiyamobileno, String totalfamily_in_village,
                                         String totalmale, String totalfemale, String no_of_safety_tank_single_pit, String no_of_safety_tank_two_pit, String no_of_home_not_toilet,
                                         String active_toilet_school, String toilet_in_school_panchayat_bhawan_aganbari, String safety_tank_mal_dump_area, String hard_kachar_mng, String plastic_kachra_mng_village,
                                         String biogass_plant, String plastic_kachra_mng, String plastic_kachra_mng_monthly,
                                         String no_of_cattel_in_village, String Submited_by_name, String Submited_by)
    {
        // Two submitter fields are kept: Submited_by_name and Submited_by, each stored as given.
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("division",division);
        values.put("block",block);
        values.put("panchayatname",panchayatname);
        values.put("villagename", villagename);
        values.put("mukhiyaname",mukhiyaname);
        values.put("mukhiymobileno",mukhiymobileno);
        values.put("jalsahiyaname",jalsahiyaname);
        values.put("jalsahiyamobileno",jalsahiyamobileno);
        values.put("totalfamily_in_village",totalfamily_in_village);
        values.put("totalmale",totalmale);
        values.put("totalfemale",totalfemale);
        values.put("no_of_safety_tank_single_pit",no_of_safety_tank_single_pit);
        values.put("no_of_safety_tank_two_pit",no_of_safety_tank_two_pit);
        values.put("no_of_home_not_toilet",no_of_home_not_toilet);
        values.put("active_toilet_school",active_toilet_school);
        values.put("toilet_in_school_panchayat_bhawan_aganbari",toilet_in_school_panchayat_bhawan_aganbari);
        values.put("safety_tank_mal_dump_area",safety_tank_mal_dump_area);
        values.put("hard_kachar_mng",hard_kachar_mng);
        values.put("plastic_kachra_mng_village",plastic_kachra_mng_village);
        values.put("biogass_plant",biogass_plant);
        values.put("plastic_kachra_mng", plastic_kachra_mng);
        values.put("plastic_kachra_mng_monthly",plastic_kachra_mng_monthly);
        values.put("no_of_cattel_in_village",no_of_cattel_in_village);
        values.put("Submited_by_name",Submited_by_name);
        values.put("Submited_by",Submited_by);
        db.insert(TABLE_NAME_swatch_bhart_village,null,values);
    }

    /**
     * Stores image_path as a string and no image bytes, unlike the SVS and hand-pump inserts,
     * which take a byte array.
     */
    public void Add_IEC_SURVEY_BY_ISA_OFFLINE(String districtname, String division, String blockname, String panchayatname, String VillageName,
                                            String Activity_type, String financial_year, String Submited_Mobile_no,String lat, String lon,
                                              String image_path,String Remarks, String Submited_by)
    {
        // lat and lon stay text, so any number format the caller uses is kept unchanged.
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("division",division);
        values.put("blockname",blockname);
        values.put("panchayatname",panchayatname);
        values.put("VillageName",VillageName);
        values.put("Activity_type",Activity_type);
        values.put("financial_year",financial_year);
        values.put("Submited_Mobile_no",Submited_Mobile_no);
        values.put("lat",lat);
        values.put("lon",lon);
        values.put("image_path",image_path);
        values.put("Remarks",Remarks);
        values.put("Submited_by",Submited_by);
        db.insert(TABLE_NAME_IEC_SURVEY_BY_ISA,null,values);
    }

    /**
     * Keeps the activity photo as a path together with lat and lon; counts and date stay text.
     */
    public void Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(String districtname, String divisionname, String blockname, String panchayatname, String VillageName,
                                                       String financial_year, String month, String Activity_name,String Number_of_activity_done, String Number_of_person_involved,
                                                       String date, String lat, String lon, String image_path, String Submited_by, String Mobile_no)
    {
        // The key here is divisionname, while the IEC inserts use division, so each must match its
        // own table.
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("divisionname",divisionname);
        values.put("blockname",blockname);
        values.put("panchayatname",panchayatname);
        values.put("VillageName",VillageName);
        values.put("financial_year",financial_year);
        values.put("month",month);
        values.put("Activity_name",Activity_name);
        values.put("Number_of_activity_done",Number_of_activity_done);
        values.put("Number_of_person_involved",Number_of_person_involved);
        values.put("date",date);
        values.put("lat",lat);
        values.put("lon",lon);
        values.put("image_path",image_path);
        values.put("Submited_by",Submited_by);
        values.put("Mobile_no",Mobile_no);
        db.insert(TABLE_NAME_JALSAHIYA_PERFORMANCE,null,values);
    }

    /**
     * Same location and period fields as the Jalsahiya performance insert, but with no coordinates
     * or image, and with Activity_amount and No_Activity_done added.
     */
    public void Add_SWACCHAGRAHI_PERFORMANCE_DATA_OFFLINE(String districtname, String divisionname, String blockname, String panchayatname, String VillageName,
                                                       String financial_year, String month, String Activity_name,String Activity_amount, String No_Activity_done,
                                                       String date,String Submited_by, String Mobile_no)
    {
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("divisionname",divisionname);
        values.put("blockname",blockname);
        values.put("panchayatname",panchayatname);
        values.put("VillageName",VillageName);
        values.put("financial_year",financial_year);
        values.put("month",month);
        values.put("Activity_name",Activity_name);
        values.put("Activity_amount",Activity_amount);
        values.put("No_Activity_done",No_Activity_done);
        values.put("date",date);
        values.put("Submited_by",Submited_by);
        values.put("Mobile_no",Mobile_no);
        db.insert(TABLE_NAME_SWACCHAGRAHI_PERFORMANCE,null,values);
    }

    /**
     * Same parameters and keys as Add_IEC_SURVEY_BY_ISA_OFFLINE; only the target table differs, so
     * the method chosen decides where the row lands.
     */
    public void Add_IEC_WATER_QUALITY_SURVEY_BY_ISA_OFFLINE(String districtname, String division, String blockname, String panchayatname, String VillageName,
                                              String Activity_type, String financial_year, String Submited_Mobile_no,String lat, String lon,
                                              String image_path,String Remarks, String Submited_by)
    {
        ContentValues values=new ContentValues();
        values.put("districtname",districtname);
        values.put("division",division);
        values.put("blockname",blockname);
        values.put("panchayatname",panchayatname);
        values.put("VillageName",VillageName);
        values.put("Activity_type",Activity_type);
        values.put("financial_year",financial_year);
        values.put("Submited_Mobile_no",Submited_Mobile_no);
        values.put("lat",lat);
        values.put("lon",lon);
        values.put("image_path",image_path);
        values.put("Remarks",Remarks);
        values.put("Submited_by",Submited_by);
        db.insert(TABLE_NAME_IEC_WATER_QUALITY_SURVEY_BY_ISA,null,values);
    }

    /**
     * Stores one village or tolla entry from a downloaded list and checks the insert result: -1
     * logs Not Inserted, and any other value is the new row id and logs Inserted, both at error
     * level. A thrown exception is shown as a short Toast and does not reach the caller.
     */
    public void Download_village(String district, String division, String block_name, String panchayat_name, String village_name,
                                 String tolla_name, String tolla_id, String insp_flage) {
        try{
            ContentValues values = new ContentValues();
            values.put("district", district);
            values.put("division", division);
            values.put("block_name", block_name);
            values.put("panchayat_name", panchayat_name);
            values.put("village_name", village_name);
            values.put("tolla_name", tolla_name);
            values.put("tolla_id", tolla_id);
            values.put("insp_flage", insp_flage);
            // Calling this once per downloaded entry means a list of 50 tollas gives 50 separate
            // inserts with no transaction around them, so a failure partway keeps the rows already
            // written.
            long i=db.insert(TABLE_NAME_DOWNLOAD_DATA_BY_ISA,null,values);
            if(i==-1){Log.e(TAG,"Not Inserted"); }
            else { Log.e(TAG," Inserted"); }
        }catch (Exception exception){
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps and keys as Download_village except for the target table, so the two village
     * lists fill separately.
     */
    public void Download_jalsahiya_village(String district, String division, String block_name, String panchayat_name, String village_name,
                                 String tolla_name, String tolla_id, String insp_flage) {
        try{
            ContentValues values = new ContentValues();
            values.put("district", district);
            values.put("division", division);
            values.put("block_name", block_name);
            values.put("panchayat_name", panchayat_name);
            values.put("village_name", village_name);
            values.put("tolla_name", tolla_name);
            values.put("tolla_id", tolla_id);
            values.put("insp_flage", insp_flage);
            long i=db.insert(TABLE_NAME_DOWNLOAD_DATA_BY_JALSAHIYA,null,values);
            if(i==-1){Log.e(TAG,"Not Inserted"); }
            else { Log.e(TAG," Inserted"); }
        }catch (Exception exception){
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /* offline data insert to database*/
    public void Add_MHM_SURVEY_BY_JALSAHIYA_OFFLINE(String District_Name, String Division_Name, String block, String panchayat_name, String village_name,
                                                       String place_name,String no_person_present, String  no_of_female, String pad_availability,
                                                       String cloths_used_by_female, String knowledge_of_mahawari, String knowledge_of_mahawari_nesscesary,
                                                        String mahawari_sankramaan,String mahawari_meeting, String safe_disposal,String safe_disposal_type,
                                                        String GPDP,String GPDP_need, String Mobile_No)
    {
        // Counts such as no_person_present and no_of_female remain text; the map adds no check
        // that females do not exceed persons present.
        ContentValues values=new ContentValues();
        values.put("District_Name",District_Name);
        values.put("Division_Name",Division_Name);
        values.put("block",block);
        values.put("panchayat_name",panchayat_name);
        values.put("village_name",village_name);
        values.put("place_name",place_name);
        values.put("no_person_present",no_person_present);
        values.put("no_of_female",no_of_female );
        values.put("pad_availability",pad_availability);
        values.put("cloths_used_by_female",cloths_used_by_female);
        values.put("knowledge_of_mahawari", knowledge_of_mahawari);
        values.put("knowledge_of_mahawari_nesscesary",knowledge_of_mahawari_nesscesary);
        values.put("mahawari_sankramaan",mahawari_sankramaan );
        values.put("mahawari_meeting",mahawari_meeting);
        values.put("safe_disposal",safe_disposal);
        values.put("safe_disposal_type", safe_disposal_type);
        values.put("GPDP",GPDP);
        values.put("GPDP_need", GPDP_need);
        values.put("Mobile_No",Mobile_No);
        db.insert(TABLE_NAME_MHM_JALSAHIYA_SURVEY,null,values);
    }

    /**
     * Omits Id, leaving the key to the table, and adds imei_number. Otherwise it writes the same
     * keys as Insert_SVS into the same table.
     */
    public void Add_SVS_INSPECTION_OFFLINE(String Schemeid, String Scheme_Name, String Water_Source,String Source_Type, String Depth_Of_Bore,
                                          String Discharge_PH,String Water_Tank_Installation, String Solar_Panel, String Pump_Installation, String Boring_Done, String Distribution_Pipeline,String Testing,String RMS_Installed, String Tower_Construction, String Progress_Of_Work_In_Per,
                                          String No_Of_House_Connection, String Structure_Type ,String Commissioning,String Quality_Of_Work, String Water_Quality_Status,String Inspected_by, String Inspected_Date,
                                          String Submitted_Through, byte [] Latest_Photo, String Lon,String Lat, String Remarks,String Water_Quality_Component,
                                          String insepected_by_name, String imei_number)
    {
        ContentValues values=new ContentValues();
        values.put("Schemeid",Schemeid);
        values.put("Scheme_Name",Scheme_Name);
        values.put("Water_Source",Water_Source);
        values.put("Source_Type",Source_Type);
        values.put("Depth_Of_Bore",Depth_Of_Bore);
        values.put("Discharge_PH",Discharge_PH);
        values.put("Water_Tank_Installation",Water_Tank_Installation);
        values.put("Solar_Panel",Solar_Panel);
        values.put("Pump_Installation",Pump_Installation);
        values.put("Boring_Done",Boring_Done);
        values.put("Distribution_Pipeline",Distribution_Pipeline);
        values.put("Testing",Testing);
        values.put("RMS_Installed",RMS_Installed);
        values.put("Tower_Construction",Tower_Construction);
        values.put("Progress_Of_Work_In_Per",Progress_Of_Work_In_Per);
        values.put("No_Of_House_Connection",No_Of_House_Connection);
        values.put("Structure_Type",Structure_Type);
        values.put("Commissioning",Commissioning);
        values.put("Quality_Of_Work",Quality_Of_Work);
        values.put("Water_Quality_Status",Water_Quality_Status);
        values.put("Inspected_by",Inspected_by);
        values.put("Inspected_Date",Inspected_Date);
        values.put("Submitted_Through",Submitted_Through);
        values.put("Latest_Photo",Latest_Photo);
        values.put("Lon",Lon);
        values.put("Lat",Lat);
        values.put("Remarks",Remarks);
        values.put("Water_Quality_Component",Water_Quality_Component);
        values.put("insepected_by_name",insepected_by_name);
        values.put("imei_number",imei_number);
        db.insert(TABLE_NAME_SVS_INSPECTION_OFFLINE,null,values);
    }

    /**
     * Omits Id, so onCreate's AUTOINCREMENT assigns it. A null image1 violates NOT NULL, and
     * insert returns -1 with no other signal.
     */
    public void Add_SVS_ASSET_INSPECTION_OFFLINE(String scheme_Id, String scheme_Name,String Asset_Type,String Asset_Status,
                            String Remarks, byte[] image1, String Inspected_Date)
    {
        ContentValues values=new ContentValues();
        values.put("scheme_id",scheme_Id);
        values.put("schme_name",scheme_Name);
        values.put("Asset_Type",Asset_Type);
        values.put("Asset_Status",Asset_Status);
        values.put("Remarks",Remarks);
        values.put("image1",image1);
        values.put("Inspected_Date",Inspected_Date);
        db.insert(TABLE_NAME_SVS_ASSET_INSPECTION_OFFLINE,null,values);
    }

    /**
     * Image1 is the only blob. date and time are kept as two separate strings exactly as passed.
     */
    public void Add_WATER_SAMPLE_COLLECTION_DATA_OFFLINE(String Laboratory_name, String District, String Block, String Panchayat, String Village,
                                                        String habitation, String location_of_water_sample, String category_of_delivery_point, String delivery_location,
                                                         String FHTC_status,String water_type,String scheme_type,String scheme_id,String scheme_name,String date, String time,
                                                         String test_available,String test_name, String landmark, String remarks, byte[] Image1, String lat, String lon,
                                                         String Sample_taken_by_name,String Sample_taken_by_mobile_no)
    {
        // The key Image1 here is capitalised, unlike image1 in the asset-image table; each must
        // match its own table.
        ContentValues values=new ContentValues();
        values.put("Laboratory_name",Laboratory_name);
        values.put("District",District);
        values.put("Block",Block);
        values.put("Panchayat",Panchayat);
        values.put("Village",Village);
        values.put("habitation",habitation);
        values.put("location_of_water_sample",location_of_water_sample);
        values.put("category_of_delivery_point",category_of_delivery_point);
        values.put("delivery_location",delivery_location);
        values.put("FHTC_status",FHTC_status);
        values.put("water_type",water_type);
        values.put("scheme_type",scheme_type);
        values.put("scheme_id",scheme_id);
        values.put("scheme_name",scheme_name);
        values.put("date",date);
        values.put("time",time);
        values.put("test_available",test_available);
        values.put("test_name",test_name);
        values.put("landmark",landmark);
        values.put("remarks",remarks);
        values.put("Image1",Image1);
        values.put("lat",lat);
        values.put("lon",lon);
        values.put("Sample_taken_by_name",Sample_taken_by_name);
        values.put("Sample_taken_by_mobile_no",Sample_taken_by_mobile_no);
        db.insert(TABLE_NAME_WATER_SAMPLE_COLLECTION_DATA_OFFLINE,null,values);
    }

    /**
     * status_of_toilet is read before the row is written, so a null status throws
     * NullPointerException. The catch below turns it into a Toast, and no row is written.
     */
    public void Add_IHHL_SURVEY_DATA_OFFLINE(String District, String Division, String Block, String Panchayat, String Village,
                                                         String benefisary_name, String benefisary_mobile_no, String status_of_toilet,
                                                         String type_of_dysfunctional_toilet,String causes_of_dysfunctional_toilet,String type_of_tank_uses,
                                                          String tank_empty_date,String survey_date, String jalsahiya_name, String jalsahiya_mobile_no) {
        try {
            ContentValues values = new ContentValues();
            values.put("District", District);
            values.put("Division", Division);
            values.put("Block", Block);
            values.put("Panchayat", Panchayat);
            values.put("Village", Village);

            values.put("benefisary_name", benefisary_name);
            values.put("benefisary_mobile_no", benefisary_mobile_no);


            // When the status equals this fixed string, the two dysfunction columns store NA
            // whatever was passed for them. Any other status stores the caller's values, including
            // one that differs only in spacing, since equals is exact.
            if (status_of_toilet.equals("शौचालय काम कर रहा है")){
                values.put("status_of_toilet", status_of_toilet);
                values.put("type_of_dysfunctional_toilet", "NA");
                values.put("causes_of_dysfunctional_toilet", "NA");
            } else {
                values.put("status_of_toilet", status_of_toilet);
                values.put("type_of_dysfunctional_toilet",type_of_dysfunctional_toilet);
                values.put("causes_of_dysfunctional_toilet", causes_of_dysfunctional_toilet);
            }

            values.put("type_of_tank_uses", type_of_tank_uses);
            values.put("tank_empty_date", tank_empty_date);
            values.put("survey_date", survey_date);
            values.put("jalsahiya_name", jalsahiya_name);
            values.put("jalsahiya_mobile_no", jalsahiya_mobile_no);
            // Reached only after the status branch has filled both dysfunction columns, so every
            // stored row has them set, either to NA or to the caller's values.
            db.insert(TABLE_NAME_IHHL_SURVEY_DATA_OFFLINE, null, values);
        }
        catch (Exception exception) {
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Block-level summary row. labhuk_details is one text value stored without parsing, and the
     * two totals are not compared.
     */
    public void Add_IHHL_SURVEY_DATA_BY_AE_JE_OFFLINE(String District, String Division, String Block, String total_no_of_left_labhuk,
                                          String total_no_of_labhuk_on_mis, String labhuk_details, String remarks, String survey_date,
                                          String employee_name, String employee_mobile_no) {
        try {
            // Same try and Toast pattern as Add_IHHL_SURVEY_DATA_OFFLINE, but no argument is read
            // before the insert, so a null argument simply becomes a NULL value in the map.
            ContentValues values = new ContentValues();
            values.put("District", District);
            values.put("Division", Division);
            values.put("Block", Block);
            values.put("total_no_of_left_labhuk", total_no_of_left_labhuk);
            values.put("total_no_of_labhuk_on_mis",total_no_of_labhuk_on_mis);
            values.put("labhuk_details", labhuk_details);
            values.put("remarks", remarks);
            values.put("survey_date", survey_date);
            values.put("employee_name", employee_name);
            values.put("employee_mobile_no", employee_mobile_no);
            db.insert(TABLE_NAME_IHHL_SURVEY_DATA_BY_AE_JE_OFFLINE, null, values);
        }
        catch (Exception exception) {
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_SHORT).show(); }
    }

    /* values come as a bracketed comma-separated list, column names as a JSON array */
    public void insert_complete_data(String tablename, String valuessting,String columnsting){
        // Only JSONException is caught, so a Toast appears for a malformed column list or too few
        // values. Other runtime exceptions propagate to the caller.
        try{

            // The first and last characters are dropped without checking that they are brackets. A
            // string shorter than two characters throws StringIndexOutOfBoundsException, which the
            // JSONException catch does not handle. Splitting on every comma means a value
            // containing a comma shifts all later columns. Spaces are kept, so "[5, A]" stores "
            // A". The limit -1 keeps trailing empty strings, so "[5,A,,]" gives four values.
            String[] elephantsArray = valuessting.substring(1, valuessting.length()-1).split(",", -1);
            // Wraps the split strings in a JSON array so values and column names can be read by
            // the same index; each element is a plain string.
            JSONArray valuearray = new JSONArray(elephantsArray);
             // columnsting must be JSON array text such as ["id","name"]. Anything else throws
             // JSONException here, before any row is built.
             JSONArray colarray = new JSONArray(columnsting);

             ContentValues values =new ContentValues();
             // The column array sets the loop length. Extra values are ignored. Fewer values than
             // columns throws on the first missing index, and the whole row is abandoned.
             int colarraylength=colarray.length();
             // i indexes both arrays together, pairing the i-th column name with the i-th value.
             for(int i=0;i<colarraylength;i++){
                 // Empty values are skipped, so that column is left out of the insert and gets its
                 // default or NULL. Example: "[5,,A]" with columns ["id","name","code"] gives
                 // id="5" and code="A", with name absent.
                 if(!"".equals(valuearray.getString(i)) && valuearray.getString(i)!=null){
                     values.put(colarray.getString(i), valuearray.getString(i));
                 }
             }
             // Runs once per call, after every column has been visited. A rejected insert returns
             // -1 without throwing, so no Toast appears for it.
             db.insert(tablename,null,values);
        }catch (JSONException e){
            // Shows only the parser's message; the row is not inserted and the caller is not told.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
