// Stand-in for the HeyTap watch toast (not served by any registry): a short plain toast.
package app.prompt;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
