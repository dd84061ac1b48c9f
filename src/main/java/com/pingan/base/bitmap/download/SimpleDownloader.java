/*
 * Copies an image from a local file or a URL into the caller's stream in 4 KB chunks and returns
 * the time at which the copy expires, or -1 on any failure. The default expiry starts at zero
 * until it is set.
 */
package com.pingan.base.bitmap.download;

import com.pingan.base.LogUtils;
import com.pingan.base.util.IOUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SimpleDownloader implements Downloader {

    private long defaultExpiry;

    @Override
    public long downloadToStream(String urlString, OutputStream outputStream) {

        BufferedInputStream in = null;

        long expiryTimestamp = -1;

        try {
            // A leading slash marks a local file path, and anything else goes to new URL, so a
            // relative path without the slash fails there and yields -1.
            if (urlString.startsWith("/")) {
                FileInputStream fileInputStream = new FileInputStream(urlString);
                in = new BufferedInputStream(fileInputStream);

                expiryTimestamp = System.currentTimeMillis() + getDefaultExpiry();

            } else {
                URL url = new URL(urlString);
                URLConnection urlConnection = url.openConnection();
                urlConnection.setConnectTimeout(15000);
                urlConnection.setReadTimeout(30000);
                in = new BufferedInputStream(urlConnection.getInputStream());

                expiryTimestamp = urlConnection.getExpiration();
                // getExpiration returns 0 when the server gives no expiry, which is below the
                // current time, so the default applies; for example, a default of 60000 gives now
                // plus one minute.
                if (expiryTimestamp < System.currentTimeMillis()) {
                    expiryTimestamp = System.currentTimeMillis() + getDefaultExpiry();
                }
            }

            int b;
            byte[] buffer = new byte[4096];
            while ((b = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, b);
            }
            outputStream.flush();

        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            // Any failure, even midway through the copy, reports -1, and bytes already written
            // stay in the caller's stream.
            expiryTimestamp = -1;
        }finally {
			IOUtils.closeQuietly(in);
		}

        return expiryTimestamp;
    }

    @Override
    public void setDefaultExpiry(long defaultExpiry) {
        this.defaultExpiry = defaultExpiry;
    }

    @Override
    public long getDefaultExpiry() {
        return defaultExpiry;
    }

}
