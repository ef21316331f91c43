/*
 * A bottom-sheet dialog for picking a grade, volume and version from KousuanInfo option lists,
 * which hands the result back as a BookInfo. setDefaultBookInfo and setOnItemClickListener are
 * read by init when the view is built, so they need to be called before the dialog is shown. init
 * fills three four-column grids and preselects any default entries. OK builds a BookInfo from the
 * grids' current selections, passes it to the listener and dismisses; cancel only dismisses.
 */
package com.fenledex.jj.other.arithmetic2.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.other.arithmetic2.adapter.BookInfoAdapter;
import com.fenledex.jj.other.arithmetic2.bean.BookInfo;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfo;
import com.fenledex.jj.other.arithmetic2.bean.KousuanInfoEntity;

public class ChooseBookInfoDialog extends BottomFragmentDialog {
    private BookInfo mDefaultBookInfo;
    private OnItemClickListener<BookInfo> mListener;
    private KousuanInfo mInfos;

    /**
     * Either argument may be null. init treats null infos as empty lists and a null bookInfo as
     * having no preselection.
     */
    public void setDefaultBookInfo(KousuanInfo infos, BookInfo bookInfo) {
        mDefaultBookInfo = bookInfo;
        mInfos = infos;
    }

    public void setOnItemClickListener(OnItemClickListener<BookInfo> listener) {
        mListener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_arithmetic2_main_choose_book_info;
    }

    @Override
    protected void init(View view) {
        View vcancel = view.findViewById(R.id.arithmetic2_main_choose_book_info_dialog_tv_cancel);
        View vok = view.findViewById(R.id.arithmetic2_main_choose_book_info_dialog_tv_ok);

        vcancel.setOnClickListener(v -> dismissAllowingStateLoss());

        // Even with a default BookInfo, each of its three entities is null-checked on its own
        // before its id is used.
        boolean hasDefault = mDefaultBookInfo != null;

        RecyclerView rvgrades = (RecyclerView) view.findViewById(R.id.arithmetic2_main_choose_book_info_dialog_rv_grades);
        BookInfoAdapter gradeAdapter = new BookInfoAdapter();
        KousuanInfoEntity grade = hasDefault ? mDefaultBookInfo.grade : null;
        // When mInfos is null, the adapter is given null rather than a list.
        gradeAdapter.setDatas(mInfos == null ? null : mInfos.grades);
        if (grade != null) gradeAdapter.setDefaultId(grade.id);
        rvgrades.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvgrades.setAdapter(gradeAdapter);

        RecyclerView rvvolumes = (RecyclerView) view.findViewById(R.id.arithmetic2_main_choose_book_info_dialog_rv_volumes);
        BookInfoAdapter volumeAdapter = new BookInfoAdapter();
        KousuanInfoEntity volume = hasDefault ? mDefaultBookInfo.volume : null;
        volumeAdapter.setDatas(mInfos == null ? null : mInfos.volumes);
        if (volume != null) volumeAdapter.setDefaultId(volume.id);
        rvvolumes.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvvolumes.setAdapter(volumeAdapter);

        RecyclerView rvversions = (RecyclerView) view.findViewById(R.id.arithmetic2_main_choose_book_info_dialog_rv_versions);
        BookInfoAdapter versionAdapter = new BookInfoAdapter();
        KousuanInfoEntity version = hasDefault ? mDefaultBookInfo.version : null;
        versionAdapter.setDatas(mInfos == null ? null : mInfos.versions);
        if (version != null) versionAdapter.setDefaultId(version.id);
        rvversions.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvversions.setAdapter(versionAdapter);

        vok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only when both the options and a listener are set. The
                // dialog dismisses in every case, so without them OK acts like cancel.
                if (mInfos != null && mListener != null) {
                    BookInfo temp = new BookInfo();
                    temp.grade = gradeAdapter.getSelectedInfo();
                    temp.volume = volumeAdapter.getSelectedInfo();
                    temp.version = versionAdapter.getSelectedInfo();
                    // The result is not tied to a list row, so -1 is passed as the position.
                    mListener.onItemClick(temp, -1);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogBottomInAndOutStyle;
    }

    /**
     * The sheet's height wraps its content instead of using a fixed size.
     */
    @Override
    protected int getHeight() {
        return LinearLayout.LayoutParams.WRAP_CONTENT;
    }
}
