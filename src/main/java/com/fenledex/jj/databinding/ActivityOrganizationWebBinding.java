/*
 * Binds the views of the organization web layout. inflate builds the layout tree and passes it to
 * bind, which looks up a loading FrameLayout and a WebView by id and throws on the first one it
 * cannot find. The resulting object holds the root and both views for the activity to use.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Generated binding for {@code R.layout.activity_organization_web} (LinearLayout root)
 * with webInfoRlLoading:FrameLayout and webInfoToolbarWvContent:WebView.
 */
public final class ActivityOrganizationWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up before the WebView, so if both ids are missing the exception names this one.
     */
    @NonNull public final FrameLayout webInfoRlLoading;
    @NonNull public final WebView webInfoToolbarWvContent;

    private ActivityOrganizationWebBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout webInfoRlLoading,
            @NonNull WebView webInfoToolbarWvContent) {
        this.rootView = rootView;
        this.webInfoRlLoading = webInfoRlLoading;
        this.webInfoToolbarWvContent = webInfoToolbarWvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrganizationWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrganizationWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build layout params
        // for that parent while still returning the layout's own root; parent must be non-null
        // when attachToParent is true, because addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_organization_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrganizationWebBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches the views below rootView, so an id that matches only rootView
        // itself is not found here.
        FrameLayout webInfoRlLoading = ViewBindings.findChildViewById(rootView, R.id.web_info_rl_loading);
        if (webInfoRlLoading == null) {
            id = R.id.web_info_rl_loading;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        WebView webInfoToolbarWvContent = ViewBindings.findChildViewById(rootView, R.id.web_info_toolbar_wv_content);
        if (webInfoToolbarWvContent == null) {
            id = R.id.web_info_toolbar_wv_content;
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The cast requires the bound view to be a LinearLayout; any other root type fails here
        // with ClassCastException after both lookups succeed.
        return new ActivityOrganizationWebBinding((LinearLayout) rootView, webInfoRlLoading,
                webInfoToolbarWvContent);
    }
}
