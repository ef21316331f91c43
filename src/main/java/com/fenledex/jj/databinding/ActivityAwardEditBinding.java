/*
 * Binds the activity_award_edit layout into one object with a final public field per view. The
 * layout is a LinearLayout root with four EditText fields, a RecyclerView, a back ImageView and a
 * commit TextView. Every creation path, both inflate overloads and a direct call, runs through
 * bind. bind looks up the seven children in order and throws a NullPointerException naming the
 * first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityAwardEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text fields are exposed as raw EditText; the binding does no parsing or validation of
   * their contents, numeric ones such as the price and per-day count included.
   */
  @NonNull
  public final EditText awardEditEtAwardDesc;

  @NonNull
  public final EditText awardEditEtAwardName;

  @NonNull
  public final EditText awardEditEtPurchaseCountPerDay;

  @NonNull
  public final EditText awardEditEtQingdouPrice;

  /**
   * The RecyclerView is handed over as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView awardEditRvAwardTypes;

  @NonNull
  public final ImageView awardEditToolbarIvBack;

  @NonNull
  public final TextView awardEditTvCommit;

  private ActivityAwardEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText awardEditEtAwardDesc, @NonNull EditText awardEditEtAwardName,
      @NonNull EditText awardEditEtPurchaseCountPerDay, @NonNull EditText awardEditEtQingdouPrice,
      @NonNull RecyclerView awardEditRvAwardTypes, @NonNull ImageView awardEditToolbarIvBack,
      @NonNull TextView awardEditTvCommit) {
    this.rootView = rootView;
    this.awardEditEtAwardDesc = awardEditEtAwardDesc;
    this.awardEditEtAwardName = awardEditEtAwardName;
    this.awardEditEtPurchaseCountPerDay = awardEditEtPurchaseCountPerDay;
    this.awardEditEtQingdouPrice = awardEditEtQingdouPrice;
    this.awardEditRvAwardTypes = awardEditRvAwardTypes;
    this.awardEditToolbarIvBack = awardEditToolbarIvBack;
    this.awardEditTvCommit = awardEditTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params, but attachment is left to addView, so the root is added
    // to parent at most once.
    View root = inflater.inflate(R.layout.activity_award_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing view's id, and
    // the rest are skipped; for example, a missing award_edit_rv_award_types leaves the four
    // EditTexts found but unused, and the error names that RecyclerView.
    missingId: {
      id = R.id.award_edit_et_award_desc;
      EditText awardEditEtAwardDesc = ViewBindings.findChildViewById(rootView, id);
      if (awardEditEtAwardDesc == null) {
        break missingId;
      }

      id = R.id.award_edit_et_award_name;
      EditText awardEditEtAwardName = ViewBindings.findChildViewById(rootView, id);
      if (awardEditEtAwardName == null) {
        break missingId;
      }

      id = R.id.award_edit_et_purchase_count_per_day;
      EditText awardEditEtPurchaseCountPerDay = ViewBindings.findChildViewById(rootView, id);
      if (awardEditEtPurchaseCountPerDay == null) {
        break missingId;
      }

      id = R.id.award_edit_et_qingdou_price;
      EditText awardEditEtQingdouPrice = ViewBindings.findChildViewById(rootView, id);
      if (awardEditEtQingdouPrice == null) {
        break missingId;
      }

      id = R.id.award_edit_rv_award_types;
      RecyclerView awardEditRvAwardTypes = ViewBindings.findChildViewById(rootView, id);
      if (awardEditRvAwardTypes == null) {
        break missingId;
      }

      id = R.id.award_edit_toolbar_iv_back;
      ImageView awardEditToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (awardEditToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.award_edit_tv_commit;
      TextView awardEditTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (awardEditTvCommit == null) {
        break missingId;
      }

      // Casting the root assumes activity_award_edit's top element is a LinearLayout; otherwise
      // this throws ClassCastException.
      return new ActivityAwardEditBinding((LinearLayout) rootView, awardEditEtAwardDesc,
          awardEditEtAwardName, awardEditEtPurchaseCountPerDay, awardEditEtQingdouPrice,
          awardEditRvAwardTypes, awardEditToolbarIvBack, awardEditTvCommit);
    }
    // getResourceName converts the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
