/*
 * Loads a whole file into memory and decodes it once as UTF-8. The four public getters all
 * delegate to the single private reader, so they behave identically.
 */
package com.selrono.app.dating.util;

import com.selrono.app.baselibrary.utils.Logutil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a downloaded data file (see DownloadUtil) as UTF-8 text; "" when it cannot be read.
 */
public class ReadFileUtil {

    private static String read(String path) {
        // try-with-resources closes the stream on every path, including the return from the catch
        // block.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after all bytes are collected keeps a multi-byte character intact when
            // it is split across two 8192-byte reads.
            return out.toString("UTF-8");
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught too, so a null path also ends here: its
            // NullPointerException comes from the FileInputStream constructor.
            Logutil.printE("read " + path + ": " + e);
            return "";
        }
    }

    public static String getCar(String path) {
        return read(path);
    }

    public static String getLocation(String path) {
        return read(path);
    }

    public static String getSchool(String path) {
        return read(path);
    }

    public static String getWork(String path) {
        return read(path);
    }
}
