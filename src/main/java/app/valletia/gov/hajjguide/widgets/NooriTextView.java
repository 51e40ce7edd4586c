/*
 * Makes a TextView that draws its text in the typeface supplied by HajjGuideApplication. The code
 * and one-argument constructors pass through to the three-argument one, so every creation path
 * applies the font. Any bold or italic style set in XML is kept.
 */
package app.valletia.gov.hajjguide.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.valletia.gov.hajjguide.HajjGuideApplication;

public class NooriTextView extends TextView {
    public NooriTextView(Context context) {
        this(context, null);
    }

    public NooriTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NooriTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor's preview the custom typeface is skipped, so the view renders
        // without calling HajjGuideApplication.
        if (isInEditMode()) {
            return;
        }
        // Keeps any bold or italic style from XML; normal when no typeface is set.
        int style = getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL;
        setTypeface(HajjGuideApplication.getTypeFace(), style);
    }
}
