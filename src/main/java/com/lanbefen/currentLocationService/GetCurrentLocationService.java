/*
 * Fetches the device's current location once per request and reports it through a
 * LocationCallback, with a reverse-geocoded address when one can be found. requestLocation runs
 * its gates in order (permission, location setting, provider choice), then registers this object
 * for updates and schedules a last-known network fallback ten seconds later. onLocationChanged
 * accepts only the first fix after each request, builds a LocationInfo, stores it in
 * UserSession2.currentLocation, stops updates and hands it to the callback. locationManager and
 * locationReceived are shared between the request, the delayed fallback and the listener methods.
 */
package com.lanbefen.currentLocationService;

import android.Manifest;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbefen.logging.RequestValidator;
import com.lanbefen.permission.PermissionHelper;
import com.lanbefen.userContent.UserSession2;

import in.norvevio.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class GetCurrentLocationService extends Service implements LocationListener {

    /**
     * Provider flags set during requestLocation; GPS wins over network when both are enabled.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Set by the first accepted fix and cleared at the start of each request, so the listener and
     * the delayed fallback together deliver at most one location per request.
     */
    boolean locationReceived = false;

    private Context context;
    private LocationCallback callback;
    private RequestValidator logger;
    private PermissionHelper connectionChecker;
    /**
     * Assigned in requestLocation once the permission and setting checks pass; until then it is
     * null and stopLocationUpdates does nothing.
     */
    private LocationManager locationManager;
    private static final String TAG = GetCurrentLocationService.class.getSimpleName();


    /**
     * Built directly with the context used for permission checks, settings, the dialog and the
     * geocoder, and with the callback that receives the fetch start and the found location.
     */
    public GetCurrentLocationService(Context context, LocationCallback mcallback) {
        this.context = context;
        this.callback = mcallback;
        this.connectionChecker = new PermissionHelper(context);
        this.logger = new RequestValidator();
    }


    /**
     * Asks the user to turn location on; setCancelable(false) stops back presses and outside taps
     * from closing it, so only Enable, Cancel or the close icon dismiss it. Enable opens the
     * system location settings screen; nothing here retries the fetch, so requestLocation has to
     * be called again afterwards, while Cancel and close just drop the fetch.
     */
    private void showLocationDialog() {
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);


        TextView txt_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        txt_dialog.setText("In order to proceed securely, " + context.getResources().getString(R.string.app_name) + " need to enable your 'Location' service. Do you want to enable?");

        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        btn_dialog.setText("Enable");
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                context.startActivity(intent);


            }

        });

        Button btn_no = (Button) dialog.findViewById(R.id.btnNo);
        btn_no.setText("Cancel");
        // if button is clicked, close the custom dialog
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        ImageView imgClose = (ImageView) dialog.findViewById(R.id.btnClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * getAllProviders lists providers whether enabled or not, so this only tells whether the
     * device has a GPS provider at all; whether it is switched on is checked separately in
     * requestLocation. A missing LocationManager or provider list counts as no GPS.
     */
    private boolean isGpsProviderAvailable(Context context) {
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            return false;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return false;
        }

        return providers.contains(LocationManager.GPS_PROVIDER);
    }


    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Each call starts a fresh single-fix fetch. When permission is missing it only asks for it,
     * and when location is off it only shows the dialog; both paths return before
     * onLocationFetchStarted, so a later call is needed once the user has acted.
     */
    public void requestLocation() {
        locationReceived = false; // new request

        // 1) Permission check
        if (!connectionChecker.hasLocationPermission()) {
            connectionChecker.requestLocationPermissions();
            return;
        }

        // 2) Location toggle check
        if (!isLocationEnabled()) {
            showLocationDialog();
            return;
        }

        if (callback != null) {
            callback.onLocationFetchStarted();
        }

        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // 3) Safe provider resolution
            String provider = "";
            // GPS is only queried when the device actually has a GPS provider.
            if (isGpsProviderAvailable(context)) {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }

            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Example: GPS present but switched off with network on gives provider "network"; both
            // off leaves provider empty.
            if (gpsEnabled) {
                provider = LocationManager.GPS_PROVIDER;
                logger.validate(TAG, "Using GPS Service");
            } else if (networkEnabled) {
                provider = LocationManager.NETWORK_PROVIDER;
                logger.validate(TAG, "Using NETWORK Based Service");
            } else {
                logger.validate(TAG, "Using NO Service");
            }

            // With no usable provider the fetch ends at once, reporting whatever an earlier fix
            // stored in UserSession2.currentLocation.
            if (provider.isEmpty()) {
                callback.onLocationFound(UserSession2.currentLocation);
                return;
            }

            // 4) Permission again (just before request)
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                // Asks for updates no more often than every 10000 ms (10 s) and only after a move
                // of at least 1 metre, delivered to onLocationChanged on this object.
                locationManager.requestLocationUpdates(provider, 10000, 1, this);

                // Fallback: after 10s, try NETWORK last known
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (locationManager != null) {
                            logger.validate(TAG, "Using NETWORK Based Service");
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                if (location != null) {
                                    onLocationChanged(location);
                                }
                            }
                        }
                    }
                }, 10000);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On KitKat and later reads the LOCATION_MODE secure setting; if that read throws, the mode
     * stays LOCATION_MODE_OFF and the result is false. Older versions count any non-empty value of
     * the read setting as enabled.
     */
    public boolean isLocationEnabled() {
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            return !TextUtils.isEmpty(locationProviders);
        }

    }

    /**
     * Returns null, so clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (locationReceived) {
            // Already handled a location once; ignore further callbacks
            return;
        }
        locationReceived = true;

        Float locAccuracy = location.getAccuracy();
        LocationInfo loc = new LocationInfo();
        loc.setLatitude(location.getLatitude());
        loc.setLongitude(location.getLongitude());
        loc.setAccuracy(locAccuracy);

        logger.validate("Current Lat", String.valueOf(location.getLatitude()));
        logger.validate("Current Long", String.valueOf(location.getLongitude()));

        // The address joins up to three lines of the first geocoder result with ", ", skipping
        // null lines; for example lines "A", null, "C" give "A, C".
        String address = "";
        try {
            Geocoder gcd = new Geocoder(context, Locale.getDefault());
            // Asks for a single result for the fix's coordinates.
            List<Address> addresses = gcd.getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);

            if (addresses.get(0).getAddressLine(0) != null) {
                address += addresses.get(0).getAddressLine(0);
            }
            if (addresses.get(0).getAddressLine(1) != null) {
                address += ", " + addresses.get(0).getAddressLine(1);
            }
            if (addresses.get(0).getAddressLine(2) != null) {
                address += ", " + addresses.get(0).getAddressLine(2);
            }
            loc.setAddress(address);
            loc.setTimestamp(Calendar.getInstance());
            UserSession2.currentLocation = loc;

            // Updates are removed before the callback runs, so no further fixes arrive for this
            // request.
            if (callback != null) {
                stopLocationUpdates();
                callback.onLocationFound(loc);
            }

        } catch (Exception e) {
            e.printStackTrace();
            loc.setAddress("");
            loc.setTimestamp(Calendar.getInstance());
            UserSession2.currentLocation = loc;

            if (callback != null) {
                stopLocationUpdates();
                callback.onLocationFound(loc);
            }
        }
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Provider changes are only logged; they neither switch the chosen provider nor restart the
     * fetch.
     */
    @Override
    public void onProviderEnabled(String provider) {
        logger.validate("onProviderEnabled", provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        logger.validate("onProviderEnabled", provider);

    }





}
