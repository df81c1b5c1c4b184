package com.syvitix.Android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.syvitix.AndroidCore.tdxAppFuncs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does and waits for the first-run copy.
 */
public class AppStart
{
	public static ActivityController<TdxAndroidActivity> launch()
	{
		return launch(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
	}

	public static ActivityController<TdxAndroidActivity> launch(Intent intent)
	{
		ActivityController<TdxAndroidActivity> controller = Robolectric
				.buildActivity(TdxAndroidActivity.class, intent).create().start();
		idleUntilCopied(controller.get());
		return controller.resume().visible();
	}

	/** Runs the main looper until the activity shows its main layout (or 10 s have passed). */
	public static void idleUntilCopied(TdxAndroidActivity activity)
	{
		long end = System.currentTimeMillis() + 10000;
		do
			idle();
		while ((tdxAppFuncs.getInstance().GetUILayoutManage() == null
				|| tdxAppFuncs.getInstance().GetUILayoutManage().GetMainLayout().getContext() != activity)
				&& System.currentTimeMillis() < end && sleep());
		idle();
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean sleep()
	{
		try
		{
			Thread.sleep(20);
		}
		catch (InterruptedException e)
		{
			return false;
		}
		return true;
	}

	/** Opens a view as the program does: TDXMSG_OPENVIEW on the app's handler. */
	public static void openView(int nViewId, Bundle bundle)
	{
		Message msg = Message.obtain(tdxAppFuncs.getInstance().GetHandler(), 0x50000001, nViewId, 2);
		msg.setData(bundle == null ? new Bundle() : bundle);
		msg.sendToTarget();
		idle();
	}
}
