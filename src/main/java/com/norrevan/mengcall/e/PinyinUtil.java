/*
 * Maps a string to a one-character index letter for sorting or grouping. Chinese characters go
 * through their pinyin reading, and anything else that is not A–Z becomes "#".
 */
package com.norrevan.mengcall.e;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtil {

	public static String getInitial(Character ch) {
		Character initial = null;
		// Only uppercase A–Z pass through, so a lowercase 'b' gives "#". The String overload
		// uppercases before calling here.
		if (ch >= 'A' && ch <= 'Z') {
			initial = ch;
		} else {
			initial = '#';
		}

		return initial.toString();
	}

	public static String getInitial(String str) {
		String result = null;
		char ch;
		// A null string throws here, while an empty one maps to "#".
		if (str.length() == 0) {
			result = "#";
		} else {
			// A Chinese character returns its readings, and the first reading's first letter
			// becomes the initial. For non-Chinese input pinyin4j returns null, so the character
			// itself is uppercased instead: "bob" gives "B" and "3x" gives "#".
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(str.charAt(0));
			if (pinyins != null && pinyins.length > 0) {
				ch = pinyins[0].charAt(0);
				result = String.valueOf(ch).toUpperCase();
			} else {
				ch = String.valueOf(str.charAt(0)).toUpperCase().charAt(0);
				result = getInitial(ch);
			}

		}

		return result;
	}

}
