/*
 * Shows one order from a list passed in the launching intent: a Baidu map with a marker at the
 * order's coordinates, and a bottom sheet of order, customer and deliverer details whose visible
 * parts and buttons depend on the order status and delivery method. initData reads the extras,
 * builds the sheet and then the map. The sheet's buttons open a confirm dialog whose sure button
 * sends a request chosen by status and stores clickId, so onNext can pick the success toast. On
 * success an event is posted on the default EventBus and the activity finishes; dismissing the
 * sheet reveals sTClick, which rebuilds it.
 */
package com.st.guotan.activity.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.Gson;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.MainDetailAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LngLat;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.util.BaiduiMapUtil;
import com.st.guotan.util.BottomMapUtil;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.TimeUtil;
import com.st.guotan.view.MyListView;
import com.st.guotan.view.MySTBottomSheetDialog;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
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
 * The order shown is always parentInfoList.get(position); every handler reads the list afresh, so
 * both must stay set from initData onward.
 */
public class DispatchDetailActivity extends MyBaseTitleActivity {
    /**
     * Map that initBaiduMap sets up; it is bound before super.onCreate runs.
     */
    @Bind(R.id.map)
    MapView map;
    /**
     * Button that rebuilds the sheet; shown when the sheet is dismissed and hidden once it is
     * rebuilt.
     */
    @Bind(R.id.sTClick)
    LinearLayout sTClick;
    /**
     * Latest confirm dialog from initDialog; its cancel and sure handlers dismiss whatever this
     * field holds when they run.
     */
    private Dialog dialog;
    private ValueAnimator openAnimator, closeAnimator;
    private RotateAnimation openRotate, closeRotate;
    /**
     * Behavior of the sheet's container; its peek height moves between 600 px and the x60
     * dimension as the sheet is hidden and restored.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Sheet holding the order details; replaced by a new instance on each call to
     * createBottomSheetDialog.
     */
    private MySTBottomSheetDialog mBottomSheetDialog;
    private View bottomView;
    private ViewHolderPop viewHolderPop;
    /**
     * Views of the current sheet, rebound on every rebuild of the sheet.
     */
    private ViewHolderST viewHolderST;
    /**
     * Orders passed in under "goodSonList"; position picks the shown one and defaults to 0.
     */
    private List<MainInfo.OrdersBean> parentInfoList;
    private int position;
    /**
     * Coordinates as "longitude,latitude", split into the two fields below in initData.
     */
    private String lnglat;
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map SDK is initialized before setContentView inflates the layout holding the
        // MapView, and ButterKnife.bind fills map and sTClick before super.onCreate runs.
        SDKInitializer.initialize(this.getApplicationContext());
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_dispatch_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }


    /**
     * Styles the toolbar, reads the extras, then builds the sheet before the map; the sheet must
     * come after the extras because createBottomSheetDialog fills it from parentInfoList and
     * position.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        TextView text = initCenterTextView(getResources().getString(R.string.mainBt03));
        text.setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // The list must be present here, since createBottomSheetDialog reads from it straight
        // away.
        parentInfoList = (List<MainInfo.OrdersBean>) getIntent().getSerializableExtra("goodSonList");
        position = getIntent().getIntExtra("position", 0);
        lnglat = getIntent().getStringExtra("lnglat");
        createBottomSheetDialog();
        // lnglat must hold a comma: for "116.40,39.91" longitude is "116.40" and latitude "39.91";
        // a value without a comma throws ArrayIndexOutOfBoundsException on this line.
        latitude = lnglat.split(",")[1];
        longitude = lnglat.split(",")[0];
        initBaiduMap(latitude, longitude);
    }


    /**
     * 10 代接订单
     * 11 代接已取货订单
     * 2  我的代发已提交
     * 3  我的代发待确认送达
     */
    private void setView() {
        // Status "2" and "3" also branch on the delivery method, and only methods 1 and 3 are
        // handled; any other status or method leaves the views as the layout or an earlier call
        // set them.
        switch (parentInfoList.get(position).getOrderStatus()) {
            // Status "10": status label and remark shown, the two action buttons get their labels,
            // the service block shows and its contact row hides.
            case "10":
                viewHolderST.type.setVisibility(View.VISIBLE);
                viewHolderST.type.setText(getResources().getString(R.string.myOrder08));
                viewHolderST.textStr.setVisibility(View.VISIBLE);
                viewHolderST.byMe.setText(context.getResources().getString(R.string.mainBt67));
                viewHolderST.ByOther.setText(context.getResources().getString(R.string.mainBt20));
                viewHolderST.serviceInfo.setVisibility(View.VISIBLE);
                viewHolderST.contact_info.setVisibility(View.GONE);
                break;
            // Status "11": the action pair hides and the single bottomClick button shows, which
            // for this status opens the pickup confirmation; serviceDetail gets the user41 text.
            case "11":
                viewHolderST.type.setVisibility(View.VISIBLE);
                viewHolderST.type.setText(getResources().getString(R.string.myOrder09));
                viewHolderST.textStr.setVisibility(View.VISIBLE);
                viewHolderST.byMe.setVisibility(View.GONE);
                viewHolderST.ByOther.setVisibility(View.GONE);
                viewHolderST.bottomClick.setVisibility(View.VISIBLE);
                viewHolderST.bottomClick.setText(getResources().getString(R.string.myOrder11));
                //service
                viewHolderST.serviceInfo.setVisibility(View.VISIBLE);
                viewHolderST.serviceDetail.setText(getResources().getString(R.string.user41));
                break;
            // Status "1": no status label or remark, byMe and ByOther are the actions, and the
            // service block and both payment rows are hidden.
            case "1":
                viewHolderST.type.setVisibility(View.GONE);
                viewHolderST.textStr.setVisibility(View.GONE);
                viewHolderST.byMe.setVisibility(View.VISIBLE);
                viewHolderST.ByOther.setVisibility(View.VISIBLE);
                viewHolderST.bottomClick.setVisibility(View.GONE);
                viewHolderST.serviceInfo.setVisibility(View.GONE);
                //message
                viewHolderST.ByOtherMoney01.setVisibility(View.GONE);
                viewHolderST.ByOtherMoney02.setVisibility(View.GONE);
                break;
            case "2":
                switch (parentInfoList.get(position).getMethod()) {
                    // Status "2" with method 1: bottomClick becomes the delivery confirm button
                    // and the service block and payment rows stay hidden.
                    case 1:
                        viewHolderST.type.setVisibility(View.VISIBLE);
                        viewHolderST.type.setText(getResources().getString(R.string.myOrder06));
                        viewHolderST.textStr.setVisibility(View.GONE);
                        viewHolderST.byMe.setVisibility(View.GONE);
                        viewHolderST.ByOther.setVisibility(View.GONE);
                        viewHolderST.bottomClick.setVisibility(View.VISIBLE);
                        viewHolderST.bottomClick.setText(getResources().getString(R.string.myOrder12));
                        //service
                        viewHolderST.serviceInfo.setVisibility(View.GONE);
                        //message
                        viewHolderST.ByOtherMoney01.setVisibility(View.GONE);
                        viewHolderST.ByOtherMoney02.setVisibility(View.GONE);
                        break;
                    // Status "2" with method 3: the deliverer block and its contact row show,
                    // bottomClick hides, and viewB's height drops to 0 so it takes no room while
                    // staying in the layout.
                    case 3:
                        viewHolderST.type.setVisibility(View.VISIBLE);
                        viewHolderST.type.setText(getResources().getString(R.string.myOrder06));
                        viewHolderST.textStr.setVisibility(View.VISIBLE);
                        viewHolderST.byMe.setVisibility(View.GONE);
                        viewHolderST.ByOther.setVisibility(View.GONE);
                        viewHolderST.bottomClick.setVisibility(View.GONE);
                        //service
                        viewHolderST.serviceInfo.setVisibility(View.VISIBLE);
                        viewHolderST.contact_info.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolderST.viewB.getLayoutParams();
                        layoutParams.height = 0;
                        viewHolderST.viewB.setLayoutParams(layoutParams);
                        //message
                        viewHolderST.ByOtherMoney01.setVisibility(View.VISIBLE);
                        viewHolderST.ByOtherMoney02.setVisibility(View.VISIBLE);
                        viewHolderST.serviceDetail.setText(getResources().getString(R.string.user44));
                        break;
                }
                break;
            case "3":
                switch (parentInfoList.get(position).getMethod()) {
                    // Status "3" with method 1: unlike status "2" method 1, the label is
                    // myOrder07, bottomClick stays hidden and viewB collapses to zero height.
                    case 1:
                        viewHolderST.type.setVisibility(View.VISIBLE);
                        viewHolderST.type.setText(getResources().getString(R.string.myOrder07));
                        viewHolderST.textStr.setVisibility(View.GONE);
                        viewHolderST.byMe.setVisibility(View.GONE);
                        viewHolderST.ByOther.setVisibility(View.GONE);
                        // A delivered order has no action left, so no button shows.
                        viewHolderST.bottomClick.setVisibility(View.GONE);
                        viewHolderST.bottomClick.setText(getResources().getString(R.string.myOrder12));
                        //service
                        viewHolderST.serviceInfo.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewHolderST.viewB.getLayoutParams();
                        layoutParams1.height = 0;
                        viewHolderST.viewB.setLayoutParams(layoutParams1);
                        //message
                        viewHolderST.ByOtherMoney01.setVisibility(View.GONE);
                        viewHolderST.ByOtherMoney02.setVisibility(View.GONE);
                        break;
                    // Status "3" with method 3: as status "2" method 3, except the contact row
                    // hides and serviceDetail keeps its earlier text.
                    case 3:
                        viewHolderST.type.setVisibility(View.VISIBLE);
                        viewHolderST.type.setText(getResources().getString(R.string.myOrder07));
                        viewHolderST.textStr.setVisibility(View.VISIBLE);
                        viewHolderST.byMe.setVisibility(View.GONE);
                        viewHolderST.ByOther.setVisibility(View.GONE);
                        viewHolderST.bottomClick.setVisibility(View.GONE);
                        //service
                        viewHolderST.serviceInfo.setVisibility(View.VISIBLE);
                        viewHolderST.contact_info.setVisibility(View.GONE);
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) viewHolderST.viewB.getLayoutParams();
                        layoutParams2.height = 0;
                        viewHolderST.viewB.setLayoutParams(layoutParams2);
                        //message
                        viewHolderST.ByOtherMoney01.setVisibility(View.VISIBLE);
                        viewHolderST.ByOtherMoney02.setVisibility(View.VISIBLE);
                        break;
                }
                break;
        }
    }

    /**
     * Fills the sheet from the current order and calls setView last, so the status rules run after
     * all texts are set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDetailInfo() {
        // Name, three spaces, then phone; tapping this view dials getPhone through the holder's
        // onUClick.
        viewHolderST.message.setText(SpannableStringUtils.getBuilder(parentInfoList.get(position).getName())
                .append("   ").append(parentInfoList.get(position).getPhone())
                .setForegroundColor(getResources().getColor(R.color.editTextColor))
                .create());

        // getReward() is dereferenced here and below, so every order needs a reward object; an
        // empty remark falls back to the myOrder18 string after the same myOrder13 prefix.
        if (StringUtils.isEmpty(parentInfoList.get(position).getReward().getRemark())) {
            viewHolderST.textStr.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.myOrder13))
                    .append(getResources().getString(R.string.myOrder18))
                    .create());
        } else {
            viewHolderST.textStr.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.myOrder13))
                    .append(parentInfoList.get(position).getReward().getRemark())
                    .create());
        }
        viewHolderST.address.setText(parentInfoList.get(position).getAddress());
        viewHolderST.orderId.setText(parentInfoList.get(position).getOrderSn());
        // Both times go through TimeUtil.stampToDate; orderPayTime shows the estimated receive
        // date, not a payment time.
        viewHolderST.orderCreateTime.setText(TimeUtil.stampToDate(parentInfoList.get(position).getOrderTime()));
        viewHolderST.orderPayTime.setText(TimeUtil.stampToDate(parentInfoList.get(position).getEstReceiveDate()));
        // Brokerage is shown with the yuan character appended, so 5 is shown as "5元".
        viewHolderST.ByOtherMoney02.setText(parentInfoList.get(position).getReward().getBrokerage() + "元");
        viewHolderST.serviceName.setText(parentInfoList.get(position).getReward().getDelivererName());
        viewHolderST.servicePhone.setText(parentInfoList.get(position).getReward().getDelivererPhone());
        // Product rows come from the order; the delivery total is turned into text with + "", so
        // 12.5 is passed as "12.5".
        MainDetailAdapter mainDetailAdapter = new MainDetailAdapter(parentInfoList.get(position).getProducts(), context);
        mainDetailAdapter.setSurePrice(parentInfoList.get(position).getDeliverTotal() + "");
        viewHolderST.myListView.setAdapter(mainDetailAdapter);
        setView();
    }


    /**
     * Handles results delivered to this activity; only HttpResult values are acted on here after
     * the base class handling.
     */
    @Override
    public void onNext(Object t) {
        super.onNext(t);
        if (t instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) t;
            // Status 1 means success: a toast chosen by clickId (21 and 23 share one message,
            // other ids show none), then an event with flag "DispatchDetailActivity" is posted,
            // the sheet closes and the activity finishes.
            if (httpResult.getStatus() == 1) {
                switch (clickId) {
                    case 10:
                        ToastUtils.showToastBottom("接单自送成功!");
                        break;
                    case 11:
                        ToastUtils.showToastBottom("确认取货成功!");
                        break;
                    case 23:
                        ToastUtils.showToastBottom("商品送达成功!");
                        break;
                    case 21:
                        ToastUtils.showToastBottom("商品送达成功!");
                        break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("flag", "DispatchDetailActivity");
                EventBus.getDefault().post(new EventBusInfo(bundle));
                mBottomSheetDialog.dismiss();
                finish();
                // Reset to -1, which matches no case, so a later result without a new click shows
                // no toast.
                clickId = -1;
            } else {
                // Any other status goes to HttpUtilCode.handleCode; the sheet stays open and
                // clickId keeps its value.
                HttpUtilCode.handleCode(this, httpResult);
            }
        }
    }


    /**
     * BaiduiMapUtil is given the coordinate strings and the marker icon and sets up the map;
     * tapping a marker then opens a bottom dialog showing the order address.
     */
    private void initBaiduMap(final String latitude, final String longitude) {
        BaiduiMapUtil baiduiMapUtil = new BaiduiMapUtil(getApplicationContext(), latitude, longitude, R.mipmap.icon_coordinate);
        baiduiMapUtil.initBaiduMap(map);
        map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LngLat lngLat = new LngLat();
                lngLat.setLantitude(Double.valueOf(latitude));
                lngLat.setLongitude(Double.valueOf(longitude));
                BottomMapUtil bottomMapUtil = new BottomMapUtil(DispatchDetailActivity.this, R.layout.include_bottom_map, R.style.bindDialog);
                bottomMapUtil.setAddr(parentInfoList.get(position).getAddress());
                if (bottomMapUtil != null)
                    bottomMapUtil.showDialog();
                // Returning true marks the marker tap as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Builds and shows a confirm dialog with the given title, image and labels; cancel only closes
     * it, while sure closes it and sends the request for the order at the given index, which
     * shadows the field of the same name.
     */
    private void initDialog(String title, int image, String cancel, String sure, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cancel_dialog, null);
        viewHolderPop = new ViewHolderPop(view);
        viewHolderPop.title.setText(title);
        viewHolderPop.cancel.setText(cancel);
        viewHolderPop.sure.setText(sure);
        viewHolderPop.image.setImageResource(image);
        viewHolderPop.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        viewHolderPop.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Request per status: "1" and "10" call byMeDispatch (clickId 10). "2" with method 1
                // calls sureDelivery (21). "2" with method 3 calls sureDelivery (23). "11" calls
                // sureGetGood (11). Other statuses or methods send nothing after the dialog
                // closes.
                switch (parentInfoList.get(position).getOrderStatus()) {
                    case "10":
                    case "1":
                        // The body is the JSON of ST, with the token from the "user_token"
                        // preference and orderNo from the order's getOrderSn.
                        ST st = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"),
                                parentInfoList.get(position).getOrderSn());
                        RequestBody requestBody = RequestBodyUtil.createBody(new Gson().toJson(st));
                        Flowable<HttpResult<Object>> byMeDispatch = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).byMeDispatch(requestBody);
                        HttpUtil.toSubscribe(byMeDispatch, new ProgressSubscriber(DispatchDetailActivity.this,
                                DispatchDetailActivity.this, new MyDialogProgress(context), true));
                        // The Flowable is also kept in flowableList, which this class inherits;
                        // onNext reads clickId when the reply comes to choose the toast.
                        flowableList.add(byMeDispatch);
                        clickId = 10;
                        break;
                    case "2":
                        switch (parentInfoList.get(position).getMethod()) {
                            case 1:
                                ST st1 = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"),
                                        parentInfoList.get(position).getOrderSn());
                                RequestBody requestBody1 = RequestBodyUtil.createBody(new Gson().toJson(st1));
                                Flowable<HttpResult<Object>> sureDelivery = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureDelivery(requestBody1);
                                HttpUtil.toSubscribe(sureDelivery, new ProgressSubscriber(DispatchDetailActivity.this,
                                        DispatchDetailActivity.this, new MyDialogProgress(DispatchDetailActivity.this), true));
                                flowableList.add(sureDelivery);
                                clickId = 21;
                                break;
                            case 3:
                                // Same body as method 1: for a non-null String the + "" changes
                                // nothing, while a null becomes the text "null"; only clickId
                                // differs, 23 instead of 21.
                                ST st2 = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"), parentInfoList.get(position).getOrderSn() + "");
                                RequestBody requestBody2 = RequestBodyUtil.createBody(new Gson().toJson(st2));
                                Flowable<HttpResult<Object>> sureDelivery1 = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureDelivery(requestBody2);
                                HttpUtil.toSubscribe(sureDelivery1, new ProgressSubscriber(DispatchDetailActivity.this,
                                        DispatchDetailActivity.this, new MyDialogProgress(DispatchDetailActivity.this), true));
                                flowableList.add(sureDelivery1);
                                clickId = 23;
                                break;
                        }
                        break;
                    case "11":
                        ST st4 = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"),
                                parentInfoList.get(position).getOrderSn());
                        RequestBody requestBody4 = RequestBodyUtil.createBody(new Gson().toJson(st4));
                        Flowable<HttpResult<Object>> sureGetGood = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).sureGetGood(requestBody4);
                        HttpUtil.toSubscribe(sureGetGood, new ProgressSubscriber(DispatchDetailActivity.this,
                                DispatchDetailActivity.this, new MyDialogProgress(DispatchDetailActivity.this), true));
                        flowableList.add(sureGetGood);
                        clickId = 11;
                        break;
                }
            }
        });
        dialog = new Dialog(this, R.style.bindDialog);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        // On a 1080 × 1920 display this gives 960 px tall and 756 px wide; the int cast drops any
        // fraction.
        lp.height = (int) (display.getHeight() * 0.5);
        lp.width = (int) (display.getWidth() * 0.7); //宽度为屏幕宽度的0.7倍
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Builds a new sheet and holder on each call, shows it at a 600 px peek, fills it, and wires
     * drag, slide and dismiss handling; earlier sheets and holders are simply replaced in the
     * fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createBottomSheetDialog() {
        mBottomSheetDialog = new MySTBottomSheetDialog(this);
        bottomView = LayoutInflater.from(this).inflate(R.layout.pop_bottom_sheet, null);
        // setContentView must come first, because the behavior is looked up on the container that
        // now wraps bottomView.
        mBottomSheetDialog.setContentView(bottomView);
        sheetBehavior = BottomSheetBehavior.from((View) bottomView.getParent());
        // The design_bottom_sheet container is made transparent, so only the inflated layout's own
        // background shows.
        View bottomSheet = mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getResources().getColor(R.color.transparent));
        viewHolderST = new ViewHolderST(bottomView);
        // The sheet is shown before the peek height is set on the behavior obtained above.
        mBottomSheetDialog.show();
        sheetBehavior.setPeekHeight(600);
        // At the top of its content (canScrollVertically(-1) is false) the scroll view lets the
        // parent intercept, so a downward drag moves the sheet; otherwise it keeps the gesture and
        // scrolls. Returning false leaves normal touch handling in place.
        viewHolderST.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!viewHolderST.scrollView.canScrollVertically(-1)) {
                    //到顶了
                    viewHolderST.scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    viewHolderST.scrollView.requestDisallowInterceptTouchEvent(true);

                }
                return false;
            }
        });
        // Filled only after viewHolderST exists, since setDetailInfo and setView write to its
        // views.
        setDetailInfo();
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, final int newState) {
                // Instead of leaving the sheet hidden, the peek shrinks to the x60 dimension and
                // the sheet collapses, so a strip stays on screen with the expand arrow.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetBehavior.setPeekHeight(DimensUtil.getDimensValue(R.dimen.x60));
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_up_expand);
                }
            }

            // Only a fully expanded sheet (offset 1.0) shows the down arrow; every other offset, 0
            // or in between, shows the up arrow.
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (slideOffset == 0.0f) {
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_up_expand);
                } else if (slideOffset == 1.0f) {
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_down_expand);
                } else {
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_up_expand);
                }
            }
        });
        // However the sheet closes, sTClick reappears so the sheet can be rebuilt.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                sTClick.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * After the default back handling, a sheet that is still showing is dismissed and sTClick
     * shown again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mBottomSheetDialog.isShowing()) {
            mBottomSheetDialog.dismiss();
            sTClick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * sTClick rebuilds the whole sheet from the current order instead of reshowing the old one,
     * then hides itself until the new sheet is dismissed.
     */
    @Override
    @OnClick({R.id.sTClick})
    public void onUClick(View v) {
        switch (v.getId()) {
            case R.id.sTClick:
                createBottomSheetDialog();
                sTClick.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Views of the confirm dialog layout; initDialog fills them and sets both click handlers.
     */
    class ViewHolderPop {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;

        ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the sheet layout; setDetailInfo and setView fill them, and onUClick below handles
     * its buttons.
     */
    class ViewHolderST {
        @Bind(R.id.viewAnimator)
        ImageView viewAnimator;
        @Bind(R.id.viewClick)
        LinearLayout viewClick;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.message)
        TextView message;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.textStr)
        TextView textStr;
        @Bind(R.id.myListView)
        MyListView myListView;
        @Bind(R.id.view01)
        View view01;
        @Bind(R.id.ByOtherMoney01)
        TextView ByOtherMoney01;
        @Bind(R.id.orderId)
        TextView orderId;
        @Bind(R.id.orderCreateTime)
        TextView orderCreateTime;
        @Bind(R.id.orderPayTime)
        TextView orderPayTime;
        @Bind(R.id.ByOtherMoney02)
        TextView ByOtherMoney02;
        @Bind(R.id.serviceName)
        TextView serviceName;
        @Bind(R.id.servicePhone)
        TextView servicePhone;
        @Bind(R.id.serviceDetail)
        TextView serviceDetail;
        @Bind(R.id.rightClick)
        TextView rightClick;
        @Bind(R.id.leftClick)
        TextView leftClick;
        @Bind(R.id.serviceInfo)
        LinearLayout serviceInfo;
        @Bind(R.id.contact_info)
        RelativeLayout contact_info;
        @Bind(R.id.scrollView)
        NestedScrollView scrollView;
        @Bind(R.id.byMe)
        TextView byMe;
        @Bind(R.id.ByOther)
        TextView ByOther;
        @Bind(R.id.bottomClick)
        TextView bottomClick;
        @Bind(R.id.viewB)
        LinearLayout viewB;
        @Bind(R.id.bottomRelative)
        RelativeLayout bottomRelative;

        ViewHolderST(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One handler for eight sheet views, switching on the view id; it reads the outer
         * activity's list and position.
         */
        @OnClick({R.id.message, R.id.servicePhone, R.id.rightClick, R.id.leftClick, R.id.viewClick, R.id.byMe, R.id.ByOther, R.id.bottomClick})
        public void onUClick(View v) {
            switch (v.getId()) {
                case R.id.message:
                    SystemBarUtil.callPhone(parentInfoList.get(position).getPhone(), context);
                    break;
                case R.id.servicePhone:
                    SystemBarUtil.callPhone(parentInfoList.get(position).getReward().getDelivererPhone(), context);
                    break;
                // The report screen opens for status "11", or for "2" and "3" only when the method
                // is 3; any other case does nothing.
                case R.id.rightClick:
                    switch (parentInfoList.get(position).getOrderStatus()) {
                        case "11":
                            startActivity(new Intent(DispatchDetailActivity.this, ReportActivity.class)
                                    .putExtra("orderSn", parentInfoList.get(position).getOrderSn()));
                            break;
                        case "2":
                            if (parentInfoList.get(position).getMethod() == 3) {
                                startActivity(new Intent(DispatchDetailActivity.this, ReportActivity.class)
                                        .putExtra("orderSn", parentInfoList.get(position).getOrderSn()));
                            }
                            break;
                        case "3":
                            if (parentInfoList.get(position).getMethod() == 3) {
                                startActivity(new Intent(DispatchDetailActivity.this, ReportActivity.class)
                                        .putExtra("orderSn", parentInfoList.get(position).getOrderSn()));
                            }
                            break;

                    }
                    break;
                // Dials the number held in the me75 string, under the same status and method rules
                // as rightClick.
                case R.id.leftClick:
                    switch (parentInfoList.get(position).getOrderStatus()) {
                        case "11":
                            SystemBarUtil.callPhone(getResources().getString(R.string.me75), DispatchDetailActivity.this);
                            break;
                        case "2":
                            if (parentInfoList.get(position).getMethod() == 3) {
                                SystemBarUtil.callPhone(getResources().getString(R.string.me75), DispatchDetailActivity.this);
                            }
                            break;
                        case "3":
                            if (parentInfoList.get(position).getMethod() == 3) {
                                SystemBarUtil.callPhone(getResources().getString(R.string.me75), DispatchDetailActivity.this);
                            }
                            break;
                    }
                    break;
                // From expanded, a tap hides the sheet, which the state callback turns into a
                // collapse at the x60 peek; a second tap, now collapsed, raises the peek back to
                // 600 px.
                case R.id.viewClick:
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                        sheetBehavior.setPeekHeight(600);
                    } else {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    break;
                // Opens the take-order dialog; its sure button sends byMeDispatch for status "1"
                // or "10".
                case R.id.byMe: //10接单自送
                    initDialog(context.getResources().getString(R.string.mainBt07),
                            R.mipmap.jiedan,
                            context.getResources().getString(R.string.mainBt08),
                            context.getResources().getString(R.string.mainBt09),
                            position);
                    break;
                // Opens ByOtherActivity with the whole list and position; type is "MyOrderAdapter"
                // for status "10" and "MainAdapter" otherwise.
                case R.id.ByOther: //10转发同村
                    startActivity(new Intent(DispatchDetailActivity.this, ByOtherActivity.class).
                            putExtra("type", "10".equals(parentInfoList.get(position).getOrderStatus()) ? "MyOrderAdapter" : "MainAdapter")
                            .putExtra("goodSonList", (Serializable) parentInfoList)
                            .putExtra("position", position));
                    break;
                // Opens the pickup dialog for status "11" and the delivery dialog for "2" with
                // method 1 or 3, both methods with the same texts; other cases do nothing.
                case R.id.bottomClick:
                    switch (parentInfoList.get(position).getOrderStatus()) {
                        case "11"://代接已取货订单
                            //确认取货
                            initDialog(context.getResources().getString(R.string.mainBt55),
                                    R.mipmap.quhuo,
                                    context.getResources().getString(R.string.mainBt58),
                                    context.getResources().getString(R.string.mainBt59),
                                    position);
                            break;
                        case "2":
                            //确认商品送达
                            switch (parentInfoList.get(position).getMethod()) {
                                case 1://自送
                                    initDialog(context.getResources().getString(R.string.mainBt56),
                                            R.mipmap.songda,
                                            context.getResources().getString(R.string.mainBt57),
                                            context.getResources().getString(R.string.myOrder07),
                                            position);
                                    break;
                                case 3: //平台
                                    initDialog(context.getResources().getString(R.string.mainBt56),
                                            R.mipmap.songda,
                                            context.getResources().getString(R.string.mainBt57),
                                            context.getResources().getString(R.string.myOrder07),
                                            position);
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Request body for all three calls; Gson writes the two fields by name, giving JSON with the
     * keys token and orderNo.
     */
    class ST implements Serializable {
        private String token;
        private String orderNo;

        public ST(String token, String orderNo) {
            this.token = token;
            this.orderNo = orderNo;
        }
    }

    private void setAnimation() {
    }
}
