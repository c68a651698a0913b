/*
 * Fetches live activity details by posting a JSON body to LiveDetailService on its own live base
 * URL, and returns a Flowable of ResultBean.
 */
package com.qualeria.culturalPt.mvp.model;

import com.google.gson.Gson;
import com.qualeria.culturalPt.base.BaseModel;
import com.qualeria.culturalPt.entity.ResultBean;
import com.qualeria.culturalPt.service.LiveDetailService;
import com.qualeria.culturalPt.util.ContentUtil;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveDetailModel extends BaseModel {
    LiveDetailService service = networkManager.getRetrofit("https://live-api.example/").create(LiveDetailService.class);


    public Flowable<ResultBean> post(String liveActivityId) {

        Map<String, String> map = new HashMap<>();
        map.put("liveActivityId",liveActivityId);
        // A single-key map becomes a JSON object, so the id "42" gives {"liveActivityId":"42"}.
        String json = new Gson().toJson(map);
        ContentUtil.makeLog("参数json", json);
        // Sent as a JSON request body rather than as form fields, encoded as UTF-8 per the media
        // type.
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);

        return service.getDetail(requestBody);

    }
}
