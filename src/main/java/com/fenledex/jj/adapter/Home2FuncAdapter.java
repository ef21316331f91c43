/*
 * Feeds the home screen's row of function shortcuts. setMenus, called by the single-list
 * constructor, turns a list of menu keys into two index-aligned lists of display names and icon
 * resources, which onBindViewHolder reads by position. The two-list constructor supplies those
 * lists directly and leaves the keys null. A tap reports the display name, not the key, to
 * OnItemClickListener.
 */
package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnMultiClickListener;
import com.fenledex.jj.newutils.AppInfoProvider;

import java.util.ArrayList;
import java.util.List;

public class Home2FuncAdapter extends RecyclerView.Adapter<Home2FuncAdapter.ViewHolder> {

    private List<String> mFuncNames;
    private List<Integer> mFuncIcons;

    private List<String> mMenus;
    private static final int FUNCSUM = 6;

    public Home2FuncAdapter(List<String> menus) {
        setMenus(menus);
    }

    /**
     * Rebuilds names and icons from the keys but does not notify, so a caller changing menus after
     * display must refresh the adapter.
     */
    public void setMenus(List<String> menus) {
        mMenus = menus;
        initFuncDatas(menus);
    }

    public List<String> getMenus() {
        return mMenus;
    }

    public Home2FuncAdapter(List<String> funcNames, List<Integer> funcIcons) {
        mFuncNames = funcNames;
        mFuncIcons = funcIcons;
    }

    /**
     * Starts from fresh lists, so a null or empty menus gives no items. Unknown keys are skipped,
     * and each match appends one name and one icon, keeping both lists aligned.
     */
    private void initFuncDatas(List<String> menus) {
        mFuncNames = new ArrayList<>();
        mFuncIcons = new ArrayList<>();
        if (menus == null || menus.size() == 0) {
            return;
        }
        for (String menu : menus) {
            if (TextUtils.equals(menu, "tingxie")) {
                mFuncNames.add("听写");
                mFuncIcons.add(R.drawable.home_top_icon_dictation);
            } else if (TextUtils.equals(menu, "zuoyejiancha")) {
                mFuncNames.add("作业本");
                mFuncIcons.add(R.drawable.icon_home2_zuoyejiaoliu_bigger);
            } else if (TextUtils.equals(menu, "kousuan")) {
                mFuncNames.add("口算批改");
                mFuncIcons.add(R.drawable.home_top_icon_oral);
            } else if (TextUtils.equals(menu, "dict")) {
                mFuncNames.add("汉语字典");
                mFuncIcons.add(R.drawable.home_top_icon_chs);
                // In a dev build the "dict" key adds a second entry, so one key can yield two
                // cells and positions stop matching the key list's indices.
                if (AppInfoProvider.getInstance().devVersion()) {
                    mFuncNames.add("汉语字典2");
                    mFuncIcons.add(R.drawable.home_top_icon_chs);
                }
            } else if (TextUtils.equals(menu, "dict_en")) {
                mFuncNames.add("英语字典");
                mFuncIcons.add(R.drawable.home_top_icon_eng);
            } else if (TextUtils.equals(menu, "encard")) {
                mFuncNames.add("单词卡片");
                mFuncIcons.add(R.drawable.home_top_icon_word);
            } else if (TextUtils.equals(menu, "helper")) {
                mFuncNames.add("作业助手");
                mFuncIcons.add(R.drawable.home_top_icon_homework);
            } else if (TextUtils.equals(menu, "forest")) {
                mFuncNames.add("知识森林");
                mFuncIcons.add(R.drawable.home_top_icon_check);
            } else if (TextUtils.equals(menu, "check")) {
                mFuncNames.add("作业检查");
                mFuncIcons.add(R.drawable.img_home_top_icon_homework_check);
            }
        }

    }

    private OnItemClickListener mListener;

    /**
     * Receives the displayed name of the tapped cell, such as "听写", rather than its menu key, so
     * handlers must match on names.
     */
    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home2_rv_func, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(holder.mItemView.getContext())
                .load(mFuncIcons.get(position))
                .into(holder.mIvFuncIcon);
        holder.mTvFuncName.setText(mFuncNames.get(position));
        // OnMultiClickListener forwards taps to onMultiClick under its own filtering; position is
        // fixed when the row is bound.
        holder.mItemView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mFuncNames.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts names only; bind also reads the icon at the same index, so the icon list must be
        // at least as long.
        return mFuncNames == null ? 0 : mFuncNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        TextView mTvFuncName;
        ImageView mIvFuncIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mTvFuncName = itemView.findViewById(R.id.item_home2_rv_func_funcName);
            mIvFuncIcon = itemView.findViewById(R.id.item_home2_rv_func_funcIcon);
        }
    }
}
