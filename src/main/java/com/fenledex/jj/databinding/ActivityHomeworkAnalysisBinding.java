/*
 * Wraps the views of the activity_homework_analysis layout in one object, with a final field for
 * each view, and the layout's root must be a DrawerLayout. The static inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up twenty-two child ids in a
 * fixed order and calls the private constructor only after all of them are found. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming it, so a returned
 * binding never holds a null field. An instance keeps no other state and does no work after
 * construction.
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityHomeworkAnalysisBinding implements ViewBinding {
    /**
     * The layout root as passed to bind; getRoot returns it, and it is the same object stored in
     * analysisDrawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * bind does not look this view up by id; it takes it from the cast root, so this field and
     * rootView are always the same DrawerLayout.
     */
    @NonNull
    public final DrawerLayout analysisDrawerLayout;

    @NonNull
    public final LinearLayout analysisLlNavigationMenu;

    @NonNull
    public final TextView analysisLlNavigationMenuTvBookname;

    @NonNull
    public final RecyclerView analysisRvMenuChapters;

    @NonNull
    public final RelativeLayout analysisRvMenuError;

    @NonNull
    public final RelativeLayout analysisRvMenuLoading;

    @NonNull
    public final TextView analysisToolbarEdit;

    @NonNull
    public final TextView analysisToolbarMenu;

    @NonNull
    public final TextView analysisToolbarRanking;

    @NonNull
    public final TextView analysisToolbarTvPageIndicator;

    @NonNull
    public final FrameLayout homeAnalysisFlAdContainer;

    @NonNull
    public final ImageView homeAnalysisIvSubbookDrawer;

    /**
     * Declared as a plain View, so a view of any class with this id passes its lookup. Every other
     * field is narrowed to its declared type when assigned, so a different class under that id
     * fails with ClassCastException.
     */
    @NonNull
    public final View homeAnalysisLayer;

    @NonNull
    public final LinearLayout homeAnalysisLlSubbook;

    @NonNull
    public final RecyclerView homeAnalysisRvSubbookList;

    @NonNull
    public final TabLayout homeAnalysisTab;

    @NonNull
    public final Toolbar homeAnalysisToolbar;

    @NonNull
    public final MyViewPager homeAnalysisViewpager;

    @NonNull
    public final LinearLayout homeworkAnalysisContentRoot;

    @NonNull
    public final MagicIndicator homeworkAnalysisPageIndictor;

    @NonNull
    public final ImageView homeworkAnalysisToolbarIvDrop;

    @NonNull
    public final LinearLayout homeworkAnalysisToolbarLlContainer;

    @NonNull
    public final TextView homeworkAnalysisToolbarTvTitle;

    /**
     * Private, so bind is the only caller and has already checked every argument for null; the
     * constructor only stores the references.
     */
    private ActivityHomeworkAnalysisBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerLayout analysisDrawerLayout, @NonNull LinearLayout analysisLlNavigationMenu,
            @NonNull TextView analysisLlNavigationMenuTvBookname,
            @NonNull RecyclerView analysisRvMenuChapters, @NonNull RelativeLayout analysisRvMenuError,
            @NonNull RelativeLayout analysisRvMenuLoading, @NonNull TextView analysisToolbarEdit,
            @NonNull TextView analysisToolbarMenu, @NonNull TextView analysisToolbarRanking,
            @NonNull TextView analysisToolbarTvPageIndicator,
            @NonNull FrameLayout homeAnalysisFlAdContainer, @NonNull ImageView homeAnalysisIvSubbookDrawer,
            @NonNull View homeAnalysisLayer, @NonNull LinearLayout homeAnalysisLlSubbook,
            @NonNull RecyclerView homeAnalysisRvSubbookList, @NonNull TabLayout homeAnalysisTab,
            @NonNull Toolbar homeAnalysisToolbar, @NonNull MyViewPager homeAnalysisViewpager,
            @NonNull LinearLayout homeworkAnalysisContentRoot,
            @NonNull MagicIndicator homeworkAnalysisPageIndictor,
            @NonNull ImageView homeworkAnalysisToolbarIvDrop,
            @NonNull LinearLayout homeworkAnalysisToolbarLlContainer,
            @NonNull TextView homeworkAnalysisToolbarTvTitle) {
        this.rootView = rootView;
        this.analysisDrawerLayout = analysisDrawerLayout;
        this.analysisLlNavigationMenu = analysisLlNavigationMenu;
        this.analysisLlNavigationMenuTvBookname = analysisLlNavigationMenuTvBookname;
        this.analysisRvMenuChapters = analysisRvMenuChapters;
        this.analysisRvMenuError = analysisRvMenuError;
        this.analysisRvMenuLoading = analysisRvMenuLoading;
        this.analysisToolbarEdit = analysisToolbarEdit;
        this.analysisToolbarMenu = analysisToolbarMenu;
        this.analysisToolbarRanking = analysisToolbarRanking;
        this.analysisToolbarTvPageIndicator = analysisToolbarTvPageIndicator;
        this.homeAnalysisFlAdContainer = homeAnalysisFlAdContainer;
        this.homeAnalysisIvSubbookDrawer = homeAnalysisIvSubbookDrawer;
        this.homeAnalysisLayer = homeAnalysisLayer;
        this.homeAnalysisLlSubbook = homeAnalysisLlSubbook;
        this.homeAnalysisRvSubbookList = homeAnalysisRvSubbookList;
        this.homeAnalysisTab = homeAnalysisTab;
        this.homeAnalysisToolbar = homeAnalysisToolbar;
        this.homeAnalysisViewpager = homeAnalysisViewpager;
        this.homeworkAnalysisContentRoot = homeworkAnalysisContentRoot;
        this.homeworkAnalysisPageIndictor = homeworkAnalysisPageIndictor;
        this.homeworkAnalysisToolbarIvDrop = homeworkAnalysisToolbarIvDrop;
        this.homeworkAnalysisToolbarLlContainer = homeworkAnalysisToolbarLlContainer;
        this.homeworkAnalysisToolbarTvTitle = homeworkAnalysisToolbarTvTitle;
    }

    /**
     * Narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached
     * until the caller attaches it.
     */
    @NonNull
    public static ActivityHomeworkAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build the root's layout params from it, and
     * attachToParent decides whether the root is added to it. When attachToParent is true, parent
     * must not be null, because addView is then called on it.
     */
    @NonNull
    public static ActivityHomeworkAnalysisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself and not
        // parent; any attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_homework_analysis, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, bind throws here, after the root has already been added to parent
        // when attachToParent was true.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere, as long as its root is a DrawerLayout and
     * every required id exists beneath it. The ids are checked one at a time in the order below,
     * and the first null ends the block and skips the rest.
     */
    @NonNull
    public static ActivityHomeworkAnalysisBinding bind(@NonNull View rootView) {
        // Any view that cannot be found breaks out with its id kept in "id" for the error message.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class fails with
            // ClassCastException instead of the missing-view message.
            DrawerLayout analysisDrawerLayout = (DrawerLayout) rootView;

            // Each id is stored before its lookup, so after a break it still names the view that
            // was not found. findChildViewById searches the root's children and their descendants
            // but not the root itself, which is why the root is cast above rather than looked up.
            id = R.id.analysis_ll_navigation_menu;
            LinearLayout analysisLlNavigationMenu = ViewBindings.findChildViewById(rootView, id);
            if (analysisLlNavigationMenu == null) {
                break missingId;
            }

            id = R.id.analysis__ll_navigation_menu_tv_bookname;
            TextView analysisLlNavigationMenuTvBookname = ViewBindings.findChildViewById(rootView, id);
            if (analysisLlNavigationMenuTvBookname == null) {
                break missingId;
            }

            id = R.id.analysis_rv_menu_chapters;
            RecyclerView analysisRvMenuChapters = ViewBindings.findChildViewById(rootView, id);
            if (analysisRvMenuChapters == null) {
                break missingId;
            }

            id = R.id.analysis_rv_menu_error;
            RelativeLayout analysisRvMenuError = ViewBindings.findChildViewById(rootView, id);
            if (analysisRvMenuError == null) {
                break missingId;
            }

            id = R.id.analysis_rv_menu_loading;
            RelativeLayout analysisRvMenuLoading = ViewBindings.findChildViewById(rootView, id);
            if (analysisRvMenuLoading == null) {
                break missingId;
            }

            id = R.id.analysis_toolbar_edit;
            TextView analysisToolbarEdit = ViewBindings.findChildViewById(rootView, id);
            if (analysisToolbarEdit == null) {
                break missingId;
            }

            id = R.id.analysis_toolbar_menu;
            TextView analysisToolbarMenu = ViewBindings.findChildViewById(rootView, id);
            if (analysisToolbarMenu == null) {
                break missingId;
            }

            id = R.id.analysis_toolbar_ranking;
            TextView analysisToolbarRanking = ViewBindings.findChildViewById(rootView, id);
            if (analysisToolbarRanking == null) {
                break missingId;
            }

            id = R.id.analysis_toolbar_tv_pageIndicator;
            TextView analysisToolbarTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (analysisToolbarTvPageIndicator == null) {
                break missingId;
            }

            id = R.id.home_analysis_fl_ad_container;
            FrameLayout homeAnalysisFlAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisFlAdContainer == null) {
                break missingId;
            }

            id = R.id.home_analysis_iv_subbook_drawer;
            ImageView homeAnalysisIvSubbookDrawer = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisIvSubbookDrawer == null) {
                break missingId;
            }

            // No narrowing cast is applied to this result, so only absence can make this lookup
            // fail.
            id = R.id.home_analysis_layer;
            View homeAnalysisLayer = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisLayer == null) {
                break missingId;
            }

            id = R.id.home_analysis_ll_subbook;
            LinearLayout homeAnalysisLlSubbook = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisLlSubbook == null) {
                break missingId;
            }

            id = R.id.home_analysis_rv_subbook_list;
            RecyclerView homeAnalysisRvSubbookList = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisRvSubbookList == null) {
                break missingId;
            }

            id = R.id.home_analysis_tab;
            TabLayout homeAnalysisTab = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisTab == null) {
                break missingId;
            }

            id = R.id.home_analysis_toolbar;
            Toolbar homeAnalysisToolbar = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisToolbar == null) {
                break missingId;
            }

            id = R.id.home_analysis_viewpager;
            MyViewPager homeAnalysisViewpager = ViewBindings.findChildViewById(rootView, id);
            if (homeAnalysisViewpager == null) {
                break missingId;
            }

            // Found among the root's descendants like the other views; it is not the layout root,
            // which is rootView.
            id = R.id.homework_analysis_content_root;
            LinearLayout homeworkAnalysisContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisContentRoot == null) {
                break missingId;
            }

            id = R.id.homework_analysis_page_indictor;
            MagicIndicator homeworkAnalysisPageIndictor = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisPageIndictor == null) {
                break missingId;
            }

            id = R.id.homework_analysis_toolbar_iv_drop;
            ImageView homeworkAnalysisToolbarIvDrop = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisToolbarIvDrop == null) {
                break missingId;
            }

            id = R.id.homework_analysis_toolbar_ll_container;
            LinearLayout homeworkAnalysisToolbarLlContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisToolbarLlContainer == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means all twenty-two views exist.
            id = R.id.homework_analysis_toolbar_tv_title;
            TextView homeworkAnalysisToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeworkAnalysisToolbarTvTitle == null) {
                break missingId;
            }

            // Reached only when no lookup broke out, so every argument is non-null. The root is
            // passed twice, once as the binding's root and once as analysisDrawerLayout.
            return new ActivityHomeworkAnalysisBinding((DrawerLayout) rootView, analysisDrawerLayout,
                    analysisLlNavigationMenu, analysisLlNavigationMenuTvBookname,
                    analysisRvMenuChapters, analysisRvMenuError, analysisRvMenuLoading,
                    analysisToolbarEdit, analysisToolbarMenu, analysisToolbarRanking,
                    analysisToolbarTvPageIndicator, homeAnalysisFlAdContainer,
                    homeAnalysisIvSubbookDrawer, homeAnalysisLayer, homeAnalysisLlSubbook,
                    homeAnalysisRvSubbookList, homeAnalysisTab, homeAnalysisToolbar,
                    homeAnalysisViewpager, homeworkAnalysisContentRoot, homeworkAnalysisPageIndictor,
                    homeworkAnalysisToolbarIvDrop, homeworkAnalysisToolbarLlContainer,
                    homeworkAnalysisToolbarTvTitle);
        }
        // getResourceName gives the full package:type/entry form, for example
        // "com.fenledex.jj:id/analysis_toolbar_edit" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id holds the first missing view in lookup order. The
        // exception is a NullPointerException even though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
