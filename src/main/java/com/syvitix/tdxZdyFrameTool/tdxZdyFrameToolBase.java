/*
 * Shared base for custom bottom-toolbar buttons. It builds a default image-and-text button sized
 * and colored from the bottom-bar settings, fills its title and images from a tdxItemInfo, and
 * routes its clicks to OnBtnClicked, which subclasses override. Subclasses talk to the host
 * through the tdxToolBarCallBackListener set by SetToolBacCallBackListener. It also offers a
 * fast-click check based on one stored timestamp.
 */
package com.syvitix.tdxZdyFrameTool;

import android.content.Context;
import android.view.View;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.javaControl.tdxImageTxtView;

public abstract class tdxZdyFrameToolBase implements tdxZdyFrameToolInterface {
    public abstract interface tdxToolBarCallBackListener {
        /**
         * @param szMsg		消息类型
         * @param szParam	附加参数（具体类型可参见各个工具栏按钮特殊说明）
         */
        public String onToolBarCallBack(tdxZdyFrameToolBase toolbar,String szMsg, String szParam);
    }
	protected tdxImageTxtView mToolBtn;						//工具栏按钮
	protected tdxItemInfo mItemInfo;						//工具栏按钮信息
	protected Context mContext;								//上下文
	tdxAppFuncs appfuncs =  tdxAppFuncs.getInstance();
	
	float mFontSize = 0;			//字体大小
	/**
	 * Returned by SendToolBarListener when no listener is set, so callers can tell it apart from a
	 * listener that returned null.
	 */
	protected final static String RESULT_NOSETLISTENER = "not_set_CallBackListener";
	protected tdxToolBarCallBackListener mToolBarCallBackListener = null; //工具栏按钮消息回调接口
	public tdxZdyFrameToolBase(Context context){
		mContext = context;
		mToolBtn = new tdxImageTxtView(context);
		mToolBtn.SetImageHeight(appfuncs.
			GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("IconY")));
		mToolBtn.SetImageWidth(appfuncs.
			GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("IconX")));
		int space = appfuncs.GetValueByVRate(tdxSizeSetV2.getInstance().getGgBottomBar2_Edge("Space"));
		// The configured gap is split evenly between image spacing and text spacing; integer
		// division drops an odd remainder, so a gap of 9 gives 4 and 4.
		mToolBtn.SetImageSpace(space/2);
		mToolBtn.SetTextSpace(space/2);
		mFontSize =tdxSizeSetV2.getInstance().getGgBottomBar2_FontInfo("Font").m_fSize;
		mToolBtn.SetColor(tdxColorSetV2.getInstance().GetGGBOTTOMBARColor("BtnTxtColor"));
	}
	/**
	 * @param szMsgType	消息类型
	 * @param szParam	附加参数
	 * @return 返回子项消息返回参数
	 * @note 向外界发送本工具栏按钮需要外界处理的消息
	 */
	protected String SendToolBarListener(String szMsgType,String szParam)
	{
		if(mToolBarCallBackListener!=null)
			return mToolBarCallBackListener.onToolBarCallBack(this,szMsgType,szParam);
		
		return RESULT_NOSETLISTENER;
	}
	
	/**
	 * @param listener 设置工具栏按钮回调接口
	 */
	public void SetToolBacCallBackListener(tdxToolBarCallBackListener listener)
	{
		mToolBarCallBackListener = listener;
	}
	
	protected void OnBtnClicked()
	{
	}
	
	@Override
	public void InitFrameTool(tdxItemInfo theItem){
		// A null item leaves the button without a title, images or click handler.
		if(theItem==null)
			return;
		mItemInfo = theItem;
		mToolBtn.SetTextParam(appfuncs.
				ConvertJT2FT(theItem.mstrTitle), mFontSize);
		// The pressed image name is the normal name with "_p" appended.
		mToolBtn.SetImageParam(theItem.mstrImage,
				theItem.mstrImage+"_p");
		mToolBtn.GetImageTxtView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnBtnClicked();
			}
		});
	}
	
	@Override
	public View GetBtnView(){
		return mToolBtn.GetImageTxtView();
	}
	
	//主要功能：快速点击检测
	  private static final int MIN_CLICK_DELAY_TIME = 1000;   //快速点击时间间隔
	  private long lastClickTime;

	  /**
	   * The first click only records its time. A click less than 1000 ms later returns true and
	   * clears the time, so a third quick click is treated as fresh. Clicks at 5000, 5400 and 5600
	   * ms return false, true, false.
	   */
	  boolean isFastClick() {
	    boolean flag = false;
	    long curClickTime = System.currentTimeMillis();
	    if (lastClickTime > 0 && (curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
	        flag = true;
	        lastClickTime=0;
	    }
	    else
	    	lastClickTime = curClickTime;
	    return flag;
	  }
	  
	@Override
	public void ResetToolBtn()
	{
	}
}
