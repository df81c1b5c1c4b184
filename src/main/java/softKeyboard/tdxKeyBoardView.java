package softKeyboard;

import android.content.Context;

import com.syvitix.AndroidCore.UIViewBase;

/**
 * The app's soft keyboard as the screens hold it (tdxAppFuncs.GetTdxKeyBoard): whether it shows,
 * and hiding it. jalbeLio.tdxKeyBoardViewRealNew is the keyboard.
 */
public abstract class tdxKeyBoardView extends UIViewBase
{
	public tdxKeyBoardView(Context context)
	{
		super(context);
	}

	public abstract boolean IsKeyBoardShow();

	protected abstract void hideKeyboard();

	public void HideKey()
	{
		if (IsKeyBoardShow())
			hideKeyboard();
	}
}
