/*
 * Static helpers that write into a byte array at an offset and return the next free offset, so
 * calls chain, as in off = putByte(buf, off, b); off = putBytes(buf, off, arr).
 */
package aima.myapplication.com.carbaobiao.bytes;

public class ByteWriter {
    public static int putByte(byte[] buf, int offset, byte data){
        buf[offset]=data;
        offset++;
        return offset;
    }

    public static int putIntAsByte(byte[] buf, int offset, int data){
        return putByte(buf,offset,(byte)data);
    }

    public static int putBytes(byte[] buf, int offset, byte[] data){
        System.arraycopy(data, 0, buf, offset, data.length);
        offset += data.length;
        return offset;
    }
}
