/*
 * Renders one subject heading with a nested vertical list of that subject's books, for a MultiType
 * list of SubjectHomeworkInfo items. A full bind builds a fresh SubjectHomeworkListAdapter over
 * item.bookList and relays its three click callbacks to one OnClickListener, adding the outer
 * row's position where needed. A partial bind with Integer payloads removes books from the nested
 * list in place instead of rebuilding it. The nested row layout and its click wiring live in
 * SubjectHomeworkListAdapter.
 */
package com.fenledex.jj.remedial.adapter.addhomework;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;
import com.fenledex.jj.util.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SubjectBookItemBinder extends ItemViewBinder<SubjectHomeworkInfo,
        SubjectBookItemBinder.ViewHolder> {
    /**
     * Read when a click happens, not at bind time, so a listener set after rows are bound still
     * gets events; while it is null, clicks are dropped.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View view = inflater.inflate(R.layout.item_rv_remedial_homework_detail, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(final @NonNull ViewHolder holder,
                                    @NonNull SubjectHomeworkInfo item) {
        TextView tvSubject = holder.tvSubject;
        tvSubject.setText(item.subject);
        // The custom typeface is applied only when the app supplies one; otherwise the TextView
        // keeps the typeface from its layout.
        Typeface siyuan = MyApp.getAppContext().getSiyuan();
        if (siyuan != null) {
            tvSubject.setTypeface(siyuan);
        }

        RecyclerView rvBooklist = holder.rvBooklist;
        // Every full bind creates a new nested adapter and layout manager, so a reused holder
        // never shows the previous subject's books.
        SubjectHomeworkListAdapter subjectHomeworkListAdapter = new SubjectHomeworkListAdapter();
        subjectHomeworkListAdapter.setDatas(item.bookList);
        subjectHomeworkListAdapter.setOnHomeworkItemClickListener(new SubjectHomeworkListAdapter
                .OnHomeworkItemClickListener() {
            @Override
            public void onSettingPageClick(SubjectBookInfo bookInfo, int pos) {
                // The nested adapter's row position is replaced by this subject row's layout
                // position, so the listener learns which subject was tapped, with the book given
                // by bookInfo.
                if (mOnClickListener != null) {
                    mOnClickListener.onSettingPageClick(bookInfo, holder.getLayoutPosition());
                }
            }

            @Override
            public void onCoverLongClick(WeakReference<View> target,
                                         SubjectBookInfo bookInfo, int pos) {
                // Long press forwards both positions: parentPos is this subject row and regionPos
                // the book within it, read when the press happens so later moves are reflected.
                if (mOnClickListener != null) {
                    mOnClickListener.onCoverLongClick(target, bookInfo,
                            holder.getLayoutPosition(), pos);
                }
            }

            @Override
            public void onCoverClick(WeakReference<View> target, SubjectBookInfo bookInfo,
                                     int pos) {
                // Only the book's position inside the nested list is forwarded, as regionPos; the
                // subject row's position is not passed.
                if (mOnClickListener != null) {
                    mOnClickListener.onCoverClick(target, bookInfo, pos);
                }

                int height = holder.itemView.getMeasuredHeight();
                int width = holder.itemView.getMeasuredHeight();
                Logger.d("onCoverClick itemView.width = " + holder.itemView.getMeasuredWidth());
                Logger.d("onCoverClick target.width = " + target.get().getMeasuredWidth());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        rvBooklist.setLayoutManager(layoutManager);
        rvBooklist.setAdapter(subjectHomeworkListAdapter);

    }

    /**
     * Partial bind used for removals: each Integer payload is an index into the nested adapter's
     * current list, and that entry is removed and its removal animated, leaving the subject row
     * itself unchanged.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                    @NonNull SubjectHomeworkInfo item, @NonNull List<Object>
                                            payloads) {
        // With no payloads the base binder falls back to the full bind above.
        if (ListUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, item, payloads);
        } else {
            // Payloads are applied in order against the shrinking list: with books [A, B, C] and
            // payloads 0 then 0, A is removed and then B; an index outside 0 to size-1, such as 3
            // here, is skipped.
            for (Object object : payloads) {
                if (object instanceof Integer) {
                    int pos = ((Integer) object).intValue();
                    RecyclerView.Adapter rvAdapter = holder.rvBooklist.getAdapter();
                    // Non-Integer payloads, and holders whose nested adapter is of another type,
                    // are ignored.
                    if (rvAdapter instanceof SubjectHomeworkListAdapter) {
                        SubjectHomeworkListAdapter homeworkAdapter = (SubjectHomeworkListAdapter)
                                rvAdapter;
                        List<SubjectBookInfo> datas = homeworkAdapter.getDatas();
                        if (!ListUtils.isEmpty(datas)) {
                            if (pos >= 0 && pos < datas.size()) {
                                datas.remove(pos);
                                Logger.d("onBindViewHolder with payload:删除位置:" + pos);
                                homeworkAdapter.notifyItemRemoved(pos);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Holds the subject title and the nested book list, looked up once from the inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSubject;
        private RecyclerView rvBooklist;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSubject = itemView.findViewById(R.id.item_rv_remedial_homework_detail_tv_subject);
            rvBooklist = itemView.findViewById(R.id.item_rv_remedial_homework_detail_rv_booklist);
        }

    }

    /**
     * In onSettingPageClick, pos is the subject row's position as filled in by the binder above;
     * regionPos is the book's position in the nested list and parentPos the subject row's.
     */
    public interface OnClickListener {
        void onSettingPageClick(SubjectBookInfo bookInfo, int pos);

        void onCoverClick(WeakReference<View> target, SubjectBookInfo bookInfo, int regionPos);

        void onCoverLongClick(WeakReference<View> target,
                              SubjectBookInfo bookInfo, int parentPos, int regionPos);
    }
}
