package softKeyboard;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxColorSetV2;
import com.syvitix.javaControl.tdxButton;

/**
 * Digits pad of the code lookup: the digits, the code prefixes 600, 300 and 000, the letters key
 * (-2), delete (-5) and close (-3). Each key tells the owner view TDXMSG_CLICLKEYBTN [key code];
 * a digit's code is its character.
 */
public class tdxNumGuyKeyBoard extends LinearLayout
{
	private static final String[] TEXTS = { "1", "2", "3", "600", "4", "5", "6", "300", "7", "8", "9", "000", "ABC", "0", "←", "×" };
	private static final int[] KEYS = { '1', '2', '3', 15730176, '4', '5', '6', 15729408, '7', '8', '9', 15728640, -2, '0', -5, -3 };

	private UIViewBase mOwnerView;

	public tdxNumGuyKeyBoard(Context context, UIViewBase ownerView)
	{
		super(context);
		mOwnerView = ownerView;
		setOrientation(VERTICAL);
		setBackgroundColor(tdxKeyBoardView.KEYBOARD_BKG);
		int nHeight = tdxAppFuncs.getInstance().GetCtrlHeight();
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length; i++)
		{
			if (i % 4 == 0)
			{
				row = new LinearLayout(context);
				addView(row);
			}
			tdxButton btn = new tdxButton(context);
			btn.SetResName("btn_keyboard", "btn_keyboard_p");
			btn.SetTextColor(tdxColorSetV2.getInstance().GetKeyboardColor("TxtColor"));
			btn.setText(TEXTS[i]);
			btn.setId(KEYS[i]);
			btn.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					mOwnerView.SendNotify(tdxKeyBoardView.TDXMSG_CLICLKEYBTN, v.getId(), 0, 0);
				}
			});
			row.addView(btn, new LinearLayout.LayoutParams(nHeight * 3 / 2, nHeight));
		}
	}

	public View GetView()
	{
		return this;
	}
}
