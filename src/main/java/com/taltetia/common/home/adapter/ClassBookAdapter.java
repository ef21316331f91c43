/*
 * Lists class books, each with a cover, a name and a collect button. The button's text and colours
 * show whether OnlyBookCollectionProvider reports the book's onlyid as collected. allCollected
 * sets an adapter-wide flag that makes every row render as collected regardless of the provider.
 * isAllCollected asks the provider about each book in the current data list.
 */
package com.taltetia.common.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.newutils.drawable.DrawableFactory;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.taltetia.common.book.bean.ClassBook;

import java.util.List;

public class ClassBookAdapter extends GenericAdapter<ClassBook> {


    /**
     * Static, so these colours and 12-corner rounded backgrounds are built once and shared by
     * every instance.
     */
    private static int btnCollectedColor = Color.parseColor("#FF8E93A3");
    private static int btnNormalColor = Color.WHITE;
    private static Drawable btnCollectedBg = DrawableFactory.rectangle().corner(12).solid(Color.parseColor("#FFF4F5F6")).build();
    private static Drawable btnNormalBg = DrawableFactory.rectangle().corner(12).solid(Color.parseColor("#FF0BC3F2")).build();

    public ClassBookAdapter(){
        super(R.layout.item_rv_class_book);
    }

    /**
     * Set to true by allCollected and never cleared in this class, so once set, every later bind
     * shows every row as collected.
     */
    private boolean mTempCollected = false;

    public void allCollected(){

        mTempCollected = true;
        notifyDataSetChanged();
    }

    /**
     * Ignores mTempCollected and asks only the provider. It returns false when ListUtils finds the
     * list empty. Otherwise it returns true only if every onlyid is collected, and the first
     * uncollected book ends the scan with false.
     */
    public boolean isAllCollected(){

        List<ClassBook> books = getDatas();
        if(ListUtils.isNotEmpty(books)){

            for(ClassBook book:books){

                if(!OnlyBookCollectionProvider.instance().isCollected(book.onlyid)){
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    @Override
    protected void bind(GenericViewHolder holder, ClassBook classBook, int position) {

        // A row counts as collected if either the provider reports it or the temporary flag is
        // set.
        boolean isCollected = OnlyBookCollectionProvider.instance().isCollected(classBook.onlyid) || mTempCollected;

        TextView btnCollect = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_collect);
        if (isCollected){

            btnCollect.setText("已收藏");
            btnCollect.setBackground(btnCollectedBg);
            btnCollect.setTextColor(btnCollectedColor);
        }else {

            btnCollect.setText("加收藏");
            btnCollect.setBackground(btnNormalBg);
            btnCollect.setTextColor(btnNormalColor);
        }


        // Despite the variable's name, this view shows the book's name.
        TextView tvBookType = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_bookname);
        tvBookType.setText(classBook.bookname);

        ImageView cover = (ImageView) holder.get(R.id.item_rv_remedial_search_homework_result_iv_bookcover);
        Glide.with(cover.getContext()).load(classBook.cover).into(cover);

    }


}
