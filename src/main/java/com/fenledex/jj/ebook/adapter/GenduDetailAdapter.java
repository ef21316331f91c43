/*
 * Backs the read-along list: each GenduSentence row shows its English sentence, an optional
 * Chinese translation, a replay area with a coin count, and a card that is highlighted when
 * selected. A full bind briefly colours the English words by their evaluation scores, then clears
 * the scores and restores the plain sentence after two seconds. onHuifangClicked finds the row's
 * on-screen view through the attached RecyclerView and runs a Timer that advances its ArcProgress
 * in steps of 10; only one timer is kept, in mTimer and mTimerTask. Selection is repainted through
 * Boolean payloads, and a "normal" string payload resets a row to plain text.
 */
package com.fenledex.jj.ebook.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.ebook.GenduCoinManager;
import com.fenledex.jj.ebook.bean.XunfeiEvaluationResult;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSentence;
import com.fenledex.jj.util.HandlerUtils;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.circleseekbar.ArcProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.braberia.compat.FileManager;

public class GenduDetailAdapter extends GenericAdapter<GenduSentence> {
    private static int mSelectedColor = Color.parseColor("#E7E7E7");
    private static int mNormalColor = Color.WHITE;
    private int mSectionId;
    private int mBookId;
    private int mDefaultSelectedPos = -1;
    private int mLastSelectedPos = -1;
    private List<XfWord> mPlaceHolderList;
    private OnStateChangedListener mRecycleListener;
    private int mCurrentHuifangPosition = -1;

    public GenduDetailAdapter() {
        super(R.layout.item_rv_gendu_detail);
    }

    public interface OnStateChangedListener {
        void onViewClicked(int position);
    }

    public void setBookIdAndSectionId(int bookId, int sectionId) {
        this.mBookId = bookId;
        this.mSectionId = sectionId;
    }

    /**
     * Full rebind of one row, which recolours its words if scores were set and refreshes the coin
     * text.
     */
    public void onScoreChanged(final int position) {
        notifyItemChanged(position);
    }

    /**
     * Progress value shared between the timer callback and resetProgress; each tick adds 10.
     */
    private int progressNum;
    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Stops the running animation and zeroes the arc if the row for pos is currently laid out;
     * off-screen rows are left untouched.
     */
    public void resetProgress(int pos) {
        resetTimerTask();
        progressNum = 0;
        View rootView = getRootViewByPosition(pos);
        if(rootView != null){
            ArcProgress mTargetArcProgress = rootView.findViewById(R.id.item_rv_gendu_detail_iv_huifang);
            mTargetArcProgress.setProgress(0);
        }
    }

    /**
     * Both are cancelled and nulled so that a new animation never runs alongside an old one.
     */
    private void resetTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Animates the arc from 0 to progressMax: the timer fires at once and then every 10 ms, and
     * each tick posts an update that adds 10, so a max of time*1000 takes about time seconds, e.g.
     * time 3 gives max 3000, reached after 300 ticks.
     */
    private void progress(final int pos, final ArcProgress mTargetArcProgress, int progressMax) {
        progressNum = 0;
        mTargetArcProgress.setProgress(0);
        mTargetArcProgress.setMax(progressMax);

        resetTimerTask();
        final Timer timer = new Timer();
        mTimer = timer;
        mTimerTask = new TimerTask() {
            @Override
            public void run() {

                if(checkRecycled(pos)){
                    cancel();
                    timer.cancel();
                    return;
                }

                // One-element array so that the anonymous Runnable can read the flag set in this
                // tick.
                final boolean[] canceled = {false};
                // Once the count reaches the max, the task stops itself and its own timer through
                // the local reference rather than mTimer, which a later call may already have
                // replaced; the posted runnable then zeroes the arc through resetProgress.
                if (mTargetArcProgress == null || progressNum >= mTargetArcProgress.getMax()) {
                    canceled[0] = true;
                    cancel();
                    timer.cancel();
                }
                HandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (canceled[0]) {
                            resetProgress(pos);
                        } else {
                            progressNum += 10;
                            if (mTargetArcProgress != null) {
                                mTargetArcProgress.setProgress(progressNum);
                            }
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, 0, 10);
    }


    private boolean checkRecycled(int pos) {
        return false;
    }

    /**
     * Set while the adapter is attached so that rows can be looked up by position; null after
     * detaching.
     */
    private RecyclerView mAttachedRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAttachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mAttachedRecyclerView = null;
    }

    /**
     * Returns null when the adapter is detached, when there is no layout manager, or when the
     * position has no laid-out view, e.g. because it is scrolled off screen.
     */
    private View getRootViewByPosition(int pos) {
        if(mAttachedRecyclerView != null){
            RecyclerView.LayoutManager layoutManager = mAttachedRecyclerView.getLayoutManager();
            if(layoutManager != null){
                return layoutManager.findViewByPosition(pos);
            }
        }
        return null;
    }

    /**
     * Starts the replay animation for pos; nothing happens when pos is out of range or its row is
     * not on screen.
     */
    public void onHuifangClicked(int pos) {
        GenduSentence data = null;
        if (pos >= 0 && pos < getItemCount()) {
            data = getItem(pos);
        }
        View rootView = getRootViewByPosition(pos);
        if(rootView == null){
            return;
        }
        if(data == null){
            return;
        }

        ArcProgress mTargetArcProgress = rootView.findViewById(R.id.item_rv_gendu_detail_iv_huifang);
        //立刻播放回放动画
        mCurrentHuifangPosition = pos;
        // time is multiplied by 1000 to give the arc max; see progress for how this maps to a
        // duration.
        progress(pos, mTargetArcProgress,data.time*1000);
    }

    public int getSelectedPos() {
        return mLastSelectedPos;
    }

    /**
     * Returns null when no row is selected or when getItem throws for a stale index.
     */
    public GenduSentence getSelectedItem() {
        if (getSelectedPos() < 0) {
            return null;
        }
        try {
            return getItem(getSelectedPos());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only forgets the stored indices; no row is repainted.
     */
    public void resetPos() {
        mLastSelectedPos = -1;
        mDefaultSelectedPos = -1;
    }

    /**
     * Every call clears the replay position; repainting uses Boolean payloads, true for the new
     * row and false for the old one, and indices outside the list are stored but not repainted.
     */
    public void onSelectedPosChanged(int currentSelectedPos) {
        if (mCurrentHuifangPosition != -1) {
            mCurrentHuifangPosition = -1;
        }
        //如果点击当前item,就直接返回
        if (currentSelectedPos == mLastSelectedPos) {
            return;
        }
        //新选中的条目更换为选中颜色
        if (currentSelectedPos >= 0 && currentSelectedPos < getItemCount()) {
            notifyItemChanged(currentSelectedPos, true);
        }
        //前一个选中的条目更换为为背景色
        if (mLastSelectedPos >= 0 && mLastSelectedPos < getItemCount()) {
            notifyItemChanged(mLastSelectedPos, false);
        }

        //保存上一次选中的item
        mLastSelectedPos = currentSelectedPos;
    }

    @Override
    protected void bind(GenericViewHolder holder, GenduSentence demoEntity, int position, List<Object> payloads) {
        // Partial updates: a Boolean repaints only the card, while "normal" shows the plain
        // sentence and empties the score list so that a later full bind does not recolour it;
        // other payload types change nothing.
        if (payloads != null && payloads.size() > 0) {
            Object object = payloads.get(0);
            if (object instanceof Boolean) {
                //更改为选中或未选中的颜色
                ((CardView) holder.get(R.id.item_rv_gendu_detail_cv_root))
                        .setCardBackgroundColor((Boolean) object ? mSelectedColor : mNormalColor);
            }
            if (object instanceof String && TextUtils.equals((String) object, "normal")) {
                TextView tvEnglish = holder.get(R.id.item_rv_gendu_detail_tv_eng);
                tvEnglish.setText(demoEntity.getEn());
                demoEntity.setCp_score(new ArrayList<>());
            }
        } else {
            super.bind(holder, demoEntity, position, payloads);
        }
    }

    /**
     * Colours each scored word found in the lowercased sentence, searching from the end of the
     * previous match so that repeated words map in order; e.g. "The cat saw the dog" with the
     * words the, cat, saw, the finds the second "the" at 12, not 0. Word content must match the
     * lowercase text, and words that are not found are skipped without moving the cursor.
     */
    private SpannableStringBuilder changeEvaluatedTextColor(String str, List<XfWord> cp_score) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        str = str.toLowerCase();
        //上一个单词结束的位置
        int co = 0;
        for (XfWord tbeMean : cp_score) {
            String content = tbeMean.getContent();
            //从上一个单词之后开始查找
            int start = str.indexOf(content, co);
            if (start >= 0) {
                //计算颜色
                int color = Color.GRAY;
                // Above 3.5 is green, above 1.7 is yellow, and anything else is red, the same as
                // the recitation list's underlines.
                if (tbeMean.getTotal_score() > 3.5f) {
                    color = Color.GREEN;
                } else if (tbeMean.getTotal_score() > 1.7f) {
                    color = Color.parseColor("#EEC806");
                } else {
                    color = Color.RED;
                }
                stringBuilder.setSpan(new ForegroundColorSpan(color),
                        start, start + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                co = start + content.length();
            }
        }
        return stringBuilder;
    }

    @Override
    public void onViewAttachedToWindow(GenericViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(GenericViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    private SpannableStringBuilder changeEvaluatedTextColor2(String str, List<XunfeiEvaluationResult> cp_score) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        str = str.toLowerCase();
        //上一个单词结束的位置
        int co = 0;
        for (XunfeiEvaluationResult tbeMean : cp_score) {
            String content = tbeMean.content;
            //从上一个单词之后开始查找
            int start = str.indexOf(content, co);
            if (start >= 0) {
                //计算颜色
                int color = Color.GRAY;
                if (tbeMean.score > 3.5f) {
                    color = Color.GREEN;
                } else if (tbeMean.score > 2) {
                    color = Color.parseColor("#EEC806");
                } else {
                    color = Color.RED;
                }
                stringBuilder.setSpan(new ForegroundColorSpan(color),
                        start, start + content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            co = start + content.length();
        }
        return stringBuilder;
    }

    @Override
    protected void bind(GenericViewHolder holder, GenduSentence demoEntity, int position) {
        // The placeholder is shown only under the last row.
        View view = holder.get(R.id.item_rv_gendu_detail_v_placeholder);
        if (position == (getItemCount() - 1)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        List<XfWord> cp_score = demoEntity.getCp_score();
        boolean hasScore = cp_score != null && cp_score.size() > 0;

        View replayView = holder.get(R.id.item_rv_gendu_detail_ll_huifang_rank);

        // Local recording path: innerCacheDir("gendu_audio")/jj/<bookId>_<sentence id>_<MD5 of
        // English>.wav; changing the English text or the book id points to a different file.
        String enString = Util.getMD5(demoEntity.getEn());
        String lastRecordAudioFilePath = mBookId + "_" + demoEntity.getId() + "_" + enString;
        String downloadAudioFilePath = FileManager.INSTANCE.innerCacheDir("gendu_audio").getAbsolutePath() + "/" + "jj" + "/" + lastRecordAudioFilePath + ".wav";

        boolean innerAudioExits = new File(downloadAudioFilePath).exists();

        boolean hasDetail = demoEntity.detail != null && demoEntity.detail.size() > 0;
        boolean hasData = hasScore || hasDetail;
        // The replay area is hidden only when there are no scores, no detail and no local
        // recording.
        if (!hasData && !innerAudioExits) {
            replayView.setVisibility(View.GONE);
        } else {
            replayView.setVisibility(View.VISIBLE);

            View replay2View = holder.get(R.id.item_rv_gendu_detail_iv_huifang2);
            //本地录音存在时显示回放2
            if (innerAudioExits) {
                replay2View.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space of the second replay button.
                replay2View.setVisibility(View.INVISIBLE);
            }

            final TextView tvScore = holder.get(R.id.item_rv_gendu_detail_tv_score);
            if (hasData) {

                int showScore = demoEntity.getScore();
                final GenduCoinManager instance = GenduCoinManager.getInstance();
                int coin = instance.getCoin(demoEntity.getId());
                // A coin count of 0 with a positive score means the score was not recorded yet, so
                // it is added once and the coin count is read again from GenduCoinManager.
                if (coin == 0 && showScore > 0) {
                    instance.addScore(demoEntity.getId(), showScore);
                    coin = instance.getCoin(demoEntity.getId());
                }
                tvScore.setText("金币:"+coin);
                tvScore.setTextColor(Color.GREEN);
                tvScore.setVisibility(View.VISIBLE);
            } else {
                tvScore.setVisibility(View.GONE);
            }
        }


        //有评分时按分数着色显示英语，2秒后恢复原句
        final TextView tvEnglish = holder.get(R.id.item_rv_gendu_detail_tv_eng);
        // Tags the view with its sentence so that the delayed restore can tell whether the view
        // was rebound in the meantime.
        tvEnglish.setTag(R.id.item_rv_gendu_detail_tv_eng, demoEntity);
        if (hasScore) {
            tvEnglish.setText(changeEvaluatedTextColor(demoEntity.getEn(), cp_score));
            // Emptying the scores makes the next full bind show the plain sentence, so the
            // colouring appears only once per evaluation.
            demoEntity.setCp_score(new ArrayList<>());
            //2秒后，默认显示原句
            HandlerUtils.getInstance().postDelay(new Runnable() {
                @Override
                public void run() {
                    // The identity check skips the restore when a recycled view now shows another
                    // sentence.
                    if (tvEnglish.getTag(R.id.item_rv_gendu_detail_tv_eng) == demoEntity) {
                        tvEnglish.setText(demoEntity.getEn());
                    }
                }
            }, 2000L);
        } else {
            tvEnglish.setText(demoEntity.getEn());
        }

        TextView tvChs = holder.get(R.id.item_rv_gendu_detail_tv_chs);
        //有中文翻译时才显示
        if (TextUtils.isEmpty(demoEntity.getZh())) {
            tvChs.setVisibility(View.GONE);
        } else {
            tvChs.setVisibility(View.VISIBLE);
            tvChs.setText(demoEntity.getZh());
        }

        CardView cardView = holder.get(R.id.item_rv_gendu_detail_cv_root);
        //选中的条目显示选中颜色
        boolean selected = mLastSelectedPos == position;
        // Full binds repaint the card too, so recycled views don't keep a previous highlight.
        cardView.setCardBackgroundColor(selected ? mSelectedColor : mNormalColor);
    }
}
