package com.syvitix.javaControl;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvitix.AndroidCore.UIViewBase;
import com.syvitix.AndroidCore.tdxAppFuncs;
import com.syvitix.AndroidCore.tdxParam;

/**
 * The edit field of the screens. It tells its owner view through SendNotify:
 * - each change of its text: TDXMSG_TDXEDITCHANGED [id (type 0), text (type 3)];
 * - focus: TDXMSG_TDXEDITGETFOCUS / TDXMSG_TDXEDITLOSTFOCUS [id];
 * - the soft keyboard's keys: OK (TDMMSG_KEYBOARDENTER), clear (TDXMSG_CLEANJYWTXX), the
 *   position shortcuts (the message the keyboard gives) and the index keys
 *   (TDXMSG_CLICLKEYBTN [key, id]).
 * A read-only field (SetReadOnly) keeps its text against typing; the screen's setText still
 * sets it.
 * SetTdxType chooses the kind of input: 1 digits, 3 a decimal number, 4 a code or account
 * (letters and digits), 5 a rate; 0 plain text. Focused (or tapped again), a field of a kind
 * opens the app's soft keyboard (tdxAppFuncs.GetTdxKeyBoard()) at one place, OpenTdxKeyBoard;
 * a text field takes the system keyboard, set to the input type of the kind.
 */
public class tdxEditText extends tdxEditTextBase
{
	public static final int TDXMSG_TDXEDITCHANGED = 1342177295;
	public static final int TDXMSG_TDXEDITGETFOCUS = 1342177353;
	public static final int TDXMSG_TDXEDITLOSTFOCUS = 1342177354;
	public static final int TDMMSG_KEYBOARDENTER = 1342177409;
	public static final int TDXMSG_CLEANJYWTXX = 1342177407;
	public static final int TDXMSG_CLICLKEYBTN = 1342177316;

	/** The keyboard's layout keys (inputModeChange). */
	public static final int KEY_ABC = 0xA00005;
	public static final int KEY_123 = 0xA00006;
	public static final int KEY_SYSINPUT = 0xFD0003;
	public static final int KEY_SYMBOL = 0xFD0004;

	protected UIViewBase mOwnerView;
	protected Handler mHandler;
	protected int mTdxType = 0;
	/** The soft keyboard's layout for this field; 0 lets the kind choose. */
	int mKeyBoardType = 0;
	private boolean mbReadOnly = false;
	private boolean mbSetByProgram = false;
	private boolean mbFromKey = false;
	private boolean mbKeyBoardShow = false;
	private boolean mbPassword = false;
	private String mszLastText = "";

	public tdxEditText(Context context, UIViewBase ownerView, Handler handler)
	{
		super(context);
		mOwnerView = ownerView;
		mHandler = handler;
		setSingleLine(true);
		setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// A read-only field keeps what it has: the replaced part stays as it was.
				if (mbReadOnly && !mbSetByProgram)
					return dest.subSequence(dstart, dend);
				return null;
			}
		} });
		addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (s.toString().equals(mszLastText))
					return;
				mszLastText = s.toString();
				mbFromKey = false;
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, String.valueOf(getId()));
				param.setTdxParam(1, 3, s.toString());
				NotifyOwner(TDXMSG_TDXEDITCHANGED, param);
			}
		});
		setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean bHasFocus)
			{
				tdxParam param = new tdxParam();
				param.setTdxParam(0, 0, String.valueOf(getId()));
				NotifyOwner(bHasFocus ? TDXMSG_TDXEDITGETFOCUS : TDXMSG_TDXEDITLOSTFOCUS, param);
				if (bHasFocus && !mbReadOnly)
					OpenTdxKeyBoard();
				if (getParent() instanceof tdxAdjustEdit)
					((tdxAdjustEdit) getParent()).OnEditFocusChanged(bHasFocus);
			}
		});
		setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// a tap on the focused field brings the keyboard back
				if (!mbReadOnly)
					OpenTdxKeyBoard();
			}
		});
	}

	@Override
	public void setText(CharSequence text, BufferType type)
	{
		mbSetByProgram = true;
		try
		{
			super.setText(text, type);
		}
		finally
		{
			mbSetByProgram = false;
		}
	}

	private void NotifyOwner(int nMsgId, tdxParam param)
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(nMsgId, param, 0);
	}

	private void NotifyOwner(int nMsgId, int n1, int n2)
	{
		if (mOwnerView != null)
			mOwnerView.SendNotify(nMsgId, n1, n2, 0);
	}

	/**
	 * The one place where the app's soft keyboard opens for this field: for a field of a keyboard
	 * kind (GetKeyBoardType() >= 0) the keyboard (tdxAppFuncs.GetTdxKeyBoard()) shows the
	 * field's layout under the owner's view, and the system keyboard stays down. A text field
	 * keeps the system keyboard.
	 *
	 * @return whether the app's keyboard took the field
	 */
	protected boolean OpenTdxKeyBoard()
	{
		softKeyboard.tdxKeyBoardView keyBoard = tdxAppFuncs.getInstance().GetTdxKeyBoard();
		if (GetKeyBoardType() < 0 || keyBoard == null)
			return false;
		setShowSoftInputOnFocus(false);
		keyBoard.SetGuyKeyType(GetKeyBoardType());
		keyBoard.ShowKeyBoard(this, mOwnerView != null ? mOwnerView.GetShowView() : this, false);
		return true;
	}

	/**
	 * The soft keyboard layout (tdxKeyBoardView.SetGuyKeyType) the field asks for: the one its
	 * adjust edit set, else that of its kind: digits (a code, a phone number) or a code or
	 * account the stock code pad (1), a decimal number or a rate the price pad (4), a password the
	 * number pad with letters and symbols (10); -1 for plain text, which takes the system
	 * keyboard.
	 */
	public int GetKeyBoardType()
	{
		if (mKeyBoardType != 0)
			return mKeyBoardType;
		switch (mTdxType)
		{
		case 1:
		case 4:
			return mbPassword ? 10 : 1;
		case 3:
		case 5:
			return 4;
		default:
			return -1;
		}
	}

	/**
	 * The kind of input: 1 digits, 3 a decimal number, 4 a code or account, 5 a rate, 0 text.
	 */
	public void SetTdxType(int nType)
	{
		mTdxType = nType;
		ApplyInputType();
	}

	private void ApplyInputType()
	{
		int nInputType;
		switch (mTdxType)
		{
		case 1:
			nInputType = InputType.TYPE_CLASS_NUMBER;
			break;
		case 3:
		case 5:
			nInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
			break;
		case 4:
			nInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		default:
			nInputType = InputType.TYPE_CLASS_TEXT;
			break;
		}
		if (mbPassword)
			nInputType = (nInputType & InputType.TYPE_CLASS_NUMBER) != 0
					? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
					: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		setInputType(nInputType);
		// setSingleLine sets its own transformation, so the mask comes after it
		setSingleLine(true);
		if (mbPassword)
			setTransformationMethod(PasswordTransformationMethod.getInstance());
	}

	/**
	 * Masks the text.
	 */
	public void SetTypePassword()
	{
		mbPassword = true;
		ApplyInputType();
	}

	public void SetReadOnly(boolean bReadOnly)
	{
		mbReadOnly = bReadOnly;
		setCursorVisible(!bReadOnly);
		setFocusable(!bReadOnly);
		setFocusableInTouchMode(!bReadOnly);
		setLongClickable(!bReadOnly);
		if (bReadOnly)
			clearFocus();
	}

	/**
	 * The soft keyboard opened for this field.
	 */
	public void tdxKeyBoardShow()
	{
		mbKeyBoardShow = true;
	}

	/**
	 * The soft keyboard closed.
	 */
	public void tdxKeyBoardHide()
	{
		mbKeyBoardShow = false;
	}

	/**
	 * The next change of the text comes from the soft keyboard.
	 */
	public void SetFromKeyFlag()
	{
		mbFromKey = true;
	}

	/**
	 * The soft keyboard switched its layout: letters, digits, the system keyboard or symbols.
	 */
	public void inputModeChange(int nKeyCode)
	{
		switch (nKeyCode)
		{
		case KEY_ABC:
		case KEY_SYMBOL:
			// a password keeps its input type: another would unmask it and move its cursor
			if (mbPassword)
				break;
			setInputType(InputType.TYPE_CLASS_TEXT);
			setSingleLine(true);
			break;
		case KEY_123:
			if (!mbPassword)
				ApplyInputType();
			break;
		case KEY_SYSINPUT:
			// a password keeps its input type and its mask
			if (!mbPassword)
			{
				setInputType(InputType.TYPE_CLASS_TEXT);
				setSingleLine(true);
			}
			requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.showSoftInput(this, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * An index key of the soft keyboard was pressed: the owner gets TDXMSG_CLICLKEYBTN with the
	 * key and the field's id.
	 */
	public void SendFuncKeyInputComm(int nKeyCode)
	{
		NotifyOwner(TDXMSG_CLICLKEYBTN, nKeyCode, getId());
	}

	/**
	 * A position shortcut (all, half, third, quarter: 1342177433..36) for the owner, with the
	 * field's id.
	 */
	@Override
	public void SendWarehouseInput(int nMessage)
	{
		NotifyOwner(nMessage, getId(), 0);
	}

	/**
	 * The keyboard's clear key: the owner clears its order form (TDXMSG_CLEANJYWTXX).
	 */
	@Override
	public void SendCleanMsg()
	{
		NotifyOwner(TDXMSG_CLEANJYWTXX, getId(), 0);
	}

	/**
	 * The keyboard's OK key (TDMMSG_KEYBOARDENTER): the owner closes the keyboard and goes on.
	 */
	@Override
	public void InputEnter()
	{
		NotifyOwner(TDMMSG_KEYBOARDENTER, getId(), 0);
	}
}
