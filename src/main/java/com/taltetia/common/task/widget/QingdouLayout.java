/*
 * Scatters up to nine reward bubbles at fixed fractional positions inside the view and reports
 * taps on them. onMeasure rebuilds the bubbles whenever the measured size changes, then reapplies
 * the last list given to setDatas; rewards past the ninth wait in a queue. When onRewardFetched
 * reports a reward as taken, its bubble either shows the next queued reward or goes invisible, and
 * hasFetched turns true once no bubble is visible. Each child carries its Reward as the view tag,
 * which is how clicks and fetch updates find their data.
 */
package com.taltetia.common.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.taltetia.common.task.bean.Reward;

import java.util.ArrayList;
import java.util.List;

public class QingdouLayout extends FrameLayout {

   private int                 mHeight;
   private int                 mWidth;
   /**
    * Rewards after the first nine, taken from the front by onRewardFetched.
    */
   private List<Reward> mHides = new ArrayList<>();

   private OnItemClickListener<Reward> listener;

   public QingdouLayout(Context context) {
      this(context, null);
   }

   public QingdouLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public QingdouLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public void setOnItemClickListener(OnItemClickListener<Reward> listener) {
      this.listener = listener;
   }

   public boolean hasFetched() {
      // Also true when there are no children at all, as before the first measure or after clean.
      boolean todo = true;
      for (int i = 0; i < getChildCount(); i++) {
         if (getChildAt(i).getVisibility() == VISIBLE) {
            todo = false;
            break;
         }
      }
      return todo;
   }

   public void onRewardFetched(Reward reward) {
      // find fetched view
      View targetView = null;
      for (int i = 0; i < getChildCount(); i++) {
         View child = getChildAt(i);
         Object tag = child.getTag();
         // Hidden slots have a null tag and fail this check, so only shown rewards can match.
         if (tag instanceof Reward) {
            if (((Reward) tag).id == reward.id) {
               targetView = child;
               break;
            }
         }
      }
      if (targetView == null) {
         Logger.d("targetView == null,reward.id="+(reward == null ? -1 : reward.id));
         return;
      }
      // 从隐藏列表取出一个，放进targetView，要不把targetView隐藏
      if (mHides.size() > 0) {
         Reward hideReward = mHides.remove(0);
         targetView.setTag(hideReward);
         // name
         TextView tv_name = (TextView)targetView.findViewById(R.id.qingdou_tv_name);
         TextView tv_award = (TextView)targetView.findViewById(R.id.qingdou_tv_award);
         // set
         tv_name.setText(hideReward.name);
         tv_award.setText("+"+hideReward.qingdou);
      }else{
         targetView.setVisibility(INVISIBLE);
      }
   }

   /**
    * Slots are placed as fractions of the current size: in a 1000×500 view, the first one gets a
    * left margin of 394 and a top margin of 210.
    */
   private void initItems() {
      removeAllViews();

      addItem(0.3941606f, 0.42168674f);
      addItem(0.14111923f, 0.3759036f);
      addItem(0.6593674f, 0.426506f);
      addItem(0.37956205f, 0.084337346f);
      addItem(0.1216545f, 0f);
      addItem(0.30170316f, 0.70120484f);
      addItem(0.01459854f, 0.67228913f);
      addItem(0.6034063f, 0.13012049f);
      addItem(0.5596107f, 0.72048193f);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      int w = getMeasuredWidth();
      int h = getMeasuredHeight();
      // Runs on the first measure and on any size change. mWidth and mHeight are set before
      // initItems because addItem reads them for its margins, and setDatas then refills the
      // freshly created, empty children.
      if ((mWidth <= 0 && mHeight <= 0) || w != mWidth || h != mHeight) {
         mWidth = getMeasuredWidth();
         mHeight = getMeasuredHeight();
         initItems();
         setDatas(datas);
      }
   }

   private List<Reward> datas;

   /**
    * Before the first measure there are no children, so curMax is 0 and only the list and queue
    * are kept until onMeasure applies them.
    */
   public void setDatas(List<Reward> datas) {
      this.datas = datas;
      mHides.clear();
      if (datas == null || datas.size() <= 0) {
         return;
      }
      // 隐藏多余的datas，最多只显示9个item
      if (datas.size() > 9) {
         for (int i = 9; i < datas.size(); i++) {
            mHides.add(datas.get(i));
         }
      }
      int curMax = Math.min(getChildCount(), datas.size());
      for (int i = 0; i < curMax; i++) {
         View child = getChildAt(i);
         child.setVisibility(VISIBLE);
         final Reward reward = datas.get(i);
         child.setTag(reward);
         // The slot index is captured for the listener; the reward itself is read from the tag at
         // click time.
         final int finalI = i;
         child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener != null && v.getTag() instanceof Reward) {
                  listener.onItemClick((Reward) v.getTag(), finalI);
               }
            }
         });
         // name
         TextView tv_name = (TextView)child.findViewById(R.id.qingdou_tv_name);
         TextView tv_award = (TextView)child.findViewById(R.id.qingdou_tv_award);
         // set
         tv_name.setText(reward.name);
         tv_award.setText("+"+reward.qingdou);
      }
      // Unused slots are hidden and untagged, so clicks and onRewardFetched ignore them.
      for (int i = curMax; i < getChildCount(); i++) {
         View child = getChildAt(i);
         child.setVisibility(INVISIBLE);
         child.setTag(null);
      }
   }

   public void clean() {
      if (datas != null) {
         // datas is the caller's list by reference, so the clear also empties the list passed to
         // setDatas.
         datas.clear();
      }
      removeAllViews();
   }

   private void addItem(float percentX, float percentY) {
      // Inflating with a null root ignores the layout's own root params; the params built below
      // are used instead.
      View child = LayoutInflater.from(getContext()).inflate(R.layout.item_qingdou_layout, null);
      child.setVisibility(INVISIBLE);
      LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.topMargin = (int) (mHeight* percentY);
      lp.leftMargin = (int) (mWidth * percentX);
      addView(child, lp);
   }
}
