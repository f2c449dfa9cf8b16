/*
 * Byte helpers that turn objects into bytes with an optional charset and convert between hex-digit
 * ASCII bytes and packed nibbles, two characters per byte.
 */
package com.peldelia.btp.api.core.utils;

import java.io.UnsupportedEncodingException;

/**
 *  本类型是提供转字节串的工具
 */
public class ByteTools {

	/**
	 * 将一个对象转成Byte数组
	 * 
	 * @param object
	 * @param encoding
	 * @return
	 */
	public static byte[] getBytes(Object object, String encoding) {
		try {
			// Null yields null and a byte array comes back as the same instance; a null or empty
			// encoding uses the platform default charset.
			if (object == null) {
				return null;
			}
			if (object instanceof byte[]) {
				return (byte[]) object;
			}
			if (object instanceof String) {
				return (encoding == null || encoding.isEmpty()) ? ((String) object).getBytes()
						: ((String) object).getBytes(encoding);
			}
			if (object instanceof Character) {
				return (encoding == null || encoding.isEmpty()) ? ((Character) object).toString()
						.getBytes() : ((Character) object).toString().getBytes(encoding);
			}
			// Anything else is encoded through its toString; an unknown charset name becomes an
			// unchecked RuntimeException.
			return (encoding == null || encoding.isEmpty()) ? object.toString().getBytes() : object
					.toString().getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException", e);
		}
	}

	/**
	 * ASCII(HEX)转BCD,大小写均可(A, a -> 0x0A),非16进制字符只取其低4位
	 * 
	 * @param ascii
	 *            为null时返回null,长度必须为2的倍数
	 * @return
	 */
	public static byte[] ASCII_to_BCD(byte[] ascii) {
		if (ascii == null) {
			return null;
		}
		final int len = ascii.length;
		// Odd lengths are rejected because each output byte takes exactly two characters.
		if (len % 2 == 1) {
			throw new RuntimeException("ASCII to BCD, ASCII length is not even number");
		}
		int size = ascii.length / 2;
		byte[] retArray = new byte[size];
		for (int i = 0; i < size; i++) {
			int high;
			if (ascii[2 * i] >= 97 && ascii[2 * i] <= 102) {
				high = ascii[2 * i] - 97 + 10;
			} else if (ascii[2 * i] >= 65 && ascii[2 * i] <= 70) {
				high = ascii[2 * i] - 65 + 10;
			} else {
				// Characters other than a-f and A-F keep only their low nibble: '7' (0x37) gives
				// 7, and 'g' (0x67) also gives 7.
				high = ascii[2 * i] & 0x0f;
			}
			int low;
			if (ascii[2 * i + 1] >= 97 && ascii[2 * i + 1] <= 102) {
				low = ascii[2 * i + 1] - 97 + 10;
			} else if (ascii[2 * i + 1] >= 65 && ascii[2 * i + 1] <= 70) {
				low = ascii[2 * i + 1] - 65 + 10;
			} else {
				low = ascii[2 * i + 1] & 0x0f;
			}
			// Example: the bytes '1' and 'a' give high 1 and low 10, stored as 0x1A.
			retArray[i] = (byte) ((high << 4) + low);
		}
		return retArray;
	}

	/**
	 * BCD转ASCII(HEX)，默认采用大写形式（0x0A->65，A)
	 * 
	 * @param bcd
	 * @return
	 */
	public static byte[] BCD_to_ASCII(byte[] bcd) {
		return BCD_to_ASCII(bcd, false);
	}

	/**
	 * BCD转ascii(HEX形式)
	 * 
	 * @param bcd
	 * @param isLowerCase
	 *            是否采用小写(0x0A->97 a)
	 * @return
	 */
	public static byte[] BCD_to_ASCII(byte[] bcd, boolean isLowerCase) {
		if (bcd == null) {
			return null;
		}
		final int length = bcd.length;
		byte[] ascArray = new byte[length * 2];
		int n = 0;
		for (int i = 0; i < length; i++) {
			n = bcd[i];
			// Signed bytes are shifted into 0-255 so that n >>> 4 yields a nibble from 0 to 15;
			// 0xAB arrives as -85 and becomes 171.
			if (n < 0) {
				n += 256;
			}
			byte high = (byte) (n >>> 4);// 因为是高位，所先移位运算
			if ((0 <= high) && (high <= 9)) {
				high += 0x30;
			} else {
				if (isLowerCase) {
					// Adding 0x57 maps 10-15 to 'a'-'f' and adding 0x37 maps them to 'A'-'F', so
					// 0xAB gives "ab" or "AB".
					high += 0x57;
				} else {
					high += 0x37;
				}
			}
			ascArray[i * 2] = high;
			byte low = (byte) (n & 0x0f);// 然后再与0x0F作与算，把高4位的值变成0
			// 保留低4位
			if ((0 <= low) && (low <= 9)) {
				low += 0x30;
			} else {
				if (isLowerCase) {
					low += 0x57;
				} else {
					low += 0x37;
				}
			}
			ascArray[i * 2 + 1] = low;
		}
		return ascArray;
	}

}
