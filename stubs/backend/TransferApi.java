// Part of the backend replacement (stands in for the app's own backend): transfers between users, paid from the
// balance at once (no accept step) and posted into their chat, and the name cards sent into a chat.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class TransferApi {
    static class Transfer {
        int id;
        User from, to;
        long cents, time;
    }

    private TransferApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        Wallet w = s.wallet;
        List<Transfer> transfers = new ArrayList<>();

        b.on("/appzhuanzhang/zhuanzhang", r -> {
            User u = r.user();
            Transfer t = new Transfer();
            t.from = u;
            t.to = s.find(r.need("haoyouid"));
            if (t.to == null || t.to == u) throw new Backend.Fail("收款人不存在");
            t.cents = Wallet.cents(r.need("money"));
            Wallet.checkPayPass(u, r.p("zhifumima"));
            w.checkDevice(r, u);
            t.id = transfers.size() + 1;
            w.book(u, Wallet.TRANSFER_OUT, t.cents, true, t.to.nicheng, "zz" + t.id);
            w.book(t.to, Wallet.TRANSFER_IN, t.cents, false, u.nicheng, "zz" + t.id);
            t.time = System.currentTimeMillis();
            transfers.add(t);
            Map<String, Object> m = Wallet.custom("6", u);
            m.put("zhuanzhangid", t.id);
            m.put("money", Wallet.amount(t.cents));
            m.put("content", u.nicheng + "向" + t.to.nicheng + "转账");
            m.put("datetime", t.time);
            m.put("paytype", 0);
            w.post(u, t.to.tengxuncode, null, m);
            r.msg = "转账成功";
            return null;
        });
        // Through Alipay or WeChat Pay: an order that stays unpaid, so nothing moves.
        b.on("/appzhuanzhang/zhuanzhangSanFang", r -> {
            User u = r.user(), to = s.find(r.need("haoyouid"));
            if (to == null || to == u) throw new Backend.Fail("收款人不存在");
            return w.order(r, u, r.num("paytype", 0), Wallet.cents(r.need("money")), "转账给" + to.nicheng);
        });
        b.on("/appzhuanzhang/get", r -> {
            User u = r.user();
            int id = r.num("zhuanzhangid", 0);
            if (id < 1 || id > transfers.size()) throw new Backend.Fail("转账不存在");
            Transfer t = transfers.get(id - 1);
            if (u != t.from && u != t.to) throw new Backend.Fail("无权查看该转账");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("money", Wallet.amount(t.cents));
            m.put("userid", t.from.id);
            m.put("usercode", t.from.usercode);
            m.put("nicheng", t.from.nicheng);
            m.put("touxiang", t.from.touxiang);
            m.put("tengxuncode", t.from.tengxuncode);
            m.put("jieshouid", t.to.id);
            m.put("jieshoucode", t.to.usercode);
            m.put("jieshounicheng", t.to.nicheng);
            m.put("jieshoutouxiang", t.to.touxiang);
            m.put("jieshoutxcode", t.to.tengxuncode);
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            m.put("createdate", iso.format(new Date(t.time)));
            return Map.of("zhuanzhang", m);
        });

        // A user's card into a one-to-one chat (type 1) or a group (type 2).
        b.on("/apphaoyou/faSongMingPian", r -> {
            User u = r.user(), card = s.find(r.need("haoyouid"));
            if (card == null) throw new Backend.Fail("名片用户不存在");
            String target = r.need("jieshoutengxunid");
            boolean group = r.num("type", 1) == 2;
            if (group ? !s.im.groups.containsKey(target) || !s.im.groups.get(target).members.containsKey(u.tengxuncode)
                    : s.find(target) == null) {
                throw new Backend.Fail("接收人不存在");
            }
            Map<String, Object> m = Wallet.custom(group ? "12" : "10", u);
            m.put("beituijiantengxuncode", card.tengxuncode);
            m.put("beituijiantouxiang", card.touxiang);
            m.put("beituijiannicheng", card.nicheng);
            w.post(u, group ? null : s.find(target).tengxuncode, group ? target : null, m);
            r.msg = "名片已发送";
            return null;
        });
    }
}
