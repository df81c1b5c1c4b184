/*
 * Draws a single line: the text, or the hint in the hint colour when the text is empty. It
 * measures itself to fit that string plus its own padding and the view padding. The align flags
 * are tested bit by bit, and centring wins over right. In combo box mode a state drawable becomes
 * the background, the text area ends a third of the height earlier, and a downward triangle is
 * drawn near the right edge. Setters that change size call requestLayout as well as invalidate,
 * while colour and align changes only redraw.
 */
package com.syvitix.ZdyTextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.View;

import com.syvitix.javaControl.tdxCtrlRes;

/**
 * A one-line text box that draws its own text, as the trade forms use it for values, titles and
 * combo boxes. setTextAlign takes the flags the trade screens pass: horizontally 0x1 left,
 * 0x10 right, 0x1000 centred; vertically 0x10000 top, otherwise centred (0x100).
 */
public class tdxZdyTextView extends View
{
	public static final int ALIGN_LEFT = 0x1;
	public static final int ALIGN_RIGHT = 0x10;
	public static final int ALIGN_VCENTER = 0x100;
	public static final int ALIGN_HCENTER = 0x1000;
	public static final int ALIGN_TOP = 0x10000;

	private CharSequence mText = "";
	private String mHint = "";
	private int mTextColor = Color.BLACK;
	private int mHintColor = Color.GRAY;
	/**
	 * ALIGN_VCENTER is never tested; the text is centred vertically whenever ALIGN_TOP is absent.
	 */
	private int mAlign = ALIGN_LEFT | ALIGN_VCENTER;
	private int mHPadding = 0;
	private int mVPadding = 0;
	private boolean mbCommbox = false;
	private String mszBoxNormal = "commbox";
	private String mszBoxPressed = "commbox_p";
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mArrow = new Path();

	public tdxZdyTextView(Context context)
	{
		super(context);
		// 16 sp converted to pixels for this display.
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				context.getResources().getDisplayMetrics()));
	}

	public void setText(String szText)
	{
		mText = szText == null ? "" : szText;
		requestLayout();
		invalidate();
	}

	public CharSequence getText()
	{
		return mText;
	}

	public void setHint(String szHint)
	{
		mHint = szHint == null ? "" : szHint;
		invalidate();
	}

	public void setHintTextColor(int nColor)
	{
		mHintColor = nColor;
		invalidate();
	}

	public void setTextColor(int nColor)
	{
		mTextColor = nColor;
		invalidate();
	}

	/**
	 * The size in scaled pixels, as TextView.setTextSize.
	 */
	public void setTextSize(float fSize)
	{
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fSize,
				getResources().getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	public void setTextAlign(int nAlign)
	{
		mAlign = nAlign;
		invalidate();
	}

	/**
	 * The space left and right of the text, and above and below it.
	 */
	public void SetPadding(int nHorizontal, int nVertical)
	{
		mHPadding = nHorizontal;
		mVPadding = nVertical;
		requestLayout();
		invalidate();
	}

	public void SetCommboxFlag(boolean bCommbox)
	{
		mbCommbox = bCommbox;
		setBackground(bCommbox ? tdxCtrlRes.GetStateDrawable(getContext(), mszBoxNormal, mszBoxPressed) : null);
		invalidate();
	}

	/**
	 * The combo box's backgrounds; the text then shows as a combo box.
	 */
	public void SetCommBoxBkg(String szNormal, String szPressed)
	{
		mszBoxNormal = szNormal;
		mszBoxPressed = szPressed;
		SetCommboxFlag(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		String szShown = mText.length() > 0 ? mText.toString() : mHint;
		// mHPadding counts on both sides, on top of the view padding. For example, text 100 px
		// wide with mHPadding 8 and no view padding measures 116 px.
		int nWidth = (int) Math.ceil(mPaint.measureText(szShown)) + 2 * mHPadding + getPaddingLeft() + getPaddingRight();
		int nHeight = (int) Math.ceil(fm.descent - fm.ascent) + 2 * mVPadding + getPaddingTop() + getPaddingBottom();
		// resolveSize uses the spec's size under an exact spec and caps the wanted size under an
		// at-most spec.
		setMeasuredDimension(resolveSize(Math.max(nWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(nHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		boolean bHint = mText.length() == 0;
		String szShown = bHint ? mHint : mText.toString();
		int nLeft = getPaddingLeft() + mHPadding;
		int nRight = getWidth() - getPaddingRight() - mHPadding;
		if (mbCommbox)
			nRight -= getHeight() / 3;
		mPaint.setColor(bHint ? mHintColor : mTextColor);
		float fWidth = mPaint.measureText(szShown);
		float x;
		// HCENTER is checked first, so it wins when both it and ALIGN_RIGHT are set. Text wider
		// than the area gives x below nLeft when centred or right-aligned.
		if ((mAlign & ALIGN_HCENTER) != 0)
			x = nLeft + (nRight - nLeft - fWidth) / 2;
		else if ((mAlign & ALIGN_RIGHT) != 0)
			x = nRight - fWidth;
		else
			x = nLeft;
		canvas.drawText(szShown, x, GetTextY(), mPaint);
		if (mbCommbox)
			DrawArrow(canvas);
	}

	private float GetTextY()
	{
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		int nTop = getPaddingTop() + mVPadding;
		int nBottom = getHeight() - getPaddingBottom() - mVPadding;
		if ((mAlign & ALIGN_TOP) != 0)
			return nTop - fm.ascent;
		// drawText takes a baseline, so the ascent-to-descent box is centred between the paddings
		// and then moved down by -ascent, since ascent is negative. For example, height 40, no
		// padding, ascent -15 and descent 5 give 0 + (40-20)/2 + 15 = 25.
		return nTop + (nBottom - nTop - (fm.descent - fm.ascent)) / 2 - fm.ascent;
	}

	private void DrawArrow(Canvas canvas)
	{
		// Each side of the triangle is a fifth of the height. For example, height 50 gives size
		// 10, the right corner at width-10, the top edge at (50-5)/2 = 22.5 and the point at 27.5.
		float fSize = getHeight() / 5.0f;
		float fRight = getWidth() - fSize;
		float fTop = (getHeight() - fSize / 2) / 2;
		mArrow.reset();
		mArrow.moveTo(fRight - fSize, fTop);
		mArrow.lineTo(fRight, fTop);
		mArrow.lineTo(fRight - fSize / 2, fTop + fSize / 2);
		mArrow.close();
		// The arrow is drawn in the text colour even while the hint shows.
		mPaint.setColor(mTextColor);
		canvas.drawPath(mArrow, mPaint);
	}
}
