package com.common.commonproject.modules.main.fragment.home.bean;

import com.common.commonproject.bean.ProcedureFindHomeBean;

import java.util.List;

/**
 * 录播课程: item of the home list holding the home reply's course.broadcast list.
 */
public class HomeRecordingCourse {
    public List<ProcedureFindHomeBean.CourseBean.BroadcastBean> broadcastBeanList;
}
