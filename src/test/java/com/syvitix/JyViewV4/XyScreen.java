package com.syvitix.JyViewV4;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitix.Android.AppStart;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.ZdyTextView.tdxZdyTextView;
import com.syvitix.javaControl.tdxAdjustEdit;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/**
 * What the trade tests do on a screen: log in, find texts, tap them, type, order.
 */
public class XyScreen
{
	public static void login()
	{
		Bundle bundle = new Bundle();
		bundle.putString("yhxxdlzh", "10000001");
		AppStart.openView(1378353152, bundle);
	}

	public static View root()
	{
		return tdxAppFuncs.getInstance().GetViewManage().GetCurView().GetShowView();
	}

	/** The text of a view that shows one (TextView, tdxZdyTextView), else null. */
	static String text(View v)
	{
		return v instanceof TextView ? ((TextView) v).getText().toString()
				: v instanceof tdxZdyTextView ? ((tdxZdyTextView) v).getText().toString() : null;
	}

	/** The views showing text under v, in layout order. */
	static ArrayList<View> texts(View v, ArrayList<View> list)
	{
		if (text(v) != null)
			list.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			texts(((ViewGroup) v).getChildAt(i), list);
		return list;
	}

	/** The last view showing the text (a list row's is after the form's). */
	public static View find(String text)
	{
		View found = null;
		for (View v : texts(root(), new ArrayList<View>()))
			if (text.equals(text(v)))
				found = v;
		return found;
	}

	/** The text right after the label in its row. */
	public static String after(String label)
	{
		View v = find(label);
		ViewGroup row = (ViewGroup) v.getParent();
		return text(row.getChildAt(row.indexOfChild(v) + 1));
	}

	/** The texts under v, space-separated. */
	static String shown(View v)
	{
		StringBuilder sb = new StringBuilder();
		for (View t : texts(v, new ArrayList<View>()))
			sb.append(sb.length() == 0 ? "" : " ").append(text(t));
		return sb.toString();
	}

	/** The texts under the view of that id. */
	public static String shown(int id)
	{
		return shown(root().findViewById(id));
	}

	/** The texts of the list row (the tappable view) showing the text. */
	public static String row(String text)
	{
		return shown(tappable(find(text)));
	}

	static View tappable(View v)
	{
		while (!v.isClickable())
			v = (View) v.getParent();
		return v;
	}

	/** Taps the text, or the row it is in. */
	public static void tap(String text)
	{
		tappable(find(text)).performClick();
		AppStart.idle();
	}

	public static void type(int id, String text)
	{
		View v = root().findViewById(id);
		((TextView) (v instanceof tdxAdjustEdit ? ((tdxAdjustEdit) v).GetEditText() : v)).setText(text);
		AppStart.idle();
	}

	/** Types into the field showing that hint. */
	public static void typeInto(String hint, String text)
	{
		for (View v : texts(root(), new ArrayList<View>()))
			if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())))
				((EditText) v).setText(text);
		AppStart.idle();
	}

	/** OK in the dialog shown. */
	public static void ok()
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppStart.idle();
	}

	public static void cancel()
	{
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppStart.idle();
	}

	public static void pick(int item)
	{
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		AppStart.idle();
	}

	public static String message()
	{
		return ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
	}

	/** Taps the order button, OK in the confirmation, and returns the answer's message. */
	public static String order(String button)
	{
		tap(button);
		ok();
		return message();
	}
}
