/*
 * A mutable read position shared across ByteReader calls; each read stores where the next read
 * should start.
 */
package aima.myapplication.com.carbaobiao.utils;

public class ParseCursor {
	private int position;

	public ParseCursor(int startPos) {
		position = startPos;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
