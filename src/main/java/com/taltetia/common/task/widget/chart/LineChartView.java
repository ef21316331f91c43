package com.taltetia.common.task.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenledex.jj.util.ScreenUtil;
import com.taltetia.common.task.widget.chart.data.DescData;
import com.taltetia.common.task.widget.chart.data.LineChartEntry;
import com.taltetia.common.task.widget.chart.data.LineChartEntryHolder;
import com.taltetia.common.task.widget.chart.data.PointData;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of one or more series sharing the x axis (the entries' names, from the first series).
 * The y axis runs from 0 to the largest value, at least 10. Each series shows its legend (desc)
 * above the chart; a series with showTag writes each value over its points. Tapping a point shows
 * that entry's desc over it.
 */
public class LineChartView extends View {
   private static final int DEFAULT_MAX_VALUE = 10;

   private final List<LineChartEntryHolder> mHolders = new ArrayList<>();
   private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final Path mPath = new Path();
   private PointData mSelected;

   public LineChartView(Context context) {
      this(context, null);
   }

   public LineChartView(Context context, AttributeSet attrs) {
      super(context, attrs);
      mLinePaint.setStyle(Paint.Style.STROKE);
      mLinePaint.setStrokeWidth(ScreenUtil.dp2px(2));
      mTextPaint.setTextSize(ScreenUtil.sp2px(10));
      mTextPaint.setColor(Color.parseColor("#FF666666"));
      mTextPaint.setTextAlign(Paint.Align.CENTER);
      mAxisPaint.setColor(Color.parseColor("#FFEEEEEE"));
      mAxisPaint.setStrokeWidth(1);
   }

   /** Adds a series: its entries, legend text, colour and whether its values are written. */
   public void setDatas(List<LineChartEntry> datas, String desc, int color, boolean showTag) {
      LineChartEntryHolder holder = new LineChartEntryHolder();
      holder.datas = datas;
      holder.desc = desc;
      holder.color = color;
      holder.showTag = showTag;
      holder.defaultMaxValue = DEFAULT_MAX_VALUE;
      mHolders.add(holder);
      invalidate();
   }

   /** Removes every series (emptying their entry lists). */
   public void clean() {
      for (LineChartEntryHolder holder : mHolders) {
         holder.clean();
      }
      mHolders.clear();
      mSelected = null;
      invalidate();
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int height = ScreenUtil.dp2px(200) + getPaddingTop() + getPaddingBottom();
      setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
   }

   private void computeLocations() {
      float textHeight = mTextPaint.descent() - mTextPaint.ascent();
      float left = getPaddingLeft() + ScreenUtil.dp2px(16);
      float right = getWidth() - getPaddingRight() - ScreenUtil.dp2px(16);
      float legendBottom = getPaddingTop() + textHeight + ScreenUtil.dp2px(8);
      float top = legendBottom + textHeight + ScreenUtil.dp2px(8);
      float bottom = getHeight() - getPaddingBottom() - textHeight - ScreenUtil.dp2px(8);
      int max = DEFAULT_MAX_VALUE;
      for (LineChartEntryHolder holder : mHolders) {
         max = Math.max(max, holder.defaultMaxValue);
         if (!holder.isEmpty()) {
            for (LineChartEntry entry : holder.datas) {
               max = Math.max(max, entry.value);
            }
         }
      }
      float legendLeft = left;
      for (LineChartEntryHolder holder : mHolders) {
         holder.cleanLocationDatas();
         if (holder.desc != null) {
            DescData desc = new DescData();
            desc.text = holder.desc;
            desc.width = mTextPaint.measureText(holder.desc) + ScreenUtil.dp2px(12);
            desc.height = textHeight;
            desc.x = legendLeft;
            desc.y = getPaddingTop();
            legendLeft += desc.width + ScreenUtil.dp2px(16);
            holder.mDescDatas.add(desc);
         }
         if (holder.isEmpty()) {
            continue;
         }
         int n = holder.datas.size();
         for (int i = 0; i < n; i++) {
            LineChartEntry entry = holder.datas.get(i);
            PointData point = new PointData();
            point.x = n == 1 ? (left + right) / 2 : left + (right - left) * i / (n - 1);
            point.yZero = bottom;
            point.y = bottom - (bottom - top) * entry.value / max;
            point.data = entry.value;
            point.tag = Integer.toString(entry.value);
            point.desc = entry.desc;
            point.showTag = holder.showTag;
            holder.mPointDatas.add(point);
         }
      }
   }

   @Override
   protected void onDraw(Canvas canvas) {
      if (mHolders.isEmpty()) {
         return;
      }
      computeLocations();
      float textHeight = mTextPaint.descent() - mTextPaint.ascent();
      LineChartEntryHolder first = mHolders.get(0);
      // x axis and its labels
      if (!first.mPointDatas.isEmpty()) {
         float yZero = first.mPointDatas.get(0).yZero;
         canvas.drawLine(getPaddingLeft(), yZero, getWidth() - getPaddingRight(), yZero, mAxisPaint);
         for (int i = 0; i < first.mPointDatas.size(); i++) {
            PointData p = first.mPointDatas.get(i);
            canvas.drawText(String.valueOf(first.datas.get(i).name), p.x, yZero + textHeight + ScreenUtil.dp2px(4), mTextPaint);
         }
      }
      for (LineChartEntryHolder holder : mHolders) {
         mLinePaint.setColor(holder.color);
         mPointPaint.setColor(holder.color);
         for (DescData desc : holder.mDescDatas) {
            float r = ScreenUtil.dp2px(4);
            canvas.drawCircle(desc.x + r, desc.y + desc.height / 2, r, mPointPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(desc.text, desc.x + ScreenUtil.dp2px(12), desc.y - mTextPaint.ascent(), mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
         }
         mPath.reset();
         for (int i = 0; i < holder.mPointDatas.size(); i++) {
            PointData p = holder.mPointDatas.get(i);
            if (i == 0) {
               mPath.moveTo(p.x, p.y);
            } else {
               mPath.lineTo(p.x, p.y);
            }
         }
         canvas.drawPath(mPath, mLinePaint);
         for (PointData p : holder.mPointDatas) {
            canvas.drawCircle(p.x, p.y, ScreenUtil.dp2px(3), mPointPaint);
            if (p.showTag) {
               canvas.drawText(p.tag, p.x, p.y - ScreenUtil.dp2px(6), mTextPaint);
            }
         }
      }
      if (mSelected != null && mSelected.desc != null) {
         canvas.drawText(mSelected.desc, mSelected.x, mSelected.y - ScreenUtil.dp2px(6) - textHeight, mTextPaint);
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         return true;
      }
      if (event.getAction() == MotionEvent.ACTION_UP) {
         mSelected = nearestPoint(event.getX(), event.getY());
         invalidate();
         return true;
      }
      return super.onTouchEvent(event);
   }

   private PointData nearestPoint(float x, float y) {
      float touch = ScreenUtil.dp2px(16);
      PointData nearest = null;
      float best = touch * touch;
      for (LineChartEntryHolder holder : mHolders) {
         for (PointData p : holder.mPointDatas) {
            float d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= best) {
               best = d;
               nearest = p;
            }
         }
      }
      return nearest;
   }
}
