/*
 * Binds the item_my_course_list layout, whose root is a CardView holding one ImageView and two
 * TextViews, to typed final fields. inflate reads the layout and hands its root to bind. bind
 * finds the three children in a fixed order and either returns a new instance or throws, naming
 * the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemMyCourseListBinding implements ViewBinding {
    /**
     * Typed as CardView so that getRoot can return it with that type and callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView myCourseRvIvImg;

    @NonNull
    public final TextView myCourseRvTvAvailabletime;

    @NonNull
    public final TextView myCourseRvTvTitle;

    private ItemMyCourseListBinding(@NonNull CardView rootView,
            @NonNull ImageView myCourseRvIvImg, @NonNull TextView myCourseRvTvAvailabletime,
            @NonNull TextView myCourseRvTvTitle) {
        this.rootView = rootView;
        this.myCourseRvIvImg = myCourseRvIvImg;
        this.myCourseRvTvAvailabletime = myCourseRvTvAvailabletime;
        this.myCourseRvTvTitle = myCourseRvTvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyCourseListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is built without parent-specific layout params and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyCourseListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when a parent is given, and the explicit addView
        // keeps attaching under this method's control. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_my_course_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyCourseListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: image, available-time text, then title. If both texts are
        // missing, the exception names my_course_rv_tv_availabletime, because it is checked first.
        missingId: {
            id = R.id.my_course_rv_iv_img;
            ImageView myCourseRvIvImg = ViewBindings.findChildViewById(rootView, id);
            if (myCourseRvIvImg == null) {
                break missingId;
            }

            id = R.id.my_course_rv_tv_availabletime;
            TextView myCourseRvTvAvailabletime = ViewBindings.findChildViewById(rootView, id);
            if (myCourseRvTvAvailabletime == null) {
                break missingId;
            }

            id = R.id.my_course_rv_tv_title;
            TextView myCourseRvTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (myCourseRvTvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CardView. On any other root type, bind throws
            // ClassCastException, and only after all three children were found.
            return new ItemMyCourseListBinding((CardView) rootView, myCourseRvIvImg,
                    myCourseRvTvAvailabletime, myCourseRvTvTitle);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
