package com.syvitix.tdxUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Sets a file on an intent: a content:// URI from the app's FileProvider on API 24 and later,
 * a file:// URI before that.
 */
public class FileProvider8
{
	public static void setIntentDataAndType(Context context, Intent intent, String szType, File file,
			boolean bWriteAble)
	{
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24)
		{
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (bWriteAble)
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		else
			uri = Uri.fromFile(file);
		intent.setDataAndType(uri, szType);
	}
}
