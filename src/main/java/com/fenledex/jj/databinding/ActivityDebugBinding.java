/*
 * Binds the five views of the activity_debug layout to final fields: an ImageView, two FrameLayout
 * containers and two SwitchCompat widgets. inflate builds the layout and passes its root to bind.
 * bind finds each id under that root in order and throws with the name of the first id it cannot
 * find, so a returned instance has no null fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityDebugBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView debugToolbarIvBack;

    @NonNull
    public final FrameLayout debugVDebugToast;

    /**
     * A SwitchCompat from appcompat, so the view under this id must be that class or a subclass
     * for the assignment in bind to pass.
     */
    @NonNull
    public final SwitchCompat debugVDebugToastSwitcher;

    @NonNull
    public final FrameLayout debugVShowAd;

    @NonNull
    public final SwitchCompat debugVShowAdSwitcher;

    private ActivityDebugBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView debugToolbarIvBack, @NonNull FrameLayout debugVDebugToast,
            @NonNull SwitchCompat debugVDebugToastSwitcher, @NonNull FrameLayout debugVShowAd,
            @NonNull SwitchCompat debugVShowAdSwitcher) {
        this.rootView = rootView;
        this.debugToolbarIvBack = debugToolbarIvBack;
        this.debugVDebugToast = debugVDebugToast;
        this.debugVDebugToastSwitcher = debugVDebugToastSwitcher;
        this.debugVShowAd = debugVShowAd;
        this.debugVShowAdSwitcher = debugVShowAdSwitcher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, the parent only supplies layout params to the inflater. attachToParent true
     * requires it to be non-null, since addView is then called on it after inflation.
     */
    @NonNull
    public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the five ids in field order. A missing debug_v_show_ad, for instance, is reported
     * only once the back image and both toast views have been found.
     */
    @NonNull
    public static ActivityDebugBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.debug_toolbar_iv_back;
            ImageView debugToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (debugToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.debug_v_debug_toast;
            FrameLayout debugVDebugToast = ViewBindings.findChildViewById(rootView, id);
            if (debugVDebugToast == null) {
                break missingId;
            }

            id = R.id.debug_v_debug_toast_switcher;
            SwitchCompat debugVDebugToastSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (debugVDebugToastSwitcher == null) {
                break missingId;
            }

            id = R.id.debug_v_show_ad;
            FrameLayout debugVShowAd = ViewBindings.findChildViewById(rootView, id);
            if (debugVShowAd == null) {
                break missingId;
            }

            id = R.id.debug_v_show_ad_switcher;
            SwitchCompat debugVShowAdSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (debugVShowAdSwitcher == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // after all five lookups pass.
            return new ActivityDebugBinding((LinearLayout) rootView, debugToolbarIvBack,
                    debugVDebugToast, debugVDebugToastSwitcher, debugVShowAd, debugVShowAdSwitcher);
        }
        // Converts the integer id into its full resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
