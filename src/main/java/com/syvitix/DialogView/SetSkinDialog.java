package com.syvitix.DialogView;

import android.content.Context;

import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The colour set of the screens: the default one (syscfg/ColorSet.xml) or one of the others in
 * the user dir (syscfg/ColorSet_<name>.xml); the views shown from now on take its colours.
 */
public class SetSkinDialog extends SingleSelDialog
{
	private ArrayList<String> mNames = new ArrayList<String>();

	public SetSkinDialog(Context context)
	{
		super(context);
		mTitle = "皮肤设置";
		String[] files = new File(tdxAppFuncs.getInstance().GetUserDataPath() + "syscfg").list();
		for (int i = 0; files != null && i < files.length; i++)
			if (files[i].startsWith("ColorSet_") && files[i].endsWith(".xml"))
				mNames.add(files[i].substring(9, files[i].length() - 4));
		Collections.sort(mNames);
		mNames.add(0, "");
		mItems = mNames.toArray(new String[0]);
		mItems[0] = "默认";
		mSelRow = mNames.indexOf(tdxColorSetV2.getInstance().GetColorSetName());
	}

	@Override
	protected void OnSelRow(int nRow)
	{
		tdxColorSetV2.getInstance().SetColorSetName(mNames.get(nRow));
		tdxAppFuncs.getInstance().SetUserCfg("Frame", "COLORSET", mNames.get(nRow));
	}
}
