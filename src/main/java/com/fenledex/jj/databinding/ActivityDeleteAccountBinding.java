/*
 * Wraps the activity_delete_account layout and exposes only its root ConstraintLayout, since bind
 * looks up no child ids.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenledex.jj.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Performs no child lookups, so the only checks are the explicit null test and the cast to
     * ConstraintLayout, which throws ClassCastException for any other root type.
     */
    @NonNull
    public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
        // The @NonNull annotation does not stop a Java caller from passing null, so this runtime
        // test throws with the parameter's name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityDeleteAccountBinding((ConstraintLayout) rootView);
    }
}
