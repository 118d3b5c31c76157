/*
 * Drives the MVS hub through three report screens (an ESR/GSR tank, a water treatment plant and an
 * intake point), then opens the uploaded-data list and the about screen. Each report is filled in,
 * then passed to submitWithPhoto, which picks the scheme, posts a GPS fix, answers the camera and
 * closes the success dialog. stored() then reads the server's record for that report and checks
 * its scheme, coordinates and photo. The hub must come from
 * MvsDownloadTest.loginAndDownloadScheme, because every scheme spinner here waits for the scheme
 * entry that this download provides.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.widget.ListView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Main_Ui;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Water_plant;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.about_mvs;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.esr_gsr_repot;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.uploaded_mvs_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import waterserver.Store;

/** From the MVS menu the employee files an ESR/GSR report and the plant and intake reports, then sees them listed. */
@RunWith(RobolectricTestRunner.class)
public class MvsReportsTest {
    /** Chooses the downloaded scheme, takes the photo at the GPS fix, submits and waits for the success message. */
    private static void submitWithPhoto(Activity report, String success) {
        // choose waits until the spinner lists this entry and no progress dialog is showing; if no
        // scheme was downloaded beforehand, this wait times out after 30 seconds.
        TestSupport.choose(report, R.id.Spn_scheme_name, "Kanke Rural Piped Water Supply Scheme");
        // The fix arrives before the photo tap so the screen already has coordinates; stored()
        // later expects exactly 23.4567 and 85.2345 in the record.
        TestSupport.location(LocationManager.GPS_PROVIDER, 23.4567, 85.2345);
        TestSupport.click(report, R.id.btn_photo);
        // photo() fails unless the tap above made a camera request, and answers it with a 40x30
        // JPEG or Bitmap.
        TestSupport.photo(report);
        TestSupport.click(report, R.id.btn_submit);
        // The dialog matches when its message contains the text, and its negative button closes
        // it; the screen must then be finishing.
        TestSupport.awaitDialog(success, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(true, report.isFinishing());
    }

    private static Map<String, String> stored(String kind, String key, String value) {
        // The record is found by report kind, scheme_id 430001 and one identifying field; get(0)
        // fails with an index error if nothing was stored.
        Map<String, String> record = TestSupport.server().store.find(kind, "scheme_id", "430001", key, value).get(0);
        // Joining the three fields into one string lets a single assertion show all of them when
        // one differs.
        assertEquals("Kanke Rural Piped Water Supply Scheme|23.4567|85.2345", record.get("scheme_name") + "|" + record.get("lat") + "|" + record.get("lon"));
        assertNotNull(TestSupport.server().store.photo(record.get("Image_Path")));
        return record;
    }

    @Test
    public void filesTankPlantAndIntakeReportsAndSeesThemListed() {
        TestSupport.cameraAndGps();
        Mvs_Main_Ui main = MvsDownloadTest.loginAndDownloadScheme();

        TestSupport.click(main, R.id.lin_add_pipeline_detail);
        esr_gsr_repot tank = TestSupport.next(main, esr_gsr_repot.class);
        // Entry 2 of the tank type spinner is expected back as "GSR" in the stored Wate_tank_type.
        TestSupport.choose(tank, R.id.Spn_tank_type, 2);
        TestSupport.type(tank, R.id.txt_tank_name, "Pithoria GSR");
        TestSupport.type(tank, R.id.txt_tank_capacity, "250000");
        TestSupport.type(tank, R.id.txt_house_connection, "410");
        submitWithPhoto(tank, "ESR/GSR Report Uploaded Successfully");
        // The three picked fields are joined in the order the expected "GSR|250000|410" lists
        // them: type, capacity, house connections.
        assertEquals("GSR|250000|410", String.join("|", Store.pick(stored("Insert_mvs_water_tank_esr_gsr", "Wate_tank_name", "Pithoria GSR"),
                "Wate_tank_type", "Water_tank_Capacity", "distrubution_no_of_house_connection").values()));

        TestSupport.click(main, R.id.lin_offline_data);
        Water_plant plant = TestSupport.next(main, Water_plant.class);
        TestSupport.type(plant, R.id.txt_plant_name, "Kanke WTP");
        TestSupport.type(plant, R.id.txt_plant_capacity, "5 MLD");
        submitWithPhoto(plant, "Water Treatment Plant Report Uploaded Successfully");
        stored("Insert_mvs_Water_treatment_plant", "Water_treatment_plant_name", "Kanke WTP");

        // The plant and intake reports open from the same tile; clicking rb_intake_point below
        // switches that screen to the intake form.
        TestSupport.click(main, R.id.lin_offline_data);
        Water_plant intake = TestSupport.next(main, Water_plant.class);
        TestSupport.click(intake, R.id.rb_intake_point);
        TestSupport.type(intake, R.id.txt_pipe_type, "DI K9");
        TestSupport.type(intake, R.id.txt_intake_depth, "6");
        submitWithPhoto(intake, "Intake Point Report Uploaded Successfully");
        stored("Insert_Water_intake_point", "Type_of_Pipe", "DI K9");

        TestSupport.click(main, R.id.lin_uploaded_data);
        uploaded_mvs_data uploaded = TestSupport.next(main, uploaded_mvs_data.class);
        TestSupport.choose(uploaded, R.id.Spn_scheme_name, "Kanke Rural Piped Water Supply Scheme");
        ListView list = uploaded.findViewById(R.id.list_uploaded);
        // The list adapter is set only once the rows for the chosen scheme have loaded.
        TestSupport.waitFor("the uploaded list", () -> list.getAdapter() != null);
        String rows = "";
        for (int i = 0; i < list.getCount(); i++) {
            rows += list.getItemAtPosition(i) + "\n";
        }
        String today = java.time.LocalDate.now().toString();
        // Including the trailing line break makes each check match a whole row ending with the
        // date, not just a prefix of a longer one.
        assertEquals(true, rows.contains("GSR: Pithoria GSR, 250000 (" + today + ")\n"));
        assertEquals(true, rows.contains("Water treatment plant: Kanke WTP, 5 MLD (" + today + ")\n"));
        assertEquals(true, rows.contains("Intake point: DI K9, depth 6 (" + today + ")\n"));

        TestSupport.click(main, R.id.lin_about_mvs);
        // The about screen is only checked to open from its tile.
        TestSupport.next(main, about_mvs.class);
    }
}
