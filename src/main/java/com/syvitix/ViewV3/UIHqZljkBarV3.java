/*
 * Builds a tappable one-row bar and fills its text from JSON notifications. The constructor loads
 * colors, row height and font before any view exists, because InitView and CreateYdView read those
 * fields. InitControl calls InitView, which builds the row and then sends a refresh request
 * through OnCtrlNotify. Replies arrive in onNotify as JAMSG_SETDATA, and SetAnsData copies the
 * time, name and description fields into the TextViews. Tapping anywhere on the bar opens the UI
 * item with ID "HQ_HQZLJK".
 */
package com.syvitix.ViewV3;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.AndroidCore.tdxSizeSetV2;

import org.json.JSONObject;

/**
 * Holds the outer layout and three TextViews that CreateYdView creates once and SetAnsData
 * rewrites on every data message.
 */
public class UIHqZljkBarV3  extends tdxHqContrlView {
    /**
     * JAMSG_REFRESH is only sent outward by ReqData, and JAMSG_SETDATA is the only ID that
     * onNotify handles here.
     */
    private static final int JAMSG_REFRESH   = 1;     //刷新
    private static final int JAMSG_SETDATA   = 2;     //更新数据
    private LinearLayout mLayout;
    /**
     * The 50 here is replaced in the constructor by the scaled result of GetEdge("Height", 50).
     */
    private int mHeight =50;
    private int mBackColor;
    private int mBackColor2;
    private int mDivideColor;
    private int mTimeColor;
    private int mTxtColor;
    private int mNoteTxtColor;
    private TextView mTextDes;
    private TextView mTextName;
    private TextView mTextTime;
    private tdxSizeSetV2.tdxFontInfo mTxtFont;
    public UIHqZljkBarV3(Context context) {
        super(context);
        InitColor();
        LoadXtFontAndEdgeSet();
        mszNativeCtrlClass = "UMobileZljkBarV3";
    }
    private void InitColor(){
        mBackColor  = tdxColorSetV2.getInstance().GetHQJKJLBARColor("BackColor");
        // Both background fields read the same "BackColor" key, so the outer bar and the inner
        // panels get the same color.
        mBackColor2  = tdxColorSetV2.getInstance().GetHQJKJLBARColor("BackColor");
        mDivideColor =  tdxColorSetV2.getInstance().GetHQJKJLBARColor("DivideColor");
        mTimeColor  = tdxColorSetV2.getInstance().GetHQJKJLBARColor("TimeColor");
        mTxtColor  = tdxColorSetV2.getInstance().GetHQJKJLBARColor("TxtColor");
        mNoteTxtColor  = tdxColorSetV2.getInstance().GetHQJKJLBARColor("ZLTxtColor");
    }
    /**
     * 加载默认的字体和边框宽度设置<br>
     */
    protected void LoadXtFontAndEdgeSet(){
        mHeight =GetEdge("Height",50);
        mTxtFont = tdxSizeSetV2.getInstance().GetHqZdjsBarFontInfo("Font");
    }

    /**
     * Returns a height already scaled by GetValueByVRate; a null key or a configured value below 1
     * falls back to the scaled default, so a configured 0 yields GetValueByVRate(50).
     */
    private int GetEdge(String szKey,int nDefV){
        int re=0;
        if(szKey==null){
            re= tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
        }
        else{
            // The int cast truncates, so a configured 0.6 becomes 0 and takes the default branch.
            re=(int)(tdxSizeSetV2.getInstance().GetHQJKJLBAREdge(szKey));
            if(re<1)
                re=tdxAppFuncs.getInstance().GetValueByVRate(nDefV);
            else
                re=tdxAppFuncs.getInstance().GetValueByVRate(re);
        }
        return re;
    }
    @Override
    public int InitControl(int nCtrlID, int aNativeParentViewPtr,  Handler ahandler, Context context, UIViewBase aViewBase) {
        // The base class is set up first, so mContext is available when CreateYdView builds its
        // views.
        super.InitControl(nCtrlID, aNativeParentViewPtr, ahandler, context, aViewBase);
        InitView(ahandler, context);
        return 0;
    }
    /**
     * Returns the same layout that GetAddView later hands out, so GetAddView gives null until this
     * has run.
     */
    public View InitView( Handler ahandler,Context context){
        mHandler =ahandler;
        mLayout = new LinearLayout(context);
        // The row fills the width and is exactly mHeight tall; the inner views are stretched to it
        // by MATCH_PARENT heights.
        LinearLayout.LayoutParams LP_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight);
        LP_view.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(0.0f), 0, tdxAppFuncs.getInstance().GetValueByVRate(0.0f), 0);
        mLayout.addView(CreateYdView(), LP_view);
        mLayout.setBackgroundColor(mBackColor);
        // The listener is on the outer layout, so a tap on any cell opens the same item.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenZljkView();
            }
        });
        // The request is sent only after CreateYdView has created the TextViews, so a reply routed
        // to SetAnsData passes its null check.
        ReqData();
        return mLayout;
    }
    private void OpenZljkView(){
        tdxProcessHq.getInstance().OpenUIItemByID("HQ_HQZLJK", null);
    }
    /**
     * Sends an empty parameter set, so the refresh message itself carries no arguments.
     */
    private void ReqData(){
        tdxParam param = new tdxParam();
        OnCtrlNotify(JAMSG_REFRESH,param);
    }

    /**
     * 创建提示条视图<br>
     */
    private View CreateYdView(){
        // Lays out six cells side by side, each with width 0 and a weight; the weights add up to
        // 1.00, so each cell gets that fraction of the row, e.g. on a 1080-px row the flag cell is
        // 324 px and the time cell 162 px.
        LinearLayout ly = new LinearLayout(mContext);
        ly.setOrientation(LinearLayout.HORIZONTAL);
        ly.setBackgroundColor(mBackColor2);

        TextView textFlag = new TextView(mContext);
        textFlag.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zljk_bar_flag"));
        int nFlagHeight=tdxAppFuncs.getInstance().GetValueByVRate(20.0f);
        // The flag keeps a fixed 4.855:1 aspect ratio against its scaled height; if that height
        // scales to 20 px, the width is (int)97.1 = 97 px.
        LinearLayout.LayoutParams lP_flag = new LinearLayout.LayoutParams((int)(4.855f*nFlagHeight),nFlagHeight);
        lP_flag.setMargins(tdxAppFuncs.getInstance().GetValueByVRate(20.0f), 0, 0, 0);
        LinearLayout lyFlag = new LinearLayout(mContext);
        lyFlag.setOrientation(LinearLayout.HORIZONTAL);
        lyFlag.setBackgroundColor(mBackColor2);
        lyFlag.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        lyFlag.addView(textFlag,lP_flag);

        TextView textFgx = new TextView(mContext);
        textFgx.setBackgroundColor(mDivideColor);
        // The divider is a thin colored TextView, scaled to 1.5 wide by 23 tall, placed in a cell
        // only 1% of the row wide.
        LinearLayout.LayoutParams lP_fgx = new LinearLayout.LayoutParams(tdxAppFuncs.getInstance().GetValueByVRate((float)1.5),tdxAppFuncs.getInstance().GetValueByVRate(23.0f));
        LinearLayout lyFgx = new LinearLayout(mContext);
        lyFgx.setOrientation(LinearLayout.HORIZONTAL);
        lyFgx.setBackgroundColor(mBackColor2);
        lyFgx.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        lyFgx.addView(textFgx, lP_fgx);

        mTextTime = new TextView(mContext);
        mTextTime.setTextColor(mTimeColor);
        // Right padding and right gravity push the time against the name cell that follows it.
        mTextTime.setPadding(0,0,tdxAppFuncs.getInstance().GetValueByVRate(10.0f),0); //左上右下。
        mTextTime.setText("");
        mTextTime.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextTime.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(35.0f)));

        mTextName = new TextView(mContext);
        mTextName.setTextColor(mTxtColor);
        mTextName.setPadding(tdxAppFuncs.getInstance().GetValueByVRate(10.0f),0,0,0); //左上右下。
        mTextName.setText("");
        mTextName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mTextName.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33.0f)));

        mTextDes = new TextView(mContext);
        mTextDes.setTextColor(mNoteTxtColor);
        mTextDes.setText("");
        mTextDes.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mTextDes.setTextSize(tdxAppFuncs.getInstance().GetTextSize(tdxAppFuncs.getInstance().GetFontSize1080_ASCII(33.0f)));

        TextView textBtn = new TextView(mContext);
        textBtn.setBackgroundDrawable(tdxAppFuncs.getInstance().GetResDrawable("zljk_bar_r"));
        textBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int nBtnWidth=tdxAppFuncs.getInstance().GetValueByVRate(21.0f);
        // The arrow image is a scaled 21×21 square, kept 15 units from the right edge by its
        // margin.
        LinearLayout.LayoutParams lP_btn = new LinearLayout.LayoutParams(nBtnWidth,nBtnWidth);
        lP_btn.setMargins(0,0,tdxAppFuncs.getInstance().GetValueByVRate(15.0f),0);
        LinearLayout lyBtn = new LinearLayout(mContext);
        lyBtn.setOrientation(LinearLayout.HORIZONTAL);
        lyBtn.setBackgroundColor(mBackColor2);
        lyBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        lyBtn.addView(textBtn,lP_btn);

        LinearLayout.LayoutParams lP_i = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_f = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_t = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_n = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_d = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lP_b = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);

        lP_i.weight = (float)0.30;
        lP_f.weight = (float)0.01;
        lP_t.weight = (float)0.15;
        lP_n.weight = (float)0.22;
        lP_d.weight = (float)0.22;
        lP_b.weight = (float)0.10;

        ly.addView(lyFlag, lP_i);
        ly.addView(lyFgx, lP_f);
        ly.addView(mTextTime, lP_t);
        ly.addView(mTextName, lP_n);
        ly.addView(mTextDes, lP_d);
        ly.addView(lyBtn, lP_b);
        return ly;
    }
    /**
     * Expects the JSON text as parameter number 1 and gives up silently on a null parameter,
     * missing views or missing text, leaving the current display unchanged.
     */
    private void SetAnsData(tdxParam param){
        if(param==null||mTextTime==null||mTextDes==null)
            return;
        String szInfo=param.getParamByNo(1);//Json
        if(szInfo==null)
            return;
        try{
            JSONObject jsonData = new JSONObject(szInfo);
            if(jsonData==null)
                return;
            // NoData defaults to 1, so JSON without that key is treated as empty and shows the
            // placeholder text, clearing the time and name.
            int nNoData=jsonData.optInt("NoData",1);
            if(nNoData==1){//暂无记录
                mTextTime.setText("");
                mTextName.setText("");
                mTextDes.setText("暂无记录");
            }
            else{
               // Missing fields become empty strings, so a partial record blanks those cells
               // instead of keeping old values.
               String szTime=jsonData.optString("Time","");
                String szName=jsonData.optString("Name","");
               String szDes=jsonData.optString("SDes","");
               mTextTime.setText(szTime);
               mTextName.setText(szName);
               mTextDes.setText(szDes);
            }
        }
        catch (Exception ex){

        }
    }
    @Override
    public View GetAddView() {
        return mLayout;
    }
    @Override
    public int onNotify(int aMsgID, tdxParam aJsonNode, int aData) {
        switch (aMsgID){
            case  JAMSG_SETDATA: { //更新数据
                SetAnsData(aJsonNode);
                break;
            }
        }
        return super.onNotify(aMsgID, aJsonNode, aData);
    }
}
