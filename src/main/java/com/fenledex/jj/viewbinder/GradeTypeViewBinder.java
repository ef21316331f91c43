/*
 * Renders a GradeTypeEntity as a plain text row by inflating item_gradetype_viewbinder and showing
 * the entity's mType; rows have no click handling or selection state.
 */
package com.fenledex.jj.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.GradeTypeEntity;

import me.drakeet.multitype.ItemViewBinder;

public class GradeTypeViewBinder extends ItemViewBinder<GradeTypeEntity, GradeTypeViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_gradetype_viewbinder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GradeTypeEntity item) {
        // Binding keeps no state, so a recycled holder only needs its text replaced.
        holder.mTvGradeType.setText(item.mType);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mTvGradeType;

        /**
         * Views are looked up once per holder and reused on every later bind of that holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvGradeType = (TextView) itemView.findViewById(R.id.item_gradetype_tv);
        }
    }
}
