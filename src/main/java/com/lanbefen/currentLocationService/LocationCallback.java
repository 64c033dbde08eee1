/*
 * Receives a location fetch's start signal, then the location it found.
 */
package com.lanbefen.currentLocationService;

public interface LocationCallback {
    void onLocationFound(LocationInfo location);

    void onLocationFetchStarted();
}
