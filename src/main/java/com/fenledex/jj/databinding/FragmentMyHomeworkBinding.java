/*
 * Binds the my-homework fragment layout, a RelativeLayout root holding one MyViewPager, to a typed
 * holder. Both inflate overloads end in bind, which either returns a holder whose pager field is
 * non-null or throws, naming the missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class FragmentMyHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyViewPager myHomeworkVp;

  private FragmentMyHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull MyViewPager myHomeworkVp) {
    this.rootView = rootView;
    this.myHomeworkVp = myHomeworkVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind receives the layout root rather than the parent. The
    // addView below attaches the view on request, and passing true with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.fragment_my_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeworkBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.my_homework_vp;
      MyViewPager myHomeworkVp = ViewBindings.findChildViewById(rootView, id);
      if (myHomeworkVp == null) {
        break missingId;
      }

      // The only lookup has passed, so the cast of the root to RelativeLayout is the last step
      // that can fail. It fails with ClassCastException, not with the missing-view error.
      return new FragmentMyHomeworkBinding((RelativeLayout) rootView, myHomeworkVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
