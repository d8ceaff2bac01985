/*
 * Lets the user search products by keyword and shows the matches in a list, with buy counts
 * carried over from the caller's selection. It also keeps a cart summary that can open as a bottom
 * sheet or go on to order confirmation. initData reads the starting selection and totals from the
 * intent, wires the list adapter and cart views, then requests search history. Searches, history
 * loads and history clears all reply through onNext, which tells them apart by the data type
 * inside the HttpResult. Sheet edits reach goodsChange, and cancel posts the selection over
 * EventBus before finishing.
 */
package com.st.guotan.activity.getGood;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.BottomSheetAdapter;
import com.st.guotan.adapter.GoodsListRightAdapter;
import com.st.guotan.bean.CarInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.bean.RecordInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.MyBottomSheetDialog;
import com.st.guotan.view.MyListView;
import com.st.guotan.view.SearchFlowLayout;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BaseActivity;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.KeyboardUtils;
import com.tb.framelibrary.util.ScreenUtils;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements BottomSheetAdapter.BottomGoodsChangeListener {
    @Bind(R.id.flowLayout)
    SearchFlowLayout flowLayout;
    @Bind(R.id.searchRecord)
    LinearLayout searchRecord;
    @Bind(R.id.listLinear)
    RelativeLayout listLinear;
    @Bind(R.id.springView)
    SpringView springView;
    //搜索结果列表
    @Bind(R.id.listView)
    ListView listView;
    //购物车图标
    @Bind(R.id.iv_shop_car)
    ImageView iv_shop_car;
    //购物车数量
    @Bind(R.id.car_badge)
    TextView car_badge;
    //购物车起订信息
    @Bind(R.id.car_limit)
    TextView car_limit;
    //购物车无选择提示信息
    @Bind(R.id.car_nonselect)
    TextView car_nonselect;
    //购物车金额
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    //购物车图标容器
    @Bind(R.id.carRL)
    RelativeLayout carRL;
    //金额容器
    @Bind(R.id.amount_container)
    LinearLayout amount_container;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.cancel)
    TextView cancel ;
    @Bind(R.id.clean)
    AppCompatImageView clean ;
    @Bind(R.id.searchClear)
    AppCompatImageView searchClear;
    @Bind(R.id.notice)
    TextView notice ;

    /**
     * Cart state object owned by searchListAdapter. After initSearchList it holds the live total
     * price and item count, and the bottom sheet and checkout read from it rather than from
     * totalPrice and goodsTotalNum.
     */
    private CarInfo carInfo;
    private GoodsListRightAdapter searchListAdapter;
    /**
     * Search-history names from the latest RecordInfo reply. setFlowLayout builds one tag per
     * entry, and each tag's click handler reads this list by index when tapped.
     */
    private List<String> list;
    /**
     * Catalogs of the latest search reply, cleared and refilled on each ParentInfo result.
     */
    private List<ParentInfo.CatalogsBean> dataList;


    /**
     * BottomSheetDialog相关属性
     */
    private List<ParentInfo.CatalogsBean.ProductsBean> infolistBeans;
    /**
     * Adapter of the bottom-sheet list. It is built on searchListAdapter's select list and reports
     * edits back through goodsChange.
     */
    private BottomSheetAdapter adapter;
    private View bottomView;
    private BottomSheetBehavior sheetBehavior;
    /**
     * Null until the cart is first tapped, then replaced by a new dialog each time
     * createBottomSheetDialog runs.
     */
    private MyBottomSheetDialog mBottomSheetDialog;
    private ViewHolder viewHolder;
    /**
     * Selection passed in by the caller. initSearchList and onNext read it without a null check,
     * so the intent must carry it.
     */
    private List<ParentInfo.CatalogsBean.ProductsBean> selectList;

    /**
     * Starting cart total and count from the intent. They seed carInfo and are not updated
     * afterwards.
     */
    private double totalPrice = 0.00;
    private int goodsTotalNum = 0;
    private boolean reFresh =false;
    //搜索实体
    class Entity implements Serializable{
        /**
         * Gson writes this object by its field names, so the search request body is a JSON object
         * with token and keyword.
         */
        private String token;
        private String keyword;

        public Entity(String token, String keyword) {
            this.token = token;
            this.keyword = keyword;
        }
    }

    /**
     * Request body for the history load and clear calls; Gson turns it into a JSON object holding
     * token.
     */
    class  TokenRequest implements Serializable{
        private String token;

        public TokenRequest(String token) {
            this.token = token;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and status-bar color are set before super.onCreate runs, so the content view
        // already exists when the base class continues.
        setContentView(R.layout.activity_search);
        SystemBarUtil.alphaTopBar(R.color.getGoodSystemBar, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        initSpringView(springView);
        // Both lists are created before initSearchList because the search adapter is handed
        // infolistBeans itself and shows whatever onNext later puts into it.
        infolistBeans = new ArrayList<>();
        dataList = new ArrayList<>();
        search.setHint(getResources().getString(R.string.getGood01));//设置初始内容
        // The three extras seed the cart. With goodsNum 4 the badge shows 4, while 0 or a missing
        // extra leaves the badge at its layout visibility.
        selectList = (List<ParentInfo.CatalogsBean.ProductsBean>) getIntent().getSerializableExtra("selectList");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0.00);
        goodsTotalNum = getIntent().getIntExtra("goodsNum", 0);
        if (goodsTotalNum > 0) {
            car_badge.setVisibility(View.VISIBLE);
            car_badge.setText("" + goodsTotalNum);
        }
        // initSearchList uses selectList, totalPrice and goodsTotalNum read above, so it must come
        // after them.
        initSearchList();
        initSpringView(springView);
        KeyboardUtils.closeKeyboard(context);//关闭软键盘
        // The history reply arrives in onNext as a RecordInfo and fills the tag layout.
        getRecordInfo();//获取搜索历史
        //搜索框清空动作
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box switches back to the history panel at once. Typing text does
                // not show results; they appear only after a search reply.
                if (StringUtils.isEmpty(s.toString())){
                    searchRecord.setVisibility(View.VISIBLE);
                    listLinear.setVisibility(View.GONE);
                }
            }
        });
        //点击软键盘搜索！
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 当按了搜索之后关闭软键盘
                if (StringUtils.isEmpty(v.getText().toString())) {
                   // Every editor action is handled here and consumed by returning true. A box
                   // that is empty or holds only whitespace gets a toast instead of a request.
                   ToastUtils.showToastBottom(getResources().getString(R.string.getGood07));
                } else if (StringUtils.isSpace(v.getText().toString())) {
                    ToastUtils.showToastBottom(getResources().getString(R.string.getGood08));
                } else {
                    KeyboardUtils.closeKeyboard(context);
                    if (StringUtils.isEmpty(search.getText().toString())) {
                        searchRecord.setVisibility(View.VISIBLE);
                        listLinear.setVisibility(View.GONE);
                        ToastUtils.showToastBottom("请输入搜索内容!");
                    }else {
                        // Only text that passed both checks reaches getData, which reads the
                        // keyword from the box itself.
                        getData();
                    }
                }
                return true;
            }
        });

    }

    @Override
    protected void initSpringView(SpringView springView) {
        // The activity is the refresh listener, so a pull calls onRefresh. The header, give mode,
        // overlap type and 500 ms move times set how the pull looks and behaves.
        springView.setListener(this);
        springView.setHeader(new DefaultHeader(this));
        springView.setGive(SpringView.Give.BOTH);
        springView.setType(SpringView.Type.OVERLAP);
        springView.setMoveTime(500);
        springView.setMoveTimeOver(500);
    }

    //搜索内容
    @Override
    protected void getData() {
        // The token comes from stored user info, and the keyword is the box text exactly as typed,
        // without trimming.
        Entity entity = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"), search.getText().toString());
        String json = new Gson().toJson(entity);
        RequestBody requestBody = RequestBodyUtil.createBody(json);
        // searchProducts answers with a ParentInfo, which onNext recognises and uses to fill the
        // results.
        Flowable<HttpResult<ParentInfo>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).searchProducts(requestBody);
        // The progress dialog is shown for typed searches and skipped when reFresh is true.
        // onRefresh sets it for its own search only.
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,this,new MyDialogProgress(this),!reFresh));
        reFresh = false;
        // Each started request is kept in flowableList, which the base activity provides.
        flowableList.add(flowable);
    }

    //搜索历史
    private void getRecordInfo(){
        // History loads and clears send only the token. Their replies reach onNext as a RecordInfo
        // and as other data handled by the last success branch, respectively.
        TokenRequest tokenRequest = new TokenRequest(ShareUserInfoUtil.getInstance(true).getString("user_token"));
        String json = new Gson().toJson(tokenRequest);
        RequestBody requestBody = RequestBodyUtil.createBody(json);
        Flowable<HttpResult<RecordInfo>> searchRecord = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getSearchRecord(requestBody);
        // Passing true shows the progress dialog for every history load.
        HttpUtil.toSubscribe(searchRecord, new ProgressSubscriber(this,this,new MyDialogProgress(this),true));
        flowableList.add(searchRecord);
    }

    //清空搜索历史
    private void clearRecord(){
        TokenRequest tokenRequest = new TokenRequest(ShareUserInfoUtil.getInstance(true).getString("user_token"));
        String json = new Gson().toJson(tokenRequest);
        RequestBody requestBody = RequestBodyUtil.createBody(json);
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).clearSearchRecord(requestBody);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this,this,new MyDialogProgress(this),true));
        flowableList.add(flowable);
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        // Any reply ends the pull-to-refresh animation, whichever request it belongs to.
        springView.onFinishFreshAndLoad();
        if (object instanceof HttpResult) {
            HttpResult result = (HttpResult) object;
            // Status 1 counts as success; any other status goes to HttpUtilCode.handleCode.
            if (result.getStatus() == 1) {
                if (result.getData() instanceof ParentInfo) {
                    // Both lists are cleared first, so a new search replaces the previous results
                    // instead of adding to them.
                    dataList.clear();
                    infolistBeans.clear();
                    ParentInfo parentInfo = (ParentInfo) result.getData();
                    dataList.addAll(parentInfo.getCatalogs());
                    // Products of all catalogs are flattened into one list: two catalogs of 3 and
                    // 2 products give 5 rows.
                    for (int i = 0; i < parentInfo.getCatalogs().size(); i++) {
                        infolistBeans.addAll(parentInfo.getCatalogs().get(i).getProducts());
                    }
                    // With no products, the history panel comes back and history is reloaded.
                    // Returning here skips the buy-count matching.
                    if (infolistBeans.size() > 0) {
                        listLinear.setVisibility(View.VISIBLE);
                        searchRecord.setVisibility(View.GONE);
                    } else {
                        listLinear.setVisibility(View.GONE);
                        searchRecord.setVisibility(View.VISIBLE);
                        ToastUtils.showToastBottom("没有搜索结果!");
                        getRecordInfo();
                        return;
                    }
                    //商品选择
                    Log.d("selectList-->", new Gson().toJson(selectList));
                    List<ParentInfo.CatalogsBean.ProductsBean> list=new ArrayList<>();

                    // Restores buy counts from the caller's selection. A result with product id 12
                    // and spec A takes the buyNum of the selected item with id 12 and spec A, and
                    // the inner loop stops at the first such match. Results with no match keep
                    // their buyNum unchanged.
                    for (int i = 0; i < infolistBeans.size(); i++) {
                        for (int j = 0; j < selectList.size(); j++) {
                            //商品id相等且商品型号也相等
                            if(infolistBeans.get(i).getProductId()==selectList.get(j).getProductId()&&
                                    infolistBeans.get(i).getSpec_id().equals(selectList.get(j).getSpec_id())){
                                infolistBeans.get(i).setBuyNum(selectList.get(j).getBuyNum());
                                list.add(infolistBeans.get(i));
                                break;
                            }
                        }
                    }
                    // The adapter holds infolistBeans itself, so notifying it is enough to show
                    // the new rows.
                    searchListAdapter.notifyDataSetChanged();
                } else if(result.getData() instanceof RecordInfo){
                    RecordInfo recordInfo= (RecordInfo) result.getData();
                    // This assigns the field list, not the local list of the search branch, so
                    // setFlowLayout sees the new names. Old tags are removed first so they are not
                    // doubled.
                    list=new ArrayList<>();
                    flowLayout.removeAllViews();
                    for (int i = 0; i <recordInfo.getSearchHistorys().size() ; i++) {
                        list.add(recordInfo.getSearchHistorys().get(i).getName());
                    }
                    // More than 17 entries shows the notice: 18 names show it, 17 hide it.
                    if (list.size()>17){
                        notice.setVisibility(View.VISIBLE);
                    }else {
                        notice.setVisibility(View.GONE);
                    }
                    setFlowLayout();
                } else {
                    //搜索历史清空
                    search.setText(getResources().getString(R.string.testText));
                    flowLayout.removeAllViews();
                    notice.setVisibility(View.GONE);
                }
            } else {
                HttpUtilCode.handleCode(this, (HttpResult) object);
            }
        }
    }

    //搜索历史标签，点击后按该记录搜索
    private void setFlowLayout(){
        // Each tag is inflated with flowLayout as its parent for layout params but not attached,
        // then added explicitly, so tags keep the history order.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_record,flowLayout,false);
            textView.setText(list.get(i));
            flowLayout.addView(textView);
            // finalI copies the index because the click handler may only capture an effectively
            // final variable. Tapping a tag puts its name in the box and searches for it.
            int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchActivity.this.search.setText(list.get(finalI));
                    getData();
                }
            });
        }
    }

    private void initSearchList() {
        // The adapter works on the same infolistBeans list object that onNext fills. Its select
        // list starts with the caller's selected items added.
        searchListAdapter = new GoodsListRightAdapter(context,infolistBeans);
        searchListAdapter.setSearchSelectList();
        searchListAdapter.getSelectList().addAll(selectList);
        searchListAdapter.setIv_shop_car(iv_shop_car);
        //初始化购物车
        listView.setAdapter(searchListAdapter);
        // carInfo is the adapter's own object, so values set here and in goodsChange are seen by
        // the adapter. It is also given the cart views to update.
        carInfo = searchListAdapter.getCarInfo();
        carInfo.setTotalPrice(totalPrice);
        carInfo.setGoodTotalNum(goodsTotalNum);
        carInfo.setIv_shop_car(iv_shop_car);
        carInfo.setRootContainer(listLinear);
        carInfo.setCar_badge(car_badge);
        carInfo.setCar_limit(car_limit);
        carInfo.setCar_nonselect(car_nonselect);
        carInfo.setAmount_container(amount_container);
        carInfo.setTv_amount(tv_amount);
        // Shows the starting total in the cart bar.
        searchListAdapter.updateAmount(totalPrice);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createBottomSheetDialog() {
        mBottomSheetDialog = new MyBottomSheetDialog(this);
        // Inflated with no parent. setContentView must run before BottomSheetBehavior.from,
        // because the behavior is taken from the parent the dialog gives bottomView.
        bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_sheet, null);
        mBottomSheetDialog.setContentView(bottomView);
        sheetBehavior = BottomSheetBehavior.from((View) bottomView.getParent());
        // The sheet's container is made transparent, so only the inflated layout's own background
        // shows.
        mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(
                R.color.transparent));
        // The sheet lists the search adapter's current select list. The total and badge views are
        // handed to it so it can update them when counts change.
        adapter = new BottomSheetAdapter(searchListAdapter.getSelectList(), this);
        viewHolder = new ViewHolder(bottomView);
        adapter.totalPriceView(viewHolder.tv_amount);
        adapter.setCarBadge(viewHolder.tv_car_badge);
        viewHolder.bottomListView.setAdapter(adapter);
        adapter.setGoodsChangeListener(this);
        // The price text is ¥, a space and the total as Java prints a double: 12.5 shows as ¥
        // 12.5, and 10 shows as ¥ 10.0.
        viewHolder.tv_amount.setText(SpannableStringUtils.getBuilder("")
                .append("¥").setProportion(1.2f)
                .append(" ").append(carInfo.getTotalPrice() + "").setProportion(1.2f)
                .create());
        viewHolder.tv_select_count.setText("共计" + carInfo.getGoodTotalNum() + "件商品");
        viewHolder.tv_car_badge.setVisibility(View.VISIBLE);
        viewHolder.tv_car_badge.setText(String.valueOf(carInfo.getGoodTotalNum()));
        adapter.setGoodTotalNum(carInfo.getGoodTotalNum());
        adapter.setTotalPrice(carInfo.getTotalPrice());
        // The checkout button takes a third of the screen width.
        viewHolder.tv_settlement.setWidth(ScreenUtils.getScreenWidth() / 3);
        // With a zero total the sheet is built but never shown, so tapping an empty cart shows
        // nothing.
        if (carInfo.getTotalPrice() != 0) {
            mBottomSheetDialog.show();
        }
        viewHolder.cleanCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the cart zeroes the totals and gives the search adapter a new empty
                // selection. It also zeroes every listed result's buyNum, closes the sheet and
                // resets the cart bar to 0.
                carInfo.setTotalPrice(0.00);
                carInfo.setGoodTotalNum(0);
                searchListAdapter.setSelectList(new ArrayList<ParentInfo.CatalogsBean.ProductsBean>());
                adapter.notifyDataSetChanged();
                mBottomSheetDialog.dismiss();
                car_badge.setVisibility(View.GONE);
                for (int i = 0; i < infolistBeans.size(); i++) {
                    infolistBeans.get(i).setBuyNum(0);
                }
                searchListAdapter.notifyDataSetChanged();
                searchListAdapter.updateAmount(0.00);
            }
        });
        //底部弹窗的“去结算”
        viewHolder.tv_settlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结算动作//传递起订信息
                if (carInfo.getGoodTotalNum()>0){
                    // Checkout runs only with at least one item. It passes the selection, total
                    // price and count as sureList, surePrice and sureNum.
                    startActivity(new Intent(SearchActivity.this,SureOrderActivity.class)
                            .putExtra("sureList",(Serializable)searchListAdapter.getSelectList())
                            .putExtra("surePrice",carInfo.getTotalPrice())
                            .putExtra("sureNum",carInfo.getGoodTotalNum()));
                }
            }
        });
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Swiping the sheet fully down also dismisses the dialog.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void goodsChange(double totalPrice, int goodsNum, List<ParentInfo.CatalogsBean.ProductsBean> selectList) {
        // Called by the sheet adapter after an edit, and the sheet adapter's current select list
        // supplies the buy counts.
        List<ParentInfo.CatalogsBean.ProductsBean> list = adapter.getSelectList();
        // An empty selection zeroes every result's count, hides the badge and closes the sheet.
        // Otherwise each result whose object equals a selected item takes that item's buyNum.
        if (selectList.size() == 0) {
            for (int i = 0; i < infolistBeans.size(); i++) {
                infolistBeans.get(i).setBuyNum(0);
            }
            car_badge.setVisibility(View.GONE);
            mBottomSheetDialog.dismiss();
        } else {
            for (int i = 0; i < infolistBeans.size(); i++) {
                ParentInfo.CatalogsBean.ProductsBean infolistBean = infolistBeans.get(i);
                for (int i1 = 0; i1 < list.size(); i1++) {
                    ParentInfo.CatalogsBean.ProductsBean productsBean = list.get(i1);
                    if (infolistBean.equals(productsBean)) {
                        infolistBean.setBuyNum(productsBean.getBuyNum());
                    }
                }
            }
        }
        // In both cases the totals are then stored in carInfo. With goodsNum 3 and totalPrice
        // 25.0, the badge reads 3 and the cart bar is updated to 25.0.
        car_badge.setText("" + goodsNum);
        carInfo.setTotalPrice(totalPrice);
        carInfo.setGoodTotalNum(goodsNum);
        searchListAdapter.notifyDataSetChanged();
        searchListAdapter.updateAmount(totalPrice);
    }


    @Override
    public void onRefresh() {
        // Pulling to refresh repeats the search for the text currently in the box.
        reFresh =true;
        getData();
    }
    @SuppressLint("SetTextI18n")
    @Override
    @OnClick({R.id.cancel,R.id.searchClear,R.id.carRL,R.id.car_limit})
    protected void onUClick(View v) {
        super.onUClick(v);
        switch (v.getId()) {
            case R.id.cancel:
                // carInfo is set in initSearchList. When it is present, the current selection is
                // posted over EventBus with flag searchActivity, and the screen then closes either
                // way.
                if (carInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "searchActivity");
                    bundle.putSerializable("selectList", (Serializable) searchListAdapter.getSelectList());
                    EventBus.getDefault().post(new EventBusInfo(bundle));
                }
                finish();
                break;
            case R.id.carRL:
                // The sheet is rebuilt only when none exists or it is hidden, so tapping while it
                // shows does nothing.
                if (mBottomSheetDialog == null) {
                    createBottomSheetDialog();
                } else {
                    if (!mBottomSheetDialog.isShowing()) {
                        createBottomSheetDialog();
                    }
                }
                break;
            // The clear request's reply is handled by the last success branch of onNext.
            case R.id.searchClear:
                //清空搜索历史
                clearRecord();
                break;
            // Same checkout as the sheet's button, reached from the cart bar's limit text.
            case R.id.car_limit:
                //购物车结算
                if (carInfo.getGoodTotalNum() > 0) {
                    startActivity(new Intent(this, SureOrderActivity.class)
                            .putExtra("sureList", (Serializable) searchListAdapter.getSelectList())
                            .putExtra("surePrice", carInfo.getTotalPrice())
                            .putExtra("sureNum", carInfo.getGoodTotalNum()));
                }
                break;
        }
    }

    /**
     * Holds the bottom-sheet views. The constructor binds them with ButterKnife, and each sheet
     * built gets a new instance.
     */
    class ViewHolder {
        @Bind(R.id.bottomListView)
        MyListView bottomListView;
        @Bind(R.id.cleanCar)
        TextView cleanCar;
        @Bind(R.id.tv_select_count)
        TextView tv_select_count;
        @Bind(R.id.tv_amount)
        TextView tv_amount;
        @Bind(R.id.tv_settlement)
        TextView tv_settlement;
        @Bind(R.id.tv_car_badge)
        TextView tv_car_badge;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
