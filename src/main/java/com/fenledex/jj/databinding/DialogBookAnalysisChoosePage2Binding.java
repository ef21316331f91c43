/*
 * Binds the dialog_book_analysis_choose_page2 layout: a LinearLayout root holding a RecyclerView
 * and four TextViews, exposed as public final fields so callers need no lookups of their own.
 * Callers start at an inflate overload, which inflates the layout and passes the root to bind, or
 * call bind directly on a view already inflated from this layout. bind either returns a binding
 * with every field set or throws, so a returned binding holds no null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogBookAnalysisChoosePage2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dialogBookAnalysisChoose2PageRv;

    @NonNull
    public final TextView dialogBookAnalysisChoosePage2TvCancel;

    @NonNull
    public final TextView dialogBookAnalysisChoosePage2TvCurrentPage;

    @NonNull
    public final TextView dialogBookAnalysisChoosePage2TvNotice;

    @NonNull
    public final TextView dialogBookAnalysisChoosePage2TvOk;

    private DialogBookAnalysisChoosePage2Binding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView dialogBookAnalysisChoose2PageRv,
            @NonNull TextView dialogBookAnalysisChoosePage2TvCancel,
            @NonNull TextView dialogBookAnalysisChoosePage2TvCurrentPage,
            @NonNull TextView dialogBookAnalysisChoosePage2TvNotice,
            @NonNull TextView dialogBookAnalysisChoosePage2TvOk) {
        this.rootView = rootView;
        this.dialogBookAnalysisChoose2PageRv = dialogBookAnalysisChoose2PageRv;
        this.dialogBookAnalysisChoosePage2TvCancel = dialogBookAnalysisChoosePage2TvCancel;
        this.dialogBookAnalysisChoosePage2TvCurrentPage = dialogBookAnalysisChoosePage2TvCurrentPage;
        this.dialogBookAnalysisChoosePage2TvNotice = dialogBookAnalysisChoosePage2TvNotice;
        this.dialogBookAnalysisChoosePage2TvOk = dialogBookAnalysisChoosePage2TvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookAnalysisChoosePage2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no container to build the root's layout params from, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookAnalysisChoosePage2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent shape the layout params without adding the
        // view, and attaching is done by hand. parent must therefore be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_book_analysis_choose_page2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookAnalysisChoosePage2Binding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Lookups follow field order, and id is assigned before each one so that after a break
            // it still names the view that was not found. For example, if the RecyclerView and
            // cancel views exist but the current-page TextView does not, id holds
            // R.id.dialog_book_analysis_choose_page2_tv_currentPage when control leaves the block.
            id = R.id.dialog_book_analysis_choose2_page_rv;
            RecyclerView dialogBookAnalysisChoose2PageRv = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoose2PageRv == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page2_tv_cancel;
            TextView dialogBookAnalysisChoosePage2TvCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePage2TvCancel == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page2_tv_currentPage;
            TextView dialogBookAnalysisChoosePage2TvCurrentPage = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePage2TvCurrentPage == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page2_tv_notice;
            TextView dialogBookAnalysisChoosePage2TvNotice = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePage2TvNotice == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_choose_page2_tv_ok;
            TextView dialogBookAnalysisChoosePage2TvOk = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisChoosePage2TvOk == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a missing child is reported
            // before a root of the wrong type, which fails here with ClassCastException.
            return new DialogBookAnalysisChoosePage2Binding((LinearLayout) rootView,
                    dialogBookAnalysisChoose2PageRv, dialogBookAnalysisChoosePage2TvCancel,
                    dialogBookAnalysisChoosePage2TvCurrentPage, dialogBookAnalysisChoosePage2TvNotice,
                    dialogBookAnalysisChoosePage2TvOk);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        // Only the first missing view is reported, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
