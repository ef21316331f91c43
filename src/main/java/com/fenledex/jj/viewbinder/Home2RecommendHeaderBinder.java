/*
 * Renders a String item as a header row by inflating item_home2_recommend_header and putting the
 * string into its name TextView; it keeps no state and sets no click handling.
 */
package com.fenledex.jj.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;

import me.drakeet.multitype.ItemViewBinder;

public class Home2RecommendHeaderBinder extends ItemViewBinder<String, Home2RecommendHeaderBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_home2_recommend_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s) {
        // The whole item is the label, so binding is only a text swap on the recycled holder.
        holder.mTvName.setText(s);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookup happens once per holder.
            mTvName = (TextView) itemView.findViewById(R.id.item_home2_recommend_tv_name);
        }
    }
}
