/*
 * Binds each CourseSubject to a list item by showing its name and loading its icon URL into the
 * icon view with Glide. It reuses the item ids from the home function layout.
 */
package com.fenledex.jj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.course.CourseSubject;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class _CourseSubjectAdapter extends GenericAdapter<CourseSubject>{

    public _CourseSubjectAdapter() {
        super(R.layout.item_course_subjectlist);
    }

    @Override
    protected void bind(GenericViewHolder holder, CourseSubject course2Class, int position) {
        TextView mFuncNameTV = (TextView) holder.get(R.id.item_home2_rv_func_funcName);
        ImageView mFuncIconIV = (ImageView) holder.get(R.id.item_home2_rv_func_funcIcon);
        Glide.with(holder.itemView.getContext()).load(course2Class.icon).into(mFuncIconIV);
        mFuncNameTV.setText(course2Class.name);
    }
}
