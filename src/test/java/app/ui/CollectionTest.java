/*
 * Checks the collection page, shown at pager position 3 under fragment tag f3. Its three seeded
 * rows should load, tapping a row should reopen that pair on the translate page, and deleting
 * should ask for confirmation before clearing the table. The tests reuse HistoryTest's helpers for
 * seeding, waiting, reading rows and deleting.
 */
package app.ui;

import static app.ui.HistoryTest.await;
import static app.ui.HistoryTest.delete;
import static app.ui.HistoryTest.row;
import static app.ui.HistoryTest.start;
import static org.junit.Assert.assertEquals;

import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void rowsLoadAndTapReopensOnTranslatePage() throws Exception {
        MainActivity activity = start("collection", 3);
        CollectionFragment page = (CollectionFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        await(() -> page.items.size() == 3);
        assertEquals("Collection", activity.mainTitleBar.getTitleTextView().getText().toString());
        // The seeded ids 1..3 are expected newest first, so position 0 shows the id 3 pair, t3.
        assertEquals("t3", row(page.recyclerView, 0, R.id.collectionTranslationTextView));

        // Position 2 holds the oldest row, id 1, so the translate page must then show s1 and t1.
        page.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> activity.viewPager.getCurrentItem() == 0);
        TranslateFragment translate = (TranslateFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        assertEquals("s1", translate.input.getText().toString());
        assertEquals("t1", translate.output.getText().toString());
    }

    @Test
    public void deleteAsksFirstCancelKeepsOkClears() throws Exception {
        MainActivity activity = start("collection", 3);
        CollectionFragment page = (CollectionFragment) activity.getSupportFragmentManager().findFragmentByTag("f3");
        await(() -> page.items.size() == 3);
        // Cancelling leaves all three rows both in the table and in the list; confirming then
        // empties both.
        assertEquals(3, delete(activity, "collection", page.deleteButton, R.id.negative_id));
        assertEquals(3, page.items.size());
        assertEquals(0, delete(activity, "collection", page.deleteButton, R.id.positive_id));
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
    }
}
