/*
 * Lets the user pick up to nine photos from device albums, or take a new one, and returns the
 * choice to MainActivity through the activity result. Buckets come from PhotoHelper once and are
 * cached in LocationApplication.datas. modifyList then puts an "all photos" bucket at index 0, and
 * GvPhotoAdapter shows one bucket at a time. A popup list switches buckets. The preview and
 * single-photo screens return edited lists that are merged back into the grid. tempIndex and the
 * buckets' selectFlag and check flags are shared state, and they are cleared on bucket switch and
 * in onDestroy.
 */
package com.fenledex.jj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenledex.jj.adapter.GvPhotoAdapter;
import com.fenledex.jj.adapter.GvPhotoAdapter.CaremaAddClickLisenter;
import com.fenledex.jj.adapter.GvPhotoAdapter.OnCheckCountChangedListener;
import com.fenledex.jj.adapter.GvPhotoAdapter.OnPhotoClicklistener;
import com.fenledex.jj.adapter.GvPhotoAdapter.OverCountListener;
import com.fenledex.jj.adapter.LvBucketAdapter;
import com.fenledex.jj.helper.ImageBucket;
import com.fenledex.jj.helper.ImageItem;
import com.fenledex.jj.helper.PhotoHelper;
import com.fenledex.jj.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoshowActivity extends Activity{
	
	/**
	 * 相册
	 */
	private static final int GALLERY = 123;

	/**
	 * Result code sent to MainActivity when a photo was just taken; the extra "back_from_carema"
	 * holds its file path.
	 */
	protected static final int CAMERA = 1;

	/**
	 * 单张浏览后直接返回时的结果码
	 */
	public static final int RESULT_IMMIDATE = 2345;
	/**
	 * Result code sent to MainActivity by backToMain, with the chosen items under "back_immidate".
	 */
	public static final int BACK_IMMIADTE=3456;

	/**
	 * 多选预览后直接返回时的结果码
	 */
	public static final int RESULT_IMMIDATE_LIST = 6789;

	/**
	 * 多选(展示的是多选的相册集合)
	 */
	private List<ImageBucket> tempSelectContentList;
	private List<ImageBucket> contentList = new ArrayList<ImageBucket>();
	private PopupWindow pw;
	private ImageView index;
	private TextView tv_title;
	private TextView tv_gallary;
	private TextView tv_commit;
	private TextView tv_preview;
	private GridView gv;
	private GvPhotoAdapter gvAdapter;
	private PhotoHelper helper;
	/**
	 * Index into tempSelectContentList of the bucket shown in the grid; 0 is the merged bucket
	 * built by modifyList.
	 */
	private int tempIndex;
	/**
	 * True while the bucket popup is meant to be showing; the tv_gallary click and the popup's
	 * dismiss listener both keep it in step.
	 */
	private boolean pwFlag;
	/**
	 * Time of the last accepted or rejected tv_gallary tap, used to drop taps that come within one
	 * second.
	 */
	private long lastClick;
	/**
	 * Read by getViewHeight, which only measures the title bar while this is true; choosing a
	 * non-zero bucket also clears it.
	 */
	private boolean firstFlag = true;
	private RelativeLayout rl_title;
	/**标题栏的原始高度*/
	private int imageOriginalHeight = 0;
	private boolean first=true;//是否是进来的第一次
	/**
	 * 拍照的请求码
	 */
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
	/**
	 * Output file of the pending camera capture. It is kept in the saved state so the path
	 * survives if the activity is recreated while the camera app is in front.
	 */
	private String capturePath ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the capture path before any camera result can arrive, so the
			// CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE branch does not report a lost path.
			capturePath = savedInstanceState.getString("capture_path");
		}
		setContentView(R.layout.photo_show);
		// Starts the debounce clock at creation, so a tap on tv_gallary within the first second is
		// ignored.
		lastClick = System.currentTimeMillis();
		initData();
		initView();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("capture_path", capturePath);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// Queries and filters buckets only while the static cache is empty; later openings reuse
		// the same bucket and item objects, which is why onDestroy clears their flags.
		if (LocationApplication.datas==null) {
			//首次进来之前没有相册记录
			helper = PhotoHelper.getHelper();
			helper.init(getApplicationContext());
			List<ImageBucket> bucketLists = helper.getImagesBucketList(false);
			LocationApplication.datas=filterBucketLists(bucketLists);
		}
		  if(contentList==null){ 
			  contentList=LocationApplication.datas; 
		  }
		 
		// The merged bucket list is what the grid and popup index into; with more than one bucket
		// it is a new list whose buckets are shared with the cache.
		if(tempSelectContentList==null){
			//添加相片集合说明
			tempSelectContentList = modifyList(LocationApplication.datas);
		}
	}
	
	/**
	 * 过滤相册的列表
	 */
	private List<ImageBucket> filterBucketLists(List<ImageBucket> bucketLists) {
		// Removes in place through the iterator, so the caller's list is changed and returned. The
		// match is a case-sensitive substring, so any bucket name containing "emo" is dropped.
		Iterator<ImageBucket> iter=bucketLists.iterator();
		while (iter.hasNext()) {
			ImageBucket next = iter.next();
			if(next.bucketName.contains("emo")){
				iter.remove();
			}
		}
		return bucketLists;
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		// Registers the measuring listener early, so the title height is known before the popup's
		// vertical offset is computed.
		getViewHeight(rl_title);
		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Check flags are cleared before leaving, so the shared items start unchecked next
				// time.
				resetCheckFlag();
				finish();
			}
		});
		index = (ImageView) findViewById(R.id.index);
		tv_gallary = (TextView) findViewById(R.id.tv_gallary);
		tv_gallary.setOnClickListener(new OnClickListener() {
			
			public void onClick(final View v) {
				
				//快速点击后作废
				if((System.currentTimeMillis()-lastClick)<=1000){
					lastClick = System.currentTimeMillis();
				}else{
					// Animates the arrow from the state before the toggle: with pwFlag false it
					// turns from -90 to 0 degrees, with pwFlag true from 0 to 90.
					raControl(pwFlag);
					lastClick = System.currentTimeMillis();
					if(pw==null){
						pw = new PopupWindow(PhotoshowActivity.this);
						View view = LayoutInflater.from(PhotoshowActivity.this).inflate(R.layout.bucket_list, null);
						ListView lv = (ListView)view.findViewById(R.id.lv);
						// On first build the merged bucket at index 0 is marked as the selected
						// one in the list.
						tempSelectContentList.get(0).selectFlag = true;

						final LvBucketAdapter adapter = new LvBucketAdapter(PhotoshowActivity.this, tempSelectContentList);
						adapter.setSelectFlag(0);
						lv.setAdapter(adapter);
						lv.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								
								adapter.setSelectFlag(position);
								
								// Tapping the bucket already shown only closes the popup. Another
								// bucket first clears the old bucket's checks and the counters,
								// then loads the new list.
								if (tempIndex!=position) {
									//清理掉上次的残余信息
									gvAdapter.setCount(0);
									tv_commit.setClickable(false);
									tv_preview.setClickable(false);
									tv_commit.setText("完成(0/9)");
									tv_preview.setText("预览");
									//重置上一个相册的选中状态
									resetModifyDatas(tempIndex);
									ImageBucket imageBucket = tempSelectContentList.get(position);
									tv_gallary.setText(imageBucket.bucketName);
									gvAdapter.refresh(imageBucket.imageList);
									
									tempIndex=position;
									adapter.setMemoryIndex(position);
									
									// Cleared here as well as in the dismiss listener, so the next
									// tv_gallary tap reopens the popup instead of dismissing it.
									pwFlag=false;
								}
								if (firstFlag&&position!=0) {
									firstFlag=false;
								}
								if(pw!=null)
								pw.dismiss();
							}
						});
					
						pw.setContentView(view);
						
						int pwWidth = ImageUtil.getScreenWidth(PhotoshowActivity.this);
						// The popup is as wide as the screen and three quarters of its height.
						int pwHeight = ImageUtil.getScreenHeight(PhotoshowActivity.this)*3/4;
						pw.setWidth(pwWidth);
						pw.setHeight(pwHeight);
						
						pw.setTouchable(true);
						pw.setFocusable(true);
						pw.setOutsideTouchable(true);
						// Returning false leaves every touch to the popup's normal handling.
						pw.setTouchInterceptor(new OnTouchListener() {
							
							public boolean onTouch(View v, MotionEvent event) {
								return false;
							}
						});
						pw.setAnimationStyle(R.style.mypopwindow_anim_style);
						ColorDrawable dw = new ColorDrawable();
						dw.setColor(getResources().getColor(R.color.white));
						// The popup gets a background drawable; together with outside touch,
						// tapping outside it dismisses it and runs the listener that clears
						// pwFlag.
						pw.setBackgroundDrawable(dw);
						pw.setOnDismissListener(new OnDismissListener() {
							public void onDismiss() {
								pwFlag = false;
							}
						});
						
						pw.update();
						
						// Vertical offset is a quarter of the screen minus the title height plus
						// the status bar, minus 10. For example, a 1920 px screen, 144 px title
						// and 72 px status bar give 480 - 144 + 72 - 10 = 398 px.
						pw.showAtLocation(v, Gravity.TOP, 0, ImageUtil.getScreenHeight(PhotoshowActivity.this)/4-imageOriginalHeight+ImageUtil.getStatusHeight(PhotoshowActivity.this) - 10);
						pwFlag = true;
					}else{
						// Later taps reuse the same popup and toggle it on pwFlag.
						if (!pwFlag) {
							pw.showAtLocation(v, Gravity.TOP, 0, ImageUtil.getScreenHeight(PhotoshowActivity.this)/4-imageOriginalHeight+ImageUtil.getStatusHeight(PhotoshowActivity.this) - 10);
							pwFlag = true;
						}else{
							pwFlag = false;
							pw.dismiss();
						}
					}
				}
			}
		});
		tv_commit = (TextView) findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (gvAdapter!=null) {
					// The checked list is read before resetCheckFlag clears the adapter, then
					// returned with RESULT_OK.
					ArrayList<ImageItem> checkedImageItemList = (ArrayList<ImageItem>)gvAdapter.getCheckedImageItemList();
					Intent intent = new Intent(PhotoshowActivity.this,MainActivity.class);
					intent.putParcelableArrayListExtra("checked_photo_list", checkedImageItemList);
					resetCheckFlag();
					setResult(Activity.RESULT_OK, intent);
				}
				finish();
			}
		});
		//默认不可点击
		tv_commit.setClickable(false);
		tv_preview = (TextView) findViewById(R.id.tv_preview);
		tv_preview.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (gvAdapter!=null) {
					ArrayList<ImageItem> checkedImageItemList = (ArrayList<ImageItem>)gvAdapter.getCheckedImageItemList();
					Intent intent = new Intent(PhotoshowActivity.this,ShowPhotoActivity.class);
					//标记:标识有选择图片的预览
					intent.putExtra("index", tempIndex);
					// Flag 1 together with "photo_list" opens ShowPhotoActivity on the checked
					// items only; its result comes back under GALLERY.
					intent.putExtra("flag", 1);
					
					intent.putParcelableArrayListExtra("photo_list", checkedImageItemList);
					startActivityForResult(intent, GALLERY);
				}
			}
		});
		//默认不可点击
		tv_preview.setClickable(false);
		gv = (GridView)findViewById(R.id.gv);
		// The grid starts on bucket 0, which matches tempIndex's initial value of 0.
		gvAdapter = new GvPhotoAdapter(this,tempSelectContentList.get(0).imageList);
		gv.setAdapter(gvAdapter);
		
		gvAdapter.setmCaremaAddClickLisenter(new CaremaAddClickLisenter() {
			
			public void go2Carema() {
				// The camera is only launched when external storage is mounted, because the photo
				// is written to a folder "jj" on it.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
			        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			        String out_file_path = Environment.getExternalStorageDirectory().getPath() + "/jj/" ;
			        File dir=new File(out_file_path);
			        if (!dir.exists()) {
			        	dir.mkdirs();
					}
			        // A millisecond timestamp names the file, so captures made at different times
			        // do not overwrite each other.
			        capturePath = out_file_path + System.currentTimeMillis() + (".jpg");
			        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
			        getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

			        startActivityForResult(getImageByCamera, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
			    } else {
			    	Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show(); 
			    }
			}
		});
		
		gvAdapter.setmOnPhotoClicklistener(new OnPhotoClicklistener() {
			public void onPhotoClick(int position) {
				// Grid positions are offset by one from the sent list, so position 1 is sent as
				// default_position 0.
				currentSelect = position;
				Intent intent = new Intent(PhotoshowActivity.this,ShowPhotoActivity.class);
				//标记:标识没有选择图片的预览
				
				List<ImageItem> getmList = gvAdapter.getmList();
				// Flag -1 opens ShowPhotoActivity on the whole current list, with the current
				// checked count so the viewer can respect the nine-photo limit.
				intent.putExtra("flag", -1);
				intent.putExtra("index", tempIndex);
				intent.putParcelableArrayListExtra("sendList", (ArrayList<ImageItem>)getmList);
				intent.putExtra("default_position", position-1);
				intent.putExtra("check_count",gvAdapter.getCheckedImageItemList().size());
				startActivityForResult(intent, SINGLE_PHONE);
			}
		});
		
		gvAdapter.setmOnCheckCountChangedListener(new OnCheckCountChangedListener() {
			public void onCheckCountChanged(int count) {
				setTextStyle(count);
			}
		});
		
		gvAdapter.setmOverCountListener(new OverCountListener() {
			
			public void preformOverCount() {
				Toast.makeText(PhotoshowActivity.this, "已选择足够的图片", 0).show();
			}
		});
	}
	
	private static final int SINGLE_PHONE = 456;
	private int currentSelect;
	
	/**
	 * 上一个activity返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==GALLERY) {
			if (resultCode==1) {
				//从ShowPhotoActivity返回后,gallery的返回值有改变没？
				ArrayList<ImageItem> rebackList = data.getParcelableArrayListExtra("previewedList");
				if (rebackList!=null) {
					gvAdapter.modifySelfData(rebackList);
					recount();
				}
			}else if(resultCode==RESULT_IMMIDATE_LIST){
				List<ImageItem> items = data.getParcelableArrayListExtra("immidate");
				//跳转且关闭本activity
				backToMain(items);
			}
		}else if(requestCode==CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE){
			if (Activity.RESULT_OK==resultCode) {
		        // Storage is checked again before the path is returned, because the file was
		        // written there; if it is not mounted, the activity stays open.
		        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		        	Intent intent = new Intent(this,MainActivity.class);
		        	//拍摄后,将文件路径返回
		        	intent.putExtra("back_from_carema", capturePath);
		        	setResult(CAMERA, intent);
					finish();
		        }
		    }
		}else if (requestCode==SINGLE_PHONE) {
			// Backing out of the single-photo viewer returns its edited list, which replaces the
			// grid contents. The commit text is set from the returned count first and then
			// recomputed by recount.
			if (resultCode == Activity.RESULT_CANCELED) {
				if (data != null) {
					int rebackCount = data.getIntExtra("reback_check_cout", 0);
					tv_commit.setText("完成" +"(" + rebackCount +"/9"+")");
					ArrayList<ImageItem> rebackList = data.getParcelableArrayListExtra("previewedList");
					gvAdapter.refresh(rebackList);
					recount();
				}
			}else if (resultCode == RESULT_IMMIDATE) {
				//直接返回主界面
				List<ImageItem> items  = data.getParcelableArrayListExtra("immidate");
				backToMain(items);
			}
		}
	}
	
	private void recount() {
		// The adapter recounts its checked items before getSelectCount is read, so the counters
		// match the merged list.
		gvAdapter.requestReCount();
		int selectCount = gvAdapter.getSelectCount();
		setTextStyle(selectCount);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// The back key clears check flags the same way as the back button, then passes on to
			// normal back handling.
			this.resetCheckFlag();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void resetCheckFlag(){
		GvPhotoAdapter gvAdapter = (GvPhotoAdapter)gv.getAdapter();
		gvAdapter.clearData();
	}
	
	/**
	 * 图标旋转控制
	 */
	private void raControl(boolean flag){
		// Both pivots are at the view's centre, and setFillAfter keeps the final angle after the
		// one-second turn.
		RotateAnimation ra = new RotateAnimation(flag?0:-90,flag?90:0, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		ra.setDuration(1000);
		ra.setFillAfter(true);
		ra.setRepeatCount(0);
		ra.setStartOffset(0);
		index.setAnimation(ra);
		ra.start();
	}
	
	public void getViewHeight(final View view){
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				// The global layout listener fires on every layout, so the flag keeps only the
				// first measured title height.
				if (firstFlag) {
					firstFlag = false;
					imageOriginalHeight = view.getMeasuredHeight();
				}
			}
		});
	}
	
	private void setTextStyle(int count){
		// With zero checked items both buttons are disabled and shown in the lawngreen colour; any
		// positive count enables them. The commit label always shows the count out of 9.
		if (count==0) {
			//count为0时，texview不可点击
			tv_preview.setClickable(false);
			tv_preview.setText("预览");
			tv_commit.setClickable(false);
			tv_commit.setBackgroundColor(getResources().getColor(R.color.lawngreen));
		
		}else{
			tv_preview.setClickable(true);
			tv_preview.setText("预览" +"(" + count +")");
			tv_commit.setClickable(true);
			
			tv_commit.setBackgroundColor(getResources().getColor(R.color.springgreen));
			
		}
		tv_commit.setText("完成" +"(" + count +"/9"+")");
	}
	
	public void backToMain(List<ImageItem> item){
		Intent intent2 = new Intent(PhotoshowActivity.this,MainActivity.class);
		intent2.putParcelableArrayListExtra("back_immidate", (ArrayList<ImageItem>)item);
		// Sends the items straight back to MainActivity and closes, skipping the grid.
		setResult(BACK_IMMIADTE, intent2);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the adapter, then the current bucket's checks, then every bucket's selectFlag,
		// because the buckets and items are shared with the static cache.
		resetCheckFlag();
		resetModifyDatas(tempIndex);
		resetModifyDatas();
	}
	
	/**
	 * 置空相册集合内的selectFlag值
	 */
	private void resetModifyDatas(){
		for(int j=0;j<tempSelectContentList.size();j++){
			if (tempSelectContentList.get(j).selectFlag) {
				tempSelectContentList.get(j).selectFlag = false;
			}
		}
	}
	
	/**
	 * 重置checkflag选中的标志
	 */
	private void resetModifyDatas(int tempIndex){
		// Drops the first entry of the bucket's image list before clearing check flags on
		// everything that remains in it.
		tempSelectContentList.get(tempIndex).imageList.remove(0);
		ImageBucket imageBucket = tempSelectContentList.get(tempIndex);
		for (int i = 0;i < imageBucket.imageList.size();i++) {
			if (imageBucket.imageList.get(i).isCheckFlag()) {
				imageBucket.imageList.get(i).setCheckFlag(false);
			}
		}
	}
	
	private List<ImageBucket> modifyList(List<ImageBucket> datas) {
		List<ImageBucket> list = new ArrayList<ImageBucket>();
		// Zero buckets or two or more get a new merged bucket in front, built from the same item
		// objects, with the originals after it. With zero buckets that bucket is empty. A single
		// bucket is renamed and marked selected in place instead.
		if (datas.size()!=1) {
			List<ImageItem> items = new ArrayList<ImageItem>();
			
			for(ImageBucket  item : datas){
				items.addAll(item.imageList);
			}
			ImageBucket ib = new ImageBucket();
			ib.bucketName = "所有相片";
			ib.imageList = items;
			ib.selectFlag = true;
			list.add(ib);
			list.addAll(datas);
			datas = list;
		}else{
			ImageBucket imageBucket = datas.get(0);
			imageBucket.bucketName = "所有相片";
			imageBucket.selectFlag = true;
		}
		return datas;
	}
	
}
