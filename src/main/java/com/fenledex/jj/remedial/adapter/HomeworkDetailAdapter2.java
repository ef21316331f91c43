/*
 * Binds subject rows like HomeworkDetailAdapter, but sets the title in the app's typeface when one
 * is available. Each row's SubjectHomeworkListBinder2 receives the adapter's isToday flag and
 * listener directly. The add binder gets no listener here.
 */
package com.fenledex.jj.remedial.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.remedial.bean.SubjectHomeworkInfo;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeworkDetailAdapter2 extends GenericAdapter<SubjectHomeworkInfo> {

    private SubjectHomeworkListBinder2.OnClickListener mOnClickListener;

    /**
     * Read at bind time, so a change reaches only rows bound afterwards unless the list is
     * refreshed.
     */
    private boolean mIsToday;

    public HomeworkDetailAdapter2() {
        super(R.layout.item_rv_remedial_homework_detail);
    }

    /**
     * Set this before the rows bind; every row's book binder copies the value when it is created.
     */
    public void isToday(boolean isToday) {
        this.mIsToday = isToday;
    }

    public void setOnClickListener(SubjectHomeworkListBinder2.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    protected void bind(GenericViewHolder holder, SubjectHomeworkInfo subjectHomeworkInfo, int position) {
        TextView tvSubject = (TextView) holder.get(R.id.item_rv_remedial_homework_detail_tv_subject);
        tvSubject.setText(subjectHomeworkInfo.subject);
        // When the app returns no typeface, the title keeps the layout's default font.
        Typeface typeface = MyApp.getAppContext().getSiyuan();
        if (typeface != null) {
            tvSubject.setTypeface(typeface);
        }

        RecyclerView rvBooklist = (RecyclerView) holder.get(R.id.item_rv_remedial_homework_detail_rv_booklist);
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        List<Object> list = new ArrayList<>();
        if (!ListUtils.isEmpty(subjectHomeworkInfo.bookList)) {
            list.addAll(subjectHomeworkInfo.bookList);
        }

        SubjectHomeworkListBinder2 binder = new SubjectHomeworkListBinder2();
        binder.isToday(mIsToday);
        // Whatever listener is current at bind time is passed straight through, so set it before
        // rows are bound.
        binder.setOnHomeworkItemClickListener(mOnClickListener);

        adapter.register(SubjectBookInfo.class, binder);
        adapter.register(Integer.class, new SubjectHomeworkListAddBinder());
        adapter.setItems(list);

        rvBooklist.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        rvBooklist.setAdapter(adapter);

    }

}
