// Part of the backend replacement (stands in for the app's own backend): account, login, register and SMS;
// devices and security; the pay password.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void install(Backend b) {
        Store s = b.store;

        // Login, register, passwords

        b.on("/applogin/login", r -> {
            User u = s.account(r.need("loginname"));
            if (!u.password.equals(r.p("password"))) throw new Backend.Fail("账号或密码错误");
            return s.login(r, u, false);
        });
        b.on("/applogin/loginYzm", r -> {
            User u = s.account(r.need("loginname"));
            s.checkSms("login", u.userphone, r.need("code"));
            return s.login(r, u, false);
        });
        b.on("/applogin/sendLoginSMS", r -> sms(r, "login", s.account(r.need("loginname")).userphone));
        b.on("/applogin/scsendLoginSMS", r -> sms(r, "device", s.account(r.need("loginname")).userphone));
        // The new-device check: the SMS code proves the phone; the password too when one is given.
        b.on("/applogin/scloginYzm", r -> {
            User u = s.account(r.need("loginname"));
            if (!r.p("password").isEmpty() && !u.password.equals(r.p("password"))) throw new Backend.Fail("账号或密码错误");
            s.checkSms("device", u.userphone, r.need("code"));
            return s.login(r, u, true);
        });
        b.on("/appuser/getUserSig", r -> s.loginResult(r.user(), r.token()));
        b.on("/appregister/sendRegisterSMS", r -> {
            String phone = r.need("loginname");
            if (s.byPhone(phone) != null) throw new Backend.Fail("该手机号已注册");
            return sms(r, "register", phone);
        });
        b.on("/appregister/register", r -> {
            String phone = r.need("loginname"), password = r.need("password");
            if (s.byPhone(phone) != null) throw new Backend.Fail("该手机号已注册");
            s.checkSms("register", phone, r.need("code"));
            s.register(phone, password, r.p("nicheng").isEmpty() ? phone : r.p("nicheng"), r.p("touxiang"));
            r.msg = "注册成功";
            return null;
        });
        b.on("/appuserpass/zhaoHuiSendSMS", r -> sms(r, "password", s.account(r.need("loginname")).userphone));
        b.on("/appuserpass/zhaoHuiPass", r -> {
            User u = s.account(r.need("loginname"));
            String pass = r.need("newpass");
            s.checkSms("password", u.userphone, r.need("code"));
            u.password = pass;
            return null;
        });
        b.on("/appuserpass/byYuanZhaoHuiPass", r -> {
            User u = r.user();
            String pass = r.need("newpass");
            if (!u.password.equals(r.p("yuanmima"))) throw new Backend.Fail("原密码错误");
            u.password = pass;
            return null;
        });
        b.on("/appuser/zhuxiaouser", r -> {
            User u = r.user();
            if (!u.password.equals(r.p("password"))) throw new Backend.Fail("密码错误");
            u.zhuxiao = true;
            s.sessions.values().removeIf(x -> x.user == u);
            return null;
        });

        // Devices and security

        b.on("/applogin/getLoginDeviceInformation", r -> {
            User u = r.user();
            String here = r.device();
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> others = new ArrayList<>();
            for (Store.Session x : s.sessions.values()) {
                if (x.user != u) continue;
                if (x.phonecode.equals(here)) m.put("dangqiandenglushebei", device(x));
                else others.add(device(x));
            }
            m.put("loginDeviceInformationDto", others);
            return m;
        });
        b.on("/applogin/dcsendYDYZMSMS", r -> {
            s.sendSms("devices", r.user().userphone);
            r.msg = "验证码已发送";
            return null;
        });
        // The allopatry code that the money endpoints check after answering 1008.
        b.on("/appjiaoyipass/sendYDYZMSMS", r -> {
            s.sendSms("allopatry", r.user().userphone);
            r.msg = "验证码已发送";
            return null;
        });
        // Logs out every other device: their sessions end and they must pass the new-device check again.
        b.on("/applogin/dengChuSheBei", r -> {
            User u = r.user();
            String here = r.p("shibiema").isEmpty() ? r.device() : r.p("shibiema");
            s.checkSms("devices", u.userphone, r.need("tokenpass"));
            s.sessions.values().removeIf(x -> x.user == u && !x.phonecode.equals(here));
            u.devices.retainAll(List.of(here));
            return null;
        });
        b.on("/appuser/updateShouShiKaiQi", r -> {
            r.user().shoushikaiqi = r.num("shoushikaiqi", 2);
            return null;
        });
        b.on("/appuser/updateShouShiPass", r -> {
            User u = r.user();
            String gesture = r.need("shoushipass");
            if (!u.password.equals(r.p("password"))) throw new Backend.Fail("登录密码错误");
            u.shoushipass = gesture;
            return null;
        });

        // Pay password: set once an SMS check gave a one-time tokenpass.

        b.on("/appuser/jiaoyistate", r -> Map.of("jiaoyistate", r.user().paypass.isEmpty() ? 2 : 1));
        b.on("/appjiaoyipass/sheZhiJiaoPassSendSMS", r -> sms(r, "paypass", r.user().userphone));
        b.on("/appjiaoyipass/jiaoYiPassJiaoYan", r -> {
            User u = r.user();
            s.checkSms("paypass", u.userphone, r.need("code"));
            String token = java.util.UUID.randomUUID().toString();
            s.payTokens.put(token, u);
            return Map.of("tokenpass", token);
        });
        b.on("/appjiaoyipass/updateJiaoYiPass", r -> {
            User u = r.user();
            String pass = r.need("newpass");
            if (s.payTokens.get(r.p("tokenpass")) != u) throw new Backend.Fail("验证已失效，请重新验证");
            s.payTokens.remove(r.p("tokenpass"));
            u.paypass = pass;
            return null;
        });
    }

    /** Sends a code to the phone after the captcha check. */
    private static Object sms(Backend.Req r, String purpose, String phone) throws Backend.Fail {
        r.b.store.checkCaptcha(r);
        r.b.store.sendSms(purpose, phone);
        r.msg = "验证码已发送";
        return null;
    }

    /** A session's device; what a session didn't tell (one made without a login) is left empty. */
    private static Map<String, String> device(Store.Session x) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("logintime", x.logintime);
        m.put("logintype", x.phonetype);
        m.put("theloginsite", x.loginsite);
        m.put("loginversion", x.loginversion);
        return m;
    }
}
