package com.syvitix.javaControl;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image named by the screen, shown as its pressed image while pressed.
 */
public class tdxImageView extends ImageView
{
	public tdxImageView(Context context)
	{
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public void SetResName(String szNormal, String szPressed)
	{
		setImageDrawable(tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szPressed));
	}
}
