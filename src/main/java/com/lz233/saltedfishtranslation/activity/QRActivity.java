/*
 * Shows a QR code as wide as the screen. Its content comes from the "qrcontent" query parameter of
 * the launching URI, or, if reading or encoding that fails, from the "QRContent" string extra.
 */
package com.lz233.saltedfishtranslation.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.lz233.saltedfishtranslation.R;

import base.BaseActivity;

import tools.QrCodes;

public class QRActivity extends BaseActivity {
    public HeyBackTitleBar titleBar;
    public ImageView qrImageView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        titleBar = findViewById(R.id.QRHeyBackTitleBar);
        qrImageView = findViewById(R.id.QRImageView);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager wm = (WindowManager) QRActivity.this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int size = dm.widthPixels;
        Bitmap QRCodeBitmap;
        try {
            // An intent without a data URI makes getData() return null, and the resulting
            // exception sends control to the extra-based path.
            QRCodeBitmap = QrCodes.encode(getIntent().getData().getQueryParameter("qrcontent"), size, size);
            qrImageView.setImageBitmap(QRCodeBitmap);
        } catch (Exception e) {
            String qrContent = getIntent().getStringExtra("QRContent");
            QRCodeBitmap = QrCodes.encode(qrContent, size, size);
            qrImageView.setImageBitmap(QRCodeBitmap);
        }
        titleBar.setBackActivity(this);
    }
}
