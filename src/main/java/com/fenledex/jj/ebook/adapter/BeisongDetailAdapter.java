/*
 * Builds the recitation list: each GenduSentence row shows its English sentence with some
 * space-separated words marked as hidden, plus an optional score, Chinese translation and audio
 * icon. On the first bind of a position, level(mBeisongLevel, en) randomly picks which word
 * indices to hide and caches the resulting BeisongLevelData in mBeisongInfos. The same words
 * therefore stay hidden across rebinds until setBeisongLevel clears the cache.
 * changePendingBeisongText turns the cached word indices into character spans, coloured by
 * per-word evaluation scores when the sentence has them. Selection is kept in mLastSelectedPos and
 * repainted through Boolean payloads that the payload bind overload handles.
 */
package com.fenledex.jj.ebook.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fenledex.jj.R;
import com.fenledex.jj.ebook.bean.BeisongLevelData;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;
import com.fenledex.jj.helper.httphelper.Subject.gendu.GenduSentence;
import com.fenledex.jj.newwidget.BottomLineSpan;
import com.fenledex.jj.other.arithmetic.generator.Range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeisongDetailAdapter extends GenericAdapter<GenduSentence> {
    /**
     * Card background for the selected row; mNormalColor is used for every other row.
     */
    private static int mSelectedColor = Color.parseColor("#E7E7E7");
    private static int mNormalColor = Color.WHITE;
    private int mSectionId;
    private int mBookId;
    private int mDefaultSelectedPos = -1;
    private int mLastSelectedPos = -1;
    /**
     * Hiding difficulty passed to level(): 1, 2 and 3 select level1, level2 and level3, and any
     * other value falls back to level1.
     */
    private int mBeisongLevel = 2;
    private boolean mShowAudioIcon = true;
    private boolean mShowChs = true;
    /**
     * Per-position cache of hidden-word choices, created lazily in bind and cleared by
     * setBeisongLevel; entries are keyed by adapter position, so they follow positions rather than
     * sentences.
     */
    private SparseArray<BeisongLevelData> mBeisongInfos;

    public BeisongDetailAdapter() {
        super(R.layout.item_rv_beisong_detail);
    }


    public int getCurrentBeisongLevel() {
        return mBeisongLevel;
    }

    /**
     * Clearing the cache makes each row draw new random hides at the new level on its next bind;
     * when needFreshDataDirectly is false, rows already on screen keep their old text until
     * something rebinds them.
     */
    public void setBeisongLevel(int level, boolean showAudioIcon, boolean showChs, boolean needFreshDataDirectly) {
        mBeisongLevel = level;
        mShowChs = showChs;
        mShowAudioIcon = showAudioIcon;

        if (mBeisongInfos != null) {
            mBeisongInfos.clear();
        }
        if (needFreshDataDirectly) {
            notifyDataSetChanged();
        }
    }

    public static void testLevel1(String str) {
        level1(str);
    }

    public static void testLevelAll(String str) {
        level1(str);
        level2(str);
        level3(str);
    }

    /**
     * Dispatches to the generator for the given level; unknown levels get the level1 behaviour.
     */
    private BeisongLevelData level(int level, String str) {

        switch (level) {
            case 1:
                return level1(str);
            case 2:
                return level2(str);
            case 3:
                return level3(str);
            default:
                return level1(str);
        }

    }

    /**
     * 简单层
     */
    private static BeisongLevelData level1(String str) {
        //空格分隔
        String[] split = str.split(" ");
        // Splitting on single spaces means consecutive spaces yield empty entries that count as
        // words; hides holds Range(i, i+1) word indices, not character offsets, which
        // changePendingBeisongText fills in later.
        BeisongLevelData data = new BeisongLevelData();
        data.hides = new ArrayList<>();
        data.source = str;
        if (split != null && split.length > 0) {
            data.splits = new ArrayList<>(Arrays.asList(split));

            final int length = split.length;
            //如果是只有一个单词，给一个概率
            if (split.length == 1) {
                // One word: hidden with a probability of about one third.
                double a = Math.random();
                //0.333的概率隐藏
                if (a < 0.333) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                }
            } else if (split.length == 2) {
                // Two words: only the first word can be hidden, with a probability of about one
                // half; the second is never hidden at this level.
                double a = Math.random();
                //0.5的概率隐藏第一个
                if (a > 0.5) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                }
            } else {
                // Three or more words: hide length/3 distinct words, e.g. 7 words gives 2; since
                // hideCount never exceeds length, the rejection loop below always finds enough
                // unused indices.
                int hideCount = length / 3;
                List<Integer> hideList = new ArrayList<>();
                // 产生hideCount个随机数
                while (hideCount > 0) {
                    // 随机产生一个0~length-1之间的随机数
                    int i = (int) (Math.random() * length);
                    // 判断，这个随机数在hideList是否重复
                    // 如果没有存入，如果有则舍弃
                    if (hideList.contains(i)) {
                        continue;
                    }
                    // 把产生的随机数放入到hideList中
                    hideList.add(i);
                    hideCount--;
                }
                for (Integer integer : hideList) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(integer, integer + 1));
                }
            }
        } else {
            data.splits = new ArrayList<>();
        }
        return data;
    }


    /**
     * Medium level: a single word is hidden half the time, two words always lose exactly one
     * chosen at random, and longer sentences hide either length/3 or length*2/3 distinct words
     * with equal chance, e.g. 7 words gives 2 or 4.
     */
    private static BeisongLevelData level2(String str) {
        //空格分隔
        String[] split = str.split(" ");
        BeisongLevelData data = new BeisongLevelData();
        data.source = str;
        data.hides = new ArrayList<>();
        if (split != null && split.length > 0) {
            data.splits = new ArrayList<>(Arrays.asList(split));
            final int length = split.length;

            //如果是只有一个单词，给一个概率
            if (split.length == 1) {
                double a = Math.random();
                //0.5的概率隐藏
                if (a < 0.5) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                }
            } else if (split.length == 2) {
                double a = Math.random();
                //随机隐藏其中一个
                if (a <= 0.5) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                } else {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(1, 2));
                }
            } else {

                //生成的隐藏的单词的数目
                // 50%的概率 1/3 隐藏，50% 2/3隐藏
                double a = Math.random();
                int hideCount = a < 0.5 ? (length / 3) : (length * 2 / 3);

                List<Integer> hideList = new ArrayList<>();
                // 产生hideCount个随机数
                while (hideCount > 0) {
                    // 随机产生一个0~length-1之间的随机数
                    int i = (int) (Math.random() * length);
                    // 判断，这个随机数在hideList是否重复
                    // 如果没有存入，如果有则舍弃
                    if (hideList.contains(i)) {
                        continue;
                    }
                    // 把产生的随机数放入到hideList中
                    hideList.add(i);
                    hideCount--;
                }
                for (Integer integer : hideList) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(integer, integer + 1));
                }
            }
        } else {
            data.splits = new ArrayList<>();
        }
        return data;
    }

    /**
     * Hardest level: a single word is hidden about 2/3 of the time; for two words a value above
     * 0.666 hides the second, 0.333 to 0.666 hides the first, and up to 0.333 hides both; longer
     * sentences hide every word or length*2/3 of them, e.g. 9 words gives all 9 or 6.
     */
    private static BeisongLevelData level3(String str) {
        //空格分隔
        String[] split = str.split(" ");
        BeisongLevelData data = new BeisongLevelData();
        data.source = str;
        data.hides = new ArrayList<>();
        if (split != null && split.length > 0) {
            data.splits = new ArrayList<>(Arrays.asList(split));
            final int length = split.length;

            //如果是只有一个单词，给一个概率
            if (split.length == 1) {
                double a = Math.random();
                //约2/3的概率隐藏
                if (a > 0.333) {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                }
            } else if (split.length == 2) {
                double a = Math.random();
                if (a > 0.333) {
                    //约2/3的概率隐藏其中一个
                    if (a > 0.666) {
                        data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(1, 2));
                    } else {
                        data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                    }
                } else {
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(0, 1));
                    data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(1, 2));
                }
            } else {

                //生成的隐藏的单词的数目
                // 50%的概率全部隐藏，50% 2/3隐藏
                double a = Math.random();
                boolean needAllHide = a < 0.5 ? true : false;
                int hideCount = needAllHide ? length : (length * 2 / 3);

                List<Integer> hideList = new ArrayList<>();
                // When every word is hidden, the ranges are added in order directly and the random
                // draw is skipped.
                if (needAllHide) {
                    for (int i = 0; i < length; i++) {
                        data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(i, i + 1));
                    }
                } else {

                    // 产生hideCount个随机数
                    while (hideCount > 0) {
                        // 随机产生一个0~length-1之间的随机数
                        int i = (int) (Math.random() * length);
                        // 判断，这个随机数在hideList是否重复
                        // 如果没有存入，如果有则舍弃
                        if (hideList.contains(i)) {
                            continue;
                        }
                        // 把产生的随机数放入到hideList中
                        hideList.add(i);
                        hideCount--;
                    }
                    for (Integer integer : hideList) {
                        data.hides.add(new com.fenledex.jj.other.arithmetic.generator.Range(integer, integer + 1));
                    }
                }
            }
        } else {
            data.splits = new ArrayList<>();
        }
        return data;
    }

    public void setBookIdAndSectionId(int bookId, int sectionId) {
        this.mBookId = bookId;
        this.mSectionId = sectionId;
    }

    public int getSelectedPos() {
        return mLastSelectedPos;
    }

    /**
     * Returns null when nothing is selected, or when getItem throws for a stale position, e.g.
     * after the list shrank.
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
     * Only clears the stored indices; no rows are repainted, so a highlighted card keeps its
     * colour until it is rebound.
     */
    public void resetPos() {
        mLastSelectedPos = -1;
        mDefaultSelectedPos = -1;
    }

    /**
     * Highlights the new row and un-highlights the previous one through partial updates carrying
     * true or false; out-of-range positions, including -1 to clear the selection, are not
     * repainted but are still stored.
     */
    public void onSelectedPosChanged(int currentSelectedPos) {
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
        // A non-empty payload is a partial update from onSelectedPosChanged, so only the card
        // colour changes and the text and hides stay as they are; without a payload it goes
        // through the GenericAdapter bind.
        if (payloads != null && payloads.size() > 0) {
            Object object = payloads.get(0);
            if (object instanceof Boolean) {
                //更改为选中或未选中的颜色
                ((CardView) holder.get(R.id.item_rv_beisong_detail_cv_root))
                        .setCardBackgroundColor((Boolean) object ? mSelectedColor : mNormalColor);
            }
        } else {
            super.bind(holder, demoEntity, position, payloads);
        }
    }

    /**
     * 显示隐藏英语
     *
     * @param bean     待背句子
     * @param cp_score 讯飞评测结果，用于决定下划线颜色
     */
    private SpannableStringBuilder changePendingBeisongText(BeisongLevelData bean, List<XfWord> cp_score) {
        String source = bean.source;
        // A one-word sentence gets a trailing space appended to the displayed text; the span
        // offsets still refer to the original words.
        boolean needAddLength = bean.splits.size() == 1;
        SpannableStringBuilder ssb = new SpannableStringBuilder(needAddLength ? (source + " ") : source);
        List<Range> hides = bean.hides;
        for (int i = 0; i < hides.size(); i++) {
            Range range = hides.get(i);
            // Word scores are looked up by word index, so cp_score is expected to line up with the
            // space split; when it is shorter than the index, the underline stays grey.
            String wd = bean.splits.get(range.from);
            int color = Color.GRAY;
            if (cp_score != null && cp_score.size() > range.from) {
                XfWord xfWord = cp_score.get(range.from);
                float score = xfWord.getTotal_score();
                // Colour thresholds: above 3.5 is green, above 1.7 up to 3.5 is yellow, and
                // anything else is red; e.g. 2.0 gives yellow.
                if (score > 3.5f) {
                    color = Color.GREEN;
                } else if (score > 1.7f) {
                    color = Color.parseColor("#EEC806");
                } else {
                    color = Color.RED;
                }
            }
            // Offsets come from the word's position in the space split of the source and are
            // written back into the cached range.
            int indexOf = wordOffset(bean.splits, range.from);
            range.fIndex = indexOf;
            range.tIndex = indexOf + wd.length();
            ssb.setSpan(new BottomLineSpan(color, Color.RED),
                    range.fIndex, range.tIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    /**
     * 没有评测结果时显示隐藏英语
     */
    private SpannableStringBuilder changePendingBeisongText(BeisongLevelData bean) {
        String source = bean.source;
        boolean needAddLength = bean.splits.size() == 1;
        SpannableStringBuilder ssb = new SpannableStringBuilder(needAddLength ? (source + " ") : source);
        List<Range> hides = bean.hides;
        for (int i = 0; i < hides.size(); i++) {
            Range range = hides.get(i);
            String wd = bean.splits.get(range.from);
            // Same offset calculation as the scored variant, but the first span colour is
            // transparent because there are no scores.
            int indexOf = wordOffset(bean.splits, range.from);
            range.fIndex = indexOf;
            range.tIndex = indexOf + wd.length();
            //下划线颜色，背景颜色
            ssb.setSpan(new BottomLineSpan(Color.TRANSPARENT, Color.RED),
                    range.fIndex, range.tIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return ssb;
    }

    /**
     * Character offset of a word index in the source, assuming words are joined by exactly one
     * space: each earlier word adds its length plus 1. For example, splits ["I","like","apples"]
     * with index 2 gives (1+1)+(4+1)=7, and the word spans 7 to 13.
     */
    private static int wordOffset(List<String> splits, int index) {
        int offset = 0;
        for (int k = 0; k < index; k++) {
            offset += splits.get(k).length() + 1;
        }
        return offset;
    }

    @Override
    protected void bind(GenericViewHolder holder, GenduSentence demoEntity, int position) {
        // The cache is sized to the item count at the first bind; SparseArray grows if more
        // positions appear later.
        if (mBeisongInfos == null) {
            mBeisongInfos = new SparseArray<>(getItemCount());
        }
        // Generating only when absent keeps the hidden words stable as rows scroll and rebind; a
        // fresh draw happens only after setBeisongLevel has cleared the cache.
        if (mBeisongInfos.get(position) == null) {
            BeisongLevelData data = level(mBeisongLevel, demoEntity.getEn());
            mBeisongInfos.put(position, data);
        }

        //播放图标显示
        View audioIconView = holder.get(R.id.item_rv_beisong_detail_iv_play);
        audioIconView.setVisibility(mShowAudioIcon ? View.VISIBLE : View.GONE);

        TextView tvEnglish = holder.get(R.id.item_rv_beisong_detail_tv_eng);
        // With evaluation results the hidden words are underlined in score colours; otherwise they
        // use a transparent first colour.
        if (demoEntity.getCp_score() != null) {
            tvEnglish.setText(changePendingBeisongText(mBeisongInfos.get(position), demoEntity.getCp_score()));
        } else {
            tvEnglish.setText(changePendingBeisongText(mBeisongInfos.get(position)));
        }

        TextView tvScore = holder.get(R.id.item_rv_beisong_detail_tv_score);
        int score = demoEntity.getScore();
        // A score of 0 or below hides the score view; 70 and up is green, 41 to 69 is yellow and 1
        // to 40 is red, e.g. 55 shows yellow.
        if (score > 0) {
            int color = Color.GRAY;
            if (score >= 70) {
                color = Color.GREEN;
            } else if (score > 40) {
                color = Color.parseColor("#EEC806");
            } else {
                color = Color.RED;
            }
            tvScore.setVisibility(View.VISIBLE);
            tvScore.setTextColor(color);
            tvScore.setText(Integer.toString(demoEntity.getScore()));
        } else {
            tvScore.setVisibility(View.GONE);
        }

        TextView tvChs = holder.get(R.id.item_rv_beisong_detail_tv_chs);
        //开启中文显示且有翻译时才显示文字翻译
        if (!mShowChs || TextUtils.isEmpty(demoEntity.getZh())) {
            tvChs.setVisibility(View.GONE);
        } else {
            tvChs.setVisibility(View.VISIBLE);
            tvChs.setText(demoEntity.getZh());
        }

        CardView cardView = (CardView) holder.get(R.id.item_rv_beisong_detail_cv_root);
        //选中的条目显示选中颜色
        boolean selected = mLastSelectedPos == position;
        cardView.setCardBackgroundColor(selected ? mSelectedColor : mNormalColor);
    }


}
