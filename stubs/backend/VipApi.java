// Part of the backend replacement (stands in for the app's own backend): the VIP plans and buying one, from the
// balance (the membership runs monthnum months past now or past the current expiry) or through Alipay or WeChat
// Pay (an order that stays unpaid).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class VipApi {
    private VipApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        Wallet w = s.wallet;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        b.on("/apphuiyuan/list", r -> Backend.list(s.seed.get("vipPlans")));
        b.on("/apphuiyuan/buyHuiYuan", r -> {
            User u = r.user();
            JsonObject plan = null;
            for (JsonElement e : s.seed.getAsJsonArray("vipPlans")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.p("id"))) plan = e.getAsJsonObject();
            }
            if (plan == null) throw new Backend.Fail("会员套餐不存在");
            long cents = plan.get("money").getAsLong() * 100;
            int payType = r.num("payType", 0);
            if (payType != 0) return w.order(r, u, payType, cents, "会员" + plan.get("monthnum").getAsInt() + "个月");
            Wallet.checkPayPass(u, r.p("jiaoyipass"));
            w.book(u, Wallet.VIP, cents, true, "", "vip" + plan.get("id").getAsString());
            LocalDateTime now = LocalDateTime.now(), from = now;
            if (u.huiyuanstate == 1 && !u.huiyuandaoqi.isEmpty()) {
                LocalDateTime end = LocalDateTime.parse(u.huiyuandaoqi, format);
                if (end.isAfter(now)) from = end;
            }
            u.huiyuanstate = 1;
            u.huiyuandaoqi = from.plusMonths(plan.get("monthnum").getAsInt()).format(format);
            r.msg = "开通成功";
            return null;
        });
    }
}
