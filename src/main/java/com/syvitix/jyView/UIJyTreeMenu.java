/*
 * Shows a trade menu as an expandable tree with a tab bar below it, one tree list per tab. The
 * four lists are static and shared by every instance. Only the first InitView sends
 * JAMSG_LOADJYMENU, addMenuItem fills groups and children, and later instances just rebind.
 * Picking a tab switches the list that feeds the view and expands its flagged groups, while group
 * and child clicks are reported upward by id. CleanCacheInfo drops the shared lists so the next
 * instance rebuilds them and asks for a reload.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidXSD.R;
import com.syvitix.javaControl.tdxExpandableList;
import com.syvitix.javaControl.tdxJyToolBar;
import com.syvitix.javaControl.tdxTab;

public class UIJyTreeMenu extends com.syvitix.AndroidCore.UIViewBase{

	private static final int JAMSG_LOADJYMENU = 1;	// 载入交易树形菜单请求消息
	private static final int JAMSG_CLICLGROUPID = 2;	// 树形菜单组点击事件
	private static final int JAMSG_CLICLCHILDID = 3;	// 树形菜单子点击事件
	private static final int JAMSG_GROUPCLICKACTION  = 0x1001;	// 树形菜单动作
	private static final int JAMSG_FULLJYVIEW = 0x1002;			//显示框
	
	private static final int MENULIST_NUM = 4;	// 菜单列表个数
	
	/**
	 * Static, so the load request goes out once until CleanCacheInfo clears it.
	 */
	private static boolean mLoadJyMenu = false; //是否已加载交易树形菜单
	private static tdxExpandableList[] mJyMenuList = null; // 树习惯接收类数组
	RelativeLayout mLayout = null;	
	private ExpandableListView mJyMenuListView = null;
	private tdxTab mTab = null;
	
	/**
	 * Index of the active tab into mJyMenuList; it is 0 until a tab is picked.
	 */
	private int mSelected = 0;
	private JyFuncManage mJyFuncManage = null;
	private tdxJyToolBar mTdxJyToolBar = null;
	
	public UIJyTreeMenu(Context context) {
		super(context);
		mNativeClass = "CUIJyTreeMenuView";
		
		// Built once and reused by later instances, so each list keeps the context of the instance
		// that created it.
		if(mJyMenuList == null){
			mJyMenuList = new tdxExpandableList[MENULIST_NUM];
			for(int i=0; i<MENULIST_NUM; i++)
				mJyMenuList[i] = new tdxExpandableList(context);
		}

        mJyMenuListView = new ExpandableListView(context);
        mJyMenuListView.setAddStatesFromChildren(false);
        mJyMenuListView.setGroupIndicator(null);
        mJyMenuListView.setCacheColorHint(0);
        mJyMenuListView.setDivider(null);
        mJyMenuListView.setChildDivider(myApp.GetResDrawable("img_fgx_h"));
		mJyMenuListView.setDividerHeight(2);
        mJyMenuListView.setDrawSelectorOnTop(false);
		mJyMenuListView.setSelector(R.drawable.jymenuselector);
        mJyMenuListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Positions are converted into menu ids through the active list before notifying.
				// Returning false leaves the default ExpandableListView handling in place.
				int nGroupId = mJyMenuList[mSelected].GetGroupIdByPosition(groupPosition);
				int nChildId = mJyMenuList[mSelected].GetChildIdByPosition(nGroupId,childPosition);
				tdxParam param = new tdxParam();
				param.setTdxParam(0,0, String.valueOf(nGroupId));
				param.setTdxParam(1,0, String.valueOf(nChildId));

				OnViewNotify(JAMSG_CLICLCHILDID,param);	
				mJyMenuListView.setSelected(false);
				return false;
			}
		});
        
        mJyMenuListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

				int nId = mJyMenuList[mSelected].GetGroupIdByPosition(groupPosition);

				tdxParam param = new tdxParam();
				param.setTdxParam(0,0, String.valueOf(nId));
				OnViewNotify(JAMSG_CLICLGROUPID,param);
				mJyMenuListView.setSelected(false);
				
				// Returning false lets the list expand or collapse the group as usual.
				return false;
			}
		});
        
        mJyMenuListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {
			}
		});
        
        mJyFuncManage = new JyFuncManage(context);
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);		
		mLayout = new RelativeLayout(context);		
		SetShowView(mLayout);
				
		mTab = new tdxTab(context,this);
		mTab.setId(2);
		// A positive state 5 gives a single tab, otherwise three. A tab's index is the list index
		// that addMenuItem fills through TabNo.
		if(myApp.GetRootView().GetXtState(5) > 0){		// 0 普通用户  其它信用用户
		    mTab.SetTabNum(1);
		    mTab.SetTabText("信用",0);
		}
		else
		{
		    mTab.SetTabNum(3);
		    mTab.SetTabText("交易",0);
		    mTab.SetTabText("基金",1);
		    mTab.SetTabText("金童",2);
		}
		
		if(!mLoadJyMenu){
			OnViewNotify(JAMSG_LOADJYMENU,null);  //发送消息加载树型菜单
			mLoadJyMenu = true;
		}
		
		// Binds the list for mSelected, which is 0 on a fresh instance.
		InitMenuState();
		
        RelativeLayout.LayoutParams LP = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mJyMenuListView.setId(1);
        mJyMenuListView.setLayoutParams(LP);
        RelativeLayout.LayoutParams LP_tab = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, (int)(35*myApp.GetVRate()));	          
		LP_tab.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		// Ids 1 and 2 let the list sit above the tab bar, which is pinned to the bottom at 35
		// scaled pixels.
		LP.addRule(RelativeLayout.ABOVE,mTab.getId());
        mLayout.addView(mJyMenuListView);
        mLayout.addView(mTab.GetView(),LP_tab);
		return mLayout;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr){
		Message msg = null;
		switch(nMsgID){
		case HandleMessage.TDXMSG_TABSELECTED:{	// tab切换
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 0){ // tab操作类
			}
			// The tab id is used directly as an index into mJyMenuList, so it must be below
			// MENULIST_NUM.
			mSelected = Integer.parseInt(param.getParamByNo(0)); // 获取tab选中项的id
			
			InitMenuState();
		}break;
		case JAMSG_GROUPCLICKACTION:{			// action
			if(param.getParamNum() == 2 && param.getParamTypeByNo(0) == 3 &&
					param.getParamTypeByNo(1) == 3){
				String szAction =  param.getParamByNo(0);
				String szWebpage = param.getParamByNo(1);		//处理类型
				
				mJyFuncManage.ProcessJyAction(szAction, szWebpage, null);
				// The tree menu is closed only when a toolbar was set through SetPadJyToolBar.
				if(mTdxJyToolBar != null)
					mTdxJyToolBar.CloseTreeMenu();
			}
		}break;
		case JAMSG_FULLJYVIEW:{
			msg = new Message();
			msg.what= HandleMessage.TDXMSG_MAXMAINVIEW;		//隐藏导航条
			myApp.GetHandler().sendMessage(msg);
		}break;
		default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}
	
	public void SetPadJyToolBar(tdxJyToolBar JyToolBar){
		mTdxJyToolBar = JyToolBar;
	}

	@Override
	public void addMenuItem(String szResFile,int nClickId, String menuName, int IsCatalog,int IsFullSceen,int nUpdateFlag,int TabNo,int nExpandFlag ,int nGroupId){
		// A negative nGroupId marks a group, which goes to list TabNo and is dropped when TabNo is
		// 4 or more. A child goes to every list for which MenuInfList accepts the group, so a
		// group shared by several tabs gets the child in each.
		if( nGroupId < 0){ // groupInfo
			if(TabNo < MENULIST_NUM){
				mJyMenuList[TabNo].AddGroupData(nClickId,menuName,IsCatalog,nExpandFlag);
			}
		}
		else // childInfo
		{
	    	for(int i=0 ; i < MENULIST_NUM; i++){
				if(mJyMenuList[i].MenuInfList( nGroupId))
					mJyMenuList[i].AddChildData(nGroupId,menuName,nClickId);
			}
		}
	}

	public void CleanCacheInfo(){
		// The next constructor builds fresh lists, and the next InitView sends the load request
		// again.
		mLoadJyMenu = false;	
		mJyMenuList = null;
	}
	
	private void InitMenuState(){		
		mJyMenuListView.setAdapter(mJyMenuList[mSelected]); // 给源绑定菜单项 
		// Example: groups with expand flags 1, 0 and 2 leave groups 0 and 2 expanded.
		for(int i=0; i < mJyMenuList[mSelected].getGroupCount(); i++)
	    	if(mJyMenuList[mSelected].GetExpandFlag(i) > 0)
	    		mJyMenuListView.expandGroup(i);

	}
}
