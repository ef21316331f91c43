/*
 * Binds the item_answer layout, whose root LinearLayout holds five required views: two TextViews,
 * an ImageView, an ImageButton and a CircleImageView. Both inflate overloads end in bind, which
 * resolves each child by ID in field order. It returns a binding only when all five exist, and
 * otherwise throws a NullPointerException naming the first missing ID. The fields are final and
 * public, so callers read the views directly once the binding exists.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout R.layout.item_answer
 */
public final class ItemAnswerBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. bind casts to LinearLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with ID R.id.cover
     */
    @NonNull
    public final ImageView cover;

    /**
     * The view with ID R.id.dianzan
     */
    @NonNull
    public final ImageButton dianzan;

    /**
     * The view with ID R.id.head
     */
    @NonNull
    public final CircleImageView head;

    /**
     * The view with ID R.id.like_num
     */
    @NonNull
    public final TextView likeNum;

    /**
     * The view with ID R.id.upload_user
     */
    @NonNull
    public final TextView uploadUser;

    private ItemAnswerBinding(@NonNull final LinearLayout rootView, @NonNull final ImageView cover,
            @NonNull final ImageButton dianzan, @NonNull final CircleImageView head,
            @NonNull final TextView likeNum, @NonNull final TextView uploadUser) {
        this.rootView = rootView;
        this.cover = cover;
        this.dianzan = dianzan;
        this.head = head;
        this.likeNum = likeNum;
        this.uploadUser = uploadUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters. The optional addView afterwards needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAnswerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it holds the ID that failed. For
        // example, a layout that has cover and dianzan but lacks R.id.head stops at the third
        // check and reports head.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.dianzan;
            ImageButton dianzan = ViewBindings.findChildViewById(rootView, id);
            if (dianzan == null) {
                break missingId;
            }

            id = R.id.head;
            CircleImageView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.like_num;
            TextView likeNum = ViewBindings.findChildViewById(rootView, id);
            if (likeNum == null) {
                break missingId;
            }

            id = R.id.upload_user;
            TextView uploadUser = ViewBindings.findChildViewById(rootView, id);
            if (uploadUser == null) {
                break missingId;
            }

            return new ItemAnswerBinding((LinearLayout) rootView, cover, dianzan, head, likeNum,
                    uploadUser);
        }
        // Converts the integer ID into a package:id/entry resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
