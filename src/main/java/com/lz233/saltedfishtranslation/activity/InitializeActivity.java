/*
 * Shows a non-cancelable privacy-policy dialog as soon as the activity is created. The dialog's
 * standard positive button is hidden, and the screen is kept on. A QR code as wide as the screen
 * is drawn for the policy address. Disagree and agree buttons hand codes 0 and 1 to
 * PolicyClickListener, and the back key is swallowed so neither the dialog nor this activity can
 * be dismissed that way.
 */
package com.lz233.saltedfishtranslation.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.heytap.wearable.support.widget.HeyShapeButton;
import com.lz233.saltedfishtranslation.R;

import base.BaseActivity;
import base.ScrollListener;

import listener.PolicyClickListener;

import scroll.ScrollHelper;

import tools.QrCodes;

import app.prompt.DialogHelper;

public class InitializeActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    public SharedPreferences.Editor settings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialize);
        settings = getSharedPreferences("setting", MODE_PRIVATE).edit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager wm = (WindowManager) InitializeActivity.this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The screen width in pixels is used for both sides, so the QR bitmap is a square as wide
        // as the display.
        int size = dm.widthPixels;

        DialogHelper.DialogBuilder builder = new
                DialogHelper.DialogBuilder(this);
        builder.params.layout = R.layout.layout_privacy_policy;
        Dialog dialog = builder.create();
        // These views are read from DialogHelper's static contentView, after builder.create() has
        // been called for this dialog.
        DialogHelper.contentView.findViewById(R.id.positive_id).setVisibility(View.GONE);
        //窗体
        final ScrollView scrollView = DialogHelper.contentView.findViewById(R.id.privacyPolicyScrollView);
        final ImageView imageView = DialogHelper.contentView.findViewById(R.id.privacyPolicyImageView);
        final HeyShapeButton disagreeHeyShapeButton = DialogHelper.contentView.findViewById(R.id.privacyPolicyDisagreeHeyShapeButton);
        final HeyShapeButton agreeHeyShapeButton = DialogHelper.contentView.findViewById(R.id.privacyPolicyAgreeHeyShapeButton);

        new ScrollHelper(new ScrollListener(scrollView,5));
        //二维码
        Bitmap QRCodeBitmap = QrCodes.encode("https://file.example/static/file/privacyPolicy.html",size,size);
        imageView.setImageBitmap(QRCodeBitmap);

        //拒绝
        disagreeHeyShapeButton.setOnClickListener(new PolicyClickListener(InitializeActivity.this,0));
        //同意
        agreeHeyShapeButton.setOnClickListener(new PolicyClickListener(InitializeActivity.this,1));

        // Together with the empty onBackPressed below, a non-cancelable dialog leaves the two
        // policy buttons as the way to act on it.
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    public final void onBackPressed() {
    }
}
