/*
 * Shows a notice row in the question-and-answer list: a description and two action labels. Tapping
 * either label passes that label's text and the row's current layout position to one
 * OnItemClickListener<String>, so the receiver tells the two actions apart by their text alone.
 */
package com.fenledex.jj.remedial.adapter.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.bean.qa.NoticeMsg;

import me.drakeet.multitype.ItemViewBinder;

public class NoticeItemBinder extends ItemViewBinder<NoticeMsg, NoticeItemBinder.ViewHolder> {

    /**
     * Read when a label is tapped; while null, taps are ignored.
     */
    private OnItemClickListener<String> mListener;

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup
            parent) {
        View view = inflater.inflate(R.layout.item_rv_remedial_qa_type_notice, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final NoticeMsg item) {
        holder.tvDesc.setText(item.desc);
        holder.tvAct1.setText(item.action1);
        holder.tvAct2.setText(item.action2);
        // Listeners are set again on every bind and capture this item, so a reused holder reports
        // the actions of the item it now shows; the position is read at tap time, not at bind
        // time.
        holder.tvAct1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item.action1, holder.getLayoutPosition());
                }
            }
        });
        holder.tvAct2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(item.action2, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Holds the description and the two action labels, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDesc;
        TextView tvAct1;
        TextView tvAct2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDesc = itemView.findViewById(R.id.item_rv_remedial_qa_type_notice_tv_desc);
            tvAct1 = itemView.findViewById(R.id.item_rv_remedial_qa_type_notice_tv_act1);
            tvAct2 = itemView.findViewById(R.id.item_rv_remedial_qa_type_notice_tv_act2);

        }


    }
}
