/*
 * Runs the dictation home screen: a Chinese and an English book cover, plus an input box where
 * words are typed or filled in from a photo. Each cover reads its subject's bound book from shared
 * preferences; tapping it opens the book page in a web view, or the book chooser when no book is
 * bound, and the chooser's result reloads that cover. The photo path goes camera, then cropper,
 * then onActivityResult, which compresses the cropped image on an IO thread, uploads it for text
 * recognition and appends the returned texts to the box. Confirming splits the box's text into
 * words and passes them to WordsListActivity.
 */
package com.fenledex.jj.remedial.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.draravik.kirino.Kirino;
import com.fenledex.jj.R;
import com.fenledex.jj.act.ChooseBookActivity;
import com.fenledex.jj.act.ImageCropperActivity;
import com.fenledex.jj.act.WebViewActivity;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.remedial.bean.ScanningWordResult;
import com.fenledex.jj.remedial.bean.TingxieBookInfo;
import com.fenledex.jj.remedial.util.WordSplitter;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.kt.utils.ScreenUtilsKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.braberia.camera.ext.KousuanCameraActivity;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ListeningMainActivity extends BaseActivityAdapter {

    @BindView(R.id.listening_main_toolbar_iv_back)
    View mVBack;
    @BindView(R.id.listening_main_toolbar_tv_setting_book)
    View mVSettingBook;
    @BindView(R.id.listening_main_iv_book_type_chinese)
    ImageView mIvBookTypeChinese;
    @BindView(R.id.listening_main_iv_book_type_englist)
    ImageView mIvBookTypeEnglish;
    @BindView(R.id.listening_main_tv_tingxie_type_fredom)
    View mVFeedomMode;

    /**
     * Both are refilled from preferences by initTargetBook on every cover load; an empty url means
     * no book is bound for that subject, which sends a cover tap to the chooser instead of the web
     * view.
     */
    private TingxieBookInfo mChsBook = new TingxieBookInfo();//语文教材听写绑定信息
    private TingxieBookInfo mEngBook = new TingxieBookInfo();//英语教材听写绑定信息

    @BindView(R.id.add_words_et_pending_add_words)
    EditText mEtPendingAddWords;
    @BindView(R.id.add_words_tv_listen_list)
    View mVListenList;
    @BindView(R.id.add_words_tv_open_camera)
    View mVOpenCamera;
    @BindView(R.id.add_words_tv_confirm)
    View mVConfirm;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_listening_main;
    }

    @Override
    protected void initViewBinder() {
        // Each view field is looked up here by the same id its @BindView annotation names.
        mVBack = findViewById(R.id.listening_main_toolbar_iv_back);
        mVSettingBook = findViewById(R.id.listening_main_toolbar_tv_setting_book);
        mIvBookTypeChinese = findViewById(R.id.listening_main_iv_book_type_chinese);
        mIvBookTypeEnglish = findViewById(R.id.listening_main_iv_book_type_englist);
        mVFeedomMode = findViewById(R.id.listening_main_tv_tingxie_type_fredom);
        mEtPendingAddWords = findViewById(R.id.add_words_et_pending_add_words);
        mVListenList = findViewById(R.id.add_words_tv_listen_list);
        mVOpenCamera = findViewById(R.id.add_words_tv_open_camera);
        mVConfirm = findViewById(R.id.add_words_tv_confirm);
    }

    @Override
    protected void initView() {
        // initViews sizes the cover ImageViews before initBookCover starts loading images into
        // them; initFreemode then wires the input-box buttons.
        initDatas();
        initViews();
        initBookCover();
        initFreemode();
    }

    /**
     * 自由模式区域
     */
    private void initFreemode() {
        // The camera button first shows a notice explaining the camera use and only requests the
        // permission from that notice's callback.
        mVOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.showPermissionNotice("即将拍摄听写内容（课本或手写作业），识别文字后为您播报或校对，需要开启<font color = '#FF0000'>相机权限</font>。",ListeningMainActivity.this,new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(ListeningMainActivity.this, new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                openCamera();
                            }

                            @Override
                            public void onDenied(boolean dontRetry) {
                                // When the user has blocked further prompts, a dialog pointing to
                                // settings is shown; a plain denial does nothing, so the next tap
                                // asks again.
                                if(dontRetry){
                                    PermissionUtils.showPermissionDisableDialog("拍听写字词需要相机权限!",ListeningMainActivity.this);
                                }
                            }
                        }, Manifest.permission.CAMERA);
                    }
                },Manifest.permission.CAMERA);
            }
        });
        mVListenList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ListeningMainActivity.this,WordsListActivity.class);
                startActivity(intent);
            }
        });
        mVConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWordListPage();
            }
        });
    }

    private void openCamera(){
        Intent intent = new Intent(ListeningMainActivity.this, KousuanCameraActivity.class);
        // The camera is asked only to save its picture; onActivityResult reads the saved file path
        // from "image_file_path" under request code 10090.
        intent.putExtra("just_save_bitmap", true);
        startActivityForResult(intent, 10090);
    }

    private void toWordListPage() {
        // Trimmed text that is empty, or that WordSplitter turns into no words, stops here with a
        // toast and no navigation.
        String words = mEtPendingAddWords.getText().toString().trim();
        if (TextUtils.isEmpty(words)) {
            ToastUtil.toast("请输入待听写的字词!");
            return;
        }
        List<String> wordList = WordSplitter.splite(words);
        if (ListUtils.isEmpty(wordList)) {
            ToastUtil.toast("请检查待听写的字词的格式!");
            return;
        }
        Intent intent = new Intent(ListeningMainActivity.this, WordsListActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the splitter's list is copied into one
        // under the "words" key.
        intent.putStringArrayListExtra("words",new ArrayList<String>(wordList));
        startActivity(intent);
    }

    private void initDatas() {

    }

    /**
     * 书本封面的处理
     */

    private void initBookCover() {
        initChsBook();
        initEngBook();
    }

    private void toBookMode(boolean isChinese) {
        // Subject ids 1 and 3 here match those onChoosingBookResult checks, so a book picked from
        // the chooser reloads the matching cover.
        if (isChinese) {
            if (TextUtils.isEmpty(mChsBook.url)) {
                chooseBook(1);
            } else {
                // A bound book opens in WebViewActivity with its id, url and name taken from the
                // values loaded from preferences.
                Intent intent = new Intent(ListeningMainActivity.this, WebViewActivity.class);
                intent.putExtra("bookid", mChsBook.bookid);
                intent.putExtra("url", mChsBook.url);
                intent.putExtra("bookname", mChsBook.bookname);
                startActivity(intent);
            }
        } else {
            if (TextUtils.isEmpty(mEngBook.url)) {
                chooseBook(3);
            } else {
                Intent intent = new Intent(ListeningMainActivity.this, WebViewActivity.class);
                intent.putExtra("bookid", mEngBook.bookid);
                intent.putExtra("url", mEngBook.url);
                intent.putExtra("bookname", mEngBook.bookname);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the word list with no "words" extra, unlike toWordListPage.
     */
    private void toFeedomMode(){
        Intent intent = new Intent(this,WordsListActivity.class);
        startActivity(intent);
    }

    private void chooseBook(int type) {
        Intent intent = new Intent(ListeningMainActivity.this, ChooseBookActivity.class);
        // "type" is always 4 from this screen; only "subject_id" varies, and the result returns
        // under request code 10086.
        intent.putExtra("type", 4);
        intent.putExtra("subject_id", type);
        startActivityForResult(intent, 10086);
    }

    /**
     * Only subject ids 1 (Chinese) and 3 (English) reload a cover; any other returned id, such as
     * 0, refreshes neither.
     */
    private void onChoosingBookResult(int subject_id) {
        if (subject_id == 1) {
            initChsBook();
        } else if (subject_id == 3) {
            initEngBook();
        }
    }

    /**
     * Preferences are re-read first so the cover reflects whatever the chooser saved.
     */
    private void initChsBook() {
        initTargetBook(true,mChsBook);
        if (TextUtils.isEmpty(mChsBook.url)) {
            //加载默认的语文封面
            Glide.with(this)
                    .load(R.drawable.img_default_chs_book)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIvBookTypeChinese);
        } else {
            // Memory and disk caching are both turned off, so a new cover saved under a new or
            // reused address is always fetched fresh instead of served from cache.
            Glide.with(this)
                    .load(mChsBook.bookcover)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIvBookTypeChinese);
        }
    }

    private void initEngBook() {
        initTargetBook(false,mEngBook);
        if (TextUtils.isEmpty(mEngBook.url)) {
            //加载默认的英语封面
            Glide.with(this)
                    .load(R.drawable.img_default_eng_book)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIvBookTypeEnglish);
        } else {
            Glide.with(this)
                    .load(mEngBook.bookcover)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mIvBookTypeEnglish);
        }
    }

    /**
     * Caps both covers at half the usable screen height (screen height minus status bar) when that
     * is smaller than 240dp; above that the layout heights are left as they are.
     */
    private void adjustBookCoverSize() {
        int screenHeight = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusHeight2();
        int expectHeight = ScreenUtil.dp2px(240);
        int targetHeight = screenHeight / 2;
        if (expectHeight > targetHeight) {
            ViewGroup.LayoutParams chsParams = mIvBookTypeChinese.getLayoutParams();
            if (chsParams != null) {
                chsParams.height = targetHeight;
                mIvBookTypeChinese.setLayoutParams(chsParams);
            }
            ViewGroup.LayoutParams engParams = mIvBookTypeEnglish.getLayoutParams();
            if (engParams != null) {
                engParams.height = targetHeight;
                mIvBookTypeEnglish.setLayoutParams(engParams);
            }
        }
    }

    /**
     * All four fields come from the "file_simple_data" preference file under keys of the form
     * "remedial_chs_tingxie_url" or "remedial_eng_tingxie_url", each defaulting to an empty string
     * when unset.
     */
    private void initTargetBook(boolean isChinese,TingxieBookInfo bookInfo){
        String type = isChinese ? "chs" : "eng";
        if(bookInfo == null){
            bookInfo = new TingxieBookInfo();
        }
        bookInfo.url = SpUtil.get(MyApp.getAppContext(), "remedial_" + type + "_tingxie_url", "", "file_simple_data");
        bookInfo.bookid = SpUtil.get(MyApp.getAppContext(), "remedial_" + type + "_tingxie_bookid", "", "file_simple_data");
        bookInfo.bookname = SpUtil.get(MyApp.getAppContext(), "remedial_" + type + "_tingxie_bookname", "", "file_simple_data");
        bookInfo.bookcover = SpUtil.get(MyApp.getAppContext(), "remedial_" + type + "_tingxie_bookcover", "", "file_simple_data");
    }

    private void initViews() {
        // The white status bar with dark icons and fitsSystemWindows keeps toolbar content out
        // from under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.pure_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        initBtns();
        adjustBookCoverRect();
    }

    private void initBtns() {
        mVBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVSettingBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subject id 0 is passed, so the chooser's result only refreshes a cover if it
                // returns 1 or 3.
                chooseBook(0);
            }
        });
        mVSettingBook.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press removes all eight saved book keys for both subjects; the covers on
                // screen keep their current images until they are next reloaded.
                SpUtil.remove(MyApp.getAppContext(), "remedial_chs_tingxie_url", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_chs_tingxie_bookid", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_chs_tingxie_bookname", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_chs_tingxie_bookcover", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_eng_tingxie_url", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_eng_tingxie_bookid", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_eng_tingxie_bookname", "file_simple_data");
                SpUtil.remove(MyApp.getAppContext(), "remedial_eng_tingxie_bookcover", "file_simple_data");
                // Returning true consumes the long press so the ordinary click handler does not
                // also open the chooser.
                return true;
            }
        });
        mIvBookTypeEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBookMode(false);
            }
        });
        mIvBookTypeChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBookMode(true);
            }
        });
        mVFeedomMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toFeedomMode();
            }
        });
    }

    private void adjustBookCoverRect(){
        // Each cover takes half the screen width left after 48dp of margins; its height is 1.5
        // times that width, capped at two fifths of the height below the status bar. Example:
        // width 1080 px, 48dp = 144 px, so width = 468; screen 2340 px minus a 72 px status bar
        // gives 2268; 468 × 1.5 = 702 and 2268 × 2 / 5 = 907.2, so the height is 702.
        int width = (ScreenUtilsKt.screenWidth(this) - ScreenUtil.dp2px(48)) / 2;
        int height = ScreenUtilsKt.screenHeight(this) - ScreenUtil.getStatusHeight2();
        float scaledWidth = width * 1.5F;
        // Despite its name, finalWidth holds the height applied to both covers below.
        int finalWidth = (int) Math.min(scaledWidth, height * 2 / 5.0F);
        Logger.d("coverWidth="+width+",coverHeight="+finalWidth+",screenHeight/2="+(height / 2f)+",coverWidth*1.5="+scaledWidth);
        ViewGroup.LayoutParams chsParams = mIvBookTypeChinese.getLayoutParams();
        if (chsParams != null) {
            chsParams.height = finalWidth;
            chsParams.width = width;
            mIvBookTypeChinese.setLayoutParams(chsParams);
        }
        ViewGroup.LayoutParams engParams = mIvBookTypeEnglish.getLayoutParams();
        if (engParams != null) {
            engParams.height = finalWidth;
            engParams.width = width;
            mIvBookTypeEnglish.setLayoutParams(engParams);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or chooser, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    if (data != null) {
                        onChoosingBookResult(data.getIntExtra("subject_id", 0));
                    }
                    break;
                case 10089:
                    // This branch opens the cropper only when MyApp.mGenduPicTemp holds a value,
                    // passing no image file, only the "ImageBytes" and rotation extras.
                    if (MyApp.mGenduPicTemp != null) {
                        Intent intent = new Intent(ListeningMainActivity.this, ImageCropperActivity.class);
                        intent.putExtra("ImageBytes", "123456");
                        intent.putExtra("rotate_enable", true);
                        startActivityForResult(intent, 10087);
                    }
                    break;
                case 10090:
                    // The camera reports where it saved the photo; that path goes straight to the
                    // cropper, whose result comes back under 10087.
                    String path = data.getStringExtra("image_file_path");
                    Intent intent = new Intent(ListeningMainActivity.this, ImageCropperActivity.class);
                    intent.putExtra("ImageFile", path);
                    intent.putExtra("ImageBytes", "123456");
                    intent.putExtra("rotate_enable", true);
                    startActivityForResult(intent, 10087);
                    break;
                case 10087://图片裁剪回调
                    if (data != null) {
                        // A returned Uri is preferred over a file path; when neither is present
                        // nothing is uploaded and no loading dialog appears.
                        Uri uri = data.getParcelableExtra("ImageUri");
                        String filePath = data.getStringExtra("ImageFilePath");
                        if (uri != null) {
                            uploadImage(uri);
                        } else if (!TextUtils.isEmpty(filePath)) {
                            uploadImage(filePath);
                        }
                    } else {
                        // A RESULT_OK with no data counts as a failed crop and asks the user to
                        // retry.
                        ToastUtil.toast("裁剪失败,请重试!");
                    }
                    break;
                default:
                    break;
            }
        }
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                onChoosingBookResult(data.getIntExtra("subject_id", 0));
            }
        }
    }

    /**
     * Created once by showLoading and reused; both upload paths close it on success and on error.
     */
    AlertDialog mLoading;

    private void showLoading() {
        // The first call builds and shows the dialog; later calls reuse it and show it again only
        // if it was dismissed.
        if (mLoading == null) {
            mLoading = DialogFactory.loading2().message("请稍候").show(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    private void hideLoading() {
        DialogFactory.dismiss(mLoading);
    }

    /**
     * Compresses the cropped image from a Uri, uploads it for text recognition and fills the input
     * box with the result; the map and network call run on IO threads and the subscriber runs on
     * the main thread, where toasts and EditText updates are allowed.
     */
    private void uploadImage(Uri uri) {
        showLoading();
        Observable.just(uri)
                .observeOn(Schedulers.io())
                .map(new Func1<Uri, byte[]>() {
                    @Override
                    public byte[] call(Uri uri) {
                        byte[] ret;
                        try{
                            // Compression runs synchronously at quality 90 inside the IO map step;
                            // a null result or any exception becomes an empty array so the next
                            // step can reject it.
                            ret = (byte[]) Kirino.with(ListeningMainActivity.this).load(uri).quality(90).focusAlpha(false).build().startSync();
                            if(ret == null){
                                ret = new byte[0];
                            }
                            Logger.d("压缩成功:"+ret.length);
                        }catch(Exception e){
                            ret = new byte[0];
                            Logger.d("压缩失败:"+ ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                        return ret;
                    }
                })
                .flatMap(new Func1<byte[], Observable<NewApiBaseEntity<ScanningWordResult>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<ScanningWordResult>> call(byte[] bytes) {
                        // An empty array marks a failed compression and becomes an error, so the
                        // subscriber's error path shows the message and closes the dialog.
                        if (bytes != null && bytes.length != 0) {
                            // The image is sent as one multipart form part named "file" with
                            // filename img.jpg and type image/jpeg.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "img.jpg",
                                    RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                            return HttpManagerNew.getInstance().getHttpService().scanningWordPhoto(part);
                        }
                        return Observable.error(new Exception("图片压缩失败!请重试"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ScanningWordResult>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(ExceptionUtil.getMessageFromExceptionSafely(e));
                        hideLoading();
                    }

                    @Override
                    protected void success(ScanningWordResult scanningWordResult) {
                        // Only a non-empty texts list reaches onScanningSuccess, which relies on
                        // there being at least one item; an empty or missing result only shows a
                        // toast.
                        if (scanningWordResult != null && !ListUtils.isEmpty(scanningWordResult.texts)) {
                            onScanningSuccess(scanningWordResult.texts);
                        } else {
                            ToastUtil.toast("暂无识别结果,请重新拍照上传!");
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Same pipeline as the Uri version, but the cropped image is read from a file path.
     */
    private void uploadImage(String path) {
        showLoading();
        Observable.just(new File(path))
                .observeOn(Schedulers.io())
                .map(new Func1<File, byte[]>() {
                    @Override
                    public byte[] call(File uri) {
                        byte[] ret;
                        try{
                            ret = (byte[]) Kirino.with(ListeningMainActivity.this).load(uri).quality(90).focusAlpha(false).build().startSync();
                            if(ret == null){
                                ret = new byte[0];
                            }
                            Logger.d("压缩成功:"+ret.length);
                        }catch(Exception e){
                            ret = new byte[0];
                            Logger.d("压缩失败:"+ ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                        return ret;
                    }
                })
                .flatMap(new Func1<byte[], Observable<NewApiBaseEntity<ScanningWordResult>>>() {
                    @Override
                    public Observable<NewApiBaseEntity<ScanningWordResult>> call(byte[] bytes) {
                        if (bytes != null && bytes.length != 0) {
                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", "img.jpg",
                                    RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                            return HttpManagerNew.getInstance().getHttpService().scanningWordPhoto(part);
                        }
                        return Observable.error(new Exception("图片压缩失败!请重试"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ScanningWordResult>() {
                    @Override
                    protected void error(Throwable e) {
                        ToastUtil.toast(ExceptionUtil.getMessageFromExceptionSafely(e));
                        hideLoading();
                    }

                    @Override
                    protected void success(ScanningWordResult scanningWordResult) {
                        if (scanningWordResult != null && !ListUtils.isEmpty(scanningWordResult.texts)) {
                            onScanningSuccess(scanningWordResult.texts);
                        } else {
                            ToastUtil.toast("暂无识别结果,请重新拍照上传!");
                        }
                        hideLoading();
                    }
                });
    }

    /**
     * Precondition: texts is not empty, since the trailing-comma trim assumes at least one item
     * was appended. Existing text, if any, is kept and joined with a comma. Example: box "apple",
     * texts ["pear", "plum"] gives "apple,pear,plum," and then "apple,pear,plum".
     */
    private void onScanningSuccess(List<String> texts){
        String old = mEtPendingAddWords.getText().toString().trim();
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(old)){
            sb.append(old).append(",");
        }
        for(String item : texts){
            sb.append(item).append(",");
        }
        //最后一个逗号不要
        sb.setLength(sb.length() - 1);
        mEtPendingAddWords.setText(sb);
        // Places the cursor at the end so further typing continues after the recognized words.
        mEtPendingAddWords.setSelection(sb.length());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation or size changes alter the screen dimensions, so cover sizes are recomputed and
        // the covers reloaded into the resized views.
        adjustBookCoverRect();
        initBookCover();
    }
}
