/*
 * Decodes a barcode from either an Android Bitmap or a raw YUV camera frame, using ZXing's
 * MultiFormatReader with settings taken from a DecodeConfig or from default hints. read builds a
 * luminance source and hands it to decodeInternal. decodeInternal tries hybrid binarization first
 * and, when multi-decode is on, retries with a global histogram binarizer. The shared reader is
 * reset after every read call.
 */
package net.braberia.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.util.Logger;

import java.util.Map;

import net.braberia.camera.core.Size;

public class BarCodeReader {
	boolean isMultiDecode=true;
    private float mAreaRectRatio=0.8f;
    private int mAreaRectHorizontalOffset=0;
    private int mAreaRectVerticalOffset=0;
	DecodeConfig mDecodeConfig;
    Map<DecodeHintType,?> mHints;
	private MultiFormatReader mReader;
	public BarCodeReader(DecodeConfig config) {
		super();
		mDecodeConfig=config;
		// With a null config, only the hints come from defaults; multi-decode stays true and the
		// area ratio and offsets keep their field initial values.
		if(mDecodeConfig!=null){
			mHints=mDecodeConfig.getHints();
			isMultiDecode=mDecodeConfig.isMultiDecode();
			mAreaRectRatio=mDecodeConfig.getAreaRectRatio();
			mAreaRectHorizontalOffset=mDecodeConfig.getAreaRectHorizontalOffset();
			mAreaRectVerticalOffset=mDecodeConfig.getAreaRectVerticalOffset();
		}else{
			mHints=DecodeFormatManager.DEFAULT_HINTS;
		}
		mReader=new MultiFormatReader();
	}

	public BarCodeReader() {
		this(null);
	}

	/**
	 * A non-null bitmap wins, and data, size, x, y and side are then ignored; otherwise a
	 * side-by-side square at (x, y) is cropped from the frame. Any exception is logged and yields
	 * null.
	 */
	public Result read(byte[] data,Bitmap bitmap,Size size,int x,int y,int side) {
		try {
			long start = System.currentTimeMillis();
			// decodeWithState decodes with the hints the reader already holds, so they are applied
			// here on each call.
			mReader.setHints(mHints);
			LuminanceSource source;
			if (bitmap != null) {
				int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
				bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
				source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
				Logger.d("width1="+bitmap.getWidth()+",height1="+bitmap.getHeight());
			} else {
				source = new PlanarYUVLuminanceSource(data, size.getWidth(),
						size.getHeight(), x, y,
						side, side, false);
				Logger.d("width2="+size.getWidth()+",height2="+size.getHeight());
			}
			Result result=decodeInternal(source,isMultiDecode);
			if (result != null) {
				Logger.d("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
				return result;
			}
		}catch (Exception e){
			Logger.d("read barcode error:" + ExceptionUtil.getMessageFromExceptionSafely(e));
		}finally {
			// Runs after success, failure and exception alike, clearing reader state before the
			// next frame.
			mReader.reset();
		}
		return null;
	}

	private Result decodeInternal(LuminanceSource source,boolean isMultiDecode){
		Result result=null;
		try {
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			result=mReader.decodeWithState(bitmap);
		}catch (Exception e){

		}
		// Exceptions from either pass are swallowed, so a null result means neither binarizer
		// found a code.
		if(result==null&&isMultiDecode){
			// 如果一次扫描失败，则采用第二种方式
			try {
				BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
				result=mReader.decodeWithState(bitmap);
			}catch (Exception e){

			}
		}
		return result;
	}
}
