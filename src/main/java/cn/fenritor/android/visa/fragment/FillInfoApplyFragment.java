/*
 * Holds the applicant list for a visa order, shows it through VisaFillinfoApplyAdapter, and writes
 * it back to VisaCache after most changes. It starts with the cached VIP contact when one exists.
 * The picker button opens a contact selector (request 101) whose result replaces the whole list.
 * Request 100 writes a cost centre onto one row, and request 111 replaces rows that share a
 * returned contact's name. addview and removeview grow or shrink the list by one row, and
 * checkEdit reports whether every row has a name.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.adapter.VisaFillinfoApplyAdapter;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfoApplyFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.visa_fill_info_apply_listview)
    ListViewForScrollView listView;
    public VisaFillinfoApplyAdapter adapter;
    @ViewInject(R.id.visa_fill_info_apply_img)
    RelativeLayout apply_img;
    private CostMx currentCostMx;
    ArrayList<Contact> contacts =new ArrayList<Contact>();
    int type = 1;
    /**
     * Calls the adapter directly, so it may only be used after onViewCreated has created it.
     */
    public void setType(int type){
        this.type = type;
        adapter.upDate(contacts,type);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fill_info_apply_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a non-null VIP contact is added, so the list can start empty.
        if(CacheData.getVipContact(0)!=null) {
            contacts.add(CacheData.getVipContact(0));
        }
        // Publishes the list to VisaCache before the adapter is built, so the cache holds the
        // starting applicants from the first frame.
        VisaCache.getInstance().setContacts(contacts);
        adapter = new VisaFillinfoApplyAdapter(getActivity(),contacts,type);
        listView.setAdapter(adapter);
        // When CommonlyLogic.booleanisYuDingren() is false the picker button is hidden, though its
        // click listener is still attached below.
        if(!CommonlyLogic.booleanisYuDingren()){
            SetViewUtils.setVisible(apply_img, false);
        }
        apply_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.visa_fill_info_apply_img:
                // Only rows with a name are passed as the current selection, so blank rows added
                // by addview never reach the picker. For example, rows [Li, blank] send just [Li].
                List<Contact> namedContacts = new ArrayList<Contact>();
                for(int i=0;i<contacts.size();i++)
                {
                    if(contacts.get(i).getName()!=null)
                    {
                        namedContacts.add(contacts.get(i));
                    }
                }
                Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("MAXCOUNT", 50);
                intent.putExtra("contacts", (Serializable) namedContacts);
                // Request code 101 is matched in onActivityResult to replace the list.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null) {
            if(101==requestCode){
                contacts.clear();
                // The field now points to the list returned by the picker; the cache, adapter,
                // count in the date-and-number fragment and the activity's bottom bar are
                // refreshed only when that list is non-null.
                contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if(contacts!=null) {
                    VisaCache.getInstance().setContacts(contacts);
                    adapter.upDate(contacts,type);
                    ((VisaEditOrderinfoActivity) getActivity()).fillInfodateandNumFragment.refreshNum(contacts.size());
                    ((VisaEditOrderinfoActivity) getActivity()).setBottom();
                }
            }else if(100==requestCode){
                currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
                if(currentCostMx!=null){
                    // The row index comes from VisaCache.costcentrePosition, which must be a valid
                    // index into contacts when this result arrives.
                    contacts.get(VisaCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
                    contacts.get(VisaCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
                    VisaCache.getInstance().setContacts(contacts);
                    adapter.upDate(contacts,type);
                }
            }else if(111==requestCode){
                // Every row whose name equals the returned contact's name is replaced. With rows
                // [Wang, blank, Zhao], a returned contact named Zhao replaces index 2 only.
                Contact contact = (Contact) data.getSerializableExtra("Contact");
                for(int i = 0;i<contacts.size();i++){
                    // empty rows added by addview() have no name yet
                    if(contacts.get(i).getName()!=null && contacts.get(i).getName().equals(contact.getName())){
                        contacts.set(i,contact);
                    }
                }
                adapter.upDate(contacts,type);
            }
        }
    }
    /**
     * Appends one blank row and refreshes the cache and list so the new row appears at the end.
     */
    public void addview(){
        Contact contact = new Contact();
        contacts.add(contact);
        VisaCache.getInstance().setContacts(contacts);
        adapter.upDate(contacts,type);
    }
    public void removeview(){
        // Always drops the last row, whether it is blank or named, so the list must not be empty.
        contacts.remove(contacts.size()-1);
        VisaCache.getInstance().setContacts(contacts);
        adapter.upDate(contacts,type);
    }
    /**
     * Counts rows with no name; the result is true only when that count is zero. Rows [Wang,
     * blank] give 1 and false, and an empty list gives true.
     */
    public boolean checkEdit(){
        int num = 0;
        for(int i = 0;i<contacts.size();i++){
            if(contacts.get(i).getName()==null){
                num++;
            }
        }
        return num==0;
    }
}
