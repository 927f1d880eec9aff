package com.velrirex.daidai.bean;

import java.util.List;

public class RecommentBean {

    public static class AccurateRecommendBean {
        public ChoiceListBean job;
        public List<ChoiceListBean> choice_list;
        public List<AmountBean> amount;

        public static class ChoiceListBean {
            public String name;
            public String param;
            public List<String> choice;
        }

        public static class AmountBean {
            public int amount_min;
            public int amount_max;
        }
    }
}
