/*
 * Wraps the other-settings layout so an activity can reach its two toggle rows, their two
 * SwitchCompat controls and the toolbar back icon without repeated lookups. inflate creates the
 * view tree and hands it to bind, which resolves the five child views in a fixed order. bind stops
 * at the first absent view by throwing the exception that missingRes builds. The returned object
 * keeps the LinearLayout root for getRoot together with the five views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Generated binding for {@code R.layout.activity_other_setting} with
 * LinearLayout root and five child views.
 */
public final class ActivityOtherSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Row container exposed alongside otherSettingSwitchAutoRollback; this class sets no listeners
     * on either, so any link between row and switch is made by code using the binding.
     */
    @NonNull public final LinearLayout otherSettingLlAutoRollback;
    @NonNull public final LinearLayout otherSettingLlCleanAll;
    @NonNull public final SwitchCompat  otherSettingSwitchAutoRollback;
    @NonNull public final SwitchCompat  otherSettingSwitchCleanAll;
    @NonNull public final ImageView     otherSettingToolbarIvBack;

    private ActivityOtherSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout   otherSettingLlAutoRollback,
            @NonNull LinearLayout   otherSettingLlCleanAll,
            @NonNull SwitchCompat   otherSettingSwitchAutoRollback,
            @NonNull SwitchCompat   otherSettingSwitchCleanAll,
            @NonNull ImageView      otherSettingToolbarIvBack) {
        this.rootView                  = rootView;
        this.otherSettingLlAutoRollback = otherSettingLlAutoRollback;
        this.otherSettingLlCleanAll    = otherSettingLlCleanAll;
        this.otherSettingSwitchAutoRollback = otherSettingSwitchAutoRollback;
        this.otherSettingSwitchCleanAll = otherSettingSwitchCleanAll;
        this.otherSettingToolbarIvBack = otherSettingToolbarIvBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the root gets no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; when
        // attachToParent is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_other_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtherSettingBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order. If both the clean-all row and the back icon are
        // absent, only the clean-all row is reported, because the throw ends bind at that point.
        LinearLayout autoRollbackLl = ViewBindings.findChildViewById(rootView, R.id.other_setting_ll_auto_rollback);
        if (autoRollbackLl == null) {
            throw missingRes(rootView, R.id.other_setting_ll_auto_rollback);
        }

        LinearLayout cleanAllLl = ViewBindings.findChildViewById(rootView, R.id.other_setting_ll_clean_all);
        if (cleanAllLl == null) {
            throw missingRes(rootView, R.id.other_setting_ll_clean_all);
        }

        SwitchCompat autoRollbackSw = ViewBindings.findChildViewById(rootView, R.id.other_setting_switch_auto_rollback);
        if (autoRollbackSw == null) {
            throw missingRes(rootView, R.id.other_setting_switch_auto_rollback);
        }

        SwitchCompat cleanAllSw = ViewBindings.findChildViewById(rootView, R.id.other_setting_switch_clean_all);
        if (cleanAllSw == null) {
            throw missingRes(rootView, R.id.other_setting_switch_clean_all);
        }

        ImageView backIv = ViewBindings.findChildViewById(rootView, R.id.other_setting_toolbar_iv_back);
        if (backIv == null) {
            throw missingRes(rootView, R.id.other_setting_toolbar_iv_back);
        }

        // Requires the bound view to be a LinearLayout, the type getRoot returns.
        return new ActivityOtherSettingBinding((LinearLayout) rootView,
                autoRollbackLl, cleanAllLl, autoRollbackSw, cleanAllSw, backIv);
    }

    /**
     * Builds the exception rather than throwing it, so each call site writes throw missingRes(...)
     * and the compiler sees that the null branch ends there; the message uses the full resource
     * name of the id.
     */
    private static NullPointerException missingRes(View root, int missingId) {
        String name = root.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
