/*
 * Only a namespace for AccurateRecommendBean, which Config stores as accurate_recommend: a job
 * choice list, further choice lists and amount ranges.
 */
package com.velrirex.daidai.bean;

import java.io.Serializable;
import java.util.List;

public class RecommentBean {

    public static class AccurateRecommendBean implements Serializable {
        public ChoiceListBean job;
        public List<ChoiceListBean> choice_list;
        public List<AmountBean> amount;

        /**
         * Each list pairs a name and a param string with its choice strings.
         */
        public static class ChoiceListBean implements Serializable {
            public String name;
            public String param;
            public List<String> choice;
        }

        public static class AmountBean implements Serializable {
            public int amount_min;
            public int amount_max;
        }
    }
}
