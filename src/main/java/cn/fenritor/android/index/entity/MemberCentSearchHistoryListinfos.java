package cn.fenritor.android.index.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One product the user looked at (足迹), kept in the history database: typeCode the business type
 * storeBrowseHistory is given ("4" a scenic spot), productCode the product's id, productName,
 * price, and createDate the time in epoch milliseconds (MemberCentSearchHistoryFragment replaces it
 * with the day's label when it groups the entries).
 */
@Table(name = "memberCentSearchHistory")
public class MemberCentSearchHistoryListinfos implements Serializable {
    /** 业务类型: 景点门票 */
    public static final String TYPE_SCENERY = "4";

    /**
     * The table's key column. MemberCentSearchHistoryFragment may change the other columns in
     * memory, but this one identifies the row.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Stored as epoch milliseconds in text. After MemberCentSearchHistoryFragment groups the
     * entries it holds a day label instead, so it cannot be parsed as a number after that.
     */
    @Column(name = "createDate")
    private String createDate;
    @Column(name = "price")
    private String price;
    @Column(name = "productCode")
    private String productCode;
    @Column(name = "productName")
    private String productName;
    @Column(name = "typeCode")
    private String typeCode;
    /**
     * Stored apart from typeCode. Nothing here keeps it equal to codeToName(typeCode).
     */
    @Column(name = "typeName")
    private String typeName;

    /**
     * The business type's name shown on the row; "" for a code the app does not record.
     */
    public String codeToName(String code) {
        // Calling equals on the constant means a null code gives "" rather than throwing.
        if (TYPE_SCENERY.equals(code)) {
            return "景点门票";
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
