/*
 * Password login for a phone number and role handed over by the previous screen. initData masks
 * the phone number and picks the greeting and icon from the role. It also restyles the toolbar and
 * switches the login button's style as the password field fills or empties. Tapping login posts
 * the phone, password and push registration id as JSON to the business or deliverer login
 * endpoint, and records the tapped id in clickId. onNext checks clickId and branches on the reply
 * status: it saves the session and opens a home screen on success, opens an audit or real-name
 * screen, or shows the message.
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.EditTextHintUtil;
import com.st.guotan.util.HttpUtilCode;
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

/**
 * 登录
 */
public class LoginActivity extends MyBaseTitleActivity {

    @Bind(R.id.eye)
    ImageView eye;
    @Bind(R.id.openEye)
    ImageView openEye;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.iv_role)
    ImageView ivRole;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.til_password)
    TextInputLayout til_password;

    /**
     * Both are read from the launching intent in initData and passed on to the reset, audit and
     * certification screens.
     */
    private String role, phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //顶部沉浸
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        // The content view is set before super.onCreate, so the base class's onCreate runs with
        // this layout attached.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        role = getIntent().getStringExtra("role");
        phone = getIntent().getStringExtra("phone");

        // Assumes at least 11 characters: 12345678901 becomes "123 **** 8901". A shorter phone
        // throws from substring, and any characters after the eleventh are dropped.
        if (!StringUtils.isEmpty(phone)) {
            StringBuffer magicPhone = new StringBuffer();
            magicPhone.append(phone.substring(0, 3) + " ");
            magicPhone.append("**** ");
            magicPhone.append(phone.substring(7, 11));
            tvPhone.setText(magicPhone.toString());
        }

        if (!StringUtils.isEmpty(role)) {
            // Any non-empty role other than "business" gets the deliverer greeting and icon; an
            // empty role leaves both as the layout defines them.
            if (role.equals("business")) {
                tvRole.setText("您好，店家");
                ivRole.setImageResource(R.mipmap.icon_business);
            } else {
                tvRole.setText("您好，配送员");
                ivRole.setImageResource(R.mipmap.icon_distributor);

            }
        }

        toolBarLeftIcon.setImageResource(R.mipmap.icon_close);
        initCenterTextView(getResources().getString(R.string.login39)).setTextColor(getResources().getColor(R.color.mainTitle));
        // initRightTextView returns an array, and its first element is treated as the TextView to
        // color.
        TextView tvRight = (TextView) initRightTextView(getResources().getString(R.string.login40))[0];
        tvRight.setTextColor(getResources().getColor(R.color.switch_identity));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        //EditText设置Hint,并改变大小
        EditTextHintUtil.setEditTextHintSize(etPassword, getResources().getString(R.string.login30), 14);
        // Only onTextChanged does any work: it switches the login button's background and the
        // layout's hint and error state between the empty and non-empty cases.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text turns on the floating hint and turns off the error area, which
                // also removes an error that onNext set for status 4201. It then applies the
                // bg_register background.
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    til_password.setHintEnabled(true);
                    //隐藏错误警告
                    til_password.setErrorEnabled(false);
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.bg_register));
                } else {
                    tvLogin.setBackground(getResources().getDrawable(R.drawable.bg_next));
                    // An empty field turns the error area back on and hides the hint label, paired
                    // with the bg_next background.
                    til_password.setErrorEnabled(true);
                    //隐藏提示
                    til_password.setHintEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Passes the reset screen the same role and phone extras this screen was launched with.
        startActivity(new Intent(this, ResetPasswordActivity.class).putExtra("role", role).putExtra("phone", phone));
    }

    @Override
    @OnClick({R.id.eye, R.id.openEye, R.id.tv_login})
    public void onUClick(View v) {
        // Every click here, eye icons included, overwrites clickId, and onNext only handles a
        // reply while clickId still equals tv_login.
        clickId = v.getId();
        switch (v.getId()) {
            case R.id.eye: {
                // The two icons swap visibility so only one is shown: eye reveals the password and
                // openEye masks it again.
                eye.setVisibility(View.GONE);
                openEye.setVisibility(View.VISIBLE);
                // Masking follows the icon, also on an empty field, so text typed later matches it.
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            }

            case R.id.openEye: {
                openEye.setVisibility(View.GONE);
                eye.setVisibility(View.VISIBLE);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
            }

            case R.id.tv_login: {
                // An empty password shows the hint text as a toast and sends no request.
                if (StringUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.login30));
                    return;
                }

                // The body carries the phone from the intent, the typed password and the JPush
                // registration id, serialized by Gson under the keys phone, password and
                // registerId.
                Entity e = new Entity(phone, etPassword.getText().toString(), JPushInterface.getRegistrationID(context));
                RequestBody body = createBody(new Gson().toJson(e));

                // Requires role to be non-null here; any value other than "business" goes to
                // delivererLogin.
                if (role.equals("business")) {
                    //商家登录
                    Flowable<HttpResult<LoginInfo>> login = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).login(body);
                    // The subscriber is built around this activity and a MyDialogProgress, and the
                    // reply is handled by onNext below. The Flowable is also added to the
                    // inherited flowableList.
                    HttpUtil.toSubscribe(login, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
                    flowableList.add(login);
                } else {
                    //配送员登录
                    Flowable<HttpResult<LoginInfo>> login = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).delivererLogin(body);
                    HttpUtil.toSubscribe(login, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
                    flowableList.add(login);
                }
                break;
            }
        }
    }

    @Override
    public void onLeftClick() {
        // Closing returns to the role-choice screen and finishes this one, without calling the
        // base handler.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onNext(Object tData) {
        super.onNext(tData);

        // Only HttpResult replies that arrive while clickId still equals tv_login are handled;
        // anything else goes only through the base onNext.
        if (clickId == R.id.tv_login) {
            //登陆入口
            if (tData instanceof HttpResult) {
                HttpResult result = (HttpResult) tData;
                int status = result.getStatus();
                // This status puts the server message into the password layout's error area and
                // hides its hint, rather than showing a toast.
                if (status == 4201) {
                    til_password.setHintEnabled(false);
                    til_password.setError(result.getMessage());
                } else if (status == 4012) {
                    //未通过审核
                    ToastUtils.showToastBottom(result.getMessage());
                    // Each audit screen gets a state extra chosen by status: -1 here, 0 for 4013
                    // and 1 for a first business login, which is the only one that omits the phone
                    // extra.
                    startActivity(new Intent(this, AuditActivity.class).putExtra("role", role).putExtra("state", -1).putExtra("phone", phone));
                } else if (status == 1) {
                    //登录成功
                    LoginInfo loginfo = (LoginInfo) result.getData();
                    // A business session is stored as JSON under "userInfo" in the SPUtils named
                    // "userInfo", while the deliverer branch uses "delivererInfo" for both. Both
                    // branches then write the same four values to ShareUserInfoUtil, with the
                    // phone taken from the reply rather than the intent.
                    if (role.equals("business")) {
                        SPUtils spUtils = new SPUtils("userInfo");
                        spUtils.putString("userInfo", new Gson().toJson(loginfo));

                        ShareUserInfoUtil.getInstance(true).putString("user_token", loginfo.getToken());
                        //头像host
                        ShareUserInfoUtil.getInstance(true).putString("headUrl", loginfo.getImg_domain());
                        ShareUserInfoUtil.getInstance(true).putString("role", role);
                        ShareUserInfoUtil.getInstance(true).putString("phone", loginfo.getPhone());

                        // A first login goes to the audit screen with state 1; otherwise the
                        // business home screen opens. No branch of onNext finishes this activity.
                        if (loginfo.isFirstLogin()) {
                            //跳转审核页面
                            startActivity(new Intent(this, AuditActivity.class).putExtra("role", role).putExtra("state", 1));
                        } else {
                            //店家跳转主页
                            startActivity(new Intent(this, MainActivity.class));
                        }
                    } else {
                        //配送员登录
                        SPUtils spUtils = new SPUtils("delivererInfo");
                        spUtils.putString("delivererInfo", new Gson().toJson(loginfo));

                        loginfo.getApproved();
                        ShareUserInfoUtil.getInstance(true).putString("user_token", loginfo.getToken());
                        //头像host
                        ShareUserInfoUtil.getInstance(true).putString("headUrl", loginfo.getImg_domain());
                        ShareUserInfoUtil.getInstance(true).putString("role", role);
                        ShareUserInfoUtil.getInstance(true).putString("phone", loginfo.getPhone());
                        //配送员跳转主页
                        startActivity(new Intent(this, Main2Activity.class));
                    }
                } else if (status == 4009) {
                    //未进行认证，跳转到实名认证页面
                    ToastUtils.showToastBottom(result.getMessage());
                    startActivity(new Intent(this, RealnameCertificationActivity.class).putExtra("role", role).putExtra("phone", phone));
                } else if (status == 4013) {
                    //待审核页面
                    startActivity(new Intent(this, AuditActivity.class).putExtra("role", role).putExtra("state", 0).putExtra("phone", phone));
                } else if (status == -1) {
                    // Status -1 is passed to HttpUtilCode.handleCode; any status not matched above
                    // just shows the server message.
                    HttpUtilCode.handleCode(this, result);
                } else {
                    ToastUtils.showToastBottom(result.getMessage());
                }
            }
        }
    }

    //将字符串转成请求体
    private RequestBody createBody(String value) {
        // Wraps the JSON string as a body with content type application/json and UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
        return body;
    }

    /**
     * Request payload for both login endpoints. Gson reads the private fields directly, so
     * renaming them changes the JSON keys that are sent.
     */
    class Entity implements Serializable {
        private String phone;
        private String password;
        private String registerId;

        public Entity(String phone, String password, String registerId) {
            this.phone = phone;
            this.password = password;
            this.registerId = registerId;
        }
    }
}
