package com.fenledex.jj.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.bean.NewMessageInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.jj.o5wang.utils.ItemSlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Row adapter for messages that is also the ItemSlideHelper callback, so swipe-to-reveal resolves
 * touches against the RecyclerView it is attached to.
 */
public class Message3Adapter extends GenericAdapter<NewMessageInfo> implements ItemSlideHelper.Callback {
    /**
     * Set only in onAttachedToRecyclerView; getChildViewHolder and findTargetView need it, so they
     * must not run before the adapter is attached.
     */
    private RecyclerView mRecyclerView;

    public Message3Adapter() {
        super(R.layout.item_message3);
    }

    @Override
    protected void bind(GenericViewHolder holder, NewMessageInfo item, int pos) {
        CircleImageView iv_avator = holder.get(R.id.item_message3_civ_avator);
        View v_redDot = holder.get(R.id.item_message3_v_redDot);
        TextView tv_title = holder.get(R.id.item_message3_tv_title);
        TextView tv_date = holder.get(R.id.item_message3_tv_date);
        TextView tv_content = holder.get(R.id.item_message3_tv_content);
        TextView tv_delete = holder.get(R.id.item_message3_rv_tv_delete);
        LinearLayout ll_content = holder.get(R.id.item_message3_ll_content);

        tv_date.setText(item.getDate());
        tv_content.setText(item.getDes());
        tv_title.setText(item.getTitle());
        // Only an isread value of exactly "0" shows the unread dot; any other value, including
        // null, hides it.
        if (TextUtils.equals("0", item.getIsread()))
            v_redDot.setVisibility(View.VISIBLE);
        else
            v_redDot.setVisibility(View.GONE);
    }

    @Override
    protected void bind(GenericViewHolder holder, NewMessageInfo item, int pos, List<Object> payloads) {
        super.bind(holder, item, pos, payloads);

        // A Boolean first payload is a mark-as-read partial update. It hides the dot and sets
        // isread to "1", so a later full bind keeps the dot hidden.
        if (payloads != null && payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
            holder.get(R.id.item_message3_v_redDot).setVisibility(View.GONE);
            item.setIsread("1");
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the width of the row's second child, so that child needs a fixed
        // width in the layout. MATCH_PARENT and WRAP_CONTENT are the negative constants -1 and -2.
        // A row whose root is not a LinearLayout gets a range of 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup ll = (ViewGroup) holder.itemView;
            ViewGroup.LayoutParams layoutParams = ll.getChildAt(1).getLayoutParams();//获取布局参数
            return layoutParams.width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    // The helper itself closes an open row on touch; nothing else to do here.
    @Override
    public void touched() {
    }
}
