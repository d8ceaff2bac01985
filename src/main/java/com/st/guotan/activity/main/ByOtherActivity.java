/*
 * Screen that puts a reward on one order so that someone else helps with it, or raises the reward
 * on an order that already has one. The intent extra "type" chooses the flow, "MainAdapter" or
 * "MyOrderAdapter". initData reads the order list and index from the intent, shows that order, and
 * attaches watchers to the remark and amount boxes. Tapping sureByOther validates the amount and
 * then opens a confirmation popup, whose confirm button sends the matching request. onNext handles
 * the reply: on success it closes the screen and posts an EventBus event.
 */
package com.st.guotan.activity.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.MainDetailAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.TimeUtil;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 找他人帮忙
 */

public class ByOtherActivity extends MyBaseTitleActivity {


    @Bind(R.id.orderId)
    TextView orderId;
    @Bind(R.id.orderCreateTime)
    TextView orderCreateTime;
    @Bind(R.id.orderPayTime)
    TextView orderPayTime;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.myListView)
    MyListView myListView;
    @Bind(R.id.inputMoney)
    EditText inputMoney;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.inputContent)
    EditText inputContent;
    @Bind(R.id.wordLimit)
    TextView wordLimit;
    @Bind(R.id.sureByOther)
    TextView sureByOther;
    @Bind(R.id.byOtherBoss)
    RelativeLayout byOtherBoss;
    /**
     * Centre title of the toolbar, created by the type switch in initData.
     */
    private TextView textView;
    //控制输入字符 100
    private int maxLen = 100;
    /**
     * Flow selector read from the intent. initData, the popup's confirm button, onNext and
     * onUClick all switch on it, and only "MainAdapter" and "MyOrderAdapter" lead to any action.
     */
    private String type;
    private PopWindowUtil popWindowUtil;
    /**
     * Orders passed in as the "goodSonList" extra. position, which defaults to 0, picks the one
     * order this screen works on, and every label and request reads from that element.
     */
    private List<MainInfo.OrdersBean> parentInfoList;
    private int position;

    /**
     * setContentView comes before super.onCreate, so the layout is already in place when the base
     * activity's onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_by_other);
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initData() {
        super.initData();

        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);

        type = getIntent().getStringExtra("type");

        //初始化PoponWindow
        popWindowUtil = new PopWindowUtil();

        parentInfoList = (List<MainInfo.OrdersBean>) getIntent().getSerializableExtra("goodSonList");
        position = getIntent().getIntExtra("position", 0);

        // Each flow takes its own toolbar title and button text from string resources. For any
        // other value, no title TextView is created.
        switch (type) {
            case "MainAdapter":
                textView = initCenterTextView(getResources().getString(R.string.mainBt01));
                sureByOther.setText(getResources().getString(R.string.mainBt16));
                break;
            case "MyOrderAdapter":
                textView = initCenterTextView(getResources().getString(R.string.mainBt20));
                sureByOther.setText(getResources().getString(R.string.mainBt21));
                break;
            default:
                break;
        }

        textView.setTextColor(getResources().getColor(R.color.white));

        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));


        // Name and phone share one line, separated by three spaces, with a foreground colour set
        // through the builder after the phone is appended.
        message.setText(SpannableStringUtils.getBuilder(parentInfoList.get(position).getName()).append("   ")
                .append(parentInfoList.get(position).getPhone()).setForegroundColor(getResources().getColor(R.color.editTextColor)).create());
        address.setText(parentInfoList.get(position).getAddress());
        orderId.setText(parentInfoList.get(position).getOrderSn());
        // orderPayTime is filled from the order's estimated receive date; both times are formatted
        // by TimeUtil.stampToDate.
        orderCreateTime.setText(TimeUtil.stampToDate(parentInfoList.get(position).getOrderTime()));
        orderPayTime.setText(TimeUtil.stampToDate(parentInfoList.get(position).getEstReceiveDate()));

        MainDetailAdapter mainDetailAdapter = new MainDetailAdapter(parentInfoList.get(position).getProducts(), context);
        // The adapter receives the order's delivery total as a string, produced by concatenating
        // it with an empty string.
        mainDetailAdapter.setSurePrice(parentInfoList.get(position).getDeliverTotal() + "");
        myListView.setAdapter(mainDetailAdapter);

        wordsLimit();
        setListener();
    }


    /**
     * Caps the remark at maxLen characters and keeps the counter label in step with the current
     * length.
     */
    private void wordsLimit() {
        inputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Editable editable = inputContent.getText();
                int len = editable.length();
                // Example: pasting until the text reaches 105 characters, with the cursor at 105,
                // keeps the first 100 characters and moves the cursor to 100. A cursor that was at
                // 40 stays at 40.
                if (maxLen < len) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.mainBt18));
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLen);
                    // setText fires this watcher again with the 100-character text, and that
                    // nested call writes "100/100". The outer call then carries on with its old
                    // len of 105.
                    inputContent.setText(newStr);
                    editable = inputContent.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
                // Within the limit the counter shows something like "37/100" in dark gray. When
                // this call began over the limit, the mainBt19 text in the other colour is written
                // last, so it replaces what the nested call wrote.
                if (maxLen >= len) {
                    wordLimit.setText(len + "/100");
                    wordLimit.setTextColor(getResources().getColor(R.color.darkGray));
                } else {
                    wordLimit.setText(getResources().getString(R.string.mainBt19));
                    wordLimit.setTextColor(getResources().getColor(R.color.mainTypeLine));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    /**
     * 金额输入框有内容时显示清除按钮
     */
    private void setListener() {
        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // This runs after every edit, including the clear done in onUClick, so the icon
                // hides as soon as the box is empty.
                if (!StringUtils.isEmpty(s.toString())) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Builds and shows a new confirmation popup each time it is called, reusing the single
     * popWindowUtil. onUClick supplies the title and image for each flow.
     */
    private void initPop(String title, int image) {
        View conentView = LayoutInflater.from(context).inflate(R.layout.pop_cancel, null);
        ViewHolderPop viewHolder = new ViewHolderPop(conentView);


        // The popup is sized from the x500 and x460 dimension resources and uses a transparent
        // background colour.
        popWindowUtil.makePopupWindow(context, conentView, DimensUtil.getDimensValue(R.dimen.x500), DimensUtil.getDimensValue(R.dimen.x460),
                R.style.PopupWindow_anim_style, R.color.transparent, true);
        // The popup is centred over byOtherBoss with no offset.
        popWindowUtil.showAtLocation(byOtherBoss, 0, 0, Gravity.CENTER);

        viewHolder.cancel.setText(context.getResources().getString(R.string.mainBt08));
        viewHolder.sure.setText(context.getResources().getString(R.string.mainBt09));
        viewHolder.title.setText(title);
        viewHolder.image.setImageResource(image);


        viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popWindowUtil.dissmiss();

            }
        });

        // Sends the request that matches type and dismisses the popup at once. The result arrives
        // later in onNext, which closes the screen on success.
        viewHolder.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (type) {
                    case "MainAdapter":
                        publishMoney();

                        break;
                    case "MyOrderAdapter":
                        addPublishMoney();
                        break;
                    default:
                        break;
                }
                popWindowUtil.dissmiss();

            }
        });

    }

    /**
     * Holds the popup's views. Binding happens in the constructor, so the fields can be used as
     * soon as construction returns.
     */
    class ViewHolderPop {
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;

        ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Posts a new reward for the order with the entered amount and remark. The amount text has
     * already passed onUClick's checks, so parseFloat receives a number between 1 and half the
     * delivery total. Gson turns ST's field names token, orderSn, money and remark into the JSON
     * keys.
     */
    private void publishMoney() {

        ST s = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"), parentInfoList.get(position).getOrderSn() + "", Float.parseFloat(inputMoney.getText().toString()), inputContent.getText().toString());

        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(s));

        Flowable<HttpResult<Object>> flowable =
                RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                        publishReward(body);


        // This activity is passed to the subscriber together with a progress dialog; the reply
        // handling for both requests lives in onNext below. The flowable is also added to
        // flowableList, which the base activity holds.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new MyDialogProgress(context), true));
        flowableList.add(flowable);

    }


    /**
     * Follows the same path as publishMoney, but to raise an existing reward: the body has no
     * remark and goes to addPublishReward.
     */
    private void addPublishMoney() {

        STOther other = new STOther(ShareUserInfoUtil.getInstance(true).getString("user_token"),
                parentInfoList.get(position).getOrderSn() + "",
                Float.parseFloat(inputMoney.getText().toString()));

        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(other));

        Flowable<HttpResult<Object>> flowable =
                RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).
                        addPublishReward(body);


        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new MyDialogProgress(context), true));

        flowableList.add(flowable);

    }


    /**
     * Status 1 means success. The screen shows the flow's success toast, finishes, and posts an
     * EventBus event whose bundle "flag" ("ByOtherActivity_Main" or "ByOtherActivity_MyOrder")
     * tells listeners which flow completed. Every other status goes to HttpUtilCode.handleCode. A
     * reply that is not an HttpResult gets nothing here beyond super.onNext.
     */
    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) o;
            switch (httpResult.getStatus()) {
                case 1:

                    switch (type) {
                        case "MainAdapter":

                            ToastUtils.showToastBottom("发布悬赏成功!");

                            // finish only schedules the close, so the event below is still posted.
                            this.finish();

                            Bundle bundle = new Bundle();

                            bundle.putString("flag", "ByOtherActivity_Main");

                            EventBus.getDefault().post(new EventBusInfo(bundle));

                            break;
                        case "MyOrderAdapter":
                            ToastUtils.showToastBottom("加价悬赏成功!");
                            this.finish();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("flag", "ByOtherActivity_MyOrder");
                            EventBus.getDefault().post(new EventBusInfo(bundle2));
                            break;
                        default:
                            break;
                    }

                    break;
                default:
                    HttpUtilCode.handleCode(this,httpResult);
                    break;
            }

        }


    }

    /**
     * delete clears the amount and restores the hint. sureByOther validates the amount in order:
     * empty (or a lone decimal point), then below 1, then above half of the delivery total. Only
     * then does it open the popup.
     */
    @OnClick({R.id.delete, R.id.sureByOther})
    @Override
    public void onUClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                inputMoney.getText().clear();
                inputMoney.setHint(getResources().getString(R.string.mainBt13));
                break;

            case R.id.sureByOther:

                // The lone "." check comes first because Double.valueOf(".") would throw
                // NumberFormatException in the numeric checks below.
                if (StringUtils.isEmpty(inputMoney.getText().toString()) || ".".equals(inputMoney.getText().toString())) {
                    ToastUtils.showToastBottom(context.getResources().getString(R.string.mainBt13));
                } else if (Double.valueOf(inputMoney.getText().toString()) < 1) {
                    ToastUtils.showToastBottom(context.getResources().getString(R.string.mainBt65));
                } else if (Double.valueOf(inputMoney.getText().toString()) > 0.5 * parentInfoList.get(position).getDeliverTotal()) {
                    ToastUtils.showToastBottom(context.getResources().getString(R.string.mainBt66));
                } else {
                    // The popup's title and image differ per flow, and its confirm button later
                    // picks the request by the same type.
                    switch (type) {
                        case "MainAdapter":
                            initPop(context.getResources().getString(R.string.mainBt53), R.mipmap.paidan);
                            break;
                        case "MyOrderAdapter":
                            initPop(context.getResources().getString(R.string.mainBt54), R.mipmap.jiajia);
                            break;
                        default:
                            break;
                    }
                }

                break;

        }


    }

    /**
     * Request body for publishReward. Gson serializes these private fields by name, so renaming
     * one changes the JSON key the server receives.
     */
    class ST implements Serializable {

        private String token;
        private String orderSn;
        private float money;
        private String remark;

        public ST(String token, String orderSn, float money, String remark) {
            this.token = token;
            this.orderSn = orderSn;
            this.money = money;
            this.remark = remark;
        }
    }

    /**
     * Request body for addPublishReward; it is ST without the remark, and its field names are
     * likewise the JSON keys.
     */
    class STOther implements Serializable {

        private String token;
        private String orderSn;
        private float money;

        public STOther(String token, String orderSn, float money) {
            this.token = token;
            this.orderSn = orderSn;
            this.money = money;
        }
    }

}
