/*
 * Turns an arithmetic question string into a row of drawable pieces and paints them, with answer
 * boxes that show what the user typed. setQuestion (or getWidth) normalizes a fraction answer to
 * "a#b", then process splits the question at the \square, \circle and \frac markers into an
 * ordered DrawEntity list in mDrawInfos. calculateWidth and onDraw both walk that list in order,
 * moving an x cursor by each piece's width plus a half-padding gap. onMeasure caches the view size
 * in mMeasuredWidth/mMeasuredHeight and recomputes only while either is zero, which reset()
 * arranges.
 */
package com.fenledex.jj.other.arithmetic2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class QuestionView extends View {

    private static final String COMPARE_SIGNS = "><=";
    /**
     * Marker for an answer box; process matches it as an exact prefix, so the string is a
     * backslash followed by "square".
     */
    private static final String PH = "\\square";
    /**
     * Marker for a circular answer slot, drawn as ANSWER_COMPARE.
     */
    private static final String PH2 = "\\circle";
    /**
     * Marker that starts a fraction; parseFrac reads the two braced groups after it.
     */
    private static final String PH3 = "\\frac";

    /**
     * Zeroing the cached size makes the next onMeasure compute a new size; with mDrawInfos empty,
     * onDraw paints nothing.
     */
    public void reset() {
        mQuestionStr = null;
        mRightAnswer = null;
        mUserAnswer = "";
        mMeasuredHeight = 0;
        mMeasuredWidth = 0;
        mDrawInfos.clear();
    }

    /**
     * CONTENT_* values are fixed question text; ANSWER_* values are slots whose text comes from
     * mUserAnswer, not from the entity.
     */
    public enum DrawType {
        CONTENT_NORMAL,
        ANSWER_COMPARE,
        ANSWER_FRAC,
        ANSWER_NUMBER,
        CONTENT_FRAC
    }

    /**
     * content is raw text for CONTENT_NORMAL, "numerator#denominator" for CONTENT_FRAC, and null
     * for every answer slot.
     */
    public static class DrawEntity {
        public int index;
        public DrawType type;
        public String content;

        @Override
        public String toString() {
            return "DrawEntity{" +
                    "index=" + index +
                    ", type=" + type +
                    ", content='" + content + '\'' +
                    '}';
        }
    }


    /**
     * Ordered pieces built by process; process only appends, so every caller clears the list
     * before rebuilding it.
     */
    private List<DrawEntity> mDrawInfos;
    /**
     * Scratch list of marker positions for one process call; it is cleared at the start of each
     * call, and the recursive call only happens after the list has been read.
     */
    private List<Integer> mContains;


    private static final int DEFAULT_TEXT_SIZE = ScreenUtil.sp2px(32);
    private static final int PADDING = ScreenUtil.dp2px(16);
    private static final int LINE_HEIGHT = ScreenUtil.dp2px(2);


    private Paint mDrawTextPaint;//绘制文字画笔
    private Paint mDrawLinePaint;//绘制线画笔
    private Paint mDrawBackgroundPaint;//绘制背景色画笔

    /**
     * Never null after the setters; "" means nothing typed yet. A fraction slot expects the form
     * "a#b".
     */
    private String mUserAnswer = "";

    /**
     * 用户的答案和正确答案的长度一致的时候才认为这是一个答案
     */
    private String mRightAnswer;


    //是否支持wrap
    private boolean mSupportWrapContent = false;


    //错误答案字体颜色
    private int mWrongAnswerTextColor = Color.parseColor("#FF0000");

    //普通答案字体颜色
    private int mNormalAnswerTextColor = Color.parseColor("#333333");

    //字体的大小
    private int mTextSize = DEFAULT_TEXT_SIZE;

    //线的宽度
    private int mLineHeight = LINE_HEIGHT;

    //内部元素之间的PADDING
    private int mPadding = PADDING;

    private float mRealWidth;

    //测量的宽度
    private int mMeasuredWidth = 0;

    //测量到的高度
    private int mMeasuredHeight = 0;

    private int mDefaultHeight;

    /**
     * 题目的题目字符串
     */
    private String mQuestionStr;

    /**
     * Kept in step with the text size, and used for vertical centering: baseline = centerY +
     * (bottom - top) / 2 - bottom.
     */
    private Paint.FontMetrics mFontMetrics;

    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the paints exist before any setter such as _setTextSize
     * touches them.
     */
    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Larger preset; the values are in sp and go through sp2px. The cached measured size is not
     * cleared, so the new sizes affect layout only after reset().
     */
    public void max() {
        _setLineHeight(2);
        _setTextSize(40);
        _setPadding(16);
    }

    /**
     * Smaller preset, with the same conversion and caching rule as max().
     */
    public void min() {
        _setLineHeight(1);
        _setTextSize(18);
        _setPadding(8);
    }

    /**
     * The stroke width sets the thickness of fraction bars; it is converted with sp2px like the
     * other setters.
     */
    public void _setLineHeight(float lineHeight) {
        mLineHeight = ScreenUtil.sp2px(lineHeight);
        mDrawLinePaint.setTextSize(mTextSize);
        mDrawLinePaint.setStrokeWidth(mLineHeight);
    }

    /**
     * Font metrics are re-read here because onDraw uses them to place every baseline.
     */
    public void _setTextSize(int textSize) {
        mTextSize = ScreenUtil.sp2px(textSize);
        mDrawTextPaint.setTextSize(mTextSize);
        mFontMetrics = mDrawTextPaint.getFontMetrics();
    }

    /**
     * mPadding is the spacing unit: half of it separates pieces and pads boxes, and a quarter
     * insets answer text.
     */
    public void _setPadding(int padding) {
        mPadding = ScreenUtil.sp2px(padding);
    }

    /**
     * When true, onMeasure uses the computed content width and onDraw starts at the left edge
     * instead of centering the row.
     */
    public void supportWrapContent(boolean support) {
        mSupportWrapContent = support;
    }

    private void init() {
        mContains = new ArrayList<>();
        mDrawInfos = new ArrayList<>();

        mDrawTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawTextPaint.setColor(mNormalAnswerTextColor);
        mDrawTextPaint.setTextSize(mTextSize);
        mFontMetrics = mDrawTextPaint.getFontMetrics();


        mDrawLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawLinePaint.setStyle(Paint.Style.STROKE);
        mDrawLinePaint.setStrokeWidth(mLineHeight);    // 设置画笔线宽
        mDrawLinePaint.setColor(mNormalAnswerTextColor);    // 设置画笔颜色

        mDrawBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Outline color for answer boxes and circles; the STROKE style means only outlines are
        // drawn, never fills.
        int bgColor = Color.parseColor("#088CF8");
        mDrawBackgroundPaint.setColor(bgColor);//设置背景色
        mDrawBackgroundPaint.setStrokeWidth(ScreenUtil.dp2px(1));
        mDrawBackgroundPaint.setStyle(Paint.Style.STROKE);
    }


    /**
     * 设置题目和正确答案
     *
     * @param question 题目
     * @param answer   正确答案
     */
    public void setQuestion(String question, String answer) {
        // Cleared first because process only appends to mDrawInfos.
        mDrawInfos.clear();
        // Example: answer "\frac{3}{4}" gives first "3" and second "4", so the answer is stored as
        // "3#4" and compared by length against the user's "a#b" text.
        if (!TextUtils.isEmpty(answer) && answer.contains("frac")) {
            //如果包含分数，就直接转为普通正常的分数
            //为了便于长度计算处理
            Frac frac = parseFrac(answer, 0);
            answer = frac.first + "#" + frac.second;
        }
        // Must be set before process, which reads mRightAnswer to choose ANSWER_FRAC (contains
        // '#') or ANSWER_NUMBER for each \square.
        mRightAnswer = answer;

        mQuestionStr = question;
        process(question, 0);
        // onMeasure keeps the cached size while it is nonzero, so a view that was measured before
        // keeps its old size unless reset() ran first.
        requestLayout();
        invalidate();

    }

    /**
     * Runs the same parsing as setQuestion without requesting layout, and returns the row width.
     * It still overwrites mDrawInfos, mQuestionStr and mRightAnswer. Answer slots are sized from
     * mDefaultHeight, which stays 0 until the first onMeasure.
     */
    public float getWidth(String question, String answer) {
        mDrawInfos.clear();
        if (!TextUtils.isEmpty(answer) && answer.contains("frac")) {
            //如果包含分数，就直接转为普通正常的分数
            //为了便于长度计算处理
            Frac frac = parseFrac(answer, 0);
            answer = frac.first + "#" + frac.second;
        }
        mRightAnswer = answer;

        mQuestionStr = question;
        process(question, 0);
        return calculateWidth();
    }

    /**
     * 设置题目、正确答案和用户答案
     *
     * @param question   题目
     * @param answer     答案
     * @param userAnswer 用户答案
     */
    public void setQuestion(String question, String answer, String userAnswer) {
        // The user answer is stored before delegating so the layout and draw passes requested by
        // setQuestion already see it.
        mUserAnswer = userAnswer;
        if (mUserAnswer == null) {
            mUserAnswer = "";
        }
        Logger.d("setQuestion question=" + question + ",answer=" + answer + ",userAnswer=" + userAnswer);
        setQuestion(question, answer);
    }


    /**
     * 设置用户答案
     */
    public void onUserAnswerChanged(String changedUserAnswer) {
        // Returning on an unchanged answer avoids a needless layout and redraw pass.
        if (TextUtils.equals(mUserAnswer, changedUserAnswer)) return;
        mUserAnswer = changedUserAnswer;
        if (mUserAnswer == null) {
            mUserAnswer = "";
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no question there is nothing to draw, so the view collapses to 0x0.
        if (TextUtils.isEmpty(mQuestionStr)) {
            setMeasuredDimension(0, 0);
            Logger.d("onMeasure:0,0");
            return;
        }

        // Computed once and then cached; later passes reuse the stored size until reset() zeroes
        // it.
        if (mMeasuredHeight <= 0 || mMeasuredWidth <= 0) {
            boolean hasFrac = mQuestionStr.contains("frac");
            // The spec size is used whatever its mode when the view is not wrapping content.
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            if (ListUtils.isEmpty(mDrawInfos) || !mSupportWrapContent) {
                mMeasuredWidth = widthSize;
            } else {
                float realW = calculateWidth();
                // Example: content width 100 with padding 16 gives 100 + 16 + 4 = 120.
                mMeasuredWidth = (int) (realW + mPadding + 4);
            }


            Rect rect = new Rect();
            // The bounds of the glyph "1" give the text height that sets the height of answer
            // boxes and circles.
            mDrawTextPaint.getTextBounds("1", 0, 1, rect);
            mDefaultHeight = rect.height();
            // Example with glyph height 30 and padding 16: a plain question is 30 + 32 = 62 high,
            // and one with a fraction is 60 + 32 + 16 = 108, making room for two stacked lines.
            if (!hasFrac) {
                mMeasuredHeight = rect.height() + mPadding * 2;
            } else {
                mMeasuredHeight = rect.height() * 2 + mPadding * 2 + mPadding;
            }
            Logger.d("mMeasuredHeight=" + mMeasuredHeight);
        }
        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
        Logger.d("onMeasure:" + mMeasuredWidth + "," + mMeasuredHeight);
    }

    /**
     * 计算出实际的长度
     */
    private float calculateWidth() {
        // Starts at half a padding and adds each piece's width plus a half-padding gap. Example
        // with padding 16 and glyph height 30: text "1+" measuring 20 followed by an empty \square
        // gives 8 + (20 + 8) + (46 + 8) = 90.
        float realW = mPadding / 2.0f, realWBack = 0;
        for (DrawEntity drawInfo : mDrawInfos) {
            boolean isParseSucc = false;
            switch (drawInfo.type) {

                case CONTENT_NORMAL:
                    String content = drawInfo.content;
                    realWBack = mDrawTextPaint.measureText(content);
                    break;
                case CONTENT_FRAC:
                    String[] split = drawInfo.content.split("#");
                    // The longer part is chosen by character count, and its pixel width becomes
                    // the fraction width.
                    realWBack = mDrawTextPaint.measureText(split[0].length() > split[1].length() ? split[0] : split[1]);
                    break;
                case ANSWER_FRAC:
                    // When the user answer splits into exactly two parts on '#', the box is as
                    // wide as the longer part plus a full padding.
                    if (!TextUtils.isEmpty(mUserAnswer) && null != (split = mUserAnswer.split("#"))
                            && split.length == 2) {
                        Logger.d("content = " + drawInfo.content + ",splite=" + Arrays.toString(split));
                        realWBack = mDrawTextPaint.measureText(split[0].length() > split[1].length() ? split[0] : split[1]);

                        realWBack += mPadding;
                        isParseSucc = true;
                    }

                    if (isParseSucc)
                        break;
                    // If the answer does not split that way, it is sized like a number slot.
                    if (!TextUtils.isEmpty(mUserAnswer)) {
                        float userWidth = mDrawTextPaint.measureText(mUserAnswer);
                        // A typed answer is at least one glyph height wide, while an empty slot is
                        // glyph height plus padding.
                        realWBack = Math.max(userWidth + mPadding / 2.0f, mDefaultHeight + 0);
                    } else {
                        realWBack = mDefaultHeight + mPadding;
                    }
                    break;
                case ANSWER_NUMBER:
                    if (!TextUtils.isEmpty(mUserAnswer)) {
                        float userWidth = mDrawTextPaint.measureText(mUserAnswer);
                        realWBack = Math.max(userWidth + mPadding / 2.0f, mDefaultHeight + 0);
                    } else {
                        realWBack = mDefaultHeight + mPadding;
                    }
                    break;
                case ANSWER_COMPARE:
                    // Matches the circle diameter onDraw uses: 2 * (h/2 + p/2) = h + p.
                    realWBack = mDefaultHeight + mPadding;
                    break;
            }
            realW = realW + realWBack + mPadding / 2.0f;
        }
        Logger.d("calculateWidth=" + realW);

        return realW;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ListUtils.isEmpty(mDrawInfos)) {
            return;
        }
        Logger.d("mDrawInfos=" + mDrawInfos);

        RectF roundRect = new RectF();
        Paint.FontMetrics fontMetrics = mFontMetrics;
        // Red only when the typed answer is as long as the right answer but differs. With right
        // answer "12": "1" stays normal while typing, "13" is red. This relies on mRightAnswer
        // being non-null whenever a user answer is present.
        boolean isRed = (!TextUtils.isEmpty(mUserAnswer) && mUserAnswer.length() == mRightAnswer.length()
                && !TextUtils.equals(mUserAnswer, mRightAnswer));

        float realW = calculateWidth();
        float realWBack;

        //第一个元素绘制的起点
        float startX = mSupportWrapContent ? mPadding / 2.0f : (mMeasuredWidth / 2.0f - realW / 2.0f);

        for (DrawEntity drawInfo : mDrawInfos) {
            switch (drawInfo.type) {
                case CONTENT_NORMAL:
                    String content = drawInfo.content;
                    // Vertically centers the text line in the view using the font metrics.
                    canvas.drawText(content, startX, mMeasuredHeight / 2.0f + (fontMetrics.bottom - fontMetrics.top)
                            / 2 - fontMetrics.bottom, mDrawTextPaint);
                    realWBack = mDrawTextPaint.measureText(content);
                    startX += realWBack + mPadding / 2.0f;
                    break;
                case CONTENT_FRAC:
                    String[] split = drawInfo.content.split("#");
                    Logger.d("content = " + drawInfo.content + ",splite=" + Arrays.toString(split));
                    float len1 = mDrawTextPaint.measureText(split[0]);
                    float len2 = mDrawTextPaint.measureText(split[1]);

                    float bottom = fontMetrics.bottom, top = fontMetrics.top;
                    realWBack = Math.max(len1, len2);

                    // Half the width difference is the shift that centers the shorter part over
                    // the bar. Example: numerator 40 wide, denominator 20 wide shifts the
                    // denominator right by 10.
                    float lineLen = Math.abs(len1 - len2);

                    float startY;
                    if (len1 > len2) {
                        // The numerator is centered on the upper quarter, pushed down by half a
                        // padding; the bar sits 2px below the middle; the denominator is centered
                        // on the lower quarter, pulled up by half a padding.
                        startY = mMeasuredHeight / 4.0f + mPadding / 2.0f + (bottom - top) / 2 - bottom;
                        canvas.drawText(split[0], startX, startY, mDrawTextPaint);
                        canvas.drawLine(startX, mMeasuredHeight / 2.0f + 2, startX + realWBack, mMeasuredHeight / 2.0f + 2, mDrawLinePaint);
                        canvas.drawText(split[1], startX + lineLen / 2.0f,
                                mMeasuredHeight * 3 / 4.0f - mPadding / 2.0f + (bottom - top) / 2 - bottom, mDrawTextPaint);
                    } else {
                        startY = mMeasuredHeight / 4.0f + mPadding / 2.0f + (bottom - top) / 2 - bottom;
                        canvas.drawText(split[0], startX + lineLen / 2.0f,
                                startY, mDrawTextPaint);
                        canvas.drawLine(startX, mMeasuredHeight / 2.0f + 2, startX + realWBack, mMeasuredHeight / 2.0f + 2, mDrawLinePaint);
                        canvas.drawText(split[1], startX,
                                mMeasuredHeight * 3 / 4.0f - mPadding / 2.0f + (bottom - top) / 2 - bottom, mDrawTextPaint);
                    }
                    startX += realWBack + mPadding / 2.0f;
                    break;
                case ANSWER_FRAC:
                    // An empty or non "a#b" user answer skips the whole slot with continue, so
                    // nothing is drawn and startX does not advance for it.
                    if (TextUtils.isEmpty(mUserAnswer)) continue;
                    split = mUserAnswer.split("#");
                    if (split == null || split.length != 2) continue;
                    Logger.d("content = " + drawInfo.content + ",splite=" + Arrays.toString(split));
                    // The text paint is shared, so the red color is switched back right after each
                    // use; otherwise every later piece would also be drawn red.
                    if (isRed) {
                        mDrawTextPaint.setColor(mWrongAnswerTextColor);
                    }
                    len1 = mDrawTextPaint.measureText(split[0]);
                    len2 = mDrawTextPaint.measureText(split[1]);

                    bottom = fontMetrics.bottom;
                    top = fontMetrics.top;
                    realWBack = Math.max(len1, len2);

                    lineLen = Math.abs(len1 - len2);

                    if (len1 <= len2) {
                        startY = mMeasuredHeight / 4.0f + mPadding / 2.0f + (bottom - top) / 2 - bottom;
                        canvas.drawText(split[0], startX + mPadding / 2.0f + lineLen / 2.0f,
                                startY, mDrawTextPaint);

                        // The fraction is inset by half a padding inside its outline box, whose
                        // width is the longer part plus a full padding.
                        canvas.drawLine(startX + mPadding / 2.0f,
                                mMeasuredHeight / 2.0f + 2,
                                startX + mPadding / 2.0f + realWBack, mMeasuredHeight / 2.0f + 2, mDrawLinePaint);

                        canvas.drawText(split[1], startX + mPadding / 2.0f,
                                mMeasuredHeight * 3 / 4.0f - mPadding / 2.0f + (bottom - top) / 2 - bottom, mDrawTextPaint);
                    } else {
                        startY = mMeasuredHeight / 4.0f + mPadding / 2.0f + (bottom - top) / 2 - bottom;
                        canvas.drawText(split[0], startX + mPadding / 2.0f,
                                startY, mDrawTextPaint);
                        canvas.drawLine(startX + mPadding / 2.0f, mMeasuredHeight / 2.0f + 2,
                                startX + mPadding / 2.0f + realWBack, mMeasuredHeight / 2.0f + 2, mDrawLinePaint);
                        canvas.drawText(split[1], startX + mPadding / 2.0f + lineLen / 2.0f,
                                mMeasuredHeight * 3 / 4.0f - mPadding / 2.0f + (bottom - top) / 2 - bottom, mDrawTextPaint);
                    }
                    if (isRed) {
                        mDrawTextPaint.setColor(mNormalAnswerTextColor);
                    }
                    // This outline spans the full view height minus a half-padding margin at top
                    // and bottom.
                    roundRect.top = mPadding / 2.0f;
                    roundRect.bottom = mMeasuredHeight - roundRect.top;
                    roundRect.left = startX;
                    roundRect.right = startX + realWBack + mPadding;

                    float mRoundRectRadius = mPadding / 2.0f;
                    canvas.drawRoundRect(roundRect, mRoundRectRadius,
                            mRoundRectRadius, mDrawBackgroundPaint);

                    // After the fraction box, a second box is laid out holding the full
                    // mUserAnswer text, sized the same way as an ANSWER_NUMBER slot.
                    startX += realWBack + mPadding + mPadding / 2.0f;

                    realWBack = TextUtils.isEmpty(mUserAnswer) ? (mDefaultHeight + mPadding) : Math.max(mDrawTextPaint.measureText(mUserAnswer)
                            + mPadding / 2.0f, mDefaultHeight + mPadding);
                    if (!TextUtils.isEmpty(mUserAnswer)) {
                        float len = mDrawTextPaint.measureText(mUserAnswer) + mPadding / 2.0f;
                        float min = mDefaultHeight + mPadding;
                        if (isRed) {
                            mDrawTextPaint.setColor(mWrongAnswerTextColor);
                        }
                        // Wide text starts a quarter padding in; narrower text is centered inside
                        // the minimum box width.
                        if (len >= min) {
                            canvas.drawText(mUserAnswer, startX + mPadding / 4.0f,
                                    mMeasuredHeight / 2.0f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                                    mDrawTextPaint);
                        } else {
                            canvas.drawText(mUserAnswer, startX + mPadding / 4.0f + (min - len) / 2.0f,
                                    mMeasuredHeight / 2.0f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                                    mDrawTextPaint);
                        }
                        if (isRed) {
                            mDrawTextPaint.setColor(mNormalAnswerTextColor);
                        }
                    }

                    roundRect.top = mMeasuredHeight / 2.0f - mDefaultHeight / 2.0f - mPadding / 2.0f;
                    roundRect.bottom = mMeasuredHeight / 2.0f + mDefaultHeight / 2.0f + mPadding / 2.0f;
                    roundRect.left = startX;
                    roundRect.right = startX + realWBack;
                    mRoundRectRadius = mPadding / 2.0f;
                    canvas.drawRoundRect(roundRect, mRoundRectRadius,
                            mRoundRectRadius, mDrawBackgroundPaint);

                    startX += realWBack + mPadding / 2.0f;
                    break;
                case ANSWER_NUMBER:
                    // The box is one glyph height plus a padding tall and is centered on the
                    // middle of the view.
                    roundRect.top = mMeasuredHeight / 2.0f - mDefaultHeight / 2.0f - mPadding / 2.0f;
                    roundRect.bottom = mMeasuredHeight / 2.0f + mDefaultHeight / 2.0f + mPadding / 2.0f;
                    roundRect.left = startX;
                    // Box width is max(text width + p/2, h + p). Example with h = 30 and p = 16:
                    // "7" at 18px gives len 26 against min 46, so the text starts at startX + 4 +
                    // 10.
                    realWBack = TextUtils.isEmpty(mUserAnswer) ? (mDefaultHeight + mPadding) : Math.max(mDrawTextPaint.measureText(mUserAnswer)
                            + mPadding / 2.0f, mDefaultHeight + mPadding);
                    if (!TextUtils.isEmpty(mUserAnswer)) {
                        float len = mDrawTextPaint.measureText(mUserAnswer) + mPadding / 2.0f;
                        float min = mDefaultHeight + mPadding;
                        if (isRed) {
                            mDrawTextPaint.setColor(mWrongAnswerTextColor);
                        }
                        // At len == min both branches give the same x, since (min - len) / 2 is 0.
                        if (len > min) {
                            canvas.drawText(mUserAnswer, startX + mPadding / 4.0f,
                                    mMeasuredHeight / 2.0f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                                    mDrawTextPaint);
                        } else {
                            canvas.drawText(mUserAnswer, startX + mPadding / 4.0f + (min - len) / 2.0f,
                                    mMeasuredHeight / 2.0f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                                    mDrawTextPaint);
                        }
                        if (isRed) {
                            mDrawTextPaint.setColor(mNormalAnswerTextColor);
                        }
                    }
                    roundRect.right = startX + realWBack;
                    mRoundRectRadius = mPadding / 2.0f;
                    canvas.drawRoundRect(roundRect, mRoundRectRadius,
                            mRoundRectRadius, mDrawBackgroundPaint);
                    startX += realWBack + mPadding / 2.0f;
                    break;
                case ANSWER_COMPARE:
                    // The circle's diameter is h + p, the same width calculateWidth gives this
                    // slot.
                    float radius = mDefaultHeight / 2.0f + mPadding / 2.0f;

                    float centerX = startX + mDefaultHeight / 2.0f + mPadding / 2.0f;
                    float centerY = mMeasuredHeight / 2.0f;

                    if (!TextUtils.isEmpty(mUserAnswer)) {
                        if (isRed) {
                            mDrawTextPaint.setColor(mWrongAnswerTextColor);
                        }
                        // The typed text, such as a comparison sign, is centered horizontally on
                        // the circle's center.
                        canvas.drawText(mUserAnswer, centerX - mDrawTextPaint.measureText(mUserAnswer) / 2.0f,
                                centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom,
                                mDrawTextPaint);

                        if (isRed) {
                            mDrawTextPaint.setColor(mNormalAnswerTextColor);
                        }
                    }
                    canvas.drawCircle(centerX, centerY, radius, mDrawBackgroundPaint);
                    // Advances by the diameter plus the usual half-padding gap.
                    startX += radius * 2 + mPadding / 2.0f;
                    break;
            }

        }
    }


    /**
     * Recursive: each call emits the piece that starts at index and recurses on the rest. Example:
     * "3+\square=5" yields NORMAL "3+", ANSWER_NUMBER, then NORMAL "=5". Recursion depth grows
     * with the number of pieces.
     */
    private void process(String question, int index) {
        // 办法：找到3个特殊字符分别第一次出现的位置，取最小者就可以了
        mContains.clear();
        int squareIndex = question.indexOf(PH, index);
        if (squareIndex >= 0) {
            mContains.add(squareIndex);
        }

        int circleIndex = question.indexOf(PH2, index);
        if (circleIndex >= 0) {
            mContains.add(circleIndex);
        }

        int fracIndex = question.indexOf(PH3, index);
        if (fracIndex >= 0) {
            mContains.add(fracIndex);
        }

        int min = -1;
        if (mContains.size() > 0) {
            min = mContains.get(0);
            for (int i : mContains) {
                if (min > i) {
                    min = i;
                }
            }

            if (min < 0) {
                min = -1;
            }
        }
        // A marker exactly at index becomes its own entity, and parsing resumes right after it.
        if (min == index) {
            //从这个位置开始替换
            if (question.startsWith(PH, index)) {
                DrawEntity drawEntity = new DrawEntity();
                drawEntity.content = null;
                if (TextUtils.isEmpty(mRightAnswer) || !mRightAnswer.contains("#")) {
                    drawEntity.type = DrawType.ANSWER_NUMBER;
                } else {
                    drawEntity.type = DrawType.ANSWER_FRAC;
                }
                mDrawInfos.add(drawEntity);
                process(question, index + PH.length());
            } else if (question.startsWith(PH2, index)) {
                DrawEntity drawEntity = new DrawEntity();
                drawEntity.type = DrawType.ANSWER_COMPARE;
                drawEntity.content = null;
                mDrawInfos.add(drawEntity);

                process(question, index + PH2.length());
            } else if (question.startsWith(PH3, index)) {
                Frac frac = parseFrac(question, index);
                Logger.d("frac=" + frac);
                DrawEntity drawEntity = new DrawEntity();
                drawEntity.type = DrawType.CONTENT_FRAC;
                drawEntity.content = frac.first + "#" + frac.second;
                mDrawInfos.add(drawEntity);

                // frac.length covers the marker and both braced groups, so parsing resumes just
                // after the second '}'.
                process(question, index + frac.length);
            }
        } else if (min < 0) {
            //已经没有特殊符号了，直接进行了字符的绘制就OK了
            if (index <= question.length() - 1) {
                DrawEntity drawEntity = new DrawEntity();
                drawEntity.type = DrawType.CONTENT_NORMAL;
                drawEntity.content = question.substring(index);
                mDrawInfos.add(drawEntity);
            }

        } else {
            //存在特殊字符，
            //把index到min之间的字符处理一下就行了
            DrawEntity drawEntity = new DrawEntity();
            drawEntity.type = DrawType.CONTENT_NORMAL;
            // Text before the next marker becomes one plain piece; the recursive call then starts
            // exactly on that marker.
            drawEntity.content = question.substring(index, min);
            mDrawInfos.add(drawEntity);
            process(question, min);
        }

    }


    /**
     * Reads the first two {...} groups at or after index. Example: "\frac{3}{4}+1" from 0 gives
     * firstIndex 6, first "3", secondIndex 9, second "4", length 11. Both braced groups must be
     * present, or indexOf returns -1 and substring throws.
     */
    private Frac parseFrac(String text, int index) {
        Frac frac = new Frac();

        frac.firstIndex = text.indexOf("{", index) + 1;
        int firstEndIndex = text.indexOf("}", frac.firstIndex);
        frac.first = text.substring(frac.firstIndex, firstEndIndex);
        frac.secondIndex = text.indexOf("{", firstEndIndex) + 1;
        int secondEndIndex = text.indexOf("}", frac.secondIndex);
        frac.second = text.substring(frac.secondIndex, secondEndIndex);
        frac.length = secondEndIndex + 1 - index;
        return frac;
    }

    /**
     * firstIndex and secondIndex are absolute positions in the parsed text; length counts
     * characters from the start index through the closing brace.
     */
    public static class Frac {
        int firstIndex;
        String first;
        int secondIndex;
        String second;
        int length;

        @Override
        public String toString() {
            return "Frac{" +
                    "firstIndex=" + firstIndex +
                    ", first='" + first + '\'' +
                    ", secondIndex=" + secondIndex +
                    ", second='" + second + '\'' +
                    ", length=" + length +
                    '}';
        }
    }

}
