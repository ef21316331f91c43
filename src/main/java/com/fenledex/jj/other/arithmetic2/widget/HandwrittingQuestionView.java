/*
 * Draws a one-line arithmetic question with blank answer slots, and places the user's handwriting
 * bitmap in those slots. process splits the question string into an ordered DrawEntity list of
 * plain text, fractions and answer slots. calculateWidth and onMeasure size the view from that
 * list and from the height of the glyph "1", and onDraw walks the list left to right, moving an x
 * cursor forward piece by piece. Fractions use the \frac{a}{b} form and are carried internally as
 * "a#b". setQuestion stores the expected answer before parsing, because the slot type chosen for
 * \square depends on it, and the measured size is cached until reset() zeroes it.
 */
package com.fenledex.jj.other.arithmetic2.widget;

import android.content.Context;
import android.graphics.Bitmap;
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

public class HandwrittingQuestionView extends View {
    /**
     * Height in pixels of the glyph "1" at the current text size, set by onMeasure and
     * getHandwrittingBitmapHeight; calculateWidth and onDraw size every answer slot from it, so it
     * is 0 until one of those has run.
     */
    private int mDefaultHeight;
    /**
     * Ordered pieces of the parsed question, cleared and rebuilt by process on each setQuestion or
     * getWidth call; both the drawing order and the computed width follow this list.
     */
    private List<DrawEntity> mDrawInfos;
    private String mQuestionStr;
    /**
     * Expected answer; a fraction answer is held as numerator#denominator, and whether it contains
     * "#" decides the slot type chosen in process.
     */
    private String mRightAnswer;
    /**
     * When true the view measures to its content width and draws from the left edge; otherwise it
     * takes the offered width and centers the content.
     */
    private boolean mSupportWrapContent;
    private float mRealWidth;
    private Paint mDrawTextPaint;
    private Paint mDrawLinePaint;
    private Paint.FontMetrics mFontMetrics;
    private Paint mDrawBitmapPaint;
    private Paint mDrawBackgroundPaint;
    private Paint mBackgroundPaint;
    /**
     * 默认大小
     */
    private static final int DEFAULT_TEXT_SIZE = ScreenUtil.sp2px(32);

    /**
     * 默认上下间距(dp)
     */
    private static final int PADDING = ScreenUtil.dp2px(16);
    /**
     * 默认分数线高度(dp)
     */
    private static final int LINE_HEIGHT = ScreenUtil.dp2px(2);
    /**
     * Placeholder tokens in question strings; each holds a single backslash, so \square is 7
     * characters long and process skips that many after a match.
     */
    private static final String PH = "\\square";
    private static final String PH2 = "\\circle";
    private static final String PH3 = "\\frac";
    private static final String COMPARE_SIGNS = "><=";
    /**
     * Only the bitmap is dropped. mUserAnswer is kept, so a later onUserAnswerChanged call with
     * the same text and no bitmap still returns early.
     */
    public void cleanHandwritting() {
        mBitmapUserAnswer = null;
        invalidate();
    }

    /**
     * Zeroes the cached size so the next onMeasure recomputes it; the draw list is emptied, so
     * onDraw then draws nothing.
     */
    public void reset() {
        mQuestionStr = null;
        mRightAnswer = null;
        mUserAnswer = "";
        mMeasuredHeight = 0;
        mMeasuredWidth = 0;
        mBitmapUserAnswer = null;
        mDrawInfos.clear();
    }

    /**
     * One piece of the question; content is the text for CONTENT_NORMAL, numerator#denominator for
     * CONTENT_FRAC, and null for the three answer slot types.
     */
    public class DrawEntity {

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
     * CONTENT_* types draw question text; ANSWER_* types draw an empty slot (a circle for COMPARE,
     * a square box for NUMBER, a tall box for FRAC) that holds the handwriting bitmap.
     */
    public enum DrawType {
        CONTENT_NORMAL, ANSWER_COMPARE, ANSWER_FRAC, ANSWER_NUMBER, CONTENT_FRAC
    }

    private int mWrongAnswerTextColor;
    private int mNormalAnswerTextColor;
    private int mTextSize;
    private int mLineHeight;
    private int mPadding;
    /**
     * Never null: the constructor, reset and every setter replace null with "".
     */
    private String mUserAnswer;
    /**
     * Cached size from onMeasure; it is recomputed only while either value is 0 or less, which
     * reset() restores.
     */
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    /**
     * Handwriting image drawn centered in every answer slot; null means the slots are drawn empty.
     */
    private Bitmap mBitmapUserAnswer;


    public HandwrittingQuestionView(Context context) {
        this(context, null);
    }

    public HandwrittingQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandwrittingQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUserAnswer = "";
        mSupportWrapContent = false;
        mWrongAnswerTextColor = Color.parseColor("#FF0000");
        mNormalAnswerTextColor = Color.parseColor("#333333");
        mTextSize = DEFAULT_TEXT_SIZE;
        mLineHeight = LINE_HEIGHT;
        mPadding = PADDING;
        mMeasuredWidth = 0;
        mMeasuredHeight = 0;
        mDrawInfos = new ArrayList<>();
        mContains = new ArrayList<>();
        init();
    }

    /**
     * Presets given in sp; the new sizes reach the paints at once, but a size already cached by
     * onMeasure stays in use until reset().
     */
    public void max() {
        _setLineHeight(2);
        _setTextSize(40);
        _setPadding(16);
    }

    public void min() {
        _setLineHeight(1);
        _setTextSize(18);
        _setPadding(8);
    }

    /**
     * Converted from sp like the other setters; the stroke width set here is the thickness of the
     * fraction bar.
     */
    public void _setLineHeight(float lineHeight) {
        mLineHeight = ScreenUtil.sp2px(lineHeight);
        mDrawLinePaint.setTextSize(mTextSize);
        mDrawLinePaint.setStrokeWidth(mLineHeight);
    }

    /**
     * Font metrics are refreshed here because onDraw positions text with the cached mFontMetrics.
     */
    public void _setTextSize(int textSize) {
        mTextSize = ScreenUtil.sp2px(textSize);
        mDrawTextPaint.setTextSize(mTextSize);
        mFontMetrics = mDrawTextPaint.getFontMetrics();
    }

    public void _setPadding(int padding) {
        mPadding = ScreenUtil.sp2px(padding);
    }

    public void supportWrapContent(boolean wrap) {
        mSupportWrapContent = wrap;
    }

    /**
     * Runs from the constructor after the size fields are set, since the text and line paints copy
     * mTextSize and mLineHeight.
     */
    private void init() {
        mDrawTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawTextPaint.setColor(mNormalAnswerTextColor);
        mDrawTextPaint.setTextSize(mTextSize);
        mFontMetrics = mDrawTextPaint.getFontMetrics();

        mDrawLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawLinePaint.setStyle(Paint.Style.STROKE);
        mDrawLinePaint.setStrokeWidth(mLineHeight);
        mDrawLinePaint.setColor(mNormalAnswerTextColor);

        mDrawBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawBitmapPaint.setFilterBitmap(true);
        mDrawBitmapPaint.setDither(true);


        mDrawBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDrawBackgroundPaint.setColor(Color.parseColor("#088CF8"));
        mDrawBackgroundPaint.setStrokeWidth(ScreenUtil.dp2px(1));
        mDrawBackgroundPaint.setStyle(Paint.Style.STROKE);

        // Each slot is painted twice: first filled with this white paint, then outlined with the
        // blue stroke paint.
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(Color.WHITE);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * A fraction answer such as \frac{1}{2} is rewritten to "1#2"; mRightAnswer is assigned before
     * process runs because process reads it to pick the slot type for \square.
     */
    public void setQuestion (String question, String answer){
        mDrawInfos.clear();
        if (!TextUtils.isEmpty(answer) && answer.contains("frac")) {
            Frac frac = parseFrac(answer, 0);
            answer = frac.first + "#" + frac.second;
        }
        mRightAnswer = answer;
        mQuestionStr = question;
        process(mQuestionStr, 0);
        requestLayout();
        invalidate();
    }

    /**
     * Parses like setQuestion but requests no layout or redraw, then returns the content width;
     * the answer slot widths use whatever mDefaultHeight was last computed.
     */
    public float getWidth(String question, String answer){
        mDrawInfos.clear();
        if (!TextUtils.isEmpty(answer) && answer.contains("frac")) {
            Frac frac = parseFrac(answer, 0);
            answer = frac.first + "#" + frac.second;
        }
        mRightAnswer = answer;
        mQuestionStr = question;
        process(mQuestionStr, 0);

        return calculateWidth();
    }

    /**
     * The user answer and bitmap are stored first, then the two-argument setQuestion parses and
     * redraws; a null text answer becomes "".
     */
    public void setQuestion(String question, String answer, String userAnswer, Bitmap bitmapUserAnswer) {
        mUserAnswer = userAnswer;
        mBitmapUserAnswer = bitmapUserAnswer;
        if (userAnswer == null) {
            mUserAnswer = "";
        }
        setQuestion(question, answer);
    }

    /**
     * Returns the height for a handwriting bitmap: with glyph height 30 and padding 16, 46 for a
     * plain answer, or 92 when the answer contains "frac" or "#"; it also updates mDefaultHeight.
     */
    public int getHandwrittingBitmapHeight(String question, String answer) {
        boolean isFrac = false;
        if (answer.contains("frac") || answer.contains("#")) {
            isFrac = true;
        }
        Rect rect = new Rect();
        mDrawTextPaint.getTextBounds("1", 0, 1, rect);
        mDefaultHeight = rect.height();
        if (!isFrac) {
            return rect.height() + mPadding;
        } else {
            return rect.height() * 2 + mPadding * 2;
        }
    }

    public void onUserAnswerChanged(String changedUserAnswer) {
        // Unchanged text returns without relayout even when the handwriting bitmap has changed;
        // the two-argument overload handles that case.
        if (TextUtils.equals(mUserAnswer, changedUserAnswer)) return;
        mUserAnswer = changedUserAnswer;
        if (changedUserAnswer == null) {
            mUserAnswer = "";
        }
        requestLayout();
        invalidate();
    }

    public void onUserAnswerChanged(Bitmap bitmap, String changedUserAnswer) {
        // Returns early only when both the text and the bitmap are unchanged, so a new bitmap
        // with unchanged text is still stored. TextUtils.equals treats null and "" as different,
        // so null falls through and is stored as "".
        if (TextUtils.equals(mUserAnswer, changedUserAnswer) && bitmap == mBitmapUserAnswer) return;
        mBitmapUserAnswer = bitmap;
        mUserAnswer = changedUserAnswer;
        if (changedUserAnswer == null) {
            mUserAnswer = "";
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An empty question measures 0 by 0, so the view takes no space until a question is set.
        if (TextUtils.isEmpty(mQuestionStr)) {
            setMeasuredDimension(0, 0);
            Logger.d("onMeasure:0,0");
            return;
        }
        // With glyph height 30 and padding 16, a plain question is 30 + 32 = 62 tall and a
        // fraction question is 60 + 48 = 108, which leaves room for numerator, bar and
        // denominator.
        if (mMeasuredHeight <= 0 || mMeasuredWidth <= 0) {
            boolean isFrac = false;
            if (mQuestionStr.contains("frac")) {
                isFrac = true;
            }
            Rect rect = new Rect();
            mDrawTextPaint.getTextBounds("1", 0, 1, rect);
            mDefaultHeight = rect.height();
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            // Wrap width is the content width plus one padding and 4 pixels of slack; with no
            // parsed pieces or wrap off, the offered width is used.
            if (!ListUtils.isEmpty(mDrawInfos) && mSupportWrapContent) {
                mMeasuredWidth = (int) (calculateWidth() + mPadding + 4);
            } else {
                mMeasuredWidth = widthSpecSize;
            }
            if (!isFrac) {
                mMeasuredHeight = rect.height() + 2 * mPadding;
            } else {
                mMeasuredHeight = 2 * rect.height() + 2 * mPadding + mPadding;
            }
            Logger.d("mMeasuredHeight=" + mMeasuredHeight);
        }

        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
        Logger.d("onMeasure:" + mMeasuredWidth + "," + mMeasuredHeight);
    }

    /**
     * Adds half a padding before the first piece and after each piece. With padding 16 and
     * mDefaultHeight 30, text 40 wide followed by a number slot gives 8 + (40 + 8) + (46 + 8) =
     * 110.
     */
    private float calculateWidth() {
        float totalWidth = mPadding / 2f;
        for (DrawEntity drawInfo : mDrawInfos) {
            float labelWidth = 0f;
            switch (drawInfo.type) {
                case CONTENT_NORMAL:
                    String content = drawInfo.content;

                    labelWidth = mDrawTextPaint.measureText(content);
                    break;
                case CONTENT_FRAC:
                    String[] split = drawInfo.content.split("#");
                    String label = split[0].length()>split[1].length()?split[0]:split[1];
                    labelWidth = mDrawTextPaint.measureText(label);
                    break;
                case ANSWER_COMPARE:
                    labelWidth = mDefaultHeight + mPadding;
                    break;
                case ANSWER_NUMBER:
                    labelWidth = mDefaultHeight + mPadding;
                    break;
                case ANSWER_FRAC:
                    labelWidth = 2 * mDefaultHeight + 2 * mPadding;
                    break;

            }

            totalWidth += labelWidth + mPadding / 2f;
        }
        Logger.d("calculateWidth=" + totalWidth);
        return totalWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ListUtils.isEmpty(mDrawInfos)) return;
        Logger.d("mDrawInfos=" + mDrawInfos);
        RectF rectF = new RectF();

        Paint.FontMetrics fontMetrics = mFontMetrics;
        // 判断答案是否正确
        boolean isRightAnswer = false;
        boolean hasWrongAnswer = !TextUtils.isEmpty(mUserAnswer) && (mUserAnswer.length() == mRightAnswer.length());
        if (hasWrongAnswer) {
            isRightAnswer = TextUtils.equals(mUserAnswer, mRightAnswer);
        }
        // 获取到左右偏移量
        float totalWidth = calculateWidth();
        float translateX = 0;
        // Wrap mode starts half a padding in, matching the start in calculateWidth; otherwise
        // content is centered, so a 320-wide view with 110 of content starts at 105.
        if (mSupportWrapContent) {
            translateX = mPadding / 2f;
        } else {
            translateX = (mMeasuredWidth / 2f) - (totalWidth / 2f);
        }

        for (DrawEntity drawInfo : mDrawInfos) {
            switch (drawInfo.type) {
                case CONTENT_NORMAL: {
                    String content = drawInfo.content;
                    // 中线位置y坐标
                    float zhongXiaXian = (float)mMeasuredHeight / 2;
                    // The baseline is center + (bottom - top) / 2 - bottom, which centers the
                    // font's full box on the middle line.
                    canvas.drawText(content, translateX, zhongXiaXian + (fontMetrics.bottom
                            - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawTextPaint);
                    float textWidth = mDrawTextPaint.measureText(content);
                    translateX += textWidth + mPadding / 2f;
                    break;
                }
                case CONTENT_FRAC: {
                    float width = 0;
                    String[] split = drawInfo.content.split("#");
                    Logger.d("content = " + drawInfo.content + ",splite=" + Arrays.toString(split));
                    float width1 = mDrawTextPaint.measureText(split[0]);
                    float width2 = mDrawTextPaint.measureText(split[1]);
                    width = Math.max(width1, width2);
                    float diff = Math.abs(width1 - width2);
                    // The wider line starts at the cursor and the narrower one is shifted right by
                    // half the width difference, so both are centered over the bar 2 px below the
                    // middle; the numerator is centered at a quarter height plus half a padding,
                    // the denominator at three quarters minus half a padding.
                    if (width1 > width2) {
                        // 绘制上面
                        canvas.drawText(split[0], translateX, mMeasuredHeight / 4f + mPadding / 2f + (fontMetrics.bottom
                                - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawTextPaint);


                        // 绘制分割线
                        canvas.drawLine(translateX, (mMeasuredHeight) / 2f + 2, translateX + width,
                                (mMeasuredHeight) / 2f + 2, mDrawLinePaint);
                        // 绘制下面
                        canvas.drawText(split[1], translateX + diff / 2, (mMeasuredHeight * 3 / 4f) - mPadding / 2f + (fontMetrics.bottom
                                - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawTextPaint);
                    } else {
                        // Same layout, with the denominator as the wider line.
                        canvas.drawText(split[0], translateX + diff / 2, mMeasuredHeight / 4f + mPadding / 2f + (fontMetrics.bottom
                                - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawTextPaint);

                        canvas.drawLine(translateX, (mMeasuredHeight) / 2f + 2, translateX + width,
                                (mMeasuredHeight) / 2f + 2, mDrawLinePaint);

                        canvas.drawText(split[1], translateX, (mMeasuredHeight * 3 / 4f) - mPadding / 2f + (fontMetrics.bottom
                                - fontMetrics.top) / 2 - fontMetrics.bottom, mDrawTextPaint);
                    }
                    translateX += width + mPadding / 2f;
                    break;
                }
                case ANSWER_COMPARE: {
                    float width = 0;
                    width = mDefaultHeight;
                    float reqWidth = width / 2;
                    float paddingHalf = mPadding / 2f;
                    // Radius is half the glyph height plus half a padding, so the diameter equals
                    // the mDefaultHeight + mPadding width counted by calculateWidth; the white
                    // fill is drawn first, then the blue outline on top.
                    canvas.drawCircle(translateX + reqWidth + paddingHalf, mMeasuredHeight / 2f, reqWidth + paddingHalf, mBackgroundPaint);
                    canvas.drawCircle(translateX + reqWidth + paddingHalf, mMeasuredHeight / 2f, reqWidth + paddingHalf, mDrawBackgroundPaint);
                    if (mBitmapUserAnswer != null) {
                        int bw = mBitmapUserAnswer.getWidth();
                        int bh = mBitmapUserAnswer.getHeight();

                        // The bitmap is centered on the circle's center at its own pixel size,
                        // with no scaling.
                        canvas.drawBitmap(mBitmapUserAnswer, translateX + reqWidth + paddingHalf - (bw / 2f),
                                (mMeasuredHeight / 2f) - (bh / 2f), mDrawBitmapPaint);
                    }
                    translateX += 2 * (reqWidth + paddingHalf) + mPadding / 2f;
                    break;
                }
                case ANSWER_NUMBER: {
                    float width = 0;
                    // Square slot with side mDefaultHeight + mPadding, centered vertically, with
                    // corners rounded by half a padding.
                    rectF.top = (float)mMeasuredHeight / 2 - mDefaultHeight / 2f - mPadding / 2f;
                    rectF.bottom = (float)mMeasuredHeight / 2 + mDefaultHeight / 2f + mPadding / 2f;
                    rectF.left = translateX;
                    width = mDefaultHeight + mPadding;
                    rectF.right = translateX + width;
                    canvas.drawRoundRect(rectF, mPadding / 2f, mPadding / 2f, mBackgroundPaint);
                    canvas.drawRoundRect(rectF, mPadding / 2f, mPadding / 2f, mDrawBackgroundPaint);
                    if (mBitmapUserAnswer != null) {
                        int bw = mBitmapUserAnswer.getWidth();
                        int bh = mBitmapUserAnswer.getHeight();
                        float dx = rectF.width() / 2 - (bw / 2f);
                        float dy = rectF.height() / 2 - (bh / 2f);
                        canvas.drawBitmap(mBitmapUserAnswer, rectF.left + dx, rectF.top + dy, mDrawBitmapPaint);
                    }
                    translateX += width + mPadding / 2f;
                    break;
                }
                case ANSWER_FRAC: {
                    float width = 0;
                    // Twice as wide as a number slot and spanning the full height minus half a
                    // padding at the top and bottom.
                    width = 2 * mDefaultHeight + 2 * mPadding;
                    rectF.top = mPadding / 2f;
                    rectF.bottom = mMeasuredHeight - mPadding / 2f;
                    rectF.left = translateX;
                    rectF.right = translateX + width;
                    canvas.drawRoundRect(rectF, mPadding / 2f, mPadding / 2f, mBackgroundPaint);
                    canvas.drawRoundRect(rectF, mPadding / 2f, mPadding / 2f, mDrawBackgroundPaint);
                    if (mBitmapUserAnswer != null) {
                        int bw = mBitmapUserAnswer.getWidth();
                        int bh = mBitmapUserAnswer.getHeight();
                        float dx = rectF.width() / 2 - (bw / 2f);
                        float dy = rectF.height() / 2 - (bh / 2f);
                        canvas.drawBitmap(mBitmapUserAnswer, rectF.left + dx, rectF.top + dy, mDrawBitmapPaint);
                    }
                    // The cursor moves forward by the box width plus one and a half paddings.
                    translateX += width + mPadding + mPadding / 2f;
                    break;
                }
            }
        }
    }

    /**
     * Scratch list of the placeholder positions found by the current process call; it is cleared
     * at each call and holds at most three entries.
     */
    private List<Integer> mContains;

    /**
     * Recursively turns the question from index onward into pieces. For "3+\square=5" it adds text
     * "3+", then a number slot, then text "=5", each call resuming just after what it consumed.
     */
    private void process(String question, int index) {
        mContains.clear();
        int ph1Index = question.indexOf(PH, index);
        int ph2Index = question.indexOf(PH2, index);
        int phIndex = -1;
        if (ph1Index >= 0) {
            mContains.add(ph1Index);
        }
        if (ph2Index >= 0) {
            mContains.add(ph2Index);
        }
        int fracIndex = question.indexOf(PH3, index);
        if (fracIndex >= 0) {
            mContains.add(fracIndex);
        }
        // The smallest found position is the next token; phIndex stays -1 when no token remains.
        if (mContains.size() > 0) {
            phIndex = mContains.get(0);
            for (int containIndex : mContains) {
                if (phIndex > containIndex) {
                    phIndex = containIndex;
                }
            }
            if (phIndex < 0) {
                phIndex = -1;
            }
        }

        // A token right at index becomes its own piece, and parsing resumes right after it.
        if (phIndex == index) {
            if (question.startsWith(PH, index)) {
                DrawEntity drawInfo = new DrawEntity();
                drawInfo.content = null;
                // A \square becomes a fraction box only when the expected answer holds "#".
                if (!TextUtils.isEmpty(mRightAnswer) && mRightAnswer.contains("#")) {
                    drawInfo.type = DrawType.ANSWER_FRAC;
                } else {
                    drawInfo.type = DrawType.ANSWER_NUMBER;
                }
                mDrawInfos.add(drawInfo);
                process(question, index + PH.length());
            } else if (question.startsWith(PH2, index)) {
                DrawEntity drawInfo = new DrawEntity();
                drawInfo.type = DrawType.ANSWER_COMPARE;
                drawInfo.content = null;
                mDrawInfos.add(drawInfo);
                process(question, index + PH2.length());
            } else if (question.startsWith(PH3, index)) {
                Frac frac = parseFrac(question, index);
                Logger.d("frac=" + frac);
                DrawEntity drawInfo = new DrawEntity();
                drawInfo.type = DrawType.CONTENT_FRAC;
                drawInfo.content = frac.first + "#" + frac.second;
                mDrawInfos.add(drawInfo);

                process(question, index + frac.length);
            }
        } else if (phIndex < 0) {

            // Text after the last token becomes one final piece; nothing is added when index is
            // already at the end.
            if (index <= question.length() - 1) {
                DrawEntity drawInfo = new DrawEntity();
                drawInfo.type = DrawType.CONTENT_NORMAL;
                drawInfo.content = question.substring(index);
                mDrawInfos.add(drawInfo);
            }
            return;
        } else {
            // Text before the next token becomes a piece, then parsing resumes at the token
            // itself.
            DrawEntity drawInfo = new DrawEntity();
            drawInfo.type = DrawType.CONTENT_NORMAL;
            drawInfo.content = question.substring(index, phIndex);
            mDrawInfos.add(drawInfo);

            process(question, phIndex);
        }
    }

    /**
     * Result of parseFrac: numerator and denominator text, their start positions, and length, the
     * span from the start index through the denominator's closing brace.
     */
    public class Frac {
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

    /**
     * Reads the first two brace groups at or after startIndex. For "\frac{1}{2}" at 0: firstIndex
     * 6, first "1", secondIndex 9, second "2", length 11, so process resumes right after the
     * token.
     */
    private Frac parseFrac(String questionStr, int startIndex) {
        Frac frac = new Frac();
        frac.firstIndex = questionStr.indexOf("{", startIndex) + 1;
        int tempIndex = questionStr.indexOf("}", frac.firstIndex);
        frac.first = questionStr.substring(frac.firstIndex, tempIndex);
        frac.secondIndex = questionStr.indexOf("{", tempIndex) + 1;
        frac.second = questionStr.substring(frac.secondIndex, questionStr.indexOf("}", frac.secondIndex));
        frac.length = questionStr.indexOf("}", frac.secondIndex) + 1 - startIndex;
        return frac;
    }
}
