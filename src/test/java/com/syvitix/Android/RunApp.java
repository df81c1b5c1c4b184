package com.syvitix.Android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.stub.msg.MsgServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app through its launcher intent to resumed, prints
 * the shown view tree and saves a picture of the screen to target/screen.png. The message
 * server stand-in listens meanwhile.
 * Left out of the test run; run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
	@Test
	public void run() throws Exception
	{
		MsgServer.getInstance().Start();
		ActivityController<TdxAndroidActivity> controller = AppStart.launch();
		View decor = controller.get().getWindow().getDecorView();
		int width = controller.get().getResources().getDisplayMetrics().widthPixels;
		int height = controller.get().getResources().getDisplayMetrics().heightPixels;
		decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, width, height);
		print(decor, "");
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to " + file.getAbsolutePath());
		MsgServer.getInstance().Stop();
	}

	private static void print(View v, String indent)
	{
		String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getName() + " " + v.getWidth() + "x" + v.getHeight()
				+ (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}
