/*
 * Lists a user's bank cards for one backend and lets the user add another. It reads cards, auth
 * data, backend id, submit type, bind-card type and product id from the Intent and logs an
 * exposure event. It then starts two independent requests: one fetches banks and installs
 * BankCardAdapter, the other fetches status and may show a contract consent row. The add button
 * leads either to BindCardActivity or, through an H5 bind, to WebViewActivity, depending on
 * bindCardType. A FinishEvent closes the screen.
 */
package com.velrirex.daidai.loan.bindcard;

import android.app.ProgressDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldatra.base.BaseActivity;
import com.soldatra.bean.api.ApiAuth;
import com.soldatra.bean.api.CardsBean;
import com.soldatra.utils.ClickUtils;
import com.soldatra.utils.DialogUtils;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.soldatra.stats.EventTracker;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.BaseInfoBean;
import com.velrirex.daidai.bean.api.CardBean;
import com.velrirex.daidai.databinding.BankCardsListActivityBinding;
import com.velrirex.daidai.event.FinishEvent;
import com.velrirex.daidai.loan.bindcard.adapter.BankCardAdapter;
import com.velrirex.daidai.loan.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/bindcard/BankCardsListActivity")
public class BankCardsListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the product id. It is used both when reading this screen's extras and when
     * forwarding to BindCardActivity.
     */
    public static final String PRODUCT_ID_EXTRA = "PRODUCT_ID";

    private BankCardsListActivityBinding binding;
    private CardsBean cards;
    /**
     * Replaced by the fetched bank list; stays empty if that request fails or returns nothing
     * usable.
     */
    private List<CardBean.BanksBean> banks = new ArrayList<>();
    /**
     * Taken from the Intent and handed to the adapter. The status request uses its own parameter
     * of the same name, so this field keeps the Intent value.
     */
    private ApiAuth apiAuth;
    private String backendId;
    private BankCardService bankCardService;
    private BankCardsListViewModel viewModel;
    private TextView titleView;
    private ImageView backButton;
    private int submitType;
    /**
     * Chooses both the analytics names and the add-button route. 0 and -1 have their own event
     * names, -5 goes straight to BindCardActivity, and any other value uses the H5 bind.
     */
    private int bindCardType;
    private ProgressDialog progressDialog;
    private String productId;
    /**
     * Starts true; while true, the contract status sets the checkbox state.
     */
    private boolean autoCheckContract = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.bank_cards_list_activity);
        viewModel = ViewModelProviders.of(this).get(BankCardsListViewModel.class);
        bankCardService = new BankCardService();
        // Registering here and unregistering in onDestroy ties FinishEvent delivery to the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        titleView = findViewById(R.id.headtitlewhite_titleText);
        backButton = findViewById(R.id.headtitlewhite_backimage);
        titleView.setText(ResourceUtils.getString(R.string.choice_bank_card));
        backButton.setOnClickListener(this);

        binding.btnAdd.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍后...");
        progressDialog.setCancelable(false);

        // Any extra may be missing. The objects are then null and both ints default to 0, which
        // selects the bindCardType 0 path.
        cards = getIntent().getParcelableExtra("cards");
        apiAuth = getIntent().getParcelableExtra("apiauth");
        backendId = getIntent().getStringExtra("backend_id");
        submitType = getIntent().getIntExtra("submit_type", 0);
        bindCardType = getIntent().getIntExtra("bind_card_type", 0);
        productId = getIntent().getStringExtra(PRODUCT_ID_EXTRA);

        // Exposure is logged only for a non-empty card list. The first card's from_api picks the
        // jigou or the local event, and the digit in the name is 2 for bindCardType 0 and 1 for
        // -1. Other types log nothing.
        if (cards != null && cards.cards != null && !cards.cards.isEmpty()) {
            if (bindCardType == 0) {
                if (cards.cards.get(0).from_api) {
                    EventTracker.trackEventWithLabel("jigou2_card_exp", "jigou2_card_exp_" + productId);
                } else {
                    EventTracker.trackEventWithLabel("local2_card_exp", "local2_card_exp_" + productId);
                }
            } else if (bindCardType == -1) {
                if (cards.cards.get(0).from_api) {
                    EventTracker.trackEventWithLabel("jigou1_card_exp", "jigou1_card_exp_" + productId);
                } else {
                    EventTracker.trackEventWithLabel("local1_card_exp", "local1_card_exp_" + productId);
                }
            }
        }
        // The two requests run concurrently and may finish in either order; each one updates
        // separate views.
        loadBanks();
        loadContracts();
    }

    private void loadBanks() {
        // The result comes back on the main thread, so the RecyclerView can be updated directly in
        // onNext.
        viewModel.fetchPrebind(bankCardService, backendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardBean>() {
                    @Override
                    public void onNext(CardBean bankBean) {
                        super.onNext(bankBean);
                        // The adapter is set only once banks arrive. On failure, a null result or
                        // missing cards the list stays empty.
                        if (null != bankBean && null != cards && null != cards.cards) {
                            banks = bankBean.banks;
                            BankCardAdapter adapter = new BankCardAdapter(
                                    BankCardsListActivity.this,
                                    cards.cards,
                                    banks,
                                    backendId,
                                    submitType,
                                    apiAuth,
                                    bindCardType);
                            binding.recyclerView.setAdapter(adapter);
                            adapter.setSource(productId);
                        }
                    }

                    // Failures are ignored, and the list simply shows no cards.
                    @Override
                    public void onFailure(Throwable e, int type, String msg) {
                    }
                });
    }

    private void loadContracts() {
        viewModel.fetchStatus(bankCardService, backendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiAuth>() {
                    @Override
                    public void onNext(ApiAuth apiAuth) {
                        super.onNext(apiAuth);
                        // An absent or empty contract list hides the consent row entirely.
                        if (null == apiAuth.status.contract || apiAuth.status.contract.size() <= 0) {
                            binding.contractLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Only entries whose "p" value equals 3 affect the row. If several match,
                        // each one reassigns the checkbox, click listener and text, so the last
                        // match wins.
                        for (int i = 0; i < apiAuth.status.contract.size(); i++) {
                            if (apiAuth.status.contract.get(i).get("p") == 3) {
                                if (autoCheckContract) {
                                    // An "s" of 0 unchecks the box; any other value checks it.
                                    if (apiAuth.status.contract.get(i).get("s") == 0) {
                                        binding.contractCheckBox.setChecked(false);
                                    } else {
                                        binding.contractCheckBox.setChecked(true);
                                    }
                                }
                                binding.contractLayout.setVisibility(View.VISIBLE);
                                binding.contractLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Rapid repeat taps are dropped, so one tap sends one
                                        // contract request.
                                        if (ClickUtils.isFastClick()) {
                                            return;
                                        }
                                        HashMap<String,String> map = new HashMap<>();
                                        // contract_type is fixed to "1" for this request.
                                        map.put("contract_type", "1");
                                        viewModel.contract(bankCardService, backendId, map)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseObserver<BaseInfoBean>() {
                                                    @Override
                                                    public void onNext(BaseInfoBean baseInfoBean) {
                                                        super.onNext(baseInfoBean);
                                                        // The response message is opened as a web page only
                                                        // if it contains "http"; otherwise the tap has no
                                                        // visible effect.
                                                        if (!TextUtils.isEmpty(baseInfoBean.msg) && baseInfoBean.msg.contains("http")) {
                                                            startActivity(new Intent(BankCardsListActivity.this, WebViewActivity.class).putExtra("producturl",
                                                                    baseInfoBean.msg));
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(Throwable e, int type, String msg) {
                                                    }
                                                });
                                    }
                                });

                                binding.contractText.setText("同意《"+apiAuth.status.display+"——机构代扣协议》");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, int type, String msg) {
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headtitlewhite_backimage:
                finish();
                break;
            case R.id.btn_add:
                // -5 skips tracking and opens BindCardActivity with from set to 0.
                if (bindCardType == -5) {
                    startBindCardActivity(0);
                } else if (bindCardType == 0) {
                    if (cards != null && cards.cards != null && !cards.cards.isEmpty()) {
                        // This uses the list-level cards.from_api flag, while the exposure event
                        // in initViews uses the first card's flag.
                        if (cards.from_api) {
                            EventTracker.trackEventWithLabel("jigou2_addcard_clk", "jigou2_addcard_clk_" + productId);
                        } else {
                            EventTracker.trackEventWithLabel("local2_addcard_clk", "local2_addcard_clk_" + productId);
                        }
                    }
                    // bindCardType 0 opens the bind screen with from set to 1; the -1 branch below
                    // passes 0.
                    startBindCardActivity(1);
                } else if (bindCardType == -1) {
                    if (cards != null && cards.cards != null && !cards.cards.isEmpty()) {
                        if (cards.from_api) {
                            EventTracker.trackEventWithLabel("jigou1_addcard_clk", "jigou1_addcard_clk_" + productId);
                        } else {
                            EventTracker.trackEventWithLabel("local1_addcard_clk", "local1_addcard_clk_" + productId);
                        }
                    }
                    startBindCardActivity(0);
                } else {
                    // Any other bindCardType binds through a web page. The non-cancelable dialog
                    // blocks input until the request ends.
                    DialogUtils.show(this, progressDialog);
                    viewModel.h5Bind(bankCardService, backendId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseInfoBean>() {
                                @Override
                                public void onFailure(Throwable e, int type, String msg) {
                                    // The dialog is dismissed on failure as well, so it does not
                                    // stay up after an error.
                                    DialogUtils.dismiss(BankCardsListActivity.this, progressDialog);
                                }

                                @Override
                                public void onNext(BaseInfoBean baseInfoBean) {
                                    super.onNext(baseInfoBean);
                                    DialogUtils.dismiss(BankCardsListActivity.this, progressDialog);
                                    Intent intent = new Intent(BankCardsListActivity.this, WebViewActivity.class);
                                    intent.putExtra("producturl", baseInfoBean.msg);
                                    // -4 gets its own page title; every other type in this branch
                                    // uses the bank-card binding title.
                                    if (bindCardType == -4) {
                                        intent.putExtra("productname", ResourceUtils.getString(R.string.oem_prebind_web_title));
                                    } else {
                                        intent.putExtra("productname", ResourceUtils.getString(R.string.rallaria_bindingcard_title));
                                    }
                                    startActivity(intent);
                                    // The list closes after the web page starts, so going back
                                    // skips over it.
                                    BankCardsListActivity.this.finish();
                                }
                            });
                }
                break;
        }
    }

    /**
     * The event is delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    /**
     * from tells BindCardActivity which path opened it. The bind type goes out under
     * "BIND_CARD_TYPE", a different key from the "bind_card_type" read in initViews.
     */
    private void startBindCardActivity(int from) {
        startActivity(new Intent(this, BindCardActivity.class)
                .putExtra("from", from)
                .putExtra("submit_type", submitType)
                .putExtra("BIND_CARD_TYPE", bindCardType)
                .putExtra("backend_id", backendId)
                .putExtra(PRODUCT_ID_EXTRA, productId));
    }
}
