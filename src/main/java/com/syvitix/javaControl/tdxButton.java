package com.syvitix.javaControl;

import android.content.Context;
import android.widget.Button;

/**
 * A button whose background is a pair of drawables named by the screen: one shown normally,
 * one while pressed. Its clicks go to the listener its screen sets.
 */
public class tdxButton extends Button
{
	public tdxButton(Context context)
	{
		super(context);
		setAllCaps(false);
	}

	/**
	 * The background: szNormal, and szPressed while the button is pressed.
	 */
	public void SetResName(String szNormal, String szPressed)
	{
		setBackground(tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szPressed));
	}

	public void SetTextColor(int nColor)
	{
		setTextColor(nColor);
	}

	public void SetFakeBoldText(boolean bBold)
	{
		getPaint().setFakeBoldText(bBold);
		invalidate();
	}
}
