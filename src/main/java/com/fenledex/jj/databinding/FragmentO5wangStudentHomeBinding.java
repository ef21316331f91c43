/*
 * Binds the views of the fragment_o5wang_student_home layout to typed final fields, so callers
 * reach each view without their own lookups. A caller either inflates the layout through one of
 * the two inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up every view by its resource id in a fixed sequence and builds the
 * binding only when all of them are found; otherwise it throws, naming the id it could not find.
 * The root must be a FrameLayout, because bind casts it before calling the private constructor,
 * which only stores the references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds one reference for each bound view plus the root. Instances come only from bind, since the
 * constructor is private, so every field of an existing instance has passed bind's null checks. No
 * field is reassigned after construction.
 */
public final class FragmentO5wangStudentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same View object passed
   * to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView commonLayoutIv;

  /**
   * Declared with a project class from another package, so bind's lookup for this id succeeds only
   * when the layout places a view of that class, or a subclass, under it.
   */
  @NonNull
  public final ErrorAndEmptyLayout o5wangStudentHomeEael;

  @NonNull
  public final TextView o5wangStudentHomeTvLogin;

  @NonNull
  public final FrameLayout o5wangStudentHomeVLogin;

  @NonNull
  public final ImageView studentHome2IvNav;

  @NonNull
  public final ImageView studentHome2IvSchool;

  @NonNull
  public final ImageView studentHome2IvSignState;

  /**
   * One of two SmartRefreshLayout fields; this one and studentHome2StudentPigaiStateRefreshLayout
   * are looked up under different ids and are separate view instances.
   */
  @NonNull
  public final SmartRefreshLayout studentHome2RefreshLayout;

  /**
   * One of four RecyclerView fields. Nothing here sets an adapter or layout manager on any of
   * them, so code using the binding must attach those before a list can show items.
   */
  @NonNull
  public final RecyclerView studentHome2RvFuncs;

  @NonNull
  public final RecyclerView studentHome2RvHomeworks;

  @NonNull
  public final RecyclerView studentHome2RvStudents;

  @NonNull
  public final SmartRefreshLayout studentHome2StudentPigaiStateRefreshLayout;

  @NonNull
  public final RelativeLayout studentHome2Toolbar;

  @NonNull
  public final ImageView studentHome2ToolbarIvDrop;

  @NonNull
  public final ImageView studentHome2ToolbarIvStudentAvatar;

  @NonNull
  public final TextView studentHome2ToolbarTvClassName;

  @NonNull
  public final TextView studentHome2ToolbarTvStudentName;

  @NonNull
  public final LinearLayout studentHome2ToolbarVStudentAvatar;

  /**
   * Typed as ImageView even though its name contains Tv; bind looks it up as an ImageView, so
   * using it as a TextView would need a different layout and a different field type.
   */
  @NonNull
  public final ImageView studentHome2TvAddHomework;

  @NonNull
  public final TextView studentHome2TvSchool;

  @NonNull
  public final TextView studentHome2TvSignState;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View studentHome2VBlockinglayer;

  @NonNull
  public final LinearLayout studentHome2VNav;

  @NonNull
  public final LinearLayout studentHome2VNoHomeworks;

  @NonNull
  public final TextView studentHome2VNoHomeworksTvAddHomework;

  @NonNull
  public final LinearLayout studentHome2VNoPigaiState;

  @NonNull
  public final LinearLayout studentHome2VNoStudents;

  @NonNull
  public final TextView studentHome2VNoStudentsTvAddStudent;

  @NonNull
  public final TextView studentHome2VNoStudentsTvDesc;

  @NonNull
  public final LinearLayout studentHome2VPigaiState;

  @NonNull
  public final LinearLayout studentHome2VSchool;

  @NonNull
  public final LinearLayout studentHome2VSignState;

  @NonNull
  public final LinearLayout studentHome2VStudentHomeworks;

  @NonNull
  public final LinearLayout studentHome2VStudentPigaiState;

  @NonNull
  public final RecyclerView studentHome2VStudentPigaiStateRv;

  @NonNull
  public final FrameLayout studentHome2VStudents;

  @NonNull
  public final TextView studentHomeTvAddOrg;

  @NonNull
  public final TextView studentHomeTvCreateOrg;

  @NonNull
  public final LinearLayout studentHomeVTest;

  @NonNull
  public final LinearLayout testVNotice;

  @NonNull
  public final TextView testVNoticeTvLogin;

  /**
   * Only stores the references it receives and checks none of them itself. It depends on bind
   * having verified every argument, which is why it stays private and bind is the only caller.
   */
  private FragmentO5wangStudentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commonLayoutIv, @NonNull ErrorAndEmptyLayout o5wangStudentHomeEael,
      @NonNull TextView o5wangStudentHomeTvLogin, @NonNull FrameLayout o5wangStudentHomeVLogin,
      @NonNull ImageView studentHome2IvNav, @NonNull ImageView studentHome2IvSchool,
      @NonNull ImageView studentHome2IvSignState,
      @NonNull SmartRefreshLayout studentHome2RefreshLayout,
      @NonNull RecyclerView studentHome2RvFuncs, @NonNull RecyclerView studentHome2RvHomeworks,
      @NonNull RecyclerView studentHome2RvStudents,
      @NonNull SmartRefreshLayout studentHome2StudentPigaiStateRefreshLayout,
      @NonNull RelativeLayout studentHome2Toolbar, @NonNull ImageView studentHome2ToolbarIvDrop,
      @NonNull ImageView studentHome2ToolbarIvStudentAvatar,
      @NonNull TextView studentHome2ToolbarTvClassName,
      @NonNull TextView studentHome2ToolbarTvStudentName,
      @NonNull LinearLayout studentHome2ToolbarVStudentAvatar,
      @NonNull ImageView studentHome2TvAddHomework, @NonNull TextView studentHome2TvSchool,
      @NonNull TextView studentHome2TvSignState, @NonNull View studentHome2VBlockinglayer,
      @NonNull LinearLayout studentHome2VNav, @NonNull LinearLayout studentHome2VNoHomeworks,
      @NonNull TextView studentHome2VNoHomeworksTvAddHomework,
      @NonNull LinearLayout studentHome2VNoPigaiState,
      @NonNull LinearLayout studentHome2VNoStudents,
      @NonNull TextView studentHome2VNoStudentsTvAddStudent,
      @NonNull TextView studentHome2VNoStudentsTvDesc,
      @NonNull LinearLayout studentHome2VPigaiState, @NonNull LinearLayout studentHome2VSchool,
      @NonNull LinearLayout studentHome2VSignState,
      @NonNull LinearLayout studentHome2VStudentHomeworks,
      @NonNull LinearLayout studentHome2VStudentPigaiState,
      @NonNull RecyclerView studentHome2VStudentPigaiStateRv,
      @NonNull FrameLayout studentHome2VStudents, @NonNull TextView studentHomeTvAddOrg,
      @NonNull TextView studentHomeTvCreateOrg, @NonNull LinearLayout studentHomeVTest,
      @NonNull LinearLayout testVNotice, @NonNull TextView testVNoticeTvLogin) {
    this.rootView = rootView;
    this.commonLayoutIv = commonLayoutIv;
    this.o5wangStudentHomeEael = o5wangStudentHomeEael;
    this.o5wangStudentHomeTvLogin = o5wangStudentHomeTvLogin;
    this.o5wangStudentHomeVLogin = o5wangStudentHomeVLogin;
    this.studentHome2IvNav = studentHome2IvNav;
    this.studentHome2IvSchool = studentHome2IvSchool;
    this.studentHome2IvSignState = studentHome2IvSignState;
    this.studentHome2RefreshLayout = studentHome2RefreshLayout;
    this.studentHome2RvFuncs = studentHome2RvFuncs;
    this.studentHome2RvHomeworks = studentHome2RvHomeworks;
    this.studentHome2RvStudents = studentHome2RvStudents;
    this.studentHome2StudentPigaiStateRefreshLayout = studentHome2StudentPigaiStateRefreshLayout;
    this.studentHome2Toolbar = studentHome2Toolbar;
    this.studentHome2ToolbarIvDrop = studentHome2ToolbarIvDrop;
    this.studentHome2ToolbarIvStudentAvatar = studentHome2ToolbarIvStudentAvatar;
    this.studentHome2ToolbarTvClassName = studentHome2ToolbarTvClassName;
    this.studentHome2ToolbarTvStudentName = studentHome2ToolbarTvStudentName;
    this.studentHome2ToolbarVStudentAvatar = studentHome2ToolbarVStudentAvatar;
    this.studentHome2TvAddHomework = studentHome2TvAddHomework;
    this.studentHome2TvSchool = studentHome2TvSchool;
    this.studentHome2TvSignState = studentHome2TvSignState;
    this.studentHome2VBlockinglayer = studentHome2VBlockinglayer;
    this.studentHome2VNav = studentHome2VNav;
    this.studentHome2VNoHomeworks = studentHome2VNoHomeworks;
    this.studentHome2VNoHomeworksTvAddHomework = studentHome2VNoHomeworksTvAddHomework;
    this.studentHome2VNoPigaiState = studentHome2VNoPigaiState;
    this.studentHome2VNoStudents = studentHome2VNoStudents;
    this.studentHome2VNoStudentsTvAddStudent = studentHome2VNoStudentsTvAddStudent;
    this.studentHome2VNoStudentsTvDesc = studentHome2VNoStudentsTvDesc;
    this.studentHome2VPigaiState = studentHome2VPigaiState;
    this.studentHome2VSchool = studentHome2VSchool;
    this.studentHome2VSignState = studentHome2VSignState;
    this.studentHome2VStudentHomeworks = studentHome2VStudentHomeworks;
    this.studentHome2VStudentPigaiState = studentHome2VStudentPigaiState;
    this.studentHome2VStudentPigaiStateRv = studentHome2VStudentPigaiStateRv;
    this.studentHome2VStudents = studentHome2VStudents;
    this.studentHomeTvAddOrg = studentHomeTvAddOrg;
    this.studentHomeTvCreateOrg = studentHomeTvCreateOrg;
    this.studentHomeVTest = studentHomeVTest;
    this.testVNotice = testVNotice;
    this.testVNoticeTvLogin = testVNoticeTvLogin;
  }

  /**
   * Returns the stored root rather than searching for it, so repeated calls give the same
   * instance; this is the view a host hands to the system as its content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters declared on the root
   * element are not resolved against any container. The three-argument form should be used when
   * the eventual parent is known.
   */
  @NonNull
  public static FragmentO5wangStudentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call. When attachToParent is true, parent must be
   * non-null, since it is dereferenced to add the new root; with false, a null parent is accepted.
   */
  @NonNull
  public static FragmentO5wangStudentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. With true, inflate
    // would return the parent instead of the layout's root, and bind would then search and cast
    // the wrong view. Passing the parent still lets the root take layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_o5wang_student_home, parent, false);
    if (attachToParent) {
      // Attaches only after inflation finishes, so the root is in the parent before bind runs; if
      // bind then throws, the root stays attached.
      parent.addView(root);
    }
    // Both the attached and the detached paths go through bind, so a layout lacking any bound id
    // fails here with the exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, stores the result in a local, and checks it for
   * null before moving on. Success returns a new binding from inside the labeled block; any
   * failure skips to the code after the block.
   */
  @NonNull
  public static FragmentO5wangStudentHomeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // throw. The only normal exit is the return inside the block, so code after the block runs
    // only on a failed lookup.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds exactly the id just
      // searched. For example, if common_layout_iv is present but o5wang_student_home_eael is
      // absent, the second check breaks with id set to o5wang_student_home_eael, and that name is
      // the one reported.
      id = R.id.common_layout_iv;
      // findChildViewById searches the children of rootView, not rootView itself, so an id placed
      // only on the layout's root element would not be found here and would be reported as
      // missing.
      ImageView commonLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (commonLayoutIv == null) {
        break missingId;
      }

      id = R.id.o5wang_student_home_eael;
      // The returned view is assigned to the declared type without a check inside the lookup call.
      // If the layout used an unrelated class for this id, the assignment would throw
      // ClassCastException instead of taking the missing-id path.
      ErrorAndEmptyLayout o5wangStudentHomeEael = ViewBindings.findChildViewById(rootView, id);
      if (o5wangStudentHomeEael == null) {
        break missingId;
      }

      id = R.id.o5wang_student_home_tv_login;
      TextView o5wangStudentHomeTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (o5wangStudentHomeTvLogin == null) {
        break missingId;
      }

      id = R.id.o5wang_student_home_v_login;
      FrameLayout o5wangStudentHomeVLogin = ViewBindings.findChildViewById(rootView, id);
      if (o5wangStudentHomeVLogin == null) {
        break missingId;
      }

      id = R.id.student_home2_iv_nav;
      ImageView studentHome2IvNav = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2IvNav == null) {
        break missingId;
      }

      id = R.id.student_home2_iv_school;
      ImageView studentHome2IvSchool = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2IvSchool == null) {
        break missingId;
      }

      id = R.id.student_home2_iv_sign_state;
      ImageView studentHome2IvSignState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2IvSignState == null) {
        break missingId;
      }

      id = R.id.student_home2_refresh_layout;
      SmartRefreshLayout studentHome2RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2RefreshLayout == null) {
        break missingId;
      }

      id = R.id.student_home2_rv_funcs;
      RecyclerView studentHome2RvFuncs = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2RvFuncs == null) {
        break missingId;
      }

      id = R.id.student_home2_rv_homeworks;
      RecyclerView studentHome2RvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2RvHomeworks == null) {
        break missingId;
      }

      id = R.id.student_home2_rv_students;
      RecyclerView studentHome2RvStudents = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2RvStudents == null) {
        break missingId;
      }

      id = R.id.student_home2_student_pigai_state_refresh_layout;
      // Lookups run in the same order as the field declarations. That order decides which id is
      // reported when several are missing: only the first absent one in the sequence is named, and
      // later ones are never checked.
      SmartRefreshLayout studentHome2StudentPigaiStateRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2StudentPigaiStateRefreshLayout == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar;
      RelativeLayout studentHome2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2Toolbar == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar_iv_drop;
      ImageView studentHome2ToolbarIvDrop = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2ToolbarIvDrop == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar_iv_student_avatar;
      ImageView studentHome2ToolbarIvStudentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2ToolbarIvStudentAvatar == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar_tv_class_name;
      TextView studentHome2ToolbarTvClassName = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2ToolbarTvClassName == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar_tv_student_name;
      TextView studentHome2ToolbarTvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2ToolbarTvStudentName == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar_v_student_avatar;
      LinearLayout studentHome2ToolbarVStudentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2ToolbarVStudentAvatar == null) {
        break missingId;
      }

      id = R.id.student_home2_tv_add_homework;
      // Looked up as an ImageView despite the Tv in its name, matching the field's declared type.
      ImageView studentHome2TvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2TvAddHomework == null) {
        break missingId;
      }

      id = R.id.student_home2_tv_school;
      TextView studentHome2TvSchool = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2TvSchool == null) {
        break missingId;
      }

      id = R.id.student_home2_tv_sign_state;
      TextView studentHome2TvSignState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2TvSignState == null) {
        break missingId;
      }

      id = R.id.student_home2_v_blockinglayer;
      // Any view class satisfies this lookup because the target type is View, so this step can
      // fail only when the id is absent.
      View studentHome2VBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VBlockinglayer == null) {
        break missingId;
      }

      id = R.id.student_home2_v_nav;
      LinearLayout studentHome2VNav = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNav == null) {
        break missingId;
      }

      id = R.id.student_home2_v_no_homeworks;
      LinearLayout studentHome2VNoHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNoHomeworks == null) {
        break missingId;
      }

      id = R.id.student_home2_v_no_homeworks_tv_add_homework;
      TextView studentHome2VNoHomeworksTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNoHomeworksTvAddHomework == null) {
        break missingId;
      }

      id = R.id.student_home2_v_no_pigai_state;
      LinearLayout studentHome2VNoPigaiState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNoPigaiState == null) {
        break missingId;
      }

      id = R.id.student_home2_v_no_students;
      LinearLayout studentHome2VNoStudents = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNoStudents == null) {
        break missingId;
      }

      id = R.id.student_home2_v_no_students_tv_add_student;
      TextView studentHome2VNoStudentsTvAddStudent = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNoStudentsTvAddStudent == null) {
        break missingId;
      }

      id = R.id.student_home2_v_no_students_tv_desc;
      TextView studentHome2VNoStudentsTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VNoStudentsTvDesc == null) {
        break missingId;
      }

      id = R.id.student_home2_v_pigai_state;
      LinearLayout studentHome2VPigaiState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VPigaiState == null) {
        break missingId;
      }

      id = R.id.student_home2_v_school;
      LinearLayout studentHome2VSchool = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VSchool == null) {
        break missingId;
      }

      id = R.id.student_home2_v_sign_state;
      LinearLayout studentHome2VSignState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VSignState == null) {
        break missingId;
      }

      id = R.id.student_home2_v_student_homeworks;
      LinearLayout studentHome2VStudentHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VStudentHomeworks == null) {
        break missingId;
      }

      id = R.id.student_home2_v_student_pigai_state;
      LinearLayout studentHome2VStudentPigaiState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VStudentPigaiState == null) {
        break missingId;
      }

      id = R.id.student_home2_v_student_pigai_state_rv;
      RecyclerView studentHome2VStudentPigaiStateRv = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VStudentPigaiStateRv == null) {
        break missingId;
      }

      id = R.id.student_home2_v_students;
      FrameLayout studentHome2VStudents = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VStudents == null) {
        break missingId;
      }

      id = R.id.student_home_tv_add_org;
      TextView studentHomeTvAddOrg = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeTvAddOrg == null) {
        break missingId;
      }

      id = R.id.student_home_tv_create_org;
      TextView studentHomeTvCreateOrg = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeTvCreateOrg == null) {
        break missingId;
      }

      id = R.id.student_home_v_test;
      LinearLayout studentHomeVTest = ViewBindings.findChildViewById(rootView, id);
      if (studentHomeVTest == null) {
        break missingId;
      }

      // Ids whose names begin with test are required like all the others; if the layout lacks one,
      // every bind call on it throws.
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

      // Reached only when every lookup has returned a non-null view. The cast of rootView to
      // FrameLayout is checked at runtime, so a layout whose root is another type throws
      // ClassCastException here even when all ids are present.
      return new FragmentO5wangStudentHomeBinding((FrameLayout) rootView, commonLayoutIv,
          o5wangStudentHomeEael, o5wangStudentHomeTvLogin, o5wangStudentHomeVLogin,
          studentHome2IvNav, studentHome2IvSchool, studentHome2IvSignState, studentHome2RefreshLayout,
          studentHome2RvFuncs, studentHome2RvHomeworks, studentHome2RvStudents,
          studentHome2StudentPigaiStateRefreshLayout, studentHome2Toolbar, studentHome2ToolbarIvDrop,
          studentHome2ToolbarIvStudentAvatar, studentHome2ToolbarTvClassName,
          studentHome2ToolbarTvStudentName, studentHome2ToolbarVStudentAvatar,
          studentHome2TvAddHomework, studentHome2TvSchool, studentHome2TvSignState,
          studentHome2VBlockinglayer, studentHome2VNav, studentHome2VNoHomeworks,
          studentHome2VNoHomeworksTvAddHomework, studentHome2VNoPigaiState, studentHome2VNoStudents,
          studentHome2VNoStudentsTvAddStudent, studentHome2VNoStudentsTvDesc, studentHome2VPigaiState,
          studentHome2VSchool, studentHome2VSignState, studentHome2VStudentHomeworks,
          studentHome2VStudentPigaiState, studentHome2VStudentPigaiStateRv, studentHome2VStudents,
          studentHomeTvAddOrg, studentHomeTvCreateOrg, studentHomeVTest, testVNotice,
          testVNoticeTvLogin);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, and it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException carrying that name instead of returning null, which keeps the
    // NonNull promise on the return type; callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
