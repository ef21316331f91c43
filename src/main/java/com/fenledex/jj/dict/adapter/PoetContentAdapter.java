/*
 * Renders one poem line per row: the source text in an EnclosureShapeView whose word taps go out
 * through OnWordClickListener, an optional translation block, and a numbered list of annotations.
 * Two flags shared by every row decide whether translations and annotations are visible. By
 * default their setters call notifyDataSetChanged so every row rebinds. With notify=false a caller
 * can change both flags and refresh once. The divider under a row is hidden only on the last row.
 */
package com.fenledex.jj.dict.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.server.Annotation;
import com.fenledex.jj.dict.bean.server.PoetLine;
import com.fenledex.jj.dict.widget.EnclosureShapeView;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 词句
 */
public class PoetContentAdapter extends GenericAdapter<PoetLine> {

    /**
     * Receives word taps from every row; while null, taps are dropped.
     */
    private OnWordClickListener mOnWordClickListener;
    /**
     * Read on every bind; changing it only affects the screen once rows are rebound.
     */
    private boolean mShowTranslation = false;
    private boolean mShowAnnoutation = false;

    public PoetContentAdapter(){
        super(R.layout.item_rv_db_poet_line);
    }

    public void showTranslation(boolean show){
        showTranslation(show,true);
    }
    public void showTranslation(boolean show,boolean notify){
        // Only an actual change triggers a refresh, so calling it again with the same value does
        // nothing.
        if (mShowTranslation != show){
            mShowTranslation = show;
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public boolean hasShowTranslation(){
        return mShowTranslation;
    }

    public boolean hasShowAnnoutation(){
        return mShowAnnoutation;
    }
    public void showAnnoutation(boolean show){
        showAnnoutation(show, true);
    }
    public void showAnnoutation(boolean show,boolean notify){
        if (mShowAnnoutation != show){
            mShowAnnoutation = show;
            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    public void setOnWordClickListener(@NonNull OnWordClickListener listener){
        mOnWordClickListener = listener;
    }

    /**
     * Reads the listener at tap time, so the handler attached in bind works even if the listener
     * is set later.
     */
    private void onWordClick(String word,int index){
        if (mOnWordClickListener != null){
            mOnWordClickListener.onWordClick(word,index);
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, PoetLine data, int position) {
        EnclosureShapeView mEnclosureShapeView = (EnclosureShapeView) holder.get(R.id.item_rv_db_poet_line_tv_source);
        // A handler is attached on every bind. It captures nothing from this row; it passes the
        // view's reported index and word on to onWordClick.
        mEnclosureShapeView.setOnItemClickListener(new EnclosureShapeView.OnItemClickListener() {
            @Override
            public void onItemClick(int index, String name) {
                onWordClick(name,index);
            }
        });
        View mLlTranslate = holder.get(R.id.item_rv_db_poet_line_ll_translate);
        TextView mTvTranslate = (TextView) holder.get(R.id.item_rv_db_poet_line_tv_translate);
        mEnclosureShapeView.setTextAndSize(data.source,24);
        // Lines with no translation hide the block whatever the flag says. Text is written only
        // when the block is shown, and turning the flag on rebinds the rows, which fills it in.
        if (!TextUtils.isEmpty(data.translate)){
            mLlTranslate.setVisibility(mShowTranslation?View.VISIBLE:View.GONE);
            if (mShowTranslation){
                mTvTranslate.setText(data.translate);
            }
        }else{
            mLlTranslate.setVisibility(View.GONE);
        }

        LinearLayout mLlAnnoutationContainer = (LinearLayout) holder.get(R.id.item_rv_db_poet_line_ll_annoutationContainer);
        if (data.zhushi != null && data.zhushi.size() > 0){
            // Holders are reused, so the previous bind's annotation views are removed first;
            // otherwise they would pile up.
            mLlAnnoutationContainer.removeAllViews();
            for (int i = 0; i<data.zhushi.size();i++){
                Annotation annotation = data.zhushi.get(i);
                // Each annotation gets its own inflated child view. Tags count from 1: the third
                // annotation is tagged "注3" and shows its s and z fields joined by " : ".
                View childView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.layout_item_poet_annoutation,null);
                TextView mTvAnnoutation = (TextView) childView.findViewById(R.id.item_rv_db_poet_line_tv_annoutation);
                TextView mTvTag = (TextView) childView.findViewById(R.id.item_rv_db_poet_line_tv_annoutation_tag);
                mTvAnnoutation.setText(annotation.s + " : " +annotation.z);
                mTvTag.setText("注" + (i + 1));
                mLlAnnoutationContainer.addView(childView);
            }
            // The annotation list is built even while hidden; the flag only decides whether it is
            // visible.
            mLlAnnoutationContainer.setVisibility(mShowAnnoutation?View.VISIBLE:View.GONE);

        }else{
            // Here the container is only hidden, not cleared. Any leftover children are removed
            // the next time a line with annotations is bound.
            mLlAnnoutationContainer.setVisibility(View.GONE);
        }

        View mVDivider = holder.get(R.id.item_rv_db_poet_line_v_divider);
        // Shown between rows and hidden after the last one: with 4 lines, only position 3 hides
        // it.
        mVDivider.setVisibility(position == getItemCount() - 1?View.GONE:View.VISIBLE);
    }

    /**
     * Reports a tapped word from a line's source view, with the index that EnclosureShapeView
     * gives for it.
     */
    public interface OnWordClickListener{
        void onWordClick(String word,int index);
    }
}
