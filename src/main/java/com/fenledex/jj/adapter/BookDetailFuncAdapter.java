/*
 * Shows function icons, given as drawable resource ids, in square cells. The side of each cell is
 * computed once from the screen width, the column count and the margin. One specific icon also
 * shows the page count stored by setPage.
 */
package com.fenledex.jj.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.ScreenUtil;

public class BookDetailFuncAdapter extends GenericAdapter<Integer> {
    private static int mLayout = R.layout.item_book_detail_func;
    private int column;
    private int mWidth;
    private int mPage;

    public BookDetailFuncAdapter(int column, int margins) {
        super(mLayout);
        this.column = column;
        // margins is subtracted in pixels once for each of the column + 1 gaps. For example,
        // 1080px, 4 columns and 10px margins give (1080 - 50) / 4 = 257px.
        mWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - (column + 1) * margins) / column;
    }

    /**
     * Only stores the page, so callers must refresh the adapter for the cells already shown to
     * update.
     */
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    protected void bind(GenericViewHolder holder, Integer data, int pos) {
        ImageView iv = holder.get(R.id.item_book_detail_func_iv);
        RelativeLayout view = holder.get(R.id.item_book_detail_func_rl);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if(lp != null) {
            lp.width = mWidth;
            lp.height = mWidth;
            view.setLayoutParams(lp);
        }

        TextView tv = holder.get(R.id.item_book_detail_func_tv_to);
        // The label appears only for that icon and only when the page is above zero. Other cells
        // hide it because views are recycled.
        if(mPage > 0
                && data == R.drawable.img_book_detail_homework8882) {
            tv.setVisibility(View.VISIBLE);
            tv.setText("已解析到第" + mPage + "页");
        } else {
            tv.setVisibility(View.GONE);
        }

        Glide.with(iv.getContext()).load(data).into(iv);
    }


}
