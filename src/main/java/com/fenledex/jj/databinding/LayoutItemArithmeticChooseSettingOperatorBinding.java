/*
 * Gives typed access to ten TextViews inside the layout_item_arithmetic_choose_setting_operator
 * tree, whose root must be a LinearLayout. Callers reach it through one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or they call bind on a tree they already
 * hold. bind checks the ids in a fixed order and either builds an instance or throws, naming the
 * first missing id. All fields are final, so each instance keeps the same views for its whole
 * life.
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

import com.fenledex.jj.R;

public final class LayoutItemArithmeticChooseSettingOperatorBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind stores the view it was given here after casting it to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is a TextView and is non-null in any instance, because bind throws before
     * reaching the constructor when a lookup fails.
     */
    @NonNull
    public final TextView arithmeticChooseSettingOperatorAdd;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorAddSub;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorAll;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorCancel;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorDivide;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorLimit;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorMulti;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorMultiDivide;

    @NonNull
    public final TextView arithmeticChooseSettingOperatorSub;

    @NonNull
    public final TextView arithmeticChooseSettingOther;

    /**
     * Private: bind is the one path that creates instances, so the ten references it passes have
     * all been checked.
     */
    private LayoutItemArithmeticChooseSettingOperatorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView arithmeticChooseSettingOperatorAdd,
            @NonNull TextView arithmeticChooseSettingOperatorAddSub,
            @NonNull TextView arithmeticChooseSettingOperatorAll,
            @NonNull TextView arithmeticChooseSettingOperatorCancel,
            @NonNull TextView arithmeticChooseSettingOperatorDivide,
            @NonNull TextView arithmeticChooseSettingOperatorLimit,
            @NonNull TextView arithmeticChooseSettingOperatorMulti,
            @NonNull TextView arithmeticChooseSettingOperatorMultiDivide,
            @NonNull TextView arithmeticChooseSettingOperatorSub,
            @NonNull TextView arithmeticChooseSettingOther) {
        this.rootView = rootView;
        this.arithmeticChooseSettingOperatorAdd = arithmeticChooseSettingOperatorAdd;
        this.arithmeticChooseSettingOperatorAddSub = arithmeticChooseSettingOperatorAddSub;
        this.arithmeticChooseSettingOperatorAll = arithmeticChooseSettingOperatorAll;
        this.arithmeticChooseSettingOperatorCancel = arithmeticChooseSettingOperatorCancel;
        this.arithmeticChooseSettingOperatorDivide = arithmeticChooseSettingOperatorDivide;
        this.arithmeticChooseSettingOperatorLimit = arithmeticChooseSettingOperatorLimit;
        this.arithmeticChooseSettingOperatorMulti = arithmeticChooseSettingOperatorMulti;
        this.arithmeticChooseSettingOperatorMultiDivide = arithmeticChooseSettingOperatorMultiDivide;
        this.arithmeticChooseSettingOperatorSub = arithmeticChooseSettingOperatorSub;
        this.arithmeticChooseSettingOther = arithmeticChooseSettingOther;
    }

    /**
     * Narrows the ViewBinding return type so callers get a LinearLayout without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the root's layout_ attributes are not turned into
     * layout params until the caller adds it somewhere.
     */
    @NonNull
    public static LayoutItemArithmeticChooseSettingOperatorBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemArithmeticChooseSettingOperatorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded because with true, inflate would hand back parent
        // instead of the new root, and bind must receive the root.
        View root = inflater.inflate(R.layout.layout_item_arithmetic_choose_setting_operator, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemArithmeticChooseSettingOperatorBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so that after a break it still holds the id that failed.
        int id;
        // The ten lookups run in declaration order, and the first null jumps past the return. For
        // example, if the add and add_sub views are found but
        // arithmetic_choose_setting_operator_all is missing, id is left at that id and the message
        // names it, whatever the state of the later seven.
        missingId: {
            id = R.id.arithmetic_choose_setting_operator_add;
            // findChildViewById looks only below rootView. Its generic return means a non-TextView
            // under this id fails here with ClassCastException rather than the missing-id error.
            TextView arithmeticChooseSettingOperatorAdd = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorAdd == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_add_sub;
            TextView arithmeticChooseSettingOperatorAddSub = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorAddSub == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_all;
            TextView arithmeticChooseSettingOperatorAll = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorAll == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_cancel;
            TextView arithmeticChooseSettingOperatorCancel = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorCancel == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_divide;
            TextView arithmeticChooseSettingOperatorDivide = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorDivide == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_limit;
            TextView arithmeticChooseSettingOperatorLimit = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorLimit == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_multi;
            TextView arithmeticChooseSettingOperatorMulti = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorMulti == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_multi_divide;
            TextView arithmeticChooseSettingOperatorMultiDivide = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorMultiDivide == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_operator_sub;
            TextView arithmeticChooseSettingOperatorSub = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOperatorSub == null) {
                break missingId;
            }

            id = R.id.arithmetic_choose_setting_other;
            TextView arithmeticChooseSettingOther = ViewBindings.findChildViewById(rootView, id);
            if (arithmeticChooseSettingOther == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast needs a LinearLayout root.
            return new LayoutItemArithmeticChooseSettingOperatorBinding((LinearLayout) rootView,
                    arithmeticChooseSettingOperatorAdd, arithmeticChooseSettingOperatorAddSub,
                    arithmeticChooseSettingOperatorAll, arithmeticChooseSettingOperatorCancel,
                    arithmeticChooseSettingOperatorDivide, arithmeticChooseSettingOperatorLimit,
                    arithmeticChooseSettingOperatorMulti, arithmeticChooseSettingOperatorMultiDivide,
                    arithmeticChooseSettingOperatorSub, arithmeticChooseSettingOther);
        }
        // getResourceName yields package:type/entry, so the message ends like
        // id/arithmetic_choose_setting_operator_all; throwing means bind never returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
