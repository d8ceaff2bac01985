/*
 * Runs the launch screen. It builds a three-page banner from inflated layouts, holds it still, and
 * reads the stored role to choose which saved profile string to load. After a three-second wait on
 * a background thread, it either opens the splash screen on a first visit or slides the banner in
 * and starts auto-paging. The back key needs two presses within two seconds before the process
 * exits. The jump helper routes to the merchant, deliverer or login screen from the saved profile
 * string and the role read earlier.
 */
package com.st.guotan.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.R;
import com.st.guotan.activity.login.HomeActivity;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.constant.StConstant;
import com.st.guotan.view.MyLocalImageHolderView;
import com.tb.framelibrary.base.BaseActivity;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity {

    private MyLocalImageHolderView myLocalImageHolderView;
    @Bind(R.id.guideConvenientBanner)
    ConvenientBanner banner;
    private List<View> views;
    @Bind(R.id.startUpImage)
    ImageView startUpImage;

    private SPUtils spUtils;
    private String role;
    private String json;

    /**
     * The status bar and layout are set before super.onCreate, so anything the base class does
     * during its own onCreate already sees this content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.transparent, this);
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        views = new ArrayList<>();
        initLayoutView();
        initConvenientBanner(banner, ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL, true);
        loadCarousel(banner, views, ImageView.ScaleType.CENTER_INSIDE);
        // initConvenientBanner starts turning every 1500 ms when no transformer is set, so this
        // call stops that until getData restarts it.
        banner.stopTurning();


        // With an empty role, spUtils and json stay null. The role "business" reads the "userInfo"
        // store, and any other role reads "delivererInfo".
        role = ShareUserInfoUtil.getInstance(true).getString("role");
        if(!StringUtils.isEmpty(role)){
            if(role.equals("business")){
                spUtils = new SPUtils("userInfo");
                json = spUtils.getString("userInfo");
            }else{
                spUtils = new SPUtils("delivererInfo");
                json = spUtils.getString("delivererInfo");
            }
        }

        getData();
    }

    /**
     * Inflates with a null parent, so the pages carry no parent layout params until the banner
     * adds them.
     */
    private void initLayoutView() {
        // 将要分页显示的View装入数组中
        LayoutInflater mLi = LayoutInflater.from(this);

        View view1 = mLi.inflate(R.layout.activity_start01, null);
        View view2 = mLi.inflate(R.layout.activity_start02, null);
        View view3 = mLi.inflate(R.layout.activity_start03, null);

        views.add(view1);
        views.add(view2);
        views.add(view3);
    }

    /**
     * Hands the view list to the banner as its data. Every holder the banner requests is a new
     * MyLocalImageHolderView, and the field keeps only the last one created.
     */
    @Override
    protected void loadCarousel(ConvenientBanner cb, List carousels, ImageView.ScaleType scaleType) {
        cb.setPages(new CBViewHolderCreator<MyLocalImageHolderView>() {
            @Override
            public MyLocalImageHolderView
            createHolder() {
                myLocalImageHolderView = new MyLocalImageHolderView();
                return myLocalImageHolderView;
            }
        }, carousels);
    }

    /**
     * Registers this activity for item clicks and page changes. It picks the inherited
     * transformer, or StackTransformer with 1500 ms auto-turning when none is set, and turns
     * looping off so paging stops at the last page.
     */
    @Override
    protected void initConvenientBanner(ConvenientBanner cb, ConvenientBanner.PageIndicatorAlign pageIndicatorAlign, boolean pointViewVisible) {
        cb.setPageIndicator(new int[]{StConstant.bannerDrawableNormal, StConstant.bannerDrawableSelect})
                .setPageIndicatorAlign(pageIndicatorAlign)
                .setPointViewVisible(pointViewVisible)
                .setOnItemClickListener(this);
        cb.setOnPageChangeListener(this);
        if (transformer == null) {
            cb.getViewPager().setPageTransformer(true, new StackTransformer());
            cb.startTurning(1500);
        } else {
            cb.getViewPager().setPageTransformer(true, transformer);
        }
        cb.setCanLoop(false);
    }

    /**
     * Index 2 is the third and last page, so the dots hide there. Going back to page 0 or 1 shows
     * them again.
     */
    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        if (i == 2) {
            banner.setPointViewVisible(false);
        } else {
            banner.setPointViewVisible(true);
        }
    }


    /**
     * The three-second sleep runs off the UI thread, and the screen change is posted back with
     * runOnUiThread. If the sleep is interrupted, only the stack trace prints and neither branch
     * runs.
     */
    @Override
    protected void getData() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A true "first_enter" flag opens SplashActivity and finishes this
                            // screen. Otherwise the banner slides from the y720 dimension offset
                            // to 0 over 500 ms, then pages every 5000 ms.
                            if(ShareUserInfoUtil.getInstance(true).getBoolean("first_enter")){
                                startActivity(new Intent(context,SplashActivity.class));
                                finish();
                            }else{
                                banner.setVisibility(View.VISIBLE);
                                ObjectAnimator.ofFloat(banner,"translationX",
                                        DimensUtil.getDimensValue(R.dimen.y720),0).setDuration(500)
                                        .start();
                                banner.startTurning(5000);
                            }
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Starting at 0 makes the first back press always exceed the 2000 ms window, so it shows the
     * prompt instead of exiting.
     */
    private long exitTime = 0;

    /**
     * For example, a press at 10000 ms stores 10000. A press at 11500 gives 1500 ≤ 2000, so the
     * activity is removed and the process exits. A press at 12500 instead gives 2500, so the
     * prompt shows again and 12500 is stored. Returning true consumes the back key either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.showToastBottom("再按一次退出应用程序");
                exitTime = System.currentTimeMillis();
            } else {
                activityManager.removeActivity(this);
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses the profile JSON into LoginInfo. When the first-login flag is set, it opens
     * HomeActivity. Otherwise "business" opens MainActivity and any other role opens
     * Main2Activity.
     */
    private void jump(String json){
        LoginInfo loginInfo = new Gson().fromJson(json,LoginInfo.class);
        if(!loginInfo.isFirstLogin()){
            if(role.equals("business")){//跳转到商家
                startActivity(new Intent(StartActivity.this,MainActivity.class));
            }else{//跳转到配送员
                startActivity(new Intent(StartActivity.this,Main2Activity.class));
            }
        }else{
            startActivity(new Intent(StartActivity.this,HomeActivity.class));
        }
    }
}
