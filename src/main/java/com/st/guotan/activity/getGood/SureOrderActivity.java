/*
 * Shows an order confirmation built from the product list, total price and item count passed in
 * the launching Intent, next to the name, phone and address of the stored user. Tapping edit
 * passes the same list on to the address editor, and tapping the right button passes the list and
 * total on to payment. setContentView runs before super.onCreate, so the layout is already in
 * place when the base class's onCreate runs. An event flagged "PayActivity" closes this screen.
 */
package com.st.guotan.activity.getGood;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.adapter.SearchListAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import java.io.Serializable;
import java.util.List;

public class SureOrderActivity extends MyBaseTitleActivity {

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.leftBtn)
    TextView leftBtn;
    @Bind(R.id.rightBtn)
    TextView rightBtn;
    @Bind(R.id.myListView)
    MyListView myListView;
    /**
     * Product list received from the Intent and forwarded unchanged to EditAddressActivity or
     * PayActivity.
     */
    private List<ParentInfo.CatalogsBean.ProductsBean> sureList;
    /**
     * Order total read from the Intent. It is shown with two decimals but sent to PayActivity
     * through String.valueOf.
     */
    private double surePrice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_sure_order);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.getGood09)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));

        // getSerializableExtra returns null when the "sureList" extra is missing. The cast to a
        // typed List is unchecked.
        sureList = (List<ParentInfo.CatalogsBean.ProductsBean>) getIntent().getSerializableExtra("sureList");
        SearchListAdapter adapter = new SearchListAdapter(sureList, this);
        myListView.setAdapter(adapter);

        // An absent "surePrice" extra yields 0, which the label then shows as 0.00.
        surePrice = getIntent().getDoubleExtra("surePrice", 0);

        int sureNum = getIntent().getIntExtra("sureNum", 0);
        // The left label joins a caption, the currency string and the total, each given its own
        // size proportion. "%.2f" rounds to two places, so 12.5 prints as 12.50 and 3.456 as 3.46.
        leftBtn.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.getGood11))
                .setProportion(0.8f).append(getResources().getString(R.string.money))
                .setProportion(1.2f).append(String.format("%.2f", surePrice)).setProportion(1.2f).create());
        // The right button text is a caption, a string, the item count and a suffix. With sureNum
        // 3, the digit 3 sits between getGood04 and getGood12.
        rightBtn.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.getGood13))
                .append(getResources().getString(R.string.getGood04))
                .append("" + sureNum).append(getResources().getString(R.string.getGood12)).create());

        // The user record is stored as JSON under the key "userInfo" in a preferences store of the
        // same name. It is parsed into LoginInfo to fill the address block.
        SPUtils spUtils = new SPUtils("userInfo");
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(spUtils.getString("userInfo"), LoginInfo.class);
        name.setText(info.getName());
        phone.setText(info.getPhone());
        address.setText(info.getAddress());
    }

    @Override
    public void onUserEvent(EventBusInfo event) {
        super.onUserEvent(event);
        // eventBundle is a base-class field, read here after super.onUserEvent has run. Only the
        // "PayActivity" flag acts, finishing this screen.
        String flag = eventBundle.getString("flag");
        switch (flag) {
            case "PayActivity":
                finish();
                break;
        }
    }

    @Override
    @OnClick({R.id.rightBtn, R.id.edit})
    public void onUClick(View v) {
        super.onUClick(v);
        switch (v.getId()) {
            case R.id.edit:
                // The product list is passed on unchanged so the address editor receives the same
                // order contents.
                startActivity(new Intent(SureOrderActivity.this, EditAddressActivity.class).putExtra("sureList", (Serializable) sureList));

                break;
            case R.id.rightBtn:
                // PayActivity receives a source flag, a fixed orderSn string, the list and the
                // total as text. Because String.valueOf is used, a total of 12.5 arrives as
                // "12.5", not as "12.50".
                startActivity(new Intent(SureOrderActivity.this, PayActivity.class)
                        .putExtra("flag", "SureOrderActivity")
                        .putExtra("orderSn", "sureOrderSn")
                        .putExtra("sureList", (Serializable) sureList)
                        .putExtra("surePrice", String.valueOf(surePrice)));
                break;
            default:
                break;
        }
    }
}
