/*
 * Reads the whole image file at the given path and returns its bytes as a Base64 string, or null
 * if opening or reading throws.
 */
package com.selrono.app.dating.util;

import com.selrono.app.baselibrary.utils.encrypt.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

	public static String GetImageStr(String imgFilePath) {//传入的是图片的路径
		String result = null;
		try {
			InputStream in = new FileInputStream(imgFilePath);        
			// The buffer is sized by available() and filled with one read call.
			byte[] data = new byte[in.available()];
			in.read(data);
			result = Base64.encodeToString(data);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return result;
	}

}
