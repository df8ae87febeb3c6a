/*
 * Renders each train of the list as a row, filling times, stations, duration, a price label and a
 * grid of seat availability from a TrainCcdx, and wires a tap handler whose effect depends on the
 * seat data and the getSfyd flag. refresh swaps in a new list and redraws; until it is called,
 * getCount reports zero. Seat data goes through TrainAssembleListData: totalSeat feeds the grid
 * that refreshZW builds on TrainListZwAdapter, and SeatBackList decides whether a tap opens
 * TrainInfoActivity. That screen also receives the train through the CacheTrainB2GData singleton
 * and the JUMP_CLASS value read from the hosting Activity's intent.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 类描述：火车车次列表适配器
 *
 */
public class TrainListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<TrainCcdx> trainList;
    /**
     * Index of the first seat that matches a chosen filter item; only getPosition writes it.
     */
    private int trainListPosition;
    private String jumpClassName;
    private TrainAssembleListData assembleListData;

    public TrainListAdapter(Context context) {
        this.context = context;
        // The context must be an Activity, since the cast throws ClassCastException otherwise; the
        // extra is read once here, so later changes to the intent are not seen by the rows.
        jumpClassName = ((Activity) context).getIntent().getStringExtra("JUMP_CLASS");
        assembleListData = new TrainAssembleListData();
        inflater = LayoutInflater.from(context);
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refresh(ArrayList<TrainCcdx> list) {
        // The list is kept by reference, not copied, so later edits to it show up on the next
        // redraw.
        this.trainList = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list yields zero rows, so getView is not asked for a position before refresh
        // supplies data.
        return trainList != null ? trainList.size() : 0;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder = null;

        // Final so the click listeners created below capture this row's train.
        final TrainCcdx train = trainList.get(position);

        // Rows are recycled: a new row is inflated and its views looked up once, with the holder
        // stored as the tag, while a reused row gets its holder back from the tag. Because of
        // reuse, each property set below has to be set on every path, or a row keeps values from
        // the train it showed before.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.train_list_itme_changs, null);
            viewHolder.tvCheci = (TextView) view.findViewById(R.id.tvCheci);
            viewHolder.tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
            viewHolder.tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
            viewHolder.tv_f_city = (TextView) view.findViewById(R.id.tv_f_city);
            viewHolder.tv_t_city = (TextView) view.findViewById(R.id.tv_t_city);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.tv_t_tig = (ImageView) view.findViewById(R.id.tv_t_tig);
            viewHolder.tv_b_tig = (ImageView) view.findViewById(R.id.tv_b_tig);
            viewHolder.tv_haoshi = (TextView) view.findViewById(R.id.tv_haoshi);
            viewHolder.ard = (TextView) view.findViewById(R.id.tv_b_ard);
            viewHolder.iv_train = (ImageView) view.findViewById(R.id.iv_train);
            viewHolder.recycler_view_layout = (LinearLayout) view.findViewById(R.id.train_list_itme_changs_layout);
            viewHolder.recycler_view = (RecyclerView) view.findViewById(R.id.train_list_itme_changs_recycler_view);
            viewHolder.v_gray = view.findViewById(R.id.v_gray);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // trimToEmpty turns null into empty text and strips surrounding spaces.
        viewHolder.tvCheci.setText(StringUtils.trimToEmpty(train.getCch()));
        SetViewUtils.setView(viewHolder.tv_start_time, train.getCfsj());
        SetViewUtils.setView(viewHolder.tv_end_time, train.getDdsj());
        viewHolder.tv_f_city.setText(train.getCfzw());

        //0表示当天到达，其他值显示为 +天数
        if ("0".equals(train.getYxts())) {
            SetViewUtils.setVisible(viewHolder.ard, false);
        } else {
            // Any other value, including null or blank, shows the label, but text is written only
            // for a non-blank value; for example, 1 gives +1.
            SetViewUtils.setVisible(viewHolder.ard, true);
            if (StringUtils.isNotBlank(train.getYxts())) {
                SetViewUtils.setView(viewHolder.ard, "+" + train.getYxts());
            }
        }

        TrainLogic.setImagerView(context, train, viewHolder.iv_train);

        // Both names are trimmed, with null treated as empty, before comparing; a match picks
        // train_start, otherwise train_guo. The end icon below follows the same rule with getDdzw,
        // getZdzd and train_end.
        if (StringUtils.trimToEmpty(train.getCfzw()).equals(StringUtils.trimToEmpty(train.getSfzd()))) {
            viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context,R.mipmap.train_start));
        } else {
            viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context,R.mipmap.train_guo));
        }
        viewHolder.tv_t_city.setText(train.getDdzw());
        if (StringUtils.trimToEmpty(train.getDdzw()).equals(StringUtils.trimToEmpty(train.getZdzd()))) {
            viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context,R.mipmap.train_end));
        } else {
            viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context,R.mipmap.train_guo));
        }

        // getYxsj is read as a whole number of minutes and split into hours and minutes; for
        // example, 150 gives 2 and 30, shown as 2时30分.
        int iRtm = Integer.parseInt(train.getYxsj());
        int hour = iRtm / 60;
        int minute = iRtm % 60;
        SetViewUtils.setView(viewHolder.tv_haoshi, hour + "时" + minute + "分");
        // A null or empty getZwjh skips all seat handling and goes to the last branch, which shows
        // 列车停运 in gray with no grid.
        if (train.getZwjh() != null && !train.getZwjh().isEmpty()) {

            // The seat list built here drives both the price label and, further down, the grid.
            ArrayList<TrainZwdx> listzwdx = assembleListData.totalSeat(train.getZwjh());
            if (listzwdx == null || listzwdx.isEmpty()) {
                viewHolder.tv_price.setText("");
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            } else {
                // For example, a getPxjg of 120 makes ¥120起 of length 5: the final character at
                // index 4 turns gray, and indices 1 to 3, the digits, are drawn 1.4 times as
                // large, leaving the leading sign at normal size.
                String string = "¥" + train.getPxjg() + "起";
                SpannableString sp = new SpannableString(string);
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), string.length() - 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(1.4f), 1, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tv_price.setText(sp);
            }

            // A stop-sale flag of "N" overrides the price set above and hides the seat grid. In
            // that branch a tap shows the stop-sale reason.
            if ("N".equals(train.getSfyd())) {
                viewHolder.tv_price.setText("暂停销售");
                viewHolder.tv_price.setTextColor(Color.parseColor("#95A1AE"));
                SetViewUtils.setVisible(viewHolder.v_gray, true);
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrainLogic.TextTipDialog(context, "", StringUtils.isNotBlank(train.getTsyy()) ? train.getTsyy() : "当前车次已停售");
                    }
                });
            } else {
                // The orange price color is set on every bind, since a recycled row may still
                // carry the gray color from a stop-sale train.
                viewHolder.tv_price.setTextColor(Color.parseColor("#FD7E15"));
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
                // A fresh layout manager and adapter are attached on each bind, so the grid always
                // shows this row's seats.
                refreshZW(viewHolder.recycler_view, listzwdx);
                SetViewUtils.setVisible(viewHolder.v_gray, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a flag of 1 opens details, and only when SeatBackList returns a
                        // non-empty list; with a null or empty list the tap does nothing. Any
                        // other flag value shows the reason dialog.
                        if ("1".equals(train.getSfyd())) {
                            if (assembleListData.SeatBackList(train.getZwjh()) == null
                                    || assembleListData.SeatBackList(train.getZwjh()).isEmpty()) {

                            } else {
                                // The train is stored in the shared cache before the activity
                                // starts, in addition to being passed as the trainCcdx extra.
                                CacheTrainB2GData.getInstance().setTrainCcdx(train);
                                Intent intent = new Intent(context, TrainInfoActivity.class);
                                intent.putExtra("JUMP_CLASS", jumpClassName);
                                intent.putExtra("trainCcdx", train);
                                context.startActivity(intent);
                            }
                        } else {
                            TrainLogic.TextTipDialog(context, "", StringUtils.isNotBlank(train.getTsyy()) ? train.getTsyy() : "当前车次已停售");
                        }
                    }
                });
            }
        } else {
            SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            SetViewUtils.setView(viewHolder.tv_price, "列车停运");
            viewHolder.tv_price.setTextColor(Color.parseColor("#95A1AE"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrainLogic.TextTipDialog(context, "", StringUtils.isNotBlank(train.getTsyy()) ? train.getTsyy() : "当前车次已停售");
                }
            });
        }
        return view;
    }

    /**
     * Walks the seats in order and, for each one, scans the chosen filter items from
     * CacheTrainB2GData; the first seat whose getZwmc equals an item's getCode sets
     * trainListPosition to its index, so seats [A, B] with chosen code B give 1. With no chosen
     * items the index is reset to 0; with items but no match it keeps its previous value.
     */
    private void getPosition(List<TrainZwdx> listzwdx) {
        ArrayList<ScreenChildBase> chooseList = CacheTrainB2GData.getInstance().getChooseds();
        if (chooseList != null && !chooseList.isEmpty()) {

            for (int k = 0; k < listzwdx.size(); k++) {
                Iterator<ScreenChildBase> iterator = chooseList.iterator();
                ScreenChildBase item;
                // 查找与已选筛选条件匹配的座位
                while (iterator.hasNext()) {
                    item = iterator.next();
                    if (item.getCode().equals(listzwdx.get(k).getZwmc())) {
                        trainListPosition = k;
                        return;
                    }
                }
            }
        } else {
            trainListPosition = 0;
        }
    }

    /**
     * Holds the looked-up views of one row, so that recycling avoids repeated findViewById calls.
     */
    class ViewHolder {
        public TextView tvCheci, tv_start_time, tv_haoshi, tv_end_time, tv_price, tv_f_city, tv_t_city, ard;
        public ImageView tv_t_tig, tv_b_tig, iv_train;
        //下面座位列表
        public RecyclerView recycler_view;
        public LinearLayout recycler_view_layout;
        public View v_gray;
    }

    private void refreshZW(RecyclerView recycler_view, ArrayList<TrainZwdx> listzwdx) {
        // Four columns with vertical scrolling turned off, so the grid sits inside the list row
        // without scrolling on its own; because TrainListZwAdapter caps its count at four, this
        // gives a single row of cells.
        GridLayoutManager mgr = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        TrainListZwAdapter adapter = new TrainListZwAdapter(context, listzwdx);
        recycler_view.setLayoutManager(mgr);
        recycler_view.setAdapter(adapter);
    }

}
