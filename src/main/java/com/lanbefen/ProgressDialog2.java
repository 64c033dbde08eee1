package com.lanbefen;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A non-cancelable "Please Wait" dialog whose spinner is the given drawable (as LoadingDialog
 * does with the launcher icon).
 */
public class ProgressDialog2 extends ProgressDialog {

    public ProgressDialog2(Context context, int drawableId) {
        super(context);
        setMessage("Please Wait");
        setIndeterminate(true);
        setIndeterminateDrawable(context.getResources().getDrawable(drawableId));
        setCancelable(false);
    }
}
