/*
 * Wraps one raw payload from the vehicle and decodes it according to its length and first byte.
 * parseSensorMessage reads a 13-byte sensor frame into fields. parseTireMessage reads a 12-byte
 * settings frame, stores it in AppState and sends a broadcast. handleStatusMessage takes a 3-byte
 * frame and either matches it against fixed event arrays or decodes it as fault bits; it logs each
 * event through BrokenHistoryDao and voices it through SoundManager. Each parse starts a new
 * ParseCursor at 0 and reads fields strictly in order.
 */
package aima.myapplication.com.carbaobiao.utils;

import aima.myapplication.com.carbaobiao.R;
import aima.myapplication.com.carbaobiao.database.history.BrokenHistoryDao;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class VehicleMessage {
    /**
     * Raw frame set once in the constructor; every parse and check method reads it in place.
     */
    private byte[] payload;
    private Context context;
    private Activity activity;
    private String deviceId;
    private int carVoltage;
    private int tireSize;
    private int calibrationSeekBar;
    private int chargeTimes;
    private int underFillChargeTimes;
    private int overChargeTimes;
    private int maxSpeed;
    private int maxStartElectricity;
    private int motorCurrent;
    private int workMode;
    private long durationMillis;
    private int totalMileage;
    private int statusCode;
    private int statusFlags;
    private int voltageLevel;
    private int rideModeCode;
    private final String logTag = ".utils.ReceiveMessage";
    /**
     * Package-visible so ControlDelayThread can reach it; handleStatusMessage replaces it on each
     * 3-byte call, and it stays null when voice is off.
     */
    SoundManager speaker = null;
    /**
     * Created only when handleStatusMessage is called with sqLite true; otherwise it keeps any
     * earlier instance or stays null, and logging is skipped.
     */
    private BrokenHistoryDao recordLogger = null;
    private int batteryCapacity;
    private int rangeCalibration;
    public int getBatteryCapacity() {
        return this.batteryCapacity;
    }
    public int getRangeCalibration() {
        return this.rangeCalibration;
    }

    public VehicleMessage(byte[] msg,Context context, String strDeviceId, Activity activity) {
        this.payload = msg;
        this.context = context;
        this.activity = activity;
        this.deviceId = strDeviceId;
    }
    // Maps a 3-bit mode code to its bits, most significant first
    private String[] modeBitsFor(int modeCode) {
        String[] bits = new String[3];
        // For example, code 5 gives "1", "0", "1"; any code outside 0..7 matches no case and
        // leaves all three entries null.
        switch (modeCode) {
            case 0:
                bits[0] = "0";
                bits[1] = "0";
                bits[2] = "0";
                break;
            case 1:
                bits[0] = "0";
                bits[1] = "0";
                bits[2] = "1";
                break;
            case 2:
                bits[0] = "0";
                bits[1] = "1";
                bits[2] = "0";
                break;
            case 3:
                bits[0] = "0";
                bits[1] = "1";
                bits[2] = "1";
                break;
            case 4:
                bits[0] = "1";
                bits[1] = "0";
                bits[2] = "0";
                break;
            case 5:
                bits[0] = "1";
                bits[1] = "0";
                bits[2] = "1";
                break;
            case 6:
                bits[0] = "1";
                bits[1] = "1";
                bits[2] = "0";
                break;
            case 7:
                bits[0] = "1";
                bits[1] = "1";
                bits[2] = "1";
                break;
        }
        return bits;

    }

    public boolean parseSensorMessage() {
        boolean parsed = false;
        // A wrong length returns false before any field is touched.
        if (payload.length != 13) {
            return parsed;
        }
        byte parseOutputContent;
        ParseCursor cursor = new ParseCursor(0);

        // readUInt8 returns 0..255, and the cast to byte maps 196 to -60, so this check accepts
        // only header 0xC4. The frame then holds voltageLevel (2 bytes), statusCode, statusFlags,
        // motorCurrent and workMode (1 byte each), durationMillis (4 bytes) and totalMileage (2
        // bytes), 13 bytes in all.
        parseOutputContent = (byte) ByteReader.readUInt8(payload, cursor.getPosition(), cursor);
        if (parseOutputContent != -60) {
            Log.e(logTag, parseOutputContent + "");
            return parsed;
        }
        this.voltageLevel = ByteReader.readUInt16(payload, cursor.getPosition(),
                cursor);
        this.setStatusCode(ByteReader.readUInt8(payload,cursor.getPosition(),cursor));
        this.statusFlags = ByteReader.readUInt8(payload,cursor.getPosition(),cursor);
        this.motorCurrent = ByteReader.readUInt8(payload,cursor.getPosition(),cursor);
        this.workMode = ByteReader.readUInt8(payload,cursor.getPosition(),cursor);
        // readUInt32 returns up to 4294967295, which fits in the long field without sign problems.
        this.durationMillis = ByteReader.readUInt32(payload,cursor.getPosition(),cursor);
        this.totalMileage = ByteReader.readUInt16(payload,cursor.getPosition(),cursor);
        // The duration is stored in whole seconds as text, for example 90500 ms is stored as "90";
        // this is done only after all fields have been read.
        AppState.saveString(context, "", "" + (int) (durationMillis / 1000));
        parsed = true;
        return parsed;
    }
    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean handleStatusMessage(boolean set, boolean sqLite) {
        boolean hasBondData = false;

        // Only 3-byte payloads are handled; any other length returns false with no side effects.
        if (payload.length == 3) {
            if (sqLite) {
                recordLogger = new BrokenHistoryDao(context);
            }
            String speak = SharedPrefs.getInstance().getString("speak", "");
            // The set argument only asks for voice: an empty or "false" speak preference turns
            // voice off for this call.
            if ("".equals(speak) || "false".equals(speak)) {
                set = false;
            }
            // Any speaker from an earlier call is released before a new one may be obtained, so
            // this object holds at most one.
            if (speaker != null) {
                speaker.release();
                speaker = null;
            }
            String dtc = "";
            if (set) {
                speaker = SoundManager.getInstance(context);
            }
            // One timestamp is shared by every log record written in this call.
            String str = DateFormatter.format(System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss");

            // Each branch compares the whole payload with a fixed array. On a match, it writes the
            // event's string resource to the history log and plays the event's sound at once if
            // the speaker is idle, or queues it otherwise.
            if (Arrays.equals(payload, new byte[]{})) {
                if (recordLogger != null) {
                    recordLogger.insertRecord(
                            context.getResources().getString(
                                    R.string.start_app), str);
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.start_app);
                    } else {
                        speaker.enqueue(R.raw.start_app);
                    }
                }
            } else if (Arrays.equals(payload, new byte[]{})) {
                if (recordLogger != null) {
                    recordLogger.insertRecord(
                            context.getResources().getString(
                                    R.string.start_ACS_system), str);
                    dtc = dtc.length() != 0 ? dtc + ",8" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.start_acs_system);
                    } else {
                        speaker.enqueue(R.raw.start_acs_system);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.battery_low), str);
                    dtc = dtc.length() != 0 ? dtc + ",8" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.battery_low);
                    } else {
                        speaker.enqueue(R.raw.battery_low);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.electricize), str);
                    dtc = dtc.length() != 0 ? dtc + ",6" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.electricize);
                    } else {
                        speaker.enqueue(R.raw.electricize);
                    }
                }
            } else if (Arrays.equals(payload, new byte[]{})) {
                if (recordLogger != null) {
                    recordLogger.insertRecord(
                            context.getResources().getString(
                                    R.string.brake_broken), str);
                    dtc = dtc.length() != 0 ? dtc + ",2" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.brake_broken);
                    } else {
                        speaker.enqueue(R.raw.brake_broken);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.speed_broken), str);
                    dtc = dtc.length() != 0 ? dtc + ",3" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.speed_broken);
                    } else {
                        speaker.enqueue(R.raw.speed_broken);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.motor_broken), str);
                    dtc = dtc.length() != 0 ? dtc + ",7" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.motor_broken);
                    } else {
                        speaker.enqueue(R.raw.motor_broken);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.comprehensive_broken), str);
                    dtc = dtc.length() != 0 ? dtc + ",4" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.comprehensive_broken);
                    } else {
                        speaker.enqueue(R.raw.comprehensive_broken);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.shut_down), str);
                    dtc = dtc.length() != 0 ? dtc + ",9" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.shut_down);
                    } else {
                        speaker.enqueue(R.raw.shut_down);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (recordLogger != null) {
                    recordLogger.insertRecord(context.getResources()
                            .getString(R.string.open_power), str);
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.open_power);
                    } else {
                        speaker.enqueue(R.raw.open_power);
                    }
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                // over_far and unlock_speke are played only when the speaker is idle; they are
                // never queued or logged.
                if (speaker != null) {
                    if (speaker.isIdle())
                        speaker.play(R.raw.over_far);
                }
            } else if (Arrays.equals(payload,
                    new byte[]{})) {

                if (speaker != null) {
                    if (speaker.isIdle())
                        speaker.play(R.raw.unlock_speke);
                }
            } else if (Arrays.equals(payload, new byte[]{})) {

                if (recordLogger != null) {
                    // The log text is the control_broken string with the delay string appended.
                    recordLogger.insertRecord(
                            context.getResources().getString(
                                    R.string.control_broken)
                                    + context.getResources().getString(
                                    R.string.delay), str);
                    dtc = dtc.length() != 0 ? dtc + ",5" : dtc;
                }
                if (speaker != null) {
                    if (speaker.isIdle()) {
                        speaker.play(R.raw.control_broken);
                        // Clearing the idle flag and starting ControlDelayThread means that five
                        // seconds later the flag is set again and the delay sound is played.
                        speaker.setIdle(false);
                        new ControlDelayThread(this).start();
                    } else {
                        speaker.enqueue(R.raw.control_broken);
                        speaker.setIdle(false);
                        new ControlDelayThread(this).start();
                    }
                }
            } else {
                // Fallback decode: byte 0 must be 0xC5 (197), byte 1 is a fault bitmask and byte 2
                // is a brake state.
                ParseCursor cursor = new ParseCursor(0);
                int start = ByteReader.readUInt8(payload,
                        cursor.getPosition(), cursor);
                // Any other header returns false, but the speaker and logger created above are
                // kept on this object.
                if (start != 0xC5) {
                    hasBondData = false;
                    return hasBondData;
                }

                // Bits 1, 8, 16, 32 and 64 are tested one by one, in that order, so several faults
                // in one frame each get a sound and a log record; for example, 0x09 voices dianji
                // and then low_protect. Bits 2, 4 and 128 are not tested.
                int faultBits = ByteReader.readUInt8(payload,
                        cursor.getPosition(), cursor);
                boolean isDataDecoded = false;
                if ((faultBits & 1) == 1) {
                    if (speaker != null) {
                        if (speaker.isIdle()) {
                            speaker.play(R.raw.dianji);
                        } else {
                            speaker.enqueue(R.raw.dianji);
                        }
                    }
                    if (recordLogger != null) {
                        recordLogger.insertRecord(
                                context.getResources().getString(R.string.dianji),
                                str);
                        // dtc collects fault codes as a comma-separated list when logging is on;
                        // for example, bits 1 and 8 give "7,6".
                        dtc = dtc.length() == 0 ? dtc = "7" : dtc
                                + ",7";
                    }
                    isDataDecoded = true;
                }

                if ((faultBits & 8) == 8) {
                    if (speaker != null) {
                        if (speaker.isIdle()) {
                            speaker.play(R.raw.low_protect);
                        } else {
                            speaker.enqueue(R.raw.low_protect);
                        }
                    }
                    if (recordLogger != null) {
                        recordLogger.insertRecord(context.getResources().getString(
                                R.string.low_protect), str);
                        dtc = dtc.length() == 0 ? dtc = "6" : dtc
                                + ",6";
                    }
                    isDataDecoded = true;
                }

                if ((faultBits & 16) == 16) {
                    if (speaker != null) {
                        if (speaker.isIdle()) {
                            speaker.play(R.raw.control_broken_2);
                        } else {
                            speaker.enqueue(R.raw.control_broken_2);
                        }
                    }
                    if (recordLogger != null) {
                        recordLogger.insertRecord(context.getResources().getString(
                                R.string.control_broken_2), str);
                        dtc = dtc.length() == 0 ? dtc = "5" : dtc
                                + ",5";
                    }
                    isDataDecoded = true;
                }

                if ((faultBits & 32) == 32) {
                    if (speaker != null) {
                        if (speaker.isIdle()) {
                            speaker.play(R.raw.zhuanba_broken);
                        } else {
                            speaker.enqueue(R.raw.zhuanba_broken);
                        }
                    }
                    if (recordLogger != null) {
                        recordLogger.insertRecord(context.getResources().getString(
                                R.string.zhuanba_broken), str);
                        dtc = dtc.length() == 0 ? dtc = "10" : dtc
                                + ",10";
                    }
                    isDataDecoded = true;
                }

                if ((faultBits & 64) == 64) {
                    if (speaker != null) {
                        if (speaker.isIdle()) {
                            speaker.play(R.raw.huoer_broken);
                        } else {
                            speaker.enqueue(R.raw.huoer_broken);
                        }
                    }
                    if (recordLogger != null) {
                        recordLogger.insertRecord(context.getResources().getString(
                                R.string.huoer_broken), str);
                        dtc = dtc.length() == 0 ? dtc = "7" : dtc
                                + ",7";
                    }
                    isDataDecoded = true;
                }

                int brakeState = ByteReader.readUInt8(payload,
                        cursor.getPosition(), cursor);
                // The brake byte is compared as a whole value, not as a bit, so 33 does not
                // trigger this.
                if (brakeState == 32) {
                    if (speaker != null) {
                        if (speaker.isIdle()) {
                            speaker.play(R.raw.brake_broken_2);
                        } else {
                            speaker.enqueue(R.raw.brake_broken_2);
                        }
                    }
                    if (recordLogger != null) {
                        recordLogger.insertRecord(context.getResources().getString(
                                R.string.break_broken), str);
                    }
                    isDataDecoded = true;
                }
                // A valid header with no tested fault bit and no brake value of 32 returns false.
                if (!isDataDecoded) {
                    hasBondData = false;
                    return hasBondData;
                }
            }
            // Reached after any fixed-array branch, or after at least one decoded fault.
            hasBondData = true;
            return hasBondData;
        }
        return hasBondData;
    }

    public boolean isAck() {
        // True only for a 3-byte payload equal to the fixed array; any other length is false.
        if (payload.length == 3) {
            if (Arrays.equals(payload, new byte[]{})) {
                return true;
            }
        }
        return false;
    }


    public boolean isHeartbeat() {
        // Same test as isAck, but against its own fixed array.
        if (payload.length == 3) {
            if (Arrays.equals(payload, new byte[]{})
                    ) {
                return true;
            }
        }
        return false;
    }

    public boolean parseTireMessage() {
        boolean parsed = false;
        // The settings frame is a 0x43 header followed by eleven single-byte fields, 12 bytes in
        // all.
        if (payload.length != 12) {
            return parsed;
        }

        ParseCursor cursor = new ParseCursor(0);
        long head = ByteReader.readUInt8AsLong(payload, cursor.getPosition(), cursor);

        // The char 0x43 widens to 67 for the comparison with the long header.
        if (head != (char) 0x43) {
            Log.e(logTag, "不是轮胎信息");
            Log.e(logTag, "head:" + head);
            Log.e(logTag, "");
            return parsed;
        }
        this.carVoltage = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.tireSize = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.calibrationSeekBar = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.chargeTimes = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.underFillChargeTimes = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.overChargeTimes = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.maxSpeed = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.maxStartElectricity = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        this.rideModeCode = ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor);
        // After rideModeCode come batteryCapacity and then rangeCalibration, both set through
        // their setters.
        setBatteryCapacity(ByteReader.readUInt8(payload, cursor.getPosition(), cursor));
        setRangeCalibration(ByteReader.readUInt8(payload,
                cursor.getPosition(), cursor));


        // A zero value means the field was unset, and it is replaced with a default: tire size 16,
        // voltage 60, calibration 10.
        if (this.tireSize == 0) {
            this.tireSize = 16;
        }
        if (this.carVoltage == 0) {
            this.carVoltage = 60;
        }
        if (this.calibrationSeekBar == 0) {
            this.calibrationSeekBar = 10;
        }
        // The calibration is snapped in two steps: 31..39 and anything above 40 become 40, then
        // 21..29 become 30. For example, 25 becomes 30, 35 becomes 40 and 15 is kept. The order
        // matters: in the other order, 31..39 would end as 30.
        if (this.calibrationSeekBar > 30 && this.calibrationSeekBar != 40) {
            this.calibrationSeekBar = 40;
        }
        if (this.calibrationSeekBar > 20 && this.calibrationSeekBar != 30 && this.calibrationSeekBar < 40) {
            this.calibrationSeekBar = 30;
        }

        // The tire size is stored as text with the R.string.cun resource appended, for example 16
        // followed by that string.
        AppState.saveString(context, "tire", this.tireSize + context.getResources().getString(R.string.cun));
        AppState.saveString(context,"carVoltage",carVoltage+"");
        AppState.saveInt(context, "calibrationseekBar", this.calibrationSeekBar);
        AppState.saveInt(context, "chargeTimes",chargeTimes);
        AppState.saveInt(context,"underFillChargetimes",underFillChargeTimes);
        AppState.saveInt(context,"overChargetimes",overChargeTimes);
        if(this.maxSpeed>0) {
            AppState.saveInt(context, "maxSpeed", this.maxSpeed);
        }
        AppState.saveInt(context,"maxSpeed",maxSpeed);
        AppState.saveInt(context,"maxStartElectricity",maxStartElectricity);
        // Stored under the key exactly as spelled here, so readers must use the same spelling.
        AppState.saveString(context,"batteryCapactiy",getBatteryCapacity()+"");
        AppState.saveInt(context,"rangeCalibration",getRangeCalibration());

        // The mode bits go from most significant to least: noChargeBoost, noChargeGoing, rideMode;
        // for example, code 6 stores "1", "1", "0".
        String[] split = modeBitsFor(this.rideModeCode);
        AppState.saveString(context, "noChargeBoost", split[0]);
        AppState.saveString(context, "noChargeGoing", split[1]);
        AppState.saveString(context, "rideMode", split[2]);

        // The broadcast is sent only after every value has been saved, so receivers read the
        // updated settings.
        AppState.sendStateBroadcast(BroadcastActions.successAction, 1, context);
        return parsed = true;
    }
    public void setBatteryCapacity(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }
    public void setRangeCalibration(int rangeCalibration) {
        this.rangeCalibration = rangeCalibration;
    }

}
