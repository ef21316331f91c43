/*
 * Binds section header rows for the homework list, showing a HomeworkTitle's title text and the
 * number of assignments published.
 */
package com.fenledex.jj.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.HomeworkTitle;

import me.drakeet.multitype.ItemViewBinder;

public class HomeworkTitleBinder extends ItemViewBinder<HomeworkTitle, HomeworkTitleBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_homework_title_rv, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeworkTitle item) {
        // Builds the count label around the number, e.g. a count of 5 gives "发布作业5次".
        holder.mTvCount.setText("发布作业" + item.getCount() + "次");
        holder.mTvTime.setText(item.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Plain findViewById is used here, so unlike the other binders no ButterKnife call is
            // needed.
            mTvTime = itemView.findViewById(R.id.item_homework_title_tv_time);
            mTvCount = itemView.findViewById(R.id.item_homework_title_tv_count);
        }
    }
}
