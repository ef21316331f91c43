/*
 * Gives typed access to the one required TextView, with id item_dialog_choose_upload_type_ok,
 * inside the layout_item_arithmetic_detail_status tree, whose root must be a LinearLayout; inflate
 * builds the views and hands the root to bind.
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

public final class LayoutItemArithmeticDetailStatusBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemDialogChooseUploadTypeOk;

    private LayoutItemArithmeticDetailStatusBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemDialogChooseUploadTypeOk) {
        this.rootView = rootView;
        this.itemDialogChooseUploadTypeOk = itemDialogChooseUploadTypeOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemArithmeticDetailStatusBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemArithmeticDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the new root; a true attachToParent then adds it
        // through addView, so parent must be non-null.
        View root = inflater.inflate(R.layout.layout_item_arithmetic_detail_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemArithmeticDetailStatusBinding bind(@NonNull View rootView) {
        // The same id name is looked up by LayoutItemArithmeticGeneratedCompletedBinding; this
        // lookup searches only below this rootView, so the two layouts do not mix.
        int id = R.id.item_dialog_choose_upload_type_ok;
        TextView itemDialogChooseUploadTypeOk = ViewBindings.findChildViewById(rootView, id);
        // A null lookup throws at once, naming the id in package:type/entry form, so bind never
        // returns null.
        if (itemDialogChooseUploadTypeOk == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the view passed to bind to be a LinearLayout.
        return new LayoutItemArithmeticDetailStatusBinding((LinearLayout) rootView,
                itemDialogChooseUploadTypeOk);
    }
}
