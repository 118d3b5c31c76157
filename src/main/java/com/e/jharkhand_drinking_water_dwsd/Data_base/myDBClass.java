/*
 * Keeps the app's on-device SQLite database, named e_jal, and reads saved records back out of it.
 * Building the helper opens a writable connection right away, so on first use the platform runs
 * onCreate, which creates the employee profile, beneficiary and scheme detail tables.
 * Select_road_id looks up one beneficiary row by id and returns it as a string array. The other
 * readers each run one fixed SELECT over a fixed table and turn every row into a map keyed by
 * column name, in cursor order. Each reader opens its own connection, closes the cursor and
 * connection on the success path, and returns null instead of throwing when anything fails.
 */
package com.e.jharkhand_drinking_water_dwsd.Data_base;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * SQLiteOpenHelper for the e_jal database at schema version 1. It creates three tables itself in
 * onCreate. The read methods query those tables and others by name. If a queried table does not
 * exist in the file, rawQuery throws, and that method returns null instead of a list.
 */
public class myDBClass extends SQLiteOpenHelper{


    /**
     * Set in the constructor, and open() passes it to the new helper.
     */
    private Context context;
    /**
     * Writable connection, first set by the constructor and replaced by open(). The read methods
     * in this class do not use it; they take their own connection from getReadableDatabase.
     */
    SQLiteDatabase database;
    /**
     * Version passed to SQLiteOpenHelper. If this number is raised, the platform calls onUpgrade
     * on existing installs instead of onCreate. Since onUpgrade is empty, any schema change for
     * those installs has to be written there.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name of the database. Every instance of this helper, including the one open() builds,
     * points at the same file.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Table read by Select_road_id. SQLite matches table names without regard to case, so this
     * resolves to tbl_add_Beneficiary created in onCreate.
     */
    private static final String Insert_insp_data="tbl_add_beneficiary";


    /**
     * Builds the helper and opens a writable connection at once. On a fresh install this creates
     * the e_jal file and the tables, instead of waiting for the first query to do it.
     */
    public myDBClass(Context context) {

        // A null factory gives the default cursors. The name and version here are what the
        // platform compares against the file on disk to decide whether to call onCreate or
        // onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        Log.d("E-Jal", "Db Created");
        // getWritableDatabase is the call that triggers onCreate on first use. It can throw if the
        // file cannot be opened, and that exception reaches the caller of the constructor
        // uncaught.
        database = this.getWritableDatabase();

    }

    /**
     * Runs once, when the platform finds no e_jal file. It creates the three tables below with if
     * not exists, so running the statements again against an existing table does nothing instead
     * of failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Employee profile: ten text columns and no primary key, so nothing here stops duplicate
        // rows.
        String table_employee_profile="create table if not exists tbl_employee_profile(emp_name varchar,emp_mobile_no varchar, emp_designation varchar,district_code varchar,emp_distict_name varchar,division_code varchar,emp_division_name varchar,block_code varchar,emp_block_name varchar,flag varchar)";
        // Beneficiary table: an autoincrement id, eight text columns and a photo BLOB, ten columns
        // in all. Select_road_id reads them by position 0 to 9 in exactly this order, so adding or
        // moving a column here shifts those indexes.
        String add_Beneficiary="create table if not exists tbl_add_Beneficiary(id INTEGER PRIMARY KEY AUTOINCREMENT, scheme_name varchar,scheme_id varchar,Beneficiary_name varchar,father_name varchar,Beneficiary_mobile_no varchar,Beneficiary_addhar_no varchar,lat varchar,lon varchar,photo BLOB)";
        // Scheme detail table: an autoincrement Id followed by location, scheme and water source
        // text columns.
        String scheme_detail="create table if not exists tbl_scheme_detail(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar, division_name varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar,scheme_type varchar,scheme_water_source varchar)";


        // Each execSQL runs on its own. An error in a later statement leaves the earlier tables
        // created, and the exception propagates out of onCreate.
        db.execSQL(table_employee_profile);
        db.execSQL(add_Beneficiary);
        db.execSQL(scheme_detail);

        Log.d("E jal", "On Create table");

    }

    /**
     * Left empty, so a version bump would change neither the existing tables nor their data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the ten columns of the beneficiary row whose id equals cname_id, as strings. It
     * returns null when no row matches, when reading fails, or when any exception is thrown, so
     * callers cannot tell "not found" from "error". Example: id "3" with a stored photo gives a
     * 10-element array: index 0 is "3", indexes 1 to 8 are the text fields, and index 9 is null.
     */
    public String[] Select_road_id(String cname_id)
    {

        try
        {
            // getReadableDatabase returns the helper's shared connection and opens it if needed.
            // This method closes that connection in its finally block.
            SQLiteDatabase db = this.getReadableDatabase();
            String selectcount =Insert_insp_data;

            // Selects all columns, so the cursor's column order follows the CREATE TABLE order in
            // onCreate, not the order of the assignments below.
            String[] resultColumn= new String[]{"*"};
            // SQLite column names ignore case, so "Id" matches the id column. The value is bound
            // as a parameter, not spliced into the SQL. A null cname_id becomes the text "null"
            // through String.valueOf, matches no integer id, and so yields null.
            String whereClausecount="Id=?";
            String[] whereArgscount=new String[]{String.valueOf(cname_id)};


            // Empty group, having, order and limit arguments. Because id is the primary key, at
            // most one row can match.
            Cursor cursorcount=db.query(selectcount, resultColumn , whereClausecount, whereArgscount, null , null, null, null);
            String array_data[]=null;
            try {
            // moveToFirst is false on an empty result, which leaves array_data null. That null is
            // what the method returns for an id that does not exist.
            if(cursorcount != null && cursorcount.moveToFirst()) {
                // Sized from the cursor, which is 10 for the table onCreate builds. If the table
                // had fewer columns, one of the fixed indexes below would throw, the outer catch
                // would turn that into a null result, and the finally block would still run first.
                array_data = new String[cursorcount.getColumnCount()];
                array_data[0] = cursorcount.getString(0);
                array_data[1] = cursorcount.getString(1);
                array_data[2] = cursorcount.getString(2);
                array_data[3] = cursorcount.getString(3);
                array_data[4] = cursorcount.getString(4);
                array_data[5] = cursorcount.getString(5);
                array_data[6] = cursorcount.getString(6);
                array_data[7] = cursorcount.getString(7);
                array_data[8] = cursorcount.getString(8);
                // The photo column is not returned: a BLOB value is mapped to null instead of
                // calling getString, which fails on blob data. A SQL NULL photo also gives null,
                // and a photo stored as text comes back as that text.
                array_data[9] = cursorcount.getType(9) == Cursor.FIELD_TYPE_BLOB ? null : cursorcount.getString(9);


            }


            } finally {
                // The finally block closes the cursor and the connection whether or not a row was
                // read, so the cursor is released even when an index read throws.
                cursorcount.close();
                db.close();
            }

            // Holds either the filled array or null when no row matched.
            return array_data;
        }
        catch(Exception e)
        {
            // Any exception, including a closed or locked database or a bad column index, ends up
            // here as a null result with no log entry.
            return null;
        }

    }


    /**
     * Builds a second helper on the same context and database file, then keeps its writable
     * connection in this object's database field. It returns this object, not the new helper, so
     * calls can be chained. The java.sql SQLException in the signature forces callers to catch or
     * declare it.
     */
    public myDBClass open() throws SQLException {
        // context must already have been set by the constructor. The new helper's own constructor
        // opens a writable connection too.
        dbHelper = new myDBClass(context);
        // Overwrites the connection the constructor stored in database, replacing it with the new
        // helper's connection.
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Second helper created by open(). It is null until open() has been called.
     */
    private myDBClass dbHelper;

    /**
     * Reads every row of tbl_svs_mobile_offline into a list with one map per row. An empty table
     * gives an empty list, while any failure, such as a missing table or column, gives null. Each
     * map holds six entries. The first is keyed "id" in lower case, unlike the "Id" key used by
     * most readers below.
     */
    public ArrayList<HashMap<String, String>> SelectAllData()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Column order in this SELECT fixes the getString indexes below: Id is 0 and
            // Progress_Of_Work_In_Per is 5. A column added in the middle shifts every later index.
            String selectcount = "SELECT Id,Schemeid,Scheme_Name,Water_Source,Inspected_Date,Progress_Of_Work_In_Per FROM  tbl_svs_mobile_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            // Checking moveToFirst before the do/while keeps the loop from reading when the table
            // is empty. The loop then visits each row once, in the order SQLite returns them,
            // since there is no ORDER BY.
            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    // A new map is built for every row. Reusing one map would leave every list
                    // entry pointing at the values of the last row.
                    map = new HashMap<String, String>() ;
                    // getString returns null for a SQL NULL, so a map can hold null values under
                    // keys that are present.
                    map.put("id",wmCursor.getString(0));
                    map.put("Schemeid",wmCursor.getString(1));
                    map.put("Scheme_Name",wmCursor.getString(2));
                    map.put("Water_Source",wmCursor.getString(3));
                    map.put("Inspected_Date",wmCursor.getString(4));
                    map.put("Progress_Of_Work_In_Per",wmCursor.getString(5));
                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            // Reached only on success. If an exception is thrown inside the loop, control jumps to
            // the catch and this close does not run.
            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            // The null return stands for every failure, so callers must check for it before
            // iterating.
            return null;
        }

    }

    /**
     * Reads all rows of tbl_svs_img, with six columns each, into one map per row, using the column
     * names as keys. "schme_name" is spelled as in the column. An empty table gives an empty list,
     * and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> SelectAllData_offline_asset_image()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Positions 0 to 5 of this column list line up with the getString indexes used below.
            String selectcount = "SELECT Id,scheme_id,schme_name,Asset_Type,Inspected_Date,Remarks FROM  tbl_svs_img";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("scheme_id",wmCursor.getString(1));
                    map.put("schme_name",wmCursor.getString(2));
                    map.put("Asset_Type",wmCursor.getString(3));
                    map.put("Inspected_Date",wmCursor.getString(4));
                    map.put("Remarks",wmCursor.getString(5));
                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_add_handpump into one map per row, with eleven entries from Id
     * through Village, each keyed by its column name. An empty table gives an empty list, and any
     * exception gives null.
     */
    public ArrayList<HashMap<String, String>> handpump_data()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Eleven columns, indexes 0 to 10. The location columns District through Village sit
            // at indexes 6 to 10.
            String selectcount = "SELECT Id,Habitation_ID,Status,Land_Mark,Submitted_By,Name,District,Division,Block,Panchayat,Village FROM  tbl_add_handpump";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("Habitation_ID",wmCursor.getString(1));
                    map.put("Status",wmCursor.getString(2));
                    map.put("Land_Mark",wmCursor.getString(3));
                    map.put("Submitted_By",wmCursor.getString(4));
                    map.put("Name",wmCursor.getString(5));
                    map.put("District",wmCursor.getString(6));
                    map.put("Division",wmCursor.getString(7));
                    map.put("Block",wmCursor.getString(8));
                    map.put("Panchayat",wmCursor.getString(9));
                    map.put("Village",wmCursor.getString(10));
                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Same eleven columns, keys and indexes as handpump_data, read from tbl_add_handpump_other
     * instead. Both methods read by position, so the two SELECT lists must stay in the same order
     * for the shared keys to line up.
     */
    public ArrayList<HashMap<String, String>> handpump_data_other_water_source()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Only the table name differs from the query in handpump_data.
            String selectcount = "SELECT Id,Habitation_ID,Status,Land_Mark,Submitted_By,Name,District,Division,Block,Panchayat,Village FROM  tbl_add_handpump_other";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("Habitation_ID",wmCursor.getString(1));
                    map.put("Status",wmCursor.getString(2));
                    map.put("Land_Mark",wmCursor.getString(3));
                    map.put("Submitted_By",wmCursor.getString(4));
                    map.put("Name",wmCursor.getString(5));
                    map.put("District",wmCursor.getString(6));
                    map.put("Division",wmCursor.getString(7));
                    map.put("Block",wmCursor.getString(8));
                    map.put("Panchayat",wmCursor.getString(9));
                    map.put("Village",wmCursor.getString(10));
                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_baseline_survey_offline into a map of 32 entries, each keyed by its
     * column name. An empty table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> Baseline_survy_data()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Thirty-two columns, indexes 0 to 31. Mobile_No is last, at index 31, so that
            // getString(31) below reads it.
            String selectcount = "SELECT Id,District_Name,Division_Name,block,panchayat_name,village_name,tolla_name,head_of_family,head_of_family_mobile_no,head_of_family_addhar_no,family_type_gen,toilet_made_by,head_of_family_toilet_use_by,drinking_water_from,distance_from_water_source,tap_connection_status,water_supply_time,water_supply_time_use,tap_status,tap_connection_cost,water_connection_tax,tap_connection_jal_cost_pay,water_connection_water_cost,want_to_tap_connection,water_quality_test_yes_no,wq_report,dirty_water_dispose_facility,pansokh,dust_pit_house_hold,dust_pit_house_hold_type,dust_pit_plastic,Mobile_No FROM  tbl_baseline_survey_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    // Keys match the column names exactly, including lower-case "block". Callers
                    // must look values up with the same spelling and case.
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("District_Name",wmCursor.getString(1));
                    map.put("Division_Name",wmCursor.getString(2));
                    map.put("block",wmCursor.getString(3));
                    map.put("panchayat_name",wmCursor.getString(4));
                    map.put("village_name",wmCursor.getString(5));
                    map.put("tolla_name",wmCursor.getString(6));
                    map.put("head_of_family",wmCursor.getString(7));
                    map.put("head_of_family_mobile_no",wmCursor.getString(8));
                    map.put("head_of_family_addhar_no",wmCursor.getString(9));
                    map.put("family_type_gen",wmCursor.getString(10));
                    map.put("toilet_made_by",wmCursor.getString(11));
                    map.put("head_of_family_toilet_use_by",wmCursor.getString(12));
                    map.put("drinking_water_from",wmCursor.getString(13));
                    map.put("distance_from_water_source",wmCursor.getString(14));
                    map.put("tap_connection_status",wmCursor.getString(15));
                    map.put("water_supply_time",wmCursor.getString(16));
                    map.put("water_supply_time_use",wmCursor.getString(17));
                    map.put("tap_status",wmCursor.getString(18));
                    map.put("tap_connection_cost",wmCursor.getString(19));
                    map.put("water_connection_tax",wmCursor.getString(20));
                    map.put("tap_connection_jal_cost_pay",wmCursor.getString(21));
                    map.put("water_connection_water_cost",wmCursor.getString(22));
                    map.put("want_to_tap_connection",wmCursor.getString(23));
                    map.put("water_quality_test_yes_no",wmCursor.getString(24));
                    map.put("wq_report",wmCursor.getString(25));
                    map.put("dirty_water_dispose_facility",wmCursor.getString(26));
                    map.put("pansokh",wmCursor.getString(27));
                    map.put("dust_pit_house_hold",wmCursor.getString(28));
                    map.put("dust_pit_house_hold_type",wmCursor.getString(29));
                    map.put("dust_pit_plastic",wmCursor.getString(30));
                    // Reading an index beyond the 32 selected columns would throw and make the
                    // whole method return null.
                    map.put("Mobile_No",wmCursor.getString(31));



                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }




    /**
     * Reads every row of tbl_village_population_offline into a map of 27 entries. The keys match
     * the column names, except that the dam column is stored under "bandh". An empty table gives
     * an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> Village_population_survy_data()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Twenty-seven columns, indexes 0 to 26. dam is at index 15.
            String selectcount = "SELECT Id,districtname,division,blockname,panchayatname,villagename,Years,Population,TotNoofHouse,kuwa,chapakal,talab,nahar,nadi,chwa,dam,jheel,Tap_connection,tap_smudayik,barasha_ki_matra,water_lbl,water_demand,water_aviliability,different,DrinkWaterQuality,WaterBorneDiseas,Submited_by FROM  tbl_village_population_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("division",wmCursor.getString(2));
                    map.put("blockname",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    map.put("villagename",wmCursor.getString(5));
                    map.put("Years",wmCursor.getString(6));
                    map.put("Population",wmCursor.getString(7));
                    map.put("TotNoofHouse",wmCursor.getString(8));
                    map.put("kuwa",wmCursor.getString(9));
                    map.put("chapakal",wmCursor.getString(10));
                    map.put("talab",wmCursor.getString(11));
                    map.put("nahar",wmCursor.getString(12));
                    map.put("nadi",wmCursor.getString(13));
                    map.put("chwa",wmCursor.getString(14));
                    // Index 15 is the dam column, but its value is stored under the key "bandh".
                    // Callers must use "bandh" to get it.
                    map.put("bandh",wmCursor.getString(15));
                    map.put("jheel",wmCursor.getString(16));
                    map.put("Tap_connection",wmCursor.getString(17));
                    map.put("tap_smudayik",wmCursor.getString(18));
                    map.put("barasha_ki_matra",wmCursor.getString(19));
                    map.put("water_lbl",wmCursor.getString(20));
                    map.put("water_demand",wmCursor.getString(21));
                    map.put("water_aviliability",wmCursor.getString(22));
                    map.put("different",wmCursor.getString(23));
                    map.put("DrinkWaterQuality",wmCursor.getString(24));
                    map.put("WaterBorneDiseas",wmCursor.getString(25));
                    // Index 26, the last selected column.
                    map.put("Submited_by",wmCursor.getString(26));


                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }


    /**
     * Reads every row of tbl_water_budget_offline into a map of eleven entries, each keyed by its
     * column name. An empty table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> water_budget_isac()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Eleven columns, indexes 0 to 10. The demand, supply and different values are at 8, 9
            // and 10.
            String selectcount = "SELECT Id,districtname,division,blockname,panchayatname,VillageName,Type_OF_source,Session,Water_demand,Water_supply,different FROM  tbl_water_budget_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("division",wmCursor.getString(2));
                    map.put("blockname",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    // The key "VillageName" keeps the column's mixed case, unlike "villagename" in
                    // the population reader.
                    map.put("VillageName",wmCursor.getString(5));
                    map.put("Type_OF_source",wmCursor.getString(6));
                    map.put("Session",wmCursor.getString(7));
                    map.put("Water_demand",wmCursor.getString(8));
                    map.put("Water_supply",wmCursor.getString(9));
                    map.put("different",wmCursor.getString(10));

                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_swatch_bhart_village into a map of 27 entries, each keyed by its
     * column name. An empty table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> village_sanitation()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Twenty-seven columns, indexes 0 to 26. The two submitter columns come last, at 25
            // and 26.
            String selectcount = "SELECT Id,districtname,division,block,panchayatname,villagename,mukhiyaname,mukhiymobileno,jalsahiyaname,jalsahiyamobileno,totalfamily_in_village,totalmale,totalfemale,no_of_safety_tank_single_pit,no_of_safety_tank_two_pit,no_of_home_not_toilet,active_toilet_school,toilet_in_school_panchayat_bhawan_aganbari,safety_tank_mal_dump_area,hard_kachar_mng,plastic_kachra_mng_village,biogass_plant,plastic_kachra_mng,plastic_kachra_mng_monthly,no_of_cattel_in_village,Submited_by_name,Submited_by FROM  tbl_swatch_bhart_village";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("division",wmCursor.getString(2));
                    map.put("block",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    map.put("villagename",wmCursor.getString(5));
                    map.put("mukhiyaname",wmCursor.getString(6));
                    map.put("mukhiymobileno",wmCursor.getString(7));
                    map.put("jalsahiyaname",wmCursor.getString(8));
                    map.put("jalsahiyamobileno",wmCursor.getString(9));
                    map.put("totalfamily_in_village",wmCursor.getString(10));
                    map.put("totalmale",wmCursor.getString(11));
                    map.put("totalfemale",wmCursor.getString(12));
                    map.put("no_of_safety_tank_single_pit",wmCursor.getString(13));
                    map.put("no_of_safety_tank_two_pit",wmCursor.getString(14));
                    map.put("no_of_home_not_toilet",wmCursor.getString(15));
                    map.put("active_toilet_school",wmCursor.getString(16));
                    map.put("toilet_in_school_panchayat_bhawan_aganbari",wmCursor.getString(17));
                    map.put("safety_tank_mal_dump_area",wmCursor.getString(18));
                    map.put("hard_kachar_mng",wmCursor.getString(19));
                    map.put("plastic_kachra_mng_village",wmCursor.getString(20));
                    map.put("biogass_plant",wmCursor.getString(21));
                    map.put("plastic_kachra_mng",wmCursor.getString(22));
                    map.put("plastic_kachra_mng_monthly",wmCursor.getString(23));
                    map.put("no_of_cattel_in_village",wmCursor.getString(24));
                    map.put("Submited_by_name",wmCursor.getString(25));
                    map.put("Submited_by",wmCursor.getString(26));



                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_iec_survey_by_isa_offline into a map of fourteen entries. The entries
     * include coordinates and image_path, stored as returned by getString. An empty table gives an
     * empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> IEC_Survey_by_ISA()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Fourteen columns, indexes 0 to 13. financial_year at 7 pushes lat and lon to 9 and
            // 10.
            String selectcount = "SELECT Id,districtname,division,blockname,panchayatname,VillageName,Activity_type,financial_year,Submited_Mobile_no,lat,lon,image_path,Remarks,Submited_by FROM  tbl_iec_survey_by_isa_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("division",wmCursor.getString(2));
                    map.put("blockname",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    map.put("VillageName",wmCursor.getString(5));
                    map.put("Activity_type",wmCursor.getString(6));
                    map.put("financial_year",wmCursor.getString(7));
                    map.put("Submited_Mobile_no",wmCursor.getString(8));
                    // lat and lon come back as strings. A numeric value stored in these columns is
                    // converted to text by getString.
                    map.put("lat",wmCursor.getString(9));
                    map.put("lon",wmCursor.getString(10));
                    map.put("image_path",wmCursor.getString(11));
                    map.put("Remarks",wmCursor.getString(12));
                    map.put("Submited_by",wmCursor.getString(13));




                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_iec_water_quality_survey_by_isa_offline into a map of twelve entries.
     * It selects no financial_year or Remarks, so its indexes differ from IEC_Survey_by_ISA even
     * where the keys are the same. An empty table gives an empty list, and any exception gives
     * null.
     */
    public ArrayList<HashMap<String, String>> IEC_Water_quality_Survey_by_ISA()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Twelve columns, indexes 0 to 11. With no financial_year, Submited_Mobile_no is at 7
            // and lat at 8, one place lower than in the other IEC reader.
            String selectcount = "SELECT Id,districtname,division,blockname,panchayatname,VillageName,Activity_type,Submited_Mobile_no,lat,lon,image_path,Submited_by FROM  tbl_iec_water_quality_survey_by_isa_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("division",wmCursor.getString(2));
                    map.put("blockname",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    map.put("VillageName",wmCursor.getString(5));
                    map.put("Activity_type",wmCursor.getString(6));
                    map.put("Submited_Mobile_no",wmCursor.getString(7));
                    // lat is at index 8 here, against 9 in IEC_Survey_by_ISA. Copying lines
                    // between the two readers without adjusting the indexes would read the wrong
                    // column.
                    map.put("lat",wmCursor.getString(8));
                    map.put("lon",wmCursor.getString(9));
                    map.put("image_path",wmCursor.getString(10));
                    map.put("Submited_by",wmCursor.getString(11));




                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_jalsahiya_performance_offline into a map of seventeen entries. The
     * division is keyed "divisionname" here, not "division" as in the survey readers. An empty
     * table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> JALSAHIYA_PERFORMANCE()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Seventeen columns, indexes 0 to 16. The two counts are at 9 and 10, and Mobile_no is
            // last at 16.
            String selectcount = "SELECT Id,districtname,divisionname,blockname,panchayatname,VillageName,financial_year,month,Activity_name,Number_of_activity_done,Number_of_person_involved,date,lat,lon,image_path,Submited_by,Mobile_no FROM  tbl_jalsahiya_performance_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("divisionname",wmCursor.getString(2));
                    map.put("blockname",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    map.put("VillageName",wmCursor.getString(5));
                    map.put("financial_year",wmCursor.getString(6));
                    map.put("month",wmCursor.getString(7));
                    map.put("Activity_name",wmCursor.getString(8));
                    map.put("Number_of_activity_done",wmCursor.getString(9));
                    map.put("Number_of_person_involved",wmCursor.getString(10));
                    map.put("date",wmCursor.getString(11));
                    map.put("lat",wmCursor.getString(12));
                    map.put("lon",wmCursor.getString(13));
                    map.put("image_path",wmCursor.getString(14));
                    map.put("Submited_by",wmCursor.getString(15));
                    map.put("Mobile_no",wmCursor.getString(16));




                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_swacchagrahi_offline into a map of thirteen entries, each keyed by
     * its column name. An empty table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> SWACCHAGRAHI_PERFORMANCE()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Thirteen columns, indexes 0 to 12. A single count column, No_Activity_done, is at 9,
            // so date moves to 10.
            String selectcount = "SELECT Id,districtname,divisionname,blockname,panchayatname,VillageName,financial_year,month,Activity_name,No_Activity_done,date,Submited_by,Mobile_no FROM  tbl_swacchagrahi_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("districtname",wmCursor.getString(1));
                    map.put("divisionname",wmCursor.getString(2));
                    map.put("blockname",wmCursor.getString(3));
                    map.put("panchayatname",wmCursor.getString(4));
                    map.put("VillageName",wmCursor.getString(5));
                    map.put("financial_year",wmCursor.getString(6));
                    map.put("month",wmCursor.getString(7));
                    map.put("Activity_name",wmCursor.getString(8));
                    map.put("No_Activity_done",wmCursor.getString(9));
                    map.put("date",wmCursor.getString(10));
                    map.put("Submited_by",wmCursor.getString(11));
                    map.put("Mobile_no",wmCursor.getString(12));




                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }


    /**
     * Reads every row of tbl_mhm_jalsahiya_survey_offline into a map of twenty entries, each keyed
     * by its column name. An empty table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> MHM_jalsahiya_survy_data()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Twenty columns, indexes 0 to 19. Mobile_No is last at 19, after the two GPDP columns
            // at 17 and 18.
            String selectcount = "SELECT Id,District_Name,Division_Name,block,panchayat_name,village_name,place_name,no_person_present,no_of_female,pad_availability,cloths_used_by_female,knowledge_of_mahawari,knowledge_of_mahawari_nesscesary,mahawari_sankramaan,mahawari_meeting,safe_disposal,safe_disposal_type,GPDP,GPDP_need,Mobile_No FROM  tbl_mhm_jalsahiya_survey_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("District_Name",wmCursor.getString(1));
                    map.put("Division_Name",wmCursor.getString(2));
                    map.put("block",wmCursor.getString(3));
                    map.put("panchayat_name",wmCursor.getString(4));
                    map.put("village_name",wmCursor.getString(5));
                    map.put("place_name",wmCursor.getString(6));
                    map.put("no_person_present",wmCursor.getString(7));
                    map.put("no_of_female",wmCursor.getString(8));
                    map.put("pad_availability",wmCursor.getString(9));
                    map.put("cloths_used_by_female",wmCursor.getString(10));
                    map.put("knowledge_of_mahawari",wmCursor.getString(11));
                    map.put("knowledge_of_mahawari_nesscesary",wmCursor.getString(12));
                    map.put("mahawari_sankramaan",wmCursor.getString(13));
                    map.put("mahawari_meeting",wmCursor.getString(14));
                    map.put("safe_disposal",wmCursor.getString(15));
                    map.put("safe_disposal_type",wmCursor.getString(16));
                    map.put("GPDP",wmCursor.getString(17));
                    map.put("GPDP_need",wmCursor.getString(18));

                    // Index 19, the last selected column. It must stay in step with the final name
                    // in the SELECT.
                    map.put("Mobile_No",wmCursor.getString(19));


                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }


    /**
     * Reads every row of tbl_water_sample_collection_data_offline into a map of ten entries, each
     * keyed by its column name. No division column is selected, so Block follows District
     * directly. An empty table gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> Sample_Collector_Data()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Ten columns, indexes 0 to 9. The sample taker's name and mobile number are at 8 and
            // 9.
            String selectcount = "SELECT Id,District,Block,Panchayat,Village,habitation,FHTC_status,water_type,Sample_taken_by_name,Sample_taken_by_mobile_no FROM  tbl_water_sample_collection_data_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("District",wmCursor.getString(1));
                    map.put("Block",wmCursor.getString(2));
                    map.put("Panchayat",wmCursor.getString(3));
                    map.put("Village",wmCursor.getString(4));
                    map.put("habitation",wmCursor.getString(5));
                    map.put("FHTC_status",wmCursor.getString(6));
                    map.put("water_type",wmCursor.getString(7));
                    map.put("Sample_taken_by_name",wmCursor.getString(8));
                    map.put("Sample_taken_by_mobile_no",wmCursor.getString(9));


                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_ihhl_survey_data_offline into a map of nine entries. An empty table
     * gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> IHHL_SURVEY_Data()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // In this SELECT, the word varchar after jalsahiya_name makes SQLite name that result
            // column varchar. The value is still read by index 7 and stored under the key
            // "jalsahiya_name", so the column name the cursor reports has no effect on the map.
            String selectcount = "SELECT Id,District,Block,Panchayat,Village,status_of_toilet,type_of_dysfunctional_toilet,jalsahiya_name varchar,jalsahiya_mobile_no FROM  tbl_ihhl_survey_data_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("District",wmCursor.getString(1));
                    map.put("Block",wmCursor.getString(2));
                    map.put("Panchayat",wmCursor.getString(3));
                    map.put("Village",wmCursor.getString(4));
                    map.put("status_of_toilet",wmCursor.getString(5));
                    map.put("type_of_dysfunctional_toilet",wmCursor.getString(6));
                    // Index 7 is the column aliased in the SELECT. Because it is read by position
                    // and not by name, the alias does not change what is stored.
                    map.put("jalsahiya_name",wmCursor.getString(7));
                    map.put("jalsahiya_mobile_no",wmCursor.getString(8));

                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }

    /**
     * Reads every row of tbl_ihhl_survey_data_by_ae_je_offline into a map of ten entries, with
     * counts, details, date and employee contact, each keyed by its column name. An empty table
     * gives an empty list, and any exception gives null.
     */
    public ArrayList<HashMap<String, String>> IHHL_SURVEY_Data_By_AE_JE()
    {


        try
        {

            ArrayList<HashMap<String,String>> ListData=new ArrayList<HashMap<String, String>>();
            SQLiteDatabase db = this.getReadableDatabase();
            // Ten columns, indexes 0 to 9. Only District and Block are selected for location, and
            // the employee's name and mobile are last, at 8 and 9.
            String selectcount = "SELECT Id,District,Block,total_no_of_left_labhuk,total_no_of_labhuk_on_mis,labhuk_details,remarks,survey_date,employee_name,employee_mobile_no FROM  tbl_ihhl_survey_data_by_ae_je_offline";
            Cursor wmCursor =db.rawQuery(selectcount, null);
            HashMap<String, String> map=null ;

            if(wmCursor != null && wmCursor.moveToFirst()) {

                do
                {
                    map = new HashMap<String, String>() ;
                    map.put("Id",wmCursor.getString(0));
                    map.put("District",wmCursor.getString(1));
                    map.put("Block",wmCursor.getString(2));
                    map.put("total_no_of_left_labhuk",wmCursor.getString(3));
                    map.put("total_no_of_labhuk_on_mis",wmCursor.getString(4));
                    map.put("labhuk_details",wmCursor.getString(5));
                    map.put("remarks",wmCursor.getString(6));
                    map.put("survey_date",wmCursor.getString(7));
                    map.put("employee_name",wmCursor.getString(8));
                    map.put("employee_mobile_no",wmCursor.getString(9));

                    // One map per row, so a table with three rows returns a list of three maps in
                    // the order the cursor yields them.
                    ListData.add(map);

                }while (wmCursor.moveToNext());

            }


            wmCursor.close();
            db.close();
            return ListData;
        }
        catch(Exception e)
        {

            return null;
        }

    }


}
