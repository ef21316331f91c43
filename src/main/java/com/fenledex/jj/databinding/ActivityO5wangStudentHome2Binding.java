/*
 * Binds twenty-five views of the activity_o5wang_student_home2 layout to final fields of one
 * holder, among them two SmartRefreshLayout containers and four RecyclerViews. Control runs from
 * either inflate overload to bind, or straight to bind for a tree inflated elsewhere, and bind is
 * the only caller of the private constructor. bind looks the ids up in a fixed order and stops at
 * the first absent one, throwing with its resource name, so any instance it returns has every
 * field set. The holder only stores references: it sets no adapters, listeners, text or
 * visibility.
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

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and non-null, so a caller can keep one instance for the life of the view
 * tree and read fields without null checks.
 */
public final class ActivityO5wangStudentHome2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView studentHome2IvNav;

  @NonNull
  public final ImageView studentHome2IvSignState;

  /**
   * The SmartRefreshLayout found by student_home2_refresh_layout. It is a separate instance from
   * studentHome2StudentPigaiStateRefreshLayout, and each has its own id.
   */
  @NonNull
  public final SmartRefreshLayout studentHome2RefreshLayout;

  /**
   * The first of four RecyclerViews in this binding. None of them gets an adapter or layout
   * manager here, so a list shows nothing until the caller sets both.
   */
  @NonNull
  public final RecyclerView studentHome2RvFuncs;

  @NonNull
  public final RecyclerView studentHome2RvHomeworks;

  @NonNull
  public final RecyclerView studentHome2RvStudents;

  /**
   * The second SmartRefreshLayout, looked up by its own id. No refresh listener or other setting
   * is applied to it here.
   */
  @NonNull
  public final SmartRefreshLayout studentHome2StudentPigaiStateRefreshLayout;

  /**
   * The toolbar container. Its child views, such as the back button, are bound as separate fields,
   * and each is looked up from the root rather than from this layout.
   */
  @NonNull
  public final RelativeLayout studentHome2Toolbar;

  @NonNull
  public final ImageView studentHome2ToolbarIvBack;

  @NonNull
  public final ImageView studentHome2ToolbarIvStudentAvatar;

  /**
   * bind leaves the text as the layout file sets it. Only the caller changes it.
   */
  @NonNull
  public final TextView studentHome2ToolbarTvClassName;

  @NonNull
  public final TextView studentHome2ToolbarTvStudentName;

  @NonNull
  public final LinearLayout studentHome2ToolbarVStudentAvatar;

  /**
   * Declared and looked up as an ImageView, so only ImageView methods apply to it. A view of
   * another class at this id would fail the typed assignment in bind.
   */
  @NonNull
  public final ImageView studentHome2TvAddHomework;

  @NonNull
  public final TextView studentHome2TvSignState;

  @NonNull
  public final LinearLayout studentHome2VNav;

  /**
   * Bound whether or not there is any content to list. bind leaves its visibility as the layout
   * file sets it.
   */
  @NonNull
  public final LinearLayout studentHome2VNoHomeworks;

  /**
   * Distinct from studentHome2TvAddHomework: this one is a TextView at its own id,
   * student_home2_v_no_homeworks_tv_add_homework.
   */
  @NonNull
  public final TextView studentHome2VNoHomeworksTvAddHomework;

  @NonNull
  public final LinearLayout studentHome2VNoPigaiState;

  @NonNull
  public final LinearLayout studentHome2VPigaiState;

  @NonNull
  public final LinearLayout studentHome2VSignState;

  @NonNull
  public final LinearLayout studentHome2VStudentHomeworks;

  @NonNull
  public final LinearLayout studentHome2VStudentPigaiState;

  /**
   * A RecyclerView with its own id, separate from studentHome2RvStudents and the other lists.
   */
  @NonNull
  public final RecyclerView studentHome2VStudentPigaiStateRv;

  /**
   * The only FrameLayout in this binding. Like the others, its class is checked by the typed
   * assignment in bind.
   */
  @NonNull
  public final FrameLayout studentHome2VStudents;

  /**
   * Takes the twenty-five views in the same order bind looks them up. Several parameters share a
   * type, so swapping two arguments of one type would still compile; the argument order at the
   * call in bind must stay matched to this list.
   */
  private ActivityO5wangStudentHome2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView studentHome2IvNav, @NonNull ImageView studentHome2IvSignState,
      @NonNull SmartRefreshLayout studentHome2RefreshLayout,
      @NonNull RecyclerView studentHome2RvFuncs, @NonNull RecyclerView studentHome2RvHomeworks,
      @NonNull RecyclerView studentHome2RvStudents,
      @NonNull SmartRefreshLayout studentHome2StudentPigaiStateRefreshLayout,
      @NonNull RelativeLayout studentHome2Toolbar, @NonNull ImageView studentHome2ToolbarIvBack,
      @NonNull ImageView studentHome2ToolbarIvStudentAvatar,
      @NonNull TextView studentHome2ToolbarTvClassName,
      @NonNull TextView studentHome2ToolbarTvStudentName,
      @NonNull LinearLayout studentHome2ToolbarVStudentAvatar,
      @NonNull ImageView studentHome2TvAddHomework, @NonNull TextView studentHome2TvSignState,
      @NonNull LinearLayout studentHome2VNav, @NonNull LinearLayout studentHome2VNoHomeworks,
      @NonNull TextView studentHome2VNoHomeworksTvAddHomework,
      @NonNull LinearLayout studentHome2VNoPigaiState, @NonNull LinearLayout studentHome2VPigaiState,
      @NonNull LinearLayout studentHome2VSignState,
      @NonNull LinearLayout studentHome2VStudentHomeworks,
      @NonNull LinearLayout studentHome2VStudentPigaiState,
      @NonNull RecyclerView studentHome2VStudentPigaiStateRv,
      @NonNull FrameLayout studentHome2VStudents) {
    this.rootView = rootView;
    this.studentHome2IvNav = studentHome2IvNav;
    this.studentHome2IvSignState = studentHome2IvSignState;
    this.studentHome2RefreshLayout = studentHome2RefreshLayout;
    this.studentHome2RvFuncs = studentHome2RvFuncs;
    this.studentHome2RvHomeworks = studentHome2RvHomeworks;
    this.studentHome2RvStudents = studentHome2RvStudents;
    this.studentHome2StudentPigaiStateRefreshLayout = studentHome2StudentPigaiStateRefreshLayout;
    this.studentHome2Toolbar = studentHome2Toolbar;
    this.studentHome2ToolbarIvBack = studentHome2ToolbarIvBack;
    this.studentHome2ToolbarIvStudentAvatar = studentHome2ToolbarIvStudentAvatar;
    this.studentHome2ToolbarTvClassName = studentHome2ToolbarTvClassName;
    this.studentHome2ToolbarTvStudentName = studentHome2ToolbarTvStudentName;
    this.studentHome2ToolbarVStudentAvatar = studentHome2ToolbarVStudentAvatar;
    this.studentHome2TvAddHomework = studentHome2TvAddHomework;
    this.studentHome2TvSignState = studentHome2TvSignState;
    this.studentHome2VNav = studentHome2VNav;
    this.studentHome2VNoHomeworks = studentHome2VNoHomeworks;
    this.studentHome2VNoHomeworksTvAddHomework = studentHome2VNoHomeworksTvAddHomework;
    this.studentHome2VNoPigaiState = studentHome2VNoPigaiState;
    this.studentHome2VPigaiState = studentHome2VPigaiState;
    this.studentHome2VSignState = studentHome2VSignState;
    this.studentHome2VStudentHomeworks = studentHome2VStudentHomeworks;
    this.studentHome2VStudentPigaiState = studentHome2VStudentPigaiState;
    this.studentHome2VStudentPigaiStateRv = studentHome2VStudentPigaiStateRv;
    this.studentHome2VStudents = studentHome2VStudents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangStudentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangStudentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root. Attaching is left
    // to the addView below, which throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.activity_o5wang_student_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a view is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all twenty-five ids. If an id occurs more than once, the
   * first match in findViewById traversal order is the one bound.
   */
  @NonNull
  public static ActivityO5wangStudentHome2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.student_home2_iv_nav;
      ImageView studentHome2IvNav = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2IvNav == null) {
        break missingId;
      }

      id = R.id.student_home2_iv_sign_state;
      ImageView studentHome2IvSignState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2IvSignState == null) {
        break missingId;
      }

      id = R.id.student_home2_refresh_layout;
      // The generic lookup is cast to the declared type at this assignment. A view of another
      // class at this id throws ClassCastException instead of taking the missing-id path.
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
      SmartRefreshLayout studentHome2StudentPigaiStateRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2StudentPigaiStateRefreshLayout == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar;
      RelativeLayout studentHome2Toolbar = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2Toolbar == null) {
        break missingId;
      }

      id = R.id.student_home2_toolbar_iv_back;
      // The search starts from the root, not from studentHome2Toolbar, so this id only has to
      // exist somewhere in the tree.
      ImageView studentHome2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2ToolbarIvBack == null) {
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
      ImageView studentHome2TvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2TvAddHomework == null) {
        break missingId;
      }

      id = R.id.student_home2_tv_sign_state;
      TextView studentHome2TvSignState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2TvSignState == null) {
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

      id = R.id.student_home2_v_pigai_state;
      LinearLayout studentHome2VPigaiState = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VPigaiState == null) {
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

      // The last lookup. Getting past this check means all twenty-five ids were found.
      id = R.id.student_home2_v_students;
      FrameLayout studentHome2VStudents = ViewBindings.findChildViewById(rootView, id);
      if (studentHome2VStudents == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup. A root of another class
      // still goes through all twenty-five searches before it fails with ClassCastException.
      return new ActivityO5wangStudentHome2Binding((LinearLayout) rootView, studentHome2IvNav,
          studentHome2IvSignState, studentHome2RefreshLayout, studentHome2RvFuncs,
          studentHome2RvHomeworks, studentHome2RvStudents, studentHome2StudentPigaiStateRefreshLayout,
          studentHome2Toolbar, studentHome2ToolbarIvBack, studentHome2ToolbarIvStudentAvatar,
          studentHome2ToolbarTvClassName, studentHome2ToolbarTvStudentName,
          studentHome2ToolbarVStudentAvatar, studentHome2TvAddHomework, studentHome2TvSignState,
          studentHome2VNav, studentHome2VNoHomeworks, studentHome2VNoHomeworksTvAddHomework,
          studentHome2VNoPigaiState, studentHome2VPigaiState, studentHome2VSignState,
          studentHome2VStudentHomeworks, studentHome2VStudentPigaiState, studentHome2VStudentPigaiStateRv,
          studentHome2VStudents);
    }
    // Reached only through a break. For example, if the first fourteen lookups succeed and
    // student_home2_tv_sign_state is absent, id keeps that value, and getResourceName turns it
    // into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported. Views later in the order are not checked on that call,
    // so fixing one id can reveal the next one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
