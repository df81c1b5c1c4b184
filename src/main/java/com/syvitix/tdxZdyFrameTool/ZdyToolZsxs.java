/*
 * Builds a bottom-bar button that shows a quote (current value, name and change text) with a
 * show/hide icon, and passes its clicks on to the toolbar listener. GetBtnView builds the layout
 * lazily in one of two styles chosen through tdxProcessHq. Until then, incoming messages only
 * update the stored parameter. "RefZsData" messages fill the text views and color them against the
 * close, and "ShowHideZs" messages set mShow and the icon's selected state. A click sends
 * "ShowHideZs" back out with either the last data or an empty string, depending on mShow. The
 * shown state therefore changes only when the host sends a ShowHideZs message back in.
 */
package com.syvitix.tdxZdyFrameTool;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.tdxUtil.TdxFunctionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZdyToolZsxs extends tdxZdyFrameToolBase {
	private TextView mZsText;
	private TextView mNameText;
	private TextView mZfText;
	private ImageView mImageView;
	/**
	 * Mirrors the last ShowHideZs message; OnBtnClicked reads it to decide which request to send.
	 */
	private boolean mShow = false;
	/**
	 * Raw JSON from the latest RefZsData message, kept even before the views exist so that a click
	 * can pass it on.
	 */
	private String mszParam = "";
	private LinearLayout mLayout;
	/**
	 * Neutral text color, also used for the value and change text when now equals close.
	 */
	private int mTxtColor = tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor");

	public ZdyToolZsxs(Context context) {
		super(context); 
	}

	@Override
	public String OnToolBarMsgCallBack(String szMsg, String szParam) {
		if (szMsg.equals("RefZsData")){ //指数信息回调 
			// The payload is stored first; the views update only once GetBtnView has built them,
			// which the mZfText check detects.
			mszParam = szParam;
			if(mZfText!=null) {
				try {
					JSONObject jsobj = new JSONObject(szParam);
					// optDouble yields NaN for a missing key, so the value text would then read
					// NaN and the unchanged-price check below would fail.
					double dNow = jsobj.optDouble("now");
					mZsText.setText(String.valueOf(dNow));
					mNameText.setText(jsobj.optString("jc"));
					mZfText.setText(jsobj.optString("zdf"));
					double dClose = jsobj.optDouble("close");
					int color = TdxFunctionUtil.getColor(dNow, dClose);
					// Differences under 0.0001 count as unchanged: now 3000.00005 against close
					// 3000 differs by 0.00005, so the neutral color replaces the up/down color.
					if(Math.abs(dNow-dClose)<0.0001){
						color = mTxtColor;
					}
					mZsText.setTextColor(color);
					mZfText.setTextColor(color);
					
					// The icon starts GONE in both styles and appears with the first data that
					// arrives after the layout is built.
					mImageView.setVisibility(View.VISIBLE);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else if (szMsg.equals("ShowHideZs")) {
			if (mImageView != null) {
				// Boolean.valueOf gives true only for "true" in any letter case; any other text,
				// empty or null gives false and a deselected icon.
				mShow = Boolean.valueOf(szParam);
				// The selected state makes the StateListDrawable show the down icon; otherwise it
				// shows the up icon.
				mImageView.setSelected(mShow);
			}
		}
		return null;
	}
	
	/**
	 * Does not flip mShow itself. When hidden, it asks the host to show, passing the latest JSON;
	 * when shown, it sends an empty parameter. The new state arrives later as a ShowHideZs
	 * message, and nothing is sent without a listener.
	 */
	@Override
	protected void OnBtnClicked() {
		if (mToolBarCallBackListener != null) {
			if (mShow == false) {
				mToolBarCallBackListener.onToolBarCallBack(this, "ShowHideZs", mszParam);
			} else {
				mToolBarCallBackListener.onToolBarCallBack(this, "ShowHideZs", "");
			}
		}
	}
	
	/**
	 * Replaces the base image-text button with this tool's own layout, built on the first call and
	 * reused afterwards.
	 */
	@Override
	public View GetBtnView() {
		if (mLayout == null) {
			initZsxsView();
		}
		return mLayout;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initZsxsView(){
		int bottomToolZsType = tdxProcessHq.getInstance().GetHqBotomToolZsType();
		// Type 0 selects the compact stacked style; any other value selects the side-by-side
		// style.
		if(bottomToolZsType==0){
			//样式一压缩样式（图标在上）
			initStyleV1();
		}else {
			//样式二（指数在左、涨幅在右）
			initStyleV2();
		}
	}

	/**
	 * A vertical stack: a fixed-size icon on top, then the value text and a name/change row
	 * sharing the remaining height 4:3. In the row the name gets one third of the width and the
	 * change two thirds.
	 */
	protected void initStyleV1(){
		float mFontZS = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontPrice"));
		float mfontZd = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontUpDown"));

		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		int RightUp = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Icon1"));
		LayoutParams lpIcon = new LayoutParams(RightUp, RightUp);
		lpIcon.gravity = Gravity.CENTER_HORIZONTAL;
		mImageView = new ImageView(mContext);
		mImageView.setVisibility(View.GONE);
		// The icon is not clickable, so taps reach mLayout's click listener.
		mImageView.setClickable(false);
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_selected },
				tdxAppFuncs.getInstance().GetResDrawable("bottom_tool_zsxs_icon_down"));
		// The empty state set matches any state, so it must be added after the selected entry or
		// it would always be chosen.
		drawable.addState(new int[] {}, tdxAppFuncs.getInstance().GetResDrawable("bottom_tool_zsxs_icon_up"));
		mImageView.setImageDrawable(drawable);

		mImageView.setLayoutParams(lpIcon);

		LayoutParams lpZs = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		lpZs.weight = 4;
		lpZs.gravity = Gravity.CENTER_HORIZONTAL;
		mZsText = new TextView(mContext);
		mZsText.setTextSize(mFontZS);
		mZsText.setGravity(Gravity.CENTER);
		mZsText.setLayoutParams(lpZs);

		LayoutParams lpSub = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		lpSub.gravity = Gravity.CENTER_HORIZONTAL;
		lpSub.weight = 3;
		LinearLayout subLayout = new LinearLayout(mContext);
		subLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lpMc = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		lpMc.gravity = Gravity.CENTER_VERTICAL;
		lpMc.weight = 1;
		mNameText = new TextView(mContext);
		mNameText.setTextSize(mfontZd);
		mNameText.setTextColor(mTxtColor);
		mNameText.setGravity(Gravity.CENTER);
		mNameText.setTextColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor"));
		mNameText.setLayoutParams(lpMc);
		subLayout.addView(mNameText);

		LayoutParams lpZf = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		lpZf.gravity = Gravity.CENTER_VERTICAL;
		lpZf.weight = 2;
		mZfText = new TextView(mContext);
		mZfText.setTextSize(mfontZd);
		mZfText.setGravity(Gravity.CENTER);
		mZfText.setLayoutParams(lpZf);
		subLayout.addView(mZfText);
		// The order of addView sets the top-to-bottom order; the icon's params have no weight, so
		// it keeps its fixed height.
		mLayout.addView(mImageView);
		mLayout.addView(mZsText);
		mLayout.addView(subLayout, lpSub);

		// The whole layout is the click target and is routed to OnBtnClicked.
		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnBtnClicked();
			}
		});
	}

	/**
	 * A top band (weight 4.5) overlays the left-aligned value text with the icon at its right
	 * edge. Below it, a row (weight 3) splits name and change 0.8:1, so the name gets about 44% of
	 * the width.
	 */
	protected void initStyleV2(){
		float mFontZS = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontPrice"));
		float mfontZd = tdxAppFuncs.getInstance().GetFontSize1080_JZ(tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("FontUpDown"));

		mLayout = new LinearLayout(mContext);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		int RightUp = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Icon1"));
		FrameLayout.LayoutParams lpIcon = new FrameLayout.LayoutParams(RightUp, RightUp);
		lpIcon.gravity = Gravity.CENTER_VERTICAL|Gravity.RIGHT;
		mImageView = new ImageView(mContext);
		mImageView.setVisibility(View.GONE);
		mImageView.setClickable(false);
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_selected },
				tdxAppFuncs.getInstance().GetResDrawable("bottom_tool_zsxs_icon_down"));
		drawable.addState(new int[] {}, tdxAppFuncs.getInstance().GetResDrawable("bottom_tool_zsxs_icon_up"));
		mImageView.setImageDrawable(drawable);

		mImageView.setLayoutParams(lpIcon);

		FrameLayout.LayoutParams lpZs = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lpZs.gravity = Gravity.CENTER_HORIZONTAL;
		mZsText = new TextView(mContext);
		mZsText.setSingleLine();
		mZsText.setTextSize(mFontZS);
		mZsText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mZsText.setLayoutParams(lpZs);

		FrameLayout theTopLayout = new FrameLayout(mContext);
		LayoutParams LP_TopLayout = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		LP_TopLayout.weight = 4.5f;
		theTopLayout.setLayoutParams(LP_TopLayout);

		theTopLayout.addView(mZsText);
		// Added after the text, so the FrameLayout draws the icon above it.
		theTopLayout.addView(mImageView);

		LayoutParams lpSub = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		lpSub.gravity = Gravity.CENTER_HORIZONTAL;
		lpSub.weight = 3;
		LinearLayout subLayout = new LinearLayout(mContext);
		subLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lpMc = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		lpMc.gravity = Gravity.CENTER_VERTICAL;
		lpMc.weight = 0.8f;
		mNameText = new TextView(mContext);
		mNameText.setSingleLine();
		mNameText.setTextSize(mfontZd);
		mNameText.setTextColor(mTxtColor);
		mNameText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		mNameText.setTextColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor"));
		mNameText.setLayoutParams(lpMc);
		subLayout.addView(mNameText);

		LayoutParams lpZf = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		lpZf.gravity = Gravity.CENTER_VERTICAL;
		lpZf.weight = 1;
		mZfText = new TextView(mContext);
		mZfText.setSingleLine();
		mZfText.setTextSize(mfontZd);
		mZfText.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		mZfText.setLayoutParams(lpZf);
		subLayout.addView(mZfText);

		int nLeftMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance()
				.getGgBottomBar2_Edge("Space5"));
		int nRightMargin = tdxAppFuncs.getInstance().GetValueByVRate(tdxSizeSetV2.getInstance()
				.getGgBottomBar2_Edge("Space6"));
		// The margins go on the same params objects already given to the top band and later passed
		// with the row, so they take effect when the views are added.
		LP_TopLayout.leftMargin = nLeftMargin;lpSub.leftMargin = nLeftMargin;
		LP_TopLayout.rightMargin = nRightMargin;lpSub.rightMargin = nRightMargin;

		mLayout.addView(theTopLayout);
		mLayout.addView(subLayout, lpSub);

		mLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnBtnClicked();
			}
		});
	}
}
