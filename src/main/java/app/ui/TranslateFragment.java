/*
 * Runs the translate page. The user's text is sent on a worker thread either to a Google endpoint
 * or to LingoCloud, as the translationSource preference chooses. The answer is shown, saved in the
 * history table and announced by broadcast. translate checks the input and picks the target on the
 * UI thread, shows the loading bar and starts TranslateResultTask. That task, or
 * TranslateInnerTask for LingoCloud, calls request and posts either showTranslation or showFailure
 * back to the UI thread. The star button's listener is replaced after each result, so it acts on
 * that result.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.prompt.Toaster;

import com.heytap.wearable.support.widget.HeyLoaddingTitleBar;
import com.heytap.wearable.support.widget.HeyMainTitleBar;
import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.view.ObservableScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.UUID;

/**
 * 翻译Fragment
 */
public final class TranslateFragment extends Fragment {
    public Activity activity;
    public SharedPreferences preferences;
    /**
     * showTranslation inserts every shown translation into this database's history table.
     */
    public SQLiteDatabase historyDatabase;
    /**
     * The collection database, which the star buttons write to.
     */
    public SQLiteDatabase database;
    public HeyMainTitleBar titleBar;
    public HeyLoaddingTitleBar loadingTitleBar;

    public EditText input;
    public TextView output;
    public View buttonBar;
    public View starButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_translate, container, false);
        ObservableScrollView scrollView = root.findViewById(R.id.translateScrollView);
        input = root.findViewById(R.id.inputEditText);
        output = root.findViewById(R.id.outputTextView);
        buttonBar = root.findViewById(R.id.translateButtonBar);
        starButton = root.findViewById(R.id.starButton);
        scrollView.init();
        scrollView.setOnScrollChangeListener(new ScrollVisibilityListener(this));
        input.setOnEditorActionListener(new TranslateEditorListener(this));
        // The five buttons share one listener class, told apart by the code each one is built
        // with. The star button is also kept in a field because later steps replace its listener.
        root.findViewById(R.id.inputQRButton).setOnClickListener(new TranslateButtonListener(this, 0));
        root.findViewById(R.id.copyButton).setOnClickListener(new TranslateButtonListener(this, 1));
        root.findViewById(R.id.outputQRButton).setOnClickListener(new TranslateButtonListener(this, 2));
        starButton.setOnClickListener(new TranslateButtonListener(this, 3));
        root.findViewById(R.id.translateButton).setOnClickListener(new TranslateButtonListener(this, 4));
        return root;
    }

    // A pair reopened from the history or collection page is shown once, and the star button
    // stars it as shown.
    @Override
    public final void onResume() {
        if (!AppConfig.isTitleInList()) {
            titleBar.setVisibility(View.VISIBLE);
            loadingTitleBar.setVisibility(View.GONE);
            titleBar.setTitle(getString(R.string.translate));
        }
        // A reopened pair arrives through the lastInput and lastOutput preferences, and lastOutput
        // falls back to empty text. Both keys are removed after they are shown, so the next resume
        // leaves the fields as the user left them.
        String lastInput = preferences.getString("lastInput", null);
        if (lastInput != null) {
            input.setText(lastInput);
            output.setText(preferences.getString("lastOutput", ""));
            starButton.setOnClickListener(new TranslateButtonListener(this, 3));
            preferences.edit().remove("lastInput").remove("lastOutput").apply();
        }
        super.onResume();
    }

    public TranslateFragment(Activity activity, SharedPreferences preferences, SQLiteDatabase historyDatabase, SQLiteDatabase database, HeyMainTitleBar titleBar, HeyLoaddingTitleBar loadingTitleBar) {
        this.activity = activity;
        this.preferences = preferences;
        this.historyDatabase = historyDatabase;
        this.database = database;
        this.titleBar = titleBar;
        this.loadingTitleBar = loadingTitleBar;
    }

    /**
     * Translates the input into the target language through the chosen source on a worker
     * thread, with the loading title shown meanwhile.
     */
    public final void translate() {
        String text = input.getText().toString();
        // Only fully empty input is refused with a toast; text made only of spaces is still sent.
        if (text.equals("")) {
            Toaster.show(activity, getString(R.string.noText));
            return;
        }
        String source = preferences.getString("translationSource", "googleTranslateCN");
        // The stored target is used when the source offers it, else the source's first language.
        String[] codes = getResources().getStringArray(source.equals("lingoCloud") ? R.array.lingoCloudLanguageCodes : R.array.googleLanguageCodes);
        // codes[0] is also the default when no target is stored, so the code array must not be
        // empty.
        String target = preferences.getString("targetLanguage", codes[0]);
        if (!Arrays.asList(codes).contains(target)) {
            target = codes[0];
        }
        // The title bar is hidden and the loading bar shown here; endLoading undoes this on either
        // outcome.
        titleBar.setVisibility(View.GONE);
        loadingTitleBar.setVisibility(View.VISIBLE);
        // The request runs on a plain new thread, and its results return only through
        // runOnUiThread.
        new Thread(new TranslateResultTask(this, source, target, text)).start();
    }

    /**
     * Shows a translation, keeps the pair in the history and tells the history page; the star
     * button then stars this pair. Runs on the UI thread.
     */
    public final void showTranslation(String translation, View.OnClickListener starListener) {
        endLoading();
        output.setText(translation);
        ContentValues values = new ContentValues();
        // The id is the current time in milliseconds, which LoadTask's "id DESC" ordering uses to
        // list newest first.
        values.put("id", System.currentTimeMillis());
        // The saved source is whatever the input field holds at this moment, read on the UI
        // thread.
        values.put("sourceText", input.getText().toString());
        values.put("translationText", translation);
        historyDatabase.insert("history", null, values);
        // The broadcast lets the history page reload its list.
        activity.sendBroadcast(new Intent("com.lz233.saltedfishtranslation.updatehistorylist"));
        starButton.setOnClickListener(starListener);
    }

    /**
     * Shows the failure prompt, which the star button then shows too. Runs on the UI thread.
     */
    public final void showFailure(View.OnClickListener failureListener) {
        endLoading();
        starButton.setOnClickListener(failureListener);
        // Calling the listener directly shows the failure at once; because it stays on the star
        // button, a later tap shows it again.
        failureListener.onClick(starButton);
    }

    private void endLoading() {
        loadingTitleBar.setVisibility(View.GONE);
        // The title bar comes back only when the title is not in the list, matching onResume,
        // which shows it only in that case.
        if (!AppConfig.isTitleInList()) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    // The host of a source, or the translationServer setting's address in its place.
    public final String server(String host) {
        // A stored translationServer replaces the whole scheme-and-host part; callers still append
        // the path to whatever this returns.
        return preferences.getString("translationServer", host);
    }

    /**
     * Sends a request and returns the answer's body; a body to send makes it a JSON POST.
     */
    public static String request(String address, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Both timeouts are 10 seconds. A timeout throws, and the tasks catch it and show the
        // failure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Without a body the request stays a GET with no extra headers. With a body it becomes a
        // POST with a JSON content type and "token " plus the token in x-authorization, and the
        // body is written as UTF-8 before the reply is read.
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-authorization", "token " + token);
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        // HttpURLConnection throws here for error statuses of 400 and above, so a failed HTTP call
        // ends up in the callers' catch blocks.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // The reply is read in 4096-byte chunks until read returns -1. It is decoded as UTF-8 only
        // once all bytes are in, so a multibyte character split across two reads stays whole.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            answer.write(buffer, 0, read);
        }
        in.close();
        connection.disconnect();
        return answer.toString("UTF-8");
    }

    /**
     * Asks a Google source on a worker thread, or hands a LingoCloud translation to an inner
     * task.
     */
    public static final class TranslateResultTask implements Runnable {
        /**
         * The source, target and text are fixed when translate runs, so edits made after that do
         * not change this request.
         */
        public final TranslateFragment fragment;
        public final String source;
        public final String target;
        public final String text;

        public TranslateResultTask(TranslateFragment fragment, String source, String target, String text) {
            this.fragment = fragment;
            this.source = source;
            this.target = target;
            this.text = text;
        }

        @Override
        public final void run() {
            // LingoCloud runs inline on this same worker thread, not on a new one.
            if (source.equals("lingoCloud")) {
                new TranslateInnerTask(this).run();
                return;
            }
            // Only googleTranslate selects the first host. Every other value that is not
            // lingoCloud, including the default googleTranslateCN, gets the second.
            String host = source.equals("googleTranslate") ? "https://translate.googleapis.com" : "https://translate.google.cn";
            try {
                // sl=auto lets the service detect the source language. The text is URL-encoded as
                // UTF-8 so that spaces and non-ASCII characters survive the query string.
                final String translation = parseGoogle(request(fragment.server(host) + "/translate_a/single?client=gtx&sl=auto&tl="
                        + target + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"), null, null));
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showTranslation(translation, new StarClickListener(TranslateResultTask.this, translation, 0));
                    }
                });
            } catch (Exception e) {
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showFailure(new ActionClickListener(TranslateResultTask.this, 1));
                    }
                });
            }
        }

        // The answer's first element lists the segments; each segment's first string is its
        // translation.
        public static String parseGoogle(String answer) throws Exception {
            // For example, [[["Hi. ","Hallo. "],["Bye","Tschüss"]]] gives two segments, and their
            // first strings join to "Hi. Bye".
            JSONArray segments = new JSONArray(answer).getJSONArray(0);
            StringBuilder translation = new StringBuilder();
            for (int i = 0; i < segments.length(); i++) {
                translation.append(segments.getJSONArray(i).getString(0));
            }
            return translation.toString();
        }
    }

    /**
     * Asks LingoCloud, on the result task's worker thread.
     */
    public static final class TranslateInnerTask implements Runnable {
        public final TranslateResultTask resultTask;

        public TranslateInnerTask(TranslateResultTask resultTask) {
            this.resultTask = resultTask;
        }

        @Override
        public final void run() {
            final TranslateFragment fragment = resultTask.fragment;
            try {
                JSONObject body = new JSONObject();
                body.put("source", resultTask.text);
                // trans_type is "auto2" followed by the target code; with the target "en" it
                // becomes "auto2en".
                body.put("trans_type", "auto2" + resultTask.target);
                // Each request gets a fresh random UUID as its request_id.
                body.put("request_id", UUID.randomUUID().toString());
                body.put("detect", true);
                // The token comes from a string resource, and request sends it in the
                // x-authorization header.
                String answer = request(fragment.server("https://api.interpreter.caiyunai.com") + "/v1/translator",
                        body.toString(), fragment.activity.getString(R.string.lingoCloudToken));
                // If the reply has no "target" field, getString throws and the failure path below
                // runs.
                final String translation = new JSONObject(answer).getString("target");
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.showTranslation(translation, new StarClickListener(TranslateInnerTask.this, translation, 1));
                    }
                });
            } catch (Exception e) {
                fragment.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failure listener is built from this inner task with the code 2,
                        // where the Google path uses the code 1.
                        fragment.showFailure(new ActionClickListener(TranslateInnerTask.this, 2));
                    }
                });
            }
        }
    }
}
