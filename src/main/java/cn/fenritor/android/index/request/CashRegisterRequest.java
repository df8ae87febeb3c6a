package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.io.Serializable;

public class CashRegisterRequest extends BaseRequest {
    public Serializable existScreen() {
        // GEN-STUB
        return null;
    }
}
