package com.fenledex.jj.widget.Toolbars;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The suggestion adapter of the search field (MySearchView, SearchToolbar).
 */
public class MyArrayAdapter<T> extends ArrayAdapter<T> {

    public MyArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }
}
