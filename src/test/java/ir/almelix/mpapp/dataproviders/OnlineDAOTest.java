/*
 * Calls OnlineDAO directly against a test Backend: root config, post lookups, favourites, file
 * upload, error mapping, a purchase check, and a NativeStringParser round trip. setUp builds the
 * DAO from the stored RootConfig's text and config and blocks until its TaskListener reports. Each
 * test captures asynchronous results in an AtomicReference and reads them through Start.waitFor,
 * which returns the first non-null value. Listener paths the test does not expect throw
 * AssertionError, so an unexpected outcome fails the test.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import backend.Backend;
import ir.almelix.mpapp.Start;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.OfflineDAO;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** OnlineDAO against the backend stand-in, built as the screens build it. */
@RunWith(RobolectricTestRunner.class)
public class OnlineDAOTest {
    private Backend backend;
    private AppCompatActivity activity;
    private OnlineDAO dao;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(0);
        System.setProperty("mpapp.api_url", backend.url());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Text and config come from the stored RootConfig, the same objects the screens pass to
        // OnlineDAO.
        RootConfig stored = new OfflineDAO(activity).getRootConfig();
        AtomicReference<Boolean> ready = new AtomicReference<>();
        dao = new OnlineDAO(stored.getAppText(), stored.getAppConfig(), activity, new OnlineDAO.TaskListener() {
            @Override
            public void onComplete() {
                ready.set(true);
            }

            @Override
            public void onError(String er) {
                ready.set(false);
            }
        });
        // onComplete sets true and onError sets false; waitFor returns whichever arrives, so a
        // failed start fails this assertTrue.
        assertTrue(Start.waitFor(ready::get));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RootConfig rootConfig() {
        AtomicReference<RootConfig> result = new AtomicReference<>();
        // Empty first argument; the result is handed to the listener and read back through the
        // reference.
        dao.loadRootConfig("", new OnlineDAO.AppConfigListener() {
            @Override
            public void onError3(SimpleError error) {
                throw new AssertionError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(RootConfig rts) {
                result.set(rts);
            }
        });
        return Start.waitFor(result::get);
    }

    private SimpleError postError(String postId) {
        AtomicReference<SimpleError> result = new AtomicReference<>();
        // Returns the SimpleError from a lookup that must fail; a successful post fails the test.
        dao.fetchPost(postId, "", new OnlineDAO.PostListener() {
            @Override
            public void onError4(SimpleError error) {
                result.set(error);
            }

            @Override
            public void onSuccess(Post post) {
                throw new AssertionError("no error");
            }
        });
        return Start.waitFor(result::get);
    }

    @Test
    public void rootConfigComesFromTheDataFile() {
        RootConfig config = rootConfig();
        // The expected text is read from the backend's data, so the check proves the config came
        // from the server.
        String expected = backend.data().getAsJsonObject("root_config").getAsJsonObject("app_text")
                .get("error_server_or_internet_down").getAsString();
        assertEquals(expected, config.getAppText().getErrorServerOrInternetDown());
        assertTrue(config.getHomepageAndroid().contains("title_data"));
    }

    @Test
    public void postByIdAndListByType() {
        AtomicReference<Post> post = new AtomicReference<>();
        dao.fetchPost("2", "", new OnlineDAO.PostListener() {
            @Override
            public void onError4(SimpleError error) {
                throw new AssertionError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(Post p) {
                post.set(p);
            }
        });
        assertEquals("Getting started", Start.waitFor(post::get).getTitle());

        AtomicReference<List<Post>> list = new AtomicReference<>();
        // dao.j with "product", "newest" and "10" must answer two posts, the first with id 7.
        dao.j("product", "newest", "10", new OnlineDAO.PostListListener() {
            @Override
            public void onError5(SimpleError error) {
                throw new AssertionError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(List<Post> posts) {
                list.set(posts);
            }
        });
        assertEquals(2, Start.waitFor(list::get).size());
        assertEquals(7, list.get().get(0).getId());
    }

    @Test
    public void favouriteAddedIsInTheServersList() throws Exception {
        String userId = backend.addUser("Sara", "09120000000", "sara@example.com", "secret1");
        // A session on this device is opened before the call, matching what the app has after
        // login.
        backend.openSession(userId, AppUtil.getDeviceId(activity), AppUtil.getDeviceName());
        AtomicReference<Bs5Response> added = new AtomicReference<>();
        dao.addPostToFav(userId, "post", "3", new OnlineDAO.BasicResponseListener() {
            @Override
            public void onError2(SimpleError error) {
                throw new AssertionError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                added.set(response);
            }
        });
        Start.waitFor(added::get);
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("post_type", "post");
        map.put("order_by", "");
        // Lists favourites by calling apiService with the DAO's own appKey, so the check reads the
        // server's state rather than anything the DAO cached.
        String body = dao.apiService.sendMajorRequest(new MajorRequestJson(dao.appKey, "Post", "get_favs_list", map))
                .execute().body().string();
        // Post 3, the one just added, comes back first.
        assertEquals(3, Post.fromJsonArray(body).get(0).getId());
    }

    @Test
    public void uploadAnswersAUrlThatServesTheFile() throws Exception {
        File file = new File(activity.getCacheDir(), "note.txt");
        // Bytes are written as UTF-8, so the served body must match the same string.
        Files.write(file.toPath(), "attached text".getBytes("UTF-8"));
        AtomicReference<String> url = new AtomicReference<>();
        dao.uploadFile("", file, new OnlineDAO.UploadListener() {
            @Override
            public void onError9(SimpleError error) {
                throw new AssertionError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(String u) {
                url.set(u);
            }
        });
        // Downloads the URL that uploadFile returned with a separate client; the body must be the
        // file's text.
        String served = new OkHttpClient().newCall(new Request.Builder().url(Start.waitFor(url::get)).build())
                .execute().body().string();
        assertEquals("attached text", served);
    }

    @Test
    public void errorPaths() {
        // an error body becomes a SimpleError with the server's code and text
        SimpleError notFound = postError("999");
        // Id "999" does not exist, and the server's code is kept as is.
        assertEquals(26404, notFound.getErrorCode());
        assertNotEquals("", notFound.getErrorMessage());

        // a wrong app key is refused
        String key = dao.appKey;
        // Swapped in just for one call and restored right after, so the remaining error cases run
        // with the correct key.
        dao.appKey = "wrong";
        assertEquals(26403, postError("1").getErrorCode());
        dao.appKey = key;

        // a server error (5xx) gives the app's own server error
        backend.on("Post/get", c -> {
            throw new IllegalStateException("broken");
        });
        // A 5xx answer gives the code of dao.errorMessages.j() rather than a code from the body.
        assertEquals(dao.errorMessages.j().getErrorCode(), postError("1").getErrorCode());

        // the server down gives the connection error with the config's text
        backend.stop();
        SimpleError down = postError("1");
        // With no server reachable, the message is the configured error_server_or_internet_down
        // text.
        assertEquals(dao.appText.getErrorServerOrInternetDown(), down.getErrorMessage());
    }

    @Test
    public void purchaseCheckAnswersUnpaid() {
        String userId = backend.addUser("Ali", "09121111111", "ali@example.com", "secret1");
        backend.openSession(userId, AppUtil.getDeviceId(activity), AppUtil.getDeviceName());
        AtomicReference<Bs5Response> pending = new AtomicReference<>();
        // dao.c with the user, "singlepost", "4" and a store name answers a Bs5Response whose data
        // is a purchase id.
        dao.c(userId, "singlepost", "4", "myket", new OnlineDAO.PendingPurchaseListener() {
            @Override
            public void onError8(SimpleError error) {
                throw new AssertionError(error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                pending.set(response);
            }
        });
        String purchaseId = Start.waitFor(pending::get).getData();
        AtomicReference<SimpleError> check = new AtomicReference<>();
        // Checking that purchase with dao.b must fail, because nothing was paid; success throws
        // "paid".
        dao.b(userId, purchaseId, "myket", "token-1", new OnlineDAO.PurchaseListener() {
            @Override
            public void onError7(SimpleError error) {
                check.set(error);
            }

            @Override
            public void onSuccess(Bs5Response response) {
                throw new AssertionError("paid");
            }
        });
        assertEquals(26402, Start.waitFor(check::get).getErrorCode());
    }

    @Test
    public void aesEncodeThenDecodeGivesTheTextBack() {
        NativeStringParser parser = new NativeStringParser(activity, dao);
        AtomicReference<String> encoded = new AtomicReference<>();
        parser.encryptAsync("secret answer", callback(encoded));
        // The encoded text must differ from the input, and decoding it must give the input back.
        assertNotEquals("secret answer", Start.waitFor(encoded::get));
        AtomicReference<String> decoded = new AtomicReference<>();
        parser.decryptAsync(encoded.get(), callback(decoded));
        assertEquals("secret answer", Start.waitFor(decoded::get));
    }

    private static NativeStringParser.ParseCallback callback(AtomicReference<String> result) {
        // Records success in the reference; any error fails the test with the parser's message.
        return new NativeStringParser.ParseCallback() {
            @Override
            public void onSuccess(String text) {
                result.set(text);
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        };
    }
}
