/*
 * Shows one row for each press entry in a list: the press name as the title and a strip of covers
 * from that entry's press_data that scrolls sideways, built by a nested ItemAdapter. Outer
 * positions index the list directly, and each bind replaces the inner layout manager and adapter.
 * Cover size is computed once in the constructor from the screen width and reused by every inner
 * item. Tapping a cover passes the whole VersionNewNew item to the listener set through
 * setListener, which is read at click time.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.VersionInfoNewNew;
import com.fenledex.jj.helper.httphelper.Subject.VersionNewNew;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.WrapContentLinearLayoutManager;

import java.util.List;

public class VersionRecyclerViewNewNewAdapter extends RecyclerView.Adapter<VersionRecyclerViewNewNewAdapter.VersionViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<VersionInfoNewNew> mDatas;
    private int width;
    private int height;
    private ItemClickListener listener;

    public VersionRecyclerViewNewNewAdapter(Context context, List<VersionInfoNewNew> list) {
        // The adapter keeps the caller's list reference, so the row count follows that list's
        // current size.
        this.mDatas = list;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // The width is a third of what remains after dp2px(50) is taken off the screen width, and
        // the height is 1.3 times the width. For example, 1080 px with 150 px removed gives 310 px
        // wide and 403 px tall.
        int pWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(50);
        width = pWidth / 3;
        height = (int) (width * 1.3);
    }

    @NonNull
    @Override
    public VersionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VersionViewHolder(mLayoutInflater.inflate(R.layout.item_version, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VersionViewHolder holder, int position) {
        VersionInfoNewNew versionInfo = mDatas.get(position);
        holder.tipTitle.setText(versionInfo.press_name);
        // A new horizontal manager and adapter for each bind stop a recycled row from keeping the
        // strip of the press it showed before.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平滑动
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(new ItemAdapter(versionInfo.press_data));
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tip_title)
        TextView tipTitle;
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;

        private void initViewBinder(View rootView) {
            tipTitle = rootView.findViewById(R.id.tip_title);
            recyclerView = rootView.findViewById(R.id.recycler_view);
        }

        public VersionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after the ButterKnife binding and sets the same two fields again by id.
            initViewBinder(itemView);

        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<VersionNewNew> mVersionList;

        public ItemAdapter(List<VersionNewNew> versionList) {
            this.mVersionList = versionList;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_version_citem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            final VersionNewNew version = mVersionList.get(position);
            ViewGroup.LayoutParams layoutParams = holder.bookImg.getLayoutParams();
            // All covers share the size computed in the outer constructor, whatever size the item
            // layout declares.
            layoutParams.width = width;
            layoutParams.height = height;
            holder.bookImg.setLayoutParams(layoutParams);
            // The thumbnail URL goes through GlideUrlTransfer before loading, and the placeholder
            // shows until the image arrives.
            Glide.with(mContext).load(GlideUrlTransfer.transfer(version.getCover_photo_thumbnail()))
                    .placeholder(R.mipmap.cover)
                    .into(holder.bookImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener gets the whole item rather than strings taken from it.
                        listener.OnItenClick(version);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mVersionList.size();
        }

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_img)
        ImageView bookImg;
        @BindView(R.id.volume)
        TextView volume;

        private void initViewBinder(View rootView) {
            bookImg = rootView.findViewById(R.id.book_img);
            volume = rootView.findViewById(R.id.volume);
        }

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }


    public interface ItemClickListener {
        public void OnItenClick(VersionNewNew newNew);
    }
}
