/*
 * Lists the seat classes of one train with remaining tickets and price; each row is a TrainZwdx
 * with a submit button. Data arrives through the constructor or refreshAdapterData, which both
 * substitute an empty list for null. getView labels and colours each row from the remaining-ticket
 * string and takes the button label from the shared CacheTrainB2GData state and TrainLogic. For
 * the B2G travel type it shows a marker when isWbTravel is set. A button tap stores that flag in
 * CacheTrainB2GData, then asks trainSeatInfoFragment of the hosting TrainInfoActivity to continue
 * with the row's position, so the context must be that activity.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** 座位余票列表
 */
public class TrainInfoAdapter extends BaseAdapter {

    private Context context;
    private List<TrainZwdx> types;
    /**
     * A null list becomes an empty one, so getItem and getCount can rely on types being non-null
     * from construction on.
     */
    public TrainInfoAdapter(Context context,List<TrainZwdx> types) {
        this.context = context;
        if(types!=null){
            this.types = types;
        }else{
            this.types = new ArrayList<TrainZwdx>();
        }
    }

    /**
     * Replaces the reference rather than copying it, so later changes to the caller's list appear
     * after the next notify. Null again becomes an empty list.
     */
    public void refreshAdapterData(List<TrainZwdx> types) {
        if(types!=null){
            this.types = types;
            
        }else{
            this.types = new ArrayList<TrainZwdx>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public TrainZwdx getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewhold;
        // Inflates the seat row once and caches its three texts, the submit button and the two
        // images in the ViewHold tag. Recycled views reuse that tag.
        if (convertView == null) {
            viewhold = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.train_info_item, null);
            viewhold.tvSeatName = (TextView) convertView.findViewById(R.id.tvSeatName);
            viewhold.tvSeatNum = (TextView) convertView.findViewById(R.id.tvSeatNum);
            viewhold.tvSeatPrice = (TextView) convertView.findViewById(R.id.tvSeatPrice);
            viewhold.info_item_submit = (SubmitButton) convertView.findViewById(R.id.info_item_submit);
            viewhold.traininfo_contrary_to = (ImageView) convertView.findViewById(R.id.traininfo_contrary_to);
            viewhold.split_line_img = (ImageView) convertView.findViewById(R.id.split_line_img);
            convertView.setTag(viewhold);
        } else {
            viewhold = (ViewHold) convertView.getTag();
        }
        // Only the first seat class has its divider image hidden, so the list starts without a
        // separator above it.
        if(position==0){
            SetViewUtils.setVisible(viewhold.split_line_img, false);
        }
        
        // Label priority: an endorse flow in CacheTrainB2GData always gives 改签. Otherwise
        // TrainLogic.isShowOrder chooses between 预订 and 代购.
        if(CacheTrainB2GData.getInstance().isEndorse()){
            SetViewUtils.setView(viewhold.info_item_submit, "改签");
        }else{
            if(TrainLogic.isShowOrder()){
                SetViewUtils.setView(viewhold.info_item_submit, "预订");
            }else{
                SetViewUtils.setView(viewhold.info_item_submit, "代购");
            }
        }
        
        final TrainZwdx mSeatTypes = getItem(position);
        SetViewUtils.setView(viewhold.tvSeatName, mSeatTypes.getZwmc());

        // The name colour starts grey, and the branches below raise it to topview_bg when tickets
        // remain.
        viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));

        // A blank string or "无" counts as sold out (已售完). All three texts turn grey and the button
        // gets the dark background.
        if( StringUtils.isBlank(mSeatTypes.getYpsl())|| mSeatTypes.getYpsl().equals("无")){
            viewhold.tvSeatNum.setText("已售完");
            viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewhold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewhold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
            viewhold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
        }else{
			// The words "有" and "票量充足" both display as 票量充足 with price-coloured price and button.
			if(mSeatTypes.getYpsl().equals("有")||"票量充足".equals(mSeatTypes.getYpsl())){
				viewhold.tvSeatNum.setText("票量充足");
				viewhold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
				viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
				viewhold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.topview_bg));
				viewhold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
			}else{
				try {
					// Numeric counts follow three ranges. 0 is sold out. 1 to 20 shows the count
					// in red, so "15" gives "15张". Above 20, for example "35", shows 票量充足 just
					// like "有". A string that is not a number throws NumberFormatException here;
					// it is caught and printed.
					int sun = Integer.parseInt(mSeatTypes.getYpsl());
					if(sun == 0){
						viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
						viewhold.tvSeatNum.setText("已售完");
						viewhold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
						viewhold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
						viewhold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.shendark_bg));
					}else if(sun <= 20){
						viewhold.tvSeatNum.setText(sun+"张");
						viewhold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
						viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
						viewhold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.red));
						viewhold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
					}else if(sun > 20){
						viewhold.tvSeatNum.setText("票量充足");
						viewhold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
						viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
						viewhold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.topview_bg));
						viewhold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.price_color));
					}else{
						viewhold.tvSeatNum.setText("");
						viewhold.tvSeatPrice.setTextColor(context.getResources().getColor(R.color.price_color));
						viewhold.tvSeatName.setTextColor(context.getResources().getColor(R.color.topview_bg));
						viewhold.info_item_submit.setBackgroundColor(context.getResources().getColor(R.color.white));
						viewhold.tvSeatNum.setTextColor(context.getResources().getColor(R.color.white));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}           
			}
        }

        // The price is written for every row with a ¥ prefix, whatever the ticket state.
        viewhold.tvSeatPrice.setText("¥" + mSeatTypes.getCpjg());
        // The marker is hidden for B2C. For B2G it is shown only when isWbTravel is true. Any
        // other travel type leaves its visibility as the recycled view had it.
        if("B2C".equals(VeApplication.getAppTravelType())){
            SetViewUtils.setVisible(viewhold.traininfo_contrary_to, false);
        }else if("B2G".equals(VeApplication.getAppTravelType())){
            if(mSeatTypes.isWbTravel()){
                SetViewUtils.setVisible(viewhold.traininfo_contrary_to, true);
            }else{
                SetViewUtils.setVisible(viewhold.traininfo_contrary_to, false);
            }
        }
        // The flag is written to the shared cache before executeJump, so the next step can read it
        // there. position is captured from this bind, and each bind replaces the listener of a
        // recycled row.
        viewhold.info_item_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否是违背出差
                CacheTrainB2GData.getInstance().setViolate(mSeatTypes.isWbTravel());
                ((TrainInfoActivity) context).trainSeatInfoFragment.executeJump(position);
            }
        });
        return convertView;
    }

    class ViewHold {
        TextView tvSeatName;
        TextView tvSeatNum;
        TextView tvSeatPrice;
        SubmitButton info_item_submit;
        ImageView traininfo_contrary_to;
        ImageView split_line_img;
    }

}
