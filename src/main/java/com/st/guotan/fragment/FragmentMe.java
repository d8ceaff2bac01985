/*
 * Shows the signed-in agent's profile. It reads the saved token, posts it to fetch agent info, and
 * when a reply arrives fills in the name, phone, address, delivery count and balance, loads the
 * avatar and caches the info as JSON. The same token drives a checkbox that sends the agent's
 * status each time the box changes. Values from the last successful reply are kept in fields and
 * later passed as intent extras or shown in the contact popup, so they are null until that reply.
 * An EventInfo whose bundle role is "business" triggers a fresh fetch.
 */
package com.st.guotan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.doublewave.DoubleWaveView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.activity.me.BalanceActivity;
import com.st.guotan.activity.me.DispatchRecordActivity;
import com.st.guotan.activity.me.GetGoodOrderActivity;
import com.st.guotan.activity.me.MyNetWorkActivity;
import com.st.guotan.activity.me.SettingActivity;
import com.st.guotan.activity.me.UserSettingActivity;
import com.st.guotan.bean.AgentInfo;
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

public class FragmentMe extends TitleBaseFragment {
    @Bind(R.id.image)
    RoundedImageView headImage;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_send_num)
    TextView sendNum;
    @Bind(R.id.tv_remain)
    TextView remain;
    @Bind(R.id.cb_delivery_state)
    CheckBox checkBox;
    @Bind(R.id.waveView)
    DoubleWaveView waveView;
    private String token;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.layout)
    LinearLayout layout;
    //联系官方客服的弹窗
    private PopWindowUtil popWindowUtil;
    /**
     * viewHolder and popWindowUtil are replaced on every initPop call, so the holder's dismiss
     * always acts on the popup shown most recently.
     */
    private ViewHolder viewHolder;
    private String avatar;
    private String phone;
    private String name;
    private String address;
    /**
     * num is the official telephone from the last agent-info reply and stays null until one
     * arrives.
     */
    private String num;
    private String balance;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the layout id first, then lets TitleBaseFragment create the view.
        setViewLayoutId(R.layout.fragment_me);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initCenterTextView(getResources().getString(R.string.me01)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity, R.color.mainTypeLine));
        toolBarLeftLinear.setVisibility(View.GONE);
        // The token is read only here. getAgentInfo and the checkbox listener both skip their
        // request when it is empty, so a missing token leaves the screen unfilled without any
        // error.
        token = ShareUserInfoUtil.getInstance(true).getString("user_token");
        // The listener runs on every change of the checked state, including a change made in code.
        // Each change sends status 1 when checked or 0 when not.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Records the checkbox in the inherited clickId field, the same field onUClick
                // sets for its clicks.
                clickId = R.id.cb_delivery_state;
                if (!StringUtils.isEmpty(token)) {
                    // Gson writes OrderEntity's private fields by name, so checking the box posts
                    // the token together with status 1.
                    OrderEntity entity = new OrderEntity(token, isChecked ? 1 : 0);
                    String json = new Gson().toJson(entity);
                    RequestBody requestBody = RequestBodyUtil.createBody(json);
                    Flowable<HttpResult<Object>> agentStatus = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).setAgentStatus(requestBody);
                    HttpUtil.toSubscribe(agentStatus, new ProgressSubscriber(FragmentMe.this, fActivity, false));
                    // The request is kept in the inherited flowableList, like the agent-info
                    // request.
                    flowableList.add(agentStatus);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        // loadData and getData both end in getAgentInfo, so either path refreshes the screen.
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        getAgentInfo();
    }


    @Override
    public void onNext(Object o) {
        super.onNext(o);
        // Only an HttpResult is handled. Status 1 with AgentInfo data fills the screen, status 1
        // with any other data does nothing here, and any other status goes to
        // HttpUtilCode.handleCode.
        if (o instanceof HttpResult) {
            HttpResult result = (HttpResult) o;
            if (result.getStatus() == 1) {
                if (result.getData() instanceof AgentInfo) {
                    AgentInfo info = (AgentInfo) result.getData();
                    SPUtils spUtils = new SPUtils("userInfo");
                    String userInfoJson = spUtils.getString("userInfo");
                    LoginInfo loginInfo = new Gson().fromJson(userInfoJson, LoginInfo.class);
                    // The image base comes from the headUrl setting, falling back to img_domain of
                    // the login info cached as JSON under "userInfo".
                    String headUrl = ShareUserInfoUtil.getInstance(true).getString("headUrl", loginInfo.getImg_domain());
                    // The last character of the base is dropped before the avatar path is
                    // appended. For example, "host/" plus "/a.png" gives "host/a.png" with a
                    // single slash.
                    avatar = headUrl.substring(0, headUrl.length() - 1) + info.getAvatar();
                    phone = info.getPhone();
                    name = info.getFullname();
                    address = info.getAddress();
                    int orderDeliveryCount = info.getOrderDeliveryCount();
                    double userMoney = info.getUserMoney();
                    double frozenMoney = info.getFrozenMoney();
                    sendNum.setText(String.valueOf(orderDeliveryCount));
                    // Shows userMoney minus frozenMoney to two decimals, so 120.5 minus 20.25
                    // shows "100.25". balance keeps the unformatted difference for
                    // BalanceActivity.
                    remain.setText(String.format("%.2f", userMoney - frozenMoney));
                    balance = String.valueOf(userMoney - frozenMoney);
                    tvLocation.setText(address);
                    num = info.getOfficalTelephone();
                    if (!StringUtils.isEmpty(avatar))
                        MyGlideUtil.LoadImage(fActivity, avatar, headImage, ImageView.ScaleType.CENTER_CROP, R.mipmap.head_d);
                    // Name and phone keep their previous text when the reply's value is empty,
                    // while the address is always overwritten.
                    if (!StringUtils.isEmpty(name))
                        tvName.setText(name);
                    if (!StringUtils.isEmpty(phone))
                        tvPhone.setText(phone);
                    SPUtils spUtils1 = new SPUtils("agentInfo");
                    // The cached agentInfo entry is overwritten on every successful fetch.
                    spUtils1.putString("agentInfo",new Gson().toJson(info));
                }
            } else {
                HttpUtilCode.handleCode(fActivity, result);
            }
        }

    }

    @OnClick({R.id.tv_online_store, R.id.tv_send_record, R.id.tv_stock_order, R.id.tv_contact_official, R.id.tv_personal_setting, R.id.img_edit, R.id.ll_remain, R.id.ll_send})
    @Override
    protected void onUClick(View v) {
        // clickId is set for every bound click before dispatch. tv_send_record and ll_send both
        // open DispatchRecordActivity.
        clickId = v.getId();
        switch (v.getId()) {
            case R.id.img_edit:
                // The edit screen gets the values from the last reply, which are null if none has
                // arrived. It also gets role "business", the same role onEvent checks before
                // refreshing.
                startActivity(new Intent(fActivity,UserSettingActivity.class).putExtra("avatar",avatar).
                        putExtra("name",name).putExtra("phone",phone).putExtra("address",address).putExtra("role","business"));
                break;
            case R.id.tv_online_store:
                startActivity(new Intent(fActivity,MyNetWorkActivity.class));
                break;
            case R.id.tv_send_record: //我的配送记录
                startActivity(new Intent(fActivity, DispatchRecordActivity.class));
                break;
            case R.id.tv_stock_order: //进货订单
                startActivity(new Intent(fActivity, GetGoodOrderActivity.class));
                break;
            case R.id.tv_contact_official: //联系官方客服
                initPop(num);
                break;
            case R.id.tv_personal_setting: //个人设置
                startActivity(new Intent(fActivity, SettingActivity.class));
                break;
            case R.id.ll_send: //配送次数
                startActivity(new Intent(fActivity, DispatchRecordActivity.class));
                break;
            case R.id.ll_remain: //余额
                // The extra is the raw String.valueOf of the difference, for example "100.0" where
                // the screen shows "100.00".
                startActivity(new Intent(fActivity, BalanceActivity.class).putExtra("balance", balance));
                break;
        }
    }

    /**
     * Builds a fresh popup view and holder on each call. The prompt is the me46 text, then num in
     * editTextColor, then the me48 text. The popup is shown centred over layout at x600 width and
     * content height.
     */
    private void initPop(String num) {
        popWindowUtil = new PopWindowUtil();
        View popView = LayoutInflater.from(fActivity).inflate(R.layout.pop_contact, null);
        viewHolder = new ViewHolder(popView);

        viewHolder.sureDial.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.me46)).append(num).setForegroundColor(getResources().getColor(R.color.editTextColor)).append(getResources().getString(R.string.me48)).create());

        popWindowUtil.makePopupWindow(fActivity, popView, DimensUtil.getDimensValue(R.dimen.x600), WindowManager.LayoutParams.WRAP_CONTENT, R.style.PopupWindow_anim_style, R.drawable.bg_white_radiu, true);
        popWindowUtil.showAtLocation(layout, 0, 0, Gravity.CENTER);

    }

    /**
     * As an EventBus subscriber, this refreshes the agent info only for events whose bundle
     * carries role "business". Null events, null bundles and other roles are ignored.
     */
    @Subscribe
    public void onEvent(EventInfo event) {
        if (event != null) {
            Bundle bundle = event.getBundle();
            if (bundle != null && "business".equals(bundle.getString("role"))) {
                getAgentInfo();
            }
        }
    }

    private void getAgentInfo() {
        // An empty token skips the request, so the fields from the previous reply stay in place.
        if (!StringUtils.isEmpty(token)) {
            Entity entity = new Entity(token);
            String json = new Gson().toJson(entity);
            RequestBody requestBody = RequestBodyUtil.createBody(json);
            Flowable<HttpResult<AgentInfo>> agentInfo = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getAgentInfo(requestBody);
            // Unlike the status request, this subscriber is given a MyDialogProgress dialog and
            // true.
            HttpUtil.toSubscribe(agentInfo, new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity), true));
            flowableList.add(agentInfo);
        }
    }

    /**
     * Entity and OrderEntity exist only to be turned into request JSON by Gson, which writes their
     * private fields by name. Renaming a field therefore changes the key the server receives.
     */
    class Entity implements Serializable {
        private String token;

        public Entity(String token) {
            this.token = token;
        }
    }

    class OrderEntity implements Serializable {
        private String token;

        public OrderEntity(String token, int status) {
            this.token = token;
            this.status = status;
        }

        /**
         * Set from the initData listener: 1 when the delivery-state box is checked, 0 otherwise.
         */
        private int status;
    }

    /**
     * Holds the contact popup's views. Its constructor binds them, and its click handler reads the
     * enclosing fragment's popWindowUtil, num and fActivity at click time, so those reflect the
     * latest initPop call and reply.
     */
    class ViewHolder {
        @Bind(R.id.sureDial)
        TextView sureDial;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.tv_cancel, R.id.tv_sure})
        public void onUClick(View view) {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    // Cancel only closes the popup, while confirm dials first and then closes it.
                    popWindowUtil.dissmiss();
                    break;
                case R.id.tv_sure:
                    // The number dialed is num, the one shown in the text.
                    SystemBarUtil.callPhone(num, fActivity);
                    popWindowUtil.dissmiss();
                    break;
            }
        }
    }
}
