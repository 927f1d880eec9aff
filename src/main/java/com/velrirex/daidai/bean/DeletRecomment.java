/*
 * Pairs a loan list item with a checked flag, both set in the constructor and publicly mutable.
 */
package com.velrirex.daidai.bean;

import com.soldatra.bean.PdHomeBean;

/**
 * 删除推荐贷款列表
 */
public class DeletRecomment {

    public boolean isCheck;
    public PdHomeBean.DataBeanX.DataBean dataBean;

    public DeletRecomment(boolean isCheck, PdHomeBean.DataBeanX.DataBean dataBean) {
        this.isCheck = isCheck;
        this.dataBean = dataBean;
    }
}
