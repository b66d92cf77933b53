package backend;

/**
 * Tests' own setup beside Accounts: what a contacts job takes as given, written straight into the
 * replacement's state (a user's nickname, a friendship as an accepted request leaves it).
 */
public final class Friends {
    private Friends() {
    }

    /** The user of this phone (Accounts.user) under this nickname. */
    public static User named(String phone, String nickname) {
        User u = Accounts.user(phone, "pass123");
        u.nicheng = nickname;
        return u;
    }

    /** Makes two users friends on both sides, as an accepted request does. */
    public static void befriend(User a, User b) {
        synchronized (Backend.current()) {
            Backend.current().store.im.friendsOf(a.tengxuncode).put(b.tengxuncode, "");
            Backend.current().store.im.friendsOf(b.tengxuncode).put(a.tengxuncode, "");
        }
    }

    public static boolean areFriends(User a, User b) {
        synchronized (Backend.current()) {
            return Backend.current().store.im.friendsOf(a.tengxuncode).containsKey(b.tengxuncode);
        }
    }
}
