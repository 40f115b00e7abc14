/*
 * Both constructors, the one for code and the one layout inflation calls with XML attributes, load
 * this font from the app's assets and set it as the typeface.
 */
package com.ObroNo.Hillsong.CustomClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text in the font shipped in assets/fonts.
 */
public class Custom_font_textview extends TextView {

    /**
     * Path relative to the assets folder.
     */
    public static final String FONT_PATH = "fonts/DejaVuSerif.ttf";

    public Custom_font_textview(Context context) {
        super(context);
        setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_PATH));
    }

    public Custom_font_textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), FONT_PATH));
    }
}
