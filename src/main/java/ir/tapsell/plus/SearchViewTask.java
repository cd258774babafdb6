/*
 * Runnable that applies one of three actions to a SearchView, picked by the code given at
 * construction. Codes 0 and 1 call static SearchView helpers, and every other code shows the view.
 */
package ir.tapsell.plus;

import com.google.android.material.search.SearchView;

public final class SearchViewTask implements Runnable {
    public final int action;
    public final SearchView searchView;

    public SearchViewTask(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                SearchView.d(this.searchView);
                return;
            case 1:
                SearchView.e(this.searchView);
                return;
            default:
                this.searchView.show();
        }
    }
}
