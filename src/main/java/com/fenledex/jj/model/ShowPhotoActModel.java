/*
 * Holds state for a photo viewer: the image list, a current index, counts, a default position and
 * one selection flag per image. initSelectFlag must run after setSendList, because it builds the
 * flags from that list. Every other member only stores or returns a value.
 */
package com.fenledex.jj.model;

import com.fenledex.jj.bean.ImageItem;
import com.fenledex.jj.bean.SelectFlag;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoActModel {
    private List<SelectFlag> checkFlags;
    /**
     * Starts at 0, while the other int fields default to 0 implicitly.
     */
    private int index=0;
    private int count;
    private int flag;
    private int defaultPosition;
    private ArrayList<ImageItem> sendList;//发送列表
    private int maxCount;
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public int getDefaultPosition() {
        return defaultPosition;
    }

    public void setSendList(ArrayList<ImageItem> sendList) {
        this.sendList = sendList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<ImageItem> getSendList() {
        return sendList;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Builds a new flag list each time, one SelectFlag per image in list order. Example: images
     * marked true, false, true give flags true, false, true. It throws NullPointerException if
     * sendList was never set.
     */
    public void initSelectFlag() {
        checkFlags=new ArrayList<>(sendList.size());
        for(int i=0;i<sendList.size();i++){
            boolean flag = sendList.get(i).isCheckFlag();
            SelectFlag selectFlag=new SelectFlag(flag);
            checkFlags.add(selectFlag);
        }
    }

    /**
     * Null until initSelectFlag has run.
     */
    public List<SelectFlag> getCheckFlags() {
        return checkFlags;
    }
}
