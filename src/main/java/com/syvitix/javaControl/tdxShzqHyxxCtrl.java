package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of a label and a text (the security's code and name on the margin screens).
 */
public class tdxShzqHyxxCtrl
{
	private final LinearLayout mLayout;
	private final LinearLayout[] mRows;
	private final TextView[] mLabels;
	private final TextView[] mTexts;

	/**
	 * @param nRows the number of rows
	 * @param nType 0: the text right after the label; 1: the text at the row's right end
	 * @param fTextSize the text size (scaled pixels)
	 */
	public tdxShzqHyxxCtrl(Context context, int nRows, int nType, float fTextSize)
	{
		nRows = Math.max(1, nRows);
		mLayout = new LinearLayout(context);
		mLayout.setOrientation(LinearLayout.VERTICAL);
		mRows = new LinearLayout[nRows];
		mLabels = new TextView[nRows];
		mTexts = new TextView[nRows];
		for (int i = 0; i < nRows; i++)
		{
			mRows[i] = new LinearLayout(context);
			mRows[i].setOrientation(LinearLayout.HORIZONTAL);
			mRows[i].setGravity(Gravity.CENTER_VERTICAL);
			mLabels[i] = new TextView(context);
			mTexts[i] = new TextView(context);
			for (TextView text : new TextView[] { mLabels[i], mTexts[i] })
			{
				text.setSingleLine(true);
				text.setTextColor(Color.BLACK);
				if (fTextSize > 0)
					text.setTextSize(fTextSize);
				text.setPadding(10, 0, 10, 0);
			}
			mTexts[i].setGravity((nType == 1 ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
			mRows[i].addView(mLabels[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			mRows[i].addView(mTexts[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			mLayout.addView(mRows[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	public void SetLabelTxt(int nRow, String szText)
	{
		if (nRow >= 0 && nRow < mLabels.length)
			mLabels[nRow].setText(szText);
	}

	public void SetTxt(int nRow, String szText)
	{
		if (nRow >= 0 && nRow < mTexts.length)
			mTexts[nRow].setText(szText);
	}

	public void setRowBackground(Drawable bkg, int nRow)
	{
		if (nRow >= 0 && nRow < mRows.length)
			mRows[nRow].setBackground(bkg);
	}

	public View GetShowView()
	{
		return mLayout;
	}
}
