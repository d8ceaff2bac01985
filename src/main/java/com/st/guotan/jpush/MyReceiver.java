/*
 * Handles JPush broadcasts by switching on the intent action. When a notification arrives, it
 * reads a code from the extras JSON. For verification pass or fail codes, it rewrites the approval
 * state in the LoginInfo JSON stored under "delivererInfo" or "userInfo". When a notification is
 * opened, it clears that notification and starts one activity: the login screen when no user token
 * is stored, otherwise a screen chosen by the code. For verification codes, the opened branch
 * reads back the approval value that the received branch wrote and passes it as "state".
 * Registration, custom-message and connection-change actions are only logged.
 */
package com.st.guotan.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.st.dispatch.activity.Main2Activity;
import com.st.guotan.activity.MainActivity;
import com.st.guotan.activity.MessageActivity;
import com.st.guotan.activity.login.LoginActivity;
import com.st.guotan.bean.LoginInfo;
import com.tb.framelibrary.eventBus.EventBusInfo;
import com.tb.framelibrary.shareUser.SPUtils;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.StringUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields hold values for the current onReceive call only, and each branch that reads one
 * assigns it first.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Every path of the opened branch assigns this before the startActivity call: the empty-token
     * case, each switch case, and the default.
     */
    private Intent newIntent;
    private static final String TAG = "JPush";
    private String extras = "";
    /**
     * The -1 start value is only a placeholder, because the opened branch overwrites it before
     * clearing the notification.
     */
    private int notificationId = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());
        // The registration ID is logged for every broadcast, whatever its action.
        Log.e(TAG, JPushInterface.getRegistrationID(context));


        // The actions are tested in order, and an action matching none of them falls through to
        // the final else, where it is only logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.i("app------->", "收到了通知。消息内容是");
            System.out.println("收到了通知。消息内容是：" + bundle.getString(JPushInterface.EXTRA_ALERT));
            // Only code is read from the extra JSON, and every branch below depends on it. A
            // notification without extras or without code gets an empty code and changes nothing.
            extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Gson returns null when the extras string is null or empty, which is why the next
            // line substitutes a blank NotificationInfo.
            NotificationInfo notificationInfo = new Gson().fromJson(extras, NotificationInfo.class);
            if (notificationInfo == null) notificationInfo = new NotificationInfo();
            if (notificationInfo.code == null) notificationInfo.setCode("");
            // The stored deliverer record is JSON of LoginInfo; it is parsed, changed and written
            // back under the same key and file name.
            if (notificationInfo.code.equals("DELIVERER_VERIFY_PASS") || notificationInfo.code.equals("DELIVERER_VERIFY_FAIL")) {
                SPUtils delivererInfo = new SPUtils("delivererInfo");
                LoginInfo delivererInfoDatum = new Gson().fromJson(delivererInfo.getString("delivererInfo"), LoginInfo.class);
                // A pass sets approved to 1 and a fail sets it to -1, and both mark the record as
                // submitted. For example, DELIVERER_VERIFY_FAIL stores approved -1 with submit
                // true.
                if (notificationInfo.code.equals("DELIVERER_VERIFY_PASS")) {
                    delivererInfoDatum.setApproved(1);
                    delivererInfoDatum.setSubmit(true);
                    delivererInfo.putString("delivererInfo", new Gson().toJson(delivererInfoDatum));
                }
                if (notificationInfo.code.equals("DELIVERER_VERIFY_FAIL")) {
                    delivererInfoDatum.setApproved(-1);
                    delivererInfoDatum.setSubmit(true);
                    delivererInfo.putString("delivererInfo", new Gson().toJson(delivererInfoDatum));
                }
            }
            // This is the same read-modify-write as above, but for agent codes against the
            // "userInfo" store.
            if (notificationInfo.code.equals("AGENT_VERIFY_PASS") || notificationInfo.code.equals("AGENT_VERIFY_FAIL")) {
                SPUtils userInfo = new SPUtils("userInfo");
                LoginInfo userInfoDatum = new Gson().fromJson(userInfo.getString("userInfo"), LoginInfo.class);
                if (notificationInfo.code.equals("AGENT_VERIFY_PASS")) {
                    userInfoDatum.setApproved(1);
                    userInfoDatum.setSubmit(true);
                    userInfo.putString("userInfo", new Gson().toJson(userInfoDatum));
                }
                if (notificationInfo.code.equals("AGENT_VERIFY_FAIL")) {
                    userInfoDatum.setApproved(-1);
                    userInfoDatum.setSubmit(true);
                    userInfo.putString("userInfo", new Gson().toJson(userInfoDatum));
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Bundle.getInt returns 0 when the key is absent, so a missing ID clears notification
            // 0.
            notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            JPushInterface.clearNotificationById(context, notificationId);

            extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            NotificationInfo notificationInfo = new Gson().fromJson(extras, NotificationInfo.class);
            // Without extras or without code the code is empty, which opens the message screen below.
            if (notificationInfo == null) notificationInfo = new NotificationInfo();
            if (notificationInfo.code == null) notificationInfo.setCode("");
            //此处是退出任何界面回到登录页面
            String token = ShareUserInfoUtil.getInstance(true).getString("user_token");
            if (StringUtils.isEmpty(token)) {
                newIntent = new Intent(context, LoginActivity.class)
                        .putExtra("role", ShareUserInfoUtil.getInstance(true).getString("role"))
                        .putExtra("phone", ShareUserInfoUtil.getInstance(true).getString("phone"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                //此处是退出任何界面回到你想到达的界面
                Log.i("app------->", "---------info.code--------" + notificationInfo.code);
                // A switch on a String calls hashCode on it and throws on null, which is why the
                // code was forced to "" above.
                switch (notificationInfo.code) {
                    // An EventBus event tagged with flag "MyReceiver" and the code is posted
                    // before startActivity runs, so subscribers already registered receive it
                    // before the new screen starts.
                    case "DELIV_ACCEPT_ORDER":
                        newIntent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("flag", "MyReceiver");
                        bundle1.putString("tag", notificationInfo.code);
                        EventBus.getDefault().post(new EventBusInfo(bundle1));
                        break;
                    // This mirrors DELIV_ACCEPT_ORDER, but opens Main2Activity.
                    case "AGENT_DELIVER_RECEVIE":
                        newIntent = new Intent(context, Main2Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("flag", "MyReceiver");
                        bundle2.putString("tag", notificationInfo.code);
                        EventBus.getDefault().post(new EventBusInfo(bundle2));
                        break;
                    // Agent codes open login with role "business". "state" is the stored approved
                    // value (1 after a pass or -1 after a fail, if the received branch ran), and
                    // "phone" comes from the same record.
                    case "AGENT_VERIFY_PASS":
                        SPUtils userInfo = new SPUtils("userInfo");
                        LoginInfo userInfoDatum = new Gson().fromJson(userInfo.getString("userInfo"), LoginInfo.class);
                        newIntent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newIntent.putExtra("role", "business");
                        newIntent.putExtra("state", userInfoDatum.getApproved());
                        newIntent.putExtra("phone", userInfoDatum.getPhone());
                        break;
                    case "AGENT_VERIFY_FAIL":
                        SPUtils userInfo1 = new SPUtils("userInfo");
                        LoginInfo userInfoDatum1 = new Gson().fromJson(userInfo1.getString("userInfo"), LoginInfo.class);
                        newIntent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newIntent.putExtra("role", "business");
                        newIntent.putExtra("state", userInfoDatum1.getApproved());
                        newIntent.putExtra("phone", userInfoDatum1.getPhone());
                        break;
                    // Deliverer codes do the same as the agent codes, but with role "distributor"
                    // and the "delivererInfo" store.
                    case "DELIVERER_VERIFY_PASS":
                        SPUtils delivererInfo = new SPUtils("delivererInfo");
                        LoginInfo delivererInfoDatum = new Gson().fromJson(delivererInfo.getString("delivererInfo"), LoginInfo.class);
                        newIntent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newIntent.putExtra("role", "distributor");
                        newIntent.putExtra("state", delivererInfoDatum.getApproved());
                        newIntent.putExtra("phone", delivererInfoDatum.getPhone());
                        break;
                    case "DELIVERER_VERIFY_FAIL":
                        SPUtils delivererInfo1 = new SPUtils("delivererInfo");
                        LoginInfo delivererInfoDatum1 = new Gson().fromJson(delivererInfo1.getString("delivererInfo"), LoginInfo.class);
                        newIntent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        newIntent.putExtra("role", "distributor");
                        newIntent.putExtra("state", delivererInfoDatum1.getApproved());
                        newIntent.putExtra("phone", delivererInfoDatum1.getPhone());
                        break;
                    // Any other code, including the empty code, opens the message screen.
                    default:
                        newIntent = new Intent(context, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                }
            }
            // The context here is the receiver's, not an Activity's, so every intent above carries
            // FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity from outside
            // an Activity.
            context.startActivity(newIntent);

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // This defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected:" + connected);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }


    }

    /**
     * 精确匹配推送消息
     */
    class NotificationInfo implements Serializable {
        //通知类型编码
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


}
