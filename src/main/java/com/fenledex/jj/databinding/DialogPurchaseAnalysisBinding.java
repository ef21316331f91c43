/*
 * Binds a dialog layout with a LinearLayout root to fifteen child views: four ImageViews, seven
 * TextViews and four FrameLayouts. Both inflate overloads create the tree and pass it to bind.
 * bind looks up each view by id in a fixed order, the same order as the constructor's parameters,
 * and stops at the first missing one. Only when all fifteen are found does it call the private
 * constructor, so callers holding a binding can use every public field without a null check, and
 * getRoot gives the view to set as the dialog's content.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogPurchaseAnalysisBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to it; getRoot returns this object.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView dialogPurchaseAnalysisIvAlipay;
    @NonNull
    public final ImageView dialogPurchaseAnalysisIvBookCover;
    @NonNull
    public final ImageView dialogPurchaseAnalysisIvJindou;
    @NonNull
    public final ImageView dialogPurchaseAnalysisIvWechat;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvBookName;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvCancel;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvChargeJindou;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvCost;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvDesc;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvJindouCount;
    @NonNull
    public final TextView dialogPurchaseAnalysisTvOk;
    @NonNull
    public final FrameLayout dialogPurchaseAnalysisVAlipay;
    @NonNull
    public final FrameLayout dialogPurchaseAnalysisVJindou;
    @NonNull
    public final FrameLayout dialogPurchaseAnalysisVJindouNotEnough;
    @NonNull
    public final FrameLayout dialogPurchaseAnalysisVWechat;

    /**
     * Private, with bind as the only caller. Parameters follow the field order. Many arguments
     * share a type, so swapping two of the same type would still compile and would put the wrong
     * view in a field.
     */
    private DialogPurchaseAnalysisBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogPurchaseAnalysisIvAlipay,
            @NonNull ImageView dialogPurchaseAnalysisIvBookCover,
            @NonNull ImageView dialogPurchaseAnalysisIvJindou,
            @NonNull ImageView dialogPurchaseAnalysisIvWechat,
            @NonNull TextView dialogPurchaseAnalysisTvBookName,
            @NonNull TextView dialogPurchaseAnalysisTvCancel,
            @NonNull TextView dialogPurchaseAnalysisTvChargeJindou,
            @NonNull TextView dialogPurchaseAnalysisTvCost,
            @NonNull TextView dialogPurchaseAnalysisTvDesc,
            @NonNull TextView dialogPurchaseAnalysisTvJindouCount,
            @NonNull TextView dialogPurchaseAnalysisTvOk,
            @NonNull FrameLayout dialogPurchaseAnalysisVAlipay,
            @NonNull FrameLayout dialogPurchaseAnalysisVJindou,
            @NonNull FrameLayout dialogPurchaseAnalysisVJindouNotEnough,
            @NonNull FrameLayout dialogPurchaseAnalysisVWechat) {
        this.rootView = rootView;
        this.dialogPurchaseAnalysisIvAlipay = dialogPurchaseAnalysisIvAlipay;
        this.dialogPurchaseAnalysisIvBookCover = dialogPurchaseAnalysisIvBookCover;
        this.dialogPurchaseAnalysisIvJindou = dialogPurchaseAnalysisIvJindou;
        this.dialogPurchaseAnalysisIvWechat = dialogPurchaseAnalysisIvWechat;
        this.dialogPurchaseAnalysisTvBookName = dialogPurchaseAnalysisTvBookName;
        this.dialogPurchaseAnalysisTvCancel = dialogPurchaseAnalysisTvCancel;
        this.dialogPurchaseAnalysisTvChargeJindou = dialogPurchaseAnalysisTvChargeJindou;
        this.dialogPurchaseAnalysisTvCost = dialogPurchaseAnalysisTvCost;
        this.dialogPurchaseAnalysisTvDesc = dialogPurchaseAnalysisTvDesc;
        this.dialogPurchaseAnalysisTvJindouCount = dialogPurchaseAnalysisTvJindouCount;
        this.dialogPurchaseAnalysisTvOk = dialogPurchaseAnalysisTvOk;
        this.dialogPurchaseAnalysisVAlipay = dialogPurchaseAnalysisVAlipay;
        this.dialogPurchaseAnalysisVJindou = dialogPurchaseAnalysisVJindou;
        this.dialogPurchaseAnalysisVJindouNotEnough = dialogPurchaseAnalysisVJindouNotEnough;
        this.dialogPurchaseAnalysisVWechat = dialogPurchaseAnalysisVWechat;
    }

    /**
     * Returns the root as a LinearLayout, which narrows the View type that the interface method
     * declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from one and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogPurchaseAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach set to false lets the inflater build layout parameters from it,
     * and addView attaches only when asked. parent must be non-null whenever attachToParent is
     * true.
     */
    @NonNull
    public static DialogPurchaseAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_purchase_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a view inflated from the matching layout. Each lookup assigns id before searching, so
     * at a break id names the view that was not found.
     */
    @NonNull
    public static DialogPurchaseAnalysisBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookups go in field declaration order. Reordering them changes only which id is
            // reported when several views are missing.
            id = R.id.dialog_purchase_analysis_iv_alipay;
            ImageView dialogPurchaseAnalysisIvAlipay = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisIvAlipay == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_iv_book_cover;
            ImageView dialogPurchaseAnalysisIvBookCover = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisIvBookCover == null) {
                break missingId;
            }

            // Example: the two image views before this one are found and this lookup returns null.
            // The break leaves id at R.id.dialog_purchase_analysis_iv_jindou, the remaining twelve
            // lookups are skipped, and the message names that id.
            id = R.id.dialog_purchase_analysis_iv_jindou;
            ImageView dialogPurchaseAnalysisIvJindou = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisIvJindou == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_iv_wechat;
            ImageView dialogPurchaseAnalysisIvWechat = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisIvWechat == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_book_name;
            TextView dialogPurchaseAnalysisTvBookName = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvBookName == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_cancel;
            TextView dialogPurchaseAnalysisTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvCancel == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_charge_jindou;
            TextView dialogPurchaseAnalysisTvChargeJindou = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvChargeJindou == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_cost;
            TextView dialogPurchaseAnalysisTvCost = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvCost == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_desc;
            TextView dialogPurchaseAnalysisTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvDesc == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_jindou_count;
            TextView dialogPurchaseAnalysisTvJindouCount = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvJindouCount == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_tv_ok;
            TextView dialogPurchaseAnalysisTvOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisTvOk == null) {
                break missingId;
            }

            // From here on the views are FrameLayouts. Each lookup's result is cast on assignment,
            // so a view of another type under one of these ids throws ClassCastException rather
            // than the missing-view exception.
            id = R.id.dialog_purchase_analysis_v_alipay;
            FrameLayout dialogPurchaseAnalysisVAlipay = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisVAlipay == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_v_jindou;
            FrameLayout dialogPurchaseAnalysisVJindou = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisVJindou == null) {
                break missingId;
            }

            // Required like every other view: bind checks only that the view exists, not its
            // visibility.
            id = R.id.dialog_purchase_analysis_v_jindou_not_enough;
            FrameLayout dialogPurchaseAnalysisVJindouNotEnough = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisVJindouNotEnough == null) {
                break missingId;
            }

            id = R.id.dialog_purchase_analysis_v_wechat;
            FrameLayout dialogPurchaseAnalysisVWechat = ViewBindings.findChildViewById(rootView, id);
            if (dialogPurchaseAnalysisVWechat == null) {
                break missingId;
            }

            // Arguments follow the lookup order. The root cast throws ClassCastException if the
            // layout's top view is not a LinearLayout.
            return new DialogPurchaseAnalysisBinding((LinearLayout) rootView, dialogPurchaseAnalysisIvAlipay,
                    dialogPurchaseAnalysisIvBookCover, dialogPurchaseAnalysisIvJindou,
                    dialogPurchaseAnalysisIvWechat, dialogPurchaseAnalysisTvBookName,
                    dialogPurchaseAnalysisTvCancel, dialogPurchaseAnalysisTvChargeJindou,
                    dialogPurchaseAnalysisTvCost, dialogPurchaseAnalysisTvDesc,
                    dialogPurchaseAnalysisTvJindouCount, dialogPurchaseAnalysisTvOk,
                    dialogPurchaseAnalysisVAlipay, dialogPurchaseAnalysisVJindou,
                    dialogPurchaseAnalysisVJindouNotEnough, dialogPurchaseAnalysisVWechat);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
