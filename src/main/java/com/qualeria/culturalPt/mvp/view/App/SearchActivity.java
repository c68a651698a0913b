/*
 * Search screen where the user picks activities or venues, types a query or reuses one, and hands
 * the result list to HomeActivity. setupViews reads the "from" extra to order the spinner labels
 * and set selType. initialized opens the search-record database and fills the history list, and
 * setListeners wires the buttons. search saves non-empty queries for a logged-in user and asks the
 * presenter for the list that matches selType. loadDataSuccess matches the request code and, on
 * status "200", switches HomeActivity's fragment, starts it with the data and closes this screen.
 */
package com.qualeria.culturalPt.mvp.view.App;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualeria.culturalPt.DB.DatabaseHelper;
import com.qualeria.culturalPt.DB.SearchRecordOperator;
import com.qualeria.culturalPt.R;
import com.qualeria.culturalPt.application.MyApplication;
import com.qualeria.culturalPt.base.BaseMvpActivity;
import com.qualeria.culturalPt.customView.CustomGridView;
import com.qualeria.culturalPt.entity.ActivityListBean;
import com.qualeria.culturalPt.entity.VenueListBean;
import com.qualeria.culturalPt.mvp.presenter.App.SearchPresenter;
import com.qualeria.culturalPt.mvp.view.App.adapter.SearchHistoryAdapter;
import com.qualeria.culturalPt.mvp.view.App.adapter.SearchHotAdapter;
import com.qualeria.culturalPt.util.ContentUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class SearchActivity extends BaseMvpActivity<SearchActivity,SearchPresenter> {
    private RelativeLayout selectRl;


    private Spinner spinner;
    private ArrayAdapter<String> arr_adapter;
    /**
     * Default labels, kept only when "from" is none of "home", "activity" or "venue"; otherwise
     * setupViews replaces them so the first entry matches selType.
     */
    private String[] tabs = {"场馆","活动"};
    private TextView selectTv;
    /**输入框*/
    private EditText searchEt;
    /**叉*/
    private ImageView cancelIv;
    /**搜索*/
    private TextView searchTv;
    /**热门搜索GridView*/
    private CustomGridView searchGv;
    /**搜索历史*/
    private TextView clearTv;
    private ListView historyLv;
    private DatabaseHelper dbHelper;
    /**数据库*/
    private SearchRecordOperator dbOperator;
    /**适配器*/
    private SearchHistoryAdapter historyAdapter;

    private ArrayList<ContentValues> historyList;

    private SearchHotAdapter hotAdapter;
    /**跳转方式*/
    String from;

    /**
     * 0:活动  1:场馆
     */
    int selType = 0;

    /**
     * Both request codes begin with the class name, so loadDataSuccess can tell which of the two
     * presenter calls a response belongs to; "503" and "504" only need to differ.
     */
    private String REQ_VenueList = getClass().getName()+ "503";
    private String REQ_ActivityList = getClass().getName()+"504";

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Requires a "from" extra; an Intent without extras, or without that key, fails here
        // before any view is bound.
        from = getIntent().getExtras().getString("from");

        // With "home" or "activity" the spinner lists "活动" first and selType is 0; with "venue" it
        // lists "场馆" first and selType is 1.
        if (from.equals("home") || from.equals("activity")) {
            selType = 0;
            this.tabs = new String[]{"活动", "场馆"};
        }else if (from.equals("venue")) {
            selType = 1;
            this.tabs = new String[]{"场馆", "活动"};
        }


        selectRl = findViewById(R.id.select_rl);
        selectTv = findViewById(R.id.select_tv);
        searchEt = findViewById(R.id.search_et);
        cancelIv = findViewById(R.id.back_iv);
        searchTv = findViewById(R.id.search_tv);
        searchGv = findViewById(R.id.gv1);
        historyLv = findViewById(R.id.search_lv);
        clearTv = findViewById(R.id.clear_tv);

        hotAdapter = new SearchHotAdapter(this);
        searchGv.setAdapter(hotAdapter);
        // The history adapter starts without data and setSearchHistory, called from initialized,
        // fills it later, so this adapter must exist before that call.
        historyAdapter = new SearchHistoryAdapter(this,null);
        historyLv.setAdapter(historyAdapter);

        spinner =  findViewById(R.id.search_spinner);
        //将可选内容与ArrayAdapter连接起来
        arr_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Arrays.asList(tabs));


        //设置下拉列表的风格
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        spinner.setAdapter(arr_adapter);
    }

    @Override
    protected void initialized() {
        dbHelper = new DatabaseHelper(this);
        //write data
        dbOperator = new SearchRecordOperator(dbHelper.getWritableDatabase());

        setSearchHistory();

    }

    @Override
    protected void setListeners() {
        cancelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHasAnim();
            }
        });

        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the surrounding layout opens the spinner's dropdown, so the label the
                // user sees is selectTv rather than the spinner itself.
                spinner.performClick();
            }
        });


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ContentUtil.makeLog("下标",i+"");
                 selectTv.setText(tabs[i]);
              // selType comes from the selected label, not from its index, so it stays right
              // whichever order setupViews chose; from "venue", index 0 is "场馆", which gives 1.
              if ("场馆".equals(tabs[i])){
                    selType = 1;
                }else {
                  selType = 0;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchStr = searchEt.getText().toString();
                search(searchStr);
            }
        });

        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs only for a logged-in user: it deletes every record stored under
                // that user id and then reloads the now-empty list.
                if(MyApplication.islogin()){
                    dbOperator.delete(MyApplication.getUserinfo().getUserId()+"");
                    setSearchHistory();
                }

            }
        });

        historyLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // historyList is the same reversed list given to the adapter, so the clicked
                // position maps to the row shown; the query goes back into the box and is searched
                // again.
                searchEt.setText(historyList.get(position).getAsString("content"));
                search(historyList.get(position).getAsString("content"));
            }
        });
    }


    private void search(String searchStr){
        // Only non-empty queries from a logged-in user are saved, and the history reloads so the
        // new entry appears; the request below is sent in every case, even for an empty string.
        if(searchStr!=null && searchStr.length()>0&&MyApplication.islogin()){
            dbOperator.insert(MyApplication.getUserinfo().getUserId()+"", searchStr, System.currentTimeMillis());
            setSearchHistory();
        }

        if(selType==0){
            // Only the query text varies between calls and the other arguments are fixed; selType
            // 0 requests activities and 1 requests venues.
            presenter.getActivityList(REQ_ActivityList, "0","20", "", "", "", "0", "", searchStr);
        }else if(selType==1){
            presenter.getVenueList(REQ_VenueList, "0","20", "", "", "", searchStr);
        }
    }

    @Override
    public SearchPresenter initPresenter() {
        presenter = new SearchPresenter();
        return presenter;
    }

    @Override
    public void showProgress(String requestCode) {

    }

    @Override
    public void hideProgress(String requestCode) {

    }

    @Override
    public void loadDataSuccess(Object object, String requestCode) {
        // A response whose status is not "200" is ignored, so this screen stays open and shows
        // nothing.
        if (requestCode.equals(REQ_ActivityList)) {
            ActivityListBean result = (ActivityListBean) object;
            if ("200".equals(result.getStatus())) {
                // HomeActivity.instance must already exist; its flag and fragment are set before
                // the Intent reaches it, and the "type" extra tells it which kind of list it
                // receives.
                HomeActivity.instance.isneedSearch =true;
                HomeActivity.instance.switchFragment(2);
                Intent  intent= new Intent(SearchActivity.this, HomeActivity.class);
                intent.putExtra("list",result.getData());
                intent.putExtra("from","search");
                intent.putExtra("type","activity");
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        } else if (requestCode.equals(REQ_VenueList)) {
            VenueListBean result = (VenueListBean) object;
            if ("200".equals(result.getStatus())) {
                HomeActivity.instance.isneedSearch =true;
                HomeActivity.instance.switchFragment(4);
                Intent  intent= new Intent(SearchActivity.this, HomeActivity.class);
                intent.putExtra("list",result.getData());
                intent.putExtra("from","search");
                intent.putExtra("type","venue");
                startActivityHasAnim(intent);
                finishHasAnim();
            }
        }
    }

    /**
     * 查询历史
     */
    public void setSearchHistory(){
        // Keeps the rows in historyList in reversed order from what the operator returns, so the
        // click handler indexes the same list the adapter gets.
        historyList = dbOperator.getContentByUserId(MyApplication.getUserinfo().getUserId());
        Collections.reverse(historyList);
        historyAdapter.setDataChanged(historyList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_search;
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in initialized.
        dbHelper.close();
        super.onDestroy();
    }
}
