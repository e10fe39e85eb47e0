/*
 * Robolectric tests for the wearable widgets as they appear in the app's layouts. The views are
 * drawn with native graphics so that pixel colours can be read. inflate lays a layout out at 320
 * by 470 pixels. pixel and centre draw a view into a bitmap and sample one point. tap sends a
 * touch down and a touch up and then idles the main looper. The tests check inflated texts, sizes
 * and colours, taps on switches and check-box rows, the switch's click count and animator, and how
 * a shape button dims its colours while disabled.
 */
package com.heytap.wearable.support.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.lz233.saltedfishtranslation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import util.HeyColorUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * Created per test instance, so each test gets its own plain Activity to inflate into and
     * display.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View inflate(int layout) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        // The exact measure and layout fix every inflated view at 320 by 470, so sizes and pixel
        // positions are the same on every run.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 470);
        return view;
    }

    // The colour a view draws at x, y of its own.
    private static int pixel(View view, int x, int y) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int centre(View view) {
        return pixel(view, view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    public void widgetsInflateFromLayoutsAndDraw() {
        View settings = inflate(R.layout.fragment_settings);
        HeySingleItemWithSwitch switchItem = settings.findViewById(R.id.analyticsHeySingleItemWithSwitch);
        assertEquals("Turn off analytics", switchItem.titleTextView.getText().toString());
        HeySwitch heySwitch = switchItem.getHeySwitch();
        assertEquals(40, heySwitch.getMeasuredWidth());
        assertEquals(24, heySwitch.getMeasuredHeight());
        // Unchecked, the circle sits at the start and the bar shows at the end.
        assertEquals(0xFF5F6368, pixel(heySwitch, 34, 12));
        assertEquals(Color.WHITE, pixel(heySwitch, 5, 12));
        HeySingleDefaultItem aboutItem = settings.findViewById(R.id.aboutHeySingleDefaultItem);
        assertEquals("About", aboutItem.titleTextView.getText().toString());
        assertEquals(0xFF9E9E9E, centre(aboutItem.getPrimaryImage()));
        HeySingleDefaultItem minorItem = new HeySingleDefaultItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heyHasMinorIcon, "true").addAttribute(R.attr.heyMinorIcon, "@drawable/ic_delete")
                .addAttribute(R.attr.heyPrimaryIcon, "@drawable/ic_arrow").build());
        // The drawables resolved from the attributes must be the same objects the image views
        // display.
        assertSame(minorItem.minorDrawable, minorItem.getMinorImage().getDrawable());
        assertSame(minorItem.primaryDrawable, minorItem.getPrimaryImage().getDrawable());

        View translate = inflate(R.layout.fragment_translate);
        assertEquals(0xFF2E7CF6, pixel(translate.findViewById(R.id.translateButton), 3, 3));
        HeyGradientButton delete = inflate(R.layout.fragment_history).findViewById(R.id.deleteSweepGradientButton);
        assertEquals(0xFFE53935, delete.backgroundColor);
        assertEquals(40, delete.getMeasuredWidth());

        View main = inflate(R.layout.activity_main);
        HeyLoaddingTitleBar loading = main.findViewById(R.id.heyLoaddingTitleBar);
        assertEquals("Translating…", loading.titleTextView.getText().toString());
        // The title's progress animation is already running right after inflation, without the
        // view being attached to a window.
        assertTrue(loading.titleProgress.animatorSet.isStarted());

        HeyHorizontalProgressBar bar = new HeyHorizontalProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heyProgress, "3").addAttribute(R.attr.heyProgressMax, "10").build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 200, 6);
        Bitmap bitmap = Bitmap.createBitmap(200, 6, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // Progress 3 of 10 fills the first 60 of 200 pixels, so x 30 lies in the filled part and x
        // 170 in the unfilled part.
        assertEquals(0xFF00EAAB, bitmap.getPixel(30, 3));
        assertEquals(Color.WHITE, bitmap.getPixel(170, 3));

        HeyRoundImageView image = new HeyRoundImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.heyShapeType, "circle").build());
        image.setImageDrawable(new ColorDrawable(Color.RED));
        image.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // With a circle shape, a 100 by 60 measure spec gives a width of 60, the smaller side.
        assertEquals(60, image.getMeasuredWidth());
        // A colour has no size of its own: it fills the view. Shape 3 is drawn as an oval.
        image.layout(0, 0, 60, 60);
        assertEquals(Color.RED, centre(image));
        image.shapeType = 3;
        image.layout(0, 0, 50, 60);
        assertEquals(Color.RED, centre(image));
    }

    @Test
    public void checkBoxRowTapTogglesItsBox() {
        HeySingleItemWithCheckBox row = inflate(R.layout.activity_translation_source).findViewById(R.id.lingoCloudCNHeySingleItemWithCheckBox);
        // A tap on the row itself, not on the box, must check the row's box.
        tap(row);
        assertTrue(row.getCheckBox().isChecked());
    }

    @Test
    public void switchTapChecksItAndColoursItsBar() {
        HeySwitch heySwitch = ((HeySingleItemWithSwitch) inflate(R.layout.fragment_settings)
                .findViewById(R.id.crashesHeySingleItemWithSwitch)).getHeySwitch();
        heySwitch.performClick();
        assertTrue(heySwitch.isChecked());
        // No looper is idled after performClick, so the checked bar colour and the circle's end
        // position must be in place at once.
        assertEquals(0xFF00C853, heySwitch.getBarColor());
        assertEquals(heySwitch.mMaxCircleTranslation, heySwitch.getCircleTranslation());
    }

    @Test
    public void shownSwitchAnimatesEachTapAloneAndClicksOncePerTap() {
        // Unlike inflate, setContentView puts the switch into the activity's window.
        activity.setContentView(R.layout.fragment_settings);
        HeySwitch heySwitch = ((HeySingleItemWithSwitch) activity.findViewById(R.id.crashesHeySingleItemWithSwitch)).getHeySwitch();
        // Idling first lets anything posted while the view was attached run before the taps.
        shadowOf(getMainLooper()).idle();
        int[] clicks = {0};
        heySwitch.setOnClickListener(view -> clicks[0]++);
        for (int i = 0; i < 3; i++) {
            tap(heySwitch);
        }
        assertEquals(3, clicks[0]);
        // After three taps the animator set still holds five children, so repeated taps do not add
        // animations to it.
        assertEquals(5, heySwitch.mCheckAnimatorSet.getChildAnimations().size());
        // With the animator switched off, a tap must still click exactly once.
        heySwitch.setNotPlayAnimator(true);
        tap(heySwitch);
        assertEquals(4, clicks[0]);
        heySwitch.setEnabled(false);
        tap(heySwitch);
        assertEquals(4, clicks[0]);
        // The disabled tap adds no click, and after four toggles from unchecked the switch is back
        // to unchecked.
        assertFalse(heySwitch.isChecked());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time and the point 5,5 inside the view, with the up 50 ms
        // after the down, so they form a single short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling lets any click or animation step posted by the tap run before the caller checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void disabledShapeButtonDimsItsColours() {
        HeyShapeButton button = inflate(R.layout.fragment_translate).findViewById(R.id.copyButton);
        int text = button.getCurrentTextColor();
        button.setEnabled(false);
        // Disabling dims both the text and the background through toDisabledColor, and enabling
        // again restores the exact original colours.
        assertEquals(HeyColorUtils.toDisabledColor(text), button.getCurrentTextColor());
        assertEquals(HeyColorUtils.toDisabledColor(0xFF5F6368), ((ColorDrawable) button.getBackground()).getColor());
        button.setEnabled(true);
        assertEquals(text, button.getCurrentTextColor());
        assertEquals(0xFF5F6368, ((ColorDrawable) button.getBackground()).getColor());

        // A button created disabled from attributes must start dimmed, not only after a later
        // setEnabled(false).
        HeyShapeButton disabled = new HeyShapeButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false").addAttribute(R.attr.heyButtonColor, "#FF5F6368").build());
        assertEquals(HeyColorUtils.toDisabledColor(0xFF5F6368), ((ColorDrawable) disabled.getBackground()).getColor());
        disabled.setEnabled(true);
        assertEquals(0xFF5F6368, ((ColorDrawable) disabled.getBackground()).getColor());
    }
}
