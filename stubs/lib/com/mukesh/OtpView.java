/*
 * Stands for com.mukesh.OtpView of the otpview library (com.mukesh:otpview, not served). The library
 * draws one box per digit; this replacement is a plain EditText with the members the app calls
 * (getText, inherited, and setOtpCompletionListener). The OTP is complete when the text reaches the
 * item count: android:maxLength when the layout sets it, otherwise the library's default of 4.
 */
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class OtpView extends EditText {

    private static final int DEFAULT_ITEM_COUNT = 4;

    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context) {
        super(context);
        watchText();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watchText();
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    private int getItemCount() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_ITEM_COUNT;
    }

    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otpCompletionListener != null && s.length() == getItemCount()) {
                    otpCompletionListener.onOtpCompleted(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
