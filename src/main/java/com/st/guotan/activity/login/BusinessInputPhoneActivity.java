/*
 * Collects a phone number for the chosen role, validates it, asks the server whether that number
 * is already registered, and then opens login or registration. The role starts from the Intent,
 * and tv_switch toggles it between "business" and "distributor", which changes both the labels and
 * the endpoint queried. The request runs through HttpUtil.toSubscribe with a ProgressSubscriber
 * that is given this activity. Its result arrives in onNext, which chooses the next screen from
 * the status code. Each started Flowable is also added to the base class's flowableList.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.EditTextHintUtil;
import com.st.guotan.util.HttpUtilCode;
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

public class BusinessInputPhoneActivity extends MyBaseTitleActivity {


    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_role)
    TextView tvRole;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.iv_role)
    ImageView ivRole;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * role selects both the text and the endpoint. phone holds the last number that passed
     * validation and is forwarded with role to the next screen.
     */
    private String role, phone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_business_input_phone);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        role = getIntent().getStringExtra("role");
        // Any role other than "business" gets the distributor text and icon here.
        if (role.equals("business")) {
            tvRole.setText(getResources().getString(R.string.login03));
            tvDescription.setText(getResources().getString(R.string.login04));
            ivRole.setImageResource(R.mipmap.icon_business);
        } else {
            tvRole.setText(getResources().getString(R.string.login05));
            tvDescription.setText(getResources().getString(R.string.login06));
            ivRole.setImageResource(R.mipmap.icon_distributor);
        }

        toolBarLeftIcon.setImageResource(R.mipmap.icon_close);
        initCenterTextView(getResources().getString(R.string.login08)).setTextColor(getResources().getColor(R.color.mainTitle));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Sets the phone hint text on et_phone at size 14.
        EditTextHintUtil.setEditTextHintSize(et_phone, getResources().getString(R.string.login09), 14);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text enables the hint, turns off error display and switches the next
                // background. Empty text reverses all three, so the background reflects only
                // whether text exists, not whether it is a valid number.
                if (!StringUtils.isEmpty(s.toString())) {
                    til_phone.setHintEnabled(true);
                    til_phone.setErrorEnabled(false);
                    tvNext.setBackground(getResources().getDrawable(R.drawable.bg_register));
                } else {
                    til_phone.setHintEnabled(false);
                    til_phone.setErrorEnabled(true);
                    tvNext.setBackground(getResources().getDrawable(R.drawable.bg_next));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    @OnClick({R.id.tv_next, R.id.tv_switch})
    public void onUClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The request is sent only when both checks pass. Empty input shows a toast, while
                // non-empty input that fails isMobileNO sets an error message on til_phone.
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.login09));
                    return;
                }
                if (!StringUtils.isMobileNO(et_phone.getText().toString())) {
                    til_phone.setError(getResources().getString(R.string.login10));
                    return;
                }

                phone = et_phone.getText().toString();

                // Gson writes Entity's single field by name, so the body is a JSON object with one
                // "phone" member.
                Gson gson = new Gson();
                Entity entity = new Entity(phone);
                RequestBody body = createBody(gson.toJson(entity));
                // A business role queries isRegistered and any other role queries
                // delivererIsRegister. Both responses reach onNext through the same
                // ProgressSubscriber.
                if (role.equals("business")) {
                    Flowable<HttpResult<Object>> businessIsRegister = RetrofitApi.getInstance()
                            .getRetrofit(RxJavaInterface.class).isRegistered(body);
                    HttpUtil.toSubscribe(businessIsRegister, new ProgressSubscriber(
                            BusinessInputPhoneActivity.this, context, new MyDialogProgress(context), true));
                    // Keeping the Flowable in the base class's flowableList leaves it reachable
                    // after this method returns.
                    flowableList.add(businessIsRegister);
                } else {
                    Flowable<HttpResult<Object>> delivererIsRegister = RetrofitApi.getInstance()
                            .getRetrofit(RxJavaInterface.class).delivererIsRegister(body);
                    HttpUtil.toSubscribe(delivererIsRegister, new ProgressSubscriber(
                            BusinessInputPhoneActivity.this, context, new MyDialogProgress(context), true));
                    flowableList.add(delivererIsRegister);
                }
                break;
            case R.id.tv_switch:
                if (role.equals("business")) {
                    // After switching to "distributor", the next check goes to
                    // delivererIsRegister; switching again restores "business".
                    role = "distributor";
                    tvRole.setText(getResources().getString(R.string.login05));
                    tvDescription.setText(getResources().getString(R.string.login06));
                    ivRole.setImageResource(R.mipmap.icon_distributor);
                } else {
                    role = "business";
                    tvRole.setText(getResources().getString(R.string.login03));
                    tvDescription.setText(getResources().getString(R.string.login04));
                    ivRole.setImageResource(R.mipmap.icon_business);
                }
                break;
        }
    }

    /**
     * The left toolbar icon leads to HomeActivity and finishes this screen, so back does not
     * return here.
     */
    @Override
    public void onLeftClick() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        // Status 4003 opens LoginActivity and status 1 opens RegisterActivity, both carrying role
        // and phone. Any other status goes to HttpUtilCode.handleCode, and this screen stays open.
        if (t instanceof HttpResult) {
            HttpResult bean = (HttpResult) t;
            if (bean.getStatus() == 4003) {//已注册
                startActivity(new Intent(this, LoginActivity.class).putExtra("role", role).putExtra("phone", phone));
            }else if (bean.getStatus() == 1){//未注册
                startActivity(new Intent(this, RegisterActivity.class).putExtra("role", role).putExtra("phone", phone));
            }else {
                HttpUtilCode.handleCode(context,bean);
            }
        }
    }

    /**
     * Wraps the JSON string as a request body with media type application/json and UTF-8 charset.
     */
    private RequestBody createBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Request payload for the registration check. Gson serialises only its phone field, which
     * takes the validated number.
     */
    class Entity implements Serializable {
        private String phone;

        public Entity(String phone) {
            this.phone = phone;
        }
    }
}
