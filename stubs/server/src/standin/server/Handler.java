package standin.server;

/**
 * Answers one operation. Return an {@link Ans} (or a Rec, a Map, a JsonObject, a bean); throw
 * {@link Fail} to answer a failure with a message.
 */
public interface Handler {
    Object handle(Call c) throws Exception;
}
