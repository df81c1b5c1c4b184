package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The drawables that the controls load by name. A name may carry the ".9" of a nine-patch
 * file ("btn_keyboard.9"): it names the same resource as the name without it.
 */
public final class tdxCtrlRes
{
	private tdxCtrlRes()
	{
	}

	/**
	 * The drawable of that name, or null when there is none.
	 */
	public static Drawable GetDrawable(Context context, String szName)
	{
		if (context == null || szName == null || szName.length() == 0)
			return null;
		if (szName.endsWith(".9"))
			szName = szName.substring(0, szName.length() - 2);
		int nResId = context.getResources().getIdentifier(szName, "drawable", context.getPackageName());
		return nResId == 0 ? null : context.getResources().getDrawable(nResId, null);
	}

	/**
	 * The normal drawable, shown as the pressed one while pressed, selected or checked. Null when
	 * neither name names a drawable.
	 */
	public static Drawable GetStateDrawable(Context context, String szNormal, String szPressed)
	{
		Drawable normal = GetDrawable(context, szNormal);
		Drawable pressed = GetDrawable(context, szPressed);
		if (pressed == null || szPressed.equals(szNormal))
			return normal;
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[] { android.R.attr.state_selected }, pressed);
		states.addState(new int[] { android.R.attr.state_checked }, pressed);
		if (normal != null)
			states.addState(new int[0], normal);
		return states;
	}
}
