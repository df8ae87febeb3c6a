package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.wzdh.R;

public class SearchControlFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    private RelativeLayout fragment_search_control_rly;
    private LinearLayout fragment_search_control_lication_layout;
    TextView fragment_search_control_depart_tv;
    /**
     * Passed unchanged as the "flg" extra to the target activity.
     */
    private int flg;
    private Class aClass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_control, container, false);
        return view;
    }

    /**
     * No-arg constructor leaves aClass null unless the arguments carry it, as they do for a
     * recreated fragment; without it tapping the search bar only shows the toast from yz.
     */
    public SearchControlFragment(){

    }

    /**
     * s is the activity opened from the search bar and i the flag forwarded to it. Both are also
     * kept in the arguments, which a recreated fragment reads.
     */
    public SearchControlFragment(Class s,int i){
        this.aClass = s;
        this.flg = i;
        Bundle args = new Bundle();
        args.putSerializable("aClass", s);
        args.putInt("flg", i);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            aClass = (Class) getArguments().getSerializable("aClass");
            flg = getArguments().getInt("flg");
        }
        fragment_search_control_lication_layout = (LinearLayout) view.findViewById(R.id.fragment_search_control_lication_layout);
        fragment_search_control_depart_tv = (TextView) view.findViewById(R.id.fragment_search_control_depart_tv);
        fragment_search_control_rly = (RelativeLayout) view.findViewById(R.id.fragment_search_control_rly);

        fragment_search_control_lication_layout.setOnClickListener(this);
        fragment_search_control_rly.setOnClickListener(this);

        // The city label is filled only when a current city is cached; otherwise the layout text
        // stays.
        if (TicketDataCache.getInstance().currentCity != null) {
            refreshView(TicketDataCache.getInstance().currentCity.getCityName());
        }
    }

    /**
     * 校验跳转页面是否已设置
     */
    public boolean yz(){
        if(aClass==null){
            ToastUtils.Toast_default("跳转的页面不能为空");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.fragment_search_control_rly:
                if(yz()){
                    startActivity(new Intent(getActivity(),aClass).putExtra("flg",flg));
                }
                break;
            case R.id.fragment_search_control_lication_layout:
                // With no current city cached there is nothing to search by, so the tap does
                // nothing, as onViewCreated leaves the label unset.
                if (TicketDataCache.getInstance().currentCity == null) break;
                intent = new Intent(getActivity(),TicketNearSceneryActivity.class);
                // Type 0 selects search by city code.
                intent.putExtra("Title",TicketDataCache.getInstance().currentCity.getCityName()+"景点");
                intent.putExtra("CityCode",TicketDataCache.getInstance().currentCity.getCityCode());
                intent.putExtra("type",0);
                getActivity().startActivity(intent);
                break;
        }
    }

    public void refreshView(String content) {
        // Appends the scenery suffix so the label reads as that city's attractions.
        SetViewUtils.setView(fragment_search_control_depart_tv,content+"景点");
    }

}
