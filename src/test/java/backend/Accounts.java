package backend;

import java.util.UUID;

/**
 * Test support: a user made straight in the backend replacement's store, with a pay password and a balance, and
 * a session the app can use as its login token. (Robolectric loads this and the store in one class loader, so
 * the package's members are reachable.)
 */
public final class Accounts {
    private Accounts() {
    }

    /** Registers phone with the pay password and balance given; returns a login token of it. */
    public static String user(Backend b, String phone, String payPass, double money) {
        User u = b.store.register(phone, "pass123", "nick" + phone, "");
        u.paypass = payPass;
        u.money = money;
        return login(b, phone);
    }

    /** A new session of the user of this phone. */
    public static String login(Backend b, String phone) {
        Store.Session s = new Store.Session();
        s.user = b.store.byPhone(phone);
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.phonecode = "test-device";
        s.logintime = Store.now();
        b.store.sessions.put(s.token, s);
        return s.token;
    }

    /** The user's local id (the app's UserInfo.id). */
    public static String id(Backend b, String phone) {
        return String.valueOf(b.store.byPhone(phone).id);
    }

    public static String userCode(Backend b, String phone) {
        return b.store.byPhone(phone).usercode;
    }

    public static double balance(Backend b, String phone) {
        return b.store.byPhone(phone).money;
    }
}
