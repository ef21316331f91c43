/*
 * Binds the three children of a password entry layout (a cancel ImageView, an EditText and a
 * commit TextView) under a LinearLayout root. inflate builds the view tree and hands it to bind,
 * and bind also works on a root inflated elsewhere, as long as it contains all three ids. A
 * missing child ends in a NullPointerException naming its id, never in a binding with null fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutEnterpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView enterpasswordCancel;

  @NonNull
  public final EditText enterpasswordEtPassword;

  @NonNull
  public final TextView enterpasswordTvCommit;

  private LayoutEnterpasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView enterpasswordCancel, @NonNull EditText enterpasswordEtPassword,
      @NonNull TextView enterpasswordTvCommit) {
    this.rootView = rootView;
    this.enterpasswordCancel = enterpasswordCancel;
    this.enterpasswordEtPassword = enterpasswordEtPassword;
    this.enterpasswordTvCommit = enterpasswordTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root element are dropped; call the
    // three-argument overload with the intended container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_enterpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterpasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order cancel, password field, commit. id always holds the one being
    // searched, so the exception after the block names the first view that is absent.
    missingId: {
      id = R.id.enterpassword_cancel;
      ImageView enterpasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (enterpasswordCancel == null) {
        break missingId;
      }

      id = R.id.enterpassword_et_password;
      EditText enterpasswordEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (enterpasswordEtPassword == null) {
        break missingId;
      }

      id = R.id.enterpassword_tv_commit;
      TextView enterpasswordTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (enterpasswordTvCommit == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout, even when
      // all three children were found.
      return new LayoutEnterpasswordBinding((LinearLayout) rootView, enterpasswordCancel,
          enterpasswordEtPassword, enterpasswordTvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
