/*
 * Wraps a Material TabLayout, inflated from a configurable layout, so that each tab can carry its
 * own inflated view holding a text and an indicator bar. readAttr loads the styling, and init
 * inflates the layout and, in custom-indicator mode, registers a listener that restyles the tabs
 * on each selection. addTab and addTabNoSelect build the tab views through getTabView and record
 * them in mCustomViewList. setupWithViewPager adds a ViewPagerOnTabSelectedListener that changes
 * the page and repeats the same restyling from that list. With the custom-indicator mode off, tabs
 * are plain text tabs and no restyling is done.
 */
package com.qualeria.culturalPt.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qualeria.culturalPt.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//改善版Tablayout
public class EnhanceTabLayout extends FrameLayout {
    /**
     * Like every field read inside readAttr's custom-indicator branch, this stays 0 when that mode
     * is off. The restyling code that uses these fields only runs in that mode.
     */
    private int mUnSelectTextColor;
    private int mSelectTextColor;
    /**
     * tab文字的大小
     */
    private int mTabTextSize;
    /**
     * 选中Tab字体大小
     */
    private int mSelectTabTextSize;
    /**
     * Solid indicator color, used when mBgType is neither 0x02 nor 0x03.
     */
    private int mSelectIndicatorColor;
    private int mIndicatorHeight;
    /**
     * The default of 0 leaves the indicator's size and top margin as the item layout defines them.
     * getTabView applies the width, the height and the top margin only when the width is positive.
     */
    private int mIndicatorWidth;
    /**
     * When false, getTabView moves the text-and-indicator block from the centre of the tab to its
     * bottom.
     */
    private boolean mIsIndicatorCenter;
    /**
     * The layout inflated into this view. It must contain a TabLayout with id enhance_tab_view.
     */
    private int mTablayoutResource;
    private TabLayout mTabLayout;
    /**
     * Defaults to true. It chooses between custom tab views with restyling and plain text tabs.
     */
    private boolean mIsUseDiyIndicator;
    private int mRippleColor;
    private int mIndicatorMarginTop;
    /**
     * Holds the custom tab views in tab order, so index i matches tab position i for the ViewPager
     * listener. Only addTab and addTabNoSelect fill it, and removeAllTabs empties it.
     */
    private List<View> mCustomViewList;
    private List<String> mTabList;
    /**
     * 0x01 gives MODE_FIXED. Any other value, including the default 0x02, gives MODE_SCROLLABLE.
     */
    private int mTabMode;
    /**
     * 0x02 and 0x03 paint the selected indicator with mBgResource. Any other value, including the
     * default 0x01, paints it with mSelectIndicatorColor.
     */
    private int mBgType;
    /**
     * Read only for mBgType 0x02 or 0x03, each with its own default drawable.
     */
    private int mBgResource;


    /**
     * Each constructor calls init, which reads the attributes and inflates the layout, so
     * mTabLayout exists once construction returns.
     */
    public EnhanceTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs first in init because it supplies mTablayoutResource for the inflation. Dimension
     * defaults are raw pixels; for example, an indicator height of 1 px and a top margin of 5 px.
     * The TypedArray is recycled at the end, so every read must come before that.
     */
    private void readAttr(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.EnhanceTabLayout);
        mIsUseDiyIndicator = typedArray.getBoolean(R.styleable.EnhanceTabLayout_enhanceIsUseDiyIndicator, true);
        if (mIsUseDiyIndicator) {
            mSelectIndicatorColor = typedArray.getColor(R.styleable.EnhanceTabLayout_enhanceIndicatorColor, Color.parseColor("#4285F4"));
            mUnSelectTextColor = typedArray.getColor(R.styleable.EnhanceTabLayout_enhanceTabTextColor, Color.parseColor("#181818"));
            mSelectTextColor = typedArray.getColor(R.styleable.EnhanceTabLayout_enhanceSelectTextColor, Color.parseColor("#4285F4"));
            mIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.EnhanceTabLayout_enhanceIndicatorHeight, 1);
            mIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.EnhanceTabLayout_enhanceIndicatorWidth, 0);
            mIndicatorMarginTop = typedArray.getDimensionPixelSize(R.styleable.EnhanceTabLayout_enhanceIndicatorMarginTop, 5);
            mIsIndicatorCenter = typedArray.getBoolean(R.styleable.EnhanceTabLayout_enhanceIsIndicatorCenter, true);
            // Read as plain integers, not dimensions, so 13 means 13 sp once it is applied with
            // COMPLEX_UNIT_SP.
            mTabTextSize = typedArray.getInteger(R.styleable.EnhanceTabLayout_enhanceTabTextSize, 13);
            mSelectTabTextSize = typedArray.getInteger(R.styleable.EnhanceTabLayout_enhanceSelectTextSize, 13);

            mBgType = typedArray.getInt(R.styleable.EnhanceTabLayout_enhanceBgType, 0x01);
            //当背景模式为自定义背景模式时，取背景模式资源
            if (mBgType == 0x02) {
                mBgResource = typedArray.getResourceId(R.styleable.EnhanceTabLayout_enhanceBgResource, R.drawable.corn_tab_selected_line);
            } else if (mBgType == 0x03) {
                mBgResource = typedArray.getResourceId(R.styleable.EnhanceTabLayout_enhanceBgResource, R.mipmap.icon_tab_selected);
            }
            mTabMode = typedArray.getInt(R.styleable.EnhanceTabLayout_enhanceTabsMode, 0x02);

        }
        mTablayoutResource = typedArray.getResourceId(R.styleable.EnhanceTabLayout_enhanceLayout, R.layout.layout_enhance_tab);
        // "#00000000" parses to 0, the value init tests for.
        mRippleColor = typedArray.getColor(R.styleable.EnhanceTabLayout_enhanceRippleColor, Color.parseColor("#00000000"));
        typedArray.recycle();
    }


    private void init(Context context, AttributeSet attrs) {
        readAttr(context, attrs);
        mTabList = new ArrayList<>();
        mCustomViewList = new ArrayList<>();
        // The third argument attaches the layout to this view, so the returned view is this
        // FrameLayout and the lookup below searches the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(mTablayoutResource, this, true);

        mTabLayout = view.findViewById(R.id.enhance_tab_view);
        // A color of 0, the default, gives a fully transparent ripple, and so does the else
        // branch.
        if (mRippleColor != 0)
            mTabLayout.setTabRippleColor(ColorStateList.valueOf(mRippleColor));
        else
            mTabLayout.setTabRippleColor(ColorStateList.valueOf(Color.parseColor("#00000000")));

        if (mIsUseDiyIndicator) {
            mTabLayout.setTabMode(mTabMode == 0x01 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Restyles every tab, not just the old and new ones. The chosen tab gets the
                    // selected size and color and a visible indicator; each other tab gets the
                    // normal size and color and an invisible indicator. For example, with three
                    // tabs and position 1 chosen, tabs 0 and 2 hide their indicators.
                    for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                        View customView = mTabLayout.getTabAt(i).getCustomView();
                        // A tab without a custom view ends the whole pass at that tab.
                        if (customView == null)
                            return;
                        TextView text = customView.findViewById(R.id.tab_item_text);
                        View indicator = customView.findViewById(R.id.tab_item_indicator);
                        if (i == tab.getPosition()) {
                            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectTabTextSize);
                            text.setTextColor(mSelectTextColor);
                            if (mBgType == 0x02 || mBgType == 0x03)
                                indicator.setBackgroundResource(mBgResource);
                            else
                                indicator.setBackgroundColor(mSelectIndicatorColor);
                            indicator.setVisibility(VISIBLE);
                        } else {
                            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabTextSize);
                            text.setTextColor(mUnSelectTextColor);
                            indicator.setVisibility(INVISIBLE);
                        }
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }


    /**
     * Returns the live list itself, so the ViewPager listener and callers see any later additions
     * and clears.
     */
    public List<View> getCustomViewList() {


        return mCustomViewList;
    }

    /**
     * Listeners added here run alongside the internal restyling listener.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        mTabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }




    /**
     * Links one way: selecting a tab sets the pager's page. No page-change listener is added, so
     * swiping the pager does not change the selected tab. In custom-indicator mode, both this
     * listener and init's listener restyle the tabs.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.addOnTabSelectedListener(
                new ViewPagerOnTabSelectedListener(viewPager, this));
    }


    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Uses the one-argument TabLayout.addTab, which selects a tab added to an empty layout. That
     * selection fires init's restyling listener for the first tab.
     */
    public void addTab(String text) {
        mTabList.add(text);
        if (mIsUseDiyIndicator) {
            View tabView = getTabView(getContext(), text, mIndicatorMarginTop, mIndicatorWidth, mIndicatorHeight, mTabTextSize, mIsIndicatorCenter);
            mCustomViewList.add(tabView);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView));
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(text));
        }
    }

    /**
     * Same as addTab, but passes false, so adding never selects the tab or fires selection
     * listeners, even on an empty layout.
     */
    public void addTabNoSelect(String text) {
        mTabList.add(text);
        if (mIsUseDiyIndicator) {
            View tabView = getTabView(getContext(), text, mIndicatorMarginTop, mIndicatorWidth, mIndicatorHeight, mTabTextSize, mIsIndicatorCenter);
            mCustomViewList.add(tabView);
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabView), false);
        } else {
            mTabLayout.addTab(mTabLayout.newTab().setText(text), false);
        }
    }

    /**
     * Clears the custom views and the tabs together so that list indices keep matching tab
     * positions. mTabList keeps its titles.
     */
    public void removeAllTabs() {
        mCustomViewList.clear();
        mTabLayout.removeAllTabs();
    }


    /**
     * Builds one custom tab view showing text.
     */
    public static View getTabView(Context context, String text, int indicatorMarginTop, int indicatorWidth, int indicatorHeight, int textSize, boolean isIndicatorCenter) {
        // Inflated with no parent, so the layout params on the item's root are not applied. The
        // children keep theirs, which is why content_ll's params can be cast to
        // RelativeLayout.LayoutParams.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, null);
        TextView textView = view.findViewById(R.id.tab_item_text);
        if (!isIndicatorCenter) {
            LinearLayout linearLayout = view.findViewById(R.id.content_ll);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearLayout.setLayoutParams(params);
        }
        // Example: width 40, height 4 and top margin 5 make the indicator 40 by 4 px with a 5 px
        // top margin.
        if (indicatorWidth > 0) {
            View indicator = view.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams;
            // Reuses the existing params when they already carry margins. Otherwise it copies only
            // the width and height into new MarginLayoutParams, which drops any rules specific to
            // the parent.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            marginLayoutParams.setMargins(0, indicatorMarginTop, 0, 0);
            marginLayoutParams.width = indicatorWidth;
            marginLayoutParams.height = indicatorHeight;
            indicator.setLayoutParams(marginLayoutParams);
        }
        // Sets the unselected size, which the caller passes in. The selected size is only applied
        // when a selection listener runs.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(text);
        return view;
    }

    /**
     * Holds the tab layout weakly, so this listener does not keep it alive. If it has been
     * collected, only the page switch happens.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;
        private final WeakReference<EnhanceTabLayout> mTabLayoutRef;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager, EnhanceTabLayout tabLayout) {
            this.mViewPager = viewPager;
            this.mTabLayoutRef = new WeakReference(tabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The page changes first, in both modes, before any restyling.
            this.mViewPager.setCurrentItem(tab.getPosition());
            EnhanceTabLayout tabLayout = this.mTabLayoutRef.get();

            if (tabLayout != null && tabLayout.mIsUseDiyIndicator) {
                List<View> customViewList = tabLayout.getCustomViewList();
                // An empty list, as in plain-text mode or after removeAllTabs, skips the
                // restyling.
                if (customViewList == null || customViewList.size() == 0)
                    return;
                // Walks mCustomViewList rather than the TabLayout's tabs, relying on list index
                // equalling tab position. The styling matches that of init's listener.
                for (int i = 0; i < customViewList.size(); i++) {
                    View customView = customViewList.get(i);
                    if (customView == null)
                        return;
                    TextView text = customView.findViewById(R.id.tab_item_text);
                    View indicator = customView.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabLayout.mSelectTabTextSize);
                        text.setTextColor(tabLayout.mSelectTextColor);
                        if (tabLayout.mBgType == 0x02 || tabLayout.mBgType == 0x03)
                            indicator.setBackgroundResource(tabLayout.mBgResource);
                        else
                            indicator.setBackgroundColor(tabLayout.mSelectIndicatorColor);
                        indicator.setVisibility(VISIBLE);
                    } else {
                        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabLayout.mTabTextSize);
                        text.setTextColor(tabLayout.mUnSelectTextColor);
                        indicator.setVisibility(INVISIBLE);
                    }
                }

            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }


}
