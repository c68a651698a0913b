/*
 * Checks the scenic-spot tab of the home screen against seeded data. It enlarges the seed so the
 * list spans two pages, then exercises paging, refresh, failure recovery and the detail link. The
 * data is served before the activity starts, so the first request already sees 21 spots. Rows are
 * read by binding view holders directly rather than waiting for layout.
 */
package com.qualeria.culturalPt.mvp.view.ScenicSpot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.ScenicSpot.adapter.ScenicSpotAdapter;
import com.qualeria.culturalPt.mvp.view.ScenicSpot.fragment.ScenicSpotFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScenicSpotFragmentTest extends AppTestBase {

    private HomeActivity home;
    private View view;
    private ScenicSpotAdapter adapter;

    private View row(int position) {
        // Creates and binds a fresh holder with the RecyclerView as parent, which lets any row be
        // read without scrolling.
        BaseViewHolder holder = adapter.createViewHolder(view.findViewById(R.id.swipe_target), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listPagesRefreshesAndOpensDetail() throws Exception {
        // the seed has 7 scenic spots; 14 more (copies of v13) make a second page
        JsonObject data = seed();
        JsonArray rows = data.getAsJsonObject("venues").getAsJsonArray("rows");
        // i runs from 25 to 38, fourteen copies; with the seed's 7 spots that makes 21, so a
        // 20-row first page leaves exactly one row for the second.
        for (int i = 25; i <= 38; i++) {
            // The deep copy keeps the seed row untouched when its first column, the id, is
            // replaced.
            JsonArray row = rows.get(12).getAsJsonArray().deepCopy();
            row.set(0, new JsonPrimitive("v" + i));
            rows.add(row);
        }
        serve(data);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tagRv3.performClick();
        waitFor(() -> fragment(home, ScenicSpotFragment.class) != null);
        view = fragment(home, ScenicSpotFragment.class).getView();
        assertEquals("文化景点", ((TextView) view.findViewById(R.id.toolbar_title_tv)).getText().toString());
        adapter = (ScenicSpotAdapter) ((RecyclerView) view.findViewById(R.id.swipe_target)).getAdapter();
        SwipeToLoadLayout swipe = view.findViewById(R.id.swipeToLoadLayout);
        // 20 is one full page; the single extra row appears only after load-more.
        waitFor(() -> adapter.getItemCount() == 20);
        View first = row(0);
        assertEquals("古城墙", ((TextView) first.findViewById(R.id.venue_name_tv)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.room_num_tv).getVisibility());
        // a load-more lost on the network is asked again, not skipped
        offline(() -> swipe.setLoadingMore(true), ScenicSpotFragment.class.getName() + 503);
        // This retry must fetch the same second page, giving 21.
        swipe.setLoadingMore(true);
        waitFor(() -> adapter.getItemCount() == 21);
        swipe.setRefreshing(true);
        // Refresh replaces the list with the first page only, back to 20.
        waitFor(() -> adapter.getItemCount() == 20);
        // a refused refresh leaves the page at 0, so load-more still appends the second page
        server.answerNext("appVenue/appVenueList.do", "500");
        swipe.setRefreshing(true);
        // Waits for the refused refresh to end before the load-more, so the two requests do not
        // overlap.
        waitFor(() -> !swipe.isRefreshing());
        swipe.setLoadingMore(true);
        waitFor(() -> adapter.getItemCount() == 21);
        row(2).performClick();
        // The expected url carries the logged-in user's id, read back from MyApplication.
        assertEquals("https://detail.example/wechatVenue/venueDetailIndex.do?sourceCode=pt&callback="
                        + "https://portal.example/&venueId=v15&userId=" + MyApplication.getUserinfo().getUserId(),
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }
}
