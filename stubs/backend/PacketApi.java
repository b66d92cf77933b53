// Part of the backend replacement (stands in for the app's own backend): red packets, one-to-one, lucky group
// packets and exclusive group packets. Sending from the balance debits it and posts the packet into the chat;
// claiming credits the claimant and tells both sides; an expired packet's remainder goes back to its sender.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

final class PacketApi {
    /** How long a packet can be claimed. */
    static long ttl = 24 * 3600 * 1000L;
    static final int ONE = 1, LUCKY = 2, EXCLUSIVE = 3;

    static class Packet {
        int id, kind, count, paytype;
        User sender, receiver; // receiver: one-to-one and exclusive packets
        Im.Group group;
        String qunid, name, createdate;
        long total, expiry;
        boolean paid, closed; // closed: all claimed, or the remainder refunded
        final List<Claim> claims = new ArrayList<>();

        long left() {
            long left = total;
            for (Claim c : claims) left -= c.cents;
            return left;
        }

        Claim claimOf(User u) {
            for (Claim c : claims) if (c.user == u) return c;
            return null;
        }
    }

    static class Claim {
        User user;
        long cents;
        String date;
    }

    private final Store s;
    private final Wallet w;
    private final List<Packet> packets = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private PacketApi(Store s) {
        this.s = s;
        this.w = s.wallet;
    }

    static void install(Backend b) {
        PacketApi p = new PacketApi(b.store);
        // Expired packets are refunded before each packet call, and once a minute for senders who make none.
        new Timer("packet-expiry", true).schedule(new TimerTask() {
            @Override
            public void run() {
                if (Backend.current() != b) cancel(); // stopped, or another took its place
                else synchronized (b) {
                    p.expire();
                }
            }
        }, 60_000, 60_000);

        b.on("/apphongbao/faGeRenHongBao", r -> p.send(r, ONE, true));
        b.on("/apphongbao/faGeRenHongBaoSanFang", r -> p.send(r, ONE, false));
        b.on("/apphongbao/fahongbaoQun", r -> p.send(r, LUCKY, true));
        b.on("/apphongbao/fahongbaoQunSanFang", r -> p.send(r, LUCKY, false));
        b.on("/apphongbao/qunfazhuanshuHongBao", r -> p.send(r, EXCLUSIVE, true));
        b.on("/apphongbao/qunfazhuanshuHongBaoSanFang", r -> p.send(r, EXCLUSIVE, false));
        b.on("/apphongbao/lingQuGeRen", r -> p.claim(r, ONE));
        b.on("/apphongbao/lingquQun", r -> p.claim(r, LUCKY));
        b.on("/apphongbao/lingQuqunZhuanShuRen", r -> p.claim(r, EXCLUSIVE));
        b.on("/apphongbao/hongBaoState", p::state);
        b.on("/apphongbao/lingqulist", p::details);
        b.on("/apphongbaojiLu/list", p::records);
    }

    // Sending

    private Object send(Backend.Req r, int kind, boolean fromBalance) throws Backend.Fail {
        expire();
        User u = r.user();
        Packet p = new Packet();
        p.kind = kind;
        p.sender = u;
        p.name = r.p("name").isEmpty() ? "恭喜发财，大吉大利" : r.p("name");
        p.total = Wallet.cents(r.need("money"));
        p.count = 1;
        if (kind != ONE) {
            p.qunid = r.need("qunid");
            p.group = group(p.qunid);
            if (!p.group.members.containsKey(u.tengxuncode)) throw new Backend.Fail("你不是该群成员");
        }
        if (kind != LUCKY) {
            p.receiver = s.find(r.need("jieshouid"));
            if (p.receiver == null || p.receiver == u) throw new Backend.Fail("接收人不存在");
            if (kind == EXCLUSIVE && !p.group.members.containsKey(p.receiver.tengxuncode)) throw new Backend.Fail("接收人不是该群成员");
        } else {
            p.count = r.num("shuliang", 0);
            if (p.count < 1) throw new Backend.Fail("请输入红包个数");
            if (p.total < p.count) throw new Backend.Fail("单个红包金额不能少于0.01元");
        }
        p.id = packets.size() + 1;
        p.createdate = Store.now();
        p.paytype = fromBalance ? 0 : r.num("paytype", 0);
        if (!fromBalance) {
            // Paid through a third party: the packet waits for a payment that can't come from here.
            Map<String, Object> order = w.order(r, u, p.paytype, p.total, p.name);
            packets.add(p);
            return order;
        }
        Wallet.checkPayPass(u, r.p("zhifumima"));
        w.checkDevice(r, u);
        w.book(u, Wallet.PACKET_SENT, p.total, true, p.receiver == null ? "" : p.receiver.nicheng, "hb" + p.id);
        p.paid = true;
        p.expiry = System.currentTimeMillis() + ttl;
        packets.add(p);
        Map<String, Object> m = Wallet.custom(kind == EXCLUSIVE ? "8" : "1", u);
        m.put("hongbaoid", p.id);
        m.put("name", p.name);
        m.put("datetime", p.expiry);
        m.put("paytype", p.paytype);
        m.put("jishouid", kind == ONE ? 0 : number(p.qunid));
        if (kind == EXCLUSIVE) {
            m.put("jishoutxcode", p.receiver.tengxuncode);
            m.put("jishounihceng", p.receiver.nicheng);
            m.put("qunid", p.qunid);
        }
        w.post(u, kind == ONE ? p.receiver.tengxuncode : null, kind == ONE ? null : p.group.groupID, m);
        r.msg = "红包已发送";
        return null;
    }

    // Claiming

    private Object claim(Backend.Req r, int kind) throws Backend.Fail {
        expire();
        User u = r.user();
        Packet p = packet(r);
        if (p.kind != kind) throw new Backend.Fail("红包类型不符");
        if (kind == LUCKY || kind == EXCLUSIVE) {
            if (!p.qunid.equals(r.p("qunid")) && !p.group.groupID.equals(r.p("qunid"))) throw new Backend.Fail("红包不属于该群");
            if (!p.group.members.containsKey(u.tengxuncode)) throw new Backend.Fail("你不是该群成员");
        }
        if (p.receiver != null && p.receiver != u) throw new Backend.Fail("这不是发给你的红包");
        if (p.group != null && "1".equals(GroupApi.flags(p.group).get("jinqiang"))
                && p.group.members.get(u.tengxuncode).hongbaostate != 1) {
            throw new Backend.Fail("本群已禁止领取红包");
        }
        if (p.claimOf(u) != null) throw new Backend.Fail("你已领取过该红包");
        if (p.closed) throw new Backend.Fail(p.left() == 0 ? "红包已被领完" : "红包已过期");
        Claim c = new Claim();
        c.user = u;
        c.cents = share(p);
        c.date = Store.now();
        p.claims.add(c);
        p.closed = p.left() == 0;
        w.book(u, Wallet.PACKET_CLAIMED, c.cents, false, p.sender.nicheng, "hb" + p.id);
        String to = p.kind == ONE ? p.sender.tengxuncode : null, groupID = p.group == null ? null : p.group.groupID;
        w.post(u, to, groupID, notice("2", p, p.sender, u == p.sender ? "你领取了自己发的红包" : u.nicheng + "领取了你的红包"));
        if (u != p.sender) w.post(u, to, groupID, notice("2", p, u, "你领取了" + p.sender.nicheng + "的红包"));
        r.msg = "领取成功，" + Wallet.yuan(c.cents) + "元已存入钱包";
        return null;
    }

    /** The claimant's part: all of a packet for one, else a random share of at most twice the average left. */
    private long share(Packet p) {
        long left = p.left();
        int n = p.count - p.claims.size();
        if (n <= 1) return left;
        long max = left / n * 2 - 1;
        return 1 + (max > 1 ? random.nextInt((int) Math.min(max, Integer.MAX_VALUE)) : 0);
    }

    /** A claim notice (type 2) or refund notice (type 7): only `to` sees it. */
    private static Map<String, Object> notice(String type, Packet p, User to, String content) {
        Map<String, Object> m = Wallet.custom(type, p.sender);
        m.put("tengxuncode", to.tengxuncode);
        m.put("content", content);
        m.put("datetime", p.expiry);
        m.put("hongbaoid", p.id);
        return m;
    }

    /** Refunds the remainder of each expired packet to its sender. */
    void expire() {
        long now = System.currentTimeMillis();
        for (Packet p : packets) {
            if (!p.paid || p.closed || p.expiry > now) continue;
            p.closed = true;
            long left = p.left();
            try {
                w.book(p.sender, Wallet.PACKET_REFUND, left, false, "", "hb" + p.id);
            } catch (Backend.Fail e) {
                throw new IllegalStateException(e); // a credit can't fail
            }
            w.post(p.sender, p.kind == ONE ? p.receiver.tengxuncode : null, p.group == null ? null : p.group.groupID,
                    notice("7", p, p.sender, "红包已过期，未领取的" + Wallet.yuan(left) + "元已退回钱包"));
        }
    }

    // Reading

    /** 1 can be opened, 2 received by me, 3 all gone, expired or not mine to open. */
    private Object state(Backend.Req r) throws Backend.Fail {
        expire();
        User u = r.user();
        Packet p = packet(r);
        int state;
        if (p.claimOf(u) != null) state = 2;
        else if (p.closed || p.receiver != null && p.receiver != u) state = 3;
        else if (p.group != null && !p.group.members.containsKey(u.tengxuncode)) throw new Backend.Fail("你不是该群成员");
        else state = 1;
        return Map.of(p.kind == EXCLUSIVE ? "zsstate" : "state", state);
    }

    private Object details(Backend.Req r) throws Backend.Fail {
        expire();
        User u = r.user();
        Packet p = packet(r);
        if (u != p.sender && u != p.receiver && (p.group == null || !p.group.members.containsKey(u.tengxuncode))) {
            throw new Backend.Fail("无权查看该红包");
        }
        Claim best = null;
        if (p.claims.size() == p.count && p.kind == LUCKY) {
            for (Claim c : p.claims) if (best == null || c.cents > best.cents) best = c;
        }
        List<Object> list = new ArrayList<>();
        long claimed = 0;
        for (Claim c : p.claims) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("hongbaoid", p.id);
            m.put("lingquid", c.user.id);
            m.put("lingqunicheng", c.user.nicheng);
            m.put("lingqutouxiang", c.user.touxiang);
            m.put("onemoney", Wallet.amount(c.cents));
            m.put("jieshudate", c.date);
            m.put("shifouzuijia", c == best ? 1 : 2);
            list.add(m);
            claimed += c.cents;
        }
        Claim mine = p.claimOf(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("touxiang", p.sender.touxiang);
        m.put("nicheng", p.sender.nicheng);
        m.put("hongbaoname", p.name);
        m.put("money", Wallet.amount(p.total));
        m.put("lingqumoney", Wallet.amount(mine == null ? 0 : mine.cents));
        m.put("zong", p.count);
        m.put("yilingqu", p.claims.size());
        m.put("yilingmoney", Wallet.amount(claimed));
        m.put("list", list);
        return m;
    }

    /** leixing 1: what I received; 2: what I sent. With the count and the sum. */
    private Object records(Backend.Req r) throws Backend.Fail {
        User u = r.user();
        boolean received = r.num("leixing", 1) == 1;
        List<Object> list = new ArrayList<>();
        long sum = 0;
        for (int i = packets.size() - 1; i >= 0; i--) {
            Packet p = packets.get(i);
            Claim c = p.claimOf(u);
            if (!p.paid || (received ? c == null : p.sender != u)) continue;
            long cents = received ? c.cents : p.total;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("hongbaoid", p.id);
            m.put("hongbaoname", p.name);
            m.put("usernicheng", p.sender.nicheng);
            m.put("usertouxiang", p.sender.touxiang);
            m.put("createdate", p.createdate);
            m.put("jieshudate", received ? c.date : p.createdate);
            m.put("onemoney", Wallet.amount(cents));
            m.put("zongmoney", Wallet.amount(p.total));
            m.put("shuliang", p.count);
            list.add(m);
            sum += cents;
        }
        Map<String, Object> page = Backend.page(list, r.num("pageNo", 1));
        page.put("shuliang", list.size());
        page.put("money", Wallet.yuan(sum));
        return page;
    }

    // Lookups

    private Packet packet(Backend.Req r) throws Backend.Fail {
        int id = r.num("hongbaoid", 0);
        if (id < 1 || id > packets.size() || !packets.get(id - 1).paid) throw new Backend.Fail("红包不存在");
        return packets.get(id - 1);
    }

    /** A group by its local id (the IM group's customInfo qunid) or its IM id. */
    private Im.Group group(String qunid) throws Backend.Fail {
        for (Im.Group g : s.im.groups.values()) {
            if (qunid.equals(g.customInfo.get("qunid")) || qunid.equals(g.groupID)) return g;
        }
        throw new Backend.Fail("群不存在");
    }

    private static Object number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
