/*
 * Fills a ListView with image buckets; each row shows the first image's thumbnail, the bucket
 * name, an image count and a selection mark. setSelectFlag moves the selectFlag between buckets
 * through tempIndex and redraws, while setMemoryIndex picks one row whose shown count is one less
 * than its list size. Both indexes start at 0, so the first bucket counts as the previous
 * selection and as the memory row until they are set.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.ImageBucket;
import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class LvBucketAdapter extends BaseAdapter {
    private List<ImageBucket> mList;
    private Context context;
    private LayoutInflater inflater;
    private int width;
    private int memoryIndex;
    private int tempIndex;

    public LvBucketAdapter(Context context, List<ImageBucket> mList) {
        super();
        this.mList = mList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.width = ScreenUtil.getScreenWidth(context);
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    public ImageBucket getItem(int index) {
        return mList.get(index);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row view is inflated only when none is recycled; the holder stored as the tag lets
        // recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.lv_bucket_item,null);
            holder = new ViewHolder();
            holder.iv = (ImageView)convertView.findViewById(R.id.iv);
            holder.tv_detail  = (TextView)convertView.findViewById(R.id.tv_detail);
            holder.tv_count = (TextView)convertView.findViewById(R.id.tv_count);
            holder.iv_select = (ImageView)convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        ViewGroup.LayoutParams params = holder.iv.getLayoutParams();
        // Square thumbnail at one eighth of the screen width, so a 1080 px wide screen gives 135
        // px.
        params.width = width/8;
        params.height = width/8;
        holder.iv.setLayoutParams(params);

        ImageBucket bucket = mList.get(position);
        // Each bucket must hold at least one image, since its first image supplies the thumbnail.
        ImageItem item = bucket.imageList.get(0);
        if(item.thumbnailPath != null) {
            Glide.with(context).load("file://" + item.thumbnailPath).into(holder.iv);
        }else {
            Glide.with(context).load("file://" + item.getImagePath()).into(holder.iv);
        }
        holder.tv_detail.setText(bucket.bucketName);
        if(memoryIndex == position) {
            // At the memory index a bucket of 10 images shows "(9)"; every other row shows its
            // full size.
            holder.tv_count.setText("(" + (bucket.imageList.size()-1) + ")");
        }else {
            holder.tv_count.setText("(" + bucket.imageList.size() + ")");
        }
        if(bucket.selectFlag) {
            holder.iv_select.setVisibility(View.VISIBLE);
        }else {
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv;
        public TextView tv_detail;
        public TextView tv_count;
        public ImageView iv_select;
    }

    public void setSelectFlag(int index) {
        // Only a different index moves the flag: with tempIndex 0, setSelectFlag(2) clears bucket
        // 0, sets bucket 2 and stores 2. The list is redrawn in either case.
        if(tempIndex != index) {
            mList.get(tempIndex).selectFlag = false;
            mList.get(index).selectFlag = true;
            tempIndex = index;
        }
        notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return tempIndex;
    }

    public void setMemoryIndex(int index) {
        memoryIndex = index;
    }

}
