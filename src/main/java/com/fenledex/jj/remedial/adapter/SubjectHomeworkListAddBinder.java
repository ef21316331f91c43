/*
 * MultiType binder for an Integer item, a subject id, that draws an "add" row. Tapping the add
 * icon reports the subject id and the row's current position to an optional listener. With no
 * listener set, the tap does nothing.
 */
package com.fenledex.jj.remedial.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class SubjectHomeworkListAddBinder extends ItemViewBinder<Integer, SubjectHomeworkListAddBinder.ViewHolder> {

    private OnItemClickListener<Integer> mListener;

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params, while
        // RecyclerView attaches the view itself.
        View root = inflater.inflate(R.layout.item_rv_remedial_subject_homework_list_add, parent, false);
        return new ViewHolder(root);
    }


    public void setOnItemClickListener(OnItemClickListener<Integer> listener) {
        mListener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final Integer subjectId) {

        holder.mVAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The subject id comes first and the layout position second, which is a
                    // different argument order from SubjectAdapter's position-then-0.
                    mListener.onItemClick(subjectId, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * The add view is looked up once when the holder is created and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View mVAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mVAdd = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_add_homework);
        }
    }
}
