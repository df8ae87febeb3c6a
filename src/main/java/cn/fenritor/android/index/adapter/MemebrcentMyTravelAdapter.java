/*
 * Turns MembercentMyTravelTravelinfos records into rows of R.layout.membercent_mytravel_item, and
 * makes each row open a detail screen when clicked. getView reads getXclx() once. An if-else chain
 * then chooses which of the flight-style, hotel-style and rentcar view groups are visible, sets
 * the type icon and fills text from the record. In the same call, a click listener runs a second
 * chain on the same code and starts the matching detail activity with getDdbh(). Both chains use
 * the record and code as final locals, so a click acts on the record bound when the row was last
 * drawn.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

public class MemebrcentMyTravelAdapter extends BaseAdapter {

    Context context;
    List<MembercentMyTravelTravelinfos> dateinfoses;

    public MemebrcentMyTravelAdapter(Context context, List<MembercentMyTravelTravelinfos> dateinfoses) {
        this.context = context;
        this.dateinfoses = dateinfoses;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are not called.
        return dateinfoses == null ? 0 : dateinfoses.size();
    }

    @Override
    public MembercentMyTravelTravelinfos getItem(int position) {
        return dateinfoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row view from CommonViewHolder is the view returned, and it is also the view that
        // receives the click listener.
        CommonViewHolder viewHolder=CommonViewHolder.getCVH(convertView,context,R.layout.membercent_mytravel_item);
        ImageView type_img =viewHolder.getView(R.id.membercent_mytravel_type_img);
        ImageView view =viewHolder.getView(R.id.membercent_mytravel_line_img);
        // flight_layout holds the start and arrive views that only the "0100", "0200" and "0600"
        // branches fill.
        LinearLayout flight_layout = viewHolder.getView(R.id.membercent_mytravel_type_layout);
        TextView start_airport_tv = viewHolder.getView(R.id.membercent_mytravel_start_airport_tv);
        TextView start_city_tv = viewHolder.getView(R.id.membercent_mytravel_start_city_tv);
        TextView start_time_tv = viewHolder.getView(R.id.membercent_mytravel_start_time_tv);
        TextView flightnum_tv = viewHolder.getView(R.id.membercent_mytravel_flightnum_tv);
        TextView arrive_airport_tv = viewHolder.getView(R.id.membercent_mytravel_arrive_airport_tv);
        TextView arrive_city_tv = viewHolder.getView(R.id.membercent_mytravel_arrive_city_tv);
        TextView arrive_time_tv = viewHolder.getView(R.id.membercent_mytravel_arrive_time_tv);

        // hotel_layout holds the title and address views used by the other codes that have
        // branches; rentcar_time_tv is filled only in the "1000" branch.
        RelativeLayout hotel_layout = viewHolder.getView(R.id.membercent_mytravel_hotel_layout);
        TextView hotel_title_tv = viewHolder.getView(R.id.membercent_mytravel_hotel_title_tv);
        TextView rentcar_time_tv = viewHolder.getView(R.id.membercent_mytravel_rentcar_time);
        TextView hotel_address_tv = viewHolder.getView(R.id.membercent_mytravel_hotel_address_tv);

        // rentcar_layout holds the two address views; every hotel-style branch except "1000" hides
        // it.
        LinearLayout rentcar_layout = viewHolder.getView(R.id.membercent_mytravel_rentcar_layout);
        TextView goaddress_tv = viewHolder.getView(R.id.membercent_mytravel_rentcar_goaddress_tv);
        TextView backaddress_tv = viewHolder.getView(R.id.membercent_mytravel_rentcar_backaddress_tv);
       final MembercentMyTravelTravelinfos item =getItem(position);
       // The code is read once and kept final so the click listener below can use it; a code that
       // matches no branch changes no view in this chain.
       final String xclx = item.getXclx();
        if(xclx.equals("0100")||xclx.equals("0200")){
                //机票
                SetViewUtils.setVisible(flight_layout,true);
                // Here the start and arrive views are filled in pairs: getCfwz()/getDdwz(), then
                // getCfcs()/getDdcs(), then getCfsj()/getDdsj().
                SetViewUtils.setVisible(hotel_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_flight);
                SetViewUtils.setView(start_airport_tv,item.getCfwz());
                SetViewUtils.setView(arrive_airport_tv,item.getDdwz());
                SetViewUtils.setView(start_city_tv,item.getCfcs());
                SetViewUtils.setView(arrive_city_tv,item.getDdcs());
                SetViewUtils.setView(start_time_tv,item.getCfsj());
                SetViewUtils.setView(arrive_time_tv,item.getDdsj());
        }else if(xclx.equals("0300")){
                //酒店
                SetViewUtils.setVisible(flight_layout,false);
                // getXcbt() goes to the title and getDdwz() goes to the address.
                SetViewUtils.setVisible(hotel_layout,true);
                SetViewUtils.setVisible(rentcar_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_hotel);
                SetViewUtils.setView(hotel_title_tv,item.getXcbt());
                SetViewUtils.setView(hotel_address_tv,item.getDdwz());
        }else if(xclx.equals("0400")){
        }else if(xclx.equals("0500")){
                //机场服务
                SetViewUtils.setVisible(flight_layout,false);
                // "0500" fills the same two views as "0300" and then restyles them.
                SetViewUtils.setVisible(hotel_layout,true);
                SetViewUtils.setVisible(rentcar_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_flightservice);
                SetViewUtils.setView(hotel_title_tv,item.getXcbt());
                SetViewUtils.setView(hotel_address_tv,item.getDdwz());
               // In this branch the address is larger than the title (14sp against 12sp) and takes
               // the text_pale_black colour.
               hotel_title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
               hotel_address_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
               hotel_address_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
        }else if(xclx.equals("0600")){
                //火车
                SetViewUtils.setVisible(flight_layout,true);
                // "0600" fills the flight-style views from the same getters as "0100" and "0200";
                // only the icon is different.
                SetViewUtils.setVisible(hotel_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_train);
                SetViewUtils.setView(start_airport_tv,item.getCfwz());
                SetViewUtils.setView(arrive_airport_tv,item.getDdwz());
                SetViewUtils.setView(start_city_tv,item.getCfcs());
                SetViewUtils.setView(arrive_city_tv,item.getDdcs());
                SetViewUtils.setView(start_time_tv,item.getCfsj());
                SetViewUtils.setView(arrive_time_tv,item.getDdsj());
        }else if(xclx.equals("0700")){
                //旅行
                SetViewUtils.setVisible(flight_layout,false);
                SetViewUtils.setVisible(hotel_layout,true);
                SetViewUtils.setVisible(rentcar_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_travel);
                // Only the title is filled here; the address view is cleared so a recycled row
                // does not keep its last text.
                SetViewUtils.setView(hotel_title_tv,item.getXcbt());
                hotel_address_tv.setText("");
        }else if(xclx.equals("0800")){
                //门票
                SetViewUtils.setVisible(flight_layout,false);
                SetViewUtils.setVisible(hotel_layout,true);
                SetViewUtils.setVisible(rentcar_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_ticket);
                // "0800" fills its views exactly as "0300" does, apart from the icon.
                SetViewUtils.setView(hotel_title_tv,item.getXcbt());
                SetViewUtils.setView(hotel_address_tv,item.getDdwz());
        }else if(xclx.equals("0900")){
                //签证
                SetViewUtils.setVisible(flight_layout,false);
                SetViewUtils.setVisible(hotel_layout,true);
                SetViewUtils.setVisible(rentcar_layout,false);
                type_img.setImageResource(R.mipmap.icon_mytravel_visa);
                SetViewUtils.setView(hotel_title_tv,item.getXcbt());
                // As in the "0700" branch, only the title is filled, and the address is set to an
                // empty string.
                hotel_address_tv.setText("");
        }else if(xclx.equals("1000")){
                //租车
                SetViewUtils.setVisible(flight_layout,false);
                // "1000" shows both the hotel-style group and the rentcar group: the title is
                // getXcbt(), getCfwz() and getDdwz() go to the two address views, and getCfsj()
                // goes to rentcar_time_tv.
                SetViewUtils.setVisible(hotel_layout,true);
                SetViewUtils.setVisible(rentcar_layout,true);
                type_img.setImageResource(R.mipmap.icon_mytravel_rentcar);
                SetViewUtils.setView(hotel_title_tv,item.getXcbt());
                SetViewUtils.setView(goaddress_tv,item.getCfwz());
                SetViewUtils.setView(backaddress_tv,item.getDdwz());
                SetViewUtils.setView(rentcar_time_tv,item.getCfsj());
        }
        // Each getView call sets a new listener on the row view and replaces the earlier one, so a
        // click uses the item and xclx from the most recent bind.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch that starts an activity passes getDdbh(), but under a different
                // extra key for each screen ("BTKS", "ORDER_NUMBER", "OrderNumber", "Orderid",
                // "ddbh", "OrderId"). If you change a key, it must still be the key the target
                // activity reads.
                if (xclx.equals("0100")||xclx.equals("0200")){
                    //机票
                    Intent intent = new Intent(context,FlightOrderDetailActivity.class);
                    // The flight screen does not get a plain string. It gets a one-element
                    // ArrayList of FlightBookTicketInfo under "BTKS", in which only setDdbh() is
                    // filled.
                    ArrayList<FlightBookTicketInfo> btks = new ArrayList<FlightBookTicketInfo>();
                    FlightBookTicketInfo ticketInfo =new FlightBookTicketInfo();
                    ticketInfo.setDdbh(item.getDdbh());
                    btks.add(ticketInfo);
                    intent.putExtra("BTKS",btks);
                    context.startActivity(intent);
                }else if (xclx.equals("0300")){
                    //酒店
                    Intent intent =new Intent(context, HotelOrderDetailActivity.class);
                    // The hotel detail screen receives the same getDdbh() value under
                    // "ORDER_NUMBER".
                    intent.putExtra("ORDER_NUMBER",item.getDdbh());
                    context.startActivity(intent);
                }else if (xclx.equals("0400")){
                }else if (xclx.equals("0500")){
                    //机场服务
                    Intent intent=new Intent(context,AirportServiceOrderDetailsActivity.class);
                    intent.putExtra("OrderNumber",item.getDdbh());
                    context.startActivity(intent);
                }else if (xclx.equals("0600")){
                    //火车
                    Intent intent=new Intent(context,TrainOrderDetailsActivity.class);
                    // The train detail screen reads the value under "Orderid", so getDdbh() is
                    // passed with that key.
                    intent.putExtra("Orderid",item.getDdbh());
                    context.startActivity(intent);
                }else if (xclx.equals("0700")){
                    //旅行
                    Intent intent = new Intent(context,TravelCommonOrderDetailsActivity.class);
                    intent.putExtra("ddbh",item.getDdbh());
                    context.startActivity(intent);
                }else if (xclx.equals("0800")){
                    //门票
                    Intent intent = new Intent();
                    // Calling setClass on an empty Intent sets the target activity in the same way
                    // as the two-argument constructor used in the other branches.
                    intent.setClass(context,TicketOrderDeailsActivity.class);
                    intent.putExtra("OrderId",item.getDdbh());
                    context.startActivity(intent);
                }else if (xclx.equals("0900")){
                    //签证
                    Intent intent=new Intent(context, VisaOrderDetailActivity.class);
                    // The visa screen uses the key "ddbh", the same key as the "0700" branch.
                    intent.putExtra("ddbh",item.getDdbh());
                    context.startActivity(intent);
                }else if (xclx.equals("1000")){
                    //租车
                }
            }
        });
        // The returned view already carries its freshly set listener, so it does not need to be
        // set again by the caller.
        return viewHolder.convertView;
    }
}
