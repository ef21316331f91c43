/*
 * Binds each tag chapter to a list row that shows only the chapter's name, using the shared
 * generic adapter for view lookup and the row layout from getLayoutRes.
 */
package com.jj.o5wang.bookinfo.adapter;

import android.widget.TextView;

import com.jj.common.base.adpater.GenericAdapter;
import com.jj.common.base.adpater.GenericViewHolder;
import com.jj.o5wang.bookinfo.TagChapter;
import com.fenledex.jj.R;

public class AnswerTagChapterAdapter extends GenericAdapter<TagChapter> {

    @Override
    public void bind(GenericViewHolder holder, TagChapter data, int position) {
        ((TextView) holder.get(R.id.item_rv_answer_tag_chapter_tv_chaptername)).setText(data.getName());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_o5wang_rv_answer_tag_chapter;
    }
}
