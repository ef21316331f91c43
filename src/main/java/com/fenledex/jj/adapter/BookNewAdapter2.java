/*
 * Shows the same textbook grid as BookNewAdapter, but over OnlyBook items that carry their own
 * subject and grade names, so no MyApp lookup maps are read. MyApp still supplies the set of
 * updated books and the placeholder titles. A null entry is an empty slot shown with placeholder
 * texts. Every bind installs fresh listeners: a card click goes to itemClick, the setting button
 * to itemSettingClick, and the delete icon, visible only on filled cards, to itemDeleteClick.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.onlybook.OnlyBook;

import java.util.List;

public class BookNewAdapter2 extends RecyclerView.Adapter<BookNewAdapter2.BookViewHolder> {
    private List<OnlyBook> mDatas;
    private Context mContext;
    /**
     * Used by all three click handlers without a null check.
     */
    private ItemClickListener mItemClickListener;

    /**
     * Returns the backing list itself, so edits to it need a matching notify call.
     */
    public List<OnlyBook> getmDatas() {
        return mDatas;
    }

    public BookNewAdapter2(Context context, List<OnlyBook> datas, ItemClickListener itemClickListener) {
        this.mContext = context;
        this.mDatas = datas;
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void itemClick(View v, OnlyBook subject);
        void itemSettingClick(View v, OnlyBook subject);
        void itemDeleteClick(View v, int position, OnlyBook subject);
    }


    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_book_new,parent,false));
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, final int position) {
        final OnlyBook item = mDatas.get(position);
        // For an empty slot, item is null, so itemClick and itemSettingClick receive null and must
        // handle it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.itemClick(v,item);
            }
        });
        holder.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.itemSettingClick(v,item);
            }
        });
        if(item != null) {
            // The tags let code that holds only the view read back the subject id and name.
            holder.setting.setTag(R.id._book_id, Integer.valueOf(item.getSubject_id()));
            holder.setting.setTag(R.id._book_name, item.getSubject_name());
            holder.itemView.setTag(R.id._book_name, item.getSubject_name());
            holder.itemView.setTag(R.id._book_id, Integer.valueOf(item.getSubject_id()));
            Glide.with(mContext).load(item.getCover()).into(holder.bookImg);
            holder.gradeInfo.setText(item.getGrade_name());
            // Cleared because only empty slots fill title, and this holder may have been bound to
            // one before.
            holder.title.setText("");
            holder.subjectName.setText(item.getSubject_name());
            holder.tips.setText(item.getBookname());
            holder.setting.setText("重新设置");
            holder.setting.bringToFront();
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receives the position captured at this bind.
                    mItemClickListener.itemDeleteClick(v,position,item);
                }
            });
            // Shown when MyApp.mUpdatedCollectionBooks contains this item by equals; INVISIBLE
            // keeps its space on filled cards, while empty slots use GONE.
            if (MyApp.mUpdatedCollectionBooks != null && MyApp.mUpdatedCollectionBooks.contains(item)) {
                holder.mRlUpdate.setVisibility(View.VISIBLE);
            } else {
                holder.mRlUpdate.setVisibility(View.INVISIBLE);
            }
        }else {
            // Empty slots are tagged with position + 1 rather than a subject id, so the first slot
            // carries 1.
            holder.setting.setTag(R.id._book_id, position + 1);
            holder.itemView.setTag(R.id._book_id, position + 1);
            holder.setting.setText("设置课本");
            holder.gradeInfo.setText("");
            holder.subjectName.setText(null);
            // The first three slots take a subject name as their title, but only when the app's
            // subject list has more than three entries.
            if(position<3 && MyApp.getAppContext().getSubject().size()>3)
                holder.title.setText(MyApp.getAppContext().getSubject().get(position).getName());
            holder.bookImg.setImageBitmap(null);
            holder.tips.setText("点击设置你的课本~");
            holder.delete.setVisibility(View.GONE);
            holder.mRlUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list; a null mDatas throws NullPointerException.
        return mDatas.size();
    }


    class BookViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.book_cover)
        ImageView bookImg;

        @BindView(R.id.subject_name)
        TextView subjectName;

        @BindView(R.id.grade_info)
        TextView gradeInfo;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.tips)
        TextView tips;

        @BindView(R.id.volumes)
        TextView volumes;

        @BindView(R.id.setting)
        TextView setting;

        @BindView(R.id.delete)
        ImageView delete;

        @BindView(R.id.rl_update)
        RelativeLayout mRlUpdate;

        /**
         * Assigns each field again with findViewById on the ids ButterKnife just bound.
         */
        private void initViewBinder(View view) {
            bookImg = (ImageView) view.findViewById(R.id.book_cover);
            subjectName = (TextView) view.findViewById(R.id.subject_name);
            gradeInfo = (TextView) view.findViewById(R.id.grade_info);
            title = (TextView) view.findViewById(R.id.title);
            tips = (TextView) view.findViewById(R.id.tips);
            volumes = (TextView) view.findViewById(R.id.volumes);
            setting = (TextView) view.findViewById(R.id.setting);
            delete = (ImageView) view.findViewById(R.id.delete);
            mRlUpdate = (RelativeLayout) view.findViewById(R.id.rl_update);
        }

        public BookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            initViewBinder(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_transparent_bg);
        }
    }
}
