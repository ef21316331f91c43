/*
 * Binds an item layout whose only required child is one TextView inside a FrameLayout root.
 * inflate inflates the layout and passes the root to bind; if the TextView is not found, bind
 * throws a NullPointerException naming its ID instead of returning a binding with a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemO5wangRvHomeworkDetail2StudentList2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemRvStudentSignInStateTvStudentName;

    private ItemO5wangRvHomeworkDetail2StudentList2Binding(@NonNull FrameLayout rootView,
            @NonNull TextView itemRvStudentSignInStateTvStudentName) {
        this.rootView = rootView;
        this.itemRvStudentSignInStateTvStudentName = itemRvStudentSignInStateTvStudentName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemO5wangRvHomeworkDetail2StudentList2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemO5wangRvHomeworkDetail2StudentList2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root parent-derived layout
        // params while still returning the item root itself.
        View root = inflater.inflate(R.layout.item_o5wang_rv_homework_detail2_student_list2, parent, false);
        // A true flag requires a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemO5wangRvHomeworkDetail2StudentList2Binding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break always means the student-name TextView is missing, and id
        // still holds its ID for the message.
        missingId: {
            id = R.id.item_rv_student_sign_in_state_tv_student_name;
            TextView itemRvStudentSignInStateTvStudentName = ViewBindings.findChildViewById(rootView, id);
            if (itemRvStudentSignInStateTvStudentName == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout, otherwise a
            // ClassCastException is thrown.
            return new ItemO5wangRvHomeworkDetail2StudentList2Binding((FrameLayout) rootView,
                    itemRvStudentSignInStateTvStudentName);
        }
        // getResourceName turns the numeric ID into a readable name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
