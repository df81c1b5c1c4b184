package com.syvitix.javaControlV2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.Button;

import com.syvitix.javaControl.tdxCtrlRes;

/**
 * A button with a state background and, optionally, an icon drawn over it, inset from the
 * button's edges.
 */
public class tdxButtonV2 extends Button
{
	public tdxButtonV2(Context context)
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

	/**
	 * The background as above, with the icon szIcon over it, nLeft, nTop, nRight and nBottom
	 * pixels in from the edges.
	 */
	public void SetResName(String szNormal, String szPressed, String szIcon, int nLeft, int nTop,
			int nRight, int nBottom)
	{
		Drawable bkg = tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szPressed);
		Drawable icon = tdxCtrlRes.GetDrawable(getContext(), szIcon);
		if (icon == null)
		{
			setBackground(bkg);
			return;
		}
		Drawable inset = new InsetDrawable(icon, nLeft, nTop, nRight, nBottom);
		setBackground(bkg == null ? inset : new LayerDrawable(new Drawable[] { bkg, inset }));
	}

	public void SetTextColor(int nColor)
	{
		setTextColor(nColor);
	}
}
