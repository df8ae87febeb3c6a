package standin.server;

/**
 * Thrown anywhere in a handler to answer {"success":false,"rtp":message}: unknown member, wrong
 * password, empty search, missing order, insufficient balance, ...
 */
public class Fail extends RuntimeException {
    public Fail(String rtp) {
        super(rtp);
    }
}
