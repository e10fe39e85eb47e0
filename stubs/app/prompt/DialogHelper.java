// Stand-in for the HeyTap watch dialog builder (not served by any registry): a dialog with an
// optional icon, message and content layout over a cancel button and an OK button.
package app.prompt;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz233.saltedfishtranslation.R;

public final class DialogHelper {
    // The content view of the dialog created last.
    public static View contentView;

    public static final class DialogParams {
        public String message;
        public int iconId;
        public int layout;
        public String negativeText;
        public String positiveText;
        public View.OnClickListener positiveListener;
    }

    public static final class DialogBuilder {
        public final Context context;
        public DialogParams params = new DialogParams();

        public DialogBuilder(Context context) {
            this.context = context;
        }

        // Starts a new dialog from empty parameters.
        public void prepare() {
            params = new DialogParams();
        }

        public void setNegativeButton(String text) {
            params.negativeText = text;
        }

        public void setPositiveButton(String text, View.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_NoActionBar);
            View view = LayoutInflater.from(context).inflate(R.layout.hey_dialog, null);
            ImageView icon = view.findViewById(R.id.icon_id);
            if (params.iconId != 0) {
                icon.setImageResource(params.iconId);
            } else {
                icon.setVisibility(View.GONE);
            }
            TextView message = view.findViewById(R.id.message_id);
            if (params.message != null) {
                message.setText(params.message);
            } else {
                message.setVisibility(View.GONE);
            }
            if (params.layout != 0) {
                LayoutInflater.from(context).inflate(params.layout, (ViewGroup) view.findViewById(R.id.content_id), true);
            }
            TextView negative = view.findViewById(R.id.negative_id);
            if (params.negativeText != null) {
                negative.setText(params.negativeText);
                negative.setOnClickListener(button -> dialog.dismiss());
            } else {
                negative.setVisibility(View.GONE);
            }
            TextView positive = view.findViewById(R.id.positive_id);
            if (params.positiveText != null) {
                positive.setText(params.positiveText);
            }
            final View.OnClickListener listener = params.positiveListener;
            positive.setOnClickListener(button -> {
                if (listener != null) {
                    listener.onClick(button);
                }
                dialog.dismiss();
            });
            dialog.setContentView(view);
            contentView = view;
            return dialog;
        }
    }
}
