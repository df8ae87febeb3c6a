package standin.server.ops;

import standin.server.Ops;
import standin.server.Registry;

/**
 * Operations of the commonly module's shared flows (contacts picker, insurance, cost centres/projects, approvers, sending for approval, approveOrder, favourites).
 * Owned by that module's developer: register the module's ops here (see stubs/server/README.md).
 */
public class SharedOps implements Ops {
    @Override
    public void register(Registry r) {
    }
}
