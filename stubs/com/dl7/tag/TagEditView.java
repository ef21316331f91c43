// Stand-in for dl7 TagLayout's TagEditView (com.dl7.tag): a one-line field for typing a new tag.
package com.dl7.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TagEditView extends EditText {
    public TagEditView(Context context) {
        this(context, null);
    }

    public TagEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }
}
