package com.alnolor.app.utils;

/**
 * Chinese to pinyin initials (getSelling), for sorting brand names by letter. Each level-1 GB2312 character
 * (the 3755 common ones, ordered by pinyin) maps to the initial of its pinyin through the first
 * character of each initial's range; ASCII is kept, other characters are kept as they are.
 * For example "宝马" gives "bm" and "Jeep" gives "Jeep".
 */
public class CharacterParser {
	/** The first level-1 character of each initial, in GB2312 order; letters i, u and v start none. */
	private static final String ANCHORS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
	/** Code of 座, the last level-1 character. */
	private static final int LAST_LEVEL1 = 5589;

	private static CharacterParser instance;
	private final int[] starts = new int[ANCHORS.length()];

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	private CharacterParser() {
		for (int i = 0; i < starts.length; i++) {
			starts[i] = gbCode(ANCHORS.charAt(i));
		}
	}

	/** The area/position code of a GB2312 character, e.g. 1601 for 啊; -1 if it has none. */
	private static int gbCode(char c) {
		try {
			byte[] b = String.valueOf(c).getBytes("GB2312");
			if (b.length < 2) {
				return -1;
			}
			return ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
		} catch (Exception e) {
			return -1;
		}
	}

	/** The initial letter for one character, or the character itself. */
	private String convert(char c) {
		if (c < 128) {
			return String.valueOf(c);
		}
		int code = gbCode(c);
		if (code < starts[0] || code > LAST_LEVEL1) {
			return String.valueOf(c);
		}
		int i = starts.length - 1;
		while (code < starts[i]) {
			i--;
		}
		return String.valueOf(LETTERS.charAt(i));
	}

	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		if (chs != null) {
			for (int i = 0; i < chs.length(); i++) {
				sb.append(convert(chs.charAt(i)));
			}
		}
		return sb.toString();
	}
}
