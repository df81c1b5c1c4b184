/*
 * Runs phone-number verification-code requests, account registration and login against the message
 * service reached through tdxAppFuncs, and reports each outcome to a single
 * OnTdxZcInterfaceUtilListener. A caller normally calls getPhoneYzm first, which stores the phone
 * number, and then ProcessZc, which sends the register request. Server replies come back through
 * OnRecTqlData, which routes them by send mark to ResolverSendYzm or ResolverRegister. A
 * successful register reply starts a login and registers a callback through
 * SetLoginReusltListener; on success that callback fills the account info, sets the login state,
 * saves the ids in SharedPreferences and binds the phone to the device. The mszPhoneNo and
 * mPhoneNum fields carry the phone number between these steps, and mPhoneNum also chooses which
 * login path runs.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;
import com.syvitix.AndroidCore.tdxProcessJy;
import com.syvitix.AndroidCore.tdxSessionMgrProtocol;
import com.syvitix.tdxJniBridge.JIXCommon;
import com.syvitix.tdxMsgZx.MsgServiceManager;
import com.syvitix.tdxTx.tdxTx;
import com.syvitix.tdxTx.tdxTxInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends tdxTxInterface so that replies to requests sent from here arrive in OnRecTqlData; each
 * request passes GenReqObjID(this) as its object id.
 */
public class tdxZcInterfaceUtil extends tdxTxInterface {
    public static final String SM_SFDLCTROLLER_GETZHCONNECT_WX = "SM_SFDLCTROLLER_GETZHCONNECT_WX";
    public static final String SM_SFDLCTROLLER_GETZHCONNECT_QQ = "SM_SFDLCTROLLER_GETZHCONNECT_QQ";
    public static final String SM_SFDLCTROLLER_GETZHCONNECT_XLWB = "SM_SFDLCTROLLER_GETZHCONNECT_XLWB";
    /**
     * These three send marks tag outgoing requests so replies can be told apart: the first is used
     * by getPhoneYzm, the second by ProcessZc(String) and the third by the five-argument
     * ProcessZc.
     */
    private String SM_UIYHTZCVIEW_SENDYZM_INTERFACE = "SM_UIYHTZCVIEW_SENDYZM_INTERFACE";
    private String SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE = "SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE";
    private String SM_UIYHTZCVIEW_REGACCOUNT = "SM_UIYHTZCVIEW_REGACCOUNT";

    private tdxSessionMgrProtocol mTdxSessionMgrProtocol;
    private Context mContext = null;
    /**
     * Set by getPhoneYzm or ProcessYhtMmLogin; read by ProcessZc(String), by ResolverRegister and
     * by the login callback when that callback runs.
     */
    private String mszPhoneNo = "";
    private String mYzm;
    private OnTdxZcInterfaceUtilListener mOntdxZcInterfaceUtilListener = null;
    /**
     * Stays empty until the five-argument ProcessZc sets it; ResolverRegister uses its emptiness
     * to choose a direct code login with mszPhoneNo or webToYhtLogin with this number.
     */
    private String mPhoneNum = "";


    public tdxZcInterfaceUtil(Context context){
        mContext = context;
        // Requires tdxTx.mtdxTxEngine to be set before construction, because it is dereferenced
        // here.
        mTdxSessionMgrProtocol = tdxTx.mtdxTxEngine.GetSessionMgrProtocol();
    }

    @Override
    public void OnRecTqlData(String szSessionName, String szTqlName, int nErrFlag, String szResult, String szSendMark, JIXCommon theJIXComm) {
        // szSendMark must be non-null because equals is called on it; a reply with an unknown mark
        // only reaches the superclass call at the end.
        if (szSendMark.equals(SM_UIYHTZCVIEW_SENDYZM_INTERFACE)) {
            // A non-zero nErrFlag means the request itself failed, so szResult is put into the
            // message text and not parsed.
            if (nErrFlag != 0) {
                if(mOntdxZcInterfaceUtilListener != null){
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrFlag,tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szResult + ",请求验证码失败,请检查网络状态和主站连接状态"),null);
                }
            } else {
                ResolverSendYzm(szResult);
            }
        }else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE)) {
            if (nErrFlag != 0) {
                if(mOntdxZcInterfaceUtilListener != null){
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrFlag,tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szResult),null);
                }
            } else {
                ResolverRegister(szResult);
            }
        }else if (szSendMark.equals(SM_UIYHTZCVIEW_REGACCOUNT)) {
            // On the five-argument ProcessZc path a request failure is shown as a toast and not
            // passed to the listener, while a success is parsed in the same way as the branch
            // above.
            if (nErrFlag != 0) {
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("返回数据错误：" + szResult));
            } else {
                ResolverRegister(szResult);
            }
        }
        // Runs after every branch, so the superclass sees every reply, handled here or not.
        super.OnRecTqlData(szSessionName, szTqlName, nErrFlag, szResult, szSendMark, theJIXComm);
    }


    /**
     * szResult must be a JSON array whose first element is itself a JSON-array string (the
     * header); for example, the header [0,"","","X"] gives nErrNo 0 and passes "X" on as the login
     * credential. A parse failure only prints a stack trace, and the listener is not called.
     */
    public void ResolverRegister(String szResult) {
        try {
            JSONArray jsonArray0 = new JSONArray(szResult);
            String szHeadInfoStr = jsonArray0.optString(0, "");
            JSONArray jsonArray = new JSONArray(szHeadInfoStr);
            int nErrNo = jsonArray.optInt(0, -1);
            // Any non-zero server code is reported with a fixed message saying the code is
            // incorrect, not with the server's own text.
            if (nErrNo != 0) {
                if(mOntdxZcInterfaceUtilListener != null){
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo,tdxAppFuncs.getInstance().ConvertJT2FT("验证码不正确，请重新输入"),null);
                }
            } else {
                // When the service is already logged in under the same phone number, no new login
                // is sent. The phone is only bound again to the device MAC and the stored tdxId,
                // and -1 is reported with a message saying the check has already been done.
                if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk() && (tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo() != null) && (!TextUtils.isEmpty(tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone)) && (TextUtils.equals(mszPhoneNo, tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszYhtPhone))) {
                    tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), tdxAppFuncs.getInstance().GetMsgServiceManager().GetYhtZhInfo().mszTdxId);
                    if (mOntdxZcInterfaceUtilListener != null) {
                        mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance().ConvertJT2FT("首次验证已校验过,无需多次校验"), null);
                    }
                } else {
                    try {
                        JSONObject theJson = new JSONObject();
                        String yzm = jsonArray.optString(3, "");
                        // An empty mPhoneNum means the flow began with getPhoneYzm and
                        // ProcessZc(String), so the login uses mszPhoneNo. Otherwise webToYhtLogin
                        // type 3 parses yzm as a JSON object and sends its Token value; if yzm is
                        // not JSON text, no login request is sent.
                        if (mPhoneNum.isEmpty()) {

                            theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo));
                            tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByYzm(mszPhoneNo, yzm, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());

                            SetLoginReusltListener();
                        } else {
                            // 3: 验证码登录
                            webToYhtLogin(mPhoneNum, yzm, 3);
                            SetLoginReusltListener();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**********
     * 功  能：设置登陆请求返回结果监听器
     *
     ********/
    public boolean SetLoginReusltListener()
    {
        // GetMsgServiceManager must be non-null here. The callback is registered only when a
        // send-data manager exists, but true is returned either way.
        if(tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null)
        {
            // A new listener object is created on each call; it reads mszPhoneNo when the reply
            // arrives, not when the listener is registered.
            MsgServiceManager.LoginReusltListener loginReusltListener = new MsgServiceManager.LoginReusltListener(){
                @Override
                public void OnLoginReuslt(int nErrFlag, String szErrInfo, int nLoginType, String szSessionName, JIXCommon theJIXComm) {
                    // There are two levels of status: nErrFlag reports whether the login call
                    // succeeded and GetReturnNo reports the server result. Each failure passes its
                    // own code and szErrInfo to the listener.
                    if (nErrFlag == 0) {
                        int nErrNo = theJIXComm.GetReturnNo();
                        if (nErrNo == 0) {
                            MsgServiceManager.YhtZhInfo info = tdxAppFuncs.getInstance().GetMsgServiceManager().GenYhtZhInfo(mszPhoneNo, "");
                            String szTdxId = theJIXComm.GetItemValueFromKey("TDXID");
                            String szZh = theJIXComm.GetItemValueFromKey("ZH");//账号
                            String szZhmc = theJIXComm.GetItemValueFromKey("ZHMC");//账号名称
                            String szToken = theJIXComm.GetItemValueFromKey("Token");
                            String szOid = theJIXComm.GetItemValueFromKey("OID");
                            // HavePWD is read as an integer flag and stored as an int both in info
                            // and in the preferences.
                            int szHavePwd = theJIXComm.GetItemFlagValueFromKey("HavePWD");
                            String szRightEx = theJIXComm.GetItemValueFromKey("RightEx");
                            info.mszTdxId = szTdxId;
                            info.mszToken = szToken;
                            info.mszZhmc = szZhmc;
                            info.mszSessionName = szSessionName;
                            info.mszHavePwd = szHavePwd;
                            info.mszRightEx = szRightEx;
                            info.SetZHAtype(theJIXComm.GetItemValueFromKey("Remark"));
                            // In XG mode the RightEx letters choose the flags. "K" sets SSGG and
                            // sends "1"; "GO" sets SSGG and SSMG and sends "2"; "O" alone clears
                            // SSGG, sets SSMG and sends "2". An empty RightEx changes nothing and
                            // sends no notification.
                            if (tdxAppFuncs.getInstance().IsXGMode()) {
                                if (!TextUtils.isEmpty(szRightEx) && (szRightEx.contains("G") || szRightEx.contains("K"))) {
                                    tdxAppFuncs.getInstance().SetSSGGFlag(true);
                                    tdxParam param = new tdxParam();
                                    String szMgData = "1";
                                    if (szRightEx.contains("O")) {
                                        szMgData = "2";
                                        tdxAppFuncs.getInstance().SetSSMGFlag(true);
                                    }
                                    param.setTdxParam(0, 0, szMgData);
                                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(268464170, param);
                                } else if (!TextUtils.isEmpty(szRightEx) && szRightEx.contains("O")) {
                                    tdxParam param = new tdxParam();
                                    tdxAppFuncs.getInstance().SetSSGGFlag(false);
                                    tdxAppFuncs.getInstance().SetSSMGFlag(true);
                                    param.setTdxParam(0, 0, "2");
                                    tdxAppFuncs.getInstance().GetRootView().OnViewNotify(268464170, param);
                                }
                            }
                            // The login flag and account info are set before the preferences are
                            // saved and before the listener runs, so a listener sees the logged-in
                            // state.
                            tdxAppFuncs.getInstance().GetMsgServiceManager().SetLoginFlag(true, szSessionName);
                            tdxAppFuncs.getInstance().GetMsgServiceManager().SetYhtZhInfo(info);

                            // The ids are saved under "SHARED_YHTINFO", and commit writes them
                            // synchronously. A token is written only when it is non-empty, so an
                            // empty token leaves any token already stored in place.
                            SharedPreferences sharedPrefs =
                                    mContext.getSharedPreferences("SHARED_YHTINFO", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPrefs.edit();
                            editor.putString("KEY_SMTDXID", szTdxId);
                            editor.putString("KEY_SMDLZH", szZh);
                            editor.putString("KEY_OID", szOid);
                            editor.putInt("KEY_SMHAVEPWD", szHavePwd);
                            if (szToken != null && szToken.length() > 0) {
                                editor.putString("KEY_SMTOKEN", szToken);
                            }
                            editor.commit();
                            // The phone is bound to the device MAC and the new tdxId before the
                            // listener receives nErrNo 0 with the server's szErrInfo.
                            tdxProcessJy.getInstance().SetPhoneBindInfo(mszPhoneNo, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevMac(), szTdxId);
                            if (mOntdxZcInterfaceUtilListener != null) {
                                mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo, szErrInfo, null);
                            }
                        } else {
                            if (mOntdxZcInterfaceUtilListener != null) {
                                mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo, szErrInfo, null);
                            }
                        }
                    } else {
                        if (mOntdxZcInterfaceUtilListener != null) {
                            mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrFlag, szErrInfo, null);
                        }
                    }
                }
            };
            tdxAppFuncs.getInstance().GetMsgServiceManager().RegisterLoginReusltListener(loginReusltListener);
        }
        return true;
    }

    /**
     * Uses the same nested header format as ResolverRegister, and header[1] is the server's
     * message. On success the whole raw szResult is passed to the listener as its text. On a parse
     * failure the raw szResult is shown as a toast and the listener is not called.
     */
    public void ResolverSendYzm(String szResult) {
        try {
            JSONArray jsonArray0 = new JSONArray(szResult);
            String szHeadInfoStr = jsonArray0.optString(0, "");
            JSONArray jsonArray = new JSONArray(szHeadInfoStr);
            int nErrNo = jsonArray.optInt(0, -1);
            String szErrInfo = jsonArray.optString(1, "");
            if (nErrNo != 0) {
                if(mOntdxZcInterfaceUtilListener != null){
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(nErrNo,tdxAppFuncs.getInstance().ConvertJT2FT(szErrInfo),null);
                }
            } else {//成功
                tdxAppFuncs.getInstance().ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("验证码请求成功，请注意查收"));
                if(mOntdxZcInterfaceUtilListener != null){
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(0,szResult,null);
                }
            }
        } catch (JSONException e) {
            tdxAppFuncs.getInstance().ToastTs(szResult);
            e.printStackTrace();
        }
    }

    /*获取手机验证码*/
    public int getPhoneYzm(String szPhone,int szYzmType)
    {
        int nRet = 0;
       // Only 11 characters that CheckTextIsNum accepts will pass: "13800000000" passes and a
       // 10-digit number returns -1 with a message. szPhone must be non-null. The number is stored
       // before sending so that the later register steps use it.
       if (szPhone.length() == 11 && tdxStaticFuns.CheckTextIsNum(szPhone))
       {
           mszPhoneNo = szPhone;
           String type = "";
           // A szYzmType of 1 sends the type "yyyzm"; any other value sends an empty type.
           if(szYzmType == 1){
               type = "yyyzm";
           }
           nRet = tdxAppFuncs.getInstance().GetMsgServiceManager().SMSSendYZM(SM_UIYHTZCVIEW_SENDYZM_INTERFACE, szPhone, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this), "PUL.register_account.1",type);
           // SMSSendYZM returns 1 when the request was sent, and this is mapped to 0; any other
           // value is reported with its code and mapped to -1. The server's answer arrives later
           // through OnRecTqlData.
           if(nRet != 1)
           {
                if(mOntdxZcInterfaceUtilListener != null){
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1,tdxAppFuncs.getInstance().ConvertJT2FT("错误码：" + nRet + ",请求验证码失败,请检查网络状态和主站连接状态"),null);
                }
               nRet = -1;
           }else{
               nRet = 0;
           }
       }else{
           nRet = -1;
           if(mOntdxZcInterfaceUtilListener != null){
               mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1,tdxAppFuncs.getInstance().ConvertJT2FT("请输入正确的手机号码"),null);
           }
       }
        return nRet;
    }

    public int ProcessZc(String szYzm) {
        // Sends mszPhoneNo, so getPhoneYzm must have succeeded first; otherwise the phone sent is
        // the empty string. The return value uses the same 1 to 0, otherwise -1 mapping.
        int nRet = tdxAppFuncs.getInstance().GetMsgServiceManager().PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT_INTERFACE, mszPhoneNo, "", szYzm, tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this), 1, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
        if (nRet != 1) {
            if(mOntdxZcInterfaceUtilListener != null){
                mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1,tdxAppFuncs.getInstance().ConvertJT2FT("错误码：" + nRet + ",协议发送失败,请检查网络状态和主站连接状态"),null);
            }
            nRet = -1;
        }else{
            nRet = 0;
        }
        return nRet;
    }

    public int ProcessZc(String szYzm, String szPhoneNum, String szOpenID, int szAtype, String szNickName) {
        // The return value of PULregisterAccount is not used, and 0 is returned in every case. The
        // phone and code are stored even when nothing is sent, and the non-empty mPhoneNum then
        // sends later register replies through webToYhtLogin.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager().GetSendDataManager() != null) {
            tdxAppFuncs.getInstance().GetMsgServiceManager().PULregisterAccount(SM_UIYHTZCVIEW_REGACCOUNT, szPhoneNum, "", szYzm, GenServiceSendID(), 1, tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
        }
        mPhoneNum = szPhoneNum;
        mYzm = szYzm;
        return 0;
    }

    /**
     * The parameter mszPhoneNo shadows the field, so the field is not changed. param must be JSON
     * object text; its Token value is the credential for every type, and an SSOMode value, if
     * present, is copied into the request JSON.
     */
    public int webToYhtLogin(String mszPhoneNo, String param, int loginType) {
        JSONObject theJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject(param);
            String szToken = jsonObject.optString("Token");
            String szSsoMode = jsonObject.optString("SSOMode");
            theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo("", mszPhoneNo)); //机器码
            theJson.put("InputQSID", tdxAppFuncs.getInstance().GetCurQsID());
            if (!TextUtils.isEmpty(szSsoMode)) {
                theJson.put("SSOMode", szSsoMode);
            }
            // Types 1 to 5 choose the login call, and only type 1 registers the result callback
            // here. Type 5 sends the phone number twice and no machine info. Any other type
            // reports -1 to the listener. The method returns 0 even when param is not valid JSON.
            switch (loginType) {
                case 1:
                    tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByToken("", szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                    SetLoginReusltListener();
                    break;
                case 2:
                    tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZx(mszPhoneNo, szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                    break;
                case 3:
                    tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxByYzm(mszPhoneNo, szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                    break;
                case 4:
                    tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxSfdl(mszPhoneNo, szToken, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
                    break;
                case 5:
                    tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxBySso(mszPhoneNo, szToken, mszPhoneNo);
                    break;
                default:
                    if (mOntdxZcInterfaceUtilListener != null) {
                        mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance().ConvertJT2FT("登陆类型无法识别"), null);
                    }
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /*****
     * 功  能：执行手机账号密码登陆功能
     * 参  数：szPhone     手机号码
     szMm        登录密码
     inputZhlb   账号类别，为空时走普通登录
     *
     ****/
    public int ProcessYhtMmLogin(String szPhone, String szMm, String inputZhlb) {
        // A login already in place is refused with -1, and no callback is registered.
        if (tdxAppFuncs.getInstance().GetMsgServiceManager() != null && tdxAppFuncs.getInstance().GetMsgServiceManager().IsLoginOk()) {
            if (mOntdxZcInterfaceUtilListener != null) {
                mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance().ConvertJT2FT("已登录状态,请勿多次调用."), null);
            }
            return -1;
        }

        // The phone is stored and the result callback is registered before the request is sent, so
        // the callback reads this number when the reply arrives.
        mszPhoneNo = szPhone;
        SetLoginReusltListener(); //设置登陆返回结果监听器
        int nRet;
        try {
            JSONObject theJson = new JSONObject();
            theJson.put("MobileMachineInfo", tdxAppFuncs.getInstance().genMachineInfo("", szPhone)); //机器码
            // An empty inputZhlb uses the plain login; otherwise the account category is passed to
            // LoginMsgZxExGg.
            if (TextUtils.isEmpty(inputZhlb)) {
                nRet = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZx(szPhone, szMm, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId());
            } else {
                nRet = tdxAppFuncs.getInstance().GetMsgServiceManager().LoginMsgZxExGg(szPhone, szMm, theJson.toString(), tdxAppFuncs.getInstance().GetTdxAndroidCore().getDevId(), inputZhlb);
            }


            // As with the other requests, 1 means the request was sent; any other value is
            // reported with its code and returns -1.
            if (nRet != 1) {
                if (mOntdxZcInterfaceUtilListener != null) {
                    mOntdxZcInterfaceUtilListener.OnTdxZcInterfaceUtil(-1, tdxAppFuncs.getInstance().ConvertJT2FT("错误码：" + nRet + ",协议发送失败,请检查网络状态和主站连接状态"), null);
                }
                return -1;
            }
        } catch (Exception e) {
            // An exception while building the request is only printed, and the method then returns
            // 0.
            e.printStackTrace();
        }

        return 0;

    }



    /**********
     * 功  能：获取本类实例的服务请求ID号
     * 返  回：此类的service请求ID号
     *
     ********/
    public int GenServiceSendID()
    {
        // Returns -1 when there is no message service; otherwise it returns the request id that
        // service generates for this instance.
        if(tdxAppFuncs.getInstance().GetMsgServiceManager() == null)
        {
            return -1;
        }
        return tdxAppFuncs.getInstance().GetMsgServiceManager().GenReqObjID(this);
    }


    /**************
     * 功能：注册、验证码及登录的结果回调
     *
     *************/
    public interface OnTdxZcInterfaceUtilListener{
        /****
         * 功  能：数据返回回调函数
         * 参  数：nErrFlag：   0-成功，非0表示错误
         * 	     szErrInfo：错误信息描述
         * 	     theData:  返回结果
         ****/
        void OnTdxZcInterfaceUtil(int nErrFlag, String szErrInfo, Object theData);
    }

    /*****
     * 功  能：设置结果监听器
     * 参  数：tdxListener 	   监听器对象
     ****/
    public void SetTdxZcInterfaceUtilListener(OnTdxZcInterfaceUtilListener tdxListener)
    {
        // A null argument is ignored, so a listener once set cannot be cleared here; each non-null
        // call replaces the single listener.
        if(tdxListener != null)
        {
            mOntdxZcInterfaceUtilListener = tdxListener;
        }
    }
}
