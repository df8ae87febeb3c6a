/*
 * A list adapter that shows contacts with their employee number, name and department, plus a check
 * image, and keeps the chosen ones in cacheContacts. addAll loads the rows, then formatChoosed
 * marks each row checked if it matches a cached contact by employee id and name, then refreshes
 * the list. Tapping a row works in one of two ways. With selecttype 1 it returns that one contact
 * to the hosting Activity. Otherwise it toggles the contact in cacheContacts, limited by maxcount
 * and by per-type checks, and then calls RangeCallBack. Rows whose passenger type is "0" can't be
 * selected.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ToBookRangeAdapter extends BaseAdapter{
	List<Contact> items;
	private Context context;
	/**
	 * maxcount caps how many contacts cacheContacts may hold in multi-select. type 1 adds the
	 * flight eligibility check, and 2 or 3 only change the limit message. selecttype 1 switches to
	 * single pick.
	 */
	private int maxcount, type,selecttype;
	/**
	 * The constructor stores the caller's list itself, so each add or remove here also changes the
	 * caller's list.
	 */
	ArrayList<Contact> cacheContacts;
	LayoutInflater mInflater;
	boolean hasNoComplete;
	/**
	 * Called after each multi-select tap and after an incomplete contact is unselected.
	 */
	RangeCallBack callback;
	public void setCacheContacts(ArrayList<Contact> cacheContacts) {
		this.cacheContacts = cacheContacts;
	}
	public List<Contact> getCacheContacts() {
		return cacheContacts;
	}
	/**
	 * 
	 * @param cacheContacts_
	 *            选中传入的对象
	 * @param m
	 *            可以选的匹配人数
	 */
	public ToBookRangeAdapter(int model,int selecttype,Context context, ArrayList<Contact> cacheContacts_, int m,RangeCallBack callback) {
		this.type=model;
		this.selecttype = selecttype;
		this.context = context;
		this.maxcount = m;
		mInflater = LayoutInflater.from(context);
		items = new ArrayList<Contact>();
		this.callback=callback;
		// A null list is replaced with an empty one, so clear, add, remove and size never hit null
		// later.
		if (cacheContacts_ == null) {
			cacheContacts = new ArrayList<Contact>();
		} else {
			cacheContacts = cacheContacts_;
		}
	}

	public void addAll(List<Contact> addTtems,int modle, boolean isadd) {
		// When isadd is false the current rows are dropped first; when true the new rows are
		// appended.
		if (!isadd) {
			if (items != null) {
				items.clear();
			}
		}
		items.addAll(addTtems);
		// Check flags are recomputed for every row, old and new, so they always follow
		// cacheContacts rather than any earlier state of the items.
		formatChoosed();
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Contact getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final Contact model = getItem(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.to_book_range_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.to_book_range_no.setText(model.getEmpNo());
		holder.to_book_range_name.setText(model.getName());
		holder.to_book_range_ment.setText(model.getDpm());
		// The notice text shows only for passenger type "0", the same value that blocks selection
		// below.
		SetViewUtils.setVisible(holder.to_book_range_noticeinfo_tv,("0".equals(model.getPassengertype())));
		doChoose(holder.check_img, model.isCheck());
		// A fresh listener is set on each bind so that a recycled row acts on its current model
		// and holder.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(!"0".equals(model.getPassengertype())){//同事信息完整才可以选择
					// The single-pick path clears the selection to just this contact, returns it
					// under "contacts" with result code 301 and closes the screen. context must be
					// an Activity.
					if(selecttype==1){
						Intent intent=new Intent();
						cacheContacts.clear();
						cacheContacts.add(model);
						intent.putExtra("contacts", cacheContacts);
						((Activity)context).setResult(301,intent);
						((Activity)context).finish();
					}else{
						if (model.isCheck()) {
							model.setCheck(false);
							cacheContacts.remove(model);
						} else {
							//校验是否可以选择乘车人
							if(type!=1||FlightCommonLogic.booleanisCanChoose(model,cacheContacts,maxcount)){//type 1 为飞机
								// For example, with maxcount 3 and 3 already selected, a fourth
								// tap only shows the toast and the row stays unchecked.
								if(type==2&&cacheContacts.size()>=maxcount){
									ToastUtils.Toast_default("你能选择的最大乘车人不能超过"+maxcount+" 个!");
								}else if(type==3&&cacheContacts.size()>=maxcount){
									ToastUtils.Toast_default("你能选择的最大入住人不能超过"+maxcount+"个!");
								}else if(cacheContacts.size()>=maxcount){
									ToastUtils.Toast_default("你能选择的最大人数不能超过"+maxcount+"个!");
								}else{
									//校验选择常旅客时是否符合条件
									boolean isCanAdd=true;
									if(context instanceof SelectCommonContactsActivity){
										isCanAdd=((SelectCommonContactsActivity)context).isCanChooseContact(model);
										if(!isCanAdd){
											InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
										}
									}
									
									if(isCanAdd){
										model.setCheck(true);
										cacheContacts.add(model);
									}
								}
							}
						}
						// This runs on every multi-select tap, including a rejected add. The image
						// is then redrawn from the model's flag.
						callback.execut();
						doChoose(holder.check_img, model.isCheck());
					}
				}else{
					// An incomplete contact that came in already checked, for example from the
					// cache, is removed before the toast shows.
					if(model.isCheck()){
						model.setCheck(false);
						cacheContacts.remove(model);
						callback.execut();
						doChoose(holder.check_img, model.isCheck());
					}
					ToastUtils.Toast_default("该同事信息不完整，暂时不可预订");
				}
			}
		});
		return convertView;
	}

	public void formatChoosed() {
		for (int i = 0; i < items.size(); i++) {
			Contact item = items.get(i);
			if (cacheContacts != null) {
				item.setCheck(isCheck(item, false));
			}
		}
	}
	
	private void doChoose(ImageView checkImg, boolean isCheck) {
		if (isCheck) {
			checkImg.setImageResource(R.mipmap.approval_checked);
		} else {
			checkImg.setImageResource(R.mipmap.checkbox_unchecked_new);
		}
	}


	/**
	 * Scans cacheContacts and stops at the first entry whose empId and name both equal ct's. A
	 * null cached value becomes "", while a null ct id never equals it, so such a contact never
	 * matches. With isCleanNoComplete true, a matching cached entry of type "0" is removed and
	 * reported as unchecked.
	 */
	private boolean isCheck(Contact ct,boolean isCleanNoComplete) {
		boolean isCh=false;
		for (int j = 0; j < cacheContacts.size(); j++) {
			Contact cj = cacheContacts.get(j);
			String cjnm = cj.getName() == null ? "" : cj.getName();
			String cjid = cj.getEmpId() == null ? "" : cj.getEmpId();
			String cjphone = cj.getPhone() == null ? "" : cj.getPhone();
			ZJDX cj_zjdx = OrderLogic.getShowZjdx(cj.getZjjh());
			String cj_zjhm = "";
			if (cj_zjdx!=null&&StringUtils.isNotBlank(cj_zjdx.getZjhm())) {
				cj_zjhm = cj_zjdx.getZjhm();
			}
			ZJDX ct_zjdx = OrderLogic.getShowZjdx(ct.getZjjh());
			String ct_zjhm = "";
			if (ct_zjdx!=null&&StringUtils.isNotBlank(ct_zjdx.getZjhm())) {
				ct_zjhm = ct_zjdx.getZjhm();
			}
			if (cjid.equals(ct.getEmpId()) && cjnm.equals(ct.getName())) {
				if(isCleanNoComplete){
					if("0".equals(cj.getPassengertype())){
						ct.setCheck(false);
						cacheContacts.remove(cj);
						hasNoComplete = true;
						break;
					}else{
						isCh=true;
						break ;
					}
				}else{
					isCh=true;
					break;
				}
			}
		}
		return isCh;
	}
	/**
	 * Caches the row's views once per inflated view, so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView to_book_range_no, to_book_range_ment, to_book_range_name,to_book_range_noticeinfo_tv;
		ImageView check_img;
		ViewHolder(View convertView) {
			to_book_range_no = (TextView) convertView.findViewById(R.id.to_book_range_no);
			to_book_range_ment = (TextView) convertView.findViewById(R.id.to_book_range_ment);
			to_book_range_name = (TextView) convertView.findViewById(R.id.to_book_range_name);
			check_img = (ImageView) convertView.findViewById(R.id.check_img);
			to_book_range_noticeinfo_tv= (TextView) convertView.findViewById(R.id.to_book_range_noticeinfo_tv);
		}
	}
	public interface RangeCallBack{
		public void execut();
	}
}
