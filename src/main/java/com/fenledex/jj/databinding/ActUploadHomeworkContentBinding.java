/*
 * Binds the act_upload_homework_content layout: inflate builds the view tree from the resource,
 * and bind looks up eight required descendants by ID and stores them, with the RelativeLayout
 * root, in final public fields. bind is the only caller of the private constructor, so an instance
 * exists only when all eight views were found. If any ID is absent, binding stops with a
 * NullPointerException naming the first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActUploadHomeworkContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Called only from bind after every lookup has succeeded, so none of these arguments is null.
   */
  private ActUploadHomeworkContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fl1, @NonNull FrameLayout fl3, @NonNull NormalToolBar ntb,
      @NonNull RecyclerView rvAnswer, @NonNull RecyclerView rvContent, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl3 = fl3;
    this.ntb = ntb;
    this.rvAnswer = rvAnswer;
    this.rvContent = rvContent;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUploadHomeworkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUploadHomeworkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only supplies layout parameters,
    // and when the flag is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_upload_homework_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUploadHomeworkContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // not found; for example, with fl1 present and fl3 absent, id is R.id.fl3 and the later
    // lookups are skipped.
    missingId: {
      id = R.id.fl1;
      // The lookup's result is cast to the declared variable type, so a view of another class with
      // this ID throws ClassCastException here.
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl3;
      FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree with a different root class throws
      // ClassCastException.
      return new ActUploadHomeworkContentBinding((RelativeLayout) rootView, fl1, fl3, ntb,
          rvAnswer, rvContent, tv1, tv2, tv3);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
