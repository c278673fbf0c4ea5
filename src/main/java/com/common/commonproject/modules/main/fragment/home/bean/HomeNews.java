package com.common.commonproject.modules.main.fragment.home.bean;

import com.common.commonproject.bean.ProcedureFindHomeBean;

import java.util.List;

/**
 * 新闻: item of the home list holding the home reply's news list.
 */
public class HomeNews {
    public List<ProcedureFindHomeBean.NewsBean> newsBeanList;
}
