package com.soldatra.bean.api;

public class CardsBean {
    public static class Card {
    }
}
