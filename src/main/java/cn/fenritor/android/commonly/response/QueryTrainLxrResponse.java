/*
 * Train passenger query response that turns its TrainPerson list into Contact objects, skipping
 * null entries. formatData passes the whole list through CommonlyLogic.setPassengerTypeone, then
 * splits it by sfgp: "0" goes to unCompanyList and any other value, including null, goes to
 * companyList. Both lists are appended to on every call.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.TrainPerson;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;

import java.util.ArrayList;

/**
 * 火车乘客查询返回类
 * 
 */
public class QueryTrainLxrResponse extends BaseResponse {
	private ArrayList<TrainPerson> ckjh;
	private ArrayList<Contact> companyList = new ArrayList<Contact>();
	private ArrayList<Contact> unCompanyList = new ArrayList<Contact>();

	public ArrayList<TrainPerson> getCkjh() {
		return ckjh;
	}

	public void setCkjh(ArrayList<TrainPerson> ckjh) {
		this.ckjh = ckjh;
	}

	public ArrayList<Contact> formatData() {
		ArrayList<Contact> clks = new ArrayList<Contact>();
		if (ckjh != null) {
			for (TrainPerson mx : ckjh) {
				if(mx!=null){
				clks.add(mx.changeTo());
				}
			}
		}
		if (!clks.isEmpty()) {
			// This runs before the split, so the split reads each contact after this step.
			CommonlyLogic.setPassengerTypeone(clks);
			for (Contact clk : clks) {
				if(clk!=null){
					if("0".equals(clk.getSfgp())){
						unCompanyList.add(clk);
					}else{
						companyList.add(clk);
					}
				}
			}
		}
		return clks;
	}

	public ArrayList<Contact> getCompanyList() {
		return companyList;
	}

	public ArrayList<Contact> getUnCompanyList() {
		return unCompanyList;
	}
	

}
