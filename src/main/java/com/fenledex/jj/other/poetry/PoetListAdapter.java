/*
 * Fills each layout_item_poetlist row from a Poet. It shows the title, then the author with a
 * "[dynasty] " prefix when a dynasty is set. The preview joins the first two lines as
 * "line1,line2." and shows "???" when there are fewer than two.
 */
package com.fenledex.jj.other.poetry;

import android.text.TextUtils;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.other.poetry.bean.Poet;

public class PoetListAdapter extends GenericAdapter<Poet> {

    public PoetListAdapter() {
        super(R.layout.layout_item_poetlist);
    }

    @Override
    protected void bind(GenericViewHolder holder, Poet obj, int position) {
        TextView tvTitle = (TextView) holder.get(R.id.item_poetlist_tv_title);
        TextView tvAuthor = (TextView) holder.get(R.id.item_poetlist_tv_author);
        TextView tvContent = (TextView) holder.get(R.id.item_poetlist_tv_content);
        tvTitle.setText(obj.title);
        tvAuthor.setText(formatAuthor(obj.dynasty) + obj.author);
        tvContent.setText(obj.content != null && obj.content.size() >= 2
                ? obj.content.get(0) + "," + obj.content.get(1) + "."
                : "???");
    }

    private String formatAuthor(String dynasty) {
        // For example, a dynasty of "唐" gives "[唐] ", while null or "" gives an empty prefix.
        return TextUtils.isEmpty(dynasty) ? "" : "[" + dynasty + "] ";
    }

}
