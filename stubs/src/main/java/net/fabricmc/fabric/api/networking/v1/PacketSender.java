package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for Fabric API: the side a packet can be answered to (nothing here answers). */
public interface PacketSender {
}
