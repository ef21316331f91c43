/*
 * Dialog that shows the dialog_xingbie layout at wrap-content size and closes on an outside touch;
 * it wires no click handlers itself.
 */
package com.fenledex.jj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenledex.jj.R;

public class XingbieDialog extends Dialog {
	private Context context;
	private LayoutInflater inflater;
	
	public XingbieDialog(Context context) {
		super(context, R.style.ChooseDialogStyle);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The cast requires an Activity context; any other Context throws ClassCastException here.
		this.setOwnerActivity((Activity)context);		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(inflater.inflate(R.layout.dialog_xingbie, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCanceledOnTouchOutside(true);
	}
}
