/*
 * Shows the result screen after an order is placed or changed. onCreateView finds the views and,
 * when arguments are present, fills the order number, a success or failure title, and a prompt
 * picked by order type from one of two message lists. The refreshOrderStaue overloads later
 * overwrite the status fields, and the longer one also replaces the title and prompt set at
 * creation.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class CommonOrderSuccessPromotFragment extends BaseFragment {
    /**
     * Kept as fields so the refresh methods can update them after creation.
     */
    TextView promot_staue,promot_tv,order_staue,order_time;
    ImageView order_guarantee;
    private ArrayList<String> successMsg = new ArrayList<>();
    private ArrayList<String> failMsg = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.common_order_success_promot_fragment,container,false);
        ImageView promot_img=((ImageView) rootView.findViewById(R.id.base_order_common_promot_img));
        promot_staue=((TextView) rootView.findViewById(R.id.base_order_common_promot_staue));
        promot_tv=((TextView) rootView.findViewById(R.id.base_order_common_promot_tv));
        TextView order_number=((TextView) rootView.findViewById(R.id.base_order_common_promot_order_number));
        order_staue=((TextView) rootView.findViewById(R.id.base_order_common_promot_order_staue));
        order_guarantee=((ImageView) rootView.findViewById(R.id.base_order_common_promot_order_guarantee));
        order_time=((TextView) rootView.findViewById(R.id.base_order_common_promot_order_time));
        // Without arguments, every view keeps its layout default text.
        if(getArguments()!=null){
            boolean orderResult=getArguments().getBoolean("ORDER_RESULT");
            String orderNumber=getArguments().getString("ORDER_NUMBER");
            // ORDER_TYPE defaults to 0 and indexes the message lists.
            int orderType=getArguments().getInt("ORDER_TYPE",0);
            SetViewUtils.setView(order_number,orderNumber);
            SetViewUtils.setView(promot_staue,orderResult?"预订成功":"预订失败");
            if(!orderResult){
                initFailPromot();
                // The size check keeps large types from indexing past the list. For example,
                // orderType 3 picks the fourth message, and 12 or more shows empty text.
                SetViewUtils.setView(promot_tv,failMsg.size()>orderType?failMsg.get(orderType):"");
            }else{
                initSuccessPormot();
                SetViewUtils.setView(promot_tv,successMsg.size()>orderType?successMsg.get(orderType):"");
            }
        }
        return rootView;
    }

    /**
     * List position is the order-type mapping: 0 flight, 1 hotel, 2 train, 3 flight rebooking, 4
     * train rebooking, 5 flight refund, 6 hotel checkout, 7 train refund, 8 tour, 9 admission
     * ticket, 10 visa, 11 car. The lists are fields, so a second onCreateView on one instance
     * appends another twelve entries, but indices 0 to 11 still hit the first copy.
     */
    private void initSuccessPormot(){
        successMsg.add("机票预订成功");
        successMsg.add("酒店预订成功,您的订单已提交了,请您尽快付款！否则系统将会自动取消您的订单，预订成功之后我们会马上短信通知您确认");
        successMsg.add("火车票预订成功");
        successMsg.add("机票改签预订成功");
        successMsg.add("火车票改签预订成功");
        successMsg.add("机票退票成功");
        successMsg.add("酒店退房成功");
        successMsg.add("火车票退票成功");
        successMsg.add("旅游预订成功");
        successMsg.add("门票预订成功");
        successMsg.add("签证预订成功");
        successMsg.add("用车预订成功");
    }
    /**
     * Uses the same index mapping as the success list, so both lists must stay in the same order.
     */
    private void initFailPromot(){
        failMsg.add("机票预订失败");
        failMsg.add("酒店预订失败");
        failMsg.add("火车票预订失败");
        failMsg.add("机票改签预订失败");
        failMsg.add("火车票改签预订失败");
        failMsg.add("机票退票失败");
        failMsg.add("酒店退房失败");
        failMsg.add("火车票退票失败");
        failMsg.add("旅游预订失败");
        failMsg.add("门票预订失败");
        failMsg.add("签证预订失败");
        failMsg.add("用车预订失败");
    }
    /**
     * Changes only the status line.
     */
    public void refreshOrderStaue(String orderStaue){
        SetViewUtils.setView(order_staue,orderStaue);
    }

    /**
     * isGua controls whether the guarantee image is shown.
     */
    public void refreshOrderStaue(boolean isGua,String orderStaue,String resultTitle,String resultPromot,String orderTime){
        SetViewUtils.setView(order_staue,orderStaue);
        SetViewUtils.setView(promot_staue,resultTitle);
        SetViewUtils.setView(promot_tv,resultPromot);
        SetViewUtils.setView(order_time,orderTime);
        SetViewUtils.setVisible(order_guarantee,isGua);
    }
}
