/*
 * Describes one uploadable category with name, price, page state data, description and type id.
 * Two items are equal exactly when their cat values are equal, so hash sets and maps treat items
 * with the same cat as duplicates whatever their other fields.
 */
package com.fenledex.jj.bean.analysis;

import com.google.gson.annotations.SerializedName;

public class AvailableUploadItem {

    public String cat;   //  分类
    public String name;//  name 可传过来的分类名
    public int qingdou;// qingdou 可传过来的分类价格
    public PageStateInfo data;// data 可传过来的分类数据


    /**
     * Gson maps the JSON key "reward" onto desc.
     */
    @SerializedName("reward")
    public String desc;
    public int typeid;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AvailableUploadItem item = (AvailableUploadItem) o;

        // Two null cats count as equal; hashCode uses the same field, returning 0 for null, so
        // equal items always share a hash.
        return cat != null ? cat.equals(item.cat) : item.cat == null;

    }

    @Override
    public int hashCode() {
        return cat != null ? cat.hashCode() : 0;
    }
}
