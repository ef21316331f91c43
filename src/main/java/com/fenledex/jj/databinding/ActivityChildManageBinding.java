/*
 * Holds typed references to the views of the child manage layout so callers reach them without
 * their own lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or hands an already inflated tree to bind directly. bind looks up
 * fourteen views under the root in a fixed order. It builds the instance only when every lookup
 * succeeds, so each public field is set once and is never null afterwards. getRoot returns the
 * LinearLayout at the top of the tree, the view to place on screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout: R.layout.activity_child_manage
 */
public final class ActivityChildManageBinding implements ViewBinding {
    /**
     * Top of the inflated tree. It is kept private and exposed only through getRoot, which returns
     * it as its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText childManageEtClass;

    @NonNull
    public final EditText childManageEtNickname;

    @NonNull
    public final ImageView childManageIvNicknameClean;

    @NonNull
    public final LinearLayout childManageLlChildContainer;

    @NonNull
    public final LinearLayout childManageLlNewChild;

    /**
     * This and the two RecyclerViews below are independent lists. Each shows nothing until the
     * caller gives it its own adapter and layout manager.
     */
    @NonNull
    public final RecyclerView childManageRvAvatars;

    @NonNull
    public final RecyclerView childManageRvGrades;

    @NonNull
    public final RecyclerView childManageRvNickname;

    @NonNull
    public final ImageView childManageToolbarDelete;

    @NonNull
    public final LinearLayout childManageToolbarIvBack;

    @NonNull
    public final TextView childManageToolbarTvTitle;

    @NonNull
    public final TextView childManageTvCommit;

    @NonNull
    public final TextView childManageTvNicknameTitle;

    @NonNull
    public final TextView childManageTvSchool;

    /**
     * Private, so the only way to get an instance is through bind, which has already found every
     * argument.
     */
    private ActivityChildManageBinding(@NonNull LinearLayout rootView,
            @NonNull EditText childManageEtClass, @NonNull EditText childManageEtNickname,
            @NonNull ImageView childManageIvNicknameClean,
            @NonNull LinearLayout childManageLlChildContainer,
            @NonNull LinearLayout childManageLlNewChild,
            @NonNull RecyclerView childManageRvAvatars, @NonNull RecyclerView childManageRvGrades,
            @NonNull RecyclerView childManageRvNickname, @NonNull ImageView childManageToolbarDelete,
            @NonNull LinearLayout childManageToolbarIvBack,
            @NonNull TextView childManageToolbarTvTitle, @NonNull TextView childManageTvCommit,
            @NonNull TextView childManageTvNicknameTitle, @NonNull TextView childManageTvSchool) {
        this.rootView = rootView;
        this.childManageEtClass = childManageEtClass;
        this.childManageEtNickname = childManageEtNickname;
        this.childManageIvNicknameClean = childManageIvNicknameClean;
        this.childManageLlChildContainer = childManageLlChildContainer;
        this.childManageLlNewChild = childManageLlNewChild;
        this.childManageRvAvatars = childManageRvAvatars;
        this.childManageRvGrades = childManageRvGrades;
        this.childManageRvNickname = childManageRvNickname;
        this.childManageToolbarDelete = childManageToolbarDelete;
        this.childManageToolbarIvBack = childManageToolbarIvBack;
        this.childManageToolbarTvTitle = childManageToolbarTvTitle;
        this.childManageTvCommit = childManageTvCommit;
        this.childManageTvNicknameTitle = childManageTvNicknameTitle;
        this.childManageTvSchool = childManageTvSchool;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The layout attributes on the root then have no container to turn
     * them into layout params.
     */
    @NonNull
    public static ActivityChildManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChildManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can generate the root's layout params. The attach flag is
        // always false here, so the inflater never adds the view itself; the add is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_child_manage, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a view is missing, the exception is thrown even though
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts any root, including one inflated elsewhere, as long as it is a LinearLayout holding
     * all fourteen ids. Otherwise it throws rather than return a partly filled binding.
     */
    @NonNull
    public static ActivityChildManageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Each lookup assigns id before searching, so at a break id names the view that failed.
        // For example, if child_manage_et_class is found but child_manage_et_nickname is not, the
        // block exits with id equal to R.id.child_manage_et_nickname, and none of the twelve later
        // lookups run.
        missingId: {
            id = R.id.child_manage_et_class;
            // ViewBindings.findChildViewById searches below rootView, so an id placed on the root
            // itself does not satisfy this lookup.
            EditText childManageEtClass = ViewBindings.findChildViewById(rootView, id);
            if (childManageEtClass == null) {
                break missingId;
            }

            id = R.id.child_manage_et_nickname;
            EditText childManageEtNickname = ViewBindings.findChildViewById(rootView, id);
            if (childManageEtNickname == null) {
                break missingId;
            }

            id = R.id.child_manage_iv_nickname_clean;
            ImageView childManageIvNicknameClean = ViewBindings.findChildViewById(rootView, id);
            if (childManageIvNicknameClean == null) {
                break missingId;
            }

            id = R.id.child_manage_ll_child_container;
            LinearLayout childManageLlChildContainer = ViewBindings.findChildViewById(rootView, id);
            if (childManageLlChildContainer == null) {
                break missingId;
            }

            id = R.id.child_manage_ll_new_child;
            LinearLayout childManageLlNewChild = ViewBindings.findChildViewById(rootView, id);
            if (childManageLlNewChild == null) {
                break missingId;
            }

            id = R.id.child_manage_rv_avatars;
            RecyclerView childManageRvAvatars = ViewBindings.findChildViewById(rootView, id);
            if (childManageRvAvatars == null) {
                break missingId;
            }

            id = R.id.child_manage_rv_grades;
            RecyclerView childManageRvGrades = ViewBindings.findChildViewById(rootView, id);
            if (childManageRvGrades == null) {
                break missingId;
            }

            id = R.id.child_manage_rv_nickname;
            RecyclerView childManageRvNickname = ViewBindings.findChildViewById(rootView, id);
            if (childManageRvNickname == null) {
                break missingId;
            }

            id = R.id.child_manage_toolbar_delete;
            ImageView childManageToolbarDelete = ViewBindings.findChildViewById(rootView, id);
            if (childManageToolbarDelete == null) {
                break missingId;
            }

            id = R.id.child_manage_toolbar_iv_back;
            LinearLayout childManageToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (childManageToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.child_manage_toolbar_tv_title;
            TextView childManageToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (childManageToolbarTvTitle == null) {
                break missingId;
            }

            id = R.id.child_manage_tv_commit;
            TextView childManageTvCommit = ViewBindings.findChildViewById(rootView, id);
            if (childManageTvCommit == null) {
                break missingId;
            }

            id = R.id.child_manage_tv_nickname_title;
            TextView childManageTvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
            if (childManageTvNicknameTitle == null) {
                break missingId;
            }

            id = R.id.child_manage_tv_school;
            TextView childManageTvSchool = ViewBindings.findChildViewById(rootView, id);
            if (childManageTvSchool == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout. A root of another type
            // throws ClassCastException here, even after every lookup has succeeded.
            return new ActivityChildManageBinding((LinearLayout) rootView, childManageEtClass,
                    childManageEtNickname, childManageIvNicknameClean, childManageLlChildContainer,
                    childManageLlNewChild, childManageRvAvatars, childManageRvGrades,
                    childManageRvNickname, childManageToolbarDelete, childManageToolbarIvBack,
                    childManageToolbarTvTitle, childManageTvCommit, childManageTvNicknameTitle,
                    childManageTvSchool);
        }
        // Turns the numeric id into its resource name in the package:type/entry form, so the
        // message shows a readable name instead of an int.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is produced on this path. The exception reports only the first missing id, so
        // several missing views surface one per run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
