/*
 * Searches orders by keyword and shows the results in a paged list whose groups stay expanded,
 * with a tag cloud of past searches when there is no query or no result. initData wires up the
 * list, the text watcher and the keyboard action, then fetches the history. getData, onRefresh and
 * onLoadmore build a paged query from page, the query text and the stored user token. Every reply
 * comes back through onNext, which chooses its branch by the type of the payload. The reFresh flag
 * is set by the pull handlers, then read and cleared by the next getData.
 */
package com.st.guotan.activity.me;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.st.guotan.R;
import com.st.guotan.Rxutil.MyDialogProgress;
import com.st.guotan.util.RequestBodyUtil;
import com.st.guotan.Rxutil.RxJavaInterface;
import com.st.guotan.adapter.MyGetOrderAdapter;
import com.st.guotan.bean.GetGoodOrderInfo;
import com.st.guotan.bean.HttpResult;
import com.st.guotan.bean.RecordInfo;
import com.st.guotan.util.HttpUtilCode;
import com.st.guotan.view.SearchFlowLayout;
import com.tb.framelibrary.HttpUtil.HttpUtil;
import com.tb.framelibrary.HttpUtil.RetrofitApi;
import com.tb.framelibrary.base.BaseActivity;
import com.tb.framelibrary.dialog.ProgressSubscriber;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.KeyboardUtils;
import com.tb.framelibrary.util.StringUtils;
import com.tb.framelibrary.util.SystemBarUtil;
import com.tb.framelibrary.util.ToastUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class SearchGoodActivity extends BaseActivity {
	@Bind(R.id.flowLayout)
	SearchFlowLayout flowLayout;
	@Bind(R.id.searchRecord)
	LinearLayout searchRecord;
	@Bind(R.id.listLinear)
	RelativeLayout listLinear;
	@Bind(R.id.springView)
	SpringView springView;
	@Bind(R.id.myExpandableListView)
	ExpandableListView myExpandableListView;
	@Bind(R.id.search)
	EditText search;
	@Bind(R.id.cancel)
	TextView cancel;
	@Bind(R.id.clean)
	AppCompatImageView clean;
	@Bind(R.id.searchClear)
	AppCompatImageView searchClear;
	@Bind(R.id.notice)
	TextView notice;
	
	/**
	 * The adapter wraps orderList itself, so clearing and refilling that same list followed by
	 * notifyDataSetChanged is how the results change.
	 */
	private MyGetOrderAdapter getOrderAdapter;
	private List<GetGoodOrderInfo.OrdersBean> orderList;
	/**
	 * True only between a pull or load-more handler and the getData call it makes.
	 */
	private boolean reFresh = false;
	/**
	 * Names from the last history reply. setFlowLayout and the tag click listeners read it by
	 * index.
	 */
	private List<String> list;
	private Integer enumStr;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_good_search);
		SystemBarUtil.alphaTopBar(R.color.getGoodSystemBar, this);
		super.onCreate(savedInstanceState);
	}
	
	@Override protected void initData() {
		super.initData();
		initSpringView(springView);
		// Created once and never replaced, because the adapter holds this exact instance.
		orderList = new ArrayList<>();
		getOrderAdapter = new MyGetOrderAdapter(this, orderList);
		myExpandableListView.setAdapter(getOrderAdapter);
		search.setHint(getResources().getString(R.string.getGood15));
		KeyboardUtils.closeKeyboard(context);
		// History is fetched at start so the tag cloud is filled before any search.
		getRecordInfo();
		search.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			}
			
			// Clearing the field switches back to the history view. Non-empty edits change nothing
			// here, so old results stay on screen until a new search answers.
			@Override public void afterTextChanged(Editable s) {
				if (StringUtils.isEmpty(s.toString())) {
					searchRecord.setVisibility(View.VISIBLE);
					listLinear.setVisibility(View.GONE);
				}
			}
		});
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// Empty input and blank input each show a toast and send nothing. Otherwise the
			// keyboard closes and page 1 is requested. The method always returns true, so every
			// editor action, not only search, is consumed here.
			@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (StringUtils.isEmpty(v.getText().toString())) {
					ToastUtils.showToastBottom(getResources().getString(R.string.getGood07));
				} else if (StringUtils.isSpace(v.getText().toString())) {
					ToastUtils.showToastBottom(getResources().getString(R.string.getGood08));
				} else {
					KeyboardUtils.closeKeyboard(context);
					if (StringUtils.isEmpty(search.getText().toString())) {
						searchRecord.setVisibility(View.VISIBLE);
						listLinear.setVisibility(View.GONE);
						ToastUtils.showToastBottom("请输入搜索内容!");
					} else {
						// A new keyword restarts at page 1, which makes onNext replace the old
						// results instead of appending to them.
						page = 1;
						getData();
					}
					
				}
				return true;
			}
		});
	}
	

	
	//获取搜索记录
	private void getRecordInfo() {
		
		// The body is the JSON of ST, holding only the stored user token. The activity is handed
		// to ProgressSubscriber with a dialog, and the reply is read as a RecordInfo in onNext.
		ST st = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"));
		RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(st));
		Flowable<HttpResult<RecordInfo>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getSearchRecord(body);
		HttpUtil.toSubscribe(flowable, new ProgressSubscriber(SearchGoodActivity.this, this, new MyDialogProgress(this), true));
		flowableList.add(flowable);
		
	}
	
	
	//清除搜索记录
	private void clearRecord() {
		
		ST st = new ST(ShareUserInfoUtil.getInstance(true).getString("user_token"));
		RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(st));
		// Sends the same token-only body. The reply data is typed Object, so Gson never produces
		// orders or history for it and onNext handles it in its last branch.
		Flowable<HttpResult<Object>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).clearSearchRecord(body);
		HttpUtil.toSubscribe(flowable, new ProgressSubscriber(SearchGoodActivity.this, this, new MyDialogProgress(this), true));
		flowableList.add(flowable);
		
	}
	
	@Override protected void getData() {

		// Gson writes the Entity fields under their own names. status is null here, and Gson
		// leaves null fields out by default, so no status value is sent.
		Entity entity = new Entity(ShareUserInfoUtil.getInstance(true).getString("user_token"),page, search.getText().toString(), null);
		RequestBody body = RequestBodyUtil.createBody(new Gson().toJson(entity));
		Flowable<HttpResult<GetGoodOrderInfo>> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class).getGoodOrder(body);
		// The dialog is shown only when reFresh is false. A pull or load-more sets it for its own
		// request only.
		HttpUtil.toSubscribe(flowable, new ProgressSubscriber(SearchGoodActivity.this, this, new MyDialogProgress(this), !reFresh));
		// Cleared right after use, so a later keyboard search or tag tap shows the dialog again.
		reFresh = false;
		flowableList.add(flowable);
	}

	
	@Override public void onRefresh() {
		// emptyLinear is inherited from the base activity. It is hidden before the reload starts.
		if (emptyLinear.getVisibility() == View.VISIBLE) {
			emptyLinear.setVisibility(View.GONE);
		}
		page = 1;
		reFresh = true;
		getData();
	}
	
	@Override public void onLoadmore() {
		// For example, once page 1 is shown, a load-more requests page 2, and onNext appends those
		// orders because page is no longer 1.
		page++;
		reFresh = true;
		getData();
	}
	
	@Override public void onNext(Object o) {
		super.onNext(o);
		// Runs for every reply, including history replies and failed statuses, which ends any pull
		// or load-more animation.
		springView.onFinishFreshAndLoad();
		if (o instanceof HttpResult) {
			HttpResult result = (HttpResult) o;
			if (result.getStatus() == 1) {
				if (result.getData() instanceof GetGoodOrderInfo) {
					if (page == 1) {
						orderList.clear();
					}
					GetGoodOrderInfo info = (GetGoodOrderInfo) result.getData();
					orderList.addAll(info.getOrders());
					// Emptiness is judged on the whole list after appending. An empty later page
					// therefore keeps the earlier orders, and only an empty first page returns to
					// the history view and reloads it.
					if (orderList.size()<=0){
						listLinear.setVisibility(View.GONE);
						searchRecord.setVisibility(View.VISIBLE);
						ToastUtils.showToastBottom("没有搜索结果!");
						getRecordInfo();

					}else {
                        listLinear.setVisibility(View.VISIBLE);
                        searchRecord.setVisibility(View.GONE);
                        getOrderAdapter.notifyDataSetChanged();
                        // Called on every non-empty result, so groups added by a new page are
                        // expanded too.
                        expandController();
                    }


				} else if (result.getData() instanceof RecordInfo) {
					RecordInfo info = (RecordInfo) result.getData();
					list = new ArrayList<>();
					// Old tags are removed before the rebuild, because setFlowLayout only adds
					// views.
					flowLayout.removeAllViews();
					for (int i = 0; i < info.getSearchHistorys().size(); i++) {
						list.add(info.getSearchHistorys().get(i).getName());
					}
					// More than 17 names shows the notice. For example, 18 names show it and 17
					// hide it.
					if(list.size()>17){
						notice.setVisibility(View.VISIBLE);
					}else {
						notice.setVisibility(View.GONE);
					}
					setFlowLayout();
				} else {
					// Reached for a successful reply whose data is neither orders nor history,
					// which is where the clearRecord reply goes. The field gets the testText
					// resource, and the tags and the notice are removed.
					search.setText(getResources().getString(R.string.testText));
					flowLayout.removeAllViews();
					notice.setVisibility(View.GONE);
				}
			} else {
				// Any status other than 1 hands the whole result to HttpUtilCode.handleCode.
				HttpUtilCode.handleCode(this, result);
			}
			
		}
		
	}

	
	/**
	 * 动态绑定热词标签
	 */
	private void setFlowLayout() {
		for (int i = 0; i < list.size(); i++) {
			// Passing flowLayout as the parent with attach set to false gives the item layout
			// params from flowLayout. The view is then added exactly once by addView.
			TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_search_record, flowLayout, false);
			view.setText(list.get(i));
			flowLayout.addView(view);
			// The position is copied into a final local so each listener keeps its own index. The
			// list is read at click time, so the tapped tag gets the name from the current list.
			final int index = i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Setting non-empty text fires the watcher, but the watcher does nothing in
					// that case. The search then runs from page 1, as a keyboard search does.
					search.setText(list.get(index));
					page = 1;
					getData();
				}
			});
		}
	}
	
	/**
	 * 展开控制
	 */
	public void expandController() {
		// Returning true consumes group clicks, so tapping a header never collapses its group.
		myExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		//自动展开
		for (int i = 0; i < getOrderAdapter.getGroupCount(); i++) {
			// Expands each group from 0 up to the adapter's current group count.
			myExpandableListView.expandGroup(i);
		}
	}

	
	/**
	 * The generated binder calls this for cancel and searchClear. super.onUClick runs before the
	 * switch.
	 */
	@SuppressLint("SetTextI18n") @Override @OnClick({R.id.searchClear, R.id.cancel}) protected void onUClick(View v) {
		super.onUClick(v);
		switch (v.getId()) {
			case R.id.cancel:
				finish();
				break;
			case R.id.searchClear:
				// The tag cloud is not refetched here; it is emptied in the last branch of onNext
				// when the reply arrives.
				clearRecord();
				break;
			default:
		}
	}
	
	
	/**
	 * Request body holding only the user token, used both to fetch and to clear the history.
	 */
	class ST implements Serializable {
		private String token;
		
		public ST(String token) {
			this.token = token;
		}
	}
	
	/**
	 * Request body for the order query. Gson uses the field names as JSON keys, so renaming a
	 * field changes the request.
	 */
	class Entity implements Serializable {
		private String token;
		private int pageIndex;
		private String keyward;//关键词
		private Integer status;//订单状态
		
		public Entity(String token, int pageIndex, String keyward, Integer status) {
			this.token = token;
			this.pageIndex = pageIndex;
			this.keyward = keyward;
			this.status = status;
		}
	}
	
	
}
