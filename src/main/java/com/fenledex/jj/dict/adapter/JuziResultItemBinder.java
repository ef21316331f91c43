/*
 * MultiType binder that shows a SearchResultForJuzi's name in one text row and passes row taps to
 * an optional listener. onCreateViewHolder inflates the row and ViewHolder caches its TextView.
 * onBindViewHolder sets the text and attaches a new click handler on every bind, so the handler
 * always refers to the item now in that row. The listener field is read only when a tap happens,
 * so a listener set after binding still receives taps.
 */
package com.fenledex.jj.dict.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.resp.SearchResultForJuzi;
import com.fenledex.jj.interf.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 触句结果 Binder
 */
public class JuziResultItemBinder extends ItemViewBinder<SearchResultForJuzi, JuziResultItemBinder.ViewHolder> {

    /**
     * Receives the tapped item and its layout position; while null, taps are ignored.
     */
    private OnItemClickListener<SearchResultForJuzi> listener;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.item_search_result_type_juzi,null);
        return new ViewHolder(view);
    }

    public void setOnItemClickListner(OnItemClickListener<SearchResultForJuzi> listener){
        this.listener = listener;
    }

    /**
     * Looks up the content TextView once when the row is inflated, so binds don't repeat the
     * lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = (TextView) itemView.findViewById(R.id.item_search_result_type_juzi_tv_content);

        }
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final SearchResultForJuzi item) {
        holder.mTvContent.setText(item.name);
        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getLayoutPosition is read at click time, so it reflects where the row is now
                    // even if items moved after it was bound.
                    listener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });
    }
}
