package com.syvitix.tdxUtil;

import android.os.Environment;

import java.io.File;

/**
 * Static helpers on files and text.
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
}
