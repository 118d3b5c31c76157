package com.e.jharkhand_drinking_water_dwsd.View;

/**
 * One uploaded SVS inspection as the server lists it (List_of_uploaded_Scheme_Wise_data), shown by
 * Adapte_uploaded_scheme.
 */
public class Uploaded_Data {
    public String scheme_id, schme_name, Water_Source, Water_Tank_Installation, Solar_Panel, Pump_Installation, Boring_Done,
            Distribution_Pipeline, Testing, Tower_Construction, Progress_Of_Work_In_Per, No_Of_House_Connection, Structure_Type,
            Quality_Of_Work, Water_Quality_Status, Inspected_by, Inspected_Date, Submitted_Through, Water_Quality_Component;
}
