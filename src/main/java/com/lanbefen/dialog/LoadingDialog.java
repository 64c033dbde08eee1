/*
 * Wraps an indeterminate ProgressDialog that shows "Please Wait" with the launcher icon as its
 * animation; callers show and hide it explicitly.
 */
package com.lanbefen.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import in.norvevio.R;

public class LoadingDialog {

    ProgressDialog dialog;

    /**
     * Because setCancelable(false) is set, back presses and outside taps do not close the dialog,
     * so every showProgress needs a matching hideProgress.
     */
    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please Wait");
        dialog.setIndeterminate(true);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_launcher);
        dialog.setIndeterminateDrawable(drawable);
        dialog.setCancelable(false);
    }

    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showProgress() {
        if(dialog != null) {
            dialog.show();
        }
    }
}
