/*
 * Shows a question-and-answer message whose content is an HTML string, rendering it in a WebView
 * inside each list row. The holder also looks up an avatar view, which this binder leaves as the
 * layout defines it.
 */
package com.fenledex.jj.remedial.adapter.qa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.remedial.bean.qa.H5Msg;

import me.drakeet.multitype.ItemViewBinder;

public class H5ItemBinder extends ItemViewBinder<H5Msg, H5ItemBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_rv_remedial_qa_type_h5, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull H5Msg item) {
        // The HTML is loaded straight from the string as text/html in UTF-8, with no base URL and
        // no history URL.
        holder.mWvContent.loadDataWithBaseURL(null, item.content, "text/html", "UTF-8", null);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        WebView mWvContent;
        ImageView mIvAvator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvAvator = itemView.findViewById(R.id.item_rv_remedial_qa_type_h5_iv_avator_left);
            mWvContent = itemView.findViewById(R.id.item_rv_remedial_qa_type_h5_wv_content);
        }
    }
}
