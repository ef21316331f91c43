/*
 * Backs the award editing screen, which has a back button, a list of award types, fields for name,
 * description, Qingdou price and purchases per day, and a commit button. It only looks these views
 * up. initView is empty, so no listeners or data are attached here.
 */
package com.taltetia.common.task.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;

public class AwardEditActivity extends BaseActivityAdapter {

    @BindView(R.id.award_edit_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.award_edit_rv_award_types)
    RecyclerView mRvAwardTypes;
    @BindView(R.id.award_edit_et_award_name)
    EditText mEtAwardName;
    @BindView(R.id.award_edit_et_award_desc)
    EditText mEtAwardDesc;
    @BindView(R.id.award_edit_et_qingdou_price)
    EditText mEtQingdouPrice;
    @BindView(R.id.award_edit_et_purchase_count_per_day)
    EditText mEtPurchaseCountPerDay;
    @BindView(R.id.award_edit_tv_commit)
    View mVCommit;

    /**
     * Each BindView field is also assigned here through findViewById with the same id, so the
     * fields are set from this method.
     */
    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.award_edit_toolbar_iv_back);
        mRvAwardTypes = findViewById(R.id.award_edit_rv_award_types);
        mEtAwardName = findViewById(R.id.award_edit_et_award_name);
        mEtAwardDesc = findViewById(R.id.award_edit_et_award_desc);
        mEtQingdouPrice = findViewById(R.id.award_edit_et_qingdou_price);
        mEtPurchaseCountPerDay = findViewById(R.id.award_edit_et_purchase_count_per_day);
        mVCommit = findViewById(R.id.award_edit_tv_commit);
    }

    /**
     * The ids looked up in initViewBinder are expected to exist in this layout.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_award_edit;
    }

    @Override
    protected void initView() {

    }
}
