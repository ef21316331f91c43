/*
 * Binds a dialog layout whose root is a RelativeLayout to two TextViews and four CheckBoxes.
 * Either inflate overload builds the tree and calls bind. bind searches for the six views by id in
 * a fixed order and constructs the binding only if none is missing; otherwise it throws with the
 * first missing id.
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

public final class DialogProsecuteBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that type; getRoot returns this same
     * object.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView button;
    @NonNull
    public final TextView button2;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CheckBox checkBox2;
    @NonNull
    public final CheckBox checkBox3;
    @NonNull
    public final CheckBox checkBox4;

    /**
     * Private and reached only from bind after all six null checks, so no field is null.
     */
    private DialogProsecuteBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
            @NonNull TextView button2, @NonNull CheckBox checkBox, @NonNull CheckBox checkBox2,
            @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
        this.checkBox = checkBox;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProsecuteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. When attachToParent is true, addView attaches instead,
     * and parent must then be non-null.
     */
    @NonNull
    public static DialogProsecuteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_prosecute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProsecuteBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The order of these blocks sets which id is reported. If button and checkBox3 are
            // both absent, the exception names button, the first one checked.
            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button2;
            TextView button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.checkBox;
            // The returned view is cast to CheckBox on assignment, so a view of another type under
            // this id throws ClassCastException.
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.checkBox2;
            CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox2 == null) {
                break missingId;
            }

            id = R.id.checkBox3;
            CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox3 == null) {
                break missingId;
            }

            id = R.id.checkBox4;
            CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox4 == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException.
            return new DialogProsecuteBinding((RelativeLayout) rootView, button, button2, checkBox,
                    checkBox2, checkBox3, checkBox4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
