/*
 * Gives typed access to the single required TextView inside the
 * layout_item_answer_jiexi_vp_purchase_notice tree, whose root must be a RelativeLayout; inflate
 * builds the views and bind finds the TextView or throws.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutItemAnswerJiexiVpPurchaseNoticeBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView answerJiexiTvPurchase;

    private LayoutItemAnswerJiexiVpPurchaseNoticeBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView answerJiexiTvPurchase) {
        this.rootView = rootView;
        this.answerJiexiTvPurchase = answerJiexiTvPurchase;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemAnswerJiexiVpPurchaseNoticeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemAnswerJiexiVpPurchaseNoticeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the new root even when parent is given; a true
        // attachToParent then calls addView, so it needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_answer_jiexi_vp_purchase_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemAnswerJiexiVpPurchaseNoticeBinding bind(@NonNull View rootView) {
        // With one view there is no labeled block: a null lookup goes straight to the throw,
        // naming answer_jiexi_tv_purchase in package:type/entry form, so bind never returns null.
        int id = R.id.answer_jiexi_tv_purchase;
        TextView answerJiexiTvPurchase = ViewBindings.findChildViewById(rootView, id);
        if (answerJiexiTvPurchase == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the view passed to bind to be a RelativeLayout.
        return new LayoutItemAnswerJiexiVpPurchaseNoticeBinding((RelativeLayout) rootView,
                answerJiexiTvPurchase);
    }
}
