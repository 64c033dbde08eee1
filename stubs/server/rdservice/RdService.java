// Stand-in for the fingerprint reader: the Mantra RD-service app (package com.mantra.rdservice) that
// answers the UIDAI RD-service intents in.gov.uidai.rdservice.fp.INFO (DEVICE_INFO) and
// in.gov.uidai.rdservice.fp.CAPTURE (PID_DATA built from the request's PID_OPTIONS). It holds no
// biometric engine: the PID block is a plain XML text, Base64-encoded, and its Hmac is the Base64
// SHA-256 of that Data, which the stub server checks as "a capture came". The host side of a run
// installs it on the phone and hands its answer to the activity, as the phone would.
package rdservice;

import android.content.Intent;
import android.content.pm.PackageInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public final class RdService {
    public static final String PACKAGE = "com.mantra.rdservice";
    public static final String SERIAL = "2461734";

    private RdService() {
    }

    /** Puts the RD service on the phone, so that the app finds its package. */
    public static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The reply to an INFO or CAPTURE intent: the result data the RD service returns with RESULT_OK. */
    public static Intent answer(Intent request) {
        Intent reply = new Intent();
        if ("in.gov.uidai.rdservice.fp.INFO".equals(request.getAction())) {
            reply.putExtra("DEVICE_INFO", deviceInfo(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())));
            reply.putExtra("RD_SERVICE_INFO", "<RDService status=\"READY\" info=\"Mantra RD Service\"/>");
        } else {
            reply.putExtra("PID_DATA", capture(request.getStringExtra("PID_OPTIONS")));
        }
        return reply;
    }

    /**
     * PidData for these PidOptions: errCode 0 with the device info, Skey, Hmac and Data; or the RD
     * service's error for options it cannot read or a pidVer/fCount it does not support.
     */
    public static String capture(String pidOptions) {
        String pidVer = attribute(pidOptions, "pidVer");
        String fCount = attribute(pidOptions, "fCount");
        if (pidVer == null || fCount == null) {
            return "<PidData><Resp errCode=\"710\" errInfo=\"Invalid PID_OPTIONS\" fCount=\"0\" nmPoints=\"0\"/></PidData>";
        }
        if (!"2.0".equals(pidVer) || Integer.parseInt(fCount) < 1) {
            return "<PidData><Resp errCode=\"730\" errInfo=\"Unsupported option\" fCount=\"0\" nmPoints=\"0\"/></PidData>";
        }
        String ts = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        String env = attribute(pidOptions, "env");
        String pid = "<Pid ts=\"" + ts + "\" ver=\"" + pidVer + "\" env=\"" + (env == null ? "P" : env) + "\"><Bios><Bio type=\"FMR\" posh=\""
                + (attribute(pidOptions, "posh") == null ? "UNKNOWN" : attribute(pidOptions, "posh")) + "\">"
                + Long.toHexString(Double.doubleToLongBits(Math.random())) + "</Bio></Bios></Pid>";
        String data = Base64.getEncoder().encodeToString(pid.getBytes(StandardCharsets.UTF_8));
        return "<PidData><Resp errCode=\"0\" errInfo=\"Capture Success\" fCount=\"" + fCount + "\" fType=\"0\" nmPoints=\"38\" qScore=\"72\"/>"
                + deviceInfo(ts)
                + "<Skey ci=\"20291231\">" + Base64.getEncoder().encodeToString(("skey-" + ts).getBytes(StandardCharsets.UTF_8)) + "</Skey>"
                + "<Hmac>" + sha256(data) + "</Hmac><Data type=\"X\">" + data + "</Data></PidData>";
    }

    private static String deviceInfo(String ts) {
        return "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"RENESAS.MANTRA.001\" rdsVer=\"1.0.8\" dc=\"c1d2e3f4-0a1b-4c5d-8e9f-" + SERIAL
                + "00000\" mi=\"MFS100\" mc=\"MIIEGDCCAwCgAwIBAgIEAPUjrzANBgkqhkiG9w0BAQsFADCB6TEqMCgGA1UEAxMh\"><additional_info>"
                + "<Param name=\"srno\" value=\"" + SERIAL + "\"/><Param name=\"sysid\" value=\"ROBOLECTRIC\"/><Param name=\"ts\" value=\""
                + ts + "\"/></additional_info></DeviceInfo>";
    }

    private static String attribute(String xml, String name) {
        if (xml == null) {
            return null;
        }
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String sha256(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
