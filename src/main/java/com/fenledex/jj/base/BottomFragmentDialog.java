package com.fenledex.jj.base;

/**
 * The bottom dialog of this version's screens, under the name they import: the shared
 * {@link com.jj.common.base.BottomFragmentDialog}.
 */
public abstract class BottomFragmentDialog extends com.jj.common.base.BottomFragmentDialog {
}
