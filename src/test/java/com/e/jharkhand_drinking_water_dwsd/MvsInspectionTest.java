/*
 * Checks the MVS inspection flow. After downloading a scheme, the employee submits its progress,
 * which the server stores under MVSINSERT. The photo screen then captures a GPS-tagged component
 * photo, which is sent as Insert_MVS_Image. Because the camera opens only after a GPS fix, each
 * test taps the asset button twice, feeding a location in between. The second test shows that a
 * photo is refused for a scheme with no progress recorded that day.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Image_collection;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Main_Ui;
import com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_inspection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

/** The employee inspects a downloaded MVS scheme, then uploads its component photos. */
@RunWith(RobolectricTestRunner.class)
public class MvsInspectionTest {
    @Test
    public void inspectsTheSchemeThenUploadsAComponentPhoto() throws Exception {
        // Camera and GPS are prepared before login so the photo screen can use them later.
        TestSupport.cameraAndGps();
        Mvs_Main_Ui main = MvsDownloadTest.loginAndDownloadScheme();
        TestSupport.click(main, R.id.lin_inspection_scheme_data);
        Mvs_inspection inspection = TestSupport.next(main, Mvs_inspection.class);
        TestSupport.choose(inspection, R.id.Spn_scheme_name, "Kanke Rural Piped Water Supply Scheme");
        TestSupport.type(inspection, R.id.txt_no_of_esr, "3");
        TestSupport.type(inspection, R.id.txt_progress_persentage, "45");
        // Quality-of-work index 1 is stored as Good, as the assertion below expects.
        TestSupport.choose(inspection, R.id.Spn_quality_of_work, 1);
        TestSupport.click(inspection, R.id.btn_submit);
        TestSupport.awaitDialog("Now upload the component photos", DialogInterface.BUTTON_NEGATIVE);
        Mvs_Image_collection photos = TestSupport.next(inspection, Mvs_Image_collection.class);
        // Matching on today's date picks the inspection just submitted; Inspected_by holds the
        // logged-in employee's mobile.
        Map<String, String> inspected = TestSupport.server().store.find("MVSINSERT", "Schemeid", "430001",
                "Inspected_Date", LocalDate.now().toString()).get(0);
        assertEquals("45|3|Good|9000000001", inspected.get("Progress_Of_Work_In_Per") + "|" + inspected.get("No_OF_Connected_ESR")
                + "|" + inspected.get("Quality_Of_Work") + "|" + inspected.get("Inspected_by"));

        // the camera opens once the screen, listening from the tap on, has a fix; its photo goes to the file the app named
        TestSupport.location(LocationManager.GPS_PROVIDER, 23.4567, 85.2345);
        TestSupport.click(photos, R.id.btn_asset);
        // The first tap only warns to wait for a stable fix; the second fix and tap open the
        // camera.
        TestSupport.awaitDialog("Please Wait for 20 second to stable GPS", DialogInterface.BUTTON_NEGATIVE);
        TestSupport.location(LocationManager.GPS_PROVIDER, 23.4567, 85.2345);
        TestSupport.click(photos, R.id.btn_asset);
        photos = TestSupport.photoRecreated(photos); // the system recreates the screen while the camera is open
        // Image type index 4 is sent as imagetype ESR, which the server lookup below filters on.
        TestSupport.choose(photos, R.id.Spn_asset_image_type, 4);
        TestSupport.click(photos, R.id.btn_submit);
        TestSupport.awaitDialog("Scheme Photo Uploaded take another Component Photo", DialogInterface.BUTTON_POSITIVE);
        Map<String, String> photo = TestSupport.server().store.find("Insert_MVS_Image", "schemeid", "430001", "imagetype", "ESR").get(0);
        // Lat and longg carry the fix fed in above, and inspected_by holds the employee's name
        // rather than the mobile.
        assertEquals("Kanke Rural Piped Water Supply Scheme|23.4567|85.2345|Ravi Kumar", photo.get("Schemename") + "|" + photo.get("Lat")
                + "|" + photo.get("longg") + "|" + photo.get("inspected_by"));
        assertNotNull(TestSupport.server().store.photo(photo.get("Photo_Path")));
    }

    /** A component photo of a scheme whose progress of today is not on the server yet is refused. */
    @Test
    public void refusesAPhotoBeforeTheDaysInspection() {
        TestSupport.cameraAndGps();
        EmployeeTest.login();
        // Opens the photo screen directly with a scheme id for which no inspection was submitted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mvs_Image_collection.class)
                .putExtra("Schemeid", "430099").putExtra("Schemename", "Not Inspected Today");
        Mvs_Image_collection photos = Robolectric.buildActivity(Mvs_Image_collection.class, intent).setup().get();
        TestSupport.click(photos, R.id.btn_asset);
        TestSupport.awaitDialog("Please Wait for 20 second to stable GPS", DialogInterface.BUTTON_NEGATIVE);
        TestSupport.location(LocationManager.GPS_PROVIDER, 23.4567, 85.2345);
        TestSupport.click(photos, R.id.btn_asset);
        // This time the screen is not recreated while the camera is open, so a plain photo is
        // taken.
        TestSupport.photo(photos);
        TestSupport.choose(photos, R.id.Spn_asset_image_type, 1);
        TestSupport.click(photos, R.id.btn_submit);
        TestSupport.awaitDialog("Please Upload First Today Progress of Scheme", DialogInterface.BUTTON_POSITIVE);
        // After the refusal, the server holds no Insert_MVS_Image row for the scheme.
        assertEquals(0, TestSupport.server().store.find("Insert_MVS_Image", "schemeid", "430099").size());
    }
}
