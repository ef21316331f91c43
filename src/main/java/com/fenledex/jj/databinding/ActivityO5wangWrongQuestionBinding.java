package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityO5wangWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wrongQuestionIvDelete;

  @NonNull
  public final ImageView wrongQuestionIvFilterDate;

  @NonNull
  public final ImageView wrongQuestionIvFilterSubject;

  @NonNull
  public final RecyclerView wrongQuestionRvQuestions;

  @NonNull
  public final ImageView wrongQuestionToolbarIvBack;

  @NonNull
  public final TextView wrongQuestionTvFilterDate;

  @NonNull
  public final TextView wrongQuestionTvFilterSubject;

  @NonNull
  public final TextView wrongQuestionTvPigai;

  @NonNull
  public final TextView wrongQuestionTvPrint;

  @NonNull
  public final View wrongQuestionVBlockinglayer;

  @NonNull
  public final LinearLayout wrongQuestionVFilter;

  @NonNull
  public final LinearLayout wrongQuestionVFilterDate;

  @NonNull
  public final LinearLayout wrongQuestionVFilterSubject;

  private ActivityO5wangWrongQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wrongQuestionIvDelete,
      @NonNull ImageView wrongQuestionIvFilterDate,
      @NonNull ImageView wrongQuestionIvFilterSubject,
      @NonNull RecyclerView wrongQuestionRvQuestions,
      @NonNull ImageView wrongQuestionToolbarIvBack,
      @NonNull TextView wrongQuestionTvFilterDate,
      @NonNull TextView wrongQuestionTvFilterSubject,
      @NonNull TextView wrongQuestionTvPigai,
      @NonNull TextView wrongQuestionTvPrint,
      @NonNull View wrongQuestionVBlockinglayer,
      @NonNull LinearLayout wrongQuestionVFilter,
      @NonNull LinearLayout wrongQuestionVFilterDate,
      @NonNull LinearLayout wrongQuestionVFilterSubject) {
    this.rootView = rootView;
    this.wrongQuestionIvDelete = wrongQuestionIvDelete;
    this.wrongQuestionIvFilterDate = wrongQuestionIvFilterDate;
    this.wrongQuestionIvFilterSubject = wrongQuestionIvFilterSubject;
    this.wrongQuestionRvQuestions = wrongQuestionRvQuestions;
    this.wrongQuestionToolbarIvBack = wrongQuestionToolbarIvBack;
    this.wrongQuestionTvFilterDate = wrongQuestionTvFilterDate;
    this.wrongQuestionTvFilterSubject = wrongQuestionTvFilterSubject;
    this.wrongQuestionTvPigai = wrongQuestionTvPigai;
    this.wrongQuestionTvPrint = wrongQuestionTvPrint;
    this.wrongQuestionVBlockinglayer = wrongQuestionVBlockinglayer;
    this.wrongQuestionVFilter = wrongQuestionVFilter;
    this.wrongQuestionVFilterDate = wrongQuestionVFilterDate;
    this.wrongQuestionVFilterSubject = wrongQuestionVFilterSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_o5wang_wrong_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangWrongQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wrong_question_iv_delete;
      ImageView wrongQuestionIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionIvDelete == null) {
        break missingId;
      }

      id = R.id.wrong_question_iv_filter_date;
      ImageView wrongQuestionIvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionIvFilterDate == null) {
        break missingId;
      }

      id = R.id.wrong_question_iv_filter_subject;
      ImageView wrongQuestionIvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionIvFilterSubject == null) {
        break missingId;
      }

      id = R.id.wrong_question_rv_questions;
      RecyclerView wrongQuestionRvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionRvQuestions == null) {
        break missingId;
      }

      id = R.id.wrong_question_toolbar_iv_back;
      ImageView wrongQuestionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.wrong_question_tv_filter_date;
      TextView wrongQuestionTvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionTvFilterDate == null) {
        break missingId;
      }

      id = R.id.wrong_question_tv_filter_subject;
      TextView wrongQuestionTvFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionTvFilterSubject == null) {
        break missingId;
      }

      id = R.id.wrong_question_tv_pigai;
      TextView wrongQuestionTvPigai = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionTvPigai == null) {
        break missingId;
      }

      id = R.id.wrong_question_tv_print;
      TextView wrongQuestionTvPrint = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionTvPrint == null) {
        break missingId;
      }

      id = R.id.wrong_question_v_blockinglayer;
      View wrongQuestionVBlockinglayer = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionVBlockinglayer == null) {
        break missingId;
      }

      id = R.id.wrong_question_v_filter;
      LinearLayout wrongQuestionVFilter = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionVFilter == null) {
        break missingId;
      }

      id = R.id.wrong_question_v_filter_date;
      LinearLayout wrongQuestionVFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionVFilterDate == null) {
        break missingId;
      }

      id = R.id.wrong_question_v_filter_subject;
      LinearLayout wrongQuestionVFilterSubject = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionVFilterSubject == null) {
        break missingId;
      }

      return new ActivityO5wangWrongQuestionBinding((LinearLayout) rootView,
          wrongQuestionIvDelete,
          wrongQuestionIvFilterDate,
          wrongQuestionIvFilterSubject,
          wrongQuestionRvQuestions,
          wrongQuestionToolbarIvBack,
          wrongQuestionTvFilterDate,
          wrongQuestionTvFilterSubject,
          wrongQuestionTvPigai,
          wrongQuestionTvPrint,
          wrongQuestionVBlockinglayer,
          wrongQuestionVFilter,
          wrongQuestionVFilterDate,
          wrongQuestionVFilterSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
