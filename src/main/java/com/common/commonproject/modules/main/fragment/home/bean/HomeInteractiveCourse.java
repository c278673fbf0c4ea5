package com.common.commonproject.modules.main.fragment.home.bean;

import com.common.commonproject.bean.ProcedureFindHomeBean;

import java.util.List;

/**
 * 交互课程: item of the home list holding the home reply's course.interaction list.
 */
public class HomeInteractiveCourse {
    public List<ProcedureFindHomeBean.CourseBean.InteractionBean> interactionBeanList;
}
