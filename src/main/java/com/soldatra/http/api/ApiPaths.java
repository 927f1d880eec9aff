/*
 * Endpoint constants: relative paths that Retrofit resolves against the base URL of whichever
 * manager built the service, two base URLs, and absolute web-page links. Interface fields are
 * implicitly public static final, and these literals are compile-time constants, so code using
 * them has the values inlined and must be recompiled after a change. The paths carry no leading
 * slash, which keeps them under the base URL's own path.
 */
package com.soldatra.http.api;

public interface ApiPaths {
    /**
     * Example: with a base URL of host/api/, SEND_CODE resolves to host/api/code/code; written as
     * /code/code, it would resolve from the host root and drop api/.
     */
    String SEND_CODE = "code/code";                           //发送验证码
    String LOGIN_CODE = "users/logincode";                    //登录
    String LOGIN_PASSWORD = "users/loginpwd";                 //密码登录
    String LOGOFF = "users/logoff";                           //账号注销
    String VERIFY_CODE = "code/codeverify";                   //验证码验证
    String CHECK_LOGOFF = "users/checkoff";                   //是否显示用户注销
    //信用卡
    String PRE_BIND = "loan/prebind";                         //绑定前检查: 判断是否已经绑定过信用卡
    String BIND_LIST = "loan/bindlist";                       //获取绑定列表
    String AUTH_BIND = "loan/authbind";                       //绑定银行卡
    String H5_BIND = "loan/h5bind";                           //获取h5绑卡token
    String LOAN_STATUS = "loan/status";                       //获取用户产生的借款状态
    String CONFIRM_BIND = "loan/confirmbind";                 //提交绑卡
    String LOAN_CONFIRM = "loan/confirm";                     //借款确认借款信息
    String LOAN_CONTRACT = "loan/contract";                   //获取申请借款的补充协议
    String TO_CONFIRM = "loan/to_confirm";                    //借款去确认
    /**
     * Shares the vip/info prefix with VIP_INFO but is a separate, one-segment-deeper path.
     */
    String VIP_REWARD = "vip/info/reward";                    //vip奖励信息
    /**
     * These three paths contain the substring EncryptInterceptor looks for, so while encryption is
     * on, their GET requests get the enid header and their responses are decrypted; renaming the
     * devicedata segment would take them out of that handling.
     */
    String DEVICE_SILENCE = "devicedata/device_silence";      //设备静默信息
    String DEVICE_STATUS = "devicedata/device_status";        //设备信息收集状态
    String DEVICE_COLLECT = "devicedata/device_collect";      //设备信息收集
    String AUTH_INHAND = "auth/inhand";                       //手持手机图片
    // 身份识别
    String AUTHNAME_OCR = "authname/ocr";                     //名字信息识别
    String AUTHNAME_ALI_OCR = "authname/ali_ocr";             //阿里ocr参数获取
    String AUTHNAME_CONFIRM = "authname/confirm";             //姓名二元素确认
    String AUTHNAME_STATUS = "authname/status";               //身份认证状态
    String FENQI_USER_AUTH = "fenqi/user_auth";               //单个分期走附加委托授权
    String LOAN_USER_CARDS = "loan/usercards";                //获取上次构件使用的银行卡列表
    /**
     * HelpHttpManager's default base url; Retrofit needs the trailing slash.
     */
    String BASE_URL = "https://v4.loan-portal.example/";        //链接
    String VIP_INFO = "vip/info";                               //vip 信息
    String VIP_PAY = "vip/pay";                                 //vip 付款链接
    String VIP_PAY_VERIFY = "vip/pay/verify";                   //vip 安卓支付是否成功
    String LOGIN_MOBILE = "users/loginmobile";                  //授权登录
    String LOAN_PROCESS_STATUS = "loan/process_status";       //获取借款流程状态
    String LOAN_URGE = "loan/urge";                             //下款提醒
    String MESSAGE_COUNT = "message/count";                     //app主动获取消息数量
    String MESSAGE_CONTENT = "message/content";                 //app主动获取消息内容
    String LOAN_APPRAISING = "loan/appraising";                 //申请借款后的评级
    String PROTOCOL_DATA = "protocol/data";                     //协议类接口
    String PROTOCOL_AGREE = "protocol/agree";                   //协议点同意按钮
    String CHARGE_CONF = "charge/conf";                         //获取充值配置接口
    String AUTHNAME_LIVE_TOKEN = "authname/live_token";         //活体参数
    String AUTHNAME_LIVE = "authname/live";                     //人脸检测
    String AUTHNAME_WZ_LIVE = "authname/wz_live";               //获取视频比对结果
    String REDPOINT_GROUP = "redpoint/group";                   //红点群组获取
    String AUTHNAME_WZ_OCR = "authname/wz_ocr";                 //身份识别
    String AUTHNAME_WZ_OCR_SIGN = "authname/wz_ocr_sign";       //身份识别签名
    String AUTHNAME_WZ_LIVE_SIGN = "authname/wz_live_sign";     //视频比对签名
    String AUTHNAME_INFO = "authname/info";                     //身份信息
    String AUTHNAME_ALI_LIVE_TOKEN = "authname/ali_live_token";//阿里活体检测参数
    String AUTHNAME_ALI_LIVE = "authname/ali_live";             //阿里活体检测比对结果
    String FENQI_BIND_LIST = "fenqi/bind_list";                 //切换银行卡
    String FENQI_EXCEPT = "fenqi/except";                       //例外授权
    String FENQI_TAG_COLLECT = "fenqi/tag_collect";             //activity_tag_ding页面统计数
    String FENQI_FLOW = "fenqi/flow";                           //流程字眼
    String LOAN_WAIT_LOAN = "loan/wait_loan";                   //被打回待借款数据
    String LOAN_WAIT_COMPLETED = "loan/wait_completed";         //被打回待完善列表
    String LOAN_PENDING_REPAY = "loan/pending_repay";           //待还款列表
    String LOAN_REPAY_RECORD = "loan/repay_record";             //还款记录
    String LOAN_OPEN_ACCOUNT = "loan/openaccount";              //借款账户开户
    String LOAN_SIGN = "loan/sign";                             //借款签署接口
    //征信
    String CREDIT_REPORT_STATUS = "creditreport/status";        //征信签名证书请求
    String LOAN_REPAY = "loan/repay";                           //还款
    String PROFILE = "profiles/profile";                       //关联联系人
    String VIP_REPORT_PAY_VERIFY = "vip/report_pay/verify";       //同步微信支付回调
    String AUTH_PROFILES = "auth/profiles";                       //运营商
    String VIP_REPORT_PAY = "vip/report_pay";                   //获取微信支付信息接口
    String AUTH_LIVE = "auth/live";                               //聚合风控人脸识别
    String AUTH_CONTACTS = "auth/contacts";                       //聚合风控通讯录上传接口
    String LOAN_ORDER = "loan/order";                             //获取借款订单
    //贷款社区
    String LOAN_REFUSED_LIST = "loan/refused_list";             //拒绝推荐
    String PRODUCT_RECOMMEND = "product/recommend";               //获取推荐产品类型
    String LOAN_REFUSE_RECOMMEND = "loan/refuse_recommend";     //拒贷模块推荐
    String LOAN_REPAY_DETAIL = "loan/repay_detail";              //还款详细
    //行为统计
    String STATS_BEHAVIOR = "stats/behavior";                     //行为统计
    //积分
    String POINT_APP_POINTS = "point/apppoints";                 //积分列表
    //用户登录密码
    String USER_PASSWORD = "users/pwd";                        //设置或重设登录密码
    //协议
    String PROTOCOL_PRODUCT_AGREE = "protocol/product_agree";    //跳转产品协议点同意
    /**
     * Three segments deep; resolution appends all of them to the base path, the same as the
     * two-segment paths.
     */
    String PROTOCOL_USER_ACCOUNT = "protocol/user/account";      //托管授权协议
    String PRODUCT_REFUSE_BUTTON_BANNER = "product/refuse_buttonbanner";//链接广告
    //余额推荐
    String PRODUCT_REPORT_RECOMMEND = "product/report_recommend";//余额不足推荐接口
    // 测试环境的url
    String TEST_BASE_URL = "http://192.168.10.156:18101/";

    String AUTH_UNION_PROFILES = "auth/unionprofiles";
    String FENQI_BULK_SUBMIT = "fenqi/bulk_submit";             //融合分期流程
    String FENQI_AUTH_LIST = "fenqi/auth_list"; //本地授权上传
    String FENQI_HOME_REFRESH= "fenqi/home_refresh"; //分期刷新
    String PRODUCT_FENQI_BLACK = "product/module/fenqi_black"; //分期拒绝
    String SHARE_AMOUNT = "shareamount/share_amount";//邀请等下载邀请码
    String SHARE_AMOUNT_LIST = "shareamount/amount_list";
    /**
     * Concatenated at compile time into the report_recommend path followed by
     * ?total=1&module_name=approve_recommend, so a Retrofit method annotated with it always sends
     * those two query parameters.
     */
    String PRODUCT_REPORT_RECOMMEND_APPROVE =PRODUCT_REPORT_RECOMMEND+"?total=1&module_name=approve_recommend";//审核中推荐
    //埋点
    String LOAN_BLOCK_TIP = "loan/block_tip";//借款前弹窗行为统计
    String LOAN_VCODE = "loan/vcode";
    String PROTOCOL_PRODUCT = "protocol/product";

    /**
     * From here the values are absolute URLs, so their targets stay fixed whatever base URL
     * HelpHttpManager or TestHttpManager is set to.
     */
    String COUPON_URL ="https://v4.loan-portal.example/land/info/coupon";
    String REPORT_66_URL ="https://v4.loan-portal.example/land/info/report_66";
    /**
     * The part after # is a URL fragment, which is not sent to the server, so these variants
     * request the same page and differ only in the fragment.
     */
    String REPORT_66_EXPIRED_URL ="https://v4.loan-portal.example/land/info/report_66#/expired";
    String REPORT_66_PAY_URL = "https://v4.loan-portal.example/land/info/report_66#/pay";
    String REPORT_66_REPORT_URL = "https://v4.loan-portal.example/land/info/report_66#/report";
    String HELP_CENTER_URL ="https://v4.loan-portal.example/land/info/help_center";
    String HELP_CENTER_HELP_URL = "https://v4.loan-portal.example/land/info/help_center#/help";
    String VIP_URL="https://v4.loan-portal.example/land/info/vip";
    String VIP_FENQI_URL="https://v4.loan-portal.example/land/info/vip_fenqi";
    String ACTIVITY_REPAY_URL="https://v4.loan-portal.example/land/info/activityrepay";
    String VIP_SERVICE_PROTOCOL_URL = "http://static.loan-portal.example/protocol/vip/fuwu.html";
    String GF_TAG_IMAGE_URL = "https://res.loan-portal.example/res/product/v1/tags/gf.png";
    String HELP_CENTER_PHONE_URL = "https://v4.loan-portal.example/land/info/help_center#/phone";//投诉
    String WALLET_URL="https://v4.loan-portal.example/land/info/wallet"; //钱包-商城
    String WALLET_FENQI_URL="https://v4.loan-portal.example/land/info/wallet_fenqi"; //钱包-分期商城
    /**
     * Here ?pd=jqns comes after #, so it belongs to the fragment and is not a query string the
     * server receives.
     */
    String RAISE_66_URL = "https://v4.loan-portal.example/land/info/raise_66#raise?pd=jqns"; //砍价列表
    String RAISE_66_TRAISE_URL = "https://v4.loan-portal.example/land/info/raise_66#/Traise"; //发起新的砍价页面
    String RAISE_66_PK_URL = "https://v4.loan-portal.example/land/info/raise_66#/pk"; //砍价详情页面


    String OSS_SIGN = "thirdservice/osssign";
    String INIT ="init/init";
    String PRODUCT_HOME ="product/home";
    String PRODUCT_AD ="product/ad";
    String PRODUCT_DAI ="product/dai";

    /**
     * Like the other relative paths, its host depends on the Retrofit that creates the service, so
     * it reaches different servers through HelpHttpManager and TestHttpManager unless both base
     * URLs are the same.
     */
    String MOCK_TEST_BACKEND = "mock/test_backend";
}
