package com.syvitix.DialogView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "loading" box shown over the current screen while a request runs: a spinner and a line
 * of text. With SetCheckKeyBoard(true) it first puts the soft keyboard down.
 */
public class tdxLoadingDialog extends Dialog
{
	private boolean mbCheckKeyBoard = true;
	private final TextView mText;

	public tdxLoadingDialog(Context context)
	{
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		layout.setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
		ProgressBar progress = new ProgressBar(context);
		progress.setIndeterminate(true);
		mText = new TextView(context);
		mText.setText("正在加载...");
		mText.setTextColor(Color.WHITE);
		mText.setPadding(30, 0, 0, 0);
		layout.addView(progress);
		layout.addView(mText);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
		if (getWindow() != null)
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Whether show() first puts the soft keyboard down.
	 */
	public void SetCheckKeyBoard(boolean bCheck)
	{
		mbCheckKeyBoard = bCheck;
	}

	@Override
	public void show()
	{
		if (mbCheckKeyBoard)
			HideKeyBoard();
		super.show();
	}

	/**
	 * Puts the system keyboard of the focused field down.
	 */
	private void HideKeyBoard()
	{
		Context context = getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity))
			context = ((ContextWrapper) context).getBaseContext();
		if (!(context instanceof Activity))
			return;
		View focus = ((Activity) context).getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && imm != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
}
