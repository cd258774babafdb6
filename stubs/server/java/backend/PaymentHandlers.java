// Stand-in for the app's backend: the gateway requests of the payment screen (see Backend). A
// purchase opened here stays pending; only the wallet, when its balance covers the price, or a
// test's own call (Backend.markPaid) makes it paid; a wallet top-up (purchase_type "wallet") marked
// paid adds its amount to the balance.
package backend;

import com.google.gson.JsonObject;

import backend.Backend.Call;
import backend.Backend.Fail;
import backend.Backend.User;

final class PaymentHandlers {
    private final Backend b;

    private PaymentHandlers(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        PaymentHandlers h = new PaymentHandlers(b);
        b.on("Gateway/init", h::init);
        b.on("Gateway/pay_with_wallet", h::payWithWallet);
        b.on("Gateway/card_payment", c -> {
            JsonObject p = h.pending(c);
            b.log("card payment of purchase " + p.get("id") + " started; it stays pending");
            return Backend.ok("به درگاه بانک منتقل می‌شوید", "payment started, waiting for the bank", p.get("id").getAsString());
        });
        b.on("Gateway/status", c -> {
            JsonObject p = h.own(c);
            return Backend.ok("وضعیت پرداخت", "payment status", p.get("status").getAsString());
        });
        b.on("Gateway/cancel", c -> {
            JsonObject p = h.pending(c);
            p.addProperty("status", "cancelled");
            return Backend.ok("پرداخت لغو شد", "payment cancelled", p.get("id").getAsString());
        });
    }

    /** Opens a pending purchase paid through the gateway; data = its id, data2 = price and title. */
    Object init(Call c) throws Fail {
        JsonObject purchase;
        synchronized (b) {
            if (c.p("purchase_type").equals("wallet")) {
                User user = c.user("user_id");
                int amount = c.num("type_id");
                if (amount < 1000) {
                    throw new Fail(400, 26400, "مبلغ شارژ نامعتبر است", "invalid top-up amount");
                }
                purchase = new JsonObject();
                int id = b.newId();
                purchase.addProperty("id", id);
                purchase.addProperty("user_id", user.id);
                purchase.addProperty("purchase_type", "wallet");
                purchase.addProperty("type_id", amount);
                purchase.addProperty("title", "wallet");
                purchase.addProperty("price", amount);
                purchase.addProperty("market", "gateway");
                purchase.addProperty("token", "");
                purchase.addProperty("status", "pending");
                purchase.addProperty("date", Backend.now());
                b.purchases.put(id, purchase);
            } else {
                JsonObject params = c.params.deepCopy();
                params.addProperty("market", "gateway");
                JsonObject answer = (JsonObject) b.handlers.get("Purchase/create_pending_purchase_bazaar_myket")
                        .handle(b.new Call("Purchase", "create_pending_purchase_bazaar_myket", params));
                purchase = b.purchases.get(answer.get("data").getAsInt());
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("price", purchase.get("price").getAsInt());
        item.addProperty("title", purchase.get("title").getAsString());
        JsonObject answer = Backend.ok("خرید ثبت شد", "pending purchase created", purchase.get("id").getAsString());
        answer.addProperty("data2", item.toString());
        return answer;
    }

    /** Pays a pending purchase from the wallet; refused when the balance does not cover it. */
    Object payWithWallet(Call c) throws Fail {
        synchronized (b) {
            User user = c.user("user_id");
            JsonObject p = pending(c);
            if (p.get("purchase_type").getAsString().equals("wallet")) {
                throw new Fail(400, 26400, "شارژ کیف پول از خود کیف پول ممکن نیست", "a top-up cannot be paid from the wallet");
            }
            int price = p.get("price").getAsInt();
            if (user.walletBalance < price) {
                throw new Fail(402, 26402, "موجودی کیف پول کافی نیست", "wallet balance is not enough");
            }
            user.walletBalance -= price;
            p.addProperty("market", "wallet");
            b.markPaid(p.get("id").getAsInt());
            return Backend.ok("پرداخت انجام شد", "paid from the wallet", String.valueOf(user.walletBalance));
        }
    }

    JsonObject own(Call c) throws Fail {
        User user = c.user("user_id");
        JsonObject p = b.purchases.get(c.num("purchase_id"));
        if (p == null || !p.get("user_id").getAsString().equals(user.id)) {
            throw new Fail(404, 26404, "خرید یافت نشد", "no such purchase");
        }
        return p;
    }

    JsonObject pending(Call c) throws Fail {
        JsonObject p = own(c);
        if (!p.get("status").getAsString().equals("pending")) {
            throw new Fail(409, 26409, "این خرید در انتظار پرداخت نیست", "purchase is not pending");
        }
        return p;
    }
}
