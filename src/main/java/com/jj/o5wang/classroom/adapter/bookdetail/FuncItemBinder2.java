/*
 * Binds BookFunction entries to grid cells whose width depends on the screen width, showing an
 * icon and a label chosen by the entry's type and reporting clicks to an optional listener. The
 * cell width is computed lazily on the first bind and cached in mWidth. onConfigurationChanged
 * clears it and rebinds every item, so the next bind recomputes the width from the new screen
 * size.
 */
package com.jj.o5wang.classroom.adapter.bookdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.utils.ScreenUtilsKt;
import com.fenledex.jj.bean.bookdetail.BookFunction;
import com.fenledex.jj.R;

import kotlin.Pair;
import me.drakeet.multitype.ItemViewBinder;

public class FuncItemBinder2 extends ItemViewBinder<BookFunction, FuncItemBinder2.ViewHolder> {
    private GenericAdapter.OnItemClickListener<BookFunction> listener;
    private int mSpanCount;
    private int mMargin;
    /**
     * Cell width in pixels; zero or less means it must be recomputed before binding.
     */
    private int mWidth;

    public FuncItemBinder2(int margin) {
        this.mMargin = margin;
    }

    public void setOnItemClickListener(GenericAdapter.OnItemClickListener<BookFunction> listener) {
        this.listener = listener;
    }

    /**
     * Example: a screen width of 1080 with margin 30 gives 3 columns and (1080 - 60) / 3 = 340
     * pixels per cell; 1600 or wider gives 5 columns, and above 1080 gives 4. Returns the column
     * count it chose.
     */
    public int initSpanWidth(Context ctx) {
        Pair<Integer, Integer> size = ScreenUtilsKt.screenInfo(ctx);
        int width = size.getFirst();
        if (width >= 1600) {
            mSpanCount = 5;
        } else if (width > 1080) {
            mSpanCount = 4;
        } else {
            mSpanCount = 3;
        }

        width -= 2 * mMargin;
        mWidth = (int) ((width * 1.f) / (mSpanCount * 1.f));
        return mSpanCount;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_o5wang_book_detail_func2, null);
        return new ViewHolder(view);
    }

    /**
     * 屏幕发生变化后需要重新计算
     */
    public void onConfigurationChanged() {
        mWidth = -1;
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final BookFunction bookFunction) {
        if (mWidth <= 0) {
            initSpanWidth(viewHolder.itemView.getContext());
        }
        ImageView imageView = viewHolder.funcIv;
        RelativeLayout innerFl = viewHolder.funcRl;
        ViewGroup.LayoutParams layoutParams = innerFl.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = mWidth;
            // Keeps a 336:228 aspect ratio: a width of 340 gives 340 / 336 * 228 = 230.7,
            // truncated to 230.
            layoutParams.height = (int) (mWidth * 1.f / 336.0F * 228.0F);
            innerFl.setLayoutParams(layoutParams);
        }

        String type = bookFunction.type;
        int res = 0;
        String word = "";
        // type must be non-null, because switching on a null String throws; any other value leaves
        // res at 0 and the label empty.
        switch (type) {
            case "zuoye":
                res = R.drawable.o5wang_answer_card_book3;
                word = "作业";
                break;
            case "answer":
                res = R.drawable.o5wang_img_volume_answer_v999;
                word = "答案";
                break;
        }
        Glide.with(imageView.getContext()).load(res).into(imageView);
        viewHolder.funcTv.setText(word);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it reflects moves
                // made since binding.
                if (listener != null) listener.onItemClick(bookFunction, viewHolder.getLayoutPosition());
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView funcIv;
        private RelativeLayout funcRl;
        private TextView funcTv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.funcIv = itemView.findViewById(R.id.item_book_detail_func_iv);
            this.funcRl = itemView.findViewById(R.id.item_book_detail_func_rl);
            this.funcTv = itemView.findViewById(R.id.item_book_detail_func_tv);
        }
    }

}
