package cn.fenritor.android.hotel.activity;

public class HotelRoomDetailDialog {
}
