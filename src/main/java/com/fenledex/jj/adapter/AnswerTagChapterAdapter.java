package com.fenledex.jj.adapter;

import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.answer.TagChapter;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * One row per TagChapter showing only its name.
 */
public class AnswerTagChapterAdapter extends GenericAdapter<TagChapter> {

    public AnswerTagChapterAdapter() {
        super(R.layout.item_o5wang_rv_answer_tag_chapter);
    }

    @Override
    protected void bind(GenericViewHolder holder, TagChapter data, int position) {
        ((TextView) holder.get(R.id.item_rv_answer_tag_chapter_tv_chaptername)).setText(data.name);
    }
}
