/*
 * Supplies rows of homework-correction subjects to the refresh and load-more RecyclerView's base
 * adapter, which receives the list, the item layout and a true flag. The overridden
 * setItemViewHolder creates each holder, and initItemView fills it with a Glide-loaded cover, the
 * book name and the count of pending homework. Tapping a row passes the subject's bookid to the
 * listener.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.CorrectHomeworkSubject;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;

import java.util.List;

public class CorrectHomeworkAdapter extends AlxRefreshLoadMoreRecyclerView.AlxDragRecyclerViewAdapter<CorrectHomeworkSubject> {
    private List<CorrectHomeworkSubject> dataList;
    private Context context;
    private ItemClickListener mItemClickListener;

    public CorrectHomeworkAdapter(Context context, List<CorrectHomeworkSubject> dataList) {
        super(dataList, R.layout.item_correct_homework, true);
        // A second reference to the same list handed to the base class.
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    protected void doOnBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    public RecyclerView.ViewHolder setItemViewHolder(View view) {
        return new AlxRecyclerViewHolder(view);
    }

    @Override
    public void initItemView(RecyclerView.ViewHolder holder, int position, final CorrectHomeworkSubject entity) {
        AlxRecyclerViewHolder vh = (AlxRecyclerViewHolder) holder;
        // The cover thumbnail path is appended to a fixed URL prefix.
        Glide.with(context).load("http://thumbs.example/" + entity.cover_photo_thumbnail).into(vh.iv);
        vh.bookname.setText(entity.bookname);
        // Example: num 3 shows 3份作业待批改.
        vh.num.setText(entity.num + "份作业待批改");

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the entity's bookid as the listener's argument.
                    mItemClickListener.itemClick(entity.bookid);
                }
            }
        });
    }

    /**
     * Can be set after binding, since the click handler reads the field at tap time.
     */
    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener{
        void itemClick(int position);
    }

    class AlxRecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView bookname;
        TextView num;

        public AlxRecyclerViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            bookname = itemView.findViewById(R.id.bookname);
            num = itemView.findViewById(R.id.num);
        }
    }
}
