package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MemberCentSearchHistoryListinfos implements Serializable {
    private String createDate;
    private String price;
    private String productCode;
    private String productName;
    private String typeCode;
    private String typeName;

    public String codeToName(String p0) {
        // GEN-STUB
        return null;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
