package org.briradex.aepslib.other;

/**
 * Fixed texts and snackbar colours shared by the AEPS screens.
 */
public class AllString {

    public static final String BackPressBankSelection = "No bank selected";

    public static final String DeviceNotRegister = "No fingerprint device is registered for this BC. Please register your device first!";

    /**
     * Snackbar background colours as #RRGGBB; util.snackBar parses them.
     */
    public static final String SnackBarBackGroundColor = "#D32F2F";

    public static final String SnackBarBackGroundColorGreen = "#388E3C";
}
