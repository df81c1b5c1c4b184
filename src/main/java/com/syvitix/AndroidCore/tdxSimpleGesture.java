/*
 * Forwards Android gesture callbacks to native code, passing the touch coordinates and the nNdkPtr
 * handle given at construction with each call. mbSupNdkDoubleTouch chooses how taps are reported.
 * When it is set, single taps go out from onSingleTapConfirmed after the detector has ruled out a
 * double tap, and double taps go out on the up event of the second tap. When it is clear, single
 * taps go out at once from onSingleTapUp and double taps are not forwarded.
 */
package com.syvitix.AndroidCore;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class tdxSimpleGesture extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Handle passed unchanged as the last argument of every native call.
	 */
	private int nNdkPtr = 0;
	private boolean mbSupNdkDoubleTouch = false;
	public tdxSimpleGesture(int nNdkPtr) {
		this.nNdkPtr = nNdkPtr;
	}

	public void SetSupNdkDoubleTouch(boolean bSupNdkDoubleTouch)
	{
		this.mbSupNdkDoubleTouch = bSupNdkDoubleTouch;
	}
	public boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		// onDoubleTapEvent also fires for the down and move events of the second tap; forwarding
		// only the up event gives one native call per double tap.
		if (e.getAction() == MotionEvent.ACTION_UP&&mbSupNdkDoubleTouch) {
			float x = e.getX();
			float y = e.getY();
			nativeOnDoubleTouch(x, y, nNdkPtr);
		}
		return true;
	}

	public boolean onDown(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnDown(x, y, nNdkPtr);
		
		return true;
	}

	/**
	 * e1 is the event where the gesture began and e2 the current one; they are passed as the last
	 * and current points.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float xLast = e1.getX();
		float yLast = e1.getY();
		float x = e2.getX();
		float y = e2.getY();
		nativeOnFling(xLast, yLast, x, y, velocityX, velocityY, nNdkPtr);
		return true;
	}

	public void onLongPress(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnLongPress(x, y, nNdkPtr);
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		float xLast = e1.getX();
		float yLast = e1.getY();
		float x = e2.getX();
		float y = e2.getY();
		nativeOnScroll(xLast, yLast, x, y, distanceX, distanceY, nNdkPtr);
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		if(mbSupNdkDoubleTouch){// 支持双击时才调用，否则由onSingleTapUp处理
			float x = e.getX();
			float y = e.getY();
			nativeOnSingleTapConfirmed(x, y, nNdkPtr);
		}
		return true;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		if (mbSupNdkDoubleTouch == false) {// 不支持双击时，走此接口
			float x = e.getX();
			float y = e.getY();
			nativeOnSingleTapConfirmed(x, y, nNdkPtr);
		}
		return true;
	}

	/**
	 * This is not one of the listener callbacks, so the detector never calls it; the native side
	 * receives a touch-up only when other code calls this method directly.
	 */
	public boolean onTouchUp(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();
		nativeOnTouchUp(x, y, nNdkPtr);
		return true;
	}

	// 双击事件
	private native boolean nativeOnDoubleTouch(float fx, float fy, int nNdkPtr);

	// 滑动结束
	private native boolean nativeOnFling(float xLast, float yLast, float x,
			float y, float velocityX, float velocityY, int nNdkPtr);

	// 长按
	private native boolean nativeOnLongPress(float fx, float fy, int nNdkPtr);

	// 滑动
	private native boolean nativeOnScroll(float xLast, float yLast, float x,
			float y, float distanceX, float distanceY, int nNdkPtr);

	// 单击按下
	private native boolean nativeOnDown(float x, float y, int nNdkPtr);

	// 单击事件
	private native boolean nativeOnSingleTapConfirmed(float x, float y,
			int nNdkPtr);

	// 单击结束
	private native boolean nativeOnTouchUp(float x, float y, int nNdkPtr);

}
