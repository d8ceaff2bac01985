/*
 * Fills the rows of a product search list from a list of ParentInfo.CatalogsBean.ProductsBean
 * items. getView reuses or inflates a row and fetches its holder into the shared viewHolder field.
 * It then fills the image, name, sales text, price, labels and bought count. getLabelInfo reads
 * that same field to add label chips, so it depends on getView having set the holder just before.
 */
package com.st.guotan.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.st.guotan.R;
import com.st.guotan.bean.ParentInfo;
import com.st.guotan.util.GoodGlideUtil;
import com.st.guotan.view.SearchFlowLayout;
import com.tb.framelibrary.base.MyBaseAdapter;
import com.tb.framelibrary.shareUser.ShareUserInfoUtil;
import com.tb.framelibrary.util.SpannableStringUtils;
import com.tb.framelibrary.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends MyBaseAdapter {
    private List<ParentInfo.CatalogsBean.ProductsBean> selectList = new ArrayList<>();
    /**
     * Holds the holder of the row currently being bound; getLabelInfo adds its chips to whatever
     * row this points at.
     */
    private ViewHolder viewHolder;
    /**
     * A single params object is shared by every label chip. addView gets the same instance each
     * time, and the margins are reset before each use.
     */
    private ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Read once when the adapter is built and put in front of each product's relative image path.
     */
    private String headUrl=ShareUserInfoUtil.getInstance(true).getString("headUrl");

    public SearchListAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when there is no recycled view; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ParentInfo.CatalogsBean.ProductsBean bean = (ParentInfo.CatalogsBean.ProductsBean) dataList.get(position);
        // An empty image path shows the default picture directly. Otherwise the image is loaded,
        // showing default_img while loading and error if the load fails.
        if(StringUtils.isEmpty(bean.getImage())){
            viewHolder.picture.setImageResource(R.mipmap.default_img);
        }else {
            GoodGlideUtil.LoadImage(context,headUrl+bean.getImage(),viewHolder.picture, ImageView.ScaleType.CENTER_CROP,R.mipmap.default_img,R.mipmap.error);

        }
        viewHolder.content.setText(bean.getName());
        viewHolder.sale.setText(context.getResources().getString(R.string.getGood02)+bean.getSale());
        // The price text must parse as a number, or Double.valueOf throws. A price of "12.5"
        // becomes "￥12.50": the symbol is drawn at 0.8 scale and the amount at 1.2, both in
        // mainTypeLine colour.
        viewHolder.price.setText(SpannableStringUtils.getBuilder("￥").setProportion(0.8f).setForegroundColor(context.getResources().getColor(R.color.mainTypeLine)).
          append(String.format("%.2f",Double.valueOf(bean.getPrice()))).setProportion(1.2f).setForegroundColor(context.getResources().getColor(R.color.mainTypeLine)).create());
        // A recycled row still holds the previous item's chips, so they are removed before the new
        // labels are added.
        viewHolder.quality.removeAllViews();
        getLabelInfo(bean.getLabel());
        // The count is shown as the x string at 0.8 scale, followed by the buy number.
        viewHolder.num.setText(SpannableStringUtils.getBuilder(""+context.getResources().getString(R.string.x)).setProportion(0.8f).append(""+bean.getBuyNum()).create());

        return convertView;
    }

    /**
     * Adds one styled TextView per label to viewHolder.quality, in list order. An empty list adds
     * nothing, and a null list throws.
     */
    private void getLabelInfo(List<String> labelInfo) {
        for (int i = 0; i < labelInfo.size(); i++) {
            if(i==0){
                layoutParams.setMargins(0, 0, 5, 10);
            }else {
                layoutParams.setMargins(0, 0, 5, 10);
            }
            TextView textTemp = new TextView(context);
            textTemp.setText(labelInfo.get(i));
            // Text size is 22 raw pixels, so it does not scale with density or the user's font
            // setting.
            textTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, 22);
            textTemp.setPadding(10,6,10,6);
            textTemp.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_collection_yellow));
            textTemp.setTextColor(ContextCompat.getColor(context,R.color.collectionYellow01));
            viewHolder.quality.addView(textTemp,layoutParams);
        }
    }

    /**
     * Caches the row's views so a recycled row skips the id lookups; its constructor binds the
     * fields through ButterKnife.
     */
    class ViewHolder {
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
        @Bind(R.id.picture)
        ImageView picture;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.quality)
        SearchFlowLayout quality;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.sale)
        TextView sale;
        @Bind(R.id.num)
        TextView num;
    }
}
