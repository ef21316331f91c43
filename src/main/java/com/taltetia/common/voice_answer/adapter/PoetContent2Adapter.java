/*
 * Draws one poem line per row for the nested list in PoetBinder, showing only the source text. The
 * translation and annotation areas are always hidden here. The divider appears under each row
 * except the last: with three lines, rows 0 and 1 get a divider and row 2 does not.
 */
package com.taltetia.common.voice_answer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.server.PoetLine;
import com.fenledex.jj.dict.widget.EnclosureShapeView;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class PoetContent2Adapter extends GenericAdapter<PoetLine> {

    public PoetContent2Adapter() {
        super(R.layout.item_rv_db_poet_line);
    }

    @Override
    protected void bind(GenericViewHolder genericViewHolder, PoetLine poetLine, int i) {

        EnclosureShapeView tvSrc = genericViewHolder.get(R.id.item_rv_db_poet_line_tv_source);

        View llTranslate = genericViewHolder.get(R.id.item_rv_db_poet_line_ll_translate);

        // The source text is drawn at size 24 through EnclosureShapeView rather than through a
        // plain TextView.
        tvSrc.setTextAndSize(poetLine.source, 24.0F);

        llTranslate.setVisibility(View.GONE);

        LinearLayout llContainer = genericViewHolder.get(R.id.item_rv_db_poet_line_ll_annoutationContainer);

        llContainer.setVisibility(View.GONE);

        genericViewHolder.get(R.id.item_rv_db_poet_line_v_divider).setVisibility(i != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }
}
