/*
 * Lets a signed-in user change their phone number in two steps. The user first asks for a
 * verification code for the new number, then submits password, new number and code. Each step
 * posts a Gson-serialised body to one of two endpoints, chosen by the stored role. Replies arrive
 * in onNext, and the shared rightClick flag picks the branch: after a code request it starts the
 * verification-code helper on the code button, and after a confirm it hands the new number back to
 * the caller and closes. initData must run before any click so that token and role are loaded.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.util.VerficationCodeUtil;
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

public class ModifyPhoneActivity extends MyBaseTitleActivity {
    @Bind(R.id.tv_get_code)
    TextView tvCode;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_login_password)
    EditText et_login_password;
    @Bind(R.id.et_new_phone)
    EditText etPhone;
    private String token;
    /**
     * False after a code request and true after a confirm request has been sent. onNext reads it
     * when a successful reply arrives, so the branch depends on the flag at that moment.
     */
    private boolean rightClick = false;
    private String role;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar and layout are set before super.onCreate, so the layout already exists
        // when the base onCreate runs.
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_modify_phone);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.login56)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.mainTitle));
        // token and role come from the stored user data, and role decides which endpoint each
        // button calls. phone is the current number, read from the launching intent's phone extra.
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        phone = getIntent().getStringExtra("phone");
        role = ShareUserInfoUtil.getInstance(true).getString("role");
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm_modify})
    @Override
    public void onUClick(View v) {
        switch (v.getId()) {
            //获取验证码
            case R.id.tv_get_code:
                // Only the new number is checked for a code request. Empty input shows a toast and
                // sends nothing.
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToastBottom("请输入新手机号");
                    return;
                }
                // Cleared before the request, so a successful reply is handled as a code reply in
                // onNext.
                rightClick = false;
                Flowable<HttpResult<Object>> getCode;
                // Gson writes the body with Entity's field names as keys: phone, type and token.
                // type is always the string 3.
                Entity entity1 = new Entity(etPhone.getText().toString(), "3", token);
                RequestBody body1 = RequestBodyUtil.createBody(new Gson().toJson(entity1));
                // A business role uses getCode. Any other role uses getValidateCode with the same
                // body.
                if (role.equals("business")) {
                    getCode = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getCode(body1);
                } else {
                    getCode = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getValidateCode(body1);
                }
                // The ProgressSubscriber is built on this activity, and onNext below handles the
                // result. The flowable is also added to the base class's flowableList.
                HttpUtil.toSubscribe(getCode, new ProgressSubscriber(ModifyPhoneActivity.this, context, true));
                flowableList.add(getCode);
                break;
            //确定修改
            case R.id.tv_confirm_modify:
                // The checks run in this order: password, new number, code. The first empty field
                // shows its toast and stops the click, so no request goes out with a blank field.
                if (StringUtils.isEmpty(et_login_password.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.login62));
                    return;
                }
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToastBottom("请输入新手机号");
                    return;
                }
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.login60));
                    return;
                }

                Flowable<HttpResult<ParentInfo>> modifyPhone;
                // Gson writes the body with UpdateEntity's field names as keys: token, password,
                // phone and code.
                UpdateEntity entity = new UpdateEntity(token, et_login_password.getText().toString(), etPhone.getText().toString(), etCode.getText().toString());
                RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));

                // Business roles post to updateAgentPhone, and all other roles post to
                // updateDelivererPhone.
                if (role.equals("business")) {
                    modifyPhone = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateAgentPhone(body);
                } else {
                    modifyPhone = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).updateDelivererPhone(body);
                }
                HttpUtil.toSubscribe(modifyPhone, new ProgressSubscriber(ModifyPhoneActivity.this, context, true));
                flowableList.add(modifyPhone);
                // Set only after the request is subscribed, so a validation failure above leaves
                // the flag as it was.
                rightClick = true;
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Only HttpResult replies are handled. Status 1 takes the success path, and any other
        // status goes to HttpUtilCode.handleCode.
        if (o instanceof HttpResult) {
            HttpResult result = (HttpResult) o;
            if (result.getStatus() == 1) {
                if (rightClick) {
                    // Returns result code 200 with the new number in the newPhone extra, then
                    // closes. The number is read from the input field when the reply arrives, not
                    // when the request was sent.
                    Intent returnedIntent = new Intent(this, UserSettingActivity.class);
                    returnedIntent.putExtra("newPhone", etPhone.getText().toString());
                    setResult(200, returnedIntent);
                    finish();
                } else {
                    // A new helper is created on each successful code reply, and no reference to
                    // it is kept here.
                    new VerficationCodeUtil(this, tvCode, 60).getVerficationCode();
                }

            } else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * Body for the confirm step. Gson produces JSON shaped like
     * {"token":"t","password":"p","phone":"n","code":"c"}.
     */
    class UpdateEntity implements Serializable {

        private String token;
        private String password;
        private String phone;
        private String code;

        public UpdateEntity(String token, String password, String phone, String code) {
            this.token = token;
            this.password = password;
            this.phone = phone;
            this.code = code;
        }
    }

    /**
     * Body for the code step. Gson writes phone, type and token as keys of the same names.
     */
    class Entity implements Serializable {
        private String phone;
        private String type;
        private String token;

        public Entity(String phone, String type, String token) {
            this.phone = phone;
            this.type = type;
            this.token = token;
        }
    }
}
