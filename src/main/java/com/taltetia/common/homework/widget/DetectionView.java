/*
 * Draws highlight overlays on a page region: question boxes with a "解析" button, red boxes for
 * wrong answers with optional answer text, and tick bitmaps for right answers. Callers pass data
 * items with a converter that yields positions as fractions of the area later given to
 * setLocation, and calculateArea maps those fractions into view pixels for onDraw and hit-testing.
 * Zoom is tracked as mRatio, the current scale over the scale given to initScale, which resizes
 * strokes, text, button padding and tick bitmaps. Touches are not consumed: onTouchEvent only
 * records the down point, and an outside click handler calls onClick to hit-test it against the
 * question boxes.
 */
package com.taltetia.common.homework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.homework.bean.question.Wrong;

import java.util.ArrayList;
import java.util.List;

public class DetectionView extends View {
  /**
   * Computed once when the class loads and used as the base padding of the analysis button;
   * onScaleChanged multiplies them by mRatio.
   */
  private static int _3DP = ScreenUtil.dp2px(3);

  private static int _1DP = ScreenUtil.dp2px(1);

  private int mRectSolidColor = Color.parseColor("#0D0BC3F2");
  private int mRectStrokeColor = Color.parseColor("#800BC3F2");
  private int mRectCornerRadius = ScreenUtil.dp2px(8);
  private boolean mShowAnalysisBtn = true;
  private boolean mShowErrorRect = true;
  private boolean mShowAnswer = false;
  private boolean mShowRightTag = true;

  private float mDrawRectStrokePaintSize = ScreenUtil.dp2px(1);// dp
  private float mDrawAnalysisBtnPaintSize = ScreenUtil.sp2px(10);// sp
  private float mDrawAnswerPaintSize = ScreenUtil.sp2px(10);// sp
  private float mDrawErrorRectPaintSize = ScreenUtil.dp2px(1);// dp

  /**
   * Stays 0 until onScaleChanged runs, and becomes -1 when either scale is not positive; it
   * multiplies stroke widths, text sizes, button padding and the tick bitmap size.
   */
  private float mRatio = 0;

  /**
   * Fractional rects kept index-aligned with mQuestionSources; calculateArea fills
   * _mQuestionRectFs with the same boxes in view pixels and _mAnalysisBtnRectFs with one button
   * per box.
   */
  private List<Object> mQuestionSources = new ArrayList<>();
  private List<RectF> mQuestionRectFs = new ArrayList<>();
  private List<RectF> _mQuestionRectFs = new ArrayList<>();
  private List<RectF> _mAnalysisBtnRectFs = new ArrayList<>();

  /**
   * onDraw reads mWrongSources at the same index as _mWrongRectFs, so both lists must keep the
   * same order and length.
   */
  private List<RectF> mWrongRectFs = new ArrayList<>();
  private List<Object> mWrongSources = new ArrayList<>();
  private List<RectF> _mWrongRectFs = new ArrayList<>();

  private Paint mDrawRectSolidPaint;
  private Paint mDrawRectStrokePaint;
  private Paint mDrawAnalysisBtnPaint;
  private Paint mDrawAnalysisBtnBgPaint;
  private Paint mDrawErrorRectPaint;
  private Paint mDrawAnswerPaint;

  private Paint mDrawRightTagPaint;

  /**
   * Position of the most recent ACTION_DOWN, read later by onClick.
   */
  private float mLocX;
  private float mLocY;

  private RectF mLocation;
  private float mInitScale;

  private float btnPaddingTop = _1DP;
  private float btnPaddingLeft = _3DP;

  private Bitmap mRightTagBitmap;
  /**
   * Fractional anchor points of right answers; the underscore list holds them in view pixels.
   */
  private List<PointF> mRightRectFs = new ArrayList<>();
  private List<PointF> _mRightRectFs = new ArrayList<>();
  /**
   * Reused for every tick so onDraw allocates no rect per frame.
   */
  private RectF _mTempRectF = new RectF();

  private OnItemClickListener mOnItemClickListener;

  public DetectionView(Context context) {
    this(context, null);
  }

  public DetectionView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DetectionView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * The paint changes at once, but nothing is redrawn until refresh or invalidate is called.
   */
  public void setRectSolidColor(int color) {
    this.mRectSolidColor = color;
    mDrawRectSolidPaint.setColor(color);
  }

  public void setRectStrokeColor(int color) {
    this.mRectStrokeColor = color;
    mDrawRectStrokePaint.setColor(color);
  }

  /**
   * Takes dp and stores pixels; onDraw uses it as both corner radii.
   */
  public void setRectCornerRadius(int radius) {
    this.mRectCornerRadius = ScreenUtil.dp2px(radius);
  }

  /**
   * These flags are only read in onDraw and trigger no redraw themselves.
   */
  public void showAnalysisBtn(boolean show) {
    this.mShowAnalysisBtn = show;
  }

  public void showErrorRect(boolean show) {
    this.mShowErrorRect = show;
  }

  public void showRightTag(boolean showRightTag) {
    this.mShowRightTag = showRightTag;
  }

  public void showAnswer(boolean showAnswer) {
    this.mShowAnswer = showAnswer;
  }

  /**
   * calculateArea returns false while no location is set, so nothing is recomputed or redrawn
   * before setLocation.
   */
  public void refresh() {
    if (calculateArea()) {
      invalidate();
    }
  }

  private void init() {
    mDrawRectSolidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawRectSolidPaint.setColor(mRectSolidColor);
    mDrawRectSolidPaint.setStyle(Paint.Style.FILL);

    mDrawRectStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawRectStrokePaint.setColor(mRectStrokeColor);
    mDrawRectStrokePaint.setStyle(Paint.Style.STROKE);
    mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize);

    mDrawAnalysisBtnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawAnalysisBtnPaint.setColor(Color.parseColor("#AAFFFFFF"));
    mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize);
    mDrawAnalysisBtnPaint.setTextAlign(Paint.Align.CENTER);

    mDrawAnalysisBtnBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawAnalysisBtnBgPaint.setColor(Color.parseColor("#330BC3F2"));
    mDrawAnalysisBtnBgPaint.setStyle(Paint.Style.FILL);

    mDrawErrorRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawErrorRectPaint.setColor(Color.parseColor("#FFFE5656"));
    mDrawErrorRectPaint.setStyle(Paint.Style.STROKE);
    mDrawErrorRectPaint.setStrokeWidth(mDrawErrorRectPaintSize);

    mDrawAnswerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawAnswerPaint.setColor(Color.parseColor("#FF0BC3F2"));
    mDrawAnswerPaint.setTextSize(mDrawAnswerPaintSize);
    mDrawAnswerPaint.setTextAlign(Paint.Align.CENTER);
    mDrawAnswerPaint.setTypeface(Typeface.DEFAULT_BOLD);

    mDrawRightTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDrawRightTagPaint.setFilterBitmap(true);
    mDrawRightTagPaint.setDither(true);
    BitmapFactory.Options opts = new BitmapFactory.Options();
    // Decodes the tick at half its width and height.
    opts.inSampleSize = 2;
    mRightTagBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_detection_answer_is_right, opts);
  }

  public void initScale(float scale) {
    mInitScale = scale;
  }

  /**
   * For example, initScale(2) and then onScaleChanged(3) give mRatio 1.5, so the 1dp stroke
   * becomes 1.5dp and the 10sp texts become 15sp. With a non-positive scale the paints and padding
   * keep their previous values.
   */
  public void onScaleChanged(float scale) {
    if (!(mInitScale > 0 && scale > 0)) {
      mRatio = -1;
      return;
    }
    mRatio = scale / mInitScale;
    mDrawRectStrokePaint.setStrokeWidth(mDrawRectStrokePaintSize * mRatio);
    mDrawAnalysisBtnPaint.setTextSize(mDrawAnalysisBtnPaintSize * mRatio);
    mDrawAnswerPaint.setTextSize(mDrawAnswerPaintSize * mRatio);
    mDrawErrorRectPaint.setStrokeWidth((mDrawErrorRectPaintSize * mRatio));

    btnPaddingTop = _1DP * mRatio;
    btnPaddingLeft = _3DP * mRatio;
  }

  /**
   * Hit-tests the point saved by the last ACTION_DOWN and returns whether a question box took it.
   */
  public boolean onClick() {
    return handleClickEvent(mLocX, mLocY);
  }

  /**
   * Boxes are tried in list order and the first one holding the point wins. The click counts as
   * consumed only when a source exists at that index, even with no listener set.
   */
  private boolean handleClickEvent(float locX, float locY) {
    boolean consume = false;
    if (!ListUtils.isEmpty(_mQuestionRectFs)) {
      for (int i = 0; i < _mQuestionRectFs.size(); i++) {
        RectF rect = _mQuestionRectFs.get(i);
        if (rect.contains(locX, locY)) {
          if (mQuestionSources != null && mQuestionSources.size() > i) {
            if (mOnItemClickListener != null) {
              mOnItemClickListener.onItemClick(mQuestionSources.get(i), i);
            }
            consume = true;
            break;
          }
        }
      }
    }
    return consume;
  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      mLocX = event.getX();
      mLocY = event.getY();
    }
    // Returning false lets the touch pass on to other handlers; only the down position is stored.
    return false;
  }

  /**
   * The first calculateArea maps the boxes. onScaleChanged then treats initW as the current scale,
   * which changes the text size and padding, so the second pass recomputes the button rects with
   * the new sizes.
   */
  public void setLocation(RectF location, float initW) {
    mLocation = location;
    if (calculateArea()) {
      onScaleChanged(initW);
      calculateArea();
      invalidate();
    }
  }

  /**
   * Only the stored data changes here; the view-space boxes stay stale until refresh or
   * setLocation runs. Null, empty input or a null converter clears both lists.
   */
  public <F> void setQuestionDatas(List<F> questions, RectFConverter<F> converter) {
    if (questions == null || questions.size() == 0 || converter == null) {
      if (mQuestionRectFs != null) {
        mQuestionRectFs.clear();

      }
      if (mQuestionSources != null) {
        mQuestionSources.clear();
      }
      return;
    }
    if (mQuestionRectFs == null) {
      mQuestionRectFs = new ArrayList<>();

    } else {
      mQuestionRectFs.clear();
    }

    if (mQuestionSources == null) {
      mQuestionSources = new ArrayList<>();
    } else {
      mQuestionSources.clear();
    }

    for (F question : questions) {
      RectF rectF = converter.convert(question);
      mQuestionRectFs.add(rectF);
      mQuestionSources.add(question);
    }
  }

  /**
   * Same rules as setQuestionDatas, for the red wrong-answer boxes.
   */
  public <F> void setWrongDatas(List<F> wrongs, RectFConverter<F> converter) {
    if (wrongs == null || wrongs.size() == 0 || converter == null) {
      mWrongRectFs.clear();
      mWrongSources.clear();
      return;
    }

    mWrongRectFs.clear();
    mWrongSources.clear();

    for (F wrong : wrongs) {
      RectF rectF = converter.convert(wrong);
      mWrongRectFs.add(rectF);
      mWrongSources.add(wrong);
    }
  }

  /**
   * Each point marks where a tick goes. Null, empty input or a null converter clears the list.
   */
  public <F> void setRightsDatas(List<F> rights, PointFConverter<F> converter) {
    if (rights == null || rights.size() == 0 || converter == null) {
      if (mRightRectFs != null) {
        mRightRectFs.clear();

      }
      return;
    }
    if (mRightRectFs == null) {
      mRightRectFs = new ArrayList<>();

    } else {
      mRightRectFs.clear();
    }
    for (F right : rights) {
      PointF rightPF = converter.convert(right);
      mRightRectFs.add(rightPF);
    }
  }

  private <T> boolean isEmpty(List<T> datas) {
    return datas == null || datas.size() == 0;
  }

  private <T> void cleanList(List<T> datas) {
    if (datas != null) {
      datas.clear();
    }
  }

  /**
   * Each fraction is scaled by the location size and offset by its origin. For example, with
   * location left 100, top 50, width 400, height 600, the fractional rect (0.25, 0.5, width 0.5,
   * height 0.1) maps to left 200, right 400, top 350, bottom 410.
   */
  private boolean calculateArea() {
    if (mLocation == null) {
      return false;
    }

    float width = mLocation.width();
    float height = mLocation.height();

    cleanList(_mQuestionRectFs);
    cleanList(_mAnalysisBtnRectFs);
    if (!isEmpty(mQuestionRectFs)) {
      // The button size depends on the current text size, so a change of mRatio needs this pass
      // again.
      Paint.FontMetrics metrics = mDrawAnalysisBtnPaint.getFontMetrics();
      float analysisWidth = mDrawAnalysisBtnPaint.measureText("解析");
      float analysisHeight = metrics.bottom - metrics.top;
      for (RectF rectF : mQuestionRectFs) {
        RectF questionRect = new RectF();
        questionRect.left = mLocation.left + rectF.left * width;
        questionRect.right = questionRect.left + rectF.width() * width;
        questionRect.top = mLocation.top + rectF.top * height;
        questionRect.bottom = questionRect.top + rectF.height() * height;
        _mQuestionRectFs.add(questionRect);

        float maxW = questionRect.right;
        float maxH = questionRect.bottom;
        RectF btnRect = new RectF();
        // The button hugs the box's bottom-right corner and is padded on both sides: left = right
        // minus twice the left padding minus the text width.
        btnRect.left = maxW - btnPaddingLeft * 2 - analysisWidth;
        btnRect.top = maxH - btnPaddingTop * 2 - analysisHeight;
        btnRect.bottom = maxH;
        btnRect.right = maxW;
        _mAnalysisBtnRectFs.add(btnRect);
      }
    }


    cleanList(_mWrongRectFs);
    if (!isEmpty(mWrongRectFs)) {
      for (RectF rectF : mWrongRectFs) {
        RectF wrongRect = new RectF();
        wrongRect.left = mLocation.left + rectF.left * width;
        wrongRect.right = wrongRect.left + rectF.width() * width;
        wrongRect.top = mLocation.top + rectF.top * height;
        wrongRect.bottom = wrongRect.top + rectF.height() * height;
        _mWrongRectFs.add(wrongRect);
      }
    }

    cleanList(_mRightRectFs);
    if (!isEmpty(mRightRectFs)) {
      for (PointF pointF : mRightRectFs) {
        PointF right = new PointF();
        right.x = mLocation.left + pointF.x * width;
        right.y = mLocation.top + pointF.y * height;
        _mRightRectFs.add(right);
      }
    }

    return true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Uses the spec sizes whatever the mode, so wrap_content takes all the space offered.
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(widthSize, heightSize);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (_mQuestionRectFs != null && _mQuestionRectFs.size() > 0) {
      for (RectF rectF : _mQuestionRectFs) {
        canvas.drawRoundRect(rectF, (float) mRectCornerRadius, mRectCornerRadius, mDrawRectSolidPaint);
        canvas.drawRoundRect(rectF, (float) mRectCornerRadius, mRectCornerRadius, mDrawRectStrokePaint);
      }

      if (mShowAnalysisBtn) {
        Paint.FontMetrics metrics = mDrawAnalysisBtnPaint.getFontMetrics();
        for (RectF rectF : _mAnalysisBtnRectFs) {
          canvas.drawRoundRect(rectF, (float) mRectCornerRadius, mRectCornerRadius, mDrawAnalysisBtnBgPaint);
          // The baseline is centerY + (bottom - top) / 2 - bottom, which centres the font box
          // vertically. For example, top -12 and bottom 3 give centerY + 7.5 - 3 = centerY + 4.5.
          canvas.drawText("解析", rectF.centerX(), rectF.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom, mDrawAnalysisBtnPaint);

        }
      }
    }

    Paint.FontMetrics metrics = mDrawAnswerPaint.getFontMetrics();
    if (_mWrongRectFs != null && _mWrongRectFs.size() > 0) {
      for (int index = 0; index < _mWrongRectFs.size(); index++) {
        RectF rectF = _mWrongRectFs.get(index);
        Object wrong = mWrongSources.get(index);
        if (mShowErrorRect) {
          canvas.drawRoundRect(rectF, (float) mRectCornerRadius, mRectCornerRadius, mDrawErrorRectPaint);
        }
        // Answer text is drawn only for sources of type Wrong; other sources get the box alone.
        if (mShowAnswer && wrong instanceof Wrong) {
          canvas.drawText(((Wrong) wrong).answer, rectF.centerX(), rectF.centerY() + (metrics.bottom - metrics.top) / 2 - metrics.bottom, mDrawAnswerPaint);
        }
      }
    }

    if (mShowRightTag && _mRightRectFs != null && _mRightRectFs.size() > 0) {
      if (mRightTagBitmap != null) {
        RectF tempRect = _mTempRectF;
        // Tick size follows mRatio. The left edge sits at the point's x and the tick is centred
        // vertically on its y.
        float ratio = mRatio;
        float imgWidth = mRightTagBitmap.getWidth() * ratio;
        float imgHeight = mRightTagBitmap.getHeight() * ratio;
        for (int index = 0; index < _mRightRectFs.size(); index++) {
          PointF pointF = _mRightRectFs.get(index);
          tempRect.left = pointF.x;
          tempRect.top = pointF.y - imgHeight / 2;
          tempRect.right = tempRect.left + imgWidth;
          tempRect.bottom = tempRect.top + imgHeight;
          canvas.drawBitmap(mRightTagBitmap, null, tempRect, mDrawRightTagPaint);
        }
      }
    }
  }

  /**
   * Implementations return positions as fractions of the location rect, not pixels.
   */
  public interface RectFConverter<T> extends Converter<T, RectF> {
  }

  public interface PointFConverter<T> extends Converter<T, PointF> {
  }

  private interface Converter<T, F> {
    F convert(T data);
  }

  /**
   * 本地的点击监听
   */
  public interface OnClickListener<T> {
    void onClick(T t);
  }
}
