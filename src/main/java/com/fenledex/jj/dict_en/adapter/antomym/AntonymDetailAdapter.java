/*
 * Renders one meaning of an antonym or synonym entry: a heading that quotes the meaning and names
 * the word kind, then the related words joined by " / " with each word turned into a colored,
 * clickable span. Clicking a word reports that word to the listener set through
 * setOnSpanClickListener; without a listener the words appear as plain text.
 */
package com.fenledex.jj.dict_en.adapter.antomym;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.bean.antonym.Mean;
import com.fenledex.jj.generic.GenericAdapter;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;

import java.util.List;

public class AntonymDetailAdapter extends GenericAdapter<Mean> {
    private OnItemClickListener<String> mSpanClickListener;
    /**
     * Color applied to clickable words in updateDrawState.
     */
    private int textColor = Color.parseColor("#10BAE5");
    private boolean isAntonym;  // 是否为反义词

    public AntonymDetailAdapter() {
        super(R.layout.item_dict_en_antonym_mean_detail);
    }

    public void antonym(boolean antonym) {
        isAntonym = antonym;
    }

    public void setOnSpanClickListener(OnItemClickListener<String> listener) {
        mSpanClickListener = listener;
    }

    /**
     * 搜索关键词高亮显示
     *
     * @param evaluatedStr 识别的字符串
     * @param keyWords     需要高亮的关键词
     */
    private SpannableStringBuilder changeTextColor(String evaluatedStr,
                                                   List<String> keyWords) {
        SpannableStringBuilder evaluatedStrSpan = new SpannableStringBuilder(
                evaluatedStr);
        String evaluatedStrToLowCase = evaluatedStr.toLowerCase();
        int indexNum = 0;
        // Each keyword is searched in the lowercased text starting from the end of the previous
        // match, so repeated words bind to successive occurrences; for words ["Big", "large"] in
        // "Big / large", "big" is found at 0, indexNum becomes 3, and "large" is found at 6 and
        // spans 6 to 11.
        for (final String keyWord : keyWords) {
            indexNum = evaluatedStrToLowCase.indexOf(keyWord.toLowerCase(), indexNum);
            if (indexNum >= 0) {
                if (mSpanClickListener != null) {
                    evaluatedStrSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // The listener receives the clicked word itself; the position argument
                            // is always 0.
                            mSpanClickListener.onItemClick(keyWord, 0);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(textColor);
                            // Keeps the default link drawing but replaces its color and removes
                            // the underline.
                            ds.setUnderlineText(false);
                        }
                    }, indexNum, indexNum + keyWord.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            indexNum += keyWord.length();
        }
        return evaluatedStrSpan;
    }

    @Override
    protected void bind(GenericViewHolder holder, Mean item, int position) {
        {
            TextView tv = holder.get(R.id.item_dict_en_antonym_detail_tv_name);
            StringBuilder sb = new StringBuilder();
            // The numeric prefix is dropped when the list holds only one meaning; with three
            // meanings, position 0 for meaning happy with isAntonym true gives 1."happy"下的反义词.
            boolean single = getItemCount() <= 1;
            sb.append(single ? "" : (position + 1) + ".").append("\"")
                    .append(item.word_mean).append("\"")
                    .append("下的").append(isAntonym ? "反义词" : "同义词");
            tv.setText(sb.toString());
        }
        {
            TextView tv = holder.get(R.id.item_dict_en_antonym_detail_tv_words);
            if (item.cis != null && item.cis.size() > 0) {
                StringBuffer sb = new StringBuffer();
                final List<String> words = item.cis;
                for (String w : words) sb.append(w).append(" / ");
                // Removes the trailing " / " left by the loop, turning "big / large / " into "big
                // / large".
                if (sb.length() >= 3) sb.setLength(sb.length() - 3);
                tv.setText(changeTextColor(sb.toString(), words));
                // LinkMovementMethod is needed for the ClickableSpan objects to receive taps.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }
}
