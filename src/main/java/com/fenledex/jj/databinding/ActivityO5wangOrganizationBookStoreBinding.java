/*
 * Inflates the organization book store activity layout and collects twenty-three named child views
 * under a LinearLayout root into one holder with final fields. Both inflate methods end in bind,
 * which can also be called on an existing tree. bind walks the ids in a fixed order, stops at the
 * first one not found and throws a NullPointerException naming that id. By id prefix, the views
 * fall into groups. There is a toolbar group and a book-store group with filter rows, a refresh
 * layout, a list and an error layout. An upload-content group has its own refresh layout, list,
 * error layout and action button, and two image views carry a student prefix.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jj.o5wang.common.ErrorAndEmptyLayout;
import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, so code that only knows the interface can still get the root through
 * getRoot.
 */
public final class ActivityO5wangOrganizationBookStoreBinding implements ViewBinding {
  /**
   * The inflated tree's top view is cast to LinearLayout in bind and returned by getRoot. It is
   * the only private field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once by the constructor from a lookup already
   * checked against null, which is what the NonNull annotations rely on.
   */
  @NonNull
  public final RelativeLayout organizationBookStoreToolbar;

  @NonNull
  public final ImageView organizationBookStoreToolbarIvBack;

  @NonNull
  public final TextView organizationBookStoreToolbarTvBookStore;

  @NonNull
  public final TextView organizationBookStoreToolbarTvUploadContent;

  @NonNull
  public final TextView organizationBookStoreTvBookCount;

  @NonNull
  public final LinearLayout organizationBookStoreVBookStore;

  @NonNull
  public final ImageView organizationBookStoreVBookStoreIvFilterGrade;

  @NonNull
  public final ImageView organizationBookStoreVBookStoreIvFilterSubject;

  @NonNull
  public final SmartRefreshLayout organizationBookStoreVBookStoreRefresh;

  @NonNull
  public final RecyclerView organizationBookStoreVBookStoreRv;

  @NonNull
  public final TextView organizationBookStoreVBookStoreTvFilterGrade;

  @NonNull
  public final TextView organizationBookStoreVBookStoreTvFilterSubject;

  /**
   * bind only requires that the view under this id be an ErrorAndEmptyLayout instance. Nothing in
   * this class configures it.
   */
  @NonNull
  public final ErrorAndEmptyLayout organizationBookStoreVBookStoreVError;

  @NonNull
  public final LinearLayout organizationBookStoreVBookStoreVFilter;

  @NonNull
  public final LinearLayout organizationBookStoreVBookStoreVFilterGrade;

  @NonNull
  public final LinearLayout organizationBookStoreVBookStoreVFilterSubject;

  /**
   * This FrameLayout is the container for the upload-content section, and the four fields after it
   * share its id prefix. Like every field here, they are found by id anywhere below the root, not
   * relative to this container.
   */
  @NonNull
  public final FrameLayout organizationBookStoreVUploadContent;

  @NonNull
  public final FloatingActionButton organizationBookStoreVUploadContentFabAdd;

  @NonNull
  public final SmartRefreshLayout organizationBookStoreVUploadContentRefresh;

  @NonNull
  public final RecyclerView organizationBookStoreVUploadContentRv;

  @NonNull
  public final ErrorAndEmptyLayout organizationBookStoreVUploadContentVError;

  /**
   * These two keep their student-prefixed ids, but bind looks them up in the same tree as the
   * rest. The layout must define both, or bind fails.
   */
  @NonNull
  public final ImageView studentBookStoreIvAdd;

  @NonNull
  public final ImageView studentBookStoreIvEdit;

  /**
   * The constructor is positional and follows bind's lookup order. Many parameters share a type:
   * five TextView, five ImageView, four LinearLayout, and two each of SmartRefreshLayout,
   * RecyclerView and ErrorAndEmptyLayout. Reordering arguments still compiles but binds the wrong
   * widgets.
   */
  private ActivityO5wangOrganizationBookStoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout organizationBookStoreToolbar,
      @NonNull ImageView organizationBookStoreToolbarIvBack,
      @NonNull TextView organizationBookStoreToolbarTvBookStore,
      @NonNull TextView organizationBookStoreToolbarTvUploadContent,
      @NonNull TextView organizationBookStoreTvBookCount,
      @NonNull LinearLayout organizationBookStoreVBookStore,
      @NonNull ImageView organizationBookStoreVBookStoreIvFilterGrade,
      @NonNull ImageView organizationBookStoreVBookStoreIvFilterSubject,
      @NonNull SmartRefreshLayout organizationBookStoreVBookStoreRefresh,
      @NonNull RecyclerView organizationBookStoreVBookStoreRv,
      @NonNull TextView organizationBookStoreVBookStoreTvFilterGrade,
      @NonNull TextView organizationBookStoreVBookStoreTvFilterSubject,
      @NonNull ErrorAndEmptyLayout organizationBookStoreVBookStoreVError,
      @NonNull LinearLayout organizationBookStoreVBookStoreVFilter,
      @NonNull LinearLayout organizationBookStoreVBookStoreVFilterGrade,
      @NonNull LinearLayout organizationBookStoreVBookStoreVFilterSubject,
      @NonNull FrameLayout organizationBookStoreVUploadContent,
      @NonNull FloatingActionButton organizationBookStoreVUploadContentFabAdd,
      @NonNull SmartRefreshLayout organizationBookStoreVUploadContentRefresh,
      @NonNull RecyclerView organizationBookStoreVUploadContentRv,
      @NonNull ErrorAndEmptyLayout organizationBookStoreVUploadContentVError,
      @NonNull ImageView studentBookStoreIvAdd, @NonNull ImageView studentBookStoreIvEdit) {
    this.rootView = rootView;
    this.organizationBookStoreToolbar = organizationBookStoreToolbar;
    this.organizationBookStoreToolbarIvBack = organizationBookStoreToolbarIvBack;
    this.organizationBookStoreToolbarTvBookStore = organizationBookStoreToolbarTvBookStore;
    this.organizationBookStoreToolbarTvUploadContent = organizationBookStoreToolbarTvUploadContent;
    this.organizationBookStoreTvBookCount = organizationBookStoreTvBookCount;
    this.organizationBookStoreVBookStore = organizationBookStoreVBookStore;
    this.organizationBookStoreVBookStoreIvFilterGrade = organizationBookStoreVBookStoreIvFilterGrade;
    this.organizationBookStoreVBookStoreIvFilterSubject = organizationBookStoreVBookStoreIvFilterSubject;
    this.organizationBookStoreVBookStoreRefresh = organizationBookStoreVBookStoreRefresh;
    this.organizationBookStoreVBookStoreRv = organizationBookStoreVBookStoreRv;
    this.organizationBookStoreVBookStoreTvFilterGrade = organizationBookStoreVBookStoreTvFilterGrade;
    this.organizationBookStoreVBookStoreTvFilterSubject = organizationBookStoreVBookStoreTvFilterSubject;
    this.organizationBookStoreVBookStoreVError = organizationBookStoreVBookStoreVError;
    this.organizationBookStoreVBookStoreVFilter = organizationBookStoreVBookStoreVFilter;
    this.organizationBookStoreVBookStoreVFilterGrade = organizationBookStoreVBookStoreVFilterGrade;
    this.organizationBookStoreVBookStoreVFilterSubject = organizationBookStoreVBookStoreVFilterSubject;
    this.organizationBookStoreVUploadContent = organizationBookStoreVUploadContent;
    this.organizationBookStoreVUploadContentFabAdd = organizationBookStoreVUploadContentFabAdd;
    this.organizationBookStoreVUploadContentRefresh = organizationBookStoreVUploadContentRefresh;
    this.organizationBookStoreVUploadContentRv = organizationBookStoreVUploadContentRv;
    this.organizationBookStoreVUploadContentVError = organizationBookStoreVUploadContentVError;
    this.studentBookStoreIvAdd = studentBookStoreIvAdd;
    this.studentBookStoreIvEdit = studentBookStoreIvEdit;
  }

  /**
   * Returns the one root instance, narrowed to LinearLayout from the View type the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() somewhere, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityO5wangOrganizationBookStoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangOrganizationBookStoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params
    // and the inflater returns the root itself. The attach happens by hand before bind, so if bind
    // then fails, the tree is already in the parent.
    View root = inflater.inflate(R.layout.activity_o5wang_organization_book_store, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that carries all twenty-three ids below a LinearLayout root, whether it came
   * from inflate or elsewhere. It never inflates.
   */
  @NonNull
  public static ActivityO5wangOrganizationBookStoreBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.organization_book_store_toolbar;
      // findChildViewById looks only among the root's descendants, not the root itself. It returns
      // null for an absent id, which sends control straight to the throw with this id.
      RelativeLayout organizationBookStoreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreToolbar == null) {
        break missingId;
      }

      id = R.id.organization_book_store_toolbar_iv_back;
      ImageView organizationBookStoreToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.organization_book_store_toolbar_tv_book_store;
      TextView organizationBookStoreToolbarTvBookStore = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreToolbarTvBookStore == null) {
        break missingId;
      }

      id = R.id.organization_book_store_toolbar_tv_upload_content;
      TextView organizationBookStoreToolbarTvUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreToolbarTvUploadContent == null) {
        break missingId;
      }

      id = R.id.organization_book_store_tv_book_count;
      TextView organizationBookStoreTvBookCount = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreTvBookCount == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store;
      LinearLayout organizationBookStoreVBookStore = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStore == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_iv_filter_grade;
      ImageView organizationBookStoreVBookStoreIvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreIvFilterGrade == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_iv_filter_subject;
      ImageView organizationBookStoreVBookStoreIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_refresh;
      // The generic result is cast to SmartRefreshLayout at this assignment. If the id exists but
      // belongs to another view class, bind fails here with ClassCastException instead of the
      // missing-view message.
      SmartRefreshLayout organizationBookStoreVBookStoreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreRefresh == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_rv;
      RecyclerView organizationBookStoreVBookStoreRv = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreRv == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_tv_filter_grade;
      TextView organizationBookStoreVBookStoreTvFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreTvFilterGrade == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_tv_filter_subject;
      TextView organizationBookStoreVBookStoreTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_v_error;
      ErrorAndEmptyLayout organizationBookStoreVBookStoreVError = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreVError == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_v_filter;
      LinearLayout organizationBookStoreVBookStoreVFilter = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreVFilter == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_v_filter_grade;
      LinearLayout organizationBookStoreVBookStoreVFilterGrade = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreVFilterGrade == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_book_store_v_filter_subject;
      LinearLayout organizationBookStoreVBookStoreVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVBookStoreVFilterSubject == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_upload_content;
      FrameLayout organizationBookStoreVUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVUploadContent == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_upload_content_fab_add;
      // The action button comes from the Material library, and its lookup works the same as for
      // plain views with no extra setup.
      FloatingActionButton organizationBookStoreVUploadContentFabAdd = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVUploadContentFabAdd == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_upload_content_refresh;
      SmartRefreshLayout organizationBookStoreVUploadContentRefresh = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVUploadContentRefresh == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_upload_content_rv;
      RecyclerView organizationBookStoreVUploadContentRv = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVUploadContentRv == null) {
        break missingId;
      }

      id = R.id.organization_book_store_v_upload_content_v_error;
      ErrorAndEmptyLayout organizationBookStoreVUploadContentVError = ViewBindings.findChildViewById(rootView, id);
      if (organizationBookStoreVUploadContentVError == null) {
        break missingId;
      }

      // The last two lookups run only after all twenty-one organization-prefixed ids were found.
      // If this one is absent, the error names student_book_store_iv_add.
      id = R.id.student_book_store_iv_add;
      ImageView studentBookStoreIvAdd = ViewBindings.findChildViewById(rootView, id);
      if (studentBookStoreIvAdd == null) {
        break missingId;
      }

      id = R.id.student_book_store_iv_edit;
      ImageView studentBookStoreIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (studentBookStoreIvEdit == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null. The LinearLayout cast is checked last, so a
      // root of another class throws ClassCastException only after all child lookups have passed.
      return new ActivityO5wangOrganizationBookStoreBinding((LinearLayout) rootView,
          organizationBookStoreToolbar, organizationBookStoreToolbarIvBack,
          organizationBookStoreToolbarTvBookStore, organizationBookStoreToolbarTvUploadContent,
          organizationBookStoreTvBookCount, organizationBookStoreVBookStore,
          organizationBookStoreVBookStoreIvFilterGrade, organizationBookStoreVBookStoreIvFilterSubject,
          organizationBookStoreVBookStoreRefresh, organizationBookStoreVBookStoreRv,
          organizationBookStoreVBookStoreTvFilterGrade, organizationBookStoreVBookStoreTvFilterSubject,
          organizationBookStoreVBookStoreVError, organizationBookStoreVBookStoreVFilter,
          organizationBookStoreVBookStoreVFilterGrade, organizationBookStoreVBookStoreVFilterSubject,
          organizationBookStoreVUploadContent, organizationBookStoreVUploadContentFabAdd,
          organizationBookStoreVUploadContentRefresh, organizationBookStoreVUploadContentRv,
          organizationBookStoreVUploadContentVError, studentBookStoreIvAdd, studentBookStoreIvEdit);
    }
    // Only a break reaches here, so id is the first absent view in lookup order. For example, if
    // both the toolbar and the action button are missing, the name ends in
    // id/organization_book_store_toolbar, because lookup stops there.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the full resource name. No holder is returned on this path, so
    // callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
