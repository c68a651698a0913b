/*
 * Shows a grid of tags received in the intent and lets the user toggle all of them at once. It
 * commits the tags with status 1 as one comma-separated string through SelectMoreTagPresenter.
 * Selection state lives in each tag's status field, and the adapter shares the same list. When the
 * reply to that request has status 200, it sets a global flag, shows a toast and closes with a
 * custom transition.
 */
package com.qualeria.culturalPt.mvp.view.Activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.application.StaticBean;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomProgressDialog;
import com.qualeria.culturalPt.customView.CustomRippleView;
import com.qualeria.culturalPt.entity.ActTagBean;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.mvp.presenter.Activity.SelectMoreTagPresenter;
import com.qualeria.culturalPt.mvp.view.Activity.adapter.UserSetTagGvAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;

public class SelectMoreTagActivity extends BaseMvpActivity<SelectMoreTagActivity, SelectMoreTagPresenter> {
    private GridView gv;
    /**
     * This is the same list object the adapter displays, so status changes made here show after
     * notifyDataSetChanged.
     */
    private ArrayList<ActTagBean.Datainfo> tags;

    private CustomProgressDialog dialog;
    private UserSetTagGvAdapter adapter;
    private CustomRippleView resetAllRv;
    private TextView resetAllTv;
    private CustomRippleView commitRv;
    /**
     * Set to true after a select-all tap. The next tap sets every tag to status 2 and resets this
     * to false.
     */
    public boolean isall = false;
    /**
     * The request code is the class name followed by 516, for example one ending in
     * SelectMoreTagActivity516. loadDataSuccess matches replies against it.
     */
    private String REQ_SetUserTag = this.getClass().getName() + 516;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_list_moretag;
    }

    @Override
    protected void initialized() {
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // Expects a serializable ArrayList under the key list in the intent extras.
        tags = (ArrayList<ActTagBean.Datainfo>) getIntent().getExtras().getSerializable("list");

        gv = findViewById(R.id.gv1);
        resetAllRv = findViewById(R.id.resetall_rv);
        resetAllTv = findViewById(R.id.resetall_tv);
        commitRv = findViewById(R.id.commit_rv);

        adapter = new UserSetTagGvAdapter(SelectMoreTagActivity.this, tags);

        gv.setAdapter(adapter);

    }

    @Override
    protected void setListeners() {
        resetAllRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                // Commit counts status 1 as selected. When isall is false, every tag is set to 1;
                // when it is true, every tag is set to 2.
                for (ActTagBean.Datainfo tag : tags) {
                    if (isall)
                        tag.setStatus("2");
                    else
                        tag.setStatus("1");
                }
                adapter.notifyDataSetChanged();
                if (isall) {
                    isall = false;
                    resetAllTv.setText("全选");
                } else {
                    isall = true;
                    resetAllTv.setText("取消全选");
                }

            }
        });

        commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Joins the selected tag names with commas, so tags A and C give A,C, before
                // trimming.
                StringBuffer sb = new StringBuffer();
                for (ActTagBean.Datainfo tag : tags) {
                    if ("1".equals(tag.getStatus())) {
                        sb.append(tag.getTagName() + ",");
                    }
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma, so A,C, becomes A,C.
                    sb.setLength(sb.length() - 1);
                    presenter.setUserTag(REQ_SetUserTag,sb.toString(),MyApplication.getUserinfo().getUserId());
                } else {
                    ContentUtil.makeToast(SelectMoreTagActivity.this, "至少选择一个标签");
                }
            }
        });

    }

    @Override
    public SelectMoreTagPresenter initPresenter() {
        presenter = new SelectMoreTagPresenter();
        return presenter;
    }


    @Override
    public void showProgress(String REQ){
        // A new dialog is created on each call, and the field keeps only the latest one.
        dialog = CustomProgressDialog.createDialog(this);
        dialog.show();
    }

    @Override
    public void hideProgress(String REQ) {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void loadDataSuccess(Object data, String REQ) {

        if (REQ.equals(REQ_SetUserTag)) {
            boolean flag = false;
            ResultBean resultBean = (ResultBean) data;
            // Only status 200 counts as success; other statuses give no feedback here.
            if ("200".equals(resultBean.getStatus())) {
                flag = true;
            }
            if (flag) {
                ContentUtil.makeToast(SelectMoreTagActivity.this, "已修改");
                // Sets the shared StaticBean.UserTagHasUpdata flag before finishing, then
                // overrides the exit transition.
                StaticBean.UserTagHasUpdata = true;
                finish();
                overridePendingTransition(R.anim.login_ani_enter, R.anim.login_ani_exist);
            }

        }
    }



}
