/*
 * Adds plus/minus stepping for an edit field whose text holds two numbers separated by "/", and
 * hands any other text to the inherited tdxAdjustEdit behaviour. Both button handlers parse the
 * two halves, move each by the same mFloatAdjustStep, and pass the results to setEditTxt.
 * setEditTxt formats both with mFloatWs decimals and writes "buy/sell" back into the edit text.
 * After each "/" step the handler sends a notification to mOwnerView.
 */
package com.syvitix.javaControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.syvitix.AndroidCore.UIViewBase;

import java.util.Locale;

/*************************************************
 *                                               *
 *                 公共区间编辑框                             *
 *                                               *
 ************************************************/

@SuppressLint("ViewConstructor")
public class tdxAdjustEditGgqq  extends tdxAdjustEdit {

	public tdxAdjustEditGgqq(Context context,UIViewBase aView,Handler pHandler ) {
		super(context,aView,pHandler);
	}

	/***********************************************************************************************
	 * 函数名字     :	onAddBtnClick
	 * 函数功能       :  加按钮点击事件(多标向客户端发送扩展通知消息，让其设置焦点)
	************************************************************************************************/
	@Override
	protected void onAddBtnClick() {
		// Trimming means surrounding spaces never reach the "/" test or the number parsing.
		String editTxt = getText().toString().trim();
		float fMrj, fMcj;
		if(editTxt.contains("/")) {
			String[] wtjg = editTxt.split("/");
			String szMrj = "0";
			String szMcj = "0";
			// Only text with exactly one "/" is parsed; "1/2/3" or "1/" leaves both halves at "0".
			if(wtjg.length == 2) {
				szMrj = wtjg[0];
				szMcj = wtjg[1];
			}
			fMrj = fMcj = 0;
			// If the first parse throws, both values stay 0; if only the second throws, the first
			// keeps its parsed value and the second is 0.
			try {
				fMrj = Float.parseFloat(szMrj);
				fMcj = Float.parseFloat(szMcj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Example: "1.5/2.0" with a step of 0.1 and mFloatWs 2 becomes "1.60/2.10".
			float fNowMrj = fMrj + mFloatAdjustStep;
			float fNowMcj = fMcj + mFloatAdjustStep;
			setEditTxt(fNowMrj, fNowMcj);
			// 发送扩展通知，这边用于客户端设置焦点
			mOwnerView.SendNotify(1342177425, getId(), 0, 0);
		}
		else {
			// Text without "/" is a single value and is stepped by the inherited handler.
			super.onAddBtnClick();
		}
	}

	/***********************************************************************************************
	 * 函数名字     :	onSubBtnClick
	 * 函数功能       :  减按钮点击事件(多标向客户端发送扩展通知消息，让其设置焦点)
	************************************************************************************************/
	@Override
	protected void onSubBtnClick() {
		String editTxt = getText().toString().trim();
		float fMrj, fMcj;
		if(editTxt.contains("/")) {
			String[] wtjg = editTxt.split("/");
			String szMrj = "0";
			String szMcj = "0";
			if(wtjg.length == 2) {
				szMrj = wtjg[0];
				szMcj = wtjg[1];
			}
			fMrj = fMcj = 0;
			try {
				fMrj = Float.parseFloat(szMrj);
				fMcj = Float.parseFloat(szMcj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			float fNowMrj = fMrj - mFloatAdjustStep;
			float fNowMcj = fMcj - mFloatAdjustStep;
			// Each half is clamped at zero on its own, e.g. "0.05/1.00" with step 0.1 and mFloatWs
			// 2 gives "0.00/0.90".
			if(fNowMrj < 0) fNowMrj = 0;
			if(fNowMcj < 0) fNowMcj = 0;
			setEditTxt(fNowMrj, fNowMcj);
			// 发送扩展通知，这边用于客户端设置焦点
			mOwnerView.SendNotify(1342177425, getId(), 0, 0);
		}
		else {
			super.onSubBtnClick();
		}
	}

	/***********************************************************************************************
	 * 函数名字     :	setEditTxt
	 * 函数功能       :  加减按钮点击时设置多标输入框界面显示
	 * 参数          : [fNowMrj=买入价格，fNowMcj=卖出价格]
	************************************************************************************************/
	private void setEditTxt(float fNowMrj, float fNowMcj) {
		String szNowMcj = "";
		String szNowMrj = "";
		// mFloatWs picks the number of decimals, 1 to 4; both halves always use the same
		// precision.
		switch (mFloatWs) {
			case 1:
				// A fixed locale keeps the decimal separator a dot, whatever the device locale is,
				// so the text splits and parses again on the next click.
				szNowMcj = String.format(Locale.CHINA, "%1.1f", fNowMcj);
				szNowMrj = String.format(Locale.CHINA, "%1.1f", fNowMrj);
				break;
			case 2:
				szNowMcj = String.format(Locale.CHINA, "%1.2f", fNowMcj);
				szNowMrj = String.format(Locale.CHINA, "%1.2f", fNowMrj);
				break;
			case 3:
				szNowMcj = String.format(Locale.CHINA, "%1.3f", fNowMcj);
				szNowMrj = String.format(Locale.CHINA, "%1.3f", fNowMrj);
				break;
			case 4:
				szNowMcj = String.format(Locale.CHINA, "%1.4f", fNowMcj);
				szNowMrj = String.format(Locale.CHINA, "%1.4f", fNowMrj);
				break;
		}
		String szText = szNowMrj + "/" + szNowMcj;
		((tdxEditText)GetEditText()).setText(szText);
	}
}
