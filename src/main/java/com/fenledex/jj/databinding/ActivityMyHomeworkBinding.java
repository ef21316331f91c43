/*
 * Binds the activity_my_homework layout: a LinearLayout root plus thirteen required descendant
 * views, exposed as public final fields that never change after construction. Both inflate
 * overloads hand the inflated tree to bind, which looks up each id in turn and calls the private
 * constructor only when all thirteen are found. A missing view stops the lookups at once and
 * raises a NullPointerException carrying that view's resource name, so a returned binding never
 * holds a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityMyHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First field after the root. Field declarations, constructor parameters and lookups in bind all
   * follow the same sequence, which lets the long argument list in bind be checked against the
   * constructor line by line.
   */
  @NonNull
  public final LinearLayout homeworkRecordVContent;

  @NonNull
  public final ImageView myHomeworkIvActionFilter;

  @NonNull
  public final RelativeLayout myHomeworkToolbar;

  @NonNull
  public final EditText myHomeworkToolbarEtActionSearch;

  @NonNull
  public final ImageView myHomeworkToolbarIvActionChangeLayout;

  /**
   * Declared TextView, as is myHomeworkToolbarIvDelete, and bind assigns both lookups to TextView
   * variables. If the layout puts a view of another class under either id, bind fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final TextView myHomeworkToolbarIvBack;

  @NonNull
  public final TextView myHomeworkToolbarIvDelete;

  @NonNull
  public final ImageView myHomeworkToolbarIvShare;

  @NonNull
  public final RecyclerView myHomeworkToolbarRvBooks;

  @NonNull
  public final TextView myHomeworkToolbarTvFinishDeleting;

  @NonNull
  public final TextView myHomeworkToolbarTvTitle;

  @NonNull
  public final FrameLayout myHomeworkToolbarVActions;

  @NonNull
  public final LinearLayout myHomeworkVEmpty;

  /**
   * Several parameters share a type: three ImageViews, four TextViews and two LinearLayouts.
   * Reordering them still compiles but binds the wrong views, so this order must match the call in
   * bind.
   */
  private ActivityMyHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeworkRecordVContent, @NonNull ImageView myHomeworkIvActionFilter,
      @NonNull RelativeLayout myHomeworkToolbar,
      @NonNull EditText myHomeworkToolbarEtActionSearch,
      @NonNull ImageView myHomeworkToolbarIvActionChangeLayout,
      @NonNull TextView myHomeworkToolbarIvBack, @NonNull TextView myHomeworkToolbarIvDelete,
      @NonNull ImageView myHomeworkToolbarIvShare, @NonNull RecyclerView myHomeworkToolbarRvBooks,
      @NonNull TextView myHomeworkToolbarTvFinishDeleting,
      @NonNull TextView myHomeworkToolbarTvTitle, @NonNull FrameLayout myHomeworkToolbarVActions,
      @NonNull LinearLayout myHomeworkVEmpty) {
    // Plain assignment with no checks: the @NonNull guarantee rests on bind, the only caller of
    // this private constructor, having rejected every null lookup first.
    this.rootView = rootView;
    this.homeworkRecordVContent = homeworkRecordVContent;
    this.myHomeworkIvActionFilter = myHomeworkIvActionFilter;
    this.myHomeworkToolbar = myHomeworkToolbar;
    this.myHomeworkToolbarEtActionSearch = myHomeworkToolbarEtActionSearch;
    this.myHomeworkToolbarIvActionChangeLayout = myHomeworkToolbarIvActionChangeLayout;
    this.myHomeworkToolbarIvBack = myHomeworkToolbarIvBack;
    this.myHomeworkToolbarIvDelete = myHomeworkToolbarIvDelete;
    this.myHomeworkToolbarIvShare = myHomeworkToolbarIvShare;
    this.myHomeworkToolbarRvBooks = myHomeworkToolbarRvBooks;
    this.myHomeworkToolbarTvFinishDeleting = myHomeworkToolbarTvFinishDeleting;
    this.myHomeworkToolbarTvTitle = myHomeworkToolbarTvTitle;
    this.myHomeworkToolbarVActions = myHomeworkToolbarVActions;
    this.myHomeworkVEmpty = myHomeworkVEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ActivityMyHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind requires; here a non-null
    // parent only supplies layout params. Attaching afterwards needs a non-null parent, since
    // addView on null throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyHomeworkBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    // Each step sets id before searching, so when a null result breaks out of this labeled block
    // the code after it reports exactly that id. Views after the first missing one are never
    // searched.
    missingId: {
      id = R.id.homework_record_v_content;
      // homework_record_v_content is the first id tried, so if the lookup finds none of these
      // views the error names this one.
      LinearLayout homeworkRecordVContent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecordVContent == null) {
        break missingId;
      }

      id = R.id.my_homework_iv_action_filter;
      ImageView myHomeworkIvActionFilter = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkIvActionFilter == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar;
      RelativeLayout myHomeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbar == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_et_action_search;
      EditText myHomeworkToolbarEtActionSearch = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarEtActionSearch == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_iv_action_change_layout;
      ImageView myHomeworkToolbarIvActionChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarIvActionChangeLayout == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_iv_back;
      TextView myHomeworkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_iv_delete;
      TextView myHomeworkToolbarIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarIvDelete == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_iv_share;
      ImageView myHomeworkToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarIvShare == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_rv_books;
      RecyclerView myHomeworkToolbarRvBooks = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarRvBooks == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_tv_finish_deleting;
      TextView myHomeworkToolbarTvFinishDeleting = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarTvFinishDeleting == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_tv_title;
      TextView myHomeworkToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.my_homework_toolbar_v_actions;
      FrameLayout myHomeworkToolbarVActions = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkToolbarVActions == null) {
        break missingId;
      }

      id = R.id.my_homework_v_empty;
      // Last lookup: reaching the return below means all thirteen views exist.
      LinearLayout myHomeworkVEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkVEmpty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another class throws
      // ClassCastException after every lookup has already passed.
      return new ActivityMyHomeworkBinding((LinearLayout) rootView, homeworkRecordVContent,
          myHomeworkIvActionFilter, myHomeworkToolbar, myHomeworkToolbarEtActionSearch,
          myHomeworkToolbarIvActionChangeLayout, myHomeworkToolbarIvBack, myHomeworkToolbarIvDelete,
          myHomeworkToolbarIvShare, myHomeworkToolbarRvBooks, myHomeworkToolbarTvFinishDeleting,
          myHomeworkToolbarTvTitle, myHomeworkToolbarVActions, myHomeworkVEmpty);
    }
    // For example, if the search field is the first view missing, the message ends with
    // "com.fenledex.jj:id/my_homework_toolbar_et_action_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
