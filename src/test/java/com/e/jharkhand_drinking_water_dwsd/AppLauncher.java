/*
 * Walks the app screen by screen in Robolectric, starting from MainActivity. At most five times it
 * waits for the activity that the current screen starts, builds it through TestSupport.next and
 * prints it. If that screen requested permissions, it grants them in the shadow application and
 * feeds the grant back through onRequestPermissionsResult. It then draws the last screen's decor
 * view into a PNG.
 */
package com.e.jharkhand_drinking_water_dwsd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not a test: Surefire's *Test pattern leaves it out). Starts the
 * replacement server, launches MainActivity as the launcher would, follows the screens the app
 * opens (answering the first launch's permission request with "allow"), prints each screen's
 * activity and visible texts, and saves a screenshot of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestSupport.server();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(screen);
        // The cap of five bounds the walk even if the screens keep starting one another.
        for (int i = 0; i < 5; i++) {
            Intent next;
            try {
                next = TestSupport.awaitScreen(screen, "the next screen");
            } catch (AssertionError settled) {
                break;
            }
            // The started intent names its target class as a string, so the class is loaded by
            // name and narrowed to Activity before next builds it.
            screen = TestSupport.next(screen, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
            print(screen);
            // getLastRequestedPermission is null when the screen asked for nothing, and then the
            // grant step is skipped.
            String[] asked = shadowOf(screen).getLastRequestedPermission() == null ? null : shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            if (asked != null) {
                shadowOf(screen.getApplication()).grantPermissions(asked);
                int[] granted = new int[asked.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // The permissions are granted in the shadow first so that permission checks agree
                // with the granted result. The original request code is sent back so the screen's
                // handler recognises its own request.
                screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, granted);
            }
        }
        View root = screen.getWindow().getDecorView();
        // The system property screenshot.out can override the output path.
        File png = new File(System.getProperty("screenshot.out", "target/screenshots/launcher.png"));
        try {
            // A decor view that was never laid out has zero size, and createBitmap then throws
            // IllegalArgumentException, which the catch below also handles.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no screenshot (native graphics unavailable here): " + e);
        }
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getName() + texts);
    }

    /**
     * Depth-first walk. An invisible or gone view is skipped together with its whole subtree.
     * Buttons and edit fields are TextViews, so their non-empty text is listed as well.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
