package com.syvitix.javaControl;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text of a screen. Style 1 is a single centred line (tabs, titles, values), style 0 plain
 * text that may wrap. As a box (SetCommboxFlag, SetCommBoxBkg) it has the box background,
 * the pressed one while pressed.
 */
public class tdxTextView extends TextView
{
	private static final String COMMBOX = "commbox";
	private static final String COMMBOX_P = "commbox_p";

	private String mszBoxNormal = COMMBOX;
	private String mszBoxPressed = COMMBOX_P;

	public tdxTextView(Context context, int nStyle)
	{
		super(context);
		if (nStyle == 1)
		{
			setSingleLine(true);
			setGravity(Gravity.CENTER);
		}
		else
			setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	/**
	 * Shows the text in its box (true) or as plain text (false, no background).
	 */
	public void SetCommboxFlag(boolean bCommbox)
	{
		setBackground(bCommbox ? tdxCtrlRes.GetStateDrawable(getContext(), mszBoxNormal, mszBoxPressed) : null);
		invalidate();
	}

	/**
	 * The box's backgrounds, normal and pressed; the text then shows in its box.
	 */
	public void SetCommBoxBkg(String szNormal, String szPressed)
	{
		mszBoxNormal = szNormal;
		mszBoxPressed = szPressed;
		SetCommboxFlag(true);
	}

	public void SetPadding(int nLeft, int nTop, int nRight, int nBottom)
	{
		setPadding(nLeft, nTop, nRight, nBottom);
	}
}
