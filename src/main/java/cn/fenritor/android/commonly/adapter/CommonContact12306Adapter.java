/*
 * Backs a selectable list of contacts for choosing passengers. Each row shows a ticket-type icon,
 * a checkbox, a masked phone number, certificate details and the contact's name. Tapping a row
 * does one of two things. When selecttype is 1, it returns the chosen list to the caller and
 * closes the activity. Otherwise it toggles the contact in choosedcontactlist, which is shared
 * with the caller, up to maxcount, then runs the callback and redraws. Rows match chosen entries
 * by comparing field values, not object identity, and contacts with incomplete info are sent to
 * the edit screen.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContact12306Adapter extends BaseAdapter {

    /**
     * Held as an Activity, not a plain Context, because the row handlers call setResult, finish
     * and startActivityForResult on it.
     */
    private Activity                                context;
    /** 数据集合 */
    private ArrayList<Contact>                      datas;
    /**已经选中的乘机人*/
    private ArrayList<Contact> choosedcontactlist;
    /**0是使用常用，1是选择乘机人*/
    private int selecttype;
    /***可选择的乘机人的最大数量*/
    private int maxcount;
    /***回调*/
    private ToBookRangeAdapter.RangeCallBack callback;

    /**
     * The chosen list is stored by reference, so every add and remove made here changes the
     * caller's list. It must not be null, because getView and the click handler read it without a
     * check. Rows stay empty until refreshAdapter is called.
     */
    public CommonContact12306Adapter(Activity context,int selecttype,int maxcount,ArrayList<Contact> choosedcontactlist,ToBookRangeAdapter.RangeCallBack callback) {
        this.context = context;
        this.datas = new ArrayList<Contact>();
        this.choosedcontactlist=choosedcontactlist;
        this.selecttype=selecttype;
        this.maxcount=maxcount;
        this.callback=callback;
    }

    @Override
    public int getCount() {
        return this.datas == null ? 0 : this.datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from datas in getView, so this null item and the zero id below
        // are not used for drawing.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses convertView through the holder, so every visibility, image and listener below
        // must be set on each call, or a recycled row keeps the previous contact's state.
        final CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.common_people_layout_item_canchoose);
        final Contact contactMx=datas.get(position);
        ImageView checkimageView = viewHolder.getView(R.id.contact_check_img, ImageView.class);//选择框
        ImageView noticeview = viewHolder.getView(R.id.contact_check_noticeimg, ImageView.class);//感叹号
        LinearLayout edit_lineral=viewHolder.getView(R.id.contact_edit_lineral, LinearLayout.class);
        TextView contact_name = viewHolder.getView(R.id.contact_name, TextView.class);
        TextView contact_id = viewHolder.getView(R.id.contact_Id, TextView.class);
        TextView contact_phone = viewHolder.getView(R.id.contact_phone, TextView.class);
        TextView contact_cert_name = viewHolder.getView(R.id.common_contact_cert_name, TextView.class);//证件名称
        ImageView passengertypeimg= viewHolder.getView(R.id.contact_typeimage, ImageView.class);//人员图标
        ImageView view= viewHolder.getView(R.id.contact_out, ImageView.class);//外部联系人

        // Sfgp "0" marks a contact whose info is incomplete. It gets the warning icon and no
        // checkbox, and its check flag is left as it was.
        if("0".equals(contactMx.getSfgp())){
            //信息不完善
            noticeview.setVisibility(View.VISIBLE);
            passengertypeimg.setVisibility(View.GONE);
            SetViewUtils.setVisible(checkimageView,false);
        }else{
            SetViewUtils.setVisible(noticeview,false);
            passengertypeimg.setVisibility(View.VISIBLE);
            // Ticket type "1" maps to adult, "2" to child and "3" to infant; null or any other
            // value falls back to the adult icon.
            if ("1".equals(contactMx.getTicketType())) {
                passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
            }else if ("2".equals(contactMx.getTicketType())) {
                passengertypeimg.setBackgroundResource(R.mipmap.child_img);
            }else if ("3".equals(contactMx.getTicketType())) {
                passengertypeimg.setBackgroundResource(R.mipmap.babyimg);
            }else {
                passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
            }
            SetViewUtils.setVisible(checkimageView,true);
            // The check flag is recomputed on every draw from choosedcontactlist rather than
            // trusted. For example, a copy of a chosen contact with the same name, phone and
            // certificate number still draws as checked.
            if(isChoosed(contactMx)){
                checkimageView.setImageResource(R.mipmap.ic_checkedbox);
                contactMx.setCheck(true);
            }else{
                checkimageView.setImageResource(R.mipmap.ic_unchecked);
                contactMx.setCheck(false);
            }
        }

        SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
        // The edit area opens the editor whether or not the contact is complete, unlike a row tap,
        // which only does so through the dialog.
        edit_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToEdit(contactMx);
            }
        });

        //选择乘机人
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection mode 1 appends the tapped contact, returns the whole chosen list with
                // result code 301 and finishes the activity. The completeness, max-count and host
                // checks further down do not run on this path.
                if(selecttype== 1){
                    Intent intent = new Intent();
                    choosedcontactlist.add(contactMx);
                    intent.putExtra("contacts", choosedcontactlist);
                    context.setResult(301,intent);
                    context.finish();
                }else{
                // For an incomplete contact, only the dialog's confirm button leads to the editor.
                // Dismissing the dialog leaves the selection unchanged.
                if("0".equals(contactMx.getSfgp())){
                        //不完善重新编辑
                        final CustomDialog customDialog=new CustomDialog(context);
                        customDialog.setTitle("温馨提示");
                        customDialog.setMessage(context.getResources().getString(R.string.common_people_infonotcomplete));
                        customDialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToEdit(contactMx);
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.show();
                }else {
                    // This relies on the flag that getView set from isChoosed, so the toggle
                    // reflects membership in the chosen list.
                    if(contactMx.isCheck()){
                        contactMx.setCheck(false);
                        removeChoose(contactMx);
                    } else {
                        // The cap counts everything already in the list. With maxcount 5 and five
                        // chosen, a sixth tap only shows the toast and adds nothing.
                        if(choosedcontactlist.size()>= maxcount){
                            ToastUtils.Toast_default("你能选择的最大乘车人不能超过"+ maxcount+"个!");
                        } else {
                            boolean isCanAdd=true;
                            //判断乘机人是否可选择
                            if (context instanceof SelectCommonContactsActivity) {
                                isCanAdd = ((SelectCommonContactsActivity) context).isCanChooseContact(contactMx);
                                if(!isCanAdd){
                                    //不可乘机人提醒弹框
                                    InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
                                }
                            }
                            if (isCanAdd) {
                                contactMx.setCheck(true);
                                choosedcontactlist.add(contactMx);
                            }
                        }
                    }
                    // The callback and redraw run after a removal, an add, or a blocked attempt,
                    // so the host and the checkboxes catch up with choosedcontactlist.
                    if(callback!=null){
                        callback.execut();
                    }
                    notifyDataSetChanged();
                }
                }
            }
        });
        // Certificate name and number are filled in by CommonlyLogic from the contact itself.
        CommonlyLogic.setIDviewShowone(contact_cert_name, contact_id, contactMx,null);
        SetViewUtils.setView(contact_name, contactMx.getName());
        return viewHolder.convertView;
    }

    /**
     * 判断当前的联系人是否在选中的名单里
     * @param contact
     * @return
     */
    private boolean isChoosed(Contact contact){
        // A row counts as chosen when name, phone and displayed certificate number all match a
        // chosen entry. On the tapped contact's side, null name and phone become "". A missing or
        // blank certificate number compares as "".
        if(contact!=null){
            String cname=contact.getName()==null?"":contact.getName();
            // Only the certificate returned by OrderLogic.getShowZjdx is compared, not every
            // certificate in the contact's list.
            ZJDX zjdx= OrderLogic.getShowZjdx(contact.getZjjh());
            String cid="";
            if(zjdx!=null&& StringUtils.isNotBlank(zjdx.getZjhm())){
                cid=zjdx.getZjhm();
            }
            String cphone=contact.getPhone()==null?"":contact.getPhone();
            for (int j = 0; j < choosedcontactlist.size(); j++) {
                Contact contactMx=choosedcontactlist.get(j);
                String cnm=contactMx.getName();
                String idn="";//证件号码
                ZJDX zjdxMx= OrderLogic.getShowZjdx(contactMx.getZjjh());
                if(zjdxMx!=null&& StringUtils.isNotBlank(zjdxMx.getZjhm())){
                    idn=zjdxMx.getZjhm();
                }
                String phone=contactMx.getPhone()==null?"":contactMx.getPhone();
                if (cname.equals(cnm) && cphone.equals(phone) && cid.equals(idn)) {
                    //相同乘机人
                    return true;
                }

            }
        }
        return false;

    }

    /**
     * 移除选中的乘机人
     * @param contactMx
     */
    private void removeChoose(Contact contactMx){
        // Walks backwards so that removing index i does not shift entries not yet visited. Every
        // matching entry is removed, not just the first one.
        for (int i = choosedcontactlist.size()-1; i >=0; i--) {
            Contact contact=choosedcontactlist.get(i);
            String name_y=(contact.getName()==null?"":contact.getName());
            String name_d=(contactMx.getName()==null?"":contactMx.getName());
            String id_y=(contact.getEmpId()==null?"":contact.getEmpId());
            String id_d=(contactMx.getEmpId()==null?"":contactMx.getEmpId());
            String p_y=(contact.getPhone()==null?"":contact.getPhone());
            String p_d=(contactMx.getPhone()==null?"":contactMx.getPhone());
            // The choosetype is read from the tapped contact, so the "1" or "4" test gives the
            // same answer on every pass. For any other value, nothing is removed.
            String ct_y=contactMx.getChoosetype();
            ZJDX zjdx= OrderLogic.getShowZjdx(contactMx.getZjjh());
            String zjhm_y="";//证件号码
            if(zjdx!=null&& StringUtils.isNotBlank(zjdx.getZjhm())){
                zjhm_y=zjdx.getZjhm();
            }
            ZJDX zjdxChoosed= OrderLogic.getShowZjdx(contact.getZjjh());
            String zjhm_d="";//已选乘机人的证件号码
            if(zjdxChoosed!=null&& StringUtils.isNotBlank(zjdxChoosed.getZjhm())){
                zjhm_d=zjdxChoosed.getZjhm();
            }
            // Matching here also requires equal empId values, which isChoosed does not compare,
            // with nulls treated as "".
            if (name_y.equals(name_d) && id_y.equals(id_d) && p_y.equals(p_d) && (ct_y.equals("1") || ct_y.equals("4")) && zjhm_y.equals(zjhm_d)) {
                //当乘机人的名字/证件号码/机票类型都相同的时候
                choosedcontactlist.remove(i);
            }

        }
    }

    /**
     * 跳到编辑常用联系人
     * @param contactMx
     */
    private void jumpToEdit(Contact contactMx){
        // The edit screen is opened for a result with request code 103, so the hosting activity
        // receives its reply.
        Intent in=new Intent(context, RegularPassengerEditActivity.class);
        in.putExtra("MODEL", 0);
        in.putExtra("Contact", contactMx);
        in.putExtra("TYPE", 1);
        context.startActivityForResult(in, 103);
    }

    /**
     * 刷新列表
     *
     * @param data
     * @param isClean 是否清除原数据
     */
    public int refreshAdapter(ArrayList<Contact> data, boolean isClean) {
        // Returns how many contacts with passenger type "2" or "3" were removed from the caller's
        // list. A null list returns 0 and the rows stay as they are.
        int jiancount =0;
        if (null != data) {
            // With isClean false, the new contacts are appended after the existing rows, and
            // duplicates are not filtered out.
            if (isClean) {
                datas.clear();
            }
            // Everything is copied into datas before filtering, so the rows still include type "2"
            // and "3" contacts. For example, with four contacts of which one is "2" and one is
            // "3", datas gains four, the caller's list shrinks to two, and 2 is returned.
            datas.addAll(data);
            //从传入的列表中移除旅客类型为2或3的联系人并计数
            for (int i = data.size()-1; i >=0 ; i--) {
                Contact contactMx=data.get(i);
                String passengertype=contactMx.getPassengertype();
                if("2".equals(passengertype)||"3".equals(passengertype)){
                    data.remove(contactMx);
                    jiancount++;
                }
            }
            // Redraws only when a list was given, so the rows pick up the appended or replaced
            // contacts.
            notifyDataSetChanged();
        }
        return jiancount;
    }
}
