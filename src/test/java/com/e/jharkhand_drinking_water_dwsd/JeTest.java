/*
 * Exercises the engineer screens reached from Home under Robolectric. Each test first writes
 * straight into the fake server's store the records a Jal Sahiya or a citizen would have made,
 * through handPump, toilet, complaint or result. It then logs in with home(), works a screen, and
 * reads back the store or the phone's SQLite tables. List screens need a block, panchayat and
 * village chosen by place(), which waits for rows before openRow taps one. NEGATIVE marks the
 * offline path or closes a success notice. Camera, GPS and picker dialogs are driven through
 * Robolectric shadows.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.camera;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.location;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.open;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.openRow;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photoAtFix;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photoAtFixRecreated;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.recreate;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.shows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.JEACTION;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.list_of_grievance_je;
import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Activity_By_AE_JE;
import com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Activity_By_AE_JE_Offline;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Ten_New_HandPump_Survey_By_AE_JE;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Ten_New_HandPump_Survey_By_AE_JE_Offline_to_online;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.Hand_Pump_Mani_Ui_JE;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.Handpum_water_lable;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.JE_Community_Mobilization;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.Toilet_insepection_je;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.hand_pump_insepection_je;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.list_of_handpump_je_grievance;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.Home_Water_Testing_Report;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.JJM_SVS_WQ_REPORT;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.JJM_SVS_scheme_Sanitation_report;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.Jhar_Jal_Handpump_Sanitation_report;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.Jhar_Jal_Handpump_WQ_Testing_Report;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.Jhar_Jal_Sanitation;
import com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.Jhar_Jal_Wq_Other_Source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The JE and AE/JE field work from Home: hand pumps, toilet checks, community mobilisation, grievances, reports. */
@RunWith(RobolectricTestRunner.class)
public class JeTest {
    /**
     * Mobile of the logged-in engineer, which server records carry as Updated_By, Submitted_By,
     * Employee_Mobile_No or AE_JE_MobNo.
     */
    private static final String JE = "9000000001";
    private static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    private static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;

    @Test
    public void jeRecordsTheWaterLevelOfAFunctionalHandPump() {
        // The pump exists only on the server, so the list shows it only after place() has loaded
        // the village's records.
        String id = handPump("Functional", "JE water level pump");
        Hand_Pump_Mani_Ui_JE list = open(home(), "Hand Pump Water Level", Hand_Pump_Mani_Ui_JE.class);
        place(list, R.id.list);
        Handpum_water_lable form = openRow(list, R.id.list, "JE water level pump", Handpum_water_lable.class);
        assertEquals("Functional", text(form, R.id.txt_hand_pump_status_current_status));
        // Spinners are chosen here by label, not by position as in the Jal Sahiya tests.
        choose(form, R.id.Spn_water_lable, "Pre Monsoon");
        click(form, R.id.rd_good);
        type(form, R.id.txt_water_lable, "42");
        type(form, R.id.txt_water_discharge, "900");
        click(form, R.id.btn_submit);
        awaitDialog("Water Level Saved Successfully", POSITIVE);
        next(form, Hand_Pump_Mani_Ui_JE.class); // back to the list, and the form is closed
        // The form must be finishing once the save is done and the list is back.
        assertTrue(form.isFinishing());
        Map<String, String> level = server().store.find("JE_WATERLABEL", "id", id).get(0);
        // Pre Monsoon is stored as Monshoon 1. The summer level and the discharge rate are stored
        // as typed, and the post-monsoon discharge as NA.
        assertEquals("1|42|Good|NA|900|" + JE, level.get("Monshoon") + "|" + level.get("Water_Level_In_Summer") + "|" + level.get("Water_Discharge_status")
                + "|" + level.get("Water_Discharge_status_post") + "|" + level.get("Water_Discharge_Rate_LPH") + "|" + level.get("Updated_By"));
    }

    @Test
    public void jeRepairsANonFunctionalHandPumpWithAPhotoAndItBecomesFunctional() {
        String id = handPump("Non Functional", "JE repair pump");
        list_of_handpump_je_grievance list = open(home(), "Hand Pump Repair", list_of_handpump_je_grievance.class);
        place(list, R.id.list);
        hand_pump_insepection_je form = openRow(list, R.id.list, "JE repair pump", hand_pump_insepection_je.class);
        choose(form, R.id.Spn_rrp_rrmp, "RM");
        click(form, R.id.txt_CHAIN_BROKEN);
        photoAtFix(form, R.id.lin_user_profile, 23.43, 85.36);
        // Tapping the date field opens a picker; pressing its positive button accepts the date it
        // shows.
        click(form, R.id.txt_date_of_rm);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(POSITIVE).performClick();
        choose(form, R.id.Spn_hand_pump_status, "Functional");
        click(form, R.id.rd_avg);
        click(form, R.id.btn_submit);
        awaitDialog("Data Saved Successfully", POSITIVE);
        next(form, list_of_handpump_je_grievance.class);
        Map<String, String> repair = server().store.find("JE_INSEPECTION", "id", id).get(0);
        // The JE form stores the repair parameter with a leading comma, unlike the space-padded
        // value on the Jal Sahiya form.
        assertEquals("RM|,Chain Broken|Average|" + JE, repair.get("Status_Non_Functonal") + "|" + repair.get("rrp_RM_Parameter") + "|"
                + repair.get("Status_Functional_water_discharge") + "|" + repair.get("Updated_By"));
        assertNotNull(server().store.photo(repair.get("Photo_Of_RM_RRP")));
        // The repair also sets the pump's own survey record back to Functional.
        assertEquals("Functional", server().store.find("SAHAIYA_INSEPECTION_NEW", "Id", id).get(0).get("Status"));
    }

    @Test
    public void aeJeSurveysNewHandPumpsOnlineAndOfflineAndUploadsTheOfflineOneLater() {
        Home home = home();
        // Schemes are downloaded first so that the block, panchayat, village and tola choices
        // below have entries.
        EmployeeSvsTest.downloadSchemes(home);
        for (String landMark : new String[] {"AE new pump 1", "AE new pump 2", "AE offline pump"}) {
            Ten_New_HandPump_Survey_By_AE_JE form = open(home, "New Hand Pump Survey", Ten_New_HandPump_Survey_By_AE_JE.class);
            choose(form, R.id.Spn_block_name, "Kanke");
            choose(form, R.id.Spn_panchayat_name, "Pithoria");
            choose(form, R.id.Spn_village_name, "Pithoria");
            choose(form, R.id.Spn_tola_name, "Pithoria Tola 1");
            choose(form, R.id.Spn_hand_pump_status, "Functional");
            click(form, R.id.rd_good);
            type(form, R.id.txt_Land_Mark, landMark);
            photoAtFix(form, R.id.lin_user_profile, 23.43, 85.36);
            click(form, R.id.btn_submit);
            // Only the third land mark takes the offline path, pressing NEGATIVE both on the
            // choice and on the saved notice.
            boolean online = !landMark.contains("offline");
            awaitDialog("ऑफलाइन या", online ? POSITIVE : NEGATIVE);
            awaitDialog(online ? "सर्वर में अपलोड" : "ऑफलाइन  में  सेव", online ? POSITIVE : NEGATIVE);
            // Each pass returns to Home and opens a fresh form.
            next(form, Home.class);
        }
        // By now exactly the two online pumps are on the server, both with good discharge.
        assertEquals(2, server().store.find("SAHAIYA_INSEPECTION_NEW", "Submitted_By", JE, "Status_Functional", "Good").stream()
                .filter(p -> p.get("Land_Mark").startsWith("AE new pump")).count());
        // the download kept each tola's habitation id, so the pump reaches the server with its place
        assertEquals("110001", server().store.find("SAHAIYA_INSEPECTION_NEW", "Land_Mark", "AE new pump 1").get(0).get("Habitation_ID"));
        // The offline pump waits in the local table together with its place names.
        assertEquals("AE offline pump|Kanke|Pithoria|Pithoria", rows("SELECT Land_Mark||'|'||Block||'|'||Panchayat||'|'||Village FROM tbl_add_handpump"));

        Ten_New_HandPump_Survey_By_AE_JE_Offline_to_online offline = open(home, "Upload Offline Hand Pumps", Ten_New_HandPump_Survey_By_AE_JE_Offline_to_online.class);
        // The shadow's item click taps the first offline row, which here is the only one.
        shadowOf((ListView) offline.findViewById(R.id.list_load)).performItemClick(0);
        awaitDialog("अपलोड करना", POSITIVE);
        awaitDialog("सर्वर में अपलोड", POSITIVE);
        // The upload clears the local table.
        assertEquals("0", rows("SELECT count(*) FROM tbl_add_handpump"));
        Map<String, String> uploaded = server().store.find("SAHAIYA_INSEPECTION_NEW", "Land_Mark", "AE offline pump").get(0);
        assertEquals("Functional|Good|" + JE, uploaded.get("Status") + "|" + uploaded.get("Status_Functional") + "|" + uploaded.get("Submitted_By"));
        // The offline upload carries the photo too, so its Image_Path names a photo the server
        // received.
        assertNotNull(server().store.photo(uploaded.get("Image_Path")));
    }

    /** The IHHL list shows only the toilets that do not work; a check is sent online, or kept and uploaded later. */
    @Test
    public void aeJeVerifiesDysfunctionalToiletsOnlineAndOffline() {
        // Only this Id is kept; the offline check is found later by other fields.
        String online = toilet("Online Beneficiary", "शौचालय काम नहीं कर रहा है");
        toilet("Offline Beneficiary", "शौचालय काम नहीं कर रहा है");
        toilet("Working Toilet Beneficiary", "शौचालय काम कर रहा है");
        Home home = home();
        for (String beneficiary : new String[] {"Online Beneficiary", "Offline Beneficiary"}) {
            IHHL_Activity_By_AE_JE list = open(home, "Toilet (IHHL) Verification", IHHL_Activity_By_AE_JE.class);
            // place() returns the list's RecyclerView once it holds records, so the filtered rows
            // can be checked.
            RecyclerView rows = place(list, R.id.list_of_beneficiary);
            // A toilet reported as working must not be listed.
            assertFalse(shows(rows, "Working Toilet Beneficiary"));
            Toilet_insepection_je form = openRow(list, R.id.list_of_beneficiary, beneficiary, Toilet_insepection_je.class);
            assertEquals("शौचालय काम नहीं कर रहा है", text(form, R.id.txt_toilet_status_by_jalsahiya));
            choose(form, R.id.Spn_dysfunctional_cause, "Major Repair");
            click(form, R.id.cb_leachpit);
            click(form, R.id.cb_ihhl_roof);
            // The date field opens a picker, which is accepted with its positive button.
            click(form, R.id.edtdate);
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(POSITIVE).performClick();
            type(form, R.id.txt_remarks, "Repaired by the panchayat");
            choose(form, R.id.Spn_toilet_status, "Functional");
            click(form, R.id.cb_je_declearation);
            click(form, R.id.btn_submit);
            boolean up = beneficiary.startsWith("Online");
            // POSITIVE uploads the check now; NEGATIVE keeps it on the phone, and the notice text
            // tells which happened.
            awaitDialog("Do you want to upload data", up ? POSITIVE : NEGATIVE);
            awaitDialog(up ? "Data Saved Successfully" : "Data Saved Offline", POSITIVE);
            next(form, IHHL_Activity_By_AE_JE.class);
        }
        Map<String, String> check = server().store.find("Insert_IHHL_Survey_ByAEJE", "id", online).get(0);
        // The two ticked causes come back comma-joined, the status as chosen, and the check marked
        // Verified.
        assertEquals("Major Repair|Leach Pit,IHHL Roof|Functional|Verified|" + JE, check.get("AE_JE_Dysfunctional_Toilet_Type") + "|"
                + check.get("AE_JE_Dysfunctional_Toilet_Causes") + "|" + check.get("AE_JE_Toilet_status") + "|" + check.get("verify_by_AEJE") + "|" + check.get("AE_JE_MobNo"));

        IHHL_Activity_By_AE_JE_Offline offline = open(home, "Upload Offline Toilet Verification", IHHL_Activity_By_AE_JE_Offline.class);
        shadowOf((ListView) offline.findViewById(R.id.list_load)).performItemClick(0);
        // Confirm the upload, then close the success notice.
        awaitDialog("ऑनलाइन अपलोड", POSITIVE);
        awaitDialog("Data Saved Successfully", POSITIVE);
        // The upload clears the offline table.
        assertEquals("0", rows("SELECT count(*) FROM tbl_ihhl_survey_data_by_ae_je_offline"));
        // The offline check is looked up by the engineer's mobile and the remarks; its beneficiary
        // list must name the offline beneficiary.
        Map<String, String> kept = server().store.find("Insert_IHHL_Survey_ByAEJE", "Employee_Mobile_No", JE, "remarks", "Repaired by the panchayat").get(0);
        assertTrue(kept.get("list_of_labhuk").contains("Offline Beneficiary"));
        // The place fields come from the seeded Jal Sahiya survey.
        assertEquals("Ranchi|Ranchi|Kanke", kept.get("District") + "|" + kept.get("Division") + "|" + kept.get("Block"));
    }

    @Test
    public void jeUploadsACommunityMobilisationActivityWithAPhoto() {
        JE_Community_Mobilization form = open(home(), "Community Mobilization", JE_Community_Mobilization.class);
        // The place is chosen with the shared helper before the activity type.
        EmployeeSvsTest.place(form, "Pithoria Tola 2");
        choose(form, R.id.Spn_water_source, "Women Group Meeting");
        photoAtFix(form, R.id.lin_user_profile, 23.43, 85.36);
        click(form, R.id.btn_submit);
        awaitDialog("Data Uploaded on Server", POSITIVE);
        next(form, Home.class);
        Map<String, String> activity = server().store.find("JE_Community_Mobilization", "Submited_Mobile_no", JE, "Activity_type", "Women Group Meeting").get(0);
        // These fields receive place names and the engineer's name, not the mobile.
        assertEquals("Ranchi|Kanke|Pithoria|Pithoria|Ravi Kumar", activity.get("districtname") + "|" + activity.get("blockname") + "|"
                + activity.get("panchayatname") + "|" + activity.get("VillageName") + "|" + activity.get("Submited_by"));
        // The stored image_path must name a photo the server received.
        assertNotNull(server().store.photo(activity.get("image_path")));
        // the system recreates the screen while the camera is open, and the screen takes the photo
        photoAtFixRecreated(open(home(), "Community Mobilization", JE_Community_Mobilization.class), R.id.lin_user_profile, 23.43, 85.36);
    }

    /** One grievance is resolved with a photo, another assigned to the AE; a new-connection application is answered too. */
    @Test
    public void jeResolvesOneGrievanceAssignsAnotherToTheAeAndAnswersANewConnection() throws IOException {
        String resolved = complaint("Grievance_Register_Complain", "Leaking pipe citizen");
        String assigned = complaint("Grievance_Register_Complain", "No water citizen");
        String application = complaint("Apply_for_new_connection", "New tap citizen");
        Home home = home();

        JEACTION action = grievance(home, "Leaking pipe citizen", "Resolved");
        // The action screen shows the complaint's server Id.
        assertEquals(resolved, text(action, R.id.textid));
        photoAtFix(action, R.id.lin_user_profile, 23.43, 85.36);
        submit(action);
        action = grievance(home, "No water citizen", "Assigned");
        choose(action, R.id.Spn_AEJE_Designation, "AE");
        // AE entries are listed as name-mobile, and the chosen entry is split into
        // Cuur_Assign_To_Nmae and Cuur_Assign_To_Mob, as the check below shows.
        choose(action, R.id.Spn_AEJE_Name, "Sunil Oraon-9000000002");
        // a photo taken and cancelled, then a video recorded: the video is the one sent
        click(action, R.id.lin_user_profile);
        location(LocationManager.GPS_PROVIDER, 23.43, 85.36);
        // With the fix set, this tap opens the camera, and the cancelled result follows.
        click(action, R.id.lin_user_profile);
        shadowOf(action).receiveResult(camera(action), Activity.RESULT_CANCELED, null);
        // Video capture is given the same handler that resolves image capture, so the shadow
        // package manager can resolve the video intent.
        shadowOf(action.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE),
                action.getPackageManager().resolveActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0));
        click(action, R.id.btn_create_video);
        // The started video intent supplies the output Uri.
        Intent video = shadowOf(action).getNextStartedActivityForResult().intent;
        Uri output = video.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A three-byte file is written under that name in the app's pictures folder, so the
        // returned video has content to upload.
        Files.write(new File(action.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), new byte[] {1, 2, 3});
        shadowOf(action).receiveResult(video, Activity.RESULT_OK, null);
        submit(action);
        // taps before a GPS fix leave one listener, and the screen removes it when it ends
        LocationManager gps = home.getSystemService(LocationManager.class);
        // Listeners left by earlier screens are counted first, so only this screen's change is
        // measured.
        int listening = shadowOf(gps).getLocationUpdateListeners().size();
        action = grievance(home, "New tap citizen", "Not Feasible");
        click(action, R.id.lin_user_profile);
        click(action, R.id.lin_user_profile);
        // Two taps without a fix add exactly one listener, not two.
        assertEquals(listening + 1, shadowOf(gps).getLocationUpdateListeners().size());
        recreate(action);
        // Recreating ends the screen, which must drop its listener.
        assertEquals(listening, shadowOf(gps).getLocationUpdateListeners().size());
        // The recreated screen is not reused; the application is opened again and submitted
        // afresh.
        submit(grievance(home, "New tap citizen", "Not Feasible"));

        Map<String, String> r = server().store.find("Grievance_Register_Complain", "Id", resolved).get(0);
        assertEquals("Resolved|Done by the JE", r.get("currentcomplain_status") + "|" + r.get("Remarks"));
        // The resolved grievance's image_path must name a photo the server received.
        assertNotNull(server().store.photo(r.get("image_path")));
        Map<String, String> a = server().store.find("Grievance_Register_Complain", "Id", assigned).get(0);
        // The assigned grievance sends the recorded video, not the cancelled photo.
        assertNotNull(server().store.photo(a.get("Video_Path")));
        assertEquals("Assigned|AE|Sunil Oraon|9000000002", a.get("currentcomplain_status") + "|" + a.get("Assign_des") + "|"
                + a.get("Cuur_Assign_To_Nmae") + "|" + a.get("Cuur_Assign_To_Mob"));
        assertEquals("Not Feasible", server().store.find("Apply_for_new_connection", "Id", application).get(0).get("currentcomplain_status"));
    }

    @Test
    public void jeOpensEachReportAndSeesTheJalSahiyasResults() {
        String pump = handPump("Functional", "Report pump");
        // SVS results use scheme 520001 as the source id, hand pump results use the seeded pump's
        // Id, and other-source results use source 1 with type Functional.
        result("Water_testing_by_Sahiya", "Type_of_Water_Source", "SVS", "520001", "Parameter_Value", "SVS pH 7.1");
        result("Water_Sanitation_by_Sahiya", "Type_of_Sanitation", "SVS", "520001", "Sanitation_date", "11-01-2025");
        result("Water_testing_by_Sahiya", "Type_of_Water_Source", "Handpump", pump, "Parameter_Value", "Hand pump Muddy Water");
        result("Water_Sanitation_by_Sahiya", "Type_of_Sanitation", "HandPump", pump, "Sanitation_date", "12-01-2025");
        result("Water_testing_by_Sahiya_other_source", "Type_of_Water_Source", "Functional", "1", "Parameter_Value", "Well pH 6.5");
        result("Water_Sanitation_by_Sahiya_other_source", "Type_of_Sanitation", "Functional", "1", "Sanitation_date", "13-01-2025");
        Home_Water_Testing_Report reports = open(home(), "Water Testing and Sanitation Reports", Home_Water_Testing_Report.class);
        // Each case holds the button on the reports screen, the dialog button that picks water
        // quality (POSITIVE) or sanitation (NEGATIVE), the report screen expected, and a text its
        // list must show.
        Object[][] cases = {
                {R.id.btn_add_new_connection, POSITIVE, JJM_SVS_WQ_REPORT.class, "SVS pH 7.1"},
                {R.id.btn_add_new_connection, NEGATIVE, JJM_SVS_scheme_Sanitation_report.class, "Pithoria Tola 1 Solar SVS"},
                {R.id.btn_view_offline_data, POSITIVE, Jhar_Jal_Handpump_WQ_Testing_Report.class, "Hand pump Muddy Water"},
                {R.id.btn_view_offline_data, NEGATIVE, Jhar_Jal_Handpump_Sanitation_report.class, "Report pump"},
                {R.id.btn_other_source_reports, POSITIVE, Jhar_Jal_Wq_Other_Source.class, "Well pH 6.5"},
                {R.id.btn_other_source_reports, NEGATIVE, Jhar_Jal_Sanitation.class, "13-01-2025"}};
        for (Object[] c : cases) {
            click(reports, (Integer) c[0]);
            awaitDialog("Report", (Integer) c[1]);
            // The class comes out of an untyped case row, hence the unchecked cast.
            @SuppressWarnings("unchecked")
            Activity report = next(reports, (Class<Activity>) c[2]);
            assertTrue(c[2] + " shows " + c[3], shows(place(report, R.id.list), (String) c[3]));
        }
    }

    // ---- helpers ----

    private static Home home() {
        // Camera and GPS are set up before logging in through EmployeeTest.
        cameraAndGps();
        return EmployeeTest.login();
    }

    /** A hand pump a Jal Sahiya surveyed in Pithoria Tola 1; returns its Id. */
    private static String handPump(String status, String landMark) {
        // Exactly ten key-value pairs, the most Map.of accepts; the HashMap gives a mutable map to
        // hand to the store.
        Map<String, String> pump = new HashMap<>(Map.of("Habitation_ID", "110001", "Status", status, "Land_Mark", landMark, "Lat", "23.53",
                "Lon", "85.25", "Image_Path", "", "Status_Non_Functonal", "RM", "rrp_RM_Parameter", " Chain Broken ", "Submitted_By", "9000000003"));
        // The Id read here is the one the store assigned to the new record.
        return server().store.add("SAHAIYA_INSEPECTION_NEW", pump).get("Id");
    }

    /** A Jal Sahiya's IHHL survey of a Pithoria toilet; returns its Id. */
    private static String toilet(String beneficiary, String status) {
        Map<String, String> survey = new HashMap<>(Map.of("District", "Ranchi", "Division", "Ranchi", "Block", "Kanke", "Panchayat", "Pithoria",
                "Village", "Pithoria", "Benefisary_name", beneficiary, "Benefisary_mobile_no", "9100000001", "Toilet_status", status,
                "Dysfunctional_Toilet_Type", "वृहद् मरम्मति", "Dysfunctional_Toilet_Causes", "Leach Pit"));
        // Map.of stops at ten pairs, so the last three fields are added with putAll.
        survey.putAll(Map.of("Tank_Uses", "सिंगल पिट", "Jalsahiya_Name", "Sunita Devi", "Jalsahiya_Mobile_No", "9000000003"));
        return server().store.add("Insert_IHHL_Survey_ByJalsahiya", survey).get("Id");
    }

    /** A citizen's grievance or new-connection application in Ranchi; returns its Id. */
    private static String complaint(String kind, String name) {
        return server().store.add(kind, new HashMap<>(Map.of("district_name", "Ranchi", "block_name", "Kanke", "panchayat_name", "Pithoria",
                "village_name", "Pithoria", "habitation", "Pithoria Tola 1", "name", name, "mobile_no", "9100000002", "grievance_type", "Water Supply",
                "complain_remarks", "Please help", "created_date", "2025-01-10"))).get("Id");
    }

    /** A Jal Sahiya's water test or sanitary survey of a source in Pithoria Tola 1, with Yes/No answers. */
    private static void result(String kind, String typeKey, String type, String source, String key, String value) {
        // Tests and surveys alike get the same two Yes/No answers; typeKey and key choose which
        // fields differ between kinds.
        server().store.add(kind, new HashMap<>(Map.of("Habitation_ID", "110001", "SVS_id_HandPump_id", source, typeKey, type, key, value,
                "Within_10_M_Toilet", "Yes", "Drainage_Damage", "No", "Submitted_By", "9000000003")));
    }

    /** Opens the grievance of the citizen from the JE's list in JEACTION and chooses the action. */
    private static JEACTION grievance(Home home, String citizen, String actionType) {
        list_of_grievance_je list = open(home, "Grievances and New Connections", list_of_grievance_je.class);
        JEACTION action = openRow(list, R.id.list_of_grievance, citizen, JEACTION.class);
        // Done after the row tap, so the grievance screen is the one left for the caller to work
        // with.
        list.onBackPressed(); // Back leaves the list for the Home below it
        assertTrue(list.isFinishing());
        // The screen must show the citizen whose row was tapped.
        assertEquals(citizen, text(action, R.id.txt_name));
        choose(action, R.id.Spn_je_action, actionType);
        return action;
    }

    private static void submit(JEACTION action) {
        type(action, R.id.txt_remarks, "Done by the JE");
        click(action, R.id.btn_submit);
        // NEGATIVE closes the success notice, after which the screen hands back Home.
        awaitDialog("Data Updated Successfully", NEGATIVE);
        next(action, Home.class);
    }

    /** Chooses Kanke, Pithoria, Pithoria on a place list and waits for its records. */
    private static RecyclerView place(Activity list, int rows) {
        choose(list, R.id.Spn_block_name, "Kanke");
        choose(list, R.id.Spn_Panchayet_name, "Pithoria");
        choose(list, R.id.Spn_village_name, "Pithoria");
        RecyclerView view = list.findViewById(rows);
        // The records arrive only after the place is chosen, so this waits until the adapter
        // exists and holds at least one item.
        waitFor("the records", () -> view.getAdapter() != null && view.getAdapter().getItemCount() > 0);
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
