/*
 * Exercises the employee's SVS inspection screens on Robolectric against the in-process test
 * server. It covers scheme download, online and offline inspections with their Jal Minar and asset
 * photos, the offline lists and their per-row uploads, the server-fed uploaded list, file export,
 * and the background sync adapter. The static helpers are reused: downloadSchemes and place also
 * serve EmployeeBeneficiaryTest, and inspectOffline combines place and inspection into one offline
 * save. Every test talks to one server whose records outlive the test, so uploads are told apart
 * by a progress value from nextProgress. Connectivity is switched with online, which must be
 * called with false before it is called with true.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.EmployeeTest.OK;
import static com.e.jharkhand_drinking_water_dwsd.EmployeeTest.login;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.location;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.open;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photo;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.row;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SyncResult;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.widget.ListView;


import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.About_Svs;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.Add_Scheme_report;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.Add_offline_scheme_detail;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.Add_svs_photo;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.List_of_uploaded_Scheme_Wise_data;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.Scheme_survey_main_UI;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.download_scheme_data;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.list_of_photo_offline;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.list_of_scheme_offline_data;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Upload_date_in_back_ground;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Export_Data_Activity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Employee SVS jobs: scheme download, inspections and asset photos online and offline, the uploaded list, export. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeSvsTest {

    @Before
    public void deviceWithCameraAndLocation() {
        // Runs before every test, so the photo and location steps always find a camera and a GPS
        // provider.
        cameraAndGps();
    }

    /** Downloads the Pithoria village's schemes through the SVS menu, which it returns. */
    static Scheme_survey_main_UI downloadSchemes(Home home) {
        // Block, panchayat and village are chosen in order on the download screen, and the same
        // names are later chosen again by place on each form.
        Scheme_survey_main_UI menu = open(home, "SVS Scheme Inspection", Scheme_survey_main_UI.class);
        click(menu, R.id.lin_download_scheme);
        download_scheme_data download = next(menu, download_scheme_data.class);
        choose(download, R.id.Spn_block_name, "Kanke");
        choose(download, R.id.Spn_Panchayet_name, "Pithoria");
        choose(download, R.id.Spn_village_name, "Pithoria");
        click(download, R.id.btn_download);
        // The count in this text, 3, is the number of schemes the test server holds for the
        // village. Waiting for the dialog makes sure they are stored before any caller uses the
        // returned menu.
        awaitDialog("3 Scheme Detail Download & Saved Successfully", OK);
        return menu;
    }

    /** A progress percentage above every one the server holds for the scheme (tests share one server). */
    static String nextProgress(String scheme) {
        // Starting from zero means a scheme with no server records yields 5.
        int max = 0;
        for (Map<String, String> x : server().store.find("SVSINSERT_NEW", "Schemeid", scheme)) {
            // The value is parsed as a double and truncated, so stored values 10 and 25.5 give a
            // max of 25 and the method returns 30, which is above both.
            max = Math.max(max, (int) Double.parseDouble(x.get("Progress_Of_Work_In_Per")));
        }
        return String.valueOf(max + 5);
    }

    /**
     * Holds the connected NetworkInfo between online(false) and the matching online(true), so the
     * same network can be put back.
     */
    private static NetworkInfo network;

    static void online(boolean connected) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Going offline saves the current network before clearing it, and going online restores
        // the saved one. Calling online(true) with no earlier online(false) in the run installs a
        // null network, so the device stays offline.
        network = connected ? network : cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(connected ? network : null);
    }

    /**
     * Chooses the spinners top-down from block to habitation. Block, panchayat and village are
     * fixed to the ones downloadSchemes stored, and only the habitation varies.
     */
    static void place(Activity form, String habitation) {
        choose(form, R.id.Spn_block_name, "Kanke");
        choose(form, R.id.Spn_Panchayet_name, "Pithoria");
        choose(form, R.id.Spn_village_name, "Pithoria");
        choose(form, R.id.Spn_habitation_name, habitation);
    }

    /** Fills the inspection form (the same views online and offline) but the photo. */
    static void inspection(Activity form, String progress) {
        // One click per question. The RMS answer is No, which the online test reads back as
        // RMS_Installed.
        for (int radio : new int[]{R.id.rd_water_source_new, R.id.structure_type_rcc, R.id.rdb_water_tank_yes, R.id.rdb_solor_pannel_yes,
                R.id.rdb_pump_installection_yes, R.id.rb_testingyes, R.id.rb_rmsno}) {
            click(form, radio);
        }
        for (int spinner : new int[]{R.id.Spn_scheme_source_type, R.id.Spn_tower_construction, R.id.Spn_distribution_pipe,
                R.id.Spn_Commissioning, R.id.Spn_wqc}) {
            // Each listed spinner gets its entry at index 1.
            choose(form, spinner, 1);
        }
        type(form, R.id.txt_bore_depth, "120");
        type(form, R.id.txt_water_discharge, "900");
        // Progress is the caller's value, and the tests later use it to find this inspection among
        // the shared server's records.
        type(form, R.id.txt_progress_persentage, progress);
        type(form, R.id.txt_no_of_house_connection, "25");
        // This remarks text is read back from the exported file in
        // offlineInspectionsAreExportedToAFile.
        type(form, R.id.txt_remarks, "tank ready");
    }

    /** One offline inspection of the habitation's scheme with its Jal Minar photo, then one asset photo. */
    static Add_offline_scheme_detail inspectOffline(Scheme_survey_main_UI menu, String habitation, String progress) {
        click(menu, R.id.lin_add_scheme_data);
        // With no network, the menu tile first shows an offline-mode notice, and that notice is
        // answered before next reads the form it started.
        awaitDialog("open offline Mode", OK);
        Add_offline_scheme_detail form = next(menu, Add_offline_scheme_detail.class);
        place(form, habitation);
        click(form, R.id.btn_ok);
        inspection(form, progress);
        // The first tap comes before any location fix. The photo is taken on the second tap, after
        // the fix has been posted.
        click(form, R.id.btn_wt_photo);
        location(LocationManager.NETWORK_PROVIDER, 23.4501, 85.3302); // this screen listens on the network provider
        click(form, R.id.btn_wt_photo);
        photo(form);
        // The inspection is saved first, and the asset part of the same form is filled in
        // afterwards.
        click(form, R.id.btn_submit_save);
        // Asset type index 2 is the one later found as Solar Panel in the offline photo table.
        choose(form, R.id.Spn_asset_type, 2);
        click(form, R.id.btn_asset);
        photo(form);
        // the screen keys an asset photo by the second it is saved (yyyyMMddHHmmss), and a user takes more than a second per photo
        long second = System.currentTimeMillis() / 1000;
        // When a test runs inspectOffline twice in a row, this wait keeps the saves in different
        // seconds.
        waitFor("the next second", () -> System.currentTimeMillis() / 1000 > second);
        click(form, R.id.btn_submit);
        awaitDialog("Data Saved Photo Take More Asset Photo offline Successfully", OK);
        return form;
    }

    @Test
    public void employeeDownloadsTheSchemesOfAVillage() {
        downloadSchemes(login());
        // Both tables come from the one download. The temp table holds each scheme with its full
        // place, and the village list holds the village's two habitations.
        assertEquals("Ranchi|Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 1|Pithoria Tola 1 Solar SVS|520001\n"
                        + "Ranchi|Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 1|Pithoria School SVS|520002\n"
                        + "Ranchi|Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 2|Pithoria Tola 2 Solar SVS|520003",
                rows("SELECT district_name,division,block_name,panchayat_name,village_name,habitation,scheme_name,scheme_id FROM tbl_scheme_detail_temp_offline"));
        assertEquals("Pithoria Tola 1\nPithoria Tola 2", rows("SELECT tolla_name FROM tbl_village_list WHERE district='Ranchi' and division='Ranchi'"));
    }

    @Test
    public void employeeInspectsASchemeOnlineAndUploadsAnAssetPhoto() {
        Scheme_survey_main_UI menu = downloadSchemes(login());
        click(menu, R.id.lin_add_scheme_data);
        Add_Scheme_report form = next(menu, Add_Scheme_report.class);
        place(form, "Pithoria Tola 1");
        choose(form, R.id.Spn_scheme_name, "Pithoria School SVS");
        click(form, R.id.btn_ok);
        // Computed right before filling the form, so the value is above every stored record of
        // 520002, including ones uploaded by other tests.
        String progress = nextProgress("520002");
        inspection(form, progress);
        // Only the online form takes an RMS IMEI, and the offline helper never fills it.
        type(form, R.id.txt_imei_number, "RMS-0001");
        // The fix is posted on the GPS provider before the photo tap, unlike the offline form,
        // which listens on the network provider.
        location(LocationManager.GPS_PROVIDER, 23.4501, 85.3302);
        click(form, R.id.btn_wt_photo);
        photo(form);
        // Clearing progress checks the range guard on an empty field, and the valid value is typed
        // back before the real save.
        type(form, R.id.txt_progress_persentage, "");
        click(form, R.id.btn_submit_save);
        awaitDialog("Enter Value not grater than 100", OK); // an empty progress is refused, not a crash
        type(form, R.id.txt_progress_persentage, progress);
        click(form, R.id.btn_submit_save);
        // Two dialogs follow in order: the save confirmation, then the success notice.
        awaitDialog("Do you want to save your data?", DialogInterface.BUTTON_POSITIVE);
        awaitDialog("Saved Successfully", DialogInterface.BUTTON_POSITIVE);
        // Searching by scheme plus the unique progress value finds only this run's record on the
        // shared server.
        List<Map<String, String>> stored = server().store.find("SVSINSERT_NEW", "Schemeid", "520002", "Progress_Of_Work_In_Per", progress);
        assertEquals("RMS-0001|Pithoria School SVS|9000000001|Ravi Kumar|No", stored.get(0).get("imei_number") + "|" + stored.get(0).get("Scheme_Name")
                + "|" + stored.get(0).get("Inspected_by") + "|" + stored.get(0).get("insepected_by_name") + "|" + stored.get(0).get("RMS_Installed"));
        assertNotNull(server().store.photo(stored.get(0).get("Latest_Photo")));

        // The asset photos are added on a separate screen reached from the same menu.
        click(menu, R.id.lin_add_more_photo);
        Add_svs_photo assets = next(menu, Add_svs_photo.class);
        place(assets, "Pithoria Tola 1");
        click(assets, R.id.btn_ok);
        // Asset type index 3 is stored as Pump, as the assertion below shows.
        choose(assets, R.id.Spn_asset_type, 3);
        type(assets, R.id.txtremarks, "pump house " + progress);
        click(assets, R.id.btn_asset);
        // A tap before any fix raises a wait dialog. The fix is posted next, so the second tap
        // takes the photo.
        awaitDialog("wait", DialogInterface.BUTTON_POSITIVE);
        location(LocationManager.GPS_PROVIDER, 23.4501, 85.3302);
        click(assets, R.id.btn_asset);
        photo(assets);
        click(assets, R.id.btn_submit);
        awaitDialog("Saved Successfully", OK);
        stored = server().store.find("Insert_SVS_Image", "Schemeid", "520002", "Remarks", "pump house " + progress);
        // The server stores today's date in day-month-year form, so the expected text is built
        // when the test runs.
        assertEquals("Pithoria School SVS|Pump|Yes|" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()), stored.get(0).get("Scheme_Name") + "|"
                + stored.get(0).get("Asset_Type") + "|" + stored.get(0).get("Asset_Status") + "|" + stored.get(0).get("Inspected_Date"));
        assertNotNull(server().store.photo(stored.get(0).get("image1")));
    }

    @Test
    public void offlineInspectionsAndPhotosAreListedAndTheChosenOnesUploaded() {
        Scheme_survey_main_UI menu = downloadSchemes(login());
        // Only the 520003 value is kept, because only that inspection is uploaded and looked up.
        // The 520002 value just has to be unique.
        String progress = nextProgress("520003");
        // Both inspections are saved with the network off. It is restored before the lists open,
        // so their uploads reach the server.
        online(false);
        inspectOffline(menu, "Pithoria Tola 1", nextProgress("520002"));
        inspectOffline(menu, "Pithoria Tola 2", progress);
        online(true);
        click(menu, R.id.lin_offline_data);
        list_of_scheme_offline_data inspections = next(menu, list_of_scheme_offline_data.class);
        ListView list = inspections.findViewById(R.id.list_load);
        // Both offline inspections are listed until the scheme filter narrows the list to the Tola
        // 2 scheme.
        assertEquals(2, list.getAdapter().getCount());
        choose(inspections, R.id.Spn_scheme_name, "Pithoria Tola 2 Solar SVS");
        assertEquals(1, list.getAdapter().getCount());
        // Clicking row 0 of the filtered list asks for confirmation and uploads that one
        // inspection.
        shadowOf(list).performItemClick(0);
        awaitDialog("Are you Want to Upload?", DialogInterface.BUTTON_POSITIVE);
        awaitDialog("Saved Successfully", DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, server().store.find("SVSINSERT_NEW", "Schemeid", "520003", "Progress_Of_Work_In_Per", progress).size());
        // Only the uploaded row leaves the offline table, and the Tola 1 inspection for scheme
        // 520002 stays.
        assertEquals("520002", rows("SELECT Schemeid FROM tbl_svs_mobile_offline"));

        click(menu, R.id.lin_offline_photo);
        list_of_photo_offline photos = next(menu, list_of_photo_offline.class);
        list = photos.findViewById(R.id.list_load);
        // The photos list is filtered the same way, so the upload sends only the Tola 2 asset
        // photo.
        choose(photos, R.id.Spn_scheme_name, "Pithoria Tola 2 Solar SVS");
        shadowOf(list).performItemClick(0);
        awaitDialog("Are you Want to Upload?", DialogInterface.BUTTON_POSITIVE);
        awaitDialog("Saved Successfully", DialogInterface.BUTTON_POSITIVE);
        // The remaining asset photo is the Tola 1 one, saved with type index 2.
        assertEquals("520002|Solar Panel", rows("SELECT scheme_id,Asset_Type FROM tbl_svs_img"));
    }

    @Test
    public void uploadedInspectionsOfASchemeAreListed() {
        // Seeded before login, so the uploaded list, which reads from the server, has a known
        // record for scheme 520001.
        server().store.add("SVSINSERT_NEW", Map.of("Schemeid", "520001", "Scheme_Name", "Pithoria Tola 1 Solar SVS",
                "Progress_Of_Work_In_Per", "1", "Inspected_Date", "02-01-2024", "Inspected_by", "9000000002", "Submitted_Through", "Mobile App"));
        Scheme_survey_main_UI menu = downloadSchemes(login());
        click(menu, R.id.lin_upload_data);
        List_of_uploaded_Scheme_Wise_data uploaded = next(menu, List_of_uploaded_Scheme_Wise_data.class);
        choose(uploaded, R.id.Spn_scheme_name, "Pithoria Tola 1 Solar SVS");
        assertEquals("520001 02-01-2024 9000000002", row(uploaded, R.id.list_load, -1, R.id.scheme_id, R.id.Inspected_Date, R.id.Inspected_by));
        click(menu, R.id.lin_about_svs);
        // This only checks that the About screen starts from the menu.
        next(menu, About_Svs.class);
    }

    @Test
    public void offlineInspectionsAreExportedToAFile() throws Exception {
        Home home = login();
        Scheme_survey_main_UI menu = downloadSchemes(home);
        online(false);
        // Progress is a fixed 33 here, because nothing is uploaded and the value is only read back
        // from the file.
        Add_offline_scheme_detail form = inspectOffline(menu, "Pithoria Tola 2", "33");
        // the system recreates the form while its camera is open, and the form takes the photo
        click(form, R.id.btn_wt_photo);
        TestSupport.photoRecreated(form);
        Export_Data_Activity export = open(home, "Export Offline Data", Export_Data_Activity.class);
        // Table type index 1 is the one whose export contains the offline inspection checked
        // below.
        choose(export, R.id.Spn_svs_table_type, 1);
        click(export, R.id.Exportbtn);
        awaitDialog("Offline Data Backup Successful", DialogInterface.BUTTON_POSITIVE);
        // Exactly one file is expected in the JHARJAL folder under the public Downloads directory.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "JHARJAL").listFiles();
        assertEquals(1, files.length);
        // The file holds Base64 text that decodes to a JSON array, and its first object is the
        // saved inspection.
        JSONArray exported = new JSONArray(new String(Base64.decode(Files.readAllBytes(files[0].toPath()), Base64.DEFAULT)));
        assertEquals("520003 33 tank ready", exported.getJSONObject(0).getString("Schemeid") + " "
                + exported.getJSONObject(0).getString("Progress_Of_Work_In_Per") + " " + exported.getJSONObject(0).getString("Remarks"));
    }

    /** An export on a fresh install says there is nothing offline, not an SQLite error. */
    @Test
    public void anExportOnAFreshInstallSaysThereAreNoRecords() {
        // No schemes are downloaded and nothing is saved offline before this export.
        Export_Data_Activity export = open(login(), "Export Offline Data", Export_Data_Activity.class);
        choose(export, R.id.Spn_svs_table_type, 1);
        click(export, R.id.Exportbtn);
        awaitDialog("No Records in Offline", DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void launchStartsTheBackgroundSyncWhichUploadsQueuedPhotosAndKeepsTheRefusedOne() {
        // A server inspection for 520003 lets that scheme's queued photo be accepted. Scheme
        // 529999 has none, and its photo is the one that stays queued.
        server().store.add("SVSINSERT_NEW", Map.of("Schemeid", "520003", "Progress_Of_Work_In_Per", "1", "Inspected_Date", "03-01-2024"));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A small real JPEG gives both queued rows image bytes the upload can send.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        DBHelper queue = new DBHelper(RuntimeEnvironment.getApplication());
        // The queued rows get Ids 1 and 2, and the Id is read back to show which row survived.
        queue.Asset_image("1", "520003", "Pithoria Tola 2 Solar SVS", "Pump", "Yes", "queued in the field", jpeg.toByteArray(), "03-01-2024");
        queue.Asset_image("2", "529999", "Not inspected SVS", "Pump", "Yes", "no inspection yet", jpeg.toByteArray(), "03-01-2024");
        // the launch makes the sync account and asks for a sync, which the system then runs
        Robolectric.buildActivity(MainActivity.class).setup();
        // Index 0 is the account the launch created, and the lookup fails if the launch made none.
        Account account = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(MainActivity.ACCOUNT_TYPE)[0];
        assertEquals(true, ShadowContentResolver.getStatus(account, MainActivity.AUTHORITY).syncRequests > 0);
        // The test runs the adapter's sync itself, on that account and authority, as the system
        // would for the recorded request.
        new Upload_date_in_back_ground(RuntimeEnvironment.getApplication(), true).onPerformSync(account, new Bundle(), MainActivity.AUTHORITY,
                null, new SyncResult());
        // Only the refused photo is left in the queue table.
        assertEquals("2|529999", rows("SELECT Id,scheme_id FROM tbl_svs_img"));
        List<Map<String, String>> stored = server().store.find("Insert_SVS_Image", "Remarks", "queued in the field");
        // The last match is checked, since the shared server may already hold earlier records with
        // the same remarks.
        assertNotNull(server().store.photo(stored.get(stored.size() - 1).get("image1")));
    }
}
