/*
 * Binds the dialog_book_analysis_choose_page layout: a RelativeLayout root holding a
 * NumberPickerView and three TextViews, each exposed as a public final field. Both inflate
 * overloads inflate the layout and pass its root to bind, which can also be called on a view
 * inflated elsewhere from this layout. bind resolves every child by id before building the binding
 * and throws on the first one it cannot find, so callers get either a complete binding or an
 * exception.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.fenledex.jj.R;

public final class DialogBookAnalysisChoosePageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NumberPickerView dialogBookAnalysisChoosePagePicker;

    @NonNull
    public final TextView dialogBookAnalysisChoosePageTvCancel;

    @NonNull
    public final TextView dialogBookAnalysisChoosePageTvCurrentPage;

    @NonNull
    public final TextView dialogBookAnalysisChoosePageTvOk;

    private DialogBookAnalysisChoosePageBinding(@NonNull RelativeLayout rootView,
            @NonNull NumberPickerView dialogBookAnalysisChoosePagePicker,
            @NonNull TextView dialogBookAnalysisChoosePageTvCancel,
            @NonNull TextView dialogBookAnalysisChoosePageTvCurrentPage,
            @NonNull TextView dialogBookAnalysisChoosePageTvOk) {
        this.rootView = rootView;
        this.dialogBookAnalysisChoosePagePicker = dialogBookAnalysisChoosePagePicker;
        this.dialogBookAnalysisChoosePageTvCancel = dialogBookAnalysisChoosePageTvCancel;
        this.dialogBookAnalysisChoosePageTvCurrentPage = dialogBookAnalysisChoosePageTvCurrentPage;
        this.dialogBookAnalysisChoosePageTvOk = dialogBookAnalysisChoosePageTvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookAnalysisChoosePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookAnalysisChoosePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here because attachToRoot is false. When
        // attachToParent is true the view is added by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_book_analysis_choose_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookAnalysisChoosePageBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Lookups run picker, cancel, current page, ok, and id is set before each. If the
            // picker is present but the cancel TextView is absent, id is left at
            // R.id.dialog_book_analysis_choose_page_tv_cancel when the block is exited, and that
            // name goes into the exception.
            id = R.id.dialog_book_analysis_choose_page_picker;
            NumberPickerView dialogBookAnalysisChoosePagePicker = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePagePicker == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page_tv_cancel;
            TextView dialogBookAnalysisChoosePageTvCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePageTvCancel == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page_tv_currentPage;
            TextView dialogBookAnalysisChoosePageTvCurrentPage = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePageTvCurrentPage == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page_tv_ok;
            TextView dialogBookAnalysisChoosePageTvOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePageTvOk == null) {
                break missingId;
            }

            // This layout's root must be a RelativeLayout. Any other root type passes the child
            // lookups and then fails at this cast with ClassCastException.
            return new DialogBookAnalysisChoosePageBinding((RelativeLayout) rootView,
                    dialogBookAnalysisChoosePagePicker, dialogBookAnalysisChoosePageTvCancel,
                    dialogBookAnalysisChoosePageTvCurrentPage, dialogBookAnalysisChoosePageTvOk);
        }
        // Reached only through a break, so id is always the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
