package softKeyboard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxParam;

/**
 * The app's soft keyboard as the screens hold it (tdxAppFuncs.GetTdxKeyBoard): whether it shows,
 * and hiding it. jalbeLio.tdxKeyBoardViewRealNew is the keyboard. Its pads tell it each key as
 * TDXMSG_CLICLKEYBTN [key code], which reaches OnKeyInput.
 */
public abstract class tdxKeyBoardView extends UIViewBase
{
	public static final int KEYBOARD_BKG = Color.rgb(0xD2, 0xD5, 0xDB);
	public static final int TDXMSG_CLICLKEYBTN = 1342177316;

	public tdxKeyBoardView(Context context)
	{
		super(context);
	}

	/**
	 * The tab bar over the letters and digits of the tabbed layouts (7 letters, 8 digits).
	 */
	protected abstract View getKeyBoardTop(int nKeyType);

	protected abstract void OnKeyInput(int nKeyCode);

	protected abstract void hideKeyboard();

	public abstract View GetView();

	/**
	 * The field the keys type into, and its owner's view.
	 */
	public abstract void SetKeyBoardEdit(EditText edit, View ownerView);

	public abstract void ShowKeyBoard(EditText edit, View ownerView, boolean bBottom);

	/**
	 * The text of the done key.
	 */
	public abstract void SetEnter(String szText);

	/**
	 * Hides the keyboard if it is the field's.
	 */
	public abstract void HideKeyBoard(EditText edit);

	/**
	 * The layout: 0 digits, 1 stock code, 2 and 3 quick trade price and quantity, 4 and 5 order
	 * price and quantity, 6 letters, 7 and 8 letters and digits under tabs, 9 letters and 10 digits
	 * with symbols.
	 */
	public abstract void SetGuyKeyType(int nType);

	/**
	 * Back to the layout's own pad.
	 */
	public abstract void SetNumKeyBoard();

	public abstract boolean IsKeyBoardShow();

	/**
	 * The pad that the digits key of the letters layout (6) goes back to: 1 the stock code pad.
	 */
	public abstract void setSwitchKeyType(int nKeyType);

	public void HideKey()
	{
		if (IsKeyBoardShow())
			hideKeyboard();
	}

	@Override
	public int onNotify(int nMsgId, tdxParam param, int nCtrlPtr)
	{
		if (nMsgId == TDXMSG_CLICLKEYBTN)
			OnKeyInput(Integer.parseInt(param.getParamByNo(0)));
		return super.onNotify(nMsgId, param, nCtrlPtr);
	}
}
