/*
 * Indexes a handler-to-event map by event so that a lifecycle event reaches every handler
 * registered for it. The reverse index is built once in the constructor, so later changes to the
 * forward map are not seen. dispatch notifies the handlers for the given event first, then those
 * registered for ON_ANY.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReverseMultiMap {
    public final Map<EventHandler, LifecycleEvent> forward;
    public final Map<LifecycleEvent, List<EventHandler>> reverse;

    /**
     * Handlers are appended in the forward map's iteration order. Each handler sits under exactly
     * one event, because each key has one value.
     */
    public ReverseMultiMap(Map<EventHandler, LifecycleEvent> forward) {
        this.forward = forward;
        this.reverse = new HashMap<>();
        for (Map.Entry<EventHandler, LifecycleEvent> entry : forward.entrySet()) {
            LifecycleEvent event = entry.getValue();
            List<EventHandler> list = reverse.get(event);
            if (list == null) {
                list = new ArrayList<>();
                reverse.put(event, list);
            }
            list.add(entry.getKey());
        }
    }

    public void dispatch(EventSource source, LifecycleEvent event, Object data) {
        List<EventHandler> listeners = reverse.get(event);
        dispatchToListeners(listeners, source, event, data);
        dispatchToListeners(reverse.get(LifecycleEvent.ON_ANY), source, event, data);
    }

    public static void dispatchToListeners(
            List<EventHandler> listeners,
            EventSource eventSource, LifecycleEvent event, Object data) {
        if (listeners != null) {
            // Runs from the last list entry back to the first, so handlers are called in reverse
            // of the order they were indexed. A null list, meaning no handlers, is skipped.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onEvent(eventSource, event, data);
            }
        }
    }
}
