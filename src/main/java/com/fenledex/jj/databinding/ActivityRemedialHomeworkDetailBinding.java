/*
 * Binds the activity_remedial_homework_detail layout to final fields: a header with back image,
 * progress and title texts; two pagers of the app's MyViewPager and LazyViewPager types; a
 * MagicIndicator; and guide and placeholder containers. inflate builds the layout and passes the
 * root to bind, which looks up all twelve child ids in declaration order. Construction happens
 * only after every lookup succeeds, so no field is ever null. A missing id ends bind with a
 * NullPointerException naming that id.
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
import com.fenledex.jj.widget.LazyViewPager;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Immutable once built; callers reach the views through the public fields and the root through
 * getRoot.
 */
public final class ActivityRemedialHomeworkDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView homeworkDetailJiexiIvGuide;

    /**
     * Typed as LinearLayout, so callers get no scrolling API through this field whatever its name
     * suggests.
     */
    @NonNull
    public final LinearLayout homeworkDetailJiexiNsvDetail;

    @NonNull
    public final RelativeLayout homeworkDetailJiexiRlPh;

    /**
     * A LinearLayout container rather than a TextView, so text must be set on its children, not
     * through this field.
     */
    @NonNull
    public final LinearLayout homeworkDetailJiexiTvAskTeacher;

    @NonNull
    public final RelativeLayout homeworkDetailJiexiVGuide;

    /**
     * MyViewPager and LazyViewPager are the app's own widget types; the XML view for each id must
     * be of exactly the matching class, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MyViewPager homeworkDetailJiexiVpager;

    @NonNull
    public final LazyViewPager homeworkDetailJiexiVpagerDetail;

    @NonNull
    public final RelativeLayout homeworkDetailToolbar;

    @NonNull
    public final ImageView homeworkDetailToolbarIvBack;

    @NonNull
    public final TextView homeworkDetailToolbarTvProgress;

    @NonNull
    public final TextView homeworkDetailTvTitle;

    /**
     * Comes from the net.lucode.hackware.magicindicator library, the only view type here outside
     * the platform and the app.
     */
    @NonNull
    public final MagicIndicator remedialHomeworkDetailQuestionIndictor;

    /**
     * The parameter order matches the single call in bind; swapping two parameters of the same
     * type would compile silently and mix up the fields.
     */
    private ActivityRemedialHomeworkDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView homeworkDetailJiexiIvGuide,
            @NonNull LinearLayout homeworkDetailJiexiNsvDetail,
            @NonNull RelativeLayout homeworkDetailJiexiRlPh,
            @NonNull LinearLayout homeworkDetailJiexiTvAskTeacher,
            @NonNull RelativeLayout homeworkDetailJiexiVGuide,
            @NonNull MyViewPager homeworkDetailJiexiVpager,
            @NonNull LazyViewPager homeworkDetailJiexiVpagerDetail,
            @NonNull RelativeLayout homeworkDetailToolbar,
            @NonNull ImageView homeworkDetailToolbarIvBack,
            @NonNull TextView homeworkDetailToolbarTvProgress,
            @NonNull TextView homeworkDetailTvTitle,
            @NonNull MagicIndicator remedialHomeworkDetailQuestionIndictor) {
        this.rootView = rootView;
        this.homeworkDetailJiexiIvGuide = homeworkDetailJiexiIvGuide;
        this.homeworkDetailJiexiNsvDetail = homeworkDetailJiexiNsvDetail;
        this.homeworkDetailJiexiRlPh = homeworkDetailJiexiRlPh;
        this.homeworkDetailJiexiTvAskTeacher = homeworkDetailJiexiTvAskTeacher;
        this.homeworkDetailJiexiVGuide = homeworkDetailJiexiVGuide;
        this.homeworkDetailJiexiVpager = homeworkDetailJiexiVpager;
        this.homeworkDetailJiexiVpagerDetail = homeworkDetailJiexiVpagerDetail;
        this.homeworkDetailToolbar = homeworkDetailToolbar;
        this.homeworkDetailToolbarIvBack = homeworkDetailToolbarIvBack;
        this.homeworkDetailToolbarTvProgress = homeworkDetailToolbarTvProgress;
        this.homeworkDetailTvTitle = homeworkDetailTvTitle;
        this.remedialHomeworkDetailQuestionIndictor = remedialHomeworkDetailQuestionIndictor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRemedialHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that bind receives the layout's own root, then attaches it by
     * hand if asked. A true attachToParent with a null parent fails at addView.
     */
    @NonNull
    public static ActivityRemedialHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_remedial_homework_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRemedialHomeworkDetailBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so breaking out leaves it holding the id that was not
        // found; later lookups are skipped.
        missingId: {
            id = R.id.homework_detail_jiexi_iv_guide;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself.
            ImageView homeworkDetailJiexiIvGuide = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiIvGuide == null) {
                break missingId;
            }

            id = R.id.homework_detail_jiexi_nsv_detail;
            LinearLayout homeworkDetailJiexiNsvDetail = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiNsvDetail == null) {
                break missingId;
            }

            id = R.id.homework_detail_jiexi_rl_ph;
            RelativeLayout homeworkDetailJiexiRlPh = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiRlPh == null) {
                break missingId;
            }

            id = R.id.homework_detail_jiexi_tv_ask_teacher;
            LinearLayout homeworkDetailJiexiTvAskTeacher = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiTvAskTeacher == null) {
                break missingId;
            }

            id = R.id.homework_detail_jiexi_v_guide;
            RelativeLayout homeworkDetailJiexiVGuide = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiVGuide == null) {
                break missingId;
            }

            id = R.id.homework_detail_jiexi_vpager;
            MyViewPager homeworkDetailJiexiVpager = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiVpager == null) {
                break missingId;
            }

            id = R.id.homework_detail_jiexi_vpager_detail;
            LazyViewPager homeworkDetailJiexiVpagerDetail = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailJiexiVpagerDetail == null) {
                break missingId;
            }

            id = R.id.homework_detail_toolbar;
            RelativeLayout homeworkDetailToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailToolbar == null) {
                break missingId;
            }

            id = R.id.homework_detail_toolbar_iv_back;
            ImageView homeworkDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.homework_detail_toolbar_tv_progress;
            TextView homeworkDetailToolbarTvProgress = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailToolbarTvProgress == null) {
                break missingId;
            }

            id = R.id.homework_detail_tv_title;
            TextView homeworkDetailTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailTvTitle == null) {
                break missingId;
            }

            // The last lookup; when it succeeds, all twelve views are known to be present.
            id = R.id.remedial_homework_detail_question_indictor;
            MagicIndicator remedialHomeworkDetailQuestionIndictor = ViewBindings.findChildViewById(rootView, id);
            if (remedialHomeworkDetailQuestionIndictor == null) {
                break missingId;
            }

            // The cast requires the layout's top-level element to be a LinearLayout; any other
            // root throws ClassCastException here.
            return new ActivityRemedialHomeworkDetailBinding((LinearLayout) rootView,
                    homeworkDetailJiexiIvGuide, homeworkDetailJiexiNsvDetail,
                    homeworkDetailJiexiRlPh, homeworkDetailJiexiTvAskTeacher,
                    homeworkDetailJiexiVGuide, homeworkDetailJiexiVpager,
                    homeworkDetailJiexiVpagerDetail, homeworkDetailToolbar,
                    homeworkDetailToolbarIvBack, homeworkDetailToolbarTvProgress,
                    homeworkDetailTvTitle, remedialHomeworkDetailQuestionIndictor);
        }
        // Reached only by a break; the id is turned into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
