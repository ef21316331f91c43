// Stand-in for FlexibleRichTextView's QuoteView (com.daquexian.flexiblerichtextview): the vertical
// container that a quoted block's views are laid out in.
package com.daquexian.flexiblerichtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QuoteView extends LinearLayout {
    public QuoteView(Context context) {
        this(context, null);
    }

    public QuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
