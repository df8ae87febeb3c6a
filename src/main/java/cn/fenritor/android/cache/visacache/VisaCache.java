/*
 * Holds visa booking state in one lazily created instance, shared through getInstance. Most of the
 * state is public fields that callers set and read directly; only contacts sits behind accessors.
 */
package cn.fenritor.android.cache.visacache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.index.response.MembercentMyorderListResponse;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;

import java.util.ArrayList;
import java.util.List;

public class VisaCache {
	private static VisaCache visaCache;

	public List<VisaGysAddressinfos> gysdzjh;
	public VisaListProductinfos visaListProducts;
	public VisaInfoDetailPackageInfo visaInfoDetailPackageInfo;
	public List<HotVisaCountry> countries;
	public SupportVisaCountryResponse supportVisaCountryResponse;
	private List<Contact> contacts;
	public String[] peopleCode;
	public String[] peopleType;
	public int currentPosition;
	public CityContent departureCity;
	public CityContent arriveCity;
	public MembercentMyorderListResponse membercentMyorderListResponse;
	public int costcentrePosition;

	/**
	 * 单例对象实例
	 *
	 * @return
	 */
	public static synchronized VisaCache getInstance() {
		if (visaCache == null) {
			visaCache = new VisaCache();
		}
		return visaCache;

	}


	public List<Contact> getContacts() {
		// When no list has been set, a new empty list is returned each time without being stored,
		// so adding to it does not change the cache. Use setContacts to store contacts.
		if (contacts==null){
			return new ArrayList<>();
		}
		return contacts;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
	}
}
