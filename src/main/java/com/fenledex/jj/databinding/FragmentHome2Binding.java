/*
 * Binds the views of the fragment_home2 layout to typed final fields, so callers reach each view
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root to bind directly. bind looks
 * up each required child by its R.id constant in a fixed order and, if all 57 are present, passes
 * them to the private constructor. The first absent view aborts the whole binding with a
 * NullPointerException naming that id. An instance holds no state beyond these references, and
 * getRoot returns the RelativeLayout the binding was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.view.InterceptView;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * Every field is final and assigned once in the constructor, so an instance always refers to the
 * single view tree it was bound from; binding a different tree needs a new instance.
 */
public final class FragmentHome2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind fills it by casting the view it was
     * given, so the layout's top-level view must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is non-null once an instance exists, because bind calls the
     * constructor only after every lookup has returned a view, so callers need no null checks.
     */
    @NonNull
    public final View divider;

    /**
     * The declared type must match the class of the view with this id in the layout; a mismatch is
     * not caught at compile time and instead fails inside bind with a ClassCastException.
     */
    @NonNull
    public final RecyclerView home2BanjiquanRvBooks;

    @NonNull
    public final TextView home2BanjiquanTvAdd;

    @NonNull
    public final TextView home2BanjiquanTvSchool;

    @NonNull
    public final FrameLayout home2BanjiquanVHasData;

    @NonNull
    public final LinearLayout home2BanjiquanVNoData;

    @NonNull
    public final TextView home2BanjiquanVNoDataTv;

    @NonNull
    public final LinearLayout home2BanjiquanVNoSchool;

    @NonNull
    public final LinearLayout home2BanjiquanVRoot;

    @NonNull
    public final LinearLayout home2BanjiquanVSchool;

    @NonNull
    public final FloatingActionButton home2BookFabAdd;

    /**
     * Comes from an external circular image view library rather than the platform, so the layout
     * element with this id must declare that same class or a subclass of it.
     */
    @NonNull
    public final CircleImageView home2BookFabTeacher;

    @NonNull
    public final FrameLayout home2ContentRoot;

    @NonNull
    public final FrameLayout home2FlAdContainer;

    @NonNull
    public final FrameLayout home2FlMsgBadgeview;

    @NonNull
    public final ImageView home2IvBookListErweima;

    @NonNull
    public final ImageView home2IvContact;

    @NonNull
    public final ImageView home2IvMsgBadgeview;

    @NonNull
    public final ImageView home2IvVip;

    @NonNull
    public final LinearLayout home2LlBannerIndicator;

    @NonNull
    public final LinearLayout home2LlBooklistMore;

    @NonNull
    public final LinearLayout home2LlLunboRoot;

    @NonNull
    public final LinearLayout home2LlRoot;

    /**
     * Like every field here, found by id anywhere beneath the root rather than only among its
     * direct children, so moving the view deeper into the layout does not affect binding.
     */
    @NonNull
    public final NestedScrollView home2Nsv;

    @NonNull
    public final RelativeLayout home2RlBannerRoot;

    @NonNull
    public final RelativeLayout home2RlMsgRoot;

    @NonNull
    public final RecyclerView home2RvBooklist;

    @NonNull
    public final RecyclerView home2RvBrosweBooklist;

    @NonNull
    public final RecyclerView home2RvFunction;

    @NonNull
    public final RelativeLayout home2Toolbar;

    @NonNull
    public final RelativeLayout home2ToolbarRlScan;

    @NonNull
    public final RelativeLayout home2ToolbarRlSearch;

    @NonNull
    public final TextView home2TvBookBrosweList;

    @NonNull
    public final LinearLayout home2TvBookBrosweListRoot;

    @NonNull
    public final TextView home2TvBookList;

    @NonNull
    public final LinearLayout home2TvBookListRoot;

    @NonNull
    public final TextView home2TvBooklistCount;

    @NonNull
    public final TextView home2TvClassName;

    @NonNull
    public final TextView home2TvClassName2;

    @NonNull
    public final TextView home2TvLog;

    /**
     * Typed only as View, like divider, home2VDivider1 and home2VRecommentDivider, so any view
     * class at these ids satisfies bind; callers must cast before using anything more specific.
     */
    @NonNull
    public final View home2VChooseChildLayer;

    @NonNull
    public final LinearLayout home2VClass;

    @NonNull
    public final View home2VDivider1;

    @NonNull
    public final View home2VRecommentDivider;

    /**
     * An external pager type, distinct from the androidx ViewPager in the next field; each of the
     * two ids must map to its own matching class.
     */
    @NonNull
    public final VerticalViewPager home2VertivalViewPager;

    @NonNull
    public final ViewPager home2VpBanner;

    @NonNull
    public final ImageView homeNew2IvAvator;

    @NonNull
    public final LinearLayout homeNew2IvByname;

    @NonNull
    public final LinearLayout homeNew2IvScan;

    @NonNull
    public final LinearLayout homeNew2LlGrade;

    @NonNull
    public final RelativeLayout homeNew2RlMsg;

    @NonNull
    public final TextView homeNew2TvFeedback;

    @NonNull
    public final TextView homeNew2TvGrade;

    @NonNull
    public final TextView homeNew2TvMsgCount;

    /**
     * Uses the app's own InterceptView type; bind accepts the element with id interceptView only
     * if it is that class or a subclass.
     */
    @NonNull
    public final InterceptView interceptView;

    @NonNull
    public final ImageView verticalDel;

    /**
     * Last field, and also last in the constructor's parameter list and in bind's argument list,
     * so adding a view means editing the fields, the constructor, the lookup sequence and the
     * final call together.
     */
    @NonNull
    public final RelativeLayout verticalMsg;

    /**
     * Private, so instances come only from bind, which passes only views it has found. Because
     * many parameters share a type, a swapped pair would still compile and bind the wrong views,
     * so the order must match bind's call exactly.
     */
    private FragmentHome2Binding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull RecyclerView home2BanjiquanRvBooks, @NonNull TextView home2BanjiquanTvAdd,
            @NonNull TextView home2BanjiquanTvSchool, @NonNull FrameLayout home2BanjiquanVHasData,
            @NonNull LinearLayout home2BanjiquanVNoData, @NonNull TextView home2BanjiquanVNoDataTv,
            @NonNull LinearLayout home2BanjiquanVNoSchool, @NonNull LinearLayout home2BanjiquanVRoot,
            @NonNull LinearLayout home2BanjiquanVSchool, @NonNull FloatingActionButton home2BookFabAdd,
            @NonNull CircleImageView home2BookFabTeacher, @NonNull FrameLayout home2ContentRoot,
            @NonNull FrameLayout home2FlAdContainer, @NonNull FrameLayout home2FlMsgBadgeview,
            @NonNull ImageView home2IvBookListErweima, @NonNull ImageView home2IvContact,
            @NonNull ImageView home2IvMsgBadgeview, @NonNull ImageView home2IvVip,
            @NonNull LinearLayout home2LlBannerIndicator, @NonNull LinearLayout home2LlBooklistMore,
            @NonNull LinearLayout home2LlLunboRoot, @NonNull LinearLayout home2LlRoot,
            @NonNull NestedScrollView home2Nsv, @NonNull RelativeLayout home2RlBannerRoot,
            @NonNull RelativeLayout home2RlMsgRoot, @NonNull RecyclerView home2RvBooklist,
            @NonNull RecyclerView home2RvBrosweBooklist, @NonNull RecyclerView home2RvFunction,
            @NonNull RelativeLayout home2Toolbar, @NonNull RelativeLayout home2ToolbarRlScan,
            @NonNull RelativeLayout home2ToolbarRlSearch, @NonNull TextView home2TvBookBrosweList,
            @NonNull LinearLayout home2TvBookBrosweListRoot, @NonNull TextView home2TvBookList,
            @NonNull LinearLayout home2TvBookListRoot, @NonNull TextView home2TvBooklistCount,
            @NonNull TextView home2TvClassName, @NonNull TextView home2TvClassName2,
            @NonNull TextView home2TvLog, @NonNull View home2VChooseChildLayer,
            @NonNull LinearLayout home2VClass, @NonNull View home2VDivider1,
            @NonNull View home2VRecommentDivider, @NonNull VerticalViewPager home2VertivalViewPager,
            @NonNull ViewPager home2VpBanner, @NonNull ImageView homeNew2IvAvator,
            @NonNull LinearLayout homeNew2IvByname, @NonNull LinearLayout homeNew2IvScan,
            @NonNull LinearLayout homeNew2LlGrade, @NonNull RelativeLayout homeNew2RlMsg,
            @NonNull TextView homeNew2TvFeedback, @NonNull TextView homeNew2TvGrade,
            @NonNull TextView homeNew2TvMsgCount, @NonNull InterceptView interceptView,
            @NonNull ImageView verticalDel, @NonNull RelativeLayout verticalMsg) {
        // Plain assignments with no checks of their own; the non-null guarantee rests on bind
        // having found every view first.
        this.rootView = rootView;
        this.divider = divider;
        this.home2BanjiquanRvBooks = home2BanjiquanRvBooks;
        this.home2BanjiquanTvAdd = home2BanjiquanTvAdd;
        this.home2BanjiquanTvSchool = home2BanjiquanTvSchool;
        this.home2BanjiquanVHasData = home2BanjiquanVHasData;
        this.home2BanjiquanVNoData = home2BanjiquanVNoData;
        this.home2BanjiquanVNoDataTv = home2BanjiquanVNoDataTv;
        this.home2BanjiquanVNoSchool = home2BanjiquanVNoSchool;
        this.home2BanjiquanVRoot = home2BanjiquanVRoot;
        this.home2BanjiquanVSchool = home2BanjiquanVSchool;
        this.home2BookFabAdd = home2BookFabAdd;
        this.home2BookFabTeacher = home2BookFabTeacher;
        this.home2ContentRoot = home2ContentRoot;
        this.home2FlAdContainer = home2FlAdContainer;
        this.home2FlMsgBadgeview = home2FlMsgBadgeview;
        this.home2IvBookListErweima = home2IvBookListErweima;
        this.home2IvContact = home2IvContact;
        this.home2IvMsgBadgeview = home2IvMsgBadgeview;
        this.home2IvVip = home2IvVip;
        this.home2LlBannerIndicator = home2LlBannerIndicator;
        this.home2LlBooklistMore = home2LlBooklistMore;
        this.home2LlLunboRoot = home2LlLunboRoot;
        this.home2LlRoot = home2LlRoot;
        this.home2Nsv = home2Nsv;
        this.home2RlBannerRoot = home2RlBannerRoot;
        this.home2RlMsgRoot = home2RlMsgRoot;
        this.home2RvBooklist = home2RvBooklist;
        this.home2RvBrosweBooklist = home2RvBrosweBooklist;
        this.home2RvFunction = home2RvFunction;
        this.home2Toolbar = home2Toolbar;
        this.home2ToolbarRlScan = home2ToolbarRlScan;
        this.home2ToolbarRlSearch = home2ToolbarRlSearch;
        this.home2TvBookBrosweList = home2TvBookBrosweList;
        this.home2TvBookBrosweListRoot = home2TvBookBrosweListRoot;
        this.home2TvBookList = home2TvBookList;
        this.home2TvBookListRoot = home2TvBookListRoot;
        this.home2TvBooklistCount = home2TvBooklistCount;
        this.home2TvClassName = home2TvClassName;
        this.home2TvClassName2 = home2TvClassName2;
        this.home2TvLog = home2TvLog;
        this.home2VChooseChildLayer = home2VChooseChildLayer;
        this.home2VClass = home2VClass;
        this.home2VDivider1 = home2VDivider1;
        this.home2VRecommentDivider = home2VRecommentDivider;
        this.home2VertivalViewPager = home2VertivalViewPager;
        this.home2VpBanner = home2VpBanner;
        this.homeNew2IvAvator = homeNew2IvAvator;
        this.homeNew2IvByname = homeNew2IvByname;
        this.homeNew2IvScan = homeNew2IvScan;
        this.homeNew2LlGrade = homeNew2LlGrade;
        this.homeNew2RlMsg = homeNew2RlMsg;
        this.homeNew2TvFeedback = homeNew2TvFeedback;
        this.homeNew2TvGrade = homeNew2TvGrade;
        this.homeNew2TvMsgCount = homeNew2TvMsgCount;
        this.interceptView = interceptView;
        this.verticalDel = verticalDel;
        this.verticalMsg = verticalMsg;
    }

    /**
     * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers get the
     * layout root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the exact view passed to bind; for an instance from inflate, that is the
        // inflated layout root, even after it has been added to a parent.
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; the root's layout_ attributes are then not turned
     * into LayoutParams, and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the NullPointerException case in the
        // three-argument version cannot arise here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, then binds it, so the result is either a
     * fully bound instance or an exception.
     */
    @NonNull
    public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because LayoutInflater returns the parent
        // instead of the new view when it attaches. Inflating detached keeps root pointing at the
        // layout's own RelativeLayout, and passing parent still gives the root LayoutParams that
        // match that parent.
        View root = inflater.inflate(R.layout.fragment_home2, parent, false);
        // Attaching requires a non-null parent; with attachToParent true and parent null, addView
        // throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attaching, bind runs after addView, so the view is already in the parent's
        // hierarchy. Lookups search only beneath root, so the parent's other children are never
        // matched.
        return bind(root);
    }

    /**
     * Binds a root inflated by any means without inflating anything; it is also the last step of
     * both inflate methods.
     */
    @NonNull
    public static FragmentHome2Binding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is set before each search so that, after a
        // break, it still names the view that was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the error path below, while full
        // success returns from inside the block, so code after the block runs only when a view is
        // missing. The label shares its name with a String declared later, which Java allows
        // because labels and variables have separate namespaces.
        missingId: {
            id = R.id.divider;
            // findChildViewById searches beneath rootView and returns null when no view there
            // carries the id; a null result is the only failure these checks handle.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_rv_books;
            // The generic return type is inferred from the local's declared type, so a layout view
            // of another class fails at this assignment with a ClassCastException instead of
            // producing null.
            RecyclerView home2BanjiquanRvBooks = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanRvBooks == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_tv_add;
            TextView home2BanjiquanTvAdd = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanTvAdd == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_tv_school;
            TextView home2BanjiquanTvSchool = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanTvSchool == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_v_has_data;
            // Every absence is fatal, including views a screen may keep hidden; a view set to GONE
            // is still found, because lookup by id ignores visibility.
            FrameLayout home2BanjiquanVHasData = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanVHasData == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_v_no_data;
            LinearLayout home2BanjiquanVNoData = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanVNoData == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_v_no_data_tv;
            TextView home2BanjiquanVNoDataTv = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanVNoDataTv == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_v_no_school;
            LinearLayout home2BanjiquanVNoSchool = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanVNoSchool == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_v_root;
            LinearLayout home2BanjiquanVRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanVRoot == null) {
                break missingId;
            }

            id = R.id.home2_banjiquan_v_school;
            LinearLayout home2BanjiquanVSchool = ViewBindings.findChildViewById(rootView, id);
            if (home2BanjiquanVSchool == null) {
                break missingId;
            }

            id = R.id.home2_book_fab_add;
            FloatingActionButton home2BookFabAdd = ViewBindings.findChildViewById(rootView, id);
            if (home2BookFabAdd == null) {
                break missingId;
            }

            id = R.id.home2_book_fab_teacher;
            CircleImageView home2BookFabTeacher = ViewBindings.findChildViewById(rootView, id);
            if (home2BookFabTeacher == null) {
                break missingId;
            }

            id = R.id.home2_content_root;
            FrameLayout home2ContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2ContentRoot == null) {
                break missingId;
            }

            id = R.id.home2_fl_adContainer;
            FrameLayout home2FlAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (home2FlAdContainer == null) {
                break missingId;
            }

            id = R.id.home2_fl_msg_badgeview;
            FrameLayout home2FlMsgBadgeview = ViewBindings.findChildViewById(rootView, id);
            if (home2FlMsgBadgeview == null) {
                break missingId;
            }

            id = R.id.home2_iv_book_list_erweima;
            ImageView home2IvBookListErweima = ViewBindings.findChildViewById(rootView, id);
            if (home2IvBookListErweima == null) {
                break missingId;
            }

            id = R.id.home2_iv_contact;
            ImageView home2IvContact = ViewBindings.findChildViewById(rootView, id);
            if (home2IvContact == null) {
                break missingId;
            }

            id = R.id.home2_iv_msg_badgeview;
            ImageView home2IvMsgBadgeview = ViewBindings.findChildViewById(rootView, id);
            if (home2IvMsgBadgeview == null) {
                break missingId;
            }

            // Example: if the layout lacks home2_iv_vip but every earlier id exists, the first
            // eighteen lookups succeed, id is set here, the search returns null, and the break
            // carries this id to the error path. The later views are never looked up.
            id = R.id.home2_iv_vip;
            ImageView home2IvVip = ViewBindings.findChildViewById(rootView, id);
            if (home2IvVip == null) {
                break missingId;
            }

            id = R.id.home2_ll_banner_indicator;
            LinearLayout home2LlBannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (home2LlBannerIndicator == null) {
                break missingId;
            }

            id = R.id.home2_ll_booklist_more;
            LinearLayout home2LlBooklistMore = ViewBindings.findChildViewById(rootView, id);
            if (home2LlBooklistMore == null) {
                break missingId;
            }

            id = R.id.home2_ll_lunbo_root;
            LinearLayout home2LlLunboRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2LlLunboRoot == null) {
                break missingId;
            }

            id = R.id.home2_ll_root;
            LinearLayout home2LlRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2LlRoot == null) {
                break missingId;
            }

            id = R.id.home2_nsv;
            NestedScrollView home2Nsv = ViewBindings.findChildViewById(rootView, id);
            if (home2Nsv == null) {
                break missingId;
            }

            id = R.id.home2_rl_banner_root;
            RelativeLayout home2RlBannerRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2RlBannerRoot == null) {
                break missingId;
            }

            id = R.id.home2_rl_msg_root;
            RelativeLayout home2RlMsgRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2RlMsgRoot == null) {
                break missingId;
            }

            id = R.id.home2_rv_booklist;
            RecyclerView home2RvBooklist = ViewBindings.findChildViewById(rootView, id);
            if (home2RvBooklist == null) {
                break missingId;
            }

            id = R.id.home2_rv_broswe_booklist;
            RecyclerView home2RvBrosweBooklist = ViewBindings.findChildViewById(rootView, id);
            if (home2RvBrosweBooklist == null) {
                break missingId;
            }

            id = R.id.home2_rv_function;
            RecyclerView home2RvFunction = ViewBindings.findChildViewById(rootView, id);
            if (home2RvFunction == null) {
                break missingId;
            }

            id = R.id.home2_toolbar;
            RelativeLayout home2Toolbar = ViewBindings.findChildViewById(rootView, id);
            if (home2Toolbar == null) {
                break missingId;
            }

            id = R.id.home2_toolbar_rl_scan;
            RelativeLayout home2ToolbarRlScan = ViewBindings.findChildViewById(rootView, id);
            if (home2ToolbarRlScan == null) {
                break missingId;
            }

            id = R.id.home2_toolbar_rl_search;
            RelativeLayout home2ToolbarRlSearch = ViewBindings.findChildViewById(rootView, id);
            if (home2ToolbarRlSearch == null) {
                break missingId;
            }

            id = R.id.home2_tv_book_broswe_list;
            TextView home2TvBookBrosweList = ViewBindings.findChildViewById(rootView, id);
            if (home2TvBookBrosweList == null) {
                break missingId;
            }

            id = R.id.home2_tv_book_broswe_list_root;
            LinearLayout home2TvBookBrosweListRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2TvBookBrosweListRoot == null) {
                break missingId;
            }

            id = R.id.home2_tv_book_list;
            TextView home2TvBookList = ViewBindings.findChildViewById(rootView, id);
            if (home2TvBookList == null) {
                break missingId;
            }

            id = R.id.home2_tv_book_list_root;
            LinearLayout home2TvBookListRoot = ViewBindings.findChildViewById(rootView, id);
            if (home2TvBookListRoot == null) {
                break missingId;
            }

            id = R.id.home2_tv_booklist_count;
            TextView home2TvBooklistCount = ViewBindings.findChildViewById(rootView, id);
            if (home2TvBooklistCount == null) {
                break missingId;
            }

            id = R.id.home2_tv_class_name;
            TextView home2TvClassName = ViewBindings.findChildViewById(rootView, id);
            if (home2TvClassName == null) {
                break missingId;
            }

            id = R.id.home2_tv_class_name2;
            TextView home2TvClassName2 = ViewBindings.findChildViewById(rootView, id);
            if (home2TvClassName2 == null) {
                break missingId;
            }

            id = R.id.home2_tv_log;
            TextView home2TvLog = ViewBindings.findChildViewById(rootView, id);
            if (home2TvLog == null) {
                break missingId;
            }

            id = R.id.home2_v_choose_child_layer;
            View home2VChooseChildLayer = ViewBindings.findChildViewById(rootView, id);
            if (home2VChooseChildLayer == null) {
                break missingId;
            }

            id = R.id.home2_v_class;
            LinearLayout home2VClass = ViewBindings.findChildViewById(rootView, id);
            if (home2VClass == null) {
                break missingId;
            }

            id = R.id.home2_v_divider1;
            View home2VDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (home2VDivider1 == null) {
                break missingId;
            }

            id = R.id.home2_v_recomment_divider;
            View home2VRecommentDivider = ViewBindings.findChildViewById(rootView, id);
            if (home2VRecommentDivider == null) {
                break missingId;
            }

            id = R.id.home2_vertivalViewPager;
            // Must resolve to the VerticalViewPager class; a plain ViewPager at this id is not
            // assignable to it and fails the cast.
            VerticalViewPager home2VertivalViewPager = ViewBindings.findChildViewById(rootView, id);
            if (home2VertivalViewPager == null) {
                break missingId;
            }

            id = R.id.home2_vp_banner;
            ViewPager home2VpBanner = ViewBindings.findChildViewById(rootView, id);
            if (home2VpBanner == null) {
                break missingId;
            }

            id = R.id.home_new2_iv_avator;
            ImageView homeNew2IvAvator = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2IvAvator == null) {
                break missingId;
            }

            id = R.id.home_new2_iv_byname;
            LinearLayout homeNew2IvByname = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2IvByname == null) {
                break missingId;
            }

            id = R.id.home_new2_iv_scan;
            LinearLayout homeNew2IvScan = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2IvScan == null) {
                break missingId;
            }

            id = R.id.home_new2_ll_grade;
            LinearLayout homeNew2LlGrade = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2LlGrade == null) {
                break missingId;
            }

            id = R.id.home_new2_rl_msg;
            RelativeLayout homeNew2RlMsg = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2RlMsg == null) {
                break missingId;
            }

            id = R.id.home_new2_tv_feedback;
            TextView homeNew2TvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2TvFeedback == null) {
                break missingId;
            }

            id = R.id.home_new2_tv_grade;
            TextView homeNew2TvGrade = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2TvGrade == null) {
                break missingId;
            }

            id = R.id.home_new2_tv_msg_count;
            TextView homeNew2TvMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (homeNew2TvMsgCount == null) {
                break missingId;
            }

            id = R.id.interceptView;
            // The app's own InterceptView; any subclass placed at this id also satisfies the
            // lookup.
            InterceptView interceptView = ViewBindings.findChildViewById(rootView, id);
            if (interceptView == null) {
                break missingId;
            }

            id = R.id.vertical_del;
            ImageView verticalDel = ViewBindings.findChildViewById(rootView, id);
            if (verticalDel == null) {
                break missingId;
            }

            id = R.id.vertical_msg;
            // Final required lookup; getting past this check means all 57 child views were found.
            RelativeLayout verticalMsg = ViewBindings.findChildViewById(rootView, id);
            if (verticalMsg == null) {
                break missingId;
            }

            // The root cast throws a ClassCastException if rootView is not a RelativeLayout. It
            // runs only after all lookups, so a missing child is reported before a wrong root
            // type. The arguments must follow the constructor's parameters one for one.
            return new FragmentHome2Binding((RelativeLayout) rootView, divider,
                    home2BanjiquanRvBooks, home2BanjiquanTvAdd, home2BanjiquanTvSchool,
                    home2BanjiquanVHasData, home2BanjiquanVNoData, home2BanjiquanVNoDataTv,
                    home2BanjiquanVNoSchool, home2BanjiquanVRoot, home2BanjiquanVSchool,
                    home2BookFabAdd, home2BookFabTeacher, home2ContentRoot, home2FlAdContainer,
                    home2FlMsgBadgeview, home2IvBookListErweima, home2IvContact,
                    home2IvMsgBadgeview, home2IvVip, home2LlBannerIndicator, home2LlBooklistMore,
                    home2LlLunboRoot, home2LlRoot, home2Nsv, home2RlBannerRoot, home2RlMsgRoot,
                    home2RvBooklist, home2RvBrosweBooklist, home2RvFunction, home2Toolbar,
                    home2ToolbarRlScan, home2ToolbarRlSearch, home2TvBookBrosweList,
                    home2TvBookBrosweListRoot, home2TvBookList, home2TvBookListRoot,
                    home2TvBooklistCount, home2TvClassName, home2TvClassName2, home2TvLog,
                    home2VChooseChildLayer, home2VClass, home2VDivider1, home2VRecommentDivider,
                    home2VertivalViewPager, home2VpBanner, homeNew2IvAvator, homeNew2IvByname,
                    homeNew2IvScan, homeNew2LlGrade, homeNew2RlMsg, homeNew2TvFeedback,
                    homeNew2TvGrade, homeNew2TvMsgCount, interceptView, verticalDel, verticalMsg);
        }
        // Turns the int id into its full resource name, in the form package:id/entry, so the
        // message names the layout id, for example ending in id/home2_iv_vip, rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly bound instance, so a binding either holds all 57
        // views or does not exist. The message carries only the first missing id, because the
        // search stops at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
