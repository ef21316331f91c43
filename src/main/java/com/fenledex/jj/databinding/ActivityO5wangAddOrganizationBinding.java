/*
 * Holds typed references to the views of the add-organization activity layout, so that callers
 * don't have to look views up again. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or they call bind directly on a view that is already
 * inflated. bind resolves thirteen child ids under that root and passes the views to the private
 * constructor. The instance then only stores them, and getRoot returns the root LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. Inflating again produces a new binding.
 */
public final class ActivityO5wangAddOrganizationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Typing it as LinearLayout holds because bind
   * casts the root view to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOrganizationTvName;

  @NonNull
  public final EditText organizationAuthEtOrganizationName;

  @NonNull
  public final EditText organizationAuthEtPhone;

  @NonNull
  public final RecyclerView organizationAuthRvClass;

  @NonNull
  public final RecyclerView organizationAuthRvSchool;

  @NonNull
  public final RelativeLayout organizationAuthToolbar;

  @NonNull
  public final ImageView organizationAuthToolbarIvBack;

  /**
   * Declared as LinearLayout, so the layout view with this id must be that type, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout organizationAuthToolbarTvStep;

  @NonNull
  public final TextView organizationAuthToolbarTvTitle;

  @NonNull
  public final TextView organizationAuthTvClassNotice;

  @NonNull
  public final LinearLayout organizationAuthVClass;

  @NonNull
  public final TextView organizationAuthVCommit;

  @NonNull
  public final LinearLayout organizationAuthVPrincipalStart;

  /**
   * Only bind calls this constructor, and it performs no checks of its own. Non-null arguments are
   * guaranteed by bind, which returns early with an exception if any lookup fails.
   */
  private ActivityO5wangAddOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOrganizationTvName, @NonNull EditText organizationAuthEtOrganizationName,
      @NonNull EditText organizationAuthEtPhone, @NonNull RecyclerView organizationAuthRvClass,
      @NonNull RecyclerView organizationAuthRvSchool, @NonNull RelativeLayout organizationAuthToolbar,
      @NonNull ImageView organizationAuthToolbarIvBack,
      @NonNull LinearLayout organizationAuthToolbarTvStep,
      @NonNull TextView organizationAuthToolbarTvTitle,
      @NonNull TextView organizationAuthTvClassNotice, @NonNull LinearLayout organizationAuthVClass,
      @NonNull TextView organizationAuthVCommit,
      @NonNull LinearLayout organizationAuthVPrincipalStart) {
    this.rootView = rootView;
    this.addOrganizationTvName = addOrganizationTvName;
    this.organizationAuthEtOrganizationName = organizationAuthEtOrganizationName;
    this.organizationAuthEtPhone = organizationAuthEtPhone;
    this.organizationAuthRvClass = organizationAuthRvClass;
    this.organizationAuthRvSchool = organizationAuthRvSchool;
    this.organizationAuthToolbar = organizationAuthToolbar;
    this.organizationAuthToolbarIvBack = organizationAuthToolbarIvBack;
    this.organizationAuthToolbarTvStep = organizationAuthToolbarTvStep;
    this.organizationAuthToolbarTvTitle = organizationAuthToolbarTvTitle;
    this.organizationAuthTvClassNotice = organizationAuthTvClassNotice;
    this.organizationAuthVClass = organizationAuthVClass;
    this.organizationAuthVCommit = organizationAuthVCommit;
    this.organizationAuthVPrincipalStart = organizationAuthVPrincipalStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, the view passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityO5wangAddOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout parameters are not resolved against any
    // container. The result suits a standalone root such as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangAddOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and attaches by hand afterwards. Inflating with
    // attach set to true would return the parent rather than the layout root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.activity_o5wang_add_organization, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both attached and standalone roots go through the same lookup, so a missing view fails in
    // the same way either way.
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangAddOrganizationBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // A break leaves this labelled block and skips the return. Execution falls through to the
    // error path with id still holding the lookup that failed.
    missingId: {
      // id is reassigned before each lookup. For example, if the name and organization-name views
      // are found but the phone view is missing, id ends as organization_auth_et_phone, and that
      // id is the one reported.
      id = R.id.add_organization_tv_name;
      TextView addOrganizationTvName = ViewBindings.findChildViewById(rootView, id);
      if (addOrganizationTvName == null) {
        break missingId;
      }

      id = R.id.organization_auth_et_organization_name;
      EditText organizationAuthEtOrganizationName = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthEtOrganizationName == null) {
        break missingId;
      }

      id = R.id.organization_auth_et_phone;
      EditText organizationAuthEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthEtPhone == null) {
        break missingId;
      }

      id = R.id.organization_auth_rv_class;
      RecyclerView organizationAuthRvClass = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthRvClass == null) {
        break missingId;
      }

      id = R.id.organization_auth_rv_school;
      RecyclerView organizationAuthRvSchool = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthRvSchool == null) {
        break missingId;
      }

      id = R.id.organization_auth_toolbar;
      RelativeLayout organizationAuthToolbar = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbar == null) {
        break missingId;
      }

      id = R.id.organization_auth_toolbar_iv_back;
      ImageView organizationAuthToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.organization_auth_toolbar_tv_step;
      LinearLayout organizationAuthToolbarTvStep = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbarTvStep == null) {
        break missingId;
      }

      id = R.id.organization_auth_toolbar_tv_title;
      TextView organizationAuthToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.organization_auth_tv_class_notice;
      TextView organizationAuthTvClassNotice = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthTvClassNotice == null) {
        break missingId;
      }

      id = R.id.organization_auth_v_class;
      LinearLayout organizationAuthVClass = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVClass == null) {
        break missingId;
      }

      id = R.id.organization_auth_v_commit;
      TextView organizationAuthVCommit = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVCommit == null) {
        break missingId;
      }

      id = R.id.organization_auth_v_principal_start;
      LinearLayout organizationAuthVPrincipalStart = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVPrincipalStart == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout; any other root type throws a ClassCastException here.
      return new ActivityO5wangAddOrganizationBinding((LinearLayout) rootView,
          addOrganizationTvName, organizationAuthEtOrganizationName, organizationAuthEtPhone,
          organizationAuthRvClass, organizationAuthRvSchool, organizationAuthToolbar,
          organizationAuthToolbarIvBack, organizationAuthToolbarTvStep,
          organizationAuthToolbarTvTitle, organizationAuthTvClassNotice, organizationAuthVClass,
          organizationAuthVCommit, organizationAuthVPrincipalStart);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate either receive a complete
    // binding or get an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
