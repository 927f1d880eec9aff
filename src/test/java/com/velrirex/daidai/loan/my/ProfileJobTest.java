package com.velrirex.daidai.loan.my;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.launch.LaunchActivity;
import com.velrirex.daidai.loan.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Test
    public void aNewNicknameIsSavedAndShown() {
        AppRun.logIn("13600110001");
        MainActivity main = AppRun.open(AppRun.nextStarted(Robolectric.buildActivity(LaunchActivity.class).setup().get()));
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        AppRun.click(bar.getChildAt(bar.getChildCount() - 1));
        AppRun.waitFor("me tab", () -> main.findViewById(R.id.avatar_lay) != null && main.findViewById(R.id.avatar_lay).isShown());
        AppRun.click(main.findViewById(R.id.avatar_lay));
        MeActivity me = AppRun.open(AppRun.nextStarted(main));
        AppRun.click(me.findViewById(R.id.layout2));
        Intent nick = AppRun.nextStarted(me);
        NickNameActivity edit = AppRun.open(nick);
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("Lin");
        AppRun.click(edit.findViewById(R.id.title_right));
        AppRun.waitFor("saved", edit::isFinishing);
        me = AppRun.open(new Intent(main, MeActivity.class));
        MeActivity shown = me;
        AppRun.waitFor("nickname", () -> "Lin".equals(((TextView) shown.findViewById(R.id.nickname_text)).getText().toString()));
    }
}
