/*
 * Groups the callback interfaces through which hotel screens and HotelLogic hand back clicks,
 * chosen rooms, location and city lookups, room counts, travel-standard checks, voucher validation
 * results and dialog actions.
 */
package cn.fenritor.android.hotel.inter;

import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

import java.util.ArrayList;

public class HotelInter {
	public interface OrderDetalBottomCallClick{
		void appory();
		void cancel();
		void showPrice();
		void pay();
	}
	public interface HotelInflCallBack{
		void callPhone();
		void doSubmit();
	}
	public interface BootomCallClick{
		void showPrice();
		void doSubmit();
	}
	public interface ChooseRoomCallBack{
		void execute(RoomRatePlan room);
	}
	/**
	 * In HotelLogic.getNearPlace, loading() fires first, then at most one of requestFail or
	 * requestSuccess.
	 */
	public interface LocationCallBack{
		void loading();
		void requestFail();
		void requestSuccess(BaseResponse response);
	}
	public interface LocationCityCallBack{
		void execut(boolean success,LocateCityResponse response);
	}
	public interface UpRoomNumberCallBack{
		void execute(int roomnumber,String roomid);
	}
	public interface CheckAgainTravelStandardCallBack{
		void execut(boolean check,ArrayList<AgainStandardHotel> standardhotels);
	}
	public interface HotelVailCallBack{
		void B2CExecut(boolean success,ValideVouchResponse response);
		void B2GExecut(boolean success,ValideVouchResponse response);
	}
	/**
	 * Receives the dialog that raised the click; in callSimplePormoDialog the right button has
	 * already dismissed it by then.
	 */
	public interface SimpleDialogCallBack{
		void execut(CustomDialog dialog);
	}
}
