/*
 * Runs the search screen against a live home screen. A search, whether started from home or opened
 * with a from extra that picks activity or venue, ends by starting home and finishing. deliver
 * passes that intent to home through newIntent, so the matching fragment's list and tab can be
 * checked. History rows are read back as a bracketed list, and the second test shows they are kept
 * only once logged in.
 */
package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.mvp.view.Activity.fragment.ActivityFragment;
import com.qualeria.culturalPt.mvp.view.Venue.fragment.VenueFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTestBase {

    /**
     * Set by openHome, which must run before open or deliver because both use this controller.
     */
    private ActivityController<HomeActivity> home;
    private ActivityFragment activityTab;
    private VenueFragment venueTab;

    /** Home with its activity and venue tabs loaded. */
    private void openHome() {
        HomeActivity.selIndex = 0;
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        activityTab = fragment(home.get(), ActivityFragment.class);
        venueTab = fragment(home.get(), VenueFragment.class);
        // Both tabs must hold their first load here, so later size checks reflect the search
        // result and not the initial list.
        waitFor(() -> activityTab.actList.size() > 0 && venueTab.venuelist.size() > 0);
    }

    private SearchActivity open(String from) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(home.get(), SearchActivity.class).putExtra("from", from)).setup().get();
    }

    private String text(SearchActivity search, int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    private void search(SearchActivity search, String term) {
        ((EditText) search.findViewById(R.id.search_et)).setText(term);
        search.findViewById(R.id.search_tv).performClick();
    }

    /** Waits for the search to hand its result to home (singleTask: onNewIntent). */
    private void deliver(SearchActivity search) {
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(search.isFinishing());
        home.newIntent(shadowOf(search).getNextStartedActivity());
    }

    private String history(SearchActivity search) {
        ListView list = search.findViewById(R.id.search_lv);
        List<CharSequence> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, and each row is cast to
            // TextView. An empty adapter yields "[]", and two rows yield "[剧, 音乐]".
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        return rows.toString();
    }

    @Test
    public void activitySearchShowsOnActivityTab() {
        openHome();
        home.get().findViewById(R.id.search_rl).performClick();
        Intent entry = shadowOf(home.get()).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, entry).setup().get();
        assertEquals("活动", text(search, R.id.select_tv));
        search(search, "音乐会");
        deliver(search);
        assertEquals(2, activityTab.actList.size());
        assertEquals("新年音乐会", activityTab.actList.get(0).getActivityName());
        assertEquals(2, activityTab.adapter.getCount());
        assertEquals("1/1", HomeActivityTest.tab(home.get()));
    }

    @Test
    public void venueSearchAndHistoryKeptPerLoggedInUser() {
        openHome();
        SearchActivity search = open("home");
        ((Spinner) search.findViewById(R.id.search_spinner)).setSelection(1);
        // The spinner's selection reaches its listener through the main looper, so the looper is
        // idled before the label is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("场馆", text(search, R.id.select_tv));
        search(search, "剧");
        // Checked as a guest right after searching, and nothing has been recorded.
        assertEquals("[]", history(search));
        deliver(search);
        assertEquals(3, venueTab.venuelist.size());
        assertEquals("大剧院", venueTab.venuelist.get(0).getVenueName());
        assertEquals("3/3", HomeActivityTest.tab(home.get()));

        loginAs("1001");
        search = open("activity");
        search(search, "音乐");
        deliver(search);
        search = open("venue");
        assertEquals("场馆", text(search, R.id.select_tv));
        search(search, "剧");
        // The newest term comes first. The term searched from the activity side appears here too,
        // so history is shared across from values.
        assertEquals("[剧, 音乐]", history(search));
        deliver(search);

        search = open("venue");
        ((ListView) search.findViewById(R.id.search_lv)).performItemClick(null, 1, 1);
        // Position 1 is the older term. The click puts it into the search field and searches at
        // once, as the following deliver and venue check prove.
        assertEquals("音乐", text(search, R.id.search_et));
        deliver(search);
        assertEquals("音乐厅", venueTab.venuelist.get(0).getVenueName());

        search = open("venue");
        search.findViewById(R.id.clear_tv).performClick();
        assertEquals("[]", history(search));
    }
}
