package com.syvitix.tdxObserver;

import java.util.Observable;
import java.util.Observer;

/**
 * An observer for the push handling: it hands what it is told to its listener.
 */
public class tdxThirdPushObserver implements Observer
{
	public interface tdxThirdPushObserverListener
	{
		void OntdxThirdPushObserverListener(Object data);
	}

	private tdxThirdPushObserverListener mListener;

	public void SettdxThirdPushObserverListener(tdxThirdPushObserverListener l)
	{
		mListener = l;
	}

	@Override
	public void update(Observable o, Object data)
	{
		if (mListener != null)
			mListener.OntdxThirdPushObserverListener(data);
	}
}
