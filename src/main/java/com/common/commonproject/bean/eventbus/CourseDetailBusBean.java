package com.common.commonproject.bean.eventbus;

/**
 * 描述：公共课程的Bus
 */

public class CourseDetailBusBean {
}
