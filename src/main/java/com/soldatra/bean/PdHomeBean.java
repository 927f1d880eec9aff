package com.soldatra.bean;

import java.util.List;

public class PdHomeBean {
    public List<DataBeanX> home;
    public long ts;

    public static class DataBeanX {
        public List<DataBean> data;

        public static class DataBean {
            public String product_id;
            public String name;

            public static class ApproveOrdersBean {
            }
        }

        public static class ParamsDictBean {
        }
    }
}
