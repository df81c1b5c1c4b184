package com.syvitix.JyViewV3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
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
 * The plain stock order screen, buy (view id 0x52260000) or sell (0x52270000); its controller is
 * V2JyWtViewCtroller. A six-digit code asks 102 (name, market, prices, lot), then 110 (the most
 * that can be ordered at the price). The order button checks the form and opens the
 * confirmation; OK sends 202, whose answer shows the order number or the server's reason.
 */
public class V2JyWtView2 extends V2JyWtBaseView2
{
	public static final int VIEWID_BUY = 1378222080;			//0x52260000 买入
	public static final int VIEWID_SELL = 1378287616;			//0x52270000 卖出

	// the controller's ids 1-4 are the shareholder and quote method boxes
	private static final int EDIT_ZQDM = 0x10;					//证券代码
	private static final int TXT_ZQMC = 0x11;					//证券名称
	private static final int EDIT_WTJG = 0x12;					//委托价格
	private static final int TXT_KMSL = 0x13;					//可买/可卖
	private static final int EDIT_WTSL = 0x14;					//委托数量
	private static final int BTN_WT = 0x15;						//买入/卖出
	private static final int LEN_ZQDM = 6;

	private static final String FLAG_SCCX = "sccx_102";
	private static final String FLAG_JSKMS = "jskms_110";
	private static final String FLAG_GPWT = "gpwt_202";
	private static final String FLAG_RECEWT = "FLAG_RECEWT";

	private V2JyWtViewCtroller mJyWtViewCtroller = null;
	private tdxEditText mEditZqdm = null;
	private tdxTextView mTxtZqmc = null;
	private tdxZdyTextView mBjfsBox = null;
	private tdxAdjustEdit mEditWtjg = null;
	private tdxTextView mTxtKmsl = null;
	private tdxAdjustEdit mEditWtsl = null;
	private tdxBjfsMan.tdxBjfs mTdxBjfs = null;
	private V2JyWtViewCtroller.tdxRzrq mTdxRzrq = null;
	private String mstrZqdm = "";								//正在查询或已查到的代码
	private String mstrZqmc = "";								//查到后才有名称
	private boolean mbLockJy = false;							//委托中

	public V2JyWtView2(Context context)
	{
		super(context);
		SetJyViewV3Ctroller("V2JyWtViewCtroller");
	}

	/**
	 * 0 buy, 1 sell: from the id the screen was opened by.
	 */
	public int GetBmbz()
	{
		return mViewType == VIEWID_SELL ? 1 : 0;
	}

	/**
	 * The plain screen has no quick-trade mode.
	 */
	public boolean OnIsQuickJy()
	{
		return false;
	}

	@Override
	public View InitView(Handler handler, Context context)
	{
		RelativeLayout layout = (RelativeLayout) super.InitView(handler, context);
		if (mV2JyViewCtroller instanceof V2JyWtViewCtroller)
		{
			mJyWtViewCtroller = (V2JyWtViewCtroller) mV2JyViewCtroller;
			mTdxBjfs = mJyWtViewCtroller.GetCurTdxBjfs();
		}
		boolean bBuy = GetBmbz() == 0;
		String szRes = bBuy ? "_buy" : "_sell";
		float fTxtSize = tdxAppFuncs.getInstance().GetNormalSize() * 0.75f;
		int nCtrlHeight = (int) (45 * tdxAppFuncs.getInstance().GetVRate());
		int nTxtColor = tdxColorSetV2.getInstance().GetTradeBarColor("TxtColor");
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

		mCommGddm = new tdxZdyTextView(context);
		mCommGddm.setId(V2JyWtViewCtroller.VID_GGDM);
		mCommGddm.setTextSize(fTxtSize);
		mCommGddm.setTextColor(nTxtColor);
		mCommGddm.SetCommBoxBkg("commbox" + szRes, "commbox" + szRes);
		mCommGddm.setOnClickListener(clickListener);
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null && theV2JyUserInfo.mGdInfo != null)
		{
			mCommGddm.setText(theV2JyUserInfo.mGdInfo.GetGdxx());
		}
		AddRow(layoutForm, mCommGddm, nCtrlHeight);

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

		mBjfsBox = new tdxZdyTextView(context);
		mBjfsBox.setId(V2JyWtViewCtroller.VID_BJFS);
		mBjfsBox.setTextSize(fTxtSize);
		mBjfsBox.setTextColor(nTxtColor);
		mBjfsBox.SetCommBoxBkg("commbox" + szRes, "commbox" + szRes);
		mBjfsBox.setOnClickListener(clickListener);
		if (mTdxBjfs != null)
		{
			mBjfsBox.setText(mTdxBjfs.mstrBjfsDes);
		}
		AddRow(layoutForm, mBjfsBox, nCtrlHeight);

		mEditWtjg = new tdxAdjustEdit(context, this, mHandler);
		mEditWtjg.setId(EDIT_WTJG);
		mEditWtjg.SetAdjustType(2);
		mEditWtjg.SetTdxType(3);
		mEditWtjg.setTextSize(fTxtSize);
		mEditWtjg.setHint(bBuy ? "买入价格" : "卖出价格");
		mEditWtjg.ResetUpPic("btn_spin_up" + szRes, "btn_spin_up" + szRes + "_p");
		mEditWtjg.ResetDownPic("btn_spin_down" + szRes, "btn_spin_down" + szRes + "_p");
		mEditWtjg.ResetEditPic("adjusteditbox" + szRes, "adjusteditbox" + szRes);
		AddRow(layoutForm, mEditWtjg.GetLayoutView(), nCtrlHeight);

		mTxtKmsl = new tdxTextView(context, 0);
		mTxtKmsl.setId(TXT_KMSL);
		mTxtKmsl.setTextSize(fTxtSize);
		mTxtKmsl.setTextColor(nTxtColor);
		AddRow(layoutForm, mTxtKmsl, nCtrlHeight);

		mEditWtsl = new tdxAdjustEdit(context, this, mHandler);
		mEditWtsl.setId(EDIT_WTSL);
		mEditWtsl.SetAdjustType(1);
		mEditWtsl.SetTdxType(1);
		mEditWtsl.setTextSize(fTxtSize);
		mEditWtsl.setHint(bBuy ? "买入数量" : "卖出数量");
		mEditWtsl.ResetUpPic("btn_spin_up" + szRes, "btn_spin_up" + szRes + "_p");
		mEditWtsl.ResetDownPic("btn_spin_down" + szRes, "btn_spin_down" + szRes + "_p");
		mEditWtsl.ResetEditPic("adjusteditbox" + szRes, "adjusteditbox" + szRes);
		AddRow(layoutForm, mEditWtsl.GetLayoutView(), nCtrlHeight);

		mBtnOkBig = new tdxButton(context);
		mBtnOkBig.setId(BTN_WT);
		mBtnOkBig.setText(bBuy ? "买入" : "卖出");
		mBtnOkBig.setTextColor(Color.WHITE);
		mBtnOkBig.setTextSize(tdxAppFuncs.getInstance().GetNormalSize() * 0.8f);
		mBtnOkBig.setBackgroundColor(bBuy ? tdxColorSetV2.getInstance().GetMiscColor("Up")
				: tdxColorSetV2.getInstance().GetMiscColor("Down"));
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
		// opened with a security (the detail page's trade tool: "zqdm")
		if (mBundle != null && mBundle.getString("zqdm") != null)
			mEditZqdm.setText(mBundle.getString("zqdm"));
		return layout;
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
		if (mJyWtViewCtroller != null)
		{
			mJyWtViewCtroller.onViewClick(v);
		}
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
			CleanCodeInfo();
			if (szText.length() == LEN_ZQDM && mJyWtViewCtroller != null)
			{
				mstrZqdm = szText;
				if (mJyWtViewCtroller.ReqGghq102(szText) < 0)
				{
					ToastTs("请先登录交易账户");
				}
			}
		}
		else if (nEditId == EDIT_WTJG && !mstrZqmc.isEmpty())
		{
			ReqKmsl();
		}
	}

	private void CleanCodeInfo()
	{
		mstrZqdm = "";
		mstrZqmc = "";
		mTxtZqmc.setText("");
		mTxtKmsl.setText("");
		mEditWtjg.setText("");
	}

	/**
	 * 110: the most that can be ordered at the typed price.
	 */
	private void ReqKmsl()
	{
		mJyWtViewCtroller.ReqGzhgJskms110(mstrZqdm, "", mEditWtjg.getText().toString().trim(), GetBmbz(),
				mTdxBjfs == null ? 0 : mTdxBjfs.mBjfsNo, 0);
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

	public void SetTdxRzrq(V2JyWtViewCtroller.tdxRzrq theRzrq)
	{
		mTdxRzrq = theRzrq;
	}

	@Override
	public int SetViewInfo(String strType, JIXCommon theJIXComm)
	{
		if (strType.equals(FLAG_RECEWT))
		{
			mbLockJy = false;
			DismissJywtDialog();
		}
		else if (strType.equals(FLAG_SCCX))
		{
			theJIXComm.MoveToFirst();
			// an answer for a code no longer typed is dropped
			if (!theJIXComm.GetItemValueFromID(140).equals(mstrZqdm))
			{
				return 0;
			}
			int nSetcode = theJIXComm.GetItemLongValueFromID(100);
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
			mJyWtViewCtroller.SetListCurABBjfs(nSetcode);
			mJyWtViewCtroller.SetTdxBjfs(0);
			SetTdxBjfs(mJyWtViewCtroller.GetCurTdxBjfs());

			String szStep = theJIXComm.GetItemValueFromID(226);
			mEditWtjg.SetAdjustButtonData(szStep);
			mEditWtjg.SetFloatWs(szStep.indexOf('.') < 0 ? 0 : szStep.length() - szStep.indexOf('.') - 1);
			int nLot = theJIXComm.GetItemLongValueFromID(187);
			mEditWtsl.SetIntStep(nLot > 0 ? nLot : 100);
			// buying takes the ask, selling the bid; else the last price, else the close
			int[] nPriceIds = GetBmbz() == 0 ? new int[] { 930, 949, 946 } : new int[] { 910, 949, 946 };
			for (int nPriceId : nPriceIds)
			{
				String szPrice = theJIXComm.GetItemValueFromID(nPriceId);
				if (tdxTransfersDataTypeUtil.GetParseDouble(szPrice) > 0)
				{
					mEditWtjg.setText(szPrice);
					break;
				}
			}
			mstrZqmc = theJIXComm.GetItemValueFromID(141);
			mTxtZqmc.setText(mstrZqmc);
			ReqKmsl();
		}
		else if (strType.equals(FLAG_JSKMS))
		{
			mTxtKmsl.setText((GetBmbz() == 0 ? "可买 " : "可卖 ") + theJIXComm.GetItemValueFromID(201) + " 股");
		}
		else if (strType.equals(FLAG_GPWT))
		{
			String szRetInfo = theJIXComm.GetItemValueFromID(149);
			if (szRetInfo.isEmpty())
			{
				tdxMessageBox("您的申请已提交，合同号是:" + theJIXComm.GetItemValueFromID(146));
				mEditWtsl.setText("");
				ReqKmsl();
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
		String szGdxx = "";
		tdxV2JyUserInfo theV2JyUserInfo = tdxJyInfo.mTdxJyInfoMan.GetCurJyUserInfo();
		if (theV2JyUserInfo != null && theV2JyUserInfo.mGdInfo != null)
		{
			szGdxx = theV2JyUserInfo.mGdInfo.GetGdxx();
		}
		String szCont = "操作类别：\r\r" + (GetBmbz() == 0 ? "买入" : "卖出") + "\r\n\r\n"
				+ "证券代码：\r\r" + mstrZqmc + "  " + mstrZqdm + "\r\n\r\n"
				+ "委托价格：\r\r" + (mTdxBjfs.mBjfsNo == 0 ? szWtjg : mTdxBjfs.mstrBjfsDes) + "\r\n\r\n"
				+ "委托数量：\r\r" + szWtsl + "股\r\n\r\n"
				+ "股东代码：\r\r" + szGdxx + "\r\n\r\n"
				+ (mTdxRzrq == null ? "" : "融资融券：\r\r" + mTdxRzrq.mstrRzrqName + "\r\n\r\n")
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
		if (mbLockJy || mJyWtViewCtroller == null)
		{
			return;
		}
		mbLockJy = true;
		ShowJywtDialog();
		String szWtjg = mTdxBjfs.mBjfsNo == 0 ? mEditWtjg.getText().toString().trim() : "";
		if (mJyWtViewCtroller.ReqGpwt202_extend(mstrZqdm, szWtjg, mEditWtsl.getText().toString().trim(),
				GetBmbz(), mTdxBjfs.mBjfsNo, 0) < 0)
		{
			mbLockJy = false;
			DismissJywtDialog();
			tdxMessageBox("请先登录交易账户");
		}
	}
}
