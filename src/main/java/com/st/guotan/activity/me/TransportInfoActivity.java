/*
 * Shows shipping progress for one order. Setup shows the address from the cached userInfo JSON. It
 * then posts the user token and the intent's "orderSn" extra to lookTransportInfo. onNext fills in
 * the carrier image, name and tracking number, and appends the tracking entries to the list that
 * backs TransportInfoAdapter.
 */
package com.st.guotan.activity.me;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.TransportInfoAdapter;
import com.st.guotan.base.MyBaseTitleLockActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.bean.TransportInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class TransportInfoActivity extends MyBaseTitleLockActivity {
    @Bind(R.id.image)
    RoundedImageView image;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.orderSn)
    TextView orderSn;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.listView)
    MyListView listView;
    private TransportInfoAdapter transportInfoAdapter;
    /**
     * The adapter holds this same list instance, so entries added in onNext appear once
     * notifyDataSetChanged runs.
     */
    private List<TransportInfo.DataBean> list;
    private String url = "https://gss1.bdstatic.com/-vo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike80%2C5%2C5%2C80%2C26/sign=0a42cd2b0755b31988f48a2722c0e943/faf2b2119313b07e6f01d12201d7912397dd8c58.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_transport_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is created before getData is called and before the adapter is built, so both
        // share one instance.
        list = new ArrayList<>();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me69)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        SPUtils sp = new SPUtils("userInfo");
        String infoStr = sp.getString("userInfo");
        LoginInfo info = new Gson().fromJson(infoStr, LoginInfo.class);
        // The address comes from the cached login info, not from the tracking reply.
        address.setText(info.getAddress());
        getData();
        transportInfoAdapter = new TransportInfoAdapter(list, this);
        listView.setAdapter(transportInfoAdapter);
    }

    @Override
    protected void getData() {
        // Both values go into the request body as JSON, {"token": ..., "orderSn": ...}; the order
        // number comes from the intent that opened this screen.
        Entity entity = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"), getIntent().getStringExtra("orderSn"));
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
        Flowable<HttpResult<TransportInfo>> flowable;
        flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).lookTransportInfo(body);
        // The progress subscriber shows a MyDialogProgress while the request runs, and the reply
        // is handed to onNext.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new MyDialogProgress(this), true));
        flowableList.add(flowable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        HttpResult result = null;
        if (o instanceof HttpResult) {
            result = (HttpResult) o;
            if (result.getStatus() == 1) {
                // Only a status-1 reply whose payload is a TransportInfo fills the screen; any
                // other status goes to HttpUtilCode.handleCode.
                if (result.getData() instanceof TransportInfo) {
                    TransportInfo transportInfo = (TransportInfo) result.getData();
                    if (transportInfo != null) {
                        // Each field is set only when its value is non-empty, so a missing value
                        // leaves the layout's default in place.
                        if (!StringUtils.isEmpty(transportInfo.getImage_url()))
                            Glide.with(this).load(transportInfo.getImage_url()).into(image);
                        if (!StringUtils.isEmpty(transportInfo.getExpress_name()))
                            name.setText(transportInfo.getExpress_name());
                        // The tracking number is shown after the R.string.user50 label, built as a
                        // single spannable.
                        if (!StringUtils.isEmpty(transportInfo.getExpress_sn()))
                            orderSn.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.user50))
                                    .append(transportInfo.getExpress_sn()).create());
                        if (transportInfo.getData() != null) {
                            // addAll appends to whatever the list already holds rather than
                            // replacing it.
                            list.addAll(transportInfo.getData());
                            transportInfoAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * Gson writes both private fields, token and orderSn, as the request body for
     * lookTransportInfo.
     */
    class Entity implements Serializable {

        public Entity(String token, String orderSn) {
            this.token = token;
            this.orderSn = orderSn;
        }

        private String token;
        private String orderSn;
    }
}
