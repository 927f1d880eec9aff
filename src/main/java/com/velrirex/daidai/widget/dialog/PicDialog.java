/*
 * Two-button dialog with one text line. Its texts and click handlers are collected by setters and
 * copied to the views in onCreate. Dialog runs onCreate only on the first show(), so the setters
 * must be called before that; later calls change the fields but not the views.
 */
package com.velrirex.daidai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrirex.daidai.R;

public class PicDialog extends Dialog {
    private ImageView iv;
    private Button not_go;
    private Button go;
    private TextView name;

    private View.OnClickListener okListener;
    private View.OnClickListener noListener;
    private String dispaly;
    private String btntxt;
    private String btnlefttxt;

    public PicDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_dialog);
        go = findViewById(R.id.go);
        not_go = findViewById(R.id.not_go);
        name = findViewById(R.id.name);
        iv = findViewById(R.id.iv);
        name.setText(dispaly);
        go.setText(btntxt);
        not_go.setText(btnlefttxt);

        // A null listener here leaves the button with no handler from this class.
        go.setOnClickListener(okListener);
        not_go.setOnClickListener(noListener);
    }

    public void setDispaly(String dispaly) {
        this.dispaly = dispaly;
    }

    public void setRightBtntxt(String btntxt) {
        this.btntxt = btntxt;
    }

    public void setLeftBtntxt(String btnlefttxt) {
        this.btnlefttxt = btnlefttxt;
    }


    public void setSureClickListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }


    public void setNoListener(View.OnClickListener noListener) {
        this.noListener = noListener;
    }

    /**
     * Adds nothing beyond Dialog.show(), which triggers onCreate the first time it is called.
     */
    @Override
    public void show() {
        super.show();
    }

}
