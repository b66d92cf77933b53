// Part of the backend replacement (stands in for the app's own backend): moments with their pictures, likes,
// comments and replies (counts and "liked" as the viewer sees them), and each author's album: the pictures of
// their moments grouped by month. The moments cover is the author's dongtaibeijing (UserApi sets it).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MomentApi {
    private final Store s;
    private final List<Moment> moments = new ArrayList<>();
    private int nextId = 1, nextComment = 1;

    static class Moment {
        int id;
        User author;
        String message, city, lon, lat;
        List<String> images = new ArrayList<>();
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    /** A comment on a moment, or a reply to a comment. */
    static class Comment {
        int id;
        User author;
        String text;
        long time;
        Set<Integer> likes = new LinkedHashSet<>();
        List<Comment> replies = new ArrayList<>();
    }

    private MomentApi(Store s) {
        this.s = s;
    }

    static void install(Backend b) {
        MomentApi m = new MomentApi(b.store);

        // Every moment, newest first.
        b.on("/appdongtai/list", r -> {
            User viewer = r.userOrNull();
            List<Object> list = new ArrayList<>();
            for (Moment x : m.moments) list.add(0, m.json(x, viewer));
            return Backend.page(list, r.num("pageNo", 1));
        });
        // One author's moments, with the author's cover.
        b.on("/appdongtai/taList", r -> {
            User viewer = r.userOrNull(), author = m.user(r.need("userid"));
            List<Object> list = new ArrayList<>();
            for (Moment x : m.moments) if (x.author == author) list.add(0, m.json(x, viewer));
            Map<String, Object> page = Backend.page(list, r.num("pageNo", 1));
            page.put("dongtaibeijing", author.dongtaibeijing);
            return page;
        });
        b.on("/appdongtai/getDongtaiDetail", r -> m.json(m.moment(r.need("dongtaiId")), r.user()));
        b.on("/appdongtai/saveDongTai", r -> {
            User u = r.user();
            Moment x = new Moment();
            x.message = r.need("message");
            for (String url : r.p("image").split(",")) if (!url.isBlank()) x.images.add(url.trim());
            if (x.images.size() > 9) throw new Backend.Fail("最多上传9张图片");
            if (r.p("isdingwei").equals("1")) {
                x.city = r.p("city");
                x.lon = r.p("lon");
                x.lat = r.p("lat");
            }
            x.id = m.nextId++;
            x.author = u;
            x.time = System.currentTimeMillis();
            m.moments.add(x);
            r.msg = "发布成功";
            return null;
        });
        // Its pictures leave the album with it.
        b.on("/appdongtai/del", r -> {
            User u = r.user();
            Moment x = m.moment(r.need("dongtaiid"));
            if (x.author != u) throw new Backend.Fail("只能删除自己的动态");
            m.moments.remove(x);
            r.msg = "删除成功";
            return null;
        });
        // type 1 likes, 2 takes the like back; each user counts once.
        b.on("/appdongtai/UpdateDongTaiDianZan", r -> {
            User u = r.user();
            like(m.moment(r.need("dongtaiId")).likes, u, r);
            return null;
        });
        b.on("/appdongtai/UpdateDongTaiPingLunDianZan", r -> {
            User u = r.user();
            like(m.comment(m.moment(r.need("dongtaiId")), r.need("pinglunid")).likes, u, r);
            return null;
        });
        b.on("/appdongtai/UpdateDongTaiPingLun", r -> {
            User u = r.user();
            m.moment(r.need("dongtaiId")).comments.add(m.newComment(u, r.need("neirong")));
            r.msg = "评论成功";
            return null;
        });
        b.on("/appdongtai/pingLunHuiFu", r -> {
            User u = r.user();
            Comment c = null;
            for (Moment x : m.moments) for (Comment y : x.comments) if (String.valueOf(y.id).equals(r.need("pinglunid"))) c = y;
            if (c == null) throw new Backend.Fail("评论不存在");
            c.replies.add(m.newComment(u, r.need("message")));
            r.msg = "回复成功";
            return null;
        });
        // Comments oldest first, each with its reply count and first three replies.
        b.on("/appdongtai/getDongtaiPingLun", r -> {
            User viewer = r.user();
            List<Object> list = new ArrayList<>();
            for (Comment c : m.moment(r.need("dongtaiId")).comments) {
                Map<String, Object> j = json(c, viewer);
                List<Object> replies = new ArrayList<>();
                for (Comment y : c.replies.subList(0, Math.min(3, c.replies.size()))) replies.add(json(y, viewer));
                j.put("huiFuList", replies);
                list.add(j);
            }
            return Backend.page(list, r.num("pageNo", 1));
        });
        b.on("/appdongtai/getDongtaiPingLunHuiFu", r -> {
            User viewer = r.user();
            List<Object> list = new ArrayList<>();
            for (Comment y : m.comment(m.moment(r.need("dongtaiId")), r.need("pinglunid")).replies) list.add(json(y, viewer));
            return Backend.page(list, r.num("pageNo", 1));
        });
        // Page n is the n-th month with pictures, newest first; the page after the last is empty with next -1.
        b.on("/appdongtai/getPhotoList", r -> {
            User author = m.user(r.need("userId"));
            Map<String, List<String>> months = new LinkedHashMap<>();
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
            for (int i = m.moments.size() - 1; i >= 0; i--) {
                Moment x = m.moments.get(i);
                if (x.author != author || x.images.isEmpty()) continue;
                months.computeIfAbsent(month.format(new Date(x.time)), k -> new ArrayList<>()).addAll(x.images);
            }
            int page = r.num("pageNo", 1);
            List<String> keys = new ArrayList<>(months.keySet());
            Map<String, Object> data = new LinkedHashMap<>();
            boolean in = page >= 1 && page <= keys.size();
            data.put("list", in ? months.get(keys.get(page - 1)) : List.of());
            data.put("nianyue", in ? keys.get(page - 1) : "");
            data.put("next", in ? page + 1 : -1);
            return data;
        });
    }

    private static void like(Set<Integer> likes, User u, Backend.Req r) {
        if (r.num("type", 1) == 2) {
            likes.remove(u.id);
            r.msg = "已取消点赞";
        } else {
            likes.add(u.id);
            r.msg = "点赞成功";
        }
    }

    private Comment newComment(User u, String text) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.author = u;
        c.text = text;
        c.time = System.currentTimeMillis();
        return c;
    }

    /** A moment as the viewer (null before login) sees it: the app's Dynamic. */
    private Map<String, Object> json(Moment x, User viewer) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", x.id);
        j.put("userid", String.valueOf(x.author.id));
        j.put("tengxuncode", x.author.tengxuncode);
        j.put("nick", x.author.nicheng);
        j.put("pic", x.author.touxiang);
        j.put("phone", x.author.userphone);
        j.put("message", x.message);
        j.put("imageList", x.images);
        j.put("city", x.city == null ? "" : x.city);
        j.put("lon", x.lon == null ? "" : x.lon);
        j.put("lat", x.lat == null ? "" : x.lat);
        j.put("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(x.time)));
        j.put("fubutime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(x.time)));
        j.put("dianzannum", x.likes.size());
        j.put("pinglunnum", x.comments.size());
        j.put("shifoudianzan", viewer != null && x.likes.contains(viewer.id) ? 1 : 2);
        return j;
    }

    /** A comment or reply as the viewer sees it: the app's Comment. */
    private static Map<String, Object> json(Comment c, User viewer) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", c.id);
        j.put("nick", c.author.nicheng);
        j.put("pic", c.author.touxiang);
        j.put("pinglunneirong", c.text);
        j.put("pingluntime", c.time);
        j.put("dianzannum", c.likes.size());
        j.put("huifunum", c.replies.size());
        j.put("shifoudianzan", c.likes.contains(viewer.id) ? 1 : 2);
        return j;
    }

    private Moment moment(String id) throws Backend.Fail {
        for (Moment x : moments) if (String.valueOf(x.id).equals(id)) return x;
        throw new Backend.Fail("动态不存在或已删除");
    }

    private Comment comment(Moment x, String id) throws Backend.Fail {
        for (Comment c : x.comments) if (String.valueOf(c.id).equals(id)) return c;
        throw new Backend.Fail("评论不存在");
    }

    private User user(String ref) throws Backend.Fail {
        User u = s.find(ref);
        if (u == null) throw new Backend.Fail("用户不存在");
        return u;
    }
}
