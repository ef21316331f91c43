/*
 * Lets the user rate an organization with a star widget and submit that rating. initView reads the
 * organization id and name from the launching intent, fills in defaults for missing values, builds
 * the score-to-label map and wires the back, rating and save listeners. Each rating change looks
 * up its label in scoreDesc. saveScore rejects a rating of zero or less; otherwise it sends the
 * rating with the id on an io thread and handles the reply on the main thread, closing the screen
 * on success.
 */
package com.taltetia.common.organization;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.answerfeedback.widget.RatingStar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrganizationMarkActivity extends BaseActivityAdapter {


    @BindView(R.id.organization_mark_toolbar_iv_back)
    ImageView mIvBack;
    @BindView(R.id.organization_mark_tv_name)
    TextView tvOrganizationName;
    @BindView(R.id.organization_mark_rs_score)
    RatingStar rsScore;
    @BindView(R.id.organization_mark_tv_score_desc)
    TextView tvScore;
    @BindView(R.id.organization_mark_tv_save_score)
    TextView tvSaveScore;

    private String organizationId = "";
    private String organizationName = "";

    /**
     * Maps star counts 1 to 5 to the label shown under the stars; any other count has no entry.
     */
    private SparseArray<String> scoreDesc = new SparseArray<>();

    @Override
    protected void initViewBinder() {
        mIvBack = findViewById(R.id.organization_mark_toolbar_iv_back);
        tvOrganizationName = findViewById(R.id.organization_mark_tv_name);
        rsScore = findViewById(R.id.organization_mark_rs_score);
        tvScore = findViewById(R.id.organization_mark_tv_score_desc);
        tvSaveScore = findViewById(R.id.organization_mark_tv_save_score);
    }

    @Override
    protected void initView() {
        // Either extra may be absent. A missing or empty name falls back to a placeholder label,
        // and a missing id becomes an empty string, so organizationMark never receives a null id.
        organizationId = getIntent().getStringExtra("organization_id");
        organizationName = getIntent().getStringExtra("organization_name");
        if (organizationName == null || organizationName.isEmpty()) {
            organizationName = "机构名称";
        }
        if (organizationId == null) {
            organizationId = "";
        }
        tvOrganizationName.setText(organizationName);
        //添加评分描述
        scoreDesc.clear();
        scoreDesc.put(1, "非常差");
        scoreDesc.put(2, "比较差");
        scoreDesc.put(3, "一般");
        scoreDesc.put(4, "较满意");
        scoreDesc.put(5, "超满意");

        initImmersionBar();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rsScore.setOnRateChangedListener(new RatingStar.OnRateChangedListener() {
            @Override
            public void onRateChanged(int curr, int max) {
                // A rating without a label, such as 0, returns null here. The text is then set to
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                String temp = scoreDesc.get(curr);
                if (temp != null) {
                    tvScore.setText(temp);
                    tvScore.setVisibility(View.VISIBLE);
                } else {
                    tvScore.setVisibility(View.INVISIBLE);
                }
            }
        });
        tvSaveScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存评分
                saveScore();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_organization_mark;
    }

    //初始化沉浸式状态栏
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.pure_white)
                .fitsSystemWindows(true)
                .init();
    }

    //保存评分
    private void saveScore() {
        int score = rsScore.getRating();
        // A rating of zero means nothing was chosen, so the user is prompted and no request is
        // sent.
        if (score <= 0) {
            ToastUtil.toastCS("请先进行评分!", false);
            return;
        }
        // The request runs on an io thread and its callbacks on the main thread, where the toasts
        // are shown and finish is called.
        HttpManagerNew.getInstance().getHttpService().organizationMark(organizationId, score)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable throwable) {
                        // The failure prefix is followed by the message ExceptionUtil extracts.
                        // The screen stays open, so the user can press save again.
                        ToastUtil.toastCS("评分失败:" + ExceptionUtil.getMessageFromExceptionSafely(throwable), false);
                    }

                    // The response body is not read. Any successful reply shows a success toast
                    // and closes the screen.
                    @Override
                    protected void success(Object 不使用) {
                        ToastUtil.toastCS("评分成功!", true);
                        finish();
                    }
                });
    }
}
