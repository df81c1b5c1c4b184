/*
 * Shows a secondary menu as a panel placed between two dimmed strips cut from a background bitmap,
 * with its items laid out in pages of eight inside a guide view. setBundleData or SetSubMenuInfo
 * supply the bitmap and geometry, and addMenuItem fills the pages. InitView then slices the
 * bitmap, passes on the parent menu id, and stacks the top strip, the title with the pages, and
 * the bottom strip into one vertical layout. Tapping either strip closes the panel, through the
 * handler on phone style and through the toolbar otherwise. onNotify turns item clicks into
 * JyFuncManage actions.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.Android.MyGuideView;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.tdxJyToolBar;
import com.syvitix.javaControl.tdxMenuPage;
import com.syvitix.javaControl.tdxTextView;

import java.util.HashMap;

public class UIJySubMenuView extends com.syvitix.AndroidCore.UIViewBase{
	/**
	 * Minimum height in pixels that must stay free below the panel for a bottom strip to be kept;
	 * with less room the panel is pushed up and the bottom strip gets zero height.
	 */
	private final static int MIN_BOTTOM_HIGH =50;
	private final static int MSG_CLICKMENUITEM = 1; //下级菜单点击时产生
	private final static int MSG_CLICKACTION = 2;   //点击下级菜单消息时产生
	private final static int SET_MAINMENUID = 3;
	private final static int MSG_UPDATEOK = 4;      //点击下级菜单消息时产生

	/**
	 * Fixed panel height read from the app. It sets both where the bitmap is split and the panel's
	 * own layout height.
	 */
	private int mSubMenuHeight = 0;
    private Bitmap mBackBitmap = null;
    private Rect mRcItem = null;
    private Rect mRcViewGroup = null;
    private Point mPtOffset = null;
    private ImageView mTopImage = null;
    private ImageView mBottomImage = null;
    private int mMainMenuId = -1;
	
	private int mMenuNumPerPage = 8; //每页菜单项个数
	private int mMnueItemNum = 0;
	
	private MyGuideView mGuideview = null;
	private tdxMenuPage mMenuPage = null;
	/**
	 * Item views keyed by click id; a repeated id replaces the earlier view.
	 */
	private HashMap<Integer, View> mMapView = null;
	
	private JyFuncManage mJyFuncManage = null;
	
	private tdxJyToolBar mTdxJyToolBar = null;
		
	LinearLayout mLayout = null;
	LinearLayout mLayoutView = null;
	private View mView = null;
	private tdxTextView mTxtTitle = null;
	private String mszTitle = "";
	
	public UIJySubMenuView(Context context) {
		super(context);
		mNativeClass = "CUIJySubMenuView";
		
		mSubMenuHeight = myApp.GetSubMenuHeight();
		
		mGuideview = new MyGuideView(context);
		mMenuPage = new tdxMenuPage(context,this);

		mMapView = new HashMap<Integer, View>();
		
		mTopImage = new ImageView(context);
		mBottomImage = new ImageView(context);
		// Alpha 100 out of 255 makes both strips partly transparent over the cut-out background.
		mTopImage.setAlpha(100);
		mBottomImage.setAlpha(100);
		mTopImage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MyClickImageView(v);
			}
		});
		mBottomImage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MyClickImageView(v);
			}
		});

        mPtOffset = new Point();
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);

		mJyFuncManage = new JyFuncManage(context);
		mJyFuncManage.InitView(ahandler, context);

		mTxtTitle = new tdxTextView(context,1);
		mTxtTitle.setTextSize((int)(myApp.GetNormalSize()*1.15));
		mTxtTitle.setTextColor(myApp.GetXtColorSet("JY_MenuBackColorSec"));
		mTxtTitle.setText(mszTitle);
		mTxtTitle.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		mHandler = ahandler;
		
		mLayout = new LinearLayout(context);
		SetShowView(mLayout);
		mLayout.setOrientation(LinearLayout.VERTICAL);

		mLayoutView = new LinearLayout(context);
		mLayoutView.setOrientation(LinearLayout.VERTICAL);
		mLayoutView.setBackgroundDrawable(myApp.GetResDrawable("bkg_secjymenu"));
		LinearLayout.LayoutParams LP_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams LP_Title = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  (int)(40 * myApp.GetVRate()));

		// The split runs only when a bitmap and both rects were supplied. Without them the panel
		// keeps MATCH_PARENT, and both strips stay empty, with no image and no size.
		if(mBackBitmap != null  && mRcItem != null && mRcViewGroup != null && mPtOffset != null){
			int nViewHeight = mRcViewGroup.bottom - mRcViewGroup.top;
			int nTopHeight = mRcItem.bottom; 
			int nWidth = mRcViewGroup.right - mRcViewGroup.left;
			
			Point ptTop = new Point();
			Point ptBottom = new Point();
			
			int nOldTopHeight = nTopHeight;
			int nBottomHeight;
			// Example: a view group 800 high, an item bottom at 200 and a panel of 300 give 500 <
			// 750. The top strip is 200, the bottom strip is 300, and the panel sits right under
			// the item. With the item bottom at 600, 900 is not below 750, so the bottom strip is
			// 0 and the top strip shrinks to 500.
			if(mSubMenuHeight + nTopHeight < nViewHeight - MIN_BOTTOM_HIGH)
				nBottomHeight = nViewHeight - nTopHeight - mSubMenuHeight;  //图像分成上下两部分，底部预留高度
			else{
				nBottomHeight = 0;		//图像上部分只有下级菜单高度
				nTopHeight = nViewHeight - mSubMenuHeight;
			}

			ptTop.x = 0;
			// The top slice starts this far down the bitmap: 0 when the item fits, and 100 in the
			// second example, so the strip shows rows 100 to 600 and ends at the item's lower
			// edge.
			ptTop.y = nOldTopHeight - nTopHeight;

			ptBottom.x = 0;
			// The bottom slice starts at the item's original lower edge, row 200 in the first
			// example.
			ptBottom.y = nOldTopHeight;
			
			LinearLayout.LayoutParams LP_Top = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, nTopHeight);
			LP_View = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, mSubMenuHeight);
			LinearLayout.LayoutParams LP_Bottom = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, nBottomHeight);

			if(!mBackBitmap.isRecycled()) {
				// Bitmap.createBitmap rejects a zero or negative width or height, so each slice is
				// cut only when its area is positive.
				if(ptTop.x >= 0 && ptTop.y >= 0 && nWidth > 0 && nTopHeight > 0) {
					Bitmap topBmp = Bitmap.createBitmap(mBackBitmap, ptTop.x, ptTop.y, nWidth, nTopHeight);
					mTopImage.setLayoutParams(LP_Top);
					mTopImage.setImageBitmap(topBmp);
				}

				if(ptBottom.x >= 0 && ptBottom.y >= 0 && nWidth > 0 && nBottomHeight > 0) {
					Bitmap bottomBmp = Bitmap.createBitmap(mBackBitmap, ptBottom.x, ptBottom.y, nWidth, nBottomHeight);
					mBottomImage.setLayoutParams(LP_Bottom);
					mBottomImage.setImageBitmap(bottomBmp);
				}
			}
		}
	
		tdxParam param = new tdxParam();
		// The parent menu id, -1 when no bundle set it, is sent as a string in a SET_MAINMENUID
		// notification before the pages are attached.
		param.setTdxParam(0,0, String.valueOf(mMainMenuId));
		OnViewNotify(SET_MAINMENUID,param);

		// Only the page still being filled is added here, because addMenuItem already handed over
		// the full ones. For example, 19 items added beforehand end up as pages of 8, 8 and 3.
		mGuideview.AddView(mMenuPage.GetPageView());
		View aView=mGuideview.InitView(ahandler, context);
		mTxtTitle.setLayoutParams(LP_Title);
		mLayoutView.addView(mTxtTitle);
		mLayoutView.addView(aView);
		mLayoutView.setLayoutParams(LP_View);
		mLayout.addView(mTopImage);
		mLayout.addView(mLayoutView);
		mLayout.addView(mBottomImage);
		mView=aView;
		SetShowView(mLayout);
		return mLayout;
	}

	@Override
	public void setBundleData(Bundle data) {
		if(data != null) {
            // Missing keys read as 0 for ints and null for parcelables. A null bitmap or rect
            // leaves the split in InitView switched off.
            mBackBitmap = (Bitmap) data.getParcelable("bitmap");
			mRcItem = (Rect) data.getParcelable("rcitem");
            mPtOffset.x = data.getInt("ptoffsetX");
            mPtOffset.y = data.getInt("ptoffsetY");
			mRcViewGroup = (Rect) data.getParcelable("rcviewgroup");
			mMainMenuId =data.getInt("clickid");  //父菜单ID
			mszTitle =data.getString("funcname");
		}
	}

	/**
	 * Replaces the geometry as a whole, including the offset point object. It must be called
	 * before InitView for the slices to use it.
	 */
	public void SetSubMenuInfo(Bitmap bitmap, Rect rcItem, Rect rcViewGroup, Point ptOffset){
		mBackBitmap = bitmap;
		mRcItem = rcItem;
		mRcViewGroup = rcViewGroup;
		mPtOffset = ptOffset;
	}

	/**
	 * Phone style relies on mHandler from InitView; other styles need SetPadJyToolBar to have been
	 * called first.
	 */
	protected void MyClickImageView(View v) {
		if(myApp.IsPhoneStyle()){
			Message msg = new Message();
			msg.what=HandleMessage.TDXMSG_SOFTBACK;	//关闭当前界面
			mHandler.sendMessage(msg);
		}
		else{
			mTdxJyToolBar.CloseJySubMenu();
		}
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		// Every case goes on to the base class onNotify after its own handling.
		switch(nMsgID){
			case MSG_CLICKACTION:{
				// Acts only on exactly three params, the first of type 0 and the other two of type
				// 3. Integer.parseInt throws on a non-numeric first value.
				if(param.getParamNum() == 3 && param.getParamTypeByNo(0) == 0 &&
						param.getParamTypeByNo(1) == 3 &&
						param.getParamTypeByNo(2) == 3){
					int nIsCatalog = Integer.parseInt(param.getParamByNo(0));			//是否目录
					String szAction =  param.getParamByNo(1);
					String szWebpage = param.getParamByNo(2);		//处理类型

					// Only a flag of 0 runs the action, and on pad style all popups are closed
					// afterwards.
					if(nIsCatalog == 0) {    //目录
						mJyFuncManage.ProcessJyAction(szAction, szWebpage, null);
						if(myApp.IsPadStyle()){	// ipad 关闭所有弹出界面
							mTdxJyToolBar.CloseAllPop();
						}
					}
				}
			}break;
			case MSG_UPDATEOK:{		// 注销后更新界面
				if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0
						&& param.getParamTypeByNo(1) == 0){		
					if(mMenuPage != null){
						mMenuPage.ResetItemImage();
					}
				}
			}break;
			case HandleMessage.TDXMSG_CLICKJYMENUITEM: { 		//更新导航条(子菜单)
				if (param.getParamNum() == 3 && param.getParamTypeByNo(0) == 0 && param.getParamTypeByNo(1) == 0) {
					Integer.parseInt(param.getParamByNo(0));		//个数
					int nCatalogFlag = Integer.parseInt(param.getParamByNo(1));		//目录还没处理功能
					// A flag of 0 forwards the whole param unchanged through OnViewNotify as
					// MSG_CLICKMENUITEM.
					if (nCatalogFlag == 0) {
						OnViewNotify(MSG_CLICKMENUITEM,param);
					}
				}
			}break;
			case 1342177323:{	//界面获取焦点
				// Pulls touch focus onto the shown layout.
				GetShowView().requestFocusFromTouch();
			}break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	@Override
	public void addMenuItem(String szResFile,int nClickId, String menuName, int IsCatalog,int IsFullScreen,int nUpdateFlag,int TabNo,int nExpandFlag,int nGroupId){
		// A page holds mMenuNumPerPage items. The ninth item moves the full page into the guide
		// view and starts a fresh one.
		if(mMenuPage.GetMenuItemNum() >= mMenuNumPerPage){
			mGuideview.AddView(mMenuPage.GetPageView());
			mMenuPage = null;
		}
		if(mMenuPage == null)
			mMenuPage = new tdxMenuPage(mContext,this);
		mMnueItemNum ++;
		// The text color is set again on every call so that a page created just above also gets
		// it.
		mMenuPage.SetItemTextColor(myApp.GetXtColorSet("JY_MenuTxtColorSec"));
		View ItemView = mMenuPage.addMenuItem(szResFile,nClickId, menuName, IsCatalog,IsFullScreen,nUpdateFlag);
  
		mMapView.put(nClickId, ItemView);
	}
	
	public void SetPadJyToolBar(tdxJyToolBar JyToolBar){
		mTdxJyToolBar = JyToolBar;
	}

	@Override
	public void tdxActivity(){
		super.tdxActivity();
		// Focuses and presses the page currently being filled, which is the last one created.
		mMenuPage.GetPageView().requestFocusFromTouch();
		mMenuPage.GetPageView().setPressed(true);
	}
		
}
