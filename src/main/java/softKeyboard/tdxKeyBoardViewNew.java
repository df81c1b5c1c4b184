package softKeyboard;

/**
 * The keyboard background as the number pad names it: the same colour as tdxKeyBoardView's.
 */
public final class tdxKeyBoardViewNew
{
	public static final int KEYBOARD_BKG = tdxKeyBoardView.KEYBOARD_BKG;

	private tdxKeyBoardViewNew()
	{
	}
}
