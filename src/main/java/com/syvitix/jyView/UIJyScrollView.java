/*
 * Hosts the trading screen: a strip of five tabs above a MyGuideView pager whose pages are built
 * on demand through an adapter listener. CreatViewByNo builds each page. Pages 0 and 3 are
 * web-type views loaded with local html files, pages 1 and 2 are one view type opened with mmflag
 * 0 and 1, and any other number gives a menu view. mSelectedNo is the shared selection; tab
 * clicks, pager-change notifications, child activation callbacks and SetWtData all set it. The tab
 * adapter and the delayed tab-strip scroll both read it. SetWtData stores an incoming order, and
 * the next page-change notification hands its code to the matching buy or sell page once.
 */
package com.syvitix.jyView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.syvitix.Android.HandleMessage;
import com.syvitix.Android.MyGuideView;
import com.syvitix.Android.TdxAndroidActivity;
import com.syvitix.jyView.UIJyWebview;
import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.javaControl.HorizontialListView;
import com.syvitix.javaControl.tdxTextView;

import java.util.ArrayList;

/**
 * 交易页面容器界面 主要存放各子界面
 *
 */
public class UIJyScrollView extends UIViewBase {
	/**
	 * Bundle keys read by SetWtData; KEY_MMFLAG is also put into the bundles of pages 1 (value 0)
	 * and 2 (value 1).
	 */
	public static final String KEY_FROMKSMM = "fromksmm";// 是否从快速买卖交易到该界面
	public static final String KEY_MMFLAG = "mmflag";// 买卖标识

	private HorizontialListView mJyTabList;// 交易Tab顶部列表
	protected MyGuideView mGuideView = null;// 交易主界面
	protected MyGuideView.MyAdpterListener mGuideAdpter = null;// 交易主界面列表
	/**
	 * Holds each page the pager instantiated until the pager destroys it; ExitView exits every
	 * page still listed.
	 */
	protected ArrayList<UIViewBase> mListView = null;// 子界面列表

	private JyTabAdapter mjyTabAdapter;// Tab顶部列表适配器
	/**
	 * Its length drives the pager page count, the tab cell width, the adapter count and the index
	 * bounds checks.
	 */
	private static final String[] szTabList = { "持仓", "买入", "卖出", "撤单", "查询" };// 顶部列表
	private int mSelectedNo = 0;// 当前选中号
	private LinearLayout mLayout;
	/**
	 * Set by SetWtData and cleared by the first later page-change notification.
	 */
	private boolean mFromKsmm = false;// 是否从快速买卖交易到该界面
	private int mMmflag = 0;// 买卖标识
	private String mWtzqDm = "";// 委托证券代码
	private int mDomain = 0;

	/**
	 * Kept so onNotify can pass the order code in; each is non-null only once its page has been
	 * created.
	 */
	private UIViewBase mJyBuyView = null;
	private UIViewBase mJySellView = null;

	/**
	 * Screen width divided by the tab count with integer division, e.g. 720 / 5 = 144. It is used
	 * both as each tab's width and as the scroll step.
	 */
	private int mTabCellWidth;

	public UIJyScrollView(Context context) {
		super(context);
		mPhoneTobBarTxt = "交易";
		mPhoneTopbarType = 34;
		mTabCellWidth = myApp.GetWidth() / szTabList.length;
	}

	@Override
	public View InitView(Handler ahandler, Context context) {
		super.InitView(ahandler, context);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		// The tab strip, its adapter and the pager are built only on the first InitView; later
		// calls reuse them inside a new outer layout.
		if (mGuideView == null) {
			mListView = new ArrayList<UIViewBase>(0);
			// 交易Tab顶部列表初始化
			mJyTabList = new HorizontialListView(context, ahandler);
			mJyTabList.setBackgroundColor(myApp.GetXtColorSet("HQ_BACKCOLOR"));
			mjyTabAdapter = new JyTabAdapter();
			mJyTabList.setAdapter(mjyTabAdapter);
			mJyTabList.setBackgroundDrawable(myApp
					.GetResDrawable("bkg_topbar"));
			mJyTabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
					// A position inside the tab list switches the pager page and redraws the tabs
					// to move the highlight.
					if (arg2 < szTabList.length) {
						mGuideView.SetCurPageItem(arg2);
						mSelectedNo = arg2;
						mjyTabAdapter.notifyDataSetChanged();
					} else {
						Bundle data = new Bundle();
						// Otherwise it asks the handler to open a view, passing this view's native
						// pointer in the bundle.
						data.putInt("hqscnativeptr", nNativeViewPtr);
						Message Msg = new Message();
						Msg.what = HandleMessage.TDXMSG_OPENVIEW;
						Msg.arg1 = 789708800;
						Msg.arg2 = 2;
						Msg.setData(data);
						mHandler.sendMessage(Msg);
					}
				}
			});
			// 交易Views切换UI初始化
			mGuideView = new MyGuideView(context);
			mGuideAdpter = new MyGuideView.MyAdpterListener() {
				@Override
				public int onGetItemPosition(Object object) {
					if (object != null && object instanceof UIViewBase) {
						((UIViewBase) object).getId();
					}
					return 0;
				}

				@Override
				public UIViewBase onInstantiateItem(int position) {
					// Pages are created lazily and recorded so that ExitView can reach them.
					UIViewBase aView = CreatViewByNo(position);
					mListView.add(aView);
					return aView;
				}

				@Override
				public void onDestroyItem(Object object) {
					// Removing the page from mListView before exiting it keeps ExitView from
					// exiting it a second time.
					if (object != null && object instanceof UIViewBase) {
						mListView.remove(object);
						((UIViewBase) object).ExitView();
					}
				}
			};
			mGuideView.SetOwner(this);
			mGuideView.mViewType = 537853952;
			mGuideView.InitView(myApp.GetHandler(), context);
		}

		// The listener, the page count and page 0 as the starting page are set again on every
		// InitView.
		mGuideView.SetMyAdpterListener(mGuideAdpter);
		mGuideView.SetDynPageNum(szTabList.length);
		mGuideView.SetCurPageItem(0);

		LinearLayout.LayoutParams LP_ScTab = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, myApp.GetCtrlHeight());// 顶部列表
		LinearLayout.LayoutParams LP_GuideView = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);// 界面切换

		mLayout.addView(mJyTabList, LP_ScTab);
		mLayout.addView(mGuideView.GetViewGroup(), LP_GuideView);
		SetShowView(mLayout);
		return mLayout;
	}

	/**
	 * Each branch creates the page through UIViewManage, tags it with its page number, initialises
	 * it and appends its view to the pager. Each also installs a listener that forwards that tag
	 * to OnChildViewActive, so activating a child highlights its tab.
	 */
	private UIViewBase CreatViewByNo(int nNo) {
		UIViewBase aCdView;
		if (nNo == 0)// 持仓界面
		{
			aCdView = UIViewManage.CreateViewBase(mContext,
					537198592, null);
			aCdView.SetViewActiveListenerFlag(nNo);
			aCdView.mViewType = 537198592;
			// Only a UIJyWebview gets a URL, built from the user path plus a relative html file.
			if (aCdView instanceof UIJyWebview) {
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aCdView;
				aZjgfJyWebView.SetUrl("file:///"+TdxAndroidActivity.GetUserPath()+"jyhtml/query/zjgf.html");
			}
			View aZjgfShowView = aCdView.InitView(mHandler, mContext);
			mGuideView.AddView(aZjgfShowView);
			aCdView.SetOnViewActiveListener(new ViewActiveListener() {
				public void onViewActivity(int aFlag) {
					OnChildViewActive(aFlag);
				}
			});
		} else if (nNo == 1) {
			Bundle JyBuydata = new Bundle();
			// The mmflag 0 bundle is passed both at creation and through setBundleData.
			JyBuydata.putInt(KEY_MMFLAG, 0);
			mJyBuyView = UIViewManage.CreateViewBase(mContext,
					1342308352, JyBuydata);
			mJyBuyView.SetViewActiveListenerFlag(nNo);
			mJyBuyView.setBundleData(JyBuydata);
			mJyBuyView.mViewType = 1342308352;
			View JyBuyShowView = mJyBuyView.InitView(mHandler, mContext);
			mGuideView.AddView(JyBuyShowView);
			mJyBuyView.SetOnViewActiveListener(new ViewActiveListener() {
				public void onViewActivity(int aFlag) {
					OnChildViewActive(aFlag);
				}
			});
			aCdView = mJyBuyView;
		} else if (nNo == 2) {
			Bundle JySelldata = new Bundle();
			JySelldata.putInt(KEY_MMFLAG, 1);
			mJySellView = UIViewManage.CreateViewBase(mContext,
					1342308352, JySelldata);
			mJySellView.SetViewActiveListenerFlag(nNo);
			mJySellView.setBundleData(JySelldata);
			mJySellView.mViewType = 1342308352;
			View aJySellShowView = mJySellView.InitView(mHandler, mContext);
			mGuideView.AddView(aJySellShowView);
			mJySellView.SetOnViewActiveListener(new ViewActiveListener() {
				public void onViewActivity(int aFlag) {
					OnChildViewActive(aFlag);
				}
			});
			aCdView = mJySellView;
		} else if (nNo == 3) {
			aCdView = UIViewManage.CreateViewBase(mContext,
					537198592, null);
			aCdView.mViewType = 537198592;
			aCdView.SetViewActiveListenerFlag(nNo);
			if (aCdView instanceof UIJyWebview) {
				UIJyWebview aZjgfJyWebView = (UIJyWebview) aCdView;
				aZjgfJyWebView.SetUrl("file:///"+TdxAndroidActivity.GetUserPath()+"jyhtml/query/cd.html");
			}
			View aCdShowView = aCdView.InitView(mHandler, mContext);
			mGuideView.AddView(aCdShowView);
			aCdView.SetOnViewActiveListener(new ViewActiveListener() {
				public void onViewActivity(int aFlag) {
					OnChildViewActive(aFlag);
				}
			});
		} else {
			aCdView = UIViewManage.CreateViewBase(mContext,
					1342373888, null);
			// The tag is fixed at 4 whatever nNo is, so every fallback page maps to the last tab.
			aCdView.SetViewActiveListenerFlag(4);
			aCdView.mViewType = 1342373888;
			View aJyMenuShowView = aCdView.InitView(mHandler, mContext);
			mGuideView.AddView(aJyMenuShowView);
			aCdView.SetOnViewActiveListener(new ViewActiveListener() {
				public void onViewActivity(int aFlag) {
					OnChildViewActive(aFlag);
				}
			});
		}
		return aCdView;
	}

	@Override
	public int onNotify(int nMsgID, tdxParam param, int nCtrlPtr) {
		switch (nMsgID) {
			case HandleMessage.TDXMSG_GUIDEVIEWCHG:
				// Only a notification with two parameters whose first has type 0 is handled; that
				// first parameter is parsed as the page index, and parseInt throws on non-numeric
				// text.
				if (param.getParamNum() == 2
						&& param.getParamTypeByNo(0) == 0) {
					int nSel = Integer.parseInt(param.getParamByNo(0));
					// 默认提供5个页面
					if (nSel < szTabList.length && nSel >= 0) {
						mSelectedNo = nSel;
						// The scroll is delayed by 100 ms and reads mSelectedNo when it runs, e.g.
						// index 2 with 144-wide cells scrolls to 288.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
							}
						}, 100);
						mjyTabAdapter.notifyDataSetChanged();
					}

					// This is a one-shot step. The code goes to page 1 only when mmflag is 0, or
					// to page 2 only when mmflag is 1, and only if that page exists and is a
					// UIJyWtView.
					if (mFromKsmm) {
						mFromKsmm = false;
						if (mSelectedNo == 1 && mMmflag == 0) {
							if (mJyBuyView != null && mJyBuyView instanceof UIJyWtView) {
								((UIJyWtView) mJyBuyView).SetCodeInfo(mWtzqDm);
							}
						} else if (mSelectedNo == 2 && mMmflag == 1) {
							if (mJySellView != null && mJySellView instanceof UIJyWtView) {
								((UIJyWtView) mJySellView).SetCodeInfo(mWtzqDm);
							}
						}
					}
				}
				break;
			default:
				break;
		}
		return super.onNotify(nMsgID, param, nCtrlPtr);
	}

	/**
	 * Same selection update as the notification path, without the order-code step.
	 */
	private void OnChildViewActive(int aFlag) {
		mSelectedNo = aFlag;
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mJyTabList.scrollTo(mTabCellWidth * mSelectedNo);
			}
		}, 100);
		mjyTabAdapter.notifyDataSetChanged();
	}

	@Override
	public void ExitView() {
		super.ExitView();
		if (mGuideView != null) {
			mGuideView.ExitView();
		}
		int nsize = mListView.size();
		for (int i = 0; i < nsize; i++) {
			mListView.get(i).ExitView();
		}
		mLayout.removeView(mJyTabList);
		mLayout.removeView(mGuideView.GetViewGroup());
		mLayout.removeAllViews();
	}

	@Override
	public void setBundleData(Bundle data) {
		super.setBundleData(data);
	}

	/**
	 * 由其他界面跳入交易主界面
	 */
	public void SetWtData(Bundle data) {
		// An mmflag of 0 selects page 1 and any other value selects page 2. Missing keys give
		// Bundle's defaults of false, 0 and null. mGuideView must already exist.
		if (data != null) {
			mFromKsmm = data.getBoolean(KEY_FROMKSMM);
			mMmflag = data.getInt(KEY_MMFLAG);
			mWtzqDm = data.getString("zqdm");
			mDomain = data.getInt("domain");
			if (mMmflag == 0) {
				mGuideView.SetCurPageItem(1);
				mSelectedNo = 1;
				mjyTabAdapter.notifyDataSetChanged();
			} else {
				mGuideView.SetCurPageItem(2);
				mSelectedNo = 2;
				mjyTabAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * getView builds a fresh cell on every call and ignores convertView; getItem and getItemId
	 * return fixed values.
	 */
	private class JyTabAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return szTabList.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout layout = new LinearLayout(mContext);
			tdxTextView theTextView = new tdxTextView(mContext, 1);
			theTextView.SetCommboxFlag(false);
			theTextView.setGravity(Gravity.CENTER);
			// The last tab shows only its drawable, with no text; the others show white text on a
			// selected or unselected background, chosen by comparing against mSelectedNo.
			if (szTabList.length - 1 == position) {
				theTextView.setBackgroundDrawable(myApp
						.GetResDrawable("bkg_shzqjytop_sel"));
			} else {
				theTextView.setText(szTabList[position]);
				theTextView.setTextColor(Color.WHITE);
				if (mSelectedNo == position) {
					theTextView.setBackgroundDrawable(myApp
							.GetResDrawable("bkg_shzqtop_sel"));
				} else {
					theTextView.setBackgroundDrawable(myApp
							.GetResDrawable("bkg_shzqtop_unsel"));
				}
			}

			// Every cell is mTabCellWidth wide and one control height tall, so the five cells fill
			// the screen width less any integer-division remainder.
			int nWidth = mTabCellWidth;
			theTextView.setHeight(myApp.GetCtrlHeight());
			ViewGroup.LayoutParams LP_childlayout = new ViewGroup.LayoutParams(nWidth,
					ViewGroup.LayoutParams.FILL_PARENT);
			layout.addView(theTextView, LP_childlayout);
			return layout;
		}
	}
}
