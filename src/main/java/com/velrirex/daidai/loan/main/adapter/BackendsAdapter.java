/*
 * Feeds a list widget from a list of login backend entries, showing each entry's display text in
 * one inflated row. The row's TextView is cached in a TextHolder stored as the view's tag, so
 * recycled rows skip the findViewById lookup.
 */
package com.velrirex.daidai.loan.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.test.bean.TestLogin;

import java.util.List;

public class BackendsAdapter extends BaseAdapter {
    private List<TestLogin.BackendsBean> backends;
    private Context context;
    private LayoutInflater inflater = null;

    public static class TextHolder {
        TextView text;
    }

    /**
     * Keeps the caller's list as given; it must be non-null because getCount calls size() on it
     * directly.
     */
    public BackendsAdapter(List<TestLogin.BackendsBean> datas, Context context) {
        this.backends = datas;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return backends.size();
    }


    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextHolder gifHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.test_item, null);
            gifHolder = new TextHolder();
            gifHolder.text = view.findViewById(R.id.txt);
            view.setTag(gifHolder);
        } else {
            // A recycled row already carries the TextHolder set when it was first inflated, so
            // only the text is rebound below.
            gifHolder = (TextHolder) view.getTag();
        }
        gifHolder.text.setText(backends.get(i).display);

        return view;
    }
}
