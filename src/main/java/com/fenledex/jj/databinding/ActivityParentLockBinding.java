/*
 * Holds direct references to every view of the parent lock screen: two password EditTexts, each
 * with a clean icon, a second-entry row, the toolbar back icon and title, commit, description and
 * rule texts, and a notice container. The static inflate methods create the tree and delegate to
 * bind. bind resolves all eleven child views by id and fails on the first missing one through
 * missingRes. The constructor is private and called only from bind, and each field is set once and
 * never changes.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Generated binding for {@code R.layout.activity_parent_lock} with
 * two EditText inputs, four TextViews, three ImageViews and two LinearLayouts.
 */
public final class ActivityParentLockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * First password field; its lookup comes first in bind, so a layout lacking it reports this id
     * before any other.
     */
    @NonNull public final EditText   parentLockEtPassword;
    /**
     * Second password field; this class attaches no behaviour, so tying each clean icon to its
     * EditText is left to code that uses the binding.
     */
    @NonNull public final EditText   parentLockEtPassword2;
    @NonNull public final ImageView  parentLockIvCleanPassword;
    @NonNull public final ImageView  parentLockIvCleanPassword2;
    /**
     * Both this and parentLockVNotice are LinearLayouts resolved by different ids; if the two ids
     * were swapped in the layout, binding would still succeed but with the fields reversed,
     * because their types match.
     */
    @NonNull public final LinearLayout parentLockLlSecond;
    @NonNull public final ImageView   parentLockToolbarIvBack;
    @NonNull public final TextView    parentLockToolbarTitle;
    @NonNull public final TextView    parentLockTvCommit;
    @NonNull public final TextView    parentLockTvDesc;
    @NonNull public final TextView    parentLockTvPwRule;
    @NonNull public final LinearLayout parentLockVNotice;

    /**
     * Argument order must match the call at the end of bind. Several parameters share a type (two
     * EditText, three ImageView, four TextView, two LinearLayout), so a swap there would compile
     * yet bind views to the wrong fields.
     */
    private ActivityParentLockBinding(@NonNull LinearLayout rootView,
            @NonNull EditText   parentLockEtPassword,
            @NonNull EditText   parentLockEtPassword2,
            @NonNull ImageView  parentLockIvCleanPassword,
            @NonNull ImageView  parentLockIvCleanPassword2,
            @NonNull LinearLayout parentLockLlSecond,
            @NonNull ImageView   parentLockToolbarIvBack,
            @NonNull TextView    parentLockToolbarTitle,
            @NonNull TextView    parentLockTvCommit,
            @NonNull TextView    parentLockTvDesc,
            @NonNull TextView    parentLockTvPwRule,
            @NonNull LinearLayout parentLockVNotice) {
        this.rootView               = rootView;
        this.parentLockEtPassword   = parentLockEtPassword;
        this.parentLockEtPassword2  = parentLockEtPassword2;
        this.parentLockIvCleanPassword  = parentLockIvCleanPassword;
        this.parentLockIvCleanPassword2 = parentLockIvCleanPassword2;
        this.parentLockLlSecond         = parentLockLlSecond;
        this.parentLockToolbarIvBack    = parentLockToolbarIvBack;
        this.parentLockToolbarTitle     = parentLockToolbarTitle;
        this.parentLockTvCommit         = parentLockTvCommit;
        this.parentLockTvDesc           = parentLockTvDesc;
        this.parentLockTvPwRule         = parentLockTvPwRule;
        this.parentLockVNotice          = parentLockVNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the result is this layout's LinearLayout root;
        // attaching is done afterwards by addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_parent_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentLockBinding bind(@NonNull View rootView) {
        // Each lookup is followed at once by its null check, so bind never builds a partly filled
        // binding; the first missing id in this order aborts with the exception from missingRes.
        EditText   etPass   = ViewBindings.findChildViewById(rootView, R.id.parent_lock_et_password);
        if (etPass == null) {
            throw missingRes(rootView, R.id.parent_lock_et_password);
        }

        EditText   etPass2  = ViewBindings.findChildViewById(rootView, R.id.parent_lock_et_password2);
        if (etPass2 == null) {
            throw missingRes(rootView, R.id.parent_lock_et_password2);
        }

        ImageView  ivCleanP = ViewBindings.findChildViewById(rootView, R.id.parent_lock_iv_clean_password);
        if (ivCleanP == null) {
            throw missingRes(rootView, R.id.parent_lock_iv_clean_password);
        }

        ImageView  ivCleanP2= ViewBindings.findChildViewById(rootView, R.id.parent_lock_iv_clean_password2);
        if (ivCleanP2 == null) {
            throw missingRes(rootView, R.id.parent_lock_iv_clean_password2);
        }

        LinearLayout llSecond = ViewBindings.findChildViewById(rootView, R.id.parent_lock_ll_second);
        if (llSecond == null) {
            throw missingRes(rootView, R.id.parent_lock_ll_second);
        }

        ImageView  ivBack   = ViewBindings.findChildViewById(rootView, R.id.parent_lock_toolbar_iv_back);
        if (ivBack == null) {
            throw missingRes(rootView, R.id.parent_lock_toolbar_iv_back);
        }

        TextView   tvTitle  = ViewBindings.findChildViewById(rootView, R.id.parent_lock_toolbar_title);
        if (tvTitle == null) {
            throw missingRes(rootView, R.id.parent_lock_toolbar_title);
        }

        TextView   tvCommit = ViewBindings.findChildViewById(rootView, R.id.parent_lock_tv_commit);
        if (tvCommit == null) {
            throw missingRes(rootView, R.id.parent_lock_tv_commit);
        }

        TextView   tvDesc   = ViewBindings.findChildViewById(rootView, R.id.parent_lock_tv_desc);
        if (tvDesc == null) {
            throw missingRes(rootView, R.id.parent_lock_tv_desc);
        }

        TextView   tvPwRule = ViewBindings.findChildViewById(rootView, R.id.parent_lock_tv_pw_rule);
        if (tvPwRule == null) {
            throw missingRes(rootView, R.id.parent_lock_tv_pw_rule);
        }

        LinearLayout notice = ViewBindings.findChildViewById(rootView, R.id.parent_lock_v_notice);
        if (notice == null) {
            throw missingRes(rootView, R.id.parent_lock_v_notice);
        }

        // The cast is the only check on the root itself and runs after all eleven lookups succeed.
        return new ActivityParentLockBinding((LinearLayout) rootView,
                etPass, etPass2, ivCleanP, ivCleanP2,
                llSecond, ivBack, tvTitle, tvCommit, tvDesc, tvPwRule, notice);
    }

    /**
     * Returns the exception instead of throwing it, so each call site can use throw and keep its
     * null branch visibly terminal; getResourceName yields a package-qualified name of the form
     * package:id/entry rather than the numeric id.
     */
    private static NullPointerException missingRes(View root, int missingId) {
        String name = root.getResources().getResourceName(missingId);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
