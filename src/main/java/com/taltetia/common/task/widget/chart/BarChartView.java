/*
 * Draws a horizontal bar chart with one row per entry: the name on the left, the value on the
 * right and a rounded bar between them. setDatas stores the list and color and requests layout.
 * measureInner then works out the height from the row count and precomputes all text and bar
 * geometry into three lists, and onDraw only paints from those lists. Bar lengths are scaled to
 * the largest value, so the biggest entry fills its track.
 */
package com.taltetia.common.task.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.task.widget.chart.data.BarChartEntry;
import com.taltetia.common.task.widget.chart.data.BarData;
import com.taltetia.common.task.widget.chart.data.XAxisData;

import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {
   private int          _12sp;
   private int          _10sp;
   private int          _1sp;
   private int          _2sp;
   private int          _8dp;
   private int          _16dp;
   private int          _2dp;
   private int          _1dp;
   private int          _3dp;
   private int          _6dp;
   private int          _4dp;
   private List<BarChartEntry> mDatas;
   private int          mBarBgColor   = Color.parseColor("#FFF4F5F6");
   private int          mTextColor6   = Color.parseColor("#FF666666");
   private Paint        mDrawTextPaint;
   private int          mBarChartColor;
   private Paint        mDrawBarPaint;
   private int          mTextColor3   = Color.parseColor("#FF333333");
   private Paint        mDrawBarBgPaint;
   private int          mBarRoundRadius;
   /**
    * Rebuilt on every measure; index i of this list and of both axis lists describes the same row.
    */
   private List<BarData>  mBarDatas           = new ArrayList<>();
   private Paint        mDrawLinePaint;
   private List<XAxisData> mXAxisDatas        = new ArrayList<>();
   private List<XAxisData> mX2AxisDatas       = new ArrayList<>();
   /**
    * Reused for every rectangle so onDraw allocates nothing.
    */
   private RectF        mTempRectF            = new RectF();

   public BarChartView(Context context) {
      this(context, null);
   }

   public BarChartView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }

   private void init(Context context) {
      _12sp = ScreenUtil.sp2px(12);
      _10sp = ScreenUtil.sp2px(10);
      _1sp = ScreenUtil.sp2px(1);
      _2sp = ScreenUtil.sp2px(2);
      _8dp = ScreenUtil.dp2px(8);
      _16dp = ScreenUtil.dp2px(16);
      _4dp = ScreenUtil.dp2px(4);
      _2dp = ScreenUtil.dp2px(2);
      _6dp = ScreenUtil.dp2px(6);
      _1dp = ScreenUtil.dp2px(1);
      _3dp = ScreenUtil.dp2px(3);

      mBarRoundRadius = _4dp;

      mDrawTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mDrawTextPaint.setColor(mTextColor6);
      mDrawTextPaint.setTextSize(_12sp);
      mDrawTextPaint.setTextAlign(Paint.Align.CENTER);

      mDrawBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mDrawBarPaint.setColor(Color.GRAY);
      mDrawBarPaint.setStyle(Paint.Style.FILL);

      mDrawBarBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mDrawBarBgPaint.setColor(mBarBgColor);
      mDrawBarBgPaint.setStyle(Paint.Style.FILL);

      mDrawLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      mDrawLinePaint.setColor(Color.parseColor("#DDDDDD"));
      mDrawLinePaint.setStyle(Paint.Style.STROKE);
      mDrawLinePaint.setStrokeWidth(_1dp/2f);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // super.onMeasure is not called; the setMeasuredDimension call in measureInner meets the
      // View measuring contract.
      measureInner(widthMeasureSpec, heightMeasureSpec);
   }

   private void measureInner(int widthMeasureSpec, int heightMeasureSpec) {
      int todoHeight = 0;
      // Width comes from the spec as given, while the height is derived from the rows alone, and
      // it is 0 when there is no data.
      int todoWidth = MeasureSpec.getSize(widthMeasureSpec);
      MeasureSpec.getSize(heightMeasureSpec);
      if (!ListUtils.isEmpty(mDatas)) {
         int dataSize = mDatas.size();
         mBarDatas.clear();
         mXAxisDatas.clear();
         mX2AxisDatas.clear();

         int paddingTop = getPaddingTop();
         int paddingBottom = getPaddingBottom();
         int paddingLeft = getPaddingLeft();
         int paddingRight = getPaddingRight();
         // The longest name by character count (not by measured width) sets the name column width.
         // The largest value sets both the value column width and the bar scale.
         String maxStrX1 = mDatas.get(0).name;
         int maxStrX2 = mDatas.get(0).value;
         for (BarChartEntry entry : mDatas) {
            if (maxStrX1.length() < entry.name.length()) {
               maxStrX1 = entry.name;
            }
            if (maxStrX2 < entry.value) {
               maxStrX2 = entry.value;
            }
         }
         final float wx1 = mDrawTextPaint.measureText(maxStrX1);
         final float wx2 = mDrawTextPaint.measureText(Integer.toString(maxStrX2));

         final float rowGap = _16dp;
         // Each row is 20dp tall, with a 16dp gap between rows.
         final float rowHeight = _16dp + _4dp;
         float curY = paddingTop;
         // 一共包含dataSize行，dataSize - 1 个行间距
         todoHeight = (int) Math.ceil(dataSize * rowHeight + (dataSize - 1) * rowGap + curY + paddingBottom);

         int curLeft = paddingLeft;
         int curRight = todoWidth - paddingRight;
         for (int i = 0; i < dataSize; i++) {
            BarChartEntry entry = mDatas.get(i);
            // Row i starts at paddingTop + 36dp × i.
            float y = curY + (rowHeight + rowGap) * i;
            XAxisData x1 = new XAxisData();
            // 左侧名称文字
            x1.x = curLeft;
            x1.y = y;
            x1.width = wx1;
            x1.height = rowHeight;
            x1.text = entry.name;
            mXAxisDatas.add(x1);
            // 右侧数值文字
            XAxisData x2 = new XAxisData();
            // The value column is right-aligned to the inner right edge and is as wide as the
            // widest value text.
            x2.x = curRight - wx2;
            x2.y = y;
            x2.width = wx2;
            x2.height = rowHeight;
            x2.text = Integer.toString(entry.value);
            mX2AxisDatas.add(x2);
            // bar
            BarData barData = new BarData();
            // The bar track starts 8dp after the name column and ends 16dp before the value
            // column.
            barData.x = curLeft + wx1 + _8dp;
            barData.fullWidth = x2.x - barData.x - _16dp;
            // With values 30 and 60 and a 200px track, the bars are 100px and 200px; a maximum of
            // 0 gives width 0 instead of dividing by zero.
            barData.width = maxStrX2 == 0 ? 0 : entry.value * 1f / maxStrX2 * barData.fullWidth;
            barData.height = rowHeight;
            barData.y = x2.y;
            mBarDatas.add(barData);
         }
      }
      setMeasuredDimension(todoWidth, todoHeight);
   }

   public void setDatas(List<BarChartEntry> datas, int barChartColor) {
      mDatas = datas;
      mBarChartColor = barChartColor;
      // The list is kept by reference; requestLayout leads to a new measure, which rebuilds the
      // geometry that onDraw reads.
      requestLayout();
   }

   public void clean() {
      if (mDatas != null) {
         mDatas.clear();
      }
      // Only invalidates, so the measured height stays until the next layout, but onDraw returns
      // early on the empty list.
      invalidate();
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (ListUtils.isEmpty(mDatas)) {
         return;
      }

      Paint.FontMetrics fontMetrics = mDrawTextPaint.getFontMetrics();
      // Baseline = row centre + half the text height − fontMetrics.bottom, which centres the text
      // vertically in its row; x is the column centre because the paint aligns text to CENTER.
      float halfTextHeight = (fontMetrics.bottom-fontMetrics.top)/2;

      // 绘制坐标刻度
      mDrawTextPaint.setColor(mTextColor6);
      for (XAxisData xAxisData : mXAxisDatas) {
         canvas.drawText(xAxisData.text,
            xAxisData.x + xAxisData.width/2,
            xAxisData.y + xAxisData.height/2 + halfTextHeight - fontMetrics.bottom,
            mDrawTextPaint);
      }
      // Values use the darker text color; names above used the lighter one.
      mDrawTextPaint.setColor(mTextColor3);
      for (XAxisData xAxisData : mX2AxisDatas) {
         canvas.drawText(xAxisData.text,
            xAxisData.x + xAxisData.width/2,
            xAxisData.y + xAxisData.height/2 + halfTextHeight - fontMetrics.bottom,
            mDrawTextPaint);
      }

      // 绘制bar
      mDrawBarPaint.setColor(mBarChartColor);
      for (BarData barData : mBarDatas) {
         // 绘制bar背景色部分
         mTempRectF.left = barData.x;
         mTempRectF.top = barData.y;
         mTempRectF.bottom = barData.y + barData.height;
         // Example: fullWidth 200 and radius 8 give a rect from x to x+108, then a round rect from
         // x+92 to x+200.
         mTempRectF.right = barData.x + barData.fullWidth/2 + mBarRoundRadius;
         canvas.drawRect(mTempRectF, mDrawBarBgPaint);
         mTempRectF.left = mTempRectF.right - mBarRoundRadius*2;
         mTempRectF.right = barData.x + barData.fullWidth;
         canvas.drawRoundRect(mTempRectF, mBarRoundRadius, mBarRoundRadius, mDrawBarBgPaint);
         // 绘制bar图表色部分
         mTempRectF.left = barData.x;
         mTempRectF.right = barData.x + barData.width/2 + mBarRoundRadius;
         canvas.drawRect(mTempRectF, mDrawBarPaint);
         mTempRectF.left = mTempRectF.right - mBarRoundRadius*2;
         mTempRectF.right = barData.x + barData.width;
         canvas.drawRoundRect(mTempRectF, mBarRoundRadius, mBarRoundRadius, mDrawBarPaint);
      }
   }
}
