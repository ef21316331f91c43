/*
 * Wraps the views of the activity_homework_analysis_result layout in one object, with a final
 * field for each view, and the layout's root must be a LinearLayout. inflate builds the tree and
 * passes its root to bind, which finds eleven child ids in a fixed order. bind calls the private
 * constructor only when all eleven are present; otherwise it throws a NullPointerException naming
 * the first missing id. Unlike the drawer-rooted binding, no field is taken from the root itself,
 * and the root is cast only after every lookup has succeeded.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHomeworkAnalysisResultBinding implements ViewBinding {
    /**
     * The root returned by getRoot. It is not one of the eleven looked-up views, because
     * findChildViewById only searches below it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator answer2AnswerMiPageIndictor;

    /**
     * Declared as a plain View, so its lookup accepts a view of any class with this id; the other
     * fields fail with ClassCastException if the class differs.
     */
    @NonNull
    public final View answer2Layer;

    @NonNull
    public final LinearLayout answer2LlPageIndictor;

    @NonNull
    public final RelativeLayout answer2RlPageIndictor;

    @NonNull
    public final TextView answer2TvPageIndictor;

    @NonNull
    public final RelativeLayout homeworkAnalysisResultToolbar;

    @NonNull
    public final ImageView homeworkAnalysisResultToolbarIvBack;

    @NonNull
    public final ImageView homeworkAnalysisResultToolbarIvShare;

    @NonNull
    public final TextView homeworkAnalysisResultToolbarTvFeedback;

    @NonNull
    public final TextView homeworkAnalysisResultToolbarTvTitle;

    @NonNull
    public final MyViewPager homeworkAnalysisResultVpResult;

    /**
     * Private, so bind is its only caller and each argument arrives already checked for null.
     */
    private ActivityHomeworkAnalysisResultBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator answer2AnswerMiPageIndictor, @NonNull View answer2Layer,
            @NonNull LinearLayout answer2LlPageIndictor,
            @NonNull RelativeLayout answer2RlPageIndictor, @NonNull TextView answer2TvPageIndictor,
            @NonNull RelativeLayout homeworkAnalysisResultToolbar,
            @NonNull ImageView homeworkAnalysisResultToolbarIvBack,
            @NonNull ImageView homeworkAnalysisResultToolbarIvShare,
            @NonNull TextView homeworkAnalysisResultToolbarTvFeedback,
            @NonNull TextView homeworkAnalysisResultToolbarTvTitle,
            @NonNull MyViewPager homeworkAnalysisResultVpResult) {
        this.rootView = rootView;
        this.answer2AnswerMiPageIndictor = answer2AnswerMiPageIndictor;
        this.answer2Layer = answer2Layer;
        this.answer2LlPageIndictor = answer2LlPageIndictor;
        this.answer2RlPageIndictor = answer2RlPageIndictor;
        this.answer2TvPageIndictor = answer2TvPageIndictor;
        this.homeworkAnalysisResultToolbar = homeworkAnalysisResultToolbar;
        this.homeworkAnalysisResultToolbarIvBack = homeworkAnalysisResultToolbarIvBack;
        this.homeworkAnalysisResultToolbarIvShare = homeworkAnalysisResultToolbarIvShare;
        this.homeworkAnalysisResultToolbarTvFeedback = homeworkAnalysisResultToolbarTvFeedback;
        this.homeworkAnalysisResultToolbarTvTitle = homeworkAnalysisResultToolbarTvTitle;
        this.homeworkAnalysisResultVpResult = homeworkAnalysisResultVpResult;
    }

    /**
     * Typed as LinearLayout, so callers get the concrete root class without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root gets no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityHomeworkAnalysisResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it. Otherwise
     * parent only supplies layout params during inflation.
     */
    @NonNull
    public static ActivityHomeworkAnalysisResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root rather than parent, which
        // is the view bind needs.
        View root = inflater.inflate(R.layout.activity_homework_analysis_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below and stop at the first null. A root that is not a ViewGroup
     * fails at the first lookup, because nothing can be found beneath it. A ViewGroup root of
     * another class passes every lookup and then fails with ClassCastException at the final cast.
     */
    @NonNull
    public static ActivityHomeworkAnalysisResultBinding bind(@NonNull View rootView) {
        // Any view that cannot be found breaks out with its id kept in "id" for the error message.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id available after the break.
            id = R.id.answer2_answer_mi_page_indictor;
            MagicIndicator answer2AnswerMiPageIndictor = ViewBindings.findChildViewById(rootView, id);
            if (answer2AnswerMiPageIndictor == null) {
                break missingId;
            }

            id = R.id.answer2_layer;
            View answer2Layer = ViewBindings.findChildViewById(rootView, id);
            if (answer2Layer == null) {
                break missingId;
            }

            id = R.id.answer2_ll_page_indictor;
            LinearLayout answer2LlPageIndictor = ViewBindings.findChildViewById(rootView, id);
            if (answer2LlPageIndictor == null) {
                break missingId;
            }

            id = R.id.answer2_rl_page_indictor;
            RelativeLayout answer2RlPageIndictor = ViewBindings.findChildViewById(rootView, id);
            if (answer2RlPageIndictor == null) {
                break missingId;
            }

            id = R.id.answer2_tv_page_indictor;
            TextView answer2TvPageIndictor = ViewBindings.findChildViewById(rootView, id);
            if (answer2TvPageIndictor == null) {
                break missingId;
            }

            id = R.id.homework_analysis_result_toolbar;
            RelativeLayout homeworkAnalysisResultToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisResultToolbar == null) {
                break missingId;
            }

            id = R.id.homework_analysis_result_toolbar_iv_back;
            ImageView homeworkAnalysisResultToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisResultToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.homework_analysis_result_toolbar_iv_share;
            ImageView homeworkAnalysisResultToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisResultToolbarIvShare == null) {
                break missingId;
            }

            id = R.id.homework_analysis_result_toolbar_tv_feedback;
            TextView homeworkAnalysisResultToolbarTvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisResultToolbarTvFeedback == null) {
                break missingId;
            }

            id = R.id.homework_analysis_result_toolbar_tv_title;
            TextView homeworkAnalysisResultToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisResultToolbarTvTitle == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means all eleven views exist.
            id = R.id.homework_analysis_result_vp_result;
            MyViewPager homeworkAnalysisResultVpResult = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisResultVpResult == null) {
                break missingId;
            }

            // The LinearLayout cast happens only here, after every lookup has succeeded.
            return new ActivityHomeworkAnalysisResultBinding((LinearLayout) rootView,
                    answer2AnswerMiPageIndictor, answer2Layer, answer2LlPageIndictor,
                    answer2RlPageIndictor, answer2TvPageIndictor, homeworkAnalysisResultToolbar,
                    homeworkAnalysisResultToolbarIvBack, homeworkAnalysisResultToolbarIvShare,
                    homeworkAnalysisResultToolbarTvFeedback, homeworkAnalysisResultToolbarTvTitle,
                    homeworkAnalysisResultVpResult);
        }
        // The message carries the full resource name, for example "com.fenledex.jj:id/answer2_layer"
        // when that view is absent. Only the first missing id in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so a missing view surfaces to callers the
        // same way a null dereference would.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
