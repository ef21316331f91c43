/*
 * Binds the dialog_book_analysis_winning_qingdou layout: a LinearLayout root holding one
 * RecyclerView exposed as a public final field. The inflate overloads inflate the layout and pass
 * its root to bind. bind returns a binding only when the RecyclerView is found, and throws
 * otherwise.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogBookAnalysisWinningQingdouBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView dialogBookAnalysisWinningQingdouRv;

    private DialogBookAnalysisWinningQingdouBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView dialogBookAnalysisWinningQingdouRv) {
        this.rootView = rootView;
        this.dialogBookAnalysisWinningQingdouRv = dialogBookAnalysisWinningQingdouRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookAnalysisWinningQingdouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookAnalysisWinningQingdouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. The view is attached by hand afterwards, so
        // a true attachToParent with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_book_analysis_winning_qingdou, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookAnalysisWinningQingdouBinding bind(@NonNull View rootView) {
        // With a single child there is no labelled block: a failed lookup throws directly, with
        // getResourceName putting the package-qualified name of this id into the message.
        int id = R.id.dialog_book_analysis_winning_qingdou_rv;
        RecyclerView dialogBookAnalysisWinningQingdouRv = ViewBindings.findChildViewById(rootView, id);
        if (dialogBookAnalysisWinningQingdouRv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a LinearLayout fails at this cast with ClassCastException.
        return new DialogBookAnalysisWinningQingdouBinding((LinearLayout) rootView,
                dialogBookAnalysisWinningQingdouRv);
    }
}
