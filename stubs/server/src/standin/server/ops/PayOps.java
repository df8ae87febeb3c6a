package standin.server.ops;

import standin.server.Ops;
import standin.server.Registry;

/**
 * Operations of the pay module (pay subjects, banks, pay, pay result). Third-party channels answer unpaid; stored value / credit / card pay through Store.payFromAccount.
 * Owned by that module's developer: register the module's ops here (see stubs/server/README.md).
 */
public class PayOps implements Ops {
    @Override
    public void register(Registry r) {
    }
}
