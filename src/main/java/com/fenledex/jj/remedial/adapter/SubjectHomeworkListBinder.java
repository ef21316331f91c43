/*
 * MultiType binder for one book's homework card, with a cover image, a settings entry and a nested
 * list of homework entries. The expand flag is stored on the SubjectBookInfo itself, so a rebind
 * draws the card in its last expanded or collapsed state. Collapsed, the card shows at most the
 * first two entries. The more toggle appears only when there are more than two, and switches the
 * inner adapter between the two-entry slice and the full list. Clicks on the settings entry and
 * the cover, and long clicks on the cover, go to an optional OnHomeworkItemClickListener.
 */
package com.fenledex.jj.remedial.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.remedial.bean.SubjectBookInfo;
import com.fenledex.jj.util.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SubjectHomeworkListBinder extends ItemViewBinder<SubjectBookInfo, SubjectHomeworkListBinder.ViewHolder> {

    /**
     * May be null; every click handler checks for that before calling it.
     */
    private OnHomeworkItemClickListener mListener;

    public void setOnHomeworkItemClickListener(OnHomeworkItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the root's XML layout params are not applied when the
        // view is created.
        @SuppressLint("InflateParams")
        View root = inflater.inflate(R.layout.item_rv_remedial_subject_homework_list_content, null);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull SubjectBookInfo item) {
        Glide.with(holder.itemView.getContext()).load(item.bookcover).into(holder.ivBookCover);
        // Made final so the more-toggle handler below changes this same adapter, the one set on
        // the nested list.
        final HomeworkListAdapter2 innerAdapter = new HomeworkListAdapter2();

        Logger.d("item.expand="+item.expand);

        if (item.expand) {
            innerAdapter.setDatas(item.homeworkDetails);
            holder.tvMore.setText("隐藏");
            holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
        } else {
            // collapsed: show at most the first two homework entries
            List showList = new ArrayList<>();
            // A null or empty homeworkDetails leaves showList empty. For example, 5 entries show
            // the first two, and 2 entries show both.
            if (!ListUtils.isEmpty(item.homeworkDetails)) {
                if (item.homeworkDetails.size() > 2) {
                    showList.addAll(ListUtils.subList(item.homeworkDetails, 0, 2));
                } else {
                    showList.addAll(item.homeworkDetails);
                }
            }
            holder.tvMore.setText("展开");
            holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
            innerAdapter.setDatas(showList);
        }

        holder.rvHomeworkList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.rvHomeworkList.setAdapter(innerAdapter);


        holder.vSettingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSettingPageClick(item, holder.getLayoutPosition());
                }
            }
        });

        holder.ivBookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The cover view is wrapped in a WeakReference, so the receiver holds it only
                    // weakly.
                    mListener.onCoverClick(new WeakReference<View>(holder.ivBookCover), item, holder.getLayoutPosition());
                }
            }
        });

        holder.ivBookCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCoverLongClick(new WeakReference<View>(holder.ivBookCover), item, holder.getLayoutPosition());
                }
                // Returning true consumes the long press, so the ordinary click handler does not
                // also run.
                return true;
            }
        });

        // The toggle is shown only for more than two entries, matching the two-entry cap used when
        // collapsed.
        holder.vMore.setVisibility(ListUtils.isEmpty(item.homeworkDetails)||item.homeworkDetails.size()<=2?View.GONE:View.VISIBLE);

        holder.vMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing 5 entries sets the first two and reports rows 2 to 4 (count 3) as
                // removed.
                if (item.expand) {
                    item.expand = false;
                    List shouQiList = ListUtils.subList(item.homeworkDetails, 0, 2);
                    innerAdapter.setDatas(shouQiList);
                    innerAdapter.notifyItemRangeRemoved(2, item.homeworkDetails.size()-2);

                    holder.tvMore.setText("展开");
                    holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_zhankai);
                } else {
                    item.expand = true;
                    // Expanding copies the full list into a new list for the adapter and reports
                    // rows from 2 on as inserted; with 5 entries that is count 3.
                    List zhanKaiList = new ArrayList<>(item.homeworkDetails);
                    innerAdapter.setDatas(zhanKaiList);

                    innerAdapter.notifyItemRangeInserted(2, item.homeworkDetails.size()-2);
                    holder.tvMore.setText("隐藏");
                    holder.ivMore.setImageResource(R.drawable.zuoyezhushou_icon_shouqi);
                }
            }
        });
    }

    /**
     * Looks up all child views once when the holder is created, so each bind only sets their data
     * and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View vShowHomework;
        ImageView ivBookCover;
        View vSettingPage;
        RecyclerView rvHomeworkList;
        View vMore;
        TextView tvMore;
        ImageView ivMore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vShowHomework = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_ll_show_homework);
            ivBookCover = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_bookcover);

            vSettingPage = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_setting_page);

            rvHomeworkList = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_rv_homework_list);

            vMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_ll_more);

            tvMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_tv_more);
            ivMore = itemView.findViewById(R.id.item_rv_remedial_subject_homework_list_iv_more);

        }
    }

    /**
     * Each callback gets the holder's layout position at the moment of the click, along with the
     * card's SubjectBookInfo.
     */
    public interface OnHomeworkItemClickListener {
        void onSettingPageClick(SubjectBookInfo subjectBookInfo, int position);

        void onCoverClick(WeakReference<View> ivBookCover, SubjectBookInfo subjectBookInfo, int position);

        void onCoverLongClick(WeakReference<View> ivBookCover, SubjectBookInfo subjectBookInfo, int position);
    }
}
