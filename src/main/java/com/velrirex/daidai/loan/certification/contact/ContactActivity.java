/*
 * Screen where the user enters two emergency contacts, typing them or picking them from the
 * phone's address book, and submits them to the server. On create it loads any saved contacts for
 * the backend id taken from the launching intent. That response also decides whether free typing
 * is allowed or every field must be filled through the system contact picker behind the
 * READ_CONTACTS permission. Text watchers, the relationship picker and picker results all write
 * into one shared map, contactForm. After each such write refreshSubmitState enables the submit
 * button only when every value in the map is non-empty. Submitting adds a fixed second-contact
 * relationship, posts the map through the ViewModel and closes the screen on success.
 */
package com.velrirex.daidai.loan.certification.contact;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldatra.base.BaseActivity;
import com.soldatra.bean.StatusBean;
import com.soldatra.dialog.SureCancelDialog;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.soldatra.utils.AppUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.utils.ThreadUtils;
import com.soldatra.utils.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.contact.bean.ContactBean;
import com.velrirex.daidai.util.AppSettingUtil;
import com.velrirex.daidai.util.PermissionCallback;
import com.velrirex.daidai.util.PermissionRequester;
import com.velrirex.daidai.util.PhoneUtils;
import com.velrirex.daidai.widget.basepopup.InputMethodUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The request codes 1 and 2 passed to startActivityForResult stand for the first and second
 * contact, and onActivityResult switches on the same two values.
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.headtitlewhite_titleText) TextView mTitleTV;
    @BindView(R.id.txt_relationship)         TextView mRelationShip;
    @BindView(R.id.contact_name1)                       EditText mContactName1;
    @BindView(R.id.contact_name2)                       EditText mContactName2;
    @BindView(R.id.contact_num1)                        EditText mContactNum1;
    @BindView(R.id.contact_num2)                        EditText mContactNum2;
    @BindView(R.id.arrow0)                              ImageView mContactName1Arrow;
    @BindView(R.id.arrow2)                              ImageView mContactName2Arrow;
    @BindView(R.id.btn_sure)                            Button mSureBtn;

    /**
     * Both are created in onCreate. The ViewModel is handed the repository on each load and post
     * call.
     */
    private ContactViewModel viewModel;
    private ContactRepository contactService;

    /**
     * Read once from the intent in initViews and sent with both the load and the submit requests.
     */
    private String backendId;
    private ProgressDialog progressDialog;
    /**
     * Runs the debounced analytics tasks on the main thread. Each number field keeps a reference
     * to its pending task so the next keystroke can cancel it.
     */
    private Handler handler = new Handler();
    private Runnable relativesCheckTask;
    private Runnable friendCheckTask;

    /**
     * Starts as false and is set only by the server response. Until that arrives, taps on the name
     * and number fields and on arrow0 and arrow2 take the permission-and-picker path.
     */
    private boolean inputEnabled;
    private static final String RELATIVES_CLICK_EVENT = "contact_relatives_clk";
    private static final String RELATIVES_INT_EVENT = "contact_relatives_int";
    private static final String FRIEND_CLICK_EVENT = "contact_friend_clk";
    private static final String FRIEND_INT_EVENT = "contact_friend_int";
    /**
     * 曝光点
     * */
    public static final String EXP_EVENT = "contact_exp";


    /**
     * Hold the last values copied from the server or the contact picker. What gets submitted is
     * read only from contactForm.
     */
    private String contact1Number = "";
    private String contact2Number = "";
    private String contact1Name = "";
    private String contact2Name = "";
    /**
     * Keys match the server field names. refreshSubmitState checks every key in it, so any key
     * seeded here with "" keeps the button disabled until it is filled.
     */
    private HashMap<String, String> contactForm = new HashMap<>();

    /**
     * A null context is ignored. The backend id travels as the "backend_id" extra, which
     * readBackendId reads.
     */
    public static void start(Context context, String backendId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, ContactActivity.class);
        intent.putExtra("backend_id", backendId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certification_contact_activity);
        ButterKnife.bind(this);
        EventTracker.trackEvent(EXP_EVENT);
        // The ViewModel and repository must exist before initViews, because initViews starts the
        // contact load.
        viewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        contactService = new ContactRepository();

        // initViews subscribes to the load, but the result is posted back to the main thread and
        // so arrives after onCreate returns. By then initRelationForm has seeded the keys, and the
        // server values overwrite them instead of being reset.
        initViews();
        initRelationForm();
    }

    private void initViews() {
        mTitleTV.setText(ResourceUtils.getString(R.string.certification_contact_title));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ResourceUtils.getString(R.string.basic_waiting));
        progressDialog.setCancelable(false);

        // The id has to be read before loadContactInfo, which sends it with the request.
        backendId = readBackendId();
        loadContactInfo();
        // Asks for the contacts permission up front so that a later picker tap can go straight to
        // the picker; the result is ignored here.
        requestContactPermissionSilently();
        bindInputWatchers();
    }

    /**
     * Each watcher copies the field's whole text into contactForm and re-checks the button. It
     * also fires when setText is called from the server response or the picker, so those paths
     * update the map as well.
     */
    private void bindInputWatchers(){
        mContactName1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contactForm.put("contact1_name", s.toString());
                refreshSubmitState();
            }
        });
        mContactNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: cancelling the pending task before posting a new one means the
                // analytics event fires once, 800 ms after the last change. For example, typing
                // eleven digits in quick succession logs one event, not eleven.
                if (relativesCheckTask != null) {
                    handler.removeCallbacks(relativesCheckTask);
                }
                relativesCheckTask = new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.trackEvent(RELATIVES_INT_EVENT);
                    }
                };
                handler.postDelayed(relativesCheckTask, 800);
                contactForm.put("contact1_number", s.toString());
                refreshSubmitState();
            }
        });
        mContactName2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contactForm.put("contact2_name", s.toString());
                refreshSubmitState();
            }
        });
        mContactNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (friendCheckTask != null) {
                    handler.removeCallbacks(friendCheckTask);
                }
                friendCheckTask = new Runnable() {
                    @Override
                    public void run() {
                        EventTracker.trackEvent(FRIEND_INT_EVENT);
                    }
                };
                handler.postDelayed(friendCheckTask, 800);
                contactForm.put("contact2_number", s.toString());
                refreshSubmitState();
            }
        });
    }

    /**
     * Seeds the five keys the user must fill, all empty, so the button starts disabled.
     * contact2_relationship is left out because uploadContacts sets it.
     */
    private void initRelationForm(){
        contactForm.put("contact1_name", "");
        contactForm.put("contact1_number", "");
        contactForm.put("contact1_relationship", "");
        contactForm.put("contact2_name", "");
        contactForm.put("contact2_number", "");
    }

    /**
     * Runs the load on the io scheduler and delivers the result on the main thread. Failures are
     * swallowed, which leaves the form empty and editable as inputEnabled allows.
     */
    private void loadContactInfo() {
        viewModel.getContact(contactService, backendId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ContactBean>() {
                @Override public void onNext(ContactBean bean) {
                    super.onNext(bean);
                    if (bean == null) {
                        return;
                    }
                    inputEnabled = bean.input_contact;
                    // When typing is not allowed, the fields cannot take focus or open a
                    // long-press menu. Taps on them then reach onclick, which opens the contact
                    // picker.
                    if (!bean.input_contact){
                        mContactName1.setFocusable(false);
                        mContactName1.setLongClickable(false);
                        mContactName2.setFocusable(false);
                        mContactName2.setLongClickable(false);
                        mContactNum1.setFocusable(false);
                        mContactNum1.setLongClickable(false);
                        mContactNum2.setFocusable(false);
                        mContactNum2.setLongClickable(false);
                        mContactName1.setHint(ResourceUtils.getString(R.string.contact_notice1));
                        mContactName2.setHint(ResourceUtils.getString(R.string.contact_notice1));
                        mContactNum1.setHint(ResourceUtils.getString(R.string.contact_notice1));
                        mContactNum2.setHint(ResourceUtils.getString(R.string.contact_notice1));
                        mContactName1Arrow.setImageResource(R.drawable.input_click_image);
                        mContactName2Arrow.setImageResource(R.drawable.input_click_image);

                    }
                    // With no saved first number there is nothing to prefill, so the fields and
                    // contactForm keep whatever they hold.
                    if (TextUtils.isEmpty(bean.contact1_number)) {
                        return;
                    }
                    contact1Number = bean.contact1_number;
                    // The second contact's values are copied without their own empty check, so an
                    // empty contact2 value from the server leaves the button disabled.
                    contact2Number = bean.contact2_number;
                    mRelationShip.setText(bean.contact1_relationship);
                    mContactName1.setText(bean.contact1_name);
                    mContactNum1.setText(bean.contact1_number);
                    mContactName2.setText(bean.contact2_name);
                    mContactNum2.setText(bean.contact2_number);
                    contactForm.put("contact1_relationship", bean.contact1_relationship);
                    contactForm.put("contact1_name", bean.contact1_name);
                    contactForm.put("contact1_number", bean.contact1_number);
                    contactForm.put("contact2_name", bean.contact2_name);
                    contactForm.put("contact2_number", bean.contact2_number);
                    // The setText calls above have already updated contactForm through the
                    // watchers. This call re-checks the button after the relationship, which has
                    // no watcher, is written.
                    refreshSubmitState();
                }

                @Override public void onFailure(Throwable e, int errorCode, String msg) { }
            });
    }

    @OnClick({R.id.headtitlewhite_backimage, R.id.layout_relationship,
        R.id.arrow0, R.id.arrow1,R.id.arrow2,R.id.arrow3, R.id.contact_name1, R.id.contact_name2, R.id.contact_num1,
        R.id.contact_num2, R.id.btn_sure})
    void onclick(View view) {
        // Arrow0 and arrow2 focus their name field and raise the keyboard when typing is allowed,
        // and open the picker otherwise. Arrow1 and arrow3 always go to the picker and log a click
        // event first.
        switch (view.getId()) {
            case R.id.headtitlewhite_backimage:
                finish();
                break;
            case R.id.layout_relationship:
                showRelationshipPicker(mRelationShip);
                break;
            case R.id.arrow0:
                if (!inputEnabled){
                    requestContactPermission(1);
                    return;
                }
                mContactName1.requestFocus();
                InputMethodUtils.showInputMethod(mContactName1);
                break;
            case R.id.arrow2:
                if (!inputEnabled){
                    requestContactPermission(2);
                    return;
                }
                mContactName2.requestFocus();
                InputMethodUtils.showInputMethod(mContactName2);
                break;
            case R.id.arrow1:
                EventTracker.trackEvent(RELATIVES_CLICK_EVENT);
                requestContactPermission(1);
                break;
            // These fields are only clickable as pickers when typing is disabled; when it is
            // enabled the tap just lets the field take focus as usual.
            case R.id.contact_num1:
            case R.id.contact_name1:
                if (!inputEnabled) {
                    requestContactPermission(1);
                }
                break;
            case R.id.arrow3:
                EventTracker.trackEvent(FRIEND_CLICK_EVENT);
                requestContactPermission(2);
                break;
            case R.id.contact_name2:
            case R.id.contact_num2:
                if (!inputEnabled) {
                    requestContactPermission(2);
                }
                break;
            case R.id.btn_sure:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog is shown before the upload starts and is dismissed by the upload's
     * success or failure callback.
     */
    private void submit() {
        DialogUtils.show(this, progressDialog);
        // uploadContacts is started through ThreadUtils; its callbacks come back on the main
        // thread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                uploadContacts();
            }
        });
    }


    /**
     * 弹出选择联系人关系选择框
     */
    private void showRelationshipPicker(final TextView relationshipView) {
        // Hides any open soft keyboard so it does not cover the picker.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        final List<String> relationships = ResourceUtils.getStringList(R.array.relationship);
        OptionsPickerView mOptionsPicker =
                new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3, View v) {
                        String relationship = "";
                        // Guards against an empty string array resource. An empty result writes ""
                        // into the form, which keeps the button disabled.
                        if (relationships.size() > 0){
                            relationship = relationships.get(option1);
                        }

                        relationshipView.setText(relationship);
                        // The picked relationship is written only for the first contact. The
                        // second contact's relationship is fixed in uploadContacts.
                        contactForm.put("contact1_relationship", relationship);
                        refreshSubmitState();
                    }
                }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).build();

        mOptionsPicker.setPicker(relationships);
        mOptionsPicker.show();
    }

    /**
     * 申请通讯录权限后选取联系人
     */
    private void requestContactPermission(final int index){
        PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester.request(new String[]{"android.permission.READ_CONTACTS"},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pickContact(index);
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedList) {
                        // The settings dialog is shown only when the requester reports that a
                        // rationale should be shown. A plain denial does nothing.
                        showPermissionDenied();
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {

                    }
                });
    }

    /**
     * 静默申请通讯录权限，结果不做处理
     */
    private void requestContactPermissionSilently() {
        PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester.request(new String[]{
                "android.permission.READ_CONTACTS"}, new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList) {

            }

            @Override
            public void onGranted() {

            }

            @Override
            public void onShouldShowRationale(List<String> deniedList) {

            }
        });
    }

    /**
     * 显示提示，去设置开启权限
     */
    private void showPermissionDenied(){
        // OK dismisses the dialog and opens the app's system settings page, where the user can
        // grant the permission by hand; Cancel only dismisses it.
        final SureCancelDialog dialog = new SureCancelDialog(this);
        dialog.setTitleText(ResourceUtils.getString(R.string.basic_warming_tip));
        dialog.setContentText(ResourceUtils.getString(R.string.certification_contact_permission_forbid));
        dialog.setButtonTextsAndColors(ResourceUtils.getString(R.string.basic_setting), ResourceUtils.getString(R.string.basic_cancel),
                getResources().getColor(R.color.noticetext), getResources().getColor(R.color.textgray));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppSettingUtil.openAppSettings(ContactActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 选取联系人信息
     */
    private void pickContact(int index) {
        // Opens the system contact list; the selected contact's Uri comes back as data.getData()
        // in onActivityResult.
        final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. The case is chosen by the request code alone, and a null data
        // intent ends the method early, before the call to super.
        switch (requestCode) {
            //联系人1
            case 1:
                try {
                    if (data == null) return;
                    Uri contactData = data.getData();
                    PhoneUtils mPhoneUtils = new PhoneUtils(this);
                    // getContactInfo's array is read as name at index 0 and number at index 1. A
                    // short array or a null entry throws and ends in the toast below.
                    String[] items = mPhoneUtils.getContactInfo(contactData);
                    // The picked name replaces the typed one only in picker-only mode. When typing
                    // is allowed, just the number is taken, so the name the user typed stays.
                    if (!inputEnabled){
                        contact1Name = items[0].trim();
                        contact1Name = AppUtils.sanitize(contact1Name);
                        mContactName1.setText(contact1Name);
                    }
                    // cleanNumber normalises the picked number before display. setText then
                    // updates contactForm and the button through the watcher.
                    contact1Number = PhoneUtils.cleanNumber(items[1]);
                    mContactNum1.setText(contact1Number);
                }catch (Exception e) {
                    ToastUtils.show(getString(R.string.credit_score_personal_phone_num_empty_hint));

                }
                break;
            //联系人2
            case 2:
                // Unlike case 1, this null check sits outside the try, with the same effect: an
                // early return.
                if (data == null) return;
                try {
                    Uri contactData = data.getData();
                    PhoneUtils mPhoneUtils = new PhoneUtils(this);
                    String[] items = mPhoneUtils.getContactInfo(contactData);
                    if(!inputEnabled) {
                        contact2Name = items[0].trim();
                        contact2Name = AppUtils.sanitize(contact2Name);
                        mContactName2.setText(contact2Name);
                    }
                    contact2Number = PhoneUtils.cleanNumber(items[1]);
                    mContactNum2.setText(contact2Number);
                } catch (Exception e) {
                    ToastUtils.show(getString(R.string.credit_score_personal_phone_num_empty_hint));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据是否填写了相关联系人信息刷新按键可用状态
     */
    private void refreshSubmitState() {
        // Enabled only when every key in contactForm has a non-empty value. For example, names and
        // numbers filled but relationship still "" gives false on that key, and the loop stops
        // there.
        boolean isEnable = true;
        Iterator<String> iterator = contactForm.keySet().iterator();
        while (iterator.hasNext()){
            String next = iterator.next();
            if(android.text.TextUtils.isEmpty(contactForm.get(next))){
                isEnable = false;
                break;
            }
        }
        if (isEnable) {
            mSureBtn.setEnabled(true);
        } else {
            mSureBtn.setEnabled(false);
        }
    }

    /**
     * Runs on the ThreadUtils thread. Only the subscription starts there, because the request runs
     * on io and the callbacks on the main thread.
     */
    private void uploadContacts() {
        // The second contact's relationship is always this fixed literal. It is put into the map
        // just before each post and stays in the map afterwards.
        contactForm.put("contact2_relationship", "朋友");
        viewModel.postContact(contactService, contactForm, backendId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<StatusBean>() {
                // Success closes the screen. Failure only removes the progress dialog, so the form
                // stays filled and can be submitted again.
                @Override public void onNext(StatusBean status) {
                    super.onNext(status);
                    DialogUtils.dismiss(ContactActivity.this, progressDialog);
                    finish();
                }

                @Override public void onFailure(Throwable e, int errorCode, String msg) {
                    DialogUtils.dismiss(ContactActivity.this, progressDialog);
                }
            });
    }

    /**
     * A null intent, a missing extra or an empty extra all fall back to the same fixed default id,
     * so the method never returns null or an empty id.
     */
    private String readBackendId() {
        String backendId;
        Intent intent = getIntent();
        if (intent != null) {
            backendId = intent.getStringExtra("backend_id");
            if (TextUtils.isEmpty(backendId)) {
                backendId = "jieqiankuaishou";
            }
        } else {
            backendId = "jieqiankuaishou";
        }
        return backendId;
    }
}
