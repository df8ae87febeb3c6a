/*
 * Lets the user pick a courier and a delivery address for a visa order. When the view is created,
 * the starting price is read from the price text and the courier list is requested from the server
 * using the host activity's gysid. A successful reply fills disinfo_list with the first courier
 * marked as selected. Tapping the courier row opens a bottom dialog; choosing an entry updates the
 * courier name, price text, disprice and the activity's bottom bar, then opens the address list.
 * The address result fills the address text, recipient and phone, and checkInput checks both
 * choices before submission.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.adapter.Dispatch_info_adapter;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;
import cn.fenritor.android.visa.entity.VisaQueryExpressInfo;
import cn.fenritor.android.visa.request.VisaExpressInfoRequest;
import cn.fenritor.android.visa.response.VisaQueryExpressInfoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfoDispatchFragment extends BaseFragment implements View.OnClickListener {
    public String sjr;
    public String tel;
    @ViewInject(R.id.visa_fillinfo_dispatch_type_tv)
    public TextView type_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_address_layout)
    RelativeLayout address_layout;
    @ViewInject(R.id.visa_fillinfo_dispatch_address_tv)
    public TextView address_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_typeandname_tv)
    TextView typeandname_tv;
    @ViewInject(R.id.visa_fillinfo_selectdispatch_layout)
    RelativeLayout dispatch_layout;
    @ViewInject(R.id.price_layout)
    LinearLayout price_layout;
    @ViewInject(R.id.visa_fillinfo_dispatch_price_tv)
    TextView price_tv;
    /**
     * Request code shared by both address-list launches and checked in onActivityResult.
     */
    private static final int LOCALADDRESS = 1;
    String[] dis_arr;
    String[] dis_price;
    List<VisaQueryExpressInfo> dis_list = new ArrayList<VisaQueryExpressInfo>();
    public List<VisaDispatchInfo> disinfo_list = new ArrayList<VisaDispatchInfo>();
    VisaQueryExpressInfoResponse expressresponse;
    View dialogview;
    VisaDispatchInfo visaDispatchInfo;
    public double disprice;

    AddressInfo addressInfo;
    TextView dialog_sure,dialog_cancle;
    boolean isOn = false;

    /**
     * Fills dis_arr and dis_price as parallel arrays, so names and prices pair up by index;
     * getFailData reads them the same way.
     */
    public FillInfoDispatchFragment() {
        dis_arr = new String[] { "顺丰快递", "圆通快递", "申通快递", "韵达快递", "EMS", "中通快递" };
        dis_price = new String[] { "10", "12", "13", "14", "16", "19" };
        expressresponse = new VisaQueryExpressInfoResponse();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fill_info_diapatch_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds disprice from the layout's starting price text, parsed as a whole number.
        disprice = Integer.parseInt(price_tv.getText().toString());
        // The courier request needs the host activity, so it runs here rather than in the
        // constructor.
        dorequest();
        address_layout.setOnClickListener(this);
        dispatch_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visa_fillinfo_selectdispatch_layout:
                String dis_name_tv = type_tv.getText().toString();
                String dis_price = price_tv.getText().toString();
                if(!dis_name_tv.startsWith("")) {
                    for (int i = 0; i < disinfo_list.size(); i++) {
                        disinfo_list.get(i).setSelect(false);
                        if (disinfo_list.get(i).getName().equals(dis_name_tv) &&
                                disinfo_list.get(i).getPrice().equals(dis_price)) {
                            disinfo_list.get(i).setSelect(true);
                            break;
                        }
                    }
                }
                // Opens a new dialog on every tap, built from the current disinfo_list.
                showdispatchdialog();
                break;
            case R.id.visa_fillinfo_dispatch_address_layout:
                    Intent intent2 = new Intent(getActivity(),
                            AddressInfoListActivity.class);
                    // Passes address type 0 and the current address so the list can mark it; the
                    // result returns under LOCALADDRESS.
                    intent2.putExtra("addresstype", 0);
                    intent2.putExtra("currentaddressinfo", addressInfo);
                    startActivityForResult(intent2, LOCALADDRESS);
                Toast.makeText(getActivity(),"点击了地址栏",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent leaves the address, recipient and phone unchanged.
        if(data!=null){
            if(LOCALADDRESS==requestCode){
                address_layout.setVisibility(View.VISIBLE);
                addressInfo =  (AddressInfo) data.getSerializableExtra("addressInfo");
                address_tv.setText(addressInfo.getAdd());
                sjr = addressInfo.getNm();
                tel = addressInfo.getTel();
                // Shows the recipient name and the phone as formatted by formatPhonejiamiShow,
                // joined by two spaces.
                typeandname_tv.setText(sjr +"  "+CommonlyLogic.formatPhonejiamiShow(tel));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends to disinfo_list without clearing it, turning each kdjh entry's kdmc, kdf and kdid
     * into a row. Only index 0 is created as selected, so three couriers become [selected, not,
     * not].
     */
    public void refreshdata(VisaQueryExpressInfoResponse visaexpressresponse){
        for(int i = 0;i<visaexpressresponse.getKdjh().size();i++){
            if(i == 0){
                VisaDispatchInfo visaDispatchInfo = new VisaDispatchInfo(visaexpressresponse.getKdjh().get(i).getKdmc(),visaexpressresponse.getKdjh().get(i).getKdf(),visaexpressresponse.getKdjh().get(i).getKdid(),true);
                disinfo_list.add(visaDispatchInfo);
            }else{
                VisaDispatchInfo visaDispatchInfo = new VisaDispatchInfo(visaexpressresponse.getKdjh().get(i).getKdmc(),visaexpressresponse.getKdjh().get(i).getKdf(),visaexpressresponse.getKdjh().get(i).getKdid(),false);
                disinfo_list.add(visaDispatchInfo);
            }
        }
    }

    /**
     * Builds six courier entries by pairing dis_arr[i] with dis_price[i]. They are appended to the
     * shared dis_list field, so each call adds another six before that list is set on the
     * response.
     */
    public VisaQueryExpressInfoResponse getFailData(){
        VisaQueryExpressInfoResponse response = new VisaQueryExpressInfoResponse();
        for (int i = 0; i < 6; i++) {
            VisaQueryExpressInfo visaQueryExpressInfo = new VisaQueryExpressInfo(
                    dis_arr[i], dis_price[i]);
            dis_list.add(visaQueryExpressInfo);
        }
        response.setKdjh(dis_list);
        return response;
    }

    public void dorequest(){
        VisaExpressInfoRequest visaExpressInfoRequest = new VisaExpressInfoRequest();
        // The host must be a VisaEditOrderinfoActivity, because its gysid is read through a cast.
        visaExpressInfoRequest.setGy_shbh(((VisaEditOrderinfoActivity) getActivity()).gysid);
        final String xml = visaExpressInfoRequest.toXML();
        ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryExpressInfo(xml), new ProgressDialog.HpptRequestCallBackImpl(){

            @Override
            public String onSuccess(String json) {
                expressresponse = PraseUtils.parseJson(json, VisaQueryExpressInfoResponse.class);
                    // On an unsuccessful reply the server's rtp text is shown, or a fixed message
                    // when rtp is null; disinfo_list is not changed.
                    if(expressresponse.isSuccess()) {
                        refreshdata(expressresponse);
                    }else{
                        ToastUtils.Toast_default(expressresponse.getRtp() == null ? "获取快递信息失败！" : expressresponse.getRtp());
                    }
                // The returned string is null in both branches; all work happens through side
                // effects.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On a network failure only a toast is shown, so disinfo_list keeps whatever it
                // held before.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    public void showdispatchdialog(){
        CustomDialog dialog = new CustomDialog(getActivity());
        dialogview = LayoutInflater.from(getContext()).inflate(R.layout.visa_dispatch_info_dialog, null);
        dialog.setContentView(dialogview);
        dialog.setType(1);
        ListView dislistview = (ListView)dialogview.findViewById(R.id.dispatch_info_listview);
        final Dispatch_info_adapter adapter = new Dispatch_info_adapter(getContext(),disinfo_list);
        dislistview.setAdapter(adapter);
        // When several entries are flagged, the last one flagged ends up in visaDispatchInfo.
        for (int i = 0; i < disinfo_list.size(); i++) {
            VisaDispatchInfo dispatchInfo = disinfo_list.get(i);
            if (dispatchInfo.isSelect()) {
                visaDispatchInfo = dispatchInfo;
            }
        }
        dislistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flags the tapped entry and clears all others, so exactly one entry stays
                // selected after a tap.
                visaDispatchInfo = disinfo_list.get(position);
                visaDispatchInfo.setSelect(true);
                for (int i = 0; i < disinfo_list.size(); i++) {
                    VisaDispatchInfo dispatchInfo = disinfo_list.get(i);
                    if(i!=position)
                    {
                        dispatchInfo.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                type_tv.setText(disinfo_list.get(position).getName());
                price_tv.setText(FormatUtils.formatPrice(disinfo_list.get(position).getPrice()));
                // disprice uses the raw price string, so "12" becomes 12.0, while the text view
                // shows the formatted price.
                disprice = Double.parseDouble(disinfo_list.get(position).getPrice());
                ((VisaEditOrderinfoActivity) getActivity()).setBottom();
                // After the dialog closes, the address list opens at once, so choosing a courier
                // always leads into choosing an address.
                dialog.dismiss();
                Intent intent2 = new Intent(getActivity(),
                        AddressInfoListActivity.class);
                intent2.putExtra("addresstype", 0);
                intent2.putExtra("currentaddressinfo", addressInfo);
                startActivityForResult(intent2, LOCALADDRESS);
            }
        });
        dialog.showDialogBottom();
        dialog.show();
    }
    /**
     * Checks the courier first and then the address, stopping at the first problem. A courier text
     * starting with "不需要" or an empty address text returns false. The toast flag only decides
     * whether a message is shown.
     */
    public boolean checkInput(boolean toast){
       if(type_tv.getText().toString().startsWith("不需要")) {
           if (toast) {
               Toast.makeText(getActivity(), "请选择快递", Toast.LENGTH_SHORT).show();
           }
           return false;
       }else if(address_tv.getText().toString().equals("")) {
            if (toast) {
                Toast.makeText(getActivity(), "请选择地址", Toast.LENGTH_SHORT).show();
            }
            return false;
        }else{
            return true;
        }
    }
}
