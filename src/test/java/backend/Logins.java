package backend;

import java.util.UUID;

/**
 * Tests' own setup beside Accounts: a user's pay password and balance as a job takes them as given, and a session
 * the app uses as its login token.
 */
public final class Logins {
    private Logins() {
    }

    /** The user of this phone (Accounts.user) with this pay password and balance; returns a login token of it. */
    public static String payer(String phone, String payPass, double money) {
        User u = Accounts.user(phone, "pass123");
        u.paypass = payPass;
        u.money = money;
        return token(u);
    }

    /** A new session of the user. */
    public static String token(User u) {
        Store.Session s = new Store.Session();
        s.user = u;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.phonecode = "test-device";
        s.logintime = Store.now();
        synchronized (Backend.current().store) {
            Backend.current().store.sessions.put(s.token, s);
        }
        return s.token;
    }

    /** The user's local id (the app's UserInfo.id). */
    public static String id(User u) {
        return String.valueOf(u.id);
    }

    public static String userCode(User u) {
        return u.usercode;
    }

    public static double balance(User u) {
        return u.money;
    }
}
