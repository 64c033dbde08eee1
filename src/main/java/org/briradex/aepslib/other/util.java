package org.briradex.aepslib.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.android.material.snackbar.Snackbar;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

import org.briradex.aepslib.R;

/**
 * Small helpers shared by the AEPS screens: progress and confirmation dialogs, snackbars, keyboard,
 * screen transitions, device IP, PAN check and RD-service lookup.
 */
public class util {

    private static final Pattern PAN_PATTERN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");

    /**
     * Shows a progress dialog that cannot be cancelled; the caller dismisses it when its request
     * ends.
     */
    public Dialog showDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
        return dialog;
    }

    /**
     * Shows the message on a snackbar under the given view, coloured with a #RRGGBB background.
     */
    public void snackBar(View view, String message, String backgroundColor) {
        Snackbar snackbar = Snackbar.make(view, "" + message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.parseColor(backgroundColor));
        snackbar.show();
    }

    public void hideKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void OpenActivityAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Asks whether to leave the transaction; Yes closes the screen.
     */
    public void confirmationDialog(final Activity activity) {
        new AlertDialog.Builder(activity, R.style.alertDialog)
                .setTitle("Exit")
                .setMessage("Are you sure you want to cancel this transaction?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        activity.overridePendingTransition(R.anim.close1, R.anim.close2);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The device's first non-loopback IPv4 address, or "" when it has none.
     */
    public String getIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * PAN format: five letters, four digits, one letter, e.g. "ABCDE1234F".
     */
    public boolean isValidPan(String pan) {
        return pan != null && PAN_PATTERN.matcher(pan.toUpperCase()).matches();
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
