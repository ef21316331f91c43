/*
 * A single-choice list of grade names in which tapping a row toggles its selection. The selection
 * is held in each GradeEntity's mChoosedStatus, and mChoosedGradePosition mirrors the chosen
 * index. A tap goes through changeChooseState, which either selects the tapped entity and clears
 * all others, or unselects it unless disableCancelingChoose was called. After that it rebinds
 * every row. A payload bind with a Boolean restyles a row without a full bind.
 */
package com.taltetia.common.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.util.Logger;

import java.util.List;

public class GradeAdapter extends GenericAdapter<GradeEntity> {

    /**
     * -1 means nothing is chosen. bind also sets it whenever it binds an entity marked chosen.
     */
    private int mChoosedGradePosition = -1;
    private int mLastChoosedGradePosition = -1;

    /**
     * A one-way switch: nothing in this class turns it back off.
     */
    private boolean mDisableCancelingChoose = false; // 不允许再次点击，取消选中状态

    public GradeAdapter() {

        super(R.layout.item_rv_remedial_subject);
    }

    public int getChoosedGradePos(){
        return mChoosedGradePosition;
    }

    public void disableCancelingChoose(){
        mDisableCancelingChoose = true;
    }

    /**
     * Only stores the index. It changes no entity's mChoosedStatus and refreshes no row, so the
     * row styling still follows the entities.
     */
    public void setChoosedGradePos(int gradePos){
        mChoosedGradePosition = gradePos;
    }

    private void changeChooseState(int position) {

        // Out-of-range positions are ignored, including -1 (RecyclerView.NO_POSITION) from
        // getLayoutPosition when the holder has no position.
        if (position < 0) {

            return;
        }

        if (position >= getItemCount()) {

            return;
        }

        GradeEntity choosedEntity = getItem(position);

        if (choosedEntity.mChoosedStatus) {

            // When cancelling is disabled, tapping the chosen row leaves it chosen.
            if(mDisableCancelingChoose)return;

            choosedEntity.mChoosedStatus = false;
            mChoosedGradePosition = -1;
        } else {

            List<GradeEntity> datas = getDatas();

            for (GradeEntity data : datas) {

                // Compares by reference, so only the tapped instance becomes chosen, even if other
                // entries are equal in content.
                data.mChoosedStatus = data == choosedEntity;
            }

            mChoosedGradePosition = position;
        }

        notifyDataSetChanged();

    }


    @Override
    protected void bind(GenericViewHolder holder, GradeEntity gradeEntity, int position) {

        TextView tvGradeName = (TextView) holder.get(R.id.item_rv_remedial_subject_tv_subject_name);

        tvGradeName.setText(gradeEntity.mValue);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the position when the click happens rather than using the bound position,
                // so it stays right after items move.
                int layoutPosition = holder.getLayoutPosition();
                changeChooseState(layoutPosition);

            }
        });

        // A bind of an unchosen row does not clear the index.
        if (gradeEntity.mChoosedStatus) {

            mChoosedGradePosition = position;
        }

        tvGradeName.setTextColor(gradeEntity.mChoosedStatus ? mSelectedColor : mNormalColor);
        tvGradeName.setBackgroundResource(gradeEntity.mChoosedStatus ? R.drawable.shape_item_remedial_homework_filter_selected : R.drawable.shape_item_remedial_homework_filter_normal);

    }


    @Override
    protected void bind(GenericViewHolder holder, GradeEntity gradeEntity, int position, List<Object> payloads) {

        // For each Boolean payload, the row's state is set from the first payload in the list.
        if (payloads != null && payloads.size() > 0) {
            for (Object o : payloads) {
                if(o instanceof Boolean){

                    boolean choosed = gradeEntity.mChoosedStatus = (Boolean) payloads.get(0);

                    TextView tvGradeName = (TextView) holder.get(R.id.item_rv_remedial_subject_tv_subject_name);

                    tvGradeName.setTextColor(choosed ? mSelectedColor : mNormalColor);
                    tvGradeName.setBackgroundResource(gradeEntity.mChoosedStatus ? R.drawable.shape_item_remedial_homework_filter_selected : R.drawable.shape_item_remedial_homework_filter_normal);
                }
            }
        } else {

            // Without payloads, the call goes to GenericAdapter's own handling.
            super.bind(holder, gradeEntity, position, payloads);
        }

    }



    /**
     * Sends payload false to the previous row, if there is one, and true to the new row; the
     * payload bind applies these values.
     */
    private void handleChooseChanged(int mLastChoosedGradePosition, int mChoosedGradePosition) {

        if (mLastChoosedGradePosition != -1) {
            notifyItemChanged(mLastChoosedGradePosition,false);
        }
        notifyItemChanged(mChoosedGradePosition,true);
        Logger.d("handleChooseChanged:mLastChoosedGradePosition="+mLastChoosedGradePosition+",mChoosedGradePosition="+mChoosedGradePosition);
    }

    /**
     * The text colour for chosen rows; chosen rows also get the selected background drawable.
     */
    private int mSelectedColor = Color.parseColor("#0bc3f2");
    private int mNormalColor = Color.parseColor("#666666");
}
