package com.fenledex.jj.act;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.HomeworkBean;
import com.fenledex.jj.databinding.ActivityMarkPigaiBinding;
import com.fenledex.jj.event.MarkPigaiSuccessEvent;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rates the correction (pigai) of the homework passed as "HOME_WORK": stars and a comment, sent to
 * user/check/pigai_dianping. Success posts MarkPigaiSuccessEvent and closes the screen.
 */
public class MarkPigaiActivity extends AppCompatActivity {

    private ActivityMarkPigaiBinding mBinding;
    private HomeworkBean mHomework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMarkPigaiBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mHomework = getIntent().getParcelableExtra("HOME_WORK");
        mBinding.markPigaiTvBack.setOnClickListener(v -> finish());
        mBinding.markPigaiTvPost.setOnClickListener(v -> post());
    }

    private void post() {
        Map<String, String> pars = new HashMap<>();
        pars.put("hid", mHomework.getId());
        pars.put("rate", String.valueOf((int) mBinding.markPigaiRbRate.getRating()));
        pars.put("comment", mBinding.markPigaiEtPinglun.getText().toString());
        HttpManagerNew.getInstance().getHttpService()
                .ratePigai(pars)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(ExceptionUtil.getMessageFromExceptionSafely(e));
                    }

                    @Override
                    protected void success(Object o) {
                        EventBus.getDefault().post(new MarkPigaiSuccessEvent());
                        finish();
                    }
                });
    }
}
