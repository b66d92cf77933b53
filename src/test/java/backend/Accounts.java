package backend;

import com.google.gson.JsonObject;

/**
 * Tests' own setup of the backend replacement's accounts: what a job takes as given (a registered user, one the
 * real-name check already passed), written straight into its state.
 */
public final class Accounts {
    private Accounts() {
    }

    /** The user of this phone, registered with this password when new. */
    public static User user(String phone, String password) {
        Store store = Backend.current().store;
        synchronized (store) {
            User user = store.byPhone(phone);
            return user != null ? user : store.register(phone, password, "u" + phone.substring(phone.length() - 4), "");
        }
    }

    /** The user as the real-name check leaves it once passed (the face stand-in never passes it). */
    public static User verified(String phone, String password, String name) {
        User user = user(phone, password);
        user.shimingstate = 1;
        user.xingming = name;
        return user;
    }

    /** The place and interests the user's personal-data screens save. */
    public static void describe(User user, String province, String city, String... labels) {
        user.province = province;
        user.city = city;
        user.labels = new java.util.ArrayList<>(java.util.Arrays.asList(labels));
    }

    public static String imId(User user) {
        return user.tengxuncode;
    }

    /** A device the user logged in from before, so that any other counts as new (the SMS check, 1009). */
    public static void knownDevice(User user, String device) {
        user.devices.add(device);
    }

    /** The user's IM login elsewhere: the app's IM client is forced offline at its next poll. */
    public static void loginElsewhere(User user) {
        synchronized (Backend.current()) {
            Backend.current().store.im.sessions.values().forEach(x -> x.kicked |= x.userID.equals(user.tengxuncode));
        }
    }

    /** A text from one user to another, as the sender's own client sends it. */
    public static void text(User from, User to, String text) {
        Im.Msg m = new Im.Msg();
        m.sender = from.tengxuncode;
        m.userID = to.tengxuncode;
        m.elemType = 1;
        m.text = text;
        synchronized (Backend.current()) {
            Backend.current().store.im.deliver(m);
        }
    }

    /** The app version the server offers (its seed holds the installed one), with the package at its download URL. */
    public static void offerVersion(int versionCode, int updateState, byte[] apk) {
        synchronized (Backend.current()) {
            Store store = Backend.current().store;
            JsonObject version = store.seed.getAsJsonObject("version");
            version.addProperty("verint", versionCode);
            version.addProperty("updatestate", updateState);
            store.files.put(java.net.URI.create(version.get("url").getAsString()).getPath(), apk);
        }
    }
}
