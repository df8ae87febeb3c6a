package standin.server.ops;

import standin.server.Ops;
import standin.server.Registry;

/**
 * Operations of the member module (profile, bound phone, frequent travellers, addresses, invoice titles, bank cards, points, travel info).
 * Owned by that module's developer: register the module's ops here (see stubs/server/README.md).
 */
public class MemberOps implements Ops {
    @Override
    public void register(Registry r) {
    }
}
