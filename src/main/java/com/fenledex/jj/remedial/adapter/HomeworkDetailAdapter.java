/*
 * Binds one row per subject: a title and a nested MultiTypeAdapter list built from the subject's
 * bookList. SubjectBookInfo entries are drawn by SubjectHomeworkListBinder and Integer entries by
 * SubjectHomeworkListAddBinder. Their taps are forwarded to one optional OnClickListener. Most
 * callbacks add the outer row's position, read at tap time.
 */
package com.fenledex.jj.remedial.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeworkDetailAdapter extends GenericAdapter<SubjectHomeworkInfo> {

    /**
     * Optional; a null listener makes every forwarded tap a no-op.
     */
    private OnClickListener mOnClickListener;

    public HomeworkDetailAdapter() {
        super(R.layout.item_rv_remedial_homework_detail);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    protected void bind(GenericViewHolder holder, SubjectHomeworkInfo subjectHomeworkInfo, int position) {
        ((TextView) holder.get(R.id.item_rv_remedial_homework_detail_tv_subject)).setText(subjectHomeworkInfo.subject);

        RecyclerView rvBooklist = (RecyclerView) holder.get(R.id.item_rv_remedial_homework_detail_rv_booklist);
        // A fresh nested adapter and binders are created on every bind, so the callbacks always
        // capture this row's holder.
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        List<Object> list = new ArrayList<>();
        if (!ListUtils.isEmpty(subjectHomeworkInfo.bookList)) {
            list.addAll(subjectHomeworkInfo.bookList);
        }

        SubjectHomeworkListBinder binder = new SubjectHomeworkListBinder();
        binder.setOnHomeworkItemClickListener(new SubjectHomeworkListBinder.OnHomeworkItemClickListener() {
            @Override
            public void onSettingPageClick(SubjectBookInfo bookInfo, int pos) {
                if (null != mOnClickListener) {
                    // The settings callback gets the outer row position; the binder's inner index
                    // is dropped.
                    mOnClickListener.onSettingPageClick(bookInfo, holder.getLayoutPosition());
                }
            }

            @Override
            public void onCoverLongClick(WeakReference<View> anchor, SubjectBookInfo bookInfo, int pos) {
                if (null != mOnClickListener) {
                    // The long-press callback gets both the row position and the book's index
                    // within the row.
                    mOnClickListener.onMoreClick(anchor, bookInfo, holder.getLayoutPosition(), pos);
                }
            }

            @Override
            public void onCoverClick(WeakReference<View> target, SubjectBookInfo bookInfo, int pos) {
                if (null != mOnClickListener) {
                    // The cover callback gets only the book's inner index, not the outer row
                    // position.
                    mOnClickListener.onCoverClick(target, bookInfo, pos);
                }
            }
        });

        // Both types are registered before setItems so every entry in the list has a binder when
        // the nested list draws.
        adapter.register(SubjectBookInfo.class, binder);
        SubjectHomeworkListAddBinder addBinder = new SubjectHomeworkListAddBinder();
        addBinder.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer integer, int pos) {
                if (null != mOnClickListener) {
                    mOnClickListener.onAddClick(integer, holder.getLayoutPosition());
                }
            }
        });
        adapter.register(Integer.class, addBinder);
        adapter.setItems(list);

        rvBooklist.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvBooklist.setAdapter(adapter);

    }

    /**
     * Here "position" is the outer subject row's index and "pos" is the index inside that row's
     * book list.
     */
    public interface OnClickListener {
        void onSettingPageClick(SubjectBookInfo bookInfo, int position); // 设置页码控件点击的回调

        void onMoreClick(WeakReference<View> anchor, SubjectBookInfo bookInfo, int position, int pos);

        void onCoverClick(WeakReference<View> target, SubjectBookInfo bookInfo, int pos);

        void onAddClick(Integer integer, int position);
    }
}
