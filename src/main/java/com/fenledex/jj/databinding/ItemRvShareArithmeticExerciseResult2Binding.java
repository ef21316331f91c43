/*
 * Wraps the item_rv_share_arithmetic_exercise_result2 layout, whose FrameLayout root holds a
 * LinearLayout and a HandwrittingQuestionView, in an object with one final field per view. inflate
 * builds the tree without attaching it, attaches it by hand if asked, then passes it to bind. bind
 * finds both views by id and fails with a NullPointerException naming the first one that is
 * absent.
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
import com.fenledex.jj.other.arithmetic2.widget.HandwrittingQuestionView;

public final class ItemRvShareArithmeticExerciseResult2Binding implements ViewBinding {
    /**
     * Obtained by casting the view given to bind, not by an id lookup; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout itemRvShareArithmeticExerciseResultLlContent;

    @NonNull
    public final HandwrittingQuestionView itemRvShareArithmeticExerciseResultQv;

    private ItemRvShareArithmeticExerciseResult2Binding(@NonNull FrameLayout rootView,
                                                        @NonNull LinearLayout itemRvShareArithmeticExerciseResultLlContent,
                                                        @NonNull HandwrittingQuestionView itemRvShareArithmeticExerciseResultQv) {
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
    public static ItemRvShareArithmeticExerciseResult2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvShareArithmeticExerciseResult2Binding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching happens on the next lines, and a true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_rv_share_arithmetic_exercise_result2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvShareArithmeticExerciseResult2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // When a lookup fails, the break skips the return, and id still holds that lookup's id for
        // the message below.
        missingId:
        {
            id = R.id.item_rv_share_arithmetic_exercise_result_ll_content;
            LinearLayout itemRvShareArithmeticExerciseResultLlContent = ViewBindings.findChildViewById(rootView, id);
            if (itemRvShareArithmeticExerciseResultLlContent == null) {
                break missingId;
            }

            id = R.id.item_rv_share_arithmetic_exercise_result_qv;
            // Found by id only among the root's descendants; a view under this id that is not a
            // HandwrittingQuestionView raises ClassCastException here.
            HandwrittingQuestionView itemRvShareArithmeticExerciseResultQv = ViewBindings.findChildViewById(rootView, id);
            if (itemRvShareArithmeticExerciseResultQv == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast, which runs only after both lookups
            // have passed.
            return new ItemRvShareArithmeticExerciseResult2Binding((FrameLayout) rootView,
                    itemRvShareArithmeticExerciseResultLlContent, itemRvShareArithmeticExerciseResultQv);
        }
        // Builds a name such as com.fenledex.jj:id/item_rv_share_arithmetic_exercise_result_qv from
        // the id of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
