/*
 * Binds the password correction layout, whose RelativeLayout root holds a commit TextView, a
 * mes_user TextView, a NormalToolBar and an EditText. inflate builds the tree and delegates to
 * bind, which looks up the four children in that order and throws on the first missing one. The
 * root is not looked up; it is taken from the view passed in.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

/**
 * Generated binding for {@code R.layout.activity_password_correct}.
 */
public final class ActivityPasswordCorrectBinding implements ViewBinding {

    @NonNull private final RelativeLayout rootView;

    @NonNull public final TextView commit;
    @NonNull public final TextView mesUser;
    @NonNull public final NormalToolBar ntb;
    @NonNull public final EditText rePsw;
    /**
     * Refers to the same RelativeLayout object as rootView, because bind passes the bound view for
     * both, so this field and getRoot return the same view.
     */
    @NonNull public final RelativeLayout root;

    private ActivityPasswordCorrectBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView commit,
            @NonNull TextView mesUser,
            @NonNull NormalToolBar ntb,
            @NonNull EditText rePsw,
            @NonNull RelativeLayout root) {

        this.rootView = rootView;
        this.commit   = commit;
        this.mesUser  = mesUser;
        this.ntb      = ntb;
        this.rePsw    = rePsw;
        this.root     = root;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordCorrectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // attachToRoot false makes the returned view the layout root, which bind treats as a
        // RelativeLayout; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(
                R.layout.activity_password_correct, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityPasswordCorrectBinding bind(@NonNull View view) {
        int id;

        TextView commit = ViewBindings.findChildViewById(view, R.id.commit);
        if (commit == null) {
            id = R.id.commit;
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        TextView mesUser = ViewBindings.findChildViewById(view, R.id.mes_user);
        if (mesUser == null) {
            id = R.id.mes_user;
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // findChildViewById returns its result through an unchecked generic cast, so a view of
        // another type under this id fails with ClassCastException at this assignment rather than
        // reaching the null check.
        NormalToolBar ntb = ViewBindings.findChildViewById(view, R.id.ntb);
        if (ntb == null) {
            id = R.id.ntb;
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        EditText rePsw = ViewBindings.findChildViewById(view, R.id.re_psw);
        if (rePsw == null) {
            id = R.id.re_psw;
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(id));
        }

        // The cast fails if the layout root is not a RelativeLayout; this runs only after all four
        // lookups pass.
        return new ActivityPasswordCorrectBinding(
                (RelativeLayout) view, commit, mesUser, ntb, rePsw,
                (RelativeLayout) view);
    }
}
