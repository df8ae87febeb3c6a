package standin.server.ops;

import standin.server.Ops;
import standin.server.Registry;

/**
 * Operations of the index module (home screens, member centre: messages, favourites, subscriptions, wallet, rewards, suggestions, notices, travel standards).
 * Owned by that module's developer: register the module's ops here (see stubs/server/README.md).
 */
public class IndexOps implements Ops {
    @Override
    public void register(Registry r) {
    }
}
