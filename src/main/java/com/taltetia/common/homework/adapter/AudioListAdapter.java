/*
 * Lists audio recordings while they are made. A full bind shows an item in its recording state at
 * zero seconds, and later payload updates from the caller change the duration text or switch the
 * item to its finished look.
 */
package com.taltetia.common.homework.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.AudioRecord;

import java.util.List;

public class AudioListAdapter extends GenericAdapter<AudioRecord> {
    public AudioListAdapter() {
        super(R.layout.item_rv_homework_detection2_audio_record);
    }

    @Override
    protected void bind(GenericViewHolder holder, AudioRecord obj, int position) {
        TextView tvLength = (TextView) holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length);
        holder.get(R.id.item_rv_homework_detection2_audio_record_iv_delete).setVisibility(View.GONE);
        tvLength.setText("录音时长 " + 0 + "秒");
        holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_recording);
    }

    @Override
    protected void bind(GenericViewHolder holder, AudioRecord obj, int position, List<Object> payloads) {
        // With no payloads this override does nothing, so a plain change notification leaves the
        // item as it is.
        if (!ListUtils.isEmpty(payloads)) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {// 录音时长
                    Integer length = (Integer) payload;
                    TextView tvLength = (TextView) holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length);
                    tvLength.setText("录音时长 " + length + "秒");
                    // Writes the duration back into the record so the model matches what is
                    // displayed.
                    obj.length = length;
                } else if (payload instanceof Boolean) {// 录音结束
                    // Any Boolean payload counts as the end of recording, whatever its value; it
                    // shows the delete button and swaps in the finished background.
                    Boolean isEnd = (Boolean) payload;
                    holder.get(R.id.item_rv_homework_detection2_audio_record_iv_delete).setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_end);
                }
            }
        }
    }
}
