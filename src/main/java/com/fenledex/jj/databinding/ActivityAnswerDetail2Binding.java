/*
 * Binds the views of the activity_answer_detail2 layout to typed, final fields, so callers can
 * reach each view without doing their own ID lookups. A caller either inflates the layout through
 * one of the inflate overloads or passes an already-inflated tree to bind. Both paths end in bind,
 * which resolves each required view by its R.id, casts it to the field's declared type and passes
 * them all to the private constructor. The layout root must be a DrawerLayout, and that root also
 * fills the answerDetail2DrawerLayout field. If any required ID is absent, bind stops at the first
 * one it misses and throws a NullPointerException naming that resource, so a binding is either
 * complete or never created.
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
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenledex.jj.R;
import com.fenledex.jj.newwidget.DragViewGroup;
import com.fenledex.jj.newwidget.VerticalViewPager;
import com.fenledex.jj.widget.MyViewPager;
import com.taltetia.kt.ErrorAndEmptyLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one reference per required view of the layout, and the private constructor assigns each
 * one exactly once. Instances come only from bind, called directly or through inflate. Every field
 * is checked against null before construction, so callers may use any field without a null check.
 * The binding holds references into the tree returned by getRoot and does not copy any view.
 */
public final class ActivityAnswerDetail2Binding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot. bind obtains it by casting its argument
   * rather than by searching for a child, so it is the same object as answerDetail2DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Resolved first in bind, from R.id.answer2_dvg_vip. bind checks the fields in the same order
   * they are declared here. When several views are missing, the one reported is whichever comes
   * earliest in this order.
   */
  @NonNull
  public final LinearLayout answer2DvgVip;

  /**
   * Typed as ErrorAndEmptyLayout, so the element at R.id.answer2_eael must be that class or a
   * subclass. Any other view class at that ID makes the typed assignment in bind throw
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final ErrorAndEmptyLayout answer2Eael;

  @NonNull
  public final ImageView answer2IvVip;

  /**
   * Declared as VerticalViewPager, and the cast rule above applies here too. Changing the element
   * type in the layout means changing this field, the matching constructor parameter and the local
   * variable in bind together.
   */
  @NonNull
  public final VerticalViewPager answer2VHorizontalLayoutVp;

  @NonNull
  public final TextView answerDetail2AdClose;

  /**
   * Found through R.id.answer_detail2_adContainer, whose mixed-case spelling differs from the
   * lowercase-with-underscores style of the neighbouring IDs. The lookup goes through that exact R
   * constant, so the layout's id attribute must keep that spelling.
   */
  @NonNull
  public final FrameLayout answerDetail2AdContainer;

  /**
   * One of three MagicIndicator fields; the other two are the answer and answer-text page
   * indicators below. Each one is found by its own ID, so the layout needs three separately
   * identified indicator elements.
   */
  @NonNull
  public final MagicIndicator answerDetail2AnswerJiexiPageIndictor;

  @NonNull
  public final RelativeLayout answerDetail2AnswerJiexiToolbar;

  @NonNull
  public final ImageView answerDetail2AnswerJiexiToolbarIvBack;

  /**
   * One of three MyViewPager fields, together with the text pager and the plain answer pager
   * below. They share a type but are resolved by different IDs, so each must be its own element in
   * the layout.
   */
  @NonNull
  public final MyViewPager answerDetail2AnswerJiexiVpager;

  @NonNull
  public final LinearLayout answerDetail2AnswerLlAnswerJiexiRoot;

  @NonNull
  public final LinearLayout answerDetail2AnswerLlAnswerPicRoot;

  @NonNull
  public final LinearLayout answerDetail2AnswerLlAnswerTextRoot;

  @NonNull
  public final MagicIndicator answerDetail2AnswerPageIndictor;

  @NonNull
  public final MagicIndicator answerDetail2AnswerTextPageIndictor;

  @NonNull
  public final RelativeLayout answerDetail2AnswerTextToolbar;

  @NonNull
  public final ImageView answerDetail2AnswerTextToolbarIvBack;

  @NonNull
  public final MyViewPager answerDetail2AnswerTextVpager;

  @NonNull
  public final MyViewPager answerDetail2AnswerVpager;

  @NonNull
  public final LinearLayout answerDetail2BookpageIndicator;

  @NonNull
  public final LinearLayout answerDetail2BookpageInfoRoot;

  /**
   * Not looked up by ID. bind fills it from the root view itself, so it is always present once
   * bind gets past the drawer cast, and it refers to the same object as rootView.
   */
  @NonNull
  public final DrawerLayout answerDetail2DrawerLayout;

  /**
   * A FloatingActionButton from the Material components library. The layout element at
   * R.id.answer_detail2_fab_switch must be that class or a subclass of it, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton answerDetail2FabSwitch;

  @NonNull
  public final LinearLayout answerDetail2Func;

  @NonNull
  public final RelativeLayout answerDetail2FuncCollect;

  /**
   * A CircleImageView from the hdodenhof library, as are the download and lock images below. All
   * three are cast by assignment in bind, so replacing them with plain ImageView elements in the
   * layout would throw at bind time.
   */
  @NonNull
  public final CircleImageView answerDetail2FuncCollectImg;

  @NonNull
  public final TextView answerDetail2FuncCollectText;

  @NonNull
  public final LinearLayout answerDetail2FuncContainer;

  @NonNull
  public final RelativeLayout answerDetail2FuncController;

  @NonNull
  public final RelativeLayout answerDetail2FuncDownload;

  @NonNull
  public final CircleImageView answerDetail2FuncDownloadImg;

  @NonNull
  public final TextView answerDetail2FuncDownloadText;

  @NonNull
  public final LinearLayout answerDetail2FuncLl;

  @NonNull
  public final RelativeLayout answerDetail2FuncLock;

  @NonNull
  public final CircleImageView answerDetail2FuncLockImg;

  @NonNull
  public final TextView answerDetail2FuncLockText;

  @NonNull
  public final RelativeLayout answerDetail2FuncShare;

  @NonNull
  public final RelativeLayout answerDetail2Guide;

  @NonNull
  public final ImageView answerDetail2GuideIv;

  /**
   * Typed as plain View, so any element carrying R.id.answer_detail2_layer satisfies bind. Only
   * the absence of that ID can make this lookup fail.
   */
  @NonNull
  public final View answerDetail2Layer;

  @NonNull
  public final LinearLayout answerDetail2LlAnalysisi;

  @NonNull
  public final LinearLayout answerDetail2LlFeedback;

  /**
   * Typed as DragViewGroup. bind's assignment requires the element at
   * R.id.answer_detail2_ll_mark_answer to be that class or a subclass, even though its ID follows
   * the ll naming of the neighbouring LinearLayout fields.
   */
  @NonNull
  public final DragViewGroup answerDetail2LlMarkAnswer;

  @NonNull
  public final LinearLayout answerDetail2LlMarkAnswerContainer;

  @NonNull
  public final LinearLayout answerDetail2LlMenu;

  @NonNull
  public final LinearLayout answerDetail2LlNavigationMenu;

  @NonNull
  public final TextView answerDetail2LlNavigationMenuTvBookname;

  @NonNull
  public final ImageView answerDetail2MenuIvFeedback;

  @NonNull
  public final ImageView answerDetail2MenuIvFenxiang;

  @NonNull
  public final ImageView answerDetail2MenuIvXiazai;

  @NonNull
  public final LinearLayout answerDetail2MenuLlCuotiben;

  @NonNull
  public final LinearLayout answerDetail2MenuLlDiandu;

  @NonNull
  public final LinearLayout answerDetail2MenuLlJiazhangsuo;

  @NonNull
  public final LinearLayout answerDetail2MenuLlTiwen;

  @NonNull
  public final LinearLayout answerDetail2MenuLlZuoyejiancha;

  /**
   * Another plain-View field, found by R.id.answer_detail2_menu_placeHolder with a mixed-case ID.
   * Both the spelling and the presence of the ID matter; the view's class does not.
   */
  @NonNull
  public final View answerDetail2MenuPlaceHolder;

  @NonNull
  public final LinearLayout answerDetail2MenuRoot;

  @NonNull
  public final RelativeLayout answerDetail2OperatorLayer;

  /**
   * One of three RecyclerView fields, together with the special-chapter list and the page-guide
   * list. bind resolves each by a separate ID and does not attach an adapter or layout manager.
   */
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
  public final View answerDetail2TvAnswerDivider;

  @NonNull
  public final LinearLayout answerDetail2TvAnswerIsGood;

  @NonNull
  public final TextView answerDetail2TvAnswerIsGoodDes;

  @NonNull
  public final LinearLayout answerDetail2TvAnswerIsTerrible;

  @NonNull
  public final TextView answerDetail2TvAnswerIsTerribleDes;

  @NonNull
  public final TextView answerDetail2TvChapterIndicator;

  @NonNull
  public final TextView answerDetail2TvChapterName;

  @NonNull
  public final TextView answerDetail2TvFeedback;

  @NonNull
  public final TextView answerNumberTv;

  @NonNull
  public final TextView answerSelectNumberTv;

  /**
   * Its ID begins with dialog_, but bind finds it under this activity's root view. The element
   * must therefore be present in the activity_answer_detail2 tree itself, not in a separately
   * inflated dialog.
   */
  @NonNull
  public final CardView dialogAnswer2PageGuideRlRoot;

  @NonNull
  public final RecyclerView dialogAnswer2PageGuideRv;

  @NonNull
  public final ImageView imgAnswerDetailToolbarIvCollect;

  @NonNull
  public final ImageView imgAnswerDetailToolbarIvMark;

  @NonNull
  public final ImageView imgAnswerDetailToolbarIvRotate;

  /**
   * Resolved from R.id.top and typed as LinearLayout. It is checked immediately before the final
   * lookup in bind.
   */
  @NonNull
  public final LinearLayout top;

  /**
   * Resolved last, from R.id.v_2. A missing v_2 is reported only when every earlier required view
   * was found.
   */
  @NonNull
  public final View v2;

  /**
   * Private, so only bind can create a binding, and every argument has therefore already passed
   * its null check. Parameter order must match the argument order of the call in bind exactly.
   * Many parameters share a type, so a swap would still compile but store the wrong view in a
   * field.
   */
  private ActivityAnswerDetail2Binding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout answer2DvgVip, @NonNull ErrorAndEmptyLayout answer2Eael,
      @NonNull ImageView answer2IvVip, @NonNull VerticalViewPager answer2VHorizontalLayoutVp,
      @NonNull TextView answerDetail2AdClose, @NonNull FrameLayout answerDetail2AdContainer,
      @NonNull MagicIndicator answerDetail2AnswerJiexiPageIndictor,
      @NonNull RelativeLayout answerDetail2AnswerJiexiToolbar,
      @NonNull ImageView answerDetail2AnswerJiexiToolbarIvBack,
      @NonNull MyViewPager answerDetail2AnswerJiexiVpager,
      @NonNull LinearLayout answerDetail2AnswerLlAnswerJiexiRoot,
      @NonNull LinearLayout answerDetail2AnswerLlAnswerPicRoot,
      @NonNull LinearLayout answerDetail2AnswerLlAnswerTextRoot,
      @NonNull MagicIndicator answerDetail2AnswerPageIndictor,
      @NonNull MagicIndicator answerDetail2AnswerTextPageIndictor,
      @NonNull RelativeLayout answerDetail2AnswerTextToolbar,
      @NonNull ImageView answerDetail2AnswerTextToolbarIvBack,
      @NonNull MyViewPager answerDetail2AnswerTextVpager,
      @NonNull MyViewPager answerDetail2AnswerVpager,
      @NonNull LinearLayout answerDetail2BookpageIndicator,
      @NonNull LinearLayout answerDetail2BookpageInfoRoot,
      @NonNull DrawerLayout answerDetail2DrawerLayout,
      @NonNull FloatingActionButton answerDetail2FabSwitch, @NonNull LinearLayout answerDetail2Func,
      @NonNull RelativeLayout answerDetail2FuncCollect,
      @NonNull CircleImageView answerDetail2FuncCollectImg,
      @NonNull TextView answerDetail2FuncCollectText,
      @NonNull LinearLayout answerDetail2FuncContainer,
      @NonNull RelativeLayout answerDetail2FuncController,
      @NonNull RelativeLayout answerDetail2FuncDownload,
      @NonNull CircleImageView answerDetail2FuncDownloadImg,
      @NonNull TextView answerDetail2FuncDownloadText, @NonNull LinearLayout answerDetail2FuncLl,
      @NonNull RelativeLayout answerDetail2FuncLock,
      @NonNull CircleImageView answerDetail2FuncLockImg,
      @NonNull TextView answerDetail2FuncLockText, @NonNull RelativeLayout answerDetail2FuncShare,
      @NonNull RelativeLayout answerDetail2Guide, @NonNull ImageView answerDetail2GuideIv,
      @NonNull View answerDetail2Layer, @NonNull LinearLayout answerDetail2LlAnalysisi,
      @NonNull LinearLayout answerDetail2LlFeedback,
      @NonNull DragViewGroup answerDetail2LlMarkAnswer,
      @NonNull LinearLayout answerDetail2LlMarkAnswerContainer,
      @NonNull LinearLayout answerDetail2LlMenu,
      @NonNull LinearLayout answerDetail2LlNavigationMenu,
      @NonNull TextView answerDetail2LlNavigationMenuTvBookname,
      @NonNull ImageView answerDetail2MenuIvFeedback,
      @NonNull ImageView answerDetail2MenuIvFenxiang,
      @NonNull ImageView answerDetail2MenuIvXiazai,
      @NonNull LinearLayout answerDetail2MenuLlCuotiben,
      @NonNull LinearLayout answerDetail2MenuLlDiandu,
      @NonNull LinearLayout answerDetail2MenuLlJiazhangsuo,
      @NonNull LinearLayout answerDetail2MenuLlTiwen,
      @NonNull LinearLayout answerDetail2MenuLlZuoyejiancha,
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
      @NonNull View answerDetail2TvAnswerDivider,
      @NonNull LinearLayout answerDetail2TvAnswerIsGood,
      @NonNull TextView answerDetail2TvAnswerIsGoodDes,
      @NonNull LinearLayout answerDetail2TvAnswerIsTerrible,
      @NonNull TextView answerDetail2TvAnswerIsTerribleDes,
      @NonNull TextView answerDetail2TvChapterIndicator, @NonNull TextView answerDetail2TvChapterName,
      @NonNull TextView answerDetail2TvFeedback, @NonNull TextView answerNumberTv,
      @NonNull TextView answerSelectNumberTv, @NonNull CardView dialogAnswer2PageGuideRlRoot,
      @NonNull RecyclerView dialogAnswer2PageGuideRv,
      @NonNull ImageView imgAnswerDetailToolbarIvCollect,
      @NonNull ImageView imgAnswerDetailToolbarIvMark,
      @NonNull ImageView imgAnswerDetailToolbarIvRotate, @NonNull LinearLayout top,
      @NonNull View v2) {
    // Plain stores with no validation. The non-null guarantee behind the @NonNull annotations
    // comes entirely from the checks in bind.
    this.rootView = rootView;
    this.answer2DvgVip = answer2DvgVip;
    this.answer2Eael = answer2Eael;
    this.answer2IvVip = answer2IvVip;
    this.answer2VHorizontalLayoutVp = answer2VHorizontalLayoutVp;
    this.answerDetail2AdClose = answerDetail2AdClose;
    this.answerDetail2AdContainer = answerDetail2AdContainer;
    this.answerDetail2AnswerJiexiPageIndictor = answerDetail2AnswerJiexiPageIndictor;
    this.answerDetail2AnswerJiexiToolbar = answerDetail2AnswerJiexiToolbar;
    this.answerDetail2AnswerJiexiToolbarIvBack = answerDetail2AnswerJiexiToolbarIvBack;
    this.answerDetail2AnswerJiexiVpager = answerDetail2AnswerJiexiVpager;
    this.answerDetail2AnswerLlAnswerJiexiRoot = answerDetail2AnswerLlAnswerJiexiRoot;
    this.answerDetail2AnswerLlAnswerPicRoot = answerDetail2AnswerLlAnswerPicRoot;
    this.answerDetail2AnswerLlAnswerTextRoot = answerDetail2AnswerLlAnswerTextRoot;
    this.answerDetail2AnswerPageIndictor = answerDetail2AnswerPageIndictor;
    this.answerDetail2AnswerTextPageIndictor = answerDetail2AnswerTextPageIndictor;
    this.answerDetail2AnswerTextToolbar = answerDetail2AnswerTextToolbar;
    this.answerDetail2AnswerTextToolbarIvBack = answerDetail2AnswerTextToolbarIvBack;
    this.answerDetail2AnswerTextVpager = answerDetail2AnswerTextVpager;
    this.answerDetail2AnswerVpager = answerDetail2AnswerVpager;
    this.answerDetail2BookpageIndicator = answerDetail2BookpageIndicator;
    this.answerDetail2BookpageInfoRoot = answerDetail2BookpageInfoRoot;
    // Receives the same DrawerLayout object that was stored in rootView, so the two fields refer
    // to one view.
    this.answerDetail2DrawerLayout = answerDetail2DrawerLayout;
    this.answerDetail2FabSwitch = answerDetail2FabSwitch;
    this.answerDetail2Func = answerDetail2Func;
    this.answerDetail2FuncCollect = answerDetail2FuncCollect;
    this.answerDetail2FuncCollectImg = answerDetail2FuncCollectImg;
    this.answerDetail2FuncCollectText = answerDetail2FuncCollectText;
    this.answerDetail2FuncContainer = answerDetail2FuncContainer;
    this.answerDetail2FuncController = answerDetail2FuncController;
    this.answerDetail2FuncDownload = answerDetail2FuncDownload;
    this.answerDetail2FuncDownloadImg = answerDetail2FuncDownloadImg;
    this.answerDetail2FuncDownloadText = answerDetail2FuncDownloadText;
    this.answerDetail2FuncLl = answerDetail2FuncLl;
    this.answerDetail2FuncLock = answerDetail2FuncLock;
    this.answerDetail2FuncLockImg = answerDetail2FuncLockImg;
    this.answerDetail2FuncLockText = answerDetail2FuncLockText;
    this.answerDetail2FuncShare = answerDetail2FuncShare;
    this.answerDetail2Guide = answerDetail2Guide;
    this.answerDetail2GuideIv = answerDetail2GuideIv;
    this.answerDetail2Layer = answerDetail2Layer;
    this.answerDetail2LlAnalysisi = answerDetail2LlAnalysisi;
    this.answerDetail2LlFeedback = answerDetail2LlFeedback;
    this.answerDetail2LlMarkAnswer = answerDetail2LlMarkAnswer;
    this.answerDetail2LlMarkAnswerContainer = answerDetail2LlMarkAnswerContainer;
    this.answerDetail2LlMenu = answerDetail2LlMenu;
    this.answerDetail2LlNavigationMenu = answerDetail2LlNavigationMenu;
    this.answerDetail2LlNavigationMenuTvBookname = answerDetail2LlNavigationMenuTvBookname;
    this.answerDetail2MenuIvFeedback = answerDetail2MenuIvFeedback;
    this.answerDetail2MenuIvFenxiang = answerDetail2MenuIvFenxiang;
    this.answerDetail2MenuIvXiazai = answerDetail2MenuIvXiazai;
    this.answerDetail2MenuLlCuotiben = answerDetail2MenuLlCuotiben;
    this.answerDetail2MenuLlDiandu = answerDetail2MenuLlDiandu;
    this.answerDetail2MenuLlJiazhangsuo = answerDetail2MenuLlJiazhangsuo;
    this.answerDetail2MenuLlTiwen = answerDetail2MenuLlTiwen;
    this.answerDetail2MenuLlZuoyejiancha = answerDetail2MenuLlZuoyejiancha;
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
    this.answerDetail2TvAnswerDivider = answerDetail2TvAnswerDivider;
    this.answerDetail2TvAnswerIsGood = answerDetail2TvAnswerIsGood;
    this.answerDetail2TvAnswerIsGoodDes = answerDetail2TvAnswerIsGoodDes;
    this.answerDetail2TvAnswerIsTerrible = answerDetail2TvAnswerIsTerrible;
    this.answerDetail2TvAnswerIsTerribleDes = answerDetail2TvAnswerIsTerribleDes;
    this.answerDetail2TvChapterIndicator = answerDetail2TvChapterIndicator;
    this.answerDetail2TvChapterName = answerDetail2TvChapterName;
    this.answerDetail2TvFeedback = answerDetail2TvFeedback;
    this.answerNumberTv = answerNumberTv;
    this.answerSelectNumberTv = answerSelectNumberTv;
    this.dialogAnswer2PageGuideRlRoot = dialogAnswer2PageGuideRlRoot;
    this.dialogAnswer2PageGuideRv = dialogAnswer2PageGuideRv;
    this.imgAnswerDetailToolbarIvCollect = imgAnswerDetailToolbarIvCollect;
    this.imgAnswerDetailToolbarIvMark = imgAnswerDetailToolbarIvMark;
    this.imgAnswerDetailToolbarIvRotate = imgAnswerDetailToolbarIvRotate;
    this.top = top;
    this.v2 = v2;
  }

  /**
   * Satisfies ViewBinding with the narrower DrawerLayout return type, so callers get drawer
   * methods without a cast. When inflate was asked to attach, this is the view it added to the
   * parent.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no parent
   * to build layout params from, so the root's layout_ attributes are not applied when the view is
   * created.
   */
  @NonNull
  public static ActivityAnswerDetail2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. Otherwise parent.addView
   * throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityAnswerDetail2Binding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false as the inflater's attach flag. The parent is used only to build layout
    // params for the root. Attaching is done by hand below so that inflate returns the layout's
    // own root rather than the parent, because bind must cast that root to DrawerLayout.
    View root = inflater.inflate(R.layout.activity_answer_detail2, parent, false);
    if (attachToParent) {
      // The root is added before binding. If bind then throws, the tree has already been added to
      // the parent.
      parent.addView(root);
    }
    // Hands all lookups to bind, so both inflate overloads and direct bind callers go through the
    // same validation and the same exception.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of an activity_answer_detail2 tree, that is, a
   * DrawerLayout with every required ID below it. Passing another view fails with either the
   * missing-view exception or a ClassCastException, depending on which check is reached first.
   */
  @NonNull
  public static ActivityAnswerDetail2Binding bind(@NonNull View rootView) {
    // Holds the ID currently being checked. It is declared outside the labeled block so that,
    // after a break, it still names the view that was not found.
    int id;
    // Labeled block used as a single failure exit. Each null check breaks out to the error path
    // after the block, and the success path returns from inside it. Reaching the code after the
    // block therefore means exactly one lookup failed.
    missingId: {
      // Each step stores its ID in id before searching. The error message depends on id naming the
      // current view at the moment a null check breaks.
      id = R.id.answer2_dvg_vip;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. Its generic result is cast to LinearLayout by this
      // assignment, so a wrong element type throws here instead of returning null.
      LinearLayout answer2DvgVip = ViewBindings.findChildViewById(rootView, id);
      // Breaking here skips every later lookup, so only the first missing view is reported. For
      // example, if both answer2_eael and v_2 were removed from the layout, the message would name
      // answer2_eael, and v_2 would be reported only after answer2_eael is restored.
      if (answer2DvgVip == null) {
        break missingId;
      }

      id = R.id.answer2_eael;
      ErrorAndEmptyLayout answer2Eael = ViewBindings.findChildViewById(rootView, id);
      if (answer2Eael == null) {
        break missingId;
      }

      id = R.id.answer2_iv_vip;
      ImageView answer2IvVip = ViewBindings.findChildViewById(rootView, id);
      if (answer2IvVip == null) {
        break missingId;
      }

      id = R.id.answer2_v_horizontal_layout_vp;
      // The assignment to the VerticalViewPager type is where a mismatched element class surfaces.
      // A null result still takes the missing-ID path, but a present view of the wrong class
      // throws ClassCastException before the null check.
      VerticalViewPager answer2VHorizontalLayoutVp = ViewBindings.findChildViewById(rootView, id);
      if (answer2VHorizontalLayoutVp == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ad_close;
      TextView answerDetail2AdClose = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AdClose == null) {
        break missingId;
      }

      id = R.id.answer_detail2_adContainer;
      FrameLayout answerDetail2AdContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AdContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_jiexi_page_indictor;
      MagicIndicator answerDetail2AnswerJiexiPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerJiexiPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_jiexi_toolbar;
      RelativeLayout answerDetail2AnswerJiexiToolbar = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerJiexiToolbar == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_jiexi_toolbar_iv_back;
      ImageView answerDetail2AnswerJiexiToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerJiexiToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_jiexi_vpager;
      MyViewPager answerDetail2AnswerJiexiVpager = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerJiexiVpager == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_jiexi_root;
      LinearLayout answerDetail2AnswerLlAnswerJiexiRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerJiexiRoot == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_pic_root;
      LinearLayout answerDetail2AnswerLlAnswerPicRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerPicRoot == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_ll_answer_text_root;
      LinearLayout answerDetail2AnswerLlAnswerTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerLlAnswerTextRoot == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_page_indictor;
      MagicIndicator answerDetail2AnswerPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_text_page_indictor;
      MagicIndicator answerDetail2AnswerTextPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerTextPageIndictor == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_text_toolbar;
      RelativeLayout answerDetail2AnswerTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerTextToolbar == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_text_toolbar_iv_back;
      ImageView answerDetail2AnswerTextToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerTextToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.answer_detail2_answer_text_vpager;
      MyViewPager answerDetail2AnswerTextVpager = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2AnswerTextVpager == null) {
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

      // No search or null check for the drawer. The root itself is cast, since findChildViewById
      // never matches the root. If the root is not a DrawerLayout, this line throws
      // ClassCastException rather than the missing-view exception.
      DrawerLayout answerDetail2DrawerLayout = (DrawerLayout) rootView;

      // Lookups resume with the next field in declaration order. The order only decides which ID
      // is reported when more than one is missing; it has no effect on a successful bind.
      id = R.id.answer_detail2_fab_switch;
      FloatingActionButton answerDetail2FabSwitch = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FabSwitch == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func;
      LinearLayout answerDetail2Func = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2Func == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_collect;
      RelativeLayout answerDetail2FuncCollect = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncCollect == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_collect_img;
      CircleImageView answerDetail2FuncCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncCollectImg == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_collect_text;
      TextView answerDetail2FuncCollectText = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncCollectText == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_container;
      LinearLayout answerDetail2FuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncContainer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_controller;
      RelativeLayout answerDetail2FuncController = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncController == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_download;
      RelativeLayout answerDetail2FuncDownload = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncDownload == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_download_img;
      CircleImageView answerDetail2FuncDownloadImg = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncDownloadImg == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_download_text;
      TextView answerDetail2FuncDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncDownloadText == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_ll;
      LinearLayout answerDetail2FuncLl = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncLl == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_lock;
      RelativeLayout answerDetail2FuncLock = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncLock == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_lock_img;
      CircleImageView answerDetail2FuncLockImg = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncLockImg == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_lock_text;
      TextView answerDetail2FuncLockText = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncLockText == null) {
        break missingId;
      }

      id = R.id.answer_detail2_func_share;
      RelativeLayout answerDetail2FuncShare = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2FuncShare == null) {
        break missingId;
      }

      id = R.id.answer_detail2_guide;
      RelativeLayout answerDetail2Guide = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2Guide == null) {
        break missingId;
      }

      id = R.id.answer_detail2_guide_iv;
      ImageView answerDetail2GuideIv = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2GuideIv == null) {
        break missingId;
      }

      id = R.id.answer_detail2_layer;
      // The target type is plain View, so this check can only fail on absence. The same holds for
      // the placeholder, divider and v_2 lookups later in the sequence.
      View answerDetail2Layer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2Layer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_analysisi;
      LinearLayout answerDetail2LlAnalysisi = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlAnalysisi == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_feedback;
      LinearLayout answerDetail2LlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_mark_answer;
      DragViewGroup answerDetail2LlMarkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlMarkAnswer == null) {
        break missingId;
      }

      id = R.id.answer_detail2_ll_mark_answer_container;
      LinearLayout answerDetail2LlMarkAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2LlMarkAnswerContainer == null) {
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

      id = R.id.answer_detail2_menu_iv_feedback;
      ImageView answerDetail2MenuIvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuIvFeedback == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_iv_fenxiang;
      ImageView answerDetail2MenuIvFenxiang = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuIvFenxiang == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_iv_xiazai;
      ImageView answerDetail2MenuIvXiazai = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuIvXiazai == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_ll_cuotiben;
      LinearLayout answerDetail2MenuLlCuotiben = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuLlCuotiben == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_ll_diandu;
      LinearLayout answerDetail2MenuLlDiandu = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuLlDiandu == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_ll_jiazhangsuo;
      LinearLayout answerDetail2MenuLlJiazhangsuo = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuLlJiazhangsuo == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_ll_tiwen;
      LinearLayout answerDetail2MenuLlTiwen = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuLlTiwen == null) {
        break missingId;
      }

      id = R.id.answer_detail2_menu_ll_zuoyejiancha;
      LinearLayout answerDetail2MenuLlZuoyejiancha = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2MenuLlZuoyejiancha == null) {
        break missingId;
      }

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

      id = R.id.answer_detail2_tv_answer_divider;
      View answerDetail2TvAnswerDivider = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvAnswerDivider == null) {
        break missingId;
      }

      id = R.id.answer_detail2_tv_answer_is_good;
      LinearLayout answerDetail2TvAnswerIsGood = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvAnswerIsGood == null) {
        break missingId;
      }

      id = R.id.answer_detail2_tv_answer_is_good_des;
      TextView answerDetail2TvAnswerIsGoodDes = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvAnswerIsGoodDes == null) {
        break missingId;
      }

      id = R.id.answer_detail2_tv_answer_is_terrible;
      LinearLayout answerDetail2TvAnswerIsTerrible = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvAnswerIsTerrible == null) {
        break missingId;
      }

      id = R.id.answer_detail2_tv_answer_is_terrible_des;
      TextView answerDetail2TvAnswerIsTerribleDes = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvAnswerIsTerribleDes == null) {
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

      id = R.id.answer_detail2_tv_feedback;
      TextView answerDetail2TvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (answerDetail2TvFeedback == null) {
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

      id = R.id.dialog_answer2_page_guide_rl_root;
      CardView dialogAnswer2PageGuideRlRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswer2PageGuideRlRoot == null) {
        break missingId;
      }

      id = R.id.dialog_answer2_page_guide_rv;
      RecyclerView dialogAnswer2PageGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswer2PageGuideRv == null) {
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

      // The last lookup. Passing this check means every required child ID was found with a
      // compatible type.
      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to DrawerLayout again for the
      // rootView parameter and is also passed as answerDetail2DrawerLayout, so both fields hold
      // the same object.
      return new ActivityAnswerDetail2Binding((DrawerLayout) rootView, answer2DvgVip, answer2Eael,
          answer2IvVip, answer2VHorizontalLayoutVp, answerDetail2AdClose, answerDetail2AdContainer,
          answerDetail2AnswerJiexiPageIndictor, answerDetail2AnswerJiexiToolbar,
          answerDetail2AnswerJiexiToolbarIvBack, answerDetail2AnswerJiexiVpager,
          answerDetail2AnswerLlAnswerJiexiRoot, answerDetail2AnswerLlAnswerPicRoot,
          answerDetail2AnswerLlAnswerTextRoot, answerDetail2AnswerPageIndictor,
          answerDetail2AnswerTextPageIndictor, answerDetail2AnswerTextToolbar,
          answerDetail2AnswerTextToolbarIvBack, answerDetail2AnswerTextVpager,
          answerDetail2AnswerVpager, answerDetail2BookpageIndicator, answerDetail2BookpageInfoRoot,
          answerDetail2DrawerLayout, answerDetail2FabSwitch, answerDetail2Func,
          answerDetail2FuncCollect, answerDetail2FuncCollectImg, answerDetail2FuncCollectText,
          answerDetail2FuncContainer, answerDetail2FuncController, answerDetail2FuncDownload,
          answerDetail2FuncDownloadImg, answerDetail2FuncDownloadText, answerDetail2FuncLl,
          answerDetail2FuncLock, answerDetail2FuncLockImg, answerDetail2FuncLockText,
          answerDetail2FuncShare, answerDetail2Guide, answerDetail2GuideIv, answerDetail2Layer,
          answerDetail2LlAnalysisi, answerDetail2LlFeedback, answerDetail2LlMarkAnswer,
          answerDetail2LlMarkAnswerContainer, answerDetail2LlMenu, answerDetail2LlNavigationMenu,
          answerDetail2LlNavigationMenuTvBookname, answerDetail2MenuIvFeedback,
          answerDetail2MenuIvFenxiang, answerDetail2MenuIvXiazai, answerDetail2MenuLlCuotiben,
          answerDetail2MenuLlDiandu, answerDetail2MenuLlJiazhangsuo, answerDetail2MenuLlTiwen,
          answerDetail2MenuLlZuoyejiancha, answerDetail2MenuPlaceHolder, answerDetail2MenuRoot,
          answerDetail2OperatorLayer, answerDetail2RvMenuChapters, answerDetail2RvSpecialChapter,
          answerDetail2Toolbar, answerDetail2ToolbarIvBack, answerDetail2ToolbarIvFeedback,
          answerDetail2ToolbarIvParentLock, answerDetail2ToolbarIvShare,
          answerDetail2ToolbarTvFeedback, answerDetail2ToolbarVFeedback,
          answerDetail2TvAnswerDivider, answerDetail2TvAnswerIsGood, answerDetail2TvAnswerIsGoodDes,
          answerDetail2TvAnswerIsTerrible, answerDetail2TvAnswerIsTerribleDes,
          answerDetail2TvChapterIndicator, answerDetail2TvChapterName, answerDetail2TvFeedback,
          answerNumberTv, answerSelectNumberTv, dialogAnswer2PageGuideRlRoot,
          dialogAnswer2PageGuideRv, imgAnswerDetailToolbarIvCollect, imgAnswerDetailToolbarIvMark,
          imgAnswerDetailToolbarIvRotate, top, v2);
    }
    // Runs only after a break, when id still holds the ID that failed. getResourceName turns it
    // into a package:type/entry string. For example, a missing answer2_eael gives a name ending in
    // id/answer2_eael.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate overloads never
    // receive a partly filled binding. The exception is unchecked and propagates out of inflate
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
