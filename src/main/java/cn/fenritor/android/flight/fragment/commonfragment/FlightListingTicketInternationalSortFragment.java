/*
 * Drives the sort and filter bar above an international flight list: a price toggle, a bottom
 * dialog of time-based sort options, and a filter button that opens ScreenActivity for a result.
 * It holds two responses, the full one from setresponseData and a filtered one delivered through
 * listingInterface, and screenflag decides which one each sort and filter launch reads. Sorting
 * reorders that response's wfhcjh list in place and pushes it to the adapter given by setadapter.
 * Filter and restore outcomes are reported to the host FlightTicketInternationalListingActivity's
 * infoFragment, so the fragment must live in that activity.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalListingActivity;
import cn.fenritor.android.flight.activity.ScreenActivity;
import cn.fenritor.android.flight.adapter.FlightTickInternationalMoreAdapter;
import cn.fenritor.android.flight.adapter.FlightTicketListingSortEntityAdapter;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.response.FlightTicketListingInternationalResponseInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightListingTicketInternationalSortFragment extends BaseFragment {
	/**
	 * Used as the request code when ScreenActivity is started, and matched again in
	 * onActivityResult.
	 */
	public static final int SCREENREQUESTCODE = 125;
	@ViewInject(R.id.flightlistingtiicketsort_screenimg)
	ImageView sort_screenimg;
	/**
	 * The filter conditions last returned by ScreenActivity; booleanIsIfFilter decides whether any
	 * of them is non-blank.
	 */
	public List<String> screenResaultList;
	public boolean screenresaultisshowsortimg;
	private FlightB2GSearchRequest SearchRequest;
	private FlightTickInternationalMoreAdapter lisadapter;
	@ViewInject(R.id.fragment_myairticketlisting_pricestyletv)
	TextView pricestyletv;
	@ViewInject(R.id.fragment_myairticketlisting_priveLinal)
	RelativeLayout pricereal;
	@ViewInject(R.id.fragment_myairticketlisting_timetyletv)
	TextView timetyletv;
	@ViewInject(R.id.fragment_myairticketlisting_timeLinal)
	RelativeLayout timereal;
	@ViewInject(R.id.fragment_myairticketlisting_zdlstyletv)
	TextView zdlstyletv;
	@ViewInject(R.id.fragment_myairticketlisting_zdllineral)
	RelativeLayout zdllreal;
	@ViewInject(R.id.fragment_myairticketlisting_screeninglineal)
	RelativeLayout screeningrelat;
	/**
	 * When true, sorting and the filter button work on listingresponsenew1 instead of
	 * listingresponse.
	 */
	public boolean screenflag;
	/**
	 * Lets setRefreshViewShow point the filtered response at the full one once, on the first
	 * refresh with an active cached filter; refreshFlightCabinData clears it first so a real
	 * filter result is not overwritten.
	 */
	public boolean isfirst = true;

	/**
	 * All three callbacks are empty, so any notification sent to this listener does nothing.
	 */
	FlightTicketListingInterface ticketListingInterface = new FlightTicketListingInterface() {
		@Override
		public void changeSearchFlightDate() {

		}

		@Override
		public void refreshFlightCabinData(Object listingresponsenew) {

		}

		@Override
		public void refreshTitleHbCount(int hbcount) {

		}
	};
	/**
	 * Passed to FlightCommonLogic when a filter is applied; the filtered result comes back through
	 * refreshFlightCabinData.
	 */
	public FlightTicketListingInterface listingInterface = new FlightTicketListingInterface() {

		@Override
		public void changeSearchFlightDate() {

		}

		@Override
		public void refreshFlightCabinData(Object listingresponsenew) {
			listingresponsenew1 = (FlightTicketListingInternationalResponseInfo) listingresponsenew;
			lisadapter.updataFlis(listingresponsenew1);
			// isfirst must be cleared before setRefreshViewShow runs, or that method would replace
			// the new filtered response with the full one.
			screenflag = true;
			isfirst = false;
			setRefreshViewShow();
			// Success needs a non-null, successful response with at least one flight; anything
			// else shows the filter error text.
			if (listingresponsenew1 != null && listingresponsenew1.isSuccess() && listingresponsenew1.getWfhcjh() != null && listingresponsenew1.getWfhcjh().size() != 0) {
				((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
			} else {
				((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralFailViewShow(getResources().getString(R.string.flight_orderedit_screenerror), 0);
			}
		}

		@Override
		public void refreshTitleHbCount(int hbcount) {

		}
	};
	/**
	 * Price direction for the next tap: 1 sorts with direction 1 and switches to 2, and 2 sorts
	 * with direction 2 and switches back to 1.
	 */
	public int tagprice = 1;
	public int tagtime = 1;
	public int tagzdl = 1;
	/**
	 * listingresponse is the full search result; listingresponsenew1 is the filtered one and stays
	 * null until a filter result arrives or setRefreshViewShow aliases it.
	 */
	private FlightTicketListingInternationalResponseInfo listingresponse, listingresponsenew1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightlistingticketsort_internationalfrgment, container, false);
		// Binds every @ViewInject field to this view, so onViewCreated can use the bound views.
		x.view().inject(FlightListingTicketInternationalSortFragment.this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The third sort button is hidden and gets no listener, so tagzdl is only ever reset to 1.
		zdllreal.setVisibility(View.GONE);
		pricereal.setOnClickListener(realonclick);
		timereal.setOnClickListener(realonclick);
		screeningrelat.setOnClickListener(realonclick);
		// Entry order matters: setRefreshViewShow picks index 2 as the default time sort. Entries
		// that share a pxzd differ only in pxzl, 1 or 2, which is the direction handed to the time
		// sort.
		sortEntities = new ArrayList<>();

		FlightTicketListingSortEntity zfsortEntity = new FlightTicketListingSortEntity();
		zfsortEntity.setPxname("直飞优先");
		zfsortEntity.setPxzd("zzcs");
		zfsortEntity.setPxzl(1);
		sortEntities.add(zfsortEntity);

		FlightTicketListingSortEntity hssortEntity = new FlightTicketListingSortEntity();
		hssortEntity.setPxname("耗时短优先");
		hssortEntity.setPxzd("fxsj");
		hssortEntity.setPxzl(1);
		sortEntities.add(hssortEntity);

		FlightTicketListingSortEntity qfsxsjsortEntity = new FlightTicketListingSortEntity();
		qfsxsjsortEntity.setPxname("起飞  早 → 晚");
		qfsxsjsortEntity.setPxzd("cfsj");
		qfsxsjsortEntity.setPxzl(1);
		sortEntities.add(qfsxsjsortEntity);

		FlightTicketListingSortEntity qfjxsjsortEntity = new FlightTicketListingSortEntity();
		qfjxsjsortEntity.setPxname("起飞  晚 → 早");
		qfjxsjsortEntity.setPxzd("cfsj");
		qfjxsjsortEntity.setPxzl(2);
		sortEntities.add(qfjxsjsortEntity);

		FlightTicketListingSortEntity ddsxsjsortEntity = new FlightTicketListingSortEntity();
		ddsxsjsortEntity.setPxname("到达  早 → 晚");
		ddsxsjsortEntity.setPxzd("ddsj");
		ddsxsjsortEntity.setPxzl(1);
		sortEntities.add(ddsxsjsortEntity);

		FlightTicketListingSortEntity ddjxsjsortEntity = new FlightTicketListingSortEntity();
		ddjxsjsortEntity.setPxname("到达  晚 → 早");
		ddjxsjsortEntity.setPxzd("ddsj");
		ddjxsjsortEntity.setPxzl(2);
		sortEntities.add(ddjxsjsortEntity);
		initSort_screenimg();
	}

	/**
	 * Shows the filter icon and turns on screenflag when the cached outbound search request
	 * carries a non-empty cwdjsxtj. It never turns either off, so callers reset them first when
	 * they need a clean state.
	 */
	private void initSort_screenimg() {
		FlightB2GSearchRequest b2gsearchrequest = CacheFlightCommonData.goSearchRequest;
		if (b2gsearchrequest != null) {
			String cwdjsxtj = b2gsearchrequest.getCwdjsxtj();
			if (!TextUtils.isEmpty(cwdjsxtj)) {
				sort_screenimg.setVisibility(View.VISIBLE);
				screenflag = true;
			}
		}
	}

	View.OnClickListener realonclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.fragment_myairticketlisting_priveLinal:
					// Choosing price resets the other modes and the time label, so only one sort
					// mode looks active.
					tagtime = 1;
					tagzdl = 1;
					timetyletv.setText("时间");
					pricestyletv.setVisibility(View.VISIBLE);
					pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
					timetyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
					// Example: the first tap shows the first label, sorts with direction 1 and
					// sets tagprice to 2. The next tap sorts with 2 and sets it back to 1. The
					// label and flag change even when sorting is skipped.
					if (tagprice == 1) {
						pricestyletv.setText("从低到高");
						if (booleanListingCanSort()) {
							SortUtils.sortFlightInternationalDataByPrice(screenflag ? listingresponsenew1.getWfhcjh() : listingresponse.getWfhcjh(), tagprice);
							lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
						}
						tagprice = 2;
					} else if (tagprice == 2) {
						pricestyletv.setText("从高到低");
						if (booleanListingCanSort()) {
							SortUtils.sortFlightInternationalDataByPrice(screenflag ? listingresponsenew1.getWfhcjh() : listingresponse.getWfhcjh(), tagprice);
							lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
						}
						tagprice = 1;
					}
					break;
				case R.id.fragment_myairticketlisting_timeLinal:
					tagprice = 1;
					tagzdl = 1;
					timetyletv.setVisibility(View.VISIBLE);
					pricestyletv.setText("价格");
					pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
					timetyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));

					// A new dialog and adapter are built on each tap, but they share sortEntities,
					// so the checked entry is kept between openings.
					final CustomDialog dialog = new CustomDialog(getActivity());
					View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
					ListView cabinlist_lv = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
					RelativeLayout cabinlist_rl = (RelativeLayout) view.findViewById(R.id.flightsearch_cabinlist_titlereal);
					cabinlist_rl.setVisibility(View.GONE);
					final FlightTicketListingSortEntityAdapter flightTicketListingSortEntityAdapter = new FlightTicketListingSortEntityAdapter(getActivity());
					cabinlist_lv.setAdapter(flightTicketListingSortEntityAdapter);
					flightTicketListingSortEntityAdapter.updateData(sortEntities);
					cabinlist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Clears every check before marking the tapped entry, so exactly one
							// option shows as selected.
							for (int i = 0; i < sortEntities.size(); i++) {
								sortEntities.get(i).setIscheckd(false);
							}
							FlightTicketListingSortEntity sortEntity = sortEntities.get(position);
							sortEntity.setIscheckd(true);
							flightTicketListingSortEntityAdapter.updateData(sortEntities);
							String pxzd = sortEntity.getPxzd();
							int pxzl = sortEntity.getPxzl();
							dialog.dismiss();
							timetyletv.setText(sortEntity.getPxname());
							if (booleanListingCanSort()) {
								// For example, tapping index 3 sorts by pxzd "cfsj" with pxzl 2.
								SortUtils.sortFlightInternationalDataByTime(screenflag ? listingresponsenew1.getWfhcjh() : listingresponse.getWfhcjh(), pxzl, pxzd);
								lisadapter.updataFlis(screenflag ? listingresponsenew1 : listingresponse);
							}
						}
					});
					dialog.setContentView(view);
					dialog.setType(1);
					dialog.setCanceledOnTouchOutside(true);
					dialog.showDialogBottom();
					break;
				case R.id.fragment_myairticketlisting_screeninglineal:
					// The filtered response is offered to ScreenActivity only when it has flights;
					// otherwise the full response is used.
					if (screenflag) {
						if (listingresponsenew1 != null && listingresponsenew1.getWfhcjh() != null && listingresponsenew1.getWfhcjh().isEmpty() == false) {
							toScreenActivity(listingresponsenew1);
						} else {
							toScreenActivity(listingresponse);
						}
					} else {
						toScreenActivity(listingresponse);
					}
					break;
			}
		}
	};

	private List<FlightTicketListingSortEntity> sortEntities;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent, such as when ScreenActivity returns no data, is ignored, and super is not
		// called either.
		if (data != null) {
			switch (requestCode) {
				case SCREENREQUESTCODE:
					screenResaultList = data.getStringArrayListExtra("screenresault");
					screenresaultisshowsortimg = data.getBooleanExtra("screenresaultisshowsortimg", false);
					// With the filter icon requested, any non-blank condition clears the list and
					// filters the full response, with the result arriving through
					// listingInterface; all-blank conditions restore the full list.
					if (screenresaultisshowsortimg) {
						sort_screenimg.setVisibility(View.VISIBLE);
						screenflag = true;
						boolean booleanIsIfFilter = booleanIsIfFilter(screenResaultList);
						if (booleanIsIfFilter) {
							lisadapter.updataFlis(null);
							FlightCommonLogic.getInternationalhblistscreentData(getActivity(), screenResaultList, listingresponse, listingInterface);
						} else {
							restroeScreenData();
						}
					} else {
						// With the icon cleared, non-blank conditions make the host activity run
						// its request again, while blank ones restore the full list locally.
						sort_screenimg.setVisibility(View.GONE);
						screenflag = false;
						boolean booleanIsIfFilter = booleanIsIfFilter(screenResaultList);
						if (booleanIsIfFilter) {
							((FlightTicketInternationalListingActivity) getActivity()).dorequestData();
						} else {
							restroeScreenData();
						}
					}
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns true as soon as one entry has non-whitespace text. Example: ["", "  "] gives false,
	 * and ["", "x"] gives true at index 1. A null or empty list gives false.
	 */
	private boolean booleanIsIfFilter(List<String> screenResaultList) {
		boolean result = false;
		if (screenResaultList != null && screenResaultList.isEmpty() == false) {
			for (int i = 0; i < screenResaultList.size(); i++) {
				String screenresault = screenResaultList.get(i);
				if (!TextUtils.isEmpty(screenresault.trim())) {
					result = true;
					return result;
				}
			}
		}
		return result;
	}

	/**
	 * Shows the full response again and reports success if it has flights; otherwise it reports
	 * its rtp message, or a default no-data string when rtp is empty.
	 */
	private void restroeScreenData() {
		List<FlightTicketListingInternationalInfo> fds = listingresponse.getWfhcjh();
		if (fds != null && fds.isEmpty() == false) {
			lisadapter.updataFlis(listingresponse);
			((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralSuccessViewShow();
		} else {
			lisadapter.updataFlis(listingresponse);
			String rtp = listingresponse.getRtp();
			if (TextUtils.isEmpty(rtp)) {
				((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralFailViewShow(getResources().getString(R.string.flight_internodata), 0);
			} else {
				((FlightTicketInternationalListingActivity) getActivity()).infoFragment.contralFailViewShow(rtp, 0);
			}
		}
		// Filter state is reset before initSort_screenimg runs, so a filter carried by the cached
		// search request can turn the icon and screenflag back on.
		screenflag = false;
		sort_screenimg.setVisibility(View.GONE);
		initSort_screenimg();
	}

	private void toScreenActivity(FlightTicketListingInternationalResponseInfo responseInfo) {
		Intent saIntent = new Intent(getActivity(), ScreenActivity.class);
		// ScreenActivity is opened only when the given response has flights; its screenGroupJh
		// goes along as the "screenGroupJh" extra. Otherwise a toast explains that no flights are
		// available to filter.
		if (responseInfo != null && responseInfo.getWfhcjh() != null && responseInfo.getWfhcjh().isEmpty() == false) {
			ArrayList<SCreenGroupItem> screenGroupJh = responseInfo.getScreenGroupJh();
			saIntent.putExtra("screenGroupJh", screenGroupJh);
			startActivityForResult(saIntent, SCREENREQUESTCODE);
		} else {
			ToastUtils.Toast_default("当前暂无航班数据无法筛选");
		}
	}

	/**
	 * The full result that sorting, filtering and restoring start from.
	 */
	public void setresponseData(FlightTicketListingInternationalResponseInfo Flis) {
		this.listingresponse = Flis;
	}

	/**
	 * Resets the sort bar after new data arrives and applies the default sort. For travel type
	 * "B2C" it clicks the price button with tagprice at 1, which sorts by direction 1 and leaves
	 * tagprice at 2. Other types apply the default time entry. Both branches need onViewCreated to
	 * have run.
	 */
	public void setRefreshViewShow() {
		tagprice = 1;
		tagtime = 1;
		tagzdl = 1;
		if ("B2C".equals(VeApplication.getAppTravelType())) {
			pricereal.performClick();
		} else {
			tagprice = 1;
			tagzdl = 1;
			timetyletv.setVisibility(View.VISIBLE);
			pricestyletv.setText("价格");
			pricestyletv.setTextColor(getActivity().getResources().getColor(R.color.white));
			timetyletv.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
			for (int i = 0; i < sortEntities.size(); i++) {
				FlightTicketListingSortEntity sortEntity = sortEntities.get(i);
				sortEntity.setIscheckd(false);
			}
			// Default sort: departure time, earliest first
			FlightTicketListingSortEntity sortEntity = sortEntities.get(2);
			sortEntity.setIscheckd(true);
			timetyletv.setText(sortEntity.getPxname());
			String pxzd = sortEntity.getPxzd();
			int pxzl = sortEntity.getPxzl();
			// With a cached filter active but no filtered result yet, the filtered response points
			// to the full one, so the sort below has a list to work on.
			if (screenflag && isfirst) {
				listingresponsenew1 = listingresponse;
				isfirst = false;
			}
			// Only reorders the list in place; this branch does not call the adapter.
			SortUtils.sortFlightInternationalDataByTime(screenflag ? listingresponsenew1.getWfhcjh() : listingresponse.getWfhcjh(), pxzl, pxzd);
		}
	}

	/**
	 * True only when an adapter is set and the response chosen by screenflag exists; the flight
	 * list inside it is not checked.
	 */
	private boolean booleanListingCanSort() {
		boolean result = false;
		if (lisadapter != null && (screenflag ? listingresponsenew1 != null : listingresponse != null)) {
			result = true;
		}
		return result;
	}

	/**
	 * Must be called before sorts or filter results are shown, because every list refresh goes
	 * through this adapter.
	 */
	public void setadapter(FlightTickInternationalMoreAdapter lisadaper) {
		this.lisadapter = lisadaper;

	}

	public void setRefreshSearchRequest(FlightB2GSearchRequest goSearchRequest) {
		this.SearchRequest = goSearchRequest;
	}
}
