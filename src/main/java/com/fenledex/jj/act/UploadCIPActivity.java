/*
 * Lets the user supply a photo of a book's CIP page, either from the album or from the camera, and
 * shows it. On Next, it submits a help request that carries this CIP image together with the cover
 * held in MyApp.sSourceImage. Each choice is recorded in the static MyApp fields sCIPSourceFrom
 * and sCIPSourceImage, and onDestroy clears them again. Submitting runs in stages: postHelpInfo2
 * fills mImages with downloaded and compressed files, onCompressCompleted uploads each file,
 * onUploadImageSuccess gathers the URLs in mImageUrls, and postHelp sends the ISBN and both URLs,
 * then opens the book detail page and finishes. One ProgressDialog is reused throughout, and its
 * message is updated at each stage.
 */
package com.fenledex.jj.act;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.BaseActivityAdapter;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.onlybook.OnlyBook;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.event.CloseActivityEvent;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.entity.StringEntity;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.permission.PermissionUtils;
import com.fenledex.jj.provider.OnlyBookCollectionProvider;
import com.fenledex.jj.util.BitmapUtils;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.NetUtil;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.base.camera.CameraUtils;
import com.taltetia.common.base.utils.Func1;
import com.taltetia.common.base.utils.ObservableOnSubscribeAdapter;
import com.taltetia.common.base.utils.PermissionManager;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.braberia.compat.ImagePicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadCIPActivity extends BaseActivityAdapter {

    public static final int HELP = 2;
    public static final int UPLOAD_ANSWER = 1;
    /**
     * Request code that onActivityResult treats as an album result; camera results are recognised
     * separately, by the literal 123 and by CameraUtils.exec.
     */
    private final static int REQUEST_CODE_CHOOSE = 1;

    @BindView(R.id.upload_cover_s1_iv_back)
    ImageView mIvBack;
    @BindView(R.id.upload_cover_s1_tv_step_num)
    TextView mTvStepNum;
    @BindView(R.id.upload_cover_s1_tv_next)
    TextView mTvNext;
    @BindView(R.id.upload_cover_s1_iv_display_cover)
    ImageView mIvBookCover;
    @BindView(R.id.upload_cover_s1_tv_choose_from_album)
    TextView mTvChooseFromAlbum;
    @BindView(R.id.upload_cover_s1_tv_choose_from_camera)
    TextView mTvChooseFromCamera;

    /**
     * Origin page, read from the PAGE_FROM extra. The default of 0, used when the extra is
     * missing, makes initView return before any listener is set.
     */
    private int mFlagFrom = 0;
    private List<Uri> mAlbumImage;
    private String mCameraImage;
    private String mISBN;
    /**
     * Where the current CIP image came from; every pick path sets it and copies it into
     * MyApp.sCIPSourceFrom.
     */
    private UploadCoverS1Activity.CoverSource mSource;
    /**
     * Created lazily by showProgressDialog and reused for every stage, so each stage's message
     * replaces the previous one in the same dialog.
     */
    private ProgressDialog mProgress;
    private boolean mNeedOpenCamera = false;//是否现在就打开相机

    /**
     * Compressed files keyed "cover" and "cip". They survive between submits, so a second Next
     * reuses them, except that changeStatus drops "cip" when a new CIP is chosen. Two entries mean
     * both files are ready to upload.
     */
    private Map<String, File> mImages = new HashMap<>();
    /**
     * Uploaded image URLs, keyed like mImages. The map is cleared before each upload round, and
     * reaching two entries triggers postHelp.
     */
    private Map<String, String> mImageUrls = new HashMap<>();

    private String mCapturePath;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload_cip;
    }

    @Override
    protected void initViewBinder() {
        // Looks each view up directly with findViewById, so these fields are filled here
        // regardless of the @BindView annotations.
        mIvBack = findViewById(R.id.upload_cover_s1_iv_back);
        mTvStepNum = findViewById(R.id.upload_cover_s1_tv_step_num);
        mTvNext = findViewById(R.id.upload_cover_s1_tv_next);
        mIvBookCover = findViewById(R.id.upload_cover_s1_iv_display_cover);
        mTvChooseFromAlbum = findViewById(R.id.upload_cover_s1_tv_choose_from_album);
        mTvChooseFromCamera = findViewById(R.id.upload_cover_s1_tv_choose_from_camera);
    }

    @Override
    protected void initView() {
        initDatas();
        // A missing PAGE_FROM extra leaves mFlagFrom at 0. The page then shows a toast and
        // returns, so the toolbar, buttons and sample dialog are never set up and tapping Next
        // does nothing.
        if (mFlagFrom == 0) {
            ToastUtil.toast("\u6570\u636e\u9519\u8bef,\u8bf7\u5148\u8fd4\u56de\u4e0a\u4e00\u9875\u91cd\u65b0\u8fdb\u5165\u6b64\u9875");
            return;
        }
        initViews();
    }

    private void initViews() {
        initToolbar();
        initCoverIv();
        initChooseCoverBtn();
        showCIPSampleDialog();
    }

    private void initCoverIv() {
    }

    private void initChooseCoverBtn() {
        // Sizes the preview to 4/5 of the screen width, with a height 1.4 times that width. On a
        // screen 1080 pixels wide this gives 1080*4/5 = 864 by (int) 1209.6 = 1209. The
        // multiplication comes before the integer division, so no precision is lost there.
        ViewGroup.LayoutParams params = mIvBookCover.getLayoutParams();
        if (params != null) {
            params.width = ScreenUtil.getScreenWidth(MyApp.getAppContext()) * 4 / 5;
            params.height = (int) (params.width * 1.4);
            mIvBookCover.setLayoutParams(params);
        }
        mTvChooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAlbum();
            }
        });

        mTvChooseFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path runs in stages: first the permission notice, then the Runnable
                // handed to it, which requests CAMERA at runtime, and openCamera only once the
                // permission is granted. A denial with never set shows the disable dialog; an
                // ordinary denial does nothing.
                PermissionUtils.showPermissionNotice("\u62cdCIP\u56fe\u7247\u9700\u8981\u6388\u4e88<font color = '#FF0000'>\u76f8\u673a\u6743\u9650</font>,\u662f\u5426\u5141\u8bb8?", UploadCIPActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        PermissionManager.requestPermission(UploadCIPActivity.this, new PermissionManager.PermissionListener() {
                            @Override
                            public void onGranted() {
                                openCamera();
                            }

                            @Override
                            public void onDenied(boolean never) {
                                if (never) {
                                    PermissionUtils.showPermissionDisableDialog("\u6253\u5f00\u76f8\u673a\u5931\u8d25!\n\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u6388\u4e0e\u76f8\u673a\u6743\u9650!", UploadCIPActivity.this);
                                }
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }, Manifest.permission.CAMERA);
            }
        });
    }

    private void openAlbum2() {
        // Asks the picker for one image. The first callback receives the chosen paths and uses
        // only the first of them. An empty list or an empty path leaves the current selection
        // unchanged, and the cancel callback changes nothing.
        ImagePicker.INSTANCE.openAlbumV3(this, 1, new Function1<List<String>, Unit>() {
            @Override
            public Unit invoke(List<String> strings) {
                //用户选中
                if (ListUtils.isNotEmpty(strings)) {
                    String path = strings.get(0);
                    if (path != null && !path.isEmpty()) {
                        Logger.d("openPhotoAlbumV2 path:" + path);
                        // The path is parsed to a Uri, and that same Uri is both shown and stored
                        // in MyApp.sCIPSourceImage, where checkForCoverOrCIP accepts it as a Uri.
                        Uri imgUri = Uri.parse(path);

                        Glide.with(UploadCIPActivity.this).load(imgUri).into(mIvBookCover);
                        mSource = UploadCoverS1Activity.CoverSource.ALBUM;
                        MyApp.sCIPSourceFrom = mSource;
                        MyApp.sCIPSourceImage = imgUri;
                        changeStatus();
                    }
                }
                return Unit.INSTANCE;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                //用户取消
                return Unit.INSTANCE;
            }
        });

    }

    private void openAlbum() {
        openAlbum2();
    }

    private void showCIPSampleDialog() {
        DialogFactory.custom()
                .layout(R.layout.dialog_show_cip_sample)
                .roundedRadius(12)
                .addListener(R.id.dialog_show_cip_sample_tv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .cancelable(false)
                .show(this);
    }

    private void openCamera() {
        // The capture result comes back through onActivityResult, which passes every result to
        // CameraUtils.exec.
        CameraUtils.openCamera(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The CIP choice lives in static MyApp fields, so it is cleared here. Otherwise a later
        // visit would start with this image already counting as chosen for Next and for
        // checkForCoverOrCIP. The cover fields are not cleared here.
        MyApp.sCIPSourceImage = null;
        MyApp.sCIPSourceFrom = null;
        HandlerUtils.getInstance().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Album results arrive with request code 1. Only the first selected Uri is shown and
        // stored; any others are ignored, and an empty or null list changes nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            mAlbumImage = ImagePicker.INSTANCE.commonGetSelectedImages(data);
            if (mAlbumImage != null && mAlbumImage.size() > 0) {

                Uri imgUri = mAlbumImage.get(0);

                Glide.with(this).load(imgUri).into(mIvBookCover);
                mSource = UploadCoverS1Activity.CoverSource.ALBUM;
                MyApp.sCIPSourceFrom = mSource;
                MyApp.sCIPSourceImage = mAlbumImage.get(0);
                changeStatus();
            }
        } else if (requestCode == 123 && resultCode == RESULT_OK) {
            mSource = UploadCoverS1Activity.CoverSource.CAMERA;
            MyApp.sCIPSourceFrom = mSource;
            Glide.with(this).load(mCapturePath).into(mIvBookCover);
            MyApp.sCIPSourceImage = mCapturePath;
            changeStatus();
        }

        // Runs for every result, after the branches above and independently of them. Whenever
        // CameraUtils calls back with a path, that path becomes the camera-sourced CIP image,
        // shown and stored as a String.
        CameraUtils.exec(requestCode, resultCode, data, new CameraUtils.RunnableExt<String>() {
            @Override
            public void run(String arg) {
                mSource = UploadCoverS1Activity.CoverSource.CAMERA;
                MyApp.sCIPSourceFrom = mSource;
                Glide.with(UploadCIPActivity.this).load(arg).into(mIvBookCover);
                MyApp.sCIPSourceImage = arg;
                changeStatus();
            }
        });


    }

    private void initDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0, null and false, so mISBN can be null when it is
            // passed to the upload calls.
            mFlagFrom = intent.getIntExtra("PAGE_FROM", 0);
            mISBN = intent.getStringExtra("ISBN");
            mNeedOpenCamera = intent.getBooleanExtra("OPEN_CAMERA", false);
        }
    }

    /**
     * Marks that an image is present: Next becomes clickable and both buttons are relabelled for
     * choosing again. A CIP compressed for an earlier submit is dropped, so the new one is used.
     */
    private void changeStatus() {
        // The "cover" entry is kept, since choosing a CIP here does not change the cover.
        mImages.remove("cip");
        mTvNext.setClickable(true);
        mTvChooseFromCamera.setText("\u91cd\u65b0\u62cd\u7167\u4e0a\u4f20");
        mTvChooseFromAlbum.setText("\u91cd\u65b0\u4ece\u76f8\u518c\u4e2d\u9009\u62e9");
    }

    private void initToolbar() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next checks only that a CIP image is set; the fuller check of both images and
                // their types happens in postHelpInfo2.
                if (null != MyApp.sCIPSourceImage) {
                    postHelpInfo2();
                } else {
                    ToastUtil.toast("\u8bf7\u9009\u62e9CIP\u9875\u9762!");
                }
            }
        });
    }

    /**
     * The emitted file is read into bytes, and an unreadable file becomes an empty array that is
     * still uploaded. The bytes are posted as a multipart "fileList" part tagged "upload_cip". A
     * response with code 0 supplies the URL, which goes to uploadHelpInfo as its second argument
     * with null as its third. The work runs on the io scheduler, and results arrive on the main
     * thread.
     */
    private void startUploadTask(Observable<File> ob) {
        if (ob != null) {
            showProgressDialog("\u63d0\u4ea4\u4e2d...");
            ob.map(new Func1<File, byte[]>() {
                @Override
                public byte[] call(File file) {
                    byte[] bArray = BitmapUtils.file2byte(file);
                    if (bArray == null) return new byte[0];
                    return bArray;
                }
            }).flatMap(new Func1<byte[], Observable<StringEntity>>() {
                @Override
                public Observable<StringEntity> call(byte[] bytes) {
                    MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
                    return HttpManagerNew.getInstance().getHttpService().upload(part, "upload_cip");
                }
            }).flatMap(new Func1<StringEntity, Observable<NewApiBaseEntity<OnlyBook>>>() {
                @Override
                public Observable<NewApiBaseEntity<OnlyBook>> call(StringEntity url) {
                    // Only code 0 counts as a stored image. A null entity or any other code fails
                    // the chain, so uploadHelpInfo is not called and error() shows the failure
                    // toast.
                    if (url != null && url.getCode() == 0) {
                        String u = url.getResult();
                        return HttpManagerNew.getInstance().getHttpService().uploadHelpInfo(mISBN, u, null);
                    }
                    return Observable.error(new Throwable("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25!"));
                }
            }).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber<OnlyBook>() {
                        @Override
                        protected void error(Throwable e) {
                            dismissProgressDialog();
                            ToastUtil.toast("\u6c42\u52a9\u5931\u8d25:" + e.getMessage());
                        }

                        @Override
                        protected void success(OnlyBook onlyid) {
                            // The new book's only id goes to the detail page and is collected
                            // locally before this page closes.
                            dismissProgressDialog();
                            ToastUtil.toast("\u4e0a\u4f20\u6210\u529f!");
                            Intent intent = new Intent(UploadCIPActivity.this, BookDetailNewNewActivity.class);
                            intent.putExtra("only_id", onlyid.getOnlyid());
                            intent.putExtra("ISBN", mISBN);
                            intent.putExtra("SHOW_QQUN_DIALOG", true);
                            UploadCIPActivity.this.startActivity(intent);
                            OnlyBookCollectionProvider.instance().localCollect(onlyid);
                            finish();
                        }
                    });
        }
    }

    //检查所需的封面和CIP图
    private boolean checkForCoverOrCIP() {
        // Both the cover (sSourceImage, which is not assigned in this class) and the CIP must be
        // present, and each must be a String or a Uri, the two forms the pick paths store. For
        // example, a String cover with a null CIP returns false.
        boolean isPso = MyApp.sSourceImage != null && MyApp.sCIPSourceImage != null;
        if (isPso) {
            boolean isOk1 = MyApp.sSourceImage instanceof String || MyApp.sSourceImage instanceof Uri;
            boolean isOk2 = MyApp.sCIPSourceImage instanceof String || MyApp.sCIPSourceImage instanceof Uri;
            return isOk1 && isOk2;
        }
        return isPso;
    }

    /**
     * Collects compressed files from the cover and CIP paths, which can finish in either order.
     * Uploading starts only when the second distinct key arrives: a cover first gives size 1 and
     * waits, then "cip" gives size 2 and calls onCompressCompleted. Putting a key that is already
     * present keeps the size, so a repeated report cannot trigger on its own.
     */
    private void onCompressSuccess(String type, File file) {
        mImages.put(type, file);
        Logger.d("onCompressSuccess:" + getTypeStr(type));
        if (mImages.size() == 2) {
            onCompressCompleted();
        }
    }

    private String getTypeStr(String type) {
        // Any type other than "cover" gets the CIP label in messages.
        String str = TextUtils.equals(type, "cover") ? "\u5c01\u9762" : "CIP";
        return str;
    }

    /**
     * Uploads one compressed file under the "needbook" tag and, on code 0, hands the returned URL
     * to onUploadImageSuccess. A null byte array, a transport error or another code shows a
     * failure toast for that type and dismisses the dialog. In that case mImageUrls never reaches
     * two entries and postHelp is not called.
     */
    private void uploadImage(final String type, File file) {
        showProgressDialog("\u6b63\u5728\u4e0a\u4f20" + getTypeStr(type));
        byte[] bs = BitmapUtils.file2byte(file);
        if (bs == null) {
            ToastUtil.toast(getTypeStr(type) + "\u4e0a\u4f20\u5931\u8d25!");
            dismissProgressDialog();
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("fileList", "img.jpg", RequestBody.create(MediaType.parse("image/jpeg"), bs));
        HttpManagerNew
                .getInstance()
                .getHttpService()
                .upload(part, "needbook")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StringEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(getTypeStr(type) + "\u4e0a\u4f20\u5931\u8d25!");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(StringEntity stringEntity) {
                        if (stringEntity != null && stringEntity.getCode() == 0) {
                            String url = stringEntity.getResult().toString();
                            onUploadImageSuccess(type, url);
                        } else {
                            ToastUtil.toast(getTypeStr(type) + "\u4e0a\u4f20\u5931\u8d25!");
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Called once per successful upload. Both uploads run at the same time, so whichever finishes
     * second sees two URLs and posts the help request; the first one only updates the dialog
     * message.
     */
    private void onUploadImageSuccess(String type, String url) {
        mImageUrls.put(type, url);
        showProgressDialog("\u4e0a\u4f20" + getTypeStr(type) + "\u6210\u529f");
        if (mImageUrls.size() == 2) {
            postHelp(mImageUrls);
        }
    }

    /**
     * Sends the ISBN with the cover and CIP URLs. On success it posts a CloseActivityEvent naming
     * UploadCoverS1Activity, opens the book detail page with the new only id, collects the book
     * locally and finishes.
     */
    private void postHelp(Map<String, String> imageUrls) {

        showProgressDialog("\u6b63\u5728\u63d0\u4ea4\u6c42\u52a9...");

        HttpManagerNew.getInstance().
                getHttpService().
                uploadHelpInfo(mISBN, imageUrls.get("cover"), imageUrls.get("cip")).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CommonSubscriber<OnlyBook>() {
                    @Override
                    protected void error(Throwable e) {
                        UploadCIPActivity.this.dismissProgressDialog();
                        ToastUtil.toast("\u6c42\u52a9\u5931\u8d25:" + e.getMessage());
                    }

                    @Override
                    protected void success(OnlyBook onlyid) {
                        EventBus.getDefault().post(new CloseActivityEvent(UploadCoverS1Activity.class.getSimpleName()));
                        UploadCIPActivity.this.dismissProgressDialog();
                        ToastUtil.toast("\u63d0\u4ea4\u6210\u529f!");
                        Intent intent = new Intent(UploadCIPActivity.this, BookDetailNewNewActivity.class);
                        intent.putExtra("only_id", onlyid.getOnlyid());
                        intent.putExtra("SHOW_QQUN_DIALOG", true);
                        intent.putExtra("ISBN", mISBN);
                        UploadCIPActivity.this.startActivity(intent);
                        OnlyBookCollectionProvider.instance().localCollect(onlyid);
                        finish();
                    }
                });
    }

    private void onCompressCompleted() {
        showProgressDialog("\u538b\u7f29\u5b8c\u6210!");

        // Stops before uploading when there is no network. mImages stays filled, so pressing Next
        // again reports both cached files and skips downloading and compressing.
        if (!NetUtil.isNetworkConnected()) {
            ToastUtil.toast("\u5f53\u524d\u8bbe\u5907\u672a\u63a5\u5165\u4e92\u8054\u7f51,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e!");
            dismissProgressDialog();
            return;
        }

        // URLs from an earlier, partly failed round are cleared, so only this round's two uploads
        // can bring the count to two in onUploadImageSuccess.
        mImageUrls.clear();
        Set<Map.Entry<String, File>> sets = mImages.entrySet();
        // Starts one upload per entry without waiting for the previous one. Their order follows
        // HashMap iteration and is not fixed.
        for (Map.Entry<String, File> item : sets) {
            uploadImage(item.getKey(), item.getValue());
        }
    }

    /**
     * Each image comes from the mImages cache if it is there; otherwise Glide fetches it to a file
     * and Luban compresses it. Every ready file is reported to onCompressSuccess, which starts
     * uploading once both are in. A failure shows a toast and dismisses the dialog, and the other
     * path may still finish without triggering any upload.
     */
    private void postHelpInfo2() {
        //检查封面和CIP图片
        if (!checkForCoverOrCIP()) {
            ToastUtil.toast("\u5c01\u9762\u6216\u8005CIP\u56fe\u7247\u51fa\u73b0\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u5f00\u59cb!");
            return;
        }

        showProgressDialog("\u5f00\u59cb\u538b\u7f29...");

        boolean ret = mImages.containsKey("cover");
        if (ret) {
            onCompressSuccess("cover", mImages.get("cover"));
        } else {
            // downloadOnly yields a local File for sSourceImage, whether it is a String path or a
            // Uri.
            Glide.with(this).
                    load(MyApp.sSourceImage).
                    downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            if (MyApp.sSourceFrom == UploadCoverS1Activity.CoverSource.CROPPED) { //如果是裁减过,就不需要压缩
                                onCompressSuccess("cover", resource);
                                return;
                            }
                            Luban.with(UploadCIPActivity.this).
                                    load(resource).
                                    setCompressListener(new OnCompressListener() {

                                        @Override
                                        public void onStart() {
                                            Logger.d("\u5c01\u9762\u538b\u7f29\u5f00\u59cb");
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            Logger.d("\u5c01\u9762\u538b\u7f29\u5b8c\u6210");
                                            if (file != null) {
                                                onCompressSuccess("cover", file);
                                            } else {
                                                ToastUtil.toast("\u5c01\u9762\u538b\u7f29\u51fa\u9519!");
                                                dismissProgressDialog();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ToastUtil.toast("\u5c01\u9762\u538b\u7f29\u51fa\u9519!");
                                            Logger.d("\u5c01\u9762\u538b\u7f29\u51fa\u9519");
                                            dismissProgressDialog();
                                        }
                                    }).
                                    launch();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.toast("\u5c01\u9762\u52a0\u8f7d\u51fa\u9519!");
                            dismissProgressDialog();
                        }
                    });
        }

        // If only the CIP is cached, it is reported here while the cover still loads. Putting it
        // again leaves mImages at one entry until the cover arrives.
        boolean ret2 = mImages.containsKey("cip");
        if (ret2) {
            // With the cover cached too, its call above already found both and started the uploads.
            if (!ret) {
                onCompressSuccess("cip", mImages.get("cip"));
            }
        } else {
            Glide.with(this).
                    load(MyApp.sCIPSourceImage).
                    downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            // The CIP is always compressed, unlike a cover whose source is
                            // CROPPED.
                            Luban.with(UploadCIPActivity.this).load(resource).setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                    Logger.d("CIP\u538b\u7f29\u5f00\u59cb");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Logger.d("CIP\u538b\u7f29\u5b8c\u6210");
                                    if (file != null) {
                                        onCompressSuccess("cip", file);
                                    } else {
                                        ToastUtil.toast("CIP\u538b\u7f29\u51fa\u9519!");
                                        dismissProgressDialog();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.toast("CIP\u538b\u7f29\u51fa\u9519!");
                                    Logger.d("CIP\u538b\u7f29\u51fa\u9519");
                                    dismissProgressDialog();
                                }
                            }).launch();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtil.toast("CIP\u56fe\u7247\u52a0\u8f7d\u51fa\u9519!");
                            dismissProgressDialog();
                        }
                    });
        }

    }

    /**
     * 加载CIP图片,压缩后上传并提交求助
     */
    private void postHelpInfo() {

        // Luban's blocking get() is wrapped in an Observable so that it runs on the io scheduler
        // that startUploadTask subscribes on, not on the main thread. The first compressed file is
        // emitted; an empty or null result, or a thrown exception, becomes an error.
        Glide.with(this).
                load(MyApp.sCIPSourceImage).
                downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, Transition<? super File> transition) {
                        if (resource == null) {
                            ToastUtil.toast("\u52a0\u8f7d\u5c01\u9762\u5931\u8d25,\u8bf7\u91cd\u65b0\u9009\u62e9\u5c01\u9762!");
                            return;
                        }
                        Observable<File> ob = Observable.create(new ObservableOnSubscribeAdapter<File>() {
                            @Override
                            public void call(Subscriber<? super File> s) {
                                try {
                                    List<File> files = Luban.with(UploadCIPActivity.this).load(resource).get();
                                    if (files != null && files.size() > 0) {
                                        s.onNext(files.get(0));
                                        s.onCompleted();
                                    } else {
                                        s.onError(new Throwable("\u5c01\u9762\u538b\u7f29\u51fa\u9519,\u8bf7\u91cd\u8bd5!"));
                                    }
                                } catch (Throwable e) {
                                    s.onError(e);
                                }
                            }
                        });
                        startUploadTask(ob);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.toast("\u52a0\u8f7d\u5c01\u9762\u5931\u8d25,\u8bf7\u91cd\u65b0\u9009\u62e9\u5c01\u9762!");
                    }
                });
    }

    /**
     * Each call only swaps the message, and show() runs only if the dialog is not already visible,
     * so successive stages never stack dialogs.
     */
    private void showProgressDialog(String title) {
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
        }
        mProgress.setMessage(title);
        if (!mProgress.isShowing()) {
            mProgress.show();
        }
    }

    /**
     * Does nothing when no dialog has been created yet or when it is already hidden.
     */
    private void dismissProgressDialog() {
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

}
