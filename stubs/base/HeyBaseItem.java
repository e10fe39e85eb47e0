// Stand-in for the HeyTap watch widget library's list row base (not served by any registry):
// a clickable horizontal row whose subclass inflates its content before the title view is found.
package base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;

public abstract class HeyBaseItem extends LinearLayout {
    public String title;
    public TextView titleTextView;

    public HeyBaseItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.hey_content_horizontal_distance);
        setPadding(padding, padding / 2, padding, padding / 2);
        setClickable(true);
        inflateContent(context);
        titleTextView = findViewById(R.id.title_textview);
    }

    public abstract void inflateContent(Context context);
}
