/*
 * Stands for com.mukesh.OnOtpCompletionListener of the otpview library (com.mukesh:otpview, not
 * served): called once the OtpView holds a full OTP.
 */
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
