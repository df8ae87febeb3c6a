/*
 * Request bean adding key and type strings to the fields BaseRequest.toXML writes.
 */
package cn.fenritor.android.commonly.request;

public class HzlRequest extends BaseRequest {
    private String key;
    private String type;

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }
}
