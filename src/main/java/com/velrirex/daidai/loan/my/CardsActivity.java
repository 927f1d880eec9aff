/*
 * Lists the user's bank cards, or shows an empty-state image and message when there are none.
 * onCreate sets up the binding, view model and repository before initViews. initViews fills the
 * header and empty-state views, then requests the cards on an IO thread and delivers the result on
 * the main thread. The subscription's Disposable is captured in doOnSubscribe and disposed in
 * onDestroy, so a reply arriving after the screen is gone does not reach its views.
 */
package com.velrirex.daidai.loan.my;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldatra.base.BaseActivity;
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.CardsBean;
import com.velrirex.daidai.databinding.ActivityBankCardsBinding;
import com.velrirex.daidai.loan.my.bankcard.BankCardAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CardsActivity extends BaseActivity implements View.OnClickListener{

    ActivityBankCardsBinding binding;

    TextView titleText;
    ImageView backImage;
    ImageView emptyImage;
    TextView emptyText;

    MeViewModel viewModel;
    MeRepository apiService;
    Disposable cardsDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_bank_cards);
        viewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        apiService = new MeRepository();
        initViews();
    }

    void initViews(){

        titleText = findViewById(R.id.headtitlewhite_titleText);
        backImage = findViewById(R.id.headtitlewhite_backimage);
        emptyImage = findViewById(R.id.iv_no_data);
        emptyText = findViewById(R.id.no_data_txt);
        backImage.setOnClickListener(this);

        // The empty-state view is filled in before the request, so it is ready whichever branch
        // onNext takes.
        emptyImage.setImageResource(R.drawable.bank_card_empty);
        emptyText.setText(ResourceUtils.getString(R.string.no_bank_cards));

        titleText.setText(ResourceUtils.getString(R.string.my_bank_cards));

        // The id string goes unchanged through MeViewModel to the repository's card request.
        viewModel.getCards(apiService, "jieqiankuaishou").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                cardsDisposable = d;
            }
        }).subscribe(new BaseObserver<CardsBean>() {
            @Override
            public void onNext(CardsBean cardsBean) {
                super.onNext(cardsBean);

                // A null response changes no visibility, so the layout keeps its initial state.
                if(cardsBean == null){
                    return;
                }

                // A null or empty card list shows the empty state and hides the list. Any other
                // list swaps them back and gets a fresh BankCardAdapter built from that list.
                if(cardsBean.card_list == null || cardsBean.card_list.size() == 0){
                    binding.noDataLay.setVisibility(View.VISIBLE);
                    binding.bankList.setVisibility(View.GONE);
                    return;
                }

                binding.noDataLay.setVisibility(View.GONE);
                binding.bankList.setVisibility(View.VISIBLE);

                BankCardAdapter bankCardAdapter = new BankCardAdapter(CardsActivity.this,cardsBean.card_list);
                binding.bankList.setAdapter(bankCardAdapter);
            }

            // A failed request leaves both views as the layout defined them.
            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The field is still null if the subscription never started, hence the check before
        // disposing.
        if (cardsDisposable != null) {
            cardsDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.headtitlewhite_backimage){
            finish();
        }
    }
}
