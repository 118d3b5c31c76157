package com.e.jharkhand_drinking_water_dwsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import waterserver.Otp;
import waterserver.WaterServer;

/**
 * What the job tests share: the replacement server (started once per JVM on -Dserver.ip), waiting
 * for the app's background tasks, following the screens the app opens, reading its dialogs, and
 * logging in through the role chooser as a user would.
 */
public final class TestSupport {
    private static WaterServer server;
    /** The controllers of the screens that next() started, so that a test can have the system recreate one. */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    private TestSupport() {
    }

    /**
     * The replacement server. Also drops FileProvider's cached photo folders: each test's app has
     * new folders, and a stale cache makes the camera screens fail to share their photo file.
     */
    public static synchronized WaterServer server() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            try {
                server = WaterServer.start(System.getProperty("server.ip", "127.0.0.1"), Files.createTempDirectory("water-server"));
            } catch (Exception e) {
                throw new AssertionError("the replacement server did not start", e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the screen that the activity opened last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Waits for the screen that the activity opens next, and starts it. */
    public static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        awaitScreen(from, expected.getSimpleName());
        return next(from, expected);
    }

    /** Waits until the app has opened a screen of its own (system screens, such as the permission request, are passed over). */
    public static Intent awaitScreen(Activity from, String what) {
        waitFor(what, () -> {
            Intent seen = shadowOf(from).peekNextStartedActivity();
            if (seen != null && seen.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return seen != null;
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Picks the spinner entry showing this text once the list has it, as the choice by position does. */
    public static void choose(Activity activity, int spinnerId, String text) {
        Spinner spinner = activity.findViewById(spinnerId);
        waitFor(text, () -> !loading() && position(spinner, text) >= 0);
        choose(activity, spinnerId, position(spinner, text));
    }

    /**
     * Picks the spinner entry at this position once the list has it and nothing loads, with one
     * selection event (Robolectric's setSelection(int) calls the listener itself and the layout calls
     * it again, so the next list would load twice and its second load could undo the next pick),
     * then waits until the lists that the choice loads have arrived.
     */
    public static void choose(Activity activity, int spinnerId, int position) {
        Spinner spinner = activity.findViewById(spinnerId);
        waitFor("entry " + position + " of " + activity.getResources().getResourceEntryName(spinnerId),
                () -> !loading() && spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position, false);
        waitFor("the lists that follow entry " + position, () -> !loading());
    }

    private static int position(Spinner spinner, String text) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Whether a progress dialog of a background task is on screen. */
    public static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The message of the dialog on screen now, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for a dialog whose message contains the text, then closes it with its button. */
    public static void awaitDialog(String text, int button) {
        waitFor("a dialog saying \"" + text + "\"", () -> {
            String message = dialogMessage();
            return message != null && message.contains(text);
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the hub tile (or any button) showing this text. */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view showing \"" + text + "\"", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the hub tile showing this text and starts the screen it opens. */
    public static <T extends Activity> T open(Activity hub, String tile, Class<T> screen) {
        clickText(hub, tile);
        return next(hub, screen);
    }

    /** The texts of these views in a row of the list (a negative position counts from the end), once the list has that row. */
    public static String row(Activity activity, int listId, int position, int... viewIds) {
        RecyclerView list = activity.findViewById(listId);
        waitFor("row " + position + " of " + activity.getResources().getResourceEntryName(listId),
                () -> list.getAdapter() != null && list.getAdapter().getItemCount() > (position < 0 ? -position - 1 : position));
        int index = position < 0 ? list.getAdapter().getItemCount() + position : position;
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
        list.getAdapter().bindViewHolder(row, index);
        StringBuilder texts = new StringBuilder();
        for (int id : viewIds) {
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) row.itemView.findViewById(id)).getText());
        }
        return texts.toString();
    }

    /** Whether the view, or a view in it (every row of a list), shows a text containing this one. */
    public static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 50000);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the first row of the list that shows the text, once the list has one, and starts the screen the row opens. */
    public static <T extends Activity> T openRow(Activity activity, int listId, String text, Class<T> screen) {
        RecyclerView list = activity.findViewById(listId);
        waitFor("a row showing " + text, () -> shows(list, text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return next(activity, screen);
    }

    /** Records that the first launch's permission screen was answered, as it does: MainActivity then routes by the stored profile. */
    public static void launchedBefore() {
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("e_jal", 0, null)) {
            db.execSQL("create table if not exists tbltoken(token_flag varchar)");
            db.execSQL("insert into tbltoken values('1')");
        }
    }

    /** The rows of a query on the app's e_jal database: columns joined by "|", rows by a line break. */
    public static String rows(String sql, String... args) {
        StringBuilder rows = new StringBuilder();
        try (SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("e_jal", 0, null); Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    rows.append(i > 0 ? "|" : c.getPosition() > 0 ? "\n" : "").append(c.getString(i));
                }
            }
        }
        return rows.toString();
    }

    /** A phone with the GPS on, a camera app, and the location and camera permissions granted. */
    public static void cameraAndGps() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A location fix from this provider reaches the screens listening (with extras, as a real fix has; a mock one has none). */
    public static void location(String provider, double latitude, double longitude) {
        Location fix = new Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setExtras(new Bundle());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera request that the activity made last (the other screens it opened are passed over), or null. */
    public static Intent camera(Activity activity) {
        Intent camera = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(started.intent.getAction()) ? started.intent : camera;
        }
        return camera;
    }

    /** Answers the activity's camera as a camera app does: a JPEG in the file it named (EXTRA_OUTPUT), else a Bitmap in "data". */
    public static void photo(Activity activity) {
        Intent camera = camera(activity);
        assertNotNull("the camera did not open", camera);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, shoot(activity, camera));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Has the system recreate a screen that next() started, as it does on a configuration change; returns the new screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.get(activity);
        T fresh = (T) controller.recreate().get();
        CONTROLLERS.put(fresh, controller);
        return fresh;
    }

    /** Answers the camera as photo() does, after the system has recreated the screen while the camera was open; returns the new screen. */
    public static <T extends Activity> T photoRecreated(T activity) {
        Intent camera = camera(activity);
        assertNotNull("the camera did not open", camera);
        Intent data = shoot(activity, camera);
        T fresh = recreate(activity);
        shadowOf(fresh).receiveResult(camera, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        return fresh;
    }

    /** Takes the picture of this camera request: writes a JPEG to the file it named and returns null, or returns the Bitmap in "data". */
    public static Intent shoot(Activity activity, Intent camera) {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            return new Intent().putExtra("data", picture);
        }
        try (FileOutputStream out = new FileOutputStream(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    /** A geotagged photo as a user takes one: taps the photo view, a GPS fix arrives, taps it again, and the camera answers. */
    public static void photoAtFix(Activity activity, int photoView, double latitude, double longitude) {
        click(activity, photoView);
        location(LocationManager.GPS_PROVIDER, latitude, longitude);
        click(activity, photoView);
        photo(activity);
    }

    /** As photoAtFix, but the system recreates the screen while the camera is open; returns the new screen, which gets the photo. */
    public static <T extends Activity> T photoAtFixRecreated(T activity, int photoView, double latitude, double longitude) {
        click(activity, photoView);
        location(LocationManager.GPS_PROVIDER, latitude, longitude);
        click(activity, photoView);
        return photoRecreated(activity);
    }

    /**
     * Logs in through the role chooser (Employee, Jal Sahiya or ISA button) with the OTP the server
     * printed, and returns the hub the app opens.
     */
    public static <T extends Activity> T login(int roleButton, String mobile, Class<T> hub) {
        server();
        App_Main_ui chooser = Robolectric.buildActivity(App_Main_ui.class).setup().get();
        click(chooser, roleButton);
        type(chooser, R.id.txt_mobile_no, mobile);
        click(chooser, R.id.btn_submit);
        awaitDialog("OTP has been Sent", android.content.DialogInterface.BUTTON_NEGATIVE);
        type(chooser, R.id.txt_otp, Otp.latest(mobile));
        click(chooser, R.id.btn_verify);
        return awaitNext(chooser, hub);
    }
}
