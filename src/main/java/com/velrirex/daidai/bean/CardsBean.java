/*
 * Holds a list of cards, each with bank_name, image and no strings.
 */
package com.velrirex.daidai.bean;

import java.util.List;

public class CardsBean {

    public List<CardListBean> card_list;

    public static class CardListBean {
        public String bank_name;
        public String image;
        public String no;
    }
}
