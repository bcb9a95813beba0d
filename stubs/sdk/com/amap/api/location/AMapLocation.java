/*
 * Stand-in for the Amap SDK (not served by any registry here): only the members the app calls.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * A fix with its address; error code 0 means success.
 */
public class AMapLocation extends Location {
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;
    private final String errorInfo;
    private String address = "";
    private String city = "";

    AMapLocation(Location fix, int errorCode, String errorInfo) {
        super(fix == null ? "lbs" : fix.getProvider());
        if (fix != null) {
            set(fix);
        }
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String address, String city) {
        this.address = address;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Gives only 1 or 6 here, chosen by provider name, whereas Amap reports the actual source of
     * the fix, such as Wi-Fi.
     */
    public int getLocationType() {
        return "gps".equals(getProvider()) ? 1 : 6;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
