/*
 * Renders chapters as single text rows and highlights the one row whose layout position equals
 * selectedChapterPos. A caller moves the highlight through select, which redraws every row. bind
 * then gives each row either the selected or the normal text and background colour pair.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.SimpleAnswerChapter;

public class SimpleAnswerChapterAdapter extends GenericAdapter<SimpleAnswerChapter> {
    /**
     * Starts at 0, so the first row shows as selected before any select call.
     */
    private int selectedChapterPos = 0;
    private int selectedItemBgColor = Color.parseColor("#FF0396FF");
    private int selectedItemTextColor = Color.WHITE;
    private int normalItemBgColor = Color.WHITE;
    private int normalItemTextColor = Color.parseColor("#FF333333");

    public SimpleAnswerChapterAdapter() {
        super(R.layout.item_rv_simple_answer_chapter);
    }

    public void select(int pos){
        // Re-selecting the current row returns early and skips the full redraw.
        if (selectedChapterPos==pos){
            return;
        }
        selectedChapterPos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder h, SimpleAnswerChapter model, int layoutPos) {
        TextView tv = (TextView) h.get(R.id.item_rv_answer_tag_chapter_tv_chaptername);
        tv.setText(model.name);
        // Matching is by position, not by chapter, so replacing the list keeps the same index
        // highlighted.
        if (selectedChapterPos==layoutPos){
            tv.setTextColor(selectedItemTextColor);
            tv.setBackgroundColor(selectedItemBgColor);
        }else {
            tv.setTextColor(normalItemTextColor);
            tv.setBackgroundColor(normalItemBgColor);
        }
    }
}
