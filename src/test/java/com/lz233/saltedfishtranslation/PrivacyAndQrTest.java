/*
 * Covers the first-run privacy dialog of InitializeActivity and the QR screen. decode reads the QR
 * image back from an ImageView with ZXing, so tests compare encoded text instead of pixels.
 * Agreeing stores isFirstRun as false in the "setting" preferences, after which MainActivity
 * launches nothing. Disagreeing finishes without storing. The QR screen encodes the qrcontent
 * query of its URI, or else the QRContent extra.
 */
package com.lz233.saltedfishtranslation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lz233.saltedfishtranslation.activity.InitializeActivity;
import com.lz233.saltedfishtranslation.activity.MainActivity;
import com.lz233.saltedfishtranslation.activity.QRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndQrTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE);

    private static String decode(ImageView view) throws Exception {
        // Assumes a BitmapDrawable; any other drawable fails with ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // ARGB pixels row by row with a stride of width. They become luminance, are thresholded by
        // HybridBinarizer and decoded; decode throws NotFoundException when no code is found.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    private Intent launchMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle lets posted starts run. The result is null when MainActivity starts nothing, which
        // is how the first-run screen is detected.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void agreeingOnFirstRunIsStoredAndNotAskedAgain() throws Exception {
        // Built with launchMain's intent so it runs as MainActivity launched it.
        InitializeActivity activity = Robolectric.buildActivity(InitializeActivity.class, launchMain()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's own OK button is hidden, leaving the agree and disagree buttons of its
        // content layout as the choices.
        assertEquals(View.GONE, dialog.findViewById(R.id.positive_id).getVisibility());
        assertEquals("https://file.example/static/file/privacyPolicy.html",
                decode(dialog.findViewById(R.id.privacyPolicyImageView)));
        // Back on both the dialog and the activity is ignored: the dialog stays up and the
        // activity keeps running.
        dialog.onBackPressed();
        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Agreeing writes isFirstRun as false and finishes, and a second launch then starts no
        // privacy screen, so launchMain gives null.
        dialog.findViewById(R.id.privacyPolicyAgreeHeyShapeButton).performClick();
        assertFalse(prefs.getBoolean("isFirstRun", true));
        assertTrue(activity.isFinishing());
        assertNull(launchMain());
    }

    @Test
    public void disagreeingClosesTheApp() {
        InitializeActivity activity = Robolectric.buildActivity(InitializeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyPolicyDisagreeHeyShapeButton).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing leaves isFirstRun unwritten, so the default true is read.
        assertTrue(prefs.getBoolean("isFirstRun", true));
    }

    private static QRActivity showQr(Uri uri) {
        // Both sources carry content, so the tests can see which one is encoded.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).putExtra("QRContent", "the extra");
        return Robolectric.buildActivity(QRActivity.class, intent).setup().get();
    }

    @Test
    public void qrScreenShowsTheExtraAndCloses() throws Exception {
        // With a null URI the extra is what is encoded.
        QRActivity activity = showQr(null);
        assertEquals("the extra", decode(activity.qrImageView));
        activity.titleBar.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void qrcontentOfTheUriWinsOverTheExtra() throws Exception {
        // The query value's %20 reads back as a space, and the URI's qrcontent is encoded instead
        // of the extra.
        assertEquals("the URI", decode(showQr(Uri.parse("sft://qr?qrcontent=the%20URI")).qrImageView));
    }
}
