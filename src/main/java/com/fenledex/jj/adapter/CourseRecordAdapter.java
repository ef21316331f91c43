/*
 * Binds CourseRecord entries into item_my_course_list rows through GenericAdapter, whose holder
 * looks up child views by id. Each row shows the course image, its title and the number of days
 * left.
 */
package com.fenledex.jj.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.course.CourseRecord;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class CourseRecordAdapter extends GenericAdapter<CourseRecord> {

    public CourseRecordAdapter() {
        super(R.layout.item_my_course_list);
    }

    @Override
    protected void bind(GenericViewHolder holder, CourseRecord courseRecord, int position) {
        TextView title = (TextView) holder.get(R.id.my_course_rv_tv_title);
        ImageView img = (ImageView) holder.get(R.id.my_course_rv_iv_img);
        TextView time = (TextView) holder.get(R.id.my_course_rv_tv_availabletime);

        Glide.with(holder.itemView.getContext())
                .load(courseRecord.img)
                .into(img);
        title.setText(courseRecord.title);

        // Builds an HTML fragment that puts leftdays inside a red font tag. For example, leftdays
        // 5 shows "剩5天可用" with only the 5 in red.
        time.setText(Html.fromHtml("剩<font color=\'red\'>" + courseRecord.leftdays + "</font>天可用"));
    }
}
