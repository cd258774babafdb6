package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import backend.Backend.Call;
import backend.Backend.Fail;

/**
 * Browsing requests of the stand-in: one level of the category tree with its posts, and the
 * post list by type served page by page.
 */
final class BrowseHandlers {

    private final Backend b;

    private BrowseHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        BrowseHandlers h = new BrowseHandlers(b);
        b.on("Post/get_cat_and_post_list", h::catAndPosts);
        b.on("Post/get_list_by_type", h::listByType);
    }

    JsonObject view(JsonObject post) {
        JsonObject v = b.postView(post, "");
        v.addProperty("data", "");   // the body comes with Post/get
        return v;
    }

    /** {"category", "cats" (its children), "posts" (its own posts)}; 0 is the root. */
    Object catAndPosts(Call c) throws Fail {
        int catId = c.p("cat_id").isEmpty() ? 0 : c.num("cat_id");
        JsonObject category = null;
        JsonArray cats = new JsonArray();
        for (JsonElement e : b.data().getAsJsonObject("root_config").getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (cat.get("id").getAsInt() == catId) {
                category = cat;
            } else if (cat.get("parent_id").getAsInt() == catId) {
                cats.add(cat);
            }
        }
        if (category == null && catId != 0) {
            throw new Fail(404, 26404, "دسته یافت نشد", "no such category");
        }
        if (category == null) {
            category = new JsonObject();
            category.addProperty("id", 0);
            category.addProperty("parent_id", 0);
            category.addProperty("name", "");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : b.posts.values()) {
            if (p.get("cat_id").getAsInt() == catId) {
                found.add(p);
            }
        }
        Backend.sort(found, c.p("order_by"));
        JsonArray posts = new JsonArray();
        for (JsonObject p : found) {
            posts.add(view(p));
        }
        JsonObject answer = new JsonObject();
        answer.add("category", category);
        answer.add("cats", cats);
        answer.add("posts", posts);
        return answer;
    }

    /** Posts of a type; limit is the page size and page (from 1, optional) picks the page. */
    Object listByType(Call c) throws Fail {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : b.posts.values()) {
            if (p.get("type").getAsString().equals(c.p("type"))) {
                found.add(p);
            }
        }
        Backend.sort(found, c.p("order_by"));
        int limit = c.p("limit").isEmpty() ? 0 : c.num("limit");
        int page = c.p("page").isEmpty() ? 1 : c.num("page");
        if (limit > 0) {
            int from = Math.min(found.size(), Math.max(0, page - 1) * limit);
            found = new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : found) {
            out.add(view(p));
        }
        return Backend.nonEmpty(out);
    }
}
