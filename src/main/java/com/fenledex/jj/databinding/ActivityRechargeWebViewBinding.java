/*
 * Holds typed references to the views of the activity_recharge_web_view layout: the progress web
 * view, the toolbar and the no-connection text. Either inflate overload builds the layout and
 * passes its root to bind, and bind can also be called on a view inflated elsewhere. bind looks up
 * each child by id and throws on the first one it cannot find. Every field is final and set once
 * in the private constructor, so an instance always refers to one complete view tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * Class name：ActivityRechargeWebViewBinding
 * <p>
 * Description: 充值H5模块
 *
 */
public final class ActivityRechargeWebViewBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to LinearLayout in bind and returned by getRoot; it is
     * never searched for by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressWebView rechargeWebviewProgressWebView;

    @NonNull
    public final NormalToolBar rechargeWebviewToolBar;

    @NonNull
    public final TextView tvNoConnection;

    private ActivityRechargeWebViewBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressWebView rechargeWebviewProgressWebView,
            @NonNull NormalToolBar rechargeWebviewToolBar, @NonNull TextView tvNoConnection) {
        this.rootView = rootView;
        this.rechargeWebviewProgressWebView = rechargeWebviewProgressWebView;
        this.rechargeWebviewToolBar = rechargeWebviewToolBar;
        this.tvNoConnection = tvNoConnection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRechargeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets LayoutInflater build layout params even though attachToParent is
     * passed to it as false; when attachToParent is true, parent must be non-null because addView
     * is called on it.
     */
    @NonNull
    public static ActivityRechargeWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_recharge_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeWebViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the first id that was not
        // found; lookups stop at the first null.
        missingId: {
            id = R.id.recharge_webview_progressWebView;
            ProgressWebView rechargeWebviewProgressWebView = ViewBindings.findChildViewById(rootView, id);
            if (rechargeWebviewProgressWebView == null) {
                break missingId;
            }

            id = R.id.recharge_webview_tool_bar;
            NormalToolBar rechargeWebviewToolBar = ViewBindings.findChildViewById(rootView, id);
            if (rechargeWebviewToolBar == null) {
                break missingId;
            }

            id = R.id.tv_no_connection;
            TextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
            if (tvNoConnection == null) {
                break missingId;
            }

            return new ActivityRechargeWebViewBinding((LinearLayout) rootView,
                    rechargeWebviewProgressWebView, rechargeWebviewToolBar, tvNoConnection);
        }
        // Reached only through a break; getResourceName turns the int id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
