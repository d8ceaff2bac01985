/*
 * Collects a photo of the business licence, uploads it, and then forwards it with the identity
 * data from the previous screen to UploadContractActivity. Tapping the image records clickId and
 * opens the photo popup. A taken photo is uploaded through UploadFileUtil and posted by
 * zipListener; a successful reply in onNext shows the photo and keeps the returned address in
 * licenseUrl. The right toolbar button sends nothing to the server itself: it checks that
 * licenseUrl is set and starts the contract screen with each value as an intent extra.
 */
package com.st.guotan.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.UploadFileUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BasePhotoPickerActivity;
import com.tb.framelibrary.base.Constant;
import com.tb.framelibrary.clickUtil.AntiShake;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.listenerInterface.PictureZipListener;
import com.tb.framelibrary.util.DimensUtil;
import com.tb.framelibrary.util.FontUtil;
import com.tb.framelibrary.util.GlideUtil;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 上传营业执照
 */
public class UploadLicenseActivity extends BasePhotoPickerActivity implements PictureZipListener {

    /**
     * As an inner class, its click handler can set the activity's clickId and show its popup.
     */
    class ViewHolder {
        @Bind({R.id.iv_upload})
        ImageView imageView;

        public ViewHolder(View view) { butterknife.ButterKnife.bind(this, view); }

        @OnClick({R.id.iv_upload})
        protected void onUClick(View view) {
            if (AntiShake.getInstance().check(view)) {
                return;
            }
            // Read by handleTakePhoto and onNext, which act only when it equals iv_upload.
            clickId = view.getId();
            switch (view.getId()){
                case R.id.iv_upload:
                    popWindowUtil.showAtLocation(frame_photo_content, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
                    break;
            }
        }
    }

    /**
     * Server address of the uploaded licence; stays empty until a successful upload reply arrives.
     */
    private String licenseUrl;
    /**
     * Filled from the intent in initData and handed on unchanged to the contract screen.
     */
    private String positiveUrl, backUrl, holdUrl, name, phone, num, role;
    private ViewHolder viewHolder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
    }

    @Override
    protected void setView() {
        View view = LayoutInflater.from(context).inflate(R.layout.frame_bottom_select_photo_not_base, null);
        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) view.findViewById(R.id.selectGallery);
        TextView frameCancel = (TextView) view.findViewById(R.id.frameCancel);

        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        frameCancel.setOnClickListener(this);

        FontUtil.replaceFont(view, Constant.fontType);
        // Builds the take photo, gallery and cancel popup that onUClick shows.
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x720), DimensUtil.getDimensValue(R.dimen.y320), R.style.PopupWindow_anim_style, R.color.transparent, true);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.login16)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) initRightTextView(getResources().getString(R.string.login11))[0]).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.mainTitle));
        View view = LayoutInflater.from(context).inflate(R.layout.activity_upload_license,null);
        viewHolder = new ViewHolder(view);
        frame_photo_content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // No licenseUrl extra is read here, because that value comes from this screen's own
        // upload.
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        num = getIntent().getStringExtra("num");
        positiveUrl = getIntent().getStringExtra("positiveUrl");
        backUrl = getIntent().getStringExtra("backUrl");
        holdUrl = getIntent().getStringExtra("holdUrl");

        role = getIntent().getStringExtra("role");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (StringUtils.isEmpty(licenseUrl)){
            ToastUtils.showToastBottom("请上传营业执照");
            return;
        }

        // Uses the same extra keys that UploadContractActivity.initData reads; role also picks the
        // upload folder on that screen.
        startActivity(new Intent(this,UploadContractActivity.class).putExtra("phone",phone)
        .putExtra("name",name).putExtra("num",num).putExtra("positiveUrl",positiveUrl)
        .putExtra("backUrl",backUrl).putExtra("holdUrl",holdUrl).putExtra("licenseUrl",licenseUrl).putExtra("role",role));
    }

    @Override
    public void zipListener(Map<String, RequestBody> fileList) {
        // Posts the parts UploadFileUtil prepared; the reply is handled in onNext.
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).uploadVerifyImage(fileList);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, context, false));
        flowableList.add(flowable);
    }

    @Override
    protected void handleGallery() {
        // After the inherited gallery handling, the popup is closed.
        super.handleGallery();
        popWindowUtil.dissmiss();
    }

    @Override
    protected void handleTakePhoto(String photoPath) {
        super.handleTakePhoto(photoPath);
        if (clickId == R.id.iv_upload){
            // Keeping only the new photo lets onNext display it as selectedPhotos.get(0).
            selectedPhotos.clear();
            selectedPhotos.add(photoPath);
            popWindowUtil.dissmiss();

            // "business" uploads into the agent folder and any other role into deliverer; role
            // must be present in the intent.
            if (role.equals("business")) {
                UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"}, new String[]{"image", "agent"}, this);
            } else {
                UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"}, new String[]{"image", "deliverer"}, this);
            }
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof  HttpResult){
            HttpResult result = (HttpResult) o;
            // Status 1 means success. Other statuses go to HttpUtilCode.handleCode and leave
            // licenseUrl unchanged.
            if (result.getStatus() == 1) {
                if (clickId == R.id.iv_upload) {
                    GlideUtil.LoadImage(this,selectedPhotos.get(0),viewHolder.imageView, ImageView.ScaleType.CENTER_CROP);
                    // The returned data becomes the address that onRightClick checks and passes on
                    // as licenseUrl.
                    licenseUrl = String.valueOf(result.getData());
                }
            }else {
                HttpUtilCode.handleCode(this, result);
            }
        }
    }
}
