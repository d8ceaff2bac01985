/*
 * Shows the signed-in deliverer's profile page: name, phone, avatar, delivered-order count and
 * available balance, with links to records, settings, profile editing, balance and a
 * call-the-office popup. loadData and getData both end in getInfo, which posts the stored token to
 * the deliverer info endpoint. The reply is handled in onNext, which fills the views and caches
 * avatar, name, phone, balance and the office number in fields that the click handlers later pass
 * on. An EventBus event whose role is not business triggers the same refresh, and the popup's
 * ViewHolder shares the fragment's popWindowUtil and num fields.
 */
package com.st.dispatch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.activity.me.BalanceActivity;
import com.st.guotan.activity.me.DispatchRecordActivity;
import com.st.guotan.activity.me.SettingActivity;
import com.st.guotan.activity.me.UserSettingActivity;
import com.st.guotan.bean.DelivererInfo;
import com.st.guotan.bean.EventInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.MyGlideUtil;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.TitleBaseFragment;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends TitleBaseFragment {
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.image)
    RoundedImageView imageView;
    @Bind(R.id.tv_send_num)
    TextView sendNum;
    @Bind(R.id.tv_remain)
    TextView tvRemain;
    /**
     * Replaced on every initPop call, and ViewHolder dismisses whichever popup is stored here.
     */
    private PopWindowUtil popWindowUtil;
    private ViewHolder viewHolder;
    /**
     * Office phone number from the last successful reply, null until that reply arrives. Both the
     * popup text and the dial button read it.
     */
    private String num;
    private String token;
    private String avatar;
    private String name;
    private String phone;
    /**
     * Available balance as text (userMoney minus frozenMoney), handed on to BalanceActivity.
     */
    private String balance;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setViewLayoutId(R.layout.fragment_personal_center);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initCenterTextView(getResources().getString(R.string.me01)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity,R.color.mainTypeLine));
        toolBarLeftLinear.setVisibility(View.GONE);
        // The token is read only once, here, and getInfo sends no request while it is empty.
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void getData() {
        getInfo();
    }

    @OnClick({R.id.tv_send_record, R.id.tv_personal_setting,R.id.tv_contact_official, R.id.img_edit, R.id.ll_remain, R.id.ll_send})
    @Override
    protected void onUClick(View view) {
        switch (view.getId()) {
            // Both the record text and the send block open the dispatch record list.
            case R.id.tv_send_record:
            case R.id.ll_send:
                startActivity(new Intent(fActivity, DispatchRecordActivity.class));
                break;
            case R.id.tv_contact_official:
                // The popup text is built from num as it was last set by onNext.
                initPop(num);
                break;
            case R.id.tv_personal_setting:
                startActivity(new Intent(fActivity, SettingActivity.class));
                break;
            case R.id.img_edit:
                // The profile editor gets the cached avatar URL, name and phone, all null until
                // the first reply, plus a fixed role of distributor.
                startActivity(new Intent(fActivity, UserSettingActivity.class).putExtra("avatar",avatar)
                        .putExtra("name",name).putExtra("phone",phone).putExtra("role","distributor"));
                break;
            case R.id.ll_remain:
                startActivity(new Intent(fActivity,BalanceActivity.class).putExtra("balance",balance));
                break;
        }
    }
    private void initPop(String num) {
        // Each call builds a fresh popup and holder instead of reusing the previous ones.
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(fActivity).inflate(R.layout.pop_contact,
                null);
        viewHolder = new ViewHolder(popView);
        // The message reads string me46, then num in editTextColor, then string me48.
        viewHolder.sureDial.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.me46))
                .append(num).setForegroundColor(getResources().getColor(R.color.editTextColor))
        .append(getResources().getString(R.string.me48))
                .create());
        popWindowUtil.makePopupWindow(fActivity, popView,
                DimensUtil.getDimensValue(R.dimen.x600), ViewGroup.LayoutParams.WRAP_CONTENT,
                R.style.PopupWindow_anim_style,
                R.drawable.bg_white_radiu,
                true);
        popWindowUtil.showAtLocation(layout, Gravity.NO_GRAVITY, 0, Gravity.CENTER);
    }

    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) t;
            // Only status 1 is handled as success, and every other status goes to
            // HttpUtilCode.handleCode.
            if (httpResult.getStatus() == 1) {
                if (httpResult.getData() instanceof DelivererInfo) {
                    DelivererInfo delivererInfo = (DelivererInfo) httpResult.getData();
                    if (delivererInfo !=null) {
                        double userMoney = delivererInfo.getUserMoney();
                        double frozenMoney = delivererInfo.getFrozenMoney();
                      int count  = delivererInfo.getOrderDeliveryCount();
                        SPUtils spUtils = new SPUtils("delivererInfo");
                        String infoJson = spUtils.getString("delivererInfo");
                        Gson gson = new Gson();
                        LoginInfo login = gson.fromJson(infoJson, LoginInfo.class);
                       // The avatar URL is a host prefix followed by the reply's avatar path. The
                       // prefix is the stored headUrl, falling back to img_domain from the login
                       // info stored as JSON under delivererInfo.
                       avatar = ShareUserInfoUtil.getInstance(true).getString("headUrl",
                                login.getImg_domain())
                               +delivererInfo.getAvatar();
                        num = delivererInfo.getOfficalTelephone();
                        name =  delivererInfo.getFullname();
                        phone = delivererInfo.getPhone();
                        // Available balance is userMoney minus frozenMoney. For example, 120.5 -
                        // 20.25 stores "100.25", while 100 - 0 stores "100.0".
                        balance = String.valueOf(userMoney - frozenMoney);
                        // An empty name or phone leaves the text already shown in place instead of
                        // clearing it.
                        if(!StringUtils.isEmpty(name)) {
                            tvName.setText(name);
                        }
                        if(!StringUtils.isEmpty(phone)) {
                            tvPhone.setText(phone);
                        }
                        // Parses the stored text back and shows two decimals, so "100.0" appears
                        // as 100.00.
                        tvRemain.setText(String.format("%.2f",Double.valueOf(balance)));
                        // String.valueOf of an int is never empty, so the count, 0 included, is
                        // always written.
                        if(!StringUtils.isEmpty(String.valueOf(count))) {
                            sendNum.setText(String.valueOf(count));
                        }
                        MyGlideUtil.LoadImage(fActivity,avatar,imageView, ImageView.ScaleType.CENTER_CROP,R.mipmap.head_s);
                        SPUtils spPersonalUtils = new SPUtils("personalInfo");
                        // The whole reply object is saved as JSON under the personalInfo key.
                        spPersonalUtils.putString("personalInfo", gson.toJson(delivererInfo));
                    }
                }
            } else {
                HttpUtilCode.handleCode(fActivity,httpResult);
            }
        }
    }

    @Subscribe
    public void onEvent(EventInfo eventInfo) {
        if (eventInfo != null) {
            Bundle bundle = eventInfo.getBundle();
            if (bundle !=null) {
                String role = bundle.getString("role");
                // The profile is refreshed for any role in the event's bundle other than business.
                if(!role.equals("business")) {
                    getInfo();
                }
            }
        }
    }
    @Override
    public void onUserEvent(EventBusInfo eventInfo) {
        super.onUserEvent(eventInfo);
    }
    /**
     * Holder for the contact popup's views. It is an inner class, so its clicks reach the
     * fragment's popWindowUtil, num and fActivity.
     */
    class ViewHolder {
        @Bind(R.id.sureDial)
        TextView sureDial;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_sure, R.id.tv_cancel})
        public void onUClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    // Dismisses through the fragment's field, which holds the popup from the
                    // latest initPop call.
                    popWindowUtil.dissmiss();
                    break;
                case R.id.tv_sure:
                    // Dials the official number that the popup shows.
                    SystemBarUtil.callPhone(num,
                            fActivity);
                    popWindowUtil.dissmiss();
                    break;
            }
        }

    }
    /**
     * Request payload: Gson writes its token field, giving a body like {"token":"abc"}.
     */
    class Entity implements Serializable {
        private String token;

        public Entity(String token) {
            this.token = token;
        }
    }
    /**
     * Does nothing without a token. Otherwise it posts the token as JSON to getDelivererAgentInfo,
     * with a ProgressSubscriber that shows a MyDialogProgress and is given this fragment, whose
     * onNext handles the reply. The Flowable is also added to the base class's flowableList.
     */
    private void getInfo() {
        if (!StringUtils.isEmpty(token)) {
            Entity entity = new Entity(token);
            Gson gson = new Gson();
            RequestBody body = RequestBodyUtil.createBody(gson.toJson(entity));
            Flowable<HttpResult<DelivererInfo>> agentInfo = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                    .getDelivererAgentInfo(body);
            HttpUtil.toSubscribe(agentInfo, new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity),true));
            flowableList.add(agentInfo);
        }
    }
}
