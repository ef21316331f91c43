package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

import java.util.List;

/**
 * The page grid of the analysis drawer (5 per row): one cell per 1-based page number. Pages that
 * have an analysis are shown dark, the others grey; the page being read is highlighted.
 */
public class AnalysisMenuAdapter extends GenericAdapter<Integer> {
    /** Width of the drawer; a cell is a square of a fifth of it. */
    private final int mWidth;
    private List<Integer> mAnalysedPages;
    private int mCurrentIndex = -1;

    public AnalysisMenuAdapter(int width) {
        super(R.layout.item_analysis_menu);
        mWidth = width;
    }

    public void setAnalysedPages(List<Integer> analysedPages) {
        mAnalysedPages = analysedPages;
    }

    /** Highlights the page at the given 0-based index. */
    public void pageChanged(int index) {
        mCurrentIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(GenericViewHolder holder, Integer page, int position) {
        TextView tvPage = holder.get(R.id.item_analysis_menu_tv_page);
        tvPage.setText(String.valueOf(page));
        tvPage.setHeight(mWidth / 5);
        boolean analysed = mAnalysedPages == null || mAnalysedPages.contains(page);
        if (position == mCurrentIndex) {
            tvPage.setTextColor(Color.WHITE);
            tvPage.setBackgroundColor(Color.parseColor("#FF0396FF"));
        } else {
            tvPage.setTextColor(analysed ? Color.parseColor("#FF333333") : Color.parseColor("#FFBBBBBB"));
            tvPage.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
