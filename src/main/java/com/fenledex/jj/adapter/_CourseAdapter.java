/*
 * Binds each SpecialCourse to a grid card: cover, title and an optional price row. The cover is
 * sized from the screen width and the column count given to the constructor. The cover image is
 * loaded with Glide, and a placeholder is used while loading and on failure. The price row is
 * shown only when both the special and the original price are non-empty, and the original price is
 * struck through.
 */
package com.fenledex.jj.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.course.SpecialCourse;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;

public class _CourseAdapter extends GenericAdapter<SpecialCourse> {


    /**
     * Number of grid columns. A value of zero or less leaves the cover's layout size untouched.
     */
    private int mColumns;

    public _CourseAdapter(int columns) {
        super(R.layout.item_course2_rv_course2);
        this.mColumns = columns;
    }

    @Override
    protected void bind(GenericViewHolder holder, SpecialCourse course, int position) {
        ImageView ivCover = (ImageView) holder.get(R.id.item_course2_rv_iv_cover);
        if (mColumns > 0) {
            ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
            if (lp != null) {
                int screenWidth = ScreenUtil.getScreenWidth(MyApp.getAppContext());
                int padding = ScreenUtil.dp2px(8);
                // Width is the screen width minus one padding per gap, with the gaps counted as
                // columns plus one, split evenly. With 1080px, 24px padding and 2 columns: (1080 -
                // 3*24) / 2 = 504.
                lp.width = (screenWidth - (mColumns + 1) * padding) / mColumns;
                // Keeps a 260:176 aspect ratio. A width of 504 gives 504*176/260 = 341 after
                // integer division.
                lp.height = lp.width * 176 / 260;
                ivCover.setLayoutParams(lp);
            }
        }
        //加载封面图
        Glide.with(holder.itemView.getContext())
                .load(course.getImg())
                .placeholder(R.drawable.img_course_placeholder)
                .error(R.drawable.img_course_placeholder)
                .into(ivCover);
        //标题
        ((TextView) holder.get(R.id.item_course2_rv_tv_title)).setText(course.getTitle());
        //价格
        if (TextUtils.isEmpty(course.getPrice()) || TextUtils.isEmpty(course.getYprice())) {
            ((LinearLayout) holder.get(R.id.item_course2_rv_ll_price)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) holder.get(R.id.item_course2_rv_ll_price)).setVisibility(View.VISIBLE);
            //设置特价
            TextView tvSpecialPrice = (TextView) holder.get(R.id.item_course2_rv_tv_sp_price);
            //设置原价
            TextView tvOriginPrice = (TextView) holder.get(R.id.item_course2_rv_tv_ori_price);
            tvSpecialPrice.setText("特价:" + course.getPrice());
            tvOriginPrice.setText("原价:" + course.getYprice());
            //添加原价中划线
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginPrice.getPaint().setAntiAlias(true);
        }
    }

}
