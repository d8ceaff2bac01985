/*
 * Turns the status code of an HttpResult into feedback for the user. Some codes show a fixed
 * toast, others show the server's own message, and -1 shows a toast, opens the phone login screen
 * with the stored role, and finishes the current screen. Codes that are not listed do nothing.
 */
package com.st.guotan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.st.guotan.activity.login.BusinessInputPhoneActivity;
import com.st.guotan.bean.HttpResult;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.ToastUtils;

/**
 * 处理Code
 */
public class HttpUtilCode {
    public static void handleCode(Context context, HttpResult result) {
        // The role is read here but used only in the -1 case, where it is passed to the login
        // screen as the role extra.
        String role = ShareUserInfoUtil.getInstance(true).getString("role");
        ShareUserInfoUtil.getInstance(true).getString("phone");
        // The context must be an Activity, or this cast throws, even for codes that never use the
        // activity.
        Activity activity = (Activity) context;
        switch (result.getStatus()) {
            case 0:
                ToastUtils.showToastBottom("请求失败");
                break;

            case 5000:
            case 4634:
            case 4041:
            case 4101:
            case 4612:
            case 4619:
            case 4301:
                // For these codes, and the other groups that call getMessage, the text shown comes
                // from the server response itself.
                ToastUtils.showToastBottom(result.getMessage());
                break;

            case 4052://订单已被其他人接取
                ToastUtils.showToastBottom("订单已被其他人接取");
                break;
            case 4016://订单编号不存在
                ToastUtils.showToastBottom("订单编号不存在");
                break;
            case 4014://#配送员已接单
                ToastUtils.showToastBottom("配送员已接单");
                break;
            case 4013://#认证资料审核中
                ToastUtils.showToastBottom("认证资料审核中");
                break;
            case 4012:
            case 4019:
            case 4020:
                ToastUtils.showToastBottom(result.getMessage());
                break;
            case 4015:
                ToastUtils.showToastBottom("配送商没有商品的库存，或库存不足");
                break;

            case 4008:
            case 4009:
            case 4006:
            case 4007:
            case 4004:
            case 4005:
            case 4003:
            case 4001:
            case 4002:
                ToastUtils.showToastBottom(result.getMessage());
                break;
            case -1:
                ToastUtils.showToastBottom("登录失效，请重新登录");
                context.startActivity(new Intent(context, BusinessInputPhoneActivity.class).putExtra("role", role));
                // Finishing after startActivity removes the current screen, so going back from
                // login does not return to it.
                activity.finish();
                break;
            default:
                break;
        }

    }
}
