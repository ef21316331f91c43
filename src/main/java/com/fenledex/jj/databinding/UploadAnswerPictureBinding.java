/*
 * Binds the upload_answer_picture layout, whose root is a RelativeLayout, to three required
 * children with IDs ntb, rv and tv. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the IDs in that order and either builds the binding or throws an exception
 * naming the first ID it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class UploadAnswerPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalToolBar ntb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  private UploadAnswerPictureBinding(@NonNull RelativeLayout rootView, @NonNull NormalToolBar ntb,
      @NonNull RecyclerView rv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ntb = ntb;
    this.rv = rv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadAnswerPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadAnswerPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a true attachToParent adds the root to parent afterward,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.upload_answer_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAnswerPictureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at the failing ID. Example: if ntb and rv are found
    // but tv is not, the message names tv.
    missingId: {
      id = R.id.ntb;
      // Typed as NormalToolBar, so a view of another class under this ID throws ClassCastException
      // instead of reaching the missing-view path.
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException for any other root type.
      return new UploadAnswerPictureBinding((RelativeLayout) rootView, ntb, rv, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
