/*
 * Shows books that need answers, with grade, subject, volume, version, title, cover, help count
 * and reward, on top of the pull-to-refresh list adapter. initItemView fills each row and routes
 * item, upload-content, upload-answer and ask-help taps to an optional OnClickListener, mostly by
 * book id. notifyOneChanged marks an entity as helped and posts a "help" payload.
 * doOnBindViewHolder uses that payload to relabel only the ask-help button.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.AnswerSubject;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;

import java.util.List;

/**
 * 上传回答列表
 * 
 */
@Deprecated
public class UploadAnswerAdapter extends AlxRefreshLoadMoreRecyclerView.AlxDragRecyclerViewAdapter<AnswerSubject>{

	private Context context;
	private OnClickListener mOnClickListener;
	private List<AnswerSubject> dataList;
	
	@Override
	public RecyclerView.ViewHolder setItemViewHolder(
			View itemView) {
		return new AlxRecyclerViewHolder(itemView);
	}

	public UploadAnswerAdapter(Context context, List<AnswerSubject> dataList) {
		// The same list is handed to the base adapter and also kept here, so notifyOneChanged can
		// look up an entity's index.
		super(dataList, R.layout.item_lv_anwser_upload, true);
		this.dataList = dataList;
		this.context = context;
	}

	@Override
	protected void doOnBindViewHolder(
			RecyclerView.ViewHolder itemHolder,int position, List<Object> payloads) {
		// Only the first payload is read, and it must be a String; tags other than "help" leave
		// the row unchanged.
		String tag = (String) payloads.get(0);
		AlxRecyclerViewHolder holder = (AlxRecyclerViewHolder) itemHolder;
		if(tag.equals("help")){
			holder.askHelp.setText("已求助");
		}
	}
	
	@Override
	public void initItemView(RecyclerView.ViewHolder itemHolder, final int position,
			final AnswerSubject entity) {
		AlxRecyclerViewHolder holder = (AlxRecyclerViewHolder) itemHolder;
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickListener != null) {
					mOnClickListener.onItemClicked(entity.getBook_id());
				}
			}
		});
		holder.nianji.setText(entity.getGrade_name());
		holder.kemu.setText(entity.getSubject_name());
		holder.checi.setText(entity.getVolumes_name());
		holder.version.setText(entity.getVersion());
		holder.title.setText(entity.getBookname());
		// has_need 0 means the user has not asked for help yet; any other value shows the done
		// label.
		holder.askHelp.setText(entity.getHas_need() == 0 ? "求助" : "已求助");
		holder.howmuch.setText(entity.getNeed_num() + "人求助此作业");
		// For example, need_num 3 and credit 50 give "3人求助此作业" and "悬赏50金币".
		holder.credit.setText("悬赏" + entity.getCredit() + "金币");
		Glide.with(context).load(entity.getCover_img()).centerCrop().into(holder.img);
		holder.upContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickListener != null) {
					mOnClickListener.onUploadContentClicked(entity.getBook_id());
				}
			}
		});
		holder.upAnwser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickListener != null) {
					mOnClickListener.onUploadAnserClicked(entity.getBook_id());
				}
			}
		});
		holder.askHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ask-help tap reaches the listener only while has_need is still 0, so a row
				// already marked cannot send a second request.
				if (entity.getHas_need() == 0) {
					if(mOnClickListener != null){
						mOnClickListener.onAskHelpClicked(position, entity);
					}
				}
			}
		});
	}
	
	public void notifyOneChanged(AnswerSubject entity){
		// The notified position is the list index plus one, so list item 0 is refreshed at adapter
		// position 1; an entity not in the list gives -1 and so position 0. The flag is set before
		// notifying, so any later full rebind also shows the helped label.
		int index = dataList.indexOf(entity);
		entity.setHas_need(1);
		notifyItemChanged(index + 1, "help");
	}

	public void setmOnClickListener(OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	class AlxRecyclerViewHolder extends RecyclerView.ViewHolder {
		
		TextView title, kemu, nianji, checi; // 书名，科目，年级，册次
		
		TextView upAnwser; // 上传回答
		
		TextView credit; // 悬赏金币
		
		TextView howmuch; // 求助人数
		
		TextView version; // 版次
		
		TextView askHelp; // 求助
		
		TextView upContent; // 上传内容
		
		ImageView img;
		
		public AlxRecyclerViewHolder(View view) {
			super(view);
			img = (ImageView) view.findViewById(R.id.img);
			title = (TextView) view.findViewById(R.id.title);
			kemu = (TextView) view.findViewById(R.id.kemu);
			nianji = (TextView) view.findViewById(R.id.nianji);
			checi = (TextView) view.findViewById(R.id.checi);
			version = (TextView) view.findViewById(R.id.version);
			howmuch = (TextView) view.findViewById(R.id.howmuch);
			credit = (TextView) view.findViewById(R.id.credit);
			upAnwser = (TextView) view.findViewById(R.id.up_anwser);
			askHelp = (TextView) view.findViewById(R.id.ask_help);
			upContent = (TextView) view.findViewById(R.id.up_content);
		}
	}
	
	public interface OnClickListener{
		void onItemClicked(int id);
		void onUploadContentClicked(int id);
		void onUploadAnserClicked(int id);
		void onAskHelpClicked(int position, AnswerSubject entity);
	}
}
