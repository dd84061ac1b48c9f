/*
 * Computes the MD5 of a file's contents as a hex string, using one shared static MessageDigest
 * that getMD5 resets and then feeds in 8192-byte chunks on each call.
 */
package com.alnolor.app.http;

import org.apache.commons.codec.binary.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 使用common-codec获取文件MD5值
 *
 */
public class FileMD5 {

    private static MessageDigest MD5 = null;

    static {
        try {
            MD5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized because the static digest keeps state between update calls, and two threads
     * using it at once would mix their bytes; returns null when the file cannot be opened or read.
     */
    public static synchronized String getMD5(String picPath) {
        File f = new File(picPath);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            byte[] buffer = new byte[8192];
            int length;
            MD5.reset();
            while ((length = fis.read(buffer)) != -1) {
                MD5.update(buffer, 0, length);
            }
            // Hex.encodeHex gives lowercase digits, so the 16-byte digest becomes a 32-character
            // string.
            return new String(Hex.encodeHex(MD5.digest()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(fis != null){
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
