/*
 * Checks, on Robolectric, the rules under the scooter link one at a time. It covers FrameCodec
 * framing, ByteWriter and ByteReader sharing a ParseCursor, VehicleMessage parsing into settings,
 * and fault rows written to BodyguardsDbHelper's history table. It also covers
 * BluetoothAddressUtil's reply packets and the database upgrade. Results are read back from the
 * same SharedPrefs store and database the app code writes, so each assertion sees the state left
 * by the calls just before it.
 */
package aima.myapplication.com.carbaobiao.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import aima.myapplication.com.carbaobiao.bytes.ByteWriter;
import aima.myapplication.com.carbaobiao.database.BodyguardsDbHelper;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the link to the scooter: framing, byte reading, frame parsing into the
 * "bodyguards" settings and the fault history.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {

    @Test
    public void frameRoundTripAndMalformedFrames() {
        byte[] payload = {0x43, 1, 2};
        // A copy is passed so payload stays intact for the comparison below, whatever encodeFrame
        // does with its argument. Two bytes are added, so 3 payload bytes give a 5-byte frame.
        byte[] frame = FrameCodec.encodeFrame(payload.clone(), payload.length);
        assertEquals(5, frame.length);
        // The first byte is the frame length plus 0xA8 (5 + 0xA8 = 0xAD), the same rule
        // ScooterBox.notify uses; the second byte is the fixed 0xA8.
        assertEquals((byte) 0xAD, frame[0]);
        assertEquals((byte) 0xA8, frame[1]);
        assertArrayEquals(payload, FrameCodec.decodeFrame(frame, frame.length));
        // Malformed input yields an empty array rather than an exception. A single byte is too
        // short, and in the next frame the first byte 0xFF disagrees with 3 + 0xA8 = 0xAB.
        assertEquals(0, FrameCodec.decodeFrame(new byte[]{1}, 1).length);
        assertEquals(0, FrameCodec.decodeFrame(new byte[]{(byte) 0xFF, (byte) 0xA8, 0}, 3).length);
    }

    @Test
    public void bytesAreReadUnsignedBigEndianAndTheCursorMoves() {
        byte[] buf = new byte[7];
        // putBytes and putIntAsByte return the next free index, so the writes chain: 3 after the
        // three bytes, then 4 after the single byte, leaving indexes 4 to 6 at zero.
        int at = ByteWriter.putBytes(buf, 0, new byte[]{(byte) 0xFF, 0x01, 0x02});
        at = ByteWriter.putIntAsByte(buf, at, 0x80);
        assertEquals(4, at);
        ParseCursor cursor = new ParseCursor(0);
        // 0xFF reads as 255, not -1. Each read moves the cursor past what it consumed, which is
        // why the next offset is taken from cursor.getPosition().
        assertEquals(255, ByteReader.readUInt8(buf, 0, cursor));
        assertEquals(0x0102, ByteReader.readUInt16(buf, cursor.getPosition(), cursor));
        assertEquals(3, cursor.getPosition());
        // The bytes 0x80 00 00 00 read big-endian give 2147483648, one past Integer.MAX_VALUE, so
        // the 32-bit read has to return a long.
        assertEquals(0x80000000L, ByteReader.readUInt32(buf, cursor.getPosition(), cursor));
        assertEquals(7, cursor.getPosition());
    }

    @Test
    public void tyreFrameFillsTheSettingsWithItsDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        // Indexes 1 and 2 are zero, yet tire and carVoltage come out as the values asserted below,
        // which the test's name calls defaults. Index 7 (35) reappears as maxSpeed, as 45 does in
        // LinkTest's GATT frame.
        byte[] frame = {0x43, 0, 0, 25, 7, 1, 2, 35, 20, 5, 40, 3};
        VehicleMessage message = new VehicleMessage(frame, app, "", null);
        // The parser writes into the one shared store, so both AppState and SharedPrefs see its
        // results.
        assertTrue(message.parseTireMessage());
        assertEquals("16寸", AppState.getSetting(app, "tire"));
        assertEquals("60", SharedPrefs.getInstance().getString("carVoltage", ""));
        assertEquals(30, SharedPrefs.getInstance().getInt("calibrationseekBar", 0));
        assertEquals(35, SharedPrefs.getInstance().getInt("maxSpeed", 0));
        assertEquals("1", SharedPrefs.getInstance().getString("noChargeBoost", ""));
        assertEquals("0", SharedPrefs.getInstance().getString("noChargeGoing", ""));
        assertEquals("1", SharedPrefs.getInstance().getString("rideMode", ""));
        // Only a first byte of 0x43 is accepted as this frame; with 0x44, parseTireMessage returns
        // false.
        assertFalse(new VehicleMessage(new byte[]{0x44, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, app, "", null)
                .parseTireMessage());
    }

    @Test
    public void faultBitsAreKeptInTheHistoryTable() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.getInstance().putString("speak", "true");
        // Byte 1 has two bits set (8 and 32) and byte 2 has one (32). Three history rows are
        // expected, in id order, one per set bit.
        VehicleMessage message = new VehicleMessage(new byte[]{(byte) 0xC5, 8 | 32, 32}, app, "", null);
        assertTrue(message.handleStatusMessage(true, true));
        // A frame starting 0x11 is refused, and its set bit adds no row: the history read below
        // holds exactly the three rows from the 0xC5 frame.
        assertFalse(new VehicleMessage(new byte[]{0x11, 8, 0}, app, "", null).handleStatusMessage(false, true));

        Cursor cursor = new BodyguardsDbHelper(app).getReadableDatabase()
                .rawQuery("select content from BrokenHistoryDB order by id", null);
        StringBuilder contents = new StringBuilder();
        while (cursor.moveToNext()) {
            contents.append(cursor.getString(0)).append(';');
        }
        cursor.close();
        assertEquals("欠压保护;转把故障;刹车故障;", contents.toString());
    }

    @Test
    public void repliesCarryTheWholeAddressOrNoneWhenItCannotBeRead() {
        // Only the first six bytes are compared, so the returned array may be longer. Each pair of
        // hex digits becomes one byte.
        byte[] mac = BluetoothAddressUtil.macToBytes("A1B2C3D4E5F6");
        assertArrayEquals(new byte[]{(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5, (byte) 0xF6},
                java.util.Arrays.copyOf(mac, 6));
        Application app = RuntimeEnvironment.getApplication();
        // Nothing in this test stores an address, so each packet is its first byte followed by six
        // zero bytes in place of the address.
        assertArrayEquals(new byte[]{0x23, 0, 0, 0, 0, 0, 0}, BluetoothAddressUtil.buildHeartbeatPacket(app));
        assertArrayEquals(new byte[]{0x33, 0, 0, 0, 0, 0, 0}, BluetoothAddressUtil.buildStatusPacket(app));
    }

    @Test
    public void anUpgradedHistoryHasTheTablesOfANewOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The file name must match the helper's database, so that BodyguardsDbHelper finds version
        // 2 and runs its upgrade instead of creating a fresh schema.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("bodyguards.db"), null);
        old.execSQL("create table BrokenHistoryDB (id integer primary key autoincrement, content text not null, date text not null)");
        old.execSQL("create table BrokenHistoryUploadDB (id integer primary key autoincrement, cause text not null, address text not null, date text not null)");
        old.setVersion(2);
        old.close();
        Cursor cursor = new BodyguardsDbHelper(app).getReadableDatabase()
                .rawQuery("select name from sqlite_master where name in ('table_push', 'battery_info')", null);
        // Both tables that a new database has must also exist after the upgrade from version 2.
        assertEquals(2, cursor.getCount());
        cursor.close();
    }

    @Test
    public void sharedPrefsAndAppStateShareOneStore() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs.getInstance().putString("address", "AA:BB:CC:DD:EE:FF");
        // A value put through SharedPrefs reads back through AppState and the reverse, so the two
        // wrap one store. An absent key reads as an empty string.
        assertEquals("AA:BB:CC:DD:EE:FF", AppState.getSetting(app, "address"));
        AppState.saveInt(app, "seekBar", 7);
        assertEquals(7, SharedPrefs.getInstance().getInt("seekBar", 0));
        assertEquals("", AppState.getSetting(app, "missing"));
    }
}
