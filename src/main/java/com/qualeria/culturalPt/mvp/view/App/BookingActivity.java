/*
 * Shows a list of booking entries loaded through the presenter and turns a tap on an entry into
 * either a broadcast followed by closing this screen, or the opening of a web page. setupViews
 * builds the RecyclerView with an empty adapter. initialized() then requests data under the
 * REQ_Booking tag, and pull-to-refresh repeats that same request. The view callbacks showProgress,
 * hideProgress and loadDataSuccess each receive a request tag. hideProgress also ends the refresh
 * spinner, so a pull-started refresh stops when its request completes.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.customView.pullToRefresh.CustomSwipeLoadLayout;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.BookingBean;
import com.qualeria.culturalPt.mvp.presenter.App.BookingPresenter;
import com.qualeria.culturalPt.mvp.view.App.adapter.BookingAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：预定
 */
public class BookingActivity extends BaseMvpActivity<BookingActivity, BookingPresenter> {
    /**
     * Created lazily on the first showProgress call and reused afterwards, so at most one progress
     * dialog object exists per activity.
     */
    private CustomProgressDialog dialog;
    private CustomSwipeLoadLayout mSwipeToLoadLayout;
    private RecyclerView mSwipeTarget;
    private BookingAdapter mBookingAdapter;
    /**
     * Tag made from the class name with a number appended; loadDataSuccess compares the incoming
     * type with it so replies tagged for other requests are ignored.
     */
    private String REQ_Booking = getClass().getName() + 532;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setToolbarView();

        titleTv.setText(getString(R.string.booking_function));

        mSwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mSwipeTarget = findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BookingActivity.this);
        mSwipeTarget.setLayoutManager(layoutManager);
        // The adapter starts with an empty list so the click listener and setAdapter can be wired
        // before any data arrives; setNewData later replaces the list.
        mBookingAdapter = new BookingAdapter(this, R.layout.item_booking, new ArrayList<>());
        mBookingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current list, which is the one most recently
                // passed to setNewData.
                BookingBean.Booking booking = mBookingAdapter.getData().get(position);
                String bookingType = booking.getType();
                if (bookingType != null) {
                    //"1"站内页面，发送广播切换到对应的页面
                    if ("1".equals(bookingType)) {
                        String bookingInnerType = booking.getInnerType();
                        // Any other inner type value does nothing, and the activity stays open.
                        if ("1".equals(bookingInnerType) || "2".equals(bookingInnerType)) {
                            Intent intent = new Intent();
                            intent.setAction("action_switch");
                            intent.putExtra("action_switch_type", bookingInnerType);
                            sendBroadcast(intent);
                            // The broadcast carries the inner type under "action_switch_type" and
                            // is sent before this screen closes.
                            finish();
                        }
                        // "2"外部链接，跳转到webview加载
                    } else if ("2".equals(bookingType)) {
                        String bookingPath = booking.getPath();
                        Intent intent = new Intent(BookingActivity.this, NativeWebViewActivity.class);
                        // The path is passed as-is, with no check for null or empty.
                        intent.putExtra("url", bookingPath);
                        BookingActivity.this.startActivity(intent);
                    }
                }
            }
        });
        mSwipeTarget.setAdapter(mBookingAdapter);

    }

    @Override
    protected void initialized() {
        loadData();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Every call, whether first load or refresh, issues a new request under the same tag.
        presenter.getBookingInfo(REQ_Booking);
    }

    @Override
    protected void setListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                loadData();
            }
        });

        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
    }

    @Override
    public BookingPresenter initPresenter() {
        // Assigns the inherited field as well as returning it, so loadData can call presenter
        // directly.
        return presenter = new BookingPresenter();
    }

    @Override
    public void showProgress(String requestTag) {
        if (dialog == null)
            dialog = CustomProgressDialog.createDialog(BookingActivity.this);
        // The isShowing check avoids calling show again when a second request starts while the
        // dialog is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideProgress(String requestTag) {
        if (dialog != null)
            dialog.dismiss();
        // Stops the pull-to-refresh animation; the null check covers a call made before setupViews
        // has looked up the layout.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void loadDataSuccess(Object object, String type) {
        if (REQ_Booking.equals(type)) {
            BookingBean bean = (BookingBean) object;
            // A status other than "200" changes nothing, and the list keeps whatever it showed
            // before.
            if ("200".equals(bean.getStatus())) {
                List<BookingBean.Booking> listTitle = bean.getData();
                // A null or empty list does not clear the screen: the previous entries stay and a
                // toast is shown instead.
                if (listTitle != null && listTitle.size() > 0) {
                    mBookingAdapter.setNewData(listTitle);
                } else {
                    ContentUtil.makeToast(this, "暂无数据~");
                }
            }
        }
    }
}
