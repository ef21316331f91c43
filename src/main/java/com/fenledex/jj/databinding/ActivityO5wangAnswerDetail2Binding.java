/*
 * Gives typed access to every view in the answer detail layout, whose root is a DrawerLayout. The
 * inflate overloads turn the layout resource into a view tree and pass it to bind. bind finds each
 * required child by ID and hands them all to the private constructor, and it also works on a tree
 * that was inflated elsewhere. The constructor only stores references, so every field is fixed
 * once the object exists and getRoot keeps returning the same drawer. If any required child is
 * absent, bind throws rather than returning a partly filled binding, so callers never need null
 * checks on these fields.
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

import com.jj.o5wang.bookinfo.widget.MyViewPager;
import com.jj.o5wang.bookinfo.widget.VerticalViewPager;
import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityO5wangAnswerDetail2Binding implements ViewBinding {
  /**
   * The top of the tree, cast from the view that bind received. getRoot returns it, and
   * answerDetail2DrawerLayout refers to this same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ErrorAndEmptyLayout answer2Eael;

  @NonNull
  public final VerticalViewPager answer2VHorizontalLayoutVp;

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
   * Not looked up by ID: bind assigns the root view itself here, so this field and rootView are
   * one instance.
   */
  @NonNull
  public final DrawerLayout answerDetail2DrawerLayout;

  @NonNull
  public final LinearLayout answerDetail2LlAnalysisi;

  @NonNull
  public final LinearLayout answerDetail2LlMenu;

  @NonNull
  public final LinearLayout answerDetail2LlNavigationMenu;

  @NonNull
  public final TextView answerDetail2LlNavigationMenuTvBookname;

  /**
   * Declared as a plain View, so any view class used for this ID in the layout is accepted without
   * a cast failing.
   */
  @NonNull
  public final View answerDetail2MenuPlaceHolder;

  @NonNull
  public final LinearLayout answerDetail2MenuRoot;

  @NonNull
  public final RelativeLayout answerDetail2OperatorLayer;

  @NonNull
  public final RecyclerView answerDetail2RvMenuChapters;

  @NonNull
  public final RecyclerView answerDetail2RvSpecialChapter;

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

  @NonNull
  public final View v2;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument is
   * null here. The parameter order must match the argument list at the end of bind exactly. Adding
   * a view means keeping five places in step: the field, the parameter, the assignment, the lookup
   * and the argument.
   */
  private ActivityO5wangAnswerDetail2Binding(@NonNull DrawerLayout rootView,
      @NonNull ErrorAndEmptyLayout answer2Eael,
      @NonNull VerticalViewPager answer2VHorizontalLayoutVp,
      @NonNull LinearLayout answerDetail2AnswerLlAnswerPicRoot,
      @NonNull MagicIndicator answerDetail2AnswerPageIndictor,
      @NonNull MyViewPager answerDetail2AnswerVpager,
      @NonNull LinearLayout answerDetail2BookpageIndicator,
      @NonNull LinearLayout answerDetail2BookpageInfoRoot,
      @NonNull DrawerLayout answerDetail2DrawerLayout,
      @NonNull LinearLayout answerDetail2LlAnalysisi, @NonNull LinearLayout answerDetail2LlMenu,
      @NonNull LinearLayout answerDetail2LlNavigationMenu,
      @NonNull TextView answerDetail2LlNavigationMenuTvBookname,
      @NonNull View answerDetail2MenuPlaceHolder, @NonNull LinearLayout answerDetail2MenuRoot,
      @NonNull RelativeLayout answerDetail2OperatorLayer,
      @NonNull RecyclerView answerDetail2RvMenuChapters,
      @NonNull RecyclerView answerDetail2RvSpecialChapter,
      @NonNull RelativeLayout answerDetail2Toolbar, @NonNull ImageView answerDetail2ToolbarIvBack,
      @NonNull ImageView answerDetail2ToolbarIvFeedback,
      @NonNull ImageView answerDetail2ToolbarIvParentLock,
      @NonNull ImageView answerDetail2ToolbarIvShare,
      @NonNull TextView answerDetail2ToolbarTvFeedback,
      @NonNull FrameLayout answerDetail2ToolbarVFeedback,
      @NonNull TextView answerDetail2TvChapterIndicator,
      @NonNull TextView answerDetail2TvChapterName, @NonNull TextView answerNumberTv,
      @NonNull TextView answerSelectNumberTv, @NonNull ImageView imgAnswerDetailToolbarIvCollect,
      @NonNull ImageView imgAnswerDetailToolbarIvMark,
      @NonNull ImageView imgAnswerDetailToolbarIvRotate, @NonNull LinearLayout top,
      @NonNull View v2) {
    // Only references are stored; nothing is copied or changed in the views, so the binding and
    // the tree share the same objects.
    this.rootView = rootView;
    this.answer2Eael = answer2Eael;
    this.answer2VHorizontalLayoutVp = answer2VHorizontalLayoutVp;
    this.answerDetail2AnswerLlAnswerPicRoot = answerDetail2AnswerLlAnswerPicRoot;
    this.answerDetail2AnswerPageIndictor = answerDetail2AnswerPageIndictor;
    this.answerDetail2AnswerVpager = answerDetail2AnswerVpager;
    this.answerDetail2BookpageIndicator = answerDetail2BookpageIndicator;
    this.answerDetail2BookpageInfoRoot = answerDetail2BookpageInfoRoot;
    this.answerDetail2DrawerLayout = answerDetail2DrawerLayout;
    this.answerDetail2LlAnalysisi = answerDetail2LlAnalysisi;
    this.answerDetail2LlMenu = answerDetail2LlMenu;
    this.answerDetail2LlNavigationMenu = answerDetail2LlNavigationMenu;
    this.answerDetail2LlNavigationMenuTvBookname = answerDetail2LlNavigationMenuTvBookname;
    this.answerDetail2MenuPlaceHolder = answerDetail2MenuPlaceHolder;
    this.answerDetail2MenuRoot = answerDetail2MenuRoot;
    this.answerDetail2OperatorLayer = answerDetail2OperatorLayer;
    this.answerDetail2RvMenuChapters = answerDetail2RvMenuChapters;
    this.answerDetail2RvSpecialChapter = answerDetail2RvSpecialChapter;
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
   * Narrows the View return type of ViewBinding to DrawerLayout, so callers can use drawer methods
   * such as opening or closing a drawer without a cast.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, the usual form for an activity that then passes
   * getRoot to setContentView. With a null parent, LayoutInflater does not create layout params
   * for the root from its XML attributes.
   */
  @NonNull
  public static ActivityO5wangAnswerDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only when attachToParent is false. When it is true, parent must be
   * non-null, because it is used directly for addView.
   */
  @NonNull
  public static ActivityO5wangAnswerDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach, so it returns the layout root rather than the
    // parent. When a parent is given it is still used to build the root's layout params from the
    // XML.
    View root = inflater.inflate(R.layout.activity_o5wang_answer_detail2, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps the layout params computed above and still lets
      // bind receive the new root instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DrawerLayout, because it is cast to one below. If one of the first seven
   * lookups fails first, the caller sees the missing view exception instead of a
   * ClassCastException, because the cast comes after those lookups.
   */
  @NonNull
  public static ActivityO5wangAnswerDetail2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // A labelled block: each failed lookup breaks out of it, past the return, to the throw at the
    // end. At that point id still holds the ID that was not found.
    missingId: {
      id = R.id.answer2_eael;
      // The result type is taken from the variable it is assigned to. If the view with this ID is
      // of another class, a ClassCastException is raised at the assignment, not a missing view
      // error. The search covers views under rootView but not rootView itself.
      ErrorAndEmptyLayout answer2Eael = ViewBindings.findChildViewById(rootView, id);
      if (answer2Eael == null) {
        break missingId;
      }

      id = R.id.answer2_v_horizontal_layout_vp;
      VerticalViewPager answer2VHorizontalLayoutVp = ViewBindings.findChildViewById(rootView, id);
      if (answer2VHorizontalLayoutVp == null) {
        break missingId;
      }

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

      // The drawer is the root, not a child, so a child lookup could never find it. It is taken by
      // a cast, with no null check.
      DrawerLayout answerDetail2DrawerLayout = (DrawerLayout) rootView;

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

      // The resource name is in mixed case, and the layout ID must match it exactly or this lookup
      // fails.
      id = R.id.answer_detail2_menu_placeHolder;
      View answerDetail2MenuPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuPlaceHolder == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_root;
      LinearLayout answerDetail2MenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuRoot == null) {
        break missingId;
      }

      // Seen from the layout's point of view, every lookup in this chain is required: the layout
      // has no optional or configuration-dependent views, since each one ends the block when
      // absent.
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

      id = R.id.answer_detail2_rv_special_chapter;
      RecyclerView answerDetail2RvSpecialChapter = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2RvSpecialChapter == null) {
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

      // The last lookup. Reaching the return below means all 33 looked-up children and the root
      // cast succeeded.
      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. This is the same object already held in
      // answerDetail2DrawerLayout, so the two fields cannot differ.
      return new ActivityO5wangAnswerDetail2Binding((DrawerLayout) rootView, answer2Eael,
          answer2VHorizontalLayoutVp, answerDetail2AnswerLlAnswerPicRoot,
          answerDetail2AnswerPageIndictor, answerDetail2AnswerVpager,
          answerDetail2BookpageIndicator, answerDetail2BookpageInfoRoot, answerDetail2DrawerLayout,
          answerDetail2LlAnalysisi, answerDetail2LlMenu, answerDetail2LlNavigationMenu,
          answerDetail2LlNavigationMenuTvBookname, answerDetail2MenuPlaceHolder,
          answerDetail2MenuRoot, answerDetail2OperatorLayer, answerDetail2RvMenuChapters,
          answerDetail2RvSpecialChapter, answerDetail2Toolbar, answerDetail2ToolbarIvBack,
          answerDetail2ToolbarIvFeedback, answerDetail2ToolbarIvParentLock,
          answerDetail2ToolbarIvShare, answerDetail2ToolbarTvFeedback, answerDetail2ToolbarVFeedback,
          answerDetail2TvChapterIndicator, answerDetail2TvChapterName, answerNumberTv,
          answerSelectNumberTv, imgAnswerDetailToolbarIvCollect, imgAnswerDetailToolbarIvMark,
          imgAnswerDetailToolbarIvRotate, top, v2);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, in the form
    // package:id/name. For example, if answer_detail2_menu_root were absent, the twelve lookups
    // before it would succeed and the message would end with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the ID. Callers
    // that want to handle a mismatched layout must catch this exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
