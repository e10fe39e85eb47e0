/*
 * Tests the history page and provides helpers shared with CollectionTest. start seeds three rows
 * into the history or collection database of a freshly built MainActivity and switches the pager.
 * await idles the main looper until a condition holds. row reads one text view from a list row.
 * delete presses a delete button, answers the confirmation dialog and counts the rows left in the
 * table. The tests cover newest-first loading, reopening a row on the translate page and starring
 * it there, and deleting with and without confirmation.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prompt.DialogHelper;

import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    // Starts the app past the first-run screen with rows s1/t1 .. s3/t3 (id 1..3) in table, on page.
    static MainActivity start(String table, int page) throws Exception {
        // commit rather than apply, so the flag is written before the activity is built and the
        // first-run screen is skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 1; i <= 3; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i);
            values.put("sourceText", "s" + i);
            values.put("translationText", "t" + i);
            // Rows go in after setup, through the activity's own open databases. Ids 1..3 ascend,
            // and the page is expected to list id 3 first.
            db(activity, table).insert(table, null, values);
        }
        activity.viewPager.setCurrentItem(page);
        // A condition that already holds makes await idle the looper exactly once, which lets the
        // page switch and any posted load run.
        await(() -> true);
        return activity;
    }

    static SQLiteDatabase db(MainActivity activity, String table) {
        // Any table name other than history selects the collection database.
        return table.equals("history") ? activity.historyDatabase : activity.collectionDatabase;
    }

    // The loaders post from worker threads: idle the main looper until done holds.
    static void await(BooleanSupplier done) throws Exception {
        // Up to 100 rounds of idling and a 20 ms sleep, roughly two seconds, before the final
        // assertion fails the test.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    // Clicks the delete button, answers the dialog with button (0: none expected) and returns the rows left.
    static long delete(MainActivity activity, String table, View button, int answer) throws Exception {
        button.performClick();
        await(() -> true);
        // With answer 0, no dialog may have appeared, because the delete is expected to act at
        // once.
        if (answer == 0) {
            assertNull(ShadowDialog.getLatestDialog());
        } else {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The answer is a view id inside the dialog's content, such as the positive or
            // negative button.
            DialogHelper.contentView.findViewById(answer).performClick();
            await(() -> true);
        }
        // The count comes from the database, not from the list, so it shows what the delete
        // actually removed.
        return DatabaseUtils.queryNumEntries(db(activity, table), table);
    }

    @Test
    public void rowsLoadNewestFirstAndTapReopensOnTranslatePageWhereStarStarsIt() throws Exception {
        MainActivity activity = start("history", 2);
        HistoryFragment page = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        await(() -> page.items.size() == 3);
        assertEquals("History", activity.mainTitleBar.getTitleTextView().getText().toString());
        assertEquals("s3", row(page.recyclerView, 0, R.id.historySourceTextView));
        assertEquals("s1", row(page.recyclerView, 2, R.id.historySourceTextView));

        // A translation first, so that the star button holds that translation's listener.
        HttpServer server = TranslationServer.start(0);
        // The URL is set only after the server is up. This one translation reaches it and is
        // expected to add a fourth history row.
        activity.settings.edit().putString("translationServer", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        TranslateFragment translate = (TranslateFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        translate.input.setText("new text");
        translate.translate();
        await(() -> page.items.size() == 4);
        server.stop(0);

        // With the new row on top, position 2 now holds id 2, so s2 and t2 are expected on the
        // translate page.
        page.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> activity.viewPager.getCurrentItem() == 0);
        assertEquals("s2", translate.input.getText().toString());
        assertEquals("t2", translate.output.getText().toString());
        // Star stars the reopened pair as shown.
        translate.starButton.performClick();
        // The newest collection row by id must be the reopened pair, with source and translation
        // joined by one space.
        assertEquals("s2 t2", DatabaseUtils.stringForQuery(activity.collectionDatabase,
                "SELECT sourceText || ' ' || translationText FROM collection ORDER BY id DESC LIMIT 1", null));
    }

    @Test
    public void deleteAsksFirstCancelKeepsOkClears() throws Exception {
        MainActivity activity = start("history", 2);
        HistoryFragment page = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        await(() -> page.items.size() == 3);
        assertEquals(3, delete(activity, "history", page.deleteButton, R.id.negative_id));
        assertEquals(3, page.items.size());
        assertEquals(0, delete(activity, "history", page.deleteButton, R.id.positive_id));
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deleteClearsAtOnceWithoutConfirmation() throws Exception {
        MainActivity activity = start("history", 2);
        // The setting is committed after the activity has started, so the delete button must read
        // it at the moment it is pressed.
        activity.settings.edit().putBoolean("disableDeletionConfirmation", true).commit();
        HistoryFragment page = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        await(() -> page.items.size() == 3);
        // Answer 0 asserts that no dialog was shown, and the table must already be empty.
        assertEquals(0, delete(activity, "history", page.deleteButton, 0));
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
    }
}
