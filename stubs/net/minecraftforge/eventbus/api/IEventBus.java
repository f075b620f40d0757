// Forge 47 stand-in: by priority; a canceled event reaches no later listener.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.*;

public class IEventBus {
    private record Listener(EventPriority priority, Method method) {}

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        // Takes only a Class here; Forge also accepts an object and subscribes its instance
        // methods.
        for (Method m : ((Class<?>) target).getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) {
                listeners.add(new Listener(m.getAnnotation(SubscribeEvent.class).priority(), m));
            }
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (l.method.getParameterTypes()[0].isInstance(event) && !event.isCanceled()) {
                try {
                    l.method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }
        }
        return event.isCanceled();
    }
}
