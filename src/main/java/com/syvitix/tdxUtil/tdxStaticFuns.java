package com.syvitix.tdxUtil;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;

import java.io.File;

/**
 * Static helpers on files, text, markets and drawables. Markets (setcode): 0 Shenzhen, 1 Shanghai,
 * 71 Hong Kong, 74 US.
 */
public class tdxStaticFuns
{
	public static boolean isExist(String szPath)
	{
		return szPath != null && new File(szPath).exists();
	}

	public static boolean fileIsExists(String szFile)
	{
		return szFile != null && new File(szFile).isFile();
	}

	public static void DeleteFile(String szFile)
	{
		File file = new File(szFile);
		if (file.isFile())
			file.delete();
	}

	/**
	 * The external storage root when it is mounted, otherwise "".
	 */
	public static String GetSDPath()
	{
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return Environment.getExternalStorageDirectory().getPath();
		return "";
	}

	public static int MIN(int a, int b)
	{
		return a < b ? a : b;
	}

	/**
	 * True when the text is not empty and all digits.
	 */
	public static boolean CheckTextIsNum(String szText)
	{
		if (szText == null || szText.length() == 0)
			return false;
		for (int i = 0; i < szText.length(); i++)
		{
			char c = szText.charAt(i);
			if (c < '0' || c > '9')
				return false;
		}
		return true;
	}

	/**
	 * Is the security an index: Shenzhen 399xxx, Shanghai 000xxx and 999xxx (999999 the composite).
	 */
	public static boolean IsZs(String szCode, int nSetcode)
	{
		if (szCode == null)
			return false;
		if (nSetcode == 0)
			return szCode.startsWith("399");
		if (nSetcode == 1)
			return szCode.startsWith("000") || szCode.startsWith("999");
		return false;
	}

	public static boolean IsHKStockDomain(int nSetcode)
	{
		return nSetcode == 71;
	}

	public static boolean IsMgStockDomain(int nSetcode)
	{
		return nSetcode == 74;
	}

	/**
	 * The market or board label of a security, e.g. "创业板"; "" when unknown.
	 */
	public static String GetKeyGuyTypeStr(int nSetcode, String szCode)
	{
		if (IsHKStockDomain(nSetcode))
			return "港股";
		if (IsMgStockDomain(nSetcode))
			return "美股";
		if (szCode == null || (nSetcode != 0 && nSetcode != 1))
			return "";
		if (IsZs(szCode, nSetcode))
			return "指数";
		if (nSetcode == 0)
		{
			if (szCode.startsWith("300") || szCode.startsWith("301"))
				return "创业板";
			if (szCode.startsWith("00"))
				return "深A";
			if (szCode.startsWith("200"))
				return "深B";
			if (szCode.startsWith("15") || szCode.startsWith("16") || szCode.startsWith("18"))
				return "基金";
			if (szCode.startsWith("1"))
				return "债券";
		}
		else
		{
			if (szCode.startsWith("688") || szCode.startsWith("689"))
				return "科创板";
			if (szCode.startsWith("60"))
				return "沪A";
			if (szCode.startsWith("900"))
				return "沪B";
			if (szCode.startsWith("5"))
				return "基金";
			if (szCode.startsWith("0") || szCode.startsWith("1") || szCode.startsWith("2"))
				return "债券";
		}
		return "";
	}

	/**
	 * A background showing the pressed drawable while pressed and the normal one otherwise.
	 */
	public static Drawable getBkgDrawable(Drawable normal, Drawable pressed)
	{
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}
}
