/*
 * Gives typed access to the item_rv_share_arithmetic_exercise_result layout: a FrameLayout root
 * with a LinearLayout and a QuestionView under it. Both inflate overloads end in bind, which
 * checks the content view and then the question view. It constructs the binding only if both
 * exist, so callers never get a half-filled object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.other.arithmetic2.widget.QuestionView;

public final class ItemRvShareArithmeticExerciseResultBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind obtains it by casting, which raises ClassCastException
     * for a root that is not a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout itemRvShareArithmeticExerciseResultLlContent;

    @NonNull
    public final QuestionView itemRvShareArithmeticExerciseResultQv;

    private ItemRvShareArithmeticExerciseResultBinding(@NonNull FrameLayout rootView,
                                                       @NonNull LinearLayout itemRvShareArithmeticExerciseResultLlContent,
                                                       @NonNull QuestionView itemRvShareArithmeticExerciseResultQv) {
        this.rootView = rootView;
        this.itemRvShareArithmeticExerciseResultLlContent = itemRvShareArithmeticExerciseResultLlContent;
        this.itemRvShareArithmeticExerciseResultQv = itemRvShareArithmeticExerciseResultQv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvShareArithmeticExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from its XML layout_
        // attributes until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvShareArithmeticExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the root for that parent,
        // while the check below does the adding.
        View root = inflater.inflate(R.layout.item_rv_share_arithmetic_exercise_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvShareArithmeticExerciseResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each search, so after a break it names the view whose lookup
        // came back null.
        missingId:
        {
            id = R.id.item_rv_share_arithmetic_exercise_result_ll_content;
            LinearLayout itemRvShareArithmeticExerciseResultLlContent = ViewBindings.findChildViewById(rootView, id);
            if (itemRvShareArithmeticExerciseResultLlContent == null) {
                break missingId;
            }

            id = R.id.item_rv_share_arithmetic_exercise_result_qv;
            QuestionView itemRvShareArithmeticExerciseResultQv = ViewBindings.findChildViewById(rootView, id);
            if (itemRvShareArithmeticExerciseResultQv == null) {
                break missingId;
            }

            return new ItemRvShareArithmeticExerciseResultBinding((FrameLayout) rootView,
                    itemRvShareArithmeticExerciseResultLlContent, itemRvShareArithmeticExerciseResultQv);
        }
        // Turns the id of the failed lookup into a full resource name, for example
        // com.fenledex.jj:id/item_rv_share_arithmetic_exercise_result_ll_content, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
