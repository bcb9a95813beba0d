/*
 * Stand-in for the Amap SDK (not served by any registry here): only the members the app calls.
 */
package com.amap.api.maps.model;

import java.util.List;

/**
 * A marker kept on its map until destroyed.
 */
public class Marker {
    private final MarkerOptions options;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.options = options;
        this.owner = owner;
        owner.add(this);
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void destroy() {
        owner.remove(this);
    }
}
