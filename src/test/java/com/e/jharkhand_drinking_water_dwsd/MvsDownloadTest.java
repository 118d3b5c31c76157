/*
 * Walks an employee through the MVS download screens. loginAndDownloadScheme logs in, opens the
 * MVS menu and saves one scheme's detail locally, and MvsInspectionTest reuses it as its setup.
 * The test then downloads a village's scheme rows from Home and checks that downloading the same
 * village again is refused.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Download_MVS_Scheme;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Download_School;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Main_Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** From Home, the employee downloads an MVS scheme, and a village's scheme rows (once). */
@RunWith(RobolectricTestRunner.class)
public class MvsDownloadTest {
    /** Logs in, opens the MVS menu and downloads the seeded MVS scheme; returns the menu the app goes back to. */
    static Mvs_Main_Ui loginAndDownloadScheme() {
        // open picks the MVS Schemes entry on the screen that EmployeeTest.login returns.
        Mvs_Main_Ui main = TestSupport.open(EmployeeTest.login(), "MVS Schemes", Mvs_Main_Ui.class);
        TestSupport.click(main, R.id.lin_download_scheme);
        Download_MVS_Scheme download = TestSupport.next(main, Download_MVS_Scheme.class);
        TestSupport.choose(download, R.id.Spn_scheme_name, "Kanke Rural Piped Water Supply Scheme");
        TestSupport.click(download, R.id.btn_download);
        TestSupport.awaitDialog("Scheme Detail Downloaded & Saved Successfully", DialogInterface.BUTTON_NEGATIVE);
        // After the success dialog the app goes back to the MVS menu, which is handed to the
        // caller for further navigation.
        return TestSupport.next(download, Mvs_Main_Ui.class);
    }

    @Test
    public void downloadsTheSchemeAndTheVillageRowsOnce() {
        Mvs_Main_Ui main = loginAndDownloadScheme();
        // The scheme's detail lands in tbl_mvs_scheme_detail_temp_offline, its columns joined with
        // '|'.
        assertEquals("430001|Kanke Rural Piped Water Supply Scheme|Ranchi|125000000", TestSupport.rows(
                "SELECT imis_scheme_id,Schemename,Districtname,scheme_Cost FROM tbl_mvs_scheme_detail_temp_offline"));

        TestSupport.click(main, R.id.lin_home);
        Home home = TestSupport.next(main, Home.class);
        Mvs_Download_School school = TestSupport.open(home, "MVS Village Scheme Download", Mvs_Download_School.class);
        TestSupport.choose(school, R.id.Spn_Panchayet_name, "Pithoria");
        TestSupport.choose(school, R.id.Spn_village_name, "Pithoria");
        TestSupport.click(school, R.id.btn_download);
        TestSupport.awaitDialog("Scheme Detail Download & Saved Successfully", DialogInterface.BUTTON_NEGATIVE);
        // The village yields three rows, ordered by scheme_id and separated by newlines.
        assertEquals("Ranchi|Pithoria Tola 1|520001\nRanchi|Pithoria Tola 1|520002\nRanchi|Pithoria Tola 2|520003",
                TestSupport.rows("SELECT division_name,habitation,scheme_id FROM tbl_scheme_detail ORDER BY scheme_id"));

        // Pressing download again on the same village brings up a refusal message rather than
        // saving the rows a second time.
        TestSupport.click(school, R.id.btn_download);
        assertEquals("Current Selected Village Name Data Already  Downloaded Please Select Any Other Village", TestSupport.dialogMessage());
    }
}
