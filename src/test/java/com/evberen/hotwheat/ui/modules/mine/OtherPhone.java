package com.evberen.hotwheat.ui.modules.mine;

import com.dalnoza.rxhttp.utils.DES3Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.Backend;

/** The user's other phone: it posts to the backend replacement as the app does (form fields, PhoneCode and Token headers). */
final class OtherPhone {
    private OtherPhone() {
    }

    /** Logs in with phone and password from this device; returns the session token, or null when refused. */
    static String logIn(String phone, String password, String device) {
        JsonObject reply = post("/applogin/login", null, device, "loginname", phone, "password", password, "phonecode", device, "type", "2");
        if (reply.get("code").getAsInt() != 0) return null;
        try {
            return JsonParser.parseString(DES3Utils.decode(reply.get("data").getAsString())).getAsJsonObject().get("token").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the session of this token is still valid: the backend answers its user's info. */
    static boolean valid(String token) {
        return post("/appuser/info", token, "other-phone").get("code").getAsInt() == 0;
    }

    private static JsonObject post(String path, String token, String device, String... fields) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.current().baseUrl + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setRequestProperty("PhoneCode", device);
            if (token != null) c.setRequestProperty("Token", token);
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
