/*
 * Inflates the organization auth activity layout and gathers its fifteen named child views, plus
 * the root, into one holder object. Both inflate methods end in bind, and bind can also be called
 * on a view tree that already exists. bind looks up each id in a fixed order and stops at the
 * first view that is absent, throwing a NullPointerException that names that id. Only when every
 * lookup succeeds does it call the private constructor. The fields are final, so a holder stays
 * tied to the one tree it was built from.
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
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * concrete type.
 */
public final class ActivityO5wangOrganizationAuthBinding implements ViewBinding {
  /**
   * The top view of the inflated tree is private and exposed only through getRoot. It is typed as
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the constructor from a lookup already checked
   * against null, which is what backs the NonNull annotations.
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
  public final RecyclerView organizationAuthRvPhotos;

  @NonNull
  public final RelativeLayout organizationAuthToolbar;

  @NonNull
  public final ImageView organizationAuthToolbarIvBack;

  @NonNull
  public final LinearLayout organizationAuthToolbarTvStep;

  @NonNull
  public final TextView organizationAuthToolbarTvTitle;

  @NonNull
  public final TextView organizationAuthTvRelogin;

  @NonNull
  public final TextView organizationAuthVCommit;

  @NonNull
  public final LinearLayout organizationAuthVPrincipalEnd;

  @NonNull
  public final LinearLayout organizationAuthVPrincipalStart;

  @NonNull
  public final LinearLayout organizationAuthVTeacher;

  @NonNull
  public final TextView organizationAuthVTeacherCommit;

  /**
   * Arguments are positional and follow bind's lookup order. Four are EditText and four are
   * TextView, so swapping two of the same type still compiles but wires the wrong widget to a
   * field.
   */
  private ActivityO5wangOrganizationAuthBinding(@NonNull LinearLayout rootView,
      @NonNull EditText organizationAuthEtInviteCode,
      @NonNull EditText organizationAuthEtOrganizationName, @NonNull EditText organizationAuthEtPhone,
      @NonNull EditText organizationAuthEtTeacherName, @NonNull RecyclerView organizationAuthRvPhotos,
      @NonNull RelativeLayout organizationAuthToolbar, @NonNull ImageView organizationAuthToolbarIvBack,
      @NonNull LinearLayout organizationAuthToolbarTvStep, @NonNull TextView organizationAuthToolbarTvTitle,
      @NonNull TextView organizationAuthTvRelogin, @NonNull TextView organizationAuthVCommit,
      @NonNull LinearLayout organizationAuthVPrincipalEnd,
      @NonNull LinearLayout organizationAuthVPrincipalStart, @NonNull LinearLayout organizationAuthVTeacher,
      @NonNull TextView organizationAuthVTeacherCommit) {
    this.rootView = rootView;
    this.organizationAuthEtInviteCode = organizationAuthEtInviteCode;
    this.organizationAuthEtOrganizationName = organizationAuthEtOrganizationName;
    this.organizationAuthEtPhone = organizationAuthEtPhone;
    this.organizationAuthEtTeacherName = organizationAuthEtTeacherName;
    this.organizationAuthRvPhotos = organizationAuthRvPhotos;
    this.organizationAuthToolbar = organizationAuthToolbar;
    this.organizationAuthToolbarIvBack = organizationAuthToolbarIvBack;
    this.organizationAuthToolbarTvStep = organizationAuthToolbarTvStep;
    this.organizationAuthToolbarTvTitle = organizationAuthToolbarTvTitle;
    this.organizationAuthTvRelogin = organizationAuthTvRelogin;
    this.organizationAuthVCommit = organizationAuthVCommit;
    this.organizationAuthVPrincipalEnd = organizationAuthVPrincipalEnd;
    this.organizationAuthVPrincipalStart = organizationAuthVPrincipalStart;
    this.organizationAuthVTeacher = organizationAuthVTeacher;
    this.organizationAuthVTeacherCommit = organizationAuthVTeacherCommit;
  }

  /**
   * Returns the same root instance on every call, narrowed to LinearLayout from the View type the
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a tree with no parent: no layout params come from a container and nothing is
   * attached. The caller must place getRoot() itself, for example by passing it to setContentView.
   */
  @NonNull
  public static ActivityO5wangOrganizationAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangOrganizationAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. The parent then only supplies
    // layout params for the root, and the inflater returns the inflated root rather than the
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_o5wang_organization_auth, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids and whose root is a LinearLayout. It does
   * no inflation, so it can wrap a tree inflated elsewhere.
   */
  @NonNull
  public static ActivityO5wangOrganizationAuthBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.organization_auth_et_invite_code;
      // findChildViewById searches only beneath rootView, not rootView itself, and returns null
      // when the id is absent. Its generic result is cast to EditText at this assignment, so a
      // view of another class under this id fails with ClassCastException instead of taking the
      // missing-view path.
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

      id = R.id.organization_auth_rv_photos;
      RecyclerView organizationAuthRvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthRvPhotos == null) {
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

      id = R.id.organization_auth_tv_relogin;
      TextView organizationAuthTvRelogin = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthTvRelogin == null) {
        break missingId;
      }

      id = R.id.organization_auth_v_commit;
      TextView organizationAuthVCommit = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVCommit == null) {
        break missingId;
      }

      id = R.id.organization_auth_v_principal_end;
      LinearLayout organizationAuthVPrincipalEnd = ViewBindings.findChildViewById(rootView, id);
      if (organizationAuthVPrincipalEnd == null) {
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

      // Reached only if all fifteen lookups returned views. The cast throws ClassCastException if
      // the root given to bind is not a LinearLayout, and that happens only after every child
      // lookup has already run.
      return new ActivityO5wangOrganizationAuthBinding((LinearLayout) rootView,
          organizationAuthEtInviteCode, organizationAuthEtOrganizationName, organizationAuthEtPhone,
          organizationAuthEtTeacherName, organizationAuthRvPhotos, organizationAuthToolbar,
          organizationAuthToolbarIvBack, organizationAuthToolbarTvStep,
          organizationAuthToolbarTvTitle, organizationAuthTvRelogin, organizationAuthVCommit,
          organizationAuthVPrincipalEnd, organizationAuthVPrincipalStart, organizationAuthVTeacher,
          organizationAuthVTeacherCommit);
    }
    // Only a break reaches here, so id holds the first missing view. For example, if the phone
    // field is absent, the name ends in id/organization_auth_et_phone and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
