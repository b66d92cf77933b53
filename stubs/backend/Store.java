// Part of the backend replacement (stands in for the app's own backend): the shared in-memory state (users,
// sessions and devices, SMS codes, captchas, uploads, the seeded config) and the rules several areas use.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class Store {
    /** How long a user signature for the IM login stays valid. */
    public static long sigTtl = 7L * 24 * 3600 * 1000;
    private static final long CODE_TTL = 10 * 60 * 1000;
    static final Map<String, String> SMS = new ConcurrentHashMap<>();
    static volatile String lastCaptcha;

    final Backend b;
    final JsonObject seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, String[]> codes = new HashMap<>(); // purpose:phone -> {code, expiry}
    final Map<String, String> captchas = new ConcurrentHashMap<>(); // client address -> text
    final Map<String, User> payTokens = new HashMap<>();
    final Map<String, Integer> certifyIds = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>(); // path -> bytes
    final Im im = new Im(this);
    final Wallet wallet = new Wallet(this);
    final java.util.List<FriendApi.Apply> friendApplies = new java.util.ArrayList<>();
    final java.util.List<GroupApi.Apply> groupApplies = new java.util.ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[32];

    static class Session {
        User user;
        String token, phonecode, phonetype, loginsite, loginversion, logintime;
    }

    Store(Backend b) {
        this.b = b;
        random.nextBytes(secret);
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty(Backend.SEED, "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("${base}", b.baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file not found: set -D" + Backend.SEED, e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A user by local id, usercode or IM id. */
    User find(String ref) {
        for (User u : users.values()) {
            if (ref.equals(String.valueOf(u.id)) || ref.equals(u.usercode) || ref.equals(u.tengxuncode)) return u;
        }
        return null;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.userphone)) return u;
        return null;
    }

    /** The live account of this phone. */
    User account(String phone) throws Backend.Fail {
        User u = byPhone(phone);
        if (u == null) throw new Backend.Fail("账号不存在");
        if (u.zhuxiao) throw new Backend.Fail("账号已注销");
        return u;
    }

    User register(String phone, String password, String nicheng, String touxiang) {
        User u = new User();
        u.id = users.size() + 1;
        u.usercode = String.valueOf(100000 + u.id);
        u.tengxuncode = "hw" + u.usercode;
        u.userphone = phone;
        u.password = password;
        u.nicheng = nicheng;
        u.touxiang = touxiang;
        u.createdate = now();
        users.put(u.id, u);
        return u;
    }

    // SMS codes: the gateway is not rebuilt, so each code is kept and logged.

    String sendSms(String purpose, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        SMS.put(phone, code);
        System.out.println("[backend] SMS to " + phone + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up a code sent for this purpose. */
    void checkSms(String purpose, String phone, String code) throws Backend.Fail {
        String[] sent = codes.get(purpose + ":" + phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw new Backend.Fail("验证码错误或已过期");
        }
        codes.remove(purpose + ":" + phone);
    }

    // Captchas, one per client address (Glide sends no app headers).

    byte[] captcha(String client) throws IOException {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(chars.charAt(random.nextInt(chars.length())));
        captchas.put(client, text.toString());
        lastCaptcha = text.toString();
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 27, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        System.out.println("[backend] captcha for " + client + ": " + text);
        return out.toByteArray();
    }

    void checkCaptcha(Backend.Req r) throws Backend.Fail {
        String text = captchas.get(r.client());
        if (text == null || !text.equalsIgnoreCase(r.need("textcode"))) throw new Backend.Fail("图形验证码错误");
    }

    // Sessions and devices.

    /** Logs the user in on the request's device: a device not seen before needs the SMS check first (1009). */
    Map<String, Object> login(Backend.Req r, User u, boolean trusted) throws Backend.Fail {
        if (u.zhuxiao) throw new Backend.Fail("账号已注销");
        String device = r.device();
        if (!trusted && !u.devices.isEmpty() && !u.devices.contains(device)) {
            throw new Backend.Fail(1009, "新设备登录，请验证");
        }
        u.devices.add(device);
        sessions.values().removeIf(s -> s.user == u && s.phonecode.equals(device));
        Session s = new Session();
        s.user = u;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.phonecode = device;
        s.phonetype = r.p("phonetype");
        s.loginsite = r.p("loginsite");
        s.loginversion = r.p("loginversion");
        s.logintime = now();
        sessions.put(s.token, s);
        r.msg = "登录成功";
        return loginResult(u, s.token);
    }

    Map<String, Object> loginResult(User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("userSig", sig(u.tengxuncode));
        m.put("tengxuncode", u.tengxuncode);
        return m;
    }

    /** The IM user signature: "<userID>:<expiry ms>:<HMAC>", Base64. */
    String sig(String imId) {
        String body = imId + ":" + (System.currentTimeMillis() + sigTtl);
        return Base64.getUrlEncoder().withoutPadding().encodeToString((body + ":" + hmac(body)).getBytes(StandardCharsets.UTF_8));
    }

    /** Checks a user signature for this IM user; returns its expiry. */
    long sigExpiry(String imId, String sig) throws Backend.Fail {
        String[] parts;
        try {
            parts = new String(Base64.getUrlDecoder().decode(sig), StandardCharsets.UTF_8).split(":");
        } catch (RuntimeException e) {
            throw new Backend.Fail(70003, "invalid UserSig");
        }
        if (parts.length != 3 || !parts[0].equals(imId) || !hmac(parts[0] + ":" + parts[1]).equals(parts[2])) {
            throw new Backend.Fail(70003, "invalid UserSig");
        }
        if (Long.parseLong(parts[1]) < System.currentTimeMillis()) throw new Backend.Fail(70001, "UserSig expired");
        return Long.parseLong(parts[1]);
    }

    private String hmac(String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Uploads, served back under the base URL.

    String save(Backend.Part part) {
        String name = part.name, ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : "";
        String path = "/files/" + UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(path, part.bytes);
        return b.baseUrl + path;
    }
}
