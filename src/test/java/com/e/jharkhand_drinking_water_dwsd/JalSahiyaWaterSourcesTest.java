/*
 * Drives the Jal Sahiya screens end to end under Robolectric. Each test logs in through hub() and
 * fills a form with the shared TestSupport helpers. It answers the app's dialogs, then checks what
 * reached the fake server's store or what stayed in the phone's SQLite tables. stored() reads
 * exactly one server record and joins the chosen fields with "|", so most assertions compare one
 * pipe-joined string. An online save ends with an upload message; an offline save leaves a local
 * row that a later upload from a list must clear. Finished forms are passed to next() to get the
 * hub back for the next step.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.clickText;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.login;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.open;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.openRow;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photoAtFix;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photoAtFixRecreated;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.Handpump.Add_svs_benficiry_by_shiya;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump_Survey;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump_Survey_2024;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump_shiya_grivance;
import com.e.jharkhand_drinking_water_dwsd.Handpump.List_of_handpump;
import com.e.jharkhand_drinking_water_dwsd.Handpump.List_of_offline_handpump;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Sanitary_Inspection;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Water_Qulity_Testing;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Water_quility_testing_svs;
import com.e.jharkhand_drinking_water_dwsd.Handpump.sanitation_hand_pump_survey;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.List_of_offline_other_source;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.Other_Source_Sanitation;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.Water_other_Source_Master;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.water_testing_other_source;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import waterserver.Store;

/** Jal Sahiya jobs: login and village download, hand pumps, SVS sources, tap connections, other water sources. */
@RunWith(RobolectricTestRunner.class)
public class JalSahiyaWaterSourcesTest {
    /**
     * The positive button answers most dialogs; the offline path presses BUTTON_NEGATIVE instead,
     * both on the online-or-offline choice and on the saved-offline notice.
     */
    private static final int OK = DialogInterface.BUTTON_POSITIVE;
    /**
     * These are the dialog texts the tests wait for, so the spacing inside them is part of the
     * match and has to stay as written.
     */
    private static final String CHOOSE = "ऑफलाइन या  ऑनलाइन", UPLOADED = "सर्वर में अपलोड हो गया है", SAVED_OFFLINE = "ऑफलाइन  में  सेव हो  गया है";
    /**
     * Server record kinds that hold new hand pumps and new other water sources; later checks look
     * their records up by land mark.
     */
    private static final String HANDPUMP = "SAHAIYA_INSEPECTION_NEW", OTHER_SOURCE = "Insert_other_water_source_Sanitary_survey";
    /** Where a sanitary survey was made, then its ten answers (the test answers yes, then no nine times) and who made it. */
    private static final String[] SURVEY = {"Habitation_ID", "SVS_id_HandPump_id", "Type_of_Sanitation", "Within_10_M_Toilet", "Floor_below_from_toilet",
            "Any_Pollution_Within_10M", "Water_Loggin_within_10M", "Drainage_Damage", "Animal_Within_10M", "Diameter_less_tehan_2M",
            "Water_Loggin_on_Platform", "Platform_Diamage", "Washing_Object_on_Platform", "Submitted_By"};
    /**
     * The values that follow the source type in a SURVEY record: ten answers, then the submitter's
     * mobile. It opens with "|" so it can be appended straight to "habitation|source id|type",
     * e.g. "110001|520002|SVS" + ANSWERS gives 14 values, one for each SURVEY field.
     */
    private static final String ANSWERS = "|Yes|No|No|No|No|No|No|No|No|No|9000000003";
    /**
     * Fields of a water test record, in the order the expected strings list them: place, source
     * id, source type, kit, parameter, value and submitter.
     */
    private static final String[] WATER_TEST = {"Habitation_ID", "SVS_id_HandPump_id", "Type_of_Water_Source", "Type_of_Kit", "Parameter_Name",
            "Parameter_Value", "Submitted_By"};

    /** Logs Sunita Devi in and downloads her village data from the hub; her phone has GPS on, a camera app and the permissions. */
    static Handpump hub() {
        // Camera and GPS are set up before login, so every form opened from the hub later can take
        // a located photo.
        cameraAndGps();
        Handpump hub = login(R.id.btn_jal_sahiya, "9000000003", Handpump.class);
        clickText(hub, "Download village data");
        // Later steps rely on what this download stores: the two tolas with habitation ids 110001
        // and 110002, and the village's IHHL beneficiaries.
        awaitDialog("Village data downloaded: 2 tolas, 2 IHHL beneficiaries", OK);
        return hub;
    }

    /** These fields, joined by "|", of the one record of the kind whose key has the value. */
    private static String stored(String kind, String key, String value, String... fields) {
        List<Map<String, String>> found = server().store.find(kind, key, value);
        // The count must be exactly one, so a call to stored() also checks that no duplicate
        // record was stored.
        assertEquals(kind + " " + key + "=" + value, 1, found.size());
        // The expected strings rely on the values coming back in the order the fields are listed.
        return String.join("|", Store.pick(found.get(0), fields).values());
    }

    /** Fills the new hand pump form on tola 1 (functional with good discharge, or non-functional for RM with a broken chain) and submits it. */
    private static Handpump_Survey_2024 newHandpump(Handpump hub, String landMark, boolean functional) throws Exception {
        Handpump_Survey_2024 survey = open(hub, "New hand pump", Handpump_Survey_2024.class);
        choose(survey, R.id.Spn_tola_name, 1);
        // Status position 1 stores Functional and position 2 stores Non Functional, as the later
        // checks of the Status field show.
        choose(survey, R.id.Spn_hand_pump_status, functional ? 1 : 2);
        type(survey, R.id.txt_Land_Mark, landMark);
        if (functional) {
            click(survey, R.id.rd_good);
        } else {
            // Position 1 of the repair spinner is RM, which later appears in Status_Non_Functonal.
            choose(survey, R.id.Spn_rrp_rrmp, 1);
            click(survey, R.id.txt_CHAIN_BROKEN);
        }
        photoAtFix(survey, R.id.lin_user_profile, 23.5321, 85.2553);
        // Submitting raises the online-or-offline choice, and the caller answers it.
        click(survey, R.id.btn_submit);
        return survey;
    }

    /** Fills the other water source form (a functional well in tola 1) and submits it. */
    private static Water_other_Source_Master otherSource(Handpump hub, String landMark) throws Exception {
        Water_other_Source_Master source = open(hub, "Other water source", Water_other_Source_Master.class);
        choose(source, R.id.Spn_tola_name, 1);
        // Source type position 1 is stored as SourceName "1", which the later checks expect.
        choose(source, R.id.Spn_water_source_type, 1);
        click(source, R.id.rd_working);
        type(source, R.id.txt_Land_Mark, landMark);
        photoAtFix(source, R.id.lin_user_profile, 23.5321, 85.2553);
        click(source, R.id.btn_submit);
        return source;
    }

    /** Opens the hub's hand pump list tile, taps the row of the source with that land mark, and starts the screen the row opens. */
    private static <T extends Activity> T tapRow(Activity hub, String tile, String landMark, Class<T> screen) {
        // Every tile used here opens the same List_of_handpump screen; which form the row leads to
        // depends on the tile.
        return openRow(open(hub, tile, List_of_handpump.class), R.id.list_handpump, landMark, screen);
    }

    /** Picks the tola and waits for the scheme lookup to fill the scheme id. */
    private static void tola(Activity a, int position, String schemeId) {
        choose(a, R.id.Spn_tola_name, position);
        // The scheme id is filled only after the tola is picked, so the form must not be used
        // before this wait. In these tests tola 1 gives 520002 and tola 2 gives 520003.
        waitFor("scheme " + schemeId, () -> schemeId.equals(((TextView) a.findViewById(R.id.txt_scheme_id)).getText().toString()));
    }

    /** The ten sanitary questions, in the order the forms show them. */
    private static final int[] QUESTIONS = {R.id.Spn_distance_nal_kup, R.id.Spn_distance_toilet, R.id.Spn_distance_animal, R.id.Spn_distance_water_store,
            R.id.Spn_distance_water_nal_issue, R.id.Spn_distance_water_animal_habitation, R.id.Spn_distance_water_nal_dimeter,
            R.id.Spn_distance_water_plat_form, R.id.Spn_distance_water_plat_approach_issue, R.id.Spn_distance_water_plat_bathing};

    /** Answers the ten sanitary questions (yes, then no nine times) on that date, submits, and waits for the upload. */
    private static void sanitarySurvey(Activity a, String date) {
        // The date is also the key used later to find the survey on the server, so each test uses
        // a date of its own.
        type(a, R.id.txt_date_of_sample_collection, date);
        for (int question : QUESTIONS) {
            // Position 1 is Yes and position 2 is No, which gives the one Yes and nine No answers
            // in ANSWERS.
            choose(a, question, question == R.id.Spn_distance_nal_kup ? 1 : 2);
        }
        click(a, R.id.btn_submit);
        // The survey goes straight to the server with no offline choice, so only the upload
        // message is awaited.
        awaitDialog(UPLOADED, OK);
    }

    /** Taps the first row of an offline list and confirms its upload. */
    private static void uploadFirstRow(Activity list) {
        ListView rows = list.findViewById(R.id.list_load);
        // The row view is built from the adapter for position 0, so the click reaches the list's
        // item listener without a laid-out screen.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // The confirm-upload question comes first, then the upload result.
        awaitDialog("अपलोड करना", OK);
        awaitDialog(UPLOADED, OK);
    }

    @Test
    public void logsInWithOtpAndDownloadsHerVillage() throws Exception {
        Handpump hub = hub();
        assertEquals("Sunita Devi", ((TextView) hub.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Kanke, Pithoria, Pithoria", ((TextView) hub.findViewById(R.id.txt_place)).getText().toString());
        // The employee row stored at login carries the district-to-village path, the mobile and a
        // flag of 2.
        assertEquals("Sunita Devi|Ranchi|Ranchi|Kanke|Pithoria|Pithoria|9000000003|2", rows("SELECT group_concat(Name||'|'||District||'|'||"
                + "Division||'|'||Block||'|'||Panchayat||'|'||Village||'|'||Mobile_No||'|'||flag) FROM tbl_employee_jalsahiya"));
        // Both tolas with their habitation ids, which later server records carry as Habitation_ID.
        assertEquals("Pithoria Tola 1|110001,Pithoria Tola 2|110002",
                rows("SELECT group_concat(Habitationname||'|'||Habitationid) FROM tbl_village_detail WHERE Mobile_No='9000000003'"));
        assertEquals("Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 2", rows("SELECT group_concat(district||'|'||block_name||'|'||"
                + "panchayat_name||'|'||village_name||'|'||tolla_name) FROM tbl_jalsahiya_village_list WHERE tolla_id='110002'"));
        // The IHHL beneficiaries of the village, which match the count in the download message.
        assertEquals("Ramesh Oraon,Sumitra Devi", rows("SELECT group_concat(FamilyHead) FROM Village_wise_toilet_data WHERE JalsahiyaMobileNumber='9000000003'"));
    }

    @Test
    public void addsHandpumpsOnlineAndOfflineThenUploads() throws Exception {
        Handpump_Survey_2024 survey = newHandpump(hub(), "J34 near the temple", true);
        awaitDialog(CHOOSE, OK);
        awaitDialog(UPLOADED, OK);
        // A functional pump keeps both non-functional fields empty, hence the two empty values
        // between Good and the submitter.
        assertEquals("110001|Functional|2024|Good|||9000000003", stored(HANDPUMP, "Land_Mark", "J34 near the temple", "Habitation_ID", "Status",
                "year_of_construction", "Status_Functional", "Status_Non_Functonal", "rrp_RM_Parameter", "Submitted_By"));
        // The stored Image_Path must name a photo that the server actually received.
        assertNotNull(server().store.photo(stored(HANDPUMP, "Land_Mark", "J34 near the temple", "Image_Path")));

        survey = newHandpump(next(survey, Handpump.class), "J34 by the pond", false);
        // The negative button on the choice saves the pump offline, and the negative button again
        // closes the saved notice.
        awaitDialog(CHOOSE, DialogInterface.BUTTON_NEGATIVE);
        awaitDialog(SAVED_OFFLINE, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("110001|Non Functional|J34 by the pond", rows("SELECT Habitation_ID||'|'||Status||'|'||Land_Mark FROM tbl_add_handpump"));
        // Nothing reaches the server until the offline row is uploaded.
        assertEquals(0, server().store.find(HANDPUMP, "Land_Mark", "J34 by the pond").size());
        Handpump hub = next(survey, Handpump.class);
        uploadFirstRow(open(hub, "Offline hand pumps", List_of_offline_handpump.class));
        // The repair parameter keeps the spaces around "Chain Broken", as the form stores it.
        assertEquals("Non Functional|RM| Chain Broken ", stored(HANDPUMP, "Land_Mark", "J34 by the pond", "Status", "Status_Non_Functonal", "rrp_RM_Parameter"));
        // The upload removes the local row.
        assertEquals("0", rows("SELECT count(*) FROM tbl_add_handpump"));
        // the system recreates either form while its camera is open, and the form takes the photo
        photoAtFixRecreated(open(hub, "New hand pump", Handpump_Survey_2024.class), R.id.lin_user_profile, 23.5321, 85.2553);
        // The older survey form is checked the same way.
        photoAtFixRecreated(open(hub, "New hand pump (old form)", Handpump_Survey.class), R.id.lin_user_profile, 23.5321, 85.2553);
    }

    @Test
    public void updatesTheStatusOfAListedHandpump() throws Exception {
        Activity survey = newHandpump(hub(), "J35 behind the market", true);
        awaitDialog(CHOOSE, OK);
        awaitDialog(UPLOADED, OK);
        // The status screen is reached from the listed pump's row and shows the status saved by
        // the first submit.
        Handpump_shiya_grivance update = tapRow(next(survey, Handpump.class), "Hand pump status", "J35 behind the market", Handpump_shiya_grivance.class);
        assertEquals("Functional", ((TextView) update.findViewById(R.id.txt_hand_pump_cuurent_status)).getText().toString());
        // Position 2 marks the pump Non Functional; the RM type and a broken bearing follow.
        choose(update, R.id.Spn_hand_pump_status, 2);
        choose(update, R.id.Spn_rrp_rrmp, 1);
        click(update, R.id.txt_BEARING_BROKEN);
        click(update, R.id.btn_submit);
        awaitDialog("निरीक्षण सफलता पूर्वक", OK);
        // The update changes the same record instead of adding one, since stored() still finds
        // exactly one, and it records the updater in Updated_By.
        assertEquals("Non Functional|RM| Bearing Broken |9000000003", stored(HANDPUMP, "Land_Mark", "J35 behind the market", "Status",
                "Status_Non_Functonal", "rrp_RM_Parameter", "Updated_By"));
    }

    @Test
    public void testsTheWaterOfAFunctionalHandpump() throws Exception {
        // No pump is created first; the Anganwadi pump is already on the server, as the lookup of
        // its Id below requires.
        Water_Qulity_Testing test = tapRow(hub(), "Hand pump water test", "Pithoria Tola 1 Anganwadi", Water_Qulity_Testing.class);
        choose(test, R.id.Spn_sample_tested, 1);
        choose(test, R.id.Spn_type_of_kit, 2);
        choose(test, R.id.Spn_sample_parameter, 4);
        type(test, R.id.txt_testing_value, "7.2");
        type(test, R.id.txt_date_of_sample_collection, "11-01-2025");
        click(test, R.id.btn_submit);
        awaitDialog(UPLOADED, OK);
        // The source id is the listed pump's server Id. Kit position 2 is stored as "F.T.K", and
        // parameter position 4 is stored as "4".
        assertEquals("110001|" + stored(HANDPUMP, "Land_Mark", "Pithoria Tola 1 Anganwadi", "Id") + "|Handpump|F.T.K|4|7.2|9000000003",
                stored("Water_testing_by_Sahiya", "Date_of_Sample", "11-01-2025", WATER_TEST));
    }

    @Test
    public void recordsTheSanitarySurveyOfAHandpump() throws Exception {
        sanitarySurvey(tapRow(hub(), "Hand pump sanitary survey", "Pithoria Tola 1 Anganwadi", sanitation_hand_pump_survey.class), "12-01-2025");
        // Type_of_Sanitation is "HandPump" here, while the water test stores "Handpump"; the two
        // differ in case.
        assertEquals("110001|" + stored(HANDPUMP, "Land_Mark", "Pithoria Tola 1 Anganwadi", "Id") + "|HandPump" + ANSWERS,
                stored("Water_Sanitation_by_Sahiya", "Sanitation_date", "12-01-2025", SURVEY));
    }

    @Test
    public void inspectsAndTestsAnSvsSource() throws Exception {
        Handpump hub = hub();
        Sanitary_Inspection inspection = open(hub, "SVS source sanitary inspection", Sanitary_Inspection.class);
        tola(inspection, 1, "520002");
        // the platform's water-logging question left unanswered is asked for, and nothing is sent
        type(inspection, R.id.txt_date_of_sample_collection, "13-01-2025");
        for (int question : QUESTIONS) {
            // Position 0 leaves the platform question unanswered, while every other question gets
            // position 1.
            choose(inspection, question, question == R.id.Spn_distance_water_plat_form ? 0 : 1);
        }
        click(inspection, R.id.btn_submit);
        // Only the validation message appears. The form is then answered in full and sent by
        // sanitarySurvey with the same date.
        awaitDialog("प्लेटफार्म पर जलजमाव", OK);
        sanitarySurvey(inspection, "13-01-2025");
        // For an SVS source the source id is the scheme id from the tola lookup.
        assertEquals("110001|520002|SVS" + ANSWERS, stored("Water_Sanitation_by_Sahiya", "Sanitation_date", "13-01-2025", SURVEY));

        hub = next(inspection, Handpump.class);
        Water_quility_testing_svs test = open(hub, "SVS source water test", Water_quility_testing_svs.class);
        // Tola 2 is chosen this time, so the test record carries 110002 and scheme 520003.
        tola(test, 2, "520003");
        choose(test, R.id.Spn_sample_tested, 1);
        choose(test, R.id.Spn_type_of_kit, 1);
        choose(test, R.id.Spn_bottal_water_testing, 1);
        type(test, R.id.txt_date_of_sample_collection, "14-01-2025");
        click(test, R.id.btn_submit);
        awaitDialog(UPLOADED, OK);
        // Kit position 1 is stored as H2S, the parameter name as Bacteriological, and bottle
        // position 1 as Yes.
        assertEquals("110002|520003|SVS|H2S|Bacteriological|Yes|9000000003", stored("Water_testing_by_Sahiya", "Date_of_Sample", "14-01-2025", WATER_TEST));
    }

    @Test
    public void registersATapConnectionOnceOnly() throws Exception {
        Handpump hub = hub();
        Add_svs_benficiry_by_shiya form = open(hub, "Household tap connection", Add_svs_benficiry_by_shiya.class);
        tola(form, 1, "520002");
        type(form, R.id.txt_name, "Birsa Munda");
        type(form, R.id.txt_father_name, "Sukra Munda");
        type(form, R.id.txt_mobile_no, "9123400039");
        type(form, R.id.txt_addhar_no, "123412341234");
        form = photoAtFixRecreated(form, R.id.lin_user_profile, 23.5321, 85.2553); // the system recreates the screen while the camera is open
        click(form, R.id.btn_submit);
        awaitDialog("लाभुक का डिटेल अपलोड हो गया", OK);
        // Lat and lon come from the fixed GPS point; the provider name and mobile come from the
        // logged-in Jal Sahiya.
        assertEquals("520002|Birsa Munda|Sukra Munda|123412341234|23.5321|85.2553|Sunita Devi|9000000003", stored("Add_Beneficiary_connection",
                "beneficiary_mobile_no", "9123400039", "scheme_id", "beneficiary_name", "father_name", "aadhar_no", "lat", "lon",
                "Connection_provided_by_name", "Connection_provided_by_mobile_no"));
        assertNotNull(server().store.photo(stored("Add_Beneficiary_connection", "beneficiary_mobile_no", "9123400039", "image_path")));
        // the same household again: the server knows it, the app says so, and nothing more is stored
        click(form, R.id.btn_submit);
        awaitDialog("पहले से ही रजिस्टर है", OK);
        // Called only for its assertion that exactly one record still matches.
        stored("Add_Beneficiary_connection", "beneficiary_mobile_no", "9123400039");
    }

    @Test
    public void registersOtherSourcesOnlineAndOfflineThenUploads() throws Exception {
        Water_other_Source_Master source = otherSource(hub(), "J40 well by the field");
        awaitDialog(CHOOSE, OK);
        awaitDialog(UPLOADED, OK);
        // Submitted_By holds the Jal Sahiya's mobile, while Updated_By holds her name.
        assertEquals("110001|1|Functional|9000000003|Sunita Devi", stored(OTHER_SOURCE, "Land_Mark", "J40 well by the field", "Habitation_ID",
                "SourceName", "Status", "Submitted_By", "Updated_By"));
        assertNotNull(server().store.photo(stored(OTHER_SOURCE, "Land_Mark", "J40 well by the field", "Image_Path")));

        source = otherSource(next(source, Handpump.class), "J40 offline well");
        awaitDialog(CHOOSE, DialogInterface.BUTTON_NEGATIVE);
        awaitDialog(SAVED_OFFLINE, DialogInterface.BUTTON_NEGATIVE);
        Handpump hub = next(source, Handpump.class);
        uploadFirstRow(open(hub, "Offline other water sources", List_of_offline_other_source.class));
        assertEquals("110001|1|Functional", stored(OTHER_SOURCE, "Land_Mark", "J40 offline well", "Habitation_ID", "SourceName", "Status"));
        // Other sources keep offline rows in their own table, and the upload empties it.
        assertEquals("0", rows("SELECT count(*) FROM tbl_add_handpump_other"));
    }

    @Test
    public void surveysAndTestsAListedOtherSource() throws Exception {
        // Read before the survey: the Habitation_ID, Id and SourceName of the listed well, which
        // start both expected strings below.
        String well = stored(OTHER_SOURCE, "Land_Mark", "Pithoria Tola 2 Kuan", "Habitation_ID", "Id", "SourceName");
        Other_Source_Sanitation survey = tapRow(hub(), "Other source sanitary survey", "Pithoria Tola 2 Kuan", Other_Source_Sanitation.class);
        sanitarySurvey(survey, "15-01-2025");
        // The source name therefore fills the Type_of_Sanitation slot of the other-source survey.
        assertEquals(well + ANSWERS, stored("Water_Sanitation_by_Sahiya_other_source", "Sanitation_date", "15-01-2025", SURVEY));

        water_testing_other_source test = tapRow(next(survey, Handpump.class), "Other source water test", "Pithoria Tola 2 Kuan",
                water_testing_other_source.class);
        choose(test, R.id.Spn_sample_tested, 1);
        choose(test, R.id.Spn_type_of_kit, 2);
        choose(test, R.id.Spn_sample_parameter, 3);
        // Status position 2 is what stores "Not Possible" as the parameter value.
        choose(test, R.id.Spn_sample_status, 2);
        type(test, R.id.txt_date_of_sample_collection, "16-01-2025");
        click(test, R.id.btn_submit);
        awaitDialog(UPLOADED, OK);
        // Kit position 2 is stored as F.T.K, and parameter position 3 is stored as "3".
        assertEquals(well + "|F.T.K|3|Not Possible|9000000003", stored("Water_testing_by_Sahiya_other_source", "Date_of_Sample", "16-01-2025", WATER_TEST));
    }
}
