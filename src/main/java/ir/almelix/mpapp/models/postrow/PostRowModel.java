package ir.almelix.mpapp.models.postrow;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * One rendered row of a page: its view, and for the rows that hold text, what find-in-page and
 * sharing need. A text row has its TextView; a table has the TextViews of all its cells instead.
 * stringData is the plain text of the row ("" when it has none).
 */
public class PostRowModel {
    private final View view;
    private final String stringData;
    private TextView textView;
    private List<TextView> allTableTvs;

    public PostRowModel(View view, TextView textView, List<TextView> allTableTvs, String stringData) {
        this.view = view;
        this.textView = textView;
        this.allTableTvs = allTableTvs;
        this.stringData = stringData == null ? "" : stringData;
    }

    public View getView() {
        return view;
    }

    public String getStringData() {
        return stringData;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public List<TextView> getAllTableTvs() {
        return allTableTvs;
    }

    public void setAllTableTvs(List<TextView> allTableTvs) {
        this.allTableTvs = allTableTvs;
    }
}
