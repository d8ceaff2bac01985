/*
 * Lets a user of either role reset a forgotten password for a phone number handed in through the
 * Intent. initData reads role and phone, masks the number, picks the role icon and installs text
 * watchers that toggle floating hints and the confirm button's background. onUClick toggles
 * password visibility, requests a verification code, or validates the form and posts the reset,
 * choosing the endpoint by role, and records the tapped view in clickId. onNext then reads the
 * reply's status and, for status 1, uses clickId to decide between a toast and closing the screen.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.EditTextHintUtil;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.VerficationCodeUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResetPasswordActivity extends MyBaseTitleActivity {
    @Bind(R.id.eye)
    ImageView eye;
    @Bind(R.id.openEye)
    ImageView openEye;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.til_code)
    TextInputLayout tilCode;
    @Bind(R.id.til_password)
    TextInputLayout tilPassword;
    @Bind(R.id.tv_get_code)
    TextView getCode;
    @Bind(R.id.iv_role)
    ImageView ivRole;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    private int tempTime;
    /**
     * Set once in initData from the Intent; the value "business" selects the business icon and
     * endpoints, and anything else selects the distributor ones.
     */
    private String role;
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        // The layout is set before super.onCreate, so whatever the base onCreate does runs with
        // this content view already in place.
        setContentView(R.layout.activity_reset_password);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras must be present: a null role or phone makes the substring and equals calls
        // below throw NullPointerException.
        role = getIntent().getStringExtra("role");
        phone = getIntent().getStringExtra("phone");
        // Needs at least 11 characters; for "12345678901" the parts are "123" and "8901", shown as
        // "123  ****  8901". A shorter number throws StringIndexOutOfBoundsException.
        String[] res = new String[]{phone.substring(0, 3), phone.substring(7, 11)};
        StringBuffer sb = new StringBuffer()
                .append(res[0] + "  ")
                .append("****  ")
                .append(res[1]);
        tvPhone.setText(sb.toString());
        if (role.equals("business")) {
            ivRole.setImageResource(R.mipmap.icon_business);
        } else {
            ivRole.setImageResource(R.mipmap.icon_distributor);
        }

        toolBarLeftIcon.setImageResource(R.drawable.icon_back_black);
        initCenterTextView(getResources().getString(R.string.login37)).setTextColor(getResources().getColor(R.color.mainTitle));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        EditTextHintUtil.setEditTextHintSize(etCode, getResources().getString(R.string.login33), 14);
        EditTextHintUtil.setEditTextHintSize(etPassword, getResources().getString(R.string.login36), 14);


        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers set the confirm background, so it reflects only whichever field
                // changed last, not whether both fields are filled.
                if (!StringUtils.isEmpty(s.toString())) {
                    etCode.setHint(getResources().getString(R.string.login29));
                    tilCode.setHintEnabled(true);
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_register));
                } else {
                    // Setting an empty error string removes any server message left on the code
                    // field once the user empties it.
                    tilCode.setError("");
                    tilCode.setHintEnabled(false);
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_next));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    tilPassword.setHint(getResources().getString(R.string.login30));
                    tilPassword.setHintEnabled(true);
                    // Turning error display off drops a length or server error as soon as the user
                    // types again.
                    tilPassword.setErrorEnabled(false);
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_register));
                } else {
                    tilPassword.setHintEnabled(false);
                    tilPassword.setErrorEnabled(true);
                    tvConfirm.setBackground(getResources().getDrawable(R.drawable.bg_next));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.eye, R.id.openEye, R.id.tv_get_code, R.id.tv_confirm})
    @Override
    public void onUClick(View view) {
        // clickId is a single shared value read later by onNext. Every tap here overwrites it, the
        // eye icons included, so a reply is matched to the most recently tapped view rather than
        // to the request that produced it.
        clickId = view.getId();
        switch (view.getId()) {
            case R.id.eye:
                eye.setVisibility(View.GONE);
                openEye.setVisibility(View.VISIBLE);
                // The transformation follows the icons, also on an empty field.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.openEye:
                openEye.setVisibility(View.GONE);
                eye.setVisibility(View.VISIBLE);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.tv_get_code:
                // The helper gets the get-code view and 60 and is started before the request is
                // made, so it runs on every tap whatever the server later answers.
                new VerficationCodeUtil(this, getCode, 60).getVerficationCode();
                // The body is {"phone":..., "type":"2"}; its keys come from Entity's field names.
                RequestBody body0 = createBody(new Gson().toJson(new Entity(phone, "2")));
                Flowable<HttpResult<Object>> flowable0;
                // Business users call getCode and every other role calls getValidateCode; both get
                // the same body.
                if (role.equals("business")) {
                    flowable0 = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getCode(body0);
                } else {
                    flowable0 = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getValidateCode(body0);
                }
                HttpUtil.toSubscribe(flowable0
                        , new ProgressSubscriber(this, context, false));
                // The flowable is also kept in the base class's flowableList.
                flowableList.add(flowable0);
                break;
            case R.id.tv_confirm:
                // Checks run in order, code first and then password, and stop at the first
                // failure, so one tap shows one message.
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.login29));
                    return;
                }
                if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.login30));
                    return;
                }
                // Allowed length is 6 to 18 inclusive: 5 or 19 characters put the error on the
                // password field, while 6 and 18 pass.
                if(etPassword.getText().toString().length()<6||etPassword.getText().toString().length()>18){
                    tilPassword.setHintEnabled(false);
                    tilPassword.setError("密码格式不正确");
                    return;
                }
                // Code and password are sent exactly as typed, without trimming.
                PasswordEntity passwordEntity = new PasswordEntity(phone, etCode.getText().toString(), etPassword.getText().toString());
                RequestBody body = createBody(new Gson().toJson(passwordEntity));
                Flowable<HttpResult<Object>> flowable;
                if (role.equals("business")) {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).forgotPassword(body);
                } else {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).deliverForgotPassword(body);
                }
                HttpUtil.toSubscribe(flowable
                        , new ProgressSubscriber(this, context, false));
                flowableList.add(flowable);
                break;
        }
    }

    /**
     * 生成Request Body
     */
    private RequestBody createBody(String s) {
        // Every request body from this screen is posted as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
    }

    @Override
    public void onNext(Object flow) {
        super.onNext(flow);
        // A value that is not an HttpResult gets only the base onNext handling.
        if (flow instanceof HttpResult) {
            HttpResult<Object> results = (HttpResult<Object>) flow;
            switch (results.getStatus()) {
                case 1:
                    // Status 1 is split by clickId: after confirm the screen closes, after
                    // get-code the server message is shown, and any other clickId gives no
                    // feedback.
                    switch (clickId) {
                        case R.id.tv_confirm:
                            ToastUtils.showToastBottom("修改成功");
                            finish();
                            break;
                        case R.id.tv_get_code:
                            ToastUtils.showToastBottom(results.getMessage());
                            break;
                    }
                    break;
                case 4001:
                    ToastUtils.showToastBottom(results.getMessage());
                    break;
                case 4002:
                    ToastUtils.showToastBottom(results.getMessage());
                    break;
                case 4003:
                    ToastUtils.showToastBottom(results.getMessage());
                    // LoginActivity is started with the same role and phone, and this screen is
                    // not finished, so it remains beneath the new one.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("role", role);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    break;
                case 4004:
                case 4005:
                case 4101:
                    // These statuses show the server message under the code field instead of as a
                    // toast; 4006 and 4007 do the same for the password field.
                    tilCode.setHintEnabled(false);
                    tilCode.setError(results.getMessage());
                    break;
                case 4006:
                case 4007:
                    tilPassword.setHintEnabled(false);
                    tilPassword.setError(results.getMessage());
                    break;
                case 5000:
                    ToastUtils.showToastBottom(results.getMessage());
                    break;
                default:
                    // Statuses not listed here go to the shared handler in HttpUtilCode.
                    HttpUtilCode.handleCode(this, results);
                    break;
            }
        }
    }

    @Override
    public void onLeftClick() {
        // The toolbar's left icon closes the screen without sending anything.
        finish();
    }

    /**
     * Gson serializes this into the get-code body, so renaming a field changes the JSON key the
     * server receives.
     */
    class Entity implements Serializable {
        private String phone;
        private String type;

        public Entity(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }
    }

    /**
     * Gson turns this into {"phone","code","password"} for the reset request, with the field names
     * used as the JSON keys.
     */
    class PasswordEntity implements Serializable {
        private String phone;
        private String code;
        private String password;

        public PasswordEntity(String phone, String code, String password) {
            this.phone = phone;
            this.code = code;
            this.password = password;
        }
    }
}
