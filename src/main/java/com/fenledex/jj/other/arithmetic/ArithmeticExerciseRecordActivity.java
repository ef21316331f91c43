/*
 * Screen that lists every stored arithmetic result, loaded once from ArithmeticResultInfoProvider
 * and shown in reverse of the order queryAll returns. Each row has two actions. Review starts the
 * detail screen with the result's wrongs JSON and method as the "questions" and "method" extras.
 * Share hands the whole result to the second result screen through its static field. initDatas
 * must run before initViews, because initRecyclerView reverses and binds mArithmeticResults.
 */
package com.fenledex.jj.other.arithmetic;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.other.arithmetic2.ui.ArithmeticExerciseResult2Activity;

import java.util.Collections;
import java.util.List;

public class ArithmeticExerciseRecordActivity extends BaseActivityAdapter {
    @BindView(R.id.arithmetic_exercise_rv)
    RecyclerView mRvRecord;
    @BindView(R.id.arithmetic_exercise_toolbar_iv_back)
    View mVBack;
    private ArithmeticResultAdapter mAdapter;
    private List<ArithmeticResult> mArithmeticResults;

    @Override
    protected void initViewBinder() {
        mVBack = findViewById(R.id.arithmetic_exercise_toolbar_iv_back);
        mRvRecord = findViewById(R.id.arithmetic_exercise_rv);
    }

    @Override
    protected void initView() {
        initDatas();
        initViews();
    }

    private void initDatas() {
        // queryAll must return a non-null list: Collections.reverse throws NullPointerException on
        // null.
        mArithmeticResults = ArithmeticResultInfoProvider.getInstance().queryAll();
    }

    private void initViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.background_global)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_message)
                .fitsSystemWindows(true)
                .init();
        initToolbar();
        initRecyclerView();
    }


    private void initRecyclerView() {
        mAdapter = new ArithmeticResultAdapter();
        // Reverses the provider's list in place before the adapter takes it, so the first stored
        // result is shown last.
        Collections.reverse(mArithmeticResults);
        mAdapter.setDatas(mArithmeticResults);
        mAdapter.addOnSubViewClickListener(R.id.arithmetic_result_tv_review, new OnItemClickListener<ArithmeticResult>() {
            @Override
            public void onItemClick(ArithmeticResult result, int position) {
                Intent intent = new Intent(ArithmeticExerciseRecordActivity.this, ArithmeticExerciseDetailActivity.class);
                // The extra names must match what ArithmeticExerciseDetailActivity.initDatas
                // reads. wrongs is passed as the questions JSON.
                intent.putExtra("questions", result.wrongs);
                intent.putExtra("method", result.method);
                startActivity(intent);
            }
        });

        mAdapter.addOnSubViewClickListener(R.id.arithmetic_result_tv_share, new OnItemClickListener<ArithmeticResult>() {
            @Override
            public void onItemClick(ArithmeticResult result, int position) {
                Intent intent = new Intent(ArithmeticExerciseRecordActivity.this, ArithmeticExerciseResult2Activity.class);
                // The result goes through a static field rather than the Intent. It must be
                // assigned before startActivity so the new screen finds it when it starts.
                ArithmeticExerciseResult2Activity.result = result;
                startActivity(intent);
            }
        });
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvRecord.setAdapter(mAdapter);
    }

    private void initToolbar() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_arithmetic_exercise_record;
    }
}
