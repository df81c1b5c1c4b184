package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The bottom tool bar of the stock detail page: a button per child of its configuration item,
 * each built by tdxZdyFrameToolManage from the child's id or type. The buttons' messages go to
 * the page through the BottomToolListener, the page's messages (HqBottomToolMsg) to every button.
 */
public class HqBottomTool implements tdxZdyFrameToolBase.tdxToolBarCallBackListener
{
	public interface BottomToolListener
	{
		void onToolListener(String msgType, String szParam);
	}

	private Context mContext;
	private ArrayList<tdxZdyFrameToolBase> mTools = new ArrayList<tdxZdyFrameToolBase>();
	private BottomToolListener mListener;

	/**
	 * @param owner the page, which hears the buttons through the listener
	 */
	public HqBottomTool(Context context, UIViewBase owner)
	{
		mContext = context;
	}

	/**
	 * The bar of the configuration item szToolID (tdxProcessHq.GetHqBottomTool).
	 */
	public View InitBottomTool(String szToolID)
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setBackgroundColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BackColor"));
		tdxItemInfo item = tdxAppFuncs.getInstance().FindTdxItemInfoByKey(szToolID);
		for (int i = 0; item != null && i < item.mChildList.size(); i++)
		{
			tdxZdyFrameToolBase tool = tdxZdyFrameToolManage.CreateZdyFrameTool(mContext, item.mChildList.get(i), this);
			if (tool == null)
				continue;
			mTools.add(tool);
			layout.addView(tool.GetBtnView(), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		return layout;
	}

	/**
	 * The page's security, to every button as "SetStkInfo" {"ZQSETCODE","ZQCODE","ZQNAME"}.
	 */
	public void SetStkInfo(String szCode, String szName, int nSetcode)
	{
		try
		{
			NotifyAllToolMsg("SetStkInfo", new JSONObject().put("ZQSETCODE", nSetcode).put("ZQCODE", szCode)
					.put("ZQNAME", szName).toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void setBottomToolListener(BottomToolListener l)
	{
		mListener = l;
	}

	public void NotifyAllToolMsg(String szMsg, String szParam)
	{
		for (tdxZdyFrameToolBase tool : mTools)
			tool.OnToolBarMsgCallBack(szMsg, szParam);
	}

	/**
	 * The page exits: the buttons go back to their first state and tell it nothing more.
	 */
	public void onExit()
	{
		for (tdxZdyFrameToolBase tool : mTools)
			tool.ResetToolBtn();
		mListener = null;
	}

	@Override
	public String onToolBarCallBack(tdxZdyFrameToolBase toolbar, String szMsg, String szParam)
	{
		if (mListener != null)
			mListener.onToolListener(szMsg, szParam);
		return "";
	}
}
