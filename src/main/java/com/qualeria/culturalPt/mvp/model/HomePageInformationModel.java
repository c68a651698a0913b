/*
 * Fetches a page of information items through App_HomePageInformationService, typed as a
 * BaseListBean of HomeListInformationBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.BaseListBean;
import com.qualeria.culturalPt.entity.HomeListInformationBean;
import com.qualeria.culturalPt.service.App_HomePageInformationService;

import io.reactivex.Flowable;

public class HomePageInformationModel extends BaseModel {

    /**
     * Created from the inherited networkManager at construction, so there is one proxy per model
     * instance.
     */
    App_HomePageInformationService service = networkManager.getRetrofit("https://platform.example/").create(App_HomePageInformationService.class);

    /**
     * pageIndex comes before pageNum. Items come back as HomeListInformationBean, type 1.
     */
    public Flowable<BaseListBean<HomeListInformationBean>> post(String pageIndex, String pageNum) {
        // Both arguments are strings, so the paging numbers must be converted before the call.
        return service.getInformationList(pageIndex, pageNum);
    }
}
