/*
 * Runs the account settings screen. On setup it reads the role and token from the shared user
 * info. It then parses the cached account JSON to fill the name, ID number, phone numbers and
 * approval state, and shows the state in tvVerify: userInfo plus agentInfo for a business account,
 * delivererInfo for any other role. onUClick routes taps to child screens, to the clear-cache
 * popup, or to a logout request. onNext receives the logout reply, and on success it blanks the
 * stored info for the role and opens HomeActivity. The inner ViewHolder handles the popup's
 * buttons, and Entity is the JSON body carrying the token.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.activity.login.AuditActivity;
import com.st.guotan.activity.login.HomeActivity;
import com.st.guotan.activity.login.RealnameCertificationActivity;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.CleanCacheUtil;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

/**
 * 作用： 设置
 */
public class SettingActivity extends MyBaseTitleActivity {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_verify)
    TextView tvVerify;
    private String token;
    private String officalTelephone;
    private String phone;
    private String name;
    private String num;
    /**
     * Stays 0 when no account info is cached, so the verify row then takes the not-approved path.
     */
    private int approved;
    private PopWindowUtil popWindowUtil;
    private String role;
    private ViewHolder viewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        // The content view is set before super.onCreate, so any view lookup the base class does
        // during its onCreate finds this layout.
        setContentView(R.layout.activity_setting);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me06)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        role = ShareUserInfoUtil.getInstance(true).getString("role");
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        if (role.equals("business")) {
            SPUtils sp = new SPUtils("userInfo");
            String infoStr = sp.getString("userInfo");
            LoginInfo info = new Gson().fromJson(infoStr, LoginInfo.class);
            sp = new SPUtils("agentInfo");
            infoStr = sp.getString("agentInfo");
            AgentInfo agentInfo = new Gson().fromJson(infoStr, AgentInfo.class);
            // For a business account the displayed name comes from agentInfo, not from the login
            // info, while the deliverer branch below takes it from LoginInfo.
            if (agentInfo != null) name = agentInfo.getFullname();
            if (info != null) {
                approved = info.getApproved();
                num = info.getIdcard();
                officalTelephone = info.getOfficalTelephone();
                phone = info.getPhone();
                // Business accounts show only two states: approved is 1 gives 已认证 in gray, and any
                // other value gives 去认证 in the accent color.
                if (approved == 1) {
                    tvVerify.setText("已认证");
                    tvVerify.setTextColor(getResources().getColor(R.color.darkGray));
                } else {
                    tvVerify.setText("去认证");
                    tvVerify.setTextColor(getResources().getColor(R.color.mainTypeLine));
                }
            }
        } else {
            SPUtils sp = new SPUtils("delivererInfo");
            String infoStr = sp.getString("delivererInfo");
            LoginInfo info = new Gson().fromJson(infoStr, LoginInfo.class);
            if (info != null) {
                approved = info.getApproved();
                name = info.getName();
                num = info.getIdcard();
                officalTelephone = info.getOfficalTelephone();
                // Deliverers who have not submitted see 去认证. Once submitted, approved 1, 0 and -1
                // show 已认证, 审核中 and 审核失败, and any other value leaves the text as the layout set
                // it.
                if (info.isSubmit()) {
                    if (approved == 1) {
                        tvVerify.setText("已认证");
                        tvVerify.setTextColor(getResources().getColor(R.color.darkGray));
                    } else if (approved == 0) {
                        tvVerify.setText("审核中");
                        tvVerify.setTextColor(getResources().getColor(R.color.mainTypeLine));
                    } else if (approved == -1) {
                        tvVerify.setText("审核失败");
                        tvVerify.setTextColor(getResources().getColor(R.color.mainTypeLine));
                    }
                } else {
                    tvVerify.setText("去认证");
                    tvVerify.setTextColor(getResources().getColor(R.color.mainTypeLine));
                }
            }
        }
    }

    @OnClick({R.id.bindAccount, R.id.changePw, R.id.gestureLock, R.id.clearCache, R.id.aboutUS, R.id.ll_verify, R.id.tv_exit})
    @Override
    protected void onUClick(View view) {
        switch (view.getId()) {
            case R.id.bindAccount:
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
            case R.id.changePw:
                // phone is filled only in the business branch of initData, so for a deliverer this
                // extra is null.
                startActivity(new Intent(this, ModifyPasswordActivity.class).putExtra("officalTelephone", officalTelephone).putExtra("phone", phone).putExtra("role", role));
                break;
            case R.id.gestureLock:
                startActivity(new Intent(this, GestureLockSelectActivity.class));
                break;
            case R.id.clearCache:
                initPop();
                break;
            case R.id.aboutUS:
                // The official telephone is passed under the key "phone".
                startActivity(new Intent(this, AboutWeActivity.class).putExtra("phone", officalTelephone));
                break;
            case R.id.ll_verify:
                // Only an approved account opens the read-only real-name page. Otherwise the
                // stored delivererInfo decides between the audit status screen and a fresh
                // certification form, whatever the current role. Both of those paths close this
                // screen. With no stored delivererInfo the tap does nothing.
                if (approved == 1) {
                    startActivity(new Intent(this, RealNamePageActivity.class).putExtra("name", name).putExtra("num", num));
                } else {
                    SPUtils sp = new SPUtils("delivererInfo");
                    String infoStr = sp.getString("delivererInfo");
                    LoginInfo info = new Gson().fromJson(infoStr, LoginInfo.class);
                    // An empty stored string parses to null with Gson, so after logout blanks
                    // delivererInfo this case ends with no navigation.
                    if (info == null) break;
                    if (info.isSubmit()) {
                        // The role passed is the current one, but the fixed "distributor" role is
                        // passed below when the form is opened.
                        startActivity(new Intent(this, AuditActivity.class).putExtra("role", role).putExtra("phone", info.getPhone()).putExtra("state", info.getApproved()));
                        finish();
                    } else {
                        startActivity(new Intent(this, RealnameCertificationActivity.class).putExtra("role", "distributor").putExtra("phone", info.getPhone()));
                        finish();
                    }
                }
                break;
            case R.id.tv_exit:
                // Logout picks the agent or deliverer endpoint by role; both get the JSON of
                // Entity, {"token": ...}, and the reply arrives in onNext.
                Flowable<HttpResult<Object>> flowable;
                Entity entity = new Entity(token);
                RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
                if (role.equals("business")) {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).agentLogout(body);
                } else {
                    flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).delivererLogout(body);
                }
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
                // The request is also kept in the base class's flowableList.
                flowableList.add(flowable);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Only HttpResult replies are handled; a status of 1 means success, and any other status
        // goes to HttpUtilCode.handleCode.
        HttpResult result = null;
        if (o instanceof HttpResult) {
            result = (HttpResult) o;
            if (result.getStatus() == 1) {
                //退出成功，清除sp
                activityManager.clearAll();
                if (role.equals("business")) {
                    // Only the login record for the role is blanked; agentInfo is left as is. A
                    // blank value reads back as null, so initData later shows no account state.
                    new SPUtils("userInfo").putString("userInfo", "");
                } else {
                    new SPUtils("delivererInfo").putString("delivererInfo", "");
                }
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * Each tap builds a new PopWindowUtil and ViewHolder and replaces the fields, so the holder's
     * buttons always dismiss the most recently shown popup. The popup is x600 wide, wraps its
     * content's height and is anchored to layout.
     */
    private void initPop() {
        popWindowUtil = new PopWindowUtil();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_clear_cache, null);
        viewHolder = new ViewHolder(view);
        popWindowUtil.makePopupWindow(this, view, DimensUtil.getDimensValue(R.dimen.x600), ViewGroup.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.CENTER);
    }

    /**
     * Binds the popup's views through the generated holder binder. Cancel only dismisses. Confirm
     * clears the app cache through CleanCacheUtil, shows 清除成功, and then dismisses.
     */
    class ViewHolder {

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_cancel, R.id.tv_confirm})
        public void onUClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    popWindowUtil.dissmiss();
                    break;
                case R.id.tv_confirm:
                    CleanCacheUtil.clearAllCache(context);
                    ToastUtils.showToastBottom("清除成功");
                    popWindowUtil.dissmiss();
                    break;
            }
        }
    }

    /**
     * Gson serializes the private token field directly, giving the logout body {"token":"..."}.
     */
    class Entity implements Serializable {

        public Entity(String token) {
            this.token = token;
        }

        private String token;
    }
}
