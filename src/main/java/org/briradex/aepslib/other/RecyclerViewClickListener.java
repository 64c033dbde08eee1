package org.briradex.aepslib.other;

import android.view.View;

/**
 * Reports a tap on a RecyclerView row with the row's adapter position.
 */
public interface RecyclerViewClickListener {

    void onClick(View view, int position);
}
