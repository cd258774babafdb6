// Stand-in for the app's backend: the shop requests of the cart and order screens and the form
// orders (see Backend). The cart lives on the device; the backend checks it against its products,
// works out the shipping cost and turns it into an order. An order stays unpaid until the
// purchase of it (purchase_type "order") is paid, which only a test's Backend.markPaid does.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.Handler;
import backend.Backend.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopHandlers {
    private final Backend b;
    final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> formOrders = new LinkedHashMap<>();

    private ShopHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        ShopHandlers h = new ShopHandlers(b);
        b.on("Cart/check", c -> {
            JsonArray items = h.checked(c, null);
            JsonObject answer = Backend.ok("سبد خرید", "cart checked", items.toString());
            answer.addProperty("data2", cartType(items));
            return answer;
        });
        b.on("Cart/shipping_cost", c -> {
            JsonArray items = h.checked(c, null);
            JsonObject cost = new JsonObject();
            cost.addProperty("cost", h.shippingCost(items, address(c, cartType(items))));
            cost.addProperty("title", "post");
            return Backend.ok("هزینه ارسال", "shipping cost", cost.toString());
        });
        b.on("Order/create", h::createOrder);
        b.on("Order/get", c -> Backend.ok("سفارش", "order", h.order(c).toString()));
        b.on("Order/get_list", c -> {
            User user = c.user("user_id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : h.orders.values()) {
                if (o.get("user_id").getAsString().equals(user.id)) {
                    mine.add(0, h.view(o));
                }
            }
            return Backend.ok("سفارش‌ها", "orders", Backend.nonEmpty(mine).toString());
        });
        Handler purchase = b.handlers.get("Purchase/create_pending_purchase_bazaar_myket");
        b.on("Purchase/create_pending_purchase_bazaar_myket", c -> c.p("purchase_type").equals("order") ? h.orderPurchase(c) : purchase.handle(c));
        b.on("Form/submit", h::submitForm);
        b.on("FormOrder/get", c -> Backend.ok("فرم", "form order", h.formOrder(c).toString()));
        b.on("FormOrder/get_list", c -> {
            User user = c.user("user_id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : h.formOrders.values()) {
                if (o.get("user_id").getAsString().equals(user.id)) {
                    mine.add(0, o);
                }
            }
            return Backend.ok("فرم‌ها", "form orders", Backend.nonEmpty(mine).toString());
        });
    }

    /**
     * The cart sent by the app with the backend's current titles and prices; the count stays.
     * changes, when given, gets one entry for each product whose price differs from the sent one.
     */
    JsonArray checked(Call c, JsonArray changes) throws Fail {
        JsonArray sent;
        try {
            sent = JsonParser.parseString(c.p("cart")).getAsJsonArray();
        } catch (RuntimeException e) {
            sent = new JsonArray();
        }
        if (sent.size() == 0) {
            throw new Fail(400, 26400, "سبد خرید خالی است", "the cart is empty");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject item = e.getAsJsonObject();
            JsonObject post = b.posts.get(item.get("id").getAsInt());
            int count = item.has("count") ? item.get("count").getAsInt() : 0;
            if (post == null || !post.get("type").getAsString().equals("product") || count < 1) {
                throw new Fail(400, 26400, "محصول نامعتبر در سبد خرید", "invalid product in the cart");
            }
            JsonObject now = new JsonObject();
            now.addProperty("id", post.get("id").getAsInt());
            now.addProperty("title", post.get("title").getAsString());
            now.addProperty("image", post.get("image").getAsString());
            now.addProperty("price", post.get("price").getAsInt());
            now.addProperty("price_off", post.get("price_off").getAsInt());
            now.addProperty("count", count);
            now.addProperty("product_type", post.has("product_type") ? post.get("product_type").getAsString() : "physical");
            int sentPrice = unitPrice(item);
            if (changes != null && sentPrice != unitPrice(now)) {
                JsonObject change = new JsonObject();
                change.addProperty("title", now.get("title").getAsString());
                change.addProperty("old_value", sentPrice);
                change.addProperty("new_value", unitPrice(now));
                changes.add(change);
            }
            out.add(now);
        }
        return out;
    }

    static int unitPrice(JsonObject item) {
        int off = item.has("price_off") ? item.get("price_off").getAsInt() : 0;
        return off > 0 ? off : item.has("price") ? item.get("price").getAsInt() : 0;
    }

    static String cartType(JsonArray items) {
        boolean physical = false, virtual = false;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("product_type").getAsString().equals("virtual")) {
                virtual = true;
            } else {
                physical = true;
            }
        }
        return physical && virtual ? "combine" : physical ? "physical" : "virtual";
    }

    /** The shipping address sent with the request; required when the cart holds goods to send. */
    static JsonObject address(Call c, String cartType) throws Fail {
        if (cartType.equals("virtual")) {
            return null;
        }
        JsonObject a;
        try {
            a = JsonParser.parseString(c.p("shipping")).getAsJsonObject();
        } catch (RuntimeException e) {
            a = new JsonObject();
        }
        for (String key : new String[]{"shipping_province", "shipping_city", "shipping_address", "shipping_name",
                "shipping_phone", "shipping_postal_code"}) {
            if (!a.has(key) || a.get(key).getAsString().trim().isEmpty()) {
                throw new Fail(400, 26400, "آدرس ارسال کامل نیست", "the shipping address is not complete");
            }
        }
        return a;
    }

    int shippingCost(JsonArray items, JsonObject address) {
        return address == null ? 0 : b.data().get("shipping_cost").getAsInt();
    }

    /** Makes the cart an order at the current prices; data2 lists the prices that changed. */
    Object createOrder(Call c) throws Fail {
        synchronized (b) {
            User user = c.user("user_id");
            JsonArray changes = new JsonArray();
            JsonArray items = checked(c, changes);
            JsonObject address = address(c, cartType(items));
            int itemsPrice = 0;
            for (JsonElement e : items) {
                itemsPrice += unitPrice(e.getAsJsonObject()) * e.getAsJsonObject().get("count").getAsInt();
            }
            int cost = shippingCost(items, address);
            JsonObject order = new JsonObject();
            int id = b.newId();
            order.addProperty("id", id);
            order.addProperty("user_id", user.id);
            order.add("items", items);
            order.addProperty("items_price", itemsPrice);
            order.addProperty("shipping_cost", cost);
            order.addProperty("total_price", itemsPrice + cost);
            if (address != null) {
                order.add("shipping", address);
            }
            order.addProperty("note", c.p("note"));
            order.addProperty("date", Backend.now());
            orders.put(id, order);
            b.log("order " + id + " created for user " + user.id);
            JsonObject answer = Backend.ok("سفارش ثبت شد", "order created", String.valueOf(id));
            answer.addProperty("data2", changes.size() == 0 ? "" : changes.toString());
            return answer;
        }
    }

    /** An order as the app gets it: paid once a purchase of it is paid. */
    JsonObject view(JsonObject order) {
        JsonObject out = order.deepCopy();
        String status = "unpaid";
        for (JsonObject p : b.purchases.values()) {
            if (p.get("purchase_type").getAsString().equals("order") && p.get("type_id").getAsInt() == order.get("id").getAsInt()
                    && p.get("status").getAsString().equals("paid")) {
                status = "paid";
            }
        }
        out.addProperty("status", status);
        out.remove("user_id");
        return out;
    }

    JsonObject order(Call c) throws Fail {
        User user = c.user("user_id");
        JsonObject o = orders.get(c.num("order_id"));
        if (o == null || !o.get("user_id").getAsString().equals(user.id)) {
            throw new Fail(404, 26404, "سفارش یافت نشد", "no such order");
        }
        return view(o);
    }

    /** The pending purchase that pays an unpaid order through the gateway. */
    Object orderPurchase(Call c) throws Fail {
        User user = c.user("user_id");
        JsonObject params = c.params.deepCopy();
        params.addProperty("order_id", c.p("type_id"));
        JsonObject o = order(b.new Call("Order", "get", params));
        if (o.get("status").getAsString().equals("paid")) {
            throw new Fail(409, 26409, "این سفارش پرداخت شده است", "the order is paid already");
        }
        JsonObject purchase = new JsonObject();
        int id = b.newId();
        purchase.addProperty("id", id);
        purchase.addProperty("user_id", user.id);
        purchase.addProperty("purchase_type", "order");
        purchase.addProperty("type_id", o.get("id").getAsInt());
        purchase.addProperty("title", "order " + o.get("id").getAsInt());
        purchase.addProperty("price", o.get("total_price").getAsInt());
        purchase.addProperty("market", c.p("market"));
        purchase.addProperty("token", "");
        purchase.addProperty("status", "pending");
        purchase.addProperty("date", Backend.now());
        b.purchases.put(id, purchase);
        return Backend.ok("خرید ثبت شد", "pending purchase created", String.valueOf(id));
    }

    /** A filled form becomes a form order; a resubmit replaces the values of the user's own one. */
    Object submitForm(Call c) throws Fail {
        synchronized (b) {
            User user = c.user("user_id");
            JsonObject form = null;
            for (JsonElement e : b.data().getAsJsonArray("forms")) {
                if (e.getAsJsonObject().get("id").getAsInt() == c.num("form_id")) {
                    form = e.getAsJsonObject();
                }
            }
            if (form == null) {
                throw new Fail(404, 26404, "فرم یافت نشد", "no such form");
            }
            JsonObject values;
            try {
                values = JsonParser.parseString(c.p("values")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, 26400, "مقادیر فرم نامعتبر است", "invalid form values");
            }
            for (JsonElement e : form.getAsJsonArray("fields")) {
                JsonObject field = e.getAsJsonObject();
                String name = field.get("name").getAsString();
                if (field.get("required").getAsInt() == 1 && (!values.has(name) || values.get(name).getAsString().trim().isEmpty())) {
                    throw new Fail(400, 26400, "فیلد " + field.get("title").getAsString() + " الزامی است", name + " is required");
                }
                String upload = values.has(name) ? values.get(name).getAsString() : "";
                if (field.has("type") && field.get("type").getAsString().equals("file") && !upload.isEmpty()
                        && !(upload.startsWith(b.url() + "uploads/") && b.uploads.containsKey(upload.substring((b.url() + "uploads/").length())))) {
                    throw new Fail(400, 26400, "پیوست یافت نشد", name + " was not uploaded");
                }
            }
            int resubmitOf = c.p("form_order_id").isEmpty() ? 0 : c.num("form_order_id");
            JsonObject order;
            if (resubmitOf != 0) {
                order = formOrders.get(resubmitOf);
                if (order == null || !order.get("user_id").getAsString().equals(user.id) || order.get("can_resubmit").getAsInt() != 1) {
                    throw new Fail(403, 26403, "ارسال دوباره این فرم ممکن نیست", "this form order cannot be resubmitted");
                }
            } else {
                order = new JsonObject();
                order.addProperty("id", b.newId());
                order.addProperty("user_id", user.id);
                order.addProperty("form_id", form.get("id").getAsInt());
                order.addProperty("title", form.get("title").getAsString());
                order.addProperty("admin_note", "");
                order.addProperty("can_resubmit", form.has("allow_resubmit") ? form.get("allow_resubmit").getAsInt() : 0);
                formOrders.put(order.get("id").getAsInt(), order);
            }
            order.addProperty("values", values.toString());
            order.addProperty("status", "pending");
            order.addProperty("date", Backend.now());
            return Backend.ok("فرم ارسال شد", "form sent", order.get("id").getAsString());
        }
    }

    JsonObject formOrder(Call c) throws Fail {
        User user = c.user("user_id");
        JsonObject o = formOrders.get(c.num("form_order_id"));
        if (o == null || !o.get("user_id").getAsString().equals(user.id)) {
            throw new Fail(404, 26404, "فرم یافت نشد", "no such form order");
        }
        return o;
    }
}
