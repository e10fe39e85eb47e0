// Stand-in for the markdown renderer's link resolver (not served by any registry): a tapped link
// opens in whatever app views it.
package markdown;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public final class DefaultLinkResolver {
    public void resolve(View view, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("LinkResolver", "No activity to open " + link);
        }
    }
}
