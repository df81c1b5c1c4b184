package com.syvitix.AndroidCore;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTxInterface.ITdxHqRecCallBack;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * A quote control of a screen. Its drawing was the native engine's (a control of class
 * mszNativeCtrlClass under the page's native peer), which is not rebuilt: the control is an
 * Android view that asks the quote server for its values itself and shows them as plain text
 * rows. Its touches go to the engine's gesture entry (tdxSimpleGesture) with its pointer.
 */
public class tdxHqContrlView extends baseContrlView
{
	private static final int REFRESH_INTERVAL = 5000;				// ms

	protected Context mContext;
	protected UIViewBase mOwnerView;
	protected Handler mHandler;
	protected String mszNativeCtrlClass = "";
	protected int mCtrlID = 0;
	// the security it shows
	protected String mszCode = "";
	protected String mszName = "";
	protected int mSetcode = 0;
	private boolean mbNeedDraw = false;
	private tdxSimpleGesture mSimpleGesture;
	private GestureDetector mGestureDetector;
	private final Runnable mRefreshTimer = new Runnable()
	{
		@Override
		public void run()
		{
			if (isAttachedToWindow())
				RefreshCtrl();
		}
	};

	public tdxHqContrlView(Context context)
	{
		super(context);
		mContext = context;
		setBackgroundColor(tdxColorSetV2.getInstance().GetGGKColor("BackColor"));
	}

	/**
	 * Joins the control to its owner view, which reaches it by its pointer (returned). The view's
	 * native peer gave its controls the page's security (Bundle zqdm, zqname, domain) and told
	 * the view of a sideways fling on them (OnFlingGesture: 1 to the right, 2 to the left); here
	 * the control does.
	 */
	public int InitControl(int nCtrlID, int nNativeParentPtr, Handler handler, Context context, UIViewBase owner)
	{
		mCtrlID = nCtrlID;
		mHandler = handler;
		mContext = context;
		mOwnerView = owner;
		mSimpleGesture = new tdxSimpleGesture(mCtrlPtr)
		{
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float fVelocityX, float fVelocityY)
			{
				if (mOwnerView != null && Math.abs(fVelocityX) > Math.abs(fVelocityY))
					mOwnerView.OnFlingGesture(fVelocityX > 0 ? 1 : 2);
				return super.onFling(e1, e2, fVelocityX, fVelocityY);
			}
		};
		mGestureDetector = new GestureDetector(context, mSimpleGesture);
		if (owner != null)
			owner.AddBaseControlView(this);
		if (owner != null && owner.mBundle != null && owner.mBundle.getString("zqdm") != null)
			SetHqCtrlStkInfoEx(owner.mBundle.getString("zqdm"), owner.mBundle.getString("zqname"), owner.mBundle.getInt("domain"));
		return mCtrlPtr;
	}

	public View GetAddView()
	{
		return this;
	}

	/**
	 * 268488757: the page's security (code, name, setcode); 268464173: its data changed, ask
	 * again. Any other message goes to onNotify.
	 */
	@Override
	public int OnCtrlNotify(int nMsgId, tdxParam param)
	{
		switch (nMsgId)
		{
		case 268488757:
			if (param != null)
				SetHqCtrlStkInfoEx(param.getParamByNo(0), param.getParamByNo(1),
						tdxTransfersDataTypeUtil.GetParseInt(param.getParamByNo(2), 0));
			return 1;
		case 268464173:
			RefreshCtrl();
			return 1;
		}
		return super.OnCtrlNotify(nMsgId, param);
	}

	/**
	 * The security to show, asked for at once.
	 */
	public void SetHqCtrlStkInfoEx(String szCode, String szName, int nSetcode)
	{
		SetStkInfo(szCode, szName, nSetcode);
		RefreshCtrl();
	}

	protected void SetStkInfo(String szCode, String szName, int nSetcode)
	{
		mszCode = szCode == null ? "" : szCode;
		mszName = szName == null ? "" : szName;
		mSetcode = nSetcode;
	}

	/**
	 * Asks the quote server again for what the control shows.
	 */
	public void RefreshCtrl()
	{
	}

	/**
	 * The data are asked for again once the refresh interval has passed from now.
	 */
	public void ResetRefreshTimer()
	{
		removeCallbacks(mRefreshTimer);
		postDelayed(mRefreshTimer, tdxAppFuncs.getInstance().GetQsCfgIntHQ("REFRESHTIME", REFRESH_INTERVAL / 1000) * 1000);
	}

	/**
	 * True when the shown values changed since the last invalidateEx.
	 */
	public boolean IsNeedDraw()
	{
		return mbNeedDraw;
	}

	/**
	 * Draws the control again after nInterval ms (now when 0).
	 */
	public void invalidateEx(int nInterval)
	{
		mbNeedDraw = false;
		if (nInterval <= 0)
			invalidate();
		else
			postInvalidateDelayed(nInterval);
	}

	public void SetSupNdkDoubleTouch(boolean bSupNdkDoubleTouch)
	{
		if (mSimpleGesture != null)
			mSimpleGesture.SetSupNdkDoubleTouch(bSupNdkDoubleTouch);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (mGestureDetector == null)
			return super.onTouchEvent(event);
		boolean bRet = mGestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP)
			mSimpleGesture.onTouchUp(event);
		return bRet;
	}

	/**
	 * Sends a quote request; its answer reaches OnHqAns unless the control has changed its
	 * security meanwhile. -1 when it was not sent.
	 */
	protected int SendHqReq(String szReqName, JSONObject param)
	{
		if (tdxTx.mtdxTxEngine == null)
			return -1;
		final String szCode = mszCode;
		final int nSetcode = mSetcode;
		return tdxTx.mtdxTxEngine.GetSessionMgrProtocol().SendHqReq(szReqName, param.toString(), new ITdxHqRecCallBack()
		{
			@Override
			public void onHqRec(Object theRecObj, int nErrFlag, String szFuncName, String szJsonResult, String szSendMark)
			{
				if (szCode.equals(mszCode) && nSetcode == mSetcode)
					OnHqAns(szFuncName, nErrFlag, szJsonResult);
			}

			@Override
			public void exception(int nErrCode, String szErrMsg)
			{
			}
		});
	}

	/**
	 * The answer to a request of SendHqReq: nErrFlag 0 the JSON answer, otherwise the error text.
	 */
	protected void OnHqAns(String szReqName, int nErrFlag, String szResult)
	{
	}

	/**
	 * The code and market of the security as the quote requests take them.
	 */
	protected JSONObject StkParam()
	{
		JSONObject param = new JSONObject();
		try
		{
			param.put("Code", mszCode).put("Setcode", mSetcode);
		}
		catch (Exception e)
		{
		}
		return param;
	}

	/**
	 * Shows the rows in layout, a line of text each.
	 */
	protected void SetRows(LinearLayout layout, List<String> rows)
	{
		while (layout.getChildCount() > rows.size())
			layout.removeViewAt(layout.getChildCount() - 1);
		for (int i = 0; i < rows.size(); i++)
		{
			TextView text;
			if (i < layout.getChildCount())
				text = (TextView) layout.getChildAt(i);
			else
			{
				text = new TextView(mContext);
				text.setSingleLine(true);
				text.setTextColor(tdxColorSetV2.getInstance().GetGgHqColor3("NumColor"));
				layout.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			if (!rows.get(i).contentEquals(text.getText()))
			{
				text.setText(rows.get(i));
				mbNeedDraw = true;
			}
		}
	}

	/**
	 * A number with nDecimals decimals.
	 */
	protected static String FormatNum(double fValue, int nDecimals)
	{
		return String.format(Locale.ROOT, "%." + nDecimals + "f", fValue);
	}
}
