package cn.fenritor.android.commonly.request;

import com.thoughtworks.xstream.XStream;

import java.io.Serializable;

/**
 * Base of every request bean. toXML writes the bean's fields as the body the server reads, under
 * a root element named request. start and count page lists; hyid and clkid name the member and
 * the traveller.
 */
public class BaseRequest implements Serializable {
    protected int start;
    private int count;
    private String hyid;
    private String clkid;

    public String toXML() {
        // A new XStream is created on each call, so an alias set here never carries over to
        // another request type.
        XStream xstream = new XStream();
        // This aliases the runtime class, so every subclass is written under the root element
        // request instead of its full class name.
        xstream.alias("request", getClass());
        return xstream.toXML(this);
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHyid() {
        return hyid;
    }

    public void setHyid(String hyid) {
        this.hyid = hyid;
    }

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }
}
