/*
 * Response holding a list of ClkMx entries, four string flags and a count, and turning the list
 * into Contact objects for a selection screen. formatData converts each non-null entry with
 * changeToContact("2") and sets its lx to "1". It then drops entries whose erk is not in the
 * allowed string or that match an excluded contact. Survivors are completed through
 * CommonlyLogic.formatContactComplete and returned in a new list; ygjh itself is left unchanged.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class BookRangeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String bun;//代订标识
	private String iof;//授信
	private String oft;//签证
	private String ofb;// 会计核算
	private int total; //预订人数
	
	private ArrayList<ClkMx> ygjh;// 预定范围内的员工集合
	
	public ArrayList<ClkMx> getYgjh() {
		return ygjh;
	}

	public void setYgjh(ArrayList<ClkMx> ygjh) {
		this.ygjh = ygjh;
	}

	public String getIof() {
		return iof;
	}

	public void setIof(String iof) {
		this.iof = iof;
	}

	public String getOft() {
		return oft;
	}

	public void setOft(String oft) {
		this.oft = oft;
	}

	public String getOfb() {
		return ofb;
	}

	public void setOfb(String ofb) {
		this.ofb = ofb;
	}

	public String getBun() {
		return bun;
	}

	public void setBun(String bun) {
		this.bun = bun;
	}

	/**
	 * Reads and writes the total field under the shorter name tol.
	 */
	public int getTol() {
		return total;
	}

	public void setTol(int tol) {
		this.total = tol;
	}
	
	
	
	/**
	 * A null ygjh gives an empty list, not null.
	 */
	public ArrayList<Contact> formatData(ArrayList<Contact> unChoose, ArrayList<ZJDX> canChooseZj,boolean isNational, int sceneType, String canChooseErk){
		ArrayList<Contact> cs=new ArrayList<Contact>();
		if(ygjh!=null){
			for(ClkMx mx:ygjh){
				if(mx==null) continue;
				Contact c=mx.changeToContact("2");
				c.setLx("1");
				boolean isAdd = true;
				// Substring test on the allowed string: with canChooseErk "1,2", an erk of "2"
				// passes and "3" is dropped. A blank allowed string or a blank erk skips this
				// filter.
				if(StringUtils.isNotBlank(canChooseErk)&&StringUtils.isNotBlank(c.getErk())&&(-1==canChooseErk.indexOf(c.getErk()))){
					isAdd = false;
				}
				if(isAdd){
					// 排除不可选的乘机人
					if (!unChoose.isEmpty()) {
						for (Contact unc : unChoose) {
							if (c.isSame(unc)) {
								isAdd = false;
								break;
							}
						}
					}
				}
				if(isAdd){
					CommonlyLogic.formatContactComplete(c, sceneType, isNational, canChooseZj);
					cs.add(c);
				}
			}
		}
		return cs;
	}
	
}
