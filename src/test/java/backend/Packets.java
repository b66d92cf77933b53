package backend;

/** Tests' own setup of the red packets: how long the ones sent next stay open (the default is a day). */
public final class Packets {
    private Packets() {
    }

    public static long ttl(long ms) {
        long was = PacketApi.ttl;
        PacketApi.ttl = ms;
        return was;
    }
}
