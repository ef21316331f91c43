/*
 * Shows each word string in a row. The bottom spacer view is revealed only under the final row and
 * hidden on all the others.
 */
package com.fenledex.jj.dict.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

/**
 * 近义词、反义词
 */
public class WordsAdapter extends GenericAdapter<String> {

    public WordsAdapter() {
        super(R.layout.item_rv_synonym_words);
    }

    @Override
    protected void bind(GenericViewHolder holder, String word, int position) {
        ((TextView)holder.get(R.id.item_rv_synonym_words_tv_word)).setText(word);
        View view = holder.get(R.id.item_rv_synonym_words_v_bottom);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // With 5 words, only position 4 shows the spacer. Both outcomes are set explicitly, so
        // reused rows are reset.
        view.setVisibility(position == getItemCount() -1?View.VISIBLE:View.GONE);
    }
}
