/*
 * Shows the goods catalog as a product list with sticky headers and one tab per catalog, and keeps
 * a shopping cart whose totals live in the CarInfo obtained from the list adapter. Each load or
 * pull refresh posts the user token. onNext then clears the cart, refills the catalog, product and
 * tab lists, removes duplicate products and rebuilds the tabs. Tabs and sticky headers drive each
 * other through tabSelectPosition. The cart changes through the bottom-sheet callback goodsChange,
 * clearCar, the search screen's event and a pay event that clears the cart on the next resume; the
 * sheet and the checkout screen read their totals from carInfo.
 */
package com.st.guotan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.st.guotan.activity.MessageActivity;
import com.st.guotan.activity.getGood.SearchActivity;
import com.st.guotan.activity.getGood.SureOrderActivity;
import com.st.guotan.adapter.BottomSheetAdapter;
import com.st.guotan.adapter.GoodsListRightAdapter;
import com.st.guotan.bean.CarInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.util.BigDecimalUtil;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.MyBottomSheetDialog;
import com.st.guotan.view.MyListView;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.TitleBaseFragment;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.ScreenUtils;
import com.tb.framelibrary.util.SpannableStringUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 取宝贝
 */
public class FragmentGetGood extends TitleBaseFragment implements BottomSheetAdapter.BottomGoodsChangeListener {
  @Bind(R.id.springView)
  SpringView springView;
  @Bind(R.id.leftIcon)
  AppCompatImageView leftIcon;
  @Bind(R.id.tabLayout)
  TabLayout tabLayout;
  @Bind(R.id.rightIcon)
  AppCompatImageView rightIcon;
  @Bind(R.id.stickListView)
  StickyListHeadersListView listViewR;//粘性列表
  @Bind(R.id.car_badge)
  TextView car_badge;
  @Bind(R.id.iv_shop_car)
  ImageView iv_shop_car;
  @Bind(R.id.rootContainer)
  RelativeLayout rootContainer;
  @Bind(R.id.car_limit)
  TextView car_limit;
  @Bind(R.id.car_nonselect)
  TextView car_nonselect;
  @Bind(R.id.amount_container)
  LinearLayout amount_container;
  @Bind(R.id.tv_amount)
  TextView tv_amount;
  @Bind(R.id.carRL)
  RelativeLayout carRL;
  /**
   * Catalogs in server order. A catalog's index here is also its tab's index, and sticky header
   * ids are mapped back to tabs through it.
   */
  private List<ParentInfo.CatalogsBean> dataList;
  /**
   * Every product of every catalog in order, duplicates included.
   */
  private List<ParentInfo.CatalogsBean.ProductsBean> listBeans;
  /**
   * Products shown in the main list, each one once. The same list object is handed to adapterR, so
   * it is cleared and refilled in place rather than replaced.
   */
  private List<ParentInfo.CatalogsBean.ProductsBean> infolistBeans;
  private List<String> tabList;
  /**
   * Index of the tab that matches the current sticky header, or -1 before any header change.
   * onTabSelected compares against it to tell a header-driven selection from a tap.
   */
  private int tabSelectPosition = -1;
  private GoodsListRightAdapter adapterR;
  private BottomSheetAdapter adapter;
  private MyBottomSheetDialog mBottomSheetDialog;
  private View bottomView;
  private ViewHolder viewHolder;
  /**
   * Cart total copied from carInfo each time the sheet is built.
   */
  private double totalPrice = 0;
  private BottomSheetBehavior sheetBehavior;
  private CarInfo carInfo;
  private boolean reFresh = false;
  /**
   * Set by the pay event and consumed in onResume.
   */
  private boolean isCleanCar = false;
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    setViewLayoutId(R.layout.fragment_order_good);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initData() {
    super.initData();
    initSpringView(springView);
    // The string resource becomes the hint of the search box built in initLeftTextView.
    initLeftTextView(getResources().getString(R.string.getGood01));
    toolbarView.setBackgroundColor(ContextCompat.getColor(fActivity, R.color.white));
    toolBarLeftIcon.setVisibility(View.GONE);
    initRightImageIcon(R.drawable.icon_new_gray);
    initDataInfo();
  }

  private void initDataInfo() {
    dataList = new ArrayList<>();
    infolistBeans = new ArrayList<>();
    listBeans = new ArrayList<>();
    tabList = new ArrayList<>();
    adapterR = new GoodsListRightAdapter(fActivity, infolistBeans);
    adapterR.setSearchSelectList();
    adapterR.setIv_shop_car(iv_shop_car);
    // The checkout button takes a third of the screen width. The sheet's settlement button gets
    // the same width in createBottomSheetDialog.
    car_limit.setWidth(ScreenUtils.getScreenWidth() / 3);
    // carInfo comes from adapterR and is handed the cart views below. The fragment later reads the
    // cart totals back from it and writes them into it.
    carInfo = adapterR.getCarInfo();
    carInfo.setIv_shop_car(iv_shop_car);
    carInfo.setRootContainer(rootContainer);
    carInfo.setCar_badge(car_badge);
    carInfo.setCar_limit(car_limit);
    carInfo.setCar_nonselect(car_nonselect);
    carInfo.setAmount_container(amount_container);
    carInfo.setTv_amount(tv_amount);
    listViewR.setAdapter(adapterR);
    listViewR.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
      @Override
      public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {

        // Maps the header id back to a catalog index. If several catalogs share an id, the last
        // one wins; with no match, tabSelectPosition keeps its earlier value.
        for (int i = 0; i < dataList.size(); i++) {
          if (dataList.get(i).getId() == headerId) {
            tabSelectPosition = i;
          }
        }
        Log.d("itemPosition--->", tabSelectPosition + "");
        // Keeps the highlighted tab in step with the catalog that has been scrolled to.
        tabLayout.getTabAt(tabSelectPosition).select();
        // The right arrow hides at the last tab and the left arrow at the first; in between, both
        // show.
        if (tabSelectPosition == dataList.size() - 1) {
          rightIcon.setVisibility(View.GONE);
        } else if (tabSelectPosition == 0) {
          leftIcon.setVisibility(View.GONE);
        } else {
          rightIcon.setVisibility(View.VISIBLE);
          leftIcon.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  protected void initSpringView(SpringView springView) {
    // The fragment is its own refresh listener, so a pull on the list calls onRefresh.
    springView.setListener(this);
    springView.setHeader(new DefaultHeader(fActivity));
    springView.setGive(SpringView.Give.BOTH);
    springView.setType(SpringView.Type.OVERLAP);
    springView.setMoveTime(500);
    springView.setMoveTimeOver(500);

  }

  @Override
  protected void loadData() {
    getData();
  }

  @Override
  protected void getData() {
    // The request body is the JSON form of Entity: the stored user token with no keyword.
    Entity en = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"),"");
    RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(en));
    Flowable<HttpResult<ParentInfo>> getGoodList =
        RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGoodList(body);
    // The progress dialog is shown only while reFresh is false. A pull refresh sets it for its own
    // load only, so later loads show the dialog again.
    HttpUtil.toSubscribe(getGoodList, new ProgressSubscriber(this, fActivity, new MyDialogProgress(fActivity), !reFresh));
    reFresh = false;
    flowableList.add(getGoodList);
  }

  @Override
  public void onRefresh() {
    reFresh = true;
    getData();
  }

  @Override
  public void onNext(Object o) {
    super.onNext(o);
    // Ends the refresh animation for every response, whatever its status.
    springView.onFinishFreshAndLoad();
    if (o instanceof HttpResult) {
      HttpResult httpResult = (HttpResult) o;
      // Status 1 is the success path. Any other status goes to HttpUtilCode.handleCode and leaves
      // the lists as they were.
      if (httpResult.getStatus() == 1) {
        if (httpResult.getData() instanceof ParentInfo) {
          // The cart is cleared while infolistBeans still holds the old products, so their buy
          // counts are reset before the lists are emptied.
          clearCar();
          dataList.clear();
          infolistBeans.clear();
          listBeans.clear();
          tabList.clear();
          tabLayout.removeAllTabs();
          ParentInfo catalogs = (ParentInfo) httpResult.getData();
          dataList.addAll(catalogs.getCatalogs());
          for (int i = 0; i < catalogs.getCatalogs().size(); i++) {
            infolistBeans.addAll(catalogs.getCatalogs().get(i).getProducts());
            listBeans.addAll(catalogs.getCatalogs().get(i).getProducts());
            adapterR.setTotalList(infolistBeans);
            tabList.add(catalogs.getCatalogs().get(i).getName());
          }
          // Removes later duplicates by equals and keeps the first occurrence. j-- rechecks the
          // index that the next element has shifted into, so [A, B, A, C, B] becomes [A, B, C].
          for (int i = 0; i < infolistBeans.size(); i++) {
            for (int j = i + 1; j < infolistBeans.size(); j++) {
              if (infolistBeans.get(i).equals(infolistBeans.get(j))) {
                infolistBeans.remove(j--);
              }
            }
          }

          adapterR.notifyDataSetChanged();//主界面刷新
          setTab(tabList);
        }

      } else {
        HttpUtilCode.handleCode(fActivity,httpResult);
      }
    }
  }

  /**
   * Adds one tab per name, each with a TextView as custom view. The listener below restyles that
   * view in red when selected and gray when not.
   */
  private void setTab(List<String> list) {
    for (int i = 0; i < list.size(); i++) {
      TextView textView = new TextView(fActivity);
      textView.setGravity(Gravity.CENTER);
      textView.setPadding(DimensUtil.getDimensValue(R.dimen.x50), DimensUtil.getDimensValue(R.dimen.x14),
          DimensUtil.getDimensValue(R.dimen.x50), DimensUtil.getDimensValue(R.dimen.x14));
      textView.setBackground(getResources().getDrawable(R.drawable.bg_search_less_radiu));
      textView.setTextColor(getResources().getColor(R.color.blackColor));
      textView.setText(list.get(i));
      TabLayout.Tab tab = tabLayout.newTab();
      tab.setCustomView(textView);
      tabLayout.addTab(tab);
    }
    // The first tab added becomes selected before the listener below is attached, so its selected
    // style is applied here by hand. With no catalog there is no tab to style.
    if (list.isEmpty()) return;
    TextView textView = ((TextView) tabLayout.getTabAt(0).getCustomView());
    textView.setTextColor(ContextCompat.getColor(fActivity, R.color.red));
    textView.setBackground(getResources().getDrawable(R.drawable.bg_collection_red));
    // A zero-height indicator hides the underline; the red background marks the selection instead.
    tabLayout.setSelectedTabIndicatorHeight(0);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The scroll target is the number of distinct products in all earlier catalogs, as the
        // main list shows each product once. For catalogs of 3 and 5 products, tab 2 gives
        // position 8.
        List<ParentInfo.CatalogsBean.ProductsBean> earlier = new ArrayList<>();
        for (int i = 0; i < tab.getPosition(); i++) {
          for (ParentInfo.CatalogsBean.ProductsBean p : dataList.get(i).getProducts()) {
            if (!earlier.contains(p)) earlier.add(p);
          }
        }
        int position = earlier.size();
        // When the selection came from a sticky header change, tabSelectPosition already equals
        // this position and the list stays put. A tap on another tab scrolls the list.
        if (tab.getPosition() != tabSelectPosition) {
          listViewR.setSelection(position);
        }

        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(ContextCompat.getColor(fActivity, R.color.red));
        textView.setBackground(getResources().getDrawable(R.drawable.bg_collection_red));
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // A deselected tab goes back to dark gray text on the plain background.
        TextView textView = (TextView) tab.getCustomView();
        textView.setTextColor(ContextCompat.getColor(fActivity, R.color.darkGray));
        textView.setBackground(getResources().getDrawable(R.drawable.bg_search_less_radiu));
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {


      }
    });
  }

  /**
   * Reads the private TabLayout field "mTabStrip" by reflection. It then gives every tab width 0
   * and weight 1, so the tabs share the strip equally, with the given side margins. Without that
   * field the tabs are left as they are.
   */
  public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
    Class<?> tabLayout = tabs.getClass();
    Field tabStrip = null;
    try {
      tabStrip = tabLayout.getDeclaredField("mTabStrip");
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
      return;
    }

    tabStrip.setAccessible(true);
    LinearLayout llTab = null;
    try {
      llTab = (LinearLayout) tabStrip.get(tabs);
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Dip values become pixels through the system display metrics. At density 2, 10 dip is 20 px,
    // and the cast drops any fraction.
    int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
    int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

    for (int i = 0; i < llTab.getChildCount(); i++) {
      View child = llTab.getChildAt(i);
      child.setPadding(0, 0, 0, 0);
      // Width 0 with weight 1 splits the strip evenly. With four tabs, each gets a quarter of the
      // width left over after the margins.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
      params.leftMargin = left;
      params.rightMargin = right;
      child.setLayoutParams(params);
      child.invalidate();
    }
  }

  /***
   * 显示购物车
   */

  @SuppressLint("ClickableViewAccessibility")
  private void createBottomSheetDialog() {
    // A fresh dialog and adapter are built on each opening, so the sheet starts from the current
    // selection and the current carInfo totals.
    mBottomSheetDialog = new MyBottomSheetDialog(fActivity);
    bottomView = LayoutInflater.from(fActivity).inflate(R.layout.dialog_bottom_sheet, null);
    mBottomSheetDialog.setContentView(bottomView);
    // The behavior sits on the parent that the dialog wraps around the content view, so it can
    // only be looked up after setContentView.
    sheetBehavior = BottomSheetBehavior.from((View) bottomView.getParent());
    mBottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)
        .setBackgroundColor(getResources().getColor(R.color.transparent));
    // The sheet adapter starts from adapterR's selected products and reports changes back through
    // goodsChange.
    adapter = new BottomSheetAdapter(adapterR.getSelectList(), fActivity);
    // Binds the sheet's views from bottomView.
    viewHolder = new ViewHolder(bottomView);
    adapter.totalPriceView(viewHolder.tv_amount);
    adapter.setCarBadge(viewHolder.tv_car_badge);
    viewHolder.bottomListView.setAdapter(adapter);
    adapter.setGoodsChangeListener(this);
    totalPrice = carInfo.getTotalPrice();
    int goodTotalNum = carInfo.getGoodTotalNum();

    // The amount is shown with two decimals, so a total of 3.456 reads as 3.46.
    viewHolder.tv_amount
        .setText(SpannableStringUtils.getBuilder("").append("¥").setProportion(1.2f).append(" ").append(String.format("%.2f", totalPrice)).setProportion(1.2f)
            .create());
    viewHolder.tv_select_count.setText("共计" + goodTotalNum + "件商品");
    adapter.setGoodTotalNum(goodTotalNum);
    // Locale.US keeps a dot as the decimal separator, so Double.valueOf can parse the text in any
    // device locale; 3.456 is passed as 3.46.
    adapter.setTotalPrice(Double.valueOf(String.format(Locale.US, "%.2f", totalPrice)));
    viewHolder.tv_car_badge.setVisibility(View.VISIBLE);
    //购物车中的数量
    viewHolder.tv_car_badge.setText(String.valueOf(goodTotalNum));
    viewHolder.tv_settlement.setWidth(ScreenUtils.getScreenWidth() / 3);
    // With an empty cart, where the total is 0, the sheet is built but not shown.
    if (totalPrice != 0) {
      mBottomSheetDialog.show();
    }

    viewHolder.cleanCar.setOnClickListener(new View.OnClickListener() {  //清空购物车
      @Override
      public void onClick(View view) {
        clearCar();
      }
    });
    viewHolder.tv_settlement.setOnClickListener(new View.OnClickListener() {   //去结算
      @Override
      public void onClick(View v) {
        // A visible car_badge stands for a non-empty cart; when it is hidden, the tap does
        // nothing.
        if (car_badge.getVisibility() == View.VISIBLE) {
          startActivity(new Intent(fActivity, SureOrderActivity.class)
              .putExtra("sureList", (Serializable) adapterR.getSelectList())
              .putExtra("surePrice", carInfo.getTotalPrice())
              .putExtra("sureNum", carInfo.getGoodTotalNum()));
        }
      }
    });
    sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // Dragging the sheet fully down dismisses the dialog.
        if (BottomSheetBehavior.STATE_HIDDEN == newState) {
          mBottomSheetDialog.dismiss();
        }
      }

      @Override
      public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      }
    });
  }

  /***清空购物车
   * */
  private void clearCar() {
    // carInfo is null until initDataInfo has run; clearing before that does nothing.
    if (carInfo == null) {
      return;
    }
    carInfo.setTotalPrice(0);
    carInfo.setGoodTotalNum(0);
    adapterR.setSelectList(new ArrayList<ParentInfo.CatalogsBean.ProductsBean>());
    // adapter is null until the sheet has been built once, so there is no sheet to refresh or
    // dismiss before then.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
      mBottomSheetDialog.dismiss();
    }
    car_badge.setVisibility(View.GONE);
    // Every shown product's buy count goes back to 0, so the main list shows nothing picked.
    for (int j = 0; j < infolistBeans.size(); j++) {
      infolistBeans.get(j).setBuyNum(0);     //取消全部选中;
    }
    adapterR.notifyDataSetChanged();
    adapterR.updateAmount(0);
  }


  /*************************************
   * 底层数据变化回调
   ******************************************/
  @Override
  public void goodsChange(double totalPrice, int buyNum, List<ParentInfo.CatalogsBean.ProductsBean> goods) {
    // The sheet adapter's current selection is the source of the buy counts copied below.
    List<ParentInfo.CatalogsBean.ProductsBean> list = adapter.getSelectList();
    // An empty goods list means the sheet was emptied: all counts reset, the badge hides and the
    // sheet closes.
    if (goods.size() == 0) {
      for (int i = 0; i < infolistBeans.size(); i++) {
        infolistBeans.get(i).setBuyNum(0);
      }
      car_badge.setVisibility(View.GONE);
      mBottomSheetDialog.dismiss();
    } else {
      // Each shown product takes the buy count of an equal entry in the sheet's selection.
      for (int i = 0; i < infolistBeans.size(); i++) {
        ParentInfo.CatalogsBean.ProductsBean productsBean = infolistBeans.get(i);
        for (int z = 0; z < list.size(); z++) {
          ParentInfo.CatalogsBean.ProductsBean productsBean1 = list.get(z);
          if (productsBean.equals(productsBean1)) {
            productsBean.setBuyNum(productsBean1.getBuyNum());
          }
        }
      }
    }
    // Totals come from the callback's arguments and are not recounted from the lists.
    carInfo.setTotalPrice(totalPrice);
    carInfo.setGoodTotalNum(buyNum);
    adapterR.notifyDataSetChanged();
    adapterR.updateAmount(totalPrice);
  }

  @Override
  @OnClick({R.id.car_limit, R.id.carRL})
  public void onUClick(View v) {
    switch (v.getId()) {
      case R.id.car_limit:
        if (car_badge.getVisibility() == View.VISIBLE) {
          startActivity(new Intent(fActivity, SureOrderActivity.class)
              .putExtra("sureList", (Serializable) adapterR.getSelectList())
              .putExtra("surePrice", carInfo.getTotalPrice())
              .putExtra("sureNum", carInfo.getGoodTotalNum()));
        }
        break;
      case R.id.carRL://点击商品进入购物车
        // The sheet is rebuilt whenever it is not already showing, so taps while it is open do
        // nothing.
        if (mBottomSheetDialog == null) {
          createBottomSheetDialog();
        } else {
          if (!mBottomSheetDialog.isShowing()) {
            createBottomSheetDialog();
          }
        }
        break;
    }
  }


  /********************
   * 底层的view
   *******************/
  class ViewHolder {  //购物车显示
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

  @Override
  protected TextView initLeftTextView(String title) {
    // Builds a search box with a search icon and the title as hint, and adds it to the toolbar's
    // left area.
    RelativeLayout linLeft = new RelativeLayout(fActivity);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.getDimensValue(R.dimen.x600), DimensUtil.getDimensValue(R.dimen.y78));
    layoutParams.addRule(RelativeLayout.LEFT_OF);
    linLeft.setBackground(ContextCompat.getDrawable(fActivity, R.drawable.bg_search));
    linLeft.setGravity(Gravity.CENTER);

    TextView textViewLeft = new TextView(fActivity);
    textViewLeft.setGravity(Gravity.CENTER);
    textViewLeft.setPadding(DimensUtil.getDimensValue(R.dimen.x20), 0, DimensUtil.getDimensValue(R.dimen.x20), 0);

    /**左侧图标*/
    Drawable drawable = ContextCompat.getDrawable(fActivity, R.drawable.icon_search_black);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    textViewLeft.setCompoundDrawablePadding(DimensUtil.getDimensValue(R.dimen.x15));
    textViewLeft.setCompoundDrawables(drawable, null, null, null);

    textViewLeft.setTextColor(ContextCompat.getColor(fActivity, R.color.darkGray));
    textViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtil.getDimensValue(R.dimen.x26));
    linLeft.addView(textViewLeft);
    linLeft.setLayoutParams(layoutParams);
    toolBarLeftLinear.addView(linLeft);
    toolBarLeftLinear.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    toolBarLeftLinear.setPadding(DimensUtil.getDimensValue(R.dimen.x40), 0, 0, 0);
    textViewLeft.setHint(title);
    // A tap anywhere in the left toolbar area opens the search screen with the current selection
    // and totals.
    toolBarLeftLinear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(fActivity, SearchActivity.class)
            .putExtra("selectList", (Serializable) adapterR.getSelectList())
            .putExtra("totalPrice", carInfo.getTotalPrice())
            .putExtra("goodsNum", carInfo.getGoodTotalNum()));
      }
    });
    return textViewLeft;
  }

  @Override
  public void onUserEvent(EventBusInfo eventBusInfo) {
    super.onUserEvent(eventBusInfo);
    // The event flag chooses the action; other flags fall through with nothing done.
    switch (eventBundle.getString("flag")){
      case "PayActivity":
        // Only a flag is set here. The cart is cleared in the next onResume, which resets the flag.
        isCleanCar = true;
        break;
      case "searchActivity":
        List<ParentInfo.CatalogsBean.ProductsBean> selectList = (List<ParentInfo.CatalogsBean.ProductsBean>) eventBundle.getSerializable("selectList");
        // An empty selection from search clears the whole cart.
        if (selectList.size() == 0){
          clearCar();
        }else {
          for (int i = 0; i < infolistBeans.size(); i++) {
            // The search screen hands back the whole cart, so a product absent from it has none.
            int buyNum = 0;
            for (int j = 0; j < selectList.size(); j++) {
              // Products match on productId and spec_id. The count from search wins, and only the
              // first matching entry is used.
              if ((infolistBeans.get(i).getProductId() == selectList.get(j).getProductId())&&infolistBeans.get(i).getSpec_id().equals(selectList.get(j).getSpec_id())) {
                buyNum = selectList.get(j).getBuyNum();
                break;
              }
            }
            infolistBeans.get(i).setBuyNum(buyNum);
          }
          // info collects each product with a positive count once, and the totals are summed over
          // it. Counts of 2 at 3.5 and 1 at 1.2 give 3 items and 8.2.
          List<ParentInfo.CatalogsBean.ProductsBean> info = new ArrayList<>();
          ////刷新购物车
          double totalPrice1 = 0;
          int totalNum = 0;
          for (int i = 0; i < infolistBeans.size(); i++) {//购物车数据累加
            ParentInfo.CatalogsBean.ProductsBean item = infolistBeans.get(i);
            if (item.getBuyNum() > 0 && !info.contains(item)) {
              totalNum += item.getBuyNum();
              totalPrice1 = BigDecimalUtil.add(totalPrice1, BigDecimalUtil.mul(infolistBeans.get(i).getBuyNum(), infolistBeans.get(i).getPrice()));
              info.add(item);
            }
          }
          carInfo.setGoodTotalNum(totalNum);
          carInfo.setTotalPrice(totalPrice1);
          adapterR.setSelectList(info);
          // The badge shows only for a positive count, and the badge in turn gates both checkout
          // buttons.
          if (carInfo.getGoodTotalNum() > 0){
            car_badge.setVisibility(View.VISIBLE);
          }else {
            car_badge.setVisibility(View.GONE);
          }
          adapterR.updateAmount(totalPrice1);
          adapterR.notifyDataSetChanged();
        }
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Clearing waits until the fragment is resumed. The flag is reset first, so one pay event
    // clears the cart once.
    if (isCleanCar){
      isCleanCar = false;
      clearCar();
    }
  }

  @Override
  public void onRightClick() {
    super.onRightClick();
    // The right toolbar icon opens the message screen.
    startActivity(new Intent(fActivity, MessageActivity.class));
  }


  /**
   * Request body for the goods list, turned into JSON by Gson with the fields token and keyword.
   */
  class Entity implements Serializable{
    private String token;
    private String keyword;

    public Entity(String token, String keyword) {
      this.token = token;
      this.keyword = keyword;
    }
  }
}
