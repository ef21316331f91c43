/*
 * Binds book search results, loading the cover address straight into Glide without
 * GlideUrlTransfer, then filling book name, subject, version and volume text.
 */
package com.fenledex.jj.remedial.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.remedial.bean.SearchResult;

public class SearchResultAdapter extends GenericAdapter<SearchResult> {
    public SearchResultAdapter() {
        super(R.layout.item_rv_remedial_search_homework_result);
    }

    @Override
    protected void bind(GenericViewHolder holder, SearchResult searchResult, int position) {
        ImageView imageView = (ImageView) holder.get(R.id.item_rv_remedial_search_homework_result_iv_bookcover);
        TextView textView = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_bookname);
        TextView textViewSubjectName = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_subject);
        TextView textViewVersionName = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_version);
        TextView textViewVolumes = (TextView) holder.get(R.id.item_rv_remedial_search_homework_result_tv_volume);

        //加载图片
        if (!TextUtils.isEmpty(searchResult.bookcover)) {
            // A null or empty cover loads a null model, which clears the recycled view. The text fields are set on every bind
            // whether or not there is a cover.
            Glide.with(holder.itemView.getContext()).load(searchResult.bookcover).into(imageView);
        } else {
            // The String cast picks one Glide load overload, since a bare null would match several
            // and not compile.
            Glide.with(holder.itemView.getContext()).load((String) null).into(imageView);
        }
        textView.setText(searchResult.bookname);
        textViewSubjectName.setText(searchResult.subject_name);
        textViewVersionName.setText(searchResult.version_name);
        textViewVolumes.setText(searchResult.volumes_name);
    }
}
