package org.briradex.aepslib.other;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.briradex.aepslib.apiService.DataModel.DeviceDataModel;

/**
 * Reads the replies of the fingerprint RD services (UIDAI RD service intents
 * in.gov.uidai.rdservice.fp.INFO and .CAPTURE) into a DeviceDataModel, and handles an RD service
 * that is set as a default app.
 *
 * A capture reply (PID_DATA) is a PidData document: Resp (errCode, errInfo, nmPoints), DeviceInfo
 * (dpId, rdsId, rdsVer, dc, mi, mc, with srno/sysid/ts in additional_info), Skey (with its ci),
 * Hmac and Data (the encrypted PID block). errCode "0" is a good capture.
 */
public class utilDevices {

    /**
     * Code given to a readable Morpho DEVICE_INFO reply; the screens start the Morpho capture only
     * on this code.
     */
    private static final String DEVICE_INFO_READY = "919";

    public DeviceDataModel mantraData(View layout, String pidData) {
        return readPidData(pidData, null);
    }

    public DeviceDataModel secugenData(View layout, String pidData) {
        return readPidData(pidData, null);
    }

    public DeviceDataModel tatvikData(View layout, String pidData) {
        return readPidData(pidData, null);
    }

    public DeviceDataModel starTekData(View layout, String pidData) {
        return readPidData(pidData, null);
    }

    public DeviceDataModel EvoluteData(View layout, String pidData) {
        return readPidData(pidData, null);
    }

    /**
     * Morpho capture: device fields that the PID_DATA reply leaves out are taken from the earlier
     * DEVICE_INFO reply.
     */
    public DeviceDataModel morphoFingerData(View layout, String pidData, DeviceDataModel deviceInfo) {
        return readPidData(pidData, deviceInfo);
    }

    /**
     * Morpho info step: reads the DeviceInfo document. A reply without a device provider id means
     * no ready device, which is shown on the layout since the screens stop silently on it.
     */
    public DeviceDataModel morphoDeviceData(View layout, String deviceInfo) {
        DeviceDataModel model = new DeviceDataModel();
        try {
            Element info = parse(deviceInfo);
            if (!"DeviceInfo".equals(info.getNodeName())) {
                info = first(info, "DeviceInfo");
            }
            readDeviceInfo(info, model);
            if (model.getDpId().isEmpty()) {
                model.setErrCode("-1");
                model.setErrMsg("Morpho device not ready");
            } else {
                model.setErrCode(DEVICE_INFO_READY);
                model.setErrMsg("Device ready");
            }
        } catch (Exception e) {
            model.setErrCode("-1");
            model.setErrMsg("Unable to read the device info");
        }
        if (!DEVICE_INFO_READY.equals(model.getErrCode())) {
            new util().snackBar(layout, model.getErrCode() + " : Morpho " + model.getErrMsg(), AllString.SnackBarBackGroundColor);
        }
        return model;
    }

    /**
     * The package of the RD service when the user has made it a default app (a stored preferred
     * activity, which can block the capture), otherwise "".
     */
    public static String getPreferredPackage(Context context, String packageName) {
        List<IntentFilter> filters = new ArrayList<>();
        List<ComponentName> activities = new ArrayList<>();
        context.getPackageManager().getPreferredActivities(filters, activities, packageName);
        return activities.isEmpty() ? "" : packageName;
    }

    /**
     * Opens the app settings of the RD service so that the user can clear its defaults.
     */
    public void clearDefaultSetting(Activity activity, String packageName) {
        Toast.makeText(activity, "Please clear the defaults of " + packageName + " and try again", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        activity.startActivity(intent);
    }

    private DeviceDataModel readPidData(String pidData, DeviceDataModel deviceInfo) {
        DeviceDataModel model = new DeviceDataModel();
        try {
            Element root = parse(pidData);
            Element resp = first(root, "Resp");
            if (resp == null) {
                model.setErrCode("-1");
                model.setErrMsg("No response from the RD service");
                return model;
            }
            model.setErrCode(resp.getAttribute("errCode"));
            model.setErrMsg(resp.getAttribute("errInfo"));
            model.setNmPoints(resp.getAttribute("nmPoints"));
            readDeviceInfo(first(root, "DeviceInfo"), model);
            Element skey = first(root, "Skey");
            if (skey != null) {
                model.setCi(skey.getAttribute("ci"));
                model.setSkey(skey.getTextContent().trim());
            }
            Element hmac = first(root, "Hmac");
            if (hmac != null) {
                model.setHmac(hmac.getTextContent().trim());
            }
            Element data = first(root, "Data");
            if (data != null) {
                model.setFingerData(data.getTextContent().trim());
            }
            if (deviceInfo != null) {
                if (model.getDpId().isEmpty()) model.setDpId(deviceInfo.getDpId());
                if (model.getRdsId().isEmpty()) model.setRdsId(deviceInfo.getRdsId());
                if (model.getRdsVer().isEmpty()) model.setRdsVer(deviceInfo.getRdsVer());
                if (model.getDc().isEmpty()) model.setDc(deviceInfo.getDc());
                if (model.getMi().isEmpty()) model.setMi(deviceInfo.getMi());
                if (model.getMc().isEmpty()) model.setMc(deviceInfo.getMc());
                if (model.getSrno().isEmpty()) model.setSrno(deviceInfo.getSrno());
                if (model.getSysid().isEmpty()) model.setSysid(deviceInfo.getSysid());
                if (model.getTs().isEmpty()) model.setTs(deviceInfo.getTs());
            }
        } catch (Exception e) {
            model.setErrCode("-1");
            model.setErrMsg("Unable to read the fingerprint data");
        }
        return model;
    }

    private void readDeviceInfo(Element info, DeviceDataModel model) {
        if (info == null) {
            return;
        }
        model.setDpId(info.getAttribute("dpId"));
        model.setRdsId(info.getAttribute("rdsId"));
        model.setRdsVer(info.getAttribute("rdsVer"));
        model.setDc(info.getAttribute("dc"));
        model.setMi(info.getAttribute("mi"));
        model.setMc(info.getAttribute("mc"));
        NodeList params = info.getElementsByTagName("Param");
        for (int i = 0; i < params.getLength(); i++) {
            Element param = (Element) params.item(i);
            String name = param.getAttribute("name");
            if (name.equalsIgnoreCase("srno") || name.equalsIgnoreCase("serial_number")) {
                model.setSrno(param.getAttribute("value"));
            } else if (name.equalsIgnoreCase("sysid")) {
                model.setSysid(param.getAttribute("value"));
            } else if (name.equalsIgnoreCase("ts")) {
                model.setTs(param.getAttribute("value"));
            }
        }
    }

    private Element parse(String xml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8)));
        return document.getDocumentElement();
    }

    private Element first(Element root, String tag) {
        if (tag.equals(root.getNodeName())) {
            return root;
        }
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
    }
}
