/*
 * Passes chart callbacks through the engine notify code 268496899 and acts on them. CallBack wraps
 * a message type and a JSON parameter with CallBackParam and sends it to the owner view. When that
 * code returns through onNotify, CallBackMsg parses the JSON again and dispatches on MSGTYPE. The
 * handlers open setup dialogs, report a hide flag to the parent view, or fetch trade buy/sell
 * data. Dialog results and fetched data go to the empty tdx* hook methods, which subclasses
 * override to act on them.
 */
package com.syvitix.View;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxHqContrlView;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessHq;
import com.syvitix.DialogViewV2.V2SetFxtZbDialog;
import com.syvitix.ViewV2.UICallQxbdViewV2;
import com.syvitix.ViewV2.UISetDrFstDayViewV2;
import com.syvitix.ViewV2.UISetPzDjViewV2;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 仅在原生模式下  需要该控件处理的一些操作
 */
public class tdxNativeHqContrlBase extends tdxHqContrlView{

    public tdxNativeHqContrlBase(Context context) {
        super(context);
    }
    /**
     * Hook with an empty body, called when the dialog opened by SetDjZqInfo closes.
     */
    public void tdxCheckDjZq()
    {
    }

    /**
     * Hook called with the assist index and code the user picks in the indicator dialog opened by
     * SetGgfxZb.
     */
    public void tdxSetZbAcCode(int nZbAssit, String szAcCode)
    {
    }

    /**
     * Hook called when the indicator dialog asks for a refresh of assist nAssit.
     */
    public void tdxReCalcZb(int nAssit) {
    }

    /**
     * Hook called when the indicator dialog closes.
     */
    public void tdxSetCheckZb() {

    }

    /**
     * Hook called when the dialog opened by SetXzDrFstDay closes.
     */
    public void tdxSetDrFstDay() {

    }
    /**
     * Receives the string from GetCccbxInfo for the security named in an HQGGJYBSDATA request.
     */
    public void tdxSetJyCccbx(String szCbxInfo) {

    }
    /**
     * Receives the buy/sell data from SetJyBSData; it is an empty string when FROM is neither
     * "FXT" nor "ZST".
     */
    public void tdxSetJyBSTData(String szBSTData) {

    }
    /**
     * A callback of the engine's chart to its view: 268496899 {"MSGTYPE","PARAM0"}. The view
     * hands the types it does not handle back to the chart (onNotify below).
     */
    protected void CallBack(String szType, JSONObject param0) {
        if (mOwnerView != null) {
            mOwnerView.onNotify(268496899, CallBackParam(szType, param0), mCtrlPtr);
        }
    }

    /**
     * Slot 0 is the number "0" and slot 1 is a JSON string. PARAM0 is stored as a string, not a
     * nested object, so handlers must parse it a second time. Example: type "FXTSETZB" with
     * {"ASSIT":2} gives {"MSGTYPE":"FXTSETZB","PARAM0":"{\"ASSIT\":2}"}. param0 must be non-null,
     * because its toString is called outside the catch.
     */
    public static tdxParam CallBackParam(String szType, JSONObject param0) {
        tdxParam param = new tdxParam();
        param.setTdxParam(0, tdxParam.PT_NUM, "0");
        try {
            param.setTdxParam(1, tdxParam.PT_STRING, new JSONObject().put("MSGTYPE", szType).put("PARAM0", param0.toString()).toString());
        } catch (JSONException e) {
        }
        return param;
    }

    /**
     * The chart asks for its trade marks (HQGGJYBSDATA) as it draws the security: FROM "FXT" or
     * "ZST", DATE 0 today.
     */
    public static JSONObject JyBSDataParam(String szFrom, int nDate, String szCode, int nSetcode) {
        // Uses the same keys that SetJyBSData reads back: FROM, DATE, ZQCODE and ZQSETCODE.
        JSONObject param0 = new JSONObject();
        try {
            param0.put("FROM", szFrom).put("DATE", nDate).put("ZQCODE", szCode).put("ZQSETCODE", nSetcode);
        } catch (JSONException e) {
        }
        return param0;
    }

    @Override
    public int onNotify(int wParam, tdxParam lParam, int nCtrlPtr) {
        // Only code 268496899 is examined here. Every code, that one included, still goes on to
        // the superclass.
        switch (wParam)
        {
            case 268496899:
               CallBackMsg(lParam);
                break;
        }
        return super.onNotify(wParam,lParam,nCtrlPtr);
    }
    /**
     * Reads slot 1 and matches MSGTYPE exactly. A missing MSGTYPE makes getString throw, which is
     * printed and ignored. Unknown types do nothing. FXTSETZB and ZSTSETZB both open the same
     * indicator dialog.
     */
    private void CallBackMsg(tdxParam lParam){
        if (lParam != null){
            String szJsonParam = lParam.getParamByNo(1);
            try{
                JSONObject theJsonObj = new JSONObject(szJsonParam);
                String szMsgType = theJsonObj.getString("MSGTYPE");
                if(!TextUtils.isEmpty(szMsgType)){
                    if(szMsgType.equals("SETDJZQXX")){
                        SetDjZqInfo(theJsonObj);
                    }else if(szMsgType.equals("XZDRFSTDAY")){
                        SetXzDrFstDay(theJsonObj);
                    }else if(szMsgType.equals("FXTQXBD")){
                        CallQxbd(theJsonObj);
                    }else if(szMsgType.equals("FXTSETZB")){
                        SetGgfxZb(theJsonObj);
                    }else if(szMsgType.equals("ZSTSETZB")){
                        SetGgfxZb(theJsonObj);
                    }else if(szMsgType.equals("HIDEXXPK")){
                        HideShowXxpk(theJsonObj);
                    }else if(szMsgType.equals("HQGGJYBSDATA")){
                        //获取交易买卖数据
                        SetJyBSData(theJsonObj);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads HIDE from PARAM0, defaulting to 0, and sends it as arg1 to the parent view. If PARAM0
     * is not JSON, no message is sent.
     */
    private void HideShowXxpk(JSONObject theJsonObj){
        if(theJsonObj != null){
            int nHide = 0;
            try{
                String theParam = theJsonObj.optString("PARAM0");
                nHide = new JSONObject(theParam).optInt("HIDE",0);
                Message msg = new Message();
                msg.what = 1342177463;
                msg.arg1 = nHide;
                if(mOwnerView != null){
                    mOwnerView.SendParentNotify(msg);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Does nothing in OEM mode. Fields missing from PARAM0 stay at "" or 0.
     */
    private void SetJyBSData(JSONObject theJsonObj){
        if(theJsonObj == null || tdxAppFuncs.getInstance().IsOemMode()){
            return;
        }
        int nDate = 0, nSetcode = 0;
        String szCode = "",szFrom = "";
        try{
            String theParam = theJsonObj.optString("PARAM0");
            JSONObject theJsonParam = new JSONObject(theParam);
            szFrom = theJsonParam.optString("FROM","");
            nDate = theJsonParam.optInt("DATE",0);
            nSetcode = theJsonParam.optInt("ZQSETCODE",0);
            szCode = theJsonParam.optString("ZQCODE","");
        }catch (Exception e){

        }
        // With no FROM, neither hook is called.
        if(TextUtils.isEmpty(szFrom)){
            return;
        }
        String szBSTData = "";
        // Example: FROM "ZST" with DATE 0 or below asks for today's data with date 0. A positive
        // DATE passes that date through. FROM "FXT" ignores DATE.
        if(szFrom.contentEquals("FXT")){
            //fxt
            szBSTData = tdxProcessHq.getInstance().GetHqggJyData().GetFxtJyBSTData(szCode,nSetcode);
        }else if(szFrom.contentEquals("ZST") && nDate <= 0){
            //当日zst
            szBSTData = tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(szCode,nSetcode,0);
        }else if(szFrom.contentEquals("ZST") && nDate > 0){
            //历史zst
            szBSTData = tdxProcessHq.getInstance().GetHqggJyData().GetFstJyBSTData(szCode,nSetcode,nDate);
        }

        // Runs for any non-empty FROM, even one that matched no branch. The cost-line info always
        // reaches its hook before the buy/sell data.
        tdxSetJyCccbx(tdxProcessHq.getInstance().GetHqggJyData().GetCccbxInfo(szCode,nSetcode));
        tdxSetJyBSTData(szBSTData);
    }
    /**
     * The dialog gets the whole message, MSGTYPE included, not just PARAM0.
     */
    private void CallQxbd(JSONObject theJsonObj){
        if(theJsonObj != null){
            UICallQxbdViewV2 qxdbV2 = new UICallQxbdViewV2(mContext,theJsonObj);
            qxdbV2.ShowDialog();
        }
    }
    /**
     * TYPE defaults to "" and is passed to the dialog. The close listener is attached after
     * ShowDialog, and closing calls tdxCheckDjZq.
     */
    private void SetDjZqInfo(JSONObject theJsonObj) {
        if (theJsonObj != null){
            try {
                String theParam = theJsonObj.optString("PARAM0");
                String szType = new JSONObject(theParam).optString("TYPE", "");
                UISetPzDjViewV2 setPzDj = new UISetPzDjViewV2(mContext, szType, false);
                setPzDj.ShowDialog(mContext);
                setPzDj.SetOnDialogCloseListener(new UISetPzDjViewV2.OnDialogCloseListener() {
                    @Override
                    public void OnDialogClose(String szType) {
                        tdxCheckDjZq();
                    }
                });
            }catch (Exception e){

            }
        }
    }
    /**
     * ASSIT defaults to 2. The loop copies AC0..AC5 into keys "0".."5", and any missing code
     * becomes "". Any exception means no dialog is shown.
     */
    private void SetGgfxZb(JSONObject theJsonObj) {
        if (theJsonObj != null){
            try{
                String theParam = theJsonObj.optString("PARAM0");
                JSONObject theJsonParam = new JSONObject(theParam);
                int nZbAssit = theJsonParam.optInt("ASSIT",2);
                String szType = theJsonParam.optString("TYPE","");
                JSONObject jsObjAc = new JSONObject();
                for(int i=0;i<6;i++) {
                    String szAc = theJsonParam.optString("AC"+i,"");
                    jsObjAc.put(""+i,szAc);
                }
                V2SetFxtZbDialog setFxtZbDialog = new V2SetFxtZbDialog(mContext);
                setFxtZbDialog.SetZbAssit(szType, nZbAssit,jsObjAc);
                setFxtZbDialog.SetVerticalHeight(GetZbDlgHeight());
                setFxtZbDialog.ShowDialog();
                setFxtZbDialog.SetOnXzZbClickListener(new V2SetFxtZbDialog.OnXzZbClickListener() {
                    @Override
                    public void OnXzZbClick(String szType, int nZbAssit, String szAcCode) {
                        tdxSetZbAcCode(nZbAssit,szAcCode);
                    }
                });
                setFxtZbDialog.SetOnRefreshZbListener(new V2SetFxtZbDialog.OnRefreshZbListener() {
                    @Override
                    public void OnRefreshZb(String szType, int nAssit) {
                        tdxReCalcZb(nAssit);
                    }
                });
                setFxtZbDialog.SetOnDialogCloseListener(new V2SetFxtZbDialog.OnDialogCloseListener() {
                    @Override
                    public void OnDialogClose(String szType) {
                        tdxSetCheckZb();
                    }
                });

            }catch (Exception e){

            }
        }
    }
    /**
     * 65% of the app height, truncated. Example: 1920 gives 1248.
     */
    private int GetZbDlgHeight(){
        int nHeight = (int)(0.65 * tdxAppFuncs.getInstance().GetHeight());
        return nHeight;
    }
    /**
     * The value read from TYPE is not used. Parsing PARAM0 still matters: if it is not JSON, the
     * exception skips the dialog.
     */
    private void SetXzDrFstDay(JSONObject theJsonObj){
        if (theJsonObj != null){
            try{
                String theParam = theJsonObj.optString("PARAM0");
                new JSONObject(theParam).optString("TYPE","");
                UISetDrFstDayViewV2  setDrDay = new UISetDrFstDayViewV2(mContext,false);
                setDrDay.ShowDialog(mContext);
                setDrDay.SetOnDialogCloseListener(new UISetDrFstDayViewV2.OnDialogCloseListener() {
                    @Override
                    public void OnDialogClose() {
                        tdxSetDrFstDay();
                    }
                });
            }catch (Exception e){

            }
        }
    }
}
