/*
 * Shows a form for binding an account (flag 1 or 2) or a bank card (flag 3) and posts it to the
 * server. onCreate reads flag and name from the intent. initData inflates the matching form into
 * ll_content and loads token and role from stored user info. onRightClick checks that the fields
 * are filled, then commit sends a JSON body to one of two endpoints chosen by role. isCanCommit
 * blocks double submits: commit clears it, and onNext or the subscriber's onError sets it again. A
 * reply with status 1 sets result 200 and closes the screen.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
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

/**
 * Binds an account (flag 1 or 2) or a bank card (flag 3).
 */
public class BindUIActivity extends MyBaseTitleActivity {
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    /**
     * Form mode from the intent extra; it picks the toolbar title, the inflated layout, the checks
     * in onRightClick and the request built in commit.
     */
    private int flag;
    /**
     * Holder name from the intent, used only to prefill et_name in the bank card form; it is null
     * when the extra is absent.
     */
    private String name;
    private boolean isCanCommit = true;
    /**
     * Read from ShareUserInfoUtil in initData. token goes into every request body, and role picks
     * the endpoint: "business" versus any other value.
     */
    private String token, role;
    /**
     * Only set when flag is 1 or 2, and the bank card fields below only when flag is 3;
     * onRightClick and commit read just the fields of the current mode.
     */
    private EditText et_account;
    private View view;
    private EditText et_publish_bank, et_open_net, et_bank_num, et_phone, et_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        // Without the extra, flag defaults to 1, so the first account form is shown.
        flag = getIntent().getIntExtra("flag", 1);
        name = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_bind_ui);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        ((TextView) initRightTextView("提交")[0]).setTextColor(getResources().getColor(R.color.white));
        if (flag == 1) {
            initCenterTextView(getResources().getString(R.string.me33)).setTextColor(getResources().getColor(R.color.white));
        } else if (flag == 2) {
            initCenterTextView(getResources().getString(R.string.me34)).setTextColor(getResources().getColor(R.color.white));
        } else if (flag == 3) {
            initCenterTextView(getResources().getString(R.string.me35)).setTextColor(getResources().getColor(R.color.white));
        }
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        if (flag == 1 || flag == 2) {
            // Both account modes share one layout and differ only in title and hint, so flag 1 and
            // 2 send the same body shape with a different type.
            view = LayoutInflater.from(this).inflate(R.layout.layout_bind_social, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            et_account = (EditText) view.findViewById(R.id.et_account);

            if (flag == 1) {
                tvTitle.setText(getResources().getString(R.string.me36));
                et_account.setHint(getResources().getString(R.string.me38));
            } else {
                tvTitle.setText(getResources().getString(R.string.me37));
                et_account.setHint(getResources().getString(R.string.me39));

            }


        } else if (flag == 3) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_bind_bank_card, null);
            et_publish_bank = (EditText) view.findViewById(R.id.et_publish_bank);
            et_open_net = (EditText) view.findViewById(R.id.et_open_net);
            et_bank_num = (EditText) view.findViewById(R.id.et_card_num);
            // The card number field opens a numeric keyboard.
            et_bank_num.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_phone = (EditText) view.findViewById(R.id.et_phone);
            et_name = (EditText) view.findViewById(R.id.et_name);

            // Prefills the holder name from the intent; the user can still edit it before
            // submitting.
            et_name.setText(name);


        }
        // Only one form view is added, so what ll_content holds depends solely on flag.
        ll_content.addView(view);
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        role = ShareUserInfoUtil.getInstance(true).getString("role");

    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        // The checks run in order, and the first empty field shows its toast and stops. For flag 3
        // the order is et_publish_bank, et_open_net, et_name, et_bank_num, et_phone. For flag 1
        // and 2 the toast reuses the field's hint text.
        if (flag == 1 && StringUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils.showToastCenter(getResources().getString(R.string.me38));
            return;
        } else if (flag == 2 && StringUtils.isEmpty(et_account.getText().toString())) {
            ToastUtils.showToastCenter(getResources().getString(R.string.me39));
            return;
        } else if (flag == 3) {
            if (StringUtils.isEmpty(et_publish_bank.getText().toString())) {
                ToastUtils.showToastCenter(getResources().getString(R.string.me29));
                return;
            }

            if (StringUtils.isEmpty(et_open_net.getText().toString())) {
                ToastUtils.showToastCenter(getResources().getString(R.string.me72));
                return;
            }

            if (StringUtils.isEmpty(et_name.getText().toString())) {
                ToastUtils.showToastCenter(getResources().getString(R.string.me76));
                return;
            }

            if (StringUtils.isEmpty(et_bank_num.getText().toString())) {
                ToastUtils.showToastCenter(getResources().getString(R.string.me40));
                return;
            }


            if (StringUtils.isEmpty(et_phone.getText().toString())) {
                ToastUtils.showToastCenter(getResources().getString(R.string.me74));
                return;
            }

        }

        commit();

    }

    private void commit() {
        // Blocks a second submit while a request is in flight. The flag is set back to true when
        // the reply reaches onNext or the request fails.
        if (isCanCommit) {

            isCanCommit = false;
            if (flag == 1 || flag == 2) {

                // type is the flag as text, so flag 2 sends type "2"; Gson writes the field names
                // token, account and type as the JSON keys.
                Entity entity = new Entity(token, et_account.getText().toString(), String.valueOf(flag));
                RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
                Flowable<HttpResult<AgentInfo>> flowable;
                // Role "business" uses bindAccount and any other role uses delivererBindAccount;
                // both take the same body.
                if (role.equals("business")) {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).bindAccount(body);
                } else {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).delivererBindAccount(body);
                }
                // Both branches subscribe with commitSubscriber, so an error restores isCanCommit
                // the same way for either request.
                HttpUtil.toSubscribe(flowable, commitSubscriber());
                flowableList.add(flowable);
            } else if (flag == 3) {
                String bankPoint = et_open_net.getText().toString();
                String telphone = et_phone.getText().toString();
                // Fields map as et_publish_bank to bankName, et_name to userName, et_bank_num to
                // bankNo, et_open_net to bankPoint and et_phone to telphone; values are sent as
                // typed, checked only for being non-empty.
                BankCardEntity entity1 = new BankCardEntity(token, et_publish_bank.getText().toString(), et_name.getText().toString(), et_bank_num.getText().toString(), bankPoint, telphone);
                RequestBody bankBody = RequestBodyUtil.createBody(new Gson().toJson(entity1));
                Flowable<HttpResult<Object>> flowable;
                if (role.equals("business")) {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).saveCards(bankBody);
                } else {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).deliverSaveCards(bankBody);
                }
                HttpUtil.toSubscribe(flowable, commitSubscriber());
                flowableList.add(flowable);
            }
        }
    }

    /**
     * A failed request (no reply at all) lets the user submit again too.
     */
    private ProgressSubscriber commitSubscriber() {
        return new ProgressSubscriber(BindUIActivity.this, context, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isCanCommit = true;
            }
        };
    }

    /**
     * Handles the reply of either request; o is cast to the raw HttpResult, so it must be an
     * HttpResult whatever its payload type.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // A status other than 1 goes to HttpUtilCode and the form stays open for another try.
        if (((HttpResult) o).getStatus() != 1) {
            HttpUtilCode.handleCode(this, (HttpResult) o);
            isCanCommit = true;
            return;
        }
        // Result code 200 with an empty intent tells the calling screen the bind succeeded.
        setResult(200, new Intent());
        finish();
        isCanCommit = true;
    }

    /**
     * Body of an account bind. Gson uses the field names as JSON keys, so renaming a field changes
     * what the server receives.
     */
    class Entity implements Serializable {

        private String token;
        private String account;
        //账户类型，取 flag 的值
        private String type;


        public Entity(String token, String account, String type) {
            this.token = token;
            this.account = account;
            this.type = type;
        }
    }

    /**
     * Body of a bank card save, built in commit from the five form fields plus token.
     */
    class BankCardEntity implements Serializable {

        private String token;
        private String bankName;
        private String userName;
        private String bankNo;
        private String bankPoint;
        private String telphone;

        public BankCardEntity(String token, String bankName, String userName, String bankNo, String bankPoint, String telphone) {
            this.token = token;
            this.bankName = bankName;
            this.userName = userName;
            this.bankNo = bankNo;
            this.bankPoint = bankPoint;
            this.telphone = telphone;
        }
    }
}
