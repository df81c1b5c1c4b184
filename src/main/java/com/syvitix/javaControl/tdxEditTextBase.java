/*
 * A plain EditText subclass that adds three public hooks which do nothing here, so the program can
 * call them on any tdxEditTextBase and subclasses can override the ones they need.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/********************************************************************************************
 *                                                                                          *
 *              TdxEditText基类                                                              *
 *                                                                                          *
 ********************************************************************************************/

public class tdxEditTextBase extends EditText {

	/**
	 * The three constructors only pass their arguments to EditText.
	 */
	public tdxEditTextBase(Context context) {
		super(context);
	}
	public tdxEditTextBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public tdxEditTextBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	// 设置仓位和股数地址
	public void SendWarehouseInput(int szMessage){}
	
	// 外部请求清空数据
	public void SendCleanMsg(){}


	/**
	 * Does nothing here; a subclass supplies the behaviour when input is entered.
	 */
	public void InputEnter(){}
	
}
