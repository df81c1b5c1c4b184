/*
 * Caches bitmaps decoded either from the app's drawables, keyed by name, or from files, keyed by
 * full path, so each is decoded once and then reused. InitInstance must run before getInstance,
 * which returns null until then. LoadSdcardPictureInfo drops the file entries so they are read
 * again.
 */
package com.syvitix.AndroidCore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.HashMap;

/**
 * The picture cache behind the core's drawing: pictures from the app's drawables or from files.
 */
public class tdxPicManage
{
	private static tdxPicManage mInstance;
	private Context mContext;
	private HashMap<String, Bitmap> mPicMap = new HashMap<String, Bitmap>();

	private tdxPicManage(Context context)
	{
		mContext = context;
	}

	public static void InitInstance(Context context)
	{
		mInstance = new tdxPicManage(context);
	}

	public static tdxPicManage getInstance()
	{
		return mInstance;
	}

	/**
	 * Forgets the pictures read from files, so that the next request reads them again.
	 */
	public void LoadSdcardPictureInfo()
	{
		// Keys holding '/' are taken as file entries, while drawable entries are keyed by the bare
		// name.
		mPicMap.entrySet().removeIf(e -> e.getKey().indexOf('/') >= 0);
	}

	public Bitmap GetCachePic(String szName)
	{
		Bitmap bmp = mPicMap.get(szName);
		// A cache miss only tries drawables, so file pictures come back here only after
		// LoadSdcardPic has cached them.
		return bmp != null ? bmp : LoadResPic(szName);
	}

	public boolean IsExistPic(String szName)
	{
		return mPicMap.containsKey(szName) || GetResId(szName) != 0;
	}

	public Bitmap GetPicBitmapRuntime(String szPath, String szName, int nFlag)
	{
		// Flag 1 means a drawable; any other value reads the file.
		if (nFlag == 1)
			return LoadResPic(szName);
		return LoadSdcardPic(szPath, szName);
	}

	public Bitmap LoadResPic(String szName)
	{
		Bitmap bmp = mPicMap.get(szName);
		int nResId = GetResId(szName);
		// An unknown name or a failed decode caches nothing, so the next call tries again.
		if (bmp == null && nResId != 0)
		{
			bmp = BitmapFactory.decodeResource(mContext.getResources(), nResId);
			if (bmp != null)
				mPicMap.put(szName, bmp);
		}
		return bmp;
	}

	public Bitmap LoadSdcardPic(String szPath, String szName)
	{
		String szFile = new File(szPath == null ? "" : szPath, szName).getPath();
		Bitmap bmp = mPicMap.get(szFile);
		if (bmp == null && new File(szFile).isFile())
		{
			bmp = BitmapFactory.decodeFile(szFile);
			if (bmp != null)
				mPicMap.put(szFile, bmp);
		}
		return bmp;
	}

	private int GetResId(String szName)
	{
		if (szName == null || szName.isEmpty())
			return 0;
		// Only the last extension is stripped: "a.b.png" becomes "a.b".
		String szRes = szName.contains(".") ? szName.substring(0, szName.lastIndexOf('.')) : szName;
		return mContext.getResources().getIdentifier(szRes, "drawable", mContext.getPackageName());
	}
}
