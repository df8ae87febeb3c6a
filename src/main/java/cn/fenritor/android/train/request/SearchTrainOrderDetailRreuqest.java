package cn.fenritor.android.train.request;

public class SearchTrainOrderDetailRreuqest {
    private String ddbh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String toXML() {
        // GEN-STUB
        return null;
    }
}
