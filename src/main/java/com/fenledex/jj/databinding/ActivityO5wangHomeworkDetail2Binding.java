/*
 * Wraps the screen layout activity_o5wang_homework_detail2 in a typed holder that gives direct,
 * non-null references to its 47 identified child views and to its CoordinatorLayout root. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * view to bind; both paths end in bind. bind looks up every child by resource id, checks each
 * against the declared Java type, and calls the private constructor only after every lookup has
 * succeeded. If any id is absent it throws instead of returning a partly filled binding, so every
 * object a caller receives is complete.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.widget.NestedWebView;
import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.jj.o5wang.clazz.widget.LazyViewPager;
import com.jj.o5wang.common.ErrorLayout;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each instance is fixed once built: all fields are final and set only by the private constructor,
 * so a binding never changes which views it refers to, and a fresh inflate or bind is needed to
 * get views for a new hierarchy.
 */
public final class ActivityO5wangHomeworkDetail2Binding implements ViewBinding {
    /**
     * Every public field below holds the view found under the matching snake_case id in bind,
     * typed as declared here, and is never null once the object exists, because bind throws before
     * construction when any lookup fails.
     */
    @NonNull
    public final MagicIndicator homeworkAnalysisMiAnswerDetailIndictor;
    @NonNull
    public final LinearLayout homeworkAnalysisVAnswerDetail;
    @NonNull
    public final LazyViewPager homeworkAnalysisVpAnswerDetail;
    @NonNull
    public final SwitchCompat homeworkCheckScShowAnswer;
    @NonNull
    public final TextView homeworkCheckTvShowAnswer;
    @NonNull
    public final FrameLayout homeworkCheckVAnswer;
    /**
     * Typed as the app's ErrorLayout class, so bind only accepts a view of that exact class or a
     * subclass under homework_check_v_answer_el; any other class with that id fails with a
     * ClassCastException at the assignment in bind rather than returning null.
     */
    @NonNull
    public final ErrorLayout homeworkCheckVAnswerEl;
    @NonNull
    public final ProgressBar homeworkCheckVAnswerPbLoading;
    @NonNull
    public final FrameLayout homeworkCheckVAnswerRoot;
    @NonNull
    public final LinearLayout homeworkCheckVAnswerVState12;
    /**
     * Held as the app's NestedWebView type, not plain WebView; changing this field's type means
     * changing the local variable in bind and the constructor parameter as well, since all three
     * must agree.
     */
    @NonNull
    public final NestedWebView homeworkCheckVAnswerVState12Webview;
    @NonNull
    public final FrameLayout homeworkCheckVAnswerVState12WebviewParent;
    @NonNull
    public final LinearLayout homeworkCheckVAnswerVState3;
    @NonNull
    public final ProgressBar homeworkCheckVAnswerVState3PbProcess;
    @NonNull
    public final LinearLayout homeworkCheckVCheckRoot;
    @NonNull
    public final LinearLayout homeworkCheckVSwitchAnswer;
    @NonNull
    public final ImageView homeworkDetail2IvQuestionImg;
    /**
     * Two RecyclerView references are kept apart only by their ids; both are handed out without
     * adapters or layout managers, which the calling screen must set before they show anything.
     */
    @NonNull
    public final RecyclerView homeworkDetail2RvIndicator;
    @NonNull
    public final RecyclerView homeworkDetail2RvQuestion;
    @NonNull
    public final TextView homeworkDetail2TvKnowState;
    @NonNull
    public final TextView homeworkDetail2TvKnowState1;
    @NonNull
    public final TextView homeworkDetail2TvKnowState2;
    @NonNull
    public final TextView homeworkDetail2TvKnowState3;
    @NonNull
    public final TextView homeworkDetail2TvKnowledgePoint;
    @NonNull
    public final TextView homeworkDetail2TvNotice;
    @NonNull
    public final TextView homeworkDetail2TvPrintCount;
    @NonNull
    public final TextView homeworkDetail2TvQuestionOverview;
    @NonNull
    public final TextView homeworkDetail2TvQuestionType;
    @NonNull
    public final TextView homeworkDetail2TvReason;
    @NonNull
    public final TextView homeworkDetail2TvRetakePhoto;
    /**
     * The LinearLayout and FrameLayout containers from here to homework_detail2_v_reason are
     * exposed as their concrete layout classes, so callers can use layout-specific methods without
     * casting.
     */
    @NonNull
    public final LinearLayout homeworkDetail2VAnswer;
    @NonNull
    public final LinearLayout homeworkDetail2VDelete;
    @NonNull
    public final LinearLayout homeworkDetail2VFeedback;
    @NonNull
    public final LinearLayout homeworkDetail2VKnowState;
    @NonNull
    public final LinearLayout homeworkDetail2VKnowledgePoint;
    @NonNull
    public final FrameLayout homeworkDetail2VNotice;
    @NonNull
    public final LinearLayout homeworkDetail2VReason;
    /**
     * A NestedScrollView found as a descendant of the root; it is not the root itself, which is
     * the CoordinatorLayout kept in rootView.
     */
    @NonNull
    public final NestedScrollView homeworkDetail2VRoot;
    /**
     * Held as FixedLazyViewPager, a different imported class from the LazyViewPager used for
     * homeworkAnalysisVpAnswerDetail; each lookup checks against its own declared class.
     */
    @NonNull
    public final FixedLazyViewPager homeworkDetail2VpHomeworks;
    /**
     * Both plain WebView fields are typed as the platform class, so any WebView subclass placed
     * under these ids in the layout would also pass the lookup in bind.
     */
    @NonNull
    public final WebView homeworkDetail2WvAnswer;
    @NonNull
    public final WebView homeworkDetail2WvQuestion;
    /**
     * The three ImageView fields from here on, plus homeworkDetail2IvQuestionImg, are all typed as
     * the base ImageView, so subclasses under their ids are accepted too.
     */
    @NonNull
    public final ImageView homeworkDetailIvDelete;
    @NonNull
    public final ImageView homeworkDetailIvEdit;
    @NonNull
    public final ImageView homeworkDetailToolbarIvBack;
    @NonNull
    public final TextView homeworkDetailToolbarTvTitle;
    /**
     * Declared as the base View type, so the lookup in bind accepts any view class under
     * homework_record3_v_bottom_layer and only fails when the id is absent altogether.
     */
    @NonNull
    public final View homeworkRecord3VBottomLayer;
    @NonNull
    public final RelativeLayout studentHomeToolbar;
    /**
     * The inflated layout's top view, kept private and exposed only through getRoot; it is the
     * same view object that was passed to bind, cast to CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Private so that bind is the only way to build an instance, which guarantees every argument
     * has already been found and type-checked; the first parameter is the root and the other 47
     * follow the same order as the field declarations.
     */
    private ActivityO5wangHomeworkDetail2Binding(@NonNull CoordinatorLayout rootView,
            @NonNull MagicIndicator homeworkAnalysisMiAnswerDetailIndictor,
            @NonNull LinearLayout homeworkAnalysisVAnswerDetail,
            @NonNull LazyViewPager homeworkAnalysisVpAnswerDetail,
            @NonNull SwitchCompat homeworkCheckScShowAnswer,
            @NonNull TextView homeworkCheckTvShowAnswer, @NonNull FrameLayout homeworkCheckVAnswer,
            @NonNull ErrorLayout homeworkCheckVAnswerEl,
            @NonNull ProgressBar homeworkCheckVAnswerPbLoading,
            @NonNull FrameLayout homeworkCheckVAnswerRoot,
            @NonNull LinearLayout homeworkCheckVAnswerVState12,
            @NonNull NestedWebView homeworkCheckVAnswerVState12Webview,
            @NonNull FrameLayout homeworkCheckVAnswerVState12WebviewParent,
            @NonNull LinearLayout homeworkCheckVAnswerVState3,
            @NonNull ProgressBar homeworkCheckVAnswerVState3PbProcess,
            @NonNull LinearLayout homeworkCheckVCheckRoot,
            @NonNull LinearLayout homeworkCheckVSwitchAnswer,
            @NonNull ImageView homeworkDetail2IvQuestionImg,
            @NonNull RecyclerView homeworkDetail2RvIndicator,
            @NonNull RecyclerView homeworkDetail2RvQuestion,
            @NonNull TextView homeworkDetail2TvKnowState, @NonNull TextView homeworkDetail2TvKnowState1,
            @NonNull TextView homeworkDetail2TvKnowState2, @NonNull TextView homeworkDetail2TvKnowState3,
            @NonNull TextView homeworkDetail2TvKnowledgePoint,
            @NonNull TextView homeworkDetail2TvNotice, @NonNull TextView homeworkDetail2TvPrintCount,
            @NonNull TextView homeworkDetail2TvQuestionOverview,
            @NonNull TextView homeworkDetail2TvQuestionType, @NonNull TextView homeworkDetail2TvReason,
            @NonNull TextView homeworkDetail2TvRetakePhoto,
            @NonNull LinearLayout homeworkDetail2VAnswer,
            @NonNull LinearLayout homeworkDetail2VDelete,
            @NonNull LinearLayout homeworkDetail2VFeedback,
            @NonNull LinearLayout homeworkDetail2VKnowState,
            @NonNull LinearLayout homeworkDetail2VKnowledgePoint,
            @NonNull FrameLayout homeworkDetail2VNotice,
            @NonNull LinearLayout homeworkDetail2VReason,
            @NonNull NestedScrollView homeworkDetail2VRoot,
            @NonNull FixedLazyViewPager homeworkDetail2VpHomeworks,
            @NonNull WebView homeworkDetail2WvAnswer, @NonNull WebView homeworkDetail2WvQuestion,
            @NonNull ImageView homeworkDetailIvDelete, @NonNull ImageView homeworkDetailIvEdit,
            @NonNull ImageView homeworkDetailToolbarIvBack,
            @NonNull TextView homeworkDetailToolbarTvTitle,
            @NonNull View homeworkRecord3VBottomLayer,
            @NonNull RelativeLayout studentHomeToolbar) {
        // Plain one-to-one field assignments with no checks; the non-null guarantee comes entirely
        // from bind, so a new view added to this class needs a field, a constructor parameter, an
        // assignment here and a lookup in bind, all in agreement.
        this.rootView = rootView;
        this.homeworkAnalysisMiAnswerDetailIndictor = homeworkAnalysisMiAnswerDetailIndictor;
        this.homeworkAnalysisVAnswerDetail = homeworkAnalysisVAnswerDetail;
        this.homeworkAnalysisVpAnswerDetail = homeworkAnalysisVpAnswerDetail;
        this.homeworkCheckScShowAnswer = homeworkCheckScShowAnswer;
        this.homeworkCheckTvShowAnswer = homeworkCheckTvShowAnswer;
        this.homeworkCheckVAnswer = homeworkCheckVAnswer;
        this.homeworkCheckVAnswerEl = homeworkCheckVAnswerEl;
        this.homeworkCheckVAnswerPbLoading = homeworkCheckVAnswerPbLoading;
        this.homeworkCheckVAnswerRoot = homeworkCheckVAnswerRoot;
        this.homeworkCheckVAnswerVState12 = homeworkCheckVAnswerVState12;
        this.homeworkCheckVAnswerVState12Webview = homeworkCheckVAnswerVState12Webview;
        this.homeworkCheckVAnswerVState12WebviewParent = homeworkCheckVAnswerVState12WebviewParent;
        this.homeworkCheckVAnswerVState3 = homeworkCheckVAnswerVState3;
        this.homeworkCheckVAnswerVState3PbProcess = homeworkCheckVAnswerVState3PbProcess;
        this.homeworkCheckVCheckRoot = homeworkCheckVCheckRoot;
        this.homeworkCheckVSwitchAnswer = homeworkCheckVSwitchAnswer;
        this.homeworkDetail2IvQuestionImg = homeworkDetail2IvQuestionImg;
        this.homeworkDetail2RvIndicator = homeworkDetail2RvIndicator;
        this.homeworkDetail2RvQuestion = homeworkDetail2RvQuestion;
        this.homeworkDetail2TvKnowState = homeworkDetail2TvKnowState;
        this.homeworkDetail2TvKnowState1 = homeworkDetail2TvKnowState1;
        this.homeworkDetail2TvKnowState2 = homeworkDetail2TvKnowState2;
        this.homeworkDetail2TvKnowState3 = homeworkDetail2TvKnowState3;
        this.homeworkDetail2TvKnowledgePoint = homeworkDetail2TvKnowledgePoint;
        this.homeworkDetail2TvNotice = homeworkDetail2TvNotice;
        this.homeworkDetail2TvPrintCount = homeworkDetail2TvPrintCount;
        this.homeworkDetail2TvQuestionOverview = homeworkDetail2TvQuestionOverview;
        this.homeworkDetail2TvQuestionType = homeworkDetail2TvQuestionType;
        this.homeworkDetail2TvReason = homeworkDetail2TvReason;
        this.homeworkDetail2TvRetakePhoto = homeworkDetail2TvRetakePhoto;
        this.homeworkDetail2VAnswer = homeworkDetail2VAnswer;
        this.homeworkDetail2VDelete = homeworkDetail2VDelete;
        this.homeworkDetail2VFeedback = homeworkDetail2VFeedback;
        this.homeworkDetail2VKnowState = homeworkDetail2VKnowState;
        this.homeworkDetail2VKnowledgePoint = homeworkDetail2VKnowledgePoint;
        this.homeworkDetail2VNotice = homeworkDetail2VNotice;
        this.homeworkDetail2VReason = homeworkDetail2VReason;
        this.homeworkDetail2VRoot = homeworkDetail2VRoot;
        this.homeworkDetail2VpHomeworks = homeworkDetail2VpHomeworks;
        this.homeworkDetail2WvAnswer = homeworkDetail2WvAnswer;
        this.homeworkDetail2WvQuestion = homeworkDetail2WvQuestion;
        this.homeworkDetailIvDelete = homeworkDetailIvDelete;
        this.homeworkDetailIvEdit = homeworkDetailIvEdit;
        this.homeworkDetailToolbarIvBack = homeworkDetailToolbarIvBack;
        this.homeworkDetailToolbarTvTitle = homeworkDetailToolbarTvTitle;
        this.homeworkRecord3VBottomLayer = homeworkRecord3VBottomLayer;
        this.studentHomeToolbar = studentHomeToolbar;
    }

    /**
     * Satisfies the ViewBinding interface by returning the stored root; every call returns the
     * same CoordinatorLayout instance, which is the view to place on screen for this binding.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching: the root gets no layout parameters
     * from a parent and is left detached, so the caller must add it to a hierarchy or set it as
     * content itself.
     */
    @NonNull
    public static ActivityO5wangHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * General entry point; when parent is non-null it is used for layout parameters even if
     * attachToParent is false, and when attachToParent is true the parent must be non-null, since
     * addView is then called on it.
     */
    @NonNull
    public static ActivityO5wangHomeworkDetail2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; that lets bind receive the CoordinatorLayout in every case, and a
        // non-null parent still lets the inflater build the root's layout parameters from its XML
        // attributes.
        View root = inflater.inflate(R.layout.activity_o5wang_homework_detail2, parent, false);
        // Attaching is done here by hand after inflation, so with attachToParent true the root
        // becomes the parent's last child before any view lookup happens.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if bind throws for a missing id, a root added
        // on the line above stays in the parent.
        return bind(root);
    }

    /**
     * Accepts a view inflated elsewhere as well; the view must be a CoordinatorLayout holding
     * every required id below it, otherwise bind ends in a ClassCastException at construction or a
     * NullPointerException for the first absent id.
     */
    @NonNull
    public static ActivityO5wangHomeworkDetail2Binding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out to the error below.
        int id;
        // The id variable is declared outside the labeled block so it stays in scope after a break
        // and still holds the id of the lookup that failed; a normal pass returns from inside the
        // block and never reaches the code after it.
        missingId: {
            // Setting id before each lookup keeps it naming the current one; for example, if the
            // first six lookups succeed and homework_check_v_answer_el is absent, the break
            // happens at the seventh step and id still holds homework_check_v_answer_el for the
            // message.
            id = R.id.homework_analysis_mi_answer_detail_indictor;
            // The generic lookup infers its result type from the local variable, so a view of an
            // unrelated class under this id fails with a ClassCastException at this assignment
            // rather than producing null and the missing-id message.
            MagicIndicator homeworkAnalysisMiAnswerDetailIndictor = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisMiAnswerDetailIndictor == null) {
                break missingId;
            }

            // Lookups run in ascending order of their id strings, so when several ids are absent
            // only the one that sorts first is reported; later missing ids show up one at a time
            // as each is restored.
            id = R.id.homework_analysis_v_answer_detail;
            LinearLayout homeworkAnalysisVAnswerDetail = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisVAnswerDetail == null) {
                break missingId;
            }

            id = R.id.homework_analysis_vp_answer_detail;
            LazyViewPager homeworkAnalysisVpAnswerDetail = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisVpAnswerDetail == null) {
                break missingId;
            }

            id = R.id.homework_check_sc_show_answer;
            SwitchCompat homeworkCheckScShowAnswer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckScShowAnswer == null) {
                break missingId;
            }

            id = R.id.homework_check_tv_show_answer;
            TextView homeworkCheckTvShowAnswer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckTvShowAnswer == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer;
            FrameLayout homeworkCheckVAnswer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswer == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer_el;
            ErrorLayout homeworkCheckVAnswerEl = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerEl == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer_pb_loading;
            ProgressBar homeworkCheckVAnswerPbLoading = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerPbLoading == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer_root;
            FrameLayout homeworkCheckVAnswerRoot = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerRoot == null) {
                break missingId;
            }

            // These ids share a common stem but each is searched from rootView independently, not
            // from the one found before it, so how they are nested in the XML does not affect
            // whether bind succeeds.
            id = R.id.homework_check_v_answer_v_state12;
            LinearLayout homeworkCheckVAnswerVState12 = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerVState12 == null) {
                break missingId;
            }

            // Checked against the app's NestedWebView class; a platform WebView under this id
            // passes the null test but fails the cast, unlike the two ids typed as plain WebView
            // further down.
            id = R.id.homework_check_v_answer_v_state12_webview;
            NestedWebView homeworkCheckVAnswerVState12Webview = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerVState12Webview == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer_v_state12_webview_parent;
            FrameLayout homeworkCheckVAnswerVState12WebviewParent = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerVState12WebviewParent == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer_v_state3;
            LinearLayout homeworkCheckVAnswerVState3 = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerVState3 == null) {
                break missingId;
            }

            id = R.id.homework_check_v_answer_v_state3_pb_process;
            ProgressBar homeworkCheckVAnswerVState3PbProcess = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVAnswerVState3PbProcess == null) {
                break missingId;
            }

            id = R.id.homework_check_v_check_root;
            LinearLayout homeworkCheckVCheckRoot = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVCheckRoot == null) {
                break missingId;
            }

            id = R.id.homework_check_v_switch_answer;
            LinearLayout homeworkCheckVSwitchAnswer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkCheckVSwitchAnswer == null) {
                break missingId;
            }

            id = R.id.homework_detail2_iv_question_img;
            ImageView homeworkDetail2IvQuestionImg = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2IvQuestionImg == null) {
                break missingId;
            }

            id = R.id.homework_detail2_rv_indicator;
            RecyclerView homeworkDetail2RvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2RvIndicator == null) {
                break missingId;
            }

            id = R.id.homework_detail2_rv_question;
            RecyclerView homeworkDetail2RvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2RvQuestion == null) {
                break missingId;
            }

            // The four know_state lookups use four separate ids; if the layout ever gave two views
            // the same id, each lookup for it would return whichever match the search reaches
            // first.
            id = R.id.homework_detail2_tv_know_state;
            TextView homeworkDetail2TvKnowState = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvKnowState == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_know_state1;
            TextView homeworkDetail2TvKnowState1 = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvKnowState1 == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_know_state2;
            TextView homeworkDetail2TvKnowState2 = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvKnowState2 == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_know_state3;
            TextView homeworkDetail2TvKnowState3 = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvKnowState3 == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_knowledge_point;
            TextView homeworkDetail2TvKnowledgePoint = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvKnowledgePoint == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_notice;
            TextView homeworkDetail2TvNotice = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvNotice == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_print_count;
            TextView homeworkDetail2TvPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvPrintCount == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_question_overview;
            TextView homeworkDetail2TvQuestionOverview = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvQuestionOverview == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_question_type;
            TextView homeworkDetail2TvQuestionType = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvQuestionType == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_reason;
            TextView homeworkDetail2TvReason = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvReason == null) {
                break missingId;
            }

            id = R.id.homework_detail2_tv_retake_photo;
            TextView homeworkDetail2TvRetakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2TvRetakePhoto == null) {
                break missingId;
            }

            // The detail2 container lookups start here; each is tested against its declared layout
            // class, so swapping a LinearLayout for a FrameLayout in the XML needs the matching
            // field, parameter and local type changed too.
            id = R.id.homework_detail2_v_answer;
            LinearLayout homeworkDetail2VAnswer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VAnswer == null) {
                break missingId;
            }

            id = R.id.homework_detail2_v_delete;
            LinearLayout homeworkDetail2VDelete = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VDelete == null) {
                break missingId;
            }

            id = R.id.homework_detail2_v_feedback;
            LinearLayout homeworkDetail2VFeedback = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VFeedback == null) {
                break missingId;
            }

            id = R.id.homework_detail2_v_know_state;
            LinearLayout homeworkDetail2VKnowState = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VKnowState == null) {
                break missingId;
            }

            id = R.id.homework_detail2_v_knowledge_point;
            LinearLayout homeworkDetail2VKnowledgePoint = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VKnowledgePoint == null) {
                break missingId;
            }

            id = R.id.homework_detail2_v_notice;
            FrameLayout homeworkDetail2VNotice = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VNotice == null) {
                break missingId;
            }

            id = R.id.homework_detail2_v_reason;
            LinearLayout homeworkDetail2VReason = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VReason == null) {
                break missingId;
            }

            // This NestedScrollView is looked up like any other descendant; the root itself is not
            // searched by id and is instead taken from the rootView argument and cast at
            // construction.
            id = R.id.homework_detail2_v_root;
            NestedScrollView homeworkDetail2VRoot = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VRoot == null) {
                break missingId;
            }

            id = R.id.homework_detail2_vp_homeworks;
            FixedLazyViewPager homeworkDetail2VpHomeworks = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2VpHomeworks == null) {
                break missingId;
            }

            // Both WebView ids are looked up with the platform type, so the XML may use a subclass
            // here without any change in this class.
            id = R.id.homework_detail2_wv_answer;
            WebView homeworkDetail2WvAnswer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2WvAnswer == null) {
                break missingId;
            }

            id = R.id.homework_detail2_wv_question;
            WebView homeworkDetail2WvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetail2WvQuestion == null) {
                break missingId;
            }

            id = R.id.homework_detail_iv_delete;
            ImageView homeworkDetailIvDelete = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailIvDelete == null) {
                break missingId;
            }

            id = R.id.homework_detail_iv_edit;
            ImageView homeworkDetailIvEdit = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailIvEdit == null) {
                break missingId;
            }

            // The homework_detail_ ids come after every homework_detail2_ id because the digit
            // sorts before the underscore in the id strings, which matches the sorted order of the
            // lookups.
            id = R.id.homework_detail_toolbar_iv_back;
            ImageView homeworkDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailToolbarIvBack == null) {
                break missingId;
            }

            id = R.id.homework_detail_toolbar_tv_title;
            TextView homeworkDetailToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeworkDetailToolbarTvTitle == null) {
                break missingId;
            }

            id = R.id.homework_record3_v_bottom_layer;
            // Declared as View, so this step can only fail for an absent id; no ClassCastException
            // is possible here whatever class the layout places under
            // homework_record3_v_bottom_layer.
            View homeworkRecord3VBottomLayer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkRecord3VBottomLayer == null) {
                break missingId;
            }

            // Last of the 47 lookups; getting past this check means every required view was found,
            // which is the only way execution reaches the constructor call below.
            id = R.id.student_home_toolbar;
            RelativeLayout studentHomeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (studentHomeToolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after all child lookups, so a root
            // of another class fails with a ClassCastException rather than the missing-id message,
            // and no binding is built.
            return new ActivityO5wangHomeworkDetail2Binding((CoordinatorLayout) rootView,
                    homeworkAnalysisMiAnswerDetailIndictor, homeworkAnalysisVAnswerDetail,
                    homeworkAnalysisVpAnswerDetail, homeworkCheckScShowAnswer, homeworkCheckTvShowAnswer,
                    homeworkCheckVAnswer, homeworkCheckVAnswerEl, homeworkCheckVAnswerPbLoading,
                    homeworkCheckVAnswerRoot, homeworkCheckVAnswerVState12, homeworkCheckVAnswerVState12Webview,
                    homeworkCheckVAnswerVState12WebviewParent, homeworkCheckVAnswerVState3,
                    homeworkCheckVAnswerVState3PbProcess, homeworkCheckVCheckRoot,
                    homeworkCheckVSwitchAnswer, homeworkDetail2IvQuestionImg, homeworkDetail2RvIndicator,
                    homeworkDetail2RvQuestion, homeworkDetail2TvKnowState, homeworkDetail2TvKnowState1,
                    homeworkDetail2TvKnowState2, homeworkDetail2TvKnowState3,
                    homeworkDetail2TvKnowledgePoint, homeworkDetail2TvNotice, homeworkDetail2TvPrintCount,
                    homeworkDetail2TvQuestionOverview, homeworkDetail2TvQuestionType,
                    homeworkDetail2TvReason, homeworkDetail2TvRetakePhoto, homeworkDetail2VAnswer,
                    homeworkDetail2VDelete, homeworkDetail2VFeedback, homeworkDetail2VKnowState,
                    homeworkDetail2VKnowledgePoint, homeworkDetail2VNotice, homeworkDetail2VReason,
                    homeworkDetail2VRoot, homeworkDetail2VpHomeworks, homeworkDetail2WvAnswer,
                    homeworkDetail2WvQuestion, homeworkDetailIvDelete, homeworkDetailIvEdit,
                    homeworkDetailToolbarIvBack, homeworkDetailToolbarTvTitle, homeworkRecord3VBottomLayer,
                    studentHomeToolbar);
        }
        // Reached only through a break; the resource name comes back in package:type/entry form,
        // for example with type id and entry student_home_toolbar when that was the view not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with the resource name from the line above, and the
        // exception is a NullPointerException rather than a custom type, so callers that catch
        // failures from bind or inflate must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
