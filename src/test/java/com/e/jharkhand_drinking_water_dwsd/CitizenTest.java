/*
 * Runs the citizen screens in Robolectric against the TestSupport server. It also provides two
 * helpers that CitizenGrievanceTest imports: OK, the button that dismisses the app's message
 * dialogs, and hub, which writes a citizen profile row into the local e_jal database and opens
 * Citizen_home_ui as that citizen. The OTP test does not use hub: it starts at the role chooser
 * and goes through verification and registration, ending with the same profile values hub writes
 * by hand. The other tests seed or read the server store, then check list rows, dialogs or the
 * intents the hub starts.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.row;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_Profile_Detail;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_home_ui;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Nal_Connection_Detail;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Apply_for_new_connection;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Citizen_Mobile_No_Verificattion;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Citizen_otp_verification;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.citizen_registration;
import com.e.jharkhand_drinking_water_dwsd.Activity.Watertesting.Water_Testing_Form;
import com.e.jharkhand_drinking_water_dwsd.Activity.Watertesting.water_testing_report;
import com.e.jharkhand_drinking_water_dwsd.Activity.e_jal_portal;
import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import waterserver.Otp;

/** Citizen jobs: OTP login and registration, hub, profile, water test and its status, new connection, tap connection, menu. */
@RunWith(RobolectricTestRunner.class)
public class CitizenTest {
    /**
     * The message dialogs shown in this codebase, such as showAlertDilog, put their single button
     * on the negative side, so OK is BUTTON_NEGATIVE.
     */
    static final int OK = DialogInterface.BUTTON_NEGATIVE;

    /** A registered citizen of Ranchi / Kanke (the row citizen_registration stores), on the hub. */
    static Citizen_home_ui hub(String mobile) {
        // The test server is started before the activity is built.
        server();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("e_jal", 0, null);
        db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
        // The values follow the table's column order, and only the mobile number is bound. Tests
        // later look records up by that number.
        db.execSQL("insert into tbl_Citizen_profile values('Asha Devi',?,'Citizen','Ranchi','Ranchi','Kanke','2')", new Object[]{mobile});
        db.close();
        // setup() runs the activity through create, start and resume, so the hub is on screen when
        // it is returned.
        return Robolectric.buildActivity(Citizen_home_ui.class).setup().get();
    }

    @Test
    public void citizenVerifiesTheNumberByOtpAndRegisters() {
        server();
        TestSupport.launchedBefore();
        App_Main_ui chooser = Robolectric.buildActivity(App_Main_ui.class).setup().get();
        click(chooser, R.id.btn_citizen);
        Citizen_Mobile_No_Verificattion mobile = next(chooser, Citizen_Mobile_No_Verificattion.class);
        type(mobile, R.id.txt_mobile_no, "9100000004");
        click(mobile, R.id.btn_submit);
        awaitDialog("OTP has been Sent", OK);
        Citizen_otp_verification otp = next(mobile, Citizen_otp_verification.class);
        // "0000" is rejected and no screen is started. After the resend, Otp.latest returns the
        // newest code, so it has to be read after the resend and not before.
        type(otp, R.id.txt_otp, "0000");
        click(otp, R.id.btn_verify);
        awaitDialog("Wrong OTP", OK);
        assertNull(shadowOf(otp).getNextStartedActivity());
        click(otp, R.id.btn_resend_otp);
        awaitDialog("OTP has been Sent", OK);
        type(otp, R.id.txt_otp, Otp.latest("9100000004"));
        click(otp, R.id.btn_verify);
        awaitDialog("Verify Successfully", OK);
        citizen_registration registration = next(otp, citizen_registration.class);
        type(registration, R.id.txt_name, "Asha Devi");
        // District position 21 is Ranchi, and position 1 in the division and block spinners gives
        // Ranchi and Kanke, as the row check confirms.
        choose(registration, R.id.spn_district_name, 21);
        choose(registration, R.id.spn_Division_name, 1);
        choose(registration, R.id.spn_block_name, 1);
        click(registration, R.id.signup);
        awaitDialog("Register  Successfully", OK);
        // rows joins the columns with "|". A single row with flag 2 shows that registration writes
        // the same shape as hub().
        assertEquals("Asha Devi|9100000004|Ranchi|Ranchi|Kanke|2", rows("SELECT name,mobile_no,distict_name,Division,emp_block_name,flag FROM tbl_Citizen_profile"));
        // Registration hands over to MainActivity, and awaitNext checks that MainActivity then
        // moves on to the citizen hub.
        TestSupport.awaitNext(next(registration, MainActivity.class), Citizen_home_ui.class);
    }

    @Test
    public void hubShowsTheProfile() {
        Citizen_home_ui hub = hub("9100000005");
        NavigationView nav = hub.findViewById(R.id.nav_view);
        // The drawer header shows the name from the profile row.
        assertEquals("Asha Devi", ((TextView) nav.getHeaderView(0).findViewById(R.id.txt_user_name)).getText().toString());
        click(hub, R.id.lin_user_profile);
        Citizen_Profile_Detail profile = next(hub, Citizen_Profile_Detail.class);
        assertEquals("9100000005", ((EditText) profile.findViewById(R.id.txt_mobile_no)).getText().toString());
        assertEquals("Kanke", ((EditText) profile.findViewById(R.id.txt_block_name)).getText().toString());
    }

    @Test
    public void citizenAppliesForWaterTest() {
        Citizen_home_ui hub = hub("9100000006");
        click(hub, R.id.lin_water_testing);
        Water_Testing_Form form = next(hub, Water_Testing_Form.class);
        choose(form, R.id.Spn_Panchayet_name, 1);
        choose(form, R.id.Spn_village_name, 1);
        // Water source position 2 is "Hand Pump(Public)".
        choose(form, R.id.Spn_water_source, 2);
        type(form, R.id.txt_Land_Mark, "Near the school");
        // Tapping txt_pH selects that parameter. It is stored as " pH" with a leading space, as
        // the assertion expects.
        click(form, R.id.txt_pH);
        click(form, R.id.btn_confirm);
        // Confirming with empty remarks is refused with "Enter Remarks". The second confirm, with
        // remarks filled in, succeeds.
        awaitDialog("Enter Remarks", OK);
        type(form, R.id.txt_remarks, "The water smells");
        click(form, R.id.btn_confirm);
        awaitDialog("Register Complain Successfully", OK);
        Map<String, String> stored = server().store.find("Apply_for_Water_Testing", "mobile_no", "9100000006").get(0);
        assertEquals("Pithoria", stored.get("village_name"));
        assertEquals("Hand Pump(Public)", stored.get("Type_OF_water_source"));
        assertEquals(" pH", stored.get("Parameter_Name"));
    }

    @Test
    public void citizenSeesWaterTestStatus() {
        server().store.add("Apply_for_Water_Testing", Map.of("mobile_no", "9100000007", "village_name", "Pithoria",
                "Type_OF_water_source", "Well(Public)", "Parameter_Name", "Iron"));
        Citizen_home_ui hub = hub("9100000007");
        click(hub, R.id.lin_water_testing_report);
        water_testing_report report = next(hub, water_testing_report.class);
        assertEquals("Well(Public)", row(report, R.id.list_load, 0, R.id.Type_OF_water_source));
        // The source type and the status come from two lists, list_load and list_status, both read
        // at row 0.
        assertEquals("Pending", row(report, R.id.list_status, 0, R.id.complain_status));
    }

    @Test
    public void citizenAppliesForNewConnectionThroughThePortal() {
        Citizen_home_ui hub = hub("9100000012");
        click(hub, R.id.lin_new_connection);
        e_jal_portal portal = next(hub, e_jal_portal.class);
        click(portal, R.id.btn_apply_new_connection);
        Apply_for_new_connection form = next(portal, Apply_for_new_connection.class);
        choose(form, R.id.Spn_Panchayet_name, 1);
        choose(form, R.id.Spn_village_name, 1);
        choose(form, R.id.Spn_Habitation_Name, 2);
        type(form, R.id.txt_name, "Asha Devi");
        type(form, R.id.txt_mobile_no, "9100000012");
        type(form, R.id.txt_house_address, "House 12, Pithoria");
        click(form, R.id.btn_confirm);
        awaitDialog("Accept your For New Tap Connection", OK);
        Map<String, String> stored = server().store.find("Apply_for_new_connection", "mobile_no", "9100000012").get(0);
        // block_name "Kanke" comes from the hub's profile row. The test never types it.
        assertEquals("Kanke", stored.get("block_name"));
        assertEquals("Pithoria Tola 2", stored.get("habitation"));
    }

    @Test
    public void citizenSeesTheTapConnectionAndComplains() {
        // The beneficiary mobile matches the hub citizen, so Nal_Connection_Detail lists this
        // connection. The scheme name it shows comes from scheme 520001 and is not part of the
        // seed.
        server().store.add("Add_Beneficiary_connection", Map.of("scheme_id", "520001", "beneficiary_name", "Asha Devi",
                "father_name", "Ram Mahto", "beneficiary_mobile_no", "9100000013", "lat", "23.4", "lon", "85.3", "image_path", ""));
        Citizen_home_ui hub = hub("9100000013");
        click(hub, R.id.lin_open_portal);
        Nal_Connection_Detail detail = next(hub, Nal_Connection_Detail.class);
        assertEquals("Pithoria Tola 1 Solar SVS", row(detail, R.id.list_load, 0, R.id.scheme_name));
        choose(detail, R.id.Spn_complain_type, 1);
        type(detail, R.id.txt_remarks, "No water for three days");
        click(detail, R.id.btn_submit);
        awaitDialog("Complain Registered Successfully", OK);
        // The complaint is found by beneficiary_mobile_no. It carries the listed connection's
        // scheme_id and habitation along with complaint type 1.
        Map<String, String> stored = server().store.find("Svs_Register_Complain", "beneficiary_mobile_no", "9100000013").get(0);
        assertEquals("520001", stored.get("scheme_id"));
        assertEquals("Pithoria Tola 1", stored.get("habitation"));
        assertEquals("No Water Supply", stored.get("complain_type"));
    }

    @Test
    public void menuCallsTheHelplineSharesTheAppAndExits() {
        Citizen_home_ui hub = hub("9100000014");
        // CALL_PHONE is granted first, so the helpline item starts an ACTION_CALL intent to the
        // number checked below.
        shadowOf(hub.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        NavigationView nav = hub.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_send_citizen, 0);
        Intent call = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18003456502", call.getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_share_app, 0);
        // The share item starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(hub).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
        // The options-menu item starts the home screen and finishes the hub, and the test checks
        // both.
        shadowOf(hub).clickMenuItem(R.id.nav_share);
        assertTrue(shadowOf(hub).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(hub.isFinishing());
    }
}
