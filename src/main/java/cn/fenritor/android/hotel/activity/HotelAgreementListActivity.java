/*
 * Shows a hotel list screen with two tabs, each backed by its own HotelListDataFragment (argument
 * MODEL 1 or 2), with a filter fragment above them. The checked radio button decides which list is
 * visible and writes the search type 1 or 2 into the shared HotelCache singleton. refreshView and
 * jumpToMap read that value back to choose a fragment, so the cached type and the visible tab must
 * stay in step. A result returned for the JUMP_SCREEN request reformats the cached search and
 * reloads the current list from the start.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.fragment.HotelListDataFragment;
import cn.fenritor.android.hotel.fragment.HotelListFilterFragment;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_agreement_list_layout)
public class HotelAgreementListActivity extends BaseActivity
{

	private HotelListFilterFragment	toolFragment;
	/**
	 * Paired with search type 1 and MODEL 1; brindHotelListFragent below is paired with type 2 and
	 * MODEL 2.
	 */
	private HotelListDataFragment	hotelListFragent;
	private HotelListDataFragment	brindHotelListFragent;

	@ViewInject(R.id.hotel_agreement_list_topview)
	private TopView					topview;
	@ViewInject(R.id.hotel_agreement_list_data_type_hotel)
	private RadioButton				type_hotel;
	@ViewInject(R.id.hotel_agreement_list_data_type_brand)
	private RadioButton				type_brand;

	@ViewInject(R.id.hotel_agreement_list_hint)
	private TextView				hotel_list_hint;

	@Override
	public void initWidget()
	{
		toolFragment = new HotelListFilterFragment();

		hotelListFragent = new HotelListDataFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("MODEL", 1);
		hotelListFragent.setArguments(bundle);

		brindHotelListFragent = new HotelListDataFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("MODEL", 2);
		brindHotelListFragent.setArguments(bundle2);

		// Both list fragments share one container and are switched with hide/show rather than
		// replace, so each keeps its loaded data while the other tab is showing.
		getSupportFragmentManager().beginTransaction().replace(R.id.hotel_agreement_list_tool_layout, toolFragment).add(R.id.hotel_agreement_list_data_layout, brindHotelListFragent)
				.add(R.id.hotel_agreement_list_data_layout, hotelListFragent).commit();

		type_hotel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The listener fires on the button being unchecked as well as checked; only the
				// checked branch switches fragments and the search type, while the unchecked
				// branch just recolors its text.
				if (isChecked)
				{

					type_hotel.setTextColor(getResources().getColor(R.color.white));
					getSupportFragmentManager().beginTransaction().hide(brindHotelListFragent).show(hotelListFragent).commit();
					HotelCache.getInstance().setHotelSearchType(1);
					refreshTopView(hotelListFragent.getTotal());
				}
				else
				{
					type_hotel.setTextColor(getResources().getColor(R.color.topview_bg_color));
				}
			}
		});

		type_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{

					type_brand.setTextColor(getResources().getColor(R.color.white));
					getSupportFragmentManager().beginTransaction().hide(hotelListFragent).show(brindHotelListFragent).commit();
					HotelCache.getInstance().setHotelSearchType(2);
					refreshTopView(brindHotelListFragent.getTotal());
				}
				else
				{
					type_brand.setTextColor(getResources().getColor(R.color.topview_bg_color));
				}
			}
		});

		// Sets the starting tab directly, because the checked-change listeners above only run when
		// a button's state changes.
		getSupportFragmentManager().beginTransaction().hide(brindHotelListFragent).show(hotelListFragent).commit();
		HotelCache.getInstance().setHotelSearchType(1);

	}

	/**
	 * The hint shows only above 100 hotels (100 hides it, 101 shows it), and the subtitle reads,
	 * for a total of 37, "共37家".
	 */
	public void refreshTopView(int total)
	{
		SetViewUtils.setVisible(hotel_list_hint, total > 100);
		topview.setTitleBelowText("共" + total + "家");

	}

	/**
	 * Any cached search type other than 1 sends the refresh to the brand list.
	 */
	public void refreshView(boolean isAdd, int index)
	{
		if (1 == HotelCache.getInstance().getHotelSearchType())
		{
			hotelListFragent.refreshHotelData(isAdd, index);
		}
		else
		{
			brindHotelListFragent.refreshHotelData(isAdd, index);
		}
	}

	/**
	 * Request codes for startActivityForResult; onActivityResult acts only on JUMP_SCREEN.
	 */
	public final int	JUMP_MAP	= 100;
	public final int	JUMP_SCREEN	= 200;

	public void jumpToMap()
	{
		Intent intent = new Intent(this, HotelMapActivity.class);
		Bundle bundle = new Bundle();
		// The map takes its hotels from the list of the tab being shown.
		ArrayList<Hotel> hts = new ArrayList<Hotel>((1 == HotelCache.getInstance().getHotelSearchType() ? hotelListFragent : brindHotelListFragent).getData());

		// With an empty list the map is started with an empty bundle, carrying neither TYPE nor
		// Hts.
		if (!hts.isEmpty())
		{
			// At most the first 50 hotels are shown on the map
			int len = hts.size() <= 50 ? hts.size() : 50;
			// For 120 hotels len is 50, so only indexes 0 to 49 are copied; for 30 hotels all 30
			// are.
			ArrayList<Hotel> htsmpa = new ArrayList<Hotel>();
			for (int i = 0; i < len; i++)
			{
				htsmpa.add(hts.get(i));
			}

			// TYPE 1 sends a list under "Hts"; the detail screen opens the same map with TYPE 2
			// and a single hotel under "HOTEL".
			bundle.putInt("TYPE", 1);
			bundle.putSerializable("Hts", htsmpa);
		}

		intent.putExtras(bundle);
		startActivityForResult(intent, JUMP_MAP);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no intent is ignored, whatever its request code.
		if (data != null)
		{
			if (JUMP_SCREEN == requestCode)
			{
				// Reformats the cached search before the reload, so refreshView(false, 0) works
				// from the updated request; the filter fragment then redraws its flag.
				HotelSearchLogic.formatScreenRequest(2, HotelCache.getInstance());
				refreshView(false, 0);
				refreshScreenFlag();
			}

		}

	}

	public void refreshScreenFlag()
	{
		toolFragment.refreshScreen();
	}

}
