/*
 * Drives the lab user's screens end to end under Robolectric against the test server. The
 * dashboard helper logs in from the role chooser by mobile number and OTP, then confirms the
 * profile the server fills in. The download helper fetches the Kanke block's villages and schemes,
 * and the sample helper fills and saves a collection form from the Kanke and Pithoria choices that
 * download provides. Each test chains these helpers, passing the dashboard each one returns to the
 * next. It then checks local SQLite tables through rows and the server's stored requests through
 * server().store.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photoAtFix;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsMessage;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.LabActivity.Sample_tracker_entry;
import com.e.jharkhand_drinking_water_dwsd.LabActivity.Verify_lab_login;
import com.e.jharkhand_drinking_water_dwsd.LabActivity.Verify_lab_otp;
import com.e.jharkhand_drinking_water_dwsd.LabActivity.lab_register_detail;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Employee_Registration_Sample_Collector;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collection_Form;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collection_Form_Offline_To_Online;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_Main_Dashboard;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_download_villagelist;
import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import waterserver.Otp;

@RunWith(RobolectricTestRunner.class)
public class LabTest {
    /**
     * Mobile number the login types; it also keys the OTP read back through Otp.latest and the
     * server lookups on CollectedBy_Mob_No, so all of these must agree.
     */
    private static final String MOBILE = "9000000005";

    @Test
    public void labUserLogsInByOtpWithResendAndSmsAndConfirmsTheProfile() {
        // Runs the full login with the wrong-OTP, resend and SMS checks, then expects the
        // confirmed profile both on screen and as the flag='2' employee row, its four columns
        // joined with '|'.
        Sample_Collector_Main_Dashboard dashboard = dashboard(true);
        assertTrue(((TextView) dashboard.findViewById(R.id.txt_profile)).getText().toString().contains("Priya Kumari"));
        assertEquals("Priya Kumari|" + MOBILE + "|Ranchi|District Water Testing Laboratory Ranchi",
                rows("SELECT name||'|'||Mobile_No||'|'||District||'|'||Lab_name FROM tbl_employee_sample_collector WHERE flag='2'"));
        // and there again at the next launch
        TestSupport.launchedBefore();
        // Relaunching MainActivity is expected to skip the chooser and land on the dashboard,
        // showing the login persisted across launches.
        TestSupport.awaitNext(Robolectric.buildActivity(MainActivity.class).setup().get(), Sample_Collector_Main_Dashboard.class);
    }

    @Test
    public void collectorDownloadsABlocksVillagesAndSchemes() {
        Sample_Collector_Main_Dashboard dashboard = download(dashboard(false));
        // The seeded data gives two village-list rows for Pithoria in Kanke, and the scheme table
        // is filled by the same download.
        assertEquals("2", rows("SELECT count(*) FROM tbl_sample_collector_village_list WHERE block_name='Kanke' AND village_name='Pithoria'"));
        assertEquals("Pithoria School SVS", rows("SELECT SchemeName FROM SVS_MVS_Scheme WHERE SchemeId='520002'"));
    }

    @Test
    public void collectorRecordsSamplesOnlineAndOfflineAndUploadsTheOfflineOneLater() {
        Sample_Collector_Main_Dashboard dashboard = download(dashboard(false));
        // Both of these saves go online; only Water Tank picks a scheme, so its stored row carries
        // the scheme id and name, while School Tap is saved with no scheme chosen.
        dashboard = sample(dashboard, "Water Tank", true, DialogInterface.BUTTON_POSITIVE);
        dashboard = sample(dashboard, "School Tap", false, DialogInterface.BUTTON_POSITIVE);
        // Takes the first server row matching both key-value pairs; get(0) fails the test if the
        // online save sent nothing.
        Map<String, String> stored = server().store.find("Insert_WQ_Sample", "CollectedBy_Mob_No", MOBILE, "Landmark", "Water Tank").get(0);
        assertEquals("520002", stored.get("Scheme_id"));
        assertEquals("Pithoria School SVS", stored.get("Scheme_name"));
        assertEquals("Pithoria Tola 1", stored.get("Habitation_Name"));
        // The expected value reflects only the iron checkbox being ticked in sample.
        assertEquals(",Iron", stored.get("Test_parameter"));
        // Img_Path must name a non-empty stored photo, proving the image went up along with the
        // form fields.
        assertTrue(server().store.photo(stored.get("Img_Path")).length > 0);

        // BUTTON_NEGATIVE keeps this sample on the device: the server gets no Old Well row and the
        // offline table gains exactly one, while School Tap is on the server once.
        dashboard = sample(dashboard, "Old Well", false, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, server().store.find("Insert_WQ_Sample", "CollectedBy_Mob_No", MOBILE, "Landmark", "School Tap").size());
        assertEquals(0, server().store.find("Insert_WQ_Sample", "Landmark", "Old Well").size());
        assertEquals("1", rows("SELECT count(*) FROM tbl_water_sample_collection_data_offline"));

        click(dashboard, R.id.lin_sample_collection_form_Offline);
        Sample_Collection_Form_Offline_To_Online offline = next(dashboard, Sample_Collection_Form_Offline_To_Online.class);
        ListView list = offline.findViewById(R.id.list_load);
        // Tapping the first and only offline row starts its upload, which is confirmed through two
        // dialogs.
        shadowOf(list).performItemClick(0);
        awaitDialog("Do you want to upload data ?", DialogInterface.BUTTON_POSITIVE);
        awaitDialog("Data Saved Successfully", DialogInterface.BUTTON_POSITIVE);
        next(offline, Sample_Collector_Main_Dashboard.class);
        // A successful upload empties the offline table, and the row now on the server carries a
        // local_Id key alongside the collector's mobile.
        assertEquals("0", rows("SELECT count(*) FROM tbl_water_sample_collection_data_offline"));
        Map<String, String> uploaded = server().store.find("Insert_WQ_Sample", "Landmark", "Old Well").get(0);
        assertTrue(uploaded.containsKey("local_Id"));
        assertEquals(MOBILE, uploaded.get("CollectedBy_Mob_No"));
    }

    @Test
    public void labUserOpensTheSampleTrackerEntry() {
        Sample_Collector_Main_Dashboard dashboard = dashboard(false);
        click(dashboard, R.id.lin_sample_tracker_entry);
        // Passes once the tracker screen is the next activity started from the dashboard.
        next(dashboard, Sample_tracker_entry.class);
    }

    @Test
    public void anUnknownNumberGetsNoOtpScreen() {
        // The return value is unused; the call comes first here, as in dashboard, before any
        // screen is built.
        server();
        Verify_lab_login login = Robolectric.buildActivity(Verify_lab_login.class).setup().get();
        type(login, R.id.txt_mobile_no, "9999999999");
        click(login, R.id.btn_submit);
        // A number the server does not know gets a refusal dialog instead of the OTP one.
        awaitDialog("This Mobile Number is not Authorized", DialogInterface.BUTTON_NEGATIVE);
        // After the dialog is dismissed the mobile field is cleared and no activity was started,
        // so the OTP screen never opens.
        assertEquals("", ((EditText) login.findViewById(R.id.txt_mobile_no)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Logs in as the lab user from the role chooser and confirms the profile; with checks, a wrong OTP, a resend and the SMS fill too. */
    private static Sample_Collector_Main_Dashboard dashboard(boolean checks) {
        server();
        Application app = RuntimeEnvironment.getApplication();
        cameraAndGps();
        // SMS and storage permissions are granted before any screen starts, so the SMS receiver
        // and storage access are already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starts at the role chooser rather than the login screen, so the lab button's navigation
        // is covered too.
        App_Main_ui chooser = Robolectric.buildActivity(App_Main_ui.class).setup().get();
        click(chooser, R.id.btn_lab);
        Verify_lab_login login = next(chooser, Verify_lab_login.class);
        type(login, R.id.txt_mobile_no, MOBILE);
        click(login, R.id.btn_submit);
        awaitDialog("OTP has been Sent", DialogInterface.BUTTON_NEGATIVE);
        Verify_lab_otp otp = next(login, Verify_lab_otp.class);
        if (checks) {
            String first = Otp.latest(MOBILE);
            // Picks whichever of two fixed codes differs from the one just sent, so this verify
            // attempt is certain to fail.
            type(otp, R.id.txt_otp, first.equals("1111") ? "2222" : "1111");
            click(otp, R.id.btn_verify);
            awaitDialog("Wrong OTP", DialogInterface.BUTTON_NEGATIVE);
            click(otp, R.id.btn_resend_otp);
            // Resending issues a new code; the wait ends when the latest dialog is no longer
            // showing.
            waitFor("the resent OTP", () -> !ShadowDialog.getLatestDialog().isShowing());
            // an incoming SMS: no service centre address (0), then the message
            byte[] message = SmsMessage.getSubmitPdu(null, MOBILE, "OTP-" + Otp.latest(MOBILE), false).encodedMessage;
            // The new array is one byte longer and starts zeroed, so copying from index 1 leaves
            // that leading byte at zero.
            byte[] pdu = new byte[message.length + 1];
            System.arraycopy(message, 0, pdu, 1, message.length);
            app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu}));
            // The broadcast reaches the app's receiver only when the main looper runs, hence the
            // idle before checking that the OTP field was filled from the SMS.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Otp.latest(MOBILE), ((EditText) otp.findViewById(R.id.txt_otp)).getText().toString());
        } else {
            // Without checks the current code is typed directly, so the first verify succeeds.
            type(otp, R.id.txt_otp, Otp.latest(MOBILE));
        }
        click(otp, R.id.btn_verify);
        awaitDialog("Verify Successfully", DialogInterface.BUTTON_NEGATIVE);
        // lab_register_detail is only passed through on the way to the profile screen; the nested
        // next call picks up its successor.
        Employee_Registration_Sample_Collector profile = next(next(otp, lab_register_detail.class), Employee_Registration_Sample_Collector.class);
        EditText name = profile.findViewById(R.id.et_name);
        // The name arrives from the server after the screen opens, so wait for it before checking
        // that the field is locked against editing.
        waitFor("the server's profile", () -> name.getText().length() > 0);
        assertFalse(name.isEnabled());
        click(profile, R.id.signup);
        // Signing up shows an agreement dialog, and dismissing it leads to the dashboard.
        awaitDialog("I Agree", DialogInterface.BUTTON_NEGATIVE);
        return next(profile, Sample_Collector_Main_Dashboard.class);
    }

    /** Downloads the Kanke block's villages and schemes from the dashboard. */
    private static Sample_Collector_Main_Dashboard download(Sample_Collector_Main_Dashboard dashboard) {
        click(dashboard, R.id.lin_download_village_list);
        Sample_Collector_download_villagelist screen = next(dashboard, Sample_Collector_download_villagelist.class);
        // Only the block is chosen; after the completion dialog the schemes may still be arriving,
        // hence the wait below.
        choose(screen, R.id.Spn_Block_name, "Kanke");
        click(screen, R.id.btn_download);
        awaitDialog("Data Download Complete", DialogInterface.BUTTON_NEGATIVE);
        // The sqlite_master check comes first and && short-circuits, so SVS_MVS_Scheme is counted
        // only once the table exists; the wait ends when it has any row.
        waitFor("the schemes", () -> !"0".equals(rows("SELECT count(*) FROM sqlite_master WHERE name='SVS_MVS_Scheme'"))
                && !"0".equals(rows("SELECT count(*) FROM SVS_MVS_Scheme")));
        return next(screen, Sample_Collector_Main_Dashboard.class);
    }

    /** Fills the sample form with a photo and saves it: BUTTON_POSITIVE uploads online, BUTTON_NEGATIVE saves offline. */
    private static Sample_Collector_Main_Dashboard sample(Sample_Collector_Main_Dashboard dashboard, String landmark, boolean scheme, int how) {
        click(dashboard, R.id.lin_sample_collection_form);
        Sample_Collection_Form form = next(dashboard, Sample_Collection_Form.class);
        choose(form, R.id.Spn_laboratory, "RANCHI: District Level Water Testing Lab,\n Ranchi (NABL accredited)");
        choose(form, R.id.Spn_block, "Kanke");
        choose(form, R.id.Spn_punchayat, "Pithoria");
        choose(form, R.id.Spn_village, "Pithoria");
        choose(form, R.id.Spn_habitation, "Pithoria Tola 1");
        click(form, R.id.rb_water_supply_scheme_source);
        click(form, R.id.rb_treated_water);
        // Scheme type and name are picked only when scheme is true; in the tests only the Water
        // Tank sample sets it.
        if (scheme) {
            choose(form, R.id.Spn_Scheme_type, "SVS");
            choose(form, R.id.Spn_Scheme_name, "Pithoria School SVS");
        }
        click(form, R.id.edtdate);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.ettime);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form, R.id.rb_all_parameter);
        click(form, R.id.cb_iron);
        type(form, R.id.et_land_marks, landmark);
        // Takes the form's photo with a GPS fix at these coordinates.
        photoAtFix(form, R.id.lin_user_profile, 23.43, 85.36);
        click(form, R.id.btn_submit);
        awaitDialog("Do you want to save it?", DialogInterface.BUTTON_POSITIVE);
        // how answers the online-or-offline question; the success dialog that follows is dismissed
        // with the positive button after an online save and with the negative one otherwise.
        awaitDialog("Online And Offline", how);
        awaitDialog("Data Saved Successfully", how == DialogInterface.BUTTON_POSITIVE
                ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        // Each save returns to the dashboard, which the caller chains into the next sample.
        return next(form, Sample_Collector_Main_Dashboard.class);
    }
}
