/*
 * Launches MainActivity against the shared replacement server and follows where it routes.
 * Depending on state, it goes to the permission screen on a first launch, to the update screen
 * when the server's current version is "2", or to the role chooser or a hub afterwards. The server
 * lives for the whole JVM, so tests that change its version or app record put them back in finally
 * blocks before other tests launch.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.Activity.App_Setting_Runtime_Permission;
import com.e.jharkhand_drinking_water_dwsd.Activity.App_Version_control;
import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import waterserver.StartMethods;
import waterserver.WaterServer;

/** The start: first launch, version check, routing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * server() runs first so the server is up, and FileProvider's cache is cleared, before the
     * activity starts.
     */
    private static MainActivity launch() {
        TestSupport.server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstLaunchAsksPermissionsOnceThenRoutesToTheRoleChooser() {
        App_Setting_Runtime_Permission permission = TestSupport.awaitNext(launch(), App_Setting_Runtime_Permission.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        // The asked permissions are granted both in the shadow application and in the callback
        // below, with PERMISSION_GRANTED for each one, so the screen sees a full grant and
        // finishes.
        shadowOf(permission.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(true, permission.isFinishing());

        // The permission screen starts MainActivity again, which now routes to the role chooser.
        MainActivity again = TestSupport.next(permission, MainActivity.class);
        TestSupport.awaitNext(again, App_Main_ui.class);
        // the answer is kept: the next launch asks no more
        TestSupport.awaitNext(launch(), App_Main_ui.class);
    }

    @Test
    public void anOutdatedVersionOpensTheUpdateScreenWithTheServersLink() {
        // With the server's current version set to "2", the launch routes to the update screen,
        // whose link comes from the server.
        StartMethods.setCurrentVersion(TestSupport.server(), "2");
        try {
            App_Version_control update = TestSupport.awaitNext(launch(), App_Version_control.class);
            assertEquals("https://water-portal.example/app/e-jal.apk",
                    ((TextView) update.findViewById(R.id.txt_download_url)).getText().toString());
        } finally {
            StartMethods.setCurrentVersion(TestSupport.server(), "1");
        }
    }

    /** A version check that fails on its way (a SOAP fault, read as the lost connection "10") lets the start go on, as an offline start does. */
    @Test
    public void aFailedVersionCheckDoesNotStopTheApp() {
        WaterServer server = TestSupport.server();
        // The first app record is kept so its download_url can be restored afterwards.
        Map<String, String> app = server.store.all("app").get(0);
        StartMethods.setCurrentVersion(server, "2");
        // Emptying download_url while the version is outdated makes the check fail, yet the launch
        // still reaches the permission screen.
        server.store.update("app", app.get("Id"), Map.of("download_url", ""));
        try {
            TestSupport.awaitNext(launch(), App_Setting_Runtime_Permission.class);
        } finally {
            server.store.update("app", app.get("Id"), Map.of("download_url", app.get("download_url")));
            StartMethods.setCurrentVersion(server, "1");
        }
    }

    @Test
    public void aReturningUserLandsOnTheHubOfTheStoredProfile() {
        // Marking the permission step as answered makes MainActivity route by the stored profile
        // instead of asking again.
        TestSupport.launchedBefore();
        Home home = EmployeeTest.login();
        // The first hub is finished so the hub opened by the new launch is a separate screen that
        // reads its name from the stored profile.
        home.finish();
        Home again = TestSupport.awaitNext(launch(), Home.class);
        assertEquals("Ravi Kumar", ((TextView) again.findViewById(R.id.txt_name)).getText().toString());
    }
}
