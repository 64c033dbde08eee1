package org.briradex.aepslib.apiService.DataModel;

/**
 * Reply type of an ApiService call that no screen makes, so no field of it is read.
 */
public class GetBcOtpModel {
}
