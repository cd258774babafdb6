/*
 * Uses AlmelixSpinner as a form does: setup with twenty items and a minimal RootConfig, then a tap
 * opens a picker dialog. openPicker clicks the spinner, runs the main looper so the dialog shows,
 * and returns the dialog's root view. A pick shows on the spinner's title and reaches the listener
 * as "index:item" in picked, with the index into the whole list even when search has narrowed the
 * rows. layout gives the picker a real size so RecyclerView creates view holders to tap.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.RootConfig;
import ir.tapsell.plus.OfflineDAO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The spinner as a form uses it (setup with the screen's items, then a tap): the picker opens,
 * a picked row shows on the spinner and reaches its listener; the search box narrows the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AlmelixSpinnerTest {
    private AppCompatActivity activity;
    private AlmelixSpinner spinner;
    /**
     * Listener records, in order, as "index:item", e.g. "2:Font 3".
     */
    private final List<String> picked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        spinner = new AlmelixSpinner(activity, null);
        root.addView(spinner);
        spinner.setOnSpinnerItemSelect((index, item) -> picked.add(index + ":" + item));
        // Only two text keys: "Pick one" is the spinner's title before any pick, "Nothing found"
        // the empty-search label.
        RootConfig rootConfig = RootConfig.fromJson("{\"app_text\":{\"select_an_option\":\"Pick one\","
                + "\"no_item_found\":\"Nothing found\"}}");
        List<String> items = new ArrayList<>();
        // Twenty items, "Font 1" to "Font 20", enough for the search box to show.
        for (int i = 1; i <= 20; i++) {
            items.add("Font " + i);
        }
        spinner.setup(new OfflineDAO(activity), rootConfig, root, activity, items, "Fonts", "", false);
    }

    private View openPicker() {
        spinner.performClick();
        // Runs pending main-thread work so the dialog is actually showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.dialog_background);
    }

    private static void layout(View view) {
        // 1080 wide, up to 1920 high: without a measure and layout the RecyclerView has no
        // children and findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void pickingARowShowsItOnTheSpinner() {
        TextView title = spinner.findViewById(R.id.spinner_title);
        assertEquals("Pick one", title.getText().toString());

        View picker = openPicker();
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        layout(picker);
        // Adapter position 2 is "Font 3" because positions count from zero.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Font 3", title.getText().toString());
        assertEquals(2, spinner.getSelectedItemIndex());
        assertEquals("[2:Font 3]", picked.toString());
        // A pick closes the dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchNarrowsTheRowsAndShowsNotFound() {
        View picker = openPicker();
        // 20 items reach the default minimum of 15, so the search box shows.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.filter_box).getVisibility());
        EditText search = picker.findViewById(R.id.edittext);
        RecyclerView list = picker.findViewById(R.id.recyclerview);

        // Matching ignores case: "font 1" finds "Font 1".
        search.setText("font 1");
        // Font 1 and Font 10 to Font 19
        assertEquals(11, list.getAdapter().getItemCount());
        // The clear button shows once there is search text.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.clear).getVisibility());

        // A row of the narrowed list still picks its item of the whole list.
        search.setText("19");
        layout(picker);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // "19" leaves only Font 19 at row 0, but the listener gets its whole-list index 18.
        assertEquals("[18:Font 19]", picked.toString());

        // The pick closed the dialog, so it is reopened and its views fetched again.
        picker = openPicker();
        search = picker.findViewById(R.id.edittext);
        list = picker.findViewById(R.id.recyclerview);
        TextView notFound = picker.findViewById(R.id.not_found);
        // No item contains "xyz": zero rows, the not-found label shows, and the list is hidden.
        search.setText("xyz");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, notFound.getVisibility());
        assertEquals("Nothing found", notFound.getText().toString());
        assertEquals(View.GONE, list.getVisibility());

        picker.findViewById(R.id.clear).performClick();
        // Clearing the search brings back all 20 rows and hides the label; the clear button goes
        // INVISIBLE rather than GONE.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, notFound.getVisibility());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.clear).getVisibility());
    }
}
