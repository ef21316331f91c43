/*
 * Bottom dialog that lets the user narrow a list of books by book type, grade and subject, then
 * reports the choice back. The caller sets the books, any earlier FilterInfo and a listener before
 * the view is built. init then rebuilds the three option lists from the books and binds each list
 * to a four-column grid whose adapter starts on the saved position. On confirm, each adapter's
 * selected id and position are copied into the FilterInfo, which is handed to the listener before
 * the dialog closes. Cancel only dismisses.
 */
package com.taltetia.common.book.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.taltetia.common.book.adapter.FIlterItem2Adapter;
import com.taltetia.common.book.bean.FilterInfo;
import com.taltetia.common.book.bean.FilterType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OnlyBookFilter2FragmentDialog extends BottomFragmentDialog {

    private FilterInfo mFilterInfo;

    private List<OnlyBook> mOnlyBooks;

    /**
     * Option lists refilled by initFilterDatas each time init runs; grade and subject hold one
     * entry per distinct id found in the books.
     */
    List<FilterType> bookTypes  = new ArrayList<>();
    List<FilterType> gradeTypes = new ArrayList<>();
    List<FilterType> subjectTypes = new ArrayList<>();

    private OnItemClickListener<FilterInfo> mListener;

    public void setOnItemClickListener(OnItemClickListener<FilterInfo> listener) {
        this.mListener = listener;
    }
    /**
     * Must hold a non-null list before init runs, because initFilterDatas iterates it directly.
     */
    public void setOnlyBooks(List<OnlyBook> onlyBooks) {
        this.mOnlyBooks = onlyBooks;
    }

    /**
     * May be null; init then starts every adapter at -1 and the confirm handler creates a new
     * FilterInfo, otherwise this same object is updated and passed back.
     */
    public void setFilterInfo(FilterInfo filterInfo) {
        this.mFilterInfo = filterInfo;
    }

    /**
     * Book type always gets two fixed entries, ids 0 and 1; grade and subject collect each
     * distinct id, keeping the name of the first book seen with it, then are sorted ascending with
     * an id 0 entry moved last.
     */
    private void initFilterDatas() {
        if (bookTypes == null) {
            bookTypes = new ArrayList<>();
        } else {
            bookTypes.clear();
        }

        if (gradeTypes == null) {
            gradeTypes = new ArrayList<>();
        } else {
            gradeTypes.clear();
        }

        if (subjectTypes == null) {
            subjectTypes = new ArrayList<>();
        } else {
            subjectTypes.clear();
        }

        List<OnlyBook> andUrls = mOnlyBooks;

        FilterType t1 = new FilterType();
        t1.name = "课本";
        t1.id = 0;
        bookTypes.add(t1);

        FilterType t2 = new FilterType();
        t2.name = "练习册";
        t2.id = 1;
        bookTypes.add(t2);

        // Probe reused for every lookup; contains compares it with FilterType.equals, and a new
        // entry is added only when no existing entry equals the probe.
        FilterType t3 = new FilterType();
        for (OnlyBook book : andUrls) {
            t3.id = book.subject_id;
            if (!subjectTypes.contains(t3)) {
                FilterType temp = new FilterType();
                temp.id = book.subject_id;
                temp.name = book.subject_name;
                subjectTypes.add(temp);
            }

            t3.id = book.grade_id;
            if (!gradeTypes.contains(t3)) {
                FilterType temp = new FilterType();
                temp.id = book.grade_id;
                temp.name = book.grade_name;
                gradeTypes.add(temp);
            }
        }

        // Orders by ascending id through subtraction; the same comparator also sorts the grade
        // list.
        Comparator<FilterType> subjectComparator = new Comparator<FilterType>() {
            @Override
            public int compare(FilterType o1, FilterType o2) {
                return o1.id - o2.id;
            }
        };

        // id 0 goes to the end after sorting
        Collections.sort(subjectTypes, subjectComparator);
        // Example: ids [0, 2, 5] after sorting become [2, 5, 0]; only the first element is
        // examined, so an id 0 entry is moved only when it sorts first.
        if (!ListUtils.isEmpty(subjectTypes) && subjectTypes.size() > 0) {
            FilterType filterTypeZero = subjectTypes.get(0);
            if (filterTypeZero.id == 0) {
                subjectTypes.remove(0);
                subjectTypes.add(filterTypeZero);
            }

        }

        // Grade options get the same ascending sort and the same move of an id 0 entry to the end.
        Collections.sort(gradeTypes, subjectComparator);
        if (!ListUtils.isEmpty(gradeTypes) && gradeTypes.size() > 0) {
            FilterType filterTypeZero = gradeTypes.get(0);
            if (filterTypeZero.id == 0) {
                gradeTypes.remove(0);
                gradeTypes.add(filterTypeZero);
            }
        }
    }

    @Override
    protected void init(View mMenuView) {
        // Cancel closes without calling the listener, so the FilterInfo stays as it was.
        mMenuView.findViewById(R.id.setting_subject_dialog_tv_cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                });

        View finish = mMenuView.findViewById(R.id.setting_subject_dialog_tv_ok);

        // Runs before the adapters are built so each one receives the freshly rebuilt list.
        initFilterDatas();
        RecyclerView rvBookType = mMenuView.findViewById(R.id.collection_filter_dialog_rv_bookType);
        // Passes the position saved by the last confirm, or -1 when no FilterInfo was set.
        FIlterItem2Adapter bookTypeAdapter = new FIlterItem2Adapter(mFilterInfo != null ? mFilterInfo.bookTypeIndex : -1);
        bookTypeAdapter.setDatas(bookTypes);
        // Four options per row; grade and subject grids below use the same layout.
        rvBookType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvBookType.setAdapter(bookTypeAdapter);

        RecyclerView rvGradeType = mMenuView.findViewById(R.id.collection_filter_dialog_rv_gradeType);
        FIlterItem2Adapter gradeTypeAdapter = new FIlterItem2Adapter(mFilterInfo != null ? mFilterInfo.gradeIdIndex : -1);
        gradeTypeAdapter.setDatas(gradeTypes);
        rvGradeType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvGradeType.setAdapter(gradeTypeAdapter);

        RecyclerView rvSubjectType = mMenuView.findViewById(R.id.collection_filter_dialog_rv_subjectType);
        FIlterItem2Adapter subjectTypeAdapter = new FIlterItem2Adapter(mFilterInfo != null ? mFilterInfo.subjectIndex : -1);
        subjectTypeAdapter.setDatas(subjectTypes);
        rvSubjectType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvSubjectType.setAdapter(subjectTypeAdapter);


        finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without a listener the choice is discarded and the dialog only closes.
                if (mListener != null) {
                    int bookType = bookTypeAdapter.getSelectedId();
                    int gradeType = gradeTypeAdapter.getSelectedId();
                    int subjectType = subjectTypeAdapter.getSelectedId();

                    if (mFilterInfo == null) {
                        mFilterInfo = new FilterInfo();
                    }

                    // An adapter id of -1 means no choice and resets both id and position;
                    // otherwise the id and its list position are stored, and that position is what
                    // init passes back to the adapter next time.
                    if (bookType == -1) {
                        mFilterInfo.bookTypeId = -1;
                        mFilterInfo.bookTypeIndex = -1;
                    } else {
                        mFilterInfo.bookTypeId = bookType;
                        mFilterInfo.bookTypeIndex = bookTypeAdapter.getSelectedPos();
                    }

                    if (gradeType == -1) {
                        mFilterInfo.gradeId = -1;
                        mFilterInfo.gradeIdIndex = -1;
                    } else {
                        mFilterInfo.gradeId = gradeType;
                        mFilterInfo.gradeIdIndex = gradeTypeAdapter.getSelectedPos();
                    }

                    if (subjectType == -1) {
                        mFilterInfo.subjectId = -1;
                        mFilterInfo.subjectIndex = -1;
                    } else {
                        mFilterInfo.subjectId = subjectType;
                        mFilterInfo.subjectIndex = subjectTypeAdapter.getSelectedPos();
                    }

                    // The position argument is -1; the FilterInfo given is the updated object.
                    mListener.onItemClick(mFilterInfo, -1);
                }
                // Runs whether or not a listener is set.
                dismissAllowingStateLoss();
            }

        });
    }

    /**
     * These overrides give the base dialog its height, window animation style and layout resource.
     */
    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_collection2_filter;
    }
}
