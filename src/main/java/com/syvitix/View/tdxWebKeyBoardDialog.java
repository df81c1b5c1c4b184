/*
 * Shows a full-width, bottom-anchored dialog holding a security search view, built on the first
 * call and reused afterwards. ShowViewDialog stores the page id and action listener, hides the app
 * keyboard and shows the dialog. It also passes the new PARAM to the search view. When a security
 * is picked, the result listener gets it along with the stored page id and action listener, and
 * the dialog closes. mLockDialog is true from ShowViewDialog until the dialog is dismissed.
 */
package com.syvitix.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.UIViewManage;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxModuleInterface;
import com.syvitix.AndroidCore.tdxResourceUtil;
import com.syvitix.AndroidCore.tdxSizeSetV2;
import com.syvitix.JyViewV3.JySearchGgBaseView;
import com.syvitix.tdxUtil.tdxStaticFuns;

public class tdxWebKeyBoardDialog {

    private Dialog mDialog = null;
    private View aJyWebShowView = null;
    protected JySearchGgBaseView mWebJyMrCxViewBase = null;
    private String mPageId = "";
    private tdxModuleInterface.tdxActionResultListener mLinster = null;
    private boolean mLockDialog = false;
    private Bundle mBundle = null;

    /**
     * The dialog and its view are built only when mDialog is null. The tdxWebKeyResultListener
     * captured then is the one every later selection reports to. szPageId and szLinster are stored
     * on every call.
     */
    public void ShowViewDialog(Context context ,String szParam , String szPageId, tdxWebKeyResultListener listener , tdxModuleInterface.tdxActionResultListener szLinster){
        mLockDialog = true;
        mPageId = szPageId;
        mLinster = szLinster;
        if (tdxAppFuncs.getInstance().GetTdxKeyBoard() != null && tdxAppFuncs.getInstance().GetTdxKeyBoard().IsKeyBoardShow()){
            tdxAppFuncs.getInstance().GetTdxKeyBoard().HideKey();
        }
        if (mDialog == null) {
            mDialog = new Dialog(context, tdxResourceUtil.getStyleId(context, "dialog"));
            mDialog.setContentView(InitBuyDialogView( context ,szParam , listener));
            mDialog.setCanceledOnTouchOutside(true);
            // Cancelling does nothing extra. The dismiss listener below still clears the lock.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mLockDialog = false;
                }
            });
            // Bottom gravity with the app's width and MATCH_PARENT height.
            Window dialogWindow =  mDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = tdxAppFuncs.getInstance().GetWidth();
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.alpha = 1.0f;
            dialogWindow.setAttributes(lp);
        }
        // Runs on every call, the first included. This is how a reused view receives the new
        // PARAM, since setBundleData runs only when the view is built.
        if (mWebJyMrCxViewBase != null){
            mWebJyMrCxViewBase.ShowEditKeyBoard();
            mBundle = new Bundle();
            mBundle.putString("PARAM", szParam);
            mWebJyMrCxViewBase.setWeexParam(mBundle);
        }
        mDialog.show();
    }
    /**
     * Reports whether a dialog shown by ShowViewDialog is still open.
     */
    public boolean GetLockDialogState(){
        return mLockDialog;
    }
    private View InitBuyDialogView(Context context ,String szParam , tdxWebKeyResultListener listener){
        // The search view is created once, with view type 1397817344, and kept in aJyWebShowView.
        if (aJyWebShowView == null){
            Bundle data = new Bundle();
            data.putString("PARAM",szParam);
            UIViewBase aJyMrCxView = UIViewManage.CreateViewBase(context, 1397817344, null);
            mWebJyMrCxViewBase = (JySearchGgBaseView) aJyMrCxView;
            mWebJyMrCxViewBase.setBundleData(data);
            aJyMrCxView.SetViewActiveListenerFlag(1);
            aJyMrCxView.mViewType = 1397817344;
            aJyWebShowView = aJyMrCxView.InitView(tdxAppFuncs.getInstance().GetHandler(), context);
        }
        // Set each time this method runs, which happens only when the dialog is first built.
        mWebJyMrCxViewBase.SetSelGgListener(new JySearchGgBaseView.SelGgListener() {
            @Override
            public boolean onSelGg(int nSetCode, String szCode, String szName) {
                // An index security with a non-negative set code is rejected with a toast.
                // Returning false keeps the dialog open.
                if(nSetCode >= 0 && tdxStaticFuns.IsZs(szCode,nSetCode)){
                    tdxAppFuncs.getInstance()
                            .ToastTs(tdxAppFuncs.getInstance().ConvertJT2FT("指数无法交易,请重新选择)"));
                    return false;
                }
                if(listener != null){
                    // mPageId and mLinster are read at selection time, so they hold the values
                    // from the latest ShowViewDialog call.
                    listener.KeyboardElvesResult(nSetCode ,szCode ,szName ,mPageId ,mLinster);
                }
                if (mDialog!= null){
                    mDialog.dismiss();
                }
                return true;
            }
            @Override
            public boolean onBackBtn() {
                if (mDialog!= null){
                    mDialog.dismiss();
                }
                return false;
            }
        });
        return aJyWebShowView;
    }
    /**
     * Gives app height plus state title height, minus the top bar, status bar and scaled indicator
     * height. Example: 1920 + 0 - (100 + 60) - 40 = 1720.
     */
    protected int GetLayoutheight() {
        Rect frame = new Rect();
        tdxAppFuncs.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        int top = tdxAppFuncs.getInstance().GetTopBarHeight() + statusBarHeight;

        int Indicator = (int) (tdxSizeSetV2.getInstance().GetScScrollEdge("Height") * tdxAppFuncs.getInstance().GetVRate());

        int WtViewHeight = tdxAppFuncs.getInstance().GetHeight() + tdxAppFuncs.getInstance().GetStateTitleHeight() - top - Indicator;

        return  WtViewHeight;
    }

    /**
     * Receives the picked set code, code and name, plus the page id and action listener stored by
     * the latest ShowViewDialog call.
     */
    public interface tdxWebKeyResultListener{
        void KeyboardElvesResult(int nSetCode ,String szCode ,String szName ,String szPageId ,tdxModuleInterface.tdxActionResultListener szLinster);
    }

}
