/*
 * Shows a paged list of system messages, fetched from one of two endpoints chosen by the stored
 * role. initData reads the token and role, wires messageList to the adapter and requests the
 * current page. Pull to refresh resets page to 1 and load-more increments it; both then call
 * getData. onNext stops the spinner and, on status 1, replaces the list for page 1 or appends for
 * later pages. It then switches between the list and the empty view.
 */
package com.st.guotan.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.MessageAdapter;
import com.st.guotan.base.MyBaseTitleActivity;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.SystemMsg;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.util.RequestBodyUtil;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class MessageActivity extends MyBaseTitleActivity {
	@Bind(R.id.listViewPoP)
	ListView listViewPoP;
	private MessageAdapter adapter;
	@Bind(R.id.springView)
	SpringView springView;
	private String token;
	private String role;
	/**
	 * Shared with the adapter, which is notified after in-place changes. Replacing this list with
	 * a new instance would leave the adapter showing the old one.
	 */
	private List<SystemMsg.MessageDetails> messageList;
	/**
	 * Passed negated to ProgressSubscriber. The first request passes true; once a refresh or
	 * load-more has run, every later request passes false.
	 */
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SystemBarUtil.alphaTopBar(R.color.mainTitle, this);
		setContentView(R.layout.include_base_listview_title);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {
		super.initData();
		initSpringView(springView);
		initEmpty();
		toolBarLeftIcon.setImageResource(R.drawable.icon_back_white);
		initCenterTextView(getResources().getString(R.string.public01)).setTextColor(getResources().getColor(R.color.white));
		toolbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.mainTitle));
		//请求参数
		token = ShareUserInfoUtil.getInstance(true).getString("user_token");
		role = ShareUserInfoUtil.getInstance(true).getString("role", role);
		messageList = new ArrayList<>();
		adapter = new MessageAdapter(messageList, this);
		listViewPoP.setAdapter(adapter);
		getData();
	}

	@Override
	protected void initEmpty() {
		super.initEmpty();
		// The no-message layout is added into emptyLinear and stretched to fill it. onNext shows
		// or hides emptyLinear depending on whether any messages are loaded.
		View view = LayoutInflater.from(this).inflate(R.layout.include_no_message, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		emptyLinear.addView(view);
		view.setLayoutParams(params);
	}

	@Override
	protected void getData() {
		super.getData();
		// Gson writes the Entity's field names as keys, with pageIndex as a string, e.g.
		// {"token":…,"pageIndex":"2"} for page 2.
		Entity entity = new Entity(token, String.valueOf(page));
		RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
		Flowable<HttpResult<SystemMsg>> flowable;
		// Any role other than "business" uses the deliverer endpoint.
		if (role.equals("business")) {
			flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getSystemMsg(body);
		} else {
			flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getDeliverSystemMsg(body);
		}
		HttpUtil.toSubscribe(flowable, new ProgressSubscriber<>(this, context, new MyDialogProgress(this), !isRefresh));
		flowableList.add(flowable);
	}

	@Override
	public void onNext(Object tClass) {
		super.onNext(tClass);
		// The refresh or load animation stops for every response, before the status is checked.
		springView.onFinishFreshAndLoad();
		if (tClass instanceof HttpResult) {
			HttpResult<SystemMsg> httpResult = (HttpResult<SystemMsg>) tClass;
			if (httpResult.getStatus() == 1) {
				// Page 1 replaces the list; later pages append to it.
				if (page == 1) {
					messageList.clear();
				}
				SystemMsg data = httpResult.getData();
				if (data != null) {
					List<SystemMsg.MessageDetails> msgList = data.getMessageDetails();
					if (msgList != null && !msgList.isEmpty()) {
						messageList.addAll(msgList);
						adapter.notifyDataSetChanged();
					}
					// This checks the whole list, so an empty later page keeps earlier items
					// visible. Only an empty first page shows the empty view and the loadOver
					// toast.
					if (messageList.size() > 0) {
						springView.setVisibility(View.VISIBLE);
						emptyLinear.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						emptyLinear.setVisibility(View.VISIBLE);
						springView.setVisibility(View.GONE);
						ToastUtils.showToastBottom(getResources().getString(R.string.loadOver));
					}
				}
			} else {
				// Any status other than 1 goes to handleCode, and the list is left as it was.
				HttpUtilCode.handleCode(this, httpResult);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		page = 1;
		isRefresh = true;
		getData();
	}

	@Override
	public void onLoadmore() {
		super.onLoadmore();
		// Example: after pages 1 and 2 have loaded, page becomes 3 and that response is appended.
		page++;
		isRefresh = true;
		getData();
	}

	/**
	 * Request payload whose field names become the JSON keys Gson writes.
	 */
	class Entity implements Serializable {
		private String token;
		private String pageIndex;

		public Entity(String token, String pageIndex) {
			this.token = token;
			this.pageIndex = pageIndex;
		}
	}
}
