/*
 * Backs a list of passenger contacts that the user ticks for booking, and keeps each contact's
 * check flag in step with a shared list of already chosen contacts. updateData loads contacts into
 * datas and calls formatChoosed, which marks a row as chosen when isChoosed finds a matching entry
 * in the chosen list. getView then draws each row and wires its clicks. A click on a row does one
 * of three things: it adds or removes the contact in the chosen list (multi-select), returns the
 * contact straight to the host activity (single select), or sends the user to the edit screen
 * through jumpToEdit when the contact has no passenger type. The edit and single-select paths cast
 * the context to Activity.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CommonContactListAdapter extends BaseAdapter{
    private Context context;
    /**
     * Chosen contacts, supplied by the caller and changed in place by clicks (add, remove, clear);
     * isChoosed reads it to set each row's check flag.
     */
    private ArrayList<Contact> choosedcontactlist;
    /**
     * Rows currently shown; filled by updateData and emptied by cleanAdapterdata.
     */
    private ArrayList<Contact> datas = new ArrayList<Contact>();
    /**
     * Notified after every multi-select click and after an incomplete contact is unticked.
     */
    private ToBookRangeAdapter.RangeCallBack callback;
    /**
     * A value of 1 makes a click return one contact and close the screen; any other value allows
     * ticking several contacts.
     */
    private int selecttype;
    /**
     * The certificate list used for display is built only when the host is
     * SelectCommonContactsActivity with a non-empty canChooseZj. Each non-null ZJDX is converted
     * and kept only if its converted type code is not blank, so getUsefulCertificateInfos stays
     * null in every other case.
     */
    public CommonContactListAdapter(Context context, ArrayList<Contact> choosedcontactlist, int selecttype, int model, int yycj, int maxcount, boolean isOutLb, ToBookRangeAdapter.RangeCallBack callback) {
        super();
        this.context = context;
        this.choosedcontactlist = choosedcontactlist;
        this.selecttype = selecttype;
        this.callback = callback;
        this.isOutLb = isOutLb;
        this.model = model;
        this.yycj = yycj;
        this.maxcount = maxcount;
        if(context instanceof SelectCommonContactsActivity) {
            ArrayList<ZJDX> zjjh = ((SelectCommonContactsActivity)context).canChooseZj;
            if(zjjh != null && zjjh.isEmpty() == false) {
                getUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
                for(ZJDX zjdx : zjjh) {
                    if(zjdx != null) {
                        GetUsefulCertificateInfo crCertificateInfo = zjdx.changToCer();
                        if(crCertificateInfo!=null &&  StringUtils.isNotBlank(crCertificateInfo.getZjlx())) {
                            getUsefulCertificateInfos.add(crCertificateInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return datas ==null? 0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; getView reaches each row's Contact through
        // datas directly, so callers cannot look items up through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Set only by the cleanup path of isChoosed.
     */
    private boolean hasNoComplete;
    /**
     * Certificate types passed to CommonlyLogic for each row; null unless the constructor built
     * it.
     */
    ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos = null;
    /**
     * Read once when the adapter is created; "B2G" and "B2C" choose between the badge drawing and
     * the matching rules below.
     */
    private String apptype =  VeApplication.getAppTravelType();
    /**
     * When true, getView skips the badges and the edit screen is started with request code 102
     * instead of 101.
     */
    private final boolean isOutLb;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A fresh row is inflated and its child views are cached in a
        // ViewHolder tag, while a reused row takes its holder back from the tag. Every visibility
        // and image below must therefore be set on each call, or the previous contact's state
        // would remain.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_people_layout_item_canchoose, null);
            viewHolder.checkimageView = (ImageView)convertView.findViewById(R.id.contact_check_img);
            viewHolder.noticeview = (ImageView)convertView.findViewById(R.id.contact_check_noticeimg);
            viewHolder.edit_lineral = (LinearLayout)convertView.findViewById(R.id.contact_edit_lineral);
            viewHolder.contact_name = (TextView)convertView.findViewById(R.id.contact_name);
            viewHolder.contact_id = (TextView)convertView.findViewById(R.id.contact_Id);
            viewHolder.contact_phone = (TextView)convertView.findViewById(R.id.contact_phone);
            viewHolder.contact_cert_name = (TextView)convertView.findViewById(R.id.common_contact_cert_name);
            viewHolder.passengertypeimg = (ImageView)convertView.findViewById(R.id.contact_typeimage);
            viewHolder.contact_out = (ImageView)convertView.findViewById(R.id.contact_out);
            viewHolder.noticeinfo_tv = (TextView)convertView.findViewById(R.id.noticeinfo_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        final Contact contactMx = datas.get(position);
        // The edit area is made visible first so that a recycled row, hidden earlier for a type
        // "1" contact, is restored. Type "1" shows one badge and hides editing, type "2" shows
        // another badge but keeps editing, and any other value clears and hides the badge.
        if("B2G".equals(apptype)&&!isOutLb) {//处理标记外宾
            String lb = contactMx.getLx();
            SetViewUtils.setVisible(viewHolder.edit_lineral, true);
            if("1".equals(lb)){
                viewHolder.contact_out.setImageResource(R.mipmap.icon_ts);
                SetViewUtils.setVisible(viewHolder.contact_out, true);
                SetViewUtils.setVisible(viewHolder.edit_lineral, false);
            }else if("2".equals(lb)){
                viewHolder.contact_out.setImageResource(R.mipmap.icon_wbry);
                SetViewUtils.setVisible(viewHolder.contact_out, true);
            }else{
                viewHolder.contact_out.setImageResource(0);
                SetViewUtils.setVisible(viewHolder.contact_out, false);
            }
        }
        final String passengertype = contactMx.getPassengertype();//"0"或空表示信息不完整
        // Types "1", "2" and "3" pick the adult, child and infant images; any other non-empty
        // value that is not "0" falls back to the adult image. For example, "5" draws the adult
        // icon and hides the incomplete notice.
        if(!"0".equals(passengertype)&&!TextUtils.isEmpty(passengertype)){
            SetViewUtils.setVisible(viewHolder.noticeinfo_tv, false);
            SetViewUtils.setVisible(viewHolder.noticeview, false);
            SetViewUtils.setVisible(viewHolder.passengertypeimg, true);
            if("1".equals(passengertype)){
                viewHolder.passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
            }else if("2".equals(passengertype)){
                viewHolder.passengertypeimg.setBackgroundResource(R.mipmap.child_img);
            }else if("3".equals(passengertype)){
                viewHolder.passengertypeimg.setBackgroundResource(R.mipmap.babyimg);
            }else{
                viewHolder.passengertypeimg.setBackgroundResource(R.mipmap.adult_img);
            }
        }else{//信息不完整，显示提示
            SetViewUtils.setVisible(viewHolder.noticeinfo_tv, true);
            SetViewUtils.setVisible(viewHolder.noticeview, true);
            SetViewUtils.setVisible(viewHolder.passengertypeimg, false);
        }
        SetViewUtils.setView(viewHolder.contact_phone, CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
        // The check mark mirrors isCheck(), which formatChoosed sets from the chosen list and the
        // click handler toggles.
        if(contactMx.isCheck()){
            viewHolder.checkimageView.setImageResource(R.mipmap.approval_checked);
        }else{
            viewHolder.checkimageView.setImageResource(R.mipmap.checkbox_unchecked_new);
        }
        // CommonlyLogic fills the certificate name and number using the list built in the
        // constructor, which may be null.
        CommonlyLogic.setIDviewShowone(viewHolder.contact_cert_name, viewHolder.contact_id, contactMx, getUsefulCertificateInfos);
        // Scene 31 shows the contact's English name; every other scene shows getName().
        SetViewUtils.setView(viewHolder.contact_name, 31 == yycj ? contactMx.geteName() : contactMx.getName());
        // Listeners are created again on every bind and capture this row's contact and passenger
        // type, so a recycled row never acts on the contact it showed before.
        viewHolder.edit_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToEdit(contactMx);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Contacts with an empty or "0" passenger type cannot be selected. A click unticks
                // them if they were ticked, then either offers editing or, for colleagues (type
                // "1"), only shows a toast.
                if("0".equals(passengertype)||TextUtils.isEmpty(passengertype)){//信息不完整
                    if(contactMx.isCheck()){
                        contactMx.setCheck(false);
                        removeChoose(contactMx);
                        if(callback != null){
                            callback.execut();
                        }
                        notifyDataSetChanged();
                    }
                    if(!"1".equals(contactMx.getLx())){
                        // The dialog's confirm button opens the edit screen and then closes the
                        // dialog; touching outside only dismisses it.
                        final CustomDialog customDialog = new CustomDialog(context);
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
                    }else{
                        ToastUtils.Toast_default("该同事信息不完整，暂时不可预订");
                    }
                }else{
                    if(selecttype == 1){//代表单选
                        // Clicking the ticked contact unticks it and removes it with
                        // ArrayList.remove, without calling back. Clicking an allowed unticked
                        // contact replaces the whole chosen list with that contact, returns it
                        // under "contacts" with result 301 and closes the activity.
                        if(contactMx.isCheck()){
                            contactMx.setCheck(false);
                            choosedcontactlist.remove(contactMx);
                            notifyDataSetChanged();
                        }else{
                            if(context instanceof SelectCommonContactsActivity && ((SelectCommonContactsActivity)context).isCanChooseContactType(contactMx)){
                                Intent intent = new Intent();
                                choosedcontactlist.clear();
                                choosedcontactlist.add(contactMx);
                                intent.putExtra("contacts", choosedcontactlist);
                                ((Activity) context).setResult(301, intent);
                                ((Activity) context).finish();
                            }
                        }
                    }else{
                        // Unticking removes the entry through the field comparison in
                        // removeChoose. Ticking needs both isCanChooseContactType and
                        // isCanChooseContact. A refused add shows the international-flight notice
                        // in scene 31 and is silent in other scenes. The callback and the refresh
                        // run after every click here, even when nothing changed.
                        if(contactMx.isCheck()){
                            contactMx.setCheck(false);
                            removeChoose(contactMx);
                        }else if(context instanceof SelectCommonContactsActivity && ((SelectCommonContactsActivity)context).isCanChooseContactType(contactMx)){
                            boolean isCanAdd = ((SelectCommonContactsActivity) context).isCanChooseContact(contactMx);
                            if(isCanAdd) {
                                contactMx.setCheck(true);
                                choosedcontactlist.add(contactMx);
                            } else if(31 == yycj) {
                                InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
                            }
                        }
                        if(callback != null){
                            callback.execut();
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Scans from the end and removes at most one chosen entry that matches contactMx on name,
     * employee id, phone and displayed certificate number, with null values and blank numbers
     * treated as "". The clicked contact's choosetype must be "1" or "4"; with any other value the
     * chosen list is left unchanged. Example: with chosen [A, B, A'], where A' equals A in every
     * compared field, A' at index 2 is removed and A stays.
     */
    private void removeChoose(Contact contactMx) {
        for(int i = choosedcontactlist.size() -1; i >= 0 ;i--){
            Contact contact = choosedcontactlist.get(i);
            String name = contact.getName()==null? "": contact.getName();
            String cnm = contactMx.getName()==null? "": contactMx.getName();
            String empid = contact.getEmpId()==null? "": contact.getEmpId();
            String cid = contactMx.getEmpId()==null? "": contactMx.getEmpId();
            String phone = contact.getPhone()==null? "": contact.getPhone();
            String mxphone = contactMx.getPhone()==null? "": contactMx.getPhone();
            String choosetype = contactMx.getChoosetype();
            ZJDX zjdx = OrderLogic.getShowZjdx(contactMx.getZjjh());
            String idn = "";
            if(zjdx != null && StringUtils.isNotBlank(zjdx.getZjhm())) {
                idn = zjdx.getZjhm();
            }
            ZJDX chosenZjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            String chosenIdn = "";
            if(chosenZjdx != null && StringUtils.isNotBlank(chosenZjdx.getZjhm())) {
                chosenIdn = chosenZjdx.getZjhm();
            }
            if(name.equals(cnm) && empid.equals(cid) && phone.equals(mxphone) && (choosetype.equals("1") || choosetype.equals("4")) && chosenIdn.equals(idn)){
                choosedcontactlist.remove(i);
                return;
            }
        }
    }

    /**
     * Opens RegularPassengerEditActivity for the given contact with the current scene, and passes
     * the allowed certificate list only when the host has a non-empty one. The result comes back
     * with request code 102 when isOutLb is set, otherwise 101.
     */
    private void jumpToEdit(Contact contactMx){
        Intent in = new Intent(context,RegularPassengerEditActivity.class);
        in.putExtra("MODEL", 0);
        in.putExtra("Contact", contactMx);
        in.putExtra("TYPE", 1);
        in.putExtra("YYCJ",yycj);
        if(context instanceof SelectCommonContactsActivity) {
            ArrayList<ZJDX> canChooseZj = ((SelectCommonContactsActivity)context).canChooseZj;
            if(canChooseZj != null && canChooseZj.isEmpty() == false) {
                in.putExtra("ZJJH", canChooseZj);
            }
        }
        if(isOutLb) {
            ((Activity)context).startActivityForResult(in, 102);
        } else {
            ((Activity)context).startActivityForResult(in, 101);
        }
    }

    /**
     * model and maxcount are only stored by the constructor. yycj is the scene code: 2 changes
     * matching, 3 changes loading, and 31 changes the displayed name and the refusal notice.
     */
    private int model;
    private int yycj, maxcount;
    /**
     * A null list changes nothing and returns 0. With isClean the old rows are dropped; otherwise
     * cos is appended. Check flags are then recomputed against the chosen list and the view is
     * refreshed. The return value is the number of contacts removed, which is non-zero only in
     * scene 3.
     */
    public int updateData(ArrayList<Contact> cos, boolean isClean){
        int jiancount = 0;
        if(cos != null) {
            if(isClean){
                datas.clear();
            }
            // In scene 3, children ("2") and infants ("3") are removed from the caller's list, and
            // the number removed is returned. The removal happens before datas.addAll, so datas
            // holds only the contacts that remain in cos.
            if(yycj == 3){
                // Walking backwards keeps the indexes of unvisited items valid while removing.
                // Example: types ["1","2","3","1"] leave the two adults in cos and datas and
                // return 2.
                for(int i = cos.size() -1; i >= 0 ; i--){
                    Contact contactMx = cos.get(i);
                    String passengertype = contactMx.getPassengertype();
                    if("2".equals(passengertype) || "3".equals(passengertype)){
                        cos.remove(contactMx);
                        jiancount ++;
                    }
                }
            }
            datas.addAll(cos);
            formatChoosed();
            notifyDataSetChanged();
        }
        return jiancount;
    }

    /**
     * Resets every row's flag, so a row whose match has left the chosen list becomes unticked.
     * isChoosed is called with its cleanup flag off, so the chosen list is not modified here.
     */
    public void formatChoosed(){
        if(datas != null && choosedcontactlist !=null){
            for(Contact item : datas){
                if(item != null){
                    item.setCheck(isChoosed(item, false));
                }
            }
        }
    }

    /**
     * Returns true when some chosen entry matches the contact. Scene 2 compares only names, plus
     * employee id under B2G. Other scenes compare name, phone and displayed certificate number,
     * again plus employee id under B2G. Under any other app type nothing matches. The chosen
     * entry's name is not defaulted to "", so a chosen entry with a null name never matches.
     */
    private boolean isChoosed(Contact contact, boolean isCleanNoComplete){
        if(contact !=null){
            String name = contact.getName()==null? "": contact.getName();
            String empId = contact.getEmpId()==null? "": contact.getEmpId();
            String getjpzjhm = "";
            ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            if(zjdx != null && StringUtils.isNotBlank(zjdx.getZjhm())) {
                getjpzjhm = zjdx.getZjhm();
            }
            String phone = contact.getPhone()==null? "": contact.getPhone();
            for(int j =0 ; j < choosedcontactlist.size();j++){
                Contact contactMx = choosedcontactlist.get(j);
                String cnm = contactMx.getName();
                String cid = contactMx.getEmpId()==null? "": contactMx.getEmpId();
                // In scene 2 the certificate and phone comparisons further down are never reached
                // for any entry.
                if(2 == yycj) {
                    if (name.equals(cnm)) {
                        if ("B2C".equals(apptype)) {
                            return true;
                        } else if("B2G".equals(apptype)){
                            if (empId.equals(cid)) {
                                return true;
                            }
                        }
                    }
                    continue;
                }
                String idn = "";
                ZJDX zjdxMx = OrderLogic.getShowZjdx(contactMx.getZjjh());
                if(zjdxMx != null && StringUtils.isNotBlank(zjdxMx.getZjhm())) {
                    idn = zjdxMx.getZjhm();
                }

                String mxphone = contactMx.getPhone()==null? "": contactMx.getPhone();
                if(name.equals(cnm)&&phone.equals(mxphone)&&getjpzjhm.equals(idn)) {
                    if ("B2C".equals(apptype)) {
                        // Only with isCleanNoComplete: a B2C match whose own passenger type is "0"
                        // is unticked, dropped from the chosen list, recorded in hasNoComplete and
                        // reported as not chosen.
                        if (isCleanNoComplete) {
                            if ("0".equals(contact.getPassengertype())) {
                                contact.setCheck(false);
                                choosedcontactlist.remove(contactMx);
                                hasNoComplete = true;
                                return false;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else if("B2G".equals(apptype)){
                        if (empId.equals(cid)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Holds a row's child views in the row's tag, so findViewById runs only when the row is
     * inflated.
     */
    public static class ViewHolder{
        ImageView checkimageView;
        ImageView noticeview;
        ImageView passengertypeimg, contact_out;
        LinearLayout edit_lineral;
        TextView contact_name, contact_id, contact_phone, contact_cert_name, noticeinfo_tv;
    }

    /**
     * Empties only the displayed rows; the chosen list and each contact's check flag are left as
     * they are.
     */
    public void cleanAdapterdata() {
        datas.clear();
        notifyDataSetChanged();
    }
}
