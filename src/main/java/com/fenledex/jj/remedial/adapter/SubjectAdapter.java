/*
 * Shows subject names as a single-select list of chips, drawing the chosen one with a blue text
 * colour and a selected background. The selected index is kept in _mSelectedPos, with -1 meaning
 * none. Changes go out through notifyItemChanged with a Boolean payload, so the payload overload
 * of bind only recolours the affected rows instead of rebinding them fully. When a listener is
 * set, clicks are passed to it and the selection is left alone. A deprecated multi-select mode
 * keeps a list of positions, but only its payload updates affect drawing.
 */
package com.fenledex.jj.remedial.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends GenericAdapter<String> {

    /**
     * Starts at 0 by Java default, so the first item draws as selected until this is set or
     * changed; -1 means nothing is selected.
     */
    private int _mSelectedPos;
    private OnItemClickListener<Integer> _mListener;

    private int mSelectedTextColor = Color.parseColor("#0BC3F2");
    private int mNormalTextColor = Color.parseColor("#666666");




    public SubjectAdapter() {
        super(R.layout.item_rv_remedial_subject);
    }

    @Deprecated
    private List<Integer> mSelectedPos = new ArrayList<>();

    /**
     * Example: with 1 selected, tapping 3 clears row 1 and highlights row 3; tapping 3 again sets
     * -1 and clears row 3.
     */
    public void _selectedPosChanged(int position) {
        if (_mSelectedPos == position) {
            _mSelectedPos = -1;
            notifyItemChanged(position, false);
        } else {
            if (_mSelectedPos >= 0) {
                notifyItemChanged(_mSelectedPos, false);
            }
            if (position >= 0) {
                notifyItemChanged(position, true);
            }

            _mSelectedPos = position;
        }

    }

    public int _getSelectedPos() {
        return _mSelectedPos;
    }

    /**
     * Does not notify the adapter, so the caller must refresh the rows for the change to show.
     */
    public void _setSelectedPos(int pos) {
        _mSelectedPos = pos;
    }

    public void _setOnItemClickListener(OnItemClickListener<Integer> listener) {
        _mListener = listener;
    }


    /**
     * Deprecated 不用了
     */
    @Deprecated
    public List<Integer> getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Deprecated 不用了
     */
    @Deprecated
    public void setSelectedPos(List<Integer> mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
        if (mSelectedPos == null) {
            this.mSelectedPos = new ArrayList<>();
        }
    }

    /**
     * Deprecated. 支持多个选择
     */
    @Deprecated
    public void selectedPosChanged(int position) {
        // remove(Integer.valueOf(...)) removes by value; remove(int) would remove by index
        // instead.
        boolean isSelected = mSelectedPos.contains(position);
        if (isSelected) {
            mSelectedPos.remove(Integer.valueOf(position));
        } else {
            mSelectedPos.add(position);
        }
        notifyItemChanged(position, !isSelected);
    }


    @Override
    protected void bind(GenericViewHolder holder, final String subjectName, int position) {
        TextView tvSubjectName = (TextView) holder.get(R.id.item_rv_remedial_subject_tv_subject_name);
        tvSubjectName.setText(subjectName);

        // Reads getLayoutPosition at click time, so a click stays correct after rows move without
        // a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener gets the position and 0, and the selection is not changed here,
                // so the caller must update it.
                if (_mListener != null) {
                    _mListener.onItemClick(holder.getLayoutPosition(), 0);
                } else {
                    _selectedPosChanged(holder.getLayoutPosition());
                }
            }
        });

        tvSubjectName.setTextColor(_mSelectedPos==position?mSelectedTextColor:mNormalTextColor);
        tvSubjectName.setBackgroundResource(_mSelectedPos==position?R.drawable.shape_item_remedial_homework_filter_selected:R.drawable.shape_item_remedial_homework_filter_normal);
    }

    @Override
    protected void bind(GenericViewHolder holder, String element, int position, List<Object> payloads) {
        // An empty payload list means a full bind, which is left to the base class.
        if(ListUtils.isEmpty(payloads)){
            super.bind(holder, element, position, payloads);
            return;
        }
        for(Object object:payloads){
            // Only Boolean payloads, as sent by the notifyItemChanged calls above, are acted on;
            // any other payload is ignored.
            if(object!=null&&object instanceof Boolean){
                boolean isSelected = (boolean)object;
                TextView tvSubjectName = (TextView) holder.get(R.id.item_rv_remedial_subject_tv_subject_name);
                tvSubjectName.setTextColor(isSelected?mSelectedTextColor:mNormalTextColor);
                tvSubjectName.setBackgroundResource(isSelected?R.drawable.shape_item_remedial_homework_filter_selected:R.drawable.shape_item_remedial_homework_filter_normal);
            }
        }
    }
}
