/*
 * Shows each JuziInfo's name in a list row and colors the first place where the search string
 * given to setResource appears in it. That string is kept in a field and read on every bind, and
 * setResource does not refresh the list, so it only affects rows bound after the call. The bottom
 * spacer view is shown only on the final row.
 */
package com.fenledex.jj.dict.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.server.JuziInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 触句结果
 */
public class JuziAdapter extends GenericAdapter<JuziInfo> {

    /**
     * Text to highlight in each name; null or empty turns highlighting off, so the name is shown
     * plain.
     */
    private String source;
    /**
     * Highlight color, resolved the first time a match is found; 0 means it has not been resolved
     * yet.
     */
    private int mSelectedColor;

    public JuziAdapter(){
        super(R.layout.item_frag_juzi_rv);
    }

    public void setResource(String source){
        this.source = source;
    }


    @Override
    protected void bind(GenericViewHolder holder, JuziInfo data, int position) {
        TextView view = (TextView) holder.get(R.id.item_frag_juzi_tv_content);
        if (!TextUtils.isEmpty(source)){
            // indexOf finds only the first occurrence, so only that one is colored: source "春" in
            // "春眠春" colors index 0 and leaves index 2 plain.
            int start = data.name.indexOf(source);
            if (start >= 0){
                if (mSelectedColor == 0){
                    mSelectedColor = Color.parseColor("#33CC99");
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(data.name);
                ForegroundColorSpan span = new ForegroundColorSpan(mSelectedColor);
                // The span covers [start, start + length): start 2 with a two-character source
                // colors characters 2 and 3.
                builder.setSpan(span,start,start+source.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                view.setText(builder);
            }else{
                view.setText(data.name);
            }
        }else{
            view.setText(data.name);
        }
        // Only position getItemCount() - 1 shows the spacer; every other row hides it explicitly,
        // so a recycled row does not keep it visible.
        holder.get(R.id.item_frag_juzi_v_bottom).setVisibility(position == getItemCount() - 1?View.VISIBLE:View.GONE);
    }

}
