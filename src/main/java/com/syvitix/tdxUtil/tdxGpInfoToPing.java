package com.syvitix.tdxUtil;

import android.icu.text.Transliterator;

import java.text.Normalizer;

/**
 * Pinyin of security names, for searching a list by the initials typed on the keyboard.
 */
public class tdxGpInfoToPing
{
	// readings that the general pinyin table gets wrong in security names (银行, 长江, 厦门, 西藏)
	private static final String OVERRIDE_CHARS = "行长厦藏";
	private static final String OVERRIDE_HEADS = "HCXZ";
	// words that keep the general reading of an override char (fund names: 成长)
	private static final String[] KEEP_WORDS = { "成长" };

	private static Transliterator mHanToLatin;

	/**
	 * The initials of a name, upper case: the first pinyin letter of each Chinese character, and
	 * the name's own letters and digits (full-width ones as ASCII); other signs are left out.
	 * E.g. "浦发银行" gives "PFYH", "*ST中天" gives "STZT", "万科Ａ" gives "WKA".
	 */
	public static synchronized String getPinYinHeadChar(String szName)
	{
		if (szName == null)
			return "";
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < szName.length())
		{
			if (IsHan(szName.charAt(i)))
			{
				int nEnd = i;
				while (nEnd < szName.length() && IsHan(szName.charAt(nEnd)))
					nEnd++;
				AppendHanHeads(sb, szName.substring(i, nEnd));
				i = nEnd;
				continue;
			}
			String szChar = Normalizer.normalize(String.valueOf(szName.charAt(i)), Normalizer.Form.NFKC);
			for (int j = 0; j < szChar.length(); j++)
			{
				char c = szChar.charAt(j);
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
					sb.append(Character.toUpperCase(c));
			}
			i++;
		}
		return sb.toString();
	}

	private static boolean IsHan(char c)
	{
		return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
	}

	// the run is read as a whole so that the table can use the neighbours (重庆: chong)
	private static void AppendHanHeads(StringBuilder sb, String szRun)
	{
		if (mHanToLatin == null)
			mHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		String[] syllables = mHanToLatin.transliterate(szRun).trim().split("\\s+");
		boolean bAligned = syllables.length == szRun.length();
		for (int i = 0; i < szRun.length(); i++)
		{
			char c = szRun.charAt(i);
			int nOverride = OVERRIDE_CHARS.indexOf(c);
			if (nOverride >= 0 && !InKeepWord(szRun, i))
			{
				sb.append(OVERRIDE_HEADS.charAt(nOverride));
				continue;
			}
			String szSyllable = bAligned ? syllables[i] : mHanToLatin.transliterate(String.valueOf(c)).trim();
			if (szSyllable.length() > 0)
			{
				char cHead = Character.toUpperCase(szSyllable.charAt(0));
				if (cHead >= 'A' && cHead <= 'Z')
					sb.append(cHead);
			}
		}
	}

	private static boolean InKeepWord(String szRun, int nPos)
	{
		for (int i = 0; i < KEEP_WORDS.length; i++)
		{
			String szWord = KEEP_WORDS[i];
			for (int nStart = Math.max(0, nPos - szWord.length() + 1); nStart <= nPos; nStart++)
			{
				if (szRun.startsWith(szWord, nStart))
					return true;
			}
		}
		return false;
	}
}
