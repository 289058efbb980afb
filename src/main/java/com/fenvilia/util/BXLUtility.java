package com.fenvilia.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Utility class.
 */
public final class BXLUtility {

	/**
	 * checkRange.
	 * 
	 * @param start
	 *            start
	 * @param end
	 *            end
	 * @param length
	 *            length
	 * 
	 */
	private static void checkRange(int start, int end, int length) {
		// Start after end is an argument error; start below zero or end past length is an index
		// error.
		if (start > end) {
			throw new IllegalArgumentException();
		}
		if (start < 0 || end > length) {
			throw new ArrayIndexOutOfBoundsException();
		}
	}

	/**
	 * copyOfRange.
	 * 
	 * @param original
	 *            original
	 * @param start
	 *            start
	 * @param end
	 *            end
	 * 
	 */
	public static byte[] copyOfRange(byte[] original, int start, int end) {

		// Same start/end rule as checkRange, but end may run past the array; start may equal the
		// length.
		if (start > end) {
			throw new IllegalArgumentException();
		}
		int originalLength = original.length;
		if (start < 0 || start > originalLength) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// The result always has end - start bytes. Bytes past the original are left zero. For
		// example, length 4, start 2, end 6 gives 4 bytes: two copied, two zero.
		int resultLength = end - start;
		int copyLength = Math.min(resultLength, originalLength - start);
		byte[] result = new byte[resultLength];
		System.arraycopy(original, start, result, 0, copyLength);
		return result;
	}

	/**
	 * Util equals.
	 * 
	 * @param a
	 *            a
	 * @param aS
	 *            aS
	 * 
	 */
	public static boolean equals(byte[] a, byte[] aS) {
		// Two nulls, or the same array, compare equal.
		if (a == aS) {
			return true;
		}
		if (a == null || aS == null || a.length != aS.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (a[i] != aS[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Util equals.<br>
	 * Compares only the first arrayLength bytes.
	 * 
	 * @param a
	 *            a
	 * @param aS
	 *            aS
	 * @param arrayLength
	 *            arrayLength
	 * 
	 */
	public static boolean equals(byte[] a, byte[] aS, int arrayLength) {
		// Only the first arrayLength bytes are compared. An array shorter than that is unequal;
		// arrayLength of zero or less makes any two non-null arrays equal.
		if (a == aS) {
			return true;
		}
		if (a == null || aS == null || a.length < arrayLength
				|| aS.length < arrayLength) {
			return false;
		}
		for (int range = 0; range < arrayLength; range++) {
			if (a[range] != aS[range]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * linearSearch.<br>
	 * Searches for the given byte.
	 * 
	 * @param searchObj
	 *            searchObj
	 * @param aS
	 *            aS
	 */
	public static int linearSearch(byte[] searchObj, byte aS) {
		return linearSearch(searchObj, 0, searchObj.length, aS);
	}

	/**
	 * linearSearch.<br>
	 * Searches for the given byte.
	 * 
	 * @param searchObj
	 *            searchObj
	 * @param rangeMin
	 *            rangeMin
	 * @param rangeMax
	 *            rangeMax
	 * @param aS
	 *            aS
	 */
	public static int linearSearch(byte[] searchObj, int rangeMin, int rangeMax,
			byte aS) {

		if (searchObj.length < 0) {
			throw new IllegalArgumentException();
		}
		// Searches rangeMin up to but not including rangeMax; returns -1 when the byte is absent.
		if (rangeMin < 0 || rangeMax > searchObj.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		for (int j = rangeMin; j < rangeMax; j++) {
			if (searchObj[j] == aS) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * linearSearch.<br>
	 * Searches for the given byte sequence; returns ~rangeMax when not found.
	 * 
	 * @param searchObj
	 *            searchObj
	 * @param rangeMin
	 *            rangeMin
	 * @param rangeMax
	 *            rangeMax
	 * @param aS
	 *            aS
	 */
	public static int linearSearch(byte[] searchObj, int rangeMin, int rangeMax,
			byte[] aS) {
		int inclusive = searchObj.length;
		if (rangeMin > rangeMax) {
			throw new IllegalArgumentException();
		}
		if (rangeMin < 0 || rangeMax > inclusive) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Each window is cut with copyOfRange, so a window running past the array end is
		// zero-padded before comparing.
		for (int j = rangeMin; j < rangeMax; j++) {
			byte[] a = BXLUtility.copyOfRange(searchObj, j, aS.length + j);
			if (Arrays.equals(a, aS)) {
				return j;
			}
		}
		// Not found gives ~rangeMax, which is always negative for a valid range. For example,
		// rangeMax 10 returns -11.
		return ~rangeMax;
	}

	/**
	 * linearSearch.<br>
	 * Searches for the given byte sequence.
	 * 
	 * @param searchObj
	 *            searchObj
	 * @param aS
	 *            aS
	 */
	public static int linearSearch(byte[] searchObj, byte[] aS) {
		return linearSearch(searchObj, 0, searchObj.length, aS);
	}

	/**
	 * saveBinary.<br>
	 * 
	 * @param hex
	 *            space-separated hex bytes to write
	 */
	public static void saveBinary(String hex) {
		// The name carries the current time, so each call normally writes a new file and isAppend
		// is false.
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/bxl_sdk"
				+ System.currentTimeMillis()
				+ ".bin");
		// Write errors are ignored; the caller gets no signal.
		boolean isAppend = file.exists();
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(file, isAppend);
			fo.write(stringToBytes(hex));
		} catch (IOException e) {
		} finally {
			if (fo != null) {
				try {
					fo.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * saveBinary.<br>
	 * 
	 * @param data
	 *            bytes to write
	 */
	public static void saveBinary(byte[] data) {
		// Fixed name: repeated calls append to the same file.
		File file = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/bxl_sdk.bin");
		boolean isAppend = file.exists();
		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(file, isAppend);
			fo.write(data);
		} catch (IOException e) {
		} finally {
			if (fo != null) {
				try {
					fo.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * stringToBytes.
	 * 
	 * @param hex
	 *            hex
	 */
	public static byte[] stringToBytes(String hex) {
		// Sized for space-separated pairs. "1b 40" has length 5, giving room for 2 bytes. The
		// result is trimmed to the bytes actually written.
		ByteBuffer byteBuffer = ByteBuffer.allocate(hex.length() / 2);
		// Leading whitespace yields an empty first token, which makes parseInt throw
		// NumberFormatException.
		for (String hexItem : hex.split("\\s+")) {
			byteBuffer.put((byte) Integer.parseInt(hexItem, 16));
		}
		return BXLUtility.copyOfRange(byteBuffer.array(), 0, byteBuffer.position());
	}

	/**
	 * toHexString.<br>
	 * Converts the bytes to a space-separated hex string.
	 * 
	 * @param cmd
	 *            cmd
	 */
	public static String toHexString(byte[] cmd) {
		if (cmd == null) {
			return null;
		}
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < cmd.length; i++) {
			// The & 0xff stops sign extension, so (byte) 0xFF becomes "ff", not "ffffffff". Single
			// digits get a leading zero, so {0x0A, 0xFF} gives "0a ff". An empty array gives "".
			String item = Integer.toHexString(cmd[i] & 0xff);
			if (item.length() == 1) {
				hex.append("0");
			}
			hex.append(item);
			if (i < cmd.length - 1) {
				hex.append(" ");
			}
		}
		return hex.toString();
	}

}
