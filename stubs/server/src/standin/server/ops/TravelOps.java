package standin.server.ops;

import standin.server.Ops;
import standin.server.Registry;

/**
 * Operations of the travel module (tours, custom trips).
 * Owned by that module's developer: register the module's ops here (see stubs/server/README.md).
 */
public class TravelOps implements Ops {
    @Override
    public void register(Registry r) {
    }
}
