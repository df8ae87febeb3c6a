/*
 * Holds static cabin-class option lists, each label array paired index-for-index with its key
 * array, and two flags that both reset methods clear to false.
 */
package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2GData {
	public static String[] cabinItems = { "不限", "经济舱", "明珠舱", "公务舱", "头等舱" };
	public static String[] cabinItems_key = { "", "3001", "4001", "5001", "6001" };
	public static String[] internationalCabinItems = { "不限", "经济舱", "公务舱", "头等舱" };
	public static String[] internationalCabinItems_key = { "", "0", "1", "2" };
	public static boolean goweibei, backweibei;
	public static void clean_endorseData() {
		goweibei =false;
		backweibei =false;
	}

	public static void cleanData() {
		goweibei = false;
		backweibei =false;
	}
}
