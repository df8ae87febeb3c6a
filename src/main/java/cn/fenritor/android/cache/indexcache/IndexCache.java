/*
 * Builds one static map from slot number to decoded navigation bitmap, and fills slots 1 and 2
 * with either their own image or the shared index_suo image, depending on the train and hotel
 * flags. getMainBitmap fills the map on its first call and returns the same map afterward. The
 * flags must therefore be set before that first call, because the setters change only the flags
 * and not images already cached.
 */
package cn.fenritor.android.cache.indexcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.HashMap;

public class IndexCache {

	/*显示的导航页*/
	
	
	private static HashMap<Integer, Bitmap> mainBitmap=null;
	
	public static boolean isOpenHotel = true;
	public static boolean isOpenTrain= true;
	
	public static  boolean isOpenFlightDynamic = true;
	public static  boolean isOpenCheckIn = true;
	
	/**
	 * 导航页的获取
	 * @param context
	 * @return
	 */
	@SuppressLint("UseSparseArrays")
	public static HashMap<Integer, Bitmap> getMainBitmap(Context context){
		if(mainBitmap==null){
			if (!("ZGLT").equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
			}
				// Keys run 0 to 10 with no gaps. Slots 6, 7, 9 and 10 each decode the same
				// index_online resource.
				mainBitmap=new HashMap<Integer, Bitmap>();
				Resources resources=context.getResources();
				mainBitmap.put(0,BitmapFactory.decodeResource(resources, R.mipmap.index_plane_zglt));
				// For example, if isOpenTrain is false at first use, slot 1 holds index_suo for as
				// long as the map lives, even after setIsOpenTrain(true).
				if (isOpenTrain) {
					mainBitmap.put(1,
							BitmapFactory.decodeResource(resources, R.mipmap.index_train_zglt));
				} else {
					mainBitmap.put(1, BitmapFactory.decodeResource(resources, R.mipmap.index_suo));
				}
				if (isOpenHotel) {
					mainBitmap.put(2,
							BitmapFactory.decodeResource(resources, R.mipmap.index_hotel_zglt));
				} else {
					mainBitmap.put(2, BitmapFactory.decodeResource(resources, R.mipmap.index_suo));

				}
				mainBitmap.put(3,BitmapFactory.decodeResource(resources, R.mipmap.index_manage));
				mainBitmap.put(4,BitmapFactory.decodeResource(resources, R.mipmap.index_member));
				mainBitmap.put(5,BitmapFactory.decodeResource(resources, R.mipmap.index_flight));

				mainBitmap.put(6,BitmapFactory.decodeResource(resources, R.mipmap.index_online));
				mainBitmap.put(7,BitmapFactory.decodeResource(resources, R.mipmap.index_online));

				mainBitmap.put(8,BitmapFactory.decodeResource(resources, R.mipmap.index_bus));
				mainBitmap.put(9,BitmapFactory.decodeResource(resources, R.mipmap.index_online));
				mainBitmap.put(10,BitmapFactory.decodeResource(resources, R.mipmap.index_online));
				return mainBitmap;
		}else{
			return mainBitmap;
		}
	}

	public static boolean isOpenHotel(){
		return isOpenHotel;
	}

	public static void setIsOpenHotel(boolean isopen){
		isOpenHotel = isopen;

	}

	public static boolean isOpenTrain(){
		return isOpenTrain;
	}

	public static void setIsOpenTrain(boolean isopen){
		isOpenTrain = isopen;
	}

}
