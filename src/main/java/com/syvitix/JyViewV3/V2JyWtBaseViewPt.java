package com.syvitix.JyViewV3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIDialogBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.jyViewV2.V2JyBaseView;
import com.syvitix.jyViewV2.tdxJyTCFullReq;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.jyViewV2.tdxV2ReqParam;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxTx.tdxTxInterface;
import com.syvitix.tdxUtil.tdxJsonJx;
import com.syvitix.tdxUtil.tdxT2EEReuslt;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * The base of the order screens of one product (HK connect, treasury repo) that lay out their
 * whole form themselves: InitView gives a RelativeLayout with a column above the bottom bar
 * mLayoutBottom, which the screen replaces by its own layout. mCurFlag and the
 * mbV2Jy*ViewFlag flags tell which screen the base hosts.
 */
public class V2JyWtBaseViewPt extends V2JyBaseView
{
	private static final int TDXMSG_GGTCODE = 1342177429;		//代码输入 [代码]
	private static final int FUNC_JYSDX = 1500;					//适当性(风险)检查
	private static final int FUNC_HGDM = 1126;					//回购品种
	private static final double[] GGJG_TOP = {0.25, 0.5, 10, 20, 100, 200, 500, 1000, 2000, 5000};
	private static final String[] GGJG_STEP = {"0.001", "0.005", "0.01", "0.02", "0.05", "0.1", "0.2", "0.5", "1", "2", "5"};

	protected View mJyScrollView = null;
	protected int mWtslPopupWindow = 0;							//>=1 委托数量显示金额提示
	protected int mWtjyCleanData = 0;							//1 委托后清空
	protected String mCurFlag = "";
	protected boolean mbV2JyGhgtWtViewFlag = false;
	protected boolean mbV2JyGznhgViewFlag = false;
	protected tdxV2JyUserInfo.JyGdInfo mGdInfo = null;
	private UITdxXyJyListView mGuideListView = null;			//回购品种列表
	private List<ArrayMap<Integer, String>> mGuideRows = null;

	public V2JyWtBaseViewPt(Context context)
	{
		super(context);
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		super.InitView(handler, context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		return CreateWtLayout(layout);
	}

	/**
	 * The height left to the screen under the top bar and over the bottom bar.
	 */
	protected int GetLayoutheight()
	{
		return tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight()
				- tdxAppFuncs.getInstance().GetBottomBarHeight();
	}

	/**
	 * The bid/ask panel of the current security.
	 */
	public View InitXxpkView()
	{
		return InitXxpkView(0, 0, null, null);
	}

	/**
	 * The guide (the trade pages under the form) of the screen's function.
	 */
	public void setFuncAndName(String szFunid)
	{
	}

	public void setFuncAndName(int nFunc, int nFlag, String szName)
	{
	}

	/**
	 * The lower half of the screen: on the treasury repo screen the repo codes of the trade server
	 * (FUNC_HGDM, asked each time the screen shows), a tapped one going into the form as the
	 * Bundle's code does (zqdm, zqname, setcode); other screens have none.
	 */
	public View InitGuideView(String szFlag)
	{
		if (!mbV2JyGznhgViewFlag)
		{
			return null;
		}
		mGuideListView = new UITdxXyJyListView(mContext);
		mGuideListView.setLabelFuncAndNameArr(new String[] { "名称/代码,天数,利率" }, new String[] { "141:140,1092,949" });
		mGuideListView.setFuncStrAndNames(FUNC_HGDM + ",回购品种");
		mGuideListView.InitView(mHandler, mContext);
		mGuideListView.setOnGetListDataListener(new UITdxXyJyListView.OnGetListDataListener()
		{
			@Override
			public void getListData(List<ArrayMap<Integer, String>> dataMapList, int qryFunc)
			{
				mGuideRows = dataMapList;
			}
		});
		mGuideListView.setOnListItemClickListener(new UITdxXyJyListView.OnListItemClickListener()
		{
			@Override
			public void onListItemClick(int queryFunc, int position)
			{
				ArrayMap<Integer, String> row = mGuideRows.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("zqdm", row.get(140));
				bundle.putString("zqname", row.get(141));
				bundle.putInt("setcode", tdxTransfersDataTypeUtil.GetParseInt(row.get(100), -1));
				CleanViewData();
				setBundleData(bundle);
				mV2JyViewCtroller.ReqGghq102(row.get(140), row.get(100));
			}
		});
		return mGuideListView.GetShowView();
	}

	@Override
	public void tdxActivity()
	{
		super.tdxActivity();
		if (mGuideListView != null)
		{
			mGuideListView.sendRequest();
		}
	}

	/**
	 * The price step of an HK price (the exchange's spread table: 0.001 up to 0.25, ... 5 over
	 * 5000); "" for text that is no number.
	 */
	public String CalcGgWtjg(String szPrice)
	{
		double fPrice;
		try
		{
			fPrice = Double.parseDouble(szPrice);
		}
		catch (Exception e)
		{
			return "";
		}
		int i = 0;
		while (i < GGJG_TOP.length && fPrice > GGJG_TOP[i])
		{
			i++;
		}
		return GGJG_STEP[i];
	}

	/**
	 * An amount as the hints show it.
	 */
	public String TransfersNumberFormat(double fValue)
	{
		return String.valueOf(fValue);
	}

	/**
	 * The code search of the screen (buy 0 / sell 1 of the function): the code typed there comes
	 * to onNotify as TDXMSG_GGTCODE [code] on OK.
	 */
	public void ShowViewDialog(int nMmbz, String szFunid)
	{
		final tdxEditText editCode = new tdxEditText(mContext, null, mHandler);
		editCode.SetTdxType(4);
		editCode.setHint("证券代码");
		UIDialogBase dialog = new UIDialogBase(mContext)
		{
			@Override
			protected void OnBtnClick(int nMsgId)
			{
				CloseDialog();
				if (nMsgId == TDXMSG_MSGDIALOG_PRESSOK)
				{
					tdxParam param = new tdxParam();
					param.setTdxParam(0, tdxParam.PT_STRING, editCode.getText().toString().trim());
					V2JyWtBaseViewPt.this.onNotify(TDXMSG_GGTCODE, param, 0);
				}
			}
		};
		dialog.SetShowView(editCode);
		dialog.SetMsgDialogInfo(this, 0, nMmbz == 0 ? "买入代码" : "卖出代码", null, "确定", "取消");
		dialog.ShowDialog();
	}

	/**
	 * Lets the user pick Shanghai (40) or Shenzhen (41) connect; the pick comes to SetChooesGpdm.
	 */
	public void ShowViewQueryHqGpdmDialog(int nFlag)
	{
		tdxListViewDialog(0, "选择交易通道", "[\"沪港通\",\"深港通\"]", "取消", new UIDialogBase.OnTdxListViewListener()
		{
			@Override
			public void OnListViewClick(int position)
			{
				SetChooesGpdm(position == 0 ? 40 : 41);
			}
		});
	}

	/**
	 * The suitability (risk) check of an order, FUNC_JYSDX with the fields of szJsonParam: a match
	 * comes to OnWtjy(1, answer), a refusal is shown.
	 */
	public void JyCheckUpSdx(String szPageId, String szJsonParam)
	{
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo == null)
		{
			return;
		}
		tdxV2ReqParam aV2ReqParam = new tdxV2ReqParam();
		aV2ReqParam.SetParam(121, theV2JyUserInfo.mstrZjzh);
		try
		{
			JSONObject theJson = new JSONObject(szJsonParam);
			for (Iterator<String> keys = theJson.keys(); keys.hasNext();)
			{
				String szKey = keys.next();
				aV2ReqParam.SetParam(szKey, theJson.optString(szKey));
			}
		}
		catch (Exception e)
		{
		}
		tdxJyTCFullReq.SendReq(new tdxTxInterface()
		{
			@Override
			public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult,
					String szSendMark, JIXCommon theJIXComm)
			{
				if (nErrFlag != 0 || theJIXComm.GetReturnNo() != 0)
				{
					BtnWtSubmitBack(szSendMark, nErrFlag != 0 ? szResult : theJIXComm.GetErrmsg());
				}
				else
				{
					OnWtjy(1, tdxJsonJx.ProecessT2EEResult(szResult));
				}
			}
		}, theV2JyUserInfo.mstrSessionName, FUNC_JYSDX, "jysdx", aV2ReqParam);
	}

	public void OnWtjy(int nIsCheckUpSdx, tdxT2EEReuslt theResult)
	{
	}

	/**
	 * The two-line phone title.
	 */
	public void SetPhoneTobBarTxtEx(String szTxt)
	{
		mPhoneTobBarTxt = szTxt;
	}

	/**
	 * A code picked in the search (setcode < 0: unknown).
	 */
	protected void SetCodeInfo(String szCode, int nRzrqFlag, int nSetcode)
	{
	}

	/**
	 * A code picked with its account class (40/41).
	 */
	public void SetGCodeInfo(String szCode, int nZhlb)
	{
	}
}
