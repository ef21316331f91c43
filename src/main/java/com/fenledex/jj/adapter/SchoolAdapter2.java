/*
 * Shows each SchoolSubject as a single text row holding attrs.name.
 */
package com.fenledex.jj.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.helper.httphelper.Subject.SchoolSubject;

public class SchoolAdapter2 extends GenericAdapter<SchoolSubject> {

    public SchoolAdapter2() {
        super(R.layout.item_scholl);
    }

    @Override
    protected void bind(GenericViewHolder holder, SchoolSubject schoolSubject, int position) {
        TextView textView = holder.get(R.id.item_word);
        // attrs is dereferenced directly, so a subject with null attrs throws during bind.
        textView.setText(schoolSubject.attrs.name);
    }

}
