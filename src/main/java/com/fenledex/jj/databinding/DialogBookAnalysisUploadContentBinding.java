/*
 * Binds the dialog_book_analysis_upload_content layout: a LinearLayout root with nine child views,
 * namely two FrameLayouts, an ImageView, a LinearLayout, two RecyclerViews and three TextViews,
 * each held in a public final field. Each inflate overload inflates the layout and calls bind.
 * bind finds the children one by one in field order and stops at the first absent one, throwing an
 * exception that names it; otherwise it returns a binding whose fields are all non-null. Changing
 * a view's id or type in the layout must be matched in the lookups here.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogBookAnalysisUploadContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bookAnalysisUploadContentFlRoot;

    @NonNull
    public final ImageView bookAnalysisUploadContentIvClose;

    @NonNull
    public final LinearLayout bookAnalysisUploadContentLlContact;

    /**
     * Declared as a FrameLayout, so the view carrying this id in the layout must be a FrameLayout
     * or a subclass. A view of another type fails with ClassCastException when bind assigns the
     * lookup result.
     */
    @NonNull
    public final FrameLayout bookAnalysisUploadContentPbLoading;

    @NonNull
    public final RecyclerView bookAnalysisUploadContentRv;

    @NonNull
    public final TextView bookAnalysisUploadContentTvContact;

    @NonNull
    public final TextView bookAnalysisUploadContentTvNotice;

    @NonNull
    public final TextView bookAnalysisUploadContentTvTitle;

    /**
     * Looked up by the same id that DialogBookAnalysisWinningQingdouBinding binds, so this layout
     * must also contain a RecyclerView with that id.
     */
    @NonNull
    public final RecyclerView dialogBookAnalysisWinningQingdouRv;

    private DialogBookAnalysisUploadContentBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bookAnalysisUploadContentFlRoot,
            @NonNull ImageView bookAnalysisUploadContentIvClose,
            @NonNull LinearLayout bookAnalysisUploadContentLlContact,
            @NonNull FrameLayout bookAnalysisUploadContentPbLoading,
            @NonNull RecyclerView bookAnalysisUploadContentRv,
            @NonNull TextView bookAnalysisUploadContentTvContact,
            @NonNull TextView bookAnalysisUploadContentTvNotice,
            @NonNull TextView bookAnalysisUploadContentTvTitle,
            @NonNull RecyclerView dialogBookAnalysisWinningQingdouRv) {
        this.rootView = rootView;
        this.bookAnalysisUploadContentFlRoot = bookAnalysisUploadContentFlRoot;
        this.bookAnalysisUploadContentIvClose = bookAnalysisUploadContentIvClose;
        this.bookAnalysisUploadContentLlContact = bookAnalysisUploadContentLlContact;
        this.bookAnalysisUploadContentPbLoading = bookAnalysisUploadContentPbLoading;
        this.bookAnalysisUploadContentRv = bookAnalysisUploadContentRv;
        this.bookAnalysisUploadContentTvContact = bookAnalysisUploadContentTvContact;
        this.bookAnalysisUploadContentTvNotice = bookAnalysisUploadContentTvNotice;
        this.bookAnalysisUploadContentTvTitle = bookAnalysisUploadContentTvTitle;
        this.dialogBookAnalysisWinningQingdouRv = dialogBookAnalysisWinningQingdouRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookAnalysisUploadContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookAnalysisUploadContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, the inflater only borrows parent's layout params. Adding
        // to parent happens on the next line and needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_book_analysis_upload_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookAnalysisUploadContentBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Nine lookups share one id variable that is reassigned before each. For example, if
            // the first seven views exist but the title TextView does not, id ends as
            // R.id.book_analysis_upload_content_tv_title and the later RecyclerView is never
            // searched for.
            id = R.id.book_analysis_upload_content_fl_root;
            FrameLayout bookAnalysisUploadContentFlRoot = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentFlRoot == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_iv_close;
            ImageView bookAnalysisUploadContentIvClose = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentIvClose == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_ll_contact;
            LinearLayout bookAnalysisUploadContentLlContact = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentLlContact == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_pb_loading;
            FrameLayout bookAnalysisUploadContentPbLoading = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentPbLoading == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_rv;
            RecyclerView bookAnalysisUploadContentRv = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentRv == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_tv_contact;
            TextView bookAnalysisUploadContentTvContact = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentTvContact == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_tv_notice;
            TextView bookAnalysisUploadContentTvNotice = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentTvNotice == null) {
                break missingId;
            }

            id = R.id.book_analysis_upload_content_tv_title;
            TextView bookAnalysisUploadContentTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookAnalysisUploadContentTvTitle == null) {
                break missingId;
            }

            id = R.id.dialog_book_analysis_winning_qingdou_rv;
            RecyclerView dialogBookAnalysisWinningQingdouRv = ViewBindings.findChildViewById(rootView, id);
            if (dialogBookAnalysisWinningQingdouRv == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast comes last, so a wrong
            // root type surfaces as ClassCastException only after every child is confirmed.
            return new DialogBookAnalysisUploadContentBinding((LinearLayout) rootView,
                    bookAnalysisUploadContentFlRoot, bookAnalysisUploadContentIvClose,
                    bookAnalysisUploadContentLlContact, bookAnalysisUploadContentPbLoading,
                    bookAnalysisUploadContentRv, bookAnalysisUploadContentTvContact,
                    bookAnalysisUploadContentTvNotice, bookAnalysisUploadContentTvTitle,
                    dialogBookAnalysisWinningQingdouRv);
        }
        // getResourceName turns the id into its package-qualified resource name. Only the first
        // missing view appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
