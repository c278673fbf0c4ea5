/*
 * Builds the course-list request for a sort id. isUnBegin chooses between the not-yet-started and
 * the already-started class endpoint. The token and the area id from DataUtils are read at call
 * time and sent with either request, and the returned Observable is left for the caller to
 * subscribe to.
 */
package com.common.commonproject.modules.study.helper;

import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;

import java.util.List;

import rx.Observable;

public class EnglishClazzHelper {
    public static Observable<BaseResponseBean<List<CoursePreviewItem>>> getCourseList(
            boolean isUnBegin, String sort_id) {
        String token = DkSPUtils.getString("", "");
        ApiService apiService = RetrofitHelper.getInstance().getApiService();
        if (isUnBegin) {
            return apiService.getBeforeClazz(token, sort_id, DataUtils.getAreaId());
        } else {
            return apiService.getAfterClazz(token, sort_id, DataUtils.getAreaId());
        }
    }
}
