/*
 * Feeds a three-column photo picker grid whose first cell is a camera tile and whose other cells
 * are photos with checkboxes, capped at MAX_COUNT selections. The constructor and refresh put a
 * shared placeholder item at index 0, so getView, the click handlers and getmList all treat
 * position 0 as the camera tile and offset real photos by one. Check state lives on each
 * ImageItem's check flag, while the running total lives in count. Checkbox clicks keep both in
 * step, but the methods that edit flags directly change only flags, so requestReCount or setCount
 * must follow them to resync count.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GvPhotoAdapter extends BaseAdapter {
    private List<ImageItem> mList;
    private Context context;
    private int width;
    /**
     * Number of checked photos as tracked by checkbox clicks; it is not recomputed from the flags
     * unless requestReCount or setCount is called.
     */
    private int count=0;
    public static final int MAX_COUNT=9;
    //占位图片对象
    private ImageItem placeholderItem = new ImageItem();
    private CaremaAddClickLisenter mCaremaAddClickLisenter;
    private OnPhotoClicklistener mOnPhotoClicklistener;
    public OnCheckCountChangedListener mOnCheckCountChangedListener;
    private OverCountListener mOverCountListener;

    /**
     * Inserts the placeholder into the caller's own list rather than a copy, so the caller sees
     * its list grow by one at the front. Screen width is read once here and sizes every cell.
     */
    public GvPhotoAdapter(Context context, List<ImageItem> list) {
        this.context = context;
        list.add(0, placeholderItem);
        this.mList = list;
        width = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ImageItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gv_photo_show_item, null);
            vh = new ViewHolder();
            vh.imageView = convertView.findViewById(R.id.iv);
            vh.checkBox = convertView.findViewById(R.id.cb);
            vh.coverView = convertView.findViewById(R.id.cover);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        //复制一份变量
        final View cover=vh.coverView;
        //set imageview params
        ViewGroup.LayoutParams ivParams = vh.imageView.getLayoutParams();
        // Each image is a third of the screen width minus 2 px, leaving a gap, while the cover
        // spans the full third; on a 1080 px wide screen that is 358 px against 360 px.
        ivParams.width = width / 3 - 2;
        ivParams.height = width / 3 - 2;
        vh.imageView.setLayoutParams(ivParams);
        ViewGroup.LayoutParams coverParams = vh.coverView.getLayoutParams();
        coverParams.width = width / 3;
        coverParams.height = width / 3;
        vh.coverView.setLayoutParams(coverParams);
        //set cb params
        final ImageItem bean = mList.get(position);
        String thumbnailPath = bean.thumbnailPath;
        // Falls back to the full image path when no thumbnail path was set.
        if(null==thumbnailPath){
            thumbnailPath= bean.getImagePath();
        }
        vh.checkBox.setTag(thumbnailPath);
        // Position 0 is the placeholder, drawn as a camera icon with no checkbox; other cells load
        // from the local file path.
        if (position == 0) {
            vh.imageView.setImageResource(R.mipmap.spot_photo);
            vh.checkBox.setVisibility(View.GONE);
        } else {
            Glide.with(context).load("file://" + thumbnailPath).into(vh.imageView);
            vh.checkBox.setVisibility(View.VISIBLE);
        }
        // Checkbox and cover both follow the item's flag, so a recycled view cannot show another
        // photo's selection.
        vh.checkBox.setChecked(bean.isCheckFlag());
        vh.coverView.setVisibility(bean.isCheckFlag() ? View.VISIBLE : View.GONE);
        vh.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too quickly after the previous one, as judged by
                // FastClickChecker, are dropped.
                if(FastClickChecker.check()){
                    return;
                }

                if(position==0){
                    //carema
                    if(mCaremaAddClickLisenter!=null){

                        mCaremaAddClickLisenter.go2Carema();
                    }
                }else{
                    //photo
                    if(mOnPhotoClicklistener!=null){
                        mOnPhotoClicklistener.onPhotoClick(position);
                    }
                }
            }
        });
        vh.checkBox.setOnClickListener(new View.OnClickListener() {
            private CheckBox currentCheckBox;
            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped itself before this listener runs, so checked is
                // the new state the user asked for.
                currentCheckBox = (CheckBox)v;
                boolean checked = currentCheckBox.isChecked();
                // Snapshot used below to notify only when count actually moved; a refused check
                // leaves it equal.
                int beforeCount=count;
                // At MAX_COUNT or more, a new check is undone and
                // OverCountListener is told, while unchecking still lowers count. Through clicks
                // alone, count therefore never exceeds MAX_COUNT.
                if (count < MAX_COUNT) {
                    if(checked){
                        count++;
                    }else{
                        count--;
                    }
                } else {
                    if(checked){
                        //最后一张时才会触发
                        checked=!checked;
                        currentCheckBox.setChecked(checked);
                        if(mOverCountListener!=null){
                            mOverCountListener.preformOverCount();
                        }
                    }else{
                        count--;
                    }
                }
                // Writes the final state, reverted or not, back to the item so later rebinds show
                // the same selection.
                mList.get(position).setCheckFlag(checked);
                cover.setVisibility(checked ? View.VISIBLE : View.GONE);
                //回调
                if(beforeCount!=count){
                    if(mOnCheckCountChangedListener!=null){
                        mOnCheckCountChangedListener.onCheckCountChanged(count);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Returns a new list without the placeholder, so its indices are grid positions minus one.
     */
    public List<ImageItem> getmList() {
        List<ImageItem> list=new ArrayList<>();
        for(int i=1;i<mList.size();i++){
            list.add(mList.get(i));
        }
        return list;
    }

    public void setmCaremaAddClickLisenter(CaremaAddClickLisenter mCaremaAddClickLisenter) {
        this.mCaremaAddClickLisenter = mCaremaAddClickLisenter;
    }

    /**
     * Takes the given list as the backing list, prepending the placeholder when its first item has
     * a non-null image path, then redraws the grid. The list must be non-empty, since its first
     * item is read.
     */
    public void refresh(List<ImageItem> list) {
        if(list.get(0).getImagePath()!=null||list.get(0).getImagePath()!=null){
            list.add(0, placeholderItem);
        }
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Clears every flag but leaves count as it was; call requestReCount or setCount afterwards to
     * match.
     */
    public void resetFlag(){
        for(int i=0;i<mList.size();i++){
            ImageItem da = mList.get(i);
            if (mList.get(i).isCheckFlag()){
                da.setCheckFlag(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setmOnPhotoClicklistener(OnPhotoClicklistener mOnPhotoClicklistener) {
        this.mOnPhotoClicklistener = mOnPhotoClicklistener;
    }

    /**
     * Scans the whole backing list, placeholder included, and returns the checked items in grid
     * order.
     */
    public List<ImageItem> getCheckedImageItemList(){
        List<ImageItem> list=new ArrayList<>();
        for(int i=0;i<this.mList.size();i++){
           if(this.mList.get(i).isCheckFlag()){
               list.add(this.mList.get(i));
           }
        }
        return  list;
    }

    public void setmOnCheckCountChangedListener(OnCheckCountChangedListener mOnCheckCountChangedListener) {
        this.mOnCheckCountChangedListener = mOnCheckCountChangedListener;
    }

    /**
     * For each currently checked item, copies the flag from any item in list with an equal
     * imageId, so items can be unchecked this way but unchecked ones are never turned on. count is
     * not updated.
     */
    public void modifySelfData(List<ImageItem> list){
        List<ImageItem> currentSelfList = getCheckedImageItemList();
        for(int i=0;i<currentSelfList.size();i++){
            for(int j=0;j<list.size();j++){
                if(currentSelfList.get(i).imageId.equals(list.get(j).imageId)){
                    int indexOf = mList.indexOf(currentSelfList.get(i));
                    Log.d("test", "modifySelfData: "+indexOf);
                    mList.get(indexOf).setCheckFlag(list.get(j).isCheckFlag());

                }
            }
        }
        notifyDataSetChanged();
    }

    public void requestReCount(){
        count=getCheckedImageItemList().size();
    }

    public int getSelectCount(){
        return count;
    }

    /**
     * index is a grid position, so photo n of getmList is at index n + 1.
     */
    public void moditifySingleFlag(ImageItem item,int index){
        mList.get(index).setCheckFlag(item.isCheckFlag());
        notifyDataSetChanged();
    }

    /**
     * Unchecks every checked item in place and returns the backing list itself, placeholder still
     * at index 0; count is left as it was.
     */
    public List<ImageItem> clearData(){
        List<ImageItem> checkedImageItemList = getCheckedImageItemList();
        for(ImageItem data:checkedImageItemList){
            int indexOf = mList.indexOf(data);
            mList.get(indexOf).setCheckFlag(false);
        }
        return mList;
    }

    public void setmOverCountListener(OverCountListener mOverCountListener) {
        this.mOverCountListener = mOverCountListener;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class ViewHolder{
        public ImageView imageView;
        public CheckBox checkBox;
        public View coverView;
    }

    public interface CaremaAddClickLisenter {
        void go2Carema();
    }

    public interface OnPhotoClicklistener{
        void onPhotoClick(int clickedPostion);
    }

    public interface OnCheckCountChangedListener{
        void onCheckCountChanged(int newCount);
    }

    public interface OverCountListener{
        void preformOverCount();
    }
}
