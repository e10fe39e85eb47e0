/*
 * Follows a chain of launches: after MainActivity, every intent in the application's
 * started-activity queue is built with that intent and shown, until the queue is empty. For each
 * screen, show drains the main looper, waits, and drains it again, then save renders the decor
 * view, plus the latest dialog if it is showing, into a PNG. Finally printTexts walks the visible
 * view tree depth first. The server must be running and its address stored before MainActivity is
 * built.
 */
package com.lz233.saltedfishtranslation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.TranslationServer;

/**
 * Starts the app as its host would: the translation stand-in server on 127.0.0.1 with the
 * translationServer setting pointed at it, then MainActivity and each activity the app asks for.
 * Each screen is saved under target/screens and its texts are printed.
 * Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h280dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        HttpServer server = TranslationServer.start(0);
        // commit writes synchronously, so the setting is in place before MainActivity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("translationServer", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(activity, "MainActivity");
        Intent next;
        // Activities started by the screens shown in this loop join the same queue, so a chain is
        // followed until nothing more is asked for.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // asSubclass throws ClassCastException if the component is not an Activity. The intent
            // is passed on so the new activity sees its extras and data.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            show(Robolectric.buildActivity(type, next).setup().get(), type.getSimpleName());
        }
        server.stop(0);
    }

    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Let the pages' loaders post their results.
        Thread.sleep(300);
        // Runs what the loaders posted during the pause; a loader slower than 300 ms misses the
        // screenshot.
        shadowOf(Looper.getMainLooper()).idle();
        save(activity.getWindow().getDecorView(), name);
        // This is the latest dialog created in the test, which may come from an earlier screen; a
        // dismissed one is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void save(View view, String name) throws Exception {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Measured and laid out at exactly the display size so draw has bounds. With
        // w240dp-h280dp-xhdpi (density 2) that is 480 by 560 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs creates target/screens when
        // absent.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + ": " + file.getAbsolutePath());
        printTexts(view);
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so only text that is showing is printed, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
