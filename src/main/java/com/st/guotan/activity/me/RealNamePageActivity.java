/*
 * Shows a name and a number taken from the launching intent's name and num extras, each masked
 * with asterisks before display.
 */
package com.st.guotan.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.st.guotan.R;
import com.st.guotan.base.MyBaseTitleActivity;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

public class RealNamePageActivity extends MyBaseTitleActivity {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_num)
    TextView tvNum;
    private String name;
    private String num;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_real_neme_page);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.user18)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        name = getIntent().getStringExtra("name");
        num = getIntent().getStringExtra("num");
        formatName();
        // The number keeps its first and last characters and has one asterisk per character
        // between them, so 123456 becomes 1****6. An empty or missing num leaves tvNum unchanged.
        StringBuffer stringBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(num)) {
            for (int j = 1; j < num.length() - 1; j++) {
                stringBuffer.append("*");
            }
            tvNum.setText(num.substring(0, 1) + stringBuffer.toString() + num.substring(num.length() - 1));
        }
    }

    /**
     * Keeps the first character of the name and puts one asterisk for each remaining character, so
     * abc becomes a**. An empty or missing name leaves tvName unchanged.
     */
    private void formatName() {
        if (StringUtils.isEmpty(name)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < name.substring(1, name.length()).length(); j++) {
            stringBuffer.append("*");
        }
        tvName.setText(name.substring(0, 1) + stringBuffer.toString());
    }
}
