package app.collection;

import androidx.viewpager2.widget.ViewPager2;

/**
 * One row of the collection table, with the pager that reopening it moves.
 */
public final class CollectionItem {
    public final String sourceText;
    public final String translationText;
    public final ViewPager2 pager;

    /**
     * The fields are set once. LoadTask gives every row of one load the same pager.
     */
    public CollectionItem(String sourceText, String translationText, ViewPager2 pager) {
        this.sourceText = sourceText;
        this.translationText = translationText;
        this.pager = pager;
    }
}
