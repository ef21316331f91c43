/*
 * Gives typed access to the eighteen views of the activity_detail_info layout beneath a
 * RelativeLayout root. inflate creates the layout from its resource and forwards the root to bind.
 * bind looks up each id in a fixed order and builds the instance only when all are present;
 * otherwise it throws with the name of the first missing id. Two fields use classes outside the
 * platform widgets, CircleImageView from the hdodenhof library and NormalToolBar from the app's
 * widget package, so bind's casts tie the layout to those classes.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDetailInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout center;

    @NonNull
    public final Button concent;

    /**
     * Typed as a plain View, like divider2, so any widget under these ids binds without a class
     * check.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final FrameLayout fl;

    @NonNull
    public final TextView grade;

    /**
     * A CircleImageView from the hdodenhof library; the view under R.id.head must be that class or
     * a subclass.
     */
    @NonNull
    public final CircleImageView head;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final TextView name;

    /**
     * NormalToolBar, nested in Toolbars in the app's widget package; the view under R.id.ntb must
     * be that class or a subclass.
     */
    @NonNull
    public final NormalToolBar ntb;

    @NonNull
    public final TextView positionCenter;

    @NonNull
    public final TextView positionGrade;

    @NonNull
    public final TextView positionSchool;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final TextView school;

    /**
     * Private, and reached only through bind once every view is non-null; the parameter order
     * matches the lookup order in bind.
     */
    private ActivityDetailInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout center, @NonNull Button concent, @NonNull View divider1,
            @NonNull View divider2, @NonNull FrameLayout fl, @NonNull TextView grade,
            @NonNull CircleImageView head, @NonNull ImageView img1, @NonNull ImageView img2,
            @NonNull ImageView img3, @NonNull TextView name, @NonNull NormalToolBar ntb,
            @NonNull TextView positionCenter, @NonNull TextView positionGrade,
            @NonNull TextView positionSchool, @NonNull RelativeLayout rl1,
            @NonNull RelativeLayout rl2, @NonNull TextView school) {
        this.rootView = rootView;
        this.center = center;
        this.concent = concent;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.fl = fl;
        this.grade = grade;
        this.head = head;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.name = name;
        this.ntb = ntb;
        this.positionCenter = positionCenter;
        this.positionGrade = positionGrade;
        this.positionSchool = positionSchool;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.school = school;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the caller is left to attach getRoot wherever it is needed.
     */
    @NonNull
    public static ActivityDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent. Inflation always passes false, so the
     * returned view is the layout root, which is then added to parent by hand.
     */
    @NonNull
    public static ActivityDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the eighteen ids in alphabetical order of their names, the same order as the
     * fields. If both rl1 and school are absent, the block is left at rl1 and the message names
     * rl1.
     */
    @NonNull
    public static ActivityDetailInfoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id kept for the error message.
        int id;
        // Leaving this block other than through its return always means id holds the one id that
        // was not found.
        missingId: {
            id = R.id.center;
            RelativeLayout center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.concent;
            Button concent = ViewBindings.findChildViewById(rootView, id);
            if (concent == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.fl;
            FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = R.id.grade;
            TextView grade = ViewBindings.findChildViewById(rootView, id);
            if (grade == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view of another class under this id fails with
            // ClassCastException at this assignment instead of yielding null.
            id = R.id.head;
            CircleImageView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.ntb;
            NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
            if (ntb == null) {
                break missingId;
            }

            id = R.id.position_center;
            TextView positionCenter = ViewBindings.findChildViewById(rootView, id);
            if (positionCenter == null) {
                break missingId;
            }

            id = R.id.position_grade;
            TextView positionGrade = ViewBindings.findChildViewById(rootView, id);
            if (positionGrade == null) {
                break missingId;
            }

            id = R.id.position_school;
            TextView positionSchool = ViewBindings.findChildViewById(rootView, id);
            if (positionSchool == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl2;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.school;
            TextView school = ViewBindings.findChildViewById(rootView, id);
            if (school == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout last, after every child lookup has passed.
            return new ActivityDetailInfoBinding((RelativeLayout) rootView, center, concent,
                    divider1, divider2, fl, grade, head, img1, img2, img3, name, ntb, positionCenter,
                    positionGrade, positionSchool, rl1, rl2, school);
        }
        // Turns the integer id into its resource name so the message reads as the layout's id.
        String missingId = rootView.getResources().getResourceName(id);
        // The absent view is signalled by this exception; there is no partial binding to fall back
        // on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
