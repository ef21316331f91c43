/*
 * Handles the result of a list request started from VolumeFragment. When the list arrives
 * non-empty and the host activity is still alive, it opens HomeworkPigaiMainActivity with the
 * fragment's book id and the chosen function's id as extras; a null or empty list, or an error,
 * opens nothing.
 */
package com.fenledex.jj.fragment;

import android.content.Intent;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.bookdetail.BookFunction;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.remedial.bean.HomeworkPigaiInfo;
import com.fenledex.jj.remedial.ui.HomeworkPigaiMainActivity;
import com.fenledex.jj.util.Checker;

import java.util.List;

class HomeworkPigaiSubscriber extends CommonSubscriber<List<HomeworkPigaiInfo>> {
    /**
     * Both are read only when the response arrives, so the book id sent is whatever
     * volumeFragment.mBookId holds at that moment, not when the request began.
     */
    final VolumeFragment volumeFragment;
    final BookFunction bookFunction;

    HomeworkPigaiSubscriber(VolumeFragment volumeFragment, BookFunction bookFunction) {
        this.volumeFragment = volumeFragment;
        this.bookFunction = bookFunction;
    }

    @Override
    protected void error(Throwable e) {
        // Beyond this destroyed-activity guard nothing happens on error, so the user gets no
        // message and no page opens.
        if (Checker.assertActivityDestroyed(volumeFragment.getActivity())) {
            return;
        }
    }

    @Override
    protected void success(List<HomeworkPigaiInfo> homeworkPigaiInfoList) {
        if (Checker.assertActivityDestroyed(volumeFragment.getActivity())) {
            return;
        }
        // An empty result is treated as nothing to show; only at least one entry leads to the new
        // screen.
        if (!ListUtils.isEmpty(homeworkPigaiInfoList)) {
            Intent intent = new Intent(volumeFragment.getActivity(), HomeworkPigaiMainActivity.class);
            intent.putExtra("book_id", volumeFragment.mBookId);
            intent.putExtra("type_id", bookFunction.id);
            volumeFragment.startActivity(intent);
        }
    }
}
