/*
 * Shows an order's passengers as checkable rows for refund or change, and collects the rows the
 * user ticks into choose. A row whose sfyt or sfyg is "1" or "2" only gets a status label and
 * cannot be tapped. Any other row toggles its membership in choose when tapped. When type is 0 or
 * 2, each toggle also adds or drops that row's entry in infos and sends the shared request through
 * TrainLogic.matchTrainBxRequest. That request carries the startTime and cllx set earlier. So
 * setType, setStartTime and setCllx must be called before the user taps, because the click handler
 * reads them at click time.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainReturnAndEndorseAdapter extends RecyclerView.Adapter<TrainReturnAndEndorseAdapter.ViewHolder> {

    /**
     * Null until refreshView receives a non-empty list; getItemCount reports 0 meanwhile.
     */
    ArrayList<TrainPassengerInfo> list;
    /**
     * Selected passengers, kept across rebinds and used to restore each checkbox; getAllChooseList
     * hands out this same list.
     */
    public ArrayList<TrainPassengerInfo> choose = new ArrayList<>();
    public Context context;
    int type;
    String startTime;
    String cllx;
    /**
     * One request object reused by every click; its pjjh is set to infos, so later changes to
     * infos go out with the next send.
     */
    MatchTrainBxRequest requeset = new MatchTrainBxRequest();
    /**
     * Each entry is keyed by sxh, which holds the row position as a string, and carries that
     * passenger's ticket price.
     */
    ArrayList<TrainTicketPriceInfo> infos = new ArrayList<>(); //保险低价查询传入参数

    public TrainReturnAndEndorseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty data is ignored, so the previous rows stay on screen and this method cannot
     * clear the list.
     */
    public void refreshView(ArrayList<TrainPassengerInfo> data) {
        if (data != null && !data.isEmpty()) {
            this.list = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.train_return_and_endorse_adapter, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (list != null && !list.isEmpty()) {
            final TrainPassengerInfo item = getItem(position);

            // Name and seat fields fall back to an empty string when blank, so a recycled holder
            // does not keep another row's text.
            SetViewUtils.setView(holder.name, item.getCkmc());
            SetViewUtils.setView(holder.ticket_type, StringUtils.isNotBlank(item.getCplx()) ? item.getCplx() : "");
            if (StringUtils.isNotBlank(item.getZjlx()) && StringUtils.isNotBlank(item.getZjhm())) {
                // Shown only when both the document type and number are present; the number is
                // passed through CommonlyLogic.formatIDjiamiShow before display.
                SetViewUtils.setView(holder.id_card, item.getZjlx() + ":" + CommonlyLogic.formatIDjiamiShow(item.getZjhm()));
            }
            holder.checkBox.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
            // Status rows set no new listener after this, so they stay non-clickable.
            holder.itemView.setOnClickListener(null);
            // Selection is looked up with contains, so it depends on how TrainPassengerInfo
            // defines equality.
            holder.checkBox.setChecked(choose.contains(item));

            SetViewUtils.setView(holder.zw_type, StringUtils.isNotBlank(item.getZwmc()) ? item.getZwmc() : "");

            // Refund status is checked before change status, so a passenger with sfyt "1" and sfyg
            // "1" shows 已退票.
            if ("1".equals(item.getSfyt())) {
                //已退票
                holder.checkBox.setText("已退票");
            } else if ("2".equals(item.getSfyt())) {
                //退票中
                holder.checkBox.setText("退票中");
            } else if ("1".equals(item.getSfyg())) {
                //已改签
                holder.checkBox.setText("已改签");
            } else if ("2".equals(item.getSfyg())) {
                //改签中
                holder.checkBox.setText("改签中");
            } else {
                // Any listener set earlier on a recycled holder is cleared above before this branch
                // sets it again.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The checkbox state reflects whether this row is selected; it is restored
                        // from choose on rebind.
                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                            // 移除保险所需参数数据
                            if (choose.contains(item)) {
                                choose.remove(item);
                            }
                            //参与保险变价移除自身信息
                            if (type == 0 || 2 == type) {
                                for (int i = 0; i < infos.size(); i++) {
                                    // The parse succeeds because this adapter writes sxh with
                                    // String.valueOf(position); position is the value captured
                                    // when the row was bound.
                                    if (Integer.parseInt(infos.get(i).getSxh()) == position) {
                                        infos.remove(infos.get(i));
                                    }
                                }
                                //参与保险变价重新计算保险单价
                                TrainLogic.matchTrainBxRequest(context, requeset);
                            }

                        } else {
                            holder.checkBox.setChecked(true);
                            // 参与保险，添加保险所需数据
                            if (!choose.contains(item)) {
                                choose.add(item);
                            }
                            //参与保险逻辑
                            if (type == 0 || 2 == type) {
                                ((TrainReturnAndEndorseActivity) context).submitfragment.setDatailPriceVisible(true);
                                // The business type, start time and cllx are written again on
                                // every tick, so the latest setter values are sent; the code's own
                                // note marks "2" as change.
                                requeset.setYwlx("2");//1：退票，2：改签
                                requeset.setCfsj(startTime);
                                requeset.setCllx(cllx);
                                TrainTicketPriceInfo info = new TrainTicketPriceInfo();
                                info.setSxh(String.valueOf(position));
                                info.setCkpj(item.getDrpj());
                                infos.add(info);
                                // Sets the same infos reference each time, which keeps the request
                                // in step with later removals.
                                requeset.setPjjh(infos);
                                TrainLogic.matchTrainBxRequest(context, requeset);
                            }
                        }
                        // Rebinds every row so each checkbox is re-synced with choose.
                        notifyDataSetChanged();
                    }
                });


            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private TrainPassengerInfo getItem(int position) {
        return list.get(position);
    }

    /**
     * 获取所有选中的乘车人
     *
     * @return
     */
    public ArrayList<TrainPassengerInfo> getAllChooseList() {

        // Returns the live selection list rather than a copy, so callers see later toggles.
        return choose;
    }

    /**
     * 0 and 2 are the values that turn on the insurance price logic in the click handler; any
     * other value only toggles the selection.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Read only when a row is ticked, not when rows are bound.
     */
    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    /**
     * Looks up the row's views once per holder so rebinding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView name;
        TextView ticket_type;
        TextView zw_type;
        TextView id_card;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.train_return_and_endorse_adapter_checkbox);
            name = (TextView) itemView.findViewById(R.id.train_return_and_endorse_adapter_name);
            ticket_type = (TextView) itemView.findViewById(R.id.train_return_and_endorse_adapter_tiack);
            zw_type = (TextView) itemView.findViewById(R.id.train_return_and_endorse_adapter_info);
            id_card = (TextView) itemView.findViewById(R.id.train_return_and_endorse_adapter_idcare);
        }
    }
}
