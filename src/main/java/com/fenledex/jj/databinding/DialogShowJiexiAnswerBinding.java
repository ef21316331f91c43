/*
 * Gives typed access to the dialog_show_jiexi_answer layout: a FrameLayout root holding two
 * FrameLayout containers, a close ImageView and a PhotoView, the zoomable image view from the
 * chrisbanes PhotoView library. inflate creates the tree, and bind resolves all four ids in
 * declaration order. bind stops at the first missing id and throws a NullPointerException with its
 * resource name. The binding only holds references: it sets no image, listener or zoom settings.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;

public final class DialogShowJiexiAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container found by id inside the root, distinct from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout dialogShowJiexiAnswerFlContent;

  @NonNull
  public final FrameLayout dialogShowJiexiAnswerFlPhotoContainer;

  @NonNull
  public final ImageView dialogShowJiexiAnswerIvClose;

  /**
   * Typed as PhotoView, so the layout must declare that class at this id; a plain ImageView there
   * would make the assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final PhotoView dialogShowJiexiAnswerPv;

  private DialogShowJiexiAnswerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogShowJiexiAnswerFlContent,
      @NonNull FrameLayout dialogShowJiexiAnswerFlPhotoContainer,
      @NonNull ImageView dialogShowJiexiAnswerIvClose, @NonNull PhotoView dialogShowJiexiAnswerPv) {
    this.rootView = rootView;
    this.dialogShowJiexiAnswerFlContent = dialogShowJiexiAnswerFlContent;
    this.dialogShowJiexiAnswerFlPhotoContainer = dialogShowJiexiAnswerFlPhotoContainer;
    this.dialogShowJiexiAnswerIvClose = dialogShowJiexiAnswerIvClose;
    this.dialogShowJiexiAnswerPv = dialogShowJiexiAnswerPv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowJiexiAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowJiexiAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attachToParent separately decides whether the
    // root is added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_jiexi_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowJiexiAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialog_show_jiexi_answer_fl_content;
      FrameLayout dialogShowJiexiAnswerFlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowJiexiAnswerFlContent == null) {
        break missingId;
      }

      id = R.id.dialog_show_jiexi_answer_fl_photo_container;
      FrameLayout dialogShowJiexiAnswerFlPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowJiexiAnswerFlPhotoContainer == null) {
        break missingId;
      }

      id = R.id.dialog_show_jiexi_answer_iv_close;
      ImageView dialogShowJiexiAnswerIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowJiexiAnswerIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_show_jiexi_answer_pv;
      // Checked last, after the three earlier views; a missing PhotoView still throws before any
      // binding is built, so callers never receive a partly filled binding.
      PhotoView dialogShowJiexiAnswerPv = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowJiexiAnswerPv == null) {
        break missingId;
      }

      return new DialogShowJiexiAnswerBinding((FrameLayout) rootView,
          dialogShowJiexiAnswerFlContent, dialogShowJiexiAnswerFlPhotoContainer,
          dialogShowJiexiAnswerIvClose, dialogShowJiexiAnswerPv);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
