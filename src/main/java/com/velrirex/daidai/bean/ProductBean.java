/*
 * Pairs a type_name with data holding a list of RankBean entries; Serializable because Config
 * holds it through ProductSegment.
 */
package com.velrirex.daidai.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    public String type_name;
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<RankBean> rank;
    }
}
