/*
 * A list item with a title, a primary icon and an optional minor icon, each set from attributes.
 * primaryImage is assigned only in inflateContent, yet the constructor uses it right after super
 * returns, so base construction has to call inflateContent first. setEnabled sets the title and
 * icons to 40% opacity while disabled and back to full opacity when enabled.
 */
package com.heytap.wearable.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;

import com.lz233.saltedfishtranslation.R;

import base.HeyBaseItem;

public class HeySingleDefaultItem extends HeyBaseItem {
    /**
     * When false the minor stub is never inflated and minorImage stays null, which is why
     * setEnabled checks this flag before touching it.
     */
    public boolean hasMinorIcon;
    public Drawable minorDrawable;
    public ImageView minorImage;
    public Drawable primaryDrawable;
    /**
     * Has no field initialiser, so the value set by inflateContent during base construction is not
     * reset afterwards.
     */
    public ImageView primaryImage;

    public HeySingleDefaultItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeySingleDefaultItem, 0, 0);
        this.title = typedArray.getString(R.styleable.HeySingleDefaultItem_heyDefaultItemTitle);
        // Null when the attribute is absent, which leaves the icon empty.
        this.primaryDrawable = typedArray.getDrawable(R.styleable.HeySingleDefaultItem_heyPrimaryIcon);
        this.hasMinorIcon = typedArray.getBoolean(R.styleable.HeySingleDefaultItem_heyHasMinorIcon, false);
        if (this.hasMinorIcon) {
            // Inflating a ViewStub replaces the stub in the hierarchy, so the stub can only be
            // found and inflated once.
            this.minorImage = (ImageView)((ViewStub)findViewById(R.id.right_minor_icon_viewstub)).inflate();
            this.minorDrawable = typedArray.getDrawable(R.styleable.HeySingleDefaultItem_heyMinorIcon);
            // The stub's view keeps its own id, so this finds the same minor icon view.
            this.minorImage = (ImageView)findViewById(R.id.right_minor_icon);
            this.minorImage.setImageDrawable(this.minorDrawable);
        }
        this.primaryImage.setImageDrawable(this.primaryDrawable);
        this.titleTextView.setText(this.title);
        typedArray.recycle();
    }

    public ImageView getMinorImage() {
        return this.minorImage;
    }

    public ImageView getPrimaryImage() {
        return this.primaryImage;
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // The minor icon's opacity changes only when it was inflated.
        if (z) {
            this.titleTextView.setAlpha(1.0f);
            this.primaryImage.setAlpha(1.0f);
            if (!this.hasMinorIcon) {
                return;
            }
            ImageView imageView = this.minorImage;
            imageView.setAlpha(1.0f);
        } else {
            this.titleTextView.setAlpha(0.4f);
            this.primaryImage.setAlpha(0.4f);
            if (!this.hasMinorIcon) {
                return;
            }
            ImageView imageView = this.minorImage;
            imageView.setAlpha(0.4f);
        }
    }

    public void setTitle(String str) {
        this.titleTextView.setText(str);
    }

    /**
     * Adds the item layout to this view and captures the primary icon before the subclass
     * constructor body runs.
     */
    @Override
    public final void inflateContent(Context context) {
        inflate(context, R.layout.single_normal_item_view, this);
        this.primaryImage = (ImageView)findViewById(R.id.right_primary_icon);
    }
}
