/*
 * Lists reward rules, and each row shows a title, an amount with a "青豆" suffix and a claim button.
 * Tapping an enabled button passes the item's id, position and amount to the QingdouItemClick
 * callback, unless FastClickChecker reports a fast repeat. A later bind with a payload for that
 * position records the id in claimedIds and switches the button to its claimed state. Full binds
 * read claimedIds, so the claimed state survives recycling and rebinding. The data list is shared
 * with the caller and must be non-null, because getItemCount reads its size directly.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.entity.QingdouEntity;
import com.fenledex.jj.util.FastClickChecker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QingdouAdapter extends RecyclerView.Adapter<QingdouAdapter.ViewHolder> {
    private Activity context;
    private List<QingdouEntity> mQingdouDatas;
    private QingdouItemClick qingdouItemClick;
    /**
     * Ids claimed during this adapter's lifetime. Only the payload bind adds to the set, and
     * nothing removes from it.
     */
    private final Set<Integer> claimedIds = new HashSet<>();

    public QingdouAdapter(Activity context, List<QingdouEntity> qingdouEntities, QingdouItemClick qingdouItemClick) {
        this.context = context;
        this.mQingdouDatas = qingdouEntities;
        this.qingdouItemClick = qingdouItemClick;
    }

    @Override
    public QingdouAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QingdouAdapter.ViewHolder(context.getLayoutInflater().inflate(R.layout.item_qingdou_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final QingdouAdapter.ViewHolder holder, final int position) {
        // The button state is chosen on every full bind. A recycled holder that showed a claimed
        // item goes back to claimable when its new item's id is not in the set.
        if (claimedIds.contains(mQingdouDatas.get(position).getId())) {
            setButtonStatus(holder.tv_qingdou_item_action, ActionStatus.GOT_COIN);
        } else {
            setButtonStatus(holder.tv_qingdou_item_action, ActionStatus.GET_COIN);
        }
        holder.tv_qingdou_item_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When check() returns true the tap is dropped before the callback runs.
                if (FastClickChecker.check()) return;
                QingdouEntity entity = mQingdouDatas.get(position);
                qingdouItemClick.getQingdou(entity.getId(), position, entity.getQingdou());
            }
        });
        holder.tv_qingdou_item_title.setText(mQingdouDatas.get(position).getRulename());
        holder.tv_qingdou_item_count.setText(mQingdouDatas.get(position).getQingdou() + "青豆");

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload, whatever it holds, marks the item claimed. An empty list falls
        // through to the default, which calls the two-argument bind.
        if (payloads.size() > 0) {
            //有更新就设置成已领取
            claimedIds.add(mQingdouDatas.get(position).getId());
            setButtonStatus(holder.tv_qingdou_item_action, ActionStatus.GOT_COIN);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * 设置按钮状态
     */
    private void setButtonStatus(TextView tv, ActionStatus type) {
        // setLevel picks which level of the button's background drawable is shown: 1 when the
        // reward can be claimed, 3 once it has been claimed. The enabled state follows the same
        // split.
        switch (type) {
            case GET_COIN:
                tv.setText("领取");
                tv.getBackground().setLevel(1);
                tv.setEnabled(true);
                break;
            case GOT_COIN:
                tv.setText("已领取");
                tv.getBackground().setLevel(3);
                // Once disabled, taps no longer reach the click listener. A later full bind chooses
                // the state from the claimed ids recorded by the payload bind.
                tv.setEnabled(false);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mQingdouDatas.size();
    }

    public enum ActionStatus {
        GET_COIN,
        GOT_COIN
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_qingdou_item_title)
        TextView tv_qingdou_item_title;
        @BindView(R.id.tv_qingdou_item_action)
        TextView tv_qingdou_item_action;
        @BindView(R.id.tv_qingdou_item_count)
        TextView tv_qingdou_item_count;

        private void initViewBinder(View rootView) {
            tv_qingdou_item_title = rootView.findViewById(R.id.tv_qingdou_item_title);
            tv_qingdou_item_action = rootView.findViewById(R.id.tv_qingdou_item_action);
            tv_qingdou_item_count = rootView.findViewById(R.id.tv_qingdou_item_count);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }

    public interface QingdouItemClick {
        void getQingdou(int id, int position, int qingdou);
    }
}
