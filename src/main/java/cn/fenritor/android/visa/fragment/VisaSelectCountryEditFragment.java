/*
 * Country search panel that switches one list between saved search history and matching countries
 * as the user types. onViewCreated takes the history list from the host's newTextFragment and
 * shows it. afterTextChanged restores that history for blank text; otherwise it queries VeDbUtils
 * with a like match and shows the results or a no-results notice. Tapping under_text clears the
 * text and forwards the tap to an OnEditButtonClick callback set by the host.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.visa.activity.VisaSelectCountryActivity;
import cn.fenritor.android.visa.adapter.CountryList_adapter;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryVerticalAdapter;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectCountryEditFragment extends BaseFragment{
	@ViewInject(R.id.edit_all_layout)
	LinearLayout all_layout;
	@ViewInject(R.id.search_under_edit)
	public ClearEditText under_edit;
	@ViewInject(R.id.lv_show)
	ListView hint_listview;
	@ViewInject(R.id.visa_selectcountry_search_notice_tv)
	TextView notice_tv;
	@ViewInject(R.id.search_under_text)
	RelativeLayout under_text;
	@ViewInject(R.id.visa_selectcountry_deletehistory_layout)
	LinearLayout deletehistory_layout;
	@ViewInject(R.id.visa_selectcountry_list_alllayout)
	LinearLayout list_alllayout;

	private CountryList_adapter adapter;


	/**
	 * Latest search results, replaced on each non-blank edit.
	 */
	List<VisaCountryContent> countryname;

	/**
	 * History entries taken from the host activity; cleared in place when the user deletes
	 * history.
	 */
	List<VisaCountryHistory>histories;

	private VisaCountryHistoryVerticalAdapter visaCountryHistoryVerticalAdapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_selectcountry_edit_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The cast requires the host to be VisaSelectCountryActivity, and its newTextFragment must
		// already exist at this point.
		histories=((VisaSelectCountryActivity)getActivity()).newTextFragment.getCountryHistory();
		isShowHistorylist();
		under_edit.addTextChangedListener(textWatcher);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered again on every resume, replacing the previous listener. Without a callback
		// the tap does nothing, not even clearing the text.
		under_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onEditButtonClick!=null){
					// Clearing first fires afterTextChanged with blank text, so the history list
					// is back in place before the callback runs.
					under_edit.setText("");
					onEditButtonClick.onClick(under_text);
				}
			}
		});
	}
    private OnEditButtonClick onEditButtonClick;
    public OnEditButtonClick getOnEditButtonClick() {
		return onEditButtonClick;
	}
	public void setOnEditButtonClick(OnEditButtonClick onEditButtonClick) {
		this.onEditButtonClick = onEditButtonClick;
	}

	TextWatcher textWatcher = new TextWatcher() {  
		  
        @Override  
        public void onTextChanged(CharSequence s, int start, int before, int count) {   
        }  
          
        @Override  
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }  
          
        @Override  
        public void afterTextChanged(Editable s) { 
        	// isBlank treats whitespace-only input like empty input and shows history. Other input
        	// is trimmed before the query, so " fr " searches for "fr".
        	if(StringUtils.isBlank(s.toString())){
        		isShowHistorylist();
        	}else{
        		countryname =VeDbUtils.searchVisaCountryBylike(s.toString().trim());
				// A hit shows the list with a fresh adapter and hides the notice and the
				// delete-history row. No hit hides the whole list area and shows the no-results
				// notice.
				if(!countryname.isEmpty()){
					list_alllayout.setVisibility(View.VISIBLE);
					notice_tv.setVisibility(View.GONE);
					deletehistory_layout.setVisibility(View.GONE);
					hint_listview.setVisibility(View.VISIBLE);
	        		adapter = new CountryList_adapter(getActivity(), countryname);
					hint_listview.setAdapter(adapter);
				}else{
					list_alllayout.setVisibility(View.GONE);
					notice_tv.setVisibility(View.VISIBLE);
					notice_tv.setText("没有结果");
				}
            }  
        }  
    };
    private void isShowHistorylist(){
    	// With history, shows the list and the delete-history row, bound to a new adapter. With
    	// none, hides the list area and shows the empty-history notice.
    	if(!histories.isEmpty()){
			list_alllayout.setVisibility(View.VISIBLE);
    		notice_tv.setVisibility(View.GONE);
			hint_listview.setVisibility(View.VISIBLE);
			deletehistory_layout.setVisibility(View.VISIBLE);
			visaCountryHistoryVerticalAdapter = new VisaCountryHistoryVerticalAdapter(getActivity(),histories);
			hint_listview.setAdapter(visaCountryHistoryVerticalAdapter);
			deletehistory_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//清空历史
					histories.clear();
					VeDbUtils.deleteAll(VisaCountryHistory.class);
					visaCountryHistoryVerticalAdapter.update(histories);
					list_alllayout.setVisibility(View.GONE);
					notice_tv.setVisibility(View.VISIBLE);
					notice_tv.setText("无搜索历史");
				}
			});
		}else{
			list_alllayout.setVisibility(View.GONE);
    		notice_tv.setVisibility(View.VISIBLE);
    		notice_tv.setText("无搜索历史");
    	}
    }
    /**
     * Host callback for taps on under_text; it receives that view.
     */
    public interface OnEditButtonClick {
		public void onClick(View v);

	}
}
