package com.syvitix.JyViewV4;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.JyViewV3.V2JyWtBaseView2;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;
import com.syvitix.javaControl.tdxButton;
import com.syvitix.javaControl.tdxEditText;
import com.syvitix.javaControl.tdxTextView;
import com.syvitix.jyViewV2.CfgDefine.tdxBjfsMan;
import com.syvitix.jyViewV2.tdxV2JyUserInfo;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxJyInfo.tdxJyInfo;
import com.syvitix.tdxUtil.tdxTransfersDataTypeUtil;

/**
 * The stock order screen of version 4, buy ("buyv4", view id 0x52450000) or sell ("sellv4",
 * 0x52460000); its controller is V4JyWtViewCtroller. A six-digit code asks 102 (name, market,
 * prices, lot), then 110 (the most that can be ordered at the price). The order button checks the
 * form and opens the confirmation; OK sends 202, whose answer shows the order number or the
 * server's reason. The margin order screens are this form with their own controller (reached
 * through ResetBjfs, ReqKmsl and ReqWt) and a margin-type box (id 3); a financing or short pick
 * goes with the order as field 131 (74 融资买入, 75 融券卖出).
 */
public class V4JyPtWtView extends V2JyWtBaseView2
{
	public static final int VIEWID_BUY = 1380253696;			//0x52450000 buyv4
	public static final int VIEWID_SELL = 1380319232;			//0x52460000 sellv4

	// the controller's ids 1-3 are the shareholder, quote method and margin type boxes
	private static final int EDIT_ZQDM = 0x10;					//证券代码
	private static final int TXT_ZQMC = 0x11;					//证券名称
	private static final int EDIT_WTJG = 0x12;					//委托价格
	private static final int TXT_KMSL = 0x13;					//可买/可卖
	private static final int EDIT_WTSL = 0x14;					//委托数量
	private static final int BTN_WT = 0x15;						//买入/卖出
	private static final int LEN_ZQDM = 6;

	protected int mSellViewId = VIEWID_SELL;
	protected boolean mbXy = false;								//融资融券类型框
	protected String mstrRzrqName = "";
	protected boolean mbRzrq = false;							//融资/融券(否则担保品)
	protected tdxEditText mEditZqdm = null;
	private tdxTextView mTxtZqmc = null;
	private tdxZdyTextView mBjfsBox = null;
	private tdxZdyTextView mRzrqBox = null;
	private tdxAdjustEdit mEditWtjg = null;
	private tdxTextView mTxtKmsl = null;
	private tdxAdjustEdit mEditWtsl = null;
	private tdxBjfsMan.tdxBjfs mTdxBjfs = null;
	private String mstrZqdm = "";								//正在查询或已查到的代码
	private String mstrZqmc = "";								//查到后才有名称
	private int mKmsl = 0;										//可买/可卖数量
	private int mLot = 100;										//每手数量
	private boolean mbLockJy = false;							//委托中

	public V4JyPtWtView(Context context)
	{
		this(context, "V4JyWtViewCtroller");
	}

	/**
	 * With the controller of that name in this package (null: the subclass makes its own).
	 */
	protected V4JyPtWtView(Context context, String szCtroller)
	{
		super(context);
		if (szCtroller != null)
		{
			SetJyViewV4Ctroller(szCtroller);
		}
	}

	/**
	 * 0 buy, 1 sell: from the id the screen was opened by.
	 */
	public int GetBmbz()
	{
		return mViewType == mSellViewId ? 1 : 0;
	}

	/**
	 * The screen has no quick-trade mode.
	 */
	public boolean OnIsQuickJy()
	{
		return false;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		mTdxBjfs = ResetBjfs(0);
		boolean bBuy = GetBmbz() == 0;
		String szRes = bBuy ? "_buy" : "_sell";
		float fTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.75f;
		int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
		View.OnClickListener clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onViewClick(v);
			}
		};

		LinearLayout layoutForm = new LinearLayout(context);
		layoutForm.setOrientation(LinearLayout.VERTICAL);

		mCommGddm = NewCommBox(1, szRes, fTxtSize, clickListener);
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null && theV2JyUserInfo.mGdInfo != null)
		{
			mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		}
		AddRow(layoutForm, mCommGddm, nCtrlHeight);
		if (mbXy)
		{
			mRzrqBox = NewCommBox(V4JyWtViewCtroller.VID_RZRQ, szRes, fTxtSize, clickListener);
			AddRow(layoutForm, mRzrqBox, nCtrlHeight);
		}

		mEditZqdm = new tdxEditText(context, this, mHandler);
		mEditZqdm.setId(EDIT_ZQDM);
		mEditZqdm.SetTdxType(1);
		mEditZqdm.setHint("证券代码");
		mEditZqdm.setTextSize(fTxtSize);
		mEditZqdm.setGravity(Gravity.CENTER);
		mEditZqdm.setBackground(tdxAppFuncs.getInstance().GetResDrawable("adjusteditbox" + szRes));
		AddRow(layoutForm, mEditZqdm, nCtrlHeight);

		mTxtZqmc = new tdxTextView(context, 1);
		mTxtZqmc.setId(TXT_ZQMC);
		mTxtZqmc.setTextSize(fTxtSize);
		mTxtZqmc.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("NameColor"));
		AddRow(layoutForm, mTxtZqmc, nCtrlHeight);

		mBjfsBox = NewCommBox(2, szRes, fTxtSize, clickListener);
		mBjfsBox.setText(mTdxBjfs.mstrBjfsDes);
		AddRow(layoutForm, mBjfsBox, nCtrlHeight);

		mEditWtjg = NewAdjustEdit(EDIT_WTJG, 2, 3, bBuy ? "买入价格" : "卖出价格", szRes, fTxtSize);
		AddRow(layoutForm, mEditWtjg.GetLayoutView(), nCtrlHeight);

		mTxtKmsl = new tdxTextView(context, 0);
		mTxtKmsl.setId(TXT_KMSL);
		mTxtKmsl.setTextSize(fTxtSize);
		mTxtKmsl.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
		AddRow(layoutForm, mTxtKmsl, nCtrlHeight);

		mEditWtsl = NewAdjustEdit(EDIT_WTSL, 1, 1, bBuy ? "买入数量" : "卖出数量", szRes, fTxtSize);
		mEditWtsl.SetCurShowKeyBoardType(5);
		AddRow(layoutForm, mEditWtsl.GetLayoutView(), nCtrlHeight);

		mBtnOkBig = new tdxButton(context);
		mBtnOkBig.setId(BTN_WT);
		mBtnOkBig.setText(bBuy ? "买入" : "卖出");
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
		mBtnOkBig.setBackgroundColor(tdxColorSetV2.getInstance().GetMiscColor(bBuy ? "Up" : "Down"));
		mBtnOkBig.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mbLockJy)
				{
					ToastTs("谨慎委托,避免连续操作,而出现未知错误!");
					return;
				}
				ClickEnter(true, true);
			}
		});
		AddRow(layoutForm, mBtnOkBig, nCtrlHeight);

		mJyMainView.addView(layoutForm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.removeView(mLayoutBottom);
		return layout;
	}

	private tdxZdyTextView NewCommBox(int nId, String szRes, float fTxtSize, View.OnClickListener l)
	{
		tdxZdyTextView box = new tdxZdyTextView(mContext);
		box.setId(nId);
		box.setTextSize(fTxtSize);
		box.setTextColor(tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor"));
		box.SetCommBoxBkg("commbox" + szRes, "commbox" + szRes);
		box.setOnClickListener(l);
		return box;
	}

	private tdxAdjustEdit NewAdjustEdit(int nId, int nAdjustType, int nTdxType, String szHint, String szRes, float fTxtSize)
	{
		tdxAdjustEdit edit = new tdxAdjustEdit(mContext, this, mHandler);
		edit.setId(nId);
		edit.SetAdjustType(nAdjustType);
		edit.SetTdxType(nTdxType);
		edit.setTextSize(fTxtSize);
		edit.setHint(szHint);
		edit.ResetUpPic("btn_spin_up" + szRes, "btn_spin_up" + szRes + "_p");
		edit.ResetDownPic("btn_spin_down" + szRes, "btn_spin_down" + szRes + "_p");
		edit.ResetEditPic("adjusteditbox" + szRes, "adjusteditbox" + szRes);
		return edit;
	}

	private void AddRow(LinearLayout layoutForm, View v, int nHeight)
	{
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nHeight);
		lp.setMargins(JD_MARGIN_L, JD_MARGIN_T, JD_MARGIN_R, 0);
		layoutForm.addView(v, lp);
	}

	@Override
	protected void onViewClick(View v)
	{
		if (mV2JyViewCtroller != null)
		{
			mV2JyViewCtroller.onViewClick(v);
		}
	}

	/**
	 * The quote methods of the market; the first becomes the current one and is returned.
	 */
	protected tdxBjfsMan.tdxBjfs ResetBjfs(int nSetcode)
	{
		V4JyWtViewCtroller theCtroller = (V4JyWtViewCtroller) mV2JyViewCtroller;
		theCtroller.SetListCurABBjfs(nSetcode);
		theCtroller.SetTdxBjfs(0);
		return theCtroller.GetCurTdxBjfs();
	}

	/**
	 * 110: the most that can be ordered at the price.
	 */
	protected int ReqKmsl(String szCode, String szPrice, int nBjfs)
	{
		return ((V4JyWtViewCtroller) mV2JyViewCtroller).ReqGzhgJskms110(szCode, "", szPrice, GetBmbz(), nBjfs, 0);
	}

	/**
	 * 202: the order, with the extra fields of szParam (JSON).
	 */
	protected int ReqWt(String szCode, String szPrice, String szQty, int nBjfs, String szParam)
	{
		return ((V4JyWtViewCtroller) mV2JyViewCtroller).ReqGpwt202_extend(szCode, szPrice, szQty, GetBmbz(), nBjfs, 0,
				szParam);
	}

	/**
	 * A full code asks its security; any other change of the code drops the one shown. A price
	 * typed for a security shown asks the maximum quantity again.
	 */
	@Override
	protected void ProcessTdxEditChange(int nEditId, String szText)
	{
		if (nEditId == EDIT_ZQDM)
		{
			if (szText.equals(mstrZqdm))
			{
				return;
			}
			mstrZqdm = "";
			mstrZqmc = "";
			mTxtZqmc.setText("");
			mTxtKmsl.setText("");
			mKmsl = 0;
			mEditWtjg.setText("");
			if (szText.length() == LEN_ZQDM && mV2JyViewCtroller != null)
			{
				mstrZqdm = szText;
				if (mV2JyViewCtroller.ReqGghq102(szText) < 0)
				{
					ToastTs("请先登录交易账户");
				}
			}
		}
		else if (nEditId == EDIT_WTJG && !mstrZqmc.isEmpty())
		{
			ReqKmsl(mstrZqdm, mEditWtjg.getText().toString().trim(), mTdxBjfs.mBjfsNo);
		}
	}

	/**
	 * The keyboard's done key closes it; its position keys put all, 1/2, 1/3 or 1/4 of what can
	 * be ordered in the quantity (the parts in whole lots).
	 */
	@Override
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (nMsgId == tdxEditText.TDMMSG_KEYBOARDENTER)
		{
			tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
		}
		else if (nMsgId == 1342177433)
		{
			mEditWtsl.setText("" + mKmsl);
		}
		else if (nMsgId > 1342177433 && nMsgId <= 1342177436)
		{
			mEditWtsl.setText("" + mKmsl / mLot / (nMsgId - 1342177432) * mLot);
		}
		return super.onNotify(nMsgId, param, nCtrlPtr);
	}

	@Override
	public void SetTdxBjfs(tdxBjfsMan.tdxBjfs theBjfs)
	{
		if (theBjfs == null)
		{
			return;
		}
		mTdxBjfs = theBjfs;
		mBjfsBox.setText(theBjfs.mstrBjfsDes);
		// any other method than 0 is a market order: no price
		mEditWtjg.SetEnableCtrl(theBjfs.mBjfsNo == 0);
		if (theBjfs.mBjfsNo != 0)
		{
			mEditWtjg.setText("");
			mEditWtjg.setHint("市价委托");
		}
	}

	public void SetTdxRzrq(V4JyWtViewCtroller.tdxRzrq theRzrq)
	{
		SetRzrq(theRzrq.mstrRzrqName, theRzrq.mstrRzrqNo);
	}

	/**
	 * The margin type: its name and whether it is financing/short (else collateral).
	 */
	protected void SetRzrq(String szName, boolean bRzrq)
	{
		mstrRzrqName = szName;
		mbRzrq = bRzrq;
		if (mRzrqBox != null)
		{
			mRzrqBox.setText(szName);
		}
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		if (strType.equals("FLAG_RECEWT"))
		{
			mbLockJy = false;
			DismissJywtDialog();
		}
		else if (strType.equals("sccx_102"))
		{
			theJIXComm.MoveToFirst();
			// an answer for a code no longer typed is dropped
			if (!theJIXComm.GetItemValueFromID(140).equals(mstrZqdm))
			{
				return 0;
			}
			tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
			if (theV2JyUserInfo != null)
			{
				tdxV2JyUserInfo.JyGdInfo theGdInfo = theV2JyUserInfo.GetGdInfoByGddm(theJIXComm.GetItemValueFromID(123));
				if (theGdInfo == null)
				{
					theGdInfo = theV2JyUserInfo.GetGdInfoByZhlb(theJIXComm.GetItemLongValueFromID(125));
				}
				if (theGdInfo != null)
				{
					theV2JyUserInfo.SetCurGdInfo(theGdInfo);
					setCurGdInfo(theGdInfo);
				}
			}
			SetTdxBjfs(ResetBjfs(theJIXComm.GetItemLongValueFromID(100)));
			String szStep = theJIXComm.GetItemValueFromID(226);
			mEditWtjg.SetAdjustButtonData(szStep);
			mEditWtjg.SetFloatWs(szStep.indexOf('.') < 0 ? 0 : szStep.length() - szStep.indexOf('.') - 1);
			int nLot = theJIXComm.GetItemLongValueFromID(187);
			mLot = nLot > 0 ? nLot : 100;
			mEditWtsl.SetIntStep(mLot);
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			mTxtZqmc.setText(mstrZqmc);
			// buying takes the ask, selling the bid; else the last price, else the close
			int[] nPriceIds = GetBmbz() == 0 ? new int[] { 930, 949, 946 } : new int[] { 910, 949, 946 };
			for (int nPriceId : nPriceIds)
			{
				String szPrice = theJIXComm.GetItemValueFromID(nPriceId);
				if (tdxTransfersDataTypeUtil.GetParseDouble(szPrice) > 0)
				{
					mEditWtjg.setText(szPrice);
					return super.SetViewInfo(strType, theJIXComm);
				}
			}
			ReqKmsl(mstrZqdm, "", mTdxBjfs.mBjfsNo);
		}
		else if (strType.equals("jskms_110"))
		{
			mKmsl = theJIXComm.GetItemLongValueFromID(201);
			mTxtKmsl.setText((GetBmbz() == 0 ? "可买 " : "可卖 ") + mKmsl + " 股");
		}
		else if (strType.equals("gpwt_202"))
		{
			String szRetInfo = theJIXComm.GetItemValueFromID(149);
			if (szRetInfo.isEmpty())
			{
				tdxMessageBox("您的申请已提交，合同号是:" + theJIXComm.GetItemValueFromID(146));
				mEditWtsl.setText("");
				ReqKmsl(mstrZqdm, mEditWtjg.getText().toString().trim(), mTdxBjfs.mBjfsNo);
			}
			else
			{
				tdxMessageBox(szRetInfo);
			}
		}
		return super.SetViewInfo(strType, theJIXComm);
	}

	/**
	 * Checks the form and builds the confirmation text ("" when a check fails; with
	 * bShowDialog the failure is told and the confirmation opens).
	 */
	public String ClickEnter(boolean bShowDialog, boolean bShowTsfx)
	{
		String szWtjg = mEditWtjg.getText().toString().trim();
		String szWtsl = mEditWtsl.getText().toString().trim();
		String szError = null;
		if (mstrZqmc.isEmpty())
		{
			szError = "请输入证券代码";
		}
		else if (mTdxBjfs.mBjfsNo == 0 && tdxTransfersDataTypeUtil.GetParseDouble(szWtjg) <= 0)
		{
			szError = szWtjg.isEmpty() ? "请输入委托价格" : "委托价格无效";
		}
		else if (tdxTransfersDataTypeUtil.GetParseInt(szWtsl) <= 0)
		{
			szError = szWtsl.isEmpty() ? "请输入委托数量" : "委托数量无效";
		}
		if (szError != null)
		{
			if (bShowDialog)
			{
				ToastTs(szError);
			}
			return "";
		}
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		String szCont = "操作类别：\r\r" + (mstrRzrqName.isEmpty() ? GetBmbz() == 0 ? "买入" : "卖出" : mstrRzrqName)
				+ "\r\n\r\n证券代码：\r\r" + mstrZqmc + "  " + mstrZqdm + "\r\n\r\n"
				+ "委托价格：\r\r" + (mTdxBjfs.mBjfsNo == 0 ? szWtjg : mTdxBjfs.mstrBjfsDes) + "\r\n\r\n"
				+ "委托数量：\r\r" + szWtsl + "股\r\n\r\n"
				+ "股东代码：\r\r" + (theV2JyUserInfo == null || theV2JyUserInfo.mGdInfo == null ? ""
						: theV2JyUserInfo.mGdInfo.GetGdxx()) + "\r\n\r\n"
				+ "如果股东代码有误，请选择正确的股东代码。\r\n";
		if (bShowDialog)
		{
			ShowViewEditDialog("请确认以下信息", szCont, "取消", "确认");
		}
		return szCont;
	}

	/**
	 * The confirmation was answered OK: 202 with the form.
	 */
	@Override
	public void OnWtjy()
	{
		if (mbLockJy || mV2JyViewCtroller == null)
		{
			return;
		}
		mbLockJy = true;
		ShowJywtDialog();
		if (ReqWt(mstrZqdm, mTdxBjfs.mBjfsNo == 0 ? mEditWtjg.getText().toString().trim() : "",
				mEditWtsl.getText().toString().trim(), mTdxBjfs.mBjfsNo,
				mbRzrq ? "{\"F131\":\"" + (GetBmbz() == 0 ? 74 : 75) + "\"}" : "") < 0)
		{
			mbLockJy = false;
			DismissJywtDialog();
			tdxMessageBox("请先登录交易账户");
		}
	}
}
