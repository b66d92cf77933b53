// Part of the backend replacement (stands in for the app's own backend): the shop: banners, categories and goods
// (seeded, with specs), the user's shipping addresses with one default, and orders that keep a snapshot of the
// goods and the address, in states 1 unpaid, 2 paid (awaiting shipment), 3 shipped, 4 received.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class ShopApi {
    private final Store s;
    private final List<JsonObject> goods = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextAddress = 1, nextOrder = 1;

    static class Address {
        int id, moren = 2; // 1 = the default
        String name, phone, address, addressmessage;
        transient User user;
    }

    /** An order; its goods and address fields are copies made when it was placed. */
    static class Order {
        int id, shangpinid, shuliang, orderstate = 1;
        String ordercode, shangpinname, shangpinguige, zhupic, addressid, address, addressmessage, shouhuoname,
                shouhuophone, beizhu, orderstatename, wuliucode = "", message = "";
        double money, ordermoney;
        long createdate, fukuandate;
        transient User user;
    }

    /** The ledger type of a purchase (the seed's billTypes). */
    private static final int SHOP = 7;
    private static final String[] STATE_NAMES = {"", "待支付", "待发货", "待收货", "已收货"};

    private ShopApi(Store s) {
        this.s = s;
        s.seed.getAsJsonObject("shop").getAsJsonArray("goods").forEach(g -> goods.add(g.getAsJsonObject()));
    }

    static void install(Backend b) {
        ShopApi shop = new ShopApi(b.store);
        JsonObject seed = b.store.seed.getAsJsonObject("shop");
        shop.seedImages(seed);

        // Banners, categories, goods

        b.on("/shop/applunbotu/list", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("banners")) {
                if (r.p("leixing").isEmpty() || r.p("leixing").equals(e.getAsJsonObject().get("leixing").getAsString())) list.add(e);
            }
            return Backend.list(list);
        });
        b.on("/shop/appshangpin/leixinglist", r -> Backend.list(seed.get("categories")));
        // Filtered by category (leixing) and by a part of the name; newest goods first.
        b.on("/shop/appshangpin/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : shop.goods) {
                if (!r.p("leixing").isEmpty() && !r.p("leixing").equals(g.get("leixing").getAsString())) continue;
                if (!g.get("name").getAsString().contains(r.p("name"))) continue;
                list.add(0, g);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });

        // Addresses: the default one is listed first.

        b.on("/shop/appuseraddress/list", r -> {
            User u = r.user();
            List<Address> list = new ArrayList<>();
            for (Address a : shop.addresses) {
                if (a.user != u) continue;
                if (a.moren == 1) list.add(0, a);
                else list.add(a);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        b.on("/shop/appuseraddress/save", r -> {
            User u = r.user();
            Address a;
            if (r.p("id").isEmpty()) {
                a = new Address();
                a.id = shop.nextAddress++;
                a.user = u;
                // A user's first address is the default.
                if (shop.mine(u).isEmpty()) a.moren = 1;
                shop.addresses.add(a);
            } else {
                a = shop.address(u, r.p("id"));
            }
            a.name = r.need("name");
            a.phone = r.need("phone");
            a.address = r.need("address");
            a.addressmessage = r.need("addressmessage");
            r.msg = "保存成功";
            return null;
        });
        b.on("/shop/appuseraddress/updateMoRen", r -> {
            User u = r.user();
            Address a = shop.address(u, r.need("id"));
            for (Address x : shop.mine(u)) x.moren = 2;
            a.moren = 1;
            return null;
        });
        // idArray: one id or several, comma-separated. When the default goes, the oldest one left takes its place.
        b.on("/shop/appuseraddress/del", r -> {
            User u = r.user();
            for (String id : r.need("idArray").split(",")) shop.addresses.remove(shop.address(u, id.trim()));
            List<Address> left = shop.mine(u);
            if (!left.isEmpty() && left.stream().noneMatch(a -> a.moren == 1)) left.get(0).moren = 1;
            r.msg = "删除成功";
            return null;
        });

        // Orders

        b.on("/shop/apporder/yudingdan", r -> {
            r.user();
            JsonObject g = shop.goods(r.need("shangpinid"));
            return Map.of("money", total(g, count(r, g)).toPlainString());
        });
        // Places the order, or takes up the user's unpaid order of the same goods, count, address and spec, then pays
        // it from the balance. A failed payment leaves the order unpaid (state 1) to be paid later.
        b.on("/shop/apporder/xiadan", r -> {
            User u = r.user();
            JsonObject g = shop.goods(r.need("shangpinid"));
            int count = count(r, g);
            Address a = shop.address(u, r.need("addressid"));
            String spec = r.p("shangpinguige");
            boolean known = false;
            for (JsonElement e : g.getAsJsonArray("shangPinGuiGeList")) {
                known |= e.getAsJsonObject().get("guigename").getAsString().equals(spec);
            }
            if (!known) throw new Backend.Fail("请选择规格");
            Order o = null;
            for (Order x : shop.orders) {
                if (x.user == u && x.orderstate == 1 && x.shangpinid == g.get("id").getAsInt() && x.shuliang == count
                        && x.addressid.equals(String.valueOf(a.id)) && x.shangpinguige.equals(spec)) o = x;
            }
            if (o == null) o = shop.place(u, g, count, a, spec, r.p("beizhu"));
            Wallet.checkPayPass(u, r.p("jiaoyipass"));
            if (g.get("kucun").getAsInt() < count) throw new Backend.Fail("库存不足");
            shop.s.wallet.book(u, SHOP, Wallet.cents(String.valueOf(o.ordermoney)), true, "", o.ordercode);
            g.addProperty("kucun", g.get("kucun").getAsInt() - count);
            g.addProperty("yishou", g.get("yishou").getAsInt() + count);
            o.fukuandate = System.currentTimeMillis();
            shop.state(o, 2);
            r.msg = "支付成功";
            return String.valueOf(o.id);
        });
        // orderstate: 0 for all, else one state; newest first.
        b.on("/shop/apporder/list", r -> {
            User u = r.user();
            int state = r.num("orderstate", 0);
            List<Order> list = new ArrayList<>();
            for (Order o : shop.orders) {
                if (o.user == u && (state == 0 || o.orderstate == state)) list.add(0, o);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        b.on("/shop/apporder/get", r -> Map.of("order", shop.order(r.user(), r.need("id"))));
        b.on("/shop/apporder/queRenShouHuo", r -> {
            Order o = shop.order(r.user(), r.need("id"));
            if (o.orderstate != 3) throw new Backend.Fail("订单未发货");
            shop.state(o, 4);
            r.msg = "已确认收货";
            return null;
        });
        // The merchant's side (no app calls it): ships a paid order with its tracking number.
        b.on("/shop/admin/fahuo", r -> {
            Order o = null;
            for (Order x : shop.orders) if (String.valueOf(x.id).equals(r.need("id"))) o = x;
            if (o == null || o.orderstate != 2) throw new Backend.Fail("订单不可发货");
            o.wuliucode = r.need("wuliucode");
            shop.state(o, 3);
            return null;
        });
    }

    private Order place(User u, JsonObject g, int count, Address a, String spec, String beizhu) {
        Order o = new Order();
        o.id = nextOrder++;
        o.user = u;
        o.createdate = System.currentTimeMillis();
        o.ordercode = String.format("SO%tY%<tm%<td%06d", o.createdate, o.id);
        o.shangpinid = g.get("id").getAsInt();
        o.shangpinname = g.get("name").getAsString();
        o.zhupic = g.get("zhupic").getAsString();
        o.shangpinguige = spec;
        o.shuliang = count;
        o.money = g.get("money").getAsDouble();
        o.ordermoney = total(g, count).doubleValue();
        o.addressid = String.valueOf(a.id);
        o.address = a.address;
        o.addressmessage = a.addressmessage;
        o.shouhuoname = a.name;
        o.shouhuophone = a.phone;
        o.beizhu = beizhu;
        state(o, 1);
        orders.add(o);
        return o;
    }

    private void state(Order o, int state) {
        o.orderstate = state;
        o.orderstatename = STATE_NAMES[state];
    }

    private static BigDecimal total(JsonObject g, int count) {
        return g.get("money").getAsBigDecimal().multiply(BigDecimal.valueOf(count)).setScale(2, RoundingMode.HALF_UP);
    }

    private static int count(Backend.Req r, JsonObject g) throws Backend.Fail {
        int count = r.num("shuliang", 0);
        if (count < 1) throw new Backend.Fail("购买数量有误");
        if (count > g.get("kucun").getAsInt()) throw new Backend.Fail("库存不足");
        return count;
    }

    private JsonObject goods(String id) throws Backend.Fail {
        for (JsonObject g : goods) if (g.get("id").getAsString().equals(id)) return g;
        throw new Backend.Fail("商品不存在");
    }

    private List<Address> mine(User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses) if (a.user == u) list.add(a);
        return list;
    }

    private Address address(User u, String id) throws Backend.Fail {
        for (Address a : addresses) if (a.user == u && String.valueOf(a.id).equals(id)) return a;
        throw new Backend.Fail("地址不存在");
    }

    private Order order(User u, String id) throws Backend.Fail {
        for (Order o : orders) if (o.user == u && String.valueOf(o.id).equals(id)) return o;
        throw new Backend.Fail("订单不存在");
    }

    /** The seeded pictures under the base URL: a plain square of one colour each. */
    private void seedImages(JsonObject seed) {
        Map<String, Integer> colors = new LinkedHashMap<>();
        String text = seed.toString();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(s.b.baseUrl) + "(/files/shop/[^\"]+)").matcher(text);
        while (m.find()) colors.putIfAbsent(m.group(1), Color.HSBtoRGB(colors.size() * 0.13f, 0.5f, 0.9f));
        colors.forEach((path, rgb) -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            s.files.put(path, out.toByteArray());
        });
    }
}
