/*
 * Wraps the item_o5wang_vp_homework_detail2_homework layout, whose root is a LinearLayout. The
 * layout holds an ErrorLayout, a ProgressBar, a QuestionImageView and two FrameLayouts, and each
 * is exposed as a final field. inflate produces the tree and passes its root to bind, which
 * resolves the five ids in a fixed order. bind aborts with a NullPointerException naming the first
 * id it cannot find, so a returned binding has every child present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.add_question.widget.QuestionImageView;
import com.jj.o5wang.common.ErrorLayout;
import com.fenledex.jj.R;

/**
 * Created only by bind. The root field is kept private and reached through getRoot, while the five
 * child views are public final fields.
 */
public final class ItemO5wangVpHomeworkDetail2HomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorLayout itemVpHomeworkDetail2HomeworkEl;

  @NonNull
  public final ProgressBar itemVpHomeworkDetail2HomeworkPbLoading;

  @NonNull
  public final QuestionImageView itemVpHomeworkDetail2HomeworkPv;

  @NonNull
  public final FrameLayout itemVpHomeworkDetail2HomeworkVContent;

  @NonNull
  public final FrameLayout itemVpHomeworkDetail2HomeworkVPlaceholder;

  private ItemO5wangVpHomeworkDetail2HomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorLayout itemVpHomeworkDetail2HomeworkEl,
      @NonNull ProgressBar itemVpHomeworkDetail2HomeworkPbLoading,
      @NonNull QuestionImageView itemVpHomeworkDetail2HomeworkPv,
      @NonNull FrameLayout itemVpHomeworkDetail2HomeworkVContent,
      @NonNull FrameLayout itemVpHomeworkDetail2HomeworkVPlaceholder) {
    this.rootView = rootView;
    this.itemVpHomeworkDetail2HomeworkEl = itemVpHomeworkDetail2HomeworkEl;
    this.itemVpHomeworkDetail2HomeworkPbLoading = itemVpHomeworkDetail2HomeworkPbLoading;
    this.itemVpHomeworkDetail2HomeworkPv = itemVpHomeworkDetail2HomeworkPv;
    this.itemVpHomeworkDetail2HomeworkVContent = itemVpHomeworkDetail2HomeworkVContent;
    this.itemVpHomeworkDetail2HomeworkVPlaceholder = itemVpHomeworkDetail2HomeworkVPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetail2HomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetail2HomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than
    // parent. The parent, if any, is used only to create the root's layout params before the
    // optional addView.
    View root = inflater.inflate(R.layout.item_o5wang_vp_homework_detail2_homework, parent, false);
    // A true flag with a null parent would fail in addView, so callers pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetail2HomeworkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The five lookups run in declaration order and each overwrites id before searching. For
      // example, if only the placeholder is absent, the first four succeed and id ends as the
      // placeholder's id when the block is left.
      id = R.id.item_vp_homework_detail2_homework_el;
      ErrorLayout itemVpHomeworkDetail2HomeworkEl = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetail2HomeworkEl == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail2_homework_pb_loading;
      ProgressBar itemVpHomeworkDetail2HomeworkPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetail2HomeworkPbLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail2_homework_pv;
      // findChildViewById is generic, so the cast to the declared type happens on assignment; a
      // view of another type under this id throws ClassCastException rather than reaching the
      // missing-view path.
      QuestionImageView itemVpHomeworkDetail2HomeworkPv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetail2HomeworkPv == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail2_homework_v_content;
      FrameLayout itemVpHomeworkDetail2HomeworkVContent = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetail2HomeworkVContent == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail2_homework_v_placeholder;
      FrameLayout itemVpHomeworkDetail2HomeworkVPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetail2HomeworkVPlaceholder == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ItemO5wangVpHomeworkDetail2HomeworkBinding((LinearLayout) rootView,
          itemVpHomeworkDetail2HomeworkEl, itemVpHomeworkDetail2HomeworkPbLoading,
          itemVpHomeworkDetail2HomeworkPv, itemVpHomeworkDetail2HomeworkVContent,
          itemVpHomeworkDetail2HomeworkVPlaceholder);
    }
    // Converts the numeric id of the first missing view into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
