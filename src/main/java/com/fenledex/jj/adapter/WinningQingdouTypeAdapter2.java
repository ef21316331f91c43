/*
 * Binds an upload-category item: its name, a background picked by category string, and a reward
 * row shown only when a description exists.
 */
package com.fenledex.jj.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.analysis.AvailableUploadItem;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;

public class WinningQingdouTypeAdapter2 extends GenericAdapter<AvailableUploadItem> {

    public WinningQingdouTypeAdapter2(){
        super(R.layout.item_available_upload_item);
    }

    @Override
    protected void bind(GenericViewHolder holder, AvailableUploadItem item, int position) {
        TextView name = (TextView) holder.get(R.id.item_available_upload_item_name);
        name.setText(item.name);

        String cat = item.cat;

        // bg holds a drawable resource id for most categories but a color int for "content"; the
        // category check further down picks the matching setter, so both places must change
        // together.
        int bg = 0;
        // A switch on a String throws NullPointerException when cat is null.
        switch (cat){
            default:
                bg = R.drawable.discuss_choose_grade_item_bg_selector;
                break;
            case "mulu":
            case "answer":
                bg = R.drawable.shape_bg_available_upload_item_answer;
                break;
            case "content":
                // "content" uses a plain color rather than a drawable resource
                bg = Color.WHITE;
                break;
        }


        View reward = holder.get(R.id.item_available_upload_item_ll_reward);

        // Visibility is set on both branches because holders are reused between items.
        if (!TextUtils.isEmpty(item.desc)){
            reward.setVisibility(View.VISIBLE);
            TextView tv = (TextView) holder.get(R.id.item_available_upload_item_tv_reward);
            tv.setText(item.desc);
        }else {
            reward.setVisibility(View.GONE);
        }

        View root = holder.get(R.id.item_available_upload_item_root);
        if (TextUtils.equals(item.cat,"content")){
            root.setBackgroundColor(bg);
            // "content" rows get dark gray text on white; every other category gets white text on
            // its drawable.
            name.setTextColor(Color.DKGRAY);
        }else {
            root.setBackgroundResource(bg);
            name.setTextColor(Color.WHITE);
        }
    }
}
