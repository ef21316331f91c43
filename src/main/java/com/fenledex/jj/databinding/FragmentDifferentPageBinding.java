/*
 * Holds direct references to the views of the fragment_different_page layout, so callers do not
 * have to look them up again. The two inflate overloads build the view tree and pass its root to
 * bind. Callers with an already inflated root call bind directly, so both paths run the same
 * checks. bind looks up six required child views by ID and either builds a holder with final
 * fields or throws on the first one it cannot find. The layout root must be a RelativeLayout,
 * because bind casts it to one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentDifferentPageBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot; every public field below was found by
   * searching beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout differentPageHomeworkLl;

  @NonNull
  public final RelativeLayout differentPageHomeworkRlLoading;

  @NonNull
  public final RecyclerView differentPageHomeworkRv;

  @NonNull
  public final TextView differentPageHomeworkTv;

  @NonNull
  public final TextView differentPageHomeworkTvExpand;

  @NonNull
  public final TextView differentPageHomeworkTvPageIndicator;

  /**
   * Only bind calls this constructor, so every instance has passed all six null checks before its
   * final fields are set.
   */
  private FragmentDifferentPageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout differentPageHomeworkLl,
      @NonNull RelativeLayout differentPageHomeworkRlLoading,
      @NonNull RecyclerView differentPageHomeworkRv, @NonNull TextView differentPageHomeworkTv,
      @NonNull TextView differentPageHomeworkTvExpand,
      @NonNull TextView differentPageHomeworkTvPageIndicator) {
    this.rootView = rootView;
    this.differentPageHomeworkLl = differentPageHomeworkLl;
    this.differentPageHomeworkRlLoading = differentPageHomeworkRlLoading;
    this.differentPageHomeworkRv = differentPageHomeworkRv;
    this.differentPageHomeworkTv = differentPageHomeworkTv;
    this.differentPageHomeworkTvExpand = differentPageHomeworkTvExpand;
    this.differentPageHomeworkTvPageIndicator = differentPageHomeworkTvPageIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDifferentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned tree is detached and the layout root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDifferentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params suit it; passing false
    // means the inflater returns the layout root itself, not the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_different_page, parent, false);
    // A true attachToParent with a null parent makes the addView call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDifferentPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Lookups run in field order and stop at the first failure, so only one ID is ever reported;
    // for example, if both the loading layout and the RecyclerView are absent, the message names
    // different_page_homework_rl_loading.
    missingId: {
      id = R.id.different_page_homework_ll;
      LinearLayout differentPageHomeworkLl = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkLl == null) {
        break missingId;
      }

      id = R.id.different_page_homework_rl_loading;
      RelativeLayout differentPageHomeworkRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkRlLoading == null) {
        break missingId;
      }

      id = R.id.different_page_homework_rv;
      RecyclerView differentPageHomeworkRv = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkRv == null) {
        break missingId;
      }

      id = R.id.different_page_homework_tv;
      TextView differentPageHomeworkTv = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkTv == null) {
        break missingId;
      }

      id = R.id.different_page_homework_tv_expand;
      TextView differentPageHomeworkTvExpand = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkTvExpand == null) {
        break missingId;
      }

      id = R.id.different_page_homework_tv_pageIndicator;
      TextView differentPageHomeworkTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (differentPageHomeworkTvPageIndicator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FragmentDifferentPageBinding((RelativeLayout) rootView, differentPageHomeworkLl,
          differentPageHomeworkRlLoading, differentPageHomeworkRv, differentPageHomeworkTv,
          differentPageHomeworkTvExpand, differentPageHomeworkTvPageIndicator);
    }
    // Turns the numeric ID into its full resource name, so the exception text names the view
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
