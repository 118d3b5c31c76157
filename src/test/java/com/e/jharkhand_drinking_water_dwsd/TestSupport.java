package com.e.jharkhand_drinking_water_dwsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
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
        return Robolectric.buildActivity(expected, intent).setup().get();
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

    /**
     * Picks the spinner entry showing this text once it is there, then waits until the lists that
     * the choice loads have arrived (a choice may load the next list twice: picking again before
     * the second load ends would lose the pick).
     */
    public static void choose(Activity activity, int spinnerId, String text) {
        Spinner spinner = activity.findViewById(spinnerId);
        waitFor(text, () -> !loading() && position(spinner, text) >= 0);
        spinner.setSelection(position(spinner, text), false);
        waitFor("the lists that follow " + text, () -> !loading());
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
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
