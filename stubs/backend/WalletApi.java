// Part of the backend replacement (stands in for the app's own backend): the bills, bank cards (bound after an SMS
// check to the card's phone), withdrawal to a card, and recharge through the bank's pay page, a plain HTML form
// served here that completes the recharge at /appchongzhi/frontNotify.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class WalletApi {
    /** A bank card; its fields are the JSON keys of the app's CardInfo. */
    static class Card {
        int id, userid;
        String bankname = "", bankcode = "", housiwei, yhxingming, shenfenzhenghao, yhphone;
        transient User user;
        transient String number;
        transient boolean bound;
    }

    static class Recharge {
        User user;
        long cents;
        boolean done;
    }

    private WalletApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        Wallet w = s.wallet;
        List<Card> cards = new ArrayList<>();
        Map<String, Recharge> recharges = new LinkedHashMap<>();

        // Bills

        b.on("/appshourumingxi/mingXiTypeList", r -> {
            r.user();
            return Map.of("map", s.seed.getAsJsonObject("billTypes"));
        });
        b.on("/appshourumingxi/byTypeList", r -> {
            User u = r.user();
            int type = r.num("type", 0);
            List<Wallet.Entry> list = new ArrayList<>();
            for (int i = w.entries.size() - 1; i >= 0; i--) {
                Wallet.Entry e = w.entries.get(i);
                if (e.user == u && (type == 0 || e.leixing == type)) list.add(e);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });

        // Bank cards

        b.on("/appyinhangka/list", r -> {
            User u = r.user();
            List<Card> list = new ArrayList<>();
            for (Card c : cards) if (c.user == u && c.bound) list.add(c);
            return Backend.list(list);
        });
        b.on("/appyinhangka/get", r -> Map.of("yinhangka", card(cards, r)));
        b.on("/appyinhangka/del", r -> {
            card(cards, r).bound = false;
            r.msg = "解绑成功";
            return null;
        });
        // Step 1: the holder must be the verified user; the bank sends a code to the card's phone.
        b.on("/appyinhangka/bangDingYinHang", r -> {
            User u = r.user();
            if (u.shimingstate != 1) throw new Backend.Fail("请先完成实名认证");
            Card c = new Card();
            c.yhxingming = r.need("xingming");
            c.shenfenzhenghao = r.need("shenfenzhenghao");
            c.number = r.need("yinhangkahao").replace(" ", "");
            c.yhphone = r.need("phone");
            if (!c.yhxingming.equals(u.xingming) || !u.shenfenzhenghao.isEmpty() && !c.shenfenzhenghao.equalsIgnoreCase(u.shenfenzhenghao)) {
                throw new Backend.Fail("持卡人信息与实名信息不一致");
            }
            if (!c.number.matches("\\d{12,19}")) throw new Backend.Fail("银行卡号不正确");
            for (Card x : cards) if (x.user == u && x.bound && x.number.equals(c.number)) throw new Backend.Fail("该银行卡已绑定");
            c.id = cards.size() + 1;
            c.user = u;
            c.userid = u.id;
            c.housiwei = c.number.substring(c.number.length() - 4);
            cards.add(c);
            s.sendSms("card", c.yhphone);
            r.msg = "验证码已发送";
            return Map.of("yinhangkaid", String.valueOf(c.id));
        });
        // Step 2: the code and the chosen bank.
        b.on("/appyinhangka/queRenBangDing", r -> {
            Card c = card(cards, r);
            JsonObject bank = null;
            for (JsonElement e : s.seed.getAsJsonArray("banks")) {
                if (e.getAsJsonObject().get("yinhangcode").getAsString().equals(r.p("bankCode"))) bank = e.getAsJsonObject();
            }
            if (bank == null) throw new Backend.Fail("请选择开户行");
            s.checkSms("card", c.yhphone, r.need("yzmcode"));
            c.bankcode = bank.get("yinhangcode").getAsString();
            c.bankname = bank.get("yinhangname").getAsString();
            c.bound = true;
            r.msg = "绑定成功";
            return null;
        });
        b.on("/appyinhangka/yingHangKaListInfo", r -> {
            List<JsonElement> banks = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("banks")) {
                if (e.getAsJsonObject().get("yinhangname").getAsString().contains(r.p("bankname"))) banks.add(e);
            }
            Map<String, Object> page = Backend.page(banks, r.num("pageNo", 1));
            page.put("nextPageNo", String.valueOf(page.get("next")));
            return page;
        });

        // Withdrawal

        b.on("/apptixian/shenQing", r -> {
            User u = r.user();
            Card c = card(cards, r);
            if (!c.bound) throw new Backend.Fail("银行卡未绑定");
            long cents = Wallet.cents(r.need("money"));
            Wallet.checkPayPass(u, r.p("zhifumima"));
            w.book(u, Wallet.WITHDRAW, cents, true, c.bankname + "(" + c.housiwei + ")", "tx" + c.id);
            r.msg = "提现申请已提交";
            return null;
        });

        // Recharge: the option's amount, paid on the bank's page.

        b.on("/appchongzhi/canshu", r -> Backend.list(s.seed.get("recharge")));
        b.on("/appchongzhi/chongzhione", r -> {
            Recharge x = new Recharge();
            x.user = r.user();
            x.cents = Wallet.cents(option(s, r).get("money").getAsString());
            String order = UUID.randomUUID().toString().replace("-", "");
            recharges.put(order, x);
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>银行卡支付</title></head><body>")
                    .append("<h3>银行卡支付</h3><p>金额：").append(Wallet.yuan(x.cents)).append(" 元</p>")
                    .append("<form method=\"post\" action=\"").append(b.baseUrl).append("/appchongzhi/frontNotify\">")
                    .append("<input type=\"hidden\" name=\"order\" value=\"").append(order).append("\">");
            boolean any = false;
            for (Card c : cards) {
                if (c.user != x.user || !c.bound) continue;
                html.append("<p><label><input type=\"radio\" name=\"yinhangkaid\" value=\"").append(c.id).append("\"")
                        .append(any ? "" : " checked").append(">").append(c.bankname).append(" 尾号").append(c.housiwei).append("</label></p>");
                any = true;
            }
            html.append(any ? "<button type=\"submit\">确认支付</button>" : "<p>请先绑定银行卡</p>").append("</form></body></html>");
            s.files.put("/appchongzhi/pay/" + order + ".html", html.toString().getBytes(StandardCharsets.UTF_8));
            return Map.of("orderhtml", b.baseUrl + "/appchongzhi/pay/" + order + ".html");
        });
        // The pay page's form: the card pays the order once; the balance gets its amount.
        b.on("/appchongzhi/frontNotify", r -> {
            Recharge x = recharges.get(r.need("order"));
            if (x == null) throw new Backend.Fail("订单不存在");
            int id = r.num("yinhangkaid", 0);
            Card c = id < 1 || id > cards.size() ? null : cards.get(id - 1);
            if (c == null || c.user != x.user || !c.bound) throw new Backend.Fail("请选择银行卡");
            if (!x.done) {
                x.done = true;
                w.book(x.user, Wallet.RECHARGE, x.cents, false, c.bankname + "(" + c.housiwei + ")", r.p("order"));
            }
            r.msg = "充值成功";
            return null;
        });
        b.on("/appchongzhi/chongzhiSanFang", r -> {
            User u = r.user();
            return w.order(r, u, r.num("paytype", 0), Wallet.cents(option(s, r).get("money").getAsString()), "充值");
        });
    }

    /** The user's card named by yinhangkaid. */
    private static Card card(List<Card> cards, Backend.Req r) throws Backend.Fail {
        User u = r.user();
        int id = r.num("yinhangkaid", 0);
        if (id < 1 || id > cards.size() || cards.get(id - 1).user != u) throw new Backend.Fail("银行卡不存在");
        return cards.get(id - 1);
    }

    private static JsonObject option(Store s, Backend.Req r) throws Backend.Fail {
        for (JsonElement e : s.seed.getAsJsonArray("recharge")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.p("chongzhiid"))) return e.getAsJsonObject();
        }
        throw new Backend.Fail("充值档位不存在");
    }
}
