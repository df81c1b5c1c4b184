/*
 * Builds a horizontal strip of up to three equal-width text buttons, drawn like segments with
 * head, middle and tail backgrounds, and reports taps to an owner view. The strip is a
 * LinearLayout owned by this object, and GetView hands it to the caller, so the object itself is
 * never part of the layout. A click maps the button id back to an index, stores it as the
 * selection, repaints every button's background, and sends TDXMSG_TABSELECTED with that index to
 * mOwnerView. SetTabNum shrinks or restores the visible count, and SetTabBkg uses that count to
 * decide which button gets the tail style.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;

/**
 * 添加策略中Tab
 */
public class tdxDycyTab extends View {

	private static final int TAB_MAXNUM = 3;//tab个数定义
	/**
	 * Button ids are index + 1, and ProcessClick subtracts this again to recover the index.
	 */
	private static final int TDXTAB_BUTTONIDSTART = 1;//tab的id

	private int nTabNum = TAB_MAXNUM;//当前tab个数
	/**
	 * Index of the selected tab. It starts at the first tab and is changed only by a click.
	 */
	private int nSelectedNo = 0;

	private tdxTextView[] mTdxButtons = null;
	
	private LinearLayout mLayout = null;
	private LinearLayout mInLayout = null;
	protected UIViewBase mOwnerView = null;

	public tdxDycyTab(Context context, UIViewBase OwnerView) {
		super(context);

		mOwnerView = OwnerView;
		
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.HORIZONTAL);
		mLayout.setBackgroundDrawable(tdxAppFuncs.getInstance()
				.GetResDrawable("bkg_defualt"));
		
		mInLayout = new LinearLayout(context);
		mInLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams Lp_InLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Margins are scaled by the app's horizontal and vertical rates, e.g. 20 * 1.5 gives a
		// 30-pixel side inset.
		Lp_InLayout.setMargins((int) (20 * tdxAppFuncs.getInstance()
				.GetHRate()), (int) (8 * tdxAppFuncs.getInstance()
				.GetVRate()), (int) (20 * tdxAppFuncs.getInstance()
				.GetHRate()), (int) (8 * tdxAppFuncs.getInstance()
				.GetVRate()));
		mInLayout.setLayoutParams(Lp_InLayout);

		// All buttons share one params object, and weight 1 splits the inner layout's width
		// equally among the visible buttons.
		LinearLayout.LayoutParams Lp_Button = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Lp_Button.setMargins(0, 0, 0, 0);
		Lp_Button.weight = 1;
		
		mTdxButtons = new tdxTextView[TAB_MAXNUM];
		for (int i = 0; i < TAB_MAXNUM; i++) {
			mTdxButtons[i] = new tdxTextView(context,1);
			mTdxButtons[i].setId(i + TDXTAB_BUTTONIDSTART);
			mTdxButtons[i].setLayoutParams(Lp_Button);
			mTdxButtons[i].SetCommboxFlag(true);
			// During construction nTabNum is still 3, so button 0 gets the head style, button 2
			// the tail style and button 1 the middle style.
			SetTabBkg(i);
			mTdxButtons[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ProcessClick(v);
				}
			});
			
			mInLayout.addView(mTdxButtons[i]);
		}

		mLayout.addView(mInLayout);
	}
	
	/**
	 * Callers must add this layout, not the tdxDycyTab object, to their view tree.
	 */
	public View GetView() {
		return mLayout;
	}
	
	public void SetTabText(String szCont,int nIndex) {
		if(nIndex>=0 && nIndex<TAB_MAXNUM && szCont!=null) {
			mTdxButtons[nIndex].setText(szCont);
		}
	}
	
	/**
	 * Counts outside 1..3 are ignored. Hidden buttons stay in the array, and nSelectedNo is not
	 * reset.
	 */
	public void SetTabNum(int nNum) {
		if(nNum <= 0 || nNum>TAB_MAXNUM) return;
		
		nTabNum = nNum;
		
		mInLayout.removeAllViews();//清除所有button
		
		for (int i = 0; i < nNum; i++) {
			mInLayout.addView(mTdxButtons[i]);
		}
		
		// Repainting is needed because the tail button changes, e.g. with 2 tabs, button 1
		// switches from middle to tail style.
		for(int j=0;j<nTabNum;j++) {
			SetTabBkg(j);
		}
	}
	
	@Override
	public void setId(int Id) {
		super.setId(Id);
		// The id is copied onto the layout, so it can be found through the id set on this object.
		mLayout.setId(Id);
	}

	protected void ProcessClick(View v) {
		int nId = v.getId();
		int nNo = nId - TDXTAB_BUTTONIDSTART;
		if (nNo >= 0 && nNo < TAB_MAXNUM) {
			nSelectedNo = nNo;

			// Every button is repainted, hidden ones included, so the previously selected button
			// loses its selected style.
			for(int i=0;i<TAB_MAXNUM;i++) {
				SetTabBkg(i);
			}

			if (mOwnerView != null) {
				mOwnerView.SendNotify(HandleMessage.TDXMSG_TABSELECTED, nSelectedNo, 0, 0);
			}
		}
	}

	protected void SetTabBkg(int nCurNo) {
		// With a single tab the background is always unselected and the text color is left as it
		// was.
		if(nTabNum==1) {// 一个tab时背景
			mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));
		}
		else {
			if (nCurNo == 0) {
				if (nSelectedNo == nCurNo)
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_head_sel"));
				else
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_head_unsel"));
			}
			
			else if (nCurNo == nTabNum - 1) {
				if (nSelectedNo == nCurNo)
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_tail_sel"));
				else
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_tail_unsel"));
			}else {
				if (nSelectedNo == nCurNo)
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_sel"));
				else
					mTdxButtons[nCurNo].setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("bkg_syzx_unsel"));
			}

			// White text is set only on the multi-tab path.
			mTdxButtons[nCurNo].setTextColor(Color.WHITE);
		}
	}

}
