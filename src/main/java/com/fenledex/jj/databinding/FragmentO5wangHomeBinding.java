/*
 * Gives typed access to the views of the fragment_o5wang_home layout, including views from
 * third-party libraries such as a Lottie animation view, a circular image view and a
 * SmartRefreshLayout. The inflate overloads produce a root and hand it to bind. bind resolves all
 * twenty-seven required ids under the root in a fixed order, then passes them with the root to the
 * private constructor. If any lookup comes back null, bind throws instead of returning, naming the
 * resource it stopped at. The resulting object exposes the views as public final fields, plus the
 * root through getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every instance is made by bind through the private constructor, so a caller holding one can use
 * any field without a null check.
 */
public final class FragmentO5wangHomeBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot; bind casts it to LinearLayout,
     * so the layout's top-level element has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView homeIvAddQuestion2;

    @NonNull
    public final ImageView homeIvCheckHomework;

    @NonNull
    public final ImageView homeIvCheckScan2;

    @NonNull
    public final ImageView homeIvClass;

    @NonNull
    public final ImageView homeIvHomeworkCheck;

    @NonNull
    public final ImageView homeIvHomeworkCheck2;

    @NonNull
    public final ImageView homeIvManageQuestion;

    @NonNull
    public final ImageView homeIvNoClass;

    @NonNull
    public final ImageView homeIvSchool;

    /**
     * Declared as LottieAnimationView, so the view under home_iv_wxkf must be that class; a
     * different class fails the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final LottieAnimationView homeIvWxkf;

    @NonNull
    public final CircleImageView homeIvWxkfRedDot;

    @NonNull
    public final RecyclerView homeRvOrgBookStore;

    @NonNull
    public final SmartRefreshLayout homeRvOrgBookStoreRefresh;

    @NonNull
    public final RelativeLayout homeToolbar;

    @NonNull
    public final TextView homeTvClass;

    @NonNull
    public final TextView homeTvNoClass;

    @NonNull
    public final TextView homeTvSchool;

    @NonNull
    public final LinearLayout homeVActions;

    @NonNull
    public final LinearLayout homeVActions2;

    /**
     * Typed as plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View homeVBlockinglayer;

    /**
     * ErrorAndEmptyLayout comes from this program's common package; the binding only stores the
     * reference and calls nothing on it.
     */
    @NonNull
    public final ErrorAndEmptyLayout homeVBookStoreVError;

    @NonNull
    public final LinearLayout homeVClass;

    @NonNull
    public final LinearLayout homeVNoClass;

    @NonNull
    public final RelativeLayout homeVOrgBookStore;

    @NonNull
    public final LinearLayout homeVOrgBookStoreMore;

    @NonNull
    public final LinearLayout homeVSchool;

    @NonNull
    public final FrameLayout homeVWxkf;

    /**
     * Parameters follow the same order as the lookups in bind; since many share a type, swapping
     * two of the same type would compile but put the wrong view in a field.
     */
    private FragmentO5wangHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView homeIvAddQuestion2,
            @NonNull ImageView homeIvCheckHomework, @NonNull ImageView homeIvCheckScan2, @NonNull ImageView homeIvClass,
            @NonNull ImageView homeIvHomeworkCheck, @NonNull ImageView homeIvHomeworkCheck2,
            @NonNull ImageView homeIvManageQuestion, @NonNull ImageView homeIvNoClass, @NonNull ImageView homeIvSchool,
            @NonNull LottieAnimationView homeIvWxkf, @NonNull CircleImageView homeIvWxkfRedDot,
            @NonNull RecyclerView homeRvOrgBookStore, @NonNull SmartRefreshLayout homeRvOrgBookStoreRefresh,
            @NonNull RelativeLayout homeToolbar, @NonNull TextView homeTvClass, @NonNull TextView homeTvNoClass,
            @NonNull TextView homeTvSchool, @NonNull LinearLayout homeVActions, @NonNull LinearLayout homeVActions2,
            @NonNull View homeVBlockinglayer, @NonNull ErrorAndEmptyLayout homeVBookStoreVError,
            @NonNull LinearLayout homeVClass, @NonNull LinearLayout homeVNoClass,
            @NonNull RelativeLayout homeVOrgBookStore, @NonNull LinearLayout homeVOrgBookStoreMore,
            @NonNull LinearLayout homeVSchool, @NonNull FrameLayout homeVWxkf) {
        this.rootView = rootView;
        this.homeIvAddQuestion2 = homeIvAddQuestion2;
        this.homeIvCheckHomework = homeIvCheckHomework;
        this.homeIvCheckScan2 = homeIvCheckScan2;
        this.homeIvClass = homeIvClass;
        this.homeIvHomeworkCheck = homeIvHomeworkCheck;
        this.homeIvHomeworkCheck2 = homeIvHomeworkCheck2;
        this.homeIvManageQuestion = homeIvManageQuestion;
        this.homeIvNoClass = homeIvNoClass;
        this.homeIvSchool = homeIvSchool;
        this.homeIvWxkf = homeIvWxkf;
        this.homeIvWxkfRedDot = homeIvWxkfRedDot;
        this.homeRvOrgBookStore = homeRvOrgBookStore;
        this.homeRvOrgBookStoreRefresh = homeRvOrgBookStoreRefresh;
        this.homeToolbar = homeToolbar;
        this.homeTvClass = homeTvClass;
        this.homeTvNoClass = homeTvNoClass;
        this.homeTvSchool = homeTvSchool;
        this.homeVActions = homeVActions;
        this.homeVActions2 = homeVActions2;
        this.homeVBlockinglayer = homeVBlockinglayer;
        this.homeVBookStoreVError = homeVBookStoreVError;
        this.homeVClass = homeVClass;
        this.homeVNoClass = homeVNoClass;
        this.homeVOrgBookStore = homeVOrgBookStore;
        this.homeVOrgBookStoreMore = homeVOrgBookStoreMore;
        this.homeVSchool = homeVSchool;
        this.homeVWxkf = homeVWxkf;
    }

    /**
     * Returns the view that was given to bind, typed as LinearLayout to match the cast made there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach; the caller then owns placing the
     * returned root in a hierarchy.
     */
    @NonNull
    public static FragmentO5wangHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentO5wangHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to derive layout params; false keeps LayoutInflater from
        // attaching, so the explicit addView below is the only attach.
        View root = inflater.inflate(R.layout.fragment_o5wang_home, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // supply the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not it was attached, the root goes through the same lookups as a
        // caller-supplied view.
        return bind(root);
    }

    /**
     * Works on any inflated tree, not just one from inflate. ViewBindings.findChildViewById
     * searches the root's descendants, not the root itself, and returns null when the root is not
     * a ViewGroup; in that case the first lookup fails and the error names home_iv_add_question2.
     */
    @NonNull
    public static FragmentO5wangHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set. Reaching the end of the block means every local is non-null.
        missingId: {
            // Assigning id before each lookup keeps it pointing at the view being sought. For
            // example, if the first twelve lookups succeed and home_rv_org_book_store_refresh is
            // absent, the break leaves id equal to R.id.home_rv_org_book_store_refresh.
            id = R.id.home_iv_add_question2;
            ImageView homeIvAddQuestion2 = ViewBindings.findChildViewById(rootView, id);
            if (homeIvAddQuestion2 == null) {
                break missingId;
            }

            id = R.id.home_iv_check_homework;
            ImageView homeIvCheckHomework = ViewBindings.findChildViewById(rootView, id);
            if (homeIvCheckHomework == null) {
                break missingId;
            }

            id = R.id.home_iv_check_scan2;
            ImageView homeIvCheckScan2 = ViewBindings.findChildViewById(rootView, id);
            if (homeIvCheckScan2 == null) {
                break missingId;
            }

            id = R.id.home_iv_class;
            ImageView homeIvClass = ViewBindings.findChildViewById(rootView, id);
            if (homeIvClass == null) {
                break missingId;
            }

            id = R.id.home_iv_homework_check;
            ImageView homeIvHomeworkCheck = ViewBindings.findChildViewById(rootView, id);
            if (homeIvHomeworkCheck == null) {
                break missingId;
            }

            id = R.id.home_iv_homework_check2;
            ImageView homeIvHomeworkCheck2 = ViewBindings.findChildViewById(rootView, id);
            if (homeIvHomeworkCheck2 == null) {
                break missingId;
            }

            id = R.id.home_iv_manage_question;
            ImageView homeIvManageQuestion = ViewBindings.findChildViewById(rootView, id);
            if (homeIvManageQuestion == null) {
                break missingId;
            }

            id = R.id.home_iv_no_class;
            ImageView homeIvNoClass = ViewBindings.findChildViewById(rootView, id);
            if (homeIvNoClass == null) {
                break missingId;
            }

            id = R.id.home_iv_school;
            ImageView homeIvSchool = ViewBindings.findChildViewById(rootView, id);
            if (homeIvSchool == null) {
                break missingId;
            }

            id = R.id.home_iv_wxkf;
            // findChildViewById is generic, so the cast to LottieAnimationView happens on this
            // assignment; a view of another class under this id throws here rather than yielding
            // null.
            LottieAnimationView homeIvWxkf = ViewBindings.findChildViewById(rootView, id);
            if (homeIvWxkf == null) {
                break missingId;
            }

            id = R.id.home_iv_wxkf_red_dot;
            CircleImageView homeIvWxkfRedDot = ViewBindings.findChildViewById(rootView, id);
            if (homeIvWxkfRedDot == null) {
                break missingId;
            }

            id = R.id.home_rv_org_book_store;
            RecyclerView homeRvOrgBookStore = ViewBindings.findChildViewById(rootView, id);
            if (homeRvOrgBookStore == null) {
                break missingId;
            }

            id = R.id.home_rv_org_book_store_refresh;
            SmartRefreshLayout homeRvOrgBookStoreRefresh = ViewBindings.findChildViewById(rootView, id);
            if (homeRvOrgBookStoreRefresh == null) {
                break missingId;
            }

            id = R.id.home_toolbar;
            RelativeLayout homeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeToolbar == null) {
                break missingId;
            }

            id = R.id.home_tv_class;
            TextView homeTvClass = ViewBindings.findChildViewById(rootView, id);
            if (homeTvClass == null) {
                break missingId;
            }

            id = R.id.home_tv_no_class;
            TextView homeTvNoClass = ViewBindings.findChildViewById(rootView, id);
            if (homeTvNoClass == null) {
                break missingId;
            }

            id = R.id.home_tv_school;
            TextView homeTvSchool = ViewBindings.findChildViewById(rootView, id);
            if (homeTvSchool == null) {
                break missingId;
            }

            id = R.id.home_v_actions;
            LinearLayout homeVActions = ViewBindings.findChildViewById(rootView, id);
            if (homeVActions == null) {
                break missingId;
            }

            id = R.id.home_v_actions2;
            LinearLayout homeVActions2 = ViewBindings.findChildViewById(rootView, id);
            if (homeVActions2 == null) {
                break missingId;
            }

            id = R.id.home_v_blockinglayer;
            View homeVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
            if (homeVBlockinglayer == null) {
                break missingId;
            }

            id = R.id.home_v_book_store_v_error;
            ErrorAndEmptyLayout homeVBookStoreVError = ViewBindings.findChildViewById(rootView, id);
            if (homeVBookStoreVError == null) {
                break missingId;
            }

            id = R.id.home_v_class;
            LinearLayout homeVClass = ViewBindings.findChildViewById(rootView, id);
            if (homeVClass == null) {
                break missingId;
            }

            id = R.id.home_v_no_class;
            LinearLayout homeVNoClass = ViewBindings.findChildViewById(rootView, id);
            if (homeVNoClass == null) {
                break missingId;
            }

            id = R.id.home_v_org_book_store;
            RelativeLayout homeVOrgBookStore = ViewBindings.findChildViewById(rootView, id);
            if (homeVOrgBookStore == null) {
                break missingId;
            }

            id = R.id.home_v_org_book_store_more;
            LinearLayout homeVOrgBookStoreMore = ViewBindings.findChildViewById(rootView, id);
            if (homeVOrgBookStoreMore == null) {
                break missingId;
            }

            id = R.id.home_v_school;
            LinearLayout homeVSchool = ViewBindings.findChildViewById(rootView, id);
            if (homeVSchool == null) {
                break missingId;
            }

            id = R.id.home_v_wxkf;
            FrameLayout homeVWxkf = ViewBindings.findChildViewById(rootView, id);
            if (homeVWxkf == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups succeeded. The cast requires a
            // LinearLayout root, or the call throws ClassCastException before the constructor
            // runs.
            return new FragmentO5wangHomeBinding((LinearLayout) rootView, homeIvAddQuestion2, homeIvCheckHomework,
                    homeIvCheckScan2, homeIvClass, homeIvHomeworkCheck, homeIvHomeworkCheck2, homeIvManageQuestion,
                    homeIvNoClass, homeIvSchool, homeIvWxkf, homeIvWxkfRedDot, homeRvOrgBookStore,
                    homeRvOrgBookStoreRefresh, homeToolbar, homeTvClass, homeTvNoClass, homeTvSchool, homeVActions,
                    homeVActions2, homeVBlockinglayer, homeVBookStoreVError, homeVClass, homeVNoClass,
                    homeVOrgBookStore, homeVOrgBookStoreMore, homeVSchool, homeVWxkf);
        }
        // Reached only through a break. getResourceName expands id into package:type/entry form,
        // so the earlier example reports a name ending in id/home_rv_org_book_store_refresh.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning means no caller ever gets a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
