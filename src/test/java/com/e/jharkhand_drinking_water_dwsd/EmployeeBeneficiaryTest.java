/*
 * Drives the tap-connection beneficiary screens end to end on Robolectric. It uses the shared
 * employee login and scheme download, saves one beneficiary offline with a located photo, uploads
 * it from the scheme-filtered list, and checks that it appears on the added-beneficiary list. Each
 * stage checks either the local SQLite table or the shared test server's store. The order is
 * fixed: the upload needs the offline row, and the last list needs the uploaded record.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.EmployeeSvsTest.downloadSchemes;
import static com.e.jharkhand_drinking_water_dwsd.EmployeeSvsTest.place;
import static com.e.jharkhand_drinking_water_dwsd.EmployeeTest.OK;
import static com.e.jharkhand_drinking_water_dwsd.EmployeeTest.login;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.open;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photoAtFix;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.row;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.rows;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.ListView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Add_beneficiary_offline;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Added_Scheme_Citizen_detail;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.add_beneficiary_ui;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.list_of_beneficiary_nal_connection;
import com.e.jharkhand_drinking_water_dwsd.Activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Employee job: tap-connection beneficiaries added offline with a photo, uploaded scheme-wise and viewed. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeBeneficiaryTest {

    @Test
    public void beneficiaryAddedOfflineIsUploadedAndListed() {
        cameraAndGps();
        // The storage permissions are granted before the first screen starts, alongside the camera
        // and GPS that cameraAndGps sets up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Home home = login();
        downloadSchemes(home);
        // All three screens below are started from this hub, so each next call reads the activity
        // the hub launched.
        add_beneficiary_ui hub = open(home, "Tap Connection Beneficiaries", add_beneficiary_ui.class);
        click(hub, R.id.btn_add_beneficiary);
        Add_beneficiary_offline form = next(hub, Add_beneficiary_offline.class);
        // Only the habitation is chosen here. The assertion below expects scheme 520002 for it,
        // and that scheme's name is the filter picked later on the upload screen.
        place(form, "Pithoria Tola 1");
        type(form, R.id.txt_name, "Sita Kumari");
        type(form, R.id.txt_father_name, "Ram Oraon");
        type(form, R.id.txt_mobile_no, "9812345670");
        type(form, R.id.txt_addhar_no, "123412341234");
        photoAtFix(form, R.id.lin_user_profile, 23.4501, 85.3302);
        photoAtFix(form, R.id.lin_user_profile, 23.4501, 85.3302); // a retaken photo is kept
        click(form, R.id.btn_submit);
        awaitDialog("Data Saved offline Successfully", OK);
        // This offline row must exist for the upload screen to list it.
        assertEquals("520002|Pithoria School SVS|Sita Kumari", rows("SELECT scheme_id,scheme_name,Beneficiary_name FROM tbl_add_Beneficiary"));

        click(hub, R.id.btn_upload_beneficiary);
        list_of_beneficiary_nal_connection upload = next(hub, list_of_beneficiary_nal_connection.class);
        choose(upload, R.id.Spn_scheme_name, "Pithoria School SVS");
        // Filtering by the scheme leaves just the one offline row in the list.
        assertEquals(1, ((ListView) upload.findViewById(R.id.list_load)).getAdapter().getCount());
        click(upload, R.id.btn_submit);
        awaitDialog("Saved Successfully", DialogInterface.BUTTON_POSITIVE);
        // A successful upload deletes the local row, so the query returns an empty string.
        assertEquals("", rows("SELECT * FROM tbl_add_Beneficiary"));
        Map<String, String> stored = server().store.find("Add_Beneficiary_connection", "beneficiary_mobile_no", "9812345670").get(0);
        // The connection provider's name and mobile are the logged-in employee's, since the form
        // never typed them.
        assertEquals("520002|Ram Oraon|Ravi Kumar|9000000001", stored.get("scheme_id") + "|" + stored.get("father_name") + "|"
                + stored.get("Connection_provided_by_name") + "|" + stored.get("Connection_provided_by_mobile_no"));
        // image_path names the uploaded photo in the store, so a null lookup means the picture
        // never reached the server.
        assertNotNull(server().store.photo(stored.get("image_path")));

        click(hub, R.id.btn_added_beneficiary);
        Added_Scheme_Citizen_detail added = next(hub, Added_Scheme_Citizen_detail.class);
        // This list is fed from the server, so it shows the record that was just uploaded.
        assertEquals("Sita Kumari 9812345670 520002", row(added, R.id.list_load, -1, R.id.txt_beneficiary_name, R.id.txt_beneficiary_mobile_no, R.id.txt_scheme_id));
    }
}
