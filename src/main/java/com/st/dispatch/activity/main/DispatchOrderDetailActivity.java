/*
 * Shows one order on a map with a draggable bottom sheet of its details, and lets the user accept
 * the order or confirm its delivery. initData reads the order, an unfinished-order count and a
 * status from the intent, builds and shows the sheet, and hands the order's coordinates to the map
 * helper. The sheet's action button opens a confirm dialog; its confirm step sends either the
 * accept or the delivered request and records which one in clickId. On a successful reply, onNext
 * shows a toast, posts an EventBus event, closes the sheet and finishes the activity. Dismissing
 * the sheet reveals sTClick, which builds a new sheet.
 */
package com.st.dispatch.activity.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.st.dispatch.adapter.DispatchOrderAdapter;
import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LngLat;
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
import com.tb.framelibrary.util.PopWindowUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class DispatchOrderDetailActivity extends MyBaseTitleActivity {


    /**
     * Map view from the layout; initBaiduMap passes it to the map helper and puts the marker click
     * listener on its map.
     */
    @Bind(R.id.map)
    MapView map;
    /**
     * Coordinates kept as the text pieces of mainInfo's lnglat; the marker listener parses them
     * with Double.valueOf only when a marker is tapped.
     */
    private String longitude;
    private String latitude;
    /**
     * Behaviour of the sheet built most recently; each createBottomSheetDialog call replaces it,
     * so onUClick and the callbacks always drive the newest sheet.
     */
    private BottomSheetBehavior sheetBehavior;

    private MySTBottomSheetDialog mBottomSheetDialog;
    private View bottomView;

    /**
     * Layout shown while the sheet is dismissed; tapping it builds a new sheet and hides the
     * layout again.
     */
    @Bind(R.id.sTClick)
    LinearLayout sTClick;
    /**
     * Order passed in under the extra "mainInfo"; setInfo, both dialogs and the call buttons all
     * read it.
     */
    private MainOrderInfo.OrdersBean mainInfo;

    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;
    private RotateAnimation openRotate;
    private RotateAnimation closeRotate;
    /**
     * Taken from the "unFinishCount" extra, 0 when absent. Above 3, the action button shows only
     * the notice dialog instead of a confirmation.
     */
    private int unFinishCount;
    /**
     * Shared by initDialog and initDialogN: each stores its new dialog here, and their buttons
     * dismiss whatever dialog the field holds when clicked.
     */
    private Dialog dialog;
    private ViewHolderPop viewHolderPop;
    private ViewHolderPopN viewHolderPopN;
    private ViewHolderST viewHolderST;
    private PopWindowUtil popWindowUtil;
    /**
     * Taken from the "orderStatus" extra, 0 when absent, and read only by setInfo for the bottom
     * bar; the dialog and row choices use mainInfo.getOrderStatus() instead.
     */
    private int orderStatus;

    /**
     * setContentView comes before super.onCreate, so the layout, map view included, already exists
     * when the inherited onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
        setContentView(R.layout.activity_dispatch_order_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.dispatchMain03)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        popWindowUtil = new PopWindowUtil();
        // The extras are read before the sheet is built because createBottomSheetDialog and
        // setInfo use mainInfo, unFinishCount and orderStatus right away; building the sheet
        // dereferences mainInfo, so the extra has to be present.
        mainInfo = (MainOrderInfo.OrdersBean) getIntent().getSerializableExtra("mainInfo");
        unFinishCount = getIntent().getIntExtra("unFinishCount", 0);
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        createBottomSheetDialog();
        if (mainInfo != null) {
            // lnglat holds the longitude first, then the latitude, split by a comma: "120.5,30.2"
            // gives longitude "120.5" and latitude "30.2".
            latitude = mainInfo.getLnglat().split(",")[1];
            longitude = mainInfo.getLnglat().split(",")[0];
        }
        // When mainInfo is null, both strings are still null here and are passed on as they are.
        initBaiduMap(latitude, longitude);
    }

    /**
     * Fills the sheet's views from mainInfo, so viewHolderST must already be bound and the order's
     * agent and reward must be non-null. The orderStatus extra decides the bottom bar: 11 or 3
     * hide it; 2 shows it with the myOrder12 text; any other value shows it with the text from the
     * layout.
     */
    private void setInfo() {
        if (orderStatus == 11 || orderStatus == 3) {
            viewHolderST.viewB.setVisibility(View.GONE);
        } else {
            if (orderStatus == 2) {
                viewHolderST.viewB.setVisibility(View.VISIBLE);
                viewHolderST.bottomClick.setText(getResources().getString(R.string.myOrder12));
            } else {
                viewHolderST.viewB.setVisibility(View.VISIBLE);
            }

        }
        // Reads the coordinates again here, so the fields are set even though initData builds the
        // sheet before it parses them itself.
        latitude = mainInfo.getLnglat().split(",")[1];
        longitude = mainInfo.getLnglat().split(",")[0];
        viewHolderST.get.setText(mainInfo.getAgent().getAddress());
        viewHolderST.receive.setText(mainInfo.getAddress());
        // The prefix string is followed by the estimated receive time, converted from its stamp by
        // TimeUtil.stampToDate.
        viewHolderST.orderId.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.myOrder15)).append(TimeUtil.stampToDate(mainInfo.getEstReceiveDate())).create());
        // The brokerage is formatted to two decimals and drawn at 1.2 times the normal size, with
        // the unit text after it at 0.8 times. A brokerage of 5.5 shows as "5.50"; String.format
        // uses the default locale, so the decimal separator can be a comma.
        viewHolderST.type.setText(SpannableStringUtils.getBuilder(String.format("%.2f", (mainInfo.getReward().getBrokerage()))).setProportion(1.2f).append(getResources().getString(R.string.myOrder04)).setProportion(0.8f).create());
        viewHolderST.textStr.setVisibility(View.VISIBLE);
        viewHolderST.textStr.setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.myOrder13)).append(mainInfo.getReward().getRemark()).create());
        viewHolderST.serviceName.setText(getResources().getString(R.string.myOrder17));
        viewHolderST.serviceName1.setText(mainInfo.getAgent().getFullname());
        viewHolderST.serviceName2.setText(mainInfo.getName());
        // The first two phone rows both show the agent's telephone and the third shows the order's
        // own phone; onUClick dials the same number for each row.
        viewHolderST.servicePhone.setText(mainInfo.getAgent().getTelephone());
        viewHolderST.servicePhone1.setText(mainInfo.getAgent().getTelephone());
        viewHolderST.servicePhone2.setText(mainInfo.getPhone());
        // A new adapter over the order's product list is set each time a sheet is built.
        DispatchOrderAdapter dispatchOrderAdapter = new DispatchOrderAdapter(mainInfo.getProducts(), context);
        viewHolderST.myListView.setAdapter(dispatchOrderAdapter);

    }

    /**
     * 地图
     */
    private void initBaiduMap(String latitude, String longitude) {
        // The helper receives the coordinates as strings along with the marker icon, then sets up
        // the given map view.
        BaiduiMapUtil baiduiMapUtil = new BaiduiMapUtil(getApplicationContext(), latitude, longitude, R.mipmap.icon_coordinate);
        baiduiMapUtil.initBaiduMap(map);
        // Tapping a marker opens the bottom map dialog with the order's address; returning true
        // marks the tap as handled here.
        map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LngLat lat = new LngLat();
                // Reads the activity's fields at tap time, not this method's parameters. A null or
                // non-numeric value makes Double.valueOf throw.
                lat.setLantitude(Double.valueOf(DispatchOrderDetailActivity.this.latitude));
                lat.setLongitude(Double.valueOf(DispatchOrderDetailActivity.this.longitude));
                BottomMapUtil bottomMapUtil = new BottomMapUtil(DispatchOrderDetailActivity.this, R.layout.include_bottom_map, R.style.bindDialog);
                bottomMapUtil.setAddr(mainInfo.getAddress());
                if (bottomMapUtil != null)bottomMapUtil.showDialog();
                return true;
            }
        });
    }
    /**
     * Builds and shows the notice dialog used when unFinishCount is above 3; its only button
     * closes it. The window is sized from the display: on a 1080 by 1920 screen it is 756 wide and
     * 960 high, since the int casts drop any fraction.
     */
    private void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_peisong_dialog, null);
        viewHolderPop = new ViewHolderPop(view);
        viewHolderPop.title.setText(context.getResources().getString(R.string.dispatchMain04));
        viewHolderPop.content.setText(context.getResources().getString(R.string.dispatchMain05));
        viewHolderPop.sure.setText(context.getResources().getString(R.string.mainBt09));
        viewHolderPop.image.setImageResource(R.mipmap.peisong);
        viewHolderPop.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DispatchOrderDetailActivity.this.dialog.dismiss();
            }
        });
        // Stored in the shared dialog field, which the button's listener reads when it is clicked.
        dialog = new Dialog(this, R.style.bindDialog);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.5);
        attributes.width = (int) (defaultDisplay.getWidth() * 0.7);
        window.setAttributes(attributes);
        dialog.show();
    }
    /**
     * Builds and shows the confirm dialog with the given title, image and button texts, sized the
     * same way as initDialog. Cancel only closes it; confirm closes it and then sends the request
     * that fits the order's status.
     */
    private void initDialogN(String title, int image, String cancel, String sure) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_cancel_dialog, null);
        viewHolderPopN = new ViewHolderPopN(view);
        viewHolderPopN.title.setText(title);
        viewHolderPopN.cancel.setText(cancel);
        viewHolderPopN.sure.setText(sure);
        viewHolderPopN.image.setImageResource(image);
        viewHolderPopN.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DispatchOrderDetailActivity.this.dialog.dismiss();
            }
        });
        viewHolderPopN.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DispatchOrderDetailActivity.this.dialog.dismiss();
                // Status 1 sends the accept request and 2 the delivered request; any other status
                // only closes the dialog. clickId records the choice so onNext can pick the toast
                // and the event to post.
                switch (mainInfo.getOrderStatus()) {
                    case 1:
                        getOrder(mainInfo.getOrderSn());
                        clickId = 1;
                        break;
                    case 2:
                        getOrder1(mainInfo.getOrderSn());
                        clickId = 2;
                        break;
                }
            }
        });
        dialog = new Dialog(this, R.style.bindDialog);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        attributes.height = (int) (defaultDisplay.getHeight() * 0.5);
        attributes.width = (int) (defaultDisplay.getWidth() * 0.7);
        window.setAttributes(attributes);
        dialog.show();
    }

    /**
     * Holds the confirm dialog's views; the constructor binds them through the matching
     * ViewBinder, which throws if the inflated layout lacks title, image, cancel or sure.
     */
    class ViewHolderPopN {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.cancel)
        TextView cancel;
        @Bind(R.id.sure)
        TextView sure;

        ViewHolderPopN(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the notice dialog's views; the constructor binds them through the matching ViewBinder,
     * which throws if the inflated layout lacks title, image, content or sure.
     */
    class ViewHolderPop {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.sure)
        TextView sure;

        ViewHolderPop(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * 接单
     */
    private void getOrder(String orderSN) {
        // The request body is STOther as Gson JSON: the stored user token plus the order number
        // under the key orderSn.
        STOther other = new STOther(ShareUserInfoUtil.getInstance(true).getString("user_token"), orderSN);
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(other));
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .sureGetOrder(body);
        // onNext can tell this reply from the delivered one only by clickId, which the confirm
        // listener sets to 1 for this call.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new MyDialogProgress(this), true));
        flowableList.add(flowable);
    }

    /**
     * 确认送达
     */
    private void getOrder1(String orderSN) {
        // Same shape as getOrder, but STOther1 sends the order number under the key orderNo and
        // the call goes to sureArriveOrder.
        STOther1 other = new STOther1(ShareUserInfoUtil.getInstance(true).getString("user_token"), orderSN);
        RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(other));
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .sureArriveOrder(body);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, this, new MyDialogProgress(this), true));
        flowableList.add(flowable);
    }
   /**
    * Status 1 is success: toast, post an EventBus event whose "flag" differs for accept and
    * delivery, reset clickId to -1, close the sheet and finish. A clickId other than 1 or 2 still
    * finishes, with no event. Other statuses go to HttpUtilCode.handleCode.
    */
   @Override
    public void onNext(Object o) {
        // The inherited handling runs first; a value that is not an HttpResult gets nothing more
        // here.
        super.onNext(o);
        if (o instanceof HttpResult) {
            HttpResult result = (HttpResult) o;
            if (result.getStatus() == 1) {
                switch (clickId){
                    case 1:
                        ToastUtils.showToastBottom("接单成功！");
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "DispatchOrderDetailActivity_to_Main");
                        EventBus.getDefault().post(new EventBusInfo(bundle));
                        break;
                    case 2:
                        ToastUtils.showToastBottom("确认送达！");
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("flag", "DispatchOrderDetailActivity_to_MyOrder");
                        EventBus.getDefault().post(new EventBusInfo(bundle2));
                        break;
                }
                clickId = -1;
                // The sheet is its own dialog window, so it is closed before the activity
                // finishes.
                mBottomSheetDialog.dismiss();
                finish();
            } else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * Builds, shows and fills a new bottom sheet. It runs from initData and again on each tap of
     * sTClick, each time replacing mBottomSheetDialog, sheetBehavior and viewHolderST. The order
     * of steps matters: looking up the behaviour needs the content already placed in the dialog,
     * and setInfo needs viewHolderST bound.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createBottomSheetDialog() {
        mBottomSheetDialog = new MySTBottomSheetDialog(this);
        bottomView = LayoutInflater.from(this).inflate(R.layout.pop_bottom_dispatch_sheet, null);
        mBottomSheetDialog.setContentView(bottomView);
        // BottomSheetBehavior.from throws unless the view carries a BottomSheetBehavior in its
        // layout params, and bottomView has a parent only after setContentView.
        sheetBehavior = BottomSheetBehavior.from((View) bottomView.getParent());
        // Clearing the container's background leaves only the inflated layout to draw one.
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)
                .setBackgroundColor(getResources().getColor(R.color.transparent));
        viewHolderST = new ViewHolderST(bottomView);
        mBottomSheetDialog.show();
        // A peek height of 600 pixels is the collapsed height when the sheet first appears;
        // viewClick sets it back after the sheet has shrunk.
        sheetBehavior.setPeekHeight(600);
        //解决竖向滑动冲突
        viewHolderST.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // canScrollVertically(-1) is false when the content is at its top: the sheet may
                // then take the drag and move. Otherwise the scroll view keeps the drag and
                // scrolls. Returning false lets the scroll view handle the touch as usual.
                if (!viewHolderST.scrollView.canScrollVertically(-1)) {
                    viewHolderST.scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    viewHolderST.scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;

            }
        });
        setInfo();
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                //布局该邦定是要拉下来后缩小
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding is turned into a small collapsed strip: the peek height drops to the
                    // x60 dimension and the state goes back to collapsed, so dragging never takes
                    // the sheet off the screen.
                    sheetBehavior.setPeekHeight(DimensUtil.getDimensValue(R.dimen.x60));
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_up_expand);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The arrow points down only when slideOffset is exactly 1, fully expanded; every
                // other offset, 0 included, shows the up arrow.
                if (slideOffset == 0) {
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_up_expand);
                } else if (slideOffset == 1) {
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_down_expand);
                } else {
                    viewHolderST.viewAnimator.setImageResource(R.drawable.icon_up_expand);
                }
            }
        });
        // Every dismissal, whether from onNext, onBackPressed or elsewhere, shows sTClick so the
        // sheet can be opened again.
        mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                sTClick.setVisibility(View.VISIBLE);
            }
        });
        // Status 1 hides the two contact rows (viewL becomes invisible but keeps its space) and
        // shows serviceInfo; 11, 2 and 3 show the contact rows and hide serviceInfo; other
        // statuses keep the layout's defaults.
        switch (mainInfo.getOrderStatus()) {
            case 1:
                viewHolderST.viewL.setVisibility(View.INVISIBLE);
                viewHolderST.serviceL1.setVisibility(View.GONE);
                viewHolderST.serviceL2.setVisibility(View.GONE);
                viewHolderST.serviceInfo.setVisibility(View.VISIBLE);
                break;
            case 11:
            case 2:
            case 3:
                viewHolderST.viewL.setVisibility(View.VISIBLE);
                viewHolderST.serviceL1.setVisibility(View.VISIBLE);
                viewHolderST.serviceL2.setVisibility(View.VISIBLE);
                viewHolderST.serviceInfo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the bottom sheet's views; the constructor binds them through the matching ViewBinder,
     * which also routes the five ids listed on onUClick to it.
     */
    class ViewHolderST {
        @Bind(R.id.viewAnimator)
        ImageView viewAnimator;
        @Bind(R.id.viewClick)
        LinearLayout viewClick;
        @Bind(R.id.orderId)
        TextView orderId;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.label)
        ImageView label;
        @Bind(R.id.getText)
        TextView getText;
        @Bind(R.id.get)
        TextView get;
        @Bind(R.id.receiveText)
        TextView receiveText;
        @Bind(R.id.receive)
        TextView receive;
        @Bind(R.id.message)
        TextView message;
        @Bind(R.id.textStr)
        TextView textStr;
        @Bind(R.id.myListView)
        MyListView myListView;
        @Bind(R.id.view01)
        View view01;
        @Bind(R.id.serviceName)
        TextView serviceName;
        @Bind(R.id.serviceName1)
        TextView serviceName1;
        @Bind(R.id.serviceName2)
        TextView serviceName2;
        @Bind(R.id.servicePhone)
        TextView servicePhone;
        @Bind(R.id.servicePhone1)
        TextView servicePhone1;
        @Bind(R.id.servicePhone2)
        TextView servicePhone2;
        @Bind(R.id.serviceInfo)
        LinearLayout serviceInfo;
        @Bind(R.id.scrollView)
        NestedScrollView scrollView;
        @Bind(R.id.bottomClick)
        TextView bottomClick;
        @Bind(R.id.viewB)
        LinearLayout viewB;
        @Bind(R.id.bottomRelative)
        RelativeLayout bottomRelative;
        @Bind(R.id.serviceL1)
        LinearLayout serviceL1;
        @Bind(R.id.serviceL2)
        LinearLayout serviceL2;
        @Bind(R.id.viewL)
        View viewL;

        ViewHolderST(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Acts by view id. The first two phone rows dial the agent's telephone and the third dials
         * the order's phone. viewClick toggles the sheet: when it is collapsed, the 600 peek
         * height comes back; otherwise the sheet is hidden, which the callback turns into the
         * small strip. bottomClick opens a confirm dialog when unFinishCount is 3 or less (accept
         * for status 1, delivered for 2, nothing otherwise), and the notice dialog when it is 4 or
         * more.
         */
        @OnClick({R.id.bottomClick, R.id.viewClick, R.id.servicePhone, R.id.servicePhone1, R.id.servicePhone2})
        public void onUClick(View v) {
            switch (v.getId()) {
                case R.id.servicePhone:
                    SystemBarUtil.callPhone(mainInfo.getAgent().getTelephone(), context);
                    break;
                case R.id.servicePhone1:
                    SystemBarUtil.callPhone(mainInfo.getAgent().getTelephone(), context);
                    break;
                case R.id.servicePhone2:
                    SystemBarUtil.callPhone(mainInfo.getPhone(), context);
                    break;
                case R.id.viewClick:
                    if (sheetBehavior.getState() == sheetBehavior.STATE_COLLAPSED) {
                        sheetBehavior.setPeekHeight(600);
                    } else {
                        sheetBehavior.setState(sheetBehavior.STATE_HIDDEN);
                    }
                    break;
                case R.id.bottomClick:
                    if (unFinishCount <= 3) {
                        switch (mainInfo.getOrderStatus()) {
                            case 1:
                                ///接单
                                initDialogN(context.getResources().getString(R.string.mainBt61), R.mipmap.jiedan,
                                        context.getResources().getString(R.string.mainBt08),
                                        context.getResources().getString(R.string.mainBt09));
                                break;
                            case 2:
                                initDialogN(context.getResources().getString(R.string.dispatchMain06), R.mipmap.songda,
                                        context.getResources().getString(R.string.mainBt08),
                                        context.getResources().getString(R.string.mainBt09));
                                break;
                        }
                    } else {
                        initDialog();
                    }
                    break;

            }
        }
    }

    /**
     * A tap on sTClick builds a brand-new sheet and hides the button; the sheet's dismiss listener
     * shows the button again.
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
     * The sheet is checked after the default back handling; if it is still showing, it is
     * dismissed and sTClick is shown.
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
     * Request body for accepting an order; Gson writes its two private fields as the keys token
     * and orderSn.
     */
    class STOther implements Serializable {
        private String token;
        private String orderSn;

        public STOther(String token, String orderSn) {
            this.token = token;
            this.orderSn = orderSn;
        }
    }
    /**
     * Request body for confirming delivery; the same values as STOther, but the order number goes
     * out under the key orderNo.
     */
    class STOther1 implements Serializable {
        private String token;
        private String orderNo;

        public STOther1(String token, String orderSn) {
            this.token = token;
            this.orderNo = orderSn;
        }
    }
}
