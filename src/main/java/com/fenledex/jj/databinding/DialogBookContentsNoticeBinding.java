/*
 * Binds the dialog_book_contents_notice layout: a LinearLayout root holding three TextViews, each
 * exposed as a public final field. Both inflate overloads inflate the layout and hand its root to
 * bind. bind resolves the three views in field order and returns a binding with all of them set,
 * or throws naming the first one it could not find.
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

public final class DialogBookContentsNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemDialogBookContentsNoticeTvDesc;

    @NonNull
    public final TextView itemDialogBookContentsNoticeTvTitle;

    @NonNull
    public final TextView itemDialogChooseUploadTypeOk;

    private DialogBookContentsNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemDialogBookContentsNoticeTvDesc,
            @NonNull TextView itemDialogBookContentsNoticeTvTitle,
            @NonNull TextView itemDialogChooseUploadTypeOk) {
        this.rootView = rootView;
        this.itemDialogBookContentsNoticeTvDesc = itemDialogBookContentsNoticeTvDesc;
        this.itemDialogBookContentsNoticeTvTitle = itemDialogBookContentsNoticeTvTitle;
        this.itemDialogChooseUploadTypeOk = itemDialogChooseUploadTypeOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookContentsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookContentsNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent affects only the layout params. Attaching happens by
        // hand and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_book_contents_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookContentsNoticeBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // id is reassigned before each lookup so that a break leaves it on the view that was
            // absent. If the description TextView exists but the title does not, the message
            // carries R.id.item_dialog_book_contents_notice_tv_title and the ok view is not
            // searched for.
            id = R.id.item_dialog_book_contents_notice_tv_desc;
            TextView itemDialogBookContentsNoticeTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemDialogBookContentsNoticeTvDesc == null) {
                break missingId;
            }

            id = R.id.item_dialog_book_contents_notice_tv_title;
            TextView itemDialogBookContentsNoticeTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemDialogBookContentsNoticeTvTitle == null) {
                break missingId;
            }

            // This field is found through R.id.item_dialog_choose_upload_type_ok, whose prefix
            // differs from the other two ids. The layout must define that exact id.
            id = R.id.item_dialog_choose_upload_type_ok;
            TextView itemDialogChooseUploadTypeOk = ViewBindings.findChildViewById(rootView, id);
            if (itemDialogChooseUploadTypeOk == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new DialogBookContentsNoticeBinding((LinearLayout) rootView,
                    itemDialogBookContentsNoticeTvDesc, itemDialogBookContentsNoticeTvTitle,
                    itemDialogChooseUploadTypeOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
