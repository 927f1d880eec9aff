/*
 * Shows the recommendation result that JzhunActivity passes in the "recommen" extra. The first
 * three products are wrapped with true, their avg_amount and avg_pass sums fill two progress
 * views, and every product goes into a RecommendAdapter list. The activity subscribes to EventBus,
 * closes itself on a ResetEvent "ara", and on destroy posts a NewHomeEvent with the number of
 * checked items. "Recommend again" opens JzhunActivity with from=finally.
 */
package com.velrirex.daidai.loan.jzhun;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldatra.base.BaseActivity;
import com.soldatra.bean.PdHomeBean;
import com.velrirex.daidai.R;
import com.velrirex.daidai.bean.DeletRecomment;
import com.velrirex.daidai.databinding.ActivityFinallyBinding;
import com.velrirex.daidai.event.NewHomeEvent;
import com.velrirex.daidai.event.ResetEvent;
import com.velrirex.daidai.loan.jzhun.adapter.RecommendAdapter;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinallyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * initViews also looks up both views directly with findViewById, so these fields are filled
     * there as well.
     */
    @BindView(R.id.headtitleplus_titleText)
    TextView title;
    @BindView(R.id.headtitleplus_backimage)
    ImageView back;
    PdHomeBean.DataBeanX recommendBean;
    ActivityFinallyBinding binding;
    boolean resetReceived = false;
    private RecommendAdapter adapter;
    JzhunRepository api;
    JzhunViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_finally);
        viewModel = ViewModelProviders.of(this).get(JzhunViewModel.class);
        api = new JzhunRepository();
        initViews();
    }

    public void initViews() {
        title = (TextView)findViewById(R.id.headtitleplus_titleText);
        back = (ImageView)findViewById(R.id.headtitleplus_backimage);
        title.setText(R.string.recommand_result);
        back.setOnClickListener(this);
        binding.btnRecommendAgain.setOnClickListener(this);
        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recommendBean = getIntent().getParcelableExtra("recommen");
        ArrayList<DeletRecomment> arrayList = new ArrayList<>();
        if (recommendBean != null) {
            int total = 0;
            int pass = 0;
            // Example: amounts 3000, 5000 and 2000 with passes 40, 35 and 30. The views update
            // each step: 3000/30 and 40%, then 8000/80 and 75%, then 10000/100 and 105% capped to
            // 99%. The cap applies to the running sum, and total/100 is integer division.
            for (int i = 0; i < recommendBean.data.size(); i++) {
                if (i < 3) {
                    arrayList.add(new DeletRecomment(true, recommendBean.data.get(i)));
                    // While i is below 3 the list grows one item per step, so get(i) is the item
                    // just added.
                    total = arrayList.get(i).dataBean.avg_amount + total;
                    pass = arrayList.get(i).dataBean.avg_pass + pass;
                    binding.amountProgressView.setTxt(""+total);
                    binding.amountProgressView.setProgress(total/100);
                    pass = pass < 100 ? pass : 99;
                    binding.passProgressView.setTxt(pass+"%");
                    binding.passProgressView.setProgress(pass);
                } else {
                    arrayList.add(new DeletRecomment(false, recommendBean.data.get(i)));
                }
            }
            // The empty view shows only when data has no items. A null bean skips all of this, and
            // the adapter stays unset.
            if (arrayList.size() <= 0){
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.setVisibility(View.GONE);
            }
            adapter = new RecommendAdapter(this,arrayList,binding.amountProgressView,binding.passProgressView);
            binding.recommendList.setAdapter(adapter);
        }
    }

    /**
     * JzhunActivity.submit posts "ara" before sending a new request, so an open result screen
     * closes when the user submits again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResetEvent event){
        if (event.getMessage().equals("ara")){
            resetReceived = true;
            finish();
        }
    }

    /**
     * After unregistering, the count of checked adapter items is posted as a string, or "0" when
     * there are none.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HashSet<DeletRecomment> list = adapter.getCheckedItems();
        if (list != null && list.size() > 0){
            int selceted = list.size();
            EventBus.getDefault().post(new NewHomeEvent(""+selceted));
        } else {
            EventBus.getDefault().post(new NewHomeEvent("0"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.headtitleplus_backimage:
                finish();
                break;
            // This screen stays open underneath; the ResetEvent from the next submit is what
            // closes it.
            case R.id.btn_recommend_again:
                Intent intent = new Intent(this,JzhunActivity.class);
                intent.putExtra("from","finally");
                startActivity(intent);
                break;
        }
    }
}
