// Stand-in for the app's backend: the support requests that Handlers does not serve (the user's
// tickets, a new comment). The app has no new-ticket call: a logged-in user's contact message
// opens a ticket (Handlers.contactUs).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.User;
import jniencrypt.JNIEncrypt;

final class SupportHandlers {

    private final Backend b;

    private SupportHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        SupportHandlers h = new SupportHandlers(b);
        b.on("Ticket/get_tickets", h::tickets);
        b.on("Comment/add", h::addComment);
    }

    /** The user's tickets, newest first; 26404 when there are none. */
    Object tickets(Call c) throws Fail {
        User user = c.user("user_id");
        List<JsonObject> found = new ArrayList<>();
        synchronized (b) {
            for (JsonObject t : b.tickets.values()) {
                if (t.get("user_id").getAsString().equals(user.id)) {
                    found.add(0, t);
                }
            }
        }
        return Backend.nonEmpty(found);
    }

    /**
     * A comment or a reply: the text comes AES-encrypted and is kept plain; a guest may post only
     * when the config allows it.
     */
    Object addComment(Call c) throws Fail {
        int postId = c.num("post_id");
        boolean postExists = false;
        for (com.google.gson.JsonElement e : b.data().getAsJsonArray("posts")) {
            postExists |= e.getAsJsonObject().get("id").getAsInt() == postId;
        }
        if (!postExists) {
            throw new Fail(404, 26404, "مطلب یافت نشد", "no such post");
        }
        String userId = c.p("user_id");
        if (userId.isEmpty()) {
            JsonObject config = b.data().getAsJsonObject("root_config").getAsJsonObject("app_config");
            if (!"1".equals(config.get("comment_allowed_for_guest").getAsString())) {
                throw new Fail(401, 26401, "لطفا وارد حساب کاربری شوید", "please log in");
            }
        } else {
            c.user("user_id");
        }
        String text = decrypt(c.p("comment"));
        if (c.p("show_name").isEmpty() || text.trim().isEmpty()) {
            throw new Fail(400, 26400, "نام و متن نظر را وارد کنید", "name and comment are required");
        }
        int replyOf = c.p("reply_of_comment_id").isEmpty() ? 0 : c.num("reply_of_comment_id");
        JsonObject comment = new JsonObject();
        synchronized (b) {
            if (replyOf != 0) {
                boolean parent = false;
                for (JsonObject o : b.comments) {
                    parent |= o.get("id").getAsInt() == replyOf && o.get("post_id").getAsInt() == postId;
                }
                if (!parent) {
                    throw new Fail(400, 26400, "نظر مورد پاسخ یافت نشد", "no such comment to reply to");
                }
            }
            comment.addProperty("id", b.newId());
            comment.addProperty("post_id", postId);
            comment.addProperty("reply_of_comment_id", replyOf);
            comment.addProperty("show_name", c.p("show_name"));
            comment.addProperty("comment", text);
            comment.addProperty("user_id", userId);
            comment.addProperty("date", Backend.now());
            comment.addProperty("approved", 1);
            b.comments.add(comment);
        }
        return Backend.ok("نظر شما ثبت شد", "comment added", comment.get("id").getAsString());
    }

    private static String decrypt(String text) throws Fail {
        try {
            return JNIEncrypt.aesDecode(null, null, text);
        } catch (Exception e) {
            throw new Fail(400, 26400, "متن نامعتبر است", "text is not a valid encrypted text");
        }
    }
}
