package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import java.util.List;

public class AdvitiseResult {
    public void getAdvResult(List<VisaAdavitiseinfos> p0) {
        // GEN-STUB
    }
}
