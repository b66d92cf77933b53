// Part of the backend replacement (stands in for the app's own backend): the seeded config texts, the service
// account, the system and helper accounts, the system messages and the current app version.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ConfigApi {
    private ConfigApi() {
    }

    static void install(Backend b) {
        com.google.gson.JsonObject seed = b.store.seed;
        b.on("/apppeizhi/info", r -> Map.of("peizhi", seed.get("peizhi")));
        b.on("/apppeizhi/kefuzhanghao", r -> seed.get("kefu"));
        b.on("/appxitongxiaoxi/list", r -> {
            List<JsonElement> all = new ArrayList<>();
            seed.getAsJsonArray("sysMessages").forEach(all::add);
            return Backend.page(all, r.num("pageNo", 1));
        });
        // The system and helper accounts, with the first page of their messages.
        b.on("/apppeizhi/xitongguanfang", r -> {
            List<JsonElement> all = new ArrayList<>();
            seed.getAsJsonArray("sysMessages").forEach(all::add);
            Map<String, Object> m = Backend.page(all, r.num("pageNo", 1));
            seed.getAsJsonObject("xitongguanfang").entrySet().forEach(e -> m.put(e.getKey(), e.getValue()));
            return m;
        });
        b.on("/apppeizhi/xiaoxizhushou", r -> {
            Map<String, Object> m = Backend.list(List.of());
            seed.getAsJsonObject("xiaoxizhushou").entrySet().forEach(e -> m.put(e.getKey(), e.getValue()));
            return m;
        });
        b.on("/appversion/list", r -> Map.of("versions", seed.get("version")));
    }
}
