/*
 * Binds the ConstraintLayout-rooted layout activity_o5wang_face_detect_demo, exposing four
 * Buttons, two TextureViews, one ImageView and one TextView as final fields. The inflate overloads
 * create the tree and pass it to bind. bind resolves the eight ids in order, throws on the first
 * missing one, and constructs the object only after all eight are found, so each field is
 * non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangFaceDetectDemoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnFront;

  @NonNull
  public final TextureView cView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextureView rView;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityO5wangFaceDetectDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull Button btnCapture, @NonNull Button btnClose,
      @NonNull Button btnFront, @NonNull TextureView cView, @NonNull ImageView imageView,
      @NonNull TextureView rView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnClose = btnClose;
    this.btnFront = btnFront;
    this.cView = cView;
    this.imageView = imageView;
    this.rView = rView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangFaceDetectDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of the overload below: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangFaceDetectDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only through the addView call below;
    // a true attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_o5wang_face_detect_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangFaceDetectDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves this block with id still set to the lookup that returned null, which lets
    // the single throw below report it.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      Button btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFront;
      Button btnFront = ViewBindings.findChildViewById(rootView, id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.cView;
      // cView and rView are both declared as TextureView, so their ids must point at TextureView
      // elements, or the implicit cast throws ClassCastException.
      TextureView cView = ViewBindings.findChildViewById(rootView, id);
      if (cView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rView;
      TextureView rView = ViewBindings.findChildViewById(rootView, id);
      if (rView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout.
      return new ActivityO5wangFaceDetectDemoBinding((ConstraintLayout) rootView, btnBack,
          btnCapture, btnClose, btnFront, cView, imageView, rView, textView);
    }
    // Example: if btnCapture is missing, btnBack is found and the second lookup breaks with id
    // equal to R.id.btnCapture. getResourceName then turns that id into the readable name shown in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
