/*
 * Loads the system announcements of type "sys_msg" and shows them in a list, or a no-data view
 * when there are none. The first time the fragment becomes visible, loadMessages requests through
 * the view model on an IO thread and handles the result on the main thread. A successful result is
 * stored in message and drawn by showMessages. The loaded flag stops further requests and lets a
 * recreated view redraw the stored result without fetching again.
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
import com.soldatra.utils.ResourceUtils;
import com.soldatra.http.BaseObserver;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.SystemLayoutBinding;
import com.velrirex.daidai.event.RefreshEvent;
import com.velrirex.daidai.loan.mail.adapter.SystemAdapter;
import com.velrirex.daidai.loan.mail.bean.MessageContentBean;
import com.velrirex.daidai.widget.CommItemDecoration;

import org.greenrobot.eventbus.EventBus;

/**
 * Des: SystemMessageFragment 系统公告
 */
public class SystemMessageFragment extends BaseFragment {

    /**
     * Last successful response, kept on the fragment so showMessages can redraw it after
     * onCreateView builds a new view.
     */
    private MessageContentBean message;

    private SystemLayoutBinding binding;

    private MailViewModel viewModel;
    private MailRepository adapter;

    /**
     * Kept so the previous divider can be removed before a new one is added; otherwise each
     * showMessages call would stack another divider on the list.
     */
    private CommItemDecoration itemDecoration;

    /**
     * Set only after a successful load. Until then onSupportVisible requests again, so a failed request
     * is retried the next time the fragment becomes visible.
     */
    private boolean loaded;

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.station_system_layout, container, false);

        // Scoped to this fragment, so the same MailViewModel is returned while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(MailViewModel.class);
        adapter = new MailRepository();
        // Only true when the view is rebuilt after a successful load; the stored message is shown
        // at once, and onSupportVisible will not request again.
        if (loaded) {
            showMessages();
        }
        return binding.getRoot();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        if (!loaded) {
            loadMessages();
        }
    }

    /**
     * 加载站内信信息
     */
    private void loadMessages() {
        // The request runs on an IO thread and is observed on the main thread, so onSuccess can
        // touch views directly.
        viewModel.getMessageContent(adapter, "sys_msg").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MessageContentBean>() {
            @Override
            public void onNext(MessageContentBean messageBean) {
                // Each emitted value is handled as a success.
                onSuccess(messageBean);
            }

            public void onSuccess(MessageContentBean messageBean) {

                // The response can arrive after the fragment is detached; returning here leaves
                // loaded false, so the request is made again later.
                if (!isAdded()) {
                    return;
                }

                // Posts a refresh event tagged "redpoint" to EventBus subscribers on every
                // successful load.
                EventBus.getDefault().post(new RefreshEvent(1, "redpoint"));

                loaded = true;
                message = messageBean;
                showMessages();
            }

            // Failures are ignored. loaded stays false, so the next onSupportVisible tries again, and the
            // current views are left as they are.
            @Override
            public void onFailure(Throwable throwable, int code, String msg) {
            }
        });
    }

    /**
     * 显示站内信的信息
     */
    private void showMessages() {
        if (!isAdded()) {
            return;
        }

        // A null response, null data or an empty list all show the no-data view; for example, data
        // with zero entries hides messageLayout.
        if (message == null || message.data == null || message.data.isEmpty()) {
            binding.noDataLayout.setVisibility(View.VISIBLE);
            binding.messageLayout.setVisibility(View.GONE);
        } else {
            binding.noDataLayout.setVisibility(View.GONE);
            binding.messageLayout.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.recyclerView.setLayoutManager(layoutManager);

            if (itemDecoration != null) {
                binding.recyclerView.removeItemDecoration(itemDecoration);
            }
            itemDecoration = CommItemDecoration.createVertical(ResourceUtils.getColor(R.color
                    .color_ededed), ResourceUtils.getDimen(R.dimen.basic_dimen_dividerdp), ResourceUtils.getDimen(R.dimen
                    .basic_dimen_15dp));
            binding.recyclerView.addItemDecoration(itemDecoration);
            // A new adapter is set on each call and holds the same list object as message.data.
            binding.recyclerView.setAdapter(new SystemAdapter(getActivity(), message.data));
        }
    }


}
