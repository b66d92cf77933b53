package backend;

/** Tests' own setup and look at the money state: friends, how long the red packets sent next stay open,
 * a verified user's identity, a user's pay password and VIP state. */
public final class Money {
    private Money() {
    }

    /** Sets how long the packets sent next stay open (the default is a day); returns the former value. */
    public static long ttl(long ms) {
        long was = PacketApi.ttl;
        PacketApi.ttl = ms;
        return was;
    }

    /** The ID number and phone the real-name check keeps of a verified user. */
    public static void identity(User u, String idNumber, String phone) {
        u.shenfenzhenghao = idNumber;
        u.xsphone = phone;
    }

    /** Two users friends of each other, as an accepted request leaves them. */
    public static void friends(User a, User b) {
        synchronized (Backend.current().store) {
            Backend.current().store.im.friendsOf(a.tengxuncode).put(b.tengxuncode, "");
            Backend.current().store.im.friendsOf(b.tengxuncode).put(a.tengxuncode, "");
        }
    }

    public static boolean vip(User u) {
        return u.huiyuanstate == 1;
    }

    public static String payPass(User u) {
        return u.paypass;
    }
}
