/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. encrypt and decrypt turn strings into UTF-8 bytes and pass them to
 * aesEncryptBytes or aesDecryptBytes. Those two only choose the mode for cipherOperation, which
 * builds the key, IV and Cipher for each call. The string methods catch every exception and return
 * null, while the byte methods throw. Four public static strings hold a key and IV for requests
 * and another pair for responses, which callers pass in.
 */
package com.selrono.app.baselibrary.utils.encrypt;

import android.util.Base64;

import com.selrono.app.baselibrary.utils.Logutil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 */
public class AESUtil {


	/**
	 * 加解密统一使用的编码
	 */
	private static final String charset = "UTF-8";
	/**
	 * 请求的key
	 * */
	public static String REQUEST_KEY="REQUEST_KEY_PLACEHOLDER";
	/**
	 * 请求的向量
	 * */
	public static String REQUEST_IV="REQUEST_IV_PLACEHOLDER";
	/**
	 * 返回的key
	 * */
	public static String RESPONSE_KEY="RESPONSE_KEY_PLACEHOLDER";
	/**
	 * 返回的向量
	 * */
	public static String RESPONSE_IV="RESPONSE_IV_PLACEHOLDER";

	/**
	 * 加密
	 *
	 * @param content 待加密的内容
	 * @param key 加密的密钥
	 * @return Base64编码的密文，失败时返回null
	 */
	public static String encrypt(String content, String key, String VIPARA) {
		String back_str = "";
		try {
			// The key is used as its raw UTF-8 bytes, so it must encode to 16, 24 or 32 bytes; any
			// other length makes cipher init throw, and that ends in the null below.
			byte[] bytes = aesEncryptBytes(content.getBytes(charset), key.getBytes(charset), VIPARA);
			// Android's DEFAULT flag wraps lines and adds a trailing newline, so "123456" becomes
			// one 16-byte block and 24 Base64 characters followed by a newline.
			back_str = Base64.encodeToString(bytes, Base64.DEFAULT);
		} catch (Exception e) {

			// Any failure returns null, whether it is a null argument, a bad key or IV length, or
			// a cipher error, so callers must check the result before using it.
			return null;
		}
		return back_str;
	}

	/**
	 * 解密
	 *
	 * @param encryptStr 待解密的密文
	 * @param decryptKey 解密的密钥
	 * @return 解密后的字符串
	 */
	public static String decrypt(String encryptStr, String decryptKey, String VIPARA) {
		String back_str = "";
		try {
			// Base64 decoding skips whitespace, so the newlines added by encrypt are accepted;
			// malformed Base64 throws and is turned into null.
			byte[] encryptBytes = Base64.decode(encryptStr, Base64.DEFAULT);

			byte[] decryptBytes = aesDecryptBytes(encryptBytes, decryptKey.getBytes(charset), VIPARA);

			back_str = new String(decryptBytes, charset);
		} catch (Exception e) {

			// A wrong key or IV usually fails the padding check and returns null; it can also
			// produce wrong text that is still returned.
			return null;
		}
		return back_str;
	}

	/**
	 * AES加密
	 *
	 * @param contentBytes   待加密的内容
	 * @param keyBytes 加密的key
	 * @return 加密之后的密文字节数组
	 */
	public static byte[] aesEncryptBytes(byte[] contentBytes, byte[] keyBytes, String VIPARA)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {

		return cipherOperation(contentBytes, keyBytes, Cipher.ENCRYPT_MODE, VIPARA);
	}

	/**
	 * AES解密
	 *
	 * @param encryptBytes 待解密的密文
	 * @param decryptKey   解密的key
	 * @return 解密之后的字节数组
	 */
	public static byte[] aesDecryptBytes(byte[] encryptBytes, byte[] decryptKey, String VIPARA)
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
			UnsupportedEncodingException {
		return cipherOperation(encryptBytes, decryptKey, Cipher.DECRYPT_MODE, VIPARA);
	}

	/**
	 * AES加解密操作
	 */
	private static byte[] cipherOperation(byte[] contentBytes, byte[] keyBytes, int mode, String VIPARA)
			throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {


		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

		// The IV is the UTF-8 bytes of the string and must be exactly 16 bytes, the AES block
		// size, or init throws InvalidAlgorithmParameterException.
		byte[] initParam = VIPARA.getBytes(charset);

		//指定加密的算法、工作模式和填充方式
		IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
		// PKCS5 padding always rounds up to the next multiple of 16, so 6 bytes become 16 and a
		// full 16 bytes become 32.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, key, ivParameterSpec);

		return cipher.doFinal(contentBytes);
	}

	/**
	 * A manual round-trip check that uses the request key and IV and prints the plaintext,
	 * ciphertext and decrypted text.
	 */
	public static void main(String args[])
	{
		String key = REQUEST_KEY;
		String vipara = REQUEST_IV;

		String content = "123456";
		String enString = AESUtil.encrypt(content, key, vipara);
		// Only spaces are removed; the newline from Base64.DEFAULT stays, and decrypt tolerates
		// it.
		enString = enString.replaceAll(" ", "");
		Logutil.printD("加密前：" + content);
		Logutil.printD("加密后：" + enString);
		Logutil.printD("解密后：" + AESUtil.decrypt(enString, key, vipara));
	}
}
