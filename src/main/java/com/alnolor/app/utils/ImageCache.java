/*
 * Holds one static, process-wide list of strings whose single calls are synchronized.
 */
package com.alnolor.app.utils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/*
*  线程安全的已显示图片列表
*/
public class ImageCache {
	public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
}
