/*
 * Holds one cut tile and its row-major grid position.
 */
package com.fenledex.jj.util.imagespliter;

import android.graphics.Bitmap;

/**
 * 图片分块数据结构
 */
public class ImagePiece {
    public int index = 0;
    public Bitmap bitmap = null;
}
