/*
 * Binds the layout_l_recyclerview layout, a FrameLayout holding an LRecyclerView list plus a
 * MyEditView, a LinearLayout and a TextView, to final fields. bind looks up the four child ids in
 * order and stops at the first absent one with a NullPointerException. The root is not looked up
 * but taken from the view passed in. It is stored twice, as the private rootView and as the public
 * root field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyEditView;

/**
 * 带评论的列表
 */
public final class LayoutLRecyclerviewBinding implements ViewBinding {
    /**
     * Same object as the public root field; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MyEditView commentEditView;

    @NonNull
    public final LinearLayout commentPosition;

    @NonNull
    public final TextView commitReplay;

    @NonNull
    public final LRecyclerView lRecyclerview;

    /**
     * Filled by casting rootView, not by a lookup, so it is the same view that getRoot returns;
     * findChildViewById searches only below the root.
     */
    @NonNull
    public final FrameLayout root;

    private LayoutLRecyclerviewBinding(@NonNull FrameLayout rootView, @NonNull MyEditView commentEditView,
                                       @NonNull LinearLayout commentPosition, @NonNull TextView commitReplay,
                                       @NonNull LRecyclerView lRecyclerview, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.commentEditView = commentEditView;
        this.commentPosition = commentPosition;
        this.commitReplay = commitReplay;
        this.lRecyclerview = lRecyclerview;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater builds layout params from parent but never attaches the view; the addView
        // below does that, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_l_recyclerview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLRecyclerviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any null lookup breaks to the code after the block, with id still set to that lookup's
        // id.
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

            // Only a cast is needed here and no id check applies to the root, so this step cannot
            // reach the missing-id exception, though a root that is not a FrameLayout throws
            // ClassCastException.
            FrameLayout root = (FrameLayout) rootView;

            return new LayoutLRecyclerviewBinding((FrameLayout) rootView, commentEditView, commentPosition,
                    commitReplay, lRecyclerview, root);
        }
        // For example, a missing list yields "Missing required view with ID:
        // com.fenledex.jj:id/l_recyclerview".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
