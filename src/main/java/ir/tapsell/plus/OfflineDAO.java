package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.ShippingDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's offline store, one SQLite database on the device: the root config last received, the
 * signed-in user (id token, name, phone or email), the cart, posts cached for offline reading,
 * the liked posts and the quiz answers kept on the device. Each screen opens its own instance and
 * closes it with {@link #close()} in onDestroy.
 */
public final class OfflineDAO {
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_IDENTITY = "user_identity";
    private static final String CART = "cart";
    private static final String SHIPPING_DATA = "shipping_data";

    public final Store a;

    public OfflineDAO(Context context) {
        this.a = new Store(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        this.a.j = this.a.getWritableDatabase();
    }

    /**
     * The answers of the last attempt at a quiz that were kept on the device, or null when the
     * quiz was never attempted here.
     */
    public List<QuizKeyModel> getQuizAnswers(int quizId) {
        if (!isOpen()) {
            return null;
        }
        Cursor cursor = a.j.rawQuery("SELECT answers FROM quiz_answers WHERE quiz_id = ? ORDER BY _id DESC LIMIT 1",
                new String[]{String.valueOf(quizId)});
        try {
            return cursor.moveToFirst() ? QuizKeyModel.fromJsonArray(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The answers of every attempt at a quiz kept on the device, oldest first.
     */
    public List<List<QuizKeyModel>> getQuizAttempts(int quizId) {
        List<List<QuizKeyModel>> attempts = new ArrayList<>();
        if (!isOpen()) {
            return attempts;
        }
        Cursor cursor = a.j.rawQuery("SELECT answers FROM quiz_answers WHERE quiz_id = ? ORDER BY _id",
                new String[]{String.valueOf(quizId)});
        try {
            while (cursor.moveToNext()) {
                attempts.add(QuizKeyModel.fromJsonArray(cursor.getString(0)));
            }
        } finally {
            cursor.close();
        }
        return attempts;
    }

    /**
     * Keeps one attempt at a quiz on the device (a JSON array of QuizKeyModel), for quizzes whose
     * results the server does not save.
     */
    public void saveQuizAnswers(int quizId, String answersJson) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("quiz_id", quizId);
        values.put("answers", answersJson);
        a.j.insert("quiz_answers", null, values);
    }

    /** Whether the user liked the post on this device. */
    public boolean isPostLiked(int postId) {
        if (!isOpen()) {
            return false;
        }
        Cursor cursor = a.j.rawQuery("SELECT 1 FROM liked_posts WHERE post_id = ? LIMIT 1",
                new String[]{String.valueOf(postId)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The post cached under its id, or null when it was never cached. */
    public Post getCachedPost(int postId) {
        if (!isOpen()) {
            return null;
        }
        Cursor cursor = a.j.rawQuery("SELECT json FROM posts WHERE id = ?", new String[]{String.valueOf(postId)});
        try {
            return cursor.moveToFirst() ? Post.fromJson(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Caches a post's JSON under its id, replacing an older copy. */
    public void cachePost(int postId, String json) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("id", postId);
        values.put("json", json);
        a.j.insertWithOnConflict("posts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the root config, as the next start will read it. */
    public void saveRootConfig(RootConfig rootConfig) {
        a.h(rootConfig.toJson());
    }

    public void close() {
        a.close();
    }

    /** The signed-in user's id token, "" when nobody is signed in. */
    public String getUserId() {
        return value(USER_ID);
    }

    /**
     * The root config last stored; before any is stored, one read from an empty JSON object, so
     * the screens get the config's defaults.
     */
    public RootConfig getRootConfig() {
        String json = "";
        if (isOpen()) {
            Cursor cursor = a.j.rawQuery("SELECT json FROM config WHERE id = 1", null);
            try {
                if (cursor.moveToFirst()) {
                    json = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return RootConfig.fromJson(json == null || json.trim().equals("") ? "{}" : json);
    }

    /** Whether a root config has been stored; SplashScreen goes on with it when offline. */
    public boolean hasRootConfig() {
        if (!isOpen()) {
            return false;
        }
        Cursor cursor = a.j.rawQuery("SELECT COUNT(*) FROM config", null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** The name of the signed-in user. */
    public String getUserName() {
        return value(USER_NAME);
    }

    /** Whether a user is signed in. */
    public boolean isLoggedIn() {
        return !getUserId().trim().equals("");
    }

    /** Stores the user's id token; "" signs the user out. */
    public void setUserId(String userId) {
        put(USER_ID, userId);
    }

    /** Stores the cart; "" empties it. */
    public void setCart(String cart) {
        put(CART, cart);
    }

    /** The cart as stored: a JSON array of CartItem, "" when empty. */
    public String getCart() {
        return value(CART);
    }

    /** The items of the cart, in the order they were added; empty when the cart is. */
    public List<CartItem> getCartItems() {
        String json = getCart();
        List<CartItem> items = null;
        if (!json.trim().equals("")) {
            try {
                items = CartItem.fromJsonArray(json);
            } catch (RuntimeException e) {
                // an unreadable cart counts as empty
            }
        }
        return items == null ? new ArrayList<>() : items;
    }

    /** Adds one of a product post to the cart; a product already there gets one more. */
    public void addToCart(Post post) {
        List<CartItem> items = getCartItems();
        for (CartItem item : items) {
            if (item.getId() == post.getId()) {
                item.setCount(item.getCount() + 1);
                setCart(CartItem.toJsonArray(items));
                return;
            }
        }
        items.add(new CartItem(post, 1));
        setCart(CartItem.toJsonArray(items));
    }

    /** Sets how many of a product the cart holds; 0 or less takes it out. */
    public void setCartItemCount(int postId, int count) {
        List<CartItem> items = getCartItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == postId) {
                if (count > 0) {
                    items.get(i).setCount(count);
                } else {
                    items.remove(i);
                }
                break;
            }
        }
        setCart(items.isEmpty() ? "" : CartItem.toJsonArray(items));
    }

    /** The shipping address kept on the device, or null before one was entered. */
    public ShippingDataObject getShippingData() {
        String json = value(SHIPPING_DATA);
        return json.trim().equals("") ? null : ShippingDataObject.fromJson(json);
    }

    /** Keeps the shipping address for the next orders. */
    public void setShippingData(ShippingDataObject shippingData) {
        put(SHIPPING_DATA, shippingData.toJson());
    }

    /** Stores the phone number or email the user gave to sign in or to reset the password. */
    public void setUserIdentity(String phoneOrEmail) {
        put(USER_IDENTITY, phoneOrEmail);
    }

    /** The phone number or email stored by setUserIdentity(). */
    public String getUserIdentity() {
        return value(USER_IDENTITY);
    }

    /** Stores the name of the signed-in user. */
    public void setUserName(String name) {
        put(USER_NAME, name);
    }

    private boolean isOpen() {
        return a.j != null && a.j.isOpen();
    }

    private String value(String name) {
        if (!isOpen()) {
            return "";
        }
        Cursor cursor = a.j.rawQuery("SELECT value FROM user_data WHERE name = ?", new String[]{name});
        try {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    private void put(String name, String value) {
        if (!isOpen()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        a.j.insertWithOnConflict("user_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The database itself; j is the open connection of this instance.
     */
    public static final class Store extends SQLiteOpenHelper {
        public SQLiteDatabase j;

        public Store(Context context) {
            super(context, "offline_data.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE config (id INTEGER PRIMARY KEY, json TEXT)");
            db.execSQL("CREATE TABLE user_data (name TEXT PRIMARY KEY, value TEXT)");
            db.execSQL("CREATE TABLE posts (id INTEGER PRIMARY KEY, json TEXT)");
            db.execSQL("CREATE TABLE liked_posts (post_id INTEGER)");
            db.execSQL("CREATE TABLE quiz_answers (_id INTEGER PRIMARY KEY AUTOINCREMENT, quiz_id INTEGER, answers TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Stores the root config's JSON as received. */
        public void h(String json) {
            if (j == null || !j.isOpen()) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("id", 1);
            values.put("json", json);
            j.insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
