// Stand-in for FlexibleRichTextView (com.daquexian.flexiblerichtextview): shows text that may hold
// inline TeX such as "$3\times4=12$" or "\frac{1}{2}". The TeX is written out as plain text with
// the matching symbols (3×4=12, 1/2) in one TextView.
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlexibleRichTextView extends LinearLayout {
    private static final Pattern FRAC = Pattern.compile("\\\\[dt]?frac\\{([^{}]*)\\}\\{([^{}]*)\\}");
    private static final Pattern SQRT = Pattern.compile("\\\\sqrt\\{([^{}]*)\\}");
    // \left and \leq come before \le, so they are not read as it.
    private static final String[][] SYMBOLS = {
            {"\\left", ""}, {"\\right", ""}, {"\\times", "×"}, {"\\div", "÷"}, {"\\cdot", "·"}, {"\\pm", "±"}, {"\\neq", "≠"},
            {"\\leq", "≤"}, {"\\geq", "≥"}, {"\\le", "≤"}, {"\\ge", "≥"}, {"\\approx", "≈"},
            {"\\%", "%"}, {"\\circ", "°"}, {"\\pi", "π"},
            {"\\quad", " "}, {"\\,", " "}, {"$", ""}};

    private final TextView mTextView;

    public FlexibleRichTextView(Context context) {
        this(context, null);
    }

    public FlexibleRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        mTextView.setText(text == null ? "" : toPlain(text));
    }

    static String toPlain(String tex) {
        String s = tex;
        String before;
        do {
            before = s;
            Matcher frac = FRAC.matcher(s);
            s = frac.replaceAll("$1/$2");
            s = SQRT.matcher(s).replaceAll("√$1");
        } while (!s.equals(before));
        for (String[] symbol : SYMBOLS) {
            s = s.replace(symbol[0], symbol[1]);
        }
        return s;
    }
}
