/*
 * Binds the item_notification layout, whose root is the app's SlideRelativeLayout, to fields for a
 * CheckBox, a RelativeLayout, a TextView and a plain View. bind looks up those four children by id
 * and takes the remaining field, item, from the root itself. As a result, item and getRoot return
 * the same object. A missing child stops binding at the first one absent and throws with its
 * resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.SlideRelativeLayout;

/**
 * This class provides direct access to the Views of your layout without needing
 * to use findViewById.
 */
public final class ItemNotificationBinding implements ViewBinding {
    @NonNull
    private final SlideRelativeLayout rootView;

    /**
     * cb, ll, tv and view are filled by bind from R.id.cb, R.id.ll, R.id.tv and R.id.view.
     */
    @NonNull
    public final CheckBox cb;

    /**
     * Holds the same reference as rootView. It is public, so callers can reach the root through
     * this field as well as through getRoot.
     */
    @NonNull
    public final SlideRelativeLayout item;

    @NonNull
    public final RelativeLayout ll;

    @NonNull
    public final TextView tv;

    /**
     * Typed as plain View, so any view class at R.id.view is accepted and this lookup can fail
     * only when the id is absent.
     */
    @NonNull
    public final View view;

    private ItemNotificationBinding(@NonNull SlideRelativeLayout rootView, @NonNull CheckBox cb,
            @NonNull SlideRelativeLayout item, @NonNull RelativeLayout ll, @NonNull TextView tv,
            @NonNull View view) {
        this.rootView = rootView;
        this.cb = cb;
        this.item = item;
        this.ll = ll;
        this.tv = tv;
        this.view = view;
    }

    @Override
    @NonNull
    public SlideRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. A given parent shapes the layout params only, and the
        // addView below attaches, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The checkbox lookup runs before the root cast. A layout missing cb therefore throws
            // the missing-id NullPointerException even if its root is not a SlideRelativeLayout.
            id = R.id.cb;
            CheckBox cb = ViewBindings.findChildViewById(rootView, id);
            if (cb == null) {
                break missingId;
            }

            // The root layout itself is the "item" view
            SlideRelativeLayout item = (SlideRelativeLayout) rootView;

            // Reached only after the root cast has succeeded. A root of another type has already
            // thrown ClassCastException by this point.
            id = R.id.ll;
            RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Casts rootView again to the same type, so the root and item arguments are one
            // object.
            return new ItemNotificationBinding((SlideRelativeLayout) rootView, cb, item, ll, tv,
                    view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
