// Part of the backend replacement (stands in for the app's own backend): the user's info and profile edits,
// the recommended users, and the uploads (files served back under the base URL).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        JsonObject seed = s.seed;

        b.on("/appuser/info", r -> r.user());
        b.on("/appuser/updateMessage", r -> {
            User u = r.user();
            if (r.params.containsKey("nicheng")) u.nicheng = r.need("nicheng");
            if (r.params.containsKey("gexingqianming")) u.gexingqianming = r.p("gexingqianming");
            return null;
        });
        b.on("/appuser/updateSex", r -> {
            r.user().sex = r.num("sex", 0);
            return null;
        });
        b.on("/appuser/updateBirthday", r -> {
            r.user().birthday = r.need("birthday");
            return null;
        });
        b.on("/appuser/getProvinceCityInfo", r -> Backend.list(seed.get("provinces")));
        b.on("/appuser/updateProvinceAndCity", r -> {
            User u = r.user();
            u.province = r.p("province");
            u.city = r.need("city");
            return null;
        });
        b.on("/appuser/getZhiYe", r -> {
            User u = r.user();
            List<Object> jobs = new ArrayList<>();
            int id = 0;
            for (JsonElement job : seed.getAsJsonArray("jobs")) {
                jobs.add(Map.of("id", ++id, "zhiye", job.getAsString(), "flag", job.getAsString().equals(u.zhiye) ? 1 : 2));
            }
            return Backend.list(jobs);
        });
        b.on("/appuser/updateZhiYe", r -> {
            r.user().zhiye = r.need("zhiye");
            return null;
        });
        b.on("/appuser/getLabels", r -> {
            User u = r.user();
            List<Object> all = new ArrayList<>(), mine = new ArrayList<>();
            int id = 0;
            for (JsonElement label : seed.getAsJsonArray("labels")) {
                boolean has = u.labels.contains(label.getAsString());
                Map<String, Object> m = Map.of("id", ++id, "label", label.getAsString(), "hasFlag", has ? 1 : 2);
                all.add(m);
                if (has) mine.add(m);
            }
            return Map.of("allLabels", all, "userLabels", mine);
        });
        b.on("/appuser/updateLabels", r -> {
            r.user().labels = new ArrayList<>(Arrays.asList(r.need("labels").split(",")));
            return null;
        });
        b.on("/appuser/updateyuyan", r -> {
            r.user().yuyan = r.num("state", 1);
            return null;
        });
        // Real-name verification: the face-verification service can't be had, so no certification passes.
        b.on("/appuser/updateShiMing", r -> {
            User u = r.user();
            r.need("xingming");
            r.need("shenfenzhenghao");
            r.need("MetaInfo");
            String id = java.util.UUID.randomUUID().toString().replace("-", "");
            s.certifyIds.put(id, u.id);
            return Map.of("certifyId", id);
        });
        b.on("/appuser/shiminghuidiao", r -> {
            User u = r.user();
            if (!Integer.valueOf(u.id).equals(s.certifyIds.get(r.p("CertifyId")))) throw new Backend.Fail("认证信息无效");
            throw new Backend.Fail("实名认证未通过");
        });
        b.on("/appuser/getPushUserList", r -> {
            User me = r.userOrNull();
            List<Object> users = new ArrayList<>();
            for (User u : s.users.values()) {
                if (u == me || u.zhuxiao) continue;
                JsonObject j = Backend.GSON.toJsonTree(u).getAsJsonObject();
                j.addProperty("age", age(u.birthday));
                j.addProperty("pushstate", 1);
                users.add(j);
            }
            return Backend.list(users);
        });

        // Uploads

        b.on("/appuser/updatetouxiang", r -> {
            User u = r.user();
            u.touxiang = s.save(file(r, "touxiang"));
            return Map.of("url", u.touxiang);
        });
        b.on("/appuser/updateDongTaiBeiJing", r -> {
            User u = r.user();
            u.dongtaibeijing = s.save(file(r, "beijingtu"));
            return Map.of("url", u.dongtaibeijing);
        });
        b.on("/appqun/updateQunPic", r -> {
            r.user();
            return Map.of("pic", s.save(file(r, "qunpic")));
        });
        // Also used by registration, before login.
        b.on("/appdongtai/uploadImgDuo", r -> Map.of("urllist", String.join(",", saveAll(r))));
        b.on("/appjubao/uploadImgDuo", r -> {
            r.user();
            return Map.of("urllist", saveAll(r));
        });
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Backend.Part file(Backend.Req r, String field) throws Backend.Fail {
        List<Backend.Part> parts = r.files.get(field);
        if (parts == null) throw new Backend.Fail("请选择文件");
        return parts.get(0);
    }

    private static List<String> saveAll(Backend.Req r) throws Backend.Fail {
        List<String> urls = new ArrayList<>();
        for (Backend.Part p : r.files.getOrDefault("image", List.of())) urls.add(r.b.store.save(p));
        if (urls.isEmpty()) throw new Backend.Fail("请选择图片");
        return urls;
    }
}
