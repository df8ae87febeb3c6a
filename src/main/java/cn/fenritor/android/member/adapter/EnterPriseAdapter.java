package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import java.util.List;

public class EnterPriseAdapter implements ListAdapter {
    public EnterPriseAdapter(Context p0, List<ParaComp> p1) {
    }
}
