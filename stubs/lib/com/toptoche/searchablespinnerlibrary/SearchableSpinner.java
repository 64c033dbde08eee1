/*
 * Stands for com.toptoche.searchablespinnerlibrary.SearchableSpinner of the searchable spinner
 * library (com.toptoche.searchablespinner:searchablespinnerlibrary, not served). The library opens a
 * search dialog over the items when tapped; the app only calls the Spinner members (setAdapter,
 * setOnItemSelectedListener, setSelection), so a plain Spinner subclass does its work here.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
