/*
 * Lists the names of ShuBenInfo options for one category and reports a tapped row with its item,
 * adapter position and the category given with the data. setDatasAndType stores both without
 * notifying, so the caller refreshes the adapter afterwards. The click handler calls the listener
 * without a null check, so setOnItemClickListener must come before any tap.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;

import java.util.List;

public class CompleteBookInfoPopupWindowAdapter extends RecyclerView.Adapter<CompleteBookInfoPopupWindowAdapter.ViewHolder> {
    private OnItemClickListener<ShuBenInfo> mListener;
    private List<ShuBenInfo> mDatas;
    private Type mType;

    public CompleteBookInfoPopupWindowAdapter() {
    }

    public void setOnItemClickListener(OnItemClickListener<ShuBenInfo> listener) {
        mListener = listener;
    }

    /**
     * The type is echoed back on every click, letting one listener tell categories apart.
     */
    public void setDatasAndType(List<ShuBenInfo> datas, Type type) {
        mDatas = datas;
        mType = type;
    }


    public List<ShuBenInfo> getDatas() {
        return mDatas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_popupwindow_complete_book_info, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ShuBenInfo shuBenInfo = mDatas.get(position);
        holder.mTvName.setText(shuBenInfo.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, not at bind time.
                mListener.onItemClick(shuBenInfo, holder.getAdapterPosition(), mType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Category of the list currently shown; it carries no data of its own.
     */
    public enum Type {
        SUBJECT, GRADE, VERSION, COLUMN, SORT
    }


    /**
     * Receives the tapped item, its position and the category stored by setDatasAndType.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T t, int position, Type type);
    }
}
