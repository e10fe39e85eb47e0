/*
 * Base for Robolectric UI tests that drive MainActivity against a local translation server. Before
 * each test, it starts the server on a free port, marks the first run as done, points the
 * translationServer setting at that port, and then builds and resumes the activity. After each
 * test, the server is stopped. The helpers set the input text, read the output, click views, and
 * wait for worker-thread results by idling the main looper.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.TranslationServer;

/** MainActivity asking the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    HttpServer server;
    SharedPreferences settings;
    ActivityController<MainActivity> controller;
    MainActivity app;

    @Before
    public void start() throws Exception {
        server = TranslationServer.start(0);
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // commit writes synchronously, so both values are stored before the activity is built and
        // reads them.
        settings.edit().putBoolean("isFirstRun", false)
                .putString("translationServer", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        app = controller.get();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    EditText input(String text) {
        EditText input = app.findViewById(R.id.inputEditText);
        input.setText(text);
        return input;
    }

    String output() {
        return app.<TextView>findViewById(R.id.outputTextView).getText().toString();
    }

    void click(int id) {
        app.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test looks at the
        // views.
        shadowOf(getMainLooper()).idle();
    }

    void translate(String text) throws Exception {
        input(text);
        click(R.id.translateButton);
        waitFor(() -> !app.loadingTitleBar.isShown());
    }

    // Idles the main looper, where worker threads post, until done.
    static void waitFor(BooleanSupplier done) throws Exception {
        // Waits at most 250 rounds of 20 ms, about five seconds, and then fails the test if done
        // still does not hold.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
