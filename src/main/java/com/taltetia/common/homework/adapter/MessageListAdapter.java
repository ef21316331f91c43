/*
 * Binds MessageRecord entries, either audio or text, into rows with a duration or text label, a
 * delete icon and a background marking the entry's state. The mEdit flag, set by showMode and
 * editMode, switches between editable rows and a read-only view. Those setters do not notify, so
 * rows reflect a change only when they are next bound. Partial updates arrive as payloads:
 * replacement text, a new duration, or a request to show the finished-entry state.
 */
package com.taltetia.common.homework.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.taltetia.common.homework.bean.pigai.MessageRecord;

import java.util.List;

public class MessageListAdapter extends GenericAdapter<MessageRecord> {

    private boolean mEdit = true;


    public MessageListAdapter() {
        super(R.layout.item_rv_homework_detection2_audio_record);
    }

    public void showMode() {
        mEdit = false;
    }

    public void editMode() {
        mEdit = true;
    }

    @Override
    protected void bind(GenericViewHolder holder, MessageRecord bean, int itemPosition) {
        TextView tvDuration = holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length);
        View ivDelete = holder.get(R.id.item_rv_homework_detection2_audio_record_iv_delete);
        // type 1 is an audio message
        if (bean.type == 1) {
            // bind hides the delete icon for an audio entry with id zero or below. In edit mode
            // such an entry reads as a zero-second recording on the recording background.
            // Otherwise it shows the plain audio-message label.
            if (bean.id <= 0) {
                ivDelete.setVisibility(View.GONE);
                if(mEdit) {
                    tvDuration.setText( "录音时长 0秒");
                    holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_recording);
                }else{
                    tvDuration.setText( "录音留言 ");
                    holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_end);
                }
            } else {
                if(mEdit){
                    tvDuration.setText( "录音时长 " + bean.length + "秒");
                }else{
                    tvDuration.setText( "录音留言 ");
                }
                holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_end);
                ivDelete.setVisibility(mEdit ? View.VISIBLE : View.GONE);
            }
        } else {
            tvDuration.setText(bean.data);
            holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_end);
            ivDelete.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void bind(GenericViewHolder holder, MessageRecord bean, int itemPosition, List<Object> payloads) {
        if (!ListUtils.isEmpty(payloads)) {
            for (Object s : payloads) {
                if (s instanceof String) {
                    ((TextView) holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length)).setText(s.toString());
                } else if (s instanceof Integer) {
                    // The duration is also written back to the bean, so a later full bind shows
                    // the same number of seconds.
                    int length = (Integer) s;
                    TextView audioTe =holder.get(R.id.item_rv_homework_detection2_audio_record_tv_audio_length);
                    audioTe.setText("录音时长 " + length + "秒");
                    bean.length = length;
                } else if (s instanceof Boolean) {
                    // Any Boolean, true or false, shows the delete icon and the finished
                    // background, whatever mEdit holds.
                    holder.get(R.id.item_rv_homework_detection2_audio_record_iv_delete).setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundResource(R.drawable.shape_homework_detection2_btn_audio_list_item_end);
                }
            }
        }
    }

}
