/*
 * Lists the sub-items of the keyword held in HotelCache's cached search (getDis). When its fllx is
 * "1" the list shows trading areas titled by getXzmc; when it is "6" it shows metro stations
 * titled by getXlmc; a null keyword or any other fllx leaves the list without an adapter. Tapping
 * a row unchecks the first checked entry, checks the tapped one and starts HotelSearchAcitivity
 * with the keyword as the "KeyWord" extra. Both adapters inflate the same row layout and differ
 * only in row height, label and item type.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.KeyWord;
import cn.fenritor.android.hotel.entity.MetroStation;
import cn.fenritor.android.hotel.entity.TradingArea;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_key_info_layout)
public class HotelKeyInfoActivity extends BaseActivity
{

	/**
	 * Only one of the two adapters is created and set on the list, chosen by fllx.
	 */
	ArrayAdapter<TradingArea>	sqAdapter;
	ArrayAdapter<MetroStation>	zdAdapter;

	@ViewInject(R.id.hotel_key_word_info_listview)
	private ListView			listview;
	@ViewInject(R.id.hotel_key_word_info_topview)
	private TopView				topview;
	private KeyWord				keyWord;

	@Override
	public void initWidget()
	{
		initJumpData();
	}

	private void initJumpData()
	{
		keyWord = HotelCache.getInstance().getCacheSearch().getDis();
		if (keyWord != null)
		{
			String fllx = keyWord.getFllx();
			if ("1".equals(fllx))
			{
				topview.setTitle(keyWord.getXzmc());
				ArrayList<TradingArea> syqjh = keyWord.getSyqjh();
				if (syqjh != null && !syqjh.isEmpty())
				{
					// Only trading areas get a default: if none is checked the first entry is
					// checked, so [A, B] with neither checked shows A selected; if the first entry
					// is null nothing is checked, and metro stations get no default at all.
					if (!hasChecked(syqjh) && syqjh.get(0) != null)
					{
						syqjh.get(0).setCheck(true);
					}
					init_XZQ_Adapter(syqjh);
					listview.setAdapter(sqAdapter);
				}
			}
			else if ("6".equals(fllx))
			{
				topview.setTitle(keyWord.getXlmc());
				ArrayList<MetroStation> zdjh = keyWord.getZdjh();
				if (zdjh != null && !zdjh.isEmpty())
				{
					init_ZD_Adapter(zdjh);
					listview.setAdapter(zdAdapter);
				}
			}
		}
	}

	/**
	 * Returns true at the first non-null checked entry; a null or empty list, or one whose entries
	 * are all unchecked or null, gives false.
	 */
	private boolean hasChecked(ArrayList<TradingArea> syqjh)
	{
		if (syqjh != null && !syqjh.isEmpty())
		{
			for (TradingArea item : syqjh)
			{
				if (item != null && item.isCheck())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Rows are reused through convertView; a new row is inflated without a parent, so its width
	 * and its height (dp_45 here, dp_40 for stations) are set explicitly.
	 */
	public void init_XZQ_Adapter(final ArrayList<TradingArea> syqjh)
	{
		sqAdapter = new ArrayAdapter<TradingArea>(this, R.layout.dialog_list_item, syqjh)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				if (convertView == null)
				{
					convertView = LayoutInflater.from(HotelKeyInfoActivity.this).inflate(R.layout.dialog_list_item, null);
					AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_45));
					convertView.setLayoutParams(param);
				}
				final TradingArea item = syqjh.get(position);
				// A null entry gives a disabled, unfocusable row whose text and image are left as
				// they were.
				convertView.setFocusable(item != null);
				convertView.setEnabled(item != null);
				if (item != null)
				{
					TextView list_item_name_tv = (TextView) convertView.findViewById(R.id.dialog_list_item_title);
					View list_item_check_img = convertView.findViewById(R.id.dialog_list_item_check_img);

					SetViewUtils.setView(list_item_name_tv, item.getSqmc());
					if (item.isCheck())
					{
						list_item_name_tv.setTextColor(getResources().getColor(R.color.topview_bg_color));
						SetViewUtils.setVisible(list_item_check_img, true);
					}
					else
					{
						list_item_name_tv.setTextColor(getResources().getColor(R.color.text_dark_gray));
						SetViewUtils.setVisible(list_item_check_img, false);
					}
					convertView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Clears only the first checked entry found, relying on at most one
							// being checked; with A checked, tapping B leaves B alone checked, and
							// tapping A again unchecks and rechecks it.
							for (TradingArea item : syqjh)
							{
								if (item != null && item.isCheck())
								{
									item.setCheck(false);
									break;
								}
							}
							// This item is the tapped row's entry; the loop variable of the same
							// name is scoped to the loop above.
							item.setCheck(true);
							jumpTo();
						}
					});
				}
				return convertView;
			}
		};
	}

	private void jumpTo()
	{
		Intent intent = new Intent(this, HotelSearchAcitivity.class);
		intent.putExtra("KeyWord", keyWord);
		startActivity(intent);
	}

	/**
	 * Same pattern as the trading-area adapter, labelled by getZdmc, with a 40dp row height.
	 */
	public void init_ZD_Adapter(final ArrayList<MetroStation> syqjh)
	{
		zdAdapter = new ArrayAdapter<MetroStation>(this, R.layout.dialog_list_item, syqjh)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				if (convertView == null)
				{
					convertView = LayoutInflater.from(HotelKeyInfoActivity.this).inflate(R.layout.dialog_list_item, null);
					AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_40));
					convertView.setLayoutParams(param);
				}
				final MetroStation item = syqjh.get(position);
				convertView.setFocusable(item != null);
				convertView.setEnabled(item != null);
				if (item != null)
				{
					TextView list_item_name_tv = (TextView) convertView.findViewById(R.id.dialog_list_item_title);
					View list_item_check_img = convertView.findViewById(R.id.dialog_list_item_check_img);

					SetViewUtils.setView(list_item_name_tv, item.getZdmc());
					if (item.isCheck())
					{
						list_item_name_tv.setTextColor(getResources().getColor(R.color.topview_bg_color));
						SetViewUtils.setVisible(list_item_check_img, true);
					}
					else
					{
						list_item_name_tv.setTextColor(getResources().getColor(R.color.text_dark_gray));
						SetViewUtils.setVisible(list_item_check_img, false);
					}
					convertView.setOnClickListener(new View.OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// Same single-clear step as for trading areas: with station X checked,
							// tapping Y unchecks X and then checks Y.
							for (MetroStation item : syqjh)
							{
								if (item != null && item.isCheck())
								{
									item.setCheck(false);
									break;
								}
							}
							// Refers to the tapped station, not the loop variable above, which is
							// scoped to the loop.
							item.setCheck(true);
							jumpTo();
						}
					});
				}
				return convertView;
			}
		};
	}

}
