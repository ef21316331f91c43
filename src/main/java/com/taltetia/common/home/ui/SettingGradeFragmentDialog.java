/*
 * Lets the user pick a grade from a four-column bottom sheet and reports it to a listener, without
 * forcing a choice. The setters configure state, then init builds the list once, hands it to
 * GradeAdapter, and on OK maps the adapter's position back into the list. Calling
 * disableCancelingChoose restricts the adapter and also cuts the list to grades one to nine.
 * Otherwise the high-school grades ten to twelve are added.
 */
package com.taltetia.common.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.bean.GradeEntity;
import com.fenledex.jj.interf.OnItemClickListener;
import com.taltetia.common.home.adapter.GradeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingGradeFragmentDialog extends BottomFragmentDialog {
  private OnItemClickListener<GradeEntity> mListener;
  /**
   * Holds a grade number matched against mGradeIndex; the default 0 leaves every entry unmarked.
   */
  private int mChoosedGrade;
  private List<GradeEntity> mGradeInfos;
  /**
   * Read both when the adapter is configured and when the list is first built, so it must be set
   * before the view is created.
   */
  private boolean mDisableCancelingChoose = false;

  public void setOnItemClickListener(OnItemClickListener<GradeEntity> listener) {
    mListener = listener;
  }

  public void setChoosedGrade(int grade) {
    mChoosedGrade = grade;
  }

  public void disableCancelingChoose() {
    mDisableCancelingChoose = true;
  }

  private void initGradeInfos() {
    if(mGradeInfos == null) {
      mGradeInfos = new ArrayList<>();
      mGradeInfos.add(new GradeEntity(1, "一年级"));
      mGradeInfos.add(new GradeEntity(2, "二年级"));
      mGradeInfos.add(new GradeEntity(3, "三年级"));
      mGradeInfos.add(new GradeEntity(4, "四年级"));
      mGradeInfos.add(new GradeEntity(5, "五年级"));
      mGradeInfos.add(new GradeEntity(6, "六年级"));
      mGradeInfos.add(new GradeEntity(7, "七年级"));
      mGradeInfos.add(new GradeEntity(8, "八年级"));
      mGradeInfos.add(new GradeEntity(9, "九年级"));
      // The list is cached, so this check matters only on the first build; setting the flag later
      // will not remove grades 10 to 12.
      if(!mDisableCancelingChoose) {
        mGradeInfos.add(new GradeEntity(10, "高一"));
        mGradeInfos.add(new GradeEntity(11, "高二"));
        mGradeInfos.add(new GradeEntity(12, "高三"));
      }
    }

    // Re-marks on every call; a preselected grade that is missing from the list, such as 11 when
    // the list stops at 9, leaves nothing marked.
    for(GradeEntity entity : mGradeInfos) {
      entity.mChoosedStatus = (entity.mGradeIndex == mChoosedGrade);
    }
  }

  @Override
  protected void init(View view) {
    view.findViewById(R.id.setting_subject_dialog_tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissAllowingStateLoss();
      }
    });

    View okView = view.findViewById(R.id.setting_subject_dialog_tv_ok);
    TextView tv = (TextView)view.findViewById(R.id.setting_subject_dialog_tv_desc);
    tv.setText("请选择年级");

    RecyclerView recyclerViewGrade = (RecyclerView)view.findViewById(R.id.setting_subject_dialog_rv_subjects);
    GradeAdapter adapter = new GradeAdapter();
    if(mDisableCancelingChoose) adapter.disableCancelingChoose();
    initGradeInfos();
    adapter.setDatas(mGradeInfos);
    recyclerViewGrade.setLayoutManager(new GridLayoutManager(getContext(), 4));
    // Twelve grades fill three full rows of four; nine grades give rows of 4, 4 and 1.
    recyclerViewGrade.setAdapter(adapter);

    okView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mListener != null) {
          int choosedGradePos = adapter.getChoosedGradePos();
          // A missing or out-of-range choice just skips the callback, and unlike the forced
          // variant the sheet still closes below.
          if(choosedGradePos >= 0 && choosedGradePos < mGradeInfos.size()) {
            mListener.onItemClick(mGradeInfos.get(choosedGradePos), 0);
          }
        }

        dismissAllowingStateLoss();
      }
    });
  }

  @Override
  protected int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  @Override
  protected int getWindowAnimations() {
    return R.style.DialogBottomInAndOutStyle;
  }

  @Override
  protected int getLayoutId() {return R.layout.dialog_home2_setting_user_grade;}
}
