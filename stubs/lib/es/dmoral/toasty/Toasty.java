/*
 * Stands for es.dmoral.toasty.Toasty of the Toasty library (com.github.GrenderG:Toasty, not served):
 * a small replacement with the one member the app calls. The real library draws a red toast with an
 * error icon; this one returns a plain Toast holding the same text, which the caller shows.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    /** Returns a Toast with the message and duration; withIcon only chose the icon in the library. */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
