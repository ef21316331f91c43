/*
 * Binds the fragment_user_homework layout, whose root is a RelativeLayout, to fifteen required
 * descendant views held in public final fields, including a CircleImageView, a PhotoView and a
 * TagLayout from external libraries. The inflate overloads inflate the layout and pass it to bind;
 * bind searches each ID in the order the fields are declared and stops at the first one it cannot
 * find. Field names mirror the layout IDs in camel case, so
 * fragment_user_homework_tv_pageIndicator becomes fragmentUserHomeworkTvPageIndicator. A binding
 * is only ever built with all fifteen views present.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dl7.tag.TagLayout;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentUserHomeworkBinding implements ViewBinding {
  /**
   * Returned by getRoot; distinct from every public field below, none of which is the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView fragmentUserHomeworkCivAvator;

  /**
   * A CardView found inside the root, not the view getRoot returns, despite the Root in its name.
   */
  @NonNull
  public final CardView fragmentUserHomeworkCvRoot;

  @NonNull
  public final LinearLayout fragmentUserHomeworkLlCai;

  /**
   * Declared as a RelativeLayout; the declared type, not the Ll in the name, decides the cast made
   * when bind assigns it.
   */
  @NonNull
  public final RelativeLayout fragmentUserHomeworkLlEmpty;

  @NonNull
  public final LinearLayout fragmentUserHomeworkLlMark;

  /**
   * A separate view from fragmentUserHomeworkLlMark above; each has its own ID and lookup.
   */
  @NonNull
  public final LinearLayout fragmentUserHomeworkLlMarkRoot;

  @NonNull
  public final LinearLayout fragmentUserHomeworkLlZan;

  @NonNull
  public final PhotoView fragmentUserHomeworkPv;

  /**
   * The TagLayout is looked up like any other child; bind adds no tags to it.
   */
  @NonNull
  public final TagLayout fragmentUserHomeworkTlTagContainer;

  @NonNull
  public final TextView fragmentUserHomeworkTvCai;

  @NonNull
  public final TextView fragmentUserHomeworkTvEmpty;

  @NonNull
  public final TextView fragmentUserHomeworkTvInviteUploading;

  @NonNull
  public final TextView fragmentUserHomeworkTvNickname;

  @NonNull
  public final TextView fragmentUserHomeworkTvPageIndicator;

  @NonNull
  public final TextView fragmentUserHomeworkTvZan;

  /**
   * Private, so bind is the only way to construct one, and it passes views in declaration order;
   * adding a view means updating the fields, this signature, its assignments and the call in bind
   * together.
   */
  private FragmentUserHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView fragmentUserHomeworkCivAvator,
      @NonNull CardView fragmentUserHomeworkCvRoot,
      @NonNull LinearLayout fragmentUserHomeworkLlCai,
      @NonNull RelativeLayout fragmentUserHomeworkLlEmpty,
      @NonNull LinearLayout fragmentUserHomeworkLlMark,
      @NonNull LinearLayout fragmentUserHomeworkLlMarkRoot,
      @NonNull LinearLayout fragmentUserHomeworkLlZan, @NonNull PhotoView fragmentUserHomeworkPv,
      @NonNull TagLayout fragmentUserHomeworkTlTagContainer,
      @NonNull TextView fragmentUserHomeworkTvCai, @NonNull TextView fragmentUserHomeworkTvEmpty,
      @NonNull TextView fragmentUserHomeworkTvInviteUploading,
      @NonNull TextView fragmentUserHomeworkTvNickname,
      @NonNull TextView fragmentUserHomeworkTvPageIndicator,
      @NonNull TextView fragmentUserHomeworkTvZan) {
    this.rootView = rootView;
    this.fragmentUserHomeworkCivAvator = fragmentUserHomeworkCivAvator;
    this.fragmentUserHomeworkCvRoot = fragmentUserHomeworkCvRoot;
    this.fragmentUserHomeworkLlCai = fragmentUserHomeworkLlCai;
    this.fragmentUserHomeworkLlEmpty = fragmentUserHomeworkLlEmpty;
    this.fragmentUserHomeworkLlMark = fragmentUserHomeworkLlMark;
    this.fragmentUserHomeworkLlMarkRoot = fragmentUserHomeworkLlMarkRoot;
    this.fragmentUserHomeworkLlZan = fragmentUserHomeworkLlZan;
    this.fragmentUserHomeworkPv = fragmentUserHomeworkPv;
    this.fragmentUserHomeworkTlTagContainer = fragmentUserHomeworkTlTagContainer;
    this.fragmentUserHomeworkTvCai = fragmentUserHomeworkTvCai;
    this.fragmentUserHomeworkTvEmpty = fragmentUserHomeworkTvEmpty;
    this.fragmentUserHomeworkTvInviteUploading = fragmentUserHomeworkTvInviteUploading;
    this.fragmentUserHomeworkTvNickname = fragmentUserHomeworkTvNickname;
    this.fragmentUserHomeworkTvPageIndicator = fragmentUserHomeworkTvPageIndicator;
    this.fragmentUserHomeworkTvZan = fragmentUserHomeworkTvZan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent-derived layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it;
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_user_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so a caller never gets a partially filled
    // one.
    return bind(root);
  }

  @NonNull
  public static FragmentUserHomeworkBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the error path while id keeps the failed ID; if both the
    // avatar and the zan view are missing, only the avatar's ID, checked first, is reported.
    missingId: {
      id = R.id.fragment_user_homework_civ_avator;
      // findChildViewById looks only among the root's descendants and returns null if no view
      // carries this ID.
      CircleImageView fragmentUserHomeworkCivAvator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkCivAvator == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_cv_root;
      CardView fragmentUserHomeworkCvRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkCvRoot == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_ll_cai;
      LinearLayout fragmentUserHomeworkLlCai = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkLlCai == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_ll_empty;
      RelativeLayout fragmentUserHomeworkLlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkLlEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_ll_mark;
      LinearLayout fragmentUserHomeworkLlMark = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkLlMark == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_ll_mark_root;
      LinearLayout fragmentUserHomeworkLlMarkRoot = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkLlMarkRoot == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_ll_zan;
      LinearLayout fragmentUserHomeworkLlZan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkLlZan == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_pv;
      // A view under this ID that is not a PhotoView throws ClassCastException on assignment
      // instead of reaching the null check.
      PhotoView fragmentUserHomeworkPv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkPv == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tl_tagContainer;
      // The resource ID keeps its mixed case, tl_tagContainer, which is why the field name reads
      // TlTagContainer.
      TagLayout fragmentUserHomeworkTlTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTlTagContainer == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tv_cai;
      TextView fragmentUserHomeworkTvCai = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTvCai == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tv_empty;
      TextView fragmentUserHomeworkTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTvEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tv_inviteUploading;
      TextView fragmentUserHomeworkTvInviteUploading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTvInviteUploading == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tv_nickname;
      TextView fragmentUserHomeworkTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTvNickname == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tv_pageIndicator;
      TextView fragmentUserHomeworkTvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTvPageIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_user_homework_tv_zan;
      // Last lookup; passing this check means all fifteen views were found.
      TextView fragmentUserHomeworkTvZan = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserHomeworkTvZan == null) {
        break missingId;
      }

      // The root cast throws if the layout's root element is not a RelativeLayout.
      return new FragmentUserHomeworkBinding((RelativeLayout) rootView,
          fragmentUserHomeworkCivAvator, fragmentUserHomeworkCvRoot, fragmentUserHomeworkLlCai,
          fragmentUserHomeworkLlEmpty, fragmentUserHomeworkLlMark, fragmentUserHomeworkLlMarkRoot,
          fragmentUserHomeworkLlZan, fragmentUserHomeworkPv, fragmentUserHomeworkTlTagContainer,
          fragmentUserHomeworkTvCai, fragmentUserHomeworkTvEmpty,
          fragmentUserHomeworkTvInviteUploading, fragmentUserHomeworkTvNickname,
          fragmentUserHomeworkTvPageIndicator, fragmentUserHomeworkTvZan);
    }
    // Converts the ID left by the failed lookup into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
