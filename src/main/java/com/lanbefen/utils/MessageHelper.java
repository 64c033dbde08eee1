/*
 * Wraps one Context and sends a message either to a long Toast or to a modal dialog with a fixed
 * title. The aliases only route: show, showMessage and showInfo go to the Toast, showErrorAlert
 * and showErrorMessage go to showError, and the four dialog methods differ only in title.
 */
package com.lanbefen.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a text to the user: short notes as a Toast, alerts, errors and results in a dialog with
 * an OK button.
 */
public class MessageHelper {

    /**
     * Dialogs need a Context that can host a window, such as an Activity; the Toast path works
     * with any Context.
     */
    private final Context context;

    public MessageHelper(Context context) {
        this.context = context;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void show(String message) {
        showToast(message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showInfo(String message) {
        showToast(message);
    }

    public void showAlert(String message) {
        openDialog("Alert", message);
    }

    public void showServerMessage(String message) {
        openDialog("Message", message);
    }

    public void showSuccess(String message) {
        openDialog("Success", message);
    }

    public void showError(String message) {
        openDialog("Error", message);
    }

    public void showErrorAlert(String message) {
        showError(message);
    }

    public void showErrorMessage(String message) {
        showError(message);
    }

    /**
     * The dialog is not cancelable, so back or an outside tap leaves it open; the OK button, which
     * has no listener, just dismisses it.
     */
    private void openDialog(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .show();
    }
}
