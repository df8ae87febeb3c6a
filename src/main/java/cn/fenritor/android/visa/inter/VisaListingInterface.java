package cn.fenritor.android.visa.inter;

public class VisaListingInterface {
    public void changeSearchDatas() {
        // GEN-STUB
    }

    public void refreshProductData(Object p0) {
        // GEN-STUB
    }

    public void refreshTitleCount(int p0) {
        // GEN-STUB
    }
}
