// Part of the backend replacement (stands in for the app's own backend): reports of users and groups (kept and
// logged; nothing in the app reads them back) and the seeded help and feedback list.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportApi {
    private ReportApi() {
    }

    static void install(Backend b) {
        Store s = b.store;
        List<Map<String, Object>> reports = new ArrayList<>();

        b.on("/appbangzhufankui/list", r -> {
            List<JsonElement> all = new ArrayList<>();
            s.seed.getAsJsonArray("feedback").forEach(all::add);
            return Backend.list(all);
        });
        // A user report: reason id, the reported user, optional text and image URLs.
        b.on("/appjubao/tijiao", r -> {
            User me = r.user(), u = FriendApi.user(s, r.need("userid"));
            reports.add(report(me, "user", String.valueOf(u.id), r.need("leixingid"), r.p("message"), r.p("imgurl")));
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
        // A group report with the reason text.
        b.on("/appreport/saveReport", r -> {
            User me = r.user();
            String qunid = r.need("qunid");
            if (s.im.groups.values().stream().noneMatch(g -> qunid.equals(g.customInfo.get("qunid")))) throw new Backend.Fail("群不存在或已解散");
            reports.add(report(me, "group", qunid, r.need("report"), "", ""));
            r.msg = "举报成功，我们会尽快处理";
            return null;
        });
    }

    private static Map<String, Object> report(User reporter, String kind, String target, String reason, String text, String images) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("reporter", reporter.id);
        m.put("kind", kind);
        m.put("target", target);
        m.put("reason", reason);
        m.put("message", text);
        m.put("imgurl", images);
        m.put("createdate", Store.now());
        System.out.println("[backend] report " + m);
        return m;
    }
}
