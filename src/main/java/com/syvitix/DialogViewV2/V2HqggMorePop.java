/*
 * Shows a popup whose top band hosts a V3HqggMoreCtrl, with a dimmed strip below it; touching
 * either part dismisses the popup. InitInfo sets the band height from an item count. That height
 * is read only when the content is built on the first ShowPopWindow, so InitInfo has to run before
 * then to have an effect. SetData passes data to the control and does nothing before the first
 * show. A dismissal of any kind notifies the close listener.
 */
package com.syvitix.DialogViewV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControlV2.tdxHpPopWindow;
import com.syvitix.javaControlV3.V3HqggMoreCtrl;

import org.json.JSONObject;

/// <summary>
/// 快捷版个股行情-----更多
/// </summary>
public class V2HqggMorePop {
    private LinearLayout mLayout;
    private int mBackColor;//背景颜色
	private tdxHpPopWindow mPopupView;
	private Context mContext;
	private V3HqggMoreCtrl mHqggMoreCtrl;
	private int mTopHeight;
	private OnClosePopListener mOnClosePopListener;

	public interface OnClosePopListener {
		void ClosePop();
	}

	public V2HqggMorePop(Context context) {
		mContext = context;
		mBackColor = tdxColorSetV2.getInstance().GetGgHqColor("BackColor");
		// Default band height, used when InitInfo is never called or reports 11 items or fewer.
		mTopHeight = tdxAppFuncs.getInstance().GetValueByVRate(150.0f);
	}

	public void InitInfo(String szInfo){
		if(szInfo != null){
			try {
				JSONObject jsObj=new JSONObject(szInfo);
				// Items beyond the first 11 are laid out three per row, with a partial row rounded
				// up. Example: ItemNum 20 leaves 9 items, giving 3 rows and 3 cells plus 10 scaled
				// units; ItemNum 23 leaves 12 items, giving 4 rows. A null string, bad JSON or a
				// count of 11 or less keeps the previous height.
				int nItemNum=jsObj.optInt("ItemNum",0);
				nItemNum-=11;
				if(nItemNum>0){
					int nCellHeight = tdxAppFuncs.getInstance().GetValueByVRate(35.0f);
					int nRow = nItemNum / 3;
					if (nItemNum % 3 > 0) {
						nRow += 1;
					}
					mTopHeight = nRow * nCellHeight + tdxAppFuncs.getInstance().GetValueByVRate(10.0f);
				}
			} catch (Exception e) {
			}
		}
	}

	public void SetData(String szData){
		if(mHqggMoreCtrl!=null){
			mHqggMoreCtrl.SetData(szData);
		}
	}

	/*
	 * 初始化
	 * */
    public View InitView(Context context){
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout topView = new LinearLayout(context);
		LinearLayout bottomView = new LinearLayout(context);

		topView.setBackgroundColor(mBackColor);
		// Touches on the band also dismiss the popup; returning false leaves the touch unconsumed.
		topView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				if(mPopupView!=null){
					mPopupView.dismiss();
				}
				return false;
			}
		});
		bottomView.setBackgroundColor(Color.rgb(80,80,80));
		bottomView.setAlpha(0.45f);
		bottomView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				if(mPopupView!=null){
					mPopupView.dismiss();
				}
				return false;
			}
		});

		// The control is created along with the content, which happens only on the first show, so
		// SetData before that finds mHqggMoreCtrl null.
		mHqggMoreCtrl=new V3HqggMoreCtrl(context);
		topView.addView(mHqggMoreCtrl);
		// mTopHeight is fixed into these layout params at build time, and later InitInfo calls do
		// not resize the band.
		LinearLayout.LayoutParams lp_t = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTopHeight);
		LinearLayout.LayoutParams lp_b = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
		mLayout.addView(topView,lp_t);
		mLayout.addView(bottomView,lp_b);

        return mLayout;
    }

	/// <summary>
	///打开菜单
	/// </summary>
	/// <param name="pView"></param>
	public void ShowPopWindow(View pView, int nHeight){
		if(pView!=null){
			//总高度-标题栏高度-nHeight-底部条高度就是最后窗口的高度
			int nPopHeight = tdxAppFuncs.getInstance().GetHeight() - tdxAppFuncs.getInstance().GetTopBarHeight()-nHeight - tdxAppFuncs.getInstance().GetBottomBarHeight();
			if(nHeight<=1){//上拉到顶的情况
				nPopHeight = mTopHeight+tdxAppFuncs.getInstance().GetValueByVRate(2.0f);
			}
			// Created once; the content is built with the band height current at this first show.
			if(mPopupView == null){
				mPopupView = new tdxHpPopWindow(mContext);
				mPopupView.setContentView(InitView(mContext));
				mPopupView.setOutsideTouchable(true);
				mPopupView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				mPopupView.setFocusable(true); // 设置PopupWindow可获得焦点
				mPopupView.setBackgroundDrawable(new ColorDrawable(0));
				mPopupView.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						if(mOnClosePopListener!=null){
							mOnClosePopListener.ClosePop();
						}
					}
				});
			}
			mPopupView.showAsDropDown(pView);
		}
	}

	/// <summary>
	/// 关闭弹出窗口
	/// </summary>
	public void ClosePopWindow(){
		// Does nothing if never shown; otherwise the dismiss listener notifies ClosePop.
		if(mPopupView !=null){
			mPopupView.dismiss();
		}
	}

	/// <summary>
	///关闭事件
	/// </summary>
	/// <param name="l"></param>
	public void SetOnClosePopListener(OnClosePopListener l) {
		mOnClosePopListener = l;
	}
}
