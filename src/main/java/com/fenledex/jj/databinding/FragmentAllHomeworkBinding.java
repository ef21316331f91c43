/*
 * Binds the fragment_all_homework layout, a RelativeLayout with a MagicIndicator and a
 * MyViewPager, to typed fields. Both inflate overloads end in bind, which finds the indicator and
 * then the pager by id and throws a NullPointerException naming whichever is absent first.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAllHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator allHomeworkPageIndictor;

  @NonNull
  public final MyViewPager allHomeworkVp;

  private FragmentAllHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator allHomeworkPageIndictor, @NonNull MyViewPager allHomeworkVp) {
    this.rootView = rootView;
    this.allHomeworkPageIndictor = allHomeworkPageIndictor;
    this.allHomeworkVp = allHomeworkVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the returned root as this layout's RelativeLayout;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllHomeworkBinding bind(@NonNull View rootView) {
    int id;
    // If the indicator is missing, the pager is never looked up and id stays at
    // all_homework_page_indictor; only with the indicator present can the message name
    // all_homework_vp.
    missingId: {
      id = R.id.all_homework_page_indictor;
      MagicIndicator allHomeworkPageIndictor = ViewBindings.findChildViewById(rootView, id);
      if (allHomeworkPageIndictor == null) {
        break missingId;
      }

      id = R.id.all_homework_vp;
      MyViewPager allHomeworkVp = ViewBindings.findChildViewById(rootView, id);
      if (allHomeworkVp == null) {
        break missingId;
      }

      // Both children are non-null here, matching the @NonNull fields; the root must be a
      // RelativeLayout for the cast.
      return new FragmentAllHomeworkBinding((RelativeLayout) rootView, allHomeworkPageIndictor,
          allHomeworkVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
