/*
 * Lists sentences for follow-reading practice. Each row has play, record and playback buttons, the
 * sentence in English and Chinese, an overall score and, once word scores exist, a nested
 * horizontal list of per-word scores. Row state lives in adapter fields: the selected position,
 * the position whose progress layout is open, and a first-bind flag. Partial updates use the
 * string payloads "c", "d", "selected_background" and "normal_background" so that rows change
 * without a full rebind. Clicks on the three buttons go to an OnItemClickListener, and a tap on a
 * row opens its progress layout and selects it unless the running flag is set.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSentence;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;
import com.fenledex.jj.widget.circleseekbar.OnImageCenter;

import java.util.List;

public class GenDuAdapter extends RecyclerView.Adapter<GenDuAdapter.ViewHolder> {

    private List<GenduSentence> lists;
    private Activity context;
    /**
     * Last selected position, starting at row 0; used to restore the previous row's background and
     * hide its progress layout when another row is chosen.
     */
    private int currentPosition = 0;
    /**
     * Lets the first bind of row 0 force its progress layout open exactly once.
     */
    private boolean mInited = false;
    /**
     * Selected row for full binds; -1 means none.
     */
    public int mSelectedPos = -1;
    /**
     * 显示进度布局的position
     */
    public int showingProgressLayout = 0;

    public interface OnItemClickListener {
        void onPayClick(ArcProgress view, int position);

        void onRecordClick(ArcProgress view, int position);

        void onHuifanClick(ArcProgress view, int position);
    }


    public GenDuAdapter(Activity context, List<GenduSentence> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context.getLayoutInflater().inflate(R.layout.item_gendu, parent, false));
    }


    /**
     * A full item change, so the score text and colour are recomputed by the two-argument bind.
     */
    public void notiScoreChange(int score, int itemPosition) {
        lists.get(itemPosition).setScore(score);
        notifyItemChanged(itemPosition);
    }


    /**
     * Stores the word scores without notifying, so they only appear after a later rebind of that
     * row, such as the one notiScoreChange triggers.
     */
    public void setXfWord(List<XfWord> cp_score, int itemPosition) {
        lists.get(itemPosition).setCp_score(cp_score);
    }


    /**
     * 用来更新当前item的某个风格，而不用刷新整个item
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Each payload is handled in turn. An unknown payload falls back to the base method, which
        // runs a full bind.
        if (payloads.size() > 0) {
            for (Object payload : payloads) {

                GenduSentence model = lists.get(position);
                if (model == null)
                    model = new GenduSentence();
                // 隐藏进度条
                if (payload.equals("c")) {
                    // "c" hides the progress layout.
                    Logger.d("c,隐藏progressLayout:" + "visible?" + (holder.progressLayout.getVisibility() == View.VISIBLE));
                    if (holder.progressLayout.getVisibility() == View.VISIBLE) {
                        holder.progressLayout.setVisibility(View.GONE);
                    }
                } else if (payload.equals("d")) {//显示进度条
                    // "d" shows the progress layout.
                    Logger.d("d,展示progressLayout:" + "gone?" + (holder.progressLayout.getVisibility() == View.GONE));
                    if (holder.progressLayout.getVisibility() == View.GONE) {
                        holder.progressLayout.setVisibility(View.VISIBLE);
                    }
                } else if (payload.equals("selected_background")) {//选中时
                    Logger.d("selected_background,选中状态");
                    holder.itemView.setBackgroundResource(R.color.beige);
                } else if (payload.equals("normal_background")) {//未选中时
                    Logger.d("normal_background,未选中状态");
                    holder.itemView.setBackgroundResource(R.drawable.recycler_item_touch__width_bg);
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void showOrHideProgressView(int position, boolean show) {
        showOrHideProgressView(position, show, false);
    }

    /**
     * @param position   当前要操作的item的position
     * @param show       是否显示item
     * @param doubleTime true 时不隐藏上次位置的进度布局
     */
    public void showOrHideProgressView(int position, boolean show, boolean doubleTime) {
        /**
         * 当用户点击了其它的Item时，移除上次位置的item的详情内容
         */
        if (!doubleTime && (currentPosition >= 0 && currentPosition != position)) {
            // The row being hidden is currentPosition, the last selected row. This must run before
            // onItemSelected updates it; if the order were swapped, currentPosition would already
            // equal position and the old row would stay open.
            notifyItemChanged(currentPosition, "c");
        }
        // 越过边界，不用显示，也不用隐藏
        if (position < 0 || position >= getItemCount()) {
            // An out-of-range position still hides the previous row above but changes nothing
            // else.
            return;
        }
        // For example, with currentPosition 2 and a tap on row 5: row 2 gets "c",
        // showingProgressLayout becomes 5, and row 5 gets "d".
        showingProgressLayout = show ? position : -1;
        Logger.d("showingProgressLayout=" + showingProgressLayout);
        notifyItemChanged(position, show ? "d" : "c");
    }

    public void onItemSelected(int position) {
        Logger.d("onItemSelected:position=" + position);
        // 恢复上一个选中item的背景
        if (currentPosition >= 0 && currentPosition != position) {
            // Restores the old row first. Continuing the tap on row 5 with currentPosition 2, row
            // 2 gets "normal_background" and row 5 then gets "selected_background".
            notifyItemChanged(currentPosition, "normal_background");
        }
        mSelectedPos = position;
        if (position < 0 || position >= getItemCount()) {
            // 设置为最后一次选中的item
            currentPosition = position;
            return;
        }
        // 背景颜色
        notifyItemChanged(position, "selected_background");
        // 更新
        currentPosition = position;
    }


    /**
     * Volatile so a value written from any thread is seen by the click handler on the UI thread;
     * while true, row taps are ignored.
     */
    private volatile boolean mIsRunning = false;

    public void isRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GenduSentence model = lists.get(position);
        // Listeners and centre icons are set again on every bind because holders are recycled
        // between sentences.
        holder.readProgress.setOnCenterDraw(new OnImageCenter(context, R.mipmap.play));
        holder.recordProgress.setOnCenterDraw(new OnImageCenter(context, R.mipmap.soundrecorder));
        holder.huifanProgress.setOnCenterDraw(new OnImageCenter(context, R.mipmap.ringing));

        holder.enTitle.setText(model.getEn());
        holder.zhTitle.setText(model.getZh());
        holder.readProgress.setProgress(0);
        holder.recordProgress.setProgress(0);
        int score = model.getScore();
        // Scores of 0 or below show blank. Below 60 shows orange and 60 or more yellow, so 59 is
        // orange and 60 is yellow.
        if (score > 0) {
            holder.totalScore.setText(String.valueOf(score));
            if (score < 60) {
                holder.totalScore.setTextColor(context.getResources().getColor(R.color.Orange));
            } else {
                holder.totalScore.setTextColor(context.getResources().getColor(R.color.Yellow));
            }
        } else {
            holder.totalScore.setText("");
        }
        // Without word scores the English text is shown. With them, a nested word-score list
        // replaces it. The progress layout visibility set here is overwritten below by the
        // showingProgressLayout check.
        if (model.getCp_score() == null) {
            holder.cpScore.setVisibility(View.GONE);
            holder.enTitle.setVisibility(View.VISIBLE);
            holder.progressLayout.setVisibility(View.GONE);
        } else {
            holder.cpScore.setVisibility(View.VISIBLE);
            holder.cpScore.setHasFixedSize(true);
            holder.cpScore.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.enTitle.setVisibility(View.GONE);
            holder.cpScore.setAdapter(new GenDuSorceAdapter(context, model.getCp_score()));
            holder.progressLayout.setVisibility(View.VISIBLE);
        }


        holder.readProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports getLayoutPosition at click time rather than the bound position, so
                    // the index stays current if rows moved since binding.
                    clickListener.onPayClick(holder.readProgress, holder.getLayoutPosition());
                }
            }
        });
        holder.recordProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onRecordClick(holder.recordProgress, holder.getLayoutPosition());
                }
            }
        });
        holder.huifanProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onHuifanClick(holder.huifanProgress, holder.getLayoutPosition());
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("itemView:onClick mIsRunning=" + mIsRunning);
                if (mIsRunning) {
                    return;
                }
                int layoutPosition = holder.getLayoutPosition();
                // Opens this row's progress layout before selecting it; see showOrHideProgressView
                // for why this order is needed.
                showOrHideProgressView(layoutPosition, true);
                onItemSelected(layoutPosition);
                // Uses the sentence captured at bind time to decide whether to show the word-score
                // list.
                if (model.getCp_score() != null) {
                    holder.cpScore.setVisibility(View.VISIBLE);
                }
                Logger.d("holder.itemView onClick");
            }
        });

        // Full binds rebuild background and progress visibility from adapter state so recycled
        // holders do not keep another row's look.
        if (mSelectedPos == position) {//选中
            holder.itemView.setBackgroundResource(R.color.beige);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.recycler_item_touch__width_bg);
        }
        if (showingProgressLayout == position) {
            holder.progressLayout.setVisibility(View.VISIBLE);
        } else {
            holder.progressLayout.setVisibility(View.GONE);
        }
        // 第一个显示
        if (!mInited && position == 0) {
            mInited = true;
            holder.progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    private int mCurrentShowingPosition = -1;

    public int getCurrentShowingPosition() {
        return mCurrentShowingPosition;
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.read_progress)
        ArcProgress readProgress;
        @BindView(R.id.record_progress)
        ArcProgress recordProgress;
        @BindView(R.id.huifan_progress)
        ArcProgress huifanProgress;
        @BindView(R.id.en_title)
        TextView enTitle;
        @BindView(R.id.zh_title)
        TextView zhTitle;
        @BindView(R.id.total_score)
        TextView totalScore;
        @BindView(R.id.cp_score)
        RecyclerView cpScore;
        @BindView(R.id.progress_layout)
        LinearLayout progressLayout;

        private void initViewBinder(View view) {
            readProgress = view.findViewById(R.id.read_progress);
            recordProgress = view.findViewById(R.id.record_progress);
            huifanProgress = view.findViewById(R.id.huifan_progress);
            enTitle = view.findViewById(R.id.en_title);
            zhTitle = view.findViewById(R.id.zh_title);
            totalScore = view.findViewById(R.id.total_score);
            cpScore = view.findViewById(R.id.cp_score);
            progressLayout = view.findViewById(R.id.progress_layout);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_item_touch__width_bg);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
