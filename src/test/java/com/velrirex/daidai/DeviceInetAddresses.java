package com.velrirex.daidai;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * InetAddresses.isNumericAddress as on a device: true for an address in numbers only. Robolectric's
 * resolves names, so the backend's name counted as an IP address, and the OSS client, which puts
 * an object at "//key" on an IP address, sent its uploads to a path the backend refuses.
 */
@Implements(InetAddresses.class)
public class DeviceInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
