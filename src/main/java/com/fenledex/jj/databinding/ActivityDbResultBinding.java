/*
 * Holds typed references to the views of the activity_db_result layout, so callers reach them as
 * fields instead of looking each one up. inflate builds the layout from its resource and hands the
 * new root to bind; callers with an existing view tree can call bind directly. bind resolves all
 * twenty-one ids under the root in a fixed order. It either passes every view to the private
 * constructor or throws on the first absent one, so an instance never holds a null view. The
 * fields are final and set once, and the binding keeps no other state.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete type; instances expose views only and hold no behaviour of their own.
 */
public final class ActivityDbResultBinding implements ViewBinding {
    /**
     * The view bind was given; kept private and exposed through getRoot, whose return type is
     * narrowed to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout dbResultRlLoading;

    @NonNull
    public final Toolbar dbResultToolbar;

    @NonNull
    public final LinearLayout dbResultWords;

    @NonNull
    public final ImageView dbResultWordsIvPlay;

    @NonNull
    public final ImageView dbResultWordsIvWordBg;

    @NonNull
    public final ImageView dbResultWordsIvWordBishun;

    /**
     * Typed as a plain View, so bind accepts any widget under this id. The other fields fail with
     * a ClassCastException when the widget under their id has a different class.
     */
    @NonNull
    public final View dbResultWordsLayer;

    @NonNull
    public final LinearLayout dbResultWordsLlPinyin2;

    @NonNull
    public final LinearLayout dbResultWordsLlPinyins;

    @NonNull
    public final RelativeLayout dbResultWordsLlWordBishun;

    @NonNull
    public final ProgressBar dbResultWordsPbLoading;

    @NonNull
    public final RelativeLayout dbResultWordsRlWordBishun;

    @NonNull
    public final RecyclerView dbResultWordsRvPinyins;

    @NonNull
    public final TabLayout dbResultWordsTablayout;

    @NonNull
    public final TextView dbResultWordsTvBihua;

    @NonNull
    public final TextView dbResultWordsTvPinyin;

    @NonNull
    public final TextView dbResultWordsTvWord;

    @NonNull
    public final TextView dbResultWordsTvWordBishun;

    /**
     * The custom pager class from the app's widget package; bind casts to this exact class, so a
     * stock ViewPager under this id would fail the cast.
     */
    @NonNull
    public final MyViewPager dbResultWordsVp;

    @NonNull
    public final CoordinatorLayout personalCenter2CoordinatorLayout;

    @NonNull
    public final AppBarLayout personalCetner2AppbarLayout;

    /**
     * Private so an instance comes only from bind, after every view has been checked non-null; the
     * parameters follow the same order as the lookups in bind.
     */
    private ActivityDbResultBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout dbResultRlLoading, @NonNull Toolbar dbResultToolbar,
            @NonNull LinearLayout dbResultWords, @NonNull ImageView dbResultWordsIvPlay,
            @NonNull ImageView dbResultWordsIvWordBg, @NonNull ImageView dbResultWordsIvWordBishun,
            @NonNull View dbResultWordsLayer, @NonNull LinearLayout dbResultWordsLlPinyin2,
            @NonNull LinearLayout dbResultWordsLlPinyins,
            @NonNull RelativeLayout dbResultWordsLlWordBishun,
            @NonNull ProgressBar dbResultWordsPbLoading,
            @NonNull RelativeLayout dbResultWordsRlWordBishun,
            @NonNull RecyclerView dbResultWordsRvPinyins,
            @NonNull TabLayout dbResultWordsTablayout, @NonNull TextView dbResultWordsTvBihua,
            @NonNull TextView dbResultWordsTvPinyin, @NonNull TextView dbResultWordsTvWord,
            @NonNull TextView dbResultWordsTvWordBishun, @NonNull MyViewPager dbResultWordsVp,
            @NonNull CoordinatorLayout personalCenter2CoordinatorLayout,
            @NonNull AppBarLayout personalCetner2AppbarLayout) {
        this.rootView = rootView;
        this.dbResultRlLoading = dbResultRlLoading;
        this.dbResultToolbar = dbResultToolbar;
        this.dbResultWords = dbResultWords;
        this.dbResultWordsIvPlay = dbResultWordsIvPlay;
        this.dbResultWordsIvWordBg = dbResultWordsIvWordBg;
        this.dbResultWordsIvWordBishun = dbResultWordsIvWordBishun;
        this.dbResultWordsLayer = dbResultWordsLayer;
        this.dbResultWordsLlPinyin2 = dbResultWordsLlPinyin2;
        this.dbResultWordsLlPinyins = dbResultWordsLlPinyins;
        this.dbResultWordsLlWordBishun = dbResultWordsLlWordBishun;
        this.dbResultWordsPbLoading = dbResultWordsPbLoading;
        this.dbResultWordsRlWordBishun = dbResultWordsRlWordBishun;
        this.dbResultWordsRvPinyins = dbResultWordsRvPinyins;
        this.dbResultWordsTablayout = dbResultWordsTablayout;
        this.dbResultWordsTvBihua = dbResultWordsTvBihua;
        this.dbResultWordsTvPinyin = dbResultWordsTvPinyin;
        this.dbResultWordsTvWord = dbResultWordsTvWord;
        this.dbResultWordsTvWordBishun = dbResultWordsTvWordBishun;
        this.dbResultWordsVp = dbResultWordsVp;
        this.personalCenter2CoordinatorLayout = personalCenter2CoordinatorLayout;
        this.personalCetner2AppbarLayout = personalCetner2AppbarLayout;
    }

    /**
     * Returns the root handed to bind; this is the view a caller attaches to the screen or to a
     * parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the layout root's own layout params are not resolved against a
     * parent and the view stays detached until the caller attaches getRoot.
     */
    @NonNull
    public static ActivityDbResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When given, the parent only supplies layout params during inflation. attachToParent true
     * requires a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static ActivityDbResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_db_result, parent, false);
        // Attaching by hand instead of letting the inflater attach keeps the returned View the
        // layout's own root rather than the parent, which is what the cast in bind expects.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in the same bind that callers use on an existing tree, so every
        // route applies the same checks.
        return bind(root);
    }

    /**
     * Resolves each id in field order and stops at the first one findChildViewById cannot find.
     * For example, if the toolbar is missing, id holds R.id.db_result_toolbar when the block is
     * left, and the later ids are never looked up. The root must itself be a LinearLayout, or the
     * final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityDbResultBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block with its id kept for the error message.
        int id;
        // Normal completion leaves through the return inside the block, so reaching the lines
        // after it always means a lookup returned null.
        missingId: {
            // The lookup order matches the constructor's parameters; when several views are
            // absent, this order decides which id is reported.
            id = R.id.db_result_rl_loading;
            RelativeLayout dbResultRlLoading = ViewBindings.findChildViewById(rootView, id);
            if (dbResultRlLoading == null) {
                break missingId;
            }

            id = R.id.db_result_toolbar;
            Toolbar dbResultToolbar = ViewBindings.findChildViewById(rootView, id);
            if (dbResultToolbar == null) {
                break missingId;
            }

            id = R.id.db_result_words;
            LinearLayout dbResultWords = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWords == null) {
                break missingId;
            }

            id = R.id.db_result_words_iv_play;
            ImageView dbResultWordsIvPlay = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsIvPlay == null) {
                break missingId;
            }

            id = R.id.db_result_words_iv_word_bg;
            ImageView dbResultWordsIvWordBg = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsIvWordBg == null) {
                break missingId;
            }

            id = R.id.db_result_words_iv_word_bishun;
            ImageView dbResultWordsIvWordBishun = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsIvWordBishun == null) {
                break missingId;
            }

            id = R.id.db_result_words_layer;
            // This lookup asks only for a View, so no widget-class check applies here beyond being
            // a view.
            View dbResultWordsLayer = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsLayer == null) {
                break missingId;
            }

            id = R.id.db_result_words_ll_pinyin2;
            LinearLayout dbResultWordsLlPinyin2 = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsLlPinyin2 == null) {
                break missingId;
            }

            id = R.id.db_result_words_ll_pinyins;
            LinearLayout dbResultWordsLlPinyins = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsLlPinyins == null) {
                break missingId;
            }

            id = R.id.db_result_words_ll_word_bishun;
            RelativeLayout dbResultWordsLlWordBishun = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsLlWordBishun == null) {
                break missingId;
            }

            id = R.id.db_result_words_pb_loading;
            ProgressBar dbResultWordsPbLoading = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsPbLoading == null) {
                break missingId;
            }

            id = R.id.db_result_words_rl_word_bishun;
            RelativeLayout dbResultWordsRlWordBishun = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsRlWordBishun == null) {
                break missingId;
            }

            id = R.id.db_result_words_rv_pinyins;
            RecyclerView dbResultWordsRvPinyins = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsRvPinyins == null) {
                break missingId;
            }

            id = R.id.db_result_words_tablayout;
            TabLayout dbResultWordsTablayout = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsTablayout == null) {
                break missingId;
            }

            id = R.id.db_result_words_tv_bihua;
            TextView dbResultWordsTvBihua = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsTvBihua == null) {
                break missingId;
            }

            id = R.id.db_result_words_tv_pinyin;
            TextView dbResultWordsTvPinyin = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsTvPinyin == null) {
                break missingId;
            }

            id = R.id.db_result_words_tv_word;
            TextView dbResultWordsTvWord = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsTvWord == null) {
                break missingId;
            }

            id = R.id.db_result_words_tv_word_bishun;
            TextView dbResultWordsTvWordBishun = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsTvWordBishun == null) {
                break missingId;
            }

            id = R.id.db_result_words_vp;
            MyViewPager dbResultWordsVp = ViewBindings.findChildViewById(rootView, id);
            if (dbResultWordsVp == null) {
                break missingId;
            }

            // The coordinator and app bar layouts are checked last, so a layout lacking both
            // reports the coordinator id.
            id = R.id.personal_center2_coordinatorLayout;
            CoordinatorLayout personalCenter2CoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalCenter2CoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.personal_cetner2_appbarLayout;
            AppBarLayout personalCetner2AppbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (personalCetner2AppbarLayout == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The root is cast to LinearLayout
            // here, so a wrong root type surfaces only after every child id was found.
            return new ActivityDbResultBinding((LinearLayout) rootView, dbResultRlLoading,
                    dbResultToolbar, dbResultWords, dbResultWordsIvPlay, dbResultWordsIvWordBg,
                    dbResultWordsIvWordBishun, dbResultWordsLayer, dbResultWordsLlPinyin2,
                    dbResultWordsLlPinyins, dbResultWordsLlWordBishun, dbResultWordsPbLoading,
                    dbResultWordsRlWordBishun, dbResultWordsRvPinyins, dbResultWordsTablayout,
                    dbResultWordsTvBihua, dbResultWordsTvPinyin, dbResultWordsTvWord,
                    dbResultWordsTvWordBishun, dbResultWordsVp, personalCenter2CoordinatorLayout,
                    personalCetner2AppbarLayout);
        }
        // getResourceName turns the integer id into its full resource name (package, type and
        // entry), so the message names the id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means callers never receive a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
