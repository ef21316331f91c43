/*
 * Binds BookFunction entries into square grid cells. The constructor fixes one cell side from the
 * screen width, and onBindViewHolder sizes each cell's RelativeLayout to it, picks an icon by the
 * item's type string and loads it with Glide. Clicks go to an optional listener with the item and
 * its current position; the listener can be set at any time because it is read when a click
 * happens, not when the row is bound.
 */
package com.fenledex.jj.viewbinder.bookdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.bookdetail.BookFunction;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;

import me.drakeet.multitype.ItemViewBinder;

public class FuncItemBinder extends ItemViewBinder<BookFunction, FuncItemBinder.ViewHolder>{

    private int mWidth;
    private OnItemClickListener<BookFunction> listener;

    /**
     * Cell side is the screen width minus a margin on each side, split evenly across the columns
     * with integer division: a 1080 px screen, margin 30 and 3 columns give (1080 - 60) / 3 = 340
     * px. It is computed once here, so a later change of screen width does not update it, and
     * column must be non-zero.
     */
    public FuncItemBinder(int column, int margin) {
        mWidth = (ScreenUtil.getScreenWidth(MyApp.getAppContext()) - margin * 2) / column;
    }

    public void setOnItemClickListener(OnItemClickListener<BookFunction> onItemClickListener){
        this.listener = onItemClickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_book_detail_func, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final BookFunction item) {
        ImageView funcIv = holder.funcIv;
        RelativeLayout funcRl = holder.funcRl;
        ViewGroup.LayoutParams layoutParams = funcRl.getLayoutParams();
        if (layoutParams != null){
            layoutParams.width = mWidth;
            // Height equals width, so every icon cell is square.
            layoutParams.height = mWidth;
            funcRl.setLayoutParams(layoutParams);
        }
        int res = 0;
        // item.type must not be null, since a switch on a null String throws NullPointerException;
        // a type matching no case leaves res at 0.
        switch (item.type){
            case "tingxie":
                res = R.drawable.img_book_detail_tingxie;
                break;
            case "listen":
                res = R.drawable.img_book_detail_listen;
                break;
            case "pigai":
                res = R.drawable.icon_bookdetail2_func_pigai;
                break;
            case "diandu":
                res = R.drawable.img_book_detail_ebook;
                break;
            case "diandu2":
                res = R.drawable.img_book_detail_diandu3;
                break;
            case "kousuan":
                res = R.drawable.img_book_detail_kousuanpigai;
                break;
            case "answer":
                res = R.drawable.img_book_detail_answer;
                break;
            case "teacherbook":
                res = R.drawable.img_book_detail_book_for_teacher;
                break;
            case "jiexi":
                res = R.drawable.img_book_detail_search_question;
                break;
        }
        Glide.with(funcIv.getContext()).load(res).into(funcIv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // getLayoutPosition is read at click time, so the position reflects moves made
                    // after binding.
                    listener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView funcIv;
        private RelativeLayout funcRl;

        public ViewHolder(View itemView) {
            super(itemView);
            funcIv = (ImageView) itemView.findViewById(R.id.item_book_detail_func_iv);
            funcRl = (RelativeLayout) itemView.findViewById(R.id.item_book_detail_func_rl);
        }
    }

}
