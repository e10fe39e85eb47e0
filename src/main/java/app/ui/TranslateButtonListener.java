/*
 * Handles the translate page's buttons, with action selecting the job: 0 shows the input text as a
 * QR code, 1 copies the output to the clipboard, 2 shows the output as a QR code, 3 stars the
 * input and output into the "collection" table, and any other value starts a translation. Cases 0
 * to 2 first check for empty text and show a noText toast instead of acting.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.prompt.Toaster;

import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.activity.QRActivity;

import java.util.Objects;

public final class TranslateButtonListener implements View.OnClickListener {
    public final int action;

    public final TranslateFragment fragment;


    public TranslateButtonListener(TranslateFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.action) {
            case 0:
                TranslateFragment instance1 = this.fragment;
                // The input is compared as a String, so only a completely empty field stops here;
                // whitespace passes.
                if (instance1.input.getText().toString().equals("")) {
                    Toaster.show(instance1.activity, instance1.getString(R.string.noText));
                    return;
                }
                intent = new Intent(instance1.requireContext(), QRActivity.class);
                // The text travels to QRActivity under the "QRContent" extra.
                intent.putExtra("QRContent", instance1.input.getText().toString());
                instance1.startActivity(intent);
                return;
            case 1:
                TranslateFragment instance2 = this.fragment;
                if (instance2.output.getText().equals("")) {
                    Toaster.show(instance2.activity, instance2.getString(R.string.noText));
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) instance2.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Translation", instance2.output.getText());
                // Throws NullPointerException if the system returns no clipboard service, before
                // any clip is set.
                Objects.requireNonNull(cmb);
                cmb.setPrimaryClip(mClipData);
                Toaster.show(instance2.activity, instance2.getString(R.string.translationCopied));
                return;
            case 2:
                TranslateFragment instance3 = this.fragment;
                if (instance3.output.getText().equals("")) {
                    Toaster.show(instance3.activity, instance3.getString(R.string.noText));
                    return;
                }
                intent = new Intent(instance3.requireContext(), QRActivity.class);
                // This uses the CharSequence overload of putExtra, whereas case 0 passes a String.
                intent.putExtra("QRContent", instance3.output.getText());
                instance3.startActivity(intent);
                return;
            case 3:
                TranslateFragment instance4 = this.fragment;
                Objects.requireNonNull(instance4);
                ContentValues values = new ContentValues();
                // The row id is the current time in milliseconds, as in StarClickListener.
                values.put("id", System.currentTimeMillis());
                values.put("sourceText", instance4.input.getText().toString());
                // Both texts are stored as they stand; this case has no empty check, unlike cases
                // 0 to 2.
                values.put("translationText", instance4.output.getText().toString());
                instance4.database.insert("collection", null, values);
                Toaster.show(instance4.activity, instance4.getString(R.string.starred));
                return;
            default:
                // Every action code above 3, and any negative one, ends up here.
                this.fragment.translate();
        }
    }
}
