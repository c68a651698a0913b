/*
 * Checks the news screen. Its custom tab layout holds two tabs whose labels sit in inflated item
 * views, and selecting a tab pages a ViewPager whose page lists twenty rows. Tab styling
 * attributes given as layout attributes must reach each tab's indicator.
 */
package com.qualeria.culturalPt.mvp.view.App;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.AppTestBase;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.customView.EnhanceTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InformationActivityTest extends AppTestBase {

    @Test
    public void newsTabsPageTheListOfRows() {
        InformationActivity a = Robolectric.buildActivity(InformationActivity.class).setup().get();
        TabLayout tabs = ((EnhanceTabLayout) a.findViewById(R.id.tabLayout)).getTabLayout();
        assertEquals(2, tabs.getTabCount());
        assertEquals("推荐", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_item_text)).getText().toString());
        ViewPager pager = a.findViewById(R.id.viewPager);

        tabs.getTabAt(1).select();
        waitFor(() -> pager.getCurrentItem() == 1);
        // The pager's second child is taken as the page for tab 1. Clicking adapter position 2
        // should toast a message naming that position.
        View page = pager.getChildAt(1);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertEquals(20, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("点击了2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsTakeTheirSelectedBackgroundFromTheLayout() {
        // The attribute set stands in for XML layout attributes. The activity is only built, not
        // set up, because it serves just as a context.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.enhanceBgType, "2")
                .addAttribute(R.attr.enhanceBgResource, "@mipmap/icon_tab_selected").build();
        EnhanceTabLayout tabs = new EnhanceTabLayout(Robolectric.buildActivity(InformationActivity.class).get(), attrs);
        tabs.addTab("全部");
        View indicator = tabs.getCustomViewList().get(0).findViewById(R.id.tab_item_indicator);
        assertEquals(R.mipmap.icon_tab_selected, shadowOf(indicator.getBackground()).getCreatedFromResId());
    }
}
