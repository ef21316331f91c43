/*
 * Binds one inflated item_rv_gendu_detail layout to typed fields, so callers reach its eleven
 * child views without doing their own lookups. Callers either call inflate, which builds the view
 * tree from the layout resource and hands it to bind, or call bind directly on a tree they already
 * hold. bind looks up each required id under the root in a fixed order and builds the object only
 * when every view is found. The first absent id ends the search with a NullPointerException that
 * names it. The object holds only these final references, and getRoot returns the outer
 * LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.newwidget.StarLayout;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;

/**
 * 跟读
 */
public final class ItemRvGenduDetailBinding implements ViewBinding {
    /**
     * Outer LinearLayout of the item. bind gets it by casting the view it was given, not by an id
     * lookup, so a root of any other type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field here, this is set once by the private constructor and is
     * non-null, because bind returns only after each lookup has succeeded.
     */
    @NonNull
    public final CardView itemRvGenduDetailCvRoot;

    @NonNull
    public final ArcProgress itemRvGenduDetailIvHuifang;

    @NonNull
    public final ImageView itemRvGenduDetailIvHuifang2;

    @NonNull
    public final ImageView itemRvGenduDetailIvPlay;

    @NonNull
    public final LinearLayout itemRvGenduDetailLlHuifangRank;

    @NonNull
    public final RecyclerView itemRvGenduDetailRvXunfeiResult;

    @NonNull
    public final StarLayout itemRvGenduDetailSlRank;

    @NonNull
    public final TextView itemRvGenduDetailTvChs;

    @NonNull
    public final TextView itemRvGenduDetailTvEng;

    @NonNull
    public final TextView itemRvGenduDetailTvScore;

    @NonNull
    public final View itemRvGenduDetailVPlaceholder;

    /**
     * The constructor is private, so bind is the only way to get an instance, and every instance
     * has passed all eleven lookups.
     */
    private ItemRvGenduDetailBinding(@NonNull LinearLayout rootView, @NonNull CardView itemRvGenduDetailCvRoot,
                                     @NonNull ArcProgress itemRvGenduDetailIvHuifang,
                                     @NonNull ImageView itemRvGenduDetailIvHuifang2,
                                     @NonNull ImageView itemRvGenduDetailIvPlay,
                                     @NonNull LinearLayout itemRvGenduDetailLlHuifangRank,
                                     @NonNull RecyclerView itemRvGenduDetailRvXunfeiResult,
                                     @NonNull StarLayout itemRvGenduDetailSlRank,
                                     @NonNull TextView itemRvGenduDetailTvChs, @NonNull TextView itemRvGenduDetailTvEng,
                                     @NonNull TextView itemRvGenduDetailTvScore,
                                     @NonNull View itemRvGenduDetailVPlaceholder) {
        this.rootView = rootView;
        this.itemRvGenduDetailCvRoot = itemRvGenduDetailCvRoot;
        this.itemRvGenduDetailIvHuifang = itemRvGenduDetailIvHuifang;
        this.itemRvGenduDetailIvHuifang2 = itemRvGenduDetailIvHuifang2;
        this.itemRvGenduDetailIvPlay = itemRvGenduDetailIvPlay;
        this.itemRvGenduDetailLlHuifangRank = itemRvGenduDetailLlHuifangRank;
        this.itemRvGenduDetailRvXunfeiResult = itemRvGenduDetailRvXunfeiResult;
        this.itemRvGenduDetailSlRank = itemRvGenduDetailSlRank;
        this.itemRvGenduDetailTvChs = itemRvGenduDetailTvChs;
        this.itemRvGenduDetailTvEng = itemRvGenduDetailTvEng;
        this.itemRvGenduDetailTvScore = itemRvGenduDetailTvScore;
        this.itemRvGenduDetailVPlaceholder = itemRvGenduDetailVPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call.
        return rootView;
    }

    @NonNull
    public static ItemRvGenduDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so layout_
        // attributes on the root element are dropped; pass a parent when those attributes matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvGenduDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to create the root's layout params
        // and the view is attached by hand below; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_rv_gendu_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvGenduDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Labeled block used as an early exit: each step stores its id in id before searching, so
        // a break leaves id pointing at the first missing view in the order below, and only a run
        // where all eleven lookups succeed reaches the return.
        missingId:
        {
            id = R.id.item_rv_gendu_detail_cv_root;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns null when nothing matches; a view found under the id but of
            // another class fails with ClassCastException at this assignment.
            CardView itemRvGenduDetailCvRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailCvRoot == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_iv_huifang;
            ArcProgress itemRvGenduDetailIvHuifang = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailIvHuifang == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_iv_huifang2;
            ImageView itemRvGenduDetailIvHuifang2 = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailIvHuifang2 == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_iv_play;
            ImageView itemRvGenduDetailIvPlay = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailIvPlay == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_ll_huifang_rank;
            LinearLayout itemRvGenduDetailLlHuifangRank = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailLlHuifangRank == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_rv_xunfei_result;
            RecyclerView itemRvGenduDetailRvXunfeiResult = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailRvXunfeiResult == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_sl_rank;
            StarLayout itemRvGenduDetailSlRank = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailSlRank == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_tv_chs;
            TextView itemRvGenduDetailTvChs = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailTvChs == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_tv_eng;
            TextView itemRvGenduDetailTvEng = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailTvEng == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_tv_score;
            TextView itemRvGenduDetailTvScore = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailTvScore == null) {
                break missingId;
            }

            id = R.id.item_rv_gendu_detail_v_placeholder;
            View itemRvGenduDetailVPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (itemRvGenduDetailVPlaceholder == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all the lookups, so if the root type is wrong
            // and a child is also missing, the missing-id exception is the one thrown.
            return new ItemRvGenduDetailBinding((LinearLayout) rootView, itemRvGenduDetailCvRoot,
                    itemRvGenduDetailIvHuifang, itemRvGenduDetailIvHuifang2, itemRvGenduDetailIvPlay,
                    itemRvGenduDetailLlHuifangRank, itemRvGenduDetailRvXunfeiResult, itemRvGenduDetailSlRank,
                    itemRvGenduDetailTvChs, itemRvGenduDetailTvEng, itemRvGenduDetailTvScore,
                    itemRvGenduDetailVPlaceholder);
        }
        // Turns the numeric id into a readable name for the message, for example
        // com.fenledex.jj:id/item_rv_gendu_detail_tv_score when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so the layout file and this class must
        // stay in step: removing or renaming any of these ids makes bind fail for every item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
