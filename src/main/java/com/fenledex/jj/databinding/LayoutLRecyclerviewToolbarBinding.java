/*
 * Binds layout_l_recyclerview_toolbar, a LinearLayout root holding a NormalToolBar, an
 * LRecyclerView and a MyEditView, a LinearLayout and a TextView, to final fields. inflate turns
 * the layout resource into a view tree and forwards it to bind, and bind can also be called on an
 * existing tree. bind resolves the five ids one after another and builds the binding only if all
 * are present. Otherwise it throws a NullPointerException with the name of the first missing id.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * 带评论的列表
 */
public final class LayoutLRecyclerviewToolbarBinding implements ViewBinding {
    /**
     * Outer LinearLayout, obtained in bind by casting rather than by a lookup.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyEditView commentEditView;

    @NonNull
    public final LinearLayout commentPosition;

    @NonNull
    public final TextView commitReplay;

    @NonNull
    public final LRecyclerView lRecyclerview;

    /**
     * Looked up last, so if it and an earlier view are both absent, the message names the earlier
     * one.
     */
    @NonNull
    public final NormalToolBar ntb;

    private LayoutLRecyclerviewToolbarBinding(@NonNull LinearLayout rootView,
                                              @NonNull MyEditView commentEditView,
                                              @NonNull LinearLayout commentPosition,
                                              @NonNull TextView commitReplay,
                                              @NonNull LRecyclerView lRecyclerview, @NonNull NormalToolBar ntb) {
        this.rootView = rootView;
        this.commentEditView = commentEditView;
        this.commentPosition = commentPosition;
        this.commitReplay = commitReplay;
        this.lRecyclerview = lRecyclerview;
        this.ntb = ntb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLRecyclerviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes do not become layout params and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLRecyclerviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false, so parent serves only for layout params; when attachToParent
        // is true, the next lines add the view and parent must not be null.
        View root = inflater.inflate(R.layout.layout_l_recyclerview_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLRecyclerviewToolbarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup writes its id before searching; on a null result, the break keeps that id
        // for the message after the block.
        missingId:
        {
            id = R.id.comment_editView;
            MyEditView commentEditView = ViewBindings.findChildViewById(rootView, id);
            if (commentEditView == null) {
                break missingId;
            }

            id = R.id.comment_position;
            LinearLayout commentPosition = ViewBindings.findChildViewById(rootView, id);
            if (commentPosition == null) {
                break missingId;
            }

            id = R.id.commit_replay;
            TextView commitReplay = ViewBindings.findChildViewById(rootView, id);
            if (commitReplay == null) {
                break missingId;
            }

            id = R.id.l_recyclerview;
            LRecyclerView lRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (lRecyclerview == null) {
                break missingId;
            }

            id = R.id.ntb;
            // findChildViewById checks the root's children and their subtrees; a view with id ntb
            // of another class fails this assignment with ClassCastException.
            NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
            if (ntb == null) {
                break missingId;
            }

            // Reached only when all five views are found; the cast to LinearLayout is the last
            // check that can fail.
            return new LayoutLRecyclerviewToolbarBinding((LinearLayout) rootView, commentEditView,
                    commentPosition, commitReplay, lRecyclerview, ntb);
        }
        // id holds the failed lookup, for example com.fenledex.jj:id/ntb, and becomes the end of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
