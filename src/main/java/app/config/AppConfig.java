package app.config;

import com.lz233.saltedfishtranslation.App;

public final class AppConfig {

    /**
     * On a round screen a page's title scrolls with its list as the first row, since the corners
     * of a title bar would be cut off.
     */
    public static boolean isTitleInList() {
        // This is read from the current configuration on every call and never cached.
        return App.appContext.getResources().getConfiguration().isScreenRound();
    }
}
