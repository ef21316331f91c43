/*
 * Shows comments as rows that are either text or audio recordings. Audio rows show a mm:ss
 * duration that is fetched asynchronously and cached on the Comment once a valid value arrives. A
 * full bind styles the row for question or marking mode and fills it, and payload binds from the
 * caller then show playback progress or restore the total length.
 */
package com.taltetia.common.homework.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnRequestListener;
import com.taltetia.common.homework.bean.pigai.Comment;
import com.taltetia.common.homework.utils.AudioLengthFetcher;

import java.util.List;

public class CommentAdapter extends GenericAdapter<Comment> {

    /**
     * Set by forQuestion or forPigai; neither call notifies the list, so the new colours appear
     * only on rows bound afterwards.
     */
    private boolean mForQuestion = true;
    private int mPigaiTextColor = Color.parseColor("#FFFEFEFE");
    private int mQuestionTextColor = Color.parseColor("#FF0BC3F2");

    public CommentAdapter() {
        super(R.layout.item_rv_homework_detection2_comment);
    }

    @Override
    public void bind(GenericViewHolder holder, Comment obj, int position, List<Object> payloads) {
        if (!ListUtils.isEmpty(payloads)) {
            for (Object payload : payloads) {
                TextView tvLength = (TextView) holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length);
                // The payload is the elapsed seconds; for example, 7 with lengthStr 02:05 shows
                // 00:07 / 02:05.
                if (payload instanceof Integer) {// 播放进度
                    int position1 = (int) payload;
                    int curMinute = position1 / 60;
                    int curSecond = position1 % 60;
                    String curTime = (curMinute >= 10 ? curMinute : "0" + curMinute) + ":" + (curSecond >= 10 ? curSecond : "0" + curSecond) + " / " + obj.lengthStr;
                    tvLength.setText(curTime);
                } else if (payload instanceof Boolean) {// 播放结束
                    tvLength.setText(obj.lengthStr);
                }
            }
        }
    }

    public void forQuestion() {
        mForQuestion = true;
    }

    public void forPigai() {
        mForQuestion = false;
    }

    @Override
    public void bind(GenericViewHolder holder, final Comment obj, int position) {
        View ivAudio = holder.get(R.id.item_rv_homework_detection2_audio_record_iv_audio);
        TextView tvAudioLength = (TextView) holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length);
        // The Comment is stored on the view so the async callbacks below can check that the view
        // still shows this same Comment; a view recycled for another item fails the identity check
        // and is not overwritten.
        tvAudioLength.setTag(R.id.item_rv_homework_detection2_audio_record_tv_audio_length, obj);

        if (mForQuestion) {
            holder.itemView.setBackgroundResource(R.drawable.shape_collection_onlybook_filter_item_bg_selected);
            tvAudioLength.setTextColor(mQuestionTextColor);
        } else {
            tvAudioLength.setTextColor(mPigaiTextColor);
            holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_end);
        }

        // Type 1 is an audio comment whose data is used to fetch its length; any other type shows
        // data as text.
        if (obj.type == 1) {// 录音
            ivAudio.setVisibility(View.VISIBLE);

            if (obj.lengthStr != null) {// 时长已经被加载过
                tvAudioLength.setText(obj.lengthStr);
            } else {// 尝试获取时长
                tvAudioLength.setText("获取中");
                AudioLengthFetcher.getMediaDuring(obj.data, new OnRequestListener<Integer>() {
                    @Override
                    public void onSuccess(Integer data, boolean isDown) {
                        // A null or non-positive duration changes nothing, so the row keeps its
                        // loading text. For example, 125 seconds gives 2 and 5, padded to 02:05;
                        // 100 minutes or more print three digits.
                        if (data != null && data > 0) {
                            int minute = data / 60;
                            int second = data % 60;
                            obj.lengthStr = (minute >= 10 ? minute : "0" + minute) + ":" + (second >= 10 ? second : "0" + second);
                            if (tvAudioLength.getTag(R.id.item_rv_homework_detection2_audio_record_tv_audio_length) == obj) {
                                tvAudioLength.setText(obj.lengthStr);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isDown) {
                        // Only the text changes on failure, and lengthStr stays null, so the next
                        // bind tries the fetch again.
                        if (tvAudioLength.getTag(R.id.item_rv_homework_detection2_audio_record_tv_audio_length) == obj) {
                            tvAudioLength.setText("获取失败");
                        }
                    }
                });
            }
        } else {// 文字
            ivAudio.setVisibility(View.GONE);
            tvAudioLength.setText(obj.data);
        }
    }
}
