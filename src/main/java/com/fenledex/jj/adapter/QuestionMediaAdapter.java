/*
 * Binds each MediaInfo to a row: "mp3" picks the audio label and icon, and any other type the
 * video ones. A non-empty date shows the upload time, and an empty one shows an upload button.
 * Row, upload and delete taps all go to one QuestionMediaItemClickListener. The duration comes
 * from mediaInfo.duration, else from a value stored in SpUtil under Util.getMD5(url), else from
 * getMediaDuring. getMediaDuring reads the file in a TaskManager task and reports back through
 * HandlerUtils. A successful lookup is written to both the MediaInfo and SpUtil, so later binds of
 * the same URL skip the read.
 */
package com.fenledex.jj.adapter;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.bean.MediaInfo;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnRequestListener;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.SpUtil;
import com.fenledex.jj.util.TaskManager;
import com.fenledex.jj.util.Util;

import java.util.HashMap;

public class QuestionMediaAdapter extends GenericAdapter<MediaInfo> {
    private static final int ICON_AUDIO = R.drawable.img_media_audio_2;
    private static final int ICON_VIDEO = R.drawable.img_media_video_2;
    /**
     * One listener serves all rows and may be null; every click handler checks it, so taps made
     * before setOnItemClickListener do nothing.
     */
    private QuestionMediaItemClickListener mListener;

    public void setOnItemClickListener(QuestionMediaItemClickListener listener) {
        mListener = listener;
    }

    public QuestionMediaAdapter() {
        super(R.layout.item_question_media);
    }

    @Override
    protected void bind(final GenericViewHolder holder, final MediaInfo mediaInfo, int position) {
        TextView uploadView = holder.get(R.id.question_media_tv_upload);
        ImageView deleteView = holder.get(R.id.question_media_iv_delete);
        TextView uploadTimeView = holder.get(R.id.question_media_tv_upload_time);
        TextView mTvMediaDuration = holder.get(R.id.question_media_tv_media_lenght);
        mTvMediaDuration.setText(mediaInfo.duration);
        // The bound MediaInfo is kept as a tag on the duration view, so the asynchronous callbacks
        // below can tell whether this recycled view still shows the same item.
        mTvMediaDuration.setTag(R.id.question_media_tv_media_lenght, mediaInfo);
        ImageView typeView = holder.get(R.id.question_media_iv_type);

        int iconRes;
        String durationLabel;
        // Any type other than "mp3", including null, takes the video branch.
        if (TextUtils.equals("mp3", mediaInfo.type)) { // mp3类型
            uploadView.setText("上传录音");
            iconRes = ICON_AUDIO;
            durationLabel="音频时长:";
        } else { // 视频类型

            uploadView.setText("上传视频");
            iconRes = ICON_VIDEO;
            durationLabel="视频时长:";
        }

        // 首先从本地获取该文件的时长数据；否则即请求
        if (TextUtils.isEmpty(mediaInfo.duration)) {
            // SpUtil is read only when the bean has no duration; keying on the URL's MD5 lets
            // every row pointing at the same URL share one stored value.
            mediaInfo.duration = SpUtil.get(MyApp.getAppContext(), Util.getMD5(mediaInfo.url), "", "file_media_duration");
        }

        if (TextUtils.isEmpty(mediaInfo.duration)) {
            // 读取媒体文件获取时长数据
            if (!TextUtils.isEmpty(mediaInfo.url)) {
                final String durationPrefix= durationLabel;
                // On success the result is cached in both the bean and SpUtil; failures are not
                // stored, so the next bind of this row tries the read again.
                getMediaDuring(mediaInfo.url, new OnRequestListener<String>() {
                    @Override
                    public void onSuccess(String result, boolean isRefresh) {
                        mediaInfo.duration = result;
                        SpUtil.put(MyApp.getAppContext(), Util.getMD5(mediaInfo.url), mediaInfo.duration, "file_media_duration");
                        // This is a reference comparison: if the view was rebound to another
                        // MediaInfo during the lookup, the value is still cached but the view is
                        // left untouched.
                        if (mTvMediaDuration.getTag(R.id.question_media_tv_media_lenght) != mediaInfo) return;
                        mTvMediaDuration.setText(durationPrefix + result);
                        mTvMediaDuration.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isRefresh) {
                        if (mTvMediaDuration.getTag(R.id.question_media_tv_media_lenght) != mediaInfo) return;
                        mTvMediaDuration.setText(durationPrefix + errMsg);
                        mTvMediaDuration.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                // With no stored duration and no URL there is nothing to read, so the duration
                // label is hidden.
                mTvMediaDuration.setVisibility(View.GONE);
            }
        } else {
            mTvMediaDuration.setText(durationLabel + mediaInfo.duration);
            mTvMediaDuration.setVisibility(View.VISIBLE);
        }

        Glide.with(holder.itemView.getContext()).load(iconRes).into(typeView);

        if (TextUtils.isEmpty(mediaInfo.date)) { // 未上传
            uploadTimeView.setVisibility(View.INVISIBLE);

            uploadView.setVisibility(View.VISIBLE);
            uploadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getLayoutPosition is read at click time rather than the bind-time
                        // position, so the index matches the row's current place after items
                        // shift.
                        mListener.onUploadClick(mediaInfo, holder.getLayoutPosition());
                    }
                }
            });
        } else { // 已上传
            uploadTimeView.setText("上传时间:" + mediaInfo.date);
            uploadTimeView.setVisibility(View.VISIBLE);

            uploadView.setVisibility(View.INVISIBLE);
        }


        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClick(mediaInfo, holder.getLayoutPosition());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(mediaInfo, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Converts milliseconds to whole seconds and switches to minutes plus seconds from 60 s up.
     * For example, 125000 gives 125 s and minute 2, so "2分5秒", while 45000 gives "45秒". Leftover
     * milliseconds are dropped.
     */
    private String formatTime(int during) {
        String result = during / 1000 + "秒";
        int minute = (during / 1000) / 60;
        if (minute > 0) {
            result = minute + "分" + (during / 1000 - (minute * 60)) + "秒";
        }
        return result;
    }

    /**
     * A null or empty string, or one with any non-digit such as a minus sign or decimal point,
     * yields "未知" instead of being parsed.
     */
    private String formatTime(String duringStr) {
        String result = "未知";
        if (!TextUtils.isEmpty(duringStr) && TextUtils.isDigitsOnly(duringStr)) {
            int during = Integer.parseInt(duringStr);
            result = formatTime(during);
        }
        return result;
    }

    /**
     * Request headers for remote reads are built once on first use and reused by every later
     * lookup from this adapter.
     */
    HashMap<String, String> headers = null;

    /**
     * 求Media的时长
     */
    public void getMediaDuring(final String mUri, final OnRequestListener<String> listener) {
        TaskManager.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mUri)) {
                    if (mUri.startsWith("http")) { // 网络
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            if (mUri != null) {
                                if (headers == null) {
                                    headers = new HashMap<String, String>();
                                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                                }
                                mmr.setDataSource(mUri, headers);
                            }
                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // extractMetadata may return null; formatTime then yields "未知", which
                            // is still reported through onSuccess.
                            final String durationStr = formatTime(duration);
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(durationStr, false);
                                }
                            });
                        } catch (Exception e) {
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure("未知", false);
                                }
                            });
                        } finally {
                            // release is wrapped so that a failure while freeing the retriever
                            // cannot escape the task after a callback has already been posted.
                            try {
                                mmr.release();
                            } catch (Throwable ex) {
                            }
                        }
                    } else { // 本地
                        MediaPlayer mp = new MediaPlayer();
                        try {
                            mp.setDataSource(mUri);
                            // prepare is the synchronous form, so the duration in milliseconds is
                            // available on the next line.
                            mp.prepare();
                            int duration = mp.getDuration();
                            final String durationStr = formatTime(duration);
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(durationStr, false);
                                }
                            });
                        } catch (Exception e) {
                            HandlerUtils.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure("未知", false);
                                }
                            });
                        } finally {
                            // Runs after both success and failure, so the player is always reset
                            // and released.
                            mp.reset();
                            mp.release();
                        }
                    }
                }
            }
        });
    }


    /**
     * Each callback receives the bound MediaInfo and the row's layout position at the moment of
     * the tap.
     */
    public interface QuestionMediaItemClickListener {
        void onItemClick(MediaInfo mediaInfo, int position);

        void onUploadClick(MediaInfo mediaInfo, int position);

        void onDeleteClick(MediaInfo mediaInfo, int position);
    }
}
