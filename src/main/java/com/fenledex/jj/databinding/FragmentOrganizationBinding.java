/*
 * Inflates the fragment_organization layout and keeps typed references to eleven views found under
 * its FrameLayout root. Among them are an ImageView, an EditText, several TextViews and
 * LinearLayouts, a nested FrameLayout, a RecyclerView and a SmartRefreshLayout from an outside
 * library. Both inflate overloads end in bind, which can also be used on a tree inflated
 * elsewhere. bind fills the fields only when every one of the eleven ids is found. Otherwise it
 * throws a NullPointerException naming the first id that failed. The object holds no state beyond
 * these final references.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOrganizationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView organizationIvToolbarRootBg;

  @NonNull
  public final LinearLayout organizationLlGpsNotice;

  @NonNull
  public final TextView organizationLlGpsNoticeTvOpenGps;

  @NonNull
  public final LinearLayout organizationLlRoot;

  @NonNull
  public final LinearLayout organizationLlToolbar;

  @NonNull
  public final EditText organizationLlToolbarEtSearch;

  /**
   * A FrameLayout found under the root. It is a separate view from rootView, even though both have
   * the same type.
   */
  @NonNull
  public final FrameLayout organizationLlToolbarRoot;

  @NonNull
  public final TextView organizationLlToolbarTvAddOrganization;

  @NonNull
  public final TextView organizationLlToolbarTvLocation;

  /**
   * Typed as SmartRefreshLayout, so the layout entry must be that class or a subclass for the
   * assignment in bind to hold.
   */
  @NonNull
  public final SmartRefreshLayout organizationRefreshLayout;

  @NonNull
  public final RecyclerView organizationRv;

  private FragmentOrganizationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView organizationIvToolbarRootBg,
      @NonNull LinearLayout organizationLlGpsNotice,
      @NonNull TextView organizationLlGpsNoticeTvOpenGps,
      @NonNull LinearLayout organizationLlRoot, @NonNull LinearLayout organizationLlToolbar,
      @NonNull EditText organizationLlToolbarEtSearch,
      @NonNull FrameLayout organizationLlToolbarRoot,
      @NonNull TextView organizationLlToolbarTvAddOrganization,
      @NonNull TextView organizationLlToolbarTvLocation,
      @NonNull SmartRefreshLayout organizationRefreshLayout, @NonNull RecyclerView organizationRv) {
    this.rootView = rootView;
    this.organizationIvToolbarRootBg = organizationIvToolbarRootBg;
    this.organizationLlGpsNotice = organizationLlGpsNotice;
    this.organizationLlGpsNoticeTvOpenGps = organizationLlGpsNoticeTvOpenGps;
    this.organizationLlRoot = organizationLlRoot;
    this.organizationLlToolbar = organizationLlToolbar;
    this.organizationLlToolbarEtSearch = organizationLlToolbarEtSearch;
    this.organizationLlToolbarRoot = organizationLlToolbarRoot;
    this.organizationLlToolbarTvAddOrganization = organizationLlToolbarTvAddOrganization;
    this.organizationLlToolbarTvLocation = organizationLlToolbarTvLocation;
    this.organizationRefreshLayout = organizationRefreshLayout;
    this.organizationRv = organizationRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new root itself, while a
    // given parent still supplies layout params. Adding the root by hand afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block breaks it holds the id that was not
    // found. For example, if only organization_rv is absent, the ten earlier lookups all succeed
    // before the break, and the message names organization_rv.
    int id;
    missingId: {
      id = R.id.organization_iv_toolbar_root_bg;
      ImageView organizationIvToolbarRootBg = ViewBindings.findChildViewById(rootView, id);
      if (organizationIvToolbarRootBg == null) {
        break missingId;
      }

      id = R.id.organization_ll_gps_notice;
      LinearLayout organizationLlGpsNotice = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlGpsNotice == null) {
        break missingId;
      }

      id = R.id.organization_ll_gps_notice_tv_open_gps;
      TextView organizationLlGpsNoticeTvOpenGps = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlGpsNoticeTvOpenGps == null) {
        break missingId;
      }

      id = R.id.organization_ll_root;
      LinearLayout organizationLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlRoot == null) {
        break missingId;
      }

      id = R.id.organization_ll_toolbar;
      LinearLayout organizationLlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlToolbar == null) {
        break missingId;
      }

      id = R.id.organization_ll_toolbar_et_search;
      EditText organizationLlToolbarEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlToolbarEtSearch == null) {
        break missingId;
      }

      id = R.id.organization_ll_toolbar_root;
      FrameLayout organizationLlToolbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlToolbarRoot == null) {
        break missingId;
      }

      id = R.id.organization_ll_toolbar_tv_add_organization;
      TextView organizationLlToolbarTvAddOrganization = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlToolbarTvAddOrganization == null) {
        break missingId;
      }

      id = R.id.organization_ll_toolbar_tv_location;
      TextView organizationLlToolbarTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (organizationLlToolbarTvLocation == null) {
        break missingId;
      }

      id = R.id.organization_refresh_layout;
      SmartRefreshLayout organizationRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (organizationRefreshLayout == null) {
        break missingId;
      }

      id = R.id.organization_rv;
      RecyclerView organizationRv = ViewBindings.findChildViewById(rootView, id);
      if (organizationRv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentOrganizationBinding((FrameLayout) rootView, organizationIvToolbarRootBg,
          organizationLlGpsNotice, organizationLlGpsNoticeTvOpenGps, organizationLlRoot,
          organizationLlToolbar, organizationLlToolbarEtSearch, organizationLlToolbarRoot,
          organizationLlToolbarTvAddOrganization, organizationLlToolbarTvLocation,
          organizationRefreshLayout, organizationRv);
    }
    // getResourceName turns the int id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
