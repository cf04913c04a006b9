// Stand-in for NeoForge's event bus: listeners filed by the event type they take.
package net.neoforged.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {

    private final Map<Class<?>, List<Consumer<Object>>> listeners = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        listeners.computeIfAbsent(type, t -> new ArrayList<>()).add((Consumer<Object>) listener);
    }

    @Override
    public <T> T post(T event) {
        // Only exact-class listeners run here; NeoForge also calls listeners registered for the
        // event's supertypes.
        listeners.getOrDefault(event.getClass(), List.of()).forEach(listener -> listener.accept(event));
        return event;
    }
}
