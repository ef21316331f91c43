/*
 * Wraps the wallet and daily-task endpoints of the shared HTTP service behind one lazily created
 * instance, turning each reactive response into an OnRequestListener callback. Every network
 * method subscribes on the io scheduler, also unsubscribes there, and delivers results on the
 * Android main thread, so listener callbacks can touch views. Errors reach onFailure as a message
 * string from ExceptionUtil or a fixed text. Every callback first checks the listener for null, so
 * passing null just drops the result. No fields hold request state, so the methods can be called
 * in any order.
 */
package com.taltetia.common.user.utils;

import android.text.TextUtils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.RechargeEntity;
import com.fenledex.jj.bean.RechargeListResp;
import com.fenledex.jj.bean.qingdoutask.Task;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.QingdouEntity;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletEntity;
import com.fenledex.jj.helper.httphelper.entity.wallet.WalletResult;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.taltetia.common.base.utils.Action1;
import com.taltetia.common.interf.OnRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WalletHelper {
  /**
   * Private so that the only instance is the one held by WalletHelperHolder.
   */
  private WalletHelper() {
  }

  /**
   * The holder class is loaded, and INSTANCE built, only when getInstance first runs; the JVM's
   * class initialization makes concurrent first callers see the same single instance.
   */
  private static class WalletHelperHolder {
    private final static WalletHelper INSTANCE = new WalletHelper();
  }

  public static WalletHelper getInstance() {
    return WalletHelperHolder.INSTANCE;
  }

  /**
   * 获取钱包余额
   *
   * @param listener 监听
   */
  public void getWalletBalance(final OnRequestListener<WalletEntity> listener) {
    // A response that arrives but is null, or whose getResult is null, is reported through
    // onFailure with a fixed message, so onSuccess never receives null; transport errors go to the
    // second Action1 and are turned into text by ExceptionUtil.
    HttpManagerNew.getInstance().getHttpService()
        .walletAll()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<WalletResult>() {
          @Override
          public void call(WalletResult walletResult) {
            if (walletResult == null || walletResult.getResult() == null) {
              if (listener != null) {
                listener.onFailure("获取钱包余额失败!");
              }
            } else {
              if (listener != null) {
                listener.onSuccess(walletResult.getResult());
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (listener != null) {
              listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
            }
          }
        });
  }


  /**
   * 获取任务规则
   *
   * @param listener 监听
   */
  public void getTaskRules(OnRequestListener<List<String>> listener) {
    // Rules come from a fixed local list, so the listener is called synchronously on the caller's
    // thread before this method returns, unlike the network methods.
    List<String> list = new ArrayList<>();
    list.add("1.完成任务并点击“领奖励”按钮，可以获得相应青豆；");
    list.add("2.青豆奖励只能当天领取，过期无法领取；");
    list.add("3.每个任务一天只能完成一次，任务列表每天0点刷新。");
    if (listener != null) {
      listener.onSuccess(list);
    }
  }


  /**
   * 获取当天所有任务
   *
   * @param listener 监听
   */
  public void getTaskList(final OnRequestListener<List<Task>> listener) {
    // Whatever value CommonSubscriber hands to success is forwarded unchanged, so no empty-list
    // check happens here as it does for the charge items.
    HttpManagerNew.getInstance().getHttpService().getTaskList()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonSubscriber<List<Task>>() {
          @Override
          protected void error(Throwable e) {
            if (listener != null) {
              listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
            }
          }

          @Override
          protected void success(List<Task> tasks) {
            if (listener != null) {
              listener.onSuccess(tasks);
            }
          }
        });

  }

  /**
   * 获取已完成任务列表
   *
   * @param listener
   */
  public void getCompletedTaskList(final OnRequestListener<List<QingdouEntity>> listener) {
    // Same chain as getTaskList, but against the reward list endpoint, with entries typed as
    // QingdouEntity rather than Task.
    HttpManagerNew.getInstance().getHttpService().getRewardList()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonSubscriber<List<QingdouEntity>>() {
          @Override
          protected void error(Throwable e) {
            if (listener != null) {
              listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
            }
          }

          @Override
          protected void success(List<QingdouEntity> qingdouEntities) {
            if (listener != null) {
              listener.onSuccess(qingdouEntities);
            }
          }
        });
  }


  /**
   * 确认一个任务
   *
   * @param listener
   */
  public void confirmTask(String task, final OnRequestListener<Object> listener) {
    // TextUtils.isEmpty catches both null and the empty string; either fails at once with a fixed
    // message and no request is made.
    if (TextUtils.isEmpty(task)) {
      if (listener != null) {
        listener.onFailure("task不能为null!");
      }
      return;
    }
    HttpManagerNew.getInstance().getHttpService().confirmTask(task)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonSubscriber<Object>() {
          @Override
          protected void error(Throwable e) {
            if (listener != null) {
              listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
            }
          }

          @Override
          protected void success(Object o) {
            if (listener != null) {
              listener.onSuccess(o);
            }
          }
        });
  }

  /**
   * 领取任务奖励
   *
   * @param listener
   */
  public void getTaskReward(int taskId, final OnRequestListener<Object> listener) {
    // taskId is forwarded as given, with no local guard like the one confirmTask applies to its
    // string.
    HttpManagerNew.getInstance().getHttpService().getReward(taskId)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CommonSubscriber<Object>() {
          @Override
          protected void error(Throwable e) {
            if (listener != null) {
              listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
            }
          }

          @Override
          protected void success(Object o) {
            if (listener != null) {
              listener.onSuccess(o);
            }
          }
        });
  }

  /**
   * 充值项：
   *
   * @param listener 监听
   */
  public void getAvailableChargeItems(final OnRequestListener<List<RechargeEntity>> listener) {
    // A null response or a result list that ListUtils.isEmpty reports as empty becomes a failure
    // with a fixed message, so onSuccess is only reached with a list that check accepted.
    HttpManagerNew.getInstance().getHttpService().getRechargeInfos()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<RechargeListResp>() {
          @Override
          public void call(RechargeListResp rechargeListResp) {
            if (rechargeListResp == null
                || ListUtils.isEmpty(rechargeListResp.result)) {
              if (listener != null) {
                listener.onFailure("请求失败!");
              }
            } else {
              if (listener != null) {
                listener.onSuccess(rechargeListResp.result);
              }
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (listener != null) {
              listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(throwable));
            }
          }
        });
  }


}
