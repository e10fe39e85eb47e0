/*
 * Runnable that tells LanguageFragment's adapter its items changed; RecyclerView expects such
 * notifications on the main thread.
 */
package app.ui;

public final class LanguageRefreshTask implements Runnable {
    public final LanguageFragment languageFragment;

    public LanguageRefreshTask(LanguageFragment languageFragment) {
        this.languageFragment = languageFragment;
    }

    @Override
    public final void run() {
        languageFragment.adapter.notifyDataSetChanged();
    }
}
