package com.pingan.base.bitmap.download;

import java.io.OutputStream;

/**
 * Implementations write the image bytes and report until when the fetched copy stays valid.
 */
public interface Downloader {
	
	/**
	 * Download the specified image from the Internet or a local path and write it to the OutputStream
	 * 
	 * @param urlString
	 * 		The URL or local path of image that will be download
	 * @return the expiry timestamp, or -1 on failure
	 */
	public long downloadToStream(String urlString,OutputStream outputStream);
	
	
	/**
	 * Used as milliseconds added to the current time when no usable expiry is known.
	 */
	public void setDefaultExpiry(long defaultExpiry);
	
	public long getDefaultExpiry();
}
