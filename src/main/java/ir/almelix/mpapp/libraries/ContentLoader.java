package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.PagedDataResponseHandler;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.tapsell.plus.StyleHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Loads the posts of one type page by page (Post/get_list_by_type with limit as the page size and
 * page counted from 1). A page shorter than the page size is the last one.
 */
public class ContentLoader {
    /** One page of posts, or the error (26404 past the last page). */
    public interface PostsCallback {
        void onSuccess(List<Post> posts);

        void onError5(SimpleError error);
    }

    private final OnlineDAO onlineDAO;
    private final String type;
    private final String orderBy;
    public final int pageSize;

    public ContentLoader(OnlineDAO onlineDAO, String type, String orderBy, int pageSize) {
        this.onlineDAO = onlineDAO;
        this.type = type;
        this.orderBy = orderBy;
        this.pageSize = pageSize;
    }

    /** The request of one page, to be enqueued with the caller's handler. */
    public Call<ResponseBody> page(int page) {
        HashMap map = StyleHelper.mapOfPairs("packagename", "com.example.app", "type", type);
        map.put("order_by", orderBy);
        map.put("limit", String.valueOf(pageSize));
        map.put("page", String.valueOf(page));
        MajorRequestJson json = new MajorRequestJson(onlineDAO.appKey, "Post", "get_list_by_type", map);
        return onlineDAO.apiService.sendMajorRequest(json);
    }

    public void loadPage(int page, PostsCallback callback) {
        page(page).enqueue(new PagedDataResponseHandler(onlineDAO, callback));
    }
}
