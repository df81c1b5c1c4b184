package jalbeLio;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The window the keyboard shows its pads in.
 */
public class tdxBoardWindowNew extends PopupWindow
{
	public tdxBoardWindowNew(View contentView, int nWidth, int nHeight, boolean bFocusable)
	{
		super(contentView, nWidth, nHeight, bFocusable);
	}
}
