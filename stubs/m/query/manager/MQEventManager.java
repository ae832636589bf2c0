// Stand-in for MQuery's MQEventManager: named events, one listener per name, shared by the whole process.
package m.query.manager;

import java.util.HashMap;
import java.util.Map;

public class MQEventManager {

    static final Map<String, MQEventListener> listeners = new HashMap<>();

    public interface MQEventListener {
        void onEvent(MQEventOption option);
    }

    public static class MQEventOption {
    }

    public static synchronized void set(String name, MQEventListener listener) {
        listeners.put(name, listener);
    }

    public static void fire(String name) {
        MQEventListener listener;
        synchronized (MQEventManager.class) {
            listener = listeners.get(name);
        }
        if (listener != null) {
            listener.onEvent(new MQEventOption());
        }
    }
}
