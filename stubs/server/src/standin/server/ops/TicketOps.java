package standin.server.ops;

import standin.server.Ops;
import standin.server.Registry;

/**
 * Operations of the ticket module (scenic spots).
 * Owned by that module's developer: register the module's ops here (see stubs/server/README.md).
 */
public class TicketOps implements Ops {
    @Override
    public void register(Registry r) {
    }
}
