/*
 * Second step of a book-information form: the user supplies an ISBN (typed in from the launching
 * intent, a barcode scan or an ISBN event), picks a series name from an ISBN lookup, and picks
 * grade, subject, version and volume from spinners. Each choice is written into static fields on
 * MyApp, which hold the form's state across steps. The Next button checks that the ISBN and series
 * name are not empty, then either opens the next step or, when PAGE_FROM is 2, submits a help
 * request. That submission is a chain: compress the cover image on an IO thread, upload it, then
 * post the form fields together with the returned cover URL. All requests are added to one
 * CompositeDisposable, which is disposed when the screen is destroyed.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.CompleteBookInfoPopupWindowAdapter;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.event.ISBNEvent;
import com.fenledex.jj.helper.httphelper.Subject.IsbnSubject;
import com.fenledex.jj.helper.httphelper.Subject.ShuBenInfo;
import com.fenledex.jj.helper.httphelper.Subject.SortSubject;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.CommonResponseHandler;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.fenledex.jj.widget.DropEditText.DropEditText;
import com.fenledex.jj.widget.MySpinner.NiceSpinner;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pellazo.camera.ext.ScanningQrActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * Step2 完善书籍信息
 */

public class CompleteBookInfoS2Activity extends BaseActivityAdapter {

    @BindView(R.id.complete_book_s2_iv_back)
    ImageView mIvBack;
    @BindView(R.id.complete_book_s2_step_num)
    TextView mTvStepNum;
    @BindView(R.id.complete_book_s2_tv_next)
    TextView mTvNext;

    @BindView(R.id.complete_book_s2_et_isbn)
    EditText mEtIsbn;

    @BindView(R.id.complete_book_s2_iv_scanner)
    ImageView mIvScanner;

    @BindView(R.id.complete_book_s2_det_serialName)
    DropEditText mEtSerialName;

    @BindView(R.id.complete_book_s2_ns_grade)
    NiceSpinner mNsGrade;

    @BindView(R.id.complete_book_s2_ns_subject)
    NiceSpinner mNsSubject;

    @BindView(R.id.complete_book_s2_ns_version)
    NiceSpinner mNsVersion;

    @BindView(R.id.complete_book_s2_ns_column)
    NiceSpinner mNsColumn;

    @BindView(R.id.complete_book_s2_cv_serialName)
    CardView mCvSerialName;

    @BindView(R.id.complete_book_s2_cv_grade)
    CardView mCvGrade;
    @BindView(R.id.complete_book_s2_cv_subject)
    CardView mCvSubject;
    @BindView(R.id.complete_book_s2_cv_version)
    CardView mCvVersion;
    @BindView(R.id.complete_book_s2_cv_column)
    CardView mCvColumn;

    /**
     * Spinner labels built by translate2 with a placeholder prompt at index 0, so spinner position
     * p matches index p - 1 of the matching MyApp list.
     */
    private List<String> mSubjectDatas;
    private List<String> mGradeDatas;
    private List<String> mVersionDatas;
    private List<String> mVolumeDatas;
    /**
     * Series returned by the last successful ISBN lookup; BookAdapter holds this same list.
     */
    private List<SortSubject> mSorts;
    private List<String> mSortDatas;
    /**
     * The same series in id/name form; the series card only checks whether it is empty.
     */
    private List<ShuBenInfo> mTranslatedSorts;

    private Handler mHandler = new Handler();

    private ProgressDialog postProgressDialog;

    /**
     * Read from the PAGE_FROM extra. It stays 0 when the extra is absent, which stops the screen
     * from wiring up; 2 selects the help-request path.
     */
    private int mFlagFrom = 0;

    /**
     * Ids picked in the spinners; each is also copied into the matching MyApp field, which is what
     * the submission reads.
     */
    private int grade;
    private int subject;
    private int version;
    private int column;
    /**
     * Cover image URL returned by the upload; it is sent as cover_img.
     */
    private String mBookCoverUrl;
    /**
     * ISBN passed in by the launching screen, used to prefill the ISBN field.
     */
    private String mISBN;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_complete_book_info_s2;
    }

    @Override
    protected void initViewBinder() {
        // Looks up every view by id, so the fields are filled here as well as by their BindView
        // annotations.
        mIvBack = findViewById(R.id.complete_book_s2_iv_back);
        mTvStepNum = findViewById(R.id.complete_book_s2_step_num);
        mTvNext = findViewById(R.id.complete_book_s2_tv_next);

        mEtIsbn = findViewById(R.id.complete_book_s2_et_isbn);
        mIvScanner = findViewById(R.id.complete_book_s2_iv_scanner);


        mEtSerialName = findViewById(R.id.complete_book_s2_det_serialName);
        mNsGrade = findViewById(R.id.complete_book_s2_ns_grade);
        mNsSubject = findViewById(R.id.complete_book_s2_ns_subject);
        mNsVersion = findViewById(R.id.complete_book_s2_ns_version);
        mNsColumn = findViewById(R.id.complete_book_s2_ns_column);

        mCvSerialName = findViewById(R.id.complete_book_s2_cv_serialName);
        mCvGrade = findViewById(R.id.complete_book_s2_cv_grade);
        mCvSubject = findViewById(R.id.complete_book_s2_cv_subject);
        mCvVersion = findViewById(R.id.complete_book_s2_cv_version);
        mCvColumn = findViewById(R.id.complete_book_s2_cv_column);

    }

    @Override
    protected void initView() {
        // Intent extras must be read before the check below, because mFlagFrom comes from them.
        initDatas();
        // A missing PAGE_FROM extra leaves the toolbar, buttons and spinners without listeners,
        // and the screen only shows a toast.
        if (mFlagFrom == 0) {
            ToastUtil.toast("数据错误,请先返回上一页重新进入此页");
            return;
        }
        initViews();
    }

    private void initViews() {
        initToolbar();
        initBtns();
    }

    private void initBtns() {
        mIvScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are dropped, so only one scanner is opened.
                if (FastClickChecker.check()) {
                    return;
                }
                Intent intent = new Intent(CompleteBookInfoS2Activity.this, ScanningQrActivity.class);
                intent.putExtra("page_from", 4);
                // Request code 1 is the one onActivityResult waits for to take the scanned code.
                startActivityForResult(intent, 1);
            }
        });
        // Every spinner gets its label list from initDatas and a type that tells handleSpinner
        // which MyApp list and field to use.
        handleSpinner(mNsColumn, mVolumeDatas, CompleteBookInfoPopupWindowAdapter.Type.COLUMN);
        mCvColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        handleSpinner(mNsGrade, mGradeDatas, CompleteBookInfoPopupWindowAdapter.Type.GRADE);
        mCvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        handleSpinner(mNsSubject, mSubjectDatas, CompleteBookInfoPopupWindowAdapter.Type.SUBJECT);
        mCvSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        handleSpinner(mNsVersion, mVersionDatas, CompleteBookInfoPopupWindowAdapter.Type.VERSION);
        mCvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opening the series drop-down runs the ISBN lookup. fetchIsbnInfos returns at once unless
        // the trimmed ISBN has exactly 13 characters.
        mEtSerialName.setDropListener(new DropEditText.DropListener() {
            @Override
            public void loadData() {
                fetchIsbnInfos(mEtIsbn.getText().toString().trim());
                int length = mEtIsbn.getText().toString().trim().length();

            }
        });

        // The ISBN field cannot take focus, so its value comes from the intent, a scan or an ISBN
        // event; focus goes to the series-name field instead.
        mEtIsbn.setFocusable(false);
        mEtIsbn.setFocusableInTouchMode(false);
        mEtIsbn.clearFocus();

        mEtSerialName.getEditText().setFocusable(true);
        mEtSerialName.getEditText().setFocusableInTouchMode(true);
        mEtSerialName.getEditText().requestFocus();

        EditText editText = mEtSerialName.getEditText();
        if (editText != null) {
            // Parses the hex colour string at runtime and applies it to the series-name text.
            editText.setTextColor(Color.parseColor("#7dace0"));
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        mCvSerialName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a toast asking for manual entry when no lookup has filled the series list
                // yet, that is, when the list is still null or is empty.
                if (mTranslatedSorts == null || mTranslatedSorts.size() <= 0) {
                    ToastUtil.toast("暂无系列名,请自行输入");
                    return;
                }
            }
        });

        // Prefills the ISBN passed in by the caller and puts the cursor at its end; the length
        // check keeps setSelection from running on empty text.
        if (!TextUtils.isEmpty(mISBN)) {
            mEtIsbn.setText(mISBN);
            int len = mEtIsbn.length();
            if (len != 0) {
                mEtIsbn.setSelection(mEtIsbn.length());
            }
        }

        //输入的变化
        mEtIsbn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = mEtIsbn.getText().toString().trim().length();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills a spinner with its labels and, on selection, turns the label position into a server
     * id. Because index 0 is the placeholder, position p reads element p - 1 of the MyApp list for
     * that type. For example, with grades [A, B] the labels are [prompt, A, B], and picking
     * position 2 stores B's id in both grade and MyApp.grade_id.
     */
    private void handleSpinner(NiceSpinner ns, final List<String> data, final CompleteBookInfoPopupWindowAdapter.Type type) {
        // Attaching data source to the spinner
        ns.attachDataSource(data);

        // Spinner click listener
        ns.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder returns early, so the id chosen before it stays as it
                // was.
                if (position <= 0) {
                    return;
                }
                switch (type) {
                    case GRADE:
                        if (position <= 0) {
                            grade = -1;
                            MyApp.grade_id = grade;
                            break;
                        }
                        ShuBenInfo model = MyApp.getAppContext().getGrade().get(position - 1);
                        grade = model.getId();
                        MyApp.grade_id = grade;
                        break;
                    case COLUMN:
                        if (position <= 0) {
                            column = -1;
                            MyApp.column_id = column;
                            break;
                        }
                        ShuBenInfo model2 = MyApp.getAppContext().getVolume().get(position - 1);
                        column = model2.getId();
                        MyApp.column_id = column;
                        break;
                    case SUBJECT:
                        if (position <= 0) {
                            subject = -1;
                            MyApp.subject_id = subject;
                            break;
                        }
                        ShuBenInfo model3 = MyApp.getAppContext().getSubject().get(position - 1);
                        subject = model3.getId();
                        MyApp.subject_id = subject;
                        break;
                    case VERSION:
                        if (position <= 0) {
                            version = -1;
                            MyApp.version_id = version;
                            break;
                        }
                        ShuBenInfo model4 = MyApp.getAppContext().getVersion().get(position - 1);
                        version = model4.getId();
                        MyApp.version_id = version;
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled scan leaves the field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        String result = data.getExtras().getString("result");
                        // The scanned text is kept only if it is non-empty and all digits. It is
                        // then stored in MyApp.isbn and shown with the cursor at the end; anything
                        // else gives a toast instead.
                        if (!TextUtils.isEmpty(result) && TextUtils.isDigitsOnly(result)) {
                            MyApp.isbn = result;
                            mEtIsbn.setText(result);
                            mEtIsbn.setSelection(mEtIsbn.length());
                        } else {
                            ToastUtil.toast("你扫描的好像不是条形码啊");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Asks the server which series belong to a 13-character ISBN and shows them in the series-name
     * drop-down. Shorter or longer input makes no request. The call runs on the IO scheduler and
     * its result is handled on the main thread.
     */
    private void fetchIsbnInfos(String mIsbn) {
        if (mIsbn.length() != 13) {
            return;
        }
        HttpManager.getInstance().getHttpService().checkIsbn(mIsbn).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new HttpCallBack(new HttpLisenter<IsbnSubject>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onNext(IsbnSubject bSubject) {
                        // A result is used only when status is 1 and the series list is non-empty;
                        // any other reply, including a null one, gives a toast.
                        if (bSubject != null && bSubject.status == 1 && bSubject.sorts != null && bSubject.sorts.size() > 0) {
                            SortSubject sort = bSubject.sorts.get(0);
                            mSorts = bSubject.sorts;
                            mTranslatedSorts = translate(mSorts);
                            // A null replacement means no placeholder is added, so these labels
                            // line up one-to-one with mSorts.
                            mSortDatas = translate2(mTranslatedSorts, null);
                            // The adapter is created once, together with its click listener. Later
                            // lookups swap in the new list and refresh the views, so the same
                            // adapter stays attached.
                            if (mBookAdapter == null) {
                                mBookAdapter = new BookAdapter(mSorts);
                                mEtSerialName.setAdapter(mBookAdapter);
                                mEtSerialName.setOnItemClickListener(new OnItemClickListener<Integer>() {
                                    @Override
                                    public void onItemClick(Integer integer, int pos) {
                                        // The clicked series id is stored as MyApp.sort_id, which
                                        // uploadHelpInfos sends if it is above -1.
                                        MyApp.sort_id = integer;
                                    }
                                });
                            } else {
                                mBookAdapter.setDatas(mSorts);
                                mBookAdapter.notifyDataSetChanged();
                            }

                            if (mTranslatedSorts != null && mTranslatedSorts.size() > 0) {
                                mEtSerialName.showPopup();
                            } else {
                                ToastUtil.toast("没有结果");
                            }
                        } else {
                            ToastUtil.toast("没有结果");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Copies each series' id and name into a ShuBenInfo, keeping the order; an empty input gives
     * an empty list.
     */
    private List<ShuBenInfo> translate(List<SortSubject> mSorts) {
        List<ShuBenInfo> datas = new ArrayList<>();
        for (SortSubject b : mSorts) {
            ShuBenInfo sb = new ShuBenInfo();
            sb.setId(b.id);
            sb.setName(b.name);
            datas.add(sb);
        }
        return datas;
    }

    private BookAdapter mBookAdapter;

    private void showPopupWindow(final CompleteBookInfoPopupWindowAdapter.Type type, View anchor, final List<ShuBenInfo> mDatas) {
        if (FastClickChecker.check()) {
            return;
        }

    }

    private void initToolbar() {
        // In the help-request flow the step counter shows "/2" and the Next button is relabelled
        // as the final action.
        if (mFlagFrom == 2) {
            mTvStepNum.setText("/2");
            mTvNext.setText("完成");
        }
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are written to MyApp before validation, so they hold the trimmed
                // text even when a check fails.
                MyApp.sort_name = mEtSerialName.getText().toString().trim();
                MyApp.isbn = mEtIsbn.getText().toString().trim();
                if (TextUtils.isEmpty(MyApp.isbn)) {
                    ToastUtil.toast("ISBN不能为空");
                    return;
                }
                if (TextUtils.isEmpty(MyApp.sort_name)) {
                    ToastUtil.toast("系列名称不能为空");
                    return;
                }

                // Flag 2 submits directly from here; any other non-zero flag goes on to the
                // answer-upload step, which reads the values from MyApp.
                if (mFlagFrom == 2) {
                    commitHelp();
                } else {
                    Intent intent = new Intent(CompleteBookInfoS2Activity.this, UploadAnswerS3Activity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Starts the submission chain, and runs only when MyApp.sSourceImage is set. A Uri source is
     * turned into a File through BitmapUtils, and a String source is treated as a file path. The
     * file is compressed with Luban, read into bytes on an IO thread, and the bytes are then
     * passed to uploadImage on the main thread.
     */
    private void commitHelp() {
        if (MyApp.sSourceImage != null) {
            showProgressDialog("准备数据中...");
            Observable.just(MyApp.sSourceImage).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .map(new Func1<Object, byte[]>() {
                        @Override
                        public byte[] call(Object sSourceImage) {
                            File file = null;
                            byte[] bytes = null;
                            if (sSourceImage instanceof Uri) {
                                Logger.d("file==Uri");
                                file = BitmapUtils.getFileFromUri(MyApp.getAppContext(), (Uri) sSourceImage);
                            } else if (sSourceImage instanceof String) {
                                Logger.d("file==String");
                                file = new File((String) sSourceImage);
                            }
                            if (file != null) {
                                try {
                                    Logger.d("Luban-before");
                                    // get() compresses synchronously, which is why this map runs
                                    // on the IO scheduler; only the first output file is used.
                                    List<File> files = Luban.with(CompleteBookInfoS2Activity.this).load(file).get();
                                    Logger.d("Luban-after");
                                    if (files != null && files.size() > 0) {
                                        Logger.d("files!=null");
                                        bytes = BitmapUtils.file2byte(files.get(0));
                                        Logger.d("files2byte[]");

                                    } else {
                                        // An empty array stands for no usable image; onNext treats
                                        // it as a read failure and closes the dialog after the 400
                                        // ms delay.
                                        bytes = new byte[]{};
                                        Logger.d("files == null");
                                    }
                                } catch (IOException e) {
                                    Logger.d("IOException");
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    Logger.d("Exception");
                                    e.printStackTrace();
                                }
                            } else {
                                Logger.d("file == null");
                                bytes = new byte[]{};
                            }
                            // If an exception was caught, bytes is still null. RxJava's map does
                            // not accept null, so this ends up in onError, which shows the
                            // read-failure toast.
                            return bytes;
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(mDisposables::add)
                    .subscribe(new Subscriber<byte[]>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.toast("封面数据读取失败");
                            dismissProgressDIalog();

                        }

                        @Override
                        public void onNext(byte[] bytes) {
                            if (bytes != null && bytes.length > 0) {
                                uploadImage(bytes);
                            } else {
                                dismissProgressDIalog();
                                ToastUtil.toast("封面数据读取失败");
                            }
                        }
                    });
        }
    }

    /**
     * Sends the compressed bytes as a multipart part named fileList, with file name img.jpg and an
     * image/jpeg type, tagged complete_book_info. The same progress dialog stays open and only its
     * message changes.
     */
    private void uploadImage(byte[] bytes) {
        showProgressDialog("上传封面中...");
        MultipartBody.Part body = MultipartBody.Part.createFormData("fileList",
                "img.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        HttpManagerNew.getInstance().getHttpService().upload(body, "complete_book_info")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<StringEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog(0);
                        ToastUtil.toast("封面图片上传失败");
                    }

                    @Override
                    public void onNext(StringEntity entity) {
                        // Success needs code 0 and a non-null result; the result is the cover URL
                        // passed on to uploadHelpInfos, the last step.
                        if (entity.getCode() == 0 && entity.getResult() != null) {
                            mBookCoverUrl = entity.getResult();
                            uploadHelpInfos(mBookCoverUrl);
                        } else {
                            dismissProgressDialog(0);
                            ToastUtil.toast("封面图片上传失败");
                        }
                    }
                });
    }

    /**
     * Reuses a single dialog for every stage: the first call creates it, and later calls only
     * change the message. show is skipped when the dialog is already visible.
     */
    private ProgressDialog showProgressDialog(String msg) {
        if (postProgressDialog == null) {
            postProgressDialog = new ProgressDialog(this);

        }
        postProgressDialog.setMessage(msg);
        if (!postProgressDialog.isShowing()) {
            postProgressDialog.show();
        }
        return postProgressDialog;
    }

    /**
     * Dismisses on the main handler after delay milliseconds. The isFinishing check keeps a late
     * dismiss from reaching a screen that is closing.
     */
    private void dismissProgressDialog(int delay) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && postProgressDialog != null && postProgressDialog.isShowing()) {
                        postProgressDialog.dismiss();
                    }
                }
            }, delay);
        }
    }

    /**
     * Shorthand for a 400 ms delayed dismiss, used on the image-reading failure paths.
     */
    private void dismissProgressDIalog() {
        dismissProgressDialog(400);
    }

    /**
     * Builds the form body from the MyApp fields and posts it. An id is included only when it is
     * above -1, so an unset -1 is left out; for example, grade_id 3 is sent as "3". The volume
     * choice is sent under the key volume_id.
     */
    private void uploadHelpInfos(String bookCoverUrl) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MyApp.sort_name)) {
            map.put("sort_name", MyApp.sort_name);
            Logger.d("sort_name");
        }
        if (MyApp.sort_id > -1) {
            map.put("sort_id", Integer.toString(MyApp.sort_id));
            Logger.d("sort_id");
        }
        if (MyApp.subject_id > -1) {
            map.put("subject_id", Integer.toString(MyApp.subject_id));
            Logger.d("subject_id");
        }
        if (MyApp.grade_id > -1) {
            map.put("grade_id", Integer.toString(MyApp.grade_id));
            Logger.d("grade_id");
        }
        if (MyApp.column_id > -1) {
            map.put("volume_id", Integer.toString(MyApp.column_id));
            Logger.d("volume_id");
        }
        if (MyApp.version_id > -1) {
            map.put("version_id", Integer.toString(MyApp.version_id));
            Logger.d("version_id");
        }
        if (!TextUtils.isEmpty(MyApp.isbn)) {
            map.put("isbn", MyApp.isbn);
            Logger.d("isbn");
        }
        if (!TextUtils.isEmpty(mBookCoverUrl)) {
            map.put("cover_img", mBookCoverUrl);
            Logger.d("cover_img");

        }

        showProgressDialog("开始提交求助数据");
        HttpManagerNew.getInstance().getHttpService()
                .helpOrUploadAnswer(map).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new Subscriber<NewApiBaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                        Logger.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("onError");
                        ToastUtil.toast("提交失败:" + e.getMessage());
                        dismissProgressDialog(0);
                    }

                    @Override
                    public void onNext(NewApiBaseEntity<Object> entityNewApi) {
                        Logger.d("onNext");
                        dismissProgressDialog(0);
                        // On code 0, every shared MyApp form field is reset to empty, -1 or null,
                        // so the next form starts blank, and the home screen is opened. Any other
                        // code keeps the fields and shows the server message.
                        if (entityNewApi.getCode() == 0) {
                            ToastUtil.toast("求助成功");
                            MyApp.isbn = "";
                            MyApp.sort_name = "";
                            MyApp.sort_id = -1;
                            MyApp.version_id = -1;
                            MyApp.subject_id = -1;
                            MyApp.column_id = -1;
                            MyApp.grade_id = -1;
                            MyApp.sSourceImage = null;
                            Intent intent = new Intent(CompleteBookInfoS2Activity.this, HomeNewActivity.class);
                            startActivity(intent);

                        } else {
                            ToastUtil.toast("提交失败:" + entityNewApi.getMsg());

                        }
                        // Runs for both success and failure replies, after the toast.
                        CommonResponseHandler.getInstance().handleTask(entityNewApi);
                    }
                });
    }

    /**
     * Registers for ISBN events once, reads the PAGE_FROM and ISBN extras, and builds each
     * spinner's labels with its prompt first.
     */
    private void initDatas() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            mFlagFrom = intent.getIntExtra("PAGE_FROM", 0);
            mISBN = intent.getStringExtra("ISBN");
        }
        mSubjectDatas = translate2(MyApp.getAppContext().getSubject(), "请选择科目");
        mGradeDatas = translate2(MyApp.getAppContext().getGrade(), "请选择年级");
        mVersionDatas = translate2(MyApp.getAppContext().getVersion(), "请选择版本");
        mVolumeDatas = translate2(MyApp.getAppContext().getVolume(), "请选择册次");
    }

    /**
     * Turns ShuBenInfo entries into display names. A non-empty replace string is put first as a
     * placeholder. A null or empty source gives just the placeholder, or an empty list when there
     * is no placeholder.
     */
    private List<String> translate2(List<ShuBenInfo> shubens, String replace) {
        List<String> datas = new ArrayList<>();
        if (!TextUtils.isEmpty(replace)) {
            datas.add(replace);
        }
        if (shubens == null || shubens.size() == 0) {
            return datas;
        }
        for (ShuBenInfo bean : shubens) {
            datas.add(bean.getName());
        }

        return datas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Ends the requests still on their way, so their answers don't reach the closed screen.
        mDisposables.dispose();
    }

    /**
     * Receives an ISBN posted through EventBus on the main thread and applies the same digits-only
     * check as a scan result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveIsbn(ISBNEvent event) {
        if (!TextUtils.isEmpty(event.mIsbn) && TextUtils.isDigitsOnly(event.mIsbn)) {
            MyApp.isbn = event.mIsbn;
            mEtIsbn.setText(event.mIsbn);
            mEtIsbn.setSelection(mEtIsbn.length());
        }

    }

    /**
     * Lists the looked-up series in the series-name drop-down. Each row shows the series name, the
     * row id is the series id, and the row width is matched to the series-name field.
     */
    class BookAdapter extends BaseAdapter {
        List<SortSubject> matches;

        public BookAdapter(List<SortSubject> matches) {
            this.matches = matches;
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged to refresh.
         */
        public void setDatas(List<SortSubject> daatas) {
            this.matches = daatas;
        }


        @Override
        public int getCount() {
            // A null list is treated as empty so the drop-down shows no rows.
            if (matches == null) {
                return 0;
            } else {
                return matches.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return matches.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            return matches.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = LayoutInflater.from(CompleteBookInfoS2Activity.this).inflate(R.layout.item_rv_popupwindow_complete_book_info, null);
            TextView tv = inflate.findViewById(R.id.tv_name);
            ViewGroup.LayoutParams lp = tv.getLayoutParams();
            // getWidth is 0 until the field has been laid out; here it runs after showPopup, once
            // the field is on screen.
            lp.width = mEtSerialName.getWidth();
            tv.setLayoutParams(lp);
            tv.setText(matches.get(position).name);
            return inflate;
        }
    }
}
