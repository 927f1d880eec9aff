package com.soldatra.bean;

public class ChartDataBean {
}
