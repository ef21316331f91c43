/*
 * Drives the first home screen's search box, notification badge and banner request, calling back
 * into the HomeFragView it was built with. Focus changes show or hide the soft keyboard and record
 * the state in HomeFragModel. justicBackWithEtFocus later reads that state to decide whether to
 * move focus to the layout and hide the keyboard. A TextWatcher trims input longer than the
 * model's maximum length. The badge count is either fetched again or read from TimeProvider's
 * stored value, depending on TimeProvider.hasInit and askNotifyOrNot.
 */
package com.fenledex.jj.presener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.Book.NewTrueBook;
import com.fenledex.jj.helper.httphelper.Subject.NotificationSubject;
import com.fenledex.jj.helper.httphelper.Subject.TrueBanner;
import com.fenledex.jj.helper.httphelper.Subject.TrueBookSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.model.HomeFragModel;
import com.fenledex.jj.provider.TimeProvider;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.view.HomeFragView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeFragPresener {

    private HomeFragView mHomeFragView;
    /**
     * Created per presenter; it keeps the keyboard flag, supplies SEARCH_MAX_LENGTH and issues the
     * notification and book requests.
     */
    private HomeFragModel model;
    /**
     * Stays null until bindEtTextWatcher runs, so unBindTextWatcher should be called only after
     * binding.
     */
    private TextWatcher textWatcher;

    public HomeFragPresener(HomeFragView hfv) {
        mHomeFragView = hfv;
        model = new HomeFragModel();
    }

    public void layoutRequestFocus() {
        mHomeFragView.layoutRequestFocus();
    }

    public void onEtFocusChange(boolean b) {
        if (b) {
            // 此处为得到焦点时的处理内容
            mHomeFragView.showSoftInput();
        } else {
            // 此处为失去焦点时的处理内容
            mHomeFragView.hideSoftInput();
        }
        // Stored after the keyboard call so justicBackWithEtFocus acts only while the field holds
        // focus.
        model.setImmFlag(b);
    }

    public void bindEtTextWatcher() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int length = temp.length();
                // Example: with a limit of 20, typing a 21st character shows a toast and passes
                // the view the first 20 characters together with 20 as the second argument.
                if (length > model.SEARCH_MAX_LENGTH) {
                    mHomeFragView.showToast("输入的字段太长");
                    mHomeFragView.correctTooLongText(temp.substring(0, model.SEARCH_MAX_LENGTH), model.SEARCH_MAX_LENGTH);
                }
            }
        };

        mHomeFragView.bindTextWatcher(textWatcher);
    }

    /**
     * Only the search action is handled: an empty query shows a toast instead of opening search,
     * and other action ids are ignored. etText must not be null, since its length is read first.
     */
    public void OnEditorAction(int actionId, String etText) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                if (etText.length() == 0) {
                    mHomeFragView.showToast("输入的字符为空");
                } else {
                    mHomeFragView.tendToSearchActivity(etText);
                }
                break;
            default:
                break;
        }
    }

    public void unBindTextWatcher() {
        mHomeFragView.unBindTextWatcher(textWatcher);
    }

    public void onNotificationIconClick() {
        if (MyApp.hasLogin) {
            mHomeFragView.tendToNotificationAct();
        } else {
            mHomeFragView.postEventToActForShowDialog();
        }

    }

    /**
     * Acts only when the focus flag set by onEtFocusChange is true, moving focus to the layout and
     * hiding the keyboard.
     */
    public void justicBackWithEtFocus() {
        if (model.isImmFlag()) {
            layoutRequestFocus();
            mHomeFragView.hideSoftInput();
        }
    }

    /**
     * Until TimeProvider is marked initialised, every call fetches from the network; after that,
     * askNotifyOrNot chooses between a new fetch and showing the stored count.
     */
    public void getNotificationCount() {

        if (!TimeProvider.hasInit) {

            // Called only to create the TimeProvider instance; the returned object is not kept.
            TimeProvider.getInstance();
            getNotification();
        } else {

            boolean d = TimeProvider.getInstance().askNotifyOrNot();
            if (d) {
                getNotification();
            } else {
                setNotificationCount();
            }
        }
    }

    private void setNotificationCount() {
        mHomeFragView.setBadgerCount(TimeProvider.getInstance().getNotifyCount());
    }

    /**
     * When logged out, the badge is cleared. When logged in but without a connection, nothing
     * happens and the badge keeps its current value.
     */
    private void getNotification() {
        if (MyApp.hasLogin) {

            if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
                HttpCallBack<List<NotificationSubject>> callBack =
                        new HttpCallBack<>(new HttpLisenter<List<NotificationSubject>>() {

                            @Override
                            public void beforeRequest() {

                            }

                            @Override
                            public void onError(String errorMessage) {

                            }

                            @Override
                            public void onNext(List<NotificationSubject> subject) {

                                // Example: if getNoneReadNot returns 2 of 5 notices, the badge
                                // shows 2 and 2 is stored in TimeProvider. If it returns none, the
                                // badge is cleared and 0 is stored.
                                List<NotificationSubject> nearAlls = model.getNoneReadNot(subject);
                                if (nearAlls.size() == 0) {
                                    mHomeFragView.clearBadger();
                                } else {
                                    mHomeFragView.setBadgerCount(nearAlls.size());
                                }
                                TimeProvider.getInstance().setNotifyCount(nearAlls.size());
                                // hasInit is set only after a successful response, so a failed
                                // first fetch leaves it false and the next getNotificationCount
                                // fetches again.
                                if (!TimeProvider.hasInit)
                                    TimeProvider.hasInit = true;
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                model.getNotificationFromNet(callBack);
            }
        } else {
            mHomeFragView.clearBadger();
        }
    }

    public void getBook() {
        HttpCallBack<TrueBookSubject> callBack =
                new HttpCallBack<>(new HttpLisenter<TrueBookSubject>() {
                    @Override
                    public void onNext(TrueBookSubject myBookSubjects) {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        mHomeFragView.showToast(errorMessage);
                    }

                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        model.getBook(callBack);
    }


    public void getBookNew() {
        HttpCallBack<NewTrueBook> callBack =
                new HttpCallBack<>(new HttpLisenter<NewTrueBook>() {
                    @Override
                    public void onNext(NewTrueBook myBookSubjects) {

                    }

                    @Override
                    public void onError(String errorMessage) {
                        ;
                    }

                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        model.getBookNew(callBack);
    }

    public void getBanner() {
        HttpCallBack<TrueBanner> callBacks = new HttpCallBack<>(new HttpLisenter<TrueBanner>() {
            @Override
            public void onNext(TrueBanner trueBanner) {
                mHomeFragView.bannerSuccess(trueBanner);
            }

            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void beforeRequest() {

            }

            @Override
            public void onComplete() {

            }
        });

        // Built directly from HttpManager rather than through the model. The request runs on the
        // io scheduler and the result is delivered on the Android main thread, so bannerSuccess
        // can update views.
        HttpManager.getInstance().getHttpService().getBanner().
                subscribeOn(Schedulers.io()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(callBacks);

    }
}
