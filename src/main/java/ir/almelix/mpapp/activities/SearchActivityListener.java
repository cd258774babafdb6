package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

/**
 * Answer of a content search (Post/get_list_by_search_content) through SearchResponseCallback:
 * the posts found, or the error (26404 when nothing is found).
 */
public interface SearchActivityListener {
    void onSuccess(List<Post> posts);

    void onError(SimpleError error);
}
