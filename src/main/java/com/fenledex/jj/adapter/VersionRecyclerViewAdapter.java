/*
 * Shows one row for each entry of a map of groups: a title and a strip of book covers that scrolls
 * sideways, built by a nested ItemAdapter. The constructor copies the map's keys into a list in
 * iteration order, and outer position n binds the group stored under the n-th key. Cover width and
 * height are computed once from the screen width and shared by every inner item. A tap on a cover
 * goes to the single ItemClickListener set through setListener, which the inner adapters read from
 * the outer instance at click time.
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
import com.fenledex.jj.helper.httphelper.Subject.BookInfo;
import com.fenledex.jj.helper.httphelper.Subject.VersionNew;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.WrapContentLinearLayoutManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VersionRecyclerViewAdapter extends RecyclerView.Adapter<VersionRecyclerViewAdapter.VersionViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private Map<String, VersionNew> mDatas;
    /**
     * Turns positions into map keys; it is filled only in the constructor, from the map as it was
     * then.
     */
    private List<String> keys = new LinkedList<>();
    private int width;
    private int height;
    private ItemClickListener listener;

    public VersionRecyclerViewAdapter(Context context, Map<String, VersionNew> datas) {
        for (Map.Entry<String, VersionNew> entry : datas.entrySet()) {
            keys.add(entry.getKey());
        }
        this.mDatas = datas;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // A third of the screen width left after dp2px(50) is taken off, with a height 1.3 times
        // that. If the screen is 1080 px and dp2px(50) returns 150, the width is (1080 - 150) / 3
        // = 310 px and the height is (int) (310 * 1.3) = 403 px.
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
        final String key = keys.get(position);
        VersionNew vn = mDatas.get(key);
        // The title comes from the group's first book. An empty group shows an empty title.
        if (vn.book_info.size() > 0) {
            holder.tipTitle.setText(vn.book_info.get(0).bookname);
        } else {
            holder.tipTitle.setText("");
        }
        // Each bind gives the row's inner list a new horizontal layout manager and a new
        // ItemAdapter over that group's books. A recycled row therefore never keeps the covers of
        // the group it showed before.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置水平滑动
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        holder.recyclerView.setAdapter(new ItemAdapter(vn.book_info));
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
            // After the ButterKnife binding, a plain findViewById lookup of the same two ids
            // assigns the fields again.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);

        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<BookInfo> mVersionList;

        public ItemAdapter(List<BookInfo> versionList) {
            this.mVersionList = versionList;
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_version_citem, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            final BookInfo version = mVersionList.get(position);
            ViewGroup.LayoutParams layoutParams = holder.bookImg.getLayoutParams();
            // Every cover gets the size fixed in the outer constructor, which replaces the size
            // the item layout declared.
            layoutParams.width = width;
            layoutParams.height = height;
            holder.bookImg.setLayoutParams(layoutParams);
            Glide.with(mContext).load(version.book_img)
                    .placeholder(R.mipmap.cover)
                    .into(holder.bookImg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener receives the first two characters of the book's volume
                        // string as the key, along with the full volume string.
                        listener.OnItenClick(version.volume.substring(0, 2), version.volume);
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


    /**
     * Called on a cover tap with the two-character volume prefix and the whole volume string.
     */
    public interface ItemClickListener {
        public void OnItenClick(String key, String volume);
    }
}
