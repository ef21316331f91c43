/*
 * Holds typed references to the views of the activity_book_detail_new_new layout, so callers can
 * reach them without their own findViewById calls. Either inflate overload turns the layout into a
 * view tree and hands its root to bind. bind looks up every required id beneath that root and
 * stops at the first one not found by throwing; otherwise it passes all the found views to the
 * private constructor. The resulting object only stores final references and keeps no other state,
 * and getRoot returns the same LinearLayout that the public root field holds. A binding can only
 * be created on a tree that contains every listed id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.PersonalCenter2ViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so generic code can ask any binding for getRoot. Every reference is set
 * once in the constructor and is non-null, because bind refuses to build an instance when any
 * lookup fails.
 */
public final class ActivityBookDetailNewNewBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so a layout whose top element is another type fails with a ClassCastException
   * rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from R.id.book_detail2_adContainer. Each public view field below takes the id whose name
   * it spells in camel case, except title and title1, which take R.id.title_ and R.id.title
   * respectively.
   */
  @NonNull
  public final FrameLayout bookDetail2AdContainer;

  @NonNull
  public final LinearLayout bookDetail2AdExt;

  @NonNull
  public final TextView bookDetail2TvCloseAd;

  @NonNull
  public final ImageView bookDetailIvNeedContent;

  @NonNull
  public final LinearLayout bookDetailLlExpireNotice;

  @NonNull
  public final FrameLayout bookDetailNewNewFlCustomAd;

  @NonNull
  public final ImageView bookDetailNewNewFlCustomAdIvClose;

  @NonNull
  public final ImageView bookDetailNewNewFlCustomAdIvContent;

  @NonNull
  public final LinearLayout bookDetailNewNewFlCustomAdRoot;

  @NonNull
  public final RadioGroup bookDetailRgYear;

  @NonNull
  public final RelativeLayout bookDetailRlError;

  @NonNull
  public final RecyclerView bookDetailRvCovers;

  @NonNull
  public final TabLayout bookDetailTlVolumes;

  @NonNull
  public final TabLayout bookDetailTlYears;

  @NonNull
  public final TextView bookDetailTvError;

  @NonNull
  public final TextView bookDetailTvExpireNotice;

  @NonNull
  public final TextView bookDetailTvScan;

  /**
   * Typed as the app's own PersonalCenter2ViewPager, so the element under
   * R.id.book_detail_vp_contents must be that class or a subclass. Any other view there fails with
   * a ClassCastException when bind assigns it.
   */
  @NonNull
  public final PersonalCenter2ViewPager bookDetailVpContents;

  @NonNull
  public final ImageView bookdetail2ToolbarIvBack;

  @NonNull
  public final ImageView bookdetail2ToolbarIvShare;

  @NonNull
  public final TextView bookdetail2ToolbarTvTitle;

  @NonNull
  public final TextView btnCollectNew;

  @NonNull
  public final TextView cbs;

  /**
   * CircleImageView comes from the de.hdodenhof library. Like every field here, its declared type
   * must match the element in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView civQq;

  @NonNull
  public final CircleImageView civWx;

  @NonNull
  public final ImageView contactIvPlaceHolder;

  @NonNull
  public final ImageView contactIvQq;

  @NonNull
  public final ImageView contactIvWx;

  @NonNull
  public final LinearLayout contactLlIvRoot;

  @NonNull
  public final LinearLayout contactLlRoot;

  @NonNull
  public final TextView contactTvNotice;

  @NonNull
  public final ImageView coverPhotoThumbnail;

  @NonNull
  public final CardView cvOurselfAd;

  @NonNull
  public final TextView grade;

  @NonNull
  public final RelativeLayout homeworkToolbar;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final LinearLayout infoRoot;

  @NonNull
  public final ImageView ivOurselfAd;

  @NonNull
  public final ImageView ivOurselfAdClose;

  @NonNull
  public final LinearLayout llCollectRoot;

  @NonNull
  public final CardView llWxInfo;

  @NonNull
  public final CoordinatorLayout personalCenter2CoordinatorLayout;

  @NonNull
  public final AppBarLayout personalCetner2AppbarLayout;

  /**
   * Same object as rootView, because bind casts the root it receives and passes it for both. A
   * change made through root is a change to the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView subject;

  /**
   * Bound from R.id.title_, with the trailing underscore, not from R.id.title.
   */
  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.title. Swapping title and title1 in calling code would point it at the other
   * TextView.
   */
  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvNewCollect;

  @NonNull
  public final TextView tvUploadCover;

  @NonNull
  public final TextView tvWxId;

  @NonNull
  public final TextView tvWxNotice;

  /**
   * Declared as plain View, so whatever element carries R.id.v_divider is accepted without a
   * narrower type check.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final TextView version;

  private ActivityBookDetailNewNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bookDetail2AdContainer, @NonNull LinearLayout bookDetail2AdExt,
      @NonNull TextView bookDetail2TvCloseAd, @NonNull ImageView bookDetailIvNeedContent,
      @NonNull LinearLayout bookDetailLlExpireNotice,
      @NonNull FrameLayout bookDetailNewNewFlCustomAd,
      @NonNull ImageView bookDetailNewNewFlCustomAdIvClose,
      @NonNull ImageView bookDetailNewNewFlCustomAdIvContent,
      @NonNull LinearLayout bookDetailNewNewFlCustomAdRoot, @NonNull RadioGroup bookDetailRgYear,
      @NonNull RelativeLayout bookDetailRlError, @NonNull RecyclerView bookDetailRvCovers,
      @NonNull TabLayout bookDetailTlVolumes, @NonNull TabLayout bookDetailTlYears,
      @NonNull TextView bookDetailTvError, @NonNull TextView bookDetailTvExpireNotice,
      @NonNull TextView bookDetailTvScan,
      @NonNull PersonalCenter2ViewPager bookDetailVpContents,
      @NonNull ImageView bookdetail2ToolbarIvBack, @NonNull ImageView bookdetail2ToolbarIvShare,
      @NonNull TextView bookdetail2ToolbarTvTitle, @NonNull TextView btnCollectNew,
      @NonNull TextView cbs, @NonNull CircleImageView civQq, @NonNull CircleImageView civWx,
      @NonNull ImageView contactIvPlaceHolder, @NonNull ImageView contactIvQq,
      @NonNull ImageView contactIvWx, @NonNull LinearLayout contactLlIvRoot,
      @NonNull LinearLayout contactLlRoot, @NonNull TextView contactTvNotice,
      @NonNull ImageView coverPhotoThumbnail, @NonNull CardView cvOurselfAd, @NonNull TextView grade,
      @NonNull RelativeLayout homeworkToolbar, @NonNull LinearLayout info,
      @NonNull LinearLayout infoRoot, @NonNull ImageView ivOurselfAd,
      @NonNull ImageView ivOurselfAdClose, @NonNull LinearLayout llCollectRoot,
      @NonNull CardView llWxInfo, @NonNull CoordinatorLayout personalCenter2CoordinatorLayout,
      @NonNull AppBarLayout personalCetner2AppbarLayout, @NonNull LinearLayout root,
      @NonNull TextView subject, @NonNull TextView title, @NonNull TextView title1,
      @NonNull TextView tvNewCollect, @NonNull TextView tvUploadCover, @NonNull TextView tvWxId,
      @NonNull TextView tvWxNotice, @NonNull View vDivider, @NonNull TextView version) {
    this.rootView = rootView;
    this.bookDetail2AdContainer = bookDetail2AdContainer;
    this.bookDetail2AdExt = bookDetail2AdExt;
    this.bookDetail2TvCloseAd = bookDetail2TvCloseAd;
    this.bookDetailIvNeedContent = bookDetailIvNeedContent;
    this.bookDetailLlExpireNotice = bookDetailLlExpireNotice;
    this.bookDetailNewNewFlCustomAd = bookDetailNewNewFlCustomAd;
    this.bookDetailNewNewFlCustomAdIvClose = bookDetailNewNewFlCustomAdIvClose;
    this.bookDetailNewNewFlCustomAdIvContent = bookDetailNewNewFlCustomAdIvContent;
    this.bookDetailNewNewFlCustomAdRoot = bookDetailNewNewFlCustomAdRoot;
    this.bookDetailRgYear = bookDetailRgYear;
    this.bookDetailRlError = bookDetailRlError;
    this.bookDetailRvCovers = bookDetailRvCovers;
    this.bookDetailTlVolumes = bookDetailTlVolumes;
    this.bookDetailTlYears = bookDetailTlYears;
    this.bookDetailTvError = bookDetailTvError;
    this.bookDetailTvExpireNotice = bookDetailTvExpireNotice;
    this.bookDetailTvScan = bookDetailTvScan;
    this.bookDetailVpContents = bookDetailVpContents;
    this.bookdetail2ToolbarIvBack = bookdetail2ToolbarIvBack;
    this.bookdetail2ToolbarIvShare = bookdetail2ToolbarIvShare;
    this.bookdetail2ToolbarTvTitle = bookdetail2ToolbarTvTitle;
    this.btnCollectNew = btnCollectNew;
    this.cbs = cbs;
    this.civQq = civQq;
    this.civWx = civWx;
    this.contactIvPlaceHolder = contactIvPlaceHolder;
    this.contactIvQq = contactIvQq;
    this.contactIvWx = contactIvWx;
    this.contactLlIvRoot = contactLlIvRoot;
    this.contactLlRoot = contactLlRoot;
    this.contactTvNotice = contactTvNotice;
    this.coverPhotoThumbnail = coverPhotoThumbnail;
    this.cvOurselfAd = cvOurselfAd;
    this.grade = grade;
    this.homeworkToolbar = homeworkToolbar;
    this.info = info;
    this.infoRoot = infoRoot;
    this.ivOurselfAd = ivOurselfAd;
    this.ivOurselfAdClose = ivOurselfAdClose;
    this.llCollectRoot = llCollectRoot;
    this.llWxInfo = llWxInfo;
    this.personalCenter2CoordinatorLayout = personalCenter2CoordinatorLayout;
    this.personalCetner2AppbarLayout = personalCetner2AppbarLayout;
    this.root = root;
    this.subject = subject;
    this.title = title;
    this.title1 = title1;
    this.tvNewCollect = tvNewCollect;
    this.tvUploadCover = tvUploadCover;
    this.tvWxId = tvWxId;
    this.tvWxNotice = tvWxNotice;
    this.vDivider = vDivider;
    this.version = version;
  }

  /**
   * Returns the top LinearLayout of the tree that bind was given. It is the same reference as the
   * root field, and all bound views lie beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters written on the layout's
   * top element are not resolved against any container. The caller must place getRoot somewhere
   * itself.
   */
  @NonNull
  public static ActivityBookDetailNewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws a NullPointerException at addView.
   * With a non-null parent and false, the parent is used only to build layout parameters for the
   * root.
   */
  @NonNull
  public static ActivityBookDetailNewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach. When LayoutInflater
    // attaches, it returns the parent instead of the new view, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_book_detail_new_new, parent, false);
    // Attaching by hand afterwards gives the same tree as letting the inflater attach, while root
    // still points at the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw here if the inflated layout lacks a required id. If attachToParent was true,
    // the view has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated by this class. The argument must be a
   * LinearLayout with every listed id somewhere below it; otherwise a NullPointerException naming
   * the first absent id is thrown.
   */
  @NonNull
  public static ActivityBookDetailNewNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path after it, with id still holding the id of the view that was not found. Lookups run in a
    // fixed order, so when several views are absent only the earliest is reported. For example, if
    // both grade and version are missing, the message names grade.
    missingId: {
      id = R.id.book_detail2_adContainer;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
      // the root's own id is never matched by these lookups.
      FrameLayout bookDetail2AdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookDetail2AdContainer == null) {
        break missingId;
      }

      id = R.id.book_detail2_adExt;
      LinearLayout bookDetail2AdExt = ViewBindings.findChildViewById(rootView, id);
      if (bookDetail2AdExt == null) {
        break missingId;
      }

      id = R.id.book_detail2_tv_closeAd;
      TextView bookDetail2TvCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (bookDetail2TvCloseAd == null) {
        break missingId;
      }

      id = R.id.book_detail_iv_need_content;
      ImageView bookDetailIvNeedContent = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailIvNeedContent == null) {
        break missingId;
      }

      id = R.id.book_detail_ll_expire_notice;
      LinearLayout bookDetailLlExpireNotice = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailLlExpireNotice == null) {
        break missingId;
      }

      id = R.id.book_detail_new_new_fl_custom_ad;
      FrameLayout bookDetailNewNewFlCustomAd = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailNewNewFlCustomAd == null) {
        break missingId;
      }

      id = R.id.book_detail_new_new_fl_custom_ad_iv_close;
      ImageView bookDetailNewNewFlCustomAdIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailNewNewFlCustomAdIvClose == null) {
        break missingId;
      }

      id = R.id.book_detail_new_new_fl_custom_ad_iv_content;
      ImageView bookDetailNewNewFlCustomAdIvContent = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailNewNewFlCustomAdIvContent == null) {
        break missingId;
      }

      id = R.id.book_detail_new_new_fl_custom_ad_root;
      LinearLayout bookDetailNewNewFlCustomAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailNewNewFlCustomAdRoot == null) {
        break missingId;
      }

      id = R.id.book_detail_rg_year;
      RadioGroup bookDetailRgYear = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRgYear == null) {
        break missingId;
      }

      id = R.id.book_detail_rl_error;
      RelativeLayout bookDetailRlError = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRlError == null) {
        break missingId;
      }

      id = R.id.book_detail_rv_covers;
      RecyclerView bookDetailRvCovers = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRvCovers == null) {
        break missingId;
      }

      id = R.id.book_detail_tl_volumes;
      TabLayout bookDetailTlVolumes = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTlVolumes == null) {
        break missingId;
      }

      id = R.id.book_detail_tl_years;
      TabLayout bookDetailTlYears = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTlYears == null) {
        break missingId;
      }

      id = R.id.book_detail_tv_error;
      TextView bookDetailTvError = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTvError == null) {
        break missingId;
      }

      id = R.id.book_detail_tv_expire_notice;
      TextView bookDetailTvExpireNotice = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTvExpireNotice == null) {
        break missingId;
      }

      id = R.id.book_detail_tv_scan;
      TextView bookDetailTvScan = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailTvScan == null) {
        break missingId;
      }

      id = R.id.book_detail_vp_contents;
      PersonalCenter2ViewPager bookDetailVpContents = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailVpContents == null) {
        break missingId;
      }

      id = R.id.bookdetail2_toolbar_iv_back;
      ImageView bookdetail2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (bookdetail2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.bookdetail2_toolbar_iv_share;
      ImageView bookdetail2ToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (bookdetail2ToolbarIvShare == null) {
        break missingId;
      }

      id = R.id.bookdetail2_toolbar_tv_title;
      TextView bookdetail2ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookdetail2ToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.btn_collect_new;
      TextView btnCollectNew = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectNew == null) {
        break missingId;
      }

      id = R.id.cbs;
      TextView cbs = ViewBindings.findChildViewById(rootView, id);
      if (cbs == null) {
        break missingId;
      }

      id = R.id.civ_qq;
      CircleImageView civQq = ViewBindings.findChildViewById(rootView, id);
      if (civQq == null) {
        break missingId;
      }

      id = R.id.civ_wx;
      CircleImageView civWx = ViewBindings.findChildViewById(rootView, id);
      if (civWx == null) {
        break missingId;
      }

      id = R.id.contact_iv_placeHolder;
      ImageView contactIvPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactIvPlaceHolder == null) {
        break missingId;
      }

      id = R.id.contact_iv_qq;
      ImageView contactIvQq = ViewBindings.findChildViewById(rootView, id);
      if (contactIvQq == null) {
        break missingId;
      }

      id = R.id.contact_iv_wx;
      ImageView contactIvWx = ViewBindings.findChildViewById(rootView, id);
      if (contactIvWx == null) {
        break missingId;
      }

      id = R.id.contact_ll_iv_root;
      LinearLayout contactLlIvRoot = ViewBindings.findChildViewById(rootView, id);
      if (contactLlIvRoot == null) {
        break missingId;
      }

      id = R.id.contact_ll_root;
      LinearLayout contactLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (contactLlRoot == null) {
        break missingId;
      }

      id = R.id.contact_tv_notice;
      TextView contactTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (contactTvNotice == null) {
        break missingId;
      }

      id = R.id.cover_photo_thumbnail;
      ImageView coverPhotoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (coverPhotoThumbnail == null) {
        break missingId;
      }

      id = R.id.cv_ourself_ad;
      CardView cvOurselfAd = ViewBindings.findChildViewById(rootView, id);
      if (cvOurselfAd == null) {
        break missingId;
      }

      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.homework_toolbar;
      RelativeLayout homeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbar == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_root;
      LinearLayout infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
        break missingId;
      }

      id = R.id.iv_ourself_ad;
      ImageView ivOurselfAd = ViewBindings.findChildViewById(rootView, id);
      if (ivOurselfAd == null) {
        break missingId;
      }

      id = R.id.iv_ourself_ad_close;
      ImageView ivOurselfAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOurselfAdClose == null) {
        break missingId;
      }

      id = R.id.ll_collect_root;
      LinearLayout llCollectRoot = ViewBindings.findChildViewById(rootView, id);
      if (llCollectRoot == null) {
        break missingId;
      }

      id = R.id.ll_wx_info;
      CardView llWxInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWxInfo == null) {
        break missingId;
      }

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

      // The root is taken by cast rather than by lookup, since it is the view passed in. This cast
      // runs only after all earlier lookups succeed, so a missing earlier view is reported before
      // a wrong root type would be.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.title_;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_new_collect;
      TextView tvNewCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCollect == null) {
        break missingId;
      }

      id = R.id.tv_uploadCover;
      TextView tvUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCover == null) {
        break missingId;
      }

      id = R.id.tv_wx_id;
      TextView tvWxId = ViewBindings.findChildViewById(rootView, id);
      if (tvWxId == null) {
        break missingId;
      }

      id = R.id.tv_wx_notice;
      TextView tvWxNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvWxNotice == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view was found.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Every argument is non-null here. The repeated cast of rootView cannot fail, because the
      // same cast already succeeded above.
      return new ActivityBookDetailNewNewBinding((LinearLayout) rootView, bookDetail2AdContainer,
          bookDetail2AdExt, bookDetail2TvCloseAd, bookDetailIvNeedContent,
          bookDetailLlExpireNotice, bookDetailNewNewFlCustomAd, bookDetailNewNewFlCustomAdIvClose,
          bookDetailNewNewFlCustomAdIvContent, bookDetailNewNewFlCustomAdRoot, bookDetailRgYear,
          bookDetailRlError, bookDetailRvCovers, bookDetailTlVolumes, bookDetailTlYears,
          bookDetailTvError, bookDetailTvExpireNotice, bookDetailTvScan, bookDetailVpContents,
          bookdetail2ToolbarIvBack, bookdetail2ToolbarIvShare, bookdetail2ToolbarTvTitle,
          btnCollectNew, cbs, civQq, civWx, contactIvPlaceHolder, contactIvQq, contactIvWx,
          contactLlIvRoot, contactLlRoot, contactTvNotice, coverPhotoThumbnail, cvOurselfAd, grade,
          homeworkToolbar, info, infoRoot, ivOurselfAd, ivOurselfAdClose, llCollectRoot, llWxInfo,
          personalCenter2CoordinatorLayout, personalCetner2AppbarLayout, root, subject, title,
          title1, tvNewCollect, tvUploadCover, tvWxId, tvWxNotice, vDivider, version);
    }
    // Reached only through a break, so id holds the id of the failing lookup. getResourceName
    // turns it into a qualified name of the form package:id/entry; for example, the name ends in
    // id/book_detail_tv_scan when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout that no longer matches this class fails at
    // bind time with the id in the message, not later with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
