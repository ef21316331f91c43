/*
 * Binds the views of the activity_book_answer_h5 layout, whose root is a DrawerLayout, to typed
 * final fields so callers need no findViewById calls or casts. Callers get an instance from either
 * inflate overload, which inflates the layout and hands the new root to bind, or call bind
 * directly on a view tree that is already inflated. bind looks up each required child id in a
 * fixed order and builds the object through the private constructor only when every lookup
 * succeeds. The first id that is not found ends the lookups, and bind throws a
 * NullPointerException naming that id's resource name.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.kt.ErrorAndEmptyLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one reference per required view, so a built instance never has a null field; the views
 * belong to the inflated tree, and the binding only points at them.
 */
public final class ActivityBookAnswerH5Binding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is the same object as
   * answerDetail2AnswerDrawer because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ErrorAndEmptyLayout answer2Eael;

  @NonNull
  public final FrameLayout answerDetail2AdContainer;

  /**
   * Not searched for among the children: bind fills it by casting the root view, so it always
   * equals rootView.
   */
  @NonNull
  public final DrawerLayout answerDetail2AnswerDrawer;

  @NonNull
  public final LinearLayout answerDetail2AnswerLlAnswerPicRoot;

  @NonNull
  public final MagicIndicator answerDetail2AnswerPageIndictor;

  @NonNull
  public final MyViewPager answerDetail2AnswerVpager;

  @NonNull
  public final LinearLayout answerDetail2BookpageIndicator;

  @NonNull
  public final LinearLayout answerDetail2BookpageInfoRoot;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers must cast to
   * reach subclass methods.
   */
  @NonNull
  public final View answerDetail2Layer;

  @NonNull
  public final LinearLayout answerDetail2LlAnalysisi;

  @NonNull
  public final LinearLayout answerDetail2LlMenu;

  @NonNull
  public final LinearLayout answerDetail2LlNavigationMenu;

  @NonNull
  public final TextView answerDetail2LlNavigationMenuTvBookname;

  @NonNull
  public final RelativeLayout answerDetail2OperatorLayer;

  @NonNull
  public final RecyclerView answerDetail2RvMenuChapters;

  @NonNull
  public final RelativeLayout answerDetail2Toolbar;

  @NonNull
  public final ImageView answerDetail2ToolbarIvBack;

  @NonNull
  public final ImageView answerDetail2ToolbarIvFeedback;

  @NonNull
  public final ImageView answerDetail2ToolbarIvParentLock;

  @NonNull
  public final ImageView answerDetail2ToolbarIvShare;

  @NonNull
  public final TextView answerDetail2ToolbarTvFeedback;

  @NonNull
  public final FrameLayout answerDetail2ToolbarVFeedback;

  @NonNull
  public final TextView answerDetail2TvChapterIndicator;

  @NonNull
  public final TextView answerDetail2TvChapterName;

  @NonNull
  public final TextView answerNumberTv;

  @NonNull
  public final TextView answerSelectNumberTv;

  @NonNull
  public final ImageView imgAnswerDetailToolbarIvCollect;

  @NonNull
  public final ImageView imgAnswerDetailToolbarIvMark;

  @NonNull
  public final ImageView imgAnswerDetailToolbarIvRotate;

  @NonNull
  public final LinearLayout top;

  /**
   * Also declared as plain View, with the same effect as answerDetail2Layer: any view class is
   * accepted and no subclass methods are exposed without a cast.
   */
  @NonNull
  public final View v2;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private ActivityBookAnswerH5Binding(@NonNull DrawerLayout rootView,
      @NonNull ErrorAndEmptyLayout answer2Eael, @NonNull FrameLayout answerDetail2AdContainer,
      @NonNull DrawerLayout answerDetail2AnswerDrawer,
      @NonNull LinearLayout answerDetail2AnswerLlAnswerPicRoot,
      @NonNull MagicIndicator answerDetail2AnswerPageIndictor,
      @NonNull MyViewPager answerDetail2AnswerVpager,
      @NonNull LinearLayout answerDetail2BookpageIndicator,
      @NonNull LinearLayout answerDetail2BookpageInfoRoot, @NonNull View answerDetail2Layer,
      @NonNull LinearLayout answerDetail2LlAnalysisi, @NonNull LinearLayout answerDetail2LlMenu,
      @NonNull LinearLayout answerDetail2LlNavigationMenu,
      @NonNull TextView answerDetail2LlNavigationMenuTvBookname,
      @NonNull RelativeLayout answerDetail2OperatorLayer,
      @NonNull RecyclerView answerDetail2RvMenuChapters,
      @NonNull RelativeLayout answerDetail2Toolbar, @NonNull ImageView answerDetail2ToolbarIvBack,
      @NonNull ImageView answerDetail2ToolbarIvFeedback,
      @NonNull ImageView answerDetail2ToolbarIvParentLock,
      @NonNull ImageView answerDetail2ToolbarIvShare,
      @NonNull TextView answerDetail2ToolbarTvFeedback,
      @NonNull FrameLayout answerDetail2ToolbarVFeedback,
      @NonNull TextView answerDetail2TvChapterIndicator, @NonNull TextView answerDetail2TvChapterName,
      @NonNull TextView answerNumberTv, @NonNull TextView answerSelectNumberTv,
      @NonNull ImageView imgAnswerDetailToolbarIvCollect,
      @NonNull ImageView imgAnswerDetailToolbarIvMark,
      @NonNull ImageView imgAnswerDetailToolbarIvRotate, @NonNull LinearLayout top, @NonNull View v2) {
    this.rootView = rootView;
    this.answer2Eael = answer2Eael;
    this.answerDetail2AdContainer = answerDetail2AdContainer;
    this.answerDetail2AnswerDrawer = answerDetail2AnswerDrawer;
    this.answerDetail2AnswerLlAnswerPicRoot = answerDetail2AnswerLlAnswerPicRoot;
    this.answerDetail2AnswerPageIndictor = answerDetail2AnswerPageIndictor;
    this.answerDetail2AnswerVpager = answerDetail2AnswerVpager;
    this.answerDetail2BookpageIndicator = answerDetail2BookpageIndicator;
    this.answerDetail2BookpageInfoRoot = answerDetail2BookpageInfoRoot;
    this.answerDetail2Layer = answerDetail2Layer;
    this.answerDetail2LlAnalysisi = answerDetail2LlAnalysisi;
    this.answerDetail2LlMenu = answerDetail2LlMenu;
    this.answerDetail2LlNavigationMenu = answerDetail2LlNavigationMenu;
    this.answerDetail2LlNavigationMenuTvBookname = answerDetail2LlNavigationMenuTvBookname;
    this.answerDetail2OperatorLayer = answerDetail2OperatorLayer;
    this.answerDetail2RvMenuChapters = answerDetail2RvMenuChapters;
    this.answerDetail2Toolbar = answerDetail2Toolbar;
    this.answerDetail2ToolbarIvBack = answerDetail2ToolbarIvBack;
    this.answerDetail2ToolbarIvFeedback = answerDetail2ToolbarIvFeedback;
    this.answerDetail2ToolbarIvParentLock = answerDetail2ToolbarIvParentLock;
    this.answerDetail2ToolbarIvShare = answerDetail2ToolbarIvShare;
    this.answerDetail2ToolbarTvFeedback = answerDetail2ToolbarTvFeedback;
    this.answerDetail2ToolbarVFeedback = answerDetail2ToolbarVFeedback;
    this.answerDetail2TvChapterIndicator = answerDetail2TvChapterIndicator;
    this.answerDetail2TvChapterName = answerDetail2TvChapterName;
    this.answerNumberTv = answerNumberTv;
    this.answerSelectNumberTv = answerSelectNumberTv;
    this.imgAnswerDetailToolbarIvCollect = imgAnswerDetailToolbarIvCollect;
    this.imgAnswerDetailToolbarIvMark = imgAnswerDetailToolbarIvMark;
    this.imgAnswerDetailToolbarIvRotate = imgAnswerDetailToolbarIvRotate;
    this.top = top;
    this.v2 = v2;
  }

  /**
   * Returns the DrawerLayout root rather than a plain View, so callers such as setContentView or
   * drawer code can use it without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root layout parameters are not
   * resolved against any container; suits an activity that passes getRoot to setContentView.
   */
  @NonNull
  public static ActivityBookAnswerH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView and a null parent would throw there.
   */
  @NonNull
  public static ActivityBookAnswerH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. LayoutInflater would otherwise return the
    // parent instead of the layout root, and bind would then cast the parent to DrawerLayout and
    // search from it. The parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_book_answer_h5, parent, false);
    // Attaches only after inflation, so bind always receives the layout's own root whichever way
    // the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a DrawerLayout and that contains every required id below
   * it; the root is cast without a check, so another root type raises ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public static ActivityBookAnswerH5Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks out with id still holding
    // the id just tried. Falling off the end is impossible because the block ends in a return. For
    // example, if only answer_number_tv is missing, every earlier lookup succeeds, id is
    // R.id.answer_number_tv at the break, and the later ids are never searched.
    missingId: {
      id = R.id.answer2_eael;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The result is assigned to the declared field type without a check,
      // so a view of a different class under this id would fail with ClassCastException.
      ErrorAndEmptyLayout answer2Eael = ViewBindings.findChildViewById(rootView, id);
      if (answer2Eael == null) {
        break missingId;
      }

      id = R.id.answer_detail2_adContainer;
      FrameLayout answerDetail2AdContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AdContainer == null) {
        break missingId;
      }

      // Takes the drawer from the root by cast instead of a lookup, since a search of descendants
      // would not return the root.
      DrawerLayout answerDetail2AnswerDrawer = (DrawerLayout) rootView;

      id = R.id.answer_detail2_answer_ll_answer_pic_root;
      LinearLayout answerDetail2AnswerLlAnswerPicRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerPicRoot == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_page_indictor;
      MagicIndicator answerDetail2AnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_vpager;
      MyViewPager answerDetail2AnswerVpager = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerVpager == null) {
        break missingId;
      }

      id = R.id.answer_detail2_bookpage_indicator;
      LinearLayout answerDetail2BookpageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2BookpageIndicator == null) {
        break missingId;
      }

      id = R.id.answer_detail2_bookpage_info_root;
      LinearLayout answerDetail2BookpageInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2BookpageInfoRoot == null) {
        break missingId;
      }

      id = R.id.answer_detail2_layer;
      View answerDetail2Layer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2Layer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_analysisi;
      LinearLayout answerDetail2LlAnalysisi = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlAnalysisi == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_menu;
      LinearLayout answerDetail2LlMenu = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlMenu == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_navigation_menu;
      LinearLayout answerDetail2LlNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlNavigationMenu == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_navigation_menu_tv_bookname;
      TextView answerDetail2LlNavigationMenuTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlNavigationMenuTvBookname == null) {
        break missingId;
      }

      id = R.id.answer_detail2_operatorLayer;
      RelativeLayout answerDetail2OperatorLayer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2OperatorLayer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_rv_menu_chapters;
      RecyclerView answerDetail2RvMenuChapters = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2RvMenuChapters == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar;
      RelativeLayout answerDetail2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2Toolbar == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_back;
      ImageView answerDetail2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_feedback;
      ImageView answerDetail2ToolbarIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_parent_lock;
      ImageView answerDetail2ToolbarIvParentLock = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvParentLock == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_iv_share;
      ImageView answerDetail2ToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarIvShare == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_tv_feedback;
      TextView answerDetail2ToolbarTvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarTvFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_toolbar_v_feedback;
      FrameLayout answerDetail2ToolbarVFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2ToolbarVFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_tv_chapter_indicator;
      TextView answerDetail2TvChapterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvChapterIndicator == null) {
        break missingId;
      }

      id = R.id.answer_detail2_tv_chapter_name;
      TextView answerDetail2TvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvChapterName == null) {
        break missingId;
      }

      id = R.id.answer_number_tv;
      TextView answerNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (answerNumberTv == null) {
        break missingId;
      }

      id = R.id.answer_select_number_tv;
      TextView answerSelectNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (answerSelectNumberTv == null) {
        break missingId;
      }

      id = R.id.img_answer_detail_toolbar_iv_collect;
      ImageView imgAnswerDetailToolbarIvCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerDetailToolbarIvCollect == null) {
        break missingId;
      }

      id = R.id.img_answer_detail_toolbar_iv_mark;
      ImageView imgAnswerDetailToolbarIvMark = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerDetailToolbarIvMark == null) {
        break missingId;
      }

      id = R.id.img_answer_detail_toolbar_iv_rotate;
      ImageView imgAnswerDetailToolbarIvRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgAnswerDetailToolbarIvRotate == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Casts the root a second time for the rootView parameter. Arguments must stay in the
      // constructor's parameter order, because several share a type (many TextView, ImageView and
      // LinearLayout) and a swap would still compile.
      return new ActivityBookAnswerH5Binding((DrawerLayout) rootView, answer2Eael,
          answerDetail2AdContainer, answerDetail2AnswerDrawer, answerDetail2AnswerLlAnswerPicRoot,
          answerDetail2AnswerPageIndictor, answerDetail2AnswerVpager, answerDetail2BookpageIndicator,
          answerDetail2BookpageInfoRoot, answerDetail2Layer, answerDetail2LlAnalysisi,
          answerDetail2LlMenu, answerDetail2LlNavigationMenu, answerDetail2LlNavigationMenuTvBookname,
          answerDetail2OperatorLayer, answerDetail2RvMenuChapters, answerDetail2Toolbar,
          answerDetail2ToolbarIvBack, answerDetail2ToolbarIvFeedback, answerDetail2ToolbarIvParentLock,
          answerDetail2ToolbarIvShare, answerDetail2ToolbarTvFeedback, answerDetail2ToolbarVFeedback,
          answerDetail2TvChapterIndicator, answerDetail2TvChapterName, answerNumberTv,
          answerSelectNumberTv, imgAnswerDetailToolbarIvCollect, imgAnswerDetailToolbarIvMark,
          imgAnswerDetailToolbarIvRotate, top, v2);
    }
    // Resolves the numeric id to its full resource name, such as package:id/answer_number_tv, so
    // the message names the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a required id. Making a view optional
    // needs it to be nullable and to skip the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
