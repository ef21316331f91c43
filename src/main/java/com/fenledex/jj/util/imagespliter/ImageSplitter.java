/*
 * Cuts a bitmap either into a grid of equal tiles or into upper and lower halves that share an
 * overlapping band. Both methods return the pieces in a list.
 */
package com.fenledex.jj.util.imagespliter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片分块
 *
 */
public class ImageSplitter {

	/**
	 * 将图片切好
	 */
	public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Integer division drops leftover pixels: width 100 with xPiece 3 gives 33-pixel tiles,
		// and the last column of pixels is never copied.
		int pieceWidth = width / xPiece;
		int pieceHeight = height / yPiece;
		for (int i = 0; i < yPiece; i++) {
			for (int j = 0; j < xPiece; j++) {
				ImagePiece piece = new ImagePiece();
				// Row-major order: with xPiece 3, row 1, column 2 gets index 5.
				piece.index = j + i * xPiece;
				int xValue = j * pieceWidth;
				int yValue = i * pieceHeight;
				piece.bitmap = Bitmap.createBitmap(bitmap, xValue, yValue,
						pieceWidth, pieceHeight);
				pieces.add(piece);
			}

		}

		return pieces;
	}

	public static List<ImagePiece> split(Bitmap bitmap, int overlapping) {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>(2);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newHeight = height / 2;
		// With height 100 and overlap 10, the top piece covers rows 0 to 59 and the bottom piece
		// starts at row 40.
		int pieceHeight = newHeight + overlapping <= height ? newHeight + overlapping : height;
		ImagePiece imagePiece = new ImagePiece();
		{
			int yValue = 0;
			imagePiece.bitmap = Bitmap.createBitmap(bitmap, 0, yValue, width, pieceHeight);
			pieces.add(imagePiece);
		}

		// Neither half sets index, so both keep 0.
		imagePiece = new ImagePiece();
		{
			int yValue = newHeight - overlapping;
			if (yValue < 0) {
				yValue = 0;
			}
			imagePiece.bitmap = Bitmap.createBitmap(bitmap, 0, yValue, width, height - yValue);
			pieces.add(imagePiece);
		}

		return pieces;
	}

}
