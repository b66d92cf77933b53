// Part of the backend replacement (stands in for the app's own backend): balances and the ledger behind the bills,
// the checks every payment passes (pay password, other-location SMS), the chat's custom messages, and the orders
// of third-party payments (Alipay, WeChat Pay), which can't be reached from here and so stay unpaid.
package backend;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Wallet {
    // Ledger types: the ids of the seed's billTypes (as the app's BillData names them).
    static final int RECHARGE = 1, WITHDRAW = 2, PACKET_REFUND = 4, PACKET_SENT = 5, PACKET_CLAIMED = 6, VIP = 8,
            TRANSFER_OUT = 9, TRANSFER_IN = 10;

    /** A ledger line; its fields are the JSON keys of the app's BillData. */
    static class Entry {
        transient User user;
        transient String orderid; // what the line is for: a packet, a transfer, an order...
        int id, leixing, paytype; // paytype 1 = out, 2 = in
        String leixingname, money, createdate, duifangnicheng;
    }

    /** An order paid through Alipay or WeChat Pay: it never gets paid here. */
    static class Order {
        String id, subject;
        User user;
        int paytype;
        long cents;
        boolean paid;
    }

    final Store s;
    final List<Entry> entries = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();

    Wallet(Store s) {
        this.s = s;
    }

    /** An amount typed in yuan as cents: positive, at most two decimals. */
    static long cents(String money) throws Backend.Fail {
        try {
            BigDecimal v = new BigDecimal(money.trim());
            if (v.signum() > 0 && v.stripTrailingZeros().scale() <= 2) return v.movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            // falls through
        }
        throw new Backend.Fail("金额不正确");
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** The same as a JSON number. */
    static BigDecimal amount(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }

    static long balance(User u) {
        return Math.round(u.money * 100);
    }

    /** Moves cents into (out false) or out of the user's balance and writes the ledger line. */
    Entry book(User u, int type, long cents, boolean out, String counterpart, String ref) throws Backend.Fail {
        long balance = balance(u);
        if (out && balance < cents) throw new Backend.Fail("余额不足");
        u.money = (out ? balance - cents : balance + cents) / 100.0;
        Entry e = new Entry();
        e.user = u;
        e.id = entries.size() + 1;
        e.leixing = type;
        JsonElement name = s.seed.getAsJsonObject("billTypes").get(String.valueOf(type));
        e.leixingname = name == null ? "" : name.getAsString();
        e.money = yuan(cents);
        e.paytype = out ? 1 : 2;
        e.duifangnicheng = counterpart == null ? "" : counterpart;
        e.orderid = ref;
        e.createdate = Store.now();
        entries.add(e);
        return e;
    }

    /** The pay password the request carries under this key must be the user's. */
    static void checkPayPass(User u, String pass) throws Backend.Fail {
        if (u.paypass.isEmpty()) throw new Backend.Fail("请先设置支付密码");
        if (!u.paypass.equals(pass)) throw new Backend.Fail("支付密码错误");
    }

    /**
     * From a device the user never logged in on, the payment needs the SMS code sent to the account phone: the
     * first try answers 1008 and sends it, the retry carries it as `code`.
     */
    void checkDevice(Backend.Req r, User u) throws Backend.Fail {
        if (u.devices.contains(r.device())) return;
        if (r.p("code").isEmpty()) {
            s.sendSms("allopatry", u.userphone);
            throw new Backend.Fail(1008, "当前设备非常用设备，请输入短信验证码");
        }
        s.checkSms("allopatry", u.userphone, r.p("code"));
    }

    /** Opens an order for Alipay (1) or WeChat Pay (2) and returns what the app hands to that SDK. */
    Map<String, Object> order(Backend.Req r, User u, int paytype, long cents, String subject) throws Backend.Fail {
        if (paytype != 1 && paytype != 2) throw new Backend.Fail("不支持的支付方式");
        Order o = new Order();
        o.id = UUID.randomUUID().toString().replace("-", "");
        o.user = u;
        o.paytype = paytype;
        o.cents = cents;
        o.subject = subject;
        orders.put(o.id, o);
        Map<String, Object> m = new LinkedHashMap<>();
        if (paytype == 1) {
            m.put("aliPayParam", "out_trade_no=" + o.id + "&subject=" + subject + "&total_amount=" + yuan(cents));
        } else {
            m.put("partnerid", "hotwheat");
            m.put("prepayid", o.id);
            m.put("package", "Sign=WXPay");
            m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            m.put("sign", "");
        }
        r.msg = "订单已创建，等待支付结果";
        return m;
    }

    /** Posts a custom message (the app's CustomMessageBean JSON) into a one-to-one chat or a group. */
    void post(User from, String toUser, String groupID, Map<String, Object> data) {
        Im.Msg m = new Im.Msg();
        m.sender = from.tengxuncode;
        m.userID = groupID == null ? toUser : null;
        m.groupID = groupID;
        m.elemType = 2;
        m.data = Backend.GSON.toJson(data);
        m.synced = true;
        s.im.deliver(m);
    }

    /** The custom message's common part: its type and the sender's name, avatar and IM id. */
    static Map<String, Object> custom(String type, User from) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("xiaoxileixing", type);
        m.put("nicheng", from.nicheng);
        m.put("touxiang", from.touxiang);
        m.put("tengxuncode", from.tengxuncode);
        return m;
    }
}
