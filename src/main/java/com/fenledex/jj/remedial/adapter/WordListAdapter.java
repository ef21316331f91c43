/*
 * Lists Word entries by their word text, each with a delete icon that removes that entry from the
 * adapter's own data.
 */
package com.fenledex.jj.remedial.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.Word;
import com.fenledex.jj.util.ToastUtil;

public class WordListAdapter extends GenericAdapter<Word> {

    public WordListAdapter() {
        super(R.layout.item_rv_word);
    }

    @Override
    protected void bind(final GenericViewHolder holder, Word word, int position) {
        ((TextView) holder.get(R.id.item_rv_word_tv_word_name)).setText(word.word);
        holder.get(R.id.item_rv_word_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because earlier removals shift rows. An
                // out-of-range value, such as for a detached holder, shows a toast instead of
                // removing.
                int position = holder.getAdapterPosition();
                if (position < 0
                        || position >= getItemCount()) {
                    ToastUtil.toast("删除失败!");
                    return;
                }
                getDatas().remove(position);
                notifyItemRemoved(position);
            }
        });
    }
}
