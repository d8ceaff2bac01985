/*
 * Collects photos of the contract's first and last pages and submits them together with the
 * identity and licence data passed in from the previous screen. Tapping either image records its
 * id in clickId and opens the photo popup. A taken photo is uploaded, and the success reply in
 * onNext stores the returned address in oneUrl or twoUrl according to clickId. The right toolbar
 * button then posts all collected values as one JSON body, and a successful reply opens
 * AuditActivity. Because onNext serves both kinds of reply, the rightClick flag decides which one
 * it is handling.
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

import com.google.gson.Gson;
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

import java.io.Serializable;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传合同
 */
public class UploadContractActivity extends BasePhotoPickerActivity implements PictureZipListener {

    /**
     * Holds the two page images. As an inner class, its click handler can reach the activity's
     * clickId and popup.
     */
    class ViewHolder {
        @Bind({R.id.iv_contract_one})
        ImageView ivOne;
        @Bind({R.id.iv_contract_two})
        ImageView ivTwo;

        public ViewHolder(View view) { butterknife.ButterKnife.bind(this, view); }

        @OnClick({R.id.iv_contract_one, R.id.iv_contract_two})
        protected void onUClick(View view) {
            if (AntiShake.getInstance().check(view)) {
                return;
            }
            // clickId is read later by handleTakePhoto and onNext to know which page the photo and
            // its upload reply belong to.
            clickId = view.getId();
            switch (view.getId()){
                case R.id.iv_contract_one:
                case R.id.iv_contract_two:
                    popWindowUtil.showAtLocation(frame_photo_content, Gravity.NO_GRAVITY, 0, Gravity.BOTTOM);
                    break;
            }
        }
    }


    private ViewHolder viewHolder;
    /**
     * Server addresses of the uploaded first and last pages; both must be non-empty before
     * onRightClick submits anything.
     */
    private String oneUrl,twoUrl;
    /**
     * Filled from the launching intent in initData and only forwarded into the submitted Entity;
     * role also picks the upload folder and is passed on to AuditActivity.
     */
    private String name,phone,num,positiveUrl,backUrl,holdUrl,licenseUrl,role;
    /**
     * Tells onNext whether a success reply belongs to an image upload or to the final commit. It
     * is set when the commit goes out and cleared by a failed reply, so a page uploaded after a
     * refused commit is stored again.
     */
    private boolean rightClick = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.mainTitle,this);
    }

    @Override
    protected void setView() {
        // The popup content offers take photo, gallery and cancel, and their clicks go to this
        // activity's inherited listener.
        View view = LayoutInflater.from(context).inflate(R.layout.frame_bottom_select_photo_not_base, null);
        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        TextView selectGallery = (TextView) view.findViewById(R.id.selectGallery);
        TextView frameCancel = (TextView) view.findViewById(R.id.frameCancel);

        takePhoto.setOnClickListener(this);
        selectGallery.setOnClickListener(this);
        frameCancel.setOnClickListener(this);

        FontUtil.replaceFont(view, Constant.fontType);
        // Builds the popup once, sized from the x720 and y320 dimensions; onUClick only shows it.
        popWindowUtil.makePopupWindow(context, view, DimensUtil.getDimensValue(R.dimen.x720), DimensUtil.getDimensValue(R.dimen.y320), R.style.PopupWindow_anim_style, R.color.transparent, true);
    }

    @Override
    protected void initData() {
        super.initData();
        toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
        initCenterTextView(getResources().getString(R.string.login16)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) initRightTextView(getResources().getString(R.string.login25))[0]).setTextColor(getResources().getColor(R.color.white));
        toolbarView.setBackgroundColor(ContextCompat.getColor(context,R.color.mainTitle));
        View view = LayoutInflater.from(context).inflate(R.layout.activity_upload_contract,null);
        // The holder binds to this inflated layout, so its image ids must exist here.
        viewHolder = new ViewHolder(view);
        frame_photo_content.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Each of these keys is filled by UploadLicenseActivity.onRightClick under the same name.
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        num = getIntent().getStringExtra("num");
        positiveUrl = getIntent().getStringExtra("positiveUrl");
        backUrl = getIntent().getStringExtra("backUrl");
        holdUrl = getIntent().getStringExtra("holdUrl");
        licenseUrl = getIntent().getStringExtra("licenseUrl");
        role = getIntent().getStringExtra("role");
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The pages are checked in order, so with neither uploaded only the first-page prompt
        // appears.
        if (StringUtils.isEmpty(oneUrl)){
            ToastUtils.showToastBottom("请上传合同第一页");
            return;
        }
        if (StringUtils.isEmpty(twoUrl)){
            ToastUtils.showToastBottom("请上传合同最后一页");
            return;
        }

        // Set before the request goes out, so the reply reaching onNext is treated as the commit
        // result rather than an image upload.
        rightClick = true;

        // Argument order maps intent values onto Entity fields. name becomes fullname, num becomes
        // idCard, positiveUrl, backUrl and holdUrl become the three ID card images, and licenseUrl
        // becomes businessImg.
        Entity entity = new Entity(phone, name, num, positiveUrl, backUrl, holdUrl, licenseUrl, oneUrl, twoUrl);
        RequestBody body = createBody(new Gson().toJson(entity));
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).commitVerifyData(body);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, context, false));
        // The request is kept in the inherited flowableList, alongside the image uploads.
        flowableList.add(flowable);

    }

    @Override
    public void zipListener(Map<String, RequestBody> fileList) {
        Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).uploadVerifyImage(fileList);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, context, false));
        flowableList.add(flowable);
    }

    @Override
    protected void handleTakePhoto(String photoPath) {
        super.handleTakePhoto(photoPath);
        switch (clickId){
            case R.id.iv_contract_one:
            case R.id.iv_contract_two:
                // The list is reduced to exactly the new photo, so onNext can show it with
                // selectedPhotos.get(0).
                selectedPhotos.clear();
                selectedPhotos.add(photoPath);
                popWindowUtil.dissmiss();
                // role is expected to come from the intent. "business" sends the file to the agent
                // folder, and any other value sends it to deliverer.
                if (role.equals("business")) {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"}, new String[]{"image", "agent"}, this);
                } else {
                    UploadFileUtil.uploadFiles(selectedPhotos, new String[]{"type", "folder"}, new String[]{"image", "deliverer"}, this);
                }
                break;
        }
    }

    @Override
    public void onNext(Object o) {
        super.onNext(o);
        if (o instanceof HttpResult){
            HttpResult result = (HttpResult) o;
            // Status 1 is success. Any other status clears rightClick and is handed to
            // HttpUtilCode.handleCode.
            if (result.getStatus() == 1){
                if (!rightClick){
                    // The slot is chosen by clickId as it stands when the reply arrives, which is
                    // the image tapped last.
                    switch (clickId) {
                        case R.id.iv_contract_one:
                            GlideUtil.LoadImage(this, selectedPhotos.get(0), viewHolder.ivOne, ImageView.ScaleType.CENTER_CROP);
                            // The reply data is the uploaded file's address; String.valueOf turns
                            // it into the text kept for the commit.
                            oneUrl = String.valueOf(result.getData());
                            break;
                        case R.id.iv_contract_two:
                            GlideUtil.LoadImage(this, selectedPhotos.get(0), viewHolder.ivTwo, ImageView.ScaleType.CENTER_CROP);
                            twoUrl = String.valueOf(result.getData());
                            break;
                    }
                }else {
                    // A successful commit opens the audit screen with state 0 and the same role.
                    startActivity(new Intent(this, AuditActivity.class).putExtra("state",0).putExtra("role",role));
                }
            }else {
                rightClick = false;
                HttpUtilCode.handleCode(this, result);
            }
        }
    }

    /**
     * 封装数据提交格式
     *
     * @param json 数据
     * @return RequestBody
     */
    private RequestBody createBody(String json) {
        // JSON with a UTF-8 media type, matching the Gson output built in onRightClick.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * 实体类
     */
    class Entity implements Serializable {
        /**
         * Gson writes these field names as the JSON keys of the commit, so renaming one changes
         * the request.
         */
        private String phone;//手机号
        private String fullname;//姓名
        private String idCard;//身份证号码
        private String idImgFront;//身份证正面
        private String idImgBack;//身份证反面
        private String idImgHand;//身份证手持
        private String businessImg;//营业执照
        private String contractImg1;//合同第一页
        private String contractImg2;//合同最后一页

        public Entity(String phone, String fullname, String idCard, String idImgFront, String idImgBack, String idImgHand, String businessImg, String contractImg1, String contractImg2) {
            this.phone = phone;
            this.fullname = fullname;
            this.idCard = idCard;
            this.idImgFront = idImgFront;
            this.idImgBack = idImgBack;
            this.idImgHand = idImgHand;
            this.businessImg = businessImg;
            this.contractImg1 = contractImg1;
            this.contractImg2 = contractImg2;
        }
    }
}
