/*
 * Requests the app's runtime permissions and derives a device identifier into the static
 * UserSession2.deviceId. checkPermissions loads the identifier at once when phone state, storage
 * write, camera and both location permissions are granted. Otherwise it starts a system permission
 * request with request code 0. The Activity receives the answer, and nothing here calls
 * loadDeviceId again after a grant. The Context given at construction must be an Activity for the
 * request methods' cast to succeed.
 */
package com.lanbefen.permission;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanbefen.userContent.UserSession2;

public class PermissionHelper {

    private Context context = null;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    private void requestPermissions() {
        // The system shows dialogs only for permissions not yet granted.
        // requestLocationPermissions uses the same request code 0.
        ActivityCompat.requestPermissions((Activity) context, new String[]{READ_PHONE_STATE,
                WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, 0);
    }

    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(context, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadDeviceId();
        } else {
            requestPermissions();
        }
    }

    public void requestLocationPermissions() {
        ActivityCompat.requestPermissions((Activity) context, new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, 0);
    }

    /**
     * Picks the identifier by platform level. From Q it uses ANDROID_ID. On P it uses the IMEI, or
     * else the hardware serial. Below P it uses getDeviceId, or else Build.ID. Without
     * READ_PHONE_STATE it does nothing. An exception such as a SecurityException from getImei is
     * printed and leaves deviceId as it was.
     */
    public void loadDeviceId() {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId1 = null;
                try {
                    // Used only if the chosen value is null. Example: line number "5551234" and
                    // ANDROID_ID "abc" give "5551234#abc"; a null line number gives "null#abc".
                    deviceId1 = tm.getLine1Number() + "#" + android.provider.Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                } catch (Exception e) {

                    // If reading the line number throws, the fallback is ANDROID_ID alone.
                    e.printStackTrace();
                    String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    deviceId1 = deviceId;
                }

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    UserSession2.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    UserSession2.deviceId = tm.getImei() != null ? tm.getImei() : Build.getSerial();
                } else {
                    UserSession2.deviceId = tm.getDeviceId() != null ? tm.getDeviceId() : Build.ID;
                }

                if (UserSession2.deviceId == null) {
                    UserSession2.deviceId = deviceId1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Either the coarse or the fine location permission alone is enough to return true.
     */
    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
