/*
 * Retrofit service contract, grouped by path prefix: deliverer/ and agent/, plus common/, share/,
 * wxpay/, pay/ and index. Paths resolve against the Retrofit base URL. Each method returns a cold
 * Flowable, so the HTTP request runs on subscription and again for each new subscriber. Every
 * method except main wraps its payload in HttpResult, the shape HttpResultFunc maps; main uses
 * HttpResultInfo instead. Only appShare is a GET. All but five methods take a caller-built
 * RequestBody that is sent as the raw body.
 */
package com.st.guotan.Rxutil;

import com.st.dispatch.bean.MainOrderInfo;
import com.st.guotan.bean.AgentInfo;
import com.st.guotan.bean.AliPayBean;
import com.st.guotan.bean.DelivererInfo;
import com.st.guotan.bean.DeliveryRecordInfo;
import com.st.guotan.bean.GetGoodOrderDetailInfo;
import com.st.guotan.bean.GetGoodOrderInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.LoginInfo;
import com.st.guotan.bean.MainInfo;
import com.st.guotan.bean.NetInfo;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.bean.PayInfo;
import com.st.guotan.bean.RecordInfo;
import com.st.guotan.bean.ShareInfo;
import com.st.guotan.bean.SystemMsg;
import com.st.guotan.bean.TransactionsInfo;
import com.st.guotan.bean.TransportInfo;
import com.st.guotan.bean.WxBean;
import com.st.guotan.bean.WxPayResult;
import com.tb.framelibrary.HttpUtil.HttpResultInfo;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 入口类 Call Retrofit
 */

public interface RxJavaInterface {

    /**
     * updatePhone and updatePhone2 are separate paths. The first reads its payload as an untyped
     * Object and the second parses it as ParentInfo. Neither declares a Content-Type header, so
     * the RequestBody's own media type is sent.
     */
    @POST("deliverer/updatePhone")
    Flowable<HttpResult<Object>> updateDispatchPhone(@Body RequestBody requestBody);
    @POST("deliverer/updatePhone2")
    Flowable<HttpResult<ParentInfo>> updateDelivererPhone(@Body RequestBody requestBody);
    @POST("agent/updatePhone2")
    Flowable<HttpResult<ParentInfo>> updateAgentPhone(@Body RequestBody requestBody);
    /**
     * Multipart upload: each map key becomes a form-data part name with its RequestBody as
     * content, and Retrofit rejects a null key or value in the map.
     */
    @Multipart
    @POST("common/upload/uploadFile")
    Flowable<HttpResult<Object>> uploadVerifyImage(@PartMap Map<String, RequestBody> partMap);

    /**
     * Both order actions send the caller's body unchanged and read the payload as Object, which
     * Gson fills with maps, lists or primitives.
     */
    @POST("deliverer/sureArrival")
    Flowable<HttpResult<Object>> sureArriveOrder(@Body RequestBody requestBody);
    @POST("deliverer/receiveOrder")
    Flowable<HttpResult<Object>> sureGetOrder(@Body RequestBody requestBody);

    /**
     * The header declares the body as UTF-8 JSON for this and the following deliverer account
     * calls that repeat it.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/unBindAccount")
    Flowable<HttpResult<Object>> deliverUnBindAccount(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/deleteCards")
    Flowable<HttpResult<Object>> delivererDeleteCards(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/saveCards")
    Flowable<HttpResult<Object>> deliverSaveCards(@Body RequestBody requestBody);
    /**
     * Binding returns AgentInfo rather than Object, the same payload type as agent/bindAccount
     * below.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/bindAccount")
    Flowable<HttpResult<AgentInfo>> delivererBindAccount(@Body RequestBody requestBody);

    /**
     * The withdrawal request and transaction list mirror agent/requestFetchMoney and
     * agent/transactions, and both transaction calls parse into TransactionsInfo.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/requestFetchMoney")
    Flowable<HttpResult<Object>> dispatchRequestFetchMoney(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/transactions")
    Flowable<HttpResult<TransactionsInfo>> dispatchTransactions(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/modifyPassword")
    Flowable<HttpResult<Object>> deliverModifyPassword(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/forgotPassword")
    Flowable<HttpResult<Object>> deliverForgotPassword(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/modifyPersonInfo")
    Flowable<HttpResult<Object>> modifyDelivererPersonInfo(@Body RequestBody requestBody);
    /**
     * MainOrderInfo comes from the com.st.dispatch package, unlike the other payload beans, and
     * getOrder below parses into it as well.
     */
    @POST("deliverer/myReceivedOrder")
    Flowable<HttpResult<MainOrderInfo>> getMyOrder(@Body RequestBody requestBody);

    /**
     * Logout sets no Content-Type header of its own, like the order-list and record calls around
     * it.
     */
    @POST("deliverer/logout")
    Flowable<HttpResult<Object>> delivererLogout(@Body RequestBody requestBody);

    /**
     * Returns DelivererInfo although the path ends in getAgentInfo, while agent/getAgentInfo at
     * the end parses into AgentInfo.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/getAgentInfo")
    Flowable<HttpResult<DelivererInfo>> getDelivererAgentInfo(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/getValidateCode")
    Flowable<HttpResult<Object>> getValidateCode(@Body RequestBody requestBody);

    @POST("deliverer/unAcceptRewardOrder")
    Flowable<HttpResult<MainOrderInfo>> getOrder(@Body RequestBody requestBody);
    /**
     * Deliverer and agent delivery records both parse into DeliveryRecordInfo.
     */
    @POST("deliverer/deliverRecord")
    Flowable<HttpResult<DeliveryRecordInfo>> getDispatchDeliveryRecord(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/messageList")
    Flowable<HttpResult<SystemMsg>> getDeliverSystemMsg(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/isRegister")
    Flowable<HttpResult<Object>> delivererIsRegister(@Body RequestBody requestBody);
    /**
     * The login payload is LoginInfo, the same type agent/login returns.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/login")
    Flowable<HttpResult<LoginInfo>> delivererLogin(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/register")
    Flowable<HttpResult<Object>> delivererRegister(@Body RequestBody requestBody);
    /**
     * Verification data goes to deliverer/perfectAgentInfo, and the agent counterpart is
     * commitVerifyData.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deliverer/perfectAgentInfo")
    Flowable<HttpResult<Object>> commitVerifyInfo(@Body RequestBody requestBody);


    /**
     * Agent card, transaction and withdrawal calls start here and mirror the deliverer ones above
     * with the same fixed JSON header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/deleteCards")
    Flowable<HttpResult<Object>> deleteCards(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/transactions")
    Flowable<HttpResult<TransactionsInfo>> transactions(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/requestFetchMoney")
    Flowable<HttpResult<Object>> requestFetchMoney(@Body RequestBody requestBody);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/saveCards")
    Flowable<HttpResult<Object>> saveCards(@Body RequestBody requestBody);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/unBindAccount")
    Flowable<HttpResult<Object>> unBindAccount(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/forgotPassword")
    Flowable<HttpResult<Object>> forgotPassword(@Body RequestBody requestBody);


    /**
     * Form-encoded: each map entry is sent as a URL-encoded field, and a null key or value makes
     * Retrofit throw before sending. The reply payload parses as SystemMsg.
     */
    @FormUrlEncoded
    @POST("agent/deleteMessage")
    Flowable<HttpResult<SystemMsg>> deleteMsg(@FieldMap Map<String, String> params);


    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/messageList")
    Flowable<HttpResult<SystemMsg>> getSystemMsg(@Body RequestBody requestBody);


    /**
     * Creating a purchase order returns PayInfo. The toWXPay and toAlipay calls further down
     * return their own provider-specific beans.
     */
    @POST("agent/createPurchaseOrder")
    Flowable<HttpResult<PayInfo>> sureOrder(@Body RequestBody requestBody);

    /**
     * Search results parse into ParentInfo, the same type getGoodList returns for the catalogue.
     */
    @POST("agent/serchProducts")
    Flowable<HttpResult<ParentInfo>> searchProducts(@Body RequestBody requestBody);

    /**
     * Clearing and reading search history go together, and the history parses into RecordInfo.
     */
    @POST("agent/clearSearchHistory")
    Flowable<HttpResult<Object>> clearSearchRecord(@Body RequestBody requestBody);

    @POST("agent/searchHistory")
    Flowable<HttpResult<RecordInfo>> getSearchRecord(@Body RequestBody requestBody);

    @POST("agent/complaint")
    Flowable<HttpResult<Object>> report(@Body RequestBody requestBody);

    /**
     * With no parameters, Retrofit sends this POST with an empty body.
     */
    @POST("agent/shareInfo")
    Flowable<HttpResult<ShareInfo>> share();

    /**
     * The one GET in this interface takes no parameters and returns ShareInfo, like
     * agent/shareInfo.
     */
    @GET("share/getAppShareConf")
    Flowable<HttpResult<ShareInfo>> appShare();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/modifyPersonInfo")
    Flowable<HttpResult<Object>> modifyPersonInfo(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/updatePhone")
    Flowable<HttpResult<Object>> updatePhone(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/setAgentStatus")
    Flowable<HttpResult<Object>> setAgentStatus(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/modifyPassword")
    Flowable<HttpResult<Object>> modifyPassword(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/bindAccount")
    Flowable<HttpResult<AgentInfo>> bindAccount(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/perfectAgentInfo")
    Flowable<HttpResult<Object>> commitVerifyData(@Body RequestBody requestBody);

    @POST("agent/acceptOrder")
    Flowable<HttpResult<Object>> byMeDispatch(@Body RequestBody requestBody);

    @POST("agent/comfirmReceipt")
    Flowable<HttpResult<Object>> meSureGetGood(@Body RequestBody requestBody);



    @POST("agent/fetchCatalogAndProducts")
    Flowable<HttpResult<ParentInfo>> getGoodList(@Body RequestBody requestBody);

    /**
     * The purchase order list parses into GetGoodOrderInfo, and a single order's detail into
     * GetGoodOrderDetailInfo.
     */
    @POST("agent/getPruchaseOrders")
    Flowable<HttpResult<GetGoodOrderInfo>> getGoodOrder(@Body RequestBody requestBody);

    @POST("agent/getOrderDetail")
    Flowable<HttpResult<GetGoodOrderDetailInfo>> getGoodOrderDetail(@Body RequestBody requestBody);

    @POST("agent/comfirmPick")
    Flowable<HttpResult<Object>> sureGetGood(@Body RequestBody requestBody);

    /**
     * wxpay/checkPay and pay/orderquery both parse into WxPayResult but sit under different path
     * prefixes.
     */
    @POST("wxpay/checkPay")
    Flowable<HttpResult<WxPayResult>> checkPay(@Body RequestBody requestBody);


    @POST("agent/getLogistics")
    Flowable<HttpResult<TransportInfo>> lookTransportInfo(@Body RequestBody requestBody);

    /**
     * Form-encoded index call. Object values are turned into field text by Retrofit's string
     * conversion, which is toString by default. The reply is wrapped in HttpResultInfo from the
     * frame library rather than HttpResult.
     */
    @FormUrlEncoded
    @POST("index")
    Flowable<HttpResultInfo<MainInfo>> main(@FieldMap Map<String, Object> params);

    /**
     * underwayOrder and unAcceptOrder both parse into MainInfo, the type the index call also
     * carries.
     */
    @POST("agent/underwayOrder")
    Flowable<HttpResult<MainInfo>> getMyOrderInfo(@Body RequestBody requestBody);

    @POST("agent/sureArrival")
    Flowable<HttpResult<Object>> sureDelivery(@Body RequestBody requestBody);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/myBranch")
    Flowable<HttpResult<NetInfo>> getNetInfo(@Body RequestBody requestBody);

    @POST("agent/unAcceptOrder")
    Flowable<HttpResult<MainInfo>> getMainInfo(@Body RequestBody requestBody);

    @POST("agent/logout")
    Flowable<HttpResult<Object>> agentLogout(@Body RequestBody requestBody);

    @POST("agent/deliveryRecord")
    Flowable<HttpResult<DeliveryRecordInfo>> getAgentDeliveryRecord(@Body RequestBody requestBody);


    @POST("pay/orderquery")
    Flowable<HttpResult<WxPayResult>> getWxPayResult(@Body RequestBody requestBody);

    /**
     * toWXPay and toAlipay return their provider-specific parameter beans, WxBean and AliPayBean.
     */
    @POST("agent/toWXPay")
    Flowable<HttpResult<WxBean>> getWxPayInfo(@Body RequestBody requestBody);

    @POST("agent/toAlipay")
    Flowable<HttpResult<AliPayBean>> getAliPayInfo(@Body RequestBody requestBody);

    /**
     * 获取代理信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getAgentInfo")
    Flowable<HttpResult<AgentInfo>> getAgentInfo(@Body RequestBody requestBody);

    /**
     * 获取验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/getValidateCode")
    Flowable<HttpResult<Object>> getCode(@Body RequestBody requestBody);

    /**
     * 注册
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/register")
    Flowable<HttpResult<Object>> register(@Body RequestBody requestBody);

    /**
     * 判断号码是否注册
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("agent/isRegister")
    Flowable<HttpResult<Object>> isRegistered(@Body RequestBody params);

    /**
     * 登陆接口
     */
    @POST("agent/login")
    Flowable<HttpResult<LoginInfo>> login(@Body RequestBody requestBody);

    /**
     * 增加发布赏金次数
     */
    @POST("agent/rewardIncrease")
    Flowable<HttpResult<Object>> addPublishReward(@Body RequestBody objectRequestBody);

    /**
     * 发布赏金
     */
    @POST("agent/pulishReward")
    Flowable<HttpResult<Object>> publishReward(@Body RequestBody objectRequestBody);
}
