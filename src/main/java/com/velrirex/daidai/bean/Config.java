package com.velrirex.daidai.bean;

import com.soldatra.bean.EventActionBean;
import com.soldatra.protocol.bean.PrivacyBean;
import com.velrirex.daidai.bean.RecommentBean.AccurateRecommendBean;
import com.velrirex.daidai.greendao.ConfigConverters;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;
import java.util.List;

/**
 * The init response (init/init), kept as the single row of table "CONFIG": the launch merges each
 * new response into it, login writes user_id. Nested objects and lists are stored as JSON.
 */
@Entity
public class Config implements Serializable {

    /** http_en value that turns request encryption on. */
    public static final int HTTP_EN = 1;

    @Id
    public Long id;
    public String user_id;
    public String number;
    public String yijian_login;
    public int http_en;
    public String http_enid;
    public String http_enk;
    public int inhand_max_size;
    public int inhand_max_width;
    public int inhand_max_height;
    public int auth_wait_time;
    public int statistic_webview;
    public int request_interval_repeatly;
    public int request_most_times;
    public int home_request_interval_repeatly;
    public int home_request_most_times;
    public String apply_full_desc;

    @Convert(converter = ConfigConverters.StringListConverter.class, columnType = String.class)
    public List<String> yuming;

    @Convert(converter = ConfigConverters.StringListConverter.class, columnType = String.class)
    public List<String> inner_yuming;

    @Convert(converter = ConfigConverters.StringListConverter.class, columnType = String.class)
    public List<String> back_links;

    @Convert(converter = ConfigConverters.StringListConverter.class, columnType = String.class)
    public List<String> cancel_links;

    @Convert(converter = ConfigConverters.TabbarConverter.class, columnType = String.class)
    public List<AndroidBean> tabbar;

    @Convert(converter = ConfigConverters.PrivacyConverter.class, columnType = String.class)
    public PrivacyBean privacy_protocol;

    @Convert(converter = ConfigConverters.ShareUrlConverter.class, columnType = String.class)
    public ShareUrlBean share_url;

    @Convert(converter = ConfigConverters.FaceOcrConverter.class, columnType = String.class)
    public FaceOcr face_ocr;

    @Convert(converter = ConfigConverters.ProductSegmentConverter.class, columnType = String.class)
    public ProductSegment product_segment;

    @Convert(converter = ConfigConverters.RedButtonListConverter.class, columnType = String.class)
    public List<RedButtonBean> red_button;

    @Convert(converter = ConfigConverters.AccurateRecommendConverter.class, columnType = String.class)
    public AccurateRecommendBean accurate_recommend;

    @Convert(converter = ConfigConverters.UpdateConverter.class, columnType = String.class)
    public Update update;

    @Convert(converter = ConfigConverters.LaunchImageConverter.class, columnType = String.class)
    public LaunchImage launch_image;

    @Convert(converter = ConfigConverters.DialogListConverter.class, columnType = String.class)
    public List<DialogBean> dialog;

    @Generated
    public Config() {
    }

    @Generated
    public Config(Long id, String user_id, String number, String yijian_login, int http_en, String http_enid, String http_enk, int inhand_max_size, int inhand_max_width, int inhand_max_height, int auth_wait_time, int statistic_webview, int request_interval_repeatly, int request_most_times, int home_request_interval_repeatly, int home_request_most_times, String apply_full_desc, List<String> yuming, List<String> inner_yuming, List<String> back_links, List<String> cancel_links, List<AndroidBean> tabbar, PrivacyBean privacy_protocol, ShareUrlBean share_url, FaceOcr face_ocr, ProductSegment product_segment, List<RedButtonBean> red_button, AccurateRecommendBean accurate_recommend, Update update, LaunchImage launch_image, List<DialogBean> dialog) {
        this.id = id;
        this.user_id = user_id;
        this.number = number;
        this.yijian_login = yijian_login;
        this.http_en = http_en;
        this.http_enid = http_enid;
        this.http_enk = http_enk;
        this.inhand_max_size = inhand_max_size;
        this.inhand_max_width = inhand_max_width;
        this.inhand_max_height = inhand_max_height;
        this.auth_wait_time = auth_wait_time;
        this.statistic_webview = statistic_webview;
        this.request_interval_repeatly = request_interval_repeatly;
        this.request_most_times = request_most_times;
        this.home_request_interval_repeatly = home_request_interval_repeatly;
        this.home_request_most_times = home_request_most_times;
        this.apply_full_desc = apply_full_desc;
        this.yuming = yuming;
        this.inner_yuming = inner_yuming;
        this.back_links = back_links;
        this.cancel_links = cancel_links;
        this.tabbar = tabbar;
        this.privacy_protocol = privacy_protocol;
        this.share_url = share_url;
        this.face_ocr = face_ocr;
        this.product_segment = product_segment;
        this.red_button = red_button;
        this.accurate_recommend = accurate_recommend;
        this.update = update;
        this.launch_image = launch_image;
        this.dialog = dialog;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getYijian_login() {
        return yijian_login;
    }

    public void setYijian_login(String yijian_login) {
        this.yijian_login = yijian_login;
    }

    public int getHttp_en() {
        return http_en;
    }

    public void setHttp_en(int http_en) {
        this.http_en = http_en;
    }

    public String getHttp_enid() {
        return http_enid;
    }

    public void setHttp_enid(String http_enid) {
        this.http_enid = http_enid;
    }

    public String getHttp_enk() {
        return http_enk;
    }

    public void setHttp_enk(String http_enk) {
        this.http_enk = http_enk;
    }

    public int getInhand_max_size() {
        return inhand_max_size;
    }

    public void setInhand_max_size(int inhand_max_size) {
        this.inhand_max_size = inhand_max_size;
    }

    public int getInhand_max_width() {
        return inhand_max_width;
    }

    public void setInhand_max_width(int inhand_max_width) {
        this.inhand_max_width = inhand_max_width;
    }

    public int getInhand_max_height() {
        return inhand_max_height;
    }

    public void setInhand_max_height(int inhand_max_height) {
        this.inhand_max_height = inhand_max_height;
    }

    public int getAuth_wait_time() {
        return auth_wait_time;
    }

    public void setAuth_wait_time(int auth_wait_time) {
        this.auth_wait_time = auth_wait_time;
    }

    public int getStatistic_webview() {
        return statistic_webview;
    }

    public void setStatistic_webview(int statistic_webview) {
        this.statistic_webview = statistic_webview;
    }

    public int getRequest_interval_repeatly() {
        return request_interval_repeatly;
    }

    public void setRequest_interval_repeatly(int request_interval_repeatly) {
        this.request_interval_repeatly = request_interval_repeatly;
    }

    public int getRequest_most_times() {
        return request_most_times;
    }

    public void setRequest_most_times(int request_most_times) {
        this.request_most_times = request_most_times;
    }

    public int getHome_request_interval_repeatly() {
        return home_request_interval_repeatly;
    }

    public void setHome_request_interval_repeatly(int home_request_interval_repeatly) {
        this.home_request_interval_repeatly = home_request_interval_repeatly;
    }

    public int getHome_request_most_times() {
        return home_request_most_times;
    }

    public void setHome_request_most_times(int home_request_most_times) {
        this.home_request_most_times = home_request_most_times;
    }

    public String getApply_full_desc() {
        return apply_full_desc;
    }

    public void setApply_full_desc(String apply_full_desc) {
        this.apply_full_desc = apply_full_desc;
    }

    public List<String> getYuming() {
        return yuming;
    }

    public void setYuming(List<String> yuming) {
        this.yuming = yuming;
    }

    public List<String> getInner_yuming() {
        return inner_yuming;
    }

    public void setInner_yuming(List<String> inner_yuming) {
        this.inner_yuming = inner_yuming;
    }

    public List<String> getBack_links() {
        return back_links;
    }

    public void setBack_links(List<String> back_links) {
        this.back_links = back_links;
    }

    public List<String> getCancel_links() {
        return cancel_links;
    }

    public void setCancel_links(List<String> cancel_links) {
        this.cancel_links = cancel_links;
    }

    public List<AndroidBean> getTabbar() {
        return tabbar;
    }

    public void setTabbar(List<AndroidBean> tabbar) {
        this.tabbar = tabbar;
    }

    public PrivacyBean getPrivacy_protocol() {
        return privacy_protocol;
    }

    public void setPrivacy_protocol(PrivacyBean privacy_protocol) {
        this.privacy_protocol = privacy_protocol;
    }

    public ShareUrlBean getShare_url() {
        return share_url;
    }

    public void setShare_url(ShareUrlBean share_url) {
        this.share_url = share_url;
    }

    public FaceOcr getFace_ocr() {
        return face_ocr;
    }

    public void setFace_ocr(FaceOcr face_ocr) {
        this.face_ocr = face_ocr;
    }

    public ProductSegment getProduct_segment() {
        return product_segment;
    }

    public void setProduct_segment(ProductSegment product_segment) {
        this.product_segment = product_segment;
    }

    public List<RedButtonBean> getRed_button() {
        return red_button;
    }

    public void setRed_button(List<RedButtonBean> red_button) {
        this.red_button = red_button;
    }

    public AccurateRecommendBean getAccurate_recommend() {
        return accurate_recommend;
    }

    public void setAccurate_recommend(AccurateRecommendBean accurate_recommend) {
        this.accurate_recommend = accurate_recommend;
    }

    public Update getUpdate() {
        return update;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    public LaunchImage getLaunch_image() {
        return launch_image;
    }

    public void setLaunch_image(LaunchImage launch_image) {
        this.launch_image = launch_image;
    }

    public List<DialogBean> getDialog() {
        return dialog;
    }

    public void setDialog(List<DialogBean> dialog) {
        this.dialog = dialog;
    }

    public static class FaceOcr implements Serializable {
        public float ocr_is_idcard;
        public float ocr_in_bound;
        public float ocr_clear;
    }

    public static class ProductSegment implements Serializable {
        public List<ProductBean> product;
    }

    public static class Update implements Serializable {
        public String version;
        public boolean force;
        public String info;
        public String link;
    }

    public static class LaunchImage implements Serializable {
        public EventActionBean event_action;
    }

    public static class DialogBean implements Serializable {
        public String type_name;
        public List<ShareUrlBean> data;
    }
}
