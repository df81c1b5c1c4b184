package jalbeLio;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.javaControl.tdxButton;

/**
 * Symbols pad, shown under the keyboard's hide bar: three rows of symbols with the delete key,
 * then the letters, digits and done keys. A symbol key sends its character code to the owner
 * view, the others their key codes.
 */
public class tdxSymbolKeyBoardNew extends tdxAbcKeyBoardNew
{
	private static final String[] ROWS = { "!@#$%^&*()", "-_=+[]{}\\|", "~`:;'\",." };

	public tdxSymbolKeyBoardNew(Context context, UIViewBase ViewOwner)
	{
		super(context, ViewOwner, ROWS);
		LinearLayout row = AddRow(context);
		AddKey(row, new tdxButton(context), "ABC", 0xA00005, 2, mWzFontSize);
		AddKey(row, new tdxButton(context), "123", 0xA00006, 2, mWzFontSize);
		AddKey(row, new tdxButton(context), "?", '?', 1, mFontSize);
		AddKey(row, new tdxButton(context), "/", '/', 1, mFontSize);
		AddDoneKey(context, row);
	}

	@Override
	public View GetView()
	{
		return mLayout;
	}
}
