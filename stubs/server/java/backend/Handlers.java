// Stand-in for the app's backend: the answers to each "Class/method" the app sends (see Backend).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.User;
import jniencrypt.JNIEncrypt;

final class Handlers {

    static final long OTP_LIFETIME_MS = 5 * 60 * 1000L;
    static final int OTP_TRIES = 5;

    private final Backend b;

    private Handlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        Handlers h = new Handlers(b);
        b.on("AppConfig/get", h::appConfig);
        b.on("Post/get", h::post);
        b.on("Post/get_list_by_type", c -> h.postList(c, "type"));
        b.on("Post/get_list_by_cat", c -> h.postList(c, "cat_id"));
        b.on("Post/get_favs_list", h::favs);
        b.on("Post/add_post_to_fav", c -> h.fav(c, true));
        b.on("Post/remove_post_from_fav", c -> h.fav(c, false));
        b.on("Post/like_a_post", c -> h.like(c, 1));
        b.on("Post/remove_like_a_post", c -> h.like(c, -1));
        b.on("Post/get_list_by_search_title", c -> h.search(c, true));
        b.on("Post/get_list_by_search_content", c -> h.search(c, false));
        b.on("Comment/get", h::comments);
        b.on("ContactUs/write", h::contactUs);
        b.on("Form/get", c -> h.byId(c, "forms"));
        b.on("Poll/get", c -> h.byId(c, "polls"));
        b.on("Purchase/create_pending_purchase_bazaar_myket", h::createPurchase);
        b.on("Purchase/check_purchase_bazaar_myket", h::checkPurchase);
        b.on("Purchase/get_all_purchases", h::allPurchases);
        b.on("Ticket/get_ticket", c -> h.ticket(c));
        b.on("Ticket/get_ticket_replys", h::ticketReplies);
        b.on("Ticket/add_ticket_reply", h::addTicketReply);
        b.on("Ticket/close_ticket", h::closeTicket);
        b.on("User/otp_send_via_email", c -> h.sendOtp(c, "email", "[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}"));
        b.on("User/otp_send_via_sms", c -> h.sendOtp(c, "phone", "\\+?[0-9]{10,14}"));
        b.on("User/check_otp", h::checkOtp);
        b.on("User/get_wallet_balance", c -> {
            User u = c.user("id");
            return Backend.ok("موجودی کیف پول", "wallet balance", String.valueOf(u.walletBalance));
        });
        b.on("User/user_info_update", h::userInfoUpdate);
        b.on("User/delete_session_with_device_id", h::deleteSession);
        b.on("User/get_referral_data", h::referralData);
        PaymentHandlers.register(b);
        SupportHandlers.register(b);
        AccountHandlers.register(b);
        BrowseHandlers.register(b);
        MediaHandlers.register(b);
        FilesHandlers.register(b);
        PollHandlers.register(b);
        ShopHandlers.register(b);
        QuizHandlers.register(b);
    }

    // ---------------------------------------------------------------- config

    Object appConfig(Call c) throws Fail {
        JsonObject root = b.data().getAsJsonObject("root_config").deepCopy();
        // the app decrypts a menu item's data before it runs the item's action
        for (String menu : new String[]{"navdrawer_items", "bottombar_items"}) {
            for (JsonElement item : root.getAsJsonArray(menu)) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("intent_data", Backend.encrypt(o.get("intent_data").getAsString()));
            }
        }
        if (!root.get("homepage_android").isJsonPrimitive()) {
            root.addProperty("homepage_android", root.get("homepage_android").toString());
        }
        String userId = c.p("user_id");
        JsonObject userObject = null;
        String showName = "", subscribes = "", purchases = "";
        int forceLogout = 0;
        if (!userId.isEmpty() && !userId.equals("0")) {
            User user = b.users.get(userId);
            if (user == null || !hasSession(userId, c.p("device_id"))) {
                // the app holds a login that the server no longer knows: it logs out (an empty
                // user, whose wallet balance the account screen reads first)
                forceLogout = 1;
                userObject = new JsonObject();
            } else {
                userObject = user.toJson();
                showName = user.name.isEmpty() ? user.username : user.name;
                subscribes = encrypt(subscribeOrders(userId));
                purchases = encrypt(purchasesOf(userId));
            }
        }
        if (userObject != null) {
            root.add("user_object", userObject);
        }
        root.addProperty("user_show_name", showName);
        root.addProperty("subscribe_orders", subscribes);
        root.addProperty("purchases", purchases);
        root.addProperty("force_logout", forceLogout);
        return root;
    }

    boolean hasSession(String userId, String deviceId) {
        for (JsonObject s : b.sessionsOf(userId)) {
            if (s.get("device_id").getAsString().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    static String encrypt(JsonArray list) throws Fail {
        if (list.size() == 0) {
            return "";
        }
        try {
            return JNIEncrypt.aesEncode(null, null, list.toString());
        } catch (Exception e) {
            throw new Fail(500, 26500, "خطای رمزنگاری", "encryption failed: " + e);
        }
    }

    /** Paid "subscribe" purchases, each active for the days its subscribe item gives. */
    JsonArray subscribeOrders(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : b.purchases.values()) {
            if (p.get("user_id").getAsString().equals(userId) && p.get("purchase_type").getAsString().equals("subscribe")
                    && p.get("status").getAsString().equals("paid")) {
                JsonObject item = find(subscribes(), p.get("type_id").getAsInt());
                JsonObject order = new JsonObject();
                order.addProperty("id", p.get("id").getAsInt());
                order.addProperty("subscribe_id", p.get("type_id").getAsInt());
                order.addProperty("name", item == null ? "" : item.get("name").getAsString());
                order.addProperty("days", item == null ? 0 : item.get("days").getAsInt());
                order.addProperty("date", p.get("date").getAsString());
                order.addProperty("status", expired(p.get("date").getAsString(), item == null ? 0 : item.get("days").getAsInt())
                        ? "expired" : "active");
                out.add(order);
            }
        }
        return out;
    }

    /** The subscribe plans, sent in the root config. */
    JsonArray subscribes() {
        return b.data().getAsJsonObject("root_config").getAsJsonArray("subscribes");
    }

    /** Whether an order of the given date has run out after the given days. */
    static boolean expired(String date, int days) {
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
            return start + days * 24L * 60 * 60 * 1000 < System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    JsonArray purchasesOf(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject p : b.purchases.values()) {
            if (p.get("user_id").getAsString().equals(userId)) {
                out.add(p);
            }
        }
        return out;
    }

    static JsonObject find(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- posts

    JsonObject existingPost(int id) throws Fail {
        JsonObject post = b.posts.get(id);
        if (post == null) {
            throw new Fail(404, 26404, "مطلب یافت نشد", "no such post");
        }
        return post;
    }

    /** Whether the user may read the post's body: login, subscription and single-buy walls. */
    boolean mayRead(JsonObject post, String userId) {
        boolean loggedIn = b.users.containsKey(userId) && !b.sessionsOf(userId).isEmpty();
        if (post.get("only_for_logedin_users").getAsInt() == 1 && !loggedIn) {
            return false;
        }
        String subscribeIds = post.get("subscribe_ids").getAsString();
        boolean subscribed = false;
        if (!subscribeIds.trim().isEmpty() && !subscribeIds.trim().equals("[]")) {
            if (post.get("openwith_rewarded_ad").getAsInt() == 1) {
                // the app opens it for anyone after a watched rewarded ad
                return true;
            }
            if (!loggedIn) {
                return false;
            }
            for (JsonElement e : subscribeOrders(userId)) {
                subscribed |= subscribeIds.contains("\"" + e.getAsJsonObject().get("subscribe_id").getAsInt() + "\"");
            }
            if (!subscribed && post.get("single_buy").getAsInt() != 1) {
                return false;
            }
        }
        if (post.get("single_buy").getAsInt() == 1 && !subscribed) {
            for (JsonElement e : purchasesOf(userId)) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("purchase_type").getAsString().equals("singlepost") && p.get("status").getAsString().equals("paid")
                        && p.get("type_id").getAsInt() == post.get("id").getAsInt()) {
                    return loggedIn;
                }
            }
            return false;
        }
        return true;
    }

    Object post(Call c) throws Fail {
        JsonObject post = existingPost(c.num("id"));
        post.addProperty("view_counter", post.get("view_counter").getAsInt() + 1);
        JsonObject view = b.postView(post, c.p("user_id"));
        if (!mayRead(post, c.p("user_id"))) {
            view.addProperty("data", "");
        }
        return view;
    }

    List<JsonObject> listView(Iterable<JsonObject> posts, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            JsonObject view = b.postView(p, userId);
            view.addProperty("data", "");   // the body comes with Post/get
            out.add(view);
        }
        return out;
    }

    Object postList(Call c, String by) throws Fail {
        List<JsonObject> found = new ArrayList<>();
        Set<Integer> cats = by.equals("cat_id") ? b.catAndChildren(c.num("cat_id")) : null;
        for (JsonObject p : b.posts.values()) {
            if (cats == null ? p.get("type").getAsString().equals(c.p("type")) : cats.contains(p.get("cat_id").getAsInt())) {
                found.add(p);
            }
        }
        Backend.sort(found, c.p("order_by"));
        int limit = c.p("limit").isEmpty() ? 0 : c.num("limit");
        if (limit > 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, limit));
        }
        return Backend.nonEmpty(listView(found, ""));
    }

    Map<Integer, String> favsOf(String userId) {
        return b.favs.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    Object favs(Call c) throws Fail {
        User user = c.user("user_id");
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<Integer, String> f : favsOf(user.id).entrySet()) {
            if (f.getValue().equals(c.p("post_type")) && b.posts.containsKey(f.getKey())) {
                found.add(b.posts.get(f.getKey()));
            }
        }
        Backend.sort(found, c.p("order_by"));
        return Backend.nonEmpty(listView(found, user.id));
    }

    Object fav(Call c, boolean add) throws Fail {
        User user = c.user("user_id");
        int postId = c.num("post_id");
        JsonObject post = existingPost(postId);
        if (add) {
            // filed by the post's own type: the app sends "post" for every post, products too
            favsOf(user.id).put(postId, post.get("type").getAsString());
            return Backend.ok("به علاقه‌مندی‌ها افزوده شد", "added to favourites", String.valueOf(postId));
        }
        if (favsOf(user.id).remove(postId) == null) {
            throw new Fail(404, 26404, "این مطلب در علاقه‌مندی‌ها نیست", "not a favourite");
        }
        return Backend.ok("از علاقه‌مندی‌ها حذف شد", "removed from favourites", String.valueOf(postId));
    }

    Object like(Call c, int step) throws Fail {
        JsonObject post = existingPost(c.num("id"));
        int likes = Math.max(0, post.get("like_counter").getAsInt() + step);
        post.addProperty("like_counter", likes);
        return Backend.ok("ثبت شد", "done", String.valueOf(likes));
    }

    Object search(Call c, boolean titles) throws Fail {
        String text = c.p("text").toLowerCase(Locale.ROOT);
        if (text.length() < 3 || text.length() > 100) {
            throw new Fail(400, 26400, "متن جستجو باید بین ۳ تا ۱۰۰ حرف باشد", "search text must be 3 to 100 characters");
        }
        int catId = c.p("cat_id").isEmpty() ? 0 : c.num("cat_id");
        Set<Integer> cats = catId == 0 ? null : b.catAndChildren(catId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : b.posts.values()) {
            String where = titles || !mayRead(p, "") ? p.get("title").getAsString()
                    : p.get("title").getAsString() + " " + (p.has("data") ? p.get("data").toString() : "");
            if ((cats == null || cats.contains(p.get("cat_id").getAsInt())) && where.toLowerCase(Locale.ROOT).contains(text)) {
                found.add(p);
            }
        }
        Backend.sort(found, "");
        if (!titles) {
            return Backend.nonEmpty(listView(found, ""));
        }
        JsonArray catsFound = new JsonArray();
        for (JsonElement e : b.data().getAsJsonObject("root_config").getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if ((cats == null || cats.contains(cat.get("id").getAsInt()))
                    && cat.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                catsFound.add(cat);
            }
        }
        if (found.isEmpty() && catsFound.size() == 0) {
            throw new Fail(404, 26404, "موردی یافت نشد", "nothing found");
        }
        JsonObject answer = new JsonObject();
        JsonArray postsFound = new JsonArray();
        listView(found, "").forEach(postsFound::add);
        answer.add("posts", postsFound);
        answer.add("cats", catsFound);
        return answer;
    }

    Object comments(Call c) throws Fail {
        int postId = c.num("post_id");
        existingPost(postId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : b.comments) {
            if (comment.get("post_id").getAsInt() == postId && comment.get("approved").getAsInt() == 1) {
                found.add(comment);
            }
        }
        return Backend.nonEmpty(found);
    }

    // ---------------------------------------------------------------- contact, forms, polls

    Object contactUs(Call c) throws Fail {
        String userId = c.p("user_id");
        if (!userId.isEmpty() && !b.users.containsKey(userId)) {
            throw new Fail(401, 26401, "کاربر یافت نشد", "unknown user");
        }
        if (c.p("subject").isEmpty() || (userId.isEmpty() && c.p("phone_email").isEmpty())) {
            throw new Fail(400, 26400, "موضوع و راه تماس را وارد کنید", "subject and phone or email are required");
        }
        if (c.p("text").length() < 10) {
            throw new Fail(400, 26400, "پیام کوتاه است", "message is too short");
        }
        JsonObject message = c.params.deepCopy();
        message.addProperty("id", b.newId());
        message.addProperty("date", Backend.now());
        b.messages.add(message);
        if (!userId.isEmpty()) {
            // a logged-in user's message opens a ticket of that user
            b.addTicket(userId, c.p("subject"), c.p("text"));
        }
        b.log("contact message " + message);
        return Backend.ok("پیام شما ارسال شد", "your message was sent", message.get("id").getAsString());
    }

    Object byId(Call c, String list) throws Fail {
        JsonObject found = find(b.data().getAsJsonArray(list), c.num("id"));
        if (found == null) {
            throw new Fail(404, 26404, "موردی یافت نشد", "nothing found");
        }
        return found;
    }

    // ---------------------------------------------------------------- purchases

    Object createPurchase(Call c) throws Fail {
        User user = c.user("user_id");
        String type = c.p("purchase_type");
        int typeId = c.num("type_id");
        JsonObject item;
        int price;
        String title;
        if (type.equals("singlepost")) {
            item = b.posts.get(typeId);
            if (item == null || item.get("single_buy").getAsInt() != 1) {
                throw new Fail(404, 26404, "این مطلب فروشی نیست", "post is not for sale");
            }
            price = item.get("price_off").getAsInt() > 0 ? item.get("price_off").getAsInt() : item.get("price").getAsInt();
            title = item.get("title").getAsString();
        } else if (type.equals("donate") || type.equals("subscribe")) {
            item = find(type.equals("donate") ? b.data().getAsJsonObject("root_config").getAsJsonArray("donates")
                    : subscribes(), typeId);
            if (item == null) {
                throw new Fail(404, 26404, "موردی یافت نشد", "no such " + type);
            }
            price = item.get("price").getAsInt();
            title = item.get("name").getAsString();
        } else {
            throw new Fail(400, 26400, "نوع خرید نامعتبر است", "unknown purchase type");
        }
        if (c.p("market").isEmpty()) {
            throw new Fail(400, 26400, "بازار مشخص نشده است", "market is required");
        }
        JsonObject purchase = new JsonObject();
        int id = b.newId();
        purchase.addProperty("id", id);
        purchase.addProperty("user_id", user.id);
        purchase.addProperty("purchase_type", type);
        purchase.addProperty("type_id", typeId);
        purchase.addProperty("title", title);
        purchase.addProperty("price", price);
        purchase.addProperty("market", c.p("market"));
        purchase.addProperty("token", "");
        purchase.addProperty("status", "pending");
        purchase.addProperty("device_name", c.p("device_name"));
        purchase.addProperty("device_id", c.p("device_id"));
        purchase.addProperty("date", Backend.now());
        b.purchases.put(id, purchase);
        return Backend.ok("خرید ثبت شد", "pending purchase created", String.valueOf(id));
    }

    Object checkPurchase(Call c) throws Fail {
        User user = c.user("user_id");
        JsonObject purchase = b.purchases.get(c.num("purchaseid"));
        if (purchase == null || !purchase.get("user_id").getAsString().equals(user.id)) {
            throw new Fail(404, 26404, "خرید یافت نشد", "no such purchase");
        }
        if (c.p("token").isEmpty()) {
            throw new Fail(400, 26400, "توکن خرید ارسال نشده است", "purchase token is required");
        }
        purchase.addProperty("token", c.p("token"));
        if (!purchase.get("status").getAsString().equals("paid")) {
            throw new Fail(402, 26402, "پرداخت تایید نشد", "payment is not confirmed", String.valueOf(purchase.get("id")), "");
        }
        return Backend.ok("پرداخت تایید شد", "payment confirmed", purchase.get("id").getAsString());
    }

    Object allPurchases(Call c) throws Fail {
        // an empty list when there are none: the screen shows its "no purchase" view
        return purchasesOf(c.user("id").id);
    }

    // ---------------------------------------------------------------- tickets

    JsonObject ticket(Call c) throws Fail {
        User user = c.user("user_id");
        JsonObject ticket = b.tickets.get(c.num("ticket_id"));
        if (ticket == null || !ticket.get("user_id").getAsString().equals(user.id)) {
            throw new Fail(404, 26404, "تیکت یافت نشد", "no such ticket");
        }
        return ticket;
    }

    Object ticketReplies(Call c) throws Fail {
        int id = ticket(c).get("id").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : b.ticketReplies) {
            if (r.get("ticket_id").getAsInt() == id) {
                found.add(r);
            }
        }
        return Backend.nonEmpty(found);
    }

    Object addTicketReply(Call c) throws Fail {
        JsonObject ticket = ticket(c);
        if (ticket.get("status").getAsString().equals("closed")) {
            throw new Fail(400, 26400, "این تیکت بسته شده است", "ticket is closed");
        }
        String plain;
        try {
            plain = JNIEncrypt.aesDecode(null, null, c.p("reply"));
        } catch (Exception e) {
            throw new Fail(400, 26400, "متن پاسخ نامعتبر است", "reply is not a valid encrypted text");
        }
        if (plain.trim().isEmpty()) {
            throw new Fail(400, 26400, "متن پاسخ خالی است", "reply is empty");
        }
        String attachment = c.p("attachment");
        if (attachment.startsWith(b.url() + "uploads/") && !b.uploads.containsKey(attachment.substring((b.url() + "uploads/").length()))) {
            throw new Fail(400, 26400, "پیوست یافت نشد", "attachment was not uploaded");
        }
        JsonObject reply = b.addReply(ticket.get("id").getAsInt(), c.p("user_id"), c.p("reply"), attachment, "0");
        ticket.addProperty("status", "useranswered");
        return Backend.ok("پاسخ ثبت شد", "reply added", reply.get("id").getAsString());
    }

    Object closeTicket(Call c) throws Fail {
        JsonObject ticket = ticket(c);
        if (ticket.get("status").getAsString().equals("closed")) {
            throw new Fail(400, 26400, "این تیکت قبلا بسته شده است", "ticket is already closed");
        }
        ticket.addProperty("status", "closed");
        return Backend.ok("تیکت بسته شد", "ticket closed", ticket.get("id").getAsString());
    }

    // ---------------------------------------------------------------- users

    Object sendOtp(Call c, String param, String pattern) throws Fail {
        String identity = c.p(param);
        if (!identity.matches(pattern)) {
            throw new Fail(400, 26400, "مقدار " + param + " نامعتبر است", "invalid " + param);
        }
        String code = b.newCode();
        b.otps.put(identity.toLowerCase(Locale.ROOT),
                new String[]{code, String.valueOf(System.currentTimeMillis() + OTP_LIFETIME_MS), "0"});
        b.log("OTP to " + identity + ": " + code);
        return Backend.ok("کد تایید ارسال شد", "verification code sent", "");
    }

    Object checkOtp(Call c) throws Fail {
        String identity = c.p("identity").toLowerCase(Locale.ROOT);
        String[] otp = b.otps.get(identity);
        if (otp == null || Long.parseLong(otp[1]) < System.currentTimeMillis()) {
            b.otps.remove(identity);
            throw new Fail(400, 26400, "کد تایید منقضی شده است، دوباره درخواست کنید", "no valid code, ask for a new one");
        }
        if (!otp[0].equals(c.p("otp"))) {
            int tries = Integer.parseInt(otp[2]) + 1;
            otp[2] = String.valueOf(tries);
            if (tries >= OTP_TRIES) {
                b.otps.remove(identity);
            }
            throw new Fail(400, 26400, "کد تایید اشتباه است", "wrong code");
        }
        User user = b.userByIdentity(identity);
        if (user == null) {
            throw new Fail(404, 26404, "کاربری با این مشخصات یافت نشد", "no user with this identity");
        }
        String newpass = c.p("newpass");
        if (!newpass.isEmpty() && newpass.length() < 6) {
            throw new Fail(400, 26400, "رمز عبور باید دست کم ۶ حرف باشد", "password must have at least 6 characters");
        }
        if (!b.openSession(user.id, c.p("device_id"), c.p("device_name"))) {
            // the code stays valid: the user may end a session (data lists them) and try again
            JsonArray list = new JsonArray();
            b.sessionsOf(user.id).forEach(list::add);
            throw new Fail(409, 26900, "تعداد دستگاه‌های فعال به حد مجاز رسیده است", "too many active devices",
                    list.toString(), user.id);
        }
        b.otps.remove(identity);
        if (!newpass.isEmpty()) {
            user.password = newpass;
        }
        return user.id;
    }

    Object userInfoUpdate(Call c) throws Fail {
        User user = c.user("id");
        String[][] checks = {{"melli_code", "[0-9]{10}"}, {"postal_code", "[0-9]{10}"}, {"credit_card_number", "[0-9]{16}"}};
        for (String[] check : checks) {
            if (!c.p(check[0]).isEmpty() && !c.p(check[0]).matches(check[1])) {
                throw new Fail(400, 26400, "مقدار " + check[0] + " نامعتبر است", "invalid " + check[0]);
            }
        }
        if (c.p("name").isEmpty()) {
            throw new Fail(400, 26400, "نام را وارد کنید", "name is required");
        }
        user.name = c.p("name");
        user.province = c.p("province");
        user.city = c.p("city");
        user.melliCode = c.p("melli_code");
        user.address = c.p("address");
        user.postalCode = c.p("postal_code");
        user.creditCardNumber = c.p("credit_card_number");
        return Backend.ok("اطلاعات ذخیره شد", "profile saved", user.id);
    }

    Object deleteSession(Call c) throws Fail {
        for (Iterator<JsonObject> it = b.sessions.iterator(); it.hasNext(); ) {
            JsonObject s = it.next();
            if (s.get("user_id").getAsString().equals(c.p("id")) && s.get("device_id").getAsString().equals(c.p("device_id"))) {
                it.remove();
                return Backend.ok("از حساب خارج شدید", "logged out", "");
            }
        }
        throw new Fail(404, 26404, "نشست یافت نشد", "no such session");
    }

    Object referralData(Call c) throws Fail {
        User user = c.user("user_id");
        JsonArray invited = new JsonArray();
        for (User u : b.users.values()) {
            if (u.invitedBy.equals(user.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", u.name);
                o.addProperty("phone", u.phone);
                o.addProperty("date", u.date);
                invited.add(o);
            }
        }
        JsonArray records = new JsonArray();
        long total = 0;
        for (JsonObject r : b.referralRecords) {
            if (r.get("inviter_user_id").getAsString().equals(user.id)) {
                records.add(r);
                if (r.get("status").getAsString().equals("approved")) {
                    total += r.get("inviter_reward_amount").getAsLong();
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count_inviteds", invited.size());
        answer.addProperty("total_reward", total);
        answer.add("invited_users", invited);
        answer.add("referral_records", records);
        return answer;
    }
}
