/*
 * Binds each system message to a row and wires that row's delete button to a server request. A
 * click builds form parameters from the stored user token and the message id, subscribes through a
 * ProgressSubscriber, then drops the message from dataList and redraws. The reply is read only for
 * its status code.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.st.guotan.R;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.SystemMsg;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.TimeUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.rxinterface.SubscriberOnNextListener;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表：标题、内容、时间，删除按钮删掉该条消息（deleteMessage 表单参数 token、id），
 * 列表在本地去掉该条；回包只在失败时交给 HttpUtilCode（如登录失效）
 */
public class MessageAdapter extends MyBaseAdapter<SystemMsg.MessageDetails> {

    public MessageAdapter(List<SystemMsg.MessageDetails> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, parent, false);
        }
        // message is final so the click listener built for this row deletes the message the row
        // showed when it was bound; rebinding a recycled row installs a fresh listener.
        final SystemMsg.MessageDetails message = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.content)).setText(message.getContent());
        ((TextView) convertView.findViewById(R.id.time)).setText(TimeUtil.stampToDate(String.valueOf(message.getDateAdded())));
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The token is read from the shared user store under the key user_token.
                params.put("token", ShareUserInfoUtil.getInstance(true).getString("user_token"));
                params.put("id", String.valueOf(message.getId()));
                HttpUtil.toSubscribe(RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).deleteMsg(params),
                        new ProgressSubscriber(new SubscriberOnNextListener() {
                            @Override
                            public void onNext(Object object) {
                                // Status 1 means success and needs nothing more; any other status
                                // goes to HttpUtilCode along with the adapter's context.
                                if (((HttpResult) object).getStatus() != 1) {
                                    HttpUtilCode.handleCode(context, (HttpResult) object);
                                }
                            }
                        }, context, true));
                // The row is removed as soon as the request is issued, not inside onNext, so it
                // leaves the list before the server's reply and whatever that reply says.
                // remove(Object) drops the first element equal to message, and MessageDetails does
                // not override equals, so that element is this same instance.
                dataList.remove(message);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
