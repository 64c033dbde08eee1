package org.briradex.aepslib.apiService.Body;

/**
 * Request body of an ApiService call that no screen makes, so nothing fills it.
 */
public class AepsChangeDeviceRegisterBody {
}
