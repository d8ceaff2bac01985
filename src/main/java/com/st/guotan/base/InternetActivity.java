/*
 * Shows why the network failed and, on the retry button, broadcasts a noInternet event on the
 * default EventBus and closes itself.
 */
package com.st.guotan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.st.guotan.R;
import com.tb.framelibrary.base.BaseActivity;
import com.tb.framelibrary.eventBus.EventBusInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络异常页（"flag"：noInternet 连不上服务器，weakInternet 超时）。重新加载时发出 noInternet 事件，
 * 各界面收到后重新发起请求，本页关闭。
 */
public class InternetActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that its views already exist if the base
        // class calls initView during its own onCreate.
        setContentView(R.layout.activity_internet);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView textStr = (TextView) findViewById(R.id.textStr);
        // Only the exact flag weakInternet picks the timeout text; any other value, or no flag at
        // all, shows the no-connection text.
        textStr.setText("weakInternet".equals(getIntent().getStringExtra("flag")) ? "网络不给力，请稍后重试" : "无法连接服务器，请检查网络");
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The posted flag is always noInternet, whichever flag opened this page.
                bundle.putString("flag", "noInternet");
                EventBus.getDefault().post(new EventBusInfo(bundle));
                finish();
            }
        });
    }
}
