/*
 * Builds a horizontal bar of fixed-width cells from an item configuration and routes taps on its
 * buttons to listeners supplied by the caller. The constructor calls initView, which reads sizes
 * and colours for the item's domains, makes an image view or a text view for each child and places
 * them by order number into cells. A child of type More becomes a text-plus-arrow cell whose tap
 * opens a shared popup filled by CreateMoreView. Text views are kept by ID in mButtonMap and, when
 * a child names a tdxGroupId, in mGroupButtonMap; ProcessGroupBtnClick uses these maps to give the
 * tapped group member the selected text colour and to put a popup choice's title on its More
 * button. Listeners may be set after construction, because every handler reads the listener fields
 * when the event arrives.
 */
package com.syvitix.HqggV2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.FrameCfg.tdxItemInfo;
import com.syvitix.ZdyTextView.tdxZdyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*==================================================================
* 类作用描述：按钮栏（文字按钮及图片按钮）
==================================================================*/
public class tdxZdyButtonBar {

    //初始化菜单控件
    protected Context mContext ;//上下文
    protected tdxItemInfo mItemInfo;//传递下来的视图配置项

    //事件
    protected tdxZdyButtonBarClickListener mListener = null;
    /**
     * Each handler checks these fields for null when an event arrives, so any of them may stay
     * unset.
     */
    protected tdxZdyButtonBarLongClickListener mLongListener = null;
    protected tdxZdyButtonBarOnTouchListener mTouchListener = null;

    /**
     * Compared with each child's mstrType; a More child that has children opens the popup instead
     * of notifying the click listener.
     */
    public static final String TYPE_MORE = "More";//显示气泡控件类型
    /**
     * These defaults are replaced in initView once the item has children, and are kept when
     * initView returns early.
     */
    protected int mClrText = Color.BLACK;//字体颜色
    protected int mClrTextSel = Color.RED;//选中字体颜色
    protected int mTextSize = 29;//字体大小

    /**
     * mBtnNum is the number of cells, mBtnOrder the 1-based slot of the child being built, and
     * mBackColor the last BackColor read, which is reused as the More cell's background.
     */
    private int mBtnNum, mBtnOrder, mBackColor;
    /**
     * Defaults only; initView overwrites both from the IconX and IconY sizes.
     */
    private int mIconX = 40, mIconY = 40;
    private int mNullBackColor, mPopwindowBgColor, mPopwindowTxtColor;
    /**
     * mWidth is the cell width in pixels after initView; CreateMoreView uses it as the popup row
     * width when PopWidth is -1.
     */
    private float mWidth, mPopWidth, mPopHeight;
    private String mColorDomain;
    /**
     * The More cell wrapper built in initView; its tag is the More item it belongs to.
     */
    private LinearLayout mMoreLayout;
    protected LinearLayout mLayout;
    /**
     * Keyed by the 1-based button order, so two children with the same order end up sharing one
     * entry.
     */
    private HashMap<Integer,View> mToolMap;
    /**
     * Keyed by the 0-based slot index, so slot i receives the view stored under order i+1.
     */
    private HashMap<Integer,View> mLayoutMap;
    protected HashMap<String, ArrayList<Object>> mGroupButtonMap = new HashMap<>();//Key-组id , Value-组按钮列表
    /**
     * Only text views are stored here; image buttons are kept in mToolMap alone.
     */
    protected HashMap<String,Object> mButtonMap = new HashMap<>();//Key-按钮ID , Value-按钮控件
    /**
     * Created on the first popup tap and reused afterwards, with new content set before each show.
     */
    protected PopupWindow mPopupWindow = null;

    /**
     * The whole bar is built here in one pass, so the item info must be complete when passed in.
     */
    public tdxZdyButtonBar(Context context, tdxItemInfo theItemInfo){
        this.mContext = context;
        mItemInfo = theItemInfo;
        initView();
    }

    protected void initView(){
        mLayout = new LinearLayout(mContext);
        mToolMap = new HashMap<>();
        mLayoutMap = new HashMap<>();
        // With no children the bar stays an empty LinearLayout with no cells, and the colour, size
        // and width fields keep their defaults.
        if (mItemInfo == null || mItemInfo.mChildList == null || mItemInfo.mChildList.size() == 0)
            return;

        String mSizeDomain = mItemInfo.mSizeDomain;
        mColorDomain = mItemInfo.mColorDomain;
        mWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "Width");
        // An empty btnNum means one cell per child in child order; a number lets children pick
        // slots through btnOrder. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException out of the constructor.
        String mStrbtnNum = mItemInfo.getRunParamValue("btnNum");
        if(mStrbtnNum.isEmpty())
            mBtnNum = mItemInfo.mChildList.size();
        else
            mBtnNum = Integer.parseInt(mStrbtnNum);
        // A Width of -1 splits the screen width evenly, e.g. a width of 1080 over 4 cells gives
        // 270 per cell; any other value is scaled by GetValueByVRate.
        if (mWidth == -1)
            mWidth = tdxAppFuncs.getInstance().GetWidth()/mBtnNum;
        else
            mWidth = tdxAppFuncs.getInstance().GetValueByVRate(mWidth);
        mTextSize = (int)tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "Font");
        mClrText = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "TxtColor");
        mClrTextSel = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "TxtColor_Sel");
        mPopwindowBgColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowBgColor");
        mPopwindowTxtColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "PopwindowTxtColor");
        mNullBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "NullBackColor");
        mIconX = (int) tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "IconX");
        mIconY = (int) tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "IconY");

        // Each slot gets a fixed cell width; text views fill their cell, while icons keep a fixed
        // centred size.
        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams((int)(mWidth), LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_Child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams LP_ChildImg = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate(mIconX), tdxAppFuncs.getInstance().GetValueByVRate(mIconY));
        LP_ChildImg.gravity = Gravity.CENTER;

        for (int i = 0; i < mItemInfo.mChildList.size(); i ++){
            tdxItemInfo theChildItem = mItemInfo.mChildList.get(i);
            String mstrImage = theChildItem.mstrImage;
            // btnOrder is honoured only when btnNum is also set; e.g. with btnNum 5 and orders 1,
            // 3 and 5 for three children, slots 2 and 4 stay empty cells.
            String mStrbtnOrder = theChildItem.getRunParamValue("btnOrder");
            if(!mStrbtnNum.isEmpty() && !mStrbtnOrder.isEmpty())
                mBtnOrder = Integer.parseInt(mStrbtnOrder);
            else
                mBtnOrder = i+1;
            String mstrTitle = theChildItem.mstrTitle;
            // A child with an image and no title becomes an icon; a child with a title, or with
            // neither, becomes a text view.
            if (mstrTitle.isEmpty() && !mstrImage.isEmpty()) {//图片按钮
                // An image view already stored under this order is reused and given the new image
                // and tag.
                ImageView imageView = (ImageView)mToolMap.get(mBtnOrder);
                if(imageView == null){
                    imageView = new ImageView(mContext);
                    mToolMap.put(mBtnOrder,imageView);
                }
                imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
                //设置按钮属性
                imageView.setTag(theChildItem);
                // The child item rides on the view tag, so every handler reads its item from the
                // view rather than from the loop variable.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tdxItemInfo theTagItemInfo = (tdxItemInfo) v.getTag();
                        if (theTagItemInfo.mChildList != null && theTagItemInfo.mChildList.size() != 0 && TextUtils.equals(theTagItemInfo.mstrType, TYPE_MORE)) {//显示气泡菜单
                            // One popup is shared by every click path and created lazily.
                            // Whichever path creates it first fixes its settings.
                            if (mPopupWindow == null) {
                                mPopupWindow = new PopupWindow(mContext);
                                mPopupWindow.setFocusable(true);
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                ColorDrawable mColor = new ColorDrawable(mPopwindowBgColor);
                                mPopupWindow.setBackgroundDrawable(mColor);
                                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                            }
                            View theLayout = CreateMoreView(theTagItemInfo);
                            mPopupWindow.setContentView(theLayout);
                            // The popup is anchored under the More cell when one exists, otherwise
                            // under the clicked image.
                            mPopupWindow.showAsDropDown(mMoreLayout != null ? mMoreLayout : v, 0, 0);
                        } else {
                            // Any other tap, including one on a More item with no children, goes
                            // to the click listener; image buttons take no part in group
                            // selection.
                            if (mListener != null)
                                mListener.onClick(theTagItemInfo);
                        }
                    }
                });//    点击事件
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        tdxItemInfo theTagItemInfo = (tdxItemInfo) v.getTag();
                        // Only leaf items reach the long-click listener; items with children
                        // consume the long press without notifying anyone.
                        if (theTagItemInfo != null && (theTagItemInfo.mChildList == null || theTagItemInfo.mChildList.size() == 0)) {
                            if(mLongListener != null)
                                mLongListener.onLongClick(theTagItemInfo);
                        }
                        //如果返回false，还是会继续onclick
                        return true;
                    }
                });//    长按事件
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // DOWN, UP and CANCEL are forwarded so the caller can track press state;
                        // returning false leaves click and long-click detection to the view.
                        int action = event.getAction();
                        if (((action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_CANCEL)
                                || (action == MotionEvent.ACTION_UP)) && (mTouchListener != null)) {
                            mTouchListener.onBarTouch(action);
                        }
                        return false;
                    }
                });//接触
            } else {
                // Text views are looked up by ID first, so a repeated initView reuses the view
                // kept in mButtonMap; only a newly made view is added to its group, which keeps
                // each group list to one entry per view.
                tdxZdyTextView theZdyView = (tdxZdyTextView)mButtonMap.get(theChildItem.mstrID);
                if(null == theZdyView){
                    theZdyView = new tdxZdyTextView(mContext);
                    AddBtnToGroup(theChildItem, theZdyView);
                    mButtonMap.put(theChildItem.mstrID,theZdyView);
                }
                theZdyView.SetCommboxFlag(true);
                // Without an image the background is the domain's BackColor, which mBackColor
                // keeps for the More cell; otherwise the drawable named by mstrImage is the
                // background.
                if(mstrImage.isEmpty()){
                    mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "BackColor");
                    theZdyView.setBackgroundColor(mBackColor);
                }
                else//按钮背景设置
                    theZdyView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
                theZdyView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mTextSize));
                theZdyView.setTextAlign(4352);
                theZdyView.setText(theChildItem.mstrTitle);
                theZdyView.setTag(theChildItem);
                theZdyView.setTextColor(mClrText);
                theZdyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tdxItemInfo theTagItemInfo = (tdxItemInfo) v.getTag();
                        if (theTagItemInfo.mChildList != null && theTagItemInfo.mChildList.size() != 0 && TextUtils.equals(theTagItemInfo.mstrType, TYPE_MORE)) {//显示气泡菜单
                            if (mPopupWindow == null) {
                                mPopupWindow = new PopupWindow(mContext);
                                mPopupWindow.setFocusable(true);
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                ColorDrawable mColor = new ColorDrawable(mPopwindowBgColor);
                                mPopupWindow.setBackgroundDrawable(mColor);
                                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                            }
                            View theLayout = CreateMoreView(theTagItemInfo);
                            mPopupWindow.setContentView(theLayout);
                            mPopupWindow.showAsDropDown(mMoreLayout, 0, 0);
                        } else {
                            // Besides notifying the listener, a tap on a text button restyles its
                            // group through ProcessGroupBtnClick.
                            if (mListener != null)
                                mListener.onClick(theTagItemInfo);
                            //增加切换逻辑
                            ProcessGroupBtnClick((tdxZdyTextView) v, theTagItemInfo);
                        }
                    }
                });//    点击事件
                theZdyView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        tdxItemInfo theTagItemInfo = (tdxItemInfo) v.getTag();
                        if (theTagItemInfo != null && (theTagItemInfo.mChildList == null || theTagItemInfo.mChildList.size() == 0)) {
                            if (mLongListener != null)
                                mLongListener.onLongClick(theTagItemInfo);
                        }
                        //如果返回false，还是会继续onclick
                        return true;
                    }
                });//    长按事件
                theZdyView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (((action == MotionEvent.ACTION_DOWN) || (action == MotionEvent.ACTION_CANCEL)
                                || (action == MotionEvent.ACTION_UP)) && (mTouchListener != null)) {
                            mTouchListener.onBarTouch(action);
                        }
                        return false;
                    }
                });//接触

                // Building the popup content here, before any tap, puts the popup's text views
                // into mButtonMap and their groups, so SetSelGroupBtn and group restyling can
                // reach them before the popup is first shown.
                if (theChildItem.mChildList != null && theChildItem.mChildList.size() > 0)
                    CreateMoreView(theChildItem);
                if (TextUtils.equals(theChildItem.mstrType,TYPE_MORE)){
                    // The wrapper is kept when it already belongs to this item; otherwise a new
                    // one is made.
                    if(mMoreLayout == null || mMoreLayout.getTag() != theChildItem){
                        mMoreLayout = new LinearLayout(mContext);
                        mMoreLayout.setTag(theChildItem);
                    }
                    mMoreLayout.setOrientation(LinearLayout.HORIZONTAL);
                    float mMoreWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "MoreWidth");
                    int MoreImageWidth = tdxAppFuncs.getInstance().GetValueByVRate(
                            tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "MoreImageWidth"));
                    LinearLayout.LayoutParams LP_MoreTv = new LinearLayout.LayoutParams(
                            tdxAppFuncs.getInstance().GetValueByVRate(mMoreWidth),
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    LinearLayout.LayoutParams LP_MoreIm = new LinearLayout.LayoutParams(MoreImageWidth, MoreImageWidth);
                    LP_MoreIm.gravity = Gravity.CENTER;
                    mMoreLayout.setGravity(Gravity.CENTER);

                    ImageView imageView = new ImageView(mContext);
                    // The text view's own background is cleared so the wrapper's background shows
                    // behind both the label and the arrow.
                    theZdyView.setBackgroundColor(Color.TRANSPARENT);
                    theZdyView.setBackgroundDrawable(null);
                    imageView.setImageDrawable(tdxAppFuncs.getInstance().GetResDrawable("HqggTypeMoreBar"));

                    if(mstrImage.isEmpty())
                        mMoreLayout.setBackgroundColor(mBackColor);
                    else
                        mMoreLayout.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
                    mMoreLayout.addView(theZdyView, LP_MoreTv);
                    mMoreLayout.addView(imageView, LP_MoreIm);
                    // The item is captured here because the wrapper's handler receives the
                    // wrapper, not the text view, as its view.
                    final tdxItemInfo mMoreTag = (tdxItemInfo)theZdyView.getTag();
                    //显示气泡菜单
                    mMoreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPopupWindow == null) {
                                mPopupWindow = new PopupWindow(mContext);
                                mPopupWindow.setFocusable(true);
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                ColorDrawable mColor = new ColorDrawable(mPopwindowBgColor);
                                mPopupWindow.setBackgroundDrawable(mColor);
                                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                            }
                            // A tap anywhere on the More cell opens the popup under the cell
                            // itself, without notifying the click listener.
                            View theLayout = CreateMoreView(mMoreTag);
                            mPopupWindow.setContentView(theLayout);
                            mPopupWindow.showAsDropDown(v, 0, 0);
                        }
                    });
                    // The More cell, not the bare text view, is what occupies the slot.
                    mToolMap.put(mBtnOrder,mMoreLayout);
                } else {
                    mToolMap.put(mBtnOrder,theZdyView);
                }

            }
        }

        // Exactly mBtnNum cells are added; a slot with no view keeps NullBackColor as a
        // placeholder, and a child whose order lies outside 1..mBtnNum is not shown.
        for (int i = 0; i < mBtnNum; i ++){
            LinearLayout mTapLayout = (LinearLayout) mLayoutMap.get(i);
            if (mTapLayout == null){
                mTapLayout = new LinearLayout(mContext);
                mTapLayout.setOrientation(LinearLayout.HORIZONTAL);
                mTapLayout.setGravity(Gravity.CENTER);
                mTapLayout.setBackgroundColor(mNullBackColor);
                mLayoutMap.put(i, mTapLayout);
            }
            View view = mToolMap.get(i+1);
            if(view != null){//未配置的按钮不显示
                // The layout is chosen by the tagged item's title: an empty title gets the fixed
                // icon size, a titled view fills the cell.
                String mstrTitle = ((tdxItemInfo)view.getTag()).mstrTitle;
                if(mstrTitle.isEmpty())//图片按钮
                    mTapLayout.addView(view, LP_ChildImg);
                else
                    mTapLayout.addView(view, LP_Child);
            }
            mLayout.addView(mTapLayout, LP_Cell);
        }
    }

    /**
     * Returns a vertical list of the item's children as text rows, or an empty layout when the
     * item has none; each call makes a new container but reuses row views kept in mButtonMap.
     */
    protected View CreateMoreView(tdxItemInfo theItemInfo){
        final LinearLayout theLayout = new LinearLayout(mContext);
        if (theItemInfo == null || theItemInfo.mChildList == null || theItemInfo.mChildList.size() == 0)
            return theLayout;

        String mSizeDomain = theItemInfo.mSizeDomain;
        // Every call overwrites mPopWidth and mPopHeight from the popup item's size domain; a
        // PopWidth of -1 makes rows as wide as a bar cell.
        mPopWidth = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "PopWidth");
        mPopHeight = tdxSizeSetV2.getInstance().GetTdxEdge(mSizeDomain, "PopHeight");

        if (mPopWidth == -1){
            mPopWidth = mWidth;
        }else {
            mPopWidth = tdxAppFuncs.getInstance().GetValueByVRate(mPopWidth);
        }

        theLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LP_Cell = new LinearLayout.LayoutParams((int)(mPopWidth),
                tdxAppFuncs.getInstance().GetValueByVRate(mPopHeight));

        for (int i = 0; i < theItemInfo.mChildList.size(); i ++) {
            tdxItemInfo theChildItem = theItemInfo.mChildList.get(i);
            tdxZdyTextView theZdyView = null;
            Object theObj = mButtonMap.get(theChildItem.mstrID);
            if(null != theObj)
                theZdyView = ((tdxZdyTextView)theObj);
            // Styling and the click handler are applied only when the row view is first made, so
            // later calls keep them unchanged.
            if(null == theZdyView){
                theZdyView = new tdxZdyTextView(mContext);
                AddBtnToGroup(theChildItem, theZdyView);
                mButtonMap.put(theChildItem.mstrID,theZdyView);
                theZdyView.SetCommboxFlag(true);
                theZdyView.setBackgroundDrawable(new ColorDrawable(mPopwindowBgColor));
                theZdyView.setTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(mTextSize));
                theZdyView.setTextAlign(4352);
                theZdyView.setText(theChildItem.mstrTitle);
                theZdyView.setTag(theChildItem);
                theZdyView.setTextColor(mPopwindowTxtColor);
                theZdyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A popup row notifies the listener, closes the popup, restyles its group,
                        // and then empties the layout from the call that made the row.
                        tdxItemInfo theTagItemInfo = (tdxItemInfo) v.getTag();
                        if(mListener != null)
                            mListener.onClick(theTagItemInfo);
                        mPopupWindow.dismiss();
                        //增加切换逻辑
                        ProcessGroupBtnClick((tdxZdyTextView) v, theTagItemInfo);
                        theLayout.removeAllViews();
                    }
                });//    点击事件
            }else {
                // A reused row may still sit in an earlier container, and Android's addView throws
                // IllegalStateException for a child that already has a parent, so that container
                // is emptied first.
                if (theZdyView != null && theZdyView.getParent() != null && theZdyView.getParent() instanceof ViewGroup)
                    ((ViewGroup) theZdyView.getParent()).removeAllViews();
            }
            theLayout.addView(theZdyView, LP_Cell);
        }
        return theLayout;
    }

    /**
     * Returns the root bar for the host to add to its view tree; it has no cells when the item had
     * no children.
     */
    protected View GetShowView(){
        return mLayout;
    }

    /**
     * May be called at any time; handlers read the field when the event arrives, and passing null
     * stops notifications.
     */
    public void SetOnClickListener(tdxZdyButtonBarClickListener listener){
        mListener = listener;
    }

    public void SetOnLongClickListener(tdxZdyButtonBarLongClickListener listener){
        mLongListener = listener;
    }

    public void SetBarOnTouchListener(tdxZdyButtonBarOnTouchListener listener){
        mTouchListener = listener;
    }

    //	按钮点击事件
    public static interface tdxZdyButtonBarClickListener{
        /**
         * Receives the tapped item, taken from the view's tag.
         */
        void onClick(tdxItemInfo theItemInfo);
    }

    //	触摸事件
    public static interface tdxZdyButtonBarOnTouchListener{
        /**
         * Gets the raw MotionEvent action, which here is only ACTION_DOWN, ACTION_UP or
         * ACTION_CANCEL.
         */
        void onBarTouch(int action);
    }

    //	长按事件
    public static interface tdxZdyButtonBarLongClickListener{
        /**
         * Called only for items without children.
         */
        void onLongClick(tdxItemInfo theItemInfo);
    }

    //按钮入组事件
    protected void AddBtnToGroup(tdxItemInfo theItemInfo, tdxZdyTextView theZdyView){
        // A button joins a group only when its item has a non-empty tdxGroupId run param; the
        // contains check keeps one entry per view.
        if (theItemInfo == null || theZdyView == null)
            return;
        String szGroupId = theItemInfo.getRunParamValue("tdxGroupId");
        if(!TextUtils.isEmpty(szGroupId)){
            ArrayList<Object> theGroupList = mGroupButtonMap.get(szGroupId);
            if(theGroupList == null){
                theGroupList = new ArrayList<>();
                mGroupButtonMap.put(szGroupId,theGroupList);
            }
            if(!theGroupList.contains(theZdyView))
                theGroupList.add(theZdyView);
        }
    }
    //选中按钮
    protected void SetSelGroupBtn(final String strRunTag){
        // Selects in code: every grouped text view whose item's mstrRunTag equals the given tag is
        // restyled as if tapped, without calling the click listener; an empty tag does nothing.
        if(mGroupButtonMap == null || TextUtils.isEmpty(strRunTag))
            return;
        for (Map.Entry<String, ArrayList<Object>> entry : mGroupButtonMap.entrySet()) {
            String key = entry.getKey();
            ArrayList<Object> theBtnList = entry.getValue();
            for(int i = 0; i < theBtnList.size(); i++){
                tdxZdyTextView theZdyTextView = (tdxZdyTextView) theBtnList.get(i);
                tdxItemInfo theItemInfo = (tdxItemInfo) theZdyTextView.getTag();
                if(theItemInfo != null && TextUtils.equals(strRunTag, theItemInfo.mstrRunTag)) {
                    ProcessGroupBtnClick(theZdyTextView, theItemInfo);
                }
            }
        }
    }
    //组处理
    protected void ProcessGroupBtnClick(final tdxZdyTextView theClickedView, final tdxItemInfo theClickedItem){
        // Nothing happens for an item without a group id, or for a group id that has no list.
        if (theClickedItem == null || theClickedView == null)
            return;
        String szGroupId = theClickedItem.getRunParamValue("tdxGroupId");
        if(!TextUtils.isEmpty(szGroupId)){
            ArrayList<Object> theGroupList = mGroupButtonMap.get(szGroupId);
            if(theGroupList == null)
                return;
            tdxItemInfo theMoreItemInfo = null;
            String MoreChild="";
            String mstrImage = "";
            for(int i = 0; i < theGroupList.size(); i++) {
                tdxZdyTextView theTextView = (tdxZdyTextView) theGroupList.get(i);
                // Until a member whose parent is a More item is found, MoreChild and mstrImage are
                // read from each member in turn; after that they stay fixed at that member's
                // values for the rest of the loop.
                if(theMoreItemInfo == null){
                    tdxItemInfo theOpperItemInfo = (tdxItemInfo)theTextView.getTag();
                    MoreChild = theOpperItemInfo.getRunParamValue("MoreChild");
                    mstrImage = theOpperItemInfo.mstrImage;
                    if(theOpperItemInfo.mParantItemInfo != null && TextUtils.equals(theOpperItemInfo.mParantItemInfo.mstrType, TYPE_MORE))
                        theMoreItemInfo = theOpperItemInfo.mParantItemInfo;
                }
                // Members are restyled only while MoreChild is empty: the clicked view gets the
                // selected text colour and the _sel image, e.g. image Tab becomes Tab_sel, and the
                // others get the normal colour and image.
                if(MoreChild.isEmpty()){
                    if (theTextView.equals(theClickedView)) {
                        theTextView.setTextColor(mClrTextSel);
                        if(mstrImage.isEmpty()){
                            mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "BackColor");
                            theTextView.setBackgroundColor(mBackColor);
                        }
                        else
                            theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage+"_sel"));
                    } else {
                        theTextView.setTextColor(mClrText);
                        if(mstrImage.isEmpty()){
                            mBackColor = tdxColorSetV2.getInstance().GetTdxColorSet(mColorDomain, "BackColor");
                            theTextView.setBackgroundColor(mBackColor);
                        }
                        else
                            theTextView.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable(mstrImage));
                    }
                }

            }
            // When the clicked item came from a More popup, its More button shows that item's
            // title in the selected colour; when it came from outside but the group holds popup
            // items, the More button gets back its own title and the normal colour.
            tdxItemInfo theParentInfo = theClickedItem.mParantItemInfo;
            if(theParentInfo != null && TextUtils.equals(theParentInfo.mstrType, TYPE_MORE)){
                tdxZdyTextView theMoreTextView = (tdxZdyTextView)mButtonMap.get(theParentInfo.mstrID);
                if (theMoreTextView != null) {
                    theMoreTextView.setTextColor(mClrTextSel);
                    theMoreTextView.setText(theClickedItem.mstrTitle);
                }
            }else if(theMoreItemInfo != null){
                tdxZdyTextView theMoreTextView = (tdxZdyTextView)mButtonMap.get(theMoreItemInfo.mstrID);
                theMoreTextView.setTextColor(mClrText);
                theMoreTextView.setText(theMoreItemInfo.mstrTitle);
            }
        }
    }
}
