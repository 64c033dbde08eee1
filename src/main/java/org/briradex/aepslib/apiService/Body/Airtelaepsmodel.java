package org.briradex.aepslib.apiService.Body;

/**
 * Reply type of the AirtelAeps call, which no screen makes, so no field of it is read.
 */
public class Airtelaepsmodel {
}
