/*
 * Binds one SubjectBookInfo to a card showing its cover, a status label, an optional teacher mark
 * that folds to about two estimated lines, and a nested RecyclerView of HomeworkDetail rows that
 * folds to the first two. The fold states are kept in the item's markExpand and expand flags, so a
 * recycled card redraws in whatever state was last chosen for that book. The click handlers flip
 * those flags and patch the same views directly instead of rebinding. The host calls isToday and
 * setOnHomeworkItemClickListener; taps on the card, the setting view or any nested row all go to
 * that one listener with the book and the card's current layout position.
 */
package com.fenledex.jj.remedial.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.remedial.bean.HomeworkDetail;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SubjectHomeworkListBinder2 extends ItemViewBinder<SubjectBookInfo, SubjectHomeworkListBinder2.ViewHolder> {

    /**
     * Receiver for every click this binder forwards; while it is null, each handler checks it and
     * does nothing.
     */
    private OnClickListener mListener;
    /**
     * Set through isToday; nested rows only see it for books whose status is 0.
     */
    private boolean mIsToday;
    /**
     * Estimated number of characters per line of mark text. It is measured once from the first
     * card bound and then shared by every card; 0 means not yet measured.
     */
    public int mLineTextSize=0;

    public void isToday(boolean flag) {
        mIsToday = flag;
    }

    public void setOnHomeworkItemClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_rv_remedial_subject_homework_list_content2, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SubjectBookInfo item) {
        Glide.with(holder.itemView.getContext())
                .load(item.bookcover)
                .into(holder.ivBookCover);
        holder.vShowHomework.setTag(item);

        // Estimate how many characters fit on one line of the mark text
        if(mLineTextSize==0){
            TextPaint p = holder.tvMark.getPaint();
            float[] widths = new float[1];
            p.getTextWidths("美", 0, 1, widths);
            float w =widths[0];
            // Width left after three 16dp margins, divided by the width of one wide glyph. For
            // example, a 1080px screen at density 3 leaves 1080-3*48=936px, and a 42px glyph gives
            // 22 characters per line.
            mLineTextSize=(int) ((ScreenUtil.getScreenWidth()-(ScreenUtil.dp2px(16)*3))/w);
        }
        // Fallback for a measurement that truncates to 0, which keeps the length thresholds below
        // positive.
        if(mLineTextSize==0){
            mLineTextSize=10;
        }
        holder.mVMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        if(TextUtils.isEmpty(item.teacher_mark)){
            holder.mVMark.setVisibility(View.GONE);
        }else {
            holder.mVMark.setVisibility(View.VISIBLE);
            // A mark shorter than two estimated lines is shown in full with no toggle row; at 22
            // per line, anything under 44 characters qualifies.
            if(item.teacher_mark.length()<mLineTextSize*2){
                holder.tvMark.setText(item.teacher_mark);
                holder.mLlMark.setVisibility(View.GONE);
            }else {
                holder.mLlMark.setVisibility(View.VISIBLE);
                // Restores the fold state saved on the item, because this holder may have shown a
                // different book before.
                if(item.markExpand){
                    holder.tvMark.setText(item.teacher_mark);
                    holder.tvMarkMore.setText("收起");
                    // While expanded, the toggle row is anchored below the full mark text.
                    RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.mLlMark.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW,holder.tvMark.getId());
                    holder.mLlMark.setLayoutParams(params);
                    holder.ivMarkMore.setImageResource(R.drawable.common_icon_collapse_mini);
                }else {
                    holder.tvMarkMore.setText("展开");
                    // Keeps two lines' worth minus four characters, plus an ellipsis; at 22 per
                    // line that is the first 40 characters of the mark.
                    holder.tvMark.setText(item.teacher_mark.substring(0,mLineTextSize*2-4)+"...");
                    RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.mLlMark.getLayoutParams();
                    // An anchor id of 0 clears the BELOW rule, so the toggle row is no longer
                    // placed under the mark text.
                    params.addRule(RelativeLayout.BELOW,0);
                    holder.mLlMark.setLayoutParams(params);
                    holder.ivMarkMore.setImageResource(R.drawable.common_icon_open_mini);
                }
            }
        }
        // Flips markExpand on the item and redraws the same views as the bind branches above, so a
        // later rebind matches what the user last chose.
        holder.mLlMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item.markExpand){
                    item.markExpand=false;
                    holder.tvMarkMore.setText("展开");
                    holder.tvMark.setText(item.teacher_mark.substring(0,mLineTextSize*2-4)+"...");
                    RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.mLlMark.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW,0);
                    holder.mLlMark.setLayoutParams(params);
                    holder.ivMarkMore.setImageResource(R.drawable.common_icon_open_mini);
                }else {
                    item.markExpand=true;
                    holder.tvMarkMore.setText("收起");
                    holder.tvMark.setText(item.teacher_mark);
                    RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) holder.mLlMark.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW,holder.tvMark.getId());
                    holder.mLlMark.setLayoutParams(params);
                    holder.ivMarkMore.setImageResource(R.drawable.common_icon_collapse_mini);
                }
            }
        });


        // A new nested adapter is created on every bind, so each card's row listeners capture this
        // item and this holder.
        HomeworkListAdapter2 adapter = new HomeworkListAdapter2();
        adapter.setDatas(item.homeworkDetails);
        // Rows are flagged as today only when this book's status is 0 and the binder was given
        // isToday(true).
        adapter.isToday(item.status == 0 && mIsToday);
        holder.rvHomeworkList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.rvHomeworkList.setAdapter(adapter);
        // Taps on a row's edit icon and on the row itself are both forwarded with the outer book,
        // not the HomeworkDetail, and with the card's position read at tap time.
        adapter.addOnSubViewClickListener(R.id.item_rv_homework_list2_iv_edit_page, new OnItemClickListener<HomeworkDetail>() {
            @Override
            public void onItemClick(HomeworkDetail homeworkDetail, int pos) {
                if (mListener != null)
                    mListener.onSettingPageClick(item, holder.getLayoutPosition());
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<HomeworkDetail>() {
            @Override
            public void onItemClick(HomeworkDetail homeworkDetail, int pos) {
                if (mListener != null)
                    mListener.onItemClick(item, holder.getLayoutPosition());
            }
        });
        holder.mVMore.setVisibility(View.GONE);

        // A status other than 0, 1 or 2 leaves both values null, so the label keeps the text and
        // color it had from an earlier bind.
        String status = null;
        String color = null;
        switch (item.status) {
            case 0:
                status = "未完成";
                color = "#0bc3f2";
                break;
            case 1:
                status = "已完成";
                color = "#FF6666";
                break;
            case 2:
                status = "已批改";
                color = "#FF6666";
                break;
        }
        if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(status)) {
            holder.tvStatus.setTextColor(Color.parseColor(color));
            holder.tvStatus.setText(status);
        }
        holder.vSettingPage.setVisibility(View.GONE);
        holder.vSettingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onSettingPageClick(item, holder.getLayoutPosition());
            }
        });
        // Tapping the card outside the nested rows reports the same item click as tapping a row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(item, holder.getLayoutPosition());
            }
        });
        // A collapsed card shows at most the first two rows; when ListUtils reports the list
        // empty, the adapter gets an empty list.
        if (item.expand) {
            adapter.setDatas(item.homeworkDetails);
            holder.tvMore.setText("隐藏");
            holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
        } else {
            List list = new ArrayList();
            if (!ListUtils.isEmpty(item.homeworkDetails)) {
                if (item.homeworkDetails.size() > 2) {
                    list.addAll(ListUtils.subList(item.homeworkDetails, 0, 2));
                } else {
                    list.addAll(item.homeworkDetails);
                }
            }
            holder.tvMore.setText("展开");
            holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
            adapter.setDatas(list);
        }
        // The toggle appears only when there are more than two rows to hide; with exactly two rows
        // it stays hidden.
        holder.mVMore.setVisibility(ListUtils.isEmpty(item.homeworkDetails) || item.homeworkDetails.size()<=2 ? View.GONE :
                View.VISIBLE);
        holder.mVMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing swaps in the first two rows and reports the tail as removed. For
                // example, with 5 rows, 3 items are removed starting at position 2.
                if (item.expand) {
                    item.expand = false;
                    List list = ListUtils.subList(item.homeworkDetails, 0, 2);
                    adapter.setDatas(list);
                    adapter.notifyItemRangeRemoved(2, item.homeworkDetails.size() - 2);
                    holder.tvMore.setText("展开");
                    holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
                } else {
                    item.expand = true;
                    // Expanding gives the adapter a fresh ArrayList copy of all rows and reports
                    // the tail as inserted after the first two, instead of a full data-set change.
                    List list2 = new ArrayList(item.homeworkDetails);
                    adapter.setDatas(list2);
                    adapter.notifyItemRangeInserted(2, item.homeworkDetails.size() - 2);
                    holder.tvMore.setText("隐藏");
                    holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
                }
            }
        });
    }


    /**
     * Card callbacks; position is the card's layout position in the outer list at the moment of
     * the tap.
     */
    public interface OnClickListener {

        void onItemClick(SubjectBookInfo subjectBookInfo, int position);

        void onSettingPageClick(SubjectBookInfo subjectBookInfo, int position);
    }

    /**
     * Looks up each view once per inflated card. The private fields are read directly by the
     * enclosing binder, which Java allows for a nested class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMore;
        public ImageView ivMore;
        public View mVMore;
        public ImageView ivBookCover;
        public TextView tvStatus;
        public RecyclerView rvHomeworkList;
        public View vShowHomework;
        public View vSettingPage;
        private TextView tvMark;
        private TextView tvMarkMore;
        private ImageView ivMarkMore;
        private View mLlMark;
        private View mVMark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vShowHomework = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_ll_show_homework);
            mVMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_ll_more);
            tvMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_more);
            ivMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_more);
            ivBookCover = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_bookcover);
            tvStatus = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_status);
            rvHomeworkList = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_rv_homework_list);
            vSettingPage = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_setting_page);
            tvMark = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_mark);
            tvMarkMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_mark_tv_more);
            ivMarkMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_mark_iv_more);
            mLlMark = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_mark_ll_more);
            mVMark = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_mark_v_more);
        }
    }
}
