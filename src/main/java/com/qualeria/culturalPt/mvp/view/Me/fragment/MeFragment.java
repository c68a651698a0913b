/*
 * Shows the personal-center screen inside HomeActivity as a list of rows built from the user info
 * cached in MyApplication. initData fills the list with a "HEAD" marker, empty-string separators
 * and String[]{label, status text, target} rows. setViews binds that list to a
 * MineFragmentAdapter, routes row clicks to web pages or activities, and registers a receiver for
 * REFRESH_SIGN. The fragment borrows the host's HomePresenter; on resume, when logged in, it
 * requests user info and sign-in state, and loadDataSuccess sorts the replies by request tag.
 * After a successful sign-in it updates the shared MyApplication.isSign flag and broadcasts
 * REFRESH_SIGN so the list redraws.
 */
package com.qualeria.culturalPt.mvp.view.Me.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.GlobalConsts;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseFragment;
import com.qualeria.culturalPt.base.IMySignInterface;
import com.qualeria.culturalPt.customView.dialog.CancelInterface;
import com.qualeria.culturalPt.customView.dialog.ConfirmInterface;
import com.qualeria.culturalPt.customView.dialog.SignSuccDialog;
import com.qualeria.culturalPt.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalPt.entity.SignBean;
import com.qualeria.culturalPt.entity.UserBean;
import com.qualeria.culturalPt.mvp.presenter.App.HomePresenter;
import com.qualeria.culturalPt.mvp.view.App.HomeActivity;
import com.qualeria.culturalPt.mvp.view.Me.adapter.MineFragmentAdapter;
import com.qualeria.culturalPt.util.StringUtils;

import java.util.ArrayList;

/**
 * 个人中心首页
 */

public class MeFragment extends BaseFragment {

    /**
     * Request tags are the class name plus a fixed suffix; loadDataSuccess matches each reply to
     * its request by comparing against these strings.
     */
    private String REQ_UserInfo = getClass().getName() + "508";
    private String REQ_CheckSign = getClass().getName() + "526";
    private String REQ_HomeSign = getClass().getName() + "525";
    /**
     * Holds row models in display order, so a ListView position indexes straight into this list.
     */
    private ArrayList<Object> list;
    private MineFragmentAdapter mineAdapter;
    private View view;
    private Button navigationRightButton;
    private ListView listView;
    private HomeActivity activity;
    /**
     * Taken from the host activity in setViews rather than created here, so requests go through
     * the activity's presenter.
     */
    private HomePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_app_me, null);
        return view;
    }

    /**
     * initData must run before setViews because the adapter is built over the freshly created
     * list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setViews();
        setListeners();
        setData();
    }

    /**
     * Rebuilds the rows from the cached user first, so values saved elsewhere show at once, then
     * asks for fresh data whose replies arrive in loadDataSuccess.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
        setViews();

        if (MyApplication.islogin()) {
            presenter.getUserInfo(REQ_UserInfo, MyApplication.getUserinfo().getUserId());
            presenter.checkSign(REQ_CheckSign, MyApplication.getUserinfo().getUserId());
        }
    }

    private void setStatusBar() {
        setToolbarView(view);

        backIv.setVisibility(View.GONE);
        backTv.setVisibility(View.GONE);

        commitIv.setVisibility(View.GONE);
        commitIv.setImageResource(R.mipmap.nav_set_n);
        commitTv.setVisibility(View.GONE);

        titleTv.setText("个人中心");
    }

    public void setData() {
    }

    /**
     * Creates a new list on every call, so each rebuild must be followed by setViews to hand the
     * new list to a new adapter.
     */
    private void initData() {
        list = new ArrayList<Object>();
        list.add("HEAD");
        list.add("");
        if (MyApplication.islogin()) {
            // The score is shown with a unit suffix, so an integral of 120 displays as "120分";
            // when logged out the value column stays empty.
            list.add(new String[]{"我的积分", MyApplication.getUserinfo().getUserIntegral() + "分", "MyScoreActivity"});
        } else {
            list.add(new String[]{"我的积分", "", "MyScoreActivity"});
        }
        list.add(new String[]{"我的预约", "", "预约"});
        list.add(new String[]{"我的订单", "", "MyOrderActivity"});
        list.add(new String[]{"我的收藏", "", "MyFavoriteActivity"});
        list.add(new String[]{"我的社团", "", "团体"});
        list.add(new String[]{"隐私权限", "", "隐私"});
        list.add("");

        // Maps userType codes 1 to 4 to a verification label; any other value, including null,
        // leaves the status empty.
        String userType = MyApplication.getUserinfo().getUserType();
        String status = "";
        if ("1".equals(userType)) {
            status = "未认证";
        } else if ("2".equals(userType)) {
            status = "已认证";
        } else if ("3".equals(userType)) {
            status = "认证中";
        } else if ("4".equals(userType)) {
            status = "认证未通过";
        }
        MyApplication.getUserinfo().getUserType();
        list.add(new String[]{"实名认证", status, "实名认证"});

        String teamUserSize = MyApplication.getUserinfo().getTeamUserSize();
        String teamStatus = "";
        // The null and length checks short-circuit so parseInt never sees null or an empty string;
        // "3" gives the verified label, while "0" or "" gives the unverified label when logged in
        // and nothing when logged out.
        if (teamUserSize != null && teamUserSize.length() > 0 && Integer.parseInt(teamUserSize) > 0) {
            teamStatus = "已认证";
        } else {
            if (MyApplication.islogin()) {
                teamStatus = "未认证";
            } else {
                teamStatus = "";
            }
        }
        list.add(new String[]{"资质认证", teamStatus, "资质认证"});
        list.add("");
        list.add(new String[]{"个人设置", "", "SettingActivity"});
        list.add(new String[]{"用户反馈", "", "反馈"});
        list.add(new String[]{"关于文化云", "", "文化云"});
    }

    private void setViews() {

        // Listens for REFRESH_SIGN, which loadDataSuccess sends after a successful sign-in, so the
        // adapter redraws when the sign state changes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalConsts.REFRESH_SIGN);
        getActivity().registerReceiver(receiver, intentFilter);

        // The cast requires the host to be a HomeActivity, whose presenter this fragment shares.
        activity = (HomeActivity) getActivity();
        presenter = activity.presenter;

        listView = view.findViewById(R.id.mineScrollview);
        // The adapter calls back setListener, which sends the sign request tagged REQ_HomeSign;
        // its reply comes back through loadDataSuccess.
        mineAdapter = new MineFragmentAdapter(getActivity(), list, new IMySignInterface() {
            @Override
            public void setListener() {
                activity.presenter.setSign(REQ_HomeSign, MyApplication.getUserinfo().getUserId());
            }
        });
        listView.setAdapter(mineAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label in strings[0] picks the action; the "HEAD" and separator rows are
                // plain strings, so the cast throws ClassCastException, the catch below swallows
                // it, and clicking them does nothing.
                try {
                    String[] strings;
                    strings = (String[]) list.get(position);
                    // Orders, appointments, real-name, qualification and feedback rows, plus the
                    // fallback branch, stop if isloginAndToast reports no login; the club, privacy
                    // and about rows open without a login.
                    if ("我的订单".equals(strings[0])) {
                        if (!MyApplication.isloginAndToast(activity)) {
                            return;
                        }
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        // The order list page is keyed by the cached user id, so that id must be
                        // present once the login check passes.
                        intent.putExtra("url", "https://main.portal.example/wechatActivity/wcOrderListZjj.do?userId=" + MyApplication.getUserinfo().getUserId() + "&sourceCode=pt");
                        activity.startActivityHasAnim(intent);
                    } else if ("我的预约".equals(strings[0])) {
                        if (!MyApplication.isloginAndToast(activity)) {
                            return;
                        }
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        intent.putExtra("url", StringUtils.getJointUrl(0));
                        activity.startActivityHasAnim(intent);
                    } else if ("实名认证".equals(strings[0])) {
                        if (!MyApplication.isloginAndToast(activity)) {
                            return;
                        }
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        intent.putExtra("url", "https://region.portal.example/wechatUser/auth.do?userId=" + MyApplication.getUserinfo().getUserId() + "&sourceCode=pt");
                        activity.startActivityHasAnim(intent);
                    } else if ("资质认证".equals(strings[0])) {
                        if (!MyApplication.isloginAndToast(activity)) {
                            return;
                        }
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        intent.putExtra("url", "https://region.portal.example/wechatRoom/authTeamUser.do?userId=" + MyApplication.getUserinfo().getUserId() + "&sourceCode=pt");
                        activity.startActivityHasAnim(intent);
                    } else if ("用户反馈".equals(strings[0])) {
                        if (!MyApplication.isloginAndToast(activity)) {
                            return;
                        }
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        // The feedback and about pages both receive the app version and a fixed
                        // type parameter.
                        intent.putExtra("url", "https://main.portal.example/wechatUser/preFeedBack.do?version=" + MyApplication.getVersion() + "&type=2");
                        activity.startActivityHasAnim(intent);
                    } else if ("关于文化云".equals(strings[0])) {
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        intent.putExtra("url", "https://main.portal.example/wechatUser/preCulture.do?version=" + MyApplication.getVersion() + "&type=2");
                        activity.startActivityHasAnim(intent);
                    } else if ("我的社团".equals(strings[0])) {
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        intent.putExtra("url", "https://main.portal.example/wechatPtClub/myClub.do");
                        activity.startActivityHasAnim(intent);
                    } else if ("隐私权限".equals(strings[0])) {
                        Intent intent = new Intent(activity, NativeWebViewActivity.class);
                        intent.putExtra("url", "https://static.portal.example/app/putuo/user_privacy.html");
                        activity.startActivityHasAnim(intent);
                    } else {
                        if (!MyApplication.isloginAndToast(activity)) {
                            return;
                        }
                        // Only rows with no earlier branch reach here (我的积分, 我的收藏 and 个人设置), so
                        // strings[2] must be a simple class name in this package;
                        // "SettingActivity" loads
                        // com.qualeria.culturalPt.mvp.view.Me.SettingActivity.
                        Class clazz = Class.forName("com.qualeria.culturalPt.mvp.view.Me." + strings[2]);
                        Intent intent = new Intent(getActivity(), clazz);
                        activity.startActivityHasAnim(intent);
                    }
                } catch (Exception e) {
                    // Failures such as a bad cast or ClassNotFoundException from Class.forName are
                    // only printed, so a failed click leaves the screen unchanged.
                    e.printStackTrace();
                }

            }
        });
    }

    private void setListeners() {
    }

    @Override
    public void loadDataSuccess(Object data, String requestTag) {
        // Replies are routed by comparing the tag with the three request tags; a reply with any
        // other tag is ignored.
        if (requestTag.equals(REQ_UserInfo)) {
            UserBean userInfo = (UserBean) data;
            if ("200".equals(userInfo.getStatus())) {
                ((UserBean.Userinfo) userInfo.getData().get(0)).setUserId(MyApplication.getUserinfo().getUserId());
                MyApplication.putPref((UserBean.Userinfo) userInfo.getData().get(0));
                // Rebuilds the list and adapter so the refreshed score and verification labels
                // appear.
                initData();
                setViews();
            }
        } else if (requestTag.equals(REQ_CheckSign)) {
            SignBean signBean = (SignBean) data;
            // Status 200 means not yet signed in today and 300 means already signed in; any other
            // status shows the reply's data as a toast and leaves the flag unchanged.
            if ("200".equals(signBean.getStatus())) {
                //未签到
                MyApplication.isSign = false;
            } else if ("300".equals(signBean.getStatus())) {
                //已签到
                MyApplication.isSign = true;
            } else {
                Toast.makeText(getActivity(), signBean.getData(), Toast.LENGTH_SHORT).show();
            }
            // Redraws the existing rows without rebuilding the list, since only the sign state
            // changed.
            mineAdapter.notifyDataSetChanged();
        } else if (requestTag.equals(REQ_HomeSign)) {
            SignBean signBean = (SignBean) data;
            // On status 200 the flag is set locally and REFRESH_SIGN is broadcast; this fragment's
            // own receiver also hears it and redraws the adapter.
            if ("200".equals(signBean.getStatus())) {
                MyApplication.isSign = true;
                Intent intent = new Intent();
                intent.setAction(GlobalConsts.REFRESH_SIGN);
                getActivity().sendBroadcast(intent);

                //签到成功弹窗
                signSuccDialog = new SignSuccDialog(getActivity(), "获得10积分", new ConfirmInterface() {
                    @Override
                    public void confirmSeleted() {
                        // Both the confirm and cancel callbacks only dismiss the dialog.
                        signSuccDialog.dismiss();
                    }
                }, new CancelInterface() {
                    @Override
                    public void cancelSeleted() {
                        signSuccDialog.dismiss();
                    }
                });
                signSuccDialog.show();
            } else {
                Toast.makeText(getActivity(), signBean.getData(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kept as a field so the dialog's anonymous callbacks can dismiss the same instance that was
     * shown.
     */
    private SignSuccDialog signSuccDialog;
    /**
     * The null check covers a broadcast arriving before setViews has built the adapter, since
     * registration happens earlier in that method.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mineAdapter != null) {
                mineAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setViews so the activity stops delivering broadcasts to
        // this fragment.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Request errors are ignored, so on failure the rows keep whatever cached values initData last
     * read.
     */
    @Override
    public void loadDataError(Throwable throwable, String requestTag) {

    }

    @Override
    public void showProgress(String requestTag) {

    }

    @Override
    public void hideProgress(String requestTag) {

    }
}
