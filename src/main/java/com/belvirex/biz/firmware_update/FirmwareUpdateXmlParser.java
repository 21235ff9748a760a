/*
 * getFwUpdateInfo fetches the XML over HttpURLConnection and hands the stream to parse. parse
 * walks it with a pull parser and keeps the first firmware element whose model attribute matches
 * or is absent, then clears that entry's version when it is not newer than the device's. Any
 * status other than 200 and any parse error both give null. Connection and read failures leave
 * getFwUpdateInfo as an IOException.
 */
package com.belvirex.biz.firmware_update;

import android.util.Xml;

import com.belvirex.common.util.VersionCompareUtil;
import com.raldatro.lib_common_data.bean.FirmwareUpdateInfoBean;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the firmware description of a model and tells whether it is newer than the device's:
 * <pre>
 * &lt;firmwares&gt;
 *   &lt;firmware model="C6"&gt;
 *     &lt;version&gt;2.1.0&lt;/version&gt;&lt;url&gt;...&lt;/url&gt;&lt;md5&gt;...&lt;/md5&gt;&lt;force&gt;0&lt;/force&gt;
 *   &lt;/firmware&gt;
 * &lt;/firmwares&gt;
 * </pre>
 * Runs the download on the calling thread: call it off the main thread.
 */
public class FirmwareUpdateXmlParser {
    /**
     * Applied separately to connecting and to reading.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * null when the description can't be read or lists no firmware for the model; otherwise the
     * entry, whose version is set only when it is newer than currentVersion (isHasNew).
     */
    public FirmwareUpdateInfoBean getFwUpdateInfo(String xmlUrl, String currentVersion, String model) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(xmlUrl).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            // Any status other than 200, redirects included, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return parse(in, currentVersion, model);
            }
        } finally {
            // Runs on every path, including the early null return.
            connection.disconnect();
        }
    }

    public FirmwareUpdateInfoBean parse(InputStream in, String currentVersion, String model) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            FirmwareUpdateInfoBean entry = null;
            // True while inside a firmware element for the wanted model; text from other models'
            // elements is ignored.
            boolean matched = false;
            // Name of the element whose text is being read; it is reset on each end tag, so
            // whitespace between elements is never taken as a value.
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("firmware".equals(tag)) {
                        String entryModel = parser.getAttributeValue(null, "model");
                        // A firmware element without a model attribute matches any model; the
                        // comparison ignores case, so the model "c6" matches "C6".
                        matched = entryModel == null || entryModel.equalsIgnoreCase(model);
                        if (matched) {
                            // Each matching element starts a new entry, but the scan stops at the
                            // first matching end tag, so the first match wins.
                            entry = new FirmwareUpdateInfoBean();
                        }
                    }
                } else if (event == XmlPullParser.TEXT && matched && entry != null && tag != null) {
                    String text = parser.getText().trim();
                    switch (tag) {
                        case "version":
                            entry.setVersion(text);
                            break;
                        case "url":
                            entry.setUrl(text);
                            break;
                        case "md5":
                            entry.setMd5(text);
                            break;
                        case "force":
                            // Only "1" or "true" in any case make the upgrade forced; "0", "yes"
                            // or an empty value do not.
                            entry.setForce("1".equals(text) || "true".equalsIgnoreCase(text));
                            break;
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("firmware".equals(parser.getName()) && matched && entry != null) {
                        // This break sits outside the switch, so it ends the whole scan at the end
                        // tag of the first matching entry.
                        break;
                    }
                    tag = null;
                }
            }
            if (entry == null) {
                return null;
            }
            // 不比当前版本新就不算新固件
            if (entry.getVersion() == null || VersionCompareUtil.compareTo(entry.getVersion(), currentVersion) <= 0) {
                // Only the version is cleared; url, md5 and force stay filled.
                entry.setVersion(null);
            }
            return entry;
        } catch (Exception e) {
            // Malformed XML or a failing version compare ends here as null, the same result as no
            // firmware for the model.
            return null;
        }
    }
}
