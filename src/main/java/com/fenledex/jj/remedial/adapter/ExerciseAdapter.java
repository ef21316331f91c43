/*
 * Lists exercises: each row shows one HomeworkDetail3's name and hides its uploaded and count
 * labels. Each row's pages are converted into PostHomeworkImg items and shown in a nested
 * three-column grid through PostHomeworkPicAdapter with tags turned off. A tap on a picture is
 * reported with the picture's index in the grid and the outer row's position.
 */
package com.fenledex.jj.remedial.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.interf.OnItemClickListener2;
import com.fenledex.jj.remedial.bean.HomeworkDetail3;
import com.fenledex.jj.remedial.bean.HomeworkDetail3Page;
import com.fenledex.jj.remedial.bean.PostHomeworkImg;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExerciseAdapter extends GenericAdapter<HomeworkDetail3> {
    /**
     * Optional; when null, picture taps are dropped.
     */
    private OnItemClickListener2<PostHomeworkImg> _mListener;

    public ExerciseAdapter() {
        super(R.layout.item_rv_remedial_post_homework);
    }

    public void _setOnItemClickListener(OnItemClickListener2<PostHomeworkImg> listener) {
        this._mListener = listener;
    }

    @Override
    protected void bind(GenericViewHolder holder, HomeworkDetail3 homeworkDetail3, int position) {
        ((TextView) holder.get(R.id.item_rv_remedial_post_homework_tv_name)).setText(homeworkDetail3.subname);

        ((TextView) holder.get(R.id.item_rv_remedial_post_homework_tv_uploaded)).setVisibility(android.view.View.INVISIBLE);
        ((TextView) holder.get(R.id.item_rv_remedial_post_homework_tv_sum)).setVisibility(android.view.View.INVISIBLE);

        RecyclerView rvPhotos = (RecyclerView) holder.get(R.id.item_rv_remedial_post_homework_rv_photos);
        // A new layout manager is set on every bind, replacing the one from the row's earlier
        // binding.
        rvPhotos.setLayoutManager(new GridLayoutManager(rvPhotos.getContext(), 3));
        // the nested list is reused on rebind, so add the spacing only once
        if (rvPhotos.getItemDecorationCount() == 0) {
            rvPhotos.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtil.dp2px(16), true));
        }

        // A fresh inner adapter per bind keeps each row's pictures and click handler tied to the
        // current item.
        PostHomeworkPicAdapter adapter = new PostHomeworkPicAdapter();
        adapter.needShowTag(false);
        adapter.addOnSubViewClickListener(R.id.item_rv_remedial_post_homework_pic_iv, new OnItemClickListener<PostHomeworkImg>() {
            @Override
            public void onItemClick(PostHomeworkImg postHomeworkImg, int pos) {
                if (null != _mListener) {
                    // The row position is read when the tap happens, not when the row was bound,
                    // so it follows any later reordering of the outer list.
                    _mListener.onItemClick(postHomeworkImg, pos, holder.getLayoutPosition());
                }
            }
        });
        adapter.setDatas(transfer(homeworkDetail3.pages));
        rvPhotos.setAdapter(adapter);

    }

    /**
     * Copies each page's page number, pageid (as id) and img (as pic) into a new PostHomeworkImg.
     * A null or empty input gives an empty list, never null, so the inner adapter always receives
     * a list.
     */
    private List<PostHomeworkImg> transfer(List<HomeworkDetail3Page> pages) {
        List<PostHomeworkImg> list = new ArrayList<>();

        if (!ListUtils.isEmpty(pages)) {
            for (HomeworkDetail3Page page : pages) {

                PostHomeworkImg img = new PostHomeworkImg();
                img.page = page.page;
                img.id = page.pageid;
                img.pic = page.img;

                list.add(img);
            }
        }

        return list;
    }

}
