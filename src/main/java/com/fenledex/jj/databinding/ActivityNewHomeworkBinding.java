/*
 * Holds typed references to the views of the activity_new_homework layout so callers can reach
 * them without repeated lookups. Either inflate overload inflates that layout and hands the result
 * to bind. bind resolves each of the seven required child ids in a fixed order and wraps them,
 * together with the FrameLayout root, in one immutable instance. bind can also be called directly
 * on a tree inflated elsewhere, as long as its root is a FrameLayout and every id is present;
 * otherwise it throws rather than returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityNewHomeworkBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the interface's return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView newHomeworkRvHomeworks;

  @NonNull
  public final ImageView newHomeworkToolbarIvBack;

  @NonNull
  public final ImageView newHomeworkToolbarIvBg;

  @NonNull
  public final LinearLayout newHomeworkToolbarVContent;

  /**
   * This FrameLayout is separate from rootView: bind finds it by its own id, so it lies below the
   * root rather than being the root.
   */
  @NonNull
  public final FrameLayout newHomeworkToolbarVRoot;

  @NonNull
  public final TextView newHomeworkTvHomeworkCount;

  @NonNull
  public final LinearLayout newHomeworkVContent;

  /**
   * Only reached from bind after every lookup has succeeded, so no stored reference is null, and
   * the final fields stay fixed for the binding's lifetime.
   */
  private ActivityNewHomeworkBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView newHomeworkRvHomeworks, @NonNull ImageView newHomeworkToolbarIvBack,
      @NonNull ImageView newHomeworkToolbarIvBg, @NonNull LinearLayout newHomeworkToolbarVContent,
      @NonNull FrameLayout newHomeworkToolbarVRoot, @NonNull TextView newHomeworkTvHomeworkCount,
      @NonNull LinearLayout newHomeworkVContent) {
    this.rootView = rootView;
    this.newHomeworkRvHomeworks = newHomeworkRvHomeworks;
    this.newHomeworkToolbarIvBack = newHomeworkToolbarIvBack;
    this.newHomeworkToolbarIvBg = newHomeworkToolbarIvBg;
    this.newHomeworkToolbarVContent = newHomeworkToolbarVContent;
    this.newHomeworkToolbarVRoot = newHomeworkToolbarVRoot;
    this.newHomeworkTvHomeworkCount = newHomeworkTvHomeworkCount;
    this.newHomeworkVContent = newHomeworkVContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed because inflating with true would return the parent instead of the
    // layout's own root, which bind needs. The parent is still supplied so the inflater can build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_new_homework, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups stop at the first missing id, so if both the back and background images were
      // absent, the message would name only the back image's id.
      id = R.id.new_homework_rv_homeworks;
      RecyclerView newHomeworkRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkRvHomeworks == null) {
        break missingId;
      }

      id = R.id.new_homework_toolbar_iv_back;
      ImageView newHomeworkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.new_homework_toolbar_iv_bg;
      ImageView newHomeworkToolbarIvBg = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkToolbarIvBg == null) {
        break missingId;
      }

      id = R.id.new_homework_toolbar_v_content;
      LinearLayout newHomeworkToolbarVContent = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkToolbarVContent == null) {
        break missingId;
      }

      id = R.id.new_homework_toolbar_v_root;
      FrameLayout newHomeworkToolbarVRoot = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkToolbarVRoot == null) {
        break missingId;
      }

      id = R.id.new_homework_tv_homework_count;
      TextView newHomeworkTvHomeworkCount = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkTvHomeworkCount == null) {
        break missingId;
      }

      id = R.id.new_homework_v_content;
      LinearLayout newHomeworkVContent = ViewBindings.findChildViewById(rootView, id);
      if (newHomeworkVContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException even after all lookups pass.
      return new ActivityNewHomeworkBinding((FrameLayout) rootView, newHomeworkRvHomeworks,
          newHomeworkToolbarIvBack, newHomeworkToolbarIvBg, newHomeworkToolbarVContent,
          newHomeworkToolbarVRoot, newHomeworkTvHomeworkCount, newHomeworkVContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
