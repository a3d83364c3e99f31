/*
 * Socket event listener whose kind, fixed at construction, selects one of two behaviours and
 * decides how the owner and callback objects are cast.
 */
package quatevio;

import io.socket.emitter.Emitter;
import com.orange.quatevio.domain.TakeRoom;
import kotlin.jvm.functions.Function0;

public final class EventHandler implements Emitter.Listener {

    public final int kind;
    public final Object owner;
    public final Object callback;

    @Override
    public final void call(Object[] args) {
        switch (this.kind) {
            case 0:
                // An empty args array throws ArrayIndexOutOfBoundsException here.
                String take = args[0].toString();

                Emitter socket = (Emitter) owner;
                // The join is emitted before the callback runs.
                socket.emit("joinRoom", take);

                ((Function0) callback).invoke();
                return;
            case 1:
                ChatRepository repository = (ChatRepository) owner;

                String take2 = args[0].toString();

                TakeRoom takeRoom;
                try {
                    // Parses the payload as JSON into a TakeRoom; an IOException is rethrown
                    // unchecked, so the callback is never reached.
                    takeRoom = repository.getTakeRoomAdapter().fromJson(take2);
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }

                ((kotlin.jvm.functions.Function1) callback).invoke(takeRoom);
                return;
            default:
                // Any other kind throws NullPointerException.
                throw null;

        }
    }

    public EventHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.callback = obj2;
    }
}
