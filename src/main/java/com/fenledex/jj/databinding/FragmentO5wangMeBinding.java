/*
 * Binds the views of the fragment_o5wang_me layout to typed final fields, so callers can reach
 * each child without their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already inflated root straight to bind.
 * bind looks up every required child by id in a fixed order. It builds the object through the
 * private constructor only when all of them are found; otherwise it throws, naming the first id
 * that was missing. No other state is kept: getRoot returns the FrameLayout root, and the public
 * fields expose the children as found.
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

/**
 * Instances come only from bind, since the constructor is private, so every field below refers to
 * a view that bind confirmed to exist under the root.
 */
public final class FragmentO5wangMeBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to FrameLayout there, so this is only valid when
   * the layout's top element is a FrameLayout.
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
  public final ImageView meIvSetting;

  @NonNull
  public final ImageView meIvWebLogin;

  /**
   * Bound as a Lottie animation view rather than a plain ImageView, so callers get that class's
   * animation controls despite the Iv in its name.
   */
  @NonNull
  public final LottieAnimationView meIvWxkf;

  /**
   * A CircleImageView, which extends ImageView, so code needing only ImageView behavior can treat
   * it as one.
   */
  @NonNull
  public final CircleImageView meIvWxkfRedDot;

  @NonNull
  public final TextView meTvCacheSize;

  /**
   * Despite the Tv in its name, this field and its lookup in bind are typed ImageView, so it has
   * no text methods; meTvOrganization is the TextView.
   */
  @NonNull
  public final ImageView meTvEditOrganization;

  @NonNull
  public final TextView meTvInviteCorp;

  @NonNull
  public final TextView meTvOrganization;

  @NonNull
  public final TextView meTvPhone;

  @NonNull
  public final TextView meTvRole;

  @NonNull
  public final TextView meTvRoleName;

  @NonNull
  public final TextView meTvTeacherName;

  @NonNull
  public final LinearLayout meVAbout;

  @NonNull
  public final LinearLayout meVBindPhone;

  @NonNull
  public final LinearLayout meVCleanCache;

  @NonNull
  public final LinearLayout meVCreateOrg;

  @NonNull
  public final LinearLayout meVDeleteAccount;

  @NonNull
  public final LinearLayout meVFaceDetect;

  @NonNull
  public final LinearLayout meVGuide;

  @NonNull
  public final LinearLayout meVInviteCorp;

  @NonNull
  public final LinearLayout meVLogout;

  @NonNull
  public final LinearLayout meVManageUploadedBook;

  @NonNull
  public final LinearLayout meVPermission;

  @NonNull
  public final LinearLayout meVPrincipalAction;

  /**
   * The four principal-action image views are their own fields and are found from the root, not
   * through meVPrincipalAction, so callers use them directly.
   */
  @NonNull
  public final ImageView meVPrincipalActionIvManageClass;

  @NonNull
  public final ImageView meVPrincipalActionIvManageSchool;

  @NonNull
  public final ImageView meVPrincipalActionIvManageStudent;

  @NonNull
  public final ImageView meVPrincipalActionIvManageTeacher;

  @NonNull
  public final LinearLayout meVRevokePrivacy;

  @NonNull
  public final LinearLayout meVTestCompose;

  @NonNull
  public final LinearLayout meVThirdInfoList;

  @NonNull
  public final LinearLayout meVUploadContent;

  @NonNull
  public final LinearLayout meVUserInfoList;

  @NonNull
  public final LinearLayout meVWebLogin;

  /**
   * Typed FrameLayout, unlike the LinearLayout meV containers; if the layout element changes
   * class, this field and its lookup in bind must change with it or binding fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout meVWxkf;

  @NonNull
  public final LinearLayout testVNotice;

  @NonNull
  public final TextView testVNoticeTvLogin;

  /**
   * Only stores its arguments and checks nothing, relying on bind to have rejected any missing
   * view first. Parameter order must match the single call in bind; many neighbours share a type,
   * so a swap would still compile and bind the wrong view.
   */
  private FragmentO5wangMeBinding(@NonNull FrameLayout rootView, @NonNull ImageView meIvBg,
      @NonNull ImageView meIvEditBg, @NonNull ImageView meIvEditRoleName,
      @NonNull ImageView meIvEditTeacherName, @NonNull ImageView meIvQqun,
      @NonNull ImageView meIvSetting, @NonNull ImageView meIvWebLogin,
      @NonNull LottieAnimationView meIvWxkf, @NonNull CircleImageView meIvWxkfRedDot,
      @NonNull TextView meTvCacheSize, @NonNull ImageView meTvEditOrganization,
      @NonNull TextView meTvInviteCorp, @NonNull TextView meTvOrganization,
      @NonNull TextView meTvPhone, @NonNull TextView meTvRole, @NonNull TextView meTvRoleName,
      @NonNull TextView meTvTeacherName, @NonNull LinearLayout meVAbout,
      @NonNull LinearLayout meVBindPhone, @NonNull LinearLayout meVCleanCache,
      @NonNull LinearLayout meVCreateOrg, @NonNull LinearLayout meVDeleteAccount,
      @NonNull LinearLayout meVFaceDetect, @NonNull LinearLayout meVGuide,
      @NonNull LinearLayout meVInviteCorp, @NonNull LinearLayout meVLogout,
      @NonNull LinearLayout meVManageUploadedBook, @NonNull LinearLayout meVPermission,
      @NonNull LinearLayout meVPrincipalAction, @NonNull ImageView meVPrincipalActionIvManageClass,
      @NonNull ImageView meVPrincipalActionIvManageSchool,
      @NonNull ImageView meVPrincipalActionIvManageStudent,
      @NonNull ImageView meVPrincipalActionIvManageTeacher,
      @NonNull LinearLayout meVRevokePrivacy, @NonNull LinearLayout meVTestCompose,
      @NonNull LinearLayout meVThirdInfoList, @NonNull LinearLayout meVUploadContent,
      @NonNull LinearLayout meVUserInfoList, @NonNull LinearLayout meVWebLogin,
      @NonNull FrameLayout meVWxkf, @NonNull LinearLayout testVNotice,
      @NonNull TextView testVNoticeTvLogin) {
    this.rootView = rootView;
    this.meIvBg = meIvBg;
    this.meIvEditBg = meIvEditBg;
    this.meIvEditRoleName = meIvEditRoleName;
    this.meIvEditTeacherName = meIvEditTeacherName;
    this.meIvQqun = meIvQqun;
    this.meIvSetting = meIvSetting;
    this.meIvWebLogin = meIvWebLogin;
    this.meIvWxkf = meIvWxkf;
    this.meIvWxkfRedDot = meIvWxkfRedDot;
    this.meTvCacheSize = meTvCacheSize;
    this.meTvEditOrganization = meTvEditOrganization;
    this.meTvInviteCorp = meTvInviteCorp;
    this.meTvOrganization = meTvOrganization;
    this.meTvPhone = meTvPhone;
    this.meTvRole = meTvRole;
    this.meTvRoleName = meTvRoleName;
    this.meTvTeacherName = meTvTeacherName;
    this.meVAbout = meVAbout;
    this.meVBindPhone = meVBindPhone;
    this.meVCleanCache = meVCleanCache;
    this.meVCreateOrg = meVCreateOrg;
    this.meVDeleteAccount = meVDeleteAccount;
    this.meVFaceDetect = meVFaceDetect;
    this.meVGuide = meVGuide;
    this.meVInviteCorp = meVInviteCorp;
    this.meVLogout = meVLogout;
    this.meVManageUploadedBook = meVManageUploadedBook;
    this.meVPermission = meVPermission;
    this.meVPrincipalAction = meVPrincipalAction;
    this.meVPrincipalActionIvManageClass = meVPrincipalActionIvManageClass;
    this.meVPrincipalActionIvManageSchool = meVPrincipalActionIvManageSchool;
    this.meVPrincipalActionIvManageStudent = meVPrincipalActionIvManageStudent;
    this.meVPrincipalActionIvManageTeacher = meVPrincipalActionIvManageTeacher;
    this.meVRevokePrivacy = meVRevokePrivacy;
    this.meVTestCompose = meVTestCompose;
    this.meVThirdInfoList = meVThirdInfoList;
    this.meVUploadContent = meVUploadContent;
    this.meVUserInfoList = meVUserInfoList;
    this.meVWebLogin = meVWebLogin;
    this.meVWxkf = meVWxkf;
    this.testVNotice = testVNotice;
    this.testVNoticeTvLogin = testVNoticeTvLogin;
  }

  /**
   * Returns the same view passed to bind, narrowed to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentO5wangMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false, so the attach branch in the three-argument inflate is never
    // taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentO5wangMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // the layout root, and bind needs the root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_o5wang_me, parent, false);
    // Attaching is done by hand after inflating; when attachToParent is true, parent must be
    // non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all of these ids; apart from the id lookups, the only
   * check is the FrameLayout cast at the end.
   */
  @NonNull
  public static FragmentO5wangMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Every failed lookup breaks to the shared error code after this block; the return inside is
    // reached only when all lookups succeed, so the throw below runs only on a miss.
    missingId: {
      // Lookups run in field declaration order, which decides what gets reported: if both me_iv_bg
      // and me_v_about are absent, bind stops here at me_iv_bg and never checks me_v_about.
      id = R.id.me_iv_bg;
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

      id = R.id.me_iv_setting;
      ImageView meIvSetting = ViewBindings.findChildViewById(rootView, id);
      if (meIvSetting == null) {
        break missingId;
      }

      id = R.id.me_iv_web_login;
      ImageView meIvWebLogin = ViewBindings.findChildViewById(rootView, id);
      if (meIvWebLogin == null) {
        break missingId;
      }

      id = R.id.me_iv_wxkf;
      // The assignment target sets the result type, so if this id belongs to a view of another
      // class, the cast fails with ClassCastException instead of the missing-view error.
      LottieAnimationView meIvWxkf = ViewBindings.findChildViewById(rootView, id);
      if (meIvWxkf == null) {
        break missingId;
      }

      id = R.id.me_iv_wxkf_red_dot;
      CircleImageView meIvWxkfRedDot = ViewBindings.findChildViewById(rootView, id);
      if (meIvWxkfRedDot == null) {
        break missingId;
      }

      id = R.id.me_tv_cache_size;
      TextView meTvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (meTvCacheSize == null) {
        break missingId;
      }

      id = R.id.me_tv_edit_organization;
      // Looked up as ImageView to match the field; the id's name does not decide the type.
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

      id = R.id.me_tv_phone;
      TextView meTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (meTvPhone == null) {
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

      id = R.id.me_v_about;
      LinearLayout meVAbout = ViewBindings.findChildViewById(rootView, id);
      if (meVAbout == null) {
        break missingId;
      }

      id = R.id.me_v_bind_phone;
      LinearLayout meVBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (meVBindPhone == null) {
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

      id = R.id.me_v_delete_account;
      LinearLayout meVDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (meVDeleteAccount == null) {
        break missingId;
      }

      id = R.id.me_v_face_detect;
      LinearLayout meVFaceDetect = ViewBindings.findChildViewById(rootView, id);
      if (meVFaceDetect == null) {
        break missingId;
      }

      id = R.id.me_v_guide;
      LinearLayout meVGuide = ViewBindings.findChildViewById(rootView, id);
      if (meVGuide == null) {
        break missingId;
      }

      id = R.id.me_v_invite_corp;
      LinearLayout meVInviteCorp = ViewBindings.findChildViewById(rootView, id);
      if (meVInviteCorp == null) {
        break missingId;
      }

      id = R.id.me_v_logout;
      LinearLayout meVLogout = ViewBindings.findChildViewById(rootView, id);
      if (meVLogout == null) {
        break missingId;
      }

      id = R.id.me_v_manage_uploaded_book;
      LinearLayout meVManageUploadedBook = ViewBindings.findChildViewById(rootView, id);
      if (meVManageUploadedBook == null) {
        break missingId;
      }

      id = R.id.me_v_permission;
      LinearLayout meVPermission = ViewBindings.findChildViewById(rootView, id);
      if (meVPermission == null) {
        break missingId;
      }

      id = R.id.me_v_principal_action;
      LinearLayout meVPrincipalAction = ViewBindings.findChildViewById(rootView, id);
      if (meVPrincipalAction == null) {
        break missingId;
      }

      // These four ids are searched from the root like the others, not from meVPrincipalAction, so
      // bind does not require them to sit inside that container.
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

      id = R.id.me_v_revoke_privacy;
      LinearLayout meVRevokePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (meVRevokePrivacy == null) {
        break missingId;
      }

      id = R.id.me_v_test_compose;
      LinearLayout meVTestCompose = ViewBindings.findChildViewById(rootView, id);
      if (meVTestCompose == null) {
        break missingId;
      }

      id = R.id.me_v_third_info_list;
      LinearLayout meVThirdInfoList = ViewBindings.findChildViewById(rootView, id);
      if (meVThirdInfoList == null) {
        break missingId;
      }

      id = R.id.me_v_upload_content;
      LinearLayout meVUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (meVUploadContent == null) {
        break missingId;
      }

      id = R.id.me_v_user_info_list;
      LinearLayout meVUserInfoList = ViewBindings.findChildViewById(rootView, id);
      if (meVUserInfoList == null) {
        break missingId;
      }

      id = R.id.me_v_web_login;
      LinearLayout meVWebLogin = ViewBindings.findChildViewById(rootView, id);
      if (meVWebLogin == null) {
        break missingId;
      }

      id = R.id.me_v_wxkf;
      FrameLayout meVWxkf = ViewBindings.findChildViewById(rootView, id);
      if (meVWxkf == null) {
        break missingId;
      }

      id = R.id.test_v_notice;
      LinearLayout testVNotice = ViewBindings.findChildViewById(rootView, id);
      if (testVNotice == null) {
        break missingId;
      }

      // This is the last lookup, and the object is built only after it succeeds.
      id = R.id.test_v_notice_tv_login;
      TextView testVNoticeTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (testVNoticeTvLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root class throws
      // ClassCastException here, after all lookups have already passed.
      return new FragmentO5wangMeBinding((FrameLayout) rootView, meIvBg, meIvEditBg, meIvEditRoleName,
          meIvEditTeacherName, meIvQqun, meIvSetting, meIvWebLogin, meIvWxkf, meIvWxkfRedDot,
          meTvCacheSize, meTvEditOrganization, meTvInviteCorp, meTvOrganization, meTvPhone, meTvRole,
          meTvRoleName, meTvTeacherName, meVAbout, meVBindPhone, meVCleanCache, meVCreateOrg,
          meVDeleteAccount, meVFaceDetect, meVGuide, meVInviteCorp, meVLogout, meVManageUploadedBook,
          meVPermission, meVPrincipalAction, meVPrincipalActionIvManageClass,
          meVPrincipalActionIvManageSchool, meVPrincipalActionIvManageStudent,
          meVPrincipalActionIvManageTeacher, meVRevokePrivacy, meVTestCompose, meVThirdInfoList,
          meVUploadContent, meVUserInfoList, meVWebLogin, meVWxkf, testVNotice, testVNoticeTvLogin);
    }
    // getResourceName turns the int id into its full resource name of package, type and entry, so
    // the message ends in a readable form such as id/me_iv_bg rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
