// Stand-in for NeoForge's ClientPlayerNetworkEvent.
package net.neoforged.neoforge.client.event;

public class ClientPlayerNetworkEvent {

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
