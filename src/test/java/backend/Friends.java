package backend;

/**
 * Tests' own setup beside Accounts: users who are friends already, as an accepted request leaves them.
 */
public final class Friends {
    private Friends() {
    }

    public static void of(User a, User b) {
        synchronized (Backend.current()) {
            Im im = Backend.current().store.im;
            im.friendsOf(a.tengxuncode).putIfAbsent(b.tengxuncode, "");
            im.friendsOf(b.tengxuncode).putIfAbsent(a.tengxuncode, "");
        }
    }
}
