/*
 * Holds typed references to thirty required child views of a layout whose root is a FrameLayout.
 * These include a LottieAnimationView and a CircleImageView alongside platform ImageViews,
 * TextViews, LinearLayouts and a nested FrameLayout. Both inflate methods hand the inflated tree
 * to bind. bind searches for each id in a fixed sequence and builds the binding only when every
 * view is present. One absent id aborts the whole bind with a NullPointerException naming it, so
 * the layout must carry all thirty ids. References are final and assigned once in the private
 * constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMeFragmentBinding implements ViewBinding {
  /**
   * The root kept as its concrete FrameLayout type and returned by getRoot; bind casts the view it
   * is given to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView meIvBg;

  @NonNull
  public final ImageView meIvEditBg;

  @NonNull
  public final ImageView meIvEditRoleName;

  @NonNull
  public final ImageView meIvEditTeacherName;

  @NonNull
  public final ImageView meIvQqun;

  @NonNull
  public final ImageView meIvWebLogin;

  /**
   * Typed as LottieAnimationView rather than ImageView, so the Lottie animation calls are
   * available on it. The layout element with this id must be of that class, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView meIvWxkf;

  /**
   * A CircleImageView; bind looks it up directly after meIvWxkf.
   */
  @NonNull
  public final CircleImageView meIvWxkfRedDot;

  @NonNull
  public final ImageView meToolbarIvBack;

  @NonNull
  public final TextView meTvCacheSize;

  /**
   * Declared as an ImageView despite the Tv segment in its name, so callers can use only ImageView
   * methods on it, not TextView ones.
   */
  @NonNull
  public final ImageView meTvEditOrganization;

  @NonNull
  public final TextView meTvInviteCorp;

  @NonNull
  public final TextView meTvOrganization;

  @NonNull
  public final TextView meTvRole;

  @NonNull
  public final TextView meTvRoleName;

  @NonNull
  public final TextView meTvTeacherName;

  @NonNull
  public final LinearLayout meVCleanCache;

  @NonNull
  public final LinearLayout meVCreateOrg;

  /**
   * Declared as a TextView, although most other fields with the V segment are layouts.
   */
  @NonNull
  public final TextView meVExit;

  @NonNull
  public final LinearLayout meVInviteCorp;

  /**
   * bind finds this layout and the four meVPrincipalActionIvManage image views below separately,
   * each by id from the root. Their nesting in the tree therefore does not affect how they are
   * bound.
   */
  @NonNull
  public final LinearLayout meVPrincipalAction;

  @NonNull
  public final ImageView meVPrincipalActionIvManageClass;

  @NonNull
  public final ImageView meVPrincipalActionIvManageSchool;

  @NonNull
  public final ImageView meVPrincipalActionIvManageStudent;

  @NonNull
  public final ImageView meVPrincipalActionIvManageTeacher;

  @NonNull
  public final LinearLayout meVUploadContent;

  @NonNull
  public final LinearLayout meVVip;

  /**
   * A FrameLayout inside the tree, distinct from the root FrameLayout held in rootView.
   */
  @NonNull
  public final FrameLayout meVWxkf;

  /**
   * Its id carries a test_ prefix instead of me_, yet it is just as required: if it is absent,
   * bind throws.
   */
  @NonNull
  public final LinearLayout testVNotice;

  @NonNull
  public final TextView testVNoticeTvLogin;

  /**
   * Takes the thirty views in the order bind finds them. Only bind calls it, after every lookup
   * has returned non-null, so no field is ever null.
   */
  private ActivityMeFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView meIvBg,
      @NonNull ImageView meIvEditBg, @NonNull ImageView meIvEditRoleName,
      @NonNull ImageView meIvEditTeacherName, @NonNull ImageView meIvQqun,
      @NonNull ImageView meIvWebLogin, @NonNull LottieAnimationView meIvWxkf,
      @NonNull CircleImageView meIvWxkfRedDot, @NonNull ImageView meToolbarIvBack,
      @NonNull TextView meTvCacheSize, @NonNull ImageView meTvEditOrganization,
      @NonNull TextView meTvInviteCorp, @NonNull TextView meTvOrganization,
      @NonNull TextView meTvRole, @NonNull TextView meTvRoleName,
      @NonNull TextView meTvTeacherName, @NonNull LinearLayout meVCleanCache,
      @NonNull LinearLayout meVCreateOrg, @NonNull TextView meVExit,
      @NonNull LinearLayout meVInviteCorp, @NonNull LinearLayout meVPrincipalAction,
      @NonNull ImageView meVPrincipalActionIvManageClass,
      @NonNull ImageView meVPrincipalActionIvManageSchool,
      @NonNull ImageView meVPrincipalActionIvManageStudent,
      @NonNull ImageView meVPrincipalActionIvManageTeacher,
      @NonNull LinearLayout meVUploadContent, @NonNull LinearLayout meVVip,
      @NonNull FrameLayout meVWxkf, @NonNull LinearLayout testVNotice,
      @NonNull TextView testVNoticeTvLogin) {
    this.rootView = rootView;
    this.meIvBg = meIvBg;
    this.meIvEditBg = meIvEditBg;
    this.meIvEditRoleName = meIvEditRoleName;
    this.meIvEditTeacherName = meIvEditTeacherName;
    this.meIvQqun = meIvQqun;
    this.meIvWebLogin = meIvWebLogin;
    this.meIvWxkf = meIvWxkf;
    this.meIvWxkfRedDot = meIvWxkfRedDot;
    this.meToolbarIvBack = meToolbarIvBack;
    this.meTvCacheSize = meTvCacheSize;
    this.meTvEditOrganization = meTvEditOrganization;
    this.meTvInviteCorp = meTvInviteCorp;
    this.meTvOrganization = meTvOrganization;
    this.meTvRole = meTvRole;
    this.meTvRoleName = meTvRoleName;
    this.meTvTeacherName = meTvTeacherName;
    this.meVCleanCache = meVCleanCache;
    this.meVCreateOrg = meVCreateOrg;
    this.meVExit = meVExit;
    this.meVInviteCorp = meVInviteCorp;
    this.meVPrincipalAction = meVPrincipalAction;
    this.meVPrincipalActionIvManageClass = meVPrincipalActionIvManageClass;
    this.meVPrincipalActionIvManageSchool = meVPrincipalActionIvManageSchool;
    this.meVPrincipalActionIvManageStudent = meVPrincipalActionIvManageStudent;
    this.meVPrincipalActionIvManageTeacher = meVPrincipalActionIvManageTeacher;
    this.meVUploadContent = meVUploadContent;
    this.meVVip = meVVip;
    this.meVWxkf = meVWxkf;
    this.testVNotice = testVNotice;
    this.testVNoticeTvLogin = testVNoticeTvLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attaching is done in the next step so that
    // the inflater returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_me_fragment, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the throw below.
    // id is reassigned before each lookup, so at the break it holds the id that failed.
    missingId: {
      id = R.id.me_iv_bg;
      // findChildViewById returns null when no descendant has this id. Its generic result is
      // assigned to an ImageView, so a view of another type with this id throws ClassCastException
      // before the null check.
      ImageView meIvBg = ViewBindings.findChildViewById(rootView, id);
      if (meIvBg == null) {
        break missingId;
      }

      id = R.id.me_iv_edit_bg;
      ImageView meIvEditBg = ViewBindings.findChildViewById(rootView, id);
      if (meIvEditBg == null) {
        break missingId;
      }

      id = R.id.me_iv_edit_role_name;
      ImageView meIvEditRoleName = ViewBindings.findChildViewById(rootView, id);
      if (meIvEditRoleName == null) {
        break missingId;
      }

      id = R.id.me_iv_edit_teacher_name;
      ImageView meIvEditTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (meIvEditTeacherName == null) {
        break missingId;
      }

      id = R.id.me_iv_qqun;
      ImageView meIvQqun = ViewBindings.findChildViewById(rootView, id);
      if (meIvQqun == null) {
        break missingId;
      }

      id = R.id.me_iv_web_login;
      ImageView meIvWebLogin = ViewBindings.findChildViewById(rootView, id);
      if (meIvWebLogin == null) {
        break missingId;
      }

      id = R.id.me_iv_wxkf;
      // Typed as LottieAnimationView, so the layout must declare that class or a subclass for this
      // id.
      LottieAnimationView meIvWxkf = ViewBindings.findChildViewById(rootView, id);
      if (meIvWxkf == null) {
        break missingId;
      }

      id = R.id.me_iv_wxkf_red_dot;
      CircleImageView meIvWxkfRedDot = ViewBindings.findChildViewById(rootView, id);
      if (meIvWxkfRedDot == null) {
        break missingId;
      }

      id = R.id.me_toolbar_iv_back;
      ImageView meToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (meToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.me_tv_cache_size;
      TextView meTvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (meTvCacheSize == null) {
        break missingId;
      }

      id = R.id.me_tv_edit_organization;
      // Assigned to an ImageView to match its field, despite the Tv segment in the name.
      ImageView meTvEditOrganization = ViewBindings.findChildViewById(rootView, id);
      if (meTvEditOrganization == null) {
        break missingId;
      }

      id = R.id.me_tv_invite_corp;
      TextView meTvInviteCorp = ViewBindings.findChildViewById(rootView, id);
      if (meTvInviteCorp == null) {
        break missingId;
      }

      id = R.id.me_tv_organization;
      TextView meTvOrganization = ViewBindings.findChildViewById(rootView, id);
      if (meTvOrganization == null) {
        break missingId;
      }

      id = R.id.me_tv_role;
      TextView meTvRole = ViewBindings.findChildViewById(rootView, id);
      if (meTvRole == null) {
        break missingId;
      }

      id = R.id.me_tv_role_name;
      TextView meTvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (meTvRoleName == null) {
        break missingId;
      }

      id = R.id.me_tv_teacher_name;
      TextView meTvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (meTvTeacherName == null) {
        break missingId;
      }

      id = R.id.me_v_clean_cache;
      LinearLayout meVCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (meVCleanCache == null) {
        break missingId;
      }

      id = R.id.me_v_create_org;
      LinearLayout meVCreateOrg = ViewBindings.findChildViewById(rootView, id);
      if (meVCreateOrg == null) {
        break missingId;
      }

      id = R.id.me_v_exit;
      TextView meVExit = ViewBindings.findChildViewById(rootView, id);
      if (meVExit == null) {
        break missingId;
      }

      id = R.id.me_v_invite_corp;
      LinearLayout meVInviteCorp = ViewBindings.findChildViewById(rootView, id);
      if (meVInviteCorp == null) {
        break missingId;
      }

      id = R.id.me_v_principal_action;
      LinearLayout meVPrincipalAction = ViewBindings.findChildViewById(rootView, id);
      if (meVPrincipalAction == null) {
        break missingId;
      }

      id = R.id.me_v_principal_action_iv_manage_class;
      ImageView meVPrincipalActionIvManageClass = ViewBindings.findChildViewById(rootView, id);
      if (meVPrincipalActionIvManageClass == null) {
        break missingId;
      }

      id = R.id.me_v_principal_action_iv_manage_school;
      ImageView meVPrincipalActionIvManageSchool = ViewBindings.findChildViewById(rootView, id);
      if (meVPrincipalActionIvManageSchool == null) {
        break missingId;
      }

      id = R.id.me_v_principal_action_iv_manage_student;
      ImageView meVPrincipalActionIvManageStudent = ViewBindings.findChildViewById(rootView, id);
      if (meVPrincipalActionIvManageStudent == null) {
        break missingId;
      }

      id = R.id.me_v_principal_action_iv_manage_teacher;
      ImageView meVPrincipalActionIvManageTeacher = ViewBindings.findChildViewById(rootView, id);
      if (meVPrincipalActionIvManageTeacher == null) {
        break missingId;
      }

      id = R.id.me_v_upload_content;
      LinearLayout meVUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (meVUploadContent == null) {
        break missingId;
      }

      id = R.id.me_v_vip;
      LinearLayout meVVip = ViewBindings.findChildViewById(rootView, id);
      if (meVVip == null) {
        break missingId;
      }

      id = R.id.me_v_wxkf;
      FrameLayout meVWxkf = ViewBindings.findChildViewById(rootView, id);
      if (meVWxkf == null) {
        break missingId;
      }

      // Worked case: if test_v_notice is absent, the twenty-eight lookups before it succeed and id
      // then holds test_v_notice. The break then skips test_v_notice_tv_login, so only this first
      // absent id is reported.
      id = R.id.test_v_notice;
      LinearLayout testVNotice = ViewBindings.findChildViewById(rootView, id);
      if (testVNotice == null) {
        break missingId;
      }

      id = R.id.test_v_notice_tv_login;
      TextView testVNoticeTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (testVNoticeTvLogin == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have succeeded. The cast requires the root itself to
      // be a FrameLayout, or a ClassCastException is thrown.
      return new ActivityMeFragmentBinding((FrameLayout) rootView, meIvBg, meIvEditBg,
          meIvEditRoleName, meIvEditTeacherName, meIvQqun, meIvWebLogin, meIvWxkf, meIvWxkfRedDot,
          meToolbarIvBack, meTvCacheSize, meTvEditOrganization, meTvInviteCorp, meTvOrganization,
          meTvRole, meTvRoleName, meTvTeacherName, meVCleanCache, meVCreateOrg, meVExit,
          meVInviteCorp, meVPrincipalAction, meVPrincipalActionIvManageClass,
          meVPrincipalActionIvManageSchool, meVPrincipalActionIvManageStudent,
          meVPrincipalActionIvManageTeacher, meVUploadContent, meVVip, meVWxkf, testVNotice,
          testVNoticeTvLogin);
    }
    // getResourceName converts the int id into its package:type/entry form so the exception
    // message shows a readable id for the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
