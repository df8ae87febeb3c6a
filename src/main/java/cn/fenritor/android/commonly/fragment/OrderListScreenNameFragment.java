/*
 * Shows one name field for an order-list filter, with a label that depends on the order type given
 * to the constructor. initShow picks the label from the type. onViewCreated may then override it
 * from the "tag" argument or the type, and hides the whole layout for types 21, 22, 24 and 25.
 * Callers fill the field with refreshShow and read it back trimmed with getScreenName.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

public class OrderListScreenNameFragment extends BaseFragment {

    private ClearEditText name;
    private TextView title_tv;
    private int type=1;
    private int tag;
    private RelativeLayout all_layout;
    /**
     * With no type given, the fragment behaves as type 1, which initShow leaves with the layout's
     * default label.
     */
    public OrderListScreenNameFragment(){
        this(1);
    }
    public OrderListScreenNameFragment(int type){
        this.type=type;
        // title_tv is not inflated yet here, so onCreateView calls initShow again to set the
        // label.
        initShow();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_name_fragment, container, false);
        name = (ClearEditText) view.findViewById(R.id.flight_order_list_screen_name_fragment_name);
        title_tv = (TextView) view.findViewById(R.id.order_list_screen_name_fragment_tv);
        initShow();
        all_layout = (RelativeLayout) view.findViewById(R.id.all_layout);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility is only adjusted when arguments exist. A tag of 2 sets its label first, so
        // the type 2 or 7 check below still wins.
        if (getArguments() != null) {
            tag = getArguments().getInt("tag",1);
            if(tag==2)
                SetViewUtils.setView(title_tv, "申请人姓名");
            if(type == 21 || type == 22 || type == 24 || type == 25){
                all_layout.setVisibility(View.GONE);
            }else{
                all_layout.setVisibility(View.VISIBLE);
            }
        }
        // Runs after initShow, so for type 2 the label "入住人" replaces "入住人姓名".
        if(2==type||7==type){
            SetViewUtils.setView(title_tv, "入住人");
        }
    }

    public void refreshShow(String requestName){
        SetViewUtils.setView(name,requestName);
    }

    public String getScreenName(){
        // Returns "" before onCreateView, so callers never get null.
        return name!=null? name.getTextTrim():"";
    }
    /**
     * Types not matched here keep the label from the layout.
     */
    private void initShow(){
        if(10==type||14==type){
            SetViewUtils.setView(title_tv, "取票人姓名");
        }else if(2==type) {
            SetViewUtils.setView(title_tv,"入住人姓名");
        }else if(3==type||5==type||8==type){
            SetViewUtils.setView(title_tv, "联系人姓名");
        }else if(23==type){
            SetViewUtils.setView(title_tv, "出差人姓名");
        } else if(12==type||16==type){
            SetViewUtils.setView(title_tv, "乘车人姓名");
        }

    }

}
