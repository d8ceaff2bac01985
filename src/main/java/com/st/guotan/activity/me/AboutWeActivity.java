/*
 * Shows a contact phone number and lets the user share an invitation link. The number comes from
 * the "phone" intent extra. A tap on tv_invite_friends requests share data from the appShare
 * endpoint. onNext turns the returned link, title and content into a web share and opens a share
 * board limited to QQ, WEIXIN and WEIXIN_CIRCLE. onActivityResult passes every result on to
 * UMShareAPI, so the share SDK receives the results of the apps it opened.
 */
package com.st.guotan.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.ShareInfo;
import com.st.guotan.lisetener.MyUMShareListener;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.reactivex.Flowable;

public class AboutWeActivity extends MyBaseTitleActivity {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Phone number taken from the intent; null when the extra is absent.
     */
    private String phone;
    /**
     * Thumbnail for the most recent share, built again on each reply that carries data.
     */
    private UMImage thumb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        SystemBarUtil.alphaTopBar(R.color.mainTitle,this);
        setContentView(R.layout.activity_about_we);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.me55)).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
        // When the extra is missing or empty, tvPhone keeps the text from the layout.
        phone=getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(phone)){
            tvPhone.setText(phone);
        }
    }

    @Override
    @OnClick({R.id.tv_invite_friends})
    public void onUClick(View v) {
        // Only tv_invite_friends is handled; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_invite_friends:
                Flowable<HttpResult<ShareInfo>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).appShare();
                // The request shows a MyDialogProgress while it runs, and the reply is handled in
                // onNext below.
                HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, context, new MyDialogProgress(context), true));
                flowableList.add(flowable);
                break;
        }
    }

    @Override
    public void onNext(Object object) {
        super.onNext(object);
        if (object instanceof HttpResult) {
            HttpResult httpResult = (HttpResult) object;
            ShareInfo data = (ShareInfo) httpResult.getData();
            // A reply without data opens no share board and shows nothing to the user.
            if (data != null) {
                String host=ShareUserInfoUtil.getInstance(true).getString("headUrl");
                // The thumbnail URL is the stored "headUrl" value joined directly to the link,
                // with no separator added. For example, host "h/" and link "a.png" give "h/a.png".
                thumb = new UMImage(this, host+data.getLink());
                //分享
                UMWeb umWeb = new UMWeb(data.getLink());
                umWeb.setTitle(data.getTitle());//标题
                umWeb.setThumb(thumb);  //缩略图
                umWeb.setDescription(data.getContent());//描述
                ShareBoardConfig config = new ShareBoardConfig();
                // The board is set up with circular item backgrounds, a visible cancel button with
                // its own text and grey background, no page indicator, a fixed title and a white
                // background.
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setCancelButtonVisibility(true);
                config.setIndicatorVisibility(false);
                config.setTitleText("分享");
                config.setCancelButtonText("取消");
                config.setCancelButtonBackground(Color.parseColor("#f0f0f0"));
                config.setShareboardBackgroundColor(getResources().getColor(R.color.white));
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new MyUMShareListener(this))
                        .open(config);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same request code, result code and data go to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
