/*
 * Gives typed access to the views of the organization-creation layout so callers avoid repeated id
 * lookups. Both inflate overloads end in bind, and a caller may also pass an already inflated root
 * to bind directly. bind finds twelve child views by id under the root, casts the root to
 * LinearLayout and hands everything to the private constructor, so an instance exists only when
 * every view was found. After that, the public final fields and getRoot give direct access, and
 * the class keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and set once in the constructor.
 */
public final class ActivityO5wangCreateOrganizationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText fields expose the widgets only; this class never reads or changes their text.
   */
  @NonNull
  public final EditText organizationAuthEtInviteCode;

  @NonNull
  public final EditText organizationAuthEtOrganizationName;

  @NonNull
  public final EditText organizationAuthEtPhone;

  @NonNull
  public final EditText organizationAuthEtTeacherName;

  @NonNull
  public final RelativeLayout organizationAuthToolbar;

  @NonNull
  public final ImageView organizationAuthToolbarIvBack;

  /**
   * Declared as a LinearLayout, so the view under this id must be a LinearLayout or a subclass;
   * otherwise the assignment in bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout organizationAuthToolbarTvStep;

  @NonNull
  public final TextView organizationAuthToolbarTvTitle;

  @NonNull
  public final TextView organizationAuthVCommit;

  @NonNull
  public final LinearLayout organizationAuthVPrincipalStart;

  @NonNull
  public final LinearLayout organizationAuthVTeacher;

  @NonNull
  public final TextView organizationAuthVTeacherCommit;

  /**
   * Private, so bind is the only way to build an instance, and every reference it receives has
   * already been checked for null.
   */
  private ActivityO5wangCreateOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText organizationAuthEtInviteCode,
      @NonNull EditText organizationAuthEtOrganizationName,
      @NonNull EditText organizationAuthEtPhone, @NonNull EditText organizationAuthEtTeacherName,
      @NonNull RelativeLayout organizationAuthToolbar,
      @NonNull ImageView organizationAuthToolbarIvBack,
      @NonNull LinearLayout organizationAuthToolbarTvStep,
      @NonNull TextView organizationAuthToolbarTvTitle, @NonNull TextView organizationAuthVCommit,
      @NonNull LinearLayout organizationAuthVPrincipalStart,
      @NonNull LinearLayout organizationAuthVTeacher,
      @NonNull TextView organizationAuthVTeacherCommit) {
    this.rootView = rootView;
    this.organizationAuthEtInviteCode = organizationAuthEtInviteCode;
    this.organizationAuthEtOrganizationName = organizationAuthEtOrganizationName;
    this.organizationAuthEtPhone = organizationAuthEtPhone;
    this.organizationAuthEtTeacherName = organizationAuthEtTeacherName;
    this.organizationAuthToolbar = organizationAuthToolbar;
    this.organizationAuthToolbarIvBack = organizationAuthToolbarIvBack;
    this.organizationAuthToolbarTvStep = organizationAuthToolbarTvStep;
    this.organizationAuthToolbarTvTitle = organizationAuthToolbarTvTitle;
    this.organizationAuthVCommit = organizationAuthVCommit;
    this.organizationAuthVPrincipalStart = organizationAuthVPrincipalStart;
    this.organizationAuthVTeacher = organizationAuthVTeacher;
    this.organizationAuthVTeacherCommit = organizationAuthVTeacherCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityO5wangCreateOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangCreateOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, because with true
    // inflate would return the parent and not the layout root that bind needs; passing parent
    // still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_o5wang_create_organization, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangCreateOrganizationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is a single failure exit: each null lookup breaks out with id still
    // holding the id just tried, and only the return at the end leaves the block on success.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the top-level element would count as missing.
      id = R.id.organization_auth_et_invite_code;
      EditText organizationAuthEtInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthEtInviteCode == null) {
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

      id = R.id.organization_auth_et_teacher_name;
      EditText organizationAuthEtTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthEtTeacherName == null) {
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

      id = R.id.organization_auth_v_teacher;
      LinearLayout organizationAuthVTeacher = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVTeacher == null) {
        break missingId;
      }

      id = R.id.organization_auth_v_teacher_commit;
      TextView organizationAuthVTeacherCommit = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVTeacherCommit == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityO5wangCreateOrganizationBinding((LinearLayout) rootView,
          organizationAuthEtInviteCode, organizationAuthEtOrganizationName,
          organizationAuthEtPhone, organizationAuthEtTeacherName, organizationAuthToolbar,
          organizationAuthToolbarIvBack, organizationAuthToolbarTvStep,
          organizationAuthToolbarTvTitle, organizationAuthVCommit, organizationAuthVPrincipalStart,
          organizationAuthVTeacher, organizationAuthVTeacherCommit);
    }
    // For example, if the phone field is absent, the first two lookups pass, id is set to
    // organization_auth_et_phone before the break, and the message ends in
    // id/organization_auth_et_phone in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
