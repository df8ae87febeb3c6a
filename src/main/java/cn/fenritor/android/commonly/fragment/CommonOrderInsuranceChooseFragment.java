/*
 * Lists insurance products in a scrolling list and reports which products the user ticked and
 * which contacts go with them. onViewCreated reads the order type from the host activity and
 * builds the adapter with it. After that, the host pushes products and contacts through the
 * refresh methods. Each refresh also hands the adapter the contact-edit callback held in this
 * fragment, so setContactEditInterface should be called before refreshing for the adapter to
 * receive it. The adapter owns the product list and its checked flags; checkChoosed and
 * checkChoosedContact only read them back.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonOrderInsuranceChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonOrderInsuranceChooseFragment extends BaseFragment {
    @ViewInject(R.id.commonorderinsurancechoosefragment_layout_lv)
    ListViewForScrollView lvscrollView;
    private CommonOrderInsuranceChooseAdapter chooseAdapter;
    private CommonOrderInsuranceEditContactInterface contactInterface;
    private int type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.commonorderinsurancechoosefragment_layout,container,false);
        x.view().inject(this,view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host must be a CommonInsuranceChooseActivity or this cast throws. The type is read
        // before the adapter is built because the adapter constructor takes it.
        type=((CommonInsuranceChooseActivity)getActivity()).type;
        chooseAdapter=new CommonOrderInsuranceChooseAdapter(getActivity(),type);
        lvscrollView.setAdapter(chooseAdapter);
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Requires onViewCreated to have run, since chooseAdapter is created there.
     */
    public void refreshProductData(List<CommonInsuranceProductInfo> orderxzjhs){
        chooseAdapter.updateProductData(orderxzjhs);
        chooseAdapter.setContactEditInterface(contactInterface);
    }
    public void refreshContactData(List<Contact> orderxzContactList){
        chooseAdapter.updateContactList(orderxzContactList);
        chooseAdapter.setContactEditInterface(contactInterface);
    }

    /**
     * Only stores the callback; it reaches the adapter on the next refresh call.
     */
    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactInterface) {
        this.contactInterface = contactInterface;
    }

    /**
     * Returns a new list each call, keeping the adapter's order. It is empty when the adapter has
     * no products or none is checked.
     */
    public List<CommonInsuranceProductInfo> checkChoosed(){
        List<CommonInsuranceProductInfo> choosedproductInfos=new ArrayList<>();
        List<CommonInsuranceProductInfo> productInfos=chooseAdapter.getProductInfos();
        if(productInfos!=null&&!productInfos.isEmpty()){
            for(int i=0;i<productInfos.size();i++){
                CommonInsuranceProductInfo commonInsuranceProductInfo=productInfos.get(i);
                boolean ischecked=commonInsuranceProductInfo.ischecked();
                if(ischecked){
                    choosedproductInfos.add(commonInsuranceProductInfo);
                }
            }
        }
        return choosedproductInfos;
    }
    /**
     * Contacts are returned only when at least one product is checked; e.g. two products with none
     * checked gives an empty list even if the adapter holds contacts.
     */
    public List<Contact> checkChoosedContact(){
        List<CommonInsuranceProductInfo> commonInsuranceProductInfos=checkChoosed();
        List<Contact> checkChooseContact=new ArrayList<>();
        if(commonInsuranceProductInfos!=null&&!commonInsuranceProductInfos.isEmpty()){
            List<Contact> adapterContacts=chooseAdapter.getCheckChooseContact();
            if(adapterContacts!=null&&!adapterContacts.isEmpty()){
                checkChooseContact.addAll(adapterContacts);
            }
        }
        return checkChooseContact;
    }
}
