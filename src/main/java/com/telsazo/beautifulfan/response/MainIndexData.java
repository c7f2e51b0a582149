package com.telsazo.beautifulfan.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MainIndexData implements Serializable {

    /**
     * The owner is the root response, not a wrapper around this data.
     */
    final MainIndexFreeInfo owner;

    public MainIndexData(MainIndexFreeInfo owner) {
        this.owner = owner;
    }

    public String h5_url;//H5地址
    /**
     * Each key maps to a list, so one key groups several services.
     */
    public Map<String, List<MainIndexService>> services;//项目数据

    public List<MainIndexNews> news;//新闻列表

    public List<String> module;//哪些模块有数据

    public MainIndexAd ad;

    public MainIndexMsgBox msgbox;


    public MainIndexMarketing marketing;

    /**
     * Stores and techs are keyed the same way: string keys to lists.
     */
    public Map<String, List<MainIndexStore>> stores;//门店数据

    public Map<String, List<MainIndexTech>> techs;//美容师数据
    /**
     * This is a raw List, so elements come back as Object and need a cast.
     */
    public List sort;
    public MainIndexGroupon groupon;

    public List<MainIndexBanner> banner;
    public List<MainIndexGrouponPic> groupon_pic;
    public List<MainIndexActivity> activity;

    /**
     * 团详情
     */
    public String rec_url;//团详情页

}
