/*
 * Drives the Jal Sahiya hub through four forms (monthly performance, Swachhagrahi activity, MHM
 * survey and IHHL toilet survey) under Robolectric. Each form ends with an "ऑनलाइन" dialog: the
 * positive button sends the report at once, and the negative button saves it as a row in a local
 * offline table. The upload helper then opens the matching offline screen, taps its single listed
 * row, confirms, and waits for the server's reply. Each test checks the offline table's row count
 * afterwards and reads what arrived through server().store.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.clickText;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.dialogMessage;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.location;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.login;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.open;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photo;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.LocationManager;
import android.widget.ListView;

import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Entry_Form;
import com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Entry_Form_Offline;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Jalsahiya_Performance_Offline_To_Online;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Jalsahiya_Performance_new;
import com.e.jharkhand_drinking_water_dwsd.Handpump.MHM_Jalsahiya_Activity;
import com.e.jharkhand_drinking_water_dwsd.Handpump.MHM_Jalsahiya_Activity_Offline_Online;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Swacchagrahi_Performance;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Swacchagrahi_Performance_Offline_To_Online;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Base64;
import java.util.List;
import java.util.Map;

/** The Jal Sahiya's performance reports and surveys, online, saved offline and uploaded later. */
@RunWith(RobolectricTestRunner.class)
public class JalSahiyaSurveyTest {
    /**
     * The message shown both after an online send and after a successful upload. Tests match it as
     * text, so a change to the app's wording breaks most of them.
     */
    private static final String SAVED = "Data Saved Successfully";

    @Before
    public void phoneWithCameraAndGps() {
        // Runs before every test, so each test starts from the TestSupport camera and GPS setup
        // before any form asks for a location or photo.
        cameraAndGps();
    }

    @Test
    public void performanceOnlineTwiceThenOfflineAndUploaded() throws Exception {
        // Logs in through the Jal Sahiya button with mobile 9000000003, the number every server
        // lookup below filters on.
        Handpump hub = login(R.id.btn_jal_sahiya, "9000000003", Handpump.class);
        // The first two reports go online. The third is saved offline, and its save is
        // acknowledged by a message containing "सफलतापूर्वक" rather than SAVED.
        performance(hub, 1, "5/4/2024", BUTTON_POSITIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        performance(hub, 2, "6/4/2024", BUTTON_POSITIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        performance(hub, 3, "7/4/2024", BUTTON_NEGATIVE);
        awaitDialog("सफलतापूर्वक", BUTTON_POSITIVE);
        // The stored photo is read before the upload because a successful upload deletes the row.
        // The value is Base64 text, which is decoded below to compare bytes.
        String photo = rows("SELECT image_path FROM tbl_jalsahiya_performance_offline");
        upload(hub, R.string.jsperf_tile_performance_offline, Jalsahiya_Performance_Offline_To_Online.class, SAVED);
        // A successful upload leaves the offline table empty.
        assertEquals("0", rows("SELECT count(*) FROM tbl_jalsahiya_performance_offline"));

        // Financial year item 2, chosen in performance(), yields records under f_year "2024-2025".
        List<Map<String, String>> stored = server().store.find("sahiyaperformance", "jalsahiya_mob", "9000000003", "f_year", "2024-2025");
        // Three records: the two online sends plus the one uploaded from the offline table.
        assertEquals(3, stored.size());
        assertEquals("Sunita Devi", stored.get(0).get("jalsahiya_name"));
        Map<String, String> uploaded = stored.get(2);
        assertEquals("7/4/2024", uploaded.get("inspect_date"));
        // The uploaded record carries the local row id of the single offline row it came from,
        // here 1.
        assertEquals("1", uploaded.get("local_Id"));
        // the photo arrives as the JPEG the form made, not Base64-encoded twice
        assertArrayEquals(Base64.getMimeDecoder().decode(photo), server().store.photo(uploaded.get("image_path")));
    }

    @Test
    public void swachhagrahiOnlineThenOfflineAndUploaded() {
        Handpump hub = login(R.id.btn_jal_sahiya, "9000000003", Handpump.class);
        open(hub, hub.getString(R.string.jsperf_tile_swachhagrahi_offline), Swacchagrahi_Performance_Offline_To_Online.class); // nothing saved yet
        swachhagrahi(hub, 1, "3/4/2024", BUTTON_POSITIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        // Activity item 5 is saved offline on a different date from the online report, so the two
        // records can be told apart below.
        swachhagrahi(hub, 5, "9/4/2024", BUTTON_NEGATIVE);
        awaitDialog("सफलतापूर्वक", BUTTON_POSITIVE);
        upload(hub, R.string.jsperf_tile_swachhagrahi_offline, Swacchagrahi_Performance_Offline_To_Online.class, SAVED);
        assertEquals("0", rows("SELECT count(*) FROM tbl_swacchagrahi_offline"));

        // found by date: the refused-upload test sends an April report of hers with two activities too
        for (String[] report : new String[][] {{"3/4/2024", "150"}, {"9/4/2024", "50"}}) {
            // Activity item 1 gives an activity_amount of 150 and item 5 gives 50, both with two
            // activities.
            assertEquals(report[1], server().store.find("sahiya_swakhchaagrahi_performance", "jalsahiya_mob", "9000000003", "month_name", "April",
                    "no_activity", "2", "inspect_date", report[0]).get(0).get("activity_amount"));
        }
    }

    @Test
    public void mhmSurveyOnlineThenOfflineAndUploaded() {
        // The hub is taken from JalSahiyaWaterSourcesTest instead of a plain login. The records
        // below are found under village Pithoria.
        Handpump hub = JalSahiyaWaterSourcesTest.hub();
        mhm(hub, "Anganwadi Kendra", BUTTON_POSITIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        mhm(hub, "Panchayat Bhawan", BUTTON_NEGATIVE);
        // Unlike the performance test, this offline acknowledgement is dismissed with the negative
        // button.
        awaitDialog("सफलतापूर्वक", BUTTON_NEGATIVE);
        upload(hub, R.string.jsperf_tile_mhm_offline, MHM_Jalsahiya_Activity_Offline_Online.class, SAVED);
        assertEquals("0", rows("SELECT count(*) FROM tbl_mhm_jalsahiya_survey_offline"));

        List<Map<String, String>> stored = server().store.find("MHM_Survey_Jalsahiya", "Mob_No", "9000000003", "Village", "Pithoria");
        assertEquals(2, stored.size());
        // The first entry of each location spinner in mhm() leads to block Kanke. The second
        // record is the one uploaded from offline.
        assertEquals("Kanke", stored.get(1).get("Block"));
        assertEquals("Panchayat Bhawan", stored.get(1).get("Place_Name"));
        // Answer item 1 of the GPDP need question arrives as "हाँ".
        assertEquals("हाँ", stored.get(1).get("GPDP_Need"));
    }

    @Test
    public void ihhlSurveyOnlineThenOfflineAndUploadedOnceABeneficiary() {
        Handpump hub = JalSahiyaWaterSourcesTest.hub();
        ihhl(hub, "Ramesh Oraon", BUTTON_POSITIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        ihhl(hub, "Sumitra Devi", BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_NEGATIVE);
        upload(hub, R.string.jsperf_tile_ihhl_offline, IHHL_Entry_Form_Offline.class, SAVED);
        assertEquals("0", rows("SELECT count(*) FROM tbl_ihhl_survey_data_offline"));

        // Toilet status item 2 arrives as "शौचालय काम नहीं कर रहा है", and cause item 1 with the
        // wall plaster box ticked arrives as "IHHL Wall Plaster".
        Map<String, String> uploaded = server().store.find("Insert_IHHL_Survey_ByJalsahiya", "Benefisary_name", "Sumitra Devi").get(0);
        assertEquals("Pithoria", uploaded.get("Village"));
        assertEquals("शौचालय काम नहीं कर रहा है", uploaded.get("Toilet_status"));
        assertEquals("IHHL Wall Plaster", uploaded.get("Dysfunctional_Toilet_Causes"));
        assertEquals("Sunita Devi", uploaded.get("Jalsahiya_Name"));

        // a second survey of a beneficiary is refused, and the saved row stays for another try
        ihhl(hub, "Ramesh Oraon", BUTTON_NEGATIVE);
        awaitDialog(SAVED, BUTTON_NEGATIVE);
        // The reply must equal the server's message exactly, spelling included, because upload()
        // compares whole strings.
        upload(hub, R.string.jsperf_tile_ihhl_offline, IHHL_Entry_Form_Offline.class, "Survey allready done for this Beneficiary");
        assertEquals("1", rows("SELECT count(*) FROM tbl_ihhl_survey_data_offline"));
    }

    @Test
    public void uploadsTheServerRefusesKeepTheirRows() {
        Handpump hub = login(R.id.btn_jal_sahiya, "9000000003", Handpump.class);
        // The same activity and date are sent online and then saved offline. The server refuses
        // the second one, and its row is kept for a later try.
        swachhagrahi(hub, 2, "11/4/2024", BUTTON_POSITIVE);
        awaitDialog(SAVED, BUTTON_POSITIVE);
        swachhagrahi(hub, 2, "11/4/2024", BUTTON_NEGATIVE);
        awaitDialog("सफलतापूर्वक", BUTTON_POSITIVE);
        upload(hub, R.string.jsperf_tile_swachhagrahi_offline, Swacchagrahi_Performance_Offline_To_Online.class, "Data Not Saved");
        assertEquals("1", rows("SELECT count(*) FROM tbl_swacchagrahi_offline"));
    }

    /** An April 2024-25 report of the month's activity at `activity`, with a geotagged photo; `button` chooses online or offline. */
    private void performance(Handpump hub, int activity, String date, int button) throws Exception {
        Jalsahiya_Performance_new form = open(hub, hub.getString(R.string.jsperf_tile_performance), Jalsahiya_Performance_new.class);
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // With GPS off, tapping the profile area must raise "GPS is not enabled". The dialog is
        // dismissed, and GPS is then turned on with a fixed position so the second tap can pick it
        // up.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(form, R.id.lin_user_profile);
        awaitDialog("GPS is not enabled", BUTTON_NEGATIVE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location(LocationManager.GPS_PROVIDER, 23.52, 85.21);
        click(form, R.id.lin_user_profile);
        // The photo is taken only after a location exists, so that it is geotagged.
        photo(form);

        // Year item 2 and month item 1 give the April 2024-25 report that the server lookups
        // expect.
        choose(form, R.id.Spn_financial_year, 2);
        choose(form, R.id.Spn_month, 1);
        choose(form, R.id.Spn_april_gatividhi, activity);
        type(form, R.id.txt_no_water_source, "1");
        type(form, R.id.txt_no_person, "14");
        type(form, R.id.edtdate, date);
        click(form, R.id.btn_submit);
        // The answer to this dialog decides between sending online and saving offline. The caller
        // then waits for the matching acknowledgement.
        awaitDialog("ऑनलाइन", button);
    }

    /**
     * Files a Swachhagrahi report for April 2024-25 with two activities of the chosen kind on
     * `date`. `button` picks online or offline as in performance().
     */
    private static void swachhagrahi(Handpump hub, int activity, String date, int button) {
        Swacchagrahi_Performance form = open(hub, hub.getString(R.string.jsperf_tile_swachhagrahi), Swacchagrahi_Performance.class);
        choose(form, R.id.Spn_financial_year, 2);
        choose(form, R.id.Spn_month, 1);
        choose(form, R.id.Spn_gatividhi, activity);
        // The lookups in the Swachhagrahi test filter on no_activity "2", so this value must stay
        // in step with them.
        type(form, R.id.txt_no_activity, "2");
        type(form, R.id.edtdate, date);
        click(form, R.id.btn_submit);
        awaitDialog("ऑनलाइन", button);
    }

    /**
     * Files an MHM survey at the first block, panchayat and village, with 18 people present of
     * whom 11 are female. Every question is answered with item 1.
     */
    private static void mhm(Handpump hub, String place, int button) {
        MHM_Jalsahiya_Activity form = open(hub, hub.getString(R.string.jsperf_tile_mhm), MHM_Jalsahiya_Activity.class);
        choose(form, R.id.Spn_block, 1);
        choose(form, R.id.Spn_punchayat, 1);
        choose(form, R.id.Spn_village, 1);
        type(form, R.id.txt_place_name, place);
        type(form, R.id.txt_no_person_present, "18");
        type(form, R.id.txt_no_of_female, "11");
        // Ten question spinners are answered in turn, and all of them take item 1.
        for (int question : new int[] {R.id.Spn_pad_availability, R.id.Spn_cloths_used_by_female, R.id.Spn_knowledge_of_mahawari,
                R.id.Spn_knowledge_of_mahawari_nesscesary, R.id.Spn_mahawari_sankramaan, R.id.spn_mahawari_meeting, R.id.Spn_safe_disposal,
                R.id.Spn_safe_disposal_type, R.id.Spn_GPDP, R.id.Spn_GPDP_need}) {
            choose(form, question, 1);
        }
        click(form, R.id.btn_submit);
        awaitDialog("ऑनलाइन", button);
    }

    /** Causes ticked under one repair type and then cleared by a change of the type are not sent. */
    @Test
    public void ihhlCausesClearedByAChangeOfTypeAreNotSent() {
        cameraAndGps();
        Handpump hub = login(R.id.btn_jal_sahiya, "9000000003", Handpump.class);
        // a family head of her own, so that no other test's survey of a beneficiary stands in the way
        String head = server().store.add("Village_wise_toilet_data", Map.of("FamilyHead", "Birsa Munda", "JalsahiyaMobileNumber", "9000000003")).get("Id");
        try {
            // The download reports 2 tolas and 3 IHHL beneficiaries, a count that includes the
            // family head added just above.
            clickText(hub, "Download village data");
            awaitDialog("Village data downloaded: 2 tolas, 3 IHHL beneficiaries", BUTTON_POSITIVE);
        } finally {
            // In a finally block, the added head's mobile number is blanked even if the download
            // check fails, so later downloads in other tests do not pick this head up.
            server().store.update("Village_wise_toilet_data", head, Map.of("JalsahiyaMobileNumber", ""));
        }
        IHHL_Entry_Form form = open(hub, hub.getString(R.string.jsperf_tile_ihhl), IHHL_Entry_Form.class);
        choose(form, R.id.Spn_benefisary_name_mobile_no, "Birsa Munda");
        choose(form, R.id.Spn_toilet_status, 2);
        choose(form, R.id.Spn_dysfunctional_cause, 1);
        // Wall plaster is ticked under cause 1, and then the cause and the toilet status are both
        // moved back. The sent record must carry an empty causes field.
        click(form, R.id.cb_wall_plaster);
        choose(form, R.id.Spn_dysfunctional_cause, 0);
        choose(form, R.id.Spn_toilet_status, 1);
        choose(form, R.id.Spn_toilet_tank, 1);
        type(form, R.id.edtdate, "2024-06-01");
        click(form, R.id.btn_submit);
        awaitDialog("ऑनलाइन", BUTTON_POSITIVE);
        // An online send is followed by SAVED, which carries no "ऑनलाइन" choice of its own.
        awaitDialog(SAVED, BUTTON_POSITIVE);
        assertEquals("", server().store.find("Insert_IHHL_Survey_ByJalsahiya", "Benefisary_name", "Birsa Munda").get(0).get("Dysfunctional_Toilet_Causes"));
    }

    /** A survey of the `beneficiary`-th family head: dysfunctional, major repair of the wall plaster. */
    private static void ihhl(Handpump hub, String beneficiary, int button) {
        IHHL_Entry_Form form = open(hub, hub.getString(R.string.jsperf_tile_ihhl), IHHL_Entry_Form.class);
        choose(form, R.id.Spn_benefisary_name_mobile_no, beneficiary);
        choose(form, R.id.Spn_toilet_status, 2);
        choose(form, R.id.Spn_dysfunctional_cause, 1);
        click(form, R.id.cb_wall_plaster);
        choose(form, R.id.Spn_toilet_tank, 1);
        // The IHHL form takes its date as year-month-day, unlike the day/month/year dates of the
        // performance and Swachhagrahi forms.
        type(form, R.id.edtdate, "2024-06-01");
        click(form, R.id.btn_submit);
        awaitDialog("ऑनलाइन", button);
    }

    /** Opens the upload screen, checks it lists the one saved row, taps it and waits for the server's reply. */
    private static void upload(Handpump hub, int tile, Class<? extends Activity> screen, String reply) {
        ListView list = open(hub, hub.getString(tile), screen).findViewById(R.id.list_load);
        // Exactly one saved row is expected, so each test must leave a single offline row before
        // calling upload().
        assertEquals(1, list.getAdapter().getCount());
        // The tap is made with the adapter's own view for position 0, which is what starts the
        // row's upload.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        awaitDialog("अपलोड करना", BUTTON_POSITIVE);
        // Waits until the shown dialog's message equals `reply` in full, so a server error or a
        // different acknowledgement never satisfies it.
        waitFor(reply, () -> reply.equals(dialogMessage()));
    }
}
