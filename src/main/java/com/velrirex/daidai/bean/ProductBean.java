package com.velrirex.daidai.bean;

import java.util.List;

public class ProductBean {

    public String type_name;
    public DataBean data;

    public static class DataBean {
        public List<RankBean> rank;
    }
}
