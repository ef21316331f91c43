/*
 * Renders a DateMsg row in the multitype chat list as a single formatted time label. The
 * ViewHolder finds that TextView once when the row is inflated, and each bind only replaces its
 * text.
 */
package com.fenledex.jj.remedial.adapter.qa2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.remedial.bean.qa2.DateMsg;
import com.fenledex.jj.util.DateUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Des  时间 Binder
 */
public class DateMsgItemBinder extends ItemViewBinder<DateMsg, DateMsgItemBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_qa_type_date, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DateMsg item) {
        // content is multiplied by 1000 before formatting, so it is read as seconds and handed on
        // as milliseconds; for example, 90 becomes 90000.
        String dateText = DateUtil.getInstance().formatTieSimilarToQQ2(item.content * 1000);
        holder.mTvDate.setText(dateText);
    }

    /**
     * Keeps the date TextView so a recycled row can be rebound without another lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvDate = itemView.findViewById(R.id.item_rv_qa_type_date_tv_date);
        }
    }
}
