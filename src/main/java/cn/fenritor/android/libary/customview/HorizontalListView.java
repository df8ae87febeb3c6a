package cn.fenritor.android.libary.customview;

import android.widget.AdapterView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainHistoryCityAdapter;

public class HorizontalListView {
    public void setAdapter(TrainHistoryCityAdapter p0) {
        // GEN-STUB
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener p0) {
        // GEN-STUB
    }
}
