package standin.server;

/**
 * One app module's operations. Each module has one class in standin.server.ops that registers
 * all its ops in register(); TravelServer lists the classes.
 */
public interface Ops {
    void register(Registry r);
}
