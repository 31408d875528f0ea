package com.common.rootbaselibrary.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Base64Utils {
  /**
   * 编码
   */

  public static String getBase64(String str) {
	  String result = "";
	  if (str != null) {
		  try {
			  // NO_WRAP keeps the output on one line. A null input returns the empty string.
			  result = new String(Base64.encode(str.getBytes("utf-8"),Base64.NO_WRAP), "utf-8");
		  } catch (UnsupportedEncodingException e) {
			  e.printStackTrace();
		  }
	  }
	  return result;
  }

  /**
   * 解码
   */

  public static String getFromBase64(String str) {
	  String result = "";
	  if (str != null) {
		  try {
			  // The decoded bytes are read as UTF-8 and null gives "". Only the encoding exception
			  // is caught, so malformed Base64 is not caught here.
			  result = new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
		  } catch (UnsupportedEncodingException e) {
			  e.printStackTrace();
		  }
	  }
	  return result;
  }

  /** 
   * 计算字符串的MD5摘要
   *
   * @param encryptData  输入字符串
   * @return 小写十六进制的MD5串，输入为空时返回空串
   */

  public static String md5(String encryptData) { 
      if (TextUtils.isEmpty(encryptData)) {
          return "";
      }
      String result = "";
      try {
          MessageDigest digest = MessageDigest.getInstance("MD5");
          // getBytes() uses the platform default charset, not the UTF-8 used by the Base64
          // methods.
          byte[] bys = digest.digest(encryptData.getBytes());
          for (byte b : bys) {
              // Masking with 0xFF turns a negative byte into 0..255. A single hex digit is
              // zero-padded, so every byte gives two characters, e.g. 0x0A becomes "0a".
              String value = Integer.toHexString(b & 0xFF);
              if (value.length() == 1) {
                  value = "0" + value;
              }
              result += value;
          }
      } catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      } 
      return result;
  }
}
