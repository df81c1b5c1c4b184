/*
 * Builds the code lookup's letter pad as rows of eight square keys, each side the app's control
 * height, and sends every click to the owner view as TDXMSG_CLICLKEYBTN with the button's id as
 * the key code. The letters come first and the three command keys last, so the 29 keys make three
 * full rows and a last row of Y, Z, 123, ← and ×.
 */
package softKeyboard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;

/**
 * Letters pad of the code lookup: the letters, the digits key (-1), delete (-5) and close (-3).
 * Each key tells the owner view TDXMSG_CLICLKEYBTN [key code]; a letter's code is its character.
 */
public class tdxAbcKeyBoard extends LinearLayout
{
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final String[] TEXTS = { "123", "←", "×" };
	private static final int[] KEYS = { -1, -5, -3 };

	private UIViewBase mOwnerView;

	public tdxAbcKeyBoard(Context context, UIViewBase ownerView)
	{
		super(context);
		mOwnerView = ownerView;
		setOrientation(VERTICAL);
		setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		int nHeight = tdxAppFuncs.getInstance().GetCtrlHeight();
		LinearLayout row = null;
		for (int i = 0; i < LETTERS.length() + KEYS.length; i++)
		{
			// Indexes 0, 8, 16 and 24 start new rows; the first pass always starts one, so row is
			// never null at addView.
			if (i % 8 == 0)
			{
				row = new LinearLayout(context);
				addView(row);
			}
			boolean bLetter = i < LETTERS.length();
			tdxButton btn = new tdxButton(context);
			btn.SetResName("btn_keyboard", "btn_keyboard_p");
			btn.SetTextColor(tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor"));
			btn.setText(bLetter ? String.valueOf(LETTERS.charAt(i)) : TEXTS[i - LETTERS.length()]);
			// A letter's id is its character code, so A sends 65; a command key takes the KEYS
			// entry at its TEXTS index, so index 28 sends -3.
			btn.setId(bLetter ? LETTERS.charAt(i) : KEYS[i - LETTERS.length()]);
			btn.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					mOwnerView.SendNotify(tdxKeyBoardView.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
				}
			});
			row.addView(btn, new LinearLayout.LayoutParams(nHeight, nHeight));
		}
	}

	public View GetView()
	{
		return this;
	}
}
