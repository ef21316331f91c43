/*
 * Binds the six required views of the fragment_o5wang_home_web layout, whose root is a
 * FrameLayout, among them a WebView and a SmartRefreshLayout. The inflate overloads inflate the
 * layout and call bind, which finds each id under the root in order and constructs the binding
 * only when all six are present. A missing view stops the lookups and raises an exception naming
 * that resource.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Built only by bind through the private constructor, so its fields are all non-null.
 */
public final class FragmentO5wangHomeWebBinding implements ViewBinding {
    /**
     * The root is stored as FrameLayout because bind casts the given view to that type; any other
     * root class fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView commonLayoutIv;

    @NonNull
    public final SmartRefreshLayout o5wangHomeRefresh;

    @NonNull
    public final FrameLayout o5wangHomeWebVLoading;

    @NonNull
    public final WebView o5wangHomeWebWv;

    @NonNull
    public final TextView o5wangStudentHomeTvLogin;

    @NonNull
    public final FrameLayout o5wangStudentHomeVLogin;

    private FragmentO5wangHomeWebBinding(@NonNull FrameLayout rootView, @NonNull ImageView commonLayoutIv,
            @NonNull SmartRefreshLayout o5wangHomeRefresh, @NonNull FrameLayout o5wangHomeWebVLoading,
            @NonNull WebView o5wangHomeWebWv, @NonNull TextView o5wangStudentHomeTvLogin,
            @NonNull FrameLayout o5wangStudentHomeVLogin) {
        this.rootView = rootView;
        this.commonLayoutIv = commonLayoutIv;
        this.o5wangHomeRefresh = o5wangHomeRefresh;
        this.o5wangHomeWebVLoading = o5wangHomeWebVLoading;
        this.o5wangHomeWebWv = o5wangHomeWebWv;
        this.o5wangStudentHomeTvLogin = o5wangStudentHomeTvLogin;
        this.o5wangStudentHomeVLogin = o5wangStudentHomeVLogin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentO5wangHomeWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it after
     * inflating detached.
     */
    @NonNull
    public static FragmentO5wangHomeWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_o5wang_home_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only below the root, using ViewBindings.findChildViewById, so ids are matched among
     * the root's descendants.
     */
    @NonNull
    public static FragmentO5wangHomeWebBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, if common_layout_iv and o5wang_home_refresh are found but
        // o5wang_home_web_v_loading is not, the break leaves id on that view's id and the last
        // three lookups are skipped.
        missingId: {
            id = R.id.common_layout_iv;
            ImageView commonLayoutIv = ViewBindings.findChildViewById(rootView, id);
            if (commonLayoutIv == null) {
                break missingId;
            }

            id = R.id.o5wang_home_refresh;
            SmartRefreshLayout o5wangHomeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (o5wangHomeRefresh == null) {
                break missingId;
            }

            id = R.id.o5wang_home_web_v_loading;
            FrameLayout o5wangHomeWebVLoading = ViewBindings.findChildViewById(rootView, id);
            if (o5wangHomeWebVLoading == null) {
                break missingId;
            }

            id = R.id.o5wang_home_web_wv;
            // The generic lookup casts to WebView on assignment, so a view of another class under
            // this id throws ClassCastException instead of breaking out.
            WebView o5wangHomeWebWv = ViewBindings.findChildViewById(rootView, id);
            if (o5wangHomeWebWv == null) {
                break missingId;
            }

            id = R.id.o5wang_student_home_tv_login;
            TextView o5wangStudentHomeTvLogin = ViewBindings.findChildViewById(rootView, id);
            if (o5wangStudentHomeTvLogin == null) {
                break missingId;
            }

            id = R.id.o5wang_student_home_v_login;
            FrameLayout o5wangStudentHomeVLogin = ViewBindings.findChildViewById(rootView, id);
            if (o5wangStudentHomeVLogin == null) {
                break missingId;
            }

            return new FragmentO5wangHomeWebBinding((FrameLayout) rootView, commonLayoutIv, o5wangHomeRefresh,
                    o5wangHomeWebVLoading, o5wangHomeWebWv, o5wangStudentHomeTvLogin, o5wangStudentHomeVLogin);
        }
        // Reached only after a break; getResourceName yields the package:type/entry name, so the
        // example above reports one ending in id/o5wang_home_web_v_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
