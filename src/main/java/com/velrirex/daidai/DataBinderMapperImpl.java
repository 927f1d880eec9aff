/*
 * Maps an inflated layout's resource id to the binding object for its view: getDataBinder switches
 * over the R.layout ids and constructs a new binding from the given component and root view. Ids
 * without a case return null, so callers must check the result. The cases run in alphabetical
 * order of layout name, and several layouts map to a binding class whose name does not follow the
 * layout's name, so the switch, not the class name, is where each pairing is defined.
 */
package com.velrirex.daidai;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.velrirex.daidai.databinding.AboutWeBinding;
import com.velrirex.daidai.databinding.AccreditAuthActivityBinding;
import com.velrirex.daidai.databinding.AccreditAuthItemBinding;
import com.velrirex.daidai.databinding.AccreditAuthTitleBinding;
import com.velrirex.daidai.databinding.ActivityAuditListBinding;
import com.velrirex.daidai.databinding.ActivityBankCardsBinding;
import com.velrirex.daidai.databinding.ActivityFinallyBinding;
import com.velrirex.daidai.databinding.ActivityH5ListRecommendBinding;
import com.velrirex.daidai.databinding.ActivityJzhunBinding;
import com.velrirex.daidai.databinding.ActivityLoansBinding;
import com.velrirex.daidai.databinding.ActivityMeBinding;
import com.velrirex.daidai.databinding.ActivityNickNameBinding;
import com.velrirex.daidai.databinding.ActivityRepayingBinding;
import com.velrirex.daidai.databinding.ActivitySetPasswordBinding;
import com.velrirex.daidai.databinding.ActivitySettingBinding;
import com.velrirex.daidai.databinding.ActivityStationMsgDetailLayoutBinding;
import com.velrirex.daidai.databinding.ActivityWaitMoneyBinding;
import com.velrirex.daidai.databinding.AllFragmentBinding;
import com.velrirex.daidai.databinding.AllFragmentBinding2;
import com.velrirex.daidai.databinding.AllLoanProductItemBinding;
import com.velrirex.daidai.databinding.AllLoanTitleItemBinding;
import com.velrirex.daidai.databinding.AuditCardBinding;
import com.velrirex.daidai.databinding.AuditFirstActivityBinding;
import com.velrirex.daidai.databinding.AuditListItemBinding;
import com.velrirex.daidai.databinding.AuditSecondActivityMainBinding;
import com.velrirex.daidai.databinding.BankCardsListActivityBinding;
import com.velrirex.daidai.databinding.BindCardActivityBinding;
import com.velrirex.daidai.databinding.CertificationContactActivityBinding;
import com.velrirex.daidai.databinding.CustomerItemBinding;
import com.velrirex.daidai.databinding.DetailConditionLayoutBinding;
import com.velrirex.daidai.databinding.DetailInfoFragmentBinding;
import com.velrirex.daidai.databinding.DetailProtocolDialogBinding;
import com.velrirex.daidai.databinding.DetailUserLoanListItemBinding;
import com.velrirex.daidai.databinding.DetailUserLoanListLayoutBinding;
import com.velrirex.daidai.databinding.DialogFaceRecogonizeBinding;
import com.velrirex.daidai.databinding.EmptyDataBinding;
import com.velrirex.daidai.databinding.H5DetailDescBinding;
import com.velrirex.daidai.databinding.H5DetailShareDialogBinding;
import com.velrirex.daidai.databinding.HeadtitleHomeBinding;
import com.velrirex.daidai.databinding.HeadtitleWhiteBinding;
import com.velrirex.daidai.databinding.HomeAdapterMsgOneBinding;
import com.velrirex.daidai.databinding.HomeAdapterMsgThreeBinding;
import com.velrirex.daidai.databinding.HomeAdapterMsgTwoBinding;
import com.velrirex.daidai.databinding.HomeBlackCardOemBinding;
import com.velrirex.daidai.databinding.HomeBlackCardRefuseOemBinding;
import com.velrirex.daidai.databinding.HomeBlackCardWithdrawItemOemBinding;
import com.velrirex.daidai.databinding.HomeBlackCardWithdrawOemBinding;
import com.velrirex.daidai.databinding.HomeFragmentBinding;
import com.velrirex.daidai.databinding.HomeLoanMessageBinding;
import com.velrirex.daidai.databinding.HomeRepayDialogBinding;
import com.velrirex.daidai.databinding.InfoProductItemBinding;
import com.velrirex.daidai.databinding.ItemHomeBannerBinding;
import com.velrirex.daidai.databinding.JieHotBinding;
import com.velrirex.daidai.databinding.LoginActivityBinding;
import com.velrirex.daidai.databinding.LoginInputActivityBinding;
import com.velrirex.daidai.databinding.MailBinding;
import com.velrirex.daidai.databinding.MailItemBinding;
import com.velrirex.daidai.databinding.MainActivityModuleBinding;
import com.velrirex.daidai.databinding.MainHotBinding;
import com.velrirex.daidai.databinding.MainLimitBinding;
import com.velrirex.daidai.databinding.MainPreLoanCheckFragmentBinding;
import com.velrirex.daidai.databinding.MeLayoutBinding;
import com.velrirex.daidai.databinding.MyWindowItemBinding;
import com.velrirex.daidai.databinding.NewItemRzInfoBinding;
import com.velrirex.daidai.databinding.NewMainActivityBinding;
import com.velrirex.daidai.databinding.OemAccreditAuthActivityBinding;
import com.velrirex.daidai.databinding.OemAuthItemBinding;
import com.velrirex.daidai.databinding.OemBindCardItemBinding;
import com.velrirex.daidai.databinding.OemBindcardAggregateActivityBinding;
import com.velrirex.daidai.databinding.OemCollectUserTagActivityBinding;
import com.velrirex.daidai.databinding.OemCollectUserTagItemBinding;
import com.velrirex.daidai.databinding.OemCollectUserTagItemItemBinding;
import com.velrirex.daidai.databinding.OemDetailInfoActivityBinding;
import com.velrirex.daidai.databinding.OemFaceRecogonizeBinding;
import com.velrirex.daidai.databinding.PayResultBinding;
import com.velrirex.daidai.databinding.PermissionItemBinding;
import com.velrirex.daidai.databinding.PermissionMergeDialogBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemDividerBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemInputTextBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionAreaBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionBinding;
import com.velrirex.daidai.databinding.ProfileDetailItemOptionDateBinding;
import com.velrirex.daidai.databinding.ProfileEmailInputBinding;
import com.velrirex.daidai.databinding.ProfileHundredTimesInputBinding;
import com.velrirex.daidai.databinding.ProfileInputEmailCompleteItemBinding;
import com.velrirex.daidai.databinding.ProfileNumberInputBinding;
import com.velrirex.daidai.databinding.ProtocolDialogBinding;
import com.velrirex.daidai.databinding.RefuseRecommendItemBinding;
import com.velrirex.daidai.databinding.RefuseRecordActivityBinding;
import com.velrirex.daidai.databinding.ReportPaySuccessBinding;
import com.velrirex.daidai.databinding.ReviewAuthAdapterItemBinding;
import com.velrirex.daidai.databinding.ReviewAuthFragmentBinding;
import com.velrirex.daidai.databinding.SystemItemBinding;
import com.velrirex.daidai.databinding.SystemLayoutBinding;
import com.velrirex.daidai.databinding.TestLoginBinding;
import com.velrirex.daidai.databinding.TestMainBinding;
import com.velrirex.daidai.databinding.TipItemBinding;
import com.velrirex.daidai.databinding.WebLayoutBinding;
import com.velrirex.daidai.databinding.WebviewFragmentBinding;

/** Binding classes of the layouts, by layout id, as the data-binding build writes them. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The component and view are passed straight through and this method keeps no binding, so two
     * calls for the same view build two bindings.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch compiles only where the
        // R.layout fields are final, as in an application module.
        switch (layoutId) {
            case R.layout.about_we:
                // Every branch has this shape, one new binding from the component and the root
                // view; adding a layout means adding a case with its layout constant and its
                // class.
                return new AboutWeBinding(component, view);
            case R.layout.accredit_auth_activity:
                return new AccreditAuthActivityBinding(component, view);
            // The accredit adapter item layouts drop adapter from their class names,
            // AccreditAuthItemBinding and, for the title item, AccreditAuthTitleBinding, unlike
            // the review auth item further down, which keeps it.
            case R.layout.accredit_auth_adapter_item:
                return new AccreditAuthItemBinding(component, view);
            case R.layout.accredit_auth_adapter_item_title:
                return new AccreditAuthTitleBinding(component, view);
            case R.layout.activity_bank_cards:
                return new ActivityBankCardsBinding(component, view);
            case R.layout.activity_finally:
                return new ActivityFinallyBinding(component, view);
            case R.layout.activity_h5_list_recommend:
                return new ActivityH5ListRecommendBinding(component, view);
            case R.layout.activity_jzhun:
                return new ActivityJzhunBinding(component, view);
            case R.layout.activity_loans:
                return new ActivityLoansBinding(component, view);
            case R.layout.activity_me:
                return new ActivityMeBinding(component, view);
            case R.layout.activity_nick_name:
                return new ActivityNickNameBinding(component, view);
            case R.layout.activity_repaying:
                return new ActivityRepayingBinding(component, view);
            case R.layout.activity_set_password:
                return new ActivitySetPasswordBinding(component, view);
            case R.layout.activity_setting:
                return new ActivitySettingBinding(component, view);
            case R.layout.activity_station_msg_detail_layout:
                return new ActivityStationMsgDetailLayoutBinding(component, view);
            case R.layout.activity_wait_money:
                return new ActivityWaitMoneyBinding(component, view);
            // all_fragment and all_new_fragment are separate layouts with separate classes,
            // AllFragmentBinding and AllFragmentBinding2; only the suffix tells the classes apart.
            case R.layout.all_fragment:
                return new AllFragmentBinding(component, view);
            case R.layout.all_loan_product_item:
                return new AllLoanProductItemBinding(component, view);
            case R.layout.all_loan_title_item:
                return new AllLoanTitleItemBinding(component, view);
            case R.layout.all_new_fragment:
                return new AllFragmentBinding2(component, view);
            // audit_first_activity_main drops main from its class name, while
            // audit_second_activity_main keeps it as AuditSecondActivityMainBinding.
            case R.layout.audit_first_activity_main:
                return new AuditFirstActivityBinding(component, view);
            // The word order flips here: audit_list_activity is bound by ActivityAuditListBinding,
            // so by class name it sorts with the Activity bindings, not its audit neighbours.
            case R.layout.audit_list_activity:
                return new ActivityAuditListBinding(component, view);
            case R.layout.audit_list_item:
                return new AuditListItemBinding(component, view);
            case R.layout.audit_second_activity_main:
                return new AuditSecondActivityMainBinding(component, view);
            case R.layout.bank_cards_list_activity:
                return new BankCardsListActivityBinding(component, view);
            case R.layout.bind_card_activity:
                return new BindCardActivityBinding(component, view);
            case R.layout.certification_contact_activity:
                return new CertificationContactActivityBinding(component, view);
            case R.layout.detail_condition_layout:
                return new DetailConditionLayoutBinding(component, view);
            case R.layout.detail_info_fragment:
                return new DetailInfoFragmentBinding(component, view);
            case R.layout.detail_protocol_dialog:
                return new DetailProtocolDialogBinding(component, view);
            case R.layout.detail_user_loan_list_item:
                return new DetailUserLoanListItemBinding(component, view);
            case R.layout.detail_user_loan_list_layout:
                return new DetailUserLoanListLayoutBinding(component, view);
            case R.layout.dialog_face_recogonize:
                return new DialogFaceRecogonizeBinding(component, view);
            case R.layout.empty_data:
                return new EmptyDataBinding(component, view);
            case R.layout.h5_detail_desc:
                return new H5DetailDescBinding(component, view);
            case R.layout.h5detail_share_dialog:
                return new H5DetailShareDialogBinding(component, view);
            case R.layout.headtitle_home:
                return new HeadtitleHomeBinding(component, view);
            case R.layout.headtitle_white:
                return new HeadtitleWhiteBinding(component, view);
            case R.layout.home_adapter_msg_one:
                return new HomeAdapterMsgOneBinding(component, view);
            case R.layout.home_adapter_msg_three:
                return new HomeAdapterMsgThreeBinding(component, view);
            case R.layout.home_adapter_msg_two:
                return new HomeAdapterMsgTwoBinding(component, view);
            // This layout is bound by AuditCardBinding, a name that shares nothing with the
            // home_black_card prefix of its layout and its neighbours.
            case R.layout.home_black_card_check_oem:
                return new AuditCardBinding(component, view);
            case R.layout.home_black_card_oem:
                return new HomeBlackCardOemBinding(component, view);
            case R.layout.home_black_card_refuse_oem:
                return new HomeBlackCardRefuseOemBinding(component, view);
            case R.layout.home_black_card_withdraw_item_oem:
                return new HomeBlackCardWithdrawItemOemBinding(component, view);
            case R.layout.home_black_card_withdraw_oem:
                return new HomeBlackCardWithdrawOemBinding(component, view);
            case R.layout.home_fragment:
                return new HomeFragmentBinding(component, view);
            case R.layout.home_loan_message:
                return new HomeLoanMessageBinding(component, view);
            case R.layout.home_repay_dialog:
                return new HomeRepayDialogBinding(component, view);
            case R.layout.info_product_item:
                return new InfoProductItemBinding(component, view);
            case R.layout.jie_hot:
                return new JieHotBinding(component, view);
            case R.layout.login_activity:
                return new LoginActivityBinding(component, view);
            case R.layout.login_input_activity:
                return new LoginInputActivityBinding(component, view);
            // main_activity_large is bound by ItemHomeBannerBinding; the class name shares nothing
            // with the layout name.
            case R.layout.main_activity_large:
                return new ItemHomeBannerBinding(component, view);
            case R.layout.main_activity_module:
                return new MainActivityModuleBinding(component, view);
            case R.layout.main_hot:
                return new MainHotBinding(component, view);
            case R.layout.main_limit:
                return new MainLimitBinding(component, view);
            case R.layout.main_pre_loan_check_fragment:
                return new MainPreLoanCheckFragmentBinding(component, view);
            case R.layout.me_layout:
                return new MeLayoutBinding(component, view);
            case R.layout.my_window_item:
                return new MyWindowItemBinding(component, view);
            case R.layout.new_item_rz_info:
                return new NewItemRzInfoBinding(component, view);
            case R.layout.new_main_activity:
                return new NewMainActivityBinding(component, view);
            case R.layout.oem_accredit_auth_activity:
                return new OemAccreditAuthActivityBinding(component, view);
            case R.layout.oem_auth_item:
                return new OemAuthItemBinding(component, view);
            case R.layout.oem_bindcard_aggregate_activity:
                return new OemBindcardAggregateActivityBinding(component, view);
            // oem_bindcard_item becomes OemBindCardItemBinding with BindCard split, while the
            // aggregate activity above keeps Bindcard in OemBindcardAggregateActivityBinding.
            case R.layout.oem_bindcard_item:
                return new OemBindCardItemBinding(component, view);
            case R.layout.oem_collect_user_tag_activity:
                return new OemCollectUserTagActivityBinding(component, view);
            case R.layout.oem_collect_user_tag_item:
                return new OemCollectUserTagItemBinding(component, view);
            case R.layout.oem_collect_user_tag_item_item:
                return new OemCollectUserTagItemItemBinding(component, view);
            case R.layout.oem_detail_info_activity:
                return new OemDetailInfoActivityBinding(component, view);
            case R.layout.oem_face_recogonize:
                return new OemFaceRecogonizeBinding(component, view);
            case R.layout.pay_result:
                return new PayResultBinding(component, view);
            case R.layout.permission_merge_dialog:
                return new PermissionMergeDialogBinding(component, view);
            // permission_merge_item maps to PermissionItemBinding, dropping merge, while the
            // dialog above keeps it in PermissionMergeDialogBinding.
            case R.layout.permission_merge_item:
                return new PermissionItemBinding(component, view);
            case R.layout.profile_detail_item_divider:
                return new ProfileDetailItemDividerBinding(component, view);
            // The email, hundred-times and number input items drop detail_item from their class
            // names and put Input last, while the text input below keeps the full
            // ProfileDetailItemInputTextBinding.
            case R.layout.profile_detail_item_input_email:
                return new ProfileEmailInputBinding(component, view);
            case R.layout.profile_detail_item_input_hundred_times:
                return new ProfileHundredTimesInputBinding(component, view);
            case R.layout.profile_detail_item_input_number:
                return new ProfileNumberInputBinding(component, view);
            case R.layout.profile_detail_item_input_text:
                return new ProfileDetailItemInputTextBinding(component, view);
            case R.layout.profile_detail_item_option:
                return new ProfileDetailItemOptionBinding(component, view);
            case R.layout.profile_detail_item_option_area:
                return new ProfileDetailItemOptionAreaBinding(component, view);
            case R.layout.profile_detail_item_option_date:
                return new ProfileDetailItemOptionDateBinding(component, view);
            case R.layout.profile_input_email_complete_item:
                return new ProfileInputEmailCompleteItemBinding(component, view);
            case R.layout.protocol_dialog:
                return new ProtocolDialogBinding(component, view);
            case R.layout.refuse_recommend_item:
                return new RefuseRecommendItemBinding(component, view);
            case R.layout.refuse_record_activity:
                return new RefuseRecordActivityBinding(component, view);
            case R.layout.report_pay_success:
                return new ReportPaySuccessBinding(component, view);
            // Unlike the accredit items above, this adapter item keeps adapter in its class name.
            case R.layout.review_auth_adapter_item:
                return new ReviewAuthAdapterItemBinding(component, view);
            case R.layout.review_auth_fragment:
                return new ReviewAuthFragmentBinding(component, view);
            // The station_ layouts lose their prefix in their class names: CustomerItemBinding,
            // MailBinding, MailItemBinding, SystemItemBinding and SystemLayoutBinding.
            case R.layout.station_customer_item:
                return new CustomerItemBinding(component, view);
            case R.layout.station_mail:
                return new MailBinding(component, view);
            case R.layout.station_mail_item:
                return new MailItemBinding(component, view);
            case R.layout.station_system_item:
                return new SystemItemBinding(component, view);
            case R.layout.station_system_layout:
                return new SystemLayoutBinding(component, view);
            case R.layout.test_login:
                return new TestLoginBinding(component, view);
            case R.layout.test_main:
                return new TestMainBinding(component, view);
            case R.layout.tip_item:
                return new TipItemBinding(component, view);
            case R.layout.web_layout:
                return new WebLayoutBinding(component, view);
            case R.layout.webview_fragment:
                return new WebviewFragmentBinding(component, view);
            // Any id not listed yields null; the switch never throws for an unknown id.
            default:
                return null;
        }
    }
}
