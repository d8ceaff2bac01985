/*
 * Runs the sign-up screen for a phone number and role handed in by the launching Intent. The user
 * requests a verification code, enters the code and a password, and submits registration to a shop
 * or a deliverer endpoint chosen by role. onUClick builds JSON bodies from the small entity
 * classes and subscribes network Flowables with a ProgressSubscriber that gets this activity as
 * callback, so results return through onNext. onNext acts only when the last click, kept in the
 * inherited clickId, was the register button, and branches on the result status. For deliverers, a
 * successful registration starts an automatic login whose response comes back through the same
 * path and is told apart by the flag field.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.EditTextHintUtil;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.util.VerficationCodeUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterActivity extends MyBaseTitleActivity {

    /**
     * Both are read from the Intent in initData. A role of "business" selects the shop endpoints
     * and screens; any other value selects the deliverer ones.
     */
    private String role;
    private String phone;
    @Bind(R.id.til_code)
    TextInputLayout tilCode;
    @Bind(R.id.til_password)
    TextInputLayout tilPassword;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_get_code)
    TextView getCode;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.iv_role)
    ImageView ivRole;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.eye)
    ImageView eye;
    @Bind(R.id.openEye)
    ImageView openEye;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are required. role.equals below throws if role is missing, and the split
        // needs a phone of at least 11 characters, or substring throws.
        role = getIntent().getStringExtra("role");
        phone = getIntent().getStringExtra("phone");
        // Splits the number into 3-4-4 groups for display; for example "12345678901" becomes "123
        // 4567 8901". Characters after the eleventh are not shown.
        String[] strings = new String[]{phone.substring(0, 3), phone.substring(3, 7), phone.substring(7, 11)};
        StringBuffer totalDescription = new StringBuffer()
                .append(strings[0] + " ")
                .append(strings[1] + " ")
                .append(strings[2]);
        tvDescription.setText(totalDescription.toString());
        // The greeting text and icon are picked by role, using the same business/other split as
        // the network calls.
        if (role.equals("business")) {
            tvRole.setText("您好，店家");
            ivRole.setImageResource(R.mipmap.icon_business);
        } else {
            tvRole.setText("您好，配送员");
            ivRole.setImageResource(R.mipmap.icon_distributor);
        }
        toolBarLeftIcon.setImageResource(R.mipmap.icon_close);
        initCenterTextView(getResources().getString(R.string.login28)).setTextColor(getResources().getColor(R.color.mainTitle));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // The colour runs from index 9 to the end of the agreement text, so the string resource
        // must be at least 9 characters long or setSpan throws.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login32));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.switch_identity));
        //这里的9表示的是起始位置 spannableString.length()是表示终止位置
        spannableString.setSpan(blueSpan, 9, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvAgree.setText(spannableString);

        //改变editText的hint的大小
        EditTextHintUtil.setEditTextHintSize(etCode, getResources().getString(R.string.login33), 14);
        EditTextHintUtil.setEditTextHintSize(etPassword, getResources().getString(R.string.login35), 14);

        // While the code field holds text, its hint is swapped, the layout's hint and error areas
        // are turned on and the register button takes the bg_register background. Clearing the
        // field turns both areas off and restores bg_next. Both watchers set the same button
        // background, so it follows whichever field changed last.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    //输入框有值
                    etCode.setHint(getResources().getString(R.string.login29));
                    tilCode.setHintEnabled(true);
                    tilCode.setErrorEnabled(true);
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_register));
                } else {
                    tilCode.setErrorEnabled(false);
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_next));
                    tilCode.setHintEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // Mirrors the code watcher for the password field. Enabling the error area here leaves
        // room for the error text that onUClick or onNext may set on tilPassword.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    //输入框有值
                    etPassword.setHint(getResources().getString(R.string.login30));
                    tilPassword.setHintEnabled(true);
                    tilPassword.setErrorEnabled(true);
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_register));
                } else {
                    tilPassword.setErrorEnabled(false);
                    tilPassword.setHintEnabled(false);
                    tvRegister.setBackground(getResources().getDrawable(R.drawable.bg_next));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * The toolbar's left icon, set to the close image in initData, opens HomeActivity.
     */
    @Override
    public void onLeftClick() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * The clicked id is stored in clickId before the switch because onNext uses it to decide
     * whether a response belongs to registration. A code request leaves clickId at tv_get_code, so
     * onNext ignores its response.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_agree, R.id.tv_register, R.id.eye, R.id.openEye})
    @Override
    public void onUClick(View v) {
        clickId = v.getId();
        switch (v.getId()) {
            // The countdown helper on getCode is started before the request is sent, whatever the
            // request's outcome. The body is Entity serialized by Gson, giving phone and type
            // keys.
            case R.id.tv_get_code:
                //验证码
                new VerficationCodeUtil(this, getCode, 60).getVerficationCode();
                Entity entity = new Entity(phone, "1");
                RequestBody requestBody = createBody(new Gson().toJson(entity));
                // Shops request the code through getCode and deliverers through getValidateCode.
                // Either Flowable is subscribed with this activity as callback and added to the
                // inherited flowableList.
                if (role.equals("business")) {
                    Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                            .getCode(requestBody);
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, false));
                    flowableList.add(flowable);
                } else {
                    Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                            .getValidateCode(requestBody);
                    HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, false));
                    flowableList.add(flowable);
                }
                break;
            case R.id.tv_agree:
                //注册协议
                startActivity(new Intent(this, RegisterAgreeActivity.class));
                break;
            // An empty code only shows a toast and sends nothing. Otherwise the password length
            // must be from 6 to 18 inclusive: 5 characters puts an error on the password layout,
            // while 6 or 18 are sent. The body holds phone, code and password as JSON keys.
            case R.id.tv_register:
                //注册
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToastCenter(getResources().getString(R.string.login29));
                } else {
                    if (etPassword.getText().toString().length() >= 6 && etPassword.getText().toString().length() <= 18) {
                        String code = etCode.getText().toString();
                        String password = etPassword.getText().toString();
                        RegisterEntity entity1 = new RegisterEntity(phone, code, password);
                        RequestBody body = createBody(new Gson().toJson(entity1));
                        // The role picks the register or delivererRegister endpoint. Both
                        // subscribers get a MyDialogProgress dialog, and each Flowable is added to
                        // flowableList as with the code request.
                        if (role.equals("business")) {
                            //店家注册
                            Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).register(body);
                            HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context
                            ), true));
                            flowableList.add(flowable);
                        } else {
                            //配送员注册
                            Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).delivererRegister(body);
                            HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context
                            ), true));
                            flowableList.add(flowable);
                        }
                    } else {
                        // The floating hint is turned off and the error text is shown on the
                        // password layout; no request is made.
                        tilPassword.setHintEnabled(false);
                        tilPassword.setError("密码格式不正确");
                    }
                }
                break;
            // eye and openEye are swapped so that only one of them is visible. Tapping eye shows
            // the password as plain text, and tapping openEye masks it again.
            case R.id.eye:
                //睁眼
                eye.setVisibility(View.GONE);
                openEye.setVisibility(View.VISIBLE);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case R.id.openEye:
                //闭眼
                openEye.setVisibility(View.GONE);
                eye.setVisibility(View.VISIBLE);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
    }


    /**
     * Starts false. The first success-branch response for a deliverer sets it and sends the
     * automatic login; the next success-branch response is then read as the login result. Nothing
     * resets it, so each activity instance makes at most one automatic login attempt.
     */
    private boolean flag = false;

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Responses are ignored unless the last click was register. The automatic login does not
        // change clickId, so its response also passes this check.
        if (clickId == R.id.tv_register) {
            if (o instanceof HttpResult) {
                HttpResult<Object> result = (HttpResult<Object>) o;
                // Listed statuses either show the message as a toast (4001, 4002, 5000) or as an
                // error on the code layout (4004, 4005, 4101) or the password layout (4006, 4007).
                // Any status not listed falls to default, which is treated as success.
                switch (result.getStatus()) {
                    case 4001:
                        ToastUtils.showToastBottom(result.getMessage());
                        break;
                    case 4002:
                        ToastUtils.showToastBottom(result.getMessage());
                        break;
                    case 4003:
                        ToastUtils.showToastBottom(result.getMessage());
                        // Besides the toast, 4003 sends the user to LoginActivity with the same
                        // role and phone.
                        startActivity(new Intent(this, LoginActivity.class)
                                .putExtra("role", role)
                                .putExtra("phone", phone));
                        break;
                    case 4004:
                        tilCode.setHintEnabled(false);
                        tilCode.setError(result.getMessage());
                        break;
                    case 4005:
                        tilCode.setHintEnabled(false);
                        tilCode.setError(result.getMessage());
                        break;
                    case 4006:
                        tilPassword.setHintEnabled(false);
                        tilPassword.setError(result.getMessage());

                        break;
                    case 4007:
                        tilPassword.setHintEnabled(false);
                        tilPassword.setError(result.getMessage());
                        break;
                    case 4101:
                        tilCode.setHintEnabled(false);
                        tilCode.setError(result.getMessage());
                        break;
                    case 5000:
                        ToastUtils.showToastBottom(result.getMessage());
                        break;
                    case 4009:
                        // 4009 goes straight to Main2Activity without storing any login data.
                        startActivity(new Intent(this, Main2Activity.class));
                        break;
                    default:
                        // Shops continue to real-name certification with role and phone.
                        // Deliverers are logged in with the password still in the field and the
                        // JPush registration ID as registerId.
                        if (role.equals("business")) {
                            startActivity(new Intent(this, RealnameCertificationActivity.class)
                                    .putExtra("role", role)
                                    .putExtra("phone", phone));
                        } else {
                            //配送员注册，自动请求登录
                            if (!flag) {
                                flag = true;
                                String password = etPassword.getText().toString();
                                LoginEntity loginEntity = new LoginEntity(phone, password, JPushInterface.getRegistrationID(context));
                                RequestBody requestBody = RequestBodyUtil.createBody(new Gson().toJson(loginEntity));
                                Flowable<HttpResult<LoginInfo>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                                        .delivererLogin(requestBody);
                                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context
                                ), false));
                                flowableList.add(flowable);
                            } else {
                                //登录成功
                                LoginInfo loginInfo = (LoginInfo) result.getData();

                                SPUtils spUtils = new SPUtils("delivererInfo");
                                spUtils.putString("delivererInfo", new Gson().toJson(loginInfo));

                                ShareUserInfoUtil.getInstance(true).putString("user_token", loginInfo.getToken());
                                ShareUserInfoUtil.getInstance(true).putString("headUrl", loginInfo.getImg_domain());
                                ShareUserInfoUtil.getInstance(true).putString("role", role);
                                startActivity(new Intent(this, Main2Activity.class));
                            }
                        }
                        break;
                }
            }
        }
    }


    /**
     * Wraps the JSON text in a request body labelled as UTF-8 JSON, the form both the code and the
     * register endpoints receive.
     */
    private RequestBody createBody(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        return body;
    }


    /**
     * Gson writes the private fields as keys, giving {"phone": ..., "type": ...}; Gson reads the
     * fields directly, not through the getters and setters.
     */
    class Entity implements Serializable {
        private String phone;
        private String type;

        public Entity(String phone, String type) {
            this.phone = phone;
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Serialized by Gson into phone, code and password keys for the register and delivererRegister
     * calls.
     */
    class RegisterEntity implements Serializable {
        private String phone;
        private String code;
        private String password;

        public RegisterEntity(String phone, String code, String password) {
            this.phone = phone;
            this.code = code;
            this.password = password;
        }
    }


    /**
     * Login body for the automatic deliverer login; registerId carries the JPush registration ID.
     */
    class LoginEntity implements Serializable {
        private String phone;
        private String password;
        private String registerId;

        public LoginEntity(String phone, String password, String registerId) {
            this.phone = phone;
            this.password = password;
            this.registerId = registerId;
        }
    }
}
