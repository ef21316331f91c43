/*
 * Wraps an inflated dialog layout whose root is a LinearLayout and hands out typed references to
 * six of its child views: two ImageViews, two FrameLayouts and two TextViews. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order and calls the private constructor only after all six are found, so a returned binding
 * holds every view. Callers use getRoot as the dialog's content and the public fields for
 * listeners and state.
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

public final class DialogPayWithWxAndAlipauBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type; getRoot returns this same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView payIvAlipay;
    @NonNull
    public final ImageView payIvWechat;
    @NonNull
    public final FrameLayout payTvAlipay;
    @NonNull
    public final TextView payTvCancel;
    @NonNull
    public final TextView payTvOk;
    @NonNull
    public final FrameLayout payTvWechat;

    /**
     * Private, so bind is the only way to get an instance, and bind passes views only after each
     * null check.
     */
    private DialogPayWithWxAndAlipauBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView payIvAlipay, @NonNull ImageView payIvWechat,
            @NonNull FrameLayout payTvAlipay, @NonNull TextView payTvCancel,
            @NonNull TextView payTvOk, @NonNull FrameLayout payTvWechat) {
        this.rootView = rootView;
        this.payIvAlipay = payIvAlipay;
        this.payIvWechat = payIvWechat;
        this.payTvAlipay = payTvAlipay;
        this.payTvCancel = payTvCancel;
        this.payTvOk = payTvOk;
        this.payTvWechat = payTvWechat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayWithWxAndAlipauBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with the parent for layout parameters but never lets the inflater attach; addView
     * does the attaching instead. When attachToParent is true, parent must be non-null, or addView
     * throws NullPointerException.
     */
    @NonNull
    public static DialogPayWithWxAndAlipauBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pay_with_wx_and_alipau, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Takes a view already inflated from the matching layout. rootView must be a LinearLayout, or
     * the cast at the constructor call throws ClassCastException.
     */
    @NonNull
    public static DialogPayWithWxAndAlipauBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.pay_iv_alipay;
            ImageView payIvAlipay = ViewBindings.findChildViewById(rootView, id);
            if (payIvAlipay == null) {
                break missingId;
            }

            id = R.id.pay_iv_wechat;
            ImageView payIvWechat = ViewBindings.findChildViewById(rootView, id);
            if (payIvWechat == null) {
                break missingId;
            }

            // Example: if both image views are found but this lookup returns null, id still holds
            // R.id.pay_tv_alipay at the break. The exception names that resource, and the last
            // three ids are never searched.
            id = R.id.pay_tv_alipay;
            FrameLayout payTvAlipay = ViewBindings.findChildViewById(rootView, id);
            if (payTvAlipay == null) {
                break missingId;
            }

            id = R.id.pay_tv_cancel;
            TextView payTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (payTvCancel == null) {
                break missingId;
            }

            id = R.id.pay_tv_ok;
            TextView payTvOk = ViewBindings.findChildViewById(rootView, id);
            if (payTvOk == null) {
                break missingId;
            }

            id = R.id.pay_tv_wechat;
            FrameLayout payTvWechat = ViewBindings.findChildViewById(rootView, id);
            if (payTvWechat == null) {
                break missingId;
            }

            return new DialogPayWithWxAndAlipauBinding((LinearLayout) rootView, payIvAlipay,
                    payIvWechat, payTvAlipay, payTvCancel, payTvOk, payTvWechat);
        }
        // getResourceName gives the full package:type/entry name, which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
