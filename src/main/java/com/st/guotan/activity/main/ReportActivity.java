/*
 * Lets the user write a complaint about an order and send it to the server. onRightClick rejects
 * empty text and otherwise calls getData. getData builds a JSON body from the stored "user_token",
 * the "orderSn" intent extra and the typed text, then posts it through the report endpoint while a
 * progress dialog shows. The reply reaches onNext. On status 1 it shows a toast and closes the
 * screen, and any other status goes to HttpUtilCode.handleCode.
 */
package com.st.guotan.activity.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

public class ReportActivity extends MyBaseTitleActivity {

    @Bind(R.id.inputText)
    EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout is in place by the time the
        // base class's onCreate runs.
        SystemBarUtil.alphaTopBar(R.color.mainTitle,this);
        setContentView(R.layout.activity_report);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        // The title comes from string user42 and is shown in white. The right-hand item comes from
        // login25; initRightTextView returns an array, and its first element is cast to TextView
        // to colour it white.
        initCenterTextView(getResources().getString(R.string.user42)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        ((TextView) initRightTextView(getResources().getString(R.string.login25))[0]).setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void getData() {
        String token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        String orderId=getIntent().getStringExtra("orderSn");
        // Gson uses Entity's field names as the JSON keys, so renaming token, orderSn or content
        // changes the request the server receives.
        Entity entity=new Entity(token, orderId,inputText.getText().toString());
        String json=new Gson().toJson(entity);
        RequestBody body = RequestBodyUtil.createBody(json);
        Flowable<HttpResult<Object>>flowable=RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).report(body);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,this,new MyDialogProgress(this),true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        // Only HttpResult replies are handled here; any other value passed to onNext stops after
        // the base class has seen it.
        if (object instanceof HttpResult){
            HttpResult result= (HttpResult) object;
            // Status 1 counts as success and finish closes the screen after the toast. Every other
            // status leaves the screen open.
            if (result.getStatus()== 1){
                ToastUtils.showToastBottom("投诉成功!");
                finish();
            }else {
                HttpUtilCode.handleCode(this,result);
            }
        }
    }

    /**
     * Request body for the report call. Its three fields are written by Gson in getData.
     */
    class Entity implements Serializable{

        private String token;
        private String orderSn;
        private String content;

        public Entity(String token,String orderSn,String content){
            this.token=token;
            this.orderSn=orderSn;
            this.content=content;
        }
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        // With an empty box the user gets a toast and no request is sent.
        if (StringUtils.isEmpty(inputText.getText().toString())){
            ToastUtils.showToastBottom("投诉内容不能为空");
        }else {
            getData();
        }
    }
}
