/*
 * End-to-end checks of the translate page on top of AppRun. A translation must reach both the
 * output and the history page. Each translation source must send its own request form and parse
 * its own answer. A failed connection must toast the same prompt for translate and for star. The
 * buttons must refuse empty text, and the output QR button must pass the output text on.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import app.history.HistoryItem;

import com.lz233.saltedfishtranslation.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Scanner;

public class TranslateTest extends AppRun {

    @Test
    public void translationLandsInOutputAndHistory() throws Exception {
        HistoryFragment history = (HistoryFragment) app.getSupportFragmentManager().findFragmentByTag("f2");
        input("hello world");
        // The result is posted to the main looper, so the loading title shows until it is idled.
        app.findViewById(R.id.translateButton).performClick();
        assertEquals(true, app.loadingTitleBar.isShown());
        waitFor(() -> history.items.size() == 1);
        HistoryItem item = (HistoryItem) history.items.get(0);
        assertEquals("[zh-CN] world hello", output());
        assertEquals("hello world [zh-CN] world hello", item.sourceText + " " + item.translationText);
        // Pressing Done on the keyboard is expected to translate just as the button does, adding a
        // second history row.
        input("good day").onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> history.items.size() == 2);
    }

    @Test
    public void eachSourceSendsItsRequestAndReadsItsAnswer() throws Exception {
        String[] seen = new String[2];
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // Records the method, the URI and the x-authorization header; the header reads null
            // when absent, as the googleTranslate check expects.
            seen[0] = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("x-authorization");
            seen[1] = body.hasNext() ? body.next() : "";
            // GET requests receive a nested-array answer and all others a JSON object with a
            // target field; both must end up as "Hallo Welt" in the output.
            byte[] answer = (seen[0].startsWith("GET") ? "[[[\"Hallo \",\"hello \"],[\"Welt\",\"world\"]],null,\"en\"]"
                    : "{\"target\":\"Hallo Welt\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        api.start();
        settings.edit().putString("translationServer", "http://127.0.0.1:" + api.getAddress().getPort()).commit();
        for (String source : new String[]{"googleTranslate", "lingoCloud"}) {
            // Each source is set before its own translation, and both share this one server.
            settings.edit().putString("translationSource", source).commit();
            translate("hello world");
            assertEquals(source, "Hallo Welt", output());
            if (source.equals("lingoCloud")) {
                JSONObject body = new JSONObject(seen[1]);
                // lingoCloud must send a POST with a token header and a JSON body carrying the
                // source text, trans_type and detect.
                assertEquals("POST /v1/translator token lingocloud-account-token hello world auto2zh true", seen[0] + " "
                        + body.get("source") + " " + body.get("trans_type") + " " + body.get("detect"));
                // request_id only has to be non-empty.
                assertNotEquals("", body.getString("request_id"));
            } else {
                assertEquals(source, "GET /translate_a/single?client=gtx&sl=auto&tl=zh-CN&dt=t&q=hello+world null", seen[0]);
            }
        }
        // No toast at all means that neither source reported a failure.
        assertNull(ShadowToast.getTextOfLatestToast());
        api.stop(0);
    }

    @Test
    public void failureShowsConnectionPromptAlsoOnStar() throws Exception {
        // Stopping the shared server makes every request fail to connect.
        server.stop(0);
        String failed = app.getString(R.string.ConnectionFailedPrompt);
        for (String source : new String[]{"googleTranslate", "lingoCloud"}) {
            settings.edit().putString("translationSource", source).commit();
            // Toasts are reset before each action, so a prompt left over from an earlier action
            // cannot satisfy the check.
            ShadowToast.reset();
            translate("hello world");
            assertEquals(source, failed, ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            click(R.id.starButton);
            assertEquals(source, failed, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void buttonsNeedTextAndQrTakesOutput() throws Exception {
        // With the input still empty, each of these four buttons must only toast the no-text
        // message.
        for (int id : new int[]{R.id.translateButton, R.id.copyButton, R.id.inputQRButton, R.id.outputQRButton}) {
            ShadowToast.reset();
            click(id);
            assertEquals(app.getString(R.string.noText), ShadowToast.getTextOfLatestToast());
        }
        translate("hello world");
        click(R.id.outputQRButton);
        // The QR button is expected to start another activity carrying the output text as the
        // QRContent extra.
        assertEquals("[zh-CN] world hello", shadowOf(app).getNextStartedActivity().getStringExtra("QRContent"));
    }
}
