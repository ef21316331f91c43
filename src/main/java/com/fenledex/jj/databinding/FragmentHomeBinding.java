/*
 * Holds typed references to the views of the fragment_home layout, whose top view is a
 * RelativeLayout. Callers either inflate the layout through one of the inflate overloads, which
 * hand the new tree to bind, or pass an existing tree straight to bind. bind resolves every
 * required child by id in a fixed order and only then calls the private constructor, so an
 * instance exists only when all of its view fields are non-null. Once built, the object holds no
 * other state, and its fields point into the same tree that getRoot returns.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.BounceBackViewPager;
import com.fenledex.jj.widget.Toolbars.HomeToolBar;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot; bind gets it by
   * casting the view it was given, so that view has to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager banner;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final FloatingActionButton home2BookFabAdd;

  @NonNull
  public final LinearLayout home2LlSearchRoot;

  @NonNull
  public final LinearLayoutCompat home2LlcFuncRoot;

  @NonNull
  public final RecyclerView home2RvFunction;

  @NonNull
  public final TextView home2TvSearch;

  @NonNull
  public final View home2VDivider1;

  @NonNull
  public final View home2VDivider2;

  @NonNull
  public final View home2VDivider4;

  @NonNull
  public final VerticalViewPager home2VertivalViewPager;

  @NonNull
  public final LinearLayout homeLlUserInfoCoupon;

  @NonNull
  public final LinearLayout homeLlUserInfoFans;

  @NonNull
  public final LinearLayout homeLlUserInfoGoldbeans;

  @NonNull
  public final LinearLayout homeLlUserInfoGreenbeans;

  @NonNull
  public final LinearLayout homeLlUserInfoMsg;

  @NonNull
  public final ImageView homeScanner;

  @NonNull
  public final TextView homeTvUserInfoCouponBadgeview;

  @NonNull
  public final TextView homeTvUserInfoCouponCount;

  @NonNull
  public final TextView homeTvUserInfoFansCount;

  @NonNull
  public final TextView homeTvUserInfoGoldbeansCount;

  @NonNull
  public final TextView homeTvUserInfoGreenbeansCount;

  @NonNull
  public final TextView homeTvUserInfoMsgBadgeview;

  @NonNull
  public final TextView homeTvUserInfoMsgCount;

  @NonNull
  public final HomeToolBar htb;

  @NonNull
  public final TextView mybookMore;

  @NonNull
  public final TextView mykebenMore;

  @NonNull
  public final MagicIndicator pageIndictor;

  /**
   * Child LinearLayout found under the id named root; it is a different view from rootView, which
   * getRoot returns, and from the local variable called root inside inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TabLayout tl;

  @NonNull
  public final BounceBackViewPager vp;

  /**
   * Private so that bind is the only path to an instance; it just stores each reference, which
   * bind has already checked for null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager banner,
      @NonNull FrameLayout bannerLayout, @NonNull FloatingActionButton home2BookFabAdd,
      @NonNull LinearLayout home2LlSearchRoot, @NonNull LinearLayoutCompat home2LlcFuncRoot,
      @NonNull RecyclerView home2RvFunction, @NonNull TextView home2TvSearch,
      @NonNull View home2VDivider1, @NonNull View home2VDivider2, @NonNull View home2VDivider4,
      @NonNull VerticalViewPager home2VertivalViewPager, @NonNull LinearLayout homeLlUserInfoCoupon,
      @NonNull LinearLayout homeLlUserInfoFans, @NonNull LinearLayout homeLlUserInfoGoldbeans,
      @NonNull LinearLayout homeLlUserInfoGreenbeans, @NonNull LinearLayout homeLlUserInfoMsg,
      @NonNull ImageView homeScanner, @NonNull TextView homeTvUserInfoCouponBadgeview,
      @NonNull TextView homeTvUserInfoCouponCount, @NonNull TextView homeTvUserInfoFansCount,
      @NonNull TextView homeTvUserInfoGoldbeansCount, @NonNull TextView homeTvUserInfoGreenbeansCount,
      @NonNull TextView homeTvUserInfoMsgBadgeview, @NonNull TextView homeTvUserInfoMsgCount,
      @NonNull HomeToolBar htb, @NonNull TextView mybookMore, @NonNull TextView mykebenMore,
      @NonNull MagicIndicator pageIndictor, @NonNull LinearLayout root, @NonNull TabLayout tl,
      @NonNull BounceBackViewPager vp) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.home2BookFabAdd = home2BookFabAdd;
    this.home2LlSearchRoot = home2LlSearchRoot;
    this.home2LlcFuncRoot = home2LlcFuncRoot;
    this.home2RvFunction = home2RvFunction;
    this.home2TvSearch = home2TvSearch;
    this.home2VDivider1 = home2VDivider1;
    this.home2VDivider2 = home2VDivider2;
    this.home2VDivider4 = home2VDivider4;
    this.home2VertivalViewPager = home2VertivalViewPager;
    this.homeLlUserInfoCoupon = homeLlUserInfoCoupon;
    this.homeLlUserInfoFans = homeLlUserInfoFans;
    this.homeLlUserInfoGoldbeans = homeLlUserInfoGoldbeans;
    this.homeLlUserInfoGreenbeans = homeLlUserInfoGreenbeans;
    this.homeLlUserInfoMsg = homeLlUserInfoMsg;
    this.homeScanner = homeScanner;
    this.homeTvUserInfoCouponBadgeview = homeTvUserInfoCouponBadgeview;
    this.homeTvUserInfoCouponCount = homeTvUserInfoCouponCount;
    this.homeTvUserInfoFansCount = homeTvUserInfoFansCount;
    this.homeTvUserInfoGoldbeansCount = homeTvUserInfoGoldbeansCount;
    this.homeTvUserInfoGreenbeansCount = homeTvUserInfoGreenbeansCount;
    this.homeTvUserInfoMsgBadgeview = homeTvUserInfoMsgBadgeview;
    this.homeTvUserInfoMsgCount = homeTvUserInfoMsgCount;
    this.htb = htb;
    this.mybookMore = mybookMore;
    this.mykebenMore = mykebenMore;
    this.pageIndictor = pageIndictor;
    this.root = root;
    this.tl = tl;
    this.vp = vp;
  }

  /**
   * Returns the RelativeLayout given to bind, typed as RelativeLayout rather than View so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the top view's layout_ attributes get no container to apply to
   * and the view stays detached; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is then used to add the
   * view; with attachToParent false it may be null.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own top view; with true, LayoutInflater
    // would return parent instead, and bind would then search and cast the wrong view. A non-null
    // parent still supplies layout params for the new view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Adds the view only after inflation, so it is attached while root still points at the
      // inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a view whose subtree holds every id below; the order of the lookups decides which id is
   * named when several are missing.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches beneath rootView and returns null when the id is absent; its
      // generic result is assigned straight to the expected widget type, so a view of another
      // class under that id fails with ClassCastException rather than null.
      ViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        // Example: when banner exists but banner_layout does not, id is left at
        // R.id.banner_layout, the block is exited here, and the exception message ends with
        // id/banner_layout; later ids such as vp are never searched.
        break missingId;
      }

      id = R.id.home2_book_fab_add;
      FloatingActionButton home2BookFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (home2BookFabAdd == null) {
        break missingId;
      }

      id = R.id.home2_ll_searchRoot;
      LinearLayout home2LlSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (home2LlSearchRoot == null) {
        break missingId;
      }

      id = R.id.home2_llc_funcRoot;
      LinearLayoutCompat home2LlcFuncRoot = ViewBindings.findChildViewById(rootView, id);
      if (home2LlcFuncRoot == null) {
        break missingId;
      }

      id = R.id.home2_rv_function;
      RecyclerView home2RvFunction = ViewBindings.findChildViewById(rootView, id);
      if (home2RvFunction == null) {
        break missingId;
      }

      id = R.id.home2_tv_search;
      TextView home2TvSearch = ViewBindings.findChildViewById(rootView, id);
      if (home2TvSearch == null) {
        break missingId;
      }

      id = R.id.home2_v_divider1;
      View home2VDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (home2VDivider1 == null) {
        break missingId;
      }

      id = R.id.home2_v_divider2;
      View home2VDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (home2VDivider2 == null) {
        break missingId;
      }

      id = R.id.home2_v_divider4;
      View home2VDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (home2VDivider4 == null) {
        break missingId;
      }

      id = R.id.home2_vertivalViewPager;
      VerticalViewPager home2VertivalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (home2VertivalViewPager == null) {
        break missingId;
      }

      id = R.id.home_ll_userInfo_coupon;
      LinearLayout homeLlUserInfoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (homeLlUserInfoCoupon == null) {
        break missingId;
      }

      id = R.id.home_ll_userInfo_fans;
      LinearLayout homeLlUserInfoFans = ViewBindings.findChildViewById(rootView, id);
      if (homeLlUserInfoFans == null) {
        break missingId;
      }

      id = R.id.home_ll_userInfo_goldbeans;
      LinearLayout homeLlUserInfoGoldbeans = ViewBindings.findChildViewById(rootView, id);
      if (homeLlUserInfoGoldbeans == null) {
        break missingId;
      }

      id = R.id.home_ll_userInfo_greenbeans;
      LinearLayout homeLlUserInfoGreenbeans = ViewBindings.findChildViewById(rootView, id);
      if (homeLlUserInfoGreenbeans == null) {
        break missingId;
      }

      id = R.id.home_ll_userInfo_msg;
      LinearLayout homeLlUserInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (homeLlUserInfoMsg == null) {
        break missingId;
      }

      id = R.id.home_scanner;
      ImageView homeScanner = ViewBindings.findChildViewById(rootView, id);
      if (homeScanner == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_coupon_badgeview;
      TextView homeTvUserInfoCouponBadgeview = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoCouponBadgeview == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_coupon_count;
      TextView homeTvUserInfoCouponCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoCouponCount == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_fans_count;
      TextView homeTvUserInfoFansCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoFansCount == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_goldbeans_count;
      TextView homeTvUserInfoGoldbeansCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoGoldbeansCount == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_greenbeans_count;
      TextView homeTvUserInfoGreenbeansCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoGreenbeansCount == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_msg_badgeview;
      TextView homeTvUserInfoMsgBadgeview = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoMsgBadgeview == null) {
        break missingId;
      }

      id = R.id.home_tv_userInfo_msg_count;
      TextView homeTvUserInfoMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (homeTvUserInfoMsgCount == null) {
        break missingId;
      }

      id = R.id.htb;
      HomeToolBar htb = ViewBindings.findChildViewById(rootView, id);
      if (htb == null) {
        break missingId;
      }

      id = R.id.mybook_more;
      TextView mybookMore = ViewBindings.findChildViewById(rootView, id);
      if (mybookMore == null) {
        break missingId;
      }

      id = R.id.mykeben_more;
      TextView mykebenMore = ViewBindings.findChildViewById(rootView, id);
      if (mykebenMore == null) {
        break missingId;
      }

      id = R.id.page_indictor;
      MagicIndicator pageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (pageIndictor == null) {
        break missingId;
      }

      // Looked up by the id called root, which is unrelated to rootView; a layout that lacks this
      // child fails here even though rootView itself exists.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.tl;
      TabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every view was found.
      id = R.id.vp;
      BounceBackViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after every
      // child was found.
      return new FragmentHomeBinding((RelativeLayout) rootView, banner, bannerLayout,
          home2BookFabAdd, home2LlSearchRoot, home2LlcFuncRoot, home2RvFunction, home2TvSearch,
          home2VDivider1, home2VDivider2, home2VDivider4, home2VertivalViewPager,
          homeLlUserInfoCoupon, homeLlUserInfoFans, homeLlUserInfoGoldbeans, homeLlUserInfoGreenbeans,
          homeLlUserInfoMsg, homeScanner, homeTvUserInfoCouponBadgeview, homeTvUserInfoCouponCount,
          homeTvUserInfoFansCount, homeTvUserInfoGoldbeansCount, homeTvUserInfoGreenbeansCount,
          homeTvUserInfoMsgBadgeview, homeTvUserInfoMsgCount, htb, mybookMore, mykebenMore,
          pageIndictor, root, tl, vp);
    }
    // Reached only by a break; getResourceName turns the int id into a readable package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException at bind time, so a missing view is reported before any field
    // could be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
