/*
 * Decodes unsigned big-endian integers and byte runs from a byte array, starting at a given index.
 * Each method stores the index after the last byte read in the ParseCursor, so callers chain reads
 * by passing cursor.getPosition() each time. Nothing checks bounds, so reading past the end throws
 * ArrayIndexOutOfBoundsException.
 */
package aima.myapplication.com.carbaobiao.utils;

public class ByteReader {

	public static long readUInt32(byte[] content, int startPos, ParseCursor cursor) {
		long result = 0L;
		int start = startPos;
		// Each byte is masked to 0..255 before shifting, so the high bit does not sign-extend; for
		// example, bytes 01 02 03 04 give 0x01020304, which is 16909060.
		result += ((long) (content[start++] & 0x000000FF)) << 24;
		result += ((long) (content[start++] & 0x000000FF)) << 16;
		result += ((long) (content[start++] & 0x000000FF)) << 8;
		result += ((long) (content[start++] & 0x000000FF));
		result &= ~0L;
		cursor.setPosition(start);
		return result;
	}

	public static byte[] readBytes(byte[] content, int startPos, int byteLen, ParseCursor cursor) {
		byte[] result = new byte[byteLen];
		int start = startPos;
		// Throws if startPos plus byteLen runs past the end of content.
		System.arraycopy(content, start, result, 0, byteLen);
		cursor.setPosition(startPos + byteLen);
		return result;
	}

	public static int readUInt16(byte[] content, int startPos, ParseCursor cursor) {
		int result = 0;
		int start = startPos;
		// For example, bytes 0x12 0x34 give 0x1234, which is 4660.
		result = (content[start++] & 0x000000FF);
		result = result << 8;
		result = result | (content[start++] & 0x000000FF);
		cursor.setPosition(start);
		return result;
	}

	public static short readUInt8(byte[] content, int startPos, ParseCursor cursor) {
		short result = 0;
		int start = startPos;
		// Masking maps a stored -1 to 255, so the result is always in 0..255.
		result = (short) (content[start++] & 0x000000FF);
		result = (short) (result & (short) 0x000000FF);
		cursor.setPosition(start);
		return result;
	}

	public static long readUInt8AsLong(byte[] content, int startPos, ParseCursor cursor) {
		long result = 0;
		int start = startPos;
		result = (content[start++] & 0x000000FF);
		result = result & 0x000000FF;
		cursor.setPosition(start);
		return result;
	}
}
