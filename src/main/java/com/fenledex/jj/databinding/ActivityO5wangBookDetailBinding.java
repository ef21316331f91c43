/*
 * Binds the activity_o5wang_book_detail layout to typed view references. inflate builds the tree,
 * and bind resolves twelve child views by id. These include a RadioGroup, a RecyclerView, two
 * TabLayouts, a MyViewPager, the toolbar views, a CoordinatorLayout and an AppBarLayout. bind
 * passes them, with the root given twice, into the private constructor. The root appears both as
 * the private rootView behind getRoot and as the public field root, so both point at one object. A
 * missing id makes bind throw, naming the first absent view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jj.o5wang.bookinfo.widget.MyViewPager;
import com.fenledex.jj.R;

public final class ActivityO5wangBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup bookDetailRgYear;

  @NonNull
  public final RecyclerView bookDetailRvCovers;

  @NonNull
  public final TabLayout bookDetailTlVolumes;

  @NonNull
  public final TabLayout bookDetailTlYears;

  /**
   * Typed as the MyViewPager class from com.jj.o5wang.bookinfo.widget, so the layout element under
   * book_detail_vp_contents must be that class or a subclass.
   */
  @NonNull
  public final MyViewPager bookDetailVpContents;

  @NonNull
  public final ImageView bookdetail2ToolbarIvBack;

  @NonNull
  public final TextView bookdetail2ToolbarTvTitle;

  @NonNull
  public final RelativeLayout homeworkToolbar;

  @NonNull
  public final LinearLayout infoRoot;

  @NonNull
  public final CoordinatorLayout personalCenter2CoordinatorLayout;

  @NonNull
  public final AppBarLayout personalCetner2AppbarLayout;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and by then every view is known to be non-null.
   */
  private ActivityO5wangBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup bookDetailRgYear, @NonNull RecyclerView bookDetailRvCovers,
      @NonNull TabLayout bookDetailTlVolumes, @NonNull TabLayout bookDetailTlYears,
      @NonNull MyViewPager bookDetailVpContents, @NonNull ImageView bookdetail2ToolbarIvBack,
      @NonNull TextView bookdetail2ToolbarTvTitle, @NonNull RelativeLayout homeworkToolbar,
      @NonNull LinearLayout infoRoot, @NonNull CoordinatorLayout personalCenter2CoordinatorLayout,
      @NonNull AppBarLayout personalCetner2AppbarLayout, @NonNull LinearLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bookDetailRgYear = bookDetailRgYear;
    this.bookDetailRvCovers = bookDetailRvCovers;
    this.bookDetailTlVolumes = bookDetailTlVolumes;
    this.bookDetailTlYears = bookDetailTlYears;
    this.bookDetailVpContents = bookDetailVpContents;
    this.bookdetail2ToolbarIvBack = bookdetail2ToolbarIvBack;
    this.bookdetail2ToolbarTvTitle = bookdetail2ToolbarTvTitle;
    this.homeworkToolbar = homeworkToolbar;
    this.infoRoot = infoRoot;
    this.personalCenter2CoordinatorLayout = personalCenter2CoordinatorLayout;
    this.personalCetner2AppbarLayout = personalCetner2AppbarLayout;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root, which bind needs; the
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_o5wang_book_detail, parent, false);
    // A true flag needs a non-null parent, since the root is then added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow a fixed order, so if both book_detail_tl_years and title are missing, the
    // fourth lookup breaks first and only book_detail_tl_years is reported.
    missingId: {
      id = R.id.book_detail_rg_year;
      RadioGroup bookDetailRgYear = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailRgYear == null) {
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

      id = R.id.book_detail_vp_contents;
      MyViewPager bookDetailVpContents = ViewBindings.findChildViewById(rootView, id);
      if (bookDetailVpContents == null) {
        break missingId;
      }

      id = R.id.bookdetail2_toolbar_iv_back;
      ImageView bookdetail2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (bookdetail2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.bookdetail2_toolbar_tv_title;
      TextView bookdetail2ToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookdetail2ToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_toolbar;
      RelativeLayout homeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbar == null) {
        break missingId;
      }

      id = R.id.info_root;
      LinearLayout infoRoot = ViewBindings.findChildViewById(rootView, id);
      if (infoRoot == null) {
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

      // The root needs no lookup, so this step cannot break out; it throws ClassCastException if
      // the root is not a LinearLayout, before title is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast once more for the private field, so root and rootView hold the same
      // LinearLayout.
      return new ActivityO5wangBookDetailBinding((LinearLayout) rootView, bookDetailRgYear,
          bookDetailRvCovers, bookDetailTlVolumes, bookDetailTlYears, bookDetailVpContents,
          bookdetail2ToolbarIvBack, bookdetail2ToolbarTvTitle, homeworkToolbar, infoRoot,
          personalCenter2CoordinatorLayout, personalCetner2AppbarLayout, root, title);
    }
    // id keeps the value from the failing lookup; getResourceName turns it into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
