/*
 * Event IDs passed as strings to the analytics SDK, either directly with MobclickAgent.onEvent or
 * through EventTracker; both batch reporters also send researchStatisticJsonParseError when
 * fastjson cannot serialize a batch. Interface fields are public static final compile-time
 * constants, so Java copies each value into every class that uses it, and those classes must be
 * recompiled when a value changes. The value, not the constant name, is what gets reported.
 * Exposure values end in _exp, and most click values end in _clk.
 */
package com.soldatra.stats;

/**
 * Constants only; reference them as StatEvents.name, or unqualified from a class that implements
 * the interface.
 */
public interface StatEvents {
    //首页
    String homeageNewsClick = "HomeageNews_clk";//首页焦点新闻
    /**
     * CPCard_clk differs in letter case from the CPcard_ stem of cpCardExposure and
     * cpCardApplyClick, so an exact string match treats them as different stems.
     */
    String cpCardClick = "CPCard_clk";//推荐CP卡片
    String tabTieClick = "Tab_tie_clk";//tab贴点击

    //首页现代贷
    String homeRefuseNewsExposure = "HomeRefuseNews_exp";//首页被拒新闻
    String homeRefuseNewsClick = "HomeRefuseNews_clk";
    String homeRepaymentNewsExposure = "HomeRepaymentNews_exp";//首页还款新闻
    String homeRepaymentNewsClick = "HomeRepaymentNews_clk";//首页还款新闻
    /**
     * These exposures have click partners declared further down, entranceClick and
     * buttonBannerClick; a renamed stem must change on both sides to stay paired.
     */
    String entranceExposure = "entrance_exp";//金刚位曝光
    String buttonBannerExposure = "buttonBanner_exp";//金刚位下banner曝光
    /**
     * hotdai and xiandai each have an exposure, a click and a seemore click built on one stem.
     */
    String hotdaiClick = "hotdai_clk";//热贷点击
    String hotdaiSeeMoreClick = "hotdai_seemore_clk";//热贷查看更多
    String hotdaiExposure = "hotdai_exp";//热贷曝光
    String xiandaiExposure = "xiandai_exp";//现贷曝光
    String xiandaiClick = "xiandai_clk";//现贷点击
    String xiandaiSeeMoreClick = "xiandai_seemore_clk";//现贷更多
    /**
     * Report-window IDs come in exposure and click pairs for chushi, guoqi and gengxin, with the
     * state word sitting between home_report_ and the suffix.
     */
    String homeReportChushiExposure = "home_report_chushi_exp";//额度测评出视窗
    String homeReportChushiClick = "home_report_chushi_clk";//额度测评出视窗点击
    String homeReportGuoqiExposure = "home_report_guoqi_exp";//额度测评过期视窗
    String homeReportGuoqiClick = "home_report_guoqi_clk";//额度测评过期视窗点击
    String homeReportGengxinExposure = "home_report_gengxin_exp";//额度测评更新视窗
    String homeReportGengxinClick = "home_report_gengxin_clk";//额度测评更新视窗点击
    /**
     * Starts with Home_ and an underscore, unlike the HomeRefuseNews_ and HomeRepaymentNews_
     * values above.
     */
    String homeOverdueNewsExposure = "Home_overdueNews_exp";//首页逾期新闻
    String homeOverdueNewsClick = "Home_overdueNews_clk";

    //我的
    String tabWodeClick = "tab_wode_clk";


    //after登录成功
    String afterDownClick = "afterdown_clk";
    /**
     * Pairs with afterDownClick; afterDownCpExposure further down extends the same stem with _cp.
     */
    String afterDownExposure = "afterdown_exp";//登录后广告弹窗曝光

    //研究报告，json解析异常
    String researchStatisticJsonParseError = "research_statistic_report_json_parse_error";

    //研究报告
    //@易用原报告，前置
    String yyFreeExposure = "yy_free_exp";//免费报告
    String shsb1PayExposure = "shsb1_pay_exp";//首贷收费
    String refuse1PayExposure = "refuse1_pay_exp";//被拒收费
    /**
     * Word order differs between the two VIP variants, shsb1_pay_vip_exp versus
     * refuse1_vip_pay_exp, so copy values exactly rather than assembling them.
     */
    String shsb1PayVipExposure = "shsb1_pay_vip_exp";
    String refuse1VipPayExposure = "refuse1_vip_pay_exp";
    String yyPayExposure = "yy_pay_exp";//收费报告曝光

    //@强化版
    String shsbFreeReportExposure = "shsb_FreeReport_exp";//免费版
    /**
     * The shsb_ and refuse_ blocks mirror each other: FreeReport, PayReport and OverdueReport
     * exposures, a See click for each, and a PayReportCP click. The mixed case inside the values
     * is part of the ID.
     */
    String shsbFreeReportSeeClick = "shsb_FreeReportSee_clk";//免费版-查看报告点击
    String shsbPayReportExposure = "shsb_PayReport_exp";//收费版-未开通
    String shsbPayReportCpClick = "shsb_PayReportCP_clk";//收费版-点击CP
    String shsbPayReportSeeClick = "shsb_PayReportSee_clk";//收费版-查看报告点击
    String shsbOverdueReportExposure = "shsb_OverdueReport_exp";
    String shsbOverdueReportSeeClick = "shsb_OverdueReportSee_clk";
    String refuseFreeReportExposure = "refuse_FreeReport_exp";//免费版
    String refuseFreeReportSeeClick = "refuse_FreeReportSee_clk";//免费版-查看报告点击
    String refusePayReportExposure = "refuse_PayReport_exp";//收费版-未开通
    String refusePayReportCpClick = "refuse_PayReportCP_clk";//收费版-点击CP
    String refusePayReportSeeClick = "refuse_PayReportSee_clk";//收费版-查看报告点击
    String refuseOverdueReportExposure = "refuse_OverdueReport_exp";
    String refuseOverdueReportSeeClick = "refuse_OverdueReportSee_clk";

    //我的界面
    //@拒了中心
    String meZdClick = "me_zd_clk";//矫正
    /**
     * These values start with mine_, while meZdClick above starts with me_, so a filter on the
     * mine_ prefix misses it.
     */
    String mineNewsClick = "mine_news_clk";//拒贷新闻
    String mineDtxClick = "mine_dtx_clk";//黑名单体现
    String mineRefuseClick = "mine_refuse_clk";//被拒指南
    String mineHelpCenterClick = "mine_helpcenter_clk";//小助手帮助中心

    //埋点优化--安卓
    //我的页面
    //@被拒指南
    String bankCardClick = "BankCard_clk";
    String afterDownCpExposure = "afterdown_cp_exp";
    String zhimaAllClick = "zhima_all_clk";
    String cardAllClick = "card_all_clk";
    String daiBannerClick = "dai_banner_clk";
    String shaiClick = "shai_clk";
    String daquanAllClick = "daquan_all_clk";
    String tabDaquanClick = "tab_daquan_clk";
    /**
     * sxsh and fksh each have a plain exposure plus a _cp_exp and _cp_clk pair on the same stem.
     */
    String sxshExposure = "sxsh_exp";
    String sxshCpExposure = "sxsh_cp_exp";
    String sxshCpClick = "sxsh_cp_clk";
    String fkshExposure = "fksh_exp";
    String fkshCpExposure = "fksh_cp_exp";
    String fkshCpClick = "fksh_cp_clk";
    String newsExposure = "news_exp";
    String newsOpenExposure = "news_open_exp";
    String newsOpenClick = "news_open_clk";
    /**
     * The new_ prefix keeps these apart from the HomeRefuseNews_ values; each stem has one
     * exposure and one click.
     */
    String newRefuseNewsExposure = "new_RefuseNews_exp";
    String newRefuseNewsClick = "new_RefuseNews_clk";
    String newShouxinNewsExposure = "new_shouxinNews_exp";
    String newShouxinNewsClick = "new_shouxinNews_clk";
    String paymentExposure = "payment_exp";//分期收款记录页曝光
    //会员相关页面
    String vipPaymentExposure = "VIPpayment_exp";
    /**
     * The VIPpayment_ stem keeps VIP uppercase and payment lowercase, and must be matched exactly.
     */
    String vipPaymentContactClick = "VIPpayment_contact_clk";//联系客服
    String vipPaymentButtonClick = "VIPpayment_button_clk";//按钮点击
    String shsb1FreeExposure = "shsb1_free_exp";//@研究报告-首贷免费
    String refuse1FreeExposure = "refuse1_free_exp";//@研究报告-被拒免费
    String researchH5JumpDetailJsonError = "research_h5_jump_detail_json_error";
    /**
     * Several edpc_ values, such as edpc_contact and edpc_profile here and edpc_name further down,
     * carry no _exp or _clk suffix, so the kind of event cannot be read from the string.
     */
    String edpcContact = "edpc_contact";//@座机额度不足-联系客服
    String edpcBankCardMoxie = "edpc_bankcard_moxie";//@银行卡不能用-魔蝎
    String edpcProfile = "edpc_profile";//@座机个人信息有误
    String edpcSuccessExposure = "edpc_success_exp";//@座机已还为最大额度
    String edpcCpExposure = "edpc_cp_exp";//@座机CP曝光
    String edpcCpClick = "edpc_cp_clk";//@座机CP点击
    String edpcFailExposure = "edpc_fail_exp";//@座机额度失败
    /**
     * loancfm has a base exposure with button, agreement, card and see clicks; the novip, vipAD
     * and ADbuy values add variants, each with its own letter case.
     */
    String loanCfmExposure = "loancfm_exp";
    String loanCfmButtonClick = "loancfm_button_clk";
    String loanCfmAgreementClick = "loancfm_agreement_clk";
    String loanCfmCardClick = "loancfm_card_clk";
    String loanCfmSeeClick = "loancfm_see_clk";
    String loanCfmNoVipExposure = "loancfm_novip_exp";
    String loanCfmNoVipBannerClick = "loancfm_novipBanner_clk";//@座机-非vip-点击banner
    String loanCfmVipAdExposure = "loancfm_vipAD_exp";//@座机-VIP-广告
    String loanCfmAdBuyExposure = "loancfm_ADbuy_exp";//@座机-vip广告-去购买
    String shimExposure = "shim_exp";
    String shimOcrClick = "shim_OCR_clk";
    String shimLocalClick = "shim_local_clk";
    String shimOkClick = "shim_ok_clk";
    /**
     * The two input IDs end in _int, outside the _exp and _clk pattern.
     */
    String shimNameInput = "shim_name_int";//姓名输入（完成
    String shimIdCardInput = "shim_idcard_int";//身份证号码（完成）
    /**
     * CPH5_ values keep the stem uppercase; cp, ok and no follow as lowercase segments.
     */
    String cph5CpExposure = "CPH5_cp_exp";
    String cph5CpClick = "CPH5_cp_clk";
    String cph5OkClick = "CPH5_ok_clk";
    String cph5NoClick = "CPH5_no_clk";
    String vipCardNoExposure = "VipCardNo_exp";
    String vipCardNoClick = "VipCardNo_clk";
    String vipCardHaveExposure = "VipCardHave_exp";
    String vipCardHaveClick = "VipCardHave_clk";
    String mineDwcClick = "mine_dwc_clk";
    String mineWalletClick = "mine_wallet_clk";
    String mineCouponClick = "mine_coupon_clk";
    //首贷专区
    String refuseFushenExposure = "refuse_fushen_exp";//@被拒复审-曝光
    /**
     * fushenbutton joins the word button to the stem with no underscore, unlike
     * shouquanPage_button_clk.
     */
    String refuseFushenButtonClick = "refuse_fushenbutton_clk";
    String refuseFreeExposure = "refuse_free_exp";//@被拒免费-曝光
    String refusePaySeeClick = "refuse_paysee_clk";
    String refuseBannerExposure = "refuse_banner_exp";//@被拒专区banner-曝光
    String refuseBannerClick = "refuse_banner_clk";
    String refuseQipaoExposure = "refuse_qipao_exp";//@被拒专区气泡-曝光
    String refuseQipaoClick = "refuse_qipao_clk";
    String shsbQipaoExposure = "shsb_qipao_exp";
    String shsbQipaoClick = "shsb_qipao_clk";
    //赏金任务
    String shouquanPageExposure = "shouquan_page_exp";//@赏金任务授权页-曝光
    String shouquanXuantianExposure = "shouquan_xuantian_exp";//授权玄天曝光
    String shouquanPageButtonClick = "shouquanPage_button_clk";
    /**
     * Both BK_page_ clicks put clk straight after the last word, as in BK_page_CPclk, so a match
     * on the _clk suffix misses them.
     */
    String bkPageExposure = "BK_page_exp";//@赏金任务白卡页面-曝光
    String bkPageCpClick = "BK_page_CPclk";
    String bkPageButtonClick = "BK_page_buttonclk";
    String edpcExposure = "edpc_exp";//@座机主页-曝光
    String edpcName = "edpc_name";
    String edpcOperatorMoxie = "edpc_operator_moxie";
    /**
     * research_ values carry no _exp or _clk suffix; related ones such as research_wz_start_fail
     * and research_webview_error sit further down.
     */
    String researchWzInitSdkFailed = "research_wz_initsdk_failed";
    String detailsExposure = "Details_exp";
    String detailsPhoneNumClick = "Details_phonenum_clk";
    String detailsChangeClick = "Details_change_clk";
    String detailsApplyClick = "Details_apply_clk";
    //@戴我残
    String dwcExposure = "dwc_exp";
    String dwcShcpExposure = "dwc_shcp_exp";
    //@黑名单体现
    String dtxExposure = "dtx_exp";
    String dtxCpExposure = "dtx_cp_exp";
    String dtxButtonClick = "dtx_button_clk";
    String dtxShcpExposure = "dtx_shcp_exp";
    //@现贷管家
    String repaymentExposure = "repayment_exp";
    /**
     * paymenthistory_clk is all lowercase, while the Repayment values mix case; each must be
     * matched exactly.
     */
    String paymentHistoryClick = "paymenthistory_clk";
    String repaymentCpExposure = "repayment_cp_exp";
    String repaymentButtonClick = "repayment_button_clk";
    String seeButtonClick = "see_button_clk";//补充埋点：银行黑卡-查看
    String repaymentSeeClick = "RepaymentSee_clk";//补充埋点
    String repaymentRefreshClick = "Repayment_refresh_clk";//补充埋点
    //@本地APP
    String local1CardExposure = "local1_card_exp";
    /**
     * The local1_, jigou1_, local2_ and jigou2_ blocks differ only in prefix: each holds a card
     * exposure, a card click and an addcard click.
     */
    String local1CardClick = "local1_card_clk";
    String local1AddCardClick = "local1_addcard_clk";
    //机构
    String jigou1CardExposure = "jigou1_card_exp";
    String jigou1CardClick = "jigou1_card_clk";
    String jigou1AddCardClick = "jigou1_addcard_clk";
    //@本地小程序
    String local2CardExposure = "local2_card_exp";
    String local2CardClick = "local2_card_clk";
    String local2AddCardClick = "local2_addcard_clk";
    //@白卡一页
    String bk1Exposure = "bk1_exp";
    /**
     * bk1_success_yew and bk1_fail_yew end in _yew; bk2Exposure starts the same set for bk2.
     */
    String bk1SuccessYew = "bk1_success_yew";
    String bk1FailYew = "bk1_fail_yew";
    //@白卡二页
    String bk1Popup1Exposure = "bk1popup1_exp";
    /**
     * Popup values drop the camel case of the names. In both bk1 and bk2, popup1 and popup3 carry
     * use and other clicks, while popup2 carries qkk and other clicks.
     */
    String bk1Popup1UseClick = "bk1popup1_use_clk";
    String bk1Popup1OtherClick = "bk1popup1_other_clk";
    String bk1Popup2Exposure = "bk1popup2_exp";
    String bk1Popup2QkkClick = "bk1popup2_qkk_clk";
    String bk1Popup2OtherClick = "bk1popup2_other_clk";
    //@白卡完全一样
    String bk1Popup3Exposure = "bk1popup3_exp";
    String bk1Popup3UseClick = "bk1popup3_use_clk";
    String bk1Popup3OtherClick = "bk1popup3_other_clk";
    //补充埋点
    String bk2Popup1UseClick = "bk2popup1_use_clk";
    String bk2Popup1OtherClick = "bk2popup1_other_clk";
    String bk2Popup1Exposure = "bk2popup1_exp";

    //白卡
    String bk2Exposure = "bk2_exp";
    String bk2SuccessYew = "bk2_success_yew";
    String bk2FailYew = "bk2_fail_yew";
    //白卡页 二、三页
    String bk2Popup2Exposure = "bk2popup2_exp";
    String bk2Popup2QkkClick = "bk2popup2_qkk_clk";
    String bk2Popup2OtherClick = "bk2popup2_other_clk";
    String bk2Popup3Exposure = "bk2popup3_exp";
    String bk2Popup3UseClick = "bk2popup3_use_clk";
    String bk2Popup3OtherClick = "bk2popup3_other_clk";
    //拦截
    String lanjieAd1 = "lanjieAD1";
    /**
     * The two lanjie values differ only in the trailing digit and have no suffix.
     */
    String lanjieAd2 = "lanjieAD2";

    String researchWzStartFail = "research_wz_start_fail";
    //我的额度埋点
    String buchongCard3Exposure = "BuchongCard3_exp";//补充埋点：
    String buchongCard3ButtonClick = "BuchongCard3_button_clk";
    String shenhezhongExposure = "shenhezhong_exp";
    String shenhezhongCkClick = "shenhezhong_ck_clk";
    String shenhezhongMoreExposure = "shenhezhong_more_exp";
    String shenhezhongMoreClick = "shenhezhong_more_clk";
    //@首贷专区->已有研究报告
    String refuseCardHaveReportExposure = "RefuseCard_havereport_exp";
    /**
     * RefuseCard_havereport and RefuseCard_noreport each have one exposure and one click, as do
     * dtxCard_ and dtxCard_moreCJ_ below.
     */
    String refuseCardHaveReportClick = "RefuseCard_havereport_clk";
    //@首贷专区->未有研究报告
    String refuseCardNoReportExposure = "RefuseCard_noreport_exp";
    String refuseCardNoReportClick = "RefuseCard_noreport_clk";
    //@首贷专区
    String dtxCardExposure = "dtxCard_exp";
    String dtxCardClick = "dtxCard_clk";
    String dtxCardMoreCjExposure = "dtxCard_moreCJ_exp";
    String dtxCardMoreCjClick = "dtxCard_moreCJ_clk";
    //@首页新活动
    String homeHuodongExposure = "Homehuodong_exp";//补充埋点
    String homeHuodongClick = "Homehuodong_clk";
    //@首页两种CC
    String homeCc1Exposure = "home_cc1_exp";
    /**
     * home_cc1 and home_cc2 each form an exposure and click pair.
     */
    String homeCc1Click = "home_cc1_clk";
    String homeCc2Exposure = "home_cc2_exp";
    String homeCc2Click = "home_cc2_clk";
    //首页CC调整
    String homeRecommendExposure = "home_recommend_exp";
    String homeRecommendClick = "home_recommend_clk";
    /**
     * home_recommendall_clk is a separate ID from home_recommend_clk, not a variant of it.
     */
    String homeRecommendAllClick = "home_recommendall_clk";
    /**
     * These three repeat the exact values of homeRefuseNewsExposure, homeRefuseNewsClick and
     * homeRepaymentNewsExposure, so either constant of a pair reports the same event.
     */
    String homeRefuseNewsExposureAlt = "HomeRefuseNews_exp";
    String homeRefuseNewsClickAlt = "HomeRefuseNews_clk";
    String homeRepaymentNewsExposureAlt = "HomeRepaymentNews_exp";
    //服务商的第二张卡片
    String jigou2CardExposure = "jigou2_card_exp";
    String jigou2CardClick = "jigou2_card_clk";
    String jigou2AddCardClick = "jigou2_addcard_clk";
    //运营活动H5
    String deeplinkPdetailExposure = "deeplinkPdetail_exp";//deeplink-详情页
    /**
     * All four deeplink values are exposures, and each joins deeplink to the page word with no
     * separator.
     */
    String deeplinkLoanpageExposure = "deeplinkLoanpage_exp";
    String deeplinkPaybackExposure = "deeplinkPayback_exp";
    String deeplinkMainpageExposure = "deeplinkMainpage_exp";
    String couponExposure = "coupon_exp";//现贷管家-优惠券
    String apiDetailsVipExposure = "apiDetails_vip_exp";
    String apiDetailsVipClick = "apiDetails_vip_clk";
    //人脸识别埋点
    String faceExposure = "face_exp";//人脸页
    String faceContractClick = "face_contract_clk";//服务协议
    String faceYanzhengClick = "face_yanzheng_clk";//开始验证
    //商户中心
    String shzExposure = "shz_exp";
    String shzCpClick = "shz_cp_clk";
    //协议广告
    String xieyiAdExposure = "xieyi_ad_exp";
    String xieyiAdButtonClick = "xieyi_ad_button_clk";
    String tagPageExposure = "TagPage_exp";//人群标签页-曝光
    String tagPageButtonClick = "TagPage_button_clk";
    String tagPageHelpClick = "TagPage_help_clk";
    String homeNoH5CpExposure = "home_noh5CP_exp";//@首页-无H5-CP曝光
    /**
     * Exposure pair distinguished by noh5 versus haveh5 inside the value.
     */
    String homeHaveH5CpExposure = "home_haveh5CP_exp";//@首页-有H5-CP曝光
    String cpCardExposure = "CPcard_exp";//首页P卡曝光与点击
    String cpCardApplyClick = "CPcard_apply_clk";
    String buchongCard2Exposure = "BuchongCard2_exp";//补充埋点：我的补充卡曝光：
    String buchongCard2ButtonClick = "BuchongCard2_button_clk";
    /**
     * Extends research_wz_start_fail, so a prefix match on that value also picks up this one.
     */
    String researchWzStartFailErrorNull = "research_wz_start_fail_error_null";
    /**
     * Same value as homeRepaymentNewsClick; both constants report one event ID.
     */
    String homeRepaymentNewsClickAlt = "HomeRepaymentNews_clk";
    String recommendH5PageExposure = "recommend_h5_page_exp";
    String recommendH5ProductExposure = "recommend_h5_product_exp";
    String recommendH5ProductClick = "recommend_h5_product_clk";
    String daiPkClick = "dai_pk_clk";
    String daiLeftTabClick = "dai_LeftTab_clk";//点击切换（同意贴）
    String daiBannerExposure = "dai_banner_exp";
    String daiGtgButtonExposure = "dai_gtg_button_exp";
    String daiGtgButtonClick = "dai_gtg_button_clk";
    String jinjianAdExposure = "jinjian_AD_exp";//贷款列表之间广告-曝光
    String jinjianAdClick = "jinjian_AD_clk";
    /**
     * Details_fenxiang_clk and Details_share_clk are different strings and therefore separate
     * events.
     */
    String detailsFenxiangClick = "Details_fenxiang_clk";
    String detailsShimingExposure = "Details_shiming_exp";
    String detailsShimingClick = "Details_shiming_clk";
    String detailsReportExposure = "Details_report_exp";
    String detailsReportClick = "Details_report_clk";
    String detailsPkClick = "Details_PK_clk";
    String detailsHelpClick = "Details_help_clk";
    String detailsTabClick ="Details_tab_clk";
    String detailsShareClick ="Details_share_clk";
    String detailsShareMoneyClick ="Details_sharemoney_clk";
    /**
     * apiShare_clk has no underscore before Share, unlike api_pk_clk and api_help_clk.
     */
    String apiShareClick = "apiShare_clk";
    String apiPkClick = "api_pk_clk";
    String apiHelpClick = "api_help_clk";

    //H5
    String researchWzStartEmptyImgUrl = "research_wz_start_empty_img_url";
    String researchKsLoginFail = "research_ks_login_fail";
    String researchKsStartFail = "research_ks_start_fail";
    String researchWebviewError = "research_webview_error";
    String researchWebviewHttpError = "research_webview_http_error";

    /**
     * repaycfm follows the loancfm shape: a base exposure plus a button click.
     */
    String repayCfmButtonClick = "repaycfm_button_clk";
    String repayCfmExposure = "repaycfm_exp";
    String repaymentFailExposure = "RepaymentFail_exp";//@现贷管家-还款失败
    String repaymentYuqiExposure = "RepymentYuqi_exp";//@现贷管家-已逾期
    String repaymentPlanExposure = "RepaymentPlan_exp";
    String repaymentPlanJieqingExposure = "RepaymentPlan_jieqing_exp";
    String repaymentPlanHuankuanClick = "RepymentPlan_huankuan_clk";
    String repaymentPlanJieqingClick = "RepaymentPlan_jieqing_clk";

    //启动画面
    String adExposure = "ad_exp";
    /**
     * Pairs with adExposure as ad_exp and ad_clk.
     */
    String adClick = "ad_clk";

    //现贷首页
    String entranceClick = "entrance_clk";
    String activityClick = "activity_clk";
    String buttonBannerClick = "buttonBanner_clk";
    String tabHomeClick = "tab_home_clk";
    String tuichuWanliuClick = "tuichuwanliu_clk";
    /**
     * Homepage_exp starts with an uppercase H, unlike tab_home_clk and the lowercase home_ values.
     */
    String homepageExposure = "Homepage_exp";//首页曝光


}
