/*
 * Shows two labelled input fields, an ordinary fund account number and its password, below the
 * base trading view's content. The typed values are handed out trimmed through GetJavaViewInfo for
 * info types 1 and 2. When message 4097 arrives, the view records success, closes any open dialog
 * and posts a soft-back message. Later, ExitView uses that record to open the "TM_DBZQTJ" action.
 * DisableCtrl and EnableCtrl make both fields read-only or editable along with the base controls.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxLabel;

public class UIJyPtgdcxView extends UIJyBaseView {
	/**
	 * Matched in onNotify; it is the only message this view handles itself.
	 */
	private static final int JAMSG_PTGDCXOK = 4097;// 普通股东查询成功

	private static final int UIJYXGMMVIEW_LABELPTZJZH = 1;// 普通资金账号Label
	private static final int UIJYXGMMVIEW_EDITPTZJZH = 2;// 普通资金账号编辑框
	private static final int UIJYXGMMVIEW_LABELPTZHMM = 3;// 普通账号密码Label
	private static final int UIJYXGMMVIEW_EDITPTZHMM = 4;// 普通账号密码编辑框
	/**
	 * Info type codes answered by GetJavaViewInfo; any other code falls through to the base class.
	 */
	private static final int INFOTYPE_PTZJZH = 1;
	private static final int INFOTYPE_PTZHMM = 2;

	private tdxEditText mEditPtzjzh = null;
	private tdxEditText mEditPtzhmm = null;
	/**
	 * Set to true only by the 4097 notification and never cleared here; ExitView reads it.
	 */
	private boolean mOpenDbtjFlag = false;

	public UIJyPtgdcxView(Context context) {
		super(context);
		// 设置使用 Native 函数
		this.mNativeClass = "CUIJyPtgdcxView";
	}

	/**
	 * The base InitView must run first because it supplies the RelativeLayout returned here; the
	 * two field rows are then added to mJyMainView through a vertical column.
	 */
	public View InitView(Handler ahandler, Context context) {
		// 组件大小
		float nTxtSize = myApp.GetNormalSize();// 中字体大小
		RelativeLayout layout = (RelativeLayout) super.InitView(ahandler,
				context);
		mHandler = ahandler;

		LinearLayout layoutScroll = new LinearLayout(context);
		layoutScroll.setOrientation(LinearLayout.VERTICAL);
		// 延伸布局
		LinearLayout.LayoutParams LP_childlayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());
		// One LayoutParams object is shared by both rows, so each row gets the control height and
		// the same bottom margin.
		LP_childlayout.setMargins(0, 0, 0, JD_MARGIN_B);

		// 普通账号相关
		tdxLabel LabelPtzjzh = new tdxLabel(context, this);
		LabelPtzjzh.setId(UIJYXGMMVIEW_LABELPTZJZH);
		// The label width scales with the horizontal rate, e.g. a rate of 1.5 gives 160 * 1.5 =
		// 240.
		LabelPtzjzh.setLabelWidth((int) (160 * myApp.GetHRate()));
		LabelPtzjzh.SetLabelText("普通资金账号:");

		// Kept in fields so that GetJavaViewInfo, DisableCtrl and EnableCtrl can reach the edit
		// box after InitView returns.
		mEditPtzjzh = new tdxEditText(context, this, mHandler);
		mEditPtzjzh.setId(UIJYXGMMVIEW_EDITPTZJZH);
		mEditPtzjzh.setTextSize(nTxtSize);
		mEditPtzjzh.SetTdxType(4);
		LabelPtzjzh.SetLabelView(mEditPtzjzh);
		layoutScroll.addView(LabelPtzjzh.GetLabelView(), LP_childlayout);

		// 普通账号密码相关
		tdxLabel LabelPtzhmm = new tdxLabel(context, this);
		LabelPtzhmm.setId(UIJYXGMMVIEW_LABELPTZHMM);
		LabelPtzhmm.setLabelWidth((int) (160 * myApp.GetHRate()));
		LabelPtzhmm.SetLabelText("普通账号密码:");

		mEditPtzhmm = new tdxEditText(context, this, mHandler);
		mEditPtzhmm.setId(UIJYXGMMVIEW_EDITPTZHMM);
		mEditPtzhmm.setTextSize(nTxtSize);
		mEditPtzhmm.SetTypePassword();
		LabelPtzhmm.SetLabelView(mEditPtzhmm);
		layoutScroll.addView(LabelPtzhmm.GetLabelView(), LP_childlayout);
		mJyMainView.addView(layoutScroll);
		//按钮
		if(myApp.IsPhoneStyle()){
			layout.removeView(mLayoutBottom);
			layoutScroll.addView(mLayoutBottom);
		}
		return layout;
	}


	@Override
	public void ExitView() {
		super.ExitView();
		if (mOpenDbtjFlag) {
			// Runs only after a successful query has been notified, and only after the base exit
			// work is done.
			JyFuncManage aJyFuncManage = new JyFuncManage(mContext);
			aJyFuncManage.ProcessJyAction("TM_DBZQTJ", null, null);
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
		case JAMSG_PTGDCXOK:// 普通股东查询成功
			// The flag is set before the soft-back message is posted, so it is already true when
			// this view later exits.
			mOpenDbtjFlag = true;
			// 查询成功切换界面
			if (mDialog != null) {
				mDialog.cancel();
			}
			mHandler.sendEmptyMessage(HandleMessage.TDXMSG_SOFTBACK);
			break;
		default:
			break;
		}
		// Every message, 4097 included, is still passed on to the base class.
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	@Override
	public String GetJavaViewInfo(int nInfoType) {
		String szInfo = "";
		switch (nInfoType) {
		case INFOTYPE_PTZJZH:
			// This needs InitView to have run; trimming turns " 123 " into "123".
			szInfo = mEditPtzjzh.getText().toString().trim();
			break;
		case INFOTYPE_PTZHMM:
			szInfo = mEditPtzhmm.getText().toString().trim();
			break;
		default:
			szInfo = super.GetJavaViewInfo(nInfoType);
			break;
		}

		return szInfo;
	}

	@Override
	protected void DisableCtrl() {
		super.DisableCtrl();

		// The null checks let this run before InitView has created the fields.
		if (mEditPtzjzh != null) {
			mEditPtzjzh.SetReadOnly(true);
		}

		if (mEditPtzhmm != null) {
			mEditPtzhmm.SetReadOnly(true);
		}
	}

	@Override
	protected void EnableCtrl() {
		super.EnableCtrl();

		if (mEditPtzjzh != null) {
			mEditPtzjzh.SetReadOnly(false);
		}

		if (mEditPtzhmm != null) {
			mEditPtzhmm.SetReadOnly(false);
		}
	}
}
