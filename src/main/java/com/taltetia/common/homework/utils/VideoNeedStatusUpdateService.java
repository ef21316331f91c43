/*
 * Polls the server for a per-question video status keyed by timuId and shows a result dialog once
 * the status reports a positive suc. Pending tasks are saved as JSON VideoNeedStatusUpdateInfo
 * entries in a SharedPreferences file, so start() can resume all of them. start(timuId) allows one
 * request at a time per id. A failed request re-polls after five seconds and a positive gap
 * re-polls after gap seconds; each delayed retry is a Next posted to a main-thread Handler and
 * tracked in stateQueues. The saved entry is deleted when the server reports nothing left to wait
 * for or when the result dialog is shown.
 */
package com.taltetia.common.homework.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.reflect.TypeToken;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.dialog.DialogFactory;
import com.fenledex.jj.remedial.util.EventBusHelper;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.VideoNeedStatus;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.ev.VideoNeedStatusChangedEvent;
import com.taltetia.common.homework.ui.HomeworkAnalysisActivity;
import net.pellazo.camera.inner.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class VideoNeedStatusUpdateService {
    /**
     * Bound to the main looper, so every delayed Next runs start on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static final String FILE_NAME = "share_VideoNeedStatus2_datas";

    /**
     * Latest status received per timuId; written on each successful fetch and dropped only by
     * clean.
     */
    private static Map<String,VideoNeedStatus> sVideoNeedStatus = new ConcurrentHashMap<>();
    /**
     * Holds 1 while a request for that timuId is in flight; start treats any positive value as
     * busy, and both callbacks remove the entry when the request completes.
     */
    private static Map<String,Integer> sVideoNeedStatusFetchingStates = new ConcurrentHashMap<>();

    /**
     * Forgets in-memory state for one id only; a pending Next and the saved entry stay, so polling
     * can still resume.
     */
    public static void clean(String timuId) {
        sVideoNeedStatus.remove(timuId);
        sVideoNeedStatusFetchingStates.remove(timuId);
    }

    /**
     * Full reset that also cancels every delayed Next still queued on the handler; saved entries
     * are kept, so a later start() picks them up again.
     */
    public static void clean() {
        sVideoNeedStatus.clear();
        sVideoNeedStatusFetchingStates.clear();
        stateQueues.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes each saved entry to the log.
     */
    public static void test() {
        Map<String, ?> hashMap = SpUtil.getAll(MyApp.getAppContext(),FILE_NAME);
        for (Map.Entry<String, ?> entry : hashMap.entrySet()) {
            Logger.d("VideoNeedStatusUpdateService:info="+entry.getValue());
        }
    }

    /**
     * Deletes the saved task, which is what stops start() from picking this id up again.
     */
    public static void remove(String timuId) {
        SpUtil.remove(MyApp.getAppContext(),timuId,FILE_NAME);
    }

    /**
     * Stores the info as JSON under the timuId key; showVideoNeedStatusResultDialog later reads it
     * to build the analysis screen intent.
     */
    public static void save(String timuId, VideoNeedStatusUpdateInfo info) {
        Logger.d("VideoNeedStatusUpdateService.save:timuid="+timuId+",info="+GsonUtils.toJson(info));
        SpUtil.put(MyApp.getAppContext(), timuId, GsonUtils.toJson(info),FILE_NAME);
    }

    public static VideoNeedStatusUpdateInfo load(String timuId) {
        Logger.d("VideoNeedStatusUpdateService.load:timuid="+timuId);
        String json = SpUtil.get(MyApp.getAppContext(),timuId,"",FILE_NAME);
        Logger.d("VideoNeedStatusUpdateService.load:json="+json);
        // Empty and unparsable JSON both yield null, which makes the dialog return without
        // showing.
        if (!TextUtils.isEmpty(json)) {
            try {
                return GsonUtils.gson().fromJson(json, new TypeToken<VideoNeedStatusUpdateInfo>() {}.getType());
            } catch (Throwable e) {
                Logger.d("load VideoNeedStatusUpdateInfo error:"+ ExceptionUtil.getMessageFromExceptionSafely(e));
            }
        }
        return null;
    }

    /**
     * Context needed to reopen the analysis screen for a question: each field becomes an intent
     * extra of the same name, with questions passed as a parcelable list.
     */
    public static class VideoNeedStatusUpdateInfo {
        public int index;
        public int book_id;
        public int type_id;
        public int page;
        public String image;
        public List<Question> questions;
    }

    /**
     * Cancels delayed retries only; a request already in flight still runs its callbacks and can
     * schedule a new Next, and stateQueues is not cleared.
     */
    public static void stop() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    
    public static void start() {
        Logger.d("VideoNeedStatusUpdateService.start():开始轮询，从本地加载所有轮询任务!");
        // Every key in the file is a timuId, so each saved task restarts.
        Map<String, ?> mapVideoNeedStatus = SpUtil.getAll(MyApp.getAppContext(),FILE_NAME);
        for (Map.Entry<String, ?> entry : mapVideoNeedStatus.entrySet()) {
            String timuId = entry.getKey();
            start(timuId);
        }
    }

    public static void start(String timuId) {
        if (TextUtils.isEmpty(timuId)) {
            return;
        }
        Logger.d("VideoNeedStatusUpdateService.start(" + timuId + "):开始轮询");

        // Prevents overlapping requests for one id, e.g. when a delayed Next and start() over the
        // saved tasks fire for the same id.
        if (sVideoNeedStatusFetchingStates.containsKey(timuId)) {
            Integer state = sVideoNeedStatusFetchingStates.get(timuId);
            if (state != null && state > 0) {
                Logger.d("VideoNeedStatusUpdateService.start(" + timuId + "):已存在指定题目轮询任务，忽略");
                return;
            }
        }

        // Marked before the request is sent, so repeated calls during the request return early.
        sVideoNeedStatusFetchingStates.put(timuId, 1);

        HttpManagerNew.getInstance().getHttpService().getVideoNeedStatus(timuId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<VideoNeedStatus>() {

                    @Override
                    protected void error(Throwable e) {
                        // State is cleared before rescheduling so the Next can pass the busy check
                        // when it fires 5000 ms later.
                        sVideoNeedStatusFetchingStates.remove(timuId);
                        Next next = new Next(timuId);
                        stateQueues.add(next);
                        mHandler.postDelayed(next,5000);
                    }

                    @Override
                    protected void success(VideoNeedStatus videoNeedStatus) {
                        sVideoNeedStatusFetchingStates.remove(timuId);
                        sVideoNeedStatus.put(timuId,videoNeedStatus);
                        // checkVideoNeedStatus decides whether to stop, re-poll or show the
                        // result.
                        checkVideoNeedStatus(timuId,videoNeedStatus);
                    }
                });
    }

    /**
     * Pending retries; the callbacks and Next.run touch it on the main thread, and clean empties
     * it.
     */
    private static List<Next> stateQueues = new ArrayList<>();

    /**
     * Equality by timuId lets run remove its entry with ArrayList.remove, which drops the first
     * Next for that id even if several are queued.
     */
    private static class Next implements Runnable {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Next next = (Next) o;
            return Objects.equals(timuId, next.timuId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(timuId);
        }

        private String timuId;
        public Next(String timuId) {
            this.timuId = timuId;
        }
        @Override
        public void run() {
            Logger.d("VideoNeedStatusUpdateService.Next.run()");
            stateQueues.remove(this);
            VideoNeedStatusUpdateService.start(timuId);
        }
    }

    private static void checkVideoNeedStatus(String timuId, VideoNeedStatus status) {
        if (status == null) {
            return;
        }
        // suc 0 with gap 0 means there is nothing more to wait for, so the saved task is deleted
        // and polling ends.
        if (status.suc == 0 && status.gap == 0) {
            remove(timuId);
            return;
        }

        // Still pending: re-poll after gap seconds, e.g. gap 3 posts the Next with a 3000 ms
        // delay; multiplying by 1000L keeps the arithmetic in long.
        if (status.suc <= 0 && status.gap > 0) {
            //delay to refresh videoNeedStatus
            Next next = new Next(timuId);
            stateQueues.add(next);
            mHandler.postDelayed(next,status.gap*1000L);
        }

        // Any positive suc is final and opens the dialog, with suc 1 passed as success; a negative
        // suc with gap 0 matches no branch, so polling stops but the saved entry stays for the
        // next start().
        if (status.suc > 0) {
            showVideoNeedStatusResultDialog(timuId, status.suc == 1,status);
        }

        // Only suc 1 notifies listeners through the event bus.
        if (status.suc == 1) {
            // videoNeed status changed
            EventBusHelper.post(new VideoNeedStatusChangedEvent(timuId));
        }
    }

    public static void showVideoNeedStatusResultDialog(String timuId, boolean success,VideoNeedStatus status) {
        // now show it
        Activity ctx=MyApp.getAppContext().getCurrentActivity();
        // With no live activity no dialog appears, and the saved entry stays because the removal
        // at the end is not reached.
        if(Checker.assertActivityDestroyed(ctx)||status==null){
            return;
        }
        // Without saved info there is nothing to open, so no dialog is shown.
        final VideoNeedStatusUpdateInfo info=load(timuId);
        if(info==null){
            return;
        }
        final View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_show_video_need_status_result,null);
        final AlertDialog mVideoNeedStatusResultDialog = new AlertDialog.Builder(ctx)
                .setView(view)
                .setCancelable(false)
                .create();
        mVideoNeedStatusResultDialog.show();

        Window dialogWindow = mVideoNeedStatusResultDialog.getWindow();
        if (dialogWindow != null) {
            // -1 is MATCH_PARENT in both directions, and a default ColorDrawable is transparent,
            // so the layout's own background fills the screen.
            dialogWindow.setLayout(-1, -1);
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }

        TextView dialogHomeForOrganizationAccountTvTitle = view.findViewById(R.id.dialog_home_for_organization_account_tv_title);
        // The dialog text is the server's note from the status.
        dialogHomeForOrganizationAccountTvTitle.setText(status.note);
        view.findViewById(R.id.dialog_home_for_organization_account_iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.dismiss(mVideoNeedStatusResultDialog);
                    }
                });

        // Opens the analysis screen from the info captured above, which still works after the
        // saved entry has been removed.
        view.findViewById(R.id.dialog_home_for_organization_account_tv_commit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ctx, HomeworkAnalysisActivity.class);
                        if(info==null){
                            ToastUtil.toastCS("其他错误，无法查看!",false);
                            return;
                        }
                        intent.putExtra("index", info.index);
                        intent.putExtra("image", info.image);
                        intent.putExtra("page", info.page);
                        intent.putExtra("book_id", info.book_id);
                        intent.putExtra("type_id", info.type_id);


                        // Copies into an ArrayList because putParcelableArrayListExtra requires
                        // one; null or empty questions give an empty list.
                        ArrayList<Question> list_q = new ArrayList<>();
                        if(!ListUtils.isEmpty(info.questions)){
                            list_q.addAll(info.questions);
                        }
                        intent.putParcelableArrayListExtra("questions", list_q);
                        ctx.startActivity(intent);
                    }
                });

        // remove local data
        remove(timuId);
    }

}
