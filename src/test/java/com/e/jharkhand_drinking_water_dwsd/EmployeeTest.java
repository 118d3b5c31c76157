/*
 * Covers the employee's OTP login and the village scheme-list download, and provides the login
 * helper and OK constant that the other Employee tests import. login drives the shared TestSupport
 * login for the employee button and returns Home, so every test that starts with it is already
 * logged in with the profile stored in tbl_login_emp.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.open;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Handpump.download_village_data;
import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import waterserver.Otp;

/** Employee (AE/JE) jobs: login and the village scheme download; the login the other Employee tests share. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {
    /**
     * OK names the negative button. Tests press it to close the app's acknowledgement dialogs,
     * while confirmations are answered with BUTTON_POSITIVE.
     */
    static final int OK = DialogInterface.BUTTON_NEGATIVE;

    static Home login() {
        // This mobile number selects the test server's employee whose name and place the first
        // test checks on Home.
        return TestSupport.login(R.id.btn_employee, "9000000001", Home.class);
    }

    @Test
    public void employeeLogsInWithTheOtpAndReachesHome() {
        Home home = login();
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Ranchi, Ranchi, Kanke", ((TextView) home.findViewById(R.id.txt_place)).getText().toString());
        // The whole profile row, including the designation and flag 2, is stored locally at login.
        assertEquals("Ravi Kumar|9000000001|je.kanke@water-portal.example|Ranchi|Ranchi|Kanke|JE|2",
                rows("SELECT name,Mobile_No,Email,District,Division,Block,Designation,flag FROM tbl_login_emp"));
    }

    @Test
    public void aWrongOtpIsRefused() {
        // Called only so the test server is set up before the chooser screen starts.
        server();
        App_Main_ui chooser = Robolectric.buildActivity(App_Main_ui.class).setup().get();
        click(chooser, R.id.btn_employee);
        type(chooser, R.id.txt_mobile_no, "9000000002");
        click(chooser, R.id.btn_submit);
        awaitDialog("OTP has been Sent", OK);
        // The typed OTP always differs from the latest one sent: if that was 1234 the test types
        // 4321, and otherwise it types 1234.
        type(chooser, R.id.txt_otp, "1234".equals(Otp.latest("9000000002")) ? "4321" : "1234");
        click(chooser, R.id.btn_verify);
        awaitDialog("Wrong OTP", OK);
        // A refused OTP starts no screen.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        // The login table is never created, so sqlite_master has no such row and rows returns an
        // empty string.
        assertEquals("", rows("SELECT name FROM sqlite_master WHERE name='tbl_login_emp'"));
    }

    @Test
    public void employeeDownloadsAVillagesSchemeListOnce() {
        Home home = login();
        download_village_data screen = open(home, "Download Village Scheme List", download_village_data.class);
        choose(screen, R.id.Spn_Panchayet_name, "Pithoria");
        choose(screen, R.id.Spn_village_name, "Pithoria");
        click(screen, R.id.btn_download);
        awaitDialog("Scheme Detail Download & Saved Successfully", OK);
        // The employee-side download fills tbl_scheme_detail_temp, which is a different table from
        // the SVS menu's offline copy.
        assertEquals("Pithoria Tola 1|Pithoria Tola 1 Solar SVS|520001\nPithoria Tola 1|Pithoria School SVS|520002\n"
                        + "Pithoria Tola 2|Pithoria Tola 2 Solar SVS|520003",
                rows("SELECT habitation,scheme_name,scheme_id FROM tbl_scheme_detail_temp WHERE village_name='Pithoria'"));
        // A second download of the same village is refused, and the count shows that no rows were
        // added.
        click(screen, R.id.btn_download);
        awaitDialog("Already  Downloaded", OK);
        assertEquals("3", rows("SELECT count(*) FROM tbl_scheme_detail_temp"));
    }
}
