/*
 * Lets the user pick one of three translation sources, stored under "translationSource" in the
 * "setting" preferences. On creation, the box matching the stored value is set to state 2, and if
 * no value was ever stored the second row is the one marked. Each row's tap goes to a
 * SourceClickListener carrying the row's index, 0 to 2 from top to bottom, which leaves choosing
 * and storing the source to that listener.
 */
package com.lz233.saltedfishtranslation.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyCheckBox;
import com.heytap.wearable.support.widget.HeySingleItemWithCheckBox;
import com.lz233.saltedfishtranslation.R;
import com.lz233.saltedfishtranslation.view.ObservableScrollView;

import base.BaseActivity;

import listener.SourceClickListener;

public class TranslationSourceActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    public SharedPreferences settings;
    public SharedPreferences.Editor settingsEditor;
    public HeyBackTitleBar titleBar;
    public ObservableScrollView scrollView;
    public HeySingleItemWithCheckBox googleTranslateItem;
    public HeyCheckBox googleTranslateCheckBox;
    public HeySingleItemWithCheckBox googleTranslateCNItem;
    public HeyCheckBox googleTranslateCNCheckBox;
    public HeySingleItemWithCheckBox lingoCloudCNItem;
    public HeyCheckBox lingoCloudCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation_source);
        titleBar = findViewById(R.id.translationSourceHeyBackTitleBar);
        scrollView = findViewById(R.id.translationSourceScrollView);
        googleTranslateItem = findViewById(R.id.googleTranslateHeySingleItemWithCheckBox);
        googleTranslateCheckBox = googleTranslateItem.getCheckBox();
        googleTranslateCNItem = findViewById(R.id.googleTranslateCNHeySingleItemWithCheckBox);
        googleTranslateCNCheckBox = googleTranslateCNItem.getCheckBox();
        lingoCloudCNItem = findViewById(R.id.lingoCloudCNHeySingleItemWithCheckBox);
        lingoCloudCheckBox = lingoCloudCNItem.getCheckBox();
        settings = getSharedPreferences("setting", MODE_PRIVATE);
        settingsEditor = settings.edit();
        // The check boxes are made non-clickable, so a tap on them is not consumed by the box and
        // reaches the row's own click listener instead.
        googleTranslateCheckBox.setClickable(false);
        googleTranslateCNCheckBox.setClickable(false);
        lingoCloudCheckBox.setClickable(false);

        scrollView.init();

        String translationSource = settings.getString("translationSource", "googleTranslateCN");
        // A stored value matching none of the three strings leaves every box in its layout state.
        if (translationSource.equals("googleTranslate"))
            googleTranslateCheckBox.setState(2);
        else if (translationSource.equals("googleTranslateCN"))
            googleTranslateCNCheckBox.setState(2);
        else if (translationSource.equals("lingoCloud"))
            lingoCloudCheckBox.setState(2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar.setBackActivity(this);
        // The indices 0, 1 and 2 follow the rows' order in the layout, so a listener that maps
        // indices to stored values must keep the same order.
        googleTranslateItem.setOnClickListener(new SourceClickListener(TranslationSourceActivity.this, 0));
        googleTranslateCNItem.setOnClickListener(new SourceClickListener(TranslationSourceActivity.this, 1));
        lingoCloudCNItem.setOnClickListener(new SourceClickListener(TranslationSourceActivity.this, 2));
    }
}
