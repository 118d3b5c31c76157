/*
 * Walks the ISA worker's screens on Robolectric, from the role chooser's OTP login to the hub and
 * each survey or activity form, and checks what lands on the test server and in the local offline
 * tables. Each form has a static filler that submits it and returns the screen. The test then
 * answers the CHOOSE dialog with BUTTON_POSITIVE to send online or BUTTON_NEGATIVE to keep
 * offline, and follows the screen the form starts next. Upload-later lists go through upload and
 * refused, which act on the first row, and one asserts that the server holds exactly one matching
 * record. Most tests call download first so the block's village list is stored before any place
 * spinner is used.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.e.jharkhand_drinking_water_dwsd.ISA.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The ISA worker's jobs, from the role chooser through the hub, as a user would go. */
@RunWith(RobolectricTestRunner.class)
public class IsaTest {
    /**
     * These are the texts of the online-or-offline choice, the upload notice and the offline-save
     * notice. Different screens close the same notice with different buttons, as each test shows.
     */
    private static final String CHOOSE = "ऑफलाइन या", UPLOADED = "सर्वर में अपलोड हो गया है", SAVED = "ऑफलाइन  में  सेव हो  गया है";

    @Before
    public void phoneWithCameraAndGps() {
        // Every test gets a camera and a GPS provider before its first screen opens.
        cameraAndGps();
    }

    /** Log in by OTP, land on the hub with the stored profile, download the block's village master. */
    @Test
    public void logsInAndDownloadsVillageMaster() {
        // This login is TestSupport's, reached through the wildcard import, and takes the ISA
        // button, the mobile number and the expected hub class.
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        assertEquals("Anil Mahto", ((TextView) hub.findViewById(R.id.txt_name)).getText().toString());
        // The hub's name comes from this stored profile row.
        assertEquals("Anil Mahto|Ranchi|Ranchi|Kanke|ISA Coordinator|9000000004|2",
                rows("SELECT Name,District,Division,Block,designation,Mobile_No,flag FROM tbl_employee_ISA"));
        download(hub);
        // There is one row per habitation of the village, each with its tolla_id.
        assertEquals("Ranchi|Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 1|110001\nRanchi|Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 2|110002",
                rows("SELECT district,division,block_name,panchayat_name,village_name,tolla_name,tolla_id FROM tbl_village_list"));
    }

    /** A household baseline survey sent online, and another kept offline. */
    @Test
    public void baselineSurveyOnlineOrOffline() {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        Baseline_Survey form = baseline(hub, "Budhu Oraon");
        // Positive sends this survey online, and the second survey below answers negative to keep
        // it offline.
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        awaitDialog("Baseline survey saved successfully", BUTTON_POSITIVE);
        Map<String, String> sent = one("Baseline_Survey", "mukhiyaname", "Budhu Oraon");
        // Submited_by is the logged-in worker's mobile, which the form never typed.
        assertEquals("Pithoria Tola 1| घरेलू चापाकल|ST|9000000004", sent.get("tollaname") + "|" + sent.get("drinking_water_from") + "|"
                + sent.get("category_st_sc_gen") + "|" + sent.get("Submited_by"));
        // After the online send, the form starts the hub again, and next returns that hub for the
        // second survey.
        form = baseline(next(form, ISA_HOME.class), "Somra Munda");
        awaitDialog(CHOOSE, BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_NEGATIVE);
        // Only the offline survey is in the local table.
        assertEquals("Somra Munda|Pithoria Tola 1", rows("SELECT head_of_family,tolla_name FROM tbl_baseline_survey_offline"));
    }

    /** A village water-resource survey sent online, another saved offline and uploaded later; tap counts keep their keys. */
    @Test
    public void villageSurveyOnlineAndUploadedLater() {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        Village_data_Collection_ISA form = villageSurvey(hub, "1200");
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        awaitDialog(UPLOADED, BUTTON_POSITIVE);
        Map<String, String> sent = one("Village_Survey_ISA", "Population", "1200");
        // Years holds the picked day and month, with the month one higher than the zero-based
        // value given to the date picker.
        assertEquals("Pithoria|5/6/2024|150|3", sent.get("VillageName") + "|" + sent.get("Years") + "|" + sent.get("Tap_connection") + "|" + sent.get("tap_smudayik"));
        form = villageSurvey(next(form, ISA_HOME.class), "1300");
        awaitDialog(CHOOSE, BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_NEGATIVE);
        Village_data_collection_offline_to_online list = open(next(form, ISA_HOME.class), "Upload Village Data", Village_data_collection_offline_to_online.class);
        // The list's first row is the offline survey, showing its tap counts and water figures
        // before the upload below sends it.
        assertEquals("150 3 66000 50000 16000 कोई नहीं", cells(list, R.id.Tap_connection, R.id.tap_smudayik, R.id.DrinkWaterDemand,
                R.id.DrinkWaterAvailablity, R.id.DrinkWaterScarcity, R.id.WaterDeases));
        // upload clicks the saved row, answers both dialogs and returns the restarted list.
        upload(list, Village_data_collection_offline_to_online.class);
        sent = one("Village_Survey_ISA", "Population", "1300");
        assertEquals("150|3", sent.get("Tap_connection") + "|" + sent.get("tap_smudayik"));
        // A successful upload removes the row from the offline table.
        assertEquals("", rows("SELECT Id FROM tbl_village_population_offline"));
    }

    /** A seasonal water budget sent online, another saved offline and uploaded from its list. */
    @Test
    public void waterBudgetOnlineAndUploadedLater() {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        Water_Budgeting form = waterBudget(hub, "66000");
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        awaitDialog(UPLOADED, BUTTON_POSITIVE);
        Map<String, String> sent = one("Water_bugthing_ISA", "Water_demand", "66000");
        // The server's different field is the typed shortfall, 16000, which is 66000 of demand
        // minus 50000 of availability.
        assertEquals("Kanke|Pithoria| नदी  कुँवा |बरसात|16000", sent.get("blockname") + "|" + sent.get("VillageName") + "|"
                + sent.get("Type_OF_source") + "|" + sent.get("Session") + "|" + sent.get("different"));
        form = waterBudget(next(form, ISA_HOME.class), "70000");
        awaitDialog(CHOOSE, BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_NEGATIVE);
        Water_Budgeting_offline_to_onlie list = open(next(form, ISA_HOME.class), "Upload Water Budgets", Water_Budgeting_offline_to_onlie.class);
        upload(list, Water_Budgeting_offline_to_onlie.class);
        // The uploaded offline budget also carries the worker's mobile as submited_by.
        assertEquals("9000000004", one("Water_bugthing_ISA", "Water_demand", "70000").get("submited_by"));
        assertEquals("", rows("SELECT Id FROM tbl_water_budget_offline"));
    }

    /** An SBM-G village sanitation survey sent online, another saved offline and uploaded later. */
    @Test
    public void sanitationSurveyOnlineAndUploadedLater() {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        Swatch_bharat_Mission_Gramin form = sanitation(hub, "Lalita Devi");
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        awaitDialog(UPLOADED, BUTTON_POSITIVE);
        Map<String, String> sent = one("Swachh_Bharat_village", "mukhiyaname", "Lalita Devi");
        assertEquals("Pithoria|हाँ|Anil Mahto|9000000004", sent.get("villagename") + "|" + sent.get("safety_tank_mal_dump_area") + "|"
                + sent.get("Submited_by_name") + "|" + sent.get("Submited_by"));
        form = sanitation(next(form, ISA_HOME.class), "Mangri Devi");
        awaitDialog(CHOOSE, BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_NEGATIVE);
        Swatch_bharat_mission_offline_to_online list = open(next(form, ISA_HOME.class), "Upload Swachh Bharat Surveys",
                Swatch_bharat_mission_offline_to_online.class);
        upload(list, Swatch_bharat_mission_offline_to_online.class);
        // 240 is the total-family count the sanitation filler types, checked here on the record
        // that was saved offline and uploaded later.
        assertEquals("240", one("Swachh_Bharat_village", "mukhiyaname", "Mangri Devi").get("totalfamily_in_village"));
        assertEquals("", rows("SELECT Id FROM tbl_swatch_bhart_village"));
    }

    /** An IEC activity with its stamped photo sent online, another record added, saved offline and uploaded later. */
    @Test
    public void iecActivityOnlineThenAnotherUploadedLater() throws Exception {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        ISA_Activity_Upload_Activity form = activity(open(hub, "IEC Activity", ISA_Activity_Upload_Activity.class), "नुक्कड़ नाटक");
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        // Unlike the survey forms, this screen's upload notice is closed with BUTTON_NEGATIVE and
        // its offline notice with BUTTON_POSITIVE.
        awaitDialog(UPLOADED, BUTTON_NEGATIVE);
        // After the online send, the IEC form starts a fresh form of its own class rather than the
        // hub, so next asks for that class.
        form = activity(next(form, ISA_Activity_Upload_Activity.class), "रैली");
        awaitDialog(CHOOSE, BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        ISA_Activity_Upload_Activity_Offline_to_Online list = open(next(form, ISA_HOME.class), "Upload IEC Activities",
                ISA_Activity_Upload_Activity_Offline_to_Online.class);
        upload(list, ISA_Activity_Upload_Activity_Offline_to_Online.class);
        // The online record and the one uploaded later both carry the village, the financial year
        // and the fix the photo was taken at.
        for (String type : new String[] {"नुक्कड़ नाटक", "रैली"}) {
            Map<String, String> sent = one("Isa_upload_activity", "Activity_type", type, "Remarks", "Pithoria " + type);
            assertEquals("Pithoria|2024-25|23.43|85.31", sent.get("VillageName") + "|" + sent.get("financial_year") + "|" + sent.get("lat") + "|" + sent.get("lon"));
            assertNotNull(server().store.photo(sent.get("image_path")));
        }
        // The uploaded activity no longer has a row in the offline table.
        assertEquals("", rows("SELECT Id FROM tbl_iec_survey_by_isa_offline"));
    }

    /** A community-mobilisation activity on the server's panchayat and village lists, with its photo. */
    @Test
    public void communityMobilisationOnline() throws Exception {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        // This is the one form used without download(hub).
        ISA_Community_Mobilization form = open(hub, "Community Mobilization", ISA_Community_Mobilization.class);
        choose(form, R.id.Spn_punchayat, "Pithoria");
        choose(form, R.id.Spn_village, "Pithoria");
        choose(form, R.id.Spn_water_source, "जल सहिया बैठक");
        // The fix and the photo come before submit, and the server record must then hold a photo.
        photoAtFix(form, R.id.lin_user_profile, 23.43, 85.31);
        click(form, R.id.btn_submit);
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        awaitDialog(UPLOADED, BUTTON_POSITIVE);
        Map<String, String> sent = one("Isa_upload_activityCommunity_Mobilization", "Activity_type", "जल सहिया बैठक");
        assertEquals("Kanke|Pithoria|Anil Mahto", sent.get("blockname") + "|" + sent.get("VillageName") + "|" + sent.get("Submited_by"));
        assertNotNull(server().store.photo(sent.get("image_path")));
        // Returning to the hub lets the next open start a fresh Community Mobilization screen.
        next(form, ISA_HOME.class);
        // the system recreates the screen while the camera is open, and the screen takes the photo
        photoAtFixRecreated(open(hub, "Community Mobilization", ISA_Community_Mobilization.class), R.id.lin_user_profile, 23.43, 85.31);
    }

    /** A water-quality activity with its photo sent online, then another record kept offline. */
    @Test
    public void waterQualityActivityOnlineOrOffline() throws Exception {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        ISA_Water_Quality_Activity form = activity(open(hub, "Water Quality Activity", ISA_Water_Quality_Activity.class), "FTK से जल जाँच");
        awaitDialog(CHOOSE, BUTTON_POSITIVE);
        awaitDialog(UPLOADED, BUTTON_NEGATIVE);
        assertNotNull(server().store.photo(one("Isa_water_activity", "Remarks", "Pithoria FTK से जल जाँच").get("image_path")));
        form = activity(next(form, ISA_Water_Quality_Activity.class), "जल जाँच प्रशिक्षण");
        awaitDialog(CHOOSE, BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        assertEquals("Pithoria|जल जाँच प्रशिक्षण|23.43", rows("SELECT VillageName,Activity_type,lat FROM tbl_iec_water_quality_survey_by_isa_offline"));
    }

    /** Taps before a fix leave one GPS listener, and a recreated screen drops the old one; a photo taken while the system recreates the screen still arrives. */
    @Test
    public void waterQualityScreenRecreatedWhileTheCameraIsOpen() throws Exception {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        // The count before any tap is the baseline, since the hub may already hold listeners.
        int before = shadowOf(hub.getSystemService(LocationManager.class)).getLocationUpdateListeners().size();
        ISA_Water_Quality_Activity screen = open(hub, "Water Quality Activity", ISA_Water_Quality_Activity.class);
        click(screen, R.id.lin_user_profile);
        // There are two taps before any fix, and the assertion below shows that they add only one
        // listener.
        click(screen, R.id.lin_user_profile);
        assertEquals(before + 1, shadowOf(hub.getSystemService(LocationManager.class)).getLocationUpdateListeners().size());
        screen = recreate(screen);
        // After recreation the count is still one above the baseline.
        assertEquals(before + 1, shadowOf(hub.getSystemService(LocationManager.class)).getLocationUpdateListeners().size());
        // The place is chosen on the recreated screen, because choices made on the old instance
        // belong to a screen that is gone.
        place(screen, R.id.Spn_block, R.id.Spn_punchayat, R.id.Spn_village);
        // The screen returned is the recreated one, and that is the screen whose ImageView is
        // read.
        screen = photoAtFixRecreated(screen, R.id.lin_user_profile, 23.43, 85.31);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.profile)).getDrawable();
        assertEquals(650, shown.getBitmap().getWidth()); // the stamped photo, not the placeholder
    }

    /** Baseline surveys kept offline reach the server from the hub's tile; one the server holds already keeps its row. */
    @Test
    public void offlineBaselineSurveysUploadedLater() {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        // The second head is saved twice, so one copy is left for the refused upload.
        for (String head : new String[] {"Etwa Oraon", "Jitu Munda", "Jitu Munda"}) {
            Baseline_Survey form = baseline(hub, head);
            awaitDialog(CHOOSE, BUTTON_NEGATIVE);
            awaitDialog(SAVED, BUTTON_NEGATIVE);
            hub = next(form, ISA_HOME.class);
        }
        Baseline_Survey_Offline_to_Online list = open(hub, "Upload Baseline Surveys", Baseline_Survey_Offline_to_Online.class);
        // The list starts with the first survey saved.
        assertEquals("Etwa Oraon", cells(list, R.id.head_of_family));
        // Two uploads send the first two saved surveys, and each upload returns the restarted list
        // that the next call works on.
        list = upload(upload(list, Baseline_Survey_Offline_to_Online.class), Baseline_Survey_Offline_to_Online.class);
        for (String head : new String[] {"Etwa Oraon", "Jitu Munda"}) {
            Map<String, String> sent = one("Baseline_Survey", "mukhiyaname", head);
            // Every field checked here comes from the baseline filler, so it is the same for both
            // heads.
            assertEquals("Pithoria Tola 1|9123456780|हाँ|अच्छी|500|62", sent.get("tollaname") + "|" + sent.get("mobileno") + "|"
                    + sent.get("tap_connection_status") + "|" + sent.get("tap_status") + "|" + sent.get("water_connection_tax") + "|"
                    + sent.get("connection_water_cost"));
        }
        // The remaining copy repeats a survey the server already holds, and the server refuses it.
        refused(list);
        // The refused survey keeps its offline row.
        assertEquals("Jitu Munda", rows("SELECT head_of_family FROM tbl_baseline_survey_offline"));
    }

    /** Water-quality activities kept offline reach the server from the hub's tile; one the server holds already keeps its row. */
    @Test
    public void offlineWaterQualityActivitiesUploadedLater() throws Exception {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        download(hub);
        // The last type repeats, so one saved activity is left for the refused upload.
        String[] types = {"जल गुणवत्ता जागरूकता", "जल जाँच प्रशिक्षण", "जल जाँच प्रशिक्षण"};
        for (String type : types) {
            ISA_Water_Quality_Activity form = activity(open(hub, "Water Quality Activity", ISA_Water_Quality_Activity.class), type);
            awaitDialog(CHOOSE, BUTTON_NEGATIVE);
            awaitDialog(SAVED, BUTTON_POSITIVE);
            hub = next(form, ISA_HOME.class);
        }
        ISA_Water_Quality_Activity_Offline_to_Online list = open(hub, "Upload Water Quality Activities", ISA_Water_Quality_Activity_Offline_to_Online.class);
        list = upload(upload(list, ISA_Water_Quality_Activity_Offline_to_Online.class), ISA_Water_Quality_Activity_Offline_to_Online.class);
        // Only the first two types are looked up, and one asserts that each reached the server
        // exactly once.
        for (int i = 0; i < 2; i++) {
            Map<String, String> sent = one("Isa_water_activity", "Activity_type", types[i], "Remarks", "Pithoria " + types[i]);
            assertEquals("2024-25|Anil Mahto", sent.get("financial_year") + "|" + sent.get("Submited_by"));
            assertNotNull(server().store.photo(sent.get("image_path")));
        }
        refused(list);
        // The refused repeat is the only activity left offline.
        assertEquals("जल जाँच प्रशिक्षण", rows("SELECT Activity_type FROM tbl_iec_water_quality_survey_by_isa_offline"));
    }

    /** A block downloaded once is not fetched or stored again. */
    @Test
    public void secondDownloadOfBlockIsRefused() {
        Download_Data_ISA screen = download(login(R.id.btn_isa, "9000000004", ISA_HOME.class));
        // Clearing the dialogs shown so far makes getLatestDialog return the one raised by the
        // second download.
        ShadowDialog.reset();
        click(screen, R.id.btn_submit);
        assertEquals("Village list Already Downloaded ", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // There are still two village rows, so the repeated download stored nothing.
        assertEquals("2", rows("SELECT count(*) FROM tbl_village_list"));
    }

    /** A fix without extras (a mock location) is refused: no coordinates, no camera. */
    @Test
    public void mockLocationOpensNoCamera() {
        ISA_HOME hub = login(R.id.btn_isa, "9000000004", ISA_HOME.class);
        ISA_Activity_Upload_Activity form = open(hub, "IEC Activity", ISA_Activity_Upload_Activity.class);
        click(form, R.id.lin_user_profile);
        // The fix has only a latitude set and carries no extras bundle.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.43);
        shadowOf(form.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Idling the main looper delivers the simulated fix to the screen's listener before the
        // second tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(form, R.id.lin_user_profile);
        // Any shown dialog may carry the warning, and dialogs without a message view are skipped.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(android.R.id.message) != null
                && ((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("फेक जीपीएस")));
        // The latitude field still shows 0.0, so the rejected fix was never used.
        assertEquals("0.0", ((TextView) form.findViewById(R.id.txtlat_pic1)).getText().toString());
        assertNull(camera(form));
    }

    /** Fills the baseline survey for this head of family and submits it. */
    static Baseline_Survey baseline(ISA_HOME hub, String head) {
        Baseline_Survey form = open(hub, "Baseline Survey", Baseline_Survey.class);
        // The baseline form has three place spinners, so place picks Kanke, Pithoria and Pithoria.
        place(form, R.id.Spn_block, R.id.Spn_punchayat, R.id.Spn_village);
        choose(form, R.id.Spn_tola_name, "Pithoria Tola 1");
        type(form, R.id.txt_head_of_family, head);
        type(form, R.id.txt_head_of_family_mobile_no, "9123456780");
        type(form, R.id.txt_head_of_family_addhar_no, "123412341234");
        click(form, R.id.tbl_check_spring_village);
        type(form, R.id.txt_water_connection_tax, "500");
        type(form, R.id.txt_water_connection_water_cost, "62");
        // Every answer spinner gets index 1, and these picks give the answers the online test
        // reads back, such as the category.
        for (int answer : new int[] {R.id.Spn_family_type_gen, R.id.Spn_toilet_made_by, R.id.Spn_head_of_family_toilet_use_by, R.id.Spn_distance_from_water_source,
                R.id.Spn_tap_connection_status, R.id.Spn_tap_status, R.id.Spn_water_supply_time, R.id.Spn_water_supply_time_use,
                R.id.Spn_tap_connection_cost, R.id.Spn_tap_connection_jal_cost_pay, R.id.Spn_want_to_tap_connection, R.id.Spn_water_quality_test_yes_no,
                R.id.Spn_wq_report, R.id.Spn_dirty_water_dispose_facility, R.id.Spn_pansokh, R.id.Spn_dust_pit_house_hold,
                R.id.Spn_dust_pit_house_hold_type, R.id.Spn_dust_pit_plastic}) {
            choose(form, answer, 1);
        }
        // Submitting raises the online-or-offline choice, which the caller answers.
        click(form, R.id.btn_submit);
        return form;
    }

    /** Fills the village water-resource survey with this population (150 household taps, 3 community taps) and submits it. */
    static Village_data_Collection_ISA villageSurvey(ISA_HOME hub, String population) {
        Village_data_Collection_ISA form = open(hub, "Village Data Collection", Village_data_Collection_ISA.class);
        place(form, R.id.Spn_block, R.id.Spn_punchayat, R.id.Spn_village);
        click(form, R.id.edtdate);
        // Clicking the date field opens a DatePickerDialog, which is the latest dialog right after
        // the click.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 5, 5);
        date.getButton(BUTTON_POSITIVE).performClick();
        // counts and ids pair by index and must stay the same length. Index 10 (3) goes to the
        // village tap field and index 11 (150) to the household tap field, which reach the server
        // as tap_smudayik and Tap_connection.
        String[] counts = {population, "240", "12", "8", "2", "0", "1", "0", "0", "0", "3", "150", "35", "66000", "50000", "16000"};
        int[] ids = {R.id.txtpopl, R.id.txt_house, R.id.txt_well, R.id.txt_hand_pump, R.id.txt_pond, R.id.txt_nahar, R.id.txt_river, R.id.txt_chuwa,
                R.id.txt_dam, R.id.txt_jheel, R.id.txt_nal_se_jal_village, R.id.txt_nal_jal_house, R.id.txt_water_lbl, R.id.txt_water_demand,
                R.id.txt_water_aviliability, R.id.txt_different};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], counts[i]);
        }
        for (int answer : new int[] {R.id.Spn_rain_quality, R.id.Spn_DrinkWaterQuality, R.id.Spn_water_rog}) {
            choose(form, answer, 1);
        }
        click(form, R.id.btn_submit);
        return form;
    }

    /** Fills a monsoon water budget (river and well) with this demand and submits it. */
    static Water_Budgeting waterBudget(ISA_HOME hub, String demand) {
        Water_Budgeting form = open(hub, "Water Budgeting", Water_Budgeting.class);
        // This form has two place spinners, so no block is chosen, and the server still receives
        // Kanke as blockname.
        place(form, R.id.Spn_punchayat, R.id.Spn_village);
        choose(form, R.id.Spn_wather_type, "बरसात");
        click(form, R.id.tbl_check_river);
        click(form, R.id.txt_well);
        type(form, R.id.txt_water_demand, demand);
        type(form, R.id.txt_water_aviliability, "50000");
        type(form, R.id.txt_different, "16000");
        click(form, R.id.btn_submit);
        return form;
    }

    /** Fills the SBM-G survey with this mukhiya and submits it. */
    static Swatch_bharat_Mission_Gramin sanitation(ISA_HOME hub, String mukhiya) {
        Swatch_bharat_Mission_Gramin form = open(hub, "Swachh Bharat Mission (G)", Swatch_bharat_Mission_Gramin.class);
        place(form, R.id.Spn_block, R.id.Spn_punchayat, R.id.Spn_village);
        // texts and ids pair by index, and texts[4] (240) is the total-family count checked after
        // the later upload.
        String[] texts = {mukhiya, "9123400001", "Sunita Devi", "9000000003", "240", "610", "590", "120", "80", "40", "310"};
        int[] ids = {R.id.txt_mukhaya_name, R.id.txt_mukhaya_phone, R.id.txt_jal_shiya_name, R.id.txt_jal_shiya_mobile_no, R.id.txt_total_family,
                R.id.txt_head_of_family_no_of_family_m, R.id.txt_head_of_family_no_of_family_f, R.id.txt_no_of_safety_tank,
                R.id.txt_no_of_two_safety_tank, R.id.txt_no_of_home_not_toilet, R.id.txt_no_of_cattel};
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], texts[i]);
        }
        for (int answer : new int[] {R.id.Spn_active_toilet_school, R.id.spn_in_school_panchayat_bhawan_aganbari, R.id.Spn_fsm, R.id.Spn_hard_kchara,
                R.id.Spn_plastic_kachra_mng_village, R.id.Spn_biogas_plat, R.id.Spn_plastic_kachra_mng, R.id.Spn_plastic_kachra_mng_monthly}) {
            choose(form, answer, 1);
        }
        click(form, R.id.btn_submit);
        return form;
    }

    /** Fills an IEC or water-quality activity of this type in Pithoria for 2024-25, takes its photo and submits it. */
    static <T extends Activity> T activity(T form, String type) throws Exception {
        // The remarks embed the type, which lets one find each activity's own record.
        place(form, R.id.Spn_block, R.id.Spn_punchayat, R.id.Spn_village);
        choose(form, R.id.Spn_financial_year, "2024-25");
        choose(form, R.id.Spn_water_source, type);
        type(form, R.id.txt_remarks, "Pithoria " + type);
        // The server's lat and lon are checked against this fix.
        photoAtFix(form, R.id.lin_user_profile, 23.43, 85.31);
        click(form, R.id.btn_submit);
        return form;
    }

    /** Uploads the first saved row of an upload-later list, and follows the screen's restart. */
    static <T extends Activity> T upload(T list, Class<T> screen) {
        ((ListView) list.findViewById(R.id.list_load)).performItemClick(null, 0, 0);
        // performItemClick on the ListView calls the screen's item listener for row 0 directly,
        // after which the confirmation is accepted.
        awaitDialog("अपलोड करना", BUTTON_POSITIVE);
        awaitDialog(UPLOADED, BUTTON_POSITIVE);
        // The screen starts itself again after an upload, so callers must use the returned
        // instance.
        return next(list, screen);
    }

    /** Sends the first saved row of an upload-later list, which the server refuses, and sees the screen say so. */
    static void refused(Activity list) {
        ((ListView) list.findViewById(R.id.list_load)).performItemClick(null, 0, 0);
        awaitDialog("अपलोड करना", BUTTON_POSITIVE);
        // The failure notice is closed with BUTTON_NEGATIVE, and no restarted screen is followed.
        awaitDialog("अपलोड नहीं हो पाया", BUTTON_NEGATIVE);
    }

    /** The texts of these views in the first row of an upload-later list. */
    static String cells(Activity list, int... ids) {
        ListView rows = list.findViewById(R.id.list_load);
        // getView builds row 0 straight from the adapter, without the list being laid out.
        View row = rows.getAdapter().getView(0, null, rows);
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Texts are joined with single spaces, so the ids Tap_connection and tap_smudayik give
            // 150 3.
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Chooses Kanke, Pithoria, Pithoria on these place spinners (the block one may be left out). */
    static void place(Activity form, int... spinners) {
        // Callers pass two or three ids. With three the block comes first, and with two only the
        // panchayat and village are chosen.
        String[] names = spinners.length == 3 ? new String[] {"Kanke", "Pithoria", "Pithoria"} : new String[] {"Pithoria", "Pithoria"};
        for (int i = 0; i < spinners.length; i++) {
            choose(form, spinners[i], names[i]);
        }
    }

    /** The one record of that kind the server holds with these values. */
    static Map<String, String> one(String kind, String... keyValues) {
        // find matches all the key-value pairs given, such as kind plus Activity_type and Remarks.
        List<Map<String, String>> found = server().store.find(kind, keyValues);
        // The assertion fails on no match and on more than one, naming the kind in its message.
        assertEquals(kind + " records", 1, found.size());
        return found.get(0);
    }

    /** Opens Download_Data_ISA from the hub, picks Kanke and waits for its villages to be stored. */
    static Download_Data_ISA download(ISA_HOME hub) {
        Download_Data_ISA screen = open(hub, "Download Village Data", Download_Data_ISA.class);
        // Kanke's villages come from the test server.
        choose(screen, R.id.Spn_Block_name, "Kanke");
        click(screen, R.id.btn_submit);
        // The rows are written after the click returns, so the helper polls until the table holds
        // any.
        waitFor("the village rows", () -> !rows("SELECT tolla_id FROM tbl_village_list").isEmpty());
        return screen;
    }
}
