/*
 * Runs the citizen grievance and hand-pump complaint flows end to end under Robolectric against
 * the TestSupport server. Each test puts a registered citizen on the hub through CitizenTest.hub
 * and clicks a tile. The registration tests fill the form through the TestSupport helpers, wait
 * for the success dialog and then read the record back from the server store. The status tests
 * seed the store instead and read the list rows the screen renders.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.CitizenTest.OK;
import static com.e.jharkhand_drinking_water_dwsd.CitizenTest.hub;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.cameraAndGps;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.choose;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.click;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.location;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.next;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.photo;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.row;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.server;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.location.LocationManager;

import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_HandPump_Complain;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_home_ui;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Handpump_Complain_Feedback;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Apply_Citizen_Grievance_form;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Grivance_Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Citizen jobs: grievances and hand-pump complaints with their status. */
@RunWith(RobolectricTestRunner.class)
public class CitizenGrievanceTest {

    @Test
    public void citizenRegistersGrievanceWithGpsPhoto() {
        // Only the grievance form needs camera and GPS. The hand-pump complaint test below skips
        // this.
        cameraAndGps();
        Citizen_home_ui hub = hub("9100000008");
        click(hub, R.id.lin_grivanve_reg_complain);
        Apply_Citizen_Grievance_form form = next(hub, Apply_Citizen_Grievance_form.class);
        // The first photo tap comes before any location fix, so the app shows the "not found"
        // dialog. After it is dismissed, a GPS fix at 23.45, 85.31 is supplied, and lat later
        // comes back as "23.45".
        click(form, R.id.profile);
        awaitDialog("Your location is not found yet", android.content.DialogInterface.BUTTON_POSITIVE);
        location(LocationManager.GPS_PROVIDER, 23.45, 85.31);
        choose(form, R.id.Spn_Panchayet_name, 1);
        choose(form, R.id.Spn_village_name, 1);
        choose(form, R.id.Spn_habitation_name, 1);
        // Spinner positions select the stored values: habitation 1 is "Pithoria Tola 1" and
        // grievance type 3 is "Pipe Leakage", as the assertions below check.
        choose(form, R.id.Spn_grievance_type, 3);
        type(form, R.id.txt_remarks, "Pipe broken near the school");
        // This second tap on the photo view happens after the location fix, and photo(form) then
        // supplies the captured image.
        click(form, R.id.profile);
        photo(form);
        click(form, R.id.btn_submit);
        awaitDialog("Grievance Registered Successfully", OK);
        // find returns every record with this mobile number, and get(0) takes the first. The photo
        // check passes only if the path stored in User_image_path names a file the server actually
        // holds.
        Map<String, String> stored = server().store.find("Grievance_Register_Complain", "mobile_no", "9100000008").get(0);
        assertEquals("Pithoria Tola 1", stored.get("habitation"));
        assertEquals("Pipe Leakage", stored.get("grievance_type"));
        assertEquals("23.45", stored.get("lat"));
        assertNotNull(server().store.photo(stored.get("User_image_path")));
    }

    @Test
    public void grievanceStatusShowsWhatTheJeSet() {
        // The first record is kept so that its Id can be updated later. Neither seed sets a
        // status, yet both rows show Pending.
        Map<String, String> first = server().store.add("Grievance_Register_Complain", Map.of("mobile_no", "9100000009", "grievance_type", "Pipe Leakage"));
        server().store.add("Grievance_Register_Complain", Map.of("mobile_no", "9100000009", "grievance_type", "Dirty Water"));
        Citizen_home_ui hub = hub("9100000009");
        click(hub, R.id.lin_complain_status);
        Grivance_Status status = next(hub, Grivance_Status.class);
        assertEquals("Pending", row(status, R.id.list_load, 0, R.id.complain_status));
        assertEquals("Pending", row(status, R.id.list_load, 1, R.id.complain_status));
        // the JE resolves the first one in JEACTION
        server().store.update("Grievance_Register_Complain", first.get("Id"), Map.of("currentcomplain_status", "Resolved"));
        // The status screen is opened again from the hub so that it reads the store after the
        // update.
        click(hub, R.id.lin_complain_status);
        status = next(hub, Grivance_Status.class);
        assertEquals("Resolved", row(status, R.id.list_load, 0, R.id.complain_status));
        // The second row still shows Pending because the update touched only the first Id.
        assertEquals("Dirty Water", row(status, R.id.list_load, 1, R.id.grievance_type));
        assertEquals("Pending", row(status, R.id.list_load, 1, R.id.complain_status));
    }

    @Test
    public void citizenReportsFaultyHandPump() {
        Citizen_home_ui hub = hub("9100000010");
        click(hub, R.id.lin_handhump_complain);
        Citizen_HandPump_Complain form = next(hub, Citizen_HandPump_Complain.class);
        choose(form, R.id.Spn_Panchayet_name, 1);
        choose(form, R.id.Spn_village_name, 1);
        // Habitation position 2 gives "Pithoria Tola 2", and complaint type 2 gives "Hand Pump Not
        // Working".
        choose(form, R.id.Spn_habitation_name, 2);
        type(form, R.id.txt_Land_Mark, "Behind the temple");
        choose(form, R.id.Spn_complain_type, 2);
        type(form, R.id.txt_remarks, "Handle broken");
        click(form, R.id.btn_submit);
        awaitDialog("Complain Registered Successfully", OK);
        Map<String, String> stored = server().store.find("Insert_Handpump_Complain_by_Citizen", "mobile_no", "9100000010").get(0);
        assertEquals("Pithoria Tola 2", stored.get("habitation"));
        assertEquals("Hand Pump Not Working", stored.get("complain_type"));
    }

    @Test
    public void citizenSeesHandPumpComplaintStatus() {
        // The seeded complain_type appears in the grievance_type view, and with no status given
        // the row shows Pending.
        server().store.add("Insert_Handpump_Complain_by_Citizen", Map.of("mobile_no", "9100000011", "complain_type", "Dirty Water"));
        Citizen_home_ui hub = hub("9100000011");
        click(hub, R.id.lin_complain_feedback);
        Handpump_Complain_Feedback feedback = next(hub, Handpump_Complain_Feedback.class);
        assertEquals("Dirty Water", row(feedback, R.id.list_load, 0, R.id.grievance_type));
        assertEquals("Pending", row(feedback, R.id.list_load, 0, R.id.complain_status));
    }
}
