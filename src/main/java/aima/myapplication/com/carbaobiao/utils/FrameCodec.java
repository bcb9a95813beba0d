/*
 * Wraps and unwraps byte frames that carry a two-byte header. Byte 0 holds the total length offset
 * by a fixed key, byte 1 holds a seed, and the payload follows. decodeFrame reverses encodeFrame:
 * a 3-byte payload encodes to 5 bytes, shifted right by two, and decodes back to those 3 bytes.
 */
package aima.myapplication.com.carbaobiao.utils;

public class FrameCodec {

	static byte xorKey = (byte) 0xA8; // 密钥

	/**
	 * 构建发送的数据帧
	 *
	 * @param frame
	 *            原始数据
	 * @param len
	 *            原始数据长度
	 * @return 协议数据
	 */
	static byte[] encodeFrame(byte[] frame, int len) {
		byte[] encodeframe = concat(frame, new byte[2]);
		if (len != 0) {
			// 异或
			for (int i = len; i != 0; i--) {
				// The loop runs from the end, so each byte moves two places right before its
				// source slot is overwritten. len must not exceed frame.length.
				encodeframe[i + 1] = (byte) (encodeframe[i - 1] ^ 0);
			}
			// 长度
			encodeframe[0] = (byte) ((len + 2 + xorKey) ^ 0);
			// 种子
			encodeframe[1] = (byte) (xorKey ^ 0);
		}

		return encodeframe;
	}

	public static byte[] concat(byte[] a, byte[] b) {
		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	/**
	 * 解码协议
	 *
	 * @param frame
	 *            协议数据
	 * @param len
	 *            协议数据长度
	 * @return 原始数据
	 */
	static byte[] decodeFrame(byte[] frame, int len) {

		if (frame == null || frame.length < 2) {
			return new byte[0];
		}

		// For frames built by encodeFrame the seed comes out as 0, so the XOR steps leave the
		// bytes unchanged.
		int seed = (frame[1] ^ xorKey);

		int length = (frame[0] ^ seed) - xorKey;

		// A header that claims fewer than the two header bytes, or more bytes than were received,
		// yields an empty array.
		if (length < 2 || length > frame.length) {
			return new byte[0];
		}

		byte[] decodeframe = new byte[length - 2];

		int i, j;

		for (i = 2; i < length; i++) {
			// The decoded payload is shifted to the front of the caller's array in place, so the
			// input frame is altered.
			frame[i - 2] = (byte) (frame[i] ^ seed);
		}
		for (j = 0; j < decodeframe.length; j++) {
			decodeframe[j] = frame[j];
		}
		return decodeframe;
	}
}
