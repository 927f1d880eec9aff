/*
 * Shows the reply message list on one page of the mail screen's pager, following the same flow as
 * the loan list. On its first visible moment it requests content of type "reply_msg" through
 * MailViewModel on an IO thread and handles the reply on the main thread. An accepted reply is
 * cached, sets loaded and fills the list or the empty layout. Later visibility changes do not
 * reload. The list uses CustomerMessageAdapter, and its spacing decoration differs from the loan
 * list only in the last argument.
 */
package com.velrirex.daidai.loan.mail;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldatra.base.BaseFragment;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.MailBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.mail.adapter.CustomerMessageAdapter;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.widget.SpacesItemDecoration;

import org.greenrobot.eventbus.EventBus;

public class ReplyMsgFragment extends BaseFragment {
    /**
     * Becomes true only after a reply is handled while the fragment is added. A failed request
     * leaves it false, so the next onSupportVisible retries.
     */
    private boolean loaded;
    private MailViewModel viewModel;
    private MailBinding binding;
    private MailRepository repository;
    private MessageContentBean messageContent;

    public static ReplyMsgFragment newInstance(){
        return new ReplyMsgFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,R.layout.station_mail,container,false);
        viewModel = ViewModelProviders.of(this).get(MailViewModel.class);
        repository = new MailRepository();
        // A rebuilt view after a successful load is redrawn from messageContent without fetching
        // again.
        if (loaded){
            showContent();
        }
        return binding.getRoot();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (loaded){
            return;
        }
        loadMessage();
    }

    private void loadMessage(){
        viewModel.getMessageContent(repository,"reply_msg")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object t) {
                        handleMessage((MessageContentBean) t);
                    }

                    public void handleMessage(MessageContentBean messageContentBean){
                        // A reply arriving after detachment is ignored and loaded stays false.
                        if (!isAdded()) {
                            return;
                        }
                        // Each accepted reply posts a RefreshEvent on the default EventBus before
                        // drawing.
                        EventBus.getDefault().post(new RefreshEvent(1, "redpoint"));
                        loaded = true;
                        messageContent = messageContentBean;
                        showContent();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {

                    }
                });
    }

    private void showContent(){
        // A null reply, null data or an empty list show the empty layout and hide the message
        // layout.
        if (messageContent == null || messageContent.data == null || messageContent.data.isEmpty()){
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.messageLayout.setVisibility(View.GONE);
            return;
        }

        binding.noDataLayout.setVisibility(View.GONE);
        binding.messageLayout.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // Adds a decoration on each call. Because loaded blocks reloads, this runs only once per
        // created view.
        binding.recyclerView.addItemDecoration(new SpacesItemDecoration(0, 0, 15, 0));
        binding.recyclerView.setAdapter(new CustomerMessageAdapter(messageContent.data));
    }
}
