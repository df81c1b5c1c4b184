/*
 * Builds a vertical tool button with an image above a single-line text, both centred horizontally.
 * The image size and the two top margins live in fields. ApplyLayout rebuilds both views' layout
 * params from all four fields, so each setter changes one value and keeps the others. The layout
 * itself is clickable and the image copies its pressed state, so the state drawable from
 * SetImageParam can follow the press.
 */
package com.syvitix.javaControl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tool button: an image over a text; while pressed the image is the pressed one.
 */
public class tdxImageTxtView extends LinearLayout
{
	private final ImageView mImage;
	private final TextView mText;
	/**
	 * Both image sizes stay WRAP_CONTENT until SetImageWidth or SetImageHeight is called.
	 */
	private int mImageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int mImageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int mImageSpace = 0;
	private int mTextSpace = 0;

	public tdxImageTxtView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// The press lands on this layout, and setDuplicateParentStateEnabled below passes it on to
		// the image.
		setClickable(true);
		mImage = new ImageView(context);
		mImage.setDuplicateParentStateEnabled(true);
		mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		mText = new TextView(context);
		mText.setGravity(Gravity.CENTER);
		mText.setSingleLine(true);
		mText.setTextColor(Color.BLACK);
		addView(mImage);
		addView(mText);
		ApplyLayout();
	}

	private void ApplyLayout()
	{
		// New params on every call, built from all four fields, so no setter overwrites another's
		// value.
		LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams(mImageWidth, mImageHeight);
		lpImage.gravity = Gravity.CENTER_HORIZONTAL;
		lpImage.topMargin = mImageSpace;
		mImage.setLayoutParams(lpImage);
		LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lpText.gravity = Gravity.CENTER_HORIZONTAL;
		lpText.topMargin = mTextSpace;
		mText.setLayoutParams(lpText);
	}

	public void SetImageHeight(int nHeight)
	{
		mImageHeight = nHeight;
		ApplyLayout();
	}

	public void SetImageWidth(int nWidth)
	{
		mImageWidth = nWidth;
		ApplyLayout();
	}

	/**
	 * The space above the image.
	 */
	public void SetImageSpace(int nSpace)
	{
		mImageSpace = nSpace;
		ApplyLayout();
	}

	/**
	 * The space between the image and the text.
	 */
	public void SetTextSpace(int nSpace)
	{
		mTextSpace = nSpace;
		ApplyLayout();
	}

	public void SetColor(int nColor)
	{
		mText.setTextColor(nColor);
	}

	/**
	 * The text and its size (scaled pixels; 0 keeps the size).
	 */
	public void SetTextParam(String szText, float fSize)
	{
		mText.setText(szText);
		// A size of 0 or below keeps the current size.
		if (fSize > 0)
			mText.setTextSize(fSize);
	}

	public void SetImageParam(String szNormal, String szPressed)
	{
		mImage.setImageDrawable(tdxCtrlRes.GetStateDrawable(getContext(), szNormal, szPressed));
	}

	public LinearLayout GetImageTxtView()
	{
		return this;
	}
}
