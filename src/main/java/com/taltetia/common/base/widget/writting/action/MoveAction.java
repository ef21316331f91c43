/*
 * Starts a new subpath at the stored point, mapped back into the given range and divided by scale.
 */
package com.taltetia.common.base.widget.writting.action;

import android.graphics.Path;
import android.graphics.RectF;

public class MoveAction extends Action {
	public MoveAction(float x, float y, RectF range) {
		super(x, y, range);
	}

	@Override
	public void perform(Path path, RectF range, float scale) {
		path.moveTo((x*range.width()+range.left)/scale,(y*range.height()+range.top)/scale);
	}
}
