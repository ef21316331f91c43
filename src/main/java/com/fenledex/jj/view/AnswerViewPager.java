/*
 * A ViewPager that lets a pluggable listener stop it from intercepting a horizontal drag, so a
 * child view can keep the swipe, and that keeps a position-to-page-object map for finding page
 * views. onInterceptTouchEvent records the X of each down event and, on every move, asks the
 * listener with the drag direction. Before findViewFromObject can find a page's view,
 * setObjectForPosition must be given the object the adapter created for that page.
 * removeViewInObjMapByPosition drops that entry again.
 */
package com.fenledex.jj.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenledex.jj.interf.AnswerViewPagerOnInterceptTouchListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AnswerViewPager extends ViewPager {

	public AnswerViewPager(Context context) {
		super(context);
	}
	
	public AnswerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//设置监听时立即回调当前页的onPageSelected
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(listener);
		// Fires onPageSelected for the current item at once, so the listener sees the starting
		// page without a swipe; the listener must be non-null because it is called directly.
		listener.onPageSelected(getCurrentItem());
	}
	
	private AnswerViewPagerOnInterceptTouchListener mInterceptTouchListener;
	//设置监听
	public void setOnInterceptTouchListener(AnswerViewPagerOnInterceptTouchListener mInterceptTouchListener) {
		this.mInterceptTouchListener = mInterceptTouchListener;
	}
	/**
	 * X of the last down event, the reference point for the direction test on later moves.
	 */
	private float mLastX;
	
	//监听
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int acti = ev.getAction()&MotionEvent.ACTION_MASK;
		boolean isLeftSlide = false;
		switch(acti){
		case MotionEvent.ACTION_DOWN:
			mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// True only when X grew since the down event, e.g. down at 100 and now at 130 gives 30
			// > 0; an unchanged X gives false.
			isLeftSlide = (ev.getX()-mLastX) > 0;
			if(mInterceptTouchListener!=null
					&&mInterceptTouchListener.isInterceptTouch(isLeftSlide)){
				// A true answer from the listener keeps the move away from the pager's paging
				// logic so the child gets it.
				return false;//不拦截,交给子view处理
			}else{//ViewPager本身的处理
				return super.onInterceptTouchEvent(ev);
			}
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	public boolean isTouchChild(int childIndex,MotionEvent ev){
		return isTouchChild(childIndex, ev.getX(), ev.getY());
	}

	public boolean isTouchChild(int childIndex,float x,float y){
		Rect rect = new Rect();
		// childIndex indexes the currently attached children, not adapter positions, and the hit
		// rect is in this pager's coordinates, so x and y must be too.
		getChildAt(childIndex).getHitRect(rect);
		return rect.contains((int)x,(int)y);
	}
	
	
	/**
	 * Insertion-ordered map from adapter position to page object; setting a position again
	 * overwrites its entry.
	 */
	private HashMap<Integer,Object> mObjs = new LinkedHashMap<Integer, Object>();
	
	/**
	 * 编号:key 对应每个 view的 object
	 */
	public void setObjectForPosition(Object object,int position){
		mObjs.put(position, object);
	}
	/**
	 * 根据编号找出对应的子view
	 */
	public View findViewFromObject (int position){
		Object valueObj= mObjs.get(position);
		if (valueObj == null){
			return  null;
		}
		PagerAdapter adapter = getAdapter();
		// Only attached children are scanned, so a page whose view is not attached yields null
		// even while its object is still mapped.
		for(int i =0;i<getChildCount();i++){
			View v = getChildAt(i);
			if (adapter.isViewFromObject(v,valueObj)){
				return v;
			}
		}
		return null;
	}

	public void removeViewInObjMapByPosition(int position) {
		if ((this.mObjs == null) || (this.mObjs.size() <= 0))
			return;
		this.mObjs.remove(Integer.valueOf(position));
	}

}
